<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="/plan/plan.jspf" %>
<% PlanHeadForm f = (PlanHeadForm) request.getAttribute("planHeadForm"); PlanHeadVo t = f.getTemplateVo(); %>
<html>
<head><title>从模板复制行</title></head>
<body>
<%= msg(request, "copyLineMsg") %>
<h3>从模板 <%= h(t.getDocNum()) %> <%= h(t.getDocDesc()) %> 复制行</h3>
<form method="post" action="<%= ctx %>/plan/planHead.do">
<input type="hidden" name="method" value="copyPlanLine">
<input type="hidden" name="headId" value="<%= h(f.getHeadId()) %>">
<input type="hidden" name="templateHeadId" value="<%= h(f.getTemplateHeadId()) %>">
<table border="1">
<tr><th>复制</th><th>分类</th><th>物料编码</th><th>物料描述</th><th>规格</th><th>单位</th><th>数量</th><th>单价</th><th>备注</th></tr>
<% for (Object o : rows(f.getTplateLineList())) { PlanLineVo l = (PlanLineVo) o; %>
<tr><td><input type="checkbox" name="lineId" value="<%= h(l.getLineId()) %>"></td>
<td><%= h(l.getItemCateCode()) %> <%= h(l.getItemCateDesc()) %></td><td><%= h(l.getItemCode()) %></td><td><%= h(l.getItemDesc()) %></td>
<td><%= h(l.getItemStand()) %></td><td><%= h(l.getUnit()) %></td><td><%= h(l.getQuantity()) %></td>
<td><%= h(l.getPrice()) %></td><td><%= h(l.getRemark()) %></td></tr>
<% } %>
</table>
<input type="submit" value="复制所选行">
</form>
<a href="<%= ctx %>/plan/planHead.do?method=detailPlanHead&headId=<%= h(f.getHeadId()) %>">返回计划</a>
</body>
</html>
