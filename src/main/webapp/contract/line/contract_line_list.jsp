<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.contract.ContractLineVo,com.obmemex.contract.line.ContractLineForm" %>
<%@ include file="../head/contract_options.jspf" %>
<%
	// The lines of a contract: open, add, delete.
	ContractLineForm f = (ContractLineForm) request.getAttribute("contractLineForm");
	Object header = f.getContractLineVo().getContractHeaderID();
	Object msg = request.getAttribute("delConLine");
	String base = request.getContextPath() + "/contract/";
%>
<html>
<head><title>合同行</title>
<script>
function toPage(n) { var f = document.forms['lineForm']; f.pageNum.value = n; f.method.value = 'listContractLine'; f.submit(); }
</script>
</head>
<body>
<%= msg == null ? "" : msg %>
<h3>合同行</h3>
<a href="<%= base %>contractLine.do?method=initInsContractLine&contractLineVo.contractHeaderID=<%= h(header) %>" target="_top">新增合同行</a>
<form name="lineForm" method="post" action="<%= base %>contractLine.do">
<input type="hidden" name="method" value="delContractLine">
<input type="hidden" name="pageNum" value="<%= f.getPageNum() %>">
<input type="hidden" name="conHeaderId" value="<%= h(header) %>">
<input type="hidden" name="contractLineVo.contractHeaderID" value="<%= h(header) %>">
<table border="1" id="lines">
<tr><th>选择</th><th>行号</th><th>物料编码</th><th>物料描述</th><th>产品名称</th><th>数量</th><th>单位</th><th>单价</th><th>币种</th></tr>
<% for (Iterator it = f.getResultList().iterator(); it.hasNext();) { ContractLineVo l = (ContractLineVo) it.next(); %>
<tr><td><input type="checkbox" name="contractLineID" value="<%= l.getContractLineID() %>"></td>
<td><a href="<%= base %>contractLine.do?method=contractLineDetail&contractLineVo.contractLineID=<%= l.getContractLineID() %>&contractLineVo.contractHeaderID=<%= l.getContractHeaderID() %>" target="_top"><%= l.getLineNum() %></a></td>
<td><%= h(l.getItemNumber()) %></td><td><%= h(l.getItemDesc()) %></td><td><%= h(l.getProductName()) %></td><td><%= h(l.getStrQuantity()) %></td>
<td><%= h(l.getUnit()) %></td><td><%= h(l.getStrPrice()) %></td><td><%= h(l.getCurrencyCode()) %></td></tr>
<% } %>
</table>
<input type="submit" value="删除选中的合同行">
<%= request.getAttribute("pageView") == null ? "" : request.getAttribute("pageView") %>
</form>
<a href="<%= base %>contractHeader.do?method=contractHeaderDetail&contractHeaderVo.contractHeadID=<%= h(header) %>" target="_top">合同详细</a>
</body>
</html>
