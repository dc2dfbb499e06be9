<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.inv.RcvFormBean,com.obmemex.po.*,com.obmemex.oa.security.Profile" %>
<%
	// The lines of a purchase order not yet received (kept in the session as inv_rcv_PoLineList for the receipt), and the
	// receipt of what is posted: per line a sub-inventory, locator and quantity, boxes or lots (PIC_i/PICNum_i), and for
	// phones (手机) their serials, which also go to the mobile platform.
	request.setCharacterEncoding("GBK");
	Profile profile = (Profile) session.getAttribute("Profile");
	String poType = request.getParameter("poType") == null ? "" : request.getParameter("poType");
	boolean mobile = poType.equals("手机");
	RcvFormBean rcv = new RcvFormBean(profile.getInvOrgID(), profile.getUserID(), profile.getEmployeeID(), request.getParameter("externPoNum"), null,
			request.getParameter("vendorID"), request.getParameter("vendorSiteID"), request.getParameter("segment1"), request.getParameter("po_header_id"), profile.getOpOrgID());
	String result = null;
	if ("save".equals(request.getParameter("action"))) {
		result = rcv.setFormInfo(request, poType) ? "接收成功 " + session.getAttribute("rcv_doc_num") + " " + session.getAttribute("submit_import_request_Msg")
				: "接收失败 " + (session.getAttribute("setFormInfo_errorMsg") == null ? "" : session.getAttribute("setFormInfo_errorMsg"));
		session.removeAttribute("setFormInfo_errorMsg");
	}
	PoLineList lines = rcv.getUnRcvPoLines();
	session.setAttribute("inv_rcv_PoLineList", lines);
	String[][] subInvs = rcv.getSubInventoryList(profile.getInvOrgID());
%>
<html>
<head><title>采购接收</title></head>
<body>
<h3>采购接收 <%= rcv.getSegment1() %>（<%= poType %>）</h3>
<% if (result != null) { %><div id="result"><%= result %></div><% } %>
<form method="post" action="rcv_lines.jsp">
<input type="hidden" name="action" value="save"><input type="hidden" name="poType" value="<%= poType %>"><input type="hidden" name="po_header_id" value="<%= rcv.getPoHeaderId() %>">
<input type="hidden" name="vendorID" value="<%= rcv.getVendorID() %>"><input type="hidden" name="vendorSiteID" value="<%= rcv.getVendorSiteID() %>">
<input type="hidden" name="segment1" value="<%= rcv.getSegment1() %>"><input type="hidden" name="externPoNum" value="<%= rcv.getExternPoNum() %>">
接收单号<input name="docNum"> 接收日期<input name="receiveDate" value="<%= new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()) %>">
<% if (mobile) { %>到货单号<input name="deliverDocNum"> 供货商代码<input name="providerID"><% } %>
<table border="1">
<tr><th>行</th><th>物料</th><th>单价</th><th>未交货</th><th>子库</th><th>货位ID</th><th>接收数量</th><% if (mobile) { %><th>来源</th><th>序列号(逗号分隔)</th><th>平台订单</th><% } else { %><th>箱号/批号(逗号分隔)</th><th>各箱数量</th><% } %></tr>
<% for (int i = 0; i < lines.size(); i++) { PoLine line = lines.getPoLine(i); %>
<tr><td><%= line.getLineNum() %></td><td><%= line.getSegment1() %> <%= line.getItemDescription() %></td><td><%= line.getUnitPrice() %></td><td><%= line.getUnDeliverQuantity() %></td>
<td><select name="subInv_<%= i %>"><% for (int s = 0; subInvs != null && s < subInvs.length; s++) { %><option value="<%= subInvs[s][0] %>"><%= subInvs[s][1] %></option><% } %></select></td>
<td><input name="locator_<%= i %>" size="8"></td><td><input name="delivered_<%= i %>" size="6"></td>
<% if (mobile) { %><td><input name="source_<%= i %>" size="6" value="省购"></td><td><input name="serialNum_<%= i %>" size="40"></td>
<td><%= "true".equals(RcvFormBean.checkMisOrder(rcv.getExternPoNum(), line.getValue("source_req_number"), line.getValue("attribute15"))) ? "已核对" : "平台无此订单" %></td>
<% } else { %><td><input name="PIC_<%= i %>"></td><td><input name="PICNum_<%= i %>"></td><% } %></tr>
<% } %>
</table>
<button type="submit">接收</button>
</form>
<a href="rcv_po_list.jsp">订单一览</a>
</body>
</html>
