<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%! String h(Object s) { return s == null ? "" : org.apache.struts.util.ResponseUtils.filter(s.toString()); } %>
<% com.obmemex.po.order.PoOrderForm form = (com.obmemex.po.order.PoOrderForm) request.getAttribute("poOrderForm");
java.util.List rows = form.getResultList(); %>
<html>
<head><title>请购生成订单</title></head>
<body>
<h3>请购生成订单</h3>
<div id="message"><%= request.getAttribute("genPoOrderMsg") == null ? "" : request.getAttribute("genPoOrderMsg") %></div>
<%@ include file="po_order_query.jspf" %>
<form method="post" action="<%= act %>">
<input type="hidden" name="method" value="genPoOrder">
<input type="hidden" name="contractNum" value="<%= h(form.getContractNum()) %>">
<input type="hidden" name="pageSize" value="<%= form.getPageSize() %>">
<input type="hidden" name="pageNum" value="<%= form.getPageNum() %>">
订单供应商ID <input name="headVendorId" value="<%= h(form.getHeadVendorId()) %>">
地点ID <input name="headVendorSiteId" value="<%= h(form.getHeadVendorSiteId()) %>">
采购员ID <input name="headBuyerId" value="<%= h(form.getHeadBuyerId()) %>">
<table border="1" id="lines">
<tr><th></th><th>请购单</th><th>行</th><th>物料</th><th>说明</th><th>单位</th><th>数量</th><th>币种</th><th>汇率</th><th>价格</th><th>组织</th></tr>
<% for (int i = 0; i < rows.size(); i++) {
	com.obmemex.po.order.OrderVo r = (com.obmemex.po.order.OrderVo) rows.get(i); %>
<tr><td><input type="checkbox" name="rowIndex" value="<%= i %>">
<input type="hidden" name="reqLineId" value="<%= h(r.getReqLineId()) %>"><input type="hidden" name="mfgOrgId" value="<%= h(r.getMfgOrgId()) %>">
<input type="hidden" name="itemId" value="<%= h(r.getItemId()) %>"><input type="hidden" name="itemNum" value="<%= h(r.getItemNum()) %>">
<input type="hidden" name="unit" value="<%= h(r.getUnit()) %>"><input type="hidden" name="currencyCode" value="<%= h(r.getCurrencyCode()) %>">
<input type="hidden" name="blanketPoHeaderId" value="<%= h(r.getBlanketPoHeaderId()) %>"><input type="hidden" name="blanketPoLineId" value="<%= h(r.getBlanketPoLineId()) %>">
<input type="hidden" name="chargeRate" value="<%= h(r.getChargeRate()) %>"></td>
<td><%= h(r.getRequestNo()) %></td><td><%= h(r.getReqLineNum()) %></td><td><%= h(r.getItemNum()) %></td><td><%= h(r.getItemDesc()) %></td><td><%= h(r.getUnit()) %></td>
<td><input name="quantity" size="6" value="<%= r.getQuantity() %>"></td><td><%= h(r.getCurrencyCode()) %></td>
<td><input name="exchangeRate" size="3" value="<%= r.getExchangeRate() %>"></td>
<td><input name="price" size="8" value="<%= r.getPrice() %>"></td><td><%= h(r.getMfgOrgCode()) %> <%= h(r.getMfgOrgName()) %></td></tr>
<% } %>
</table>
共 <%= form.getRecordCount() %> 行 <%= request.getAttribute("pageView") == null ? "" : request.getAttribute("pageView") %>
<button type="submit">生成订单</button>
</form>
</body>
</html>
