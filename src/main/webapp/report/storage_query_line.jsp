<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="common.jspf" %>
<%
	// One document of the storage queries with its lines (StorageQueryAction, command line).
	String ctx = request.getContextPath();
	String type = s(request.getParameter("type"));
%>
<html>
<head><title>单据明细</title></head>
<body>
<%= table((OAObjectList) request.getAttribute("_a_headerRecordSet"), null) %>
<p>明细</p>
<%= table((OAObjectList) request.getAttribute("_a_lineRecordSet"), null).replace("id=\"records\"", "id=\"lines\"") %>
<a href="<%= ctx %>/report/storageQuery.do?type=<%= type %>">返回</a>
</body>
</html>
