<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<html>
<head><title>序列号查询</title></head>
<body>
<h3>序列号查询</h3>
<%-- RecordService answers with the serial's sub-inventory, locator, item, vendor and whether it is on hand, as XML. --%>
<form method="get" action="<%= request.getContextPath() %>/servlet/RecordService">
序列号<input name="invItemSerial"> <button type="submit">查询</button>
</form>
</body>
</html>
