<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.contract.*,com.obmemex.pub.PubSelectBean,com.obmemex.contract.otherrelate.ContractAnnexForm" %>
<%@ include file="../head/contract_options.jspf" %>
<%
	// The annexes of a contract (their files on the document server): change their categories and descriptions, delete
	// one; a new annex.
	ContractAnnexForm f = (ContractAnnexForm) request.getAttribute("contractAnnexForm");
	String base = request.getContextPath() + "/contract/";
	String[] messages = {"delConAnnex", "updateAnnex"};
	List categories = new PubSelectBean().listPoLookUpCodesStruts("", "CMCC_ANNEX_CATEGORY");
%>
<html>
<head><title>合同附件</title></head>
<body>
<% for (int i = 0; i < messages.length; i++) { Object m = request.getAttribute(messages[i]); %><%= m == null ? "" : m %><% } %>
<h3>合同 <%= h(f.getConHeaderId()) %> 的附件</h3>
<form method="post" action="<%= base %>contractAnnex.do">
<input type="hidden" name="method" value="updateContractAnnex">
<input type="hidden" name="conHeaderId" value="<%= h(f.getConHeaderId()) %>">
<table border="1" id="annexes">
<tr><th>附件</th><th>类别</th><th>说明</th><th>文件</th><th></th></tr>
<% for (Iterator it = f.getResultList().iterator(); it.hasNext();) { ContractAnnexVo a = (ContractAnnexVo) it.next(); %>
<tr><td><input type="hidden" name="updateConAnnexId" value="<%= h(a.getContractAnnexId()) %>"><input type="hidden" name="annexName" value="<%= h(a.getAnnexName()) %>"><%= h(a.getAnnexName()) %></td>
<td><select name="annexCategory"><%= options(categories, a.getAnnexCategory()) %></select></td>
<td><input name="annexDesc" value="<%= h(a.getAnnexDesc()) %>"></td>
<td><a href="<%= h(a.getFtpDownFullPath()) %>"><%= h(a.getFtpDownFullPath()) %></a></td>
<td><a href="<%= base %>contractAnnex.do?method=delContractAnnex&conHeaderId=<%= h(f.getConHeaderId()) %>&delConAnnexId=<%= h(a.getContractAnnexId()) %>">删除</a></td></tr>
<% } %>
</table>
<input type="submit" value="保存">
</form>
<a href="<%= base %>contractAnnex.do?method=initInsContractAnnexDetail&conHeaderId=<%= h(f.getConHeaderId()) %>">新增附件</a>
<a href="<%= base %>contractHeader.do?method=contractHeaderDetail&contractHeaderVo.contractHeadID=<%= h(f.getConHeaderId()) %>">合同详细</a>
</body>
</html>
