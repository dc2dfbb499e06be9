<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="../head/contract_options.jspf" %>
<%
	// The result of saving a template or of making its new version.
	String error = (String) request.getAttribute("errorMsg");
%>
<html>
<head><title>合同模板</title></head>
<body>
<p id="result">操作<%= error == null || error.length() == 0 ? "成功" : "失败：" + h(error) %></p>
<a href="<%= request.getContextPath() %>/contract/contractModel.do?targetAction=templetList">合同模板列表</a>
</body>
</html>
