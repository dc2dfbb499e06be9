<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.contract.*,com.obmemex.contract.blanketpo.BlanketPoAssignForm" %>
<%@ include file="../head/contract_options.jspf" %>
<%
	// A blanket line and its distributions to receiving organisations: the rows shown and one empty row (left empty it is
	// not saved); save, delete.
	BlanketPoAssignForm f = (BlanketPoAssignForm) request.getAttribute("blanketPoAssignForm");
	ContractLineVo l = f.getBlanketPoLineVo();
	String base = request.getContextPath() + "/contract/";
	String[] messages = {"delAssignMsg", "transBlanketDistriMsg"};
	List rows = new ArrayList(f.getResultList() == null ? Collections.EMPTY_LIST : f.getResultList());
	rows.add(new ContractDistributeVo());
%>
<html>
<head><title>协议行分配</title></head>
<body>
<% for (int i = 0; i < messages.length; i++) { Object m = request.getAttribute(messages[i]); %><%= m == null ? "" : m %><% } %>
<h3>协议行 <%= l.getLineNum() %>：<%= h(l.getItemNumber()) %> <%= h(l.getItemDesc()) %></h3>
<p>单价 <%= h(l.getStrPrice()) %>　汇率 <%= h(l.getExhchangeRateStr()) %>　费率 <%= h(l.getChargeRate()) %>　物料类别 <%= h(l.getItemCateCode()) %> <%= h(l.getItemCateDes()) %></p>
<form method="post" action="<%= base %>blanketPoAssign.do">
<input type="hidden" name="method" value="transBlanketPoAssign">
<input type="hidden" name="blanketPoLineVo.contractLineID" value="<%= h(l.getContractLineID()) %>">
<input type="hidden" name="blanketPoLineVo.contractHeaderID" value="<%= h(l.getContractHeaderID()) %>">
<input type="hidden" name="blanketPoLineVo.strPrice" value="<%= h(l.getStrPrice()) %>">
<input type="hidden" name="blanketPoLineVo.strRate" value="<%= h(l.getExhchangeRateStr()) %>">
<input type="hidden" name="blanketPoLineVo.chargeRate" value="<%= h(l.getChargeRate()) %>">
<input type="hidden" name="conLineId" value="<%= h(l.getContractLineID()) %>">
<input type="hidden" name="itemId" value="<%= h(f.getItemId()) %>">
<input type="hidden" name="importRequestId" value="<%= h(f.getImportRequestId()) %>">
<input type="hidden" name="pageResultCount" value="<%= f.getPageResultCount() %>">
<table border="1" id="releases">
<tr><th>删除</th><th>收货组织ID</th><th>收货地点</th><th>数量</th><th>单价</th><th>收货人</th><th>交货日期</th><th>项目ID</th><th>任务ID</th><th>支出类型</th><th>支出日期</th></tr>
<% for (int i = 0; i < rows.size(); i++) { ContractDistributeVo d = (ContractDistributeVo) rows.get(i); boolean old = i < f.getPageResultCount(); %>
<tr><td><% if (old) { %><input type="checkbox" name="delRelesePoId" value="<%= h(d.getContractDistributerId()) %>"><% } %>
<input type="hidden" name="contractDistributerId" value="<%= old ? h(d.getContractDistributerId()) : "" %>">
<input type="hidden" name="projectNum" value="<%= h(d.getProjectNum()) %>">
<input type="hidden" name="expOrgId" value="<%= old ? h(d.getExpOrgId()) : "" %>"></td>
<td><input name="mfgOrganizationId" size="6" value="<%= old ? h(d.getMfgOrganizationId()) : "" %>"> <%= h(d.getMfgOrgName()) %></td>
<td><input name="siteNumber" value="<%= h(d.getSiteNumber()) %>"></td>
<td><input name="quantity" size="6" value="<%= h(d.getStrQuantity()) %>"></td>
<td><%= h(d.getPrice()) %></td>
<td><input name="receiveName" size="8" value="<%= h(d.getReceiveName()) %>"></td>
<td><input name="deliveryDate" size="10" value="<%= h(d.getDeliveryDate()) %>"></td>
<td><input name="projectId" size="5" value="<%= old ? h(d.getProjectId()) : "" %>"> <%= h(d.getProjectName()) %></td>
<td><input name="taskId" size="5" value="<%= old ? h(d.getTaskId()) : "" %>"> <%= h(d.getTaskName()) %></td>
<td><input name="expType" size="8" value="<%= h(d.getExpType()) %>"></td>
<td><input name="expDate" size="10" value="<%= h(d.getExpDate()) %>"></td></tr>
<% } %>
</table>
<input type="submit" value="保存分配">
<input type="submit" value="删除选中的分配" onclick="this.form.method.value='delAssign'">
</form>
<p><a href="<%= base %>blanketPoAssign.do?method=listBlanetByLineId&conLineId=<%= h(l.getContractLineID()) %>&itemId=<%= h(f.getItemId()) %>&importRequestId=<%= h(f.getImportRequestId()) %>">按组织列表新增分配</a>
<a href="<%= base %>blanketPoAssign.do?method=listTotalAssign&conLineId=<%= h(l.getContractLineID()) %>&itemId=<%= h(f.getItemId()) %>&importRequestId=<%= h(f.getImportRequestId()) %>">全部分配</a>
<a href="<%= base %>blanketPo.do?method=detailBlanketPoHead&contractHeaderVo.contractHeadID=<%= h(l.getContractHeaderID()) %>">框架协议</a>
<a href="<%= base %>blanketPo.do?method=listReleaseBlanketPo&contractHeaderVo.contractHeadID=<%= h(l.getContractHeaderID()) %>">分配与下单</a></p>
</body>
</html>
