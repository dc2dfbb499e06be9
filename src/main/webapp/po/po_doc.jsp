<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="po_action.jspf" %>
<html>
<head><title>新建采购订单</title>
<script>
function defaultLocation() {
	var f = document.forms[0], x = new XMLHttpRequest();
	x.open("GET", "<%= ctx %>/servlet/DefaultLocationServlet?VendorSite=" + encodeURIComponent(f.VendorSite.value), false);
	x.send();
	var d = x.responseXML, ship = d.getElementsByTagName("ship_to_location_id")[0], bill = d.getElementsByTagName("bill_to_location_id")[0];
	if (ship.textContent == "error") { alert(d.getElementsByTagName("error")[0].textContent); return; }
	f.shipLocationID.value = ship.textContent;
	f.billLocationID.value = bill.textContent;
}
</script>
</head>
<body>
<h3><%= std ? "新建标准订单" : "新建采购订单" %></h3>
<% if (request.getAttribute("strRetCode") != null) { %>
<div id="error">创建失败：<%= h(request.getAttribute("strHeaderErrorInfo")) %></div>
<% } %>
<form method="post" action="<%= act %>">
<input type="hidden" name="targetAction" value="AddPo">
<table>
<tr><td>供应商ID</td><td><input name="vendorID" value="<%= h(request.getParameter("vendorID")) %>"></td></tr>
<tr><td>供应商地点ID</td><td><input name="VendorSite" value="<%= h(request.getParameter("VendorSite")) %>">
 <button type="button" onclick="defaultLocation()">默认地点</button></td></tr>
<tr><td>联系人ID</td><td><input name="contactList" value="<%= h(request.getParameter("contactList")) %>"></td></tr>
<tr><td>收货地点ID</td><td><input name="shipLocationID" value="<%= h(request.getParameter("shipLocationID")) %>"></td></tr>
<tr><td>收单地点ID</td><td><input name="billLocationID" value="<%= h(request.getParameter("billLocationID")) %>"></td></tr>
<tr><td>采购员ID</td><td><input name="agentID" value="<%= h(request.getParameter("agentID")) %>"></td></tr>
<tr><td>订单类型</td><td><input name="attribute10" value="<%= h(request.getParameter("attribute10")) %>"></td></tr>
<tr><td>收货人</td><td><input name="receive_name" value="<%= h(request.getParameter("receive_name")) %>"></td></tr>
<tr><td>说明</td><td><input name="poComments" size="60" value="<%= h(request.getParameter("poComments")) %>"></td></tr>
</table>
<button type="submit">保存订单头</button>
</form>
<a href="<%= act %>?targetAction=searchList">订单查询</a>
</body>
</html>
