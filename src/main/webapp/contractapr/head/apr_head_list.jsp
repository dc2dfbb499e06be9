<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="/contractapr/apr.jspf" %>
<% AprHeadForm f = (AprHeadForm) request.getAttribute("aprHeadForm"); ContractAprHeaderVo q = f.getAprHeaderVo(); %>
<html>
<head><title>合同审批单</title>
<script>function toPage(n) { document.forms[0].pageNum.value = n; document.forms[0].submit(); }</script>
</head>
<body>
<%= msg(request, "delConAprBatMsg") %>
<h3>合同审批单</h3>
<form method="post" action="<%= ctx %>/contractapr/aprHead.do">
<input type="hidden" name="method" value="listConApr">
<input type="hidden" name="pageNum" value="<%= f.getPageNum() %>">
创建日期从 <input name="aprHeaderVo.createDateFrom" value="<%= h(q.getCreateDateFrom()) %>">
到 <input name="aprHeaderVo.createDateTo" value="<%= h(q.getCreateDateTo()) %>">
状态 <input name="aprHeaderVo.status" value="<%= h(q.getStatus()) %>">
<button type="submit" onclick="this.form.pageNum.value = 1">查询</button>
<table border="1">
<tr><th>选择</th><th>审批单号</th><th>审批事项</th><th>组织</th><th>需求说明</th><th>提交人</th><th>总金额</th><th>状态</th><th>供应商1</th><th>供应商2</th><th>供应商3</th><th>供应商4</th><th>供应商5</th></tr>
<% for (Object o : rows(f.getResultList())) { ContractAprHeaderVo v = (ContractAprHeaderVo) o; %>
<tr><td><input type="checkbox" name="delAprHeadId" value="<%= h(v.getHeaderId()) %>"></td>
<td><a href="<%= ctx %>/contractapr/aprHead.do?method=detail&aprHeaderVo.headerId=<%= h(v.getHeaderId()) %>"><%= h(v.getDocNumber()) %></a></td>
<td><%= h(v.getDocDesc()) %></td><td><%= h(v.getOrgName()) %></td><td><%= h(v.getReqDesc()) %></td><td><%= h(v.getSubmitUserName()) %></td>
<td><%= h(v.getAccountSum()) %></td><td><%= h(v.getStatus()) %></td><td><%= h(v.getVendorName1()) %></td><td><%= h(v.getVendorName2()) %></td>
<td><%= h(v.getVendorName3()) %></td><td><%= h(v.getVendorName4()) %></td><td><%= h(v.getVendorName5()) %></td></tr>
<% } %>
</table>
<button type="submit" onclick="this.form.method.value = 'deleteConAprBat'">删除所选</button>
</form>
<%= msg(request, "pageView") %>
<a href="<%= ctx %>/contractapr/aprHead.do?method=initInsConApr">新建审批单</a>
</body>
</html>
