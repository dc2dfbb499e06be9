<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="/plan/plan.jspf" %>
<% PlanHeadForm f = (PlanHeadForm) request.getAttribute("planHeadForm"); PlanHeadVo t = f.getTemplateVo(); %>
<html>
<head><title>由模板创建计划</title></head>
<body>
<%= msg(request, "creatPlanMsg") %>
<h3>由模板 <%= h(t.getDocNum()) %> 创建计划</h3>
<table border="1">
<tr><td>模板描述</td><td><%= h(t.getDocDesc()) %></td><td>年份</td><td><%= h(t.getPlanYear()) %></td></tr>
<tr><td>部门</td><td><%= h(t.getDepartDesc()) %></td><td>说明</td><td><%= h(t.getPlanDesc()) %></td></tr>
</table>
<form method="post" action="<%= ctx %>/plan/planHead.do">
<input type="hidden" name="method" value="insPlan">
<input type="hidden" name="templateHeadId" value="<%= h(f.getTemplateHeadId()) %>">
<table border="1">
<tr><th>选择</th><th>分类</th><th>物料编码</th><th>物料描述</th><th>规格</th><th>单位</th><th>数量</th><th>单价</th><th>备注</th></tr>
<% for (Object o : rows(f.getTplateLineList())) { PlanLineVo l = (PlanLineVo) o; %>
<tr><td><input type="checkbox" name="lineId" value="<%= h(l.getLineId()) %>" checked></td>
<td><%= h(l.getItemCateCode()) %> <%= h(l.getItemCateDesc()) %></td><td><%= h(l.getItemCode()) %></td><td><%= h(l.getItemDesc()) %></td>
<td><%= h(l.getItemStand()) %></td><td><%= h(l.getUnit()) %></td><td><%= h(l.getQuantity()) %></td>
<td><%= h(l.getPrice()) %></td><td><%= h(l.getRemark()) %></td></tr>
<% } %>
</table>
<input type="submit" value="创建计划">
</form>
</body>
</html>
