<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="common.jspf" %>
<%
	// Serial-number documents of phones (MobileQueryAction): out of storage (type OUT), back to storage (IN) and
	// back to the vendor (RET).
	String ctx = request.getContextPath();
	String type = s(request.getParameter("type")).equals("") ? "OUT" : request.getParameter("type").toUpperCase();
	String[] result = (String[]) request.getAttribute("_a_result");
%>
<html>
<head><title><%= type.equals("IN") ? "手机回库查询" : type.equals("RET") ? "手机退供应商查询" : "手机出库查询" %></title></head>
<body>
<form method="post" action="<%= ctx %>/report/mobileQuery.do">
<input type="hidden" name="type" value="<%= type %>">
<%= input(request, "库存组织ID", "invOrgId") %><%= input(request, "子库存", "subInvCode") %><%= input(request, "货位", "locatorCode") %>
<%= input(request, "经办人员ID", "dealUserId") %><%= input(request, "物料ID", "invItemId") %>
<%= input(request, "日期从", "fromDate") %><%= input(request, "日期至", "toDate") %><%= input(request, "起始行", "lineIdx") %>
<button type="submit" name="command" value="showlist">查询</button>
</form>
<% if (result != null && !"0".equals(result[0])) { %><p id="error">错误：<%= s(result[1]) %></p><% } %>
<%= table((OAObjectList) request.getAttribute("_a_recordSet"), null) %>
</body>
</html>
