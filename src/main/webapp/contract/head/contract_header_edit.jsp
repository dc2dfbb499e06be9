<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.contract.ContractHeaderVo,com.obmemex.contract.head.ContractHeaderForm" %>
<%@ include file="contract_options.jspf" %>
<%
	// Contract header: its fields, saved by updateContractHeader.
	ContractHeaderForm f = (ContractHeaderForm) request.getAttribute("contractHeaderForm");
	ContractHeaderVo vo = f.getContractHeaderVo();
	Object msg = request.getAttribute("contractDetailMsg");
%>
<html>
<head><title>合同头</title></head>
<body>
<%= msg == null ? "" : msg %>
<h3>合同头 <%= h(vo.getContractNum()) %>（<%= h(vo.getArchiverStatusDesc()) %>）</h3>
<form method="post" action="<%= request.getContextPath() %>/contract/contractHeader.do" target="_top">
<input type="hidden" name="method" value="updateContractHeader">
<input type="hidden" name="contractHeaderVo.contractHeadID" value="<%= vo.getContractHeadID() %>">
<input type="hidden" name="contractHeaderVo.archiverStatus" value="<%= h(vo.getArchiverStatus()) %>">
<input type="hidden" name="contractHeaderVo.status" value="<%= h(vo.getStatus()) %>">
<input type="hidden" name="contractHeaderVo.filePath" value="<%= h(vo.getFilePath()) %>">
<input type="hidden" name="contractHeaderVo.createdBy" value="<%= h(vo.getCreatedBy()) %>">
<%@ include file="contract_header_fields.jspf" %>
<input type="submit" value="保存修改">
</form>
<a href="<%= request.getContextPath() %>/contract/contractHeader.do?method=contractHeaderDetail&contractHeaderVo.contractHeadID=<%= vo.getContractHeadID() %>" target="_top">合同详细</a>
</body>
</html>
