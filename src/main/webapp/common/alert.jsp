<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<html>
<head><title>提示</title></head>
<body>
<div id="alert_message"><%= request.getAttribute("alert_message") %></div>
<script>
alert("<%= request.getAttribute("alert_message") %>");
<%= request.getAttribute("javascript") == null ? "" : request.getAttribute("javascript") %>
</script>
</body>
</html>
