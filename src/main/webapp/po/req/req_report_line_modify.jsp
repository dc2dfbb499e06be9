<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.pub.*" %>
<html>
<head><title>请购报告行</title></head>
<body>
<%@ include file="/po/req/req_common.jspf" %>
<%@ include file="/po/req/req_report_lines.jspf" %>
<% PrcRecordSet rs = (PrcRecordSet) request.getAttribute("RS");
   PrcRecord line = rs == null ? null : rs.getRecord(0); // without it (a refused save) the posted values are shown
   String ctx = request.getContextPath(), headerId = p(request, "header_id"), lineId = p(request, "line_id"); %>
<h3>请购报告 <%= headerId %> 第<span id="line_number"><%= lineId %></span>行</h3>
<% if (line != null && line.getValue("error_message") != null) { %><p>导入错误：<%= v(line, "error_message") %></p><% } %>
<form method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.po.req.ReqReportLineModifySave"><%= hidden("header_id", headerId) %><%= hidden("line_id", lineId) %>
<table>
<% for (String[] f : REPORT_LINE_FIELDS) { %>
<%= row(f[0], f[1], line != null ? v(line, f[1]) : p(request, f[1])) %>
<% } %>
</table>
<button type="submit">保存</button>
</form>
<form method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.po.req.ReqReportLineDelete"><%= hidden("header_id", headerId) %><%= hidden("line_id", lineId) %>
<button type="submit">删除本行</button>
</form>
</body>
</html>
