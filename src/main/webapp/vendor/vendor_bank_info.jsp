<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.vendor.*" %>
<%@ include file="/vendor/h.jspf" %>
<%
	// A bank account of a vendor site (vendorID, vendorSiteID, bankAccountUserID) and its update form; after a refused update the message and the values typed.
	String vendorID = pa(request, "vendorID"), vendorSiteID = pa(request, "vendorSiteID"), bankAccountUserID = pa(request, "bankAccountUserID");
	String opOrgID = ((Profile) session.getAttribute("Profile")).getOpOrgID();
	Map bv = new HashMap();
	if (request.getParameter("bankAccountCode") != null) {
		for (Enumeration e = request.getParameterNames(); e.hasMoreElements();) {
			String n = (String) e.nextElement();
			bv.put(n, request.getParameter(n));
		}
	} else {
		OAObject r = new VendorBankInfoList(opOrgID, vendorID, vendorSiteID, bankAccountUserID).get(0);
		String[] f = {"bankAccountCode", "External_Bank_Account_Id", "startDay", "Start_Date", "endDay", "End_Date", "mainAccountFlag", "Primary_Flag"};
		for (int i = 0; r != null && i < f.length; i += 2) bv.put(f[i], r.getValue(f[i + 1]));
	}
%>
<html><head><title>银行账号</title></head><body>
<div id="errorInfo"><%= h(request.getAttribute("errorInfo")) %></div>
<form method="post" action="<%= request.getContextPath() %>/vendor/vendorInfo.do">
<input type="hidden" name="targetAction" value="updateBank"><input type="hidden" name="vendorID" value="<%= h(vendorID) %>">
<input type="hidden" name="vendorSiteID" value="<%= h(vendorSiteID) %>"><input type="hidden" name="bankAccountUserID" value="<%= h(bankAccountUserID) %>">
<%@ include file="/vendor/bank_fields.jspf" %>
<input type="submit" value="保存">
</form>
<a href="<%= request.getContextPath() %>/vendor/vendor_site_info.jsp?vendorID=<%= h(vendorID) %>&vendorSiteID=<%= h(vendorSiteID) %>">返回地点</a>
</body></html>
