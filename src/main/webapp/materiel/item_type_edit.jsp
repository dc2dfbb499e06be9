<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.pub.*" %>
<%!
	static String v(PrcRecord r, String f) {
		String s = r == null ? null : r.getValue(f);
		return s == null ? "" : s;
	}
%>
<%
	// One item category (ItemTypeDetail): change or delete it, or add a sub-category under it.
	String ctx = request.getContextPath();
	PrcRecord r = ((PrcRecordSet) request.getAttribute("RS")).getRecord(0);
	String back = "window.top.location='" + ctx + "/materiel/item_type_tree.jsp';";
%>
<html>
<head><title>物料类别</title></head>
<body>
<% if (r == null) { %><p id="message">没有这个类别</p><% } else { %>
<form method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.item.ItemTypeModify">
<input type="hidden" name="item_type_id" value="<%= v(r, "category_id") %>">
<input type="hidden" name="js_string" value="<%= back %>">
<table>
<tr><td>类别</td><td id="linked"><%= v(r, "linked_code") %> <%= v(r, "linked_desc") %></td></tr>
<tr><td>上级类别ID</td><td><input type="text" name="parent_id" value="<%= v(r, "parent_category_id") %>"></td></tr>
<tr><td>上级编码</td><td><input type="text" name="parent_code" value="<%= v(r, "parent_segment1") %>"> <%= v(r, "parent_description") %></td></tr>
<tr><td>编码</td><td><input type="text" name="item_type_code" value="<%= v(r, "segment1") %>"></td></tr>
<tr><td>名称</td><td><input type="text" name="item_type_name" value="<%= v(r, "description") %>"></td></tr>
<tr><td>MIS段一</td><td><input type="text" name="mis_s1" value="<%= v(r, "mis_segment1") %>"></td></tr>
<tr><td>MIS段二</td><td><input type="text" name="mis_s2" value="<%= v(r, "mis_segment2") %>"></td></tr>
</table>
<button type="submit">修改</button>
</form>
<form method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.item.ItemTypeDel">
<input type="hidden" name="item_type_id" value="<%= v(r, "category_id") %>">
<input type="hidden" name="js_string" value="<%= back %>">
<button type="submit">删除</button>
</form>
<form method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.item.ItemTypeAdd">
<input type="hidden" name="item_type_id" value="<%= v(r, "category_id") %>">
<input type="hidden" name="add_parent_code" value="<%= v(r, "segment1") %>">
<input type="hidden" name="item_type_name" value="<%= v(r, "description") %>">
<input type="hidden" name="js_string" value="<%= back %>">
<table>
<tr><td>下级编码</td><td><input type="text" name="add_item_type_code"></td></tr>
<tr><td>下级名称</td><td><input type="text" name="add_item_type_name"></td></tr>
<tr><td>MIS段一</td><td><input type="text" name="add_mis_s1"></td></tr>
<tr><td>MIS段二</td><td><input type="text" name="add_mis_s2"></td></tr>
</table>
<button type="submit">新增下级类别</button>
</form>
<a href="<%= ctx %>/submitServ?action_name=com.obmemex.item.ItemCodingList&item_category_id=<%= v(r, "category_id") %>">本类物料</a>
<% } %>
</body>
</html>
