<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.contract.*,com.obmemex.contract.blanketpo.BlanketPoForm" %>
<%@ include file="../head/contract_options.jspf" %>
<%
	// Blanket agreements: the search conditions and the agreements found, each with its detail and its releases.
	BlanketPoForm f = (BlanketPoForm) request.getAttribute("blanketPoForm");
	ContractHeaderVo q = f.getContractHeaderVo();
	String base = request.getContextPath() + "/contract/";
	Object msg = request.getAttribute("queryBlanket");
%>
<html>
<head><title>框架协议</title>
<script>
function toPage(n) { document.forms['listForm'].pageNum.value = n; document.forms['listForm'].submit(); }
</script>
</head>
<body>
<%= msg == null ? "" : msg %>
<h3>框架协议</h3>
<form name="listForm" method="post" action="<%= base %>blanketPo.do">
<input type="hidden" name="method" value="listBlanketPoHead">
<input type="hidden" name="pageNum" value="<%= f.getPageNum() %>">
<table border="1">
<tr><td>协议编号</td><td><input name="contractHeaderVo.contractNum" value="<%= h(q.getContractNum()) %>"></td>
<td>协议描述</td><td><input name="contractHeaderVo.description" value="<%= h(q.getDescription()) %>"></td></tr>
<tr><td>项目编号</td><td><input name="contractHeaderVo.projectNum" value="<%= h(q.getProjectNum()) %>"></td>
<td>签约单位</td><td><input name="contractHeaderVo.signCo" value="<%= h(q.getSignCo()) %>"></td></tr>
<tr><td>每页行数</td><td><input name="pageSize" value="<%= f.getPageSize() %>"></td><td></td><td></td></tr>
</table>
<input type="submit" value="查询">
</form>
<% List rows = f.getResultList(); if (rows != null && !rows.isEmpty()) { %>
<table border="1" id="blankets">
<tr><th>协议编号</th><th>协议描述</th><th>供应商</th><th>采购员</th><th>签约日期</th><th>金额</th><th>状态</th><th></th></tr>
<% for (Iterator it = rows.iterator(); it.hasNext();) { ContractHeaderVo vo = (ContractHeaderVo) it.next(); %>
<tr><td><a href="<%= base %>blanketPo.do?method=detailBlanketPoHead&contractHeaderVo.contractHeadID=<%= vo.getContractHeadID() %>"><%= h(vo.getContractNum()) %></a></td>
<td><%= h(vo.getDescription()) %></td><td><%= h(vo.getVendorName()) %></td><td><%= h(vo.getBuyerName()) %></td><td><%= h(vo.getSignDate()) %></td>
<td><%= h(vo.getTotalAmoutStr()) %></td><td><%= h(vo.getArchiverStatusDesc()) %></td>
<td><a href="<%= base %>blanketPo.do?method=listReleaseBlanketPo&contractHeaderVo.contractHeadID=<%= vo.getContractHeadID() %>">分配与下单</a></td></tr>
<% } %>
</table>
<% } %>
<%= request.getAttribute("pageView") == null ? "" : request.getAttribute("pageView") %>
</body>
</html>
