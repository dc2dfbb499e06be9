<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="common.jspf" %>
<%
	// Documents of issues (StorageQueryAction, type OS), returns to the vendor (RS) and transfers within the
	// company (AIC), each opening its lines.
	final String ctx = request.getContextPath();
	final String type = s(request.getParameter("type")).equals("") ? "OS" : request.getParameter("type").toUpperCase();
	String[] result = (String[]) request.getAttribute("_a_headerResult");
%>
<html>
<head><title><%= type.equals("RS") ? "退货查询" : type.equals("AIC") ? "公司内调拨查询" : "出库查询" %></title></head>
<body>
<form method="post" action="<%= ctx %>/report/storageQuery.do">
<input type="hidden" name="type" value="<%= type %>">
<input type="hidden" name="command" value="header">
<%= input(request, "单据号", "_p_headerId") %><%= input(request, "库存组织ID", "invOrgId") %>
<% if (type.equals("AIC")) { %><%= input(request, "调出子库存", "fromSubInvCode") %><%= input(request, "调入子库存", "toSubInvCode") %><%= input(request, "审批人ID", "approveUserId") %>
<% } else { %><%= input(request, "子库存", "subInvCode") %><%= input(request, "货位ID", "locatorCode") %><% } %>
<%= input(request, "经办人ID", "dealUserId") %><%= input(request, "日期从", "fromDate") %><%= input(request, "日期至", "toDate") %><%= input(request, "起始行", "lineIdx") %>
<button type="submit">查询</button>
</form>
<% if (result != null && !"0".equals(result[0])) { %><p id="error">错误：<%= s(result[1]) %></p><% } %>
<%= table((OAObjectList) request.getAttribute("_a_headerRecordSet"), new Link() { public String html(OAObject r) {
	return "<a href=\"" + ctx + "/report/storageQuery.do?type=" + type + "&command=line&_p_headerId=" + v(r, "header_id")
			+ "&_p_invOrgId=" + v(r, "organization_id") + "\">明细</a>"; } }) %>
</body>
</html>
