<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.pub.*" %>
<html>
<head><title>请购报告查询</title></head>
<body>
<%@ include file="/po/req/req_common.jspf" %>
<% PrcRecordSet rs = (PrcRecordSet) request.getAttribute("RS");
   String ctx = request.getContextPath();
   int begin = Jsp.getBeginRow(request.getParameter("lineIdx")), size = Jsp.getPageSize(request.getParameter("PageSize")); %>
<h3>请购报告查询</h3>
<form method="post" action="<%= ctx %>/submitServ">
<table>
<%= row("请购报告号", "po_req_code", p(request, "po_req_code")) %>
<%= row("每页行数", "PageSize", p(request, "PageSize")) %>
</table>
<button type="submit" name="action_name" value="com.obmemex.po.req.ReqReportList">查询</button>
<a href="<%= ctx %>/po/req/req_report_header_add.jsp">新建请购报告</a>
<% if (rs != null) { %>
<p>共<span id="count"><%= rs.getSqlRecCount() %></span>份，从第<%= begin %>份起</p>
<table border="1" id="list">
<tr><th>选择</th><th>请购报告号</th><th>主题</th><th>申请部门</th><th>类型</th><th>行数</th><th>已生成请购单</th><th>创建日期</th></tr>
<% for (int i = 0; i < rs.size(); i++) { PrcRecord r = rs.getRecord(i); %>
<tr><td><input type="checkbox" name="cb" value="<%= v(r, "header_id") %>"></td>
<td><a href="<%= ctx %>/po/req/req_report_frame.jsp?header_id=<%= v(r, "header_id") %>"><%= v(r, "header_id") %></a></td>
<td><%= v(r, "req_desc") %></td><td><%= v(r, "req_dept_name") %></td><td><%= v(r, "requisition_type") %></td><td><%= v(r, "line_count") %></td>
<td><%= v(r, "requisition_number") %></td><td><%= v(r, "creation_date") %></td></tr>
<% } %>
</table>
<button type="submit" name="action_name" value="com.obmemex.po.req.ReqReportDelete">删除所选请购报告</button>
<% String pageUrl = ctx + "/submitServ?action_name=com.obmemex.po.req.ReqReportList&PageSize=" + size + "&po_req_code=" + java.net.URLEncoder.encode(request.getParameter("po_req_code") == null ? "" : request.getParameter("po_req_code"), "UTF-8"); %>
<% if (begin > 1) { %><a href="<%= h(pageUrl) %>&amp;lineIdx=<%= Math.max(1, begin - size) %>">上一页</a><% } %>
<% if (begin + size <= rs.getSqlRecCount()) { %><a href="<%= h(pageUrl) %>&amp;lineIdx=<%= begin + size %>">下一页</a><% } %>
<% } %>
</form>
</body>
</html>
