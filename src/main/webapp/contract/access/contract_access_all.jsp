<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.contract.access.*" %>
<%@ include file="../head/contract_options.jspf" %>
<%
	// The contract access of every employee (or of the employee searched for); an employee's rows are changed on his page.
	ContractAccessForm f = (ContractAccessForm) request.getAttribute("contractAccessForm");
	String base = request.getContextPath() + "/contract/";
%>
<html>
<head><title>合同权限</title>
<script>
function toPage(n) { document.forms['listForm'].pageNum.value = n; document.forms['listForm'].submit(); }
</script>
</head>
<body>
<h3>合同权限</h3>
<form name="listForm" method="post" action="<%= base %>contractAccess.do">
<input type="hidden" name="method" value="listAllContractAccess">
<input type="hidden" name="pageNum" value="<%= f.getPageNum() %>">
员工ID<input name="conAccessVo.employeeId" value="<%= h(f.getConAccessVo().getEmployeeId()) %>">
<input type="submit" value="查询">
<a href="<%= base %>contractAccess.do?method=listContractAccess">设置员工的合同权限</a>
</form>
<table border="1" id="access">
<tr><th>员工</th><th>部门</th><th>启用</th><th>查看</th><th>录入</th><th>审批</th><th>归档</th><th>关闭</th></tr>
<% for (Iterator it = f.getResultList().iterator(); it.hasNext();) { ContractAccessVo a = (ContractAccessVo) it.next(); %>
<tr><td><a href="<%= base %>contractAccess.do?method=listContractAccess&conAccessVo.employeeId=<%= h(a.getEmployeeId()) %>"><%= h(a.getEmployeeName()) %></a></td>
<td><%= h(a.getDepartmentCode()) %> <%= h(a.getDepartmentName()) %></td><td><%= h(a.getEnabledFlag()) %></td><td><%= h(a.getViewFlagDesc()) %></td>
<td><%= h(a.getInputFlagDesc()) %></td><td><%= h(a.getApproveFlagDesc()) %></td><td><%= h(a.getArchiveFlagDesc()) %></td><td><%= h(a.getCloseFlagDesc()) %></td></tr>
<% } %>
</table>
<%= request.getAttribute("pageView") == null ? "" : request.getAttribute("pageView") %>
</body>
</html>
