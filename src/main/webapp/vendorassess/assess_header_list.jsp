<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.vendorassess.*" %>
<%@ include file="/vendor/h.jspf" %>
<%
	// The assessment forms found (session assessHeaderInfoList, a page of pageSize from lineIdx) and the search form.
	AssessHeaderInfoList list = (AssessHeaderInfoList) session.getAttribute("assessHeaderInfoList");
%>
<html><head><title>考核表</title></head><body>
<div id="errorInfo"><%= h(request.getAttribute("errorInfo")) %></div>
<form method="post" action="<%= request.getContextPath() %>/vendorassess/vendorAssess.do">
<input type="hidden" name="targetAction" value="searchAssessHeaderList"><input type="hidden" name="lineIdx" value="1">
<table>
<tr><td>考核表名称</td><td><input name="assess_name" value="<%= h(request.getParameter("assess_name")) %>"></td><td>版本</td><td><input name="version" value="<%= h(request.getParameter("version")) %>"></td></tr>
<tr><td>制定人</td><td><select name="employee_id"><%= options(new EmpInfoList(null, 1, 500), "employee_id", "full_name", request.getParameter("employee_id")) %></select></td>
<td>每页条数</td><td><input name="pageSize" value="<%= h(request.getParameter("pageSize") == null ? "10" : request.getParameter("pageSize")) %>"></td></tr>
<tr><td>生效日期从</td><td><input name="startDate" value="<%= h(request.getParameter("startDate")) %>"></td><td>失效日期至</td><td><input name="endDate" value="<%= h(request.getParameter("endDate")) %>"></td></tr>
</table>
<input type="submit" value="查询"> <a href="<%= request.getContextPath() %>/vendorassess/assess_header_add.jsp">新增考核表</a>
</form>
<p>共 <span id="count"><%= list == null ? 0 : list.getSqlRecCount() %></span> 条</p>
<table border="1" id="headers">
<tr><th>考核表名称</th><th>版本</th><th>制定人</th><th>已使用</th><th>生效日期</th><th>失效日期</th></tr>
<% for (int i = 0; list != null && i < list.size(); i++) { OAObject r = list.getAssessHeaderInfo(i); %>
<tr><td><a href="assess_header_info.jsp?header_id=<%= h(r.getValue("HEADER_ID")) %>"><%= h(r.getValue("ASSESS_NAME")) %></a></td><td><%= h(r.getValue("VERSION")) %></td>
<td><%= h(r.getValue("FULL_NAME")) %></td><td><%= h(r.getValue("IN_USE_FLAG")) %></td><td><%= h(r.getValue("START_DATE_ACTIVE")) %></td><td><%= h(r.getValue("END_DATE_ACTIVE")) %></td></tr>
<% } %>
</table>
</body></html>
