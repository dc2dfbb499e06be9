<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.pub.*" %>
<html>
<head><title>行与发运</title></head>
<body>
<%@ include file="/po/req/req_common.jspf" %>
<% PrcRecord line = (PrcRecord) request.getAttribute("line");
   PrcRecordSet rs = (PrcRecordSet) request.getAttribute("RS");
   String ctx = request.getContextPath(), headerId = p(request, "header_id"), type = p(request, "type_lookup_code"),
       lineId = line == null ? p(request, "line_id") : v(line, "line_id"), klass = p(request, "quotation_class_code");
   boolean bid = klass.equals("BID"); // a bid's shipments carry promised and need-by dates, the others their effective dates %>
<h3>第<span id="line_num"><%= line == null ? p(request, "line_num") : v(line, "line_num") %></span>行</h3>
<form method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.po.quote.ReqPriceLineModifySave">
<%= hidden("header_id", headerId) %><%= hidden("line_id", lineId) %><%= hidden("type_lookup_code", type) %><%= hidden("quotation_class_code", klass) %>
<%= hidden("line_row_id", line == null ? p(request, "line_row_id") : v(line, "line_row_id")) %>
<table>
<%= row("行号", "line_num", line == null ? p(request, "line_num") : v(line, "line_num")) %>
<%= row("行类型ID", "line_type_id", line == null ? p(request, "line_type_id") : v(line, "line_type_id")) %>
<%= row("物料ID", "item_id", line == null ? p(request, "item_id") : v(line, "item_id")) %>
<%= row("物料类别ID", "item_category_id_of_group", line == null ? p(request, "item_category_id_of_group") : v(line, "item_category_id_of_group")) %>
<%= row("物料说明", "item_name", line == null ? p(request, "item_name") : v(line, "item_name")) %>
<%= row("单位", "item_unit", line == null ? p(request, "item_unit") : v(line, "item_unit")) %>
<%= row("数量", "line_quantity", line == null ? p(request, "line_quantity") : v(line, "line_quantity")) %>
<%= row("单价", "unit_price", line == null ? p(request, "unit_price") : v(line, "unit_price")) %>
<%= row("撤销审批(Y/N)", "unapprove_doc", p(request, "unapprove_doc")) %>
</table>
<h4>发运（<%= bid ? "承诺日期/需求日期" : "有效期起/有效期止" %>）</h4>
<table border="1" id="shipments">
<tr><th>删除</th><th>收货组织ID</th><th>数量</th><th>单位</th><th>单价</th><th><%= bid ? "承诺日期" : "有效期起" %></th><th><%= bid ? "需求日期" : "有效期止" %></th></tr>
<% for (int i = 0; rs != null && i < rs.size(); i++) { PrcRecord s = rs.getRecord(i); %>
<tr><td><input type="checkbox" form="shipDelete" name="ship_row_id" value="<%= v(s, "ship_row_id") %>"><%= hidden("dist_new_flag", "update") %>
<%= hidden("hidden_ship_row_id", v(s, "ship_row_id")) %><%= hidden("line_location_id", v(s, "line_location_id")) %></td>
<td><input name="dist_org" value="<%= v(s, "dist_org") %>"></td><td><input name="dist_quantity" value="<%= v(s, "dist_quantity") %>"></td>
<td><input name="dist_item_unit" value="<%= v(s, "dist_item_unit") %>"></td><td><input name="dist_unit_price" value="<%= v(s, "dist_unit_price") %>"></td>
<td><input name="promised_date" value="<%= v(s, bid ? "promised_date" : "start_date") %>"></td><td><input name="need_date" value="<%= v(s, bid ? "need_date" : "end_date") %>"></td></tr>
<% } %>
<% for (int i = 0; i < 2; i++) { %>
<tr><td>新<%= hidden("dist_new_flag", "new") %><%= hidden("hidden_ship_row_id", "") %><%= hidden("line_location_id", "") %></td>
<td><input name="dist_org"></td><td><input name="dist_quantity"></td><td><input name="dist_item_unit"></td><td><input name="dist_unit_price"></td>
<td><input name="promised_date"></td><td><input name="need_date"></td></tr>
<% } %>
</table>
<button type="submit" name="action_flag" value="save">保存</button>
<button type="submit" name="action_flag" value="save_continue">保存并新增行</button>
</form>
<form id="shipDelete" method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.po.quote.ReqPriceShipDelete"><%= hidden("header_id", headerId) %><%= hidden("line_id", lineId) %>
<%= hidden("type_lookup_code", type) %><%= hidden("action_flag", "query") %>
<button type="submit">删除所选发运</button>
</form>
</body>
</html>
