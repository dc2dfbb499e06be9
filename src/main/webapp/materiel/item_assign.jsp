<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="common.jspf" %>
<%
	// The inventory organisations of one item (ItemAssign): those without it can be ticked and assigned
	// (ItemAssignSave).
	String ctx = request.getContextPath();
	PrcRecordSet rs = (PrcRecordSet) request.getAttribute("RS");
	String item = s(request.getParameter("item_id"));
%>
<html>
<head><title>物料分配</title></head>
<body>
<form method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.item.ItemAssign">
<input type="hidden" name="inv_org_id" value="<%= s(request.getParameter("inv_org_id")) %>">
<input type="hidden" name="item_id" value="<%= item %>">
组织编码 <input type="text" name="q_inv_org_code" value="<%= s(request.getParameter("q_inv_org_code")) %>">
<button type="submit">查询</button>
</form>
<p id="message"><%= rs.getOutMessage("x_msg") %></p>
<form method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.item.ItemAssignSave">
<input type="hidden" name="item_id" value="<%= item %>">
<table border="1">
<tr><th></th><th>组织编码</th><th>组织名称</th><th>已分配</th></tr>
<% for (int i = 0; i < rs.size(); i++) { PrcRecord r = rs.getRecord(i); %>
<tr><td><% if (!"Y".equals(v(r, "assigned_flag"))) { %><input type="checkbox" name="org_id" value="<%= v(r, "organization_id") %>"><% } %></td>
<td><%= v(r, "organization_code") %></td><td><%= v(r, "organization_name") %></td><td><%= v(r, "assigned_flag") %></td></tr>
<% } %>
</table>
<button type="submit">分配</button>
</form>
</body>
</html>
