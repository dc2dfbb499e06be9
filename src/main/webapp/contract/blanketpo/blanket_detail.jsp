<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.contract.*,com.obmemex.contract.blanketpo.BlanketPoForm" %>
<%@ include file="../head/contract_options.jspf" %>
<%
	// A blanket agreement: its header and its lines, each with its detail and its distributions.
	BlanketPoForm f = (BlanketPoForm) request.getAttribute("blanketPoForm");
	ContractHeaderVo vo = f.getContractHeaderVo();
	String base = request.getContextPath() + "/contract/";
	Object msg = request.getAttribute("queryBlanket");
%>
<html>
<head><title>框架协议</title></head>
<body>
<%= msg == null ? "" : msg %>
<h3>框架协议 <%= h(vo.getContractNum()) %></h3>
<table border="1" id="header">
<tr><td>协议描述</td><td><%= h(vo.getDescription()) %></td><td>状态</td><td><%= h(vo.getArchiverStatusDesc()) %></td></tr>
<tr><td>供应商</td><td><%= h(vo.getVendorName()) %> <%= h(vo.getVendorSiteDesc()) %></td><td>采购员</td><td><%= h(vo.getBuyerName()) %></td></tr>
<tr><td>签约单位</td><td><%= h(vo.getSignCo()) %></td><td>签约日期</td><td><%= h(vo.getSignDate()) %></td></tr>
<tr><td>有效期</td><td><%= h(vo.getStartDateAcitve()) %> - <%= h(vo.getEndDateAcitve()) %></td><td>金额</td><td><%= h(vo.getTotalAmoutStr()) %></td></tr>
</table>
<h4>协议行</h4>
<table border="1" id="lines">
<tr><th>行号</th><th>物料编码</th><th>物料描述</th><th>单位</th><th>币种</th><th>单价</th><th>费率</th><th>已分配数量</th><th></th></tr>
<% for (Iterator it = f.getBlanketPoLineList().iterator(); it.hasNext();) { ContractLineVo l = (ContractLineVo) it.next(); %>
<tr><td><a href="<%= base %>blanketPo.do?method=detailTotalAgreeLine&contractLineVo.contractLineID=<%= l.getContractLineID() %>"><%= l.getLineNum() %></a></td>
<td><%= h(l.getItemNumber()) %></td><td><%= h(l.getItemDesc()) %></td><td><%= h(l.getUnit()) %></td><td><%= h(l.getCurrencyCode()) %></td>
<td><%= h(l.getStrPrice()) %></td><td><%= h(l.getChargeRate()) %></td><td><%= h(l.getQuantityReleased()) %></td>
<td><a href="<%= base %>blanketPoAssign.do?method=detailBlanketPoLine&blanketPoLineVo.contractLineID=<%= l.getContractLineID() %>&blanketPoLineVo.contractHeaderID=<%= l.getContractHeaderID() %>&itemId=<%= h(l.getItemID()) %>">分配</a></td></tr>
<% } %>
</table>
<%= request.getAttribute("pageView") == null ? "" : request.getAttribute("pageView") %>
<p><a href="<%= base %>blanketPo.do?method=listReleaseBlanketPo&contractHeaderVo.contractHeadID=<%= vo.getContractHeadID() %>">分配与下单</a>
<a href="<%= base %>blanketPo.do?method=initListBlanketPoHead">框架协议列表</a></p>
</body>
</html>
