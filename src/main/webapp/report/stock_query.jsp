<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="common.jspf" %>
<%
	// Purchase orders (StockQueryAction, type ORDER) or their receipts (RECEIVE), each opening the order's lines.
	final String ctx = request.getContextPath();
	final String type = s(request.getParameter("type")).equals("") ? "ORDER" : request.getParameter("type").toUpperCase();
	String[] result = (String[]) request.getAttribute("_a_headerResult");
%>
<html>
<head><title><%= type.equals("RECEIVE") ? "接收查询" : "订单查询" %></title></head>
<body>
<form method="post" action="<%= ctx %>/report/stockQuery.do">
<input type="hidden" name="type" value="<%= type %>">
<input type="hidden" name="command" value="header">
<%= input(request, "订单ID", "orderId") %><%= input(request, "采购员ID", "agentId") %><%= input(request, "供应商ID", "vendorId") %>
<% if (type.equals("RECEIVE")) { %><%= input(request, "接收号", "receiveId") %><%= input(request, "接收人ID", "dealUserId") %>
<% } else { %><%= input(request, "订单状态", "orderStatus") %><% } %>
<%= input(request, "日期从", "fromDate") %><%= input(request, "日期至", "toDate") %><%= input(request, "起始行", "lineIdx") %>
<button type="submit">查询</button>
</form>
<% if (result != null && !"0".equals(result[0])) { %><p id="error">错误：<%= s(result[1]) %></p><% } %>
<%= table((OAObjectList) request.getAttribute("_a_headerRecordSet"), new Link() { public String html(OAObject r) {
	return "<a href=\"" + ctx + "/report/stockQuery.do?type=" + type + "&command=line&_headerId=" + v(r, "po_header_id")
			+ "&_lineId=&_locationId=\">订单行</a>"; } }) %>
</body>
</html>
