<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="/contractapr/apr.jspf" %>
<% AprLineForm f = (AprLineForm) request.getAttribute("aprLineForm"); %>
<html>
<head><title>审批行</title></head>
<body>
<h3>审批行</h3>
<form method="post" action="<%= ctx %>/contractapr/aprLine.do">
<input type="hidden" name="method" value="listAprLine">
审批单ID <input name="aprLineVo.headerId" value="<%= h(f.getAprLineVo().getHeaderId()) %>">
<input type="submit" value="查询">
</form>
<table border="1">
<tr><th>行</th><th>分类代码</th><th>分类</th><th>物料编码</th><th>物品描述</th><th>需求来源</th><th>单位</th><th>数量</th>
<th>单价1</th><th>单价2</th><th>单价3</th><th>单价4</th><th>单价5</th><th>最低价列</th><th>最低价供应商</th><th>最低单价</th><th>备注</th></tr>
<% for (Object o : rows(f.getResultList())) { ContractAprLineVo l = (ContractAprLineVo) o; %>
<tr><td><%= l.getItemRow() %></td><td><%= h(l.getItemCateCode()) %></td><td><%= h(l.getCateGoryDesc()) %></td><td><%= h(l.getItemCode()) %></td>
<td><%= h(l.getItemDesc()) %></td><td><%= h(l.getReqDesc()) %></td><td><%= h(l.getUnit()) %></td><td><%= h(l.getQuantity()) %></td>
<td><%= h(l.getPrice1()) %></td><td><%= h(l.getPrice2()) %></td><td><%= h(l.getPrice3()) %></td><td><%= h(l.getPrice4()) %></td><td><%= h(l.getPrice5()) %></td>
<td><%= l.getVendorCol() %></td><td><%= h(l.getVendorCode()) %> <%= h(l.getVendorDesc()) %></td><td><%= h(l.getPrice()) %></td><td><%= h(l.getRemark()) %></td></tr>
<% } %>
</table>
<a href="<%= ctx %>/contractapr/aprHead.do?method=detail&aprHeaderVo.headerId=<%= h(f.getAprLineVo().getHeaderId()) %>">返回审批单</a>
</body>
</html>
