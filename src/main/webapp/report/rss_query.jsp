<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="common.jspf" %>
<%
	// Receipts, issues and stock of a period (InvItemQueryAction, type rss): the query form and, after command
	// invQuery, each item's opening, movements and closing quantity, each movement opening its transactions.
	final String ctx = request.getContextPath();
	final String dates = "&fromDate=" + s(request.getParameter("fromDate")) + "&toDate=" + s(request.getParameter("toDate"));
	OAObjectList list = (OAObjectList) request.getAttribute("_list");
%>
<html>
<head><title>收发存查询</title></head>
<body>
<form method="post" action="<%= ctx %>/report/invItemQuery.do">
<input type="hidden" name="type" value="rss">
<input type="hidden" name="command" value="invQuery">
<%= input(request, "库存组织ID", "invOrgID") %><%= input(request, "子库存", "subInvName") %><%= input(request, "货位ID", "locatorId") %>
<%= input(request, "物料编码", "invItem") %>
<%= input(request, "类别从", "fromItemCategoriseCode") %><input type="hidden" name="fromItemCategorise" value="<%= s(request.getParameter("fromItemCategorise")) %>">
<%= input(request, "类别至", "toItemCategoriseCode") %><input type="hidden" name="toItemCategorise" value="<%= s(request.getParameter("toItemCategorise")) %>">
<%= input(request, "日期从(YYYY-MM-DD)", "fromDate") %><%= input(request, "日期至", "toDate") %><%= input(request, "起始行", "lineIdx") %>
<button type="submit">查询</button>
</form>
<%= table(list, new Link() { public String html(OAObject r) {
	String a = ctx + "/report/invItemQuery.do?type=rss&command=showItem&_pOrgId=" + v(r, "organization_id") + "&_pSubInvName="
			+ v(r, "subinventory_code") + "&_pInvItemId=" + v(r, "inventory_item_id") + "&_pInvItemCode=" + v(r, "segment1") + dates + "&_pItemType=";
	StringBuffer b = new StringBuffer();
	String[] kinds = { "INR", "采购接收", "INZ", "杂项接收", "IND", "调入", "OUTZ", "杂项发放", "OUTR", "退货", "OUTD", "调出" };
	for (int k = 0; k < kinds.length; k += 2) b.append("<a href=\"").append(a).append(kinds[k]).append("\">").append(kinds[k + 1]).append("</a> ");
	return b.toString(); } }) %>
</body>
</html>
