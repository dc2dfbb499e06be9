<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.contract.*,com.obmemex.contract.assign.OrgAssignForm" %>
<%@ include file="../head/contract_options.jspf" %>
<%
	// The organisation assignments (of the contract given, else all): search, open, delete; a new one.
	OrgAssignForm f = (OrgAssignForm) request.getAttribute("orgAssignForm");
	OrgAssignmentVo q = f.getOrgAssignVo();
	String base = request.getContextPath() + "/contract/";
	Object msg = request.getAttribute("delOrgAssignMsg");
%>
<html>
<head><title>组织分配</title></head>
<body>
<%= msg == null ? "" : msg %>
<h3>组织分配</h3>
<form method="post" action="<%= base %>orgAssign.do">
<input type="hidden" name="method" value="listOrgAssign">
合同ID<input name="orgAssignVo.contractHeaderId" value="<%= h(q.getContractHeaderId()) %>">
组织ID<input name="orgAssignVo.orgId" value="<%= h(q.getOrgId()) %>">
<input type="submit" value="查询">
<a href="<%= base %>orgAssign.do?method=initInsOrgAssign&orgAssignVo.contractHeaderId=<%= h(q.getContractHeaderId()) %>">新增组织分配</a>
<table border="1" id="assignments">
<tr><th>选择</th><th>合同ID</th><th>组织</th><th>说明</th><th>分配数量</th><th>容差</th><th>已释放数量</th></tr>
<% for (Iterator it = f.getAssignList().iterator(); it.hasNext();) { OrgAssignmentVo a = (OrgAssignmentVo) it.next(); %>
<tr><td><input type="checkbox" name="delOrgAssignId" value="<%= h(a.getOrgAssignId()) %>"></td><td><%= h(a.getContractHeaderId()) %></td>
<td><a href="<%= base %>orgAssign.do?method=detailOrgAssign&orgAssignVo.orgAssignId=<%= h(a.getOrgAssignId()) %>"><%= h(a.getOrgName()) %></a></td>
<td><%= h(a.getDescription()) %></td><td><%= h(a.getStrQuantityAssign()) %></td><td><%= h(a.getStrQtyTolerance()) %></td><td><%= h(a.getQuantityReleased()) %></td></tr>
<% } %>
</table>
<input type="submit" value="删除选中的组织分配" onclick="this.form.method.value='deleOrgAssign'">
</form>
</body>
</html>
