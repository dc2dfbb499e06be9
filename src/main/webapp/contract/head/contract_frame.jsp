<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%
	// The contract just added: its header page above, the list of its lines below.
	Object id = request.getAttribute("contractHeadID");
	String msg = (String) request.getAttribute("insertHeader");
	String base = request.getContextPath() + "/contract/";
%>
<html>
<head><title>合同</title></head>
<body>
<%= msg == null ? "" : msg %>
<p>合同ID：<span id="contractHeadID"><%= id %></span>
<a href="<%= base %>contractHeader.do?method=contractHeaderDetail&contractHeaderVo.contractHeadID=<%= id %>">合同详细</a>
<a href="<%= base %>contractHeader.do?method=initListContract">合同列表</a></p>
<iframe name="header" width="100%" height="420" src="<%= base %>contractHeader.do?method=headerDetail&contractHeaderVo.contractHeadID=<%= id %>"></iframe>
<iframe name="lines" width="100%" height="300" src="<%= base %>contractLine.do?method=listContractLine&contractLineVo.contractHeaderID=<%= id %>&conHeaderId=<%= id %>"></iframe>
</body>
</html>
