<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.vendorassess.*" %>
<%@ include file="/vendor/h.jspf" %>
<%
	// The assessment standards found (session assessStandardInfoList, a page of pageSize from lineIdx), the search form and the ticked rows (cb) to delete.
	AssessStandardInfoList list = (AssessStandardInfoList) session.getAttribute("assessStandardInfoList");
	String[] keep = {"assess_content", "startDateFrom", "startDateTo", "endDateFrom", "endDateTo"};
%>
<html><head><title>考核标准</title></head><body>
<div id="errorInfo"><%= h(request.getAttribute("errorInfo")) %></div>
<form method="post" action="<%= request.getContextPath() %>/vendorassess/assessStandardInfo.do">
<input type="hidden" name="lineIdx" value="1">每页条数 <input name="pageSize" size="3" value="<%= h(request.getParameter("pageSize") == null ? "8" : request.getParameter("pageSize")) %>">
<table>
<tr><td>考核内容</td><td><input name="assess_content" value="<%= h(request.getParameter("assess_content")) %>"></td>
<td>考核类别</td><td><select name="assess_type"><%= options(new AssessTypeList(), "lookup_code", "displayed_field", request.getParameter("assess_type")) %></select></td></tr>
<tr><td>生效日期从</td><td><input name="startDateFrom" value="<%= h(request.getParameter("startDateFrom")) %>"></td><td>至</td><td><input name="startDateTo" value="<%= h(request.getParameter("startDateTo")) %>"></td></tr>
<tr><td>失效日期从</td><td><input name="endDateFrom" value="<%= h(request.getParameter("endDateFrom")) %>"></td><td>至</td><td><input name="endDateTo" value="<%= h(request.getParameter("endDateTo")) %>"></td></tr>
</table>
<button type="submit" name="targetAction" value="searchList">查询</button>
<a href="<%= request.getContextPath() %>/vendorassess/assess_standard_add.jsp">新增考核标准</a>
<p>共 <span id="count"><%= list == null ? 0 : list.getSqlRecCount() %></span> 条</p>
<table border="1" id="standards">
<tr><th>选择</th><th>考核内容</th><th>类别</th><th>分值</th><th>评分规则</th><th>生效日期</th><th>失效日期</th></tr>
<% for (int i = 0; list != null && i < list.size(); i++) { OAObject r = list.getAssessStandardInfo(i); %>
<tr><td><input type="checkbox" name="cb" value="<%= h(r.getValue("ASSESS_ID")) %>"></td>
<td><a href="assess_standard_info.jsp?assess_id=<%= h(r.getValue("ASSESS_ID")) %>"><%= h(r.getValue("ASSESS_CONTENT")) %></a></td>
<td><%= h(r.getValue("ASSESS_name")) %></td><td><%= h(r.getValue("MARKS")) %></td><td><%= h(r.getValue("MARK_RULES")) %></td>
<td><%= h(r.getValue("START_DATE_ACTIVE")) %></td><td><%= h(r.getValue("END_DATE_ACTIVE")) %></td></tr>
<% } %>
</table>
<button type="submit" name="targetAction" value="delAssessStandard">删除所选</button>
</form>
</body></html>
