<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.contract.ContractLineVo,com.obmemex.contract.line.ContractLineForm" %>
<%@ include file="../head/contract_options.jspf" %>
<%
	// New contract line: its fields; save, or save and go on adding.
	ContractLineForm f = (ContractLineForm) request.getAttribute("contractLineForm");
	ContractLineVo l = f.getContractLineVo();
	Object msg = request.getAttribute("insConLine");
	String base = request.getContextPath() + "/contract/";
%>
<html>
<head><title>新增合同行</title></head>
<body>
<%= msg == null ? "" : msg %>
<h3>新增合同行</h3>
<form method="post" action="<%= base %>contractLine.do">
<input type="hidden" name="method" value="insContractLine">
<input type="hidden" name="conHeaderId" value="<%= h(l.getContractHeaderID()) %>">
<input type="hidden" name="goOnInsert" value="false">
<%@ include file="contract_line_fields.jspf" %>
<input type="submit" value="保存">
<input type="submit" value="保存并继续新增" onclick="this.form.goOnInsert.value='true'">
</form>
<a href="<%= base %>contractHeader.do?method=contractHeaderDetail&contractHeaderVo.contractHeadID=<%= h(l.getContractHeaderID()) %>">合同详细</a>
<a href="<%= base %>contractLine.do?method=listContractLine&contractLineVo.contractHeaderID=<%= h(l.getContractHeaderID()) %>&conHeaderId=<%= h(l.getContractHeaderID()) %>">合同行列表</a>
</body>
</html>
