<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<% Object message = request.getAttribute("success_message"); %>
<html>
<head><title>成功</title></head>
<body>
<div id="success_message"><%= message == null ? "" : message %></div>
<script>
var servletContext = "<%= request.getContextPath() %>";
<% if (message != null) { %>alert("<%= message %>");<% } %>
<%= request.getAttribute("javascript") == null ? "" : request.getAttribute("javascript") %>
</script>
</body>
</html>
