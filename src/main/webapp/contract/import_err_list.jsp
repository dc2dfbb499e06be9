<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.pub.*" %>
<%@ include file="head/contract_options.jspf" %>
<%
	// After coding the items of an import request: the message, the rows still in error and how many items are still to code.
	Object msg = request.getAttribute("err_message");
	PrcRecordSet err = (PrcRecordSet) request.getAttribute("errRecordSet");
	String id = PubFunc.toTrim(request.getParameter("contractHeaderID"));
%>
<html>
<head><title>物料编码</title></head>
<body>
<h3>导入请求 <%= h(request.getParameter("importRequestId")) %> 的物料编码</h3>
<p id="message"><%= msg == null ? "已完成物料编码并导入合同行" : h(msg) %></p>
<p>尚待编码的物料：<span id="codeableItemCount"><%= h(request.getAttribute("codeableItemCount")) %></span></p>
<table border="1" id="errors">
<tr><th>行号</th><th>物料编码</th><th>物料描述</th><th>单位</th><th>数量</th><th>单价</th><th>状态</th><th>错误</th></tr>
<% for (int i = 0; err != null && i < err.size(); i++) { PrcRecord r = err.getRecord(i); %>
<tr><% for (int j = 0; j < r.getFieldCount(); j++) { %><td><%= h(r.getValue(j)) %></td><% } %></tr>
<% } %>
</table>
<a href="<%= request.getContextPath() %>/contract/contractHeader.do?method=contractHeaderDetail&contractHeaderVo.contractHeadID=<%= h(id) %>">合同详细</a>
</body>
</html>
