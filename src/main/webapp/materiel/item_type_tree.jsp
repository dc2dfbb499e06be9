<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.tree.*" %>
<%
	// The item category tree (DanyXMLTree over ItemTypeTree): a click opens a category's page below and shows
	// its sub-categories, a double click lists the items of the category.
	String ctx = request.getContextPath();
%>
<html>
<head><title>物料类别维护</title></head>
<body>
<script>
function clickHandle(node) {
	var tables = document.getElementsByTagName("table");
	for (var i = 0; i < tables.length; i++) {
		if (tables[i].id == "table_" + node.getAttribute("NodeId")) {
			tables[i].style.display = tables[i].style.display == "none" ? "" : "none";
		}
	}
	document.getElementById("detail").src = "<%= ctx %>/submitServ?action_name=com.obmemex.item.ItemTypeDetail&item_type_id=" + node.getAttribute("NodeId");
}
function dbClickHandle(node) {
	document.getElementById("detail").src = "<%= ctx %>/submitServ?action_name=com.obmemex.item.ItemCodingList&item_category_id=" + node.getAttribute("NodeId");
}
function onMoveOver(node) {}
function onMoveOut(node) {}
</script>
<div id="item_type_tree"><%= new DanyXMLTree().createItemCateTree(ItemTypeTree.ROOT_PARENT_ID) %></div>
<iframe id="detail" name="detail" width="100%" height="400"></iframe>
</body>
</html>
