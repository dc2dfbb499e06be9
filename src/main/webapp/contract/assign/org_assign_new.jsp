<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.contract.*,com.obmemex.contract.assign.OrgAssignForm" %>
<%@ include file="../head/contract_options.jspf" %>
<%
	// A new organisation assignment of a contract.
	OrgAssignForm f = (OrgAssignForm) request.getAttribute("orgAssignForm");
	OrgAssignmentVo a = f.getOrgAssignVo();
	String base = request.getContextPath() + "/contract/";
	Object msg = request.getAttribute("insOrgAssignMsg");
%>
<html>
<head><title>新增组织分配</title></head>
<body>
<%= msg == null ? "" : msg %>
<h3>新增组织分配</h3>
<form method="post" action="<%= base %>orgAssign.do">
<input type="hidden" name="method" value="insertOrgAssign">
<table border="1">
<tr><td>合同ID</td><td><input name="orgAssignVo.contractHeaderId" value="<%= h(a.getContractHeaderId()) %>"></td>
<td>组织ID</td><td><input name="orgAssignVo.orgId" value="<%= h(a.getOrgId()) %>"> <%= h(a.getOrgName()) %></td></tr>
<tr><td>说明</td><td colspan="3"><input name="orgAssignVo.description" size="60" value="<%= h(a.getDescription()) %>"></td></tr>
<tr><td>分配数量</td><td><input name="orgAssignVo.strQuantityAssign" value="<%= h(a.getStrQuantityAssign()) %>"></td>
<td>容差</td><td><input name="orgAssignVo.strQtyTolerance" value="<%= h(a.getStrQtyTolerance()) %>"></td></tr>
</table>
<input type="submit" value="保存">
</form>
<a href="<%= base %>orgAssign.do?method=listOrgAssign&orgAssignVo.contractHeaderId=<%= h(a.getContractHeaderId()) %>">组织分配列表</a>
</body>
</html>
