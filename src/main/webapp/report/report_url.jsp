<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="common.jspf" %>
<%
	// The address of the out/return-storage report (ReportUrlAction, type ORS) or of the transfer report (AIC)
	// for the values given.
	String ctx = request.getContextPath();
	String type = s(request.getParameter("type")).equals("") ? "ORS" : request.getParameter("type");
	String url = (String) request.getAttribute("_a_url");
%>
<html>
<head><title><%= type.equalsIgnoreCase("AIC") ? "调拨报表" : "出退库报表" %></title></head>
<body>
<form method="post" action="<%= ctx %>/report/reportUrl.do">
<input type="hidden" name="type" value="<%= type %>">
<%= input(request, "库存组织ID", "invOrgId") %><%= input(request, "子库存", "subInvCode") %>
<%= input(request, "类别从", "fromCategorCode") %><%= input(request, "类别至", "toCategorCode") %><%= input(request, "物料ID", "invItemId") %>
<%= input(request, "日期从", "fromDate") %><%= input(request, "日期至", "toDate") %>
<button type="submit">生成报表</button>
</form>
<% if (url != null && !url.equals("")) { %><p>报表：<a id="url" href="<%= url %>" target="_blank"><%= url %></a></p><% } %>
</body>
</html>
