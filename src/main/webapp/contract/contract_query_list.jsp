<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.pub.*" %>
<%@ include file="head/contract_options.jspf" %>
<%!
	static String table(String id, PrcRecordSet rs, String[] names, String[] labels) {
		StringBuffer sb = new StringBuffer("<table border=\"1\" id=\"" + id + "\"><tr>");
		for (int j = 0; j < labels.length; j++) sb.append("<th>").append(labels[j]).append("</th>");
		sb.append("</tr>");
		for (int i = 0; rs != null && i < rs.size(); i++) {
			sb.append("<tr>");
			for (int j = 0; j < names.length; j++) sb.append("<td>").append(h(rs.getRecord(i).getValue(names[j]))).append("</td>");
			sb.append("</tr>");
		}
		return sb.append("</table>").toString();
	}
%>
<%
	// Contract execution query: the contracts of the number with their orders, the receipts and the payments of those orders.
	PrcRecordSet po = (PrcRecordSet) request.getAttribute("poRecordSet");
	PrcRecordSet receipt = (PrcRecordSet) request.getAttribute("poReceiptRecordSet");
	PrcRecordSet payment = (PrcRecordSet) request.getAttribute("poPaymentRecordSet");
%>
<html>
<head><title>合同执行查询</title></head>
<body>
<h3>合同执行查询</h3>
<form method="post" action="<%= request.getContextPath() %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.contract.query.ContractQueryHandler">
合同编号<input name="contract_num" value="<%= h(request.getParameter("contract_num")) %>">
<input type="submit" value="查询">
</form>
<h4>合同与订单</h4>
<%= table("orders", po, new String[] {"contract_num", "contract_desc", "vendor_name", "contract_amount", "contract_status", "po_num", "po_date", "po_amount"},
		new String[] {"合同编号", "合同描述", "供应商", "合同金额", "合同状态", "订单号", "订单日期", "订单金额"}) %>
<h4>接收</h4>
<%= table("receipts", receipt, new String[] {"contract_num", "po_num", "line_num", "item_description", "unit", "quantity", "quantity_received", "amount_received"},
		new String[] {"合同编号", "订单号", "行号", "物料描述", "单位", "订购数量", "接收数量", "接收金额"}) %>
<h4>付款</h4>
<%= table("payments", payment, new String[] {"contract_num", "po_num", "line_num", "item_description", "unit_price", "amount", "quantity_billed", "amount_billed"},
		new String[] {"合同编号", "订单号", "行号", "物料描述", "单价", "订单金额", "开票数量", "付款金额"}) %>
</body>
</html>
