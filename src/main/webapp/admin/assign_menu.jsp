<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.admin.*" %>
<%
	// Menu assignment: choose a user or a responsibility, then assign menus to it.
	UserRole userRole = new UserRole();
	String tree = request.getContextPath() + "/admin/assign_menu_tree_ref.jsp?key_id=&userOrRole=";
%>
<html>
<head><title>菜单分配</title></head>
<body>
<table>
<tr><th>用户</th><th>职责</th></tr>
<tr><td valign="top"><table id="users">
<% for (Iterator it = userRole.getAllUser().iterator(); it.hasNext();) { UserRoleBean b = (UserRoleBean) it.next(); %>
<tr><td><a href="<%= tree %>1&userRoleId=<%= b.getId() %>"><%= b.getDesc() %></a></td></tr>
<% } %>
</table></td>
<td valign="top"><table id="roles">
<% for (Iterator it = userRole.getAllRole().iterator(); it.hasNext();) { UserRoleBean b = (UserRoleBean) it.next(); %>
<tr><td><a href="<%= tree %>2&userRoleId=<%= java.net.URLEncoder.encode(b.getId(), "UTF-8") %>"><%= b.getDesc() %></a></td></tr>
<% } %>
</table></td></tr>
</table>
</body>
</html>
