<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.tree.*" %>
<%
	// The whole menu (every group, navigator and menu); each node opens its edit page.
	List nodes = new MenuTree().getTreeList(MenuTree.ROOT_PARENT_ID, true);
	String detail = request.getContextPath() + "/submitServ?action_name=com.obmemex.admin.MenuTypeDetail";
%>
<html>
<head><title>菜单维护</title></head>
<body>
<a href="<%= detail %>&level_id=0">新增菜单组</a>
<ul id="menu_tree">
<% for (Iterator g = nodes.iterator(); g.hasNext();) {
	MenuTreeBean group = (MenuTreeBean) g.next();
	if (group.getId().equals(MenuTree.ROOT_PARENT_ID) || !group.getUpperId().equals(MenuTree.ROOT_PARENT_ID)) continue; %>
<li><a href="<%= detail %>&level_id=1&groupid=<%= group.getCode() %>&linked_code=<%= group.getLinkedCode() %>"><%= group.getName() %></a><ul>
<% for (Iterator n = nodes.iterator(); n.hasNext();) {
	MenuTreeBean nav = (MenuTreeBean) n.next();
	if (!nav.getUpperId().equals(group.getId())) continue; %>
<li><a href="<%= detail %>&level_id=2&navid=<%= nav.getCode() %>&linked_code=<%= nav.getLinkedCode() %>"><%= nav.getName() %></a><ul>
<% for (Iterator m = nodes.iterator(); m.hasNext();) {
	MenuTreeBean menu = (MenuTreeBean) m.next();
	if (!menu.getUpperId().equals(nav.getId())) continue; %>
<li><a href="<%= detail %>&level_id=3&menuid=<%= menu.getCode() %>"><%= menu.getName() %></a></li>
<% } %>
</ul></li>
<% } %>
</ul></li>
<% } %>
</ul>
</body>
</html>
