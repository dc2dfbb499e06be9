<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<% com.obmemex.worklist.FndWorkForm f = (com.obmemex.worklist.FndWorkForm) request.getAttribute("fndWorkForm");
   java.util.List works = f.getPassByWorkList(); boolean checkable = false; %>
<html><head><title>经办工作</title><script>var listMethod = 'listPassByWork';</script></head>
<body>
<h3>经办工作</h3>
<form action="/elis/worklist/fndWork.do" method="post">
<%@ include file="work_filters.jspf" %>
<button type="submit" name="method" value="listPassByWork">查询</button>
<%@ include file="work_rows.jspf" %>
</form>
</body></html>
