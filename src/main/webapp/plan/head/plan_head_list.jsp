<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="/plan/plan.jspf" %>
<% PlanHeadForm f = (PlanHeadForm) request.getAttribute("planHeadForm"); PlanHeadVo q = f.getHeadVo(); %>
<html>
<head><title>采购计划</title>
<script>function toPage(n) { document.forms[0].pageNum.value = n; document.forms[0].submit(); }</script>
</head>
<body>
<h3>采购计划</h3>
<form method="post" action="<%= ctx %>/plan/planHead.do">
<input type="hidden" name="method" value="listPlanHead">
<input type="hidden" name="pageNum" value="<%= f.getPageNum() %>">
计划描述 <input name="headVo.docDesc" value="<%= h(q.getDocDesc()) %>">
年份 <input name="headVo.planYear" value="<%= h(q.getPlanYear()) %>">
部门 <input name="headVo.departDesc" value="<%= h(q.getDepartDesc()) %>">
<input type="submit" value="查询" onclick="this.form.pageNum.value = 1">
</form>
<table border="1">
<tr><th>计划编号</th><th>计划描述</th><th>年份</th><th>部门</th><th>计划员</th><th>组织</th><th>金额</th><th>说明</th><th>创建人</th></tr>
<% for (Object o : rows(f.getHeadList())) { PlanHeadVo v = (PlanHeadVo) o; %>
<tr><td><a href="<%= ctx %>/plan/planHead.do?method=detailPlanHead&headId=<%= h(v.getHeadId()) %>"><%= h(v.getDocNum()) %></a></td>
<td><%= h(v.getDocDesc()) %></td><td><%= h(v.getPlanYear()) %></td><td><%= h(v.getDepartDesc()) %></td>
<td><%= h(v.getPlannerName()) %></td><td><%= h(v.getOrgName()) %></td><td><%= h(v.getAmount()) %></td>
<td><%= h(v.getPlanDesc()) %></td><td><%= h(v.getCreateName()) %></td></tr>
<% } %>
</table>
<%= msg(request, "pageView") %>
<a href="<%= ctx %>/plan/planTpHead.do?method=listTplateHead&callType=createplan">由模板创建计划</a>
</body>
</html>
