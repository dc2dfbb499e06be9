<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<html>
<head><title>接收单打印</title></head>
<body>
<h3>接收单打印</h3>
<form method="post" action="<%= request.getContextPath() %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.po.PoTakeOverPrint">
<table>
<tr><td>接收类型</td><td><select name="opt_type"><option value="">全部</option><option value="RECEIVE">接收</option><option value="DELIVER">入库</option><option value="RETURN TO VENDOR">退货</option></select></td></tr>
<tr><td>供应商ID</td><td><input name="vendor_id"></td></tr>
<tr><td>订单号</td><td><input name="po_number"></td></tr>
<tr><td>接收号</td><td><input name="receipt_number"></td></tr>
<tr><td>接收日期从</td><td><input name="start_date"> 到 <input name="end_date">（YYYY-MM-DD）</td></tr>
<tr><td>采购员ID</td><td><input name="buyer_id"></td></tr>
</table>
<button type="submit">打印</button>
</form>
</body>
</html>
