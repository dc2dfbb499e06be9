<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.inv.InitSelect,com.obmemex.oa.security.Profile" %>
<%
	// Direct return of phones to their vendor (回退供应商), by serial: the serials of a return application the vendor has confirmed
	// (its document number) go out of the sub-inventory and locator they are in.
	Profile profile = (Profile) session.getAttribute("Profile");
	String subInvs = InitSelect.genOption(new InitSelect().listSubInventory(profile.getInvOrgID(), profile.getEmployeeID()), null);
%>
<html>
<head><title>直接回退供应商</title></head>
<body>
<h3>直接回退供应商 <%= profile.getInvOrgName() %></h3>
<%@ include file="result.jspf" %>
<form method="post" action="<%= request.getContextPath() %>/inv/invRetVendor.do">
回退申请单据号(供应商已确认)<input name="docNum"> 回退日期<input name="applyDate" value="<%= new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()) %>"> 子库<select name="subinvName"><%= subInvs %></select>
<table border="1">
<tr><th>物料ID</th><th>数量</th><th>序列号(逗号分隔)</th></tr>
<% for (int i = 0; i < 2; i++) { %>
<tr><td><input name="itemID"></td><td><input name="num" size="6"></td><td><input name="sn" size="40"></td></tr>
<% } %>
</table>
<button type="submit" name="theAction" value="doReturnCheckOut">回退</button>
</form>
</body>
</html>
