<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.admin.UserRoleBean,com.obmemex.oa.objects.*" %>
<%!
	// the rows of a list: users come as UserRoleBean (id, "name:employee"), responsibilities as Responsibility (key, name)
	static List rows(Object list) {
		List rows = new ArrayList();
		if (list instanceof List) {
			for (Iterator it = ((List) list).iterator(); it.hasNext();) {
				UserRoleBean b = (UserRoleBean) it.next();
				rows.add(new String[] { b.getId(), b.getDesc() });
			}
		} else if (list instanceof ResponsibilityList) {
			ResponsibilityList l = (ResponsibilityList) list;
			for (int i = 0; i < l.size(); i++) {
				rows.add(new String[] { l.getResp(i).getRespKey(), l.getResp(i).getName() });
			}
		}
		return rows;
	}
	static String text(Object o) {
		return o == null ? "" : o.toString();
	}
%>
<%
	// Users (userOrRole 1) or responsibilities (2) of one menu group (level 1), navigator (2) or menu (3):
	// not yet assigned on the left, assigned on the right.
	String ctx = request.getContextPath();
	String level = request.getParameter("level_id");
	String keyId = request.getParameter("key_id");
	String userOrRole = request.getParameter("userOrRole");
	String act = ctx + "/submitServ?action_name=com.obmemex.admin.UserRoleAssignHandler&level_id=" + level + "&key_id=" + keyId
			+ "&userOrRole=" + userOrRole + "&user_id=";
	List left = rows(request.getAttribute("unassignedlist"));
	List right = rows(request.getAttribute("assignedlist"));
%>
<html>
<head><title><%= "2".equals(userOrRole) ? "分配职责" : "分配用户" %></title></head>
<body>
<script>
function go2Page(lineIdx, way) {
	var f = document.forms["search"];
	f.lineIdx.value = lineIdx;
	f.way.value = way == null ? "" : way;
	f.submit();
}
</script>
<form name="search" method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.admin.UserRoleHandler">
<input type="hidden" name="level_id" value="<%= level %>">
<input type="hidden" name="key_id" value="<%= keyId %>">
<input type="hidden" name="userOrRole" value="<%= userOrRole %>">
<input type="hidden" name="lineIdx" value="">
<input type="hidden" name="way" value="">
未分配查询 <input type="text" name="searchLeftName" value="<%= text(request.getAttribute("searchLeftName")) %>">
已分配查询 <input type="text" name="searchRightName" value="<%= text(request.getAttribute("searchRightName")) %>">
<button type="submit" name="search" value="onsearch">查询</button>
</form>
<table>
<tr><th>未分配</th><th>已分配</th></tr>
<tr><td valign="top">
<table id="unassigned">
<% for (Iterator it = left.iterator(); it.hasNext();) { String[] r = (String[]) it.next(); %>
<tr><td><%= r[1] %></td><td><a href="<%= act %><%= java.net.URLEncoder.encode(r[0], "UTF-8") %>&actiontype=1">分配</a></td></tr>
<% } %>
</table>
<%= text(request.getAttribute("unpagination")) %>
</td><td valign="top">
<table id="assigned">
<% for (Iterator it = right.iterator(); it.hasNext();) { String[] r = (String[]) it.next(); %>
<tr><td><%= r[1] %></td><td><a href="<%= act %><%= java.net.URLEncoder.encode(r[0], "UTF-8") %>&actiontype=2">取消</a></td></tr>
<% } %>
</table>
<%= text(request.getAttribute("pagination")) %>
</td></tr>
</table>
<a href="<%= ctx %>/admin/menu_tree.jsp">返回菜单维护</a>
</body>
</html>
