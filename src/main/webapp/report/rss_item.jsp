<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="common.jspf" %>
<%
	// The transactions behind one movement of the period report (InvItemQueryAction, type rss, command showItem).
	String ctx = request.getContextPath();
%>
<html>
<head><title>收发存明细</title></head>
<body>
<p>组织 <%= s(request.getAttribute("_a_invOrgID")) %> 子库存 <%= s(request.getAttribute("_a_subInvName")) %>
物料 <span id="item"><%= s(request.getAttribute("_a_invItemCode")) %> <%= s(request.getAttribute("_a_invItemName")) %></span>
类型 <%= s(request.getAttribute("_a_queryType")) %> 日期 <%= s(request.getAttribute("_a_fromDate")) %> - <%= s(request.getAttribute("_a_toDate")) %></p>
<%= table((OAObjectList) request.getAttribute("_objlist"), null) %>
<a href="<%= ctx %>/report/invItemQuery.do?type=rss">返回</a>
</body>
</html>
