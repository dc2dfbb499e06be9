<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<% com.obmemex.file.FileForm f = (com.obmemex.file.FileForm) request.getAttribute("fileForm"); %>
<html><head><title>文件上传</title></head>
<body>
<h3>收到的文件</h3>
<% if (f != null && f.getMyFile() != null) { %>
<p>文件名：<%= f.getMyFile().getFileName() %>，大小：<%= f.getMyFile().getFileSize() %> 字节</p>
<% } %>
<a href="/elis/file/file_upload.jsp">再上传一个</a>
</body></html>
