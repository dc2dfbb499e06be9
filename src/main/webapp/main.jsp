<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.oa.security.Profile,com.obmemex.tree.*,com.obmemex.sql.SQLRecordSet" %>
<%
	// The main page: who is signed in, and the menu of the user and of the responsibility.
	Profile profile = (Profile) session.getAttribute("Profile");
	if (profile == null) {
		response.sendRedirect(request.getContextPath() + "/login.jsp");
		return;
	}
	List nodes = new ArrayList();
	Set ids = new HashSet();
	List[] trees = { new MenuTree().getTreeList(MenuTree.ROOT_PARENT_ID, "2", profile.getRespKey()),
			new MenuTree().getTreeList(MenuTree.ROOT_PARENT_ID, "1", profile.getUserID()) };
	for (int t = 0; t < trees.length; t++) {
		for (Iterator it = trees[t].iterator(); it.hasNext();) {
			MenuTreeBean node = (MenuTreeBean) it.next();
			if (!node.getId().equals(MenuTree.ROOT_PARENT_ID) && ids.add(node.getId())) {
				nodes.add(node);
			}
		}
	}
	Map links = new HashMap();
	SQLRecordSet rs = new SQLRecordSet();
	try {
		rs.execQuery("select menuid, link, target from qmenu_navigator_menu");
		while (rs.next()) {
			links.put(rs.getString("menuid"), new String[] { rs.getString("link"), rs.getString("target") });
		}
	} finally {
		rs.close();
	}
%>
<html>
<head><title>主页</title></head>
<body>
<div id="profile">
用户：<%= profile.getUserName() %> <%= profile.getEmployeeName() == null ? "" : profile.getEmployeeName() %>
职责：<%= profile.getRespName() %>
业务实体：<%= profile.getOpOrgName() %>
库存组织：<%= profile.getInvOrgName() %>
<a href="login.jsp">重新登录</a>
</div>
<ul id="menu">
<% for (Iterator g = nodes.iterator(); g.hasNext();) {
	MenuTreeBean group = (MenuTreeBean) g.next();
	if (!group.getUpperId().equals(MenuTree.ROOT_PARENT_ID)) continue; %>
<li><%= group.getName() %><ul>
<% for (Iterator n = nodes.iterator(); n.hasNext();) {
	MenuTreeBean nav = (MenuTreeBean) n.next();
	if (!nav.getUpperId().equals(group.getId())) continue; %>
<li><%= nav.getName() %><ul>
<% for (Iterator m = nodes.iterator(); m.hasNext();) {
	MenuTreeBean menu = (MenuTreeBean) m.next();
	if (!menu.getUpperId().equals(nav.getId())) continue;
	String[] link = (String[]) links.get(menu.getId());
	String href = link == null || link[0] == null ? "#" : link[0];
	if (href.startsWith("/")) href = request.getContextPath() + href; %>
<li><a href="<%= href %>"<%= link != null && link[1] != null ? " target=\"" + link[1] + "\"" : "" %>><%= menu.getName() %></a></li>
<% } %>
</ul></li>
<% } %>
</ul></li>
<% } %>
</ul>
</body>
</html>
