<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.vendorassess.*" %>
<%@ include file="/vendor/h.jspf" %>
<%
	// An item of an assessment form (header_id, detail_id) and its update form.
	String headerId = pa(request, "header_id"), detailId = pa(request, "detail_id");
	OAObject l = new AssessLineInfoList(detailId, headerId, null, null).getAssessLineInfo(0);
%>
<html><head><title>考核项目</title></head><body>
<div id="errorInfo"><%= h(request.getAttribute("errorInfo")) %></div>
<% if (l == null) { %><p>考核项目不存在：<%= h(detailId) %></p><% } else { %>
<form method="post" action="<%= request.getContextPath() %>/vendorassess/vendorAssess.do">
<input type="hidden" name="targetAction" value="updateAssessLineInfo"><input type="hidden" name="header_id" value="<%= h(headerId) %>"><input type="hidden" name="detail_id" value="<%= h(detailId) %>">
<table>
<tr><td>序号</td><td><input name="line_num" size="4" value="<%= h(l.getValue("LINE_NUM")) %>"></td><td>考核内容</td><td><input name="assess_content" size="40" value="<%= h(l.getValue("ASSESS_CONTENT")) %>"></td></tr>
<tr><td>类别</td><td><select name="assess_type"><%= options(new AssessTypeList(), "lookup_code", "displayed_field", l.getValue("ASSESS_TYPE")) %></select></td><td>分值</td><td><input name="marks" value="<%= h(l.getValue("MARKS")) %>"></td></tr>
<tr><td>评分规则</td><td><input name="markrules" value="<%= h(l.getValue("MARK_RULES")) %>"></td><td>备注</td><td><input name="remarks" value="<%= h(l.getValue("REMARKS")) %>"></td></tr>
</table>
<input type="submit" value="保存">
</form>
<% } %>
<a href="<%= request.getContextPath() %>/vendorassess/assess_header_info.jsp?header_id=<%= h(headerId) %>">返回考核表</a>
</body></html>
