<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="/plan/plan.jspf" %>
<% PlanTpLineForm f = (PlanTpLineForm) request.getAttribute("planTpLineForm"); PlanLineVo l = f.getPlanTpLineVo(); %>
<html>
<head><title>模板行</title></head>
<body>
<h3>模板行</h3>
<table border="1">
<tr><td>模板</td><td><%= h(f.getHeadId()) %></td><td>行</td><td><%= h(f.getLineId()) %></td></tr>
<tr><td>分类</td><td><%= h(l.getItemCateCode()) %> <%= h(l.getItemCateDesc()) %></td><td>物料编码</td><td><%= h(l.getItemCode()) %></td></tr>
<tr><td>物料描述</td><td><%= h(l.getItemDesc()) %></td><td>规格</td><td><%= h(l.getItemStand()) %></td></tr>
<tr><td>单位</td><td><%= h(l.getUnit()) %></td><td>数量</td><td><%= h(l.getQuantity()) %></td></tr>
<tr><td>单价</td><td><%= h(l.getPrice()) %></td><td>备注</td><td><%= h(l.getRemark()) %></td></tr>
<tr><td>有效</td><td><%= h(l.getEnableFlag()) %></td><td></td><td></td></tr>
</table>
</body>
</html>
