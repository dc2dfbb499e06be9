<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<% String url = (String) request.getAttribute("p_request_url"); %>
<html>
<head><title>接收单打印</title></head>
<body>
<h3>接收单打印</h3>
<a id="report" href="<%= org.apache.struts.util.ResponseUtils.filter(url) %>" target="_blank">打开接收单报表</a>
</body>
</html>
