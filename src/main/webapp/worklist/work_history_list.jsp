<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<% com.obmemex.worklist.QFndWorkHistoryForm f = (com.obmemex.worklist.QFndWorkHistoryForm) request.getAttribute("qFndWorkHistoryForm"); %>
<html><head><title>工作历史</title></head>
<body>
<h3>工作 <%= f.getFndWorkHisVo().getWorkId() %> 的处理历史</h3>
<table border="1">
<tr><th>动作</th><th>时间</th><th>处理人</th><th>部门</th></tr>
<% for (int i = 0; f.getResultList() != null && i < f.getResultList().size(); i++) { com.obmemex.worklist.QFndWorkHistoryVo h = (com.obmemex.worklist.QFndWorkHistoryVo) f.getResultList().get(i); %>
<tr><td><%= h.getActionCodeDesc() %></td><td><%= h.getActionDate() %></td><td><%= h.getEmployeeName() %></td><td><%= h.getDepartmentName() %></td></tr>
<% } %>
</table>
<p>共 <%= f.getRecordCount() %> 条</p>
<a href="/elis/worklist/fndWork.do?method=listPendWork">返回待办工作</a>
</body></html>
