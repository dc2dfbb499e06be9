<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.pub.*" %>
<html>
<head><title>询价单/报价单</title></head>
<body>
<%@ include file="/po/req/req_common.jspf" %>
<% PrcRecord header = (PrcRecord) request.getAttribute("header");
   PrcRecordSet rs = (PrcRecordSet) request.getAttribute("RS");
   String ctx = request.getContextPath(), headerId = v(header, "header_id"), type = v(header, "type_lookup_code"); %>
<ul id="tree">
<li><a target="main" href="<%= ctx %>/submitServ?action_name=com.obmemex.po.quote.ReqPriceHeaderModify&amp;type_lookup_code=<%= type %>&amp;header_id=<%= headerId %>"><%= v(header, "type_dsp") %> <%= v(header, "segment1") %></a>
 <%= v(header, "comments") %>（<%= v(header, "status_dsp") %>）
<ul>
<% for (int i = 0; rs != null && i < rs.size(); i++) { PrcRecord r = rs.getRecord(i); %>
<li><a target="main" href="<%= ctx %>/submitServ?action_name=com.obmemex.po.quote.ReqPriceLineModify&amp;action_flag=query&amp;type_lookup_code=<%= type %>&amp;header_id=<%= headerId %>&amp;line_id=<%= v(r, "line_id") %>">第<%= v(r, "line_num") %>行</a>
 <%= v(r, "item_name") %> <%= v(r, "line_quantity") %><%= v(r, "item_unit") %></li>
<% } %>
<li><a target="main" href="<%= ctx %>/po/quote/req_price_line_add.jsp?type_lookup_code=<%= type %>&amp;header_id=<%= headerId %>">新增行</a></li>
</ul></li>
<li><a target="main" href="<%= ctx %>/submitServ?action_name=com.obmemex.po.quote.ReqPriceVendorModify&amp;type_lookup_code=<%= type %>&amp;header_id=<%= headerId %>">供应商（<%= v(header, "vendor_count") %>）</a></li>
</ul>
<p><a target="_top" href="<%= ctx %>/submitServ?action_name=com.obmemex.po.quote.ReqPriceList&amp;type_lookup_code=<%= type %>">返回查询</a></p>
</body>
</html>
