<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.inv.InitSelect,com.obmemex.oa.objects.*,com.obmemex.oa.security.Profile" %>
<%
	// Miscellaneous receipt (transType In, 杂项接收) or issue (Out, 杂项发放) against an account alias; opType mobile takes
	// serials (their quantity and price come from the serial rows), otherwise quantity, lot and price.
	Profile profile = (Profile) session.getAttribute("Profile");
	String opType = request.getParameter("opType") == null ? "card" : request.getParameter("opType");
	boolean mobile = opType.equals("mobile"), in = "In".equals(request.getParameter("transType"));
	String subInvs = InitSelect.genOption(new InitSelect().listSubInventory(profile.getInvOrgID(), profile.getEmployeeID()), null);
	AccountAliasList aliases = new AccountAliasList(profile.getInvOrgID());
%>
<html>
<head><title><%= in ? "杂项接收" : "杂项发放" %></title></head>
<body>
<h3><%= in ? "杂项接收" : "杂项发放" %>（<%= mobile ? "手机" : "卡类" %>）<%= profile.getInvOrgName() %></h3>
<%@ include file="result.jspf" %>
<form method="post" action="<%= request.getContextPath() %>/inv/invTransaction.do">
<input type="hidden" name="opType" value="<%= opType %>"><input type="hidden" name="transType" value="<%= in ? "In" : "Out" %>">
单据号<input name="docNum"> 事务日期<input name="transDate" value="<%= new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()) %>">
子库<select name="subInventory"><%= subInvs %></select>
帐户别名<select name="accountAlias"><% for (int i = 0; i < aliases.size(); i++) { AccountAlias a = aliases.getAccountAlias(i); %><option value="<%= a.getAccCCID() %>"><%= a.getValue("segment1") %></option><% } %></select>
成本中心<input name="ccValue" size="8"> 子类型<input name="fndType" size="8">
<table border="1">
<tr><th>物料ID</th><th>数量</th><th>货位ID</th><% if (mobile) { %><th>序列号(逗号分隔)</th><% } else { %><th>批号</th><th>单价</th><% } %></tr>
<% for (int i = 0; i < 3; i++) { %>
<tr><td><input name="itemID"></td><td><input name="num" size="6"></td><td><input name="invLocator" size="8"></td>
<% if (mobile) { %><td><input name="sn" size="40"></td><% } else { %><td><input name="pic"></td><td><input name="price" size="8"></td><% } %></tr>
<% } %>
</table>
<button type="submit">提交</button>
</form>
</body>
</html>
