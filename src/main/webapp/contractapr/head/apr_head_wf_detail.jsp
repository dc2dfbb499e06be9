<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="/contractapr/apr.jspf" %>
<% AprHeadForm f = (AprHeadForm) request.getAttribute("aprHeadForm"); ContractAprHeaderVo hv = f.getAprHeaderVo(); %>
<html>
<head><title>合同审批单</title></head>
<body>
<h3>合同审批单 <%= h(hv.getDocNumber()) %></h3>
<table border="1">
<tr><td>审批事项</td><td><%= h(hv.getDocDesc()) %></td><td>组织</td><td><%= h(hv.getOrgName()) %></td><td>状态</td><td><%= h(hv.getStatus()) %></td></tr>
<tr><td>是否评审</td><td><%= h(hv.getPjFlag()) %></td><td>评审说明</td><td><%= h(hv.getPjDesc()) %></td><td>需求说明</td><td><%= h(hv.getReqDesc()) %></td></tr>
<tr><td>提交人</td><td><%= h(hv.getSubmitUserName()) %></td><td>提交说明</td><td><%= h(hv.getSubmitDesc()) %></td><td>总金额</td><td><%= h(hv.getAccountSum()) %></td></tr>
</table>
<table border="1">
<tr><th>行</th><th>分类</th><th>物品描述</th><th>单位</th><th>数量</th>
<th><%= h(hv.getVendorName1()) %></th><th><%= h(hv.getVendorName2()) %></th><th><%= h(hv.getVendorName3()) %></th><th><%= h(hv.getVendorName4()) %></th><th><%= h(hv.getVendorName5()) %></th>
<th>最低价供应商</th><th>最低单价</th><th>备注</th></tr>
<% for (Object o : rows(f.getLineList())) { ContractAprLineVo l = (ContractAprLineVo) o; %>
<tr><td><%= l.getItemRow() %></td><td><%= h(l.getCateGoryDesc()) %></td><td><%= h(l.getItemDesc()) %></td><td><%= h(l.getUnit()) %></td><td><%= h(l.getQuantity()) %></td>
<td><%= h(l.getPrice1()) %></td><td><%= h(l.getPrice2()) %></td><td><%= h(l.getPrice3()) %></td><td><%= h(l.getPrice4()) %></td><td><%= h(l.getPrice5()) %></td>
<td><%= h(l.getVendorDesc()) %></td><td><%= h(l.getPrice()) %></td><td><%= h(l.getRemark()) %></td></tr>
<% } %>
</table>
</body>
</html>
