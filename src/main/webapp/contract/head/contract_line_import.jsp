<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.contract.head.ContractHeaderForm,com.obmemex.pub.*" %>
<%@ include file="contract_options.jspf" %>
<%
	// Import contract lines from an Excel sheet (columns: line number, site, item number, manufacturer, part number,
	// description, attribute, unit, quantity, list price, price, organisation, need-by date, deliver-to, project,
	// task, line type, expenditure type, expenditure organisation, expenditure date); the rows that failed, and the
	// coding of the items that have no number yet.
	ContractHeaderForm f = (ContractHeaderForm) request.getAttribute("contractHeaderForm");
	Long id = f.getContractHeaderVo().getContractHeadID();
	Object msg = request.getAttribute("errerMsg");
	Object requestId = request.getAttribute("importRequestId");
	PrcRecordSet err = "2".equals(request.getAttribute("retcode")) ? (PrcRecordSet) session.getAttribute("errRecordSet") : null;
%>
<html>
<head><title>导入合同行</title></head>
<body>
<%= msg == null ? "" : msg %>
<h3>从Excel导入合同行</h3>
<form method="post" enctype="multipart/form-data" action="<%= request.getContextPath() %>/contract/contractHeader.do">
<input type="hidden" name="method" value="importLineFromExcel">
<input type="hidden" name="contractHeaderVo.contractHeadID" value="<%= id %>">
Excel文件<input type="file" name="contractLineFile">
<input type="submit" value="导入">
</form>
<% if (err != null) { %>
<p>未能导入的行（导入请求 <span id="importRequestId"><%= h(requestId) %></span>）：</p>
<table border="1" id="errors">
<tr><th>行号</th><th>物料编码</th><th>物料描述</th><th>单位</th><th>数量</th><th>单价</th><th>状态</th><th>错误</th></tr>
<% for (int i = 0; i < err.size(); i++) { PrcRecord r = err.getRecord(i); %>
<tr><% for (int j = 0; j < r.getFieldCount(); j++) { %><td><%= h(r.getValue(j)) %></td><% } %></tr>
<% } %>
</table>
<a href="<%= request.getContextPath() %>/submitServ?action_name=com.obmemex.contract.head.ItemRequest&contractHeaderID=<%= id %>&importRequestId=<%= h(requestId) %>">为未编码的物料编码并导入</a>
<% } %>
<p><a href="<%= request.getContextPath() %>/contract/contractHeader.do?method=contractHeaderDetail&contractHeaderVo.contractHeadID=<%= id %>">合同详细</a></p>
</body>
</html>
