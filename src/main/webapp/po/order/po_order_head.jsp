<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%! String h(Object s) { return s == null ? "" : org.apache.struts.util.ResponseUtils.filter(s.toString()); } %>
<% com.obmemex.po.order.PoOrderForm form = (com.obmemex.po.order.PoOrderForm) request.getAttribute("poOrderForm");
com.obmemex.contract.ContractHeaderVo head = form.getContractHeaderVo(); %>
<html>
<head><title>请购生成订单</title></head>
<body>
<h3>请购生成订单：合同</h3>
<%= request.getAttribute("queryMsg") %>
<table id="contract">
<tr><td>合同号</td><td><%= h(request.getAttribute("conNum")) %></td></tr>
<tr><td>说明</td><td><%= h(head.getDescription()) %></td></tr>
<tr><td>供应商</td><td><%= h(head.getVendorName()) %>（<%= h(request.getAttribute("conVenderId")) %>） <%= h(head.getVendorSiteCode()) %></td></tr>
<tr><td>采购员</td><td><%= h(head.getBuyerName()) %>（<%= h(request.getAttribute("conBuyerId")) %>）</td></tr>
<tr><td>可选采购员</td><td><% for (Object o : form.getSelectPoAgent()) { org.apache.struts.util.LabelValueBean b = (org.apache.struts.util.LabelValueBean) o; %><%= h(b.getLabel()) %>(<%= h(b.getValue()) %>) <% } %></td></tr>
</table>
<%@ include file="po_order_query.jspf" %>
</body>
</html>
