<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.vendorassess.*" %>
<%@ include file="/vendor/h.jspf" %>
<%
	// The vendor complaints found (session vendorLawsuitList, a page of pageSize from lineIdx), the search form and the ticked complaints (cb) to delete.
	VendorLawsuitList list = (VendorLawsuitList) session.getAttribute("vendorLawsuitList");
	EmpInfoList emps = new EmpInfoList(null, 1, 500);
%>
<html><head><title>供应商投诉</title></head><body>
<div id="errorMsg"><%= h(request.getAttribute("errorMsg")) %></div>
<form method="post" action="<%= request.getContextPath() %>/buyerplan/buyerPlan.do">
<input type="hidden" name="lineIdx" value="1">
<table>
<tr><td>供应商</td><td><select name="vendorID"><%= options(new com.obmemex.vendor.VendorHeaderList(null), "vendor_id", "vendor_name", request.getParameter("vendorID")) %></select></td>
<td>投诉人</td><td><select name="lawsuitPersonID"><%= options(emps, "employee_id", "full_name", request.getParameter("lawsuitPersonID")) %></select></td></tr>
<tr><td>投诉类别</td><td><select name="lawsuitType"><%= options(new com.obmemex.buyerplan.VendorLawsuitTypeList(), "lookup_code", "displayed_field", request.getParameter("lawsuitType")) %></select></td>
<td>紧急程度</td><td><select name="urgentExtent"><%= options(new String[] {"1", "一般", "2", "紧急", "3", "特急"}, request.getParameter("urgentExtent")) %></select></td></tr>
<tr><td>处理人</td><td><select name="disposalEmployeeID"><%= options(emps, "employee_id", "full_name", request.getParameter("disposalEmployeeID")) %></select></td>
<td>状态</td><td><select name="status"><%= options(new String[] {"NEW", "新建", "SUBMITTED", "处理中", "CLOSED", "已处理"}, request.getParameter("status")) %></select></td></tr>
<tr><td>每页条数</td><td><input name="pageSize" value="<%= h(request.getParameter("pageSize") == null ? "10" : request.getParameter("pageSize")) %>"></td></tr>
</table>
<button type="submit" name="targetAction" value="searchVendorLawsuitList">查询</button>
<a href="<%= request.getContextPath() %>/buyerplan/vendor_lawsuit_add.jsp">新增供应商投诉</a>
<p>共 <span id="count"><%= list == null ? 0 : list.getSqlRecCount() %></span> 条</p>
<table border="1" id="lawsuits">
<tr><th>选择</th><th>编号</th><th>供应商</th><th>投诉人</th><th>类别</th><th>投诉日期</th><th>紧急程度</th><th>状态</th><th>处理人</th><th>可处理</th></tr>
<% for (int i = 0; list != null && i < list.size(); i++) { VendorLawsuit r = list.getVendorLawsuit(i); %>
<tr><td><input type="checkbox" name="cb" value="<%= h(r.getValue("LAWSUIT_ID")) %>"></td>
<td><a href="vendor_lawsuit_update.jsp?vendorLawsuitID=<%= h(r.getValue("LAWSUIT_ID")) %>"><%= h(r.getValue("LAWSUIT_ID")) %></a></td><td><%= h(r.getValue("VENDOR_NAME")) %></td>
<td><%= h(r.getValue("LAWSUIT_PERSON_NAME")) %></td><td><%= h(r.getValue("LAWSUIT_TYPE_DSP")) %></td><td><%= h(r.getValue("LAWSUIT_DATE")) %></td><td><%= h(r.getValue("URGENT_EXTENT")) %></td>
<td><%= h(r.getValue("WORK_STATUS_DSP")) %></td><td><%= h(r.getValue("DISPOSAL_EMPLOYEE_NAME")) %></td><td><%= h(r.getValue("ALLOW_ACTION_FLAG")) %></td></tr>
<% } %>
</table>
<button type="submit" name="targetAction" value="delLawsuitList">删除所选</button>
</form>
</body></html>
