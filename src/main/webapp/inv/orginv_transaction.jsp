<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.inv.InitSelect,com.obmemex.oa.security.Profile" %>
<%
	// Organisation transfer (组织直接转移) from a sub-inventory of this organisation to a sub-inventory of another;
	// opType mobile moves serials, otherwise quantities (with a lot).
	Profile profile = (Profile) session.getAttribute("Profile");
	String opType = request.getParameter("opType") == null ? "card" : request.getParameter("opType");
	boolean mobile = opType.equals("mobile");
	String subInvs = InitSelect.genOption(new InitSelect().listSubInventory(profile.getInvOrgID(), profile.getEmployeeID()), null);
%>
<html>
<head><title>组织间转移</title></head>
<body>
<h3>组织间转移（<%= mobile ? "手机" : "卡类" %>）<%= profile.getInvOrgName() %></h3>
<%@ include file="result.jspf" %>
<form method="post" action="<%= request.getContextPath() %>/inv/orgInvTransaction.do">
<input type="hidden" name="opType" value="<%= opType %>">
单据号<input name="docNum"> 事务日期<input name="transDate" value="<%= new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()) %>"><br>
来源子库<select name="sourceInv"><%= subInvs %></select> 目标组织ID<input name="destinationOrg"> 目标子库<input name="destinationInv">
<table border="1">
<tr><th>物料ID</th><th>数量</th><th>来源货位ID</th><th>目标货位ID</th><th><%= mobile ? "序列号(逗号分隔)" : "批号" %></th></tr>
<% for (int i = 0; i < 3; i++) { %>
<tr><td><input name="itemID"></td><td><input name="num" size="6"></td><td><input name="sourceInvLocator" size="8"></td><td><input name="destinationInvLocator" size="8"></td><td><input name="<%= mobile ? "sn" : "pic" %>" size="30"></td></tr>
<% } %>
</table>
<button type="submit">提交</button>
</form>
</body>
</html>
