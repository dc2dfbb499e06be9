<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="../head/contract_options.jspf" %>
<%
	// A new contract template with its file (the file goes to the document server); after saving, the result.
	String base = request.getContextPath() + "/contract/";
	String error = (String) request.getAttribute("errorMsg");
%>
<html>
<head><title>新增合同模板</title></head>
<body>
<% if (error != null) { %><p id="result"><%= error.length() == 0 ? "保存成功" : "保存失败：" + h(error) %></p><% } %>
<h3>新增合同模板</h3>
<form method="post" action="<%= base %>contractModel.do" enctype="multipart/form-data">
<input type="hidden" name="targetAction" value="AddTemplet">
<table border="1">
<tr><td>模板名称</td><td><input name="templetName"></td></tr>
<tr><td>说明</td><td><input name="templDesc" size="60"></td></tr>
<tr><td>生效日期</td><td><input name="dateFrom"></td></tr>
<tr><td>截止日期</td><td><input name="dateTo"></td></tr>
<tr><td>文件</td><td><input type="file" name="annexFile" onchange="this.form.annexName.value = this.value"><input type="hidden" name="annexName"></td></tr>
</table>
<input type="submit" value="保存">
</form>
<a href="<%= base %>contractModel.do?targetAction=templetList">合同模板列表</a>
</body>
</html>
