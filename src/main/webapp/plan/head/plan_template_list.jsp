<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="/plan/plan.jspf" %>
<% PlanHeadForm f = (PlanHeadForm) request.getAttribute("planHeadForm"); PlanHeadVo q = f.getTemplateVo(); %>
<html>
<head><title>计划模板</title>
<script>function toPage(n) { document.forms[0].pageNum.value = n; document.forms[0].submit(); }</script>
</head>
<body>
<h3>计划模板</h3>
<form method="post" action="<%= ctx %>/plan/planHead.do">
<input type="hidden" name="method" value="listTemplate">
<input type="hidden" name="pageNum" value="<%= f.getPageNum() %>">
模板描述 <input name="templateVo.docDesc" value="<%= h(q.getDocDesc()) %>">
年份 <input name="templateVo.planYear" value="<%= h(q.getPlanYear()) %>">
部门 <input name="templateVo.departDesc" value="<%= h(q.getDepartDesc()) %>">
<input type="submit" value="查询" onclick="this.form.pageNum.value = 1">
</form>
<table border="1">
<tr><th>模板编号</th><th>模板描述</th><th>年份</th><th>部门</th><th>计划员</th><th>金额</th><th>说明</th><th></th></tr>
<% for (Object o : rows(f.getTemplateList())) { PlanHeadVo v = (PlanHeadVo) o; %>
<tr><td><a href="<%= ctx %>/plan/planHead.do?method=detailTemplate&headId=<%= h(v.getHeadId()) %>"><%= h(v.getDocNum()) %></a></td>
<td><%= h(v.getDocDesc()) %></td><td><%= h(v.getPlanYear()) %></td><td><%= h(v.getDepartDesc()) %></td>
<td><%= h(v.getPlannerName()) %></td><td><%= h(v.getAmount()) %></td><td><%= h(v.getPlanDesc()) %></td>
<td><a href="<%= ctx %>/plan/planHead.do?method=initInsPlan&templateHeadId=<%= h(v.getHeadId()) %>">创建计划</a></td></tr>
<% } %>
</table>
<%= msg(request, "pageView") %>
</body>
</html>
