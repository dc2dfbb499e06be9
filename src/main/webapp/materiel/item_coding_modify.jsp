<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.item.ItemCommon" %>
<%@ include file="common.jspf" %>
<%
	// One item of one organisation (ItemCodingModify, modify_flag 1); with can_update=Y it saves the changes
	// (modify_flag 2).
	String ctx = request.getContextPath();
	PrcRecord r = ((PrcRecordSet) request.getAttribute("RS")).getRecord(0);
	String[] cate = ItemCommon.getItemCate(v(r, "category_id"), true);
%>
<html>
<head><title>物料修改</title></head>
<body>
<% if (r == null) { %><p id="message">没有这个物料</p><% } else { %>
<form method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.item.ItemCodingModify">
<input type="hidden" name="modify_flag" value="2">
<input type="hidden" name="inv_org_id" value="<%= v(r, "organization_id") %>">
<input type="hidden" name="item_id" value="<%= v(r, "inventory_item_id") %>">
<input type="hidden" name="item_category_name" value="<%= v(r, "category_name") %>">
<input type="hidden" name="item_category_linked_code" value="<%= v(r, "category_linked_code") %>">
<input type="hidden" name="item_category_linked_desc" value="<%= v(r, "category_linked_desc") %>">
<table>
<tr><td>组织</td><td><%= v(r, "organization_code") %></td></tr>
<tr><td>编码</td><td id="item_code"><%= v(r, "segment1") %></td></tr>
<tr><td>描述</td><td><input type="text" name="item_desc" value="<%= v(r, "description") %>"></td></tr>
<tr><td>类别</td><td><span id="category"><%= s(cate[3]) %> <%= s(cate[4]) %></span>
 <select name="item_category_id"><%= categoryOptions(v(r, "category_id")) %></select></td></tr>
<tr><td>用户物料类型</td><td><input type="text" name="user_item_type" value="<%= v(r, "item_type") %>"></td></tr>
<tr><td>状态</td><td><select name="item_status"><%= ItemCommon.getItemStatusOption(v(r, "item_status")) %></select></td></tr>
<tr><td>库存物料</td><td><input type="checkbox" name="inv_item_flag" value="Y"<%= "Y".equals(v(r, "inventory_item_flag")) ? " checked" : "" %>></td></tr>
<tr><td>可库存</td><td><select name="stock_enabled_flag"><option value="Y">是</option><option value="N"<%= "N".equals(v(r, "stock_enabled_flag")) ? " selected" : "" %>>否</option></select></td></tr>
<tr><td>批次控制</td><td><select name="lot_control_code"><option value="1">不控制</option><option value="2"<%= "2".equals(v(r, "lot_control_code")) ? " selected" : "" %>>完全控制</option></select></td></tr>
<tr><td>批次前缀</td><td><input type="text" name="auto_lot_alpha_prefix" value="<%= v(r, "auto_lot_alpha_prefix") %>"></td></tr>
<tr><td>起始批次号</td><td><input type="text" name="start_auto_lot_number" value="<%= v(r, "start_auto_lot_number") %>"></td></tr>
<tr><td>资产物料</td><td><input type="checkbox" name="inv_asset_flag" value="Y"<%= "Y".equals(v(r, "inventory_asset_flag")) ? " checked" : "" %>></td></tr>
<tr><td>保留款科目ID</td><td><input type="text" name="enc_ccid" value="<%= v(r, "enc_ccid") %>"></td></tr>
<tr><td>费用科目ID</td><td><input type="text" name="expense_ccid" value="<%= v(r, "expense_ccid") %>"></td></tr>
<tr><td>资产类别ID</td><td><input type="text" name="asset_category_ccid" value="<%= v(r, "asset_category_id") %>"></td></tr>
<tr><td>单价</td><td><input type="text" name="value_per_unit" value="<%= v(r, "value_per_unit") %>"></td></tr>
</table>
<% if ("Y".equals(request.getParameter("can_update"))) { %><button type="submit">保存</button><% } %>
</form>
<% } %>
</body>
</html>
