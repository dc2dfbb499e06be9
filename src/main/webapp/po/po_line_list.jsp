<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="po_action.jspf" %>
<%
String headerId = first(request, "oldHeaderID", "poHeaderID", "newHeaderID");
Object header = std ? (Object) new com.obmemex.po.standard.PoHeader(headerId, prof.getUserID(), prof.getRespID())
		: new com.obmemex.po.PoHeader(headerId);
Object lines = std ? (Object) new com.obmemex.po.standard.PoLineList(headerId, null) : new com.obmemex.po.PoLineList(headerId);
com.obmemex.oa.objects.OAObjectList lineList = (com.obmemex.oa.objects.OAObjectList) lines;
String[] flags = std ? com.obmemex.po.standard.poActionHelper.getActionFlag(headerId, prof.getUserID(), prof.getRespID(), prof.getRespApplID()) : null;
String[] msgs = {"strUpdateError", "delLineErrorInfo", "strApporveError", "strCancelErrorInfo"};
%>
<html>
<head><title>采购订单</title></head>
<body>
<h3>采购订单 <%= v(header, "segment1") %>（<%= v(header, "approve_status") %>）</h3>
<div id="message"><% for (String m : msgs) { %><%= h(request.getAttribute(m)) %> <% } %></div>
<% if (flags != null) { %>
<div id="flags">可修改：<%= h(flags[0]) %> 可提交审批：<%= h(flags[1]) %> 可取消：<%= h(flags[2]) %> 接收状态：<%= h(flags[3]) %></div>
<% } %>
<form method="post" action="<%= act %>">
<input type="hidden" name="targetAction" value="updateHeader">
<input type="hidden" name="oldHeaderID" value="<%= h(headerId) %>">
<table id="header">
<tr><td>供应商ID</td><td><input name="vendorID" value="<%= v(header, "vendor_id") %>"> <%= v(header, "vendor_name") %></td></tr>
<tr><td>供应商地点ID</td><td><input name="VendorSite" value="<%= v(header, "vendor_site_id") %>"></td></tr>
<tr><td>联系人ID</td><td><input name="contactList" value="<%= v(header, "vendor_contact_id") %>"></td></tr>
<tr><td>收货地点ID</td><td><input name="shipLocationID" value="<%= v(header, "ship_to_location_id") %>"></td></tr>
<tr><td>收单地点ID</td><td><input name="billLocationID" value="<%= v(header, "bill_to_location_id") %>"></td></tr>
<tr><td>采购员ID</td><td><input name="agentID" value="<%= v(header, "agent_id") %>"></td></tr>
<tr><td>订单类型</td><td><input name="attribute10" value="<%= v(header, "attribute10") %>"></td></tr>
<tr><td>收货人</td><td><input name="receive_name" value="<%= v(header, "receiver_name") %>"></td></tr>
<tr><td>说明</td><td><input name="poComments" size="60" value="<%= v(header, "comments") %>"></td></tr>
<tr><td>币种 / 创建日期</td><td><%= v(header, "currency_code") %> <%= v(header, "creation_date") %></td></tr>
</table>
<button type="submit">保存订单头</button>
<table border="1" id="lines">
<tr><th></th><th>行号</th><th>物料</th><th>说明</th><th>单位</th><th>数量</th><th>单价</th><th>可改价</th></tr>
<% for (int i = 0; i < lineList.size(); i++) {
	Object l = lineList.get(i); %>
<tr><td><input type="checkbox" name="cb" value="<%= v(l, "po_line_id") %>"></td>
<td><a href="<%= ctx %>/po/po_line_modify.jsp?to=<%= to %>&oldHeaderID=<%= h(headerId) %>&oldLineID=<%= v(l, "po_line_id") %>"><%= v(l, "line_num") %></a></td>
<td><%= v(l, "segment1") %></td><td><%= v(l, "item_description") %></td><td><%= v(l, "unit_meas_lookup_code") %></td>
<td><%= v(l, "quantity_ordered") %></td><td><%= v(l, "unit_price") %></td><td><%= v(l, "can_update_price") %></td></tr>
<% } %>
</table>
<button type="submit" name="delLine" value="delLine">删除所选行</button>
</form>
<a href="<%= ctx %>/po/po_line_add.jsp?to=<%= to %>&newHeaderID=<%= h(headerId) %>">添加行</a>
<form method="post" action="<%= act %>">
<input type="hidden" name="targetAction" value="approve">
<input type="hidden" name="oldHeaderID" value="<%= h(headerId) %>">
<button type="submit">提交审批</button>
</form>
<form method="post" action="<%= act %>">
<input type="hidden" name="targetAction" value="CancelPo">
<input type="hidden" name="oldHeaderID" value="<%= h(headerId) %>">
<input type="hidden" name="oldLineID" value="">
<input type="hidden" name="locationId" value="">
<button type="submit">取消订单</button>
</form>
<a href="<%= act %>?targetAction=searchList">返回查询</a>
</body>
</html>
