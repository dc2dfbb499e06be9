<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*" %>
<%@ include file="/vendor/h.jspf" %>
<%
	// A new vendor complaint; after the save its number (lawsuitID) and the message, or the message and the values typed.
	Map lv = new HashMap();
	for (Enumeration e = request.getParameterNames(); e.hasMoreElements();) {
		String n = (String) e.nextElement();
		lv.put(n, request.getParameter(n));
	}
	if (lv.get("lawsuitPersonID") == null) lv.put("lawsuitPersonID", ((Profile) session.getAttribute("Profile")).getEmployeeID());
	String lawsuitID = (String) request.getAttribute("lawsuitID");
%>
<html><head><title>新增供应商投诉</title></head><body>
<div id="errorMsg"><%= h(request.getAttribute("errorMsg")) %></div>
<% if (lawsuitID != null && lawsuitID.length() > 0) { %>
<p>投诉编号：<a id="lawsuitID" href="vendor_lawsuit_update.jsp?vendorLawsuitID=<%= h(lawsuitID) %>"><%= h(lawsuitID) %></a></p>
<% } %>
<form method="post" action="<%= request.getContextPath() %>/buyerplan/buyerPlan.do">
<input type="hidden" name="targetAction" value="addVendorLawsuit">
<%@ include file="/buyerplan/lawsuit_fields.jspf" %>
<input type="submit" value="保存">
</form>
<a href="<%= request.getContextPath() %>/buyerplan/buyerPlan.do?targetAction=searchVendorLawsuitList&pageSize=10">供应商投诉查询</a>
</body></html>
