<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<% com.obmemex.worklist.FndWorkForm f = (com.obmemex.worklist.FndWorkForm) request.getAttribute("fndWorkForm");
   java.util.List works = f.getStartWorkList(); boolean checkable = false; %>
<html><head><title>已发起工作</title><script>var listMethod = 'listStartUpWork';</script></head>
<body>
<h3>已发起工作</h3>
<form action="/elis/worklist/fndWork.do" method="post">
<%@ include file="work_filters.jspf" %>
<button type="submit" name="method" value="listStartUpWork">查询</button>
<%@ include file="work_rows.jspf" %>
</form>
</body></html>
