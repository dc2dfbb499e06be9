<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.vendorassess.*" %>
<%@ include file="/vendor/h.jspf" %>
<%
	// The assessments of vendors found (session vendorAssessHeaderInfoList, a page of pageSize from lineIdx) and the search form.
	VendorAssessHeaderInfoList list = (VendorAssessHeaderInfoList) session.getAttribute("vendorAssessHeaderInfoList");
%>
<html><head><title>供应商考核</title></head><body>
<div id="errorInfo"><%= h(request.getAttribute("errorInfo")) %></div>
<form method="post" action="<%= request.getContextPath() %>/vendorassess/vendorAssess.do">
<input type="hidden" name="targetAction" value="searchVendorAssessHeaderList"><input type="hidden" name="lineIdx" value="1">
<table>
<tr><td>考核表名称</td><td><input name="assess_name" value="<%= h(request.getParameter("assess_name")) %>"></td><td>版本</td><td><input name="version" value="<%= h(request.getParameter("version")) %>"></td></tr>
<tr><td>供应商</td><td><select name="vendor_id"><%= options(new com.obmemex.vendor.VendorHeaderList(null), "vendor_id", "vendor_name", request.getParameter("vendor_id")) %></select></td>
<td>状态</td><td><select name="status"><%= options(new String[] {"ENTERED", "录入中", "COMPLETED", "已完成"}, request.getParameter("status")) %></select></td></tr>
<tr><td>考核期间从</td><td><input name="startDate" value="<%= h(request.getParameter("startDate")) %>"></td><td>至</td><td><input name="endDate" value="<%= h(request.getParameter("endDate")) %>"></td></tr>
<tr><td>每页条数</td><td><input name="pageSize" value="<%= h(request.getParameter("pageSize") == null ? "10" : request.getParameter("pageSize")) %>"></td></tr>
</table>
<input type="submit" value="查询"> <a href="<%= request.getContextPath() %>/vendorassess/vendor_assess_add.jsp">新增供应商考核</a>
</form>
<p>共 <span id="count"><%= list == null ? 0 : list.getSqlRecCount() %></span> 条</p>
<table border="1" id="assessments">
<tr><th>编号</th><th>考核表</th><th>版本</th><th>考核人</th><th>考核日期</th><th>状态</th><th>供应商</th></tr>
<% for (int i = 0; list != null && i < list.size(); i++) { OAObject r = list.getVendorAssessHeaderInfoList(i); %>
<tr><td><a href="vendor_assess_info.jsp?header_id=<%= h(r.getValue("HEADER_ID")) %>"><%= h(r.getValue("HEADER_ID")) %></a></td><td><%= h(r.getValue("ASSESS_NAME")) %></td>
<td><%= h(r.getValue("VERSION")) %></td><td><%= h(r.getValue("ASSESS_USER_NAME")) %></td><td><%= h(r.getValue("ASSESS_DATE")) %></td><td><%= h(r.getValue("STATUS_NAME")) %></td>
<td><% for (int v = 1; v <= 8; v++) { %><%= h(r.getValue("VENDOR_NAME" + v)) %> <% } %></td></tr>
<% } %>
</table>
</body></html>
