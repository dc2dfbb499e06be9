<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="/plan/plan.jspf" %>
<% PlanHeadForm f = (PlanHeadForm) request.getAttribute("planHeadForm"); PlanHeadVo t = f.getTemplateVo(); %>
<html>
<head><title>计划模板</title></head>
<body>
<h3>模板 <%= h(t.getDocNum()) %> <%= h(t.getDocDesc()) %></h3>
<p>年份 <%= h(t.getPlanYear()) %>，部门 <%= h(t.getDepartDesc()) %>，说明 <%= h(t.getPlanDesc()) %>，金额 <%= h(t.getAmount()) %></p>
<ul>
<% for (Object o : rows(f.getTplateLineList())) { PlanLineVo l = (PlanLineVo) o; %>
<li><form method="post" action="<%= ctx %>/plan/planTpLine.do">
<input type="hidden" name="method" value="detailLine">
<input type="hidden" name="headId" value="<%= h(f.getHeadId()) %>"><input type="hidden" name="lineId" value="<%= h(l.getLineId()) %>">
<input type="hidden" name="planTpLineVo.itemCateCode" value="<%= h(l.getItemCateCode()) %>"><input type="hidden" name="planTpLineVo.itemCateDesc" value="<%= h(l.getItemCateDesc()) %>">
<input type="hidden" name="planTpLineVo.itemCode" value="<%= h(l.getItemCode()) %>"><input type="hidden" name="planTpLineVo.itemDesc" value="<%= h(l.getItemDesc()) %>">
<input type="hidden" name="planTpLineVo.itemStand" value="<%= h(l.getItemStand()) %>"><input type="hidden" name="planTpLineVo.unit" value="<%= h(l.getUnit()) %>">
<input type="hidden" name="planTpLineVo.quantity" value="<%= h(l.getQuantity()) %>"><input type="hidden" name="planTpLineVo.price" value="<%= h(l.getPrice()) %>">
<input type="hidden" name="planTpLineVo.remark" value="<%= h(l.getRemark()) %>"><input type="hidden" name="planTpLineVo.enableFlag" value="<%= h(l.getEnableFlag()) %>">
<%= h(l.getItemCode()) %> <%= h(l.getItemDesc()) %> <input type="submit" value="查看"></form></li>
<% } %>
</ul>
<a href="<%= ctx %>/plan/planHead.do?method=initInsPlan&templateHeadId=<%= h(f.getHeadId()) %>">由此模板创建计划</a>
</body>
</html>
