<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="common.jspf" %>
<%
	// On-hand quantities (InvItemQueryAction, type onhand): the query form and, after command invQuery, the
	// items by organisation, sub-inventory and locator, each opening its lots or serial numbers.
	final String ctx = request.getContextPath();
	OAObjectList list = (OAObjectList) request.getAttribute("_list");
%>
<html>
<head><title>现有量查询</title></head>
<body>
<form method="post" action="<%= ctx %>/report/invItemQuery.do">
<input type="hidden" name="type" value="onhand">
<input type="hidden" name="command" value="invQuery">
<%= input(request, "库存组织ID", "invOrgID") %><%= input(request, "子库存", "subInvName") %><%= input(request, "货位ID", "locatorId") %>
<%= input(request, "物料编码", "invItem") %><%= input(request, "物料名称", "invItemName") %>
<%= input(request, "类别从", "fromItemCategoriseCode") %><input type="hidden" name="fromItemCategorise" value="<%= s(request.getParameter("fromItemCategorise")) %>">
<%= input(request, "类别至", "toItemCategoriseCode") %><input type="hidden" name="toItemCategorise" value="<%= s(request.getParameter("toItemCategorise")) %>">
<%= input(request, "起始行", "lineIdx") %>
<button type="submit">查询</button>
</form>
<%= table(list, new Link() { public String html(OAObject r) {
	return "<a href=\"" + ctx + "/report/invItemQuery.do?type=onhand&command=showItem&_pOrgId=" + v(r, "organization_id") + "&_pSubInvName="
			+ v(r, "subinventory_code") + "&_pLoactorId=" + v(r, "locator_id") + "&_pInvItemId=" + v(r, "inventory_item_id")
			+ "&_pInvItemCode=" + v(r, "segment1") + "\">批次/序列号</a>"; } }) %>
</body>
</html>
