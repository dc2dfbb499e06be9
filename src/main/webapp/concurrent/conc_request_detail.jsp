<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ page import="com.obmemex.concurrent.*" %>
<% RequestVo r = ((ConcurrentRequestForm) request.getAttribute("concurrentRequestForm")).getRequestVo(); %>
<%! static String v(String s) { return s == null ? "" : s; } %>
<html><head><title>并发请求明细</title></head>
<body>
<h3>并发请求 <%= v(r.getRequestId()) %></h3>
<table border="1">
<tr><th>程序</th><td><%= v(r.getProgram()) %> (<%= v(r.getProgramShortName()) %>)</td></tr>
<tr><th>参数</th><td><%= v(r.getArgumentText()) %></td></tr>
<tr><th>阶段</th><td><%= v(r.getPhaseDesc()) %></td></tr>
<tr><th>状态</th><td><%= v(r.getStatusDesc()) %></td></tr>
<tr><th>完成信息</th><td><%= v(r.getCompletionText()) %></td></tr>
<tr><th>提交人</th><td><%= v(r.getRequestor()) %></td></tr>
<tr><th>提交时间</th><td><%= v(r.getRequestDate()) %></td></tr>
<tr><th>计划开始</th><td><%= v(r.getRequestedStartDate()) %></td></tr>
<tr><th>实际开始</th><td><%= v(r.getActualStartDate()) %></td></tr>
<tr><th>实际完成</th><td><%= v(r.getActualCompletionDate()) %></td></tr>
<tr><th>父请求</th><td><%= v(r.getParent()) %></td></tr>
<tr><th>暂挂</th><td><%= v(r.getHoldFlag()) %></td></tr>
<tr><th>保存输出</th><td><%= v(r.getSaveOutputFlag()) %></td></tr>
<tr><th>执行方式</th><td><%= v(r.getExecutionMethodCode()) %></td></tr>
</table>
<a href="/elis/servlet/ConcurrentRequestServlet?urlType=log&requestId=<%= v(r.getRequestId()) %>">日志</a>
<a href="/elis/servlet/ConcurrentRequestServlet?urlType=output&requestId=<%= v(r.getRequestId()) %>">输出</a>
<a href="/elis/concurrent/concurrentRequest.do?method=listConcRequestInfo">返回列表</a>
</body></html>
