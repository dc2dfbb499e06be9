<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.pub.*,com.obmemex.vendor.*" %>
<%@ include file="/vendor/h.jspf" %>
<%
	// The vendors found (attribute vendorList, a page of 10 from lineIdx) and the search form.
	PrcRecordSet list = (PrcRecordSet) request.getAttribute("vendorList");
	String count = list == null ? "0" : list.getOutMessage("X_count");
	int lineIdx = request.getParameter("lineIdx") == null || request.getParameter("lineIdx").equals("") ? 1 : Integer.parseInt(request.getParameter("lineIdx"));
%>
<html><head><title>供应商查询</title></head><body>
<form method="post" action="vendorInfo.do">
<input type="hidden" name="targetAction" value="searchList"><input type="hidden" name="lineIdx" value="1">
<table>
<tr><td>供应商编号</td><td><input name="vendorCode" value="<%= h(request.getParameter("vendorCode")) %>"></td>
<td>供应商名称</td><td><input name="vendorName" value="<%= h(request.getParameter("vendorName")) %>"></td></tr>
<tr><td>供应商类型</td><td><select name="vendorType"><%= options(new VendorTypeList(), "lookup_code", "description", request.getParameter("vendorType")) %></select></td>
<td>供应商等级</td><td><select name="vendorClass"><%= options(new VendorLevelList(), "lookup_code", "displayed_field", request.getParameter("vendorClass")) %></select></td></tr>
<tr><td>提供物品类别ID</td><td><input name="aboutProducts" value="<%= h(request.getParameter("aboutProducts")) %>"></td>
<td>工程类型</td><td><select name="vendorProjectType"><%= options(new String[] {"1", "设计", "2", "施工", "3", "监理", "4", "审计"}, request.getParameter("vendorProjectType")) %></select></td></tr>
</table>
<input type="submit" value="查询"> <a href="vendor_header_add.jsp">新增供应商</a>
</form>
<div id="errorInfo"><%= h(request.getAttribute("errorInfo")) %></div>
<p>共 <span id="count"><%= h(count) %></span> 条</p>
<table border="1" id="vendors">
<tr><th>编号</th><th>名称</th><th>类型</th><th>等级</th><th>法人代表</th><th>失效日期</th></tr>
<% for (int i = 0; list != null && i < list.size(); i++) { PrcRecord r = list.getRecord(i); %>
<tr><td><a href="vendor_header_info.jsp?vendorID=<%= h(r.getValue("vendor_id")) %>"><%= h(r.getValue("vendor_number")) %></a></td>
<td><%= h(r.getValue("vendor_name")) %></td><td><%= h(r.getValue("vendor_type_disp")) %></td><td><%= h(r.getValue("vendor_level_disp")) %></td>
<td><%= h(r.getValue("corporate")) %></td><td><%= h(r.getValue("end_date_active")) %></td></tr>
<% } %>
</table>
<% if (lineIdx + 10 <= Integer.parseInt(count.equals("") ? "0" : count)) { %>
<form method="post" action="vendorInfo.do">
<input type="hidden" name="targetAction" value="searchList"><input type="hidden" name="lineIdx" value="<%= lineIdx + 10 %>">
<% for (String p : new String[] {"vendorCode", "vendorName", "vendorType", "vendorClass", "aboutProducts", "vendorProjectType"}) { %><input type="hidden" name="<%= p %>" value="<%= h(request.getParameter(p)) %>"><% } %>
<input type="submit" value="下一页">
</form>
<% } %>
</body></html>
