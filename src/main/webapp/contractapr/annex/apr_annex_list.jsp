<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="/contractapr/apr.jspf" %>
<% AprAnnexForm f = (AprAnnexForm) request.getAttribute("aprAnnexForm"); %>
<html>
<head><title>审批附件</title></head>
<body>
<h3>审批附件</h3>
<table border="1">
<tr><th>附件</th></tr>
<% for (Object o : rows(f.getResultList())) { %>
<tr><td><%= h(o) %></td></tr>
<% } %>
</table>
<form method="post" action="<%= ctx %>/contractapr/aprAnnex.do" enctype="multipart/form-data">
<input type="hidden" name="method" value="insertAprAnnex">
文件 <input type="file" name="annexFile">
路径 <input name="filePath" value="<%= h(f.getFilePath()) %>">
<input type="submit" value="上传">
<button type="submit" onclick="this.form.method.value = 'updateAprAnnex'">修改</button>
<button type="submit" onclick="this.form.method.value = 'deleteAprAnnex'">删除</button>
</form>
</body>
</html>
