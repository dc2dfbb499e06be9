<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="common.jspf" %>
<%
	// The lines of one purchase order with their ordered and received quantities (StockQueryAction, command line).
	String ctx = request.getContextPath();
	String type = s(request.getParameter("type"));
	String[] result = (String[]) request.getAttribute("_a_lineResult");
%>
<html>
<head><title>订单行</title></head>
<body>
<% if (result != null && !"0".equals(result[0])) { %><p id="error">错误：<%= s(result[1]) %></p><% } %>
<%= table((OAObjectList) request.getAttribute("_a_lineRecordSet"), null) %>
<a href="<%= ctx %>/report/stockQuery.do?type=<%= type %>">返回</a>
</body>
</html>
