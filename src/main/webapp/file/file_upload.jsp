<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<html><head><title>文件上传</title></head>
<body>
<h3>文件上传</h3>
<form action="/elis/file/file.do" method="post" enctype="multipart/form-data">
<input type="hidden" name="method" value="uploadFile">
文件 <input type="file" name="myFile"> <button type="submit">上传</button>
</form>
</body></html>
