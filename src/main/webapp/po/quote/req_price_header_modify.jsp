<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.pub.*" %>
<html>
<head><title>询价单/报价单</title></head>
<body>
<%@ include file="/po/req/req_common.jspf" %>
<% PrcRecord header = (PrcRecord) request.getAttribute("header");
   PrcRecordSet rs = (PrcRecordSet) request.getAttribute("RS");
   String ctx = request.getContextPath(), headerId = v(header, "header_id"), type = v(header, "type_lookup_code"); %>
<h3><%= v(header, "type_dsp") %> <span id="segment1"><%= v(header, "segment1") %></span></h3>
<p>状态：<span id="status"><%= v(header, "status_dsp") %></span>　采购员：<%= v(header, "buyer_name") %>　创建日期：<%= v(header, "creation_date") %>
　<a href="<%= ctx %>/submitServ?action_name=com.obmemex.po.quote.ReqPriceVendorModify&amp;type_lookup_code=<%= type %>&amp;header_id=<%= headerId %>">供应商（<%= v(header, "vendor_count") %>）</a></p>
<form method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.po.quote.ReqPriceHeaderModifySave">
<%= hidden("row_id", v(header, "row_id")) %><%= hidden("header_id", headerId) %><%= hidden("type_lookup_code", type) %>
<table>
<%= row("单据编号", "header_code", v(header, "header_code")) %>
<%= row("采购员ID", "buyer_id", v(header, "buyer_id")) %>
<%= row("状态(I/A/C)", "status_lookup_code", v(header, "status_lookup_code")) %>
<%= row("说明", "comments", v(header, "comments")) %>
<%= row("收货地点ID", "ship_to_location_id", v(header, "ship_to_location_id")) %>
<%= row("收单地点ID", "bill_to_location_id", v(header, "bill_to_location_id")) %>
<%= row("来源单据ID", "from_header_id", v(header, "from_header_id")) %>
<%= row("有效期起(YYYY-MM-DD)", "start_date", v(header, "start_date")) %>
<%= row("有效期止", "end_date", v(header, "end_date")) %>
<%= row("答复日期", "reply_date", v(header, "reply_date")) %>
<%= row("截止日期", "rfq_close_date", v(header, "rfq_close_date")) %>
<%= row("币种", "currency_code", v(header, "currency_code")) %>
<%= row("报价类型", "quote_type_lookup_code", v(header, "quote_type_lookup_code")) %>
<%= row("报价类别(BID/CATALOG)", "quotation_class_code", v(header, "quotation_class_code")) %>
<%= row("需要审批(Y/N)", "approval_required_flag", v(header, "approval_required_flag")) %>
</table>
<button type="submit">保存</button>
</form>
<h4>行</h4>
<form method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.po.quote.ReqPriceLineDelete"><%= hidden("header_id", headerId) %><%= hidden("type_lookup_code", type) %>
<table border="1" id="lines">
<tr><th>选择</th><th>行号</th><th>物料编码</th><th>物料说明</th><th>单位</th><th>数量</th><th>单价</th><th>发运行数</th></tr>
<% for (int i = 0; rs != null && i < rs.size(); i++) { PrcRecord r = rs.getRecord(i); %>
<tr><td><input type="checkbox" name="cb" value="<%= v(r, "line_id") %>"></td>
<td><a href="<%= ctx %>/submitServ?action_name=com.obmemex.po.quote.ReqPriceLineModify&amp;action_flag=query&amp;type_lookup_code=<%= type %>&amp;header_id=<%= headerId %>&amp;line_id=<%= v(r, "line_id") %>"><%= v(r, "line_num") %></a></td>
<td><%= v(r, "item_code") %></td><td><%= v(r, "item_name") %></td><td><%= v(r, "item_unit") %></td><td><%= v(r, "line_quantity") %></td>
<td><%= v(r, "unit_price") %></td><td><%= v(r, "shipment_count") %></td></tr>
<% } %>
</table>
<button type="submit">删除所选行</button>
<a href="<%= ctx %>/po/quote/req_price_line_add.jsp?type_lookup_code=<%= type %>&amp;header_id=<%= headerId %>">新增行</a>
</form>
</body>
</html>
