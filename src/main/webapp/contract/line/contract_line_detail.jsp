<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.contract.*,com.obmemex.contract.line.ContractLineForm" %>
<%@ include file="../head/contract_options.jspf" %>
<%
	// A contract line: its fields (save the line), and its distributions to receiving organisations (the rows shown
	// plus two empty rows for new ones; save, delete).
	ContractLineForm f = (ContractLineForm) request.getAttribute("contractLineForm");
	ContractLineVo l = f.getContractLineVo();
	ContractHeaderVo head = f.getContractHeaderVo();
	String base = request.getContextPath() + "/contract/";
	String[] messages = {"insConLine", "updateConLine", "transLineAssign", "delConDistribute"};
	List rows = new ArrayList(f.getAssignList() == null ? Collections.EMPTY_LIST : f.getAssignList());
	rows.add(new ContractDistributeVo());
	rows.add(new ContractDistributeVo());
%>
<html>
<head><title>合同行</title></head>
<body>
<% for (int i = 0; i < messages.length; i++) { Object m = request.getAttribute(messages[i]); %><%= m == null ? "" : m %><% } %>
<h3>合同 <%= h(head.getContractNum()) %> 第 <%= l.getLineNum() %> 行</h3>
<form method="post" action="<%= base %>contractLine.do">
<input type="hidden" name="method" value="updateContractLine">
<input type="hidden" name="contractLineVo.contractLineID" value="<%= h(l.getContractLineID()) %>">
<input type="hidden" name="conLineId" value="<%= h(f.getConLineId()) %>">
<input type="hidden" name="conHeaderId" value="<%= h(f.getConHeaderId()) %>">
<input type="hidden" name="itemId" value="<%= h(f.getItemId()) %>">
<input type="hidden" name="inventoryItemFlag" value="<%= h(f.getInventoryItemFlag()) %>">
<input type="hidden" name="pageResultCount" value="<%= f.getPageResultCount() %>">
<%@ include file="contract_line_fields.jspf" %>
<input type="submit" value="保存合同行">
<h4>分配</h4>
<table border="1" id="distributions">
<tr><th>删除</th><th>收货组织</th><th>数量</th><th>收货地点</th><th>收货人</th><th>交货日期</th><th>项目ID</th><th>任务ID</th><th>支出类型</th><th>支出日期</th></tr>
<% for (int i = 0; i < rows.size(); i++) { ContractDistributeVo d = (ContractDistributeVo) rows.get(i); boolean old = i < f.getPageResultCount(); %>
<tr><td><% if (old) { %><input type="checkbox" name="conDistributeId" value="<%= h(d.getContractDistributerId()) %>"><% } %>
<input type="hidden" name="contractDistributerId" value="<%= d.getContractDistributerId() == null ? "" : h(d.getContractDistributerId()) %>">
<input type="hidden" name="projectNum" value="<%= h(d.getProjectNum()) %>"><input type="hidden" name="taskNum" value="<%= h(d.getTaskNum()) %>">
<input type="hidden" name="expOrgId" value="<%= d.getExpOrgId() == null ? "" : h(d.getExpOrgId()) %>">
<input type="hidden" name="paExpendOrgFlag" value="<%= h(d.getPaExpendOrgFlag()) %>"><input type="hidden" name="destinationTypeCode" value="<%= h(d.getDestinationTypeCode()) %>"></td>
<td><select name="mfgOrganizationId"><%= options(f.getSelectInventoryOrg(), d.getMfgOrganizationId() == null ? "" : String.valueOf(d.getMfgOrganizationId())) %></select></td>
<td><input name="quantity" size="6" value="<%= old ? String.valueOf(d.getQuantity()) : "" %>"></td>
<td><input name="address" value="<%= h(d.getAddress()) %>"></td>
<td><input name="receiveName" size="8" value="<%= h(d.getReceiveName()) %>"></td>
<td><input name="deliveryDate" size="10" value="<%= h(d.getDeliveryDate()) %>"></td>
<td><input name="projectId" size="5" value="<%= d.getProjectId() == null ? "" : h(d.getProjectId()) %>"> <%= h(d.getProjectName()) %></td>
<td><input name="taskId" size="5" value="<%= d.getTaskId() == null ? "" : h(d.getTaskId()) %>"> <%= h(d.getTaskName()) %></td>
<td><input name="expType" size="8" value="<%= h(d.getExpType()) %>"></td>
<td><input name="expDate" size="10" value="<%= h(d.getExpDate()) %>"></td></tr>
<% } %>
</table>
<input type="submit" value="保存分配" onclick="this.form.method.value='transLineAssign'">
<input type="submit" value="删除选中的分配" onclick="this.form.method.value='delContractAssign'">
</form>
<a href="<%= base %>contractHeader.do?method=contractHeaderDetail&contractHeaderVo.contractHeadID=<%= h(f.getConHeaderId()) %>">合同详细</a>
</body>
</html>
