<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.vendor.*" %>
<%@ include file="/vendor/h.jspf" %>
<%
	// New site of a vendor (vendorID) in the user's operating unit, with the unit's defaults; after a refused add the message and the values typed.
	String vendorID = pa(request, "vendorID");
	String opOrgID = ((Profile) session.getAttribute("Profile")).getOpOrgID();
	Map sv = new HashMap();
	if (request.getParameter("vendorSiteName") == null) {
		VendorInfoInitialize init = new VendorInfoInitialize(opOrgID);
		sv.put("payCcid", init.getPayCcid());
		sv.put("prepayCcid", init.getPrepayCcid());
		sv.put("payGroupCode", init.getPayGroupCode());
		sv.put("purchasingSiteFlag", "Y");
		sv.put("paySiteFlag", "Y");
		sv.put("countryCode", "CN");
	} else {
		for (Enumeration e = request.getParameterNames(); e.hasMoreElements();) {
			String n = (String) e.nextElement();
			sv.put(n, request.getParameter(n));
		}
	}
%>
<html><head><title>新增供应商地点</title></head><body>
<div id="errorInfo"><%= h(request.getAttribute("errorInfo")) %></div>
<form method="post" action="<%= request.getContextPath() %>/vendor/vendorInfo.do">
<input type="hidden" name="targetAction" value="addSite"><input type="hidden" name="vendorID" value="<%= h(vendorID) %>">
<%@ include file="/vendor/site_fields.jspf" %>
<input type="submit" value="保存">
</form>
<a href="<%= request.getContextPath() %>/vendor/vendor_header_info.jsp?vendorID=<%= h(vendorID) %>">返回供应商</a>
</body></html>
