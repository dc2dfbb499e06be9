<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.contract.*,com.obmemex.contract.assign.ContractAssignForm" %>
<%@ include file="../head/contract_options.jspf" %>
<%
	// A new distribution of a contract line.
	ContractAssignForm f = (ContractAssignForm) request.getAttribute("contractAssignForm");
	String base = request.getContextPath() + "/contract/";
%>
<html>
<head><title>新增分配</title></head>
<body>
<h3>合同行 <%= h(f.getConLineId()) %> 新增分配</h3>
<form method="post" action="<%= base %>contractAssign.do">
<input type="hidden" name="method" value="insContractAssign">
<input type="hidden" name="conHeaderId" value="<%= h(f.getConHeaderId()) %>">
<input type="hidden" name="conLineId" value="<%= h(f.getConLineId()) %>">
<input type="hidden" name="itemId" value="<%= h(f.getItemId()) %>">
<input type="hidden" name="conDisVo.conHeaderId" value="<%= h(f.getConHeaderId()) %>">
<input type="hidden" name="address" value="">
<table border="1">
<tr><td>收货组织ID</td><td><input name="conDisVo.mfgOrganizationId"></td><td>数量</td><td><input name="conDisVo.quantity"></td></tr>
<tr><td>收货地点</td><td><input name="conDisVo.address"></td><td>收货人</td><td><input name="conDisVo.receiveName" value="<%= h(f.getHeadReceiveName()) %>"></td></tr>
<tr><td>交货日期</td><td><input name="conDisVo.deliveryDate"></td><td>项目ID</td><td><input name="conDisVo.projectId"></td></tr>
<tr><td>任务ID</td><td><input name="conDisVo.taskId"></td><td>支出类型</td><td><input name="conDisVo.expType"></td></tr>
<tr><td>支出日期</td><td><input name="conDisVo.expDate"></td><td></td><td></td></tr>
</table>
<input type="submit" value="保存">
</form>
<a href="<%= base %>contractAssign.do?method=listContractAssign&conHeaderId=<%= h(f.getConHeaderId()) %>&conLineId=<%= h(f.getConLineId()) %>&itemId=<%= h(f.getItemId()) %>">分配列表</a>
</body>
</html>
