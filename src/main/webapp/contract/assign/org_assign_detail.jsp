<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.contract.*,com.obmemex.contract.assign.OrgAssignForm" %>
<%@ include file="../head/contract_options.jspf" %>
<%
	// An organisation assignment: its fields (save), the contract lines assigned (delete), lines to add.
	OrgAssignForm f = (OrgAssignForm) request.getAttribute("orgAssignForm");
	OrgAssignmentVo a = f.getOrgAssignVo();
	String base = request.getContextPath() + "/contract/";
	String[] messages = {"insOrgAssignMsg", "updateOrgAssignMsg", "delOrgAssignLineMsg"};
%>
<html>
<head><title>组织分配</title></head>
<body>
<% for (int i = 0; i < messages.length; i++) { Object m = request.getAttribute(messages[i]); %><%= m == null ? "" : m %><% } %>
<h3>合同 <%= h(a.getContractHeaderId()) %> 分配给 <%= h(a.getOrgName()) %></h3>
<form method="post" action="<%= base %>orgAssign.do">
<input type="hidden" name="method" value="updateOrgAssign">
<input type="hidden" name="orgAssignVo.orgAssignId" value="<%= h(a.getOrgAssignId()) %>">
<input type="hidden" name="orgAssignVo.contractHeaderId" value="<%= h(a.getContractHeaderId()) %>">
<table border="1" id="assignment">
<tr><td>组织ID</td><td><input name="orgAssignVo.orgId" value="<%= h(a.getOrgId()) %>"></td><td>已释放数量</td><td><%= h(a.getQuantityReleased()) %></td></tr>
<tr><td>说明</td><td colspan="3"><input name="orgAssignVo.description" size="60" value="<%= h(a.getDescription()) %>"></td></tr>
<tr><td>分配数量</td><td><input name="orgAssignVo.strQuantityAssign" value="<%= h(a.getStrQuantityAssign()) %>"></td>
<td>容差</td><td><input name="orgAssignVo.strQtyTolerance" value="<%= h(a.getStrQtyTolerance()) %>"></td></tr>
</table>
<input type="submit" value="保存">
<h4>分配的合同行</h4>
<table border="1" id="lines">
<tr><th>选择</th><th>行号</th><th>物料描述</th><th>单位</th><th>币种</th><th>单价</th><th>已释放数量</th></tr>
<% for (Iterator it = f.getAssignLineList().iterator(); it.hasNext();) { OrgAssignLineVo l = (OrgAssignLineVo) it.next(); %>
<tr><td><input type="checkbox" name="delOrgAssignLineId" value="<%= h(l.getOrgLineAssignId()) %>"></td><td><%= l.getLineNum() %></td>
<td><%= h(l.getItemDesc()) %></td><td><%= h(l.getUnit()) %></td><td><%= h(l.getCurrencyCode()) %></td><td><%= h(l.getStrPrice()) %></td><td><%= h(l.getQuantityReleased()) %></td></tr>
<% } %>
</table>
<input type="submit" value="删除选中的行" onclick="this.form.method.value='deleAssignLine'">
</form>
<a href="<%= base %>orgAssignLine.do?method=listConLineNotInAssign&orgAssignId=<%= h(a.getOrgAssignId()) %>&orgId=<%= h(a.getOrgId()) %>&conHeaderId=<%= h(a.getContractHeaderId()) %>">添加合同行</a>
<a href="<%= base %>orgAssign.do?method=listOrgAssign&orgAssignVo.contractHeaderId=<%= h(a.getContractHeaderId()) %>">组织分配列表</a>
</body>
</html>
