<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.menu.MenuToolButton" %>
<%
	// A menu group: change or delete it, add a navigator under it, assign it to users or responsibilities.
	MenuToolButton rs = (MenuToolButton) request.getAttribute("RS");
	String ctx = request.getContextPath();
	String back = "window.location='" + ctx + "/admin/menu_tree.jsp';";
	String assign = ctx + "/submitServ?action_name=com.obmemex.admin.UserRoleHandler&level_id=1&key_id=" + rs.getID();
%>
<html>
<head><title>菜单组</title></head>
<body>
<form method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.admin.MenuTypeModify">
<input type="hidden" name="level_id" value="1">
<input type="hidden" name="menu_code" value="<%= rs.getID() %>">
<input type="hidden" name="js_string" value="<%= back %>">
<table>
<tr><td>编号</td><td><%= rs.getID() %></td></tr>
<tr><td>下级数</td><td><%= request.getAttribute("linked_code") %></td></tr>
<tr><td>名称</td><td><input type="text" name="name" value="<%= rs.getName() %>"></td></tr>
<tr><td>顺序</td><td><input type="text" name="sequence" value="<%= rs.getOrder() == null ? "" : rs.getOrder() %>"></td></tr>
<tr><td>启用</td><td><select name="enabledflag"><option value="Y">是</option><option value="N"<%= rs.getEnabled() ? "" : " selected" %>>否</option></select></td></tr>
<tr><td>图片</td><td><input type="text" name="stdimgfile" value="<%= rs.getStdImgFile() == null ? "" : rs.getStdImgFile() %>"></td></tr>
<tr><td>悬停图片</td><td><input type="text" name="ovrimgfile" value="<%= rs.getOvrImgFile() == null ? "" : rs.getOvrImgFile() %>"></td></tr>
<tr><td>默认页面</td><td><input type="text" name="defaultpage" value="<%= rs.getDefaultPage() == null ? "" : rs.getDefaultPage() %>"></td></tr>
</table>
<button type="submit" name="actiontype" value="modify">修改</button>
<button type="submit" name="actiontype" value="delete">删除</button>
</form>
<form method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.admin.MenuTypeModify">
<input type="hidden" name="level_id" value="1">
<input type="hidden" name="menu_code" value="<%= rs.getID() %>">
<input type="hidden" name="js_string" value="<%= back %>">
<table>
<tr><td>下级名称</td><td><input type="text" name="sub_menu_name"></td></tr>
<tr><td>下级顺序</td><td><input type="text" name="sub_menu_sequence"></td></tr>
<tr><td>下级启用</td><td><select name="subenabledflag"><option value="Y">是</option><option value="N">否</option></select></td></tr>
</table>
<button type="submit" name="actiontype" value="add">新增下级</button>
</form>
<a href="<%= assign %>&userOrRole=1">分配用户</a>
<a href="<%= assign %>&userOrRole=2">分配职责</a>
<a href="<%= ctx %>/admin/menu_tree.jsp">返回</a>
</body>
</html>
