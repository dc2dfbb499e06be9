<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.contract.*,com.obmemex.contract.otherrelate.ContractOrgsForm" %>
<%@ include file="../head/contract_options.jspf" %>
<%
	// The companies (operating units) a contract applies to: the checked ones; save the choice.
	ContractOrgsForm f = (ContractOrgsForm) request.getAttribute("contractOrgsForm");
	String base = request.getContextPath() + "/contract/";
	Object msg = request.getAttribute("modConOrg");
%>
<html>
<head><title>适用公司</title></head>
<body>
<%= msg == null ? "" : msg %>
<h3>合同 <%= h(f.getConHeaderId()) %> 的适用公司</h3>
<form method="post" action="<%= base %>contractOrgs.do">
<input type="hidden" name="method" value="transContractOrgs">
<input type="hidden" name="conHeaderId" value="<%= h(f.getConHeaderId()) %>">
<table border="1" id="orgs">
<tr><th>适用</th><th>公司</th></tr>
<% for (Iterator it = f.getResultList().iterator(); it.hasNext();) { ContractForOrgsVo o = (ContractForOrgsVo) it.next(); %>
<tr><td><input type="checkbox" name="orgId" value="<%= h(o.getOrgId()) %>"<%= "true".equals(o.getChecked()) ? " checked" : "" %>></td><td><%= h(o.getOrgName()) %></td></tr>
<% } %>
</table>
<input type="submit" value="保存">
</form>
<a href="<%= base %>contractHeader.do?method=contractHeaderDetail&contractHeaderVo.contractHeadID=<%= h(f.getConHeaderId()) %>">合同详细</a>
</body>
</html>
