<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.vendorassess.*" %>
<%@ include file="/vendor/h.jspf" %>
<%
	// An assessment form (new_header_id after a new version, else header_id): its header and update form, its items
	// (moved up or down, ticked ones deleted), a new item, and a new version of it.
	String headerId = request.getAttribute("new_header_id") != null && request.getAttribute("new_header_id").toString().length() > 0
			? request.getAttribute("new_header_id").toString() : request.getParameter("header_id");
	OAObject hd = headerId == null || headerId.length() == 0 ? null : new AssessHeaderInfoList(headerId).getAssessHeaderInfo(0);
	String action = request.getContextPath() + "/vendorassess/vendorAssess.do";
%>
<html><head><title>考核表</title></head><body>
<div id="errorInfo"><%= h(request.getAttribute("errorInfo")) %></div>
<% if (hd == null) { %><p>考核表不存在：<%= h(headerId) %></p><% } else { %>
<p>考核表：<span id="assessName"><%= h(hd.getValue("ASSESS_NAME")) %></span> 版本：<span id="version"><%= h(hd.getValue("VERSION")) %></span>
已使用：<%= h(hd.getValue("IN_USE_FLAG")) %></p>
<form method="post" action="<%= action %>">
<input type="hidden" name="targetAction" value="updateAssessHeaderInfo"><input type="hidden" name="header_id" value="<%= h(headerId) %>">
<table>
<tr><td>制定人</td><td><select name="employee_id"><%= options(new EmpInfoList(null, 1, 500), "employee_id", "full_name", hd.getValue("PREPARER_ID")) %></select></td></tr>
<% for (int i = 1; i <= 6; i++) { %><tr><td>评级说明<%= i %></td><td><input name="grade_spec<%= i %>" size="40" value="<%= h(hd.getValue("GRADE_SPEC" + i)) %>"></td></tr><% } %>
<tr><td>生效日期</td><td><input name="startDate" value="<%= h(hd.getValue("START_DATE_ACTIVE")) %>"></td></tr>
<tr><td>失效日期</td><td><input name="endDate" value="<%= h(hd.getValue("END_DATE_ACTIVE")) %>"></td></tr>
</table>
<input type="submit" value="保存">
</form>
<h3>考核项目</h3>
<form method="post" action="<%= action %>">
<input type="hidden" name="header_id" value="<%= h(headerId) %>">
<table border="1" id="lines">
<tr><th>删除</th><th>序号</th><th>考核内容</th><th>类别</th><th>分值</th><th>评分规则</th><th>备注</th><th>移动</th></tr>
<% AssessLineInfoList lines = new AssessLineInfoList(null, headerId, null, null);
for (int i = 0; i < lines.size(); i++) { OAObject l = lines.getAssessLineInfo(i); String id = h(l.getValue("DETAIL_ID")); %>
<tr><td><input type="checkbox" name="delLineId" value="<%= id %>"></td><td><%= h(l.getValue("LINE_NUM")) %></td>
<td><a href="assess_line_info.jsp?header_id=<%= h(headerId) %>&detail_id=<%= id %>"><%= h(l.getValue("ASSESS_CONTENT")) %></a></td>
<td><%= h(l.getValue("ASSESS_name")) %></td><td><%= h(l.getValue("MARKS")) %></td><td><%= h(l.getValue("MARK_RULES")) %></td><td><%= h(l.getValue("REMARKS")) %></td>
<td><a href="<%= action %>?targetAction=moveAssessLine&header_id=<%= h(headerId) %>&moveLineId=<%= id %>&moveType=up">上移</a>
<a href="<%= action %>?targetAction=moveAssessLine&header_id=<%= h(headerId) %>&moveLineId=<%= id %>&moveType=down">下移</a></td></tr>
<% } %>
</table>
<button type="submit" name="targetAction" value="delAssessLine">删除所选</button>
</form>
<h3>新增考核项目</h3>
<form method="post" action="<%= action %>">
<input type="hidden" name="targetAction" value="addAssessLineInfo"><input type="hidden" name="header_id" value="<%= h(headerId) %>">
<table>
<tr><td>序号</td><td><input name="line_num" size="4"></td><td>考核内容</td><td><input name="assess_content" size="40"></td></tr>
<tr><td>类别</td><td><select name="assess_type"><%= options(new AssessTypeList(), "lookup_code", "displayed_field", null) %></select></td><td>分值</td><td><input name="marks"></td></tr>
<tr><td>评分规则</td><td><input name="markrules"></td><td>备注</td><td><input name="remarks"></td></tr>
</table>
<input type="submit" value="新增">
</form>
<h3>生成新版本</h3>
<form method="post" action="<%= action %>">
<input type="hidden" name="targetAction" value="generateNewAssess"><input type="hidden" name="header_id" value="<%= h(headerId) %>">
<input type="hidden" name="assess_name" value="<%= h(hd.getValue("ASSESS_NAME")) %>"><input type="hidden" name="employee_id" value="<%= h(hd.getValue("PREPARER_ID")) %>">
<% for (int i = 1; i <= 6; i++) { %><input type="hidden" name="grade_spec<%= i %>" value="<%= h(hd.getValue("GRADE_SPEC" + i)) %>"><% } %>
复制考核项目 <select name="flag"><%= options(new String[] {"Y", "是", "N", "否"}, "Y") %></select>
生效日期 <input name="startDate"> 失效日期 <input name="endDate">
<input type="submit" value="生成">
</form>
<% } %>
<a href="<%= action %>?targetAction=searchAssessHeaderList&pageSize=10">考核表查询</a>
</body></html>
