<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.contract.*,com.obmemex.contract.assign.ContractAssignForm" %>
<%@ include file="../head/contract_options.jspf" %>
<%
	// The distributions of a contract line to receiving organisations: the hidden first row (the template the
	// "add a row" button copies; the action skips it), the rows shown, one empty row for a new one; save, delete.
	ContractAssignForm f = (ContractAssignForm) request.getAttribute("contractAssignForm");
	String base = request.getContextPath() + "/contract/";
	String[] messages = {"delConDistribute", "insertConDistri", "transConDistri"};
	List rows = new ArrayList();
	rows.add(new ContractDistributeVo());
	rows.addAll(f.getResultList() == null ? Collections.EMPTY_LIST : f.getResultList());
	rows.add(new ContractDistributeVo());
	String keys = "conHeaderId=" + h(f.getConHeaderId()) + "&conLineId=" + h(f.getConLineId()) + "&itemId=" + h(f.getItemId());
%>
<html>
<head><title>合同行分配</title>
<script>
function addRow() { var t = document.getElementById('distributions'); var r = t.rows[1].cloneNode(true); r.style.display = ''; t.tBodies[0].appendChild(r); }
</script>
</head>
<body>
<% for (int i = 0; i < messages.length; i++) { Object m = request.getAttribute(messages[i]); %><%= m == null ? "" : m %><% } %>
<h3>合同行 <%= h(f.getConLineId()) %> 的分配</h3>
<p>合同收货人：<%= h(f.getHeadReceiveName()) %>　共&nbsp;<%= f.getRecordCount() %>&nbsp;条分配
<a href="<%= base %>contractAssign.do?method=intiInsContractAssign&<%= keys %>">新增分配</a>
<a href="<%= base %>contractHeader.do?method=contractHeaderDetail&contractHeaderVo.contractHeadID=<%= h(f.getConHeaderId()) %>">合同详细</a></p>
<form method="post" action="<%= base %>contractAssign.do">
<input type="hidden" name="method" value="transContractAssign">
<input type="hidden" name="conHeaderId" value="<%= h(f.getConHeaderId()) %>">
<input type="hidden" name="conLineId" value="<%= h(f.getConLineId()) %>">
<input type="hidden" name="itemId" value="<%= h(f.getItemId()) %>">
<input type="hidden" name="inventoryItemFlag" value="<%= h(f.getInventoryItemFlag()) %>">
<input type="hidden" name="pageResultCount" value="<%= f.getPageResultCount() %>">
<table border="1" id="distributions">
<tr><th>删除</th><th>收货组织</th><th>数量</th><th>收货地点</th><th>收货人</th><th>交货日期</th><th>项目ID</th><th>任务ID</th><th>支出类型</th><th>支出日期</th></tr>
<% for (int i = 0; i < rows.size(); i++) { ContractDistributeVo d = (ContractDistributeVo) rows.get(i); boolean old = i > 0 && i <= f.getPageResultCount(); %>
<tr<%= i == 0 ? " style=\"display:none\"" : "" %>><td><% if (old) { %><input type="checkbox" name="conDistributeId" value="<%= h(d.getContractDistributerId()) %>">
<a href="<%= base %>contractAssign.do?method=contractAssignDetail&conDisVo.contractDistributerId=<%= h(d.getContractDistributerId()) %>&<%= keys %>">详细</a><% } %>
<input type="hidden" name="contractDistributerId" value="<%= h(d.getContractDistributerId()) %>">
<input type="hidden" name="projectNum" value="<%= h(d.getProjectNum()) %>">
<input type="hidden" name="expOrgId" value="<%= h(d.getExpOrgId()) %>"></td>
<td><select name="mfgOrganizationId"><%= options(f.getSelectInventoryOrg(), d.getMfgOrganizationId() == null ? "" : String.valueOf(d.getMfgOrganizationId())) %></select></td>
<td><input name="quantity" size="6" value="<%= old ? String.valueOf(d.getQuantity()) : "" %>"></td>
<td><input name="address" value="<%= h(d.getAddress()) %>"></td>
<td><input name="receiveName" size="8" value="<%= h(d.getReceiveName()) %>"></td>
<td><input name="deliveryDate" size="10" value="<%= h(d.getDeliveryDate()) %>"></td>
<td><input name="projectId" size="5" value="<%= h(d.getProjectId()) %>"> <%= h(d.getProjectName()) %></td>
<td><input name="taskId" size="5" value="<%= h(d.getTaskId()) %>"> <%= h(d.getTaskName()) %></td>
<td><input name="expType" size="8" value="<%= h(d.getExpType()) %>"></td>
<td><input name="expDate" size="10" value="<%= h(d.getExpDate()) %>"></td></tr>
<% } %>
</table>
<input type="button" value="添加一行" onclick="addRow()">
<input type="submit" value="保存分配">
<input type="submit" value="删除选中的分配" onclick="this.form.method.value='delContractAssign'">
</form>
</body>
</html>
