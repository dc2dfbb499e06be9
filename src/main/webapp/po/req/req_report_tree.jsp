<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.pub.*" %>
<html>
<head><title>请购报告</title></head>
<body>
<%@ include file="/po/req/req_common.jspf" %>
<% PrcRecord header = (PrcRecord) request.getAttribute("header");
   PrcRecordSet rs = (PrcRecordSet) request.getAttribute("RS");
   String ctx = request.getContextPath(), headerId = v(header, "header_id"); %>
<ul id="tree">
<li><a target="main" href="<%= ctx %>/submitServ?action_name=com.obmemex.po.req.ReqReportHeaderModify&amp;header_id=<%= headerId %>">请购报告 <%= headerId %></a>
 <%= v(header, "req_desc") %><%= "Y".equals(header == null ? null : header.getValue("process_flag")) ? "（已生成请购单" + v(header, "requisition_number") + "）" : "" %>
<ul>
<% for (int i = 0; rs != null && i < rs.size(); i++) { PrcRecord r = rs.getRecord(i); %>
<li><a target="main" href="<%= ctx %>/submitServ?action_name=com.obmemex.po.req.ReqReportLineModify&amp;header_id=<%= headerId %>&amp;line_id=<%= v(r, "line_id") %>">第<%= v(r, "line_number") %>行</a>
 <%= v(r, "item_name") %> <%= v(r, "line_quantity") %><%= v(r, "item_unit") %></li>
<% } %>
<li><a target="main" href="<%= ctx %>/po/req/req_report_line_add.jsp?header_id=<%= headerId %>">新增行</a></li>
</ul></li>
</ul>
<p><a target="_top" href="<%= ctx %>/submitServ?action_name=com.obmemex.po.req.ReqReportList">返回请购报告查询</a></p>
</body>
</html>
