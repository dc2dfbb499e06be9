<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="common.jspf" %>
<%
	// Items of a category (ItemQuery), by item code and description.
	String ctx = request.getContextPath();
	PrcRecordSet rs = (PrcRecordSet) request.getAttribute("RS");
%>
<html>
<head><title>物料查询</title></head>
<body>
<form method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.item.ItemQuery">
类别 <select name="item_cate_id"><%= categoryOptions(request.getParameter("item_cate_id")) %></select>
编码 <input type="text" name="q_item_code" value="<%= s(request.getParameter("q_item_code")) %>">
描述 <input type="text" name="q_item_desc" value="<%= s(request.getParameter("q_item_desc")) %>">
起始行 <input type="text" name="lineIdx" value="<%= s(request.getParameter("lineIdx")) %>">
<button type="submit">查询</button>
</form>
<p>共 <span id="count"><%= rs.getOutMessage("p_record_count") %></span> 条</p>
<table border="1">
<tr><th>组织</th><th>编码</th><th>描述</th><th>类别</th><th>单位</th><th>状态</th></tr>
<% for (int i = 0; i < rs.size(); i++) { PrcRecord r = rs.getRecord(i); %>
<tr><td><%= v(r, "organization_code") %></td><td><%= v(r, "segment1") %></td><td><%= v(r, "description") %></td>
<td><%= v(r, "category_linked_code") %> <%= v(r, "category_linked_desc") %></td><td><%= v(r, "primary_unit_of_measure") %></td><td><%= v(r, "item_status") %></td></tr>
<% } %>
</table>
</body>
</html>
