<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.contract.*,com.obmemex.contract.assign.OrgAssignLineForm" %>
<%@ include file="../head/contract_options.jspf" %>
<%
	// The lines of the contract not yet assigned to the organisation: search, add the chosen ones to the assignment.
	OrgAssignLineForm f = (OrgAssignLineForm) request.getAttribute("orgAssignLineForm");
	OrgAssignLineVo q = f.getAssignLineVo();
	String base = request.getContextPath() + "/contract/";
	Object msg = request.getAttribute("insLineMsg");
%>
<html>
<head><title>添加合同行</title></head>
<body>
<%= msg == null ? "" : msg %>
<h3>可分配的合同行</h3>
<form method="post" action="<%= base %>orgAssignLine.do">
<input type="hidden" name="method" value="listConLineNotInAssign">
<input type="hidden" name="orgAssignId" value="<%= h(f.getOrgAssignId()) %>">
<input type="hidden" name="orgId" value="<%= h(f.getOrgId()) %>">
<input type="hidden" name="conHeaderId" value="<%= h(f.getConHeaderId()) %>">
行号从<input name="assignLineVo.lineNumFrom" size="4" value="<%= h(q.getLineNumFrom()) %>">
到<input name="assignLineVo.lineNumTo" size="4" value="<%= h(q.getLineNumTo()) %>">
物料描述<input name="assignLineVo.itemDesc" value="<%= h(q.getItemDesc()) %>">
<input type="submit" value="查询">
<table border="1" id="lines">
<tr><th>选择</th><th>行号</th><th>物料描述</th><th>单位</th><th>币种</th><th>单价</th></tr>
<% for (Iterator it = f.getLineToAssignList() == null ? Collections.EMPTY_LIST.iterator() : f.getLineToAssignList().iterator(); it.hasNext();) { OrgAssignLineVo l = (OrgAssignLineVo) it.next(); %>
<tr><td><input type="checkbox" name="assignLineId" value="<%= h(l.getContractLineID()) %>"></td><td><%= l.getLineNum() %></td>
<td><%= h(l.getItemDesc()) %></td><td><%= h(l.getUnit()) %></td><td><%= h(l.getCurrencyCode()) %></td><td><%= h(l.getStrPrice()) %></td></tr>
<% } %>
</table>
<input type="submit" value="添加选中的行" onclick="this.form.method.value='insertAssignLine'">
</form>
<a href="<%= base %>orgAssign.do?method=detailOrgAssign&orgAssignVo.orgAssignId=<%= h(f.getOrgAssignId()) %>">组织分配</a>
</body>
</html>
