<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*" %>
<%@ include file="/vendor/h.jspf" %>
<%
	// New vendor header; after a refused add the message and the values typed.
	Map hv = new HashMap();
	for (Enumeration e = request.getParameterNames(); e.hasMoreElements();) {
		String n = (String) e.nextElement();
		hv.put(n, request.getParameter(n));
	}
%>
<html><head><title>新增供应商</title></head><body>
<div id="errorInfo"><%= h(request.getAttribute("errorInfo")) %></div>
<form method="post" action="<%= request.getContextPath() %>/vendor/vendorInfo.do">
<input type="hidden" name="targetAction" value="addHeader">
<%@ include file="/vendor/header_fields.jspf" %>
<input type="submit" value="保存">
</form>
<a href="<%= request.getContextPath() %>/vendor/vendorInfo.do?targetAction=searchList">供应商查询</a>
</body></html>
