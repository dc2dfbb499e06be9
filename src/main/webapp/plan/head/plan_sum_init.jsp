<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="/plan/plan.jspf" %>
<% PlanHeadForm f = (PlanHeadForm) request.getAttribute("planHeadForm"); %>
<html>
<head><title>月汇总</title></head>
<body>
<%= msg(request, "createPlanMsg") %>
<h3>月汇总</h3>
<form method="post" action="<%= ctx %>/plan/planHead.do">
<input type="hidden" name="method" value="createPlanSum">
<input type="hidden" name="headId" value="<%= h(f.getHeadId()) %>">
月份 <input name="sumMonthNum" value="<%= h(f.getSumMonthNum()) %>">（不选行时汇总全部行）
<table border="1">
<tr><th>汇总</th><th>分类</th><th>物料编码</th><th>物料描述</th><th>单位</th><th>数量</th><th>单价</th></tr>
<% for (Object o : rows(f.getLineList())) { PlanLineVo l = (PlanLineVo) o; %>
<tr><td><input type="checkbox" name="sumLineId" value="<%= h(l.getLineId()) %>"></td>
<td><%= h(l.getItemCateCode()) %> <%= h(l.getItemCateDesc()) %></td><td><%= h(l.getItemCode()) %></td><td><%= h(l.getItemDesc()) %></td>
<td><%= h(l.getUnit()) %></td><td><%= h(l.getQuantity()) %></td><td><%= h(l.getPrice()) %></td></tr>
<% } %>
</table>
<input type="submit" value="汇总">
</form>
<a href="<%= ctx %>/plan/planHead.do?method=detailPlanHead&headId=<%= h(f.getHeadId()) %>">返回计划</a>
</body>
</html>
