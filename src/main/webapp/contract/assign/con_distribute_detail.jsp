<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.contract.*,com.obmemex.contract.assign.ContractAssignForm" %>
<%@ include file="../head/contract_options.jspf" %>
<%
	// One distribution: its fields, saved with the update button.
	ContractAssignForm f = (ContractAssignForm) request.getAttribute("contractAssignForm");
	ContractDistributeVo d = f.getConDisVo();
	String base = request.getContextPath() + "/contract/";
	Object msg = request.getAttribute("updateConDistri");
%>
<html>
<head><title>分配详细</title></head>
<body>
<%= msg == null ? "" : msg %>
<h3>分配 <%= h(d.getContractDistributerId()) %></h3>
<form method="post" action="<%= base %>contractAssign.do">
<input type="hidden" name="method" value="updateContractAssign">
<input type="hidden" name="conHeaderId" value="<%= h(f.getConHeaderId()) %>">
<input type="hidden" name="conLineId" value="<%= h(f.getConLineId()) %>">
<input type="hidden" name="itemId" value="<%= h(f.getItemId()) %>">
<input type="hidden" name="conDisVo.contractDistributerId" value="<%= h(d.getContractDistributerId()) %>">
<input type="hidden" name="conDisVo.contractLineId" value="<%= h(d.getContractLineId()) %>">
<input type="hidden" name="conDisVo.conHeaderId" value="<%= h(f.getConHeaderId()) %>">
<table border="1" id="distribution">
<tr><td>收货组织ID</td><td><input name="conDisVo.mfgOrganizationId" value="<%= h(d.getMfgOrganizationId()) %>"></td>
<td>数量</td><td><input name="conDisVo.quantity" value="<%= d.getQuantity() %>"></td></tr>
<tr><td>收货地点</td><td><input name="conDisVo.address" value="<%= h(d.getAddress()) %>"></td>
<td>收货人</td><td><input name="conDisVo.receiveName" value="<%= h(d.getReceiveName()) %>"></td></tr>
<tr><td>交货日期</td><td><input name="conDisVo.deliveryDate" value="<%= h(d.getDeliveryDate()) %>"></td>
<td>项目</td><td><input name="conDisVo.projectId" value="<%= h(d.getProjectId()) %>"> <%= h(d.getProjectNum()) %></td></tr>
<tr><td>任务</td><td><input name="conDisVo.taskId" value="<%= h(d.getTaskId()) %>"> <%= h(d.getTaskNum()) %></td>
<td>支出类型</td><td><input name="conDisVo.expType" value="<%= h(d.getExpType()) %>"></td></tr>
<tr><td>支出组织ID</td><td><input name="conDisVo.expOrgId" value="<%= h(d.getExpOrgId()) %>"></td>
<td>支出日期</td><td><input name="conDisVo.expDate" value="<%= h(d.getExpDate()) %>"></td></tr>
</table>
<input type="submit" value="修改">
</form>
<a href="<%= base %>contractAssign.do?method=listContractAssign&conHeaderId=<%= h(f.getConHeaderId()) %>&conLineId=<%= h(d.getContractLineId() == null ? f.getConLineId() : d.getContractLineId()) %>&itemId=<%= h(f.getItemId()) %>">分配列表</a>
</body>
</html>
