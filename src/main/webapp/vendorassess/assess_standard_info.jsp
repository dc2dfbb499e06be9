<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.vendorassess.*" %>
<%@ include file="/vendor/h.jspf" %>
<%
	// An assessment standard (assess_id) and its update form.
	String assessId = pa(request, "assess_id");
	AssessStandardInfoList list = new AssessStandardInfoList(assessId, null, null, null, null, null, null, 1, 1);
	OAObject r = list.getAssessStandardInfo(0);
	Map sv = new HashMap();
	String[] f = {"assess_content", "ASSESS_CONTENT", "assess_type", "ASSESS_TYPE", "marks", "MARKS", "markrules", "MARK_RULES",
			"remarks", "REMARKS", "startDate", "START_DATE_ACTIVE", "endDate", "END_DATE_ACTIVE"};
	for (int i = 0; r != null && i < f.length; i += 2) sv.put(f[i], r.getValue(f[i + 1]));
%>
<html><head><title>考核标准</title></head><body>
<div id="errorInfo"><%= h(request.getAttribute("errorInfo")) %></div>
<% if (r == null) { %><p>考核标准不存在：<%= h(assessId) %></p><% } else { %>
<p>编号：<span id="assessId"><%= h(assessId) %></span></p>
<form method="post" action="<%= request.getContextPath() %>/vendorassess/assessStandardInfo.do">
<input type="hidden" name="targetAction" value="updateAssessStandardInfo"><input type="hidden" name="assess_id" value="<%= h(assessId) %>">
<%@ include file="/vendorassess/standard_fields.jspf" %>
<input type="submit" value="保存">
</form>
<% } %>
<a href="<%= request.getContextPath() %>/vendorassess/assessStandardInfo.do?targetAction=searchList">考核标准查询</a>
</body></html>
