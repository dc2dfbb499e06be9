<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.pub.*" %>
<html>
<head><title>请购单查询</title></head>
<body>
<%@ include file="/po/req/req_common.jspf" %>
<% PrcRecordSet rs = (PrcRecordSet) request.getAttribute("RS");
   String ctx = request.getContextPath();
   int begin = Jsp.getBeginRow(request.getParameter("lineIdx")), size = Jsp.getPageSize(request.getParameter("PageSize")); %>
<h3>请购单查询</h3>
<form method="post" action="<%= ctx %>/submitServ">
<table>
<%= row("请购单号", "po_req_code", p(request, "po_req_code")) %>
<%= row("申请人ID", "requestor_id", p(request, "requestor_id")) %>
<%= row("创建日期从", "req_date_from", p(request, "req_date_from")) %>
<%= row("创建日期至", "req_date_to", p(request, "req_date_to")) %>
<%= row("审批状态(INCOMPLETE/IN PROCESS/APPROVED/REJECTED/CANCELLED)", "req_auth_status", p(request, "req_auth_status")) %>
<%= row("已下达订单(Y/N)", "req_release_status", p(request, "req_release_status")) %>
<%= row("每页行数", "PageSize", p(request, "PageSize")) %>
</table>
<button type="submit" name="action_name" value="com.obmemex.po.req.PoReqList">查询</button>
<a href="<%= ctx %>/submitServ?action_name=com.obmemex.po.req.PoReqHeaderAdd">新建请购单</a>
<% if (rs != null) { %>
<p>共<span id="count"><%= rs.getSqlRecCount() %></span>张，从第<%= begin %>张起</p>
<table border="1" id="list">
<tr><th>选择</th><th>请购单号</th><th>说明</th><th>申请部门</th><th>状态</th><th>已下达</th><th>申请人</th><th>创建日期</th><th>行金额</th></tr>
<% for (int i = 0; i < rs.size(); i++) { PrcRecord r = rs.getRecord(i); %>
<tr><td><input type="checkbox" name="cb" value="<%= v(r, "header_id") %>"></td>
<td><a href="<%= ctx %>/po/req/po_req_frame.jsp?header_id=<%= v(r, "header_id") %>"><%= v(r, "segment1") %></a></td>
<td><%= v(r, "req_desc") %></td><td><%= v(r, "req_dept_name") %></td><td><%= v(r, "auth_status_dsp") %></td>
<td><%= v(r, "release_status") %></td><td><%= v(r, "preparer_name") %></td><td><%= v(r, "creation_date") %></td><td><%= v(r, "lines_amount") %></td></tr>
<% } %>
</table>
<button type="submit" name="action_name" value="com.obmemex.po.req.PoReqDelete">删除所选请购单</button>
<% String pageUrl = ctx + "/submitServ?action_name=com.obmemex.po.req.PoReqList&PageSize=" + size;
   for (String n : new String[] { "po_req_code", "requestor_id", "req_date_from", "req_date_to", "req_auth_status", "req_release_status" })
       if (request.getParameter(n) != null) pageUrl += "&" + n + "=" + java.net.URLEncoder.encode(request.getParameter(n), "UTF-8"); %>
<% if (begin > 1) { %><a href="<%= h(pageUrl) %>&amp;lineIdx=<%= Math.max(1, begin - size) %>">上一页</a><% } %>
<% if (begin + size <= rs.getSqlRecCount()) { %><a href="<%= h(pageUrl) %>&amp;lineIdx=<%= begin + size %>">下一页</a><% } %>
<% } %>
</form>
</body>
</html>
