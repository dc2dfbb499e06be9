<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*" %>
<%@ include file="/vendor/h.jspf" %>
<%
	// New bank of a vendor site (vendorID, vendorSiteID); after a refused add the message and the values typed.
	String vendorID = pa(request, "vendorID"), vendorSiteID = pa(request, "vendorSiteID");
	String opOrgID = ((Profile) session.getAttribute("Profile")).getOpOrgID();
	Map bv = new HashMap();
	for (Enumeration e = request.getParameterNames(); e.hasMoreElements();) {
		String n = (String) e.nextElement();
		bv.put(n, request.getParameter(n));
	}
%>
<html><head><title>新增银行账号</title></head><body>
<div id="errorInfo"><%= h(request.getAttribute("errorInfo")) %></div>
<form method="post" action="<%= request.getContextPath() %>/vendor/vendorInfo.do">
<input type="hidden" name="targetAction" value="addBank"><input type="hidden" name="vendorID" value="<%= h(vendorID) %>"><input type="hidden" name="vendorSiteID" value="<%= h(vendorSiteID) %>">
<%@ include file="/vendor/bank_fields.jspf" %>
<input type="submit" value="保存">
</form>
<a href="<%= request.getContextPath() %>/vendor/vendor_site_info.jsp?vendorID=<%= h(vendorID) %>&vendorSiteID=<%= h(vendorSiteID) %>">返回地点</a>
</body></html>
