<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="/plan/plan.jspf" %>
<% PlanHeadForm f = (PlanHeadForm) request.getAttribute("planHeadForm"); %>
<html>
<head><title>汇总构成</title></head>
<body>
<h3>计划明细（汇总 <%= h(f.getSumDetailId()) %>）</h3>
<table border="1">
<tr><th>明细</th><th>月份</th><th>开始</th><th>结束</th><th>需求数量</th><th>需求说明</th><th>已汇总</th><th>汇总</th></tr>
<% for (Object o : rows(f.getDetailList())) { PlanLineDetailVo d = (PlanLineDetailVo) o; if (!d.getSumDetailId().equals(f.getSumDetailId())) continue; %>
<tr><td><%= h(d.getDetailId()) %></td><td><%= h(d.getMonthNum()) %></td><td><%= h(d.getDateBegin()) %></td><td><%= h(d.getDateEnd()) %></td>
<td><%= h(d.getReqQuantity()) %></td><td><%= h(d.getReqDesc()) %></td><td><%= h(d.getSumFlag()) %></td><td><%= h(d.getSumDetailId()) %></td></tr>
<% } %>
</table>
</body>
</html>
