<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.menu.MenuNavItem" %>
<%
	// A navigator: change or delete it, add a menu under it, assign it to users or responsibilities.
	MenuNavItem rs = (MenuNavItem) request.getAttribute("RS");
	String ctx = request.getContextPath();
	String back = "window.location='" + ctx + "/admin/menu_tree.jsp';";
	String assign = ctx + "/submitServ?action_name=com.obmemex.admin.UserRoleHandler&level_id=2&key_id=" + rs.getNavID();
%>
<html>
<head><title>导航</title></head>
<body>
<form method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.admin.MenuTypeModify">
<input type="hidden" name="level_id" value="2">
<input type="hidden" name="menu_code" value="<%= rs.getNavID() %>">
<input type="hidden" name="js_string" value="<%= back %>">
<table>
<tr><td>编号</td><td><%= rs.getNavID() %></td></tr>
<tr><td>菜单组</td><td><%= rs.getGroupID() %></td></tr>
<tr><td>下级数</td><td><%= request.getAttribute("linked_code") %></td></tr>
<tr><td>名称</td><td><input type="text" name="name" value="<%= rs.getName() %>"></td></tr>
<tr><td>顺序</td><td><input type="text" name="sequence" value="<%= rs.getOrder() == null ? "" : rs.getOrder() %>"></td></tr>
<tr><td>启用</td><td><select name="enabledflag"><option value="Y">是</option><option value="N"<%= rs.getEnabled() ? "" : " selected" %>>否</option></select></td></tr>
</table>
<button type="submit" name="actiontype" value="modify">修改</button>
<button type="submit" name="actiontype" value="delete">删除</button>
</form>
<form method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.admin.MenuTypeModify">
<input type="hidden" name="level_id" value="2">
<input type="hidden" name="menu_code" value="<%= rs.getNavID() %>">
<input type="hidden" name="js_string" value="<%= back %>">
<table>
<tr><td>菜单名称</td><td><input type="text" name="sub_menu_name"></td></tr>
<tr><td>菜单顺序</td><td><input type="text" name="sub_menu_sequence"></td></tr>
<tr><td>链接</td><td><input type="text" name="sub_menu_link"></td></tr>
<tr><td>目标窗口</td><td><input type="text" name="sub_menu_target"></td></tr>
</table>
<button type="submit" name="actiontype" value="add">新增菜单</button>
</form>
<a href="<%= assign %>&userOrRole=1">分配用户</a>
<a href="<%= assign %>&userOrRole=2">分配职责</a>
<a href="<%= ctx %>/admin/menu_tree.jsp">返回</a>
</body>
</html>
