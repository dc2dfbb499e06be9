<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.contract.*,com.obmemex.contract.blanketpo.BlanketPoForm" %>
<%@ include file="../head/contract_options.jspf" %>
<%
	// A line of a blanket agreement with its item category, price and rate; the update button.
	BlanketPoForm f = (BlanketPoForm) request.getAttribute("blanketPoForm");
	ContractLineVo l = f.getContractLineVo();
	String base = request.getContextPath() + "/contract/";
	Object msg = request.getAttribute("updatePoDetail");
%>
<html>
<head><title>协议行</title></head>
<body>
<%= msg == null ? "" : msg %>
<h3>协议行 <%= l.getLineNum() %></h3>
<form method="post" action="<%= base %>blanketPo.do">
<input type="hidden" name="method" value="updateTotalAgreeLine">
<input type="hidden" name="contractLineVo.contractLineID" value="<%= h(l.getContractLineID()) %>">
<input type="hidden" name="contractLineVo.contractHeaderID" value="<%= h(l.getContractHeaderID()) %>">
<input type="hidden" name="importRequestId" value="<%= h(f.getImportRequestId()) %>">
<input type="hidden" name="contractLineVo.itemID" value="<%= h(l.getItemID()) %>">
<input type="hidden" name="contractLineVo.itemCategoryID" value="<%= h(l.getItemCategoryID()) %>">
<input type="hidden" name="contractLineVo.strQuantity" value="<%= l.getQuantity() %>">
<input type="hidden" name="contractLineVo.unit" value="<%= h(l.getUnit()) %>">
<input type="hidden" name="contractLineVo.currencyCode" value="<%= h(l.getCurrencyCode()) %>">
<input type="hidden" name="contractLineVo.strRate" value="<%= l.getExchageRate() %>">
<input type="hidden" name="contractLineVo.strRebate" value="<%= l.getRebate() %>">
<input type="hidden" name="contractLineVo.strReferrenRate" value="<%= l.getReferrenRate() %>">
<input type="hidden" name="contractLineVo.chargeRate" value="<%= h(l.getChargeRate()) %>">
<input type="hidden" name="contractLineVo.productName" value="<%= h(l.getProductName()) %>">
<input type="hidden" name="contractLineVo.productType" value="<%= h(l.getProductType()) %>">
<table border="1" id="line">
<tr><td>物料编码</td><td><%= h(l.getItemNumber()) %></td><td>物料描述</td><td><input name="contractLineVo.itemDesc" value="<%= h(l.getItemDesc()) %>"></td></tr>
<tr><td>物料类别</td><td><%= h(l.getItemCateCode()) %> <%= h(l.getItemCateDes()) %></td><td>库存物料</td><td><%= h(l.getInventoryItemFlag()) %></td></tr>
<tr><td>数量</td><td><%= l.getQuantity() %></td><td>单位</td><td><%= h(l.getUnit()) %></td></tr>
<tr><td>单价</td><td><input name="contractLineVo.strPrice" value="<%= h(l.getPriceStr()) %>"></td><td>汇率</td><td><%= h(l.getExhchangeRateStr()) %></td></tr>
<tr><td>币种</td><td><%= h(l.getCurrencyCode()) %></td><td>产品名称</td><td><%= h(l.getProductName()) %></td></tr>
</table>
<input type="submit" value="修改">
</form>
<a href="<%= base %>blanketPo.do?method=detailBlanketPoHead&contractHeaderVo.contractHeadID=<%= h(l.getContractHeaderID()) %>">框架协议</a>
</body>
</html>
