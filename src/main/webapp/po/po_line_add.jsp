<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="po_action.jspf" %>
<%
String headerId = first(request, "strNewHeaderID", "newHeaderID");
String lineError = (String) request.getAttribute("addLineError");
Object dists = null;
int blankRows = 3;
%>
<html>
<head><title>添加订单行</title></head>
<body>
<h3>添加订单行</h3>
<% if (request.getAttribute("strDocNum") != null) { %><div id="docNum">订单 <%= h(request.getAttribute("strDocNum")) %> 已创建</div><% } %>
<div id="message"><%= lineError == null ? "" : "ok".equals(lineError) ? "行已保存" : h(lineError) %> <%= h(request.getAttribute("updateError")) %></div>
<form method="post" action="<%= act %>">
<input type="hidden" name="targetAction" value="AddLine">
<input type="hidden" name="newHeaderID" value="<%= h(headerId) %>">
<table>
<tr><td>行类型ID</td><td><input name="lineTypeID" value="1"></td></tr>
<tr><td>物料ID</td><td><input name="invItemID"></td></tr>
<tr><td>物料说明</td><td><input name="itemDesc" size="40"></td></tr>
<tr><td>单位</td><td><select name="itemUnit"><%= com.obmemex.po.PoCommon.getItemUnitOption("") %></select></td></tr>
<tr><td>数量</td><td><input name="lineQuantity"></td></tr>
<tr><td>单价</td><td><input name="itemPrice"></td></tr>
<tr><td>供应商物料号</td><td><input name="vendor_product_num"></td></tr>
</table>
<%@ include file="po_dist_rows.jspf" %>
<button type="submit" name="saveLine" value="saveLine">保存并继续添加</button>
<button type="submit" name="saveAll" value="saveAll">保存</button>
<input type="hidden" name="saveLine" value="">
<input type="hidden" name="saveAll" value="">
</form>
<a href="<%= act %>?targetAction=lineList&oldHeaderID=<%= h(headerId) %>">返回订单</a>
</body>
</html>
