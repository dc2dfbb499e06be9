<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="po_action.jspf" %>
<%
String headerId = first(request, "oldHeaderID", "newHeaderID");
String lineId = first(request, "oldLineID", "strNewLineID");
Object line = lineId == null ? null : std ? (Object) new com.obmemex.po.standard.PoLine(headerId, lineId) : new com.obmemex.po.PoLine(headerId, lineId);
Object dists = lineId == null ? null : std ? (Object) new com.obmemex.po.standard.PoLineDistList(lineId) : new com.obmemex.po.PoLineDistList(lineId);
int blankRows = 2;
String[] msgs = {"addLineError", "updateError", "delErrorInfo", "strCancelErrorInfo"};
%>
<html>
<head><title>修改订单行</title></head>
<body>
<h3>订单行 <%= v(line, "line_num") %></h3>
<div id="message"><% for (String m : msgs) { Object x = request.getAttribute(m); %><%= "ok".equals(x) ? "" : h(x) %> <% } %></div>
<form method="post" action="<%= act %>">
<input type="hidden" name="targetAction" value="updateLine">
<input type="hidden" name="oldHeaderID" value="<%= h(headerId) %>">
<input type="hidden" name="oldLineID" value="<%= h(lineId) %>">
<table id="line">
<tr><td>物料ID</td><td><input name="invItemID" value="<%= v(line, "item_id") %>"> <%= v(line, "segment1") %></td></tr>
<tr><td>物料说明</td><td><input name="itemDesc" size="40" value="<%= v(line, "item_description") %>"></td></tr>
<tr><td>单位</td><td><input name="itemUnit" value="<%= v(line, "unit_meas_lookup_code") %>"></td></tr>
<tr><td>数量</td><td><input name="lineQuantity" value="<%= v(line, "quantity_ordered") %>"></td></tr>
<tr><td>单价</td><td><input name="itemPrice" value="<%= v(line, "unit_price") %>"></td></tr>
<tr><td>供应商物料号</td><td><input name="vendor_product_num" value="<%= v(line, "vendor_product_num") %>"></td></tr>
</table>
<%@ include file="po_dist_rows.jspf" %>
<button type="submit" name="updateLine" value="updateLine">保存</button>
<button type="submit" name="updateAll" value="updateAll">保存并留在本页</button>
<button type="submit" name="deleteDist" value="deleteDist">删除所选分配</button>
<input type="hidden" name="updateLine" value="">
<input type="hidden" name="updateAll" value="">
</form>
<form method="post" action="<%= act %>">
<input type="hidden" name="targetAction" value="CancelPo">
<input type="hidden" name="oldHeaderID" value="<%= h(headerId) %>">
<input type="hidden" name="oldLineID" value="<%= h(lineId) %>">
发运行ID（空为整行）<input name="locationId">
<button type="submit">取消</button>
</form>
<a href="<%= act %>?targetAction=lineList&oldHeaderID=<%= h(headerId) %>">返回订单</a>
</body>
</html>
