<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="/plan/plan.jspf" %>
<% PlanLineForm f = (PlanLineForm) request.getAttribute("planLineForm"); PlanLineVo l = f.getPlanLineVo(); List details = rows(f.getDetailList()); %>
<html>
<head><title>计划行</title></head>
<body>
<%= msg(request, "transDetailMsg") %><%= msg(request, "delDetailMsg") %>
<h3>计划行 <%= h(l.getItemCode()) %> <%= h(l.getItemDesc()) %></h3>
<p>分类 <%= h(l.getItemCateCode()) %> <%= h(l.getItemCateDesc()) %>，规格 <%= h(l.getItemStand()) %>，单位 <%= h(l.getUnit()) %>，数量 <%= h(l.getQuantity()) %>，单价 <%= h(l.getPrice()) %>，备注 <%= h(l.getRemark()) %></p>
<form method="post" action="<%= ctx %>/plan/planLine.do">
<input type="hidden" name="headId" value="<%= h(f.getHeadId()) %>">
<input type="hidden" name="lineId" value="<%= h(f.getLineId()) %>">
<input type="hidden" name="planYear" value="<%= h(f.getPlanYear()) %>">
<input type="hidden" name="detialCount" value="<%= details.size() %>">
<table border="1">
<tr><th>删除</th><th>月份</th><th>需求数量</th><th>需求说明</th><th>开始</th><th>结束</th><th>已汇总</th></tr>
<% for (int i = 0; i < details.size() + 2; i++) { PlanLineDetailVo d = i < details.size() ? (PlanLineDetailVo) details.get(i) : new PlanLineDetailVo(); %>
<tr><td><input type="hidden" name="detailId" value="<%= h(d.getDetailId()) %>"><% if (i < details.size()) { %><input type="checkbox" name="delDetailId" value="<%= h(d.getDetailId()) %>"><% } else { %>新<% } %></td>
<td><input name="monthNum" size="4" value="<%= h(d.getMonthNum()) %>"></td><td><input name="reqQuantity" size="8" value="<%= h(d.getReqQuantity()) %>"></td>
<td><input name="reqDesc" value="<%= h(d.getReqDesc()) %>"></td><td><%= h(d.getDateBegin()) %></td><td><%= h(d.getDateEnd()) %></td><td><%= h(d.getSumFlag()) %></td></tr>
<% } %>
</table>
<button type="submit" name="method" value="transLineAndDetail">保存明细</button>
<button type="submit" name="method" value="delPlanDetail">删除所选明细</button>
</form>
</body>
</html>
