<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.menu.MenuItem" %>
<%
	// A menu: change or delete it (rscount: how many user and responsibility assignments it has), assign it.
	MenuItem rs = (MenuItem) request.getAttribute("RS");
	String ctx = request.getContextPath();
	String back = "window.location='" + ctx + "/admin/menu_tree.jsp';";
	String assign = ctx + "/submitServ?action_name=com.obmemex.admin.UserRoleHandler&level_id=3&key_id=" + rs.getMenuID();
%>
<html>
<head><title>菜单</title></head>
<body>
<form method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.admin.MenuTypeModify">
<input type="hidden" name="level_id" value="3">
<input type="hidden" name="menu_code" value="<%= rs.getMenuID() %>">
<input type="hidden" name="js_string" value="<%= back %>">
<table>
<tr><td>编号</td><td><%= rs.getMenuID() %></td></tr>
<tr><td>导航</td><td><%= rs.getNavID() %></td></tr>
<tr><td>分配数</td><td id="rscount"><%= request.getParameter("rscount") %></td></tr>
<tr><td>名称</td><td><input type="text" name="name" value="<%= rs.getName() %>"></td></tr>
<tr><td>顺序</td><td><input type="text" name="sequence" value="<%= rs.getOrder() == null ? "" : rs.getOrder() %>"></td></tr>
<tr><td>链接</td><td><input type="text" name="link" value="<%= rs.getLink() == null ? "" : rs.getLink() %>"></td></tr>
<tr><td>目标窗口</td><td><input type="text" name="target" value="<%= rs.getTarget() == null ? "" : rs.getTarget() %>"></td></tr>
</table>
<button type="submit" name="actiontype" value="modify">修改</button>
<button type="submit" name="actiontype" value="delete">删除(连同其分配)</button>
</form>
<a href="<%= assign %>&userOrRole=1">分配用户</a>
<a href="<%= assign %>&userOrRole=2">分配职责</a>
<a href="<%= ctx %>/admin/menu_tree.jsp">返回</a>
</body>
</html>
