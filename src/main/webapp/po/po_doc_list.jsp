<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="po_action.jspf" %>
<%
com.obmemex.oa.objects.OAObjectList list = (com.obmemex.oa.objects.OAObjectList) session.getAttribute("queryPoDocumentList");
session.removeAttribute("queryPoDocumentList");
Object form = request.getAttribute(poMapping.getAttribute());
String[] q = {"segment1", std ? "vendorID" : "vendorName", "agentName", "attribute10", "poComments", "dateFrom", "dateTo", "pageSize"};
String[] qn = {"订单号", std ? "供应商ID" : "供应商", "采购员", "订单类型", "说明", "创建日期从", "到", "每页行数"};
String approved = h(request.getParameter("approvedFlag"));
%>
<html>
<head><title>采购订单查询</title></head>
<body>
<h3><%= std ? "标准订单查询" : "采购订单查询" %></h3>
<form method="post" action="<%= act %>">
<input type="hidden" name="targetAction" value="searchList">
<table><tr>
<% for (int i = 0; i < q.length; i++) { %>
<td><%= qn[i] %> <input name="<%= q[i] %>" size="10" value="<%= h(org.apache.commons.beanutils.BeanUtils.getProperty(form, q[i])) %>"></td>
<% } %>
<td>状态 <select name="approvedFlag">
<% String[][] st = {{"ALL", "全部"}, {"NA", "未审批"}, {"N", "在审批"}, {"Y", "已审批"}, {"R", "需重审"}};
for (String[] s : st) { %><option value="<%= s[0] %>"<%= s[0].equals(approved) ? " selected" : "" %>><%= s[1] %></option><% } %>
</select></td>
<td>从第<input name="lineIdx" size="3" value="<%= request.getParameter("lineIdx") == null ? "1" : h(request.getParameter("lineIdx")) %>">行</td>
</tr></table>
<button type="submit">查询</button>
</form>
<% if (request.getAttribute("delHeaderError") != null) { %><div id="message"><%= h(request.getAttribute("delHeaderError")) %></div><% } %>
<form method="post" action="<%= act %>">
<input type="hidden" name="targetAction" value="delHeader">
<% for (String n : q) { %><input type="hidden" name="<%= n %>" value="<%= h(org.apache.commons.beanutils.BeanUtils.getProperty(form, n)) %>"><% } %>
<input type="hidden" name="approvedFlag" value="<%= approved %>">
<table border="1" id="list">
<tr><th></th><th>订单号</th><th>供应商</th><th>采购员</th><th>订单类型</th><th>状态</th><th>金额</th><th>创建日期</th><th>收货人</th><th>说明</th></tr>
<% for (int i = 0; list != null && i < list.size(); i++) {
	Object d = list.get(i); %>
<tr><td><input type="checkbox" name="cb" value="<%= v(d, "po_header_id") %>"></td>
<td><a href="<%= act %>?targetAction=lineList&oldHeaderID=<%= v(d, "po_header_id") %>"><%= v(d, "segment1") %></a></td>
<td><%= v(d, "vendor_name") %></td><td><%= v(d, "agent_name") %></td><td><%= v(d, "potype") %></td>
<td><%= v(d, "approve_status") %> <%= v(d, "closed_status") %></td><td><%= v(d, "amount") %></td><td><%= v(d, "creation_date") %></td>
<td><%= v(d, "receiver_name") %></td><td><%= v(d, "comments") %></td></tr>
<% } %>
</table>
<button type="submit">删除所选订单</button>
</form>
<a href="<%= ctx %>/po/po_doc.jsp?to=<%= to %>">新建订单</a>
</body>
</html>
