<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.materiel.ItemApplyAction" %>
<%@ include file="common.jspf" %>
<%
	// The inventory organisations (ItemApplyAction.getItemAssignList) in which a submitted application gets its
	// item code and is imported as an item (target check).
	request.setCharacterEncoding("GBK");
	String ctx = request.getContextPath();
	String id = s(request.getParameter("itemCodingID"));
	PrcRecordSet rs = new ItemApplyAction().getItemAssignList(request);
	Object msg = session.getAttribute("ItemApply_msg"), error = session.getAttribute("ItemApply_errorMsg");
	session.removeAttribute("ItemApply_msg");
	session.removeAttribute("ItemApply_errorMsg");
	session.removeAttribute("ItemApplyList_errorMsg");
%>
<html>
<head><title>生成物料编码</title></head>
<body>
<% if (msg != null) { %><p id="ok"><%= msg %></p><% } %>
<% if (error != null) { %><p id="error">错误：<%= error %></p><% } %>
<form method="post" action="<%= ctx %>/materiel/item_apply_assign.jsp">
<input type="hidden" name="itemCodingID" value="<%= id %>">
组织 <input type="text" name="searchStr" value="<%= s(request.getParameter("searchStr")) %>">
<button type="submit">查询</button>
</form>
<form method="post" action="<%= ctx %>/materiel/itemApply.do">
<input type="hidden" name="itemCodingID" value="<%= id %>">
<p>申请号 <%= id %></p>
<table border="1">
<tr><th></th><th>组织编码</th><th>组织名称</th></tr>
<% for (int i = 0; i < rs.size(); i++) { PrcRecord r = rs.getRecord(i); %>
<tr><td><input type="checkbox" name="cb" value="<%= v(r, "organization_id") %>"></td><td><%= v(r, "organization_code") %></td><td><%= v(r, "organization_name") %></td></tr>
<% } %>
</table>
<button type="submit" name="target" value="check">审核并生成编码</button>
</form>
<a href="<%= ctx %>/materiel/itemApply.do?target=showList">返回列表</a>
</body>
</html>
