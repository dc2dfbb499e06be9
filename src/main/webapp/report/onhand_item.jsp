<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="common.jspf" %>
<%
	// The lots or serial numbers on hand of one item in one sub-inventory (InvItemQueryAction, command showItem).
	String ctx = request.getContextPath();
%>
<html>
<head><title>物料现有量明细</title></head>
<body>
<p>组织 <%= s(request.getAttribute("_invOrgID")) %> 子库存 <%= s(request.getAttribute("_subInvName")) %>
物料 <span id="item"><%= s(request.getAttribute("_invItemCode")) %> <%= s(request.getAttribute("_invItemName")) %></span></p>
<p id="message"><%= s(request.getAttribute("_actionMsg")) %></p>
<%= table((OAObjectList) request.getAttribute("_objlist"), null) %>
<a href="<%= ctx %>/report/invItemQuery.do?type=onhand">返回</a>
</body>
</html>
