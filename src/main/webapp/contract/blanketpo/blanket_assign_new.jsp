<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.contract.*,com.obmemex.contract.blanketpo.BlanketPoAssignForm" %>
<%@ include file="../head/contract_options.jspf" %>
<%
	// New distributions of a blanket line, the receiving organisation chosen from the user's organisations (rows left
	// without a quantity are not saved); and the button that makes the order of the request. From listTotalAssign, the line's
	// distributions are listed above them.
	BlanketPoAssignForm f = (BlanketPoAssignForm) request.getAttribute("blanketPoAssignForm");
	String base = request.getContextPath() + "/contract/";
	Object msg = request.getAttribute("genOrder");
%>
<html>
<head><title>新增协议行分配</title>
<script>
function quit(done) { }
</script>
</head>
<body>
<%= msg == null ? "" : msg %>
<h3>协议行 <%= h(f.getConLineId()) %> 新增分配</h3>
<% if (f.getPageResultCount() > 0) { %>
<table border="1" id="assigned">
<tr><th>收货组织</th><th>收货地点</th><th>数量</th><th>单价</th><th>交货日期</th><th>收货人</th></tr>
<% for (Iterator it = f.getResultList().iterator(); it.hasNext();) { ContractDistributeVo d = (ContractDistributeVo) it.next(); %>
<tr><td><%= h(d.getMfgOrgName()) %></td><td><%= h(d.getAddress()) %></td><td><%= h(d.getStrQuantity()) %></td><td><%= h(d.getPrice()) %></td>
<td><%= h(d.getDeliveryDate()) %></td><td><%= h(d.getReceiveName()) %></td></tr>
<% } %>
</table>
<% } %>
<form method="post" action="<%= base %>blanketPoAssign.do">
<input type="hidden" name="method" value="transBlanketPoAssign">
<input type="hidden" name="blanketPoLineVo.contractLineID" value="<%= h(f.getConLineId()) %>">
<input type="hidden" name="conLineId" value="<%= h(f.getConLineId()) %>">
<input type="hidden" name="itemId" value="<%= h(f.getItemId()) %>">
<input type="hidden" name="importRequestId" value="<%= h(f.getImportRequestId()) %>">
<input type="hidden" name="pageResultCount" value="0">
<table border="1" id="releases">
<tr><th>收货组织</th><th>收货地点</th><th>数量</th><th>收货人</th><th>交货日期</th><th>项目</th><th>任务ID</th><th>支出类型</th><th>支出日期</th></tr>
<% for (int i = 0; i < 2; i++) { %>
<tr><td><input type="hidden" name="contractDistributerId" value=""><input type="hidden" name="projectNum" value=""><input type="hidden" name="expOrgId" value="">
<select name="mfgOrganizationId"><%= options(f.getSelectInventoryOrg(), "") %></select></td>
<td><input name="siteNumber"></td><td><input name="quantity" size="6"></td><td><input name="receiveName" size="8" value="<%= h(f.getHeadReceiveName()) %>"></td>
<td><input name="deliveryDate" size="10"></td><td><select name="projectId"><%= options(f.getSelectPaProject(), "") %></select></td>
<td><input name="taskId" size="5"></td><td><input name="expType" size="8"></td><td><input name="expDate" size="10"></td></tr>
<% } %>
</table>
<input type="submit" value="保存分配">
<input type="submit" value="生成订单" onclick="this.form.method.value='genOrder'">
</form>
<a href="<%= base %>blanketPoAssign.do?method=detailBlanketPoLine&blanketPoLineVo.contractLineID=<%= h(f.getConLineId()) %>&itemId=<%= h(f.getItemId()) %>">协议行分配</a>
</body>
</html>
