<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="/plan/plan.jspf" %>
<% PlanHeadForm f = (PlanHeadForm) request.getAttribute("planHeadForm"); %>
<html>
<head><title>计划汇总</title></head>
<body>
<%= msg(request, "createPlanMsg") %><%= msg(request, "delPlanSumMsg") %>
<h3>计划汇总</h3>
<form method="post" action="<%= ctx %>/plan/planHead.do">
<input type="hidden" name="method" value="listPlanSum">
<input type="hidden" name="headId" value="<%= h(f.getHeadId()) %>">
月份 <input name="sumMonthNum" value="<%= h(f.getSumMonthNum()) %>"> <input type="submit" value="查询">
</form>
<form method="post" action="<%= ctx %>/plan/planHead.do">
<input type="hidden" name="method" value="delePlanSum">
<input type="hidden" name="headId" value="<%= h(f.getHeadId()) %>">
<input type="hidden" name="sumMonthNum" value="<%= h(f.getSumMonthNum()) %>">
<table border="1">
<tr><th>删除</th><th>计划编号</th><th>年份</th><th>月份</th><th>起止</th><th>分类</th><th>物料编码</th><th>物料描述</th><th>规格</th><th>单位</th><th>汇总数量</th><th>单价</th><th>金额</th><th>说明</th><th>构成</th></tr>
<% for (Object o : rows(f.getPlanSumList())) { PlanSumVo s = (PlanSumVo) o; %>
<tr><td><input type="hidden" name="lineId" value="<%= h(s.getLineId()) %>"><input type="hidden" name="itemId" value="<%= h(s.getItemId()) %>">
<input type="hidden" name="itemDesc" value="<%= h(s.getItemDesc()) %>"><input type="hidden" name="detailId" value="<%= h(s.getDetailId()) %>">
<select name="sumFlag"><option value="N">保留</option><option value="Y">删除</option></select></td>
<td><%= h(s.getDocNum()) %></td><td><%= h(s.getPlanYear()) %></td><td><%= h(s.getMonthNum()) %></td><td><%= h(s.getDateBegin()) %> ~ <%= h(s.getDateEnd()) %></td>
<td><%= h(s.getItemCateCode()) %> <%= h(s.getItemCateDesc()) %></td><td><%= h(s.getItemCode()) %></td><td><%= h(s.getItemDesc()) %></td>
<td><%= h(s.getItemStand()) %></td><td><%= h(s.getUnit()) %></td><td><%= h(s.getReqQuantity()) %></td><td><%= h(s.getPrice()) %></td>
<td><%= h(s.getAmount()) %></td><td><%= h(s.getReqDesc()) %></td>
<td><a href="<%= ctx %>/plan/planHead.do?method=listPlanSumDetail&sumDetailId=<%= h(s.getDetailId()) %>">构成</a></td></tr>
<% } %>
</table>
<input type="submit" value="删除标记的汇总">
</form>
<a href="<%= ctx %>/plan/planHead.do?method=detailPlanHead&headId=<%= h(f.getHeadId()) %>">返回计划</a>
</body>
</html>
