<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.pub.*" %>
<html>
<head><title>询价单/报价单查询</title></head>
<body>
<%@ include file="/po/req/req_common.jspf" %>
<% PrcRecordSet rs = (PrcRecordSet) request.getAttribute("RS");
   String ctx = request.getContextPath();
   int begin = Jsp.getBeginRow(request.getParameter("lineIdx")), size = Jsp.getPageSize(request.getParameter("PageSize")); %>
<h3>询价单/报价单查询</h3>
<form method="post" action="<%= ctx %>/submitServ">
<table>
<%= row("单据类型(RFQ/QUOTATION)", "type_lookup_code", p(request, "type_lookup_code")) %>
<%= row("单据编号", "po_code", p(request, "po_code")) %>
<%= row("单据ID", "po_header_id", p(request, "po_header_id")) %>
<%= row("每页行数", "PageSize", p(request, "PageSize")) %>
</table>
<button type="submit" name="action_name" value="com.obmemex.po.quote.ReqPriceList">查询</button>
<a href="<%= ctx %>/po/quote/req_price_header_add.jsp?type_lookup_code=<%= p(request, "type_lookup_code") %>">新建</a>
<% if (rs != null) { %>
<p>共<span id="count"><%= rs.getSqlRecCount() %></span>张，从第<%= begin %>张起</p>
<table border="1" id="list">
<tr><th>选择</th><th>编号</th><th>类型</th><th>说明</th><th>采购员</th><th>状态</th><th>行数</th><th>供应商数</th><th>截止日期</th><th>创建日期</th></tr>
<% for (int i = 0; i < rs.size(); i++) { PrcRecord r = rs.getRecord(i); %>
<tr><td><input type="checkbox" name="cb" value="<%= v(r, "header_id") %>"></td>
<td><a href="<%= ctx %>/po/quote/req_price_frame.jsp?type_lookup_code=<%= v(r, "type_lookup_code") %>&amp;header_id=<%= v(r, "header_id") %>"><%= v(r, "segment1") %></a></td>
<td><%= v(r, "type_dsp") %></td><td><%= v(r, "comments") %></td><td><%= v(r, "buyer_name") %></td><td><%= v(r, "status_dsp") %></td>
<td><%= v(r, "line_count") %></td><td><%= v(r, "vendor_count") %></td><td><%= v(r, "rfq_close_date") %></td><td><%= v(r, "creation_date") %></td></tr>
<% } %>
</table>
<button type="submit" name="action_name" value="com.obmemex.po.quote.ReqPriceHeaderDelete">删除所选单据</button>
<% String pageUrl = ctx + "/submitServ?action_name=com.obmemex.po.quote.ReqPriceList&PageSize=" + size;
   for (String n : new String[] { "type_lookup_code", "po_code", "po_header_id" })
       if (request.getParameter(n) != null) pageUrl += "&" + n + "=" + java.net.URLEncoder.encode(request.getParameter(n), "UTF-8"); %>
<% if (begin > 1) { %><a href="<%= h(pageUrl) %>&amp;lineIdx=<%= Math.max(1, begin - size) %>">上一页</a><% } %>
<% if (begin + size <= rs.getSqlRecCount()) { %><a href="<%= h(pageUrl) %>&amp;lineIdx=<%= begin + size %>">下一页</a><% } %>
<% } %>
</form>
</body>
</html>
