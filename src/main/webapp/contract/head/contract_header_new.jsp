<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,org.apache.struts.util.LabelValueBean,com.obmemex.contract.ContractHeaderVo,com.obmemex.contract.head.ContractHeaderForm" %>
<%@ include file="contract_options.jspf" %>
<%
	// New contract header: the header fields; save, or save and go on adding.
	ContractHeaderForm f = (ContractHeaderForm) request.getAttribute("contractHeaderForm");
	ContractHeaderVo vo = f.getContractHeaderVo();
	String msg = (String) request.getAttribute("insertHeader");
%>
<html>
<head><title>新增合同</title></head>
<body>
<%= msg == null ? "" : msg %>
<h3>新增合同</h3>
<form method="post" action="<%= request.getContextPath() %>/contract/contractHeader.do">
<input type="hidden" name="method" value="insContractHeader">
<%@ include file="contract_header_fields.jspf" %>
<input type="submit" value="保存">
<input type="submit" value="保存并继续新增" onclick="this.form.goOnInsert.value='true'">
<input type="hidden" name="goOnInsert" value="false">
</form>
<a href="<%= request.getContextPath() %>/contract/contractHeader.do?method=initListContract">合同列表</a>
</body>
</html>
