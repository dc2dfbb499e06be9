<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="common.jspf" %>
<%
	// Items (ItemCodingList) by category, organisation code, item code and description; each one opens its
	// change page and its organisation assignment page.
	String ctx = request.getContextPath();
	PrcRecordSet rs = (PrcRecordSet) request.getAttribute("RS");
	String act = ctx + "/submitServ?action_name=com.obmemex.item.";
%>
<html>
<head><title>物料编码维护</title></head>
<body>
<script>function invokeBySubWin() { window.location.reload(); }</script>
<form method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.item.ItemCodingList">
类别 <select name="item_category_id"><%= categoryOptions(request.getParameter("item_category_id")) %></select>
组织 <input type="text" name="q_org_code" value="<%= s(request.getParameter("q_org_code")) %>">
编码 <input type="text" name="q_item_code" value="<%= s(request.getParameter("q_item_code")) %>">
描述 <input type="text" name="q_item_desc" value="<%= s(request.getParameter("q_item_desc")) %>">
起始行 <input type="text" name="lineIdx" value="<%= s(request.getParameter("lineIdx")) %>">
<button type="submit">查询</button>
</form>
<p>共 <span id="count"><%= rs.getOutMessage("p_record_count") %></span> 条</p>
<table border="1">
<tr><th>组织</th><th>编码</th><th>描述</th><th>类别</th><th>单位</th><th>类型</th><th>状态</th><th></th></tr>
<% for (int i = 0; i < rs.size(); i++) { PrcRecord r = rs.getRecord(i);
	String ids = "&inv_org_id=" + v(r, "organization_id") + "&item_id=" + v(r, "inventory_item_id"); %>
<tr><td><%= v(r, "organization_code") %></td><td><%= v(r, "segment1") %></td><td><%= v(r, "description") %></td>
<td><%= v(r, "category_linked_code") %> <%= v(r, "category_linked_desc") %></td><td><%= v(r, "primary_unit_of_measure") %></td>
<td><%= v(r, "item_type") %></td><td><%= v(r, "item_status") %></td>
<td><a href="<%= act %>ItemCodingModify&modify_flag=1&can_update=Y<%= ids %>&item_category_id=<%= v(r, "category_id") %>">修改</a>
<a href="<%= act %>ItemAssign<%= ids %>">分配组织</a></td></tr>
<% } %>
</table>
</body>
</html>
