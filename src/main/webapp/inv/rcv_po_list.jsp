<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.inv.RcvDocument,com.obmemex.po.*,com.obmemex.oa.security.Profile" %>
<%
	// Purchase orders with goods still to receive into this organisation (采购接收), by type, order and vendor.
	request.setCharacterEncoding("GBK");
	Profile profile = (Profile) session.getAttribute("Profile");
	String type = request.getParameter("poType") == null ? "" : request.getParameter("poType");
	PoDocumentList pos = RcvDocument.getOpenPOList(type, profile.getOpOrgID(), profile.getInvOrgID(), profile.getEmployeeID(),
			request.getParameter("externPoNum"), request.getParameter("segment1"), request.getParameter("vendorName"), 1, 50);
%>
<html>
<head><title>采购接收</title></head>
<body>
<h3>采购接收 <%= profile.getInvOrgName() %></h3>
<form method="post">类型<input name="poType" value="<%= type %>"> 订单号<input name="segment1"> 外部订单号<input name="externPoNum"> 供应商<input name="vendorName"> <button type="submit">查询</button></form>
<table border="1">
<tr><th>订单号</th><th>类型</th><th>外部订单号</th><th>供应商</th><th>说明</th></tr>
<% for (int i = 0; i < pos.size(); i++) { PoDocument po = pos.getPoDocument(i); %>
<tr><td><form method="post" action="rcv_lines.jsp"><input type="hidden" name="po_header_id" value="<%= po.getValue("po_header_id") %>">
<input type="hidden" name="poType" value="<%= po.getValue("potype") == null ? "" : po.getValue("potype") %>"><input type="hidden" name="vendorID" value="<%= po.getVendorID() %>">
<input type="hidden" name="vendorSiteID" value="<%= po.getVendorSiteID() %>"><input type="hidden" name="segment1" value="<%= po.getValue("segment1") %>">
<input type="hidden" name="externPoNum" value="<%= po.getValue("attribute10") %>"><button type="submit"><%= po.getValue("segment1") %></button></form></td>
<td><%= po.getValue("potype") %></td><td><%= po.getValue("attribute10") %></td><td><%= po.getVendorName() %></td><td><%= po.getValue("comments") %></td></tr>
<% } %>
</table>
</body>
</html>
