<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.contract.*,com.obmemex.contract.otherrelate.ContractReaderForm" %>
<%@ include file="../head/contract_options.jspf" %>
<%
	// The readers of a contract: the hidden first row (the template the "add a row" button copies; the action skips it),
	// the readers shown, one empty row for a new one (left without a person it is not saved); save, delete.
	ContractReaderForm f = (ContractReaderForm) request.getAttribute("contractReaderForm");
	String base = request.getContextPath() + "/contract/";
	String[] messages = {"delReader", "transReader"};
	List rows = new ArrayList();
	rows.add(new ContractForReaderVo());
	rows.addAll(f.getResultList() == null ? Collections.EMPTY_LIST : f.getResultList());
	rows.add(new ContractForReaderVo());
%>
<html>
<head><title>合同阅读人</title>
<script>
function addRow() { var t = document.getElementById('readers'); var r = t.rows[1].cloneNode(true); r.style.display = ''; t.tBodies[0].appendChild(r); }
</script>
</head>
<body>
<% for (int i = 0; i < messages.length; i++) { Object m = request.getAttribute(messages[i]); %><%= m == null ? "" : m %><% } %>
<h3>合同 <%= h(f.getConHeaderId()) %> 的阅读人</h3>
<form method="post" action="<%= base %>contractReader.do">
<input type="hidden" name="method" value="transContractReader">
<input type="hidden" name="conHeaderId" value="<%= h(f.getConHeaderId()) %>">
<input type="hidden" name="pageRecordCount" value="<%= f.getPageRecordCount() %>">
<table border="1" id="readers">
<tr><th>删除</th><th>人员ID</th><th>姓名</th><th>开始日期</th><th>结束日期</th><th>备注</th></tr>
<% for (int i = 0; i < rows.size(); i++) { ContractForReaderVo r = (ContractForReaderVo) rows.get(i); boolean old = i > 0 && i <= f.getPageRecordCount(); %>
<tr<%= i == 0 ? " style=\"display:none\"" : "" %>><td><% if (old) { %><input type="checkbox" name="delReaderId" value="<%= h(r.getReaderId()) %>"><% } %>
<input type="hidden" name="readerId" value="<%= old ? h(r.getReaderId()) : "" %>"></td>
<td><input name="personId" size="6" value="<%= h(r.getPersonId()) %>"></td><td><%= h(r.getReaderName()) %></td>
<td><input name="startDateActive" size="10" value="<%= h(r.getStartDateActive()) %>"></td>
<td><input name="endDateActive" size="10" value="<%= h(r.getEndDateActive()) %>"></td>
<td><input name="remark" value="<%= h(r.getRemark()) %>"></td></tr>
<% } %>
</table>
<input type="button" value="添加一行" onclick="addRow()">
<input type="submit" value="保存">
<input type="submit" value="删除选中的阅读人" onclick="this.form.method.value='delContractReader'">
</form>
<a href="<%= base %>contractHeader.do?method=contractHeaderDetail&contractHeaderVo.contractHeadID=<%= h(f.getConHeaderId()) %>">合同详细</a>
</body>
</html>
