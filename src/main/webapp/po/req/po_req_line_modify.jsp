<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.pub.*" %>
<html>
<head><title>请购行</title></head>
<body>
<%@ include file="/po/req/req_common.jspf" %>
<% PrcRecord line = (PrcRecord) request.getAttribute("line");
   PrcRecordSet rs = (PrcRecordSet) request.getAttribute("RS");
   String ctx = request.getContextPath(), headerId = p(request, "header_id"), lineId = v(line, "line_id");
   if (lineId.equals("")) lineId = p(request, "line_id"); %>
<h3>请购行 第<span id="line_num"><%= v(line, "line_num") %></span>行<%= "Y".equals(line == null ? null : line.getValue("cancel_flag")) ? "（已取消）" : "" %></h3>
<form method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.po.req.PoReqLineModifySave"><%= hidden("header_id", headerId) %><%= hidden("line_id", lineId) %>
<table>
<%= row("行类型ID", "line_type_id", v(line, "line_type_id")) %>
<%= row("物料ID", "item_id", v(line, "item_id")) %>
<%= row("物料说明", "item_name", v(line, "item_name")) %>
<%= row("规格要求", "req_require", v(line, "req_require")) %>
<%= row("单位", "item_unit", v(line, "item_unit")) %>
<%= row("数量", "line_quantity", v(line, "line_quantity")) %>
<%= row("单价", "unit_price", v(line, "unit_price")) %>
<%= row("需求日期(YYYY-MM-DD)", "need_by_date", v(line, "need_by_date")) %>
<%= row("申请人ID", "requestor_id", v(line, "requestor_id")) %>
<%= row("供货周期", "need_by_cycle", v(line, "need_by_cycle")) %>
<%= row("费用部门", "expense_dept", v(line, "expense_dept")) %>
<%= row("费用用途", "fee_purpose", v(line, "fee_purpose")) %>
<%= row("业务品牌", "brand", v(line, "brand")) %>
<%= row("备注", "remark", v(line, "remark")) %>
<%= row("采购员ID", "buyer_id", v(line, "buyer_id")) %>
<%= row("库存组织ID", "InventoryOrg", v(line, "InventoryOrg")) %>
<%= row("送货地点ID", "to_location_id", v(line, "to_location_id")) %>
<%= row("子库存", "subInventory", v(line, "subInventory")) %>
<%= row("建议供应商", "vendor_name", v(line, "vendor_name")) %>
<%= row("建议供应商地点", "vendor_site_name", v(line, "vendor_site_name")) %>
</table>
<h4>分配</h4>
<table border="1" id="dists">
<tr><th>删除</th><th>数量</th><th>项目ID</th><th>任务ID</th><th>支出类型</th><th>支出组织ID</th><th>支出日期</th><th>卡号批次</th></tr>
<% for (int i = 0; rs != null && i < rs.size(); i++) { PrcRecord d = rs.getRecord(i); %>
<tr><td><input type="checkbox" form="distDelete" name="dist_id" value="<%= v(d, "dist_id") %>"><%= hidden("dist_new_flag", "update") %><%= hidden("hidden_dist_id", v(d, "dist_id")) %></td>
<td><input name="distQuantity" value="<%= v(d, "distQuantity") %>"></td><td><input name="projectID" value="<%= v(d, "projectID") %>"></td>
<td><input name="taskNum" value="<%= v(d, "taskNum") %>"></td><td><input name="expenditureType" value="<%= v(d, "expenditureType") %>"></td>
<td><input name="expenditure_org" value="<%= v(d, "expenditure_org") %>"></td><td><input name="expenditure_date" value="<%= v(d, "expenditure_date") %>"></td>
<td><input name="card_lot" value="<%= v(d, "card_lot") %>"></td></tr>
<% } %>
<% for (int i = 0; i < 2; i++) { %>
<tr><td>新<%= hidden("dist_new_flag", "new") %><%= hidden("hidden_dist_id", "") %></td>
<td><input name="distQuantity"></td><td><input name="projectID"></td><td><input name="taskNum"></td><td><input name="expenditureType"></td>
<td><input name="expenditure_org"></td><td><input name="expenditure_date"></td><td><input name="card_lot"></td></tr>
<% } %>
</table>
<button type="submit" name="action_flag" value="save">保存</button>
<button type="submit" name="action_flag" value="save_continue">保存并新增行</button>
</form>
<form id="distDelete" method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.po.req.PoReqDistDelete"><%= hidden("header_id", headerId) %><%= hidden("line_id", lineId) %><%= hidden("action_flag", "query") %>
<button type="submit">删除所选分配</button>
</form>
<form method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.po.req.PoReqLineCancel"><%= hidden("header_id", headerId) %><%= hidden("line_id", lineId) %><%= hidden("action_flag", "query") %>
<button type="submit">取消本行</button>
</form>
<form method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.po.req.PoReqLineDelete"><%= hidden("header_id", headerId) %><%= hidden("line_id", lineId) %>
<button type="submit">删除本行</button>
</form>
</body>
</html>
