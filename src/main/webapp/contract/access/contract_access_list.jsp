<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.contract.InitSelectValue,com.obmemex.contract.access.*" %>
<%@ include file="../head/contract_options.jspf" %>
<%
	// The contract access of one employee: per department what the employee may do; the rows shown and one empty row
	// for a new department (left without a department it is not saved).
	ContractAccessForm f = (ContractAccessForm) request.getAttribute("contractAccessForm");
	ContractAccessVo q = f.getConAccessVo();
	String base = request.getContextPath() + "/contract/";
	Object msg = request.getAttribute("transMsg");
	List rows = new ArrayList(f.getResultList() == null ? Collections.EMPTY_LIST : f.getResultList());
	rows.add(new ContractAccessVo());
	List yn = Arrays.asList(new org.apache.struts.util.LabelValueBean[] {new org.apache.struts.util.LabelValueBean("是", "Y"), new org.apache.struts.util.LabelValueBean("否", "N")});
%>
<html>
<head><title>合同权限</title></head>
<body>
<%= msg == null ? "" : msg %>
<h3>员工合同权限</h3>
<form method="post" action="<%= base %>contractAccess.do">
<input type="hidden" name="method" value="listContractAccess">
员工ID<input name="conAccessVo.employeeId" value="<%= h(q.getEmployeeId()) %>">
<input type="submit" value="查询">
<table border="1" id="access">
<tr><th>部门编码</th><th>部门</th><th>启用</th><th>查看</th><th>录入</th><th>审批</th><th>归档</th><th>关闭</th></tr>
<% for (Iterator it = rows.iterator(); it.hasNext();) { ContractAccessVo a = (ContractAccessVo) it.next(); %>
<tr><td><input type="hidden" name="contractAccessId" value="<%= h(a.getContractAccessId()) %>"><input name="departmentCode" size="8" value="<%= h(a.getDepartmentCode()) %>"></td>
<td><%= h(a.getDepartmentName()) %></td>
<td><select name="enabledFlag"><%= options(yn, a.getEnabledFlag()) %></select></td>
<td><select name="viewFlag"><%= options(InitSelectValue.listConAccessView(), a.getViewFlag()) %></select></td>
<td><select name="inputFlag"><%= options(InitSelectValue.listConAccessInput(), a.getInputFlag()) %></select></td>
<td><select name="approveFlag"><%= options(InitSelectValue.listConAccessApprove(), a.getApproveFlag()) %></select></td>
<td><select name="archiveFlag"><%= options(InitSelectValue.listConAccessArchive(), a.getArchiveFlag()) %></select></td>
<td><select name="closeFlag"><%= options(InitSelectValue.listConAccessClose(), a.getCloseFlag()) %></select></td></tr>
<% } %>
</table>
<input type="submit" value="保存" onclick="this.form.method.value='transContractAccess'">
</form>
<%= request.getAttribute("pageView") == null ? "" : request.getAttribute("pageView") %>
<a href="<%= base %>contractAccess.do?method=listAllContractAccess">全部员工的合同权限</a>
</body>
</html>
