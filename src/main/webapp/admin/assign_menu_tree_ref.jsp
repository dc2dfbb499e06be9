<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.tree.*" %>
<%
	// The whole menu with what the user (userOrRole 1) or responsibility (2) userRoleId has; each group (level 1),
	// navigator (2) and menu (3) can be assigned to it or taken from it. key_id (level_id): the node changed last.
	String ctx = request.getContextPath();
	String userOrRole = request.getParameter("userOrRole");
	String userRoleId = request.getParameter("userRoleId");
	String keyId = request.getParameter("key_id") + ":" + request.getParameter("level_id");
	List nodes = new MenuTree().getTreeList(MenuTree.ROOT_PARENT_ID, true);
	Set has = new HashSet();
	for (Iterator it = new MenuTree().getTreeList(MenuTree.ROOT_PARENT_ID, userOrRole, userRoleId).iterator(); it.hasNext();) {
		has.add(((MenuTreeBean) it.next()).getId());
	}
	String act = ctx + "/submitServ?action_name=com.obmemex.admin.MenuAssignHandler&userOrRole=" + userOrRole
			+ "&user_id=" + java.net.URLEncoder.encode(userRoleId, "UTF-8");
%>
<%!
	String node(MenuTreeBean n, int level, Set has, String act, String keyId) {
		return "<span" + ((n.getCode() + ":" + level).equals(keyId) ? " id=\"changed\"" : "") + ">" + n.getName()
				+ (has.contains(n.getId()) ? " [已分配]" : "") + "</span> <a href=\"" + act + "&level_id=" + level + "&key_id="
				+ n.getCode() + "&actiontype=1\">分配</a> <a href=\"" + act + "&level_id=" + level + "&key_id=" + n.getCode()
				+ "&actiontype=2\">取消</a>";
	}
%>
<html>
<head><title>菜单分配</title></head>
<body>
<div><%= "2".equals(userOrRole) ? "职责" : "用户" %>：<%= userRoleId %></div>
<ul id="menu_tree">
<% for (Iterator g = nodes.iterator(); g.hasNext();) {
	MenuTreeBean group = (MenuTreeBean) g.next();
	if (group.getId().equals(MenuTree.ROOT_PARENT_ID) || !group.getUpperId().equals(MenuTree.ROOT_PARENT_ID)) continue; %>
<li><%= node(group, 1, has, act, keyId) %><ul>
<% for (Iterator n = nodes.iterator(); n.hasNext();) {
	MenuTreeBean nav = (MenuTreeBean) n.next();
	if (!nav.getUpperId().equals(group.getId())) continue; %>
<li><%= node(nav, 2, has, act, keyId) %><ul>
<% for (Iterator m = nodes.iterator(); m.hasNext();) {
	MenuTreeBean menu = (MenuTreeBean) m.next();
	if (!menu.getUpperId().equals(nav.getId())) continue; %>
<li><%= node(menu, 3, has, act, keyId) %></li>
<% } %>
</ul></li>
<% } %>
</ul></li>
<% } %>
</ul>
<a href="<%= ctx %>/admin/assign_menu.jsp">返回</a>
</body>
</html>
