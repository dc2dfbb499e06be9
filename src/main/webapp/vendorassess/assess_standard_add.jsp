<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*" %>
<%@ include file="/vendor/h.jspf" %>
<%
	// New assessment standard: saved and shown (goOn false), or saved and this form again with the values typed for the next one (goOn true); after a refused add the message and the values typed.
	Map sv = new HashMap();
	for (Enumeration e = request.getParameterNames(); e.hasMoreElements();) {
		String n = (String) e.nextElement();
		sv.put(n, request.getParameter(n));
	}
%>
<html><head><title>新增考核标准</title></head><body>
<div id="errorInfo"><%= h(request.getAttribute("errorInfo")) %></div>
<form method="post" action="<%= request.getContextPath() %>/vendorassess/assessStandardInfo.do">
<input type="hidden" name="targetAction" value="addAssessStandardInfo">
<%@ include file="/vendorassess/standard_fields.jspf" %>
<button type="submit" name="goOn" value="false">保存</button>
<button type="submit" name="goOn" value="true">保存并继续新增</button>
</form>
<a href="<%= request.getContextPath() %>/vendorassess/assessStandardInfo.do?targetAction=searchList">考核标准查询</a>
</body></html>
