<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ page import="com.obmemex.concurrent.*,org.apache.struts.util.LabelValueBean" %>
<% ConcurrentRequestForm f = (ConcurrentRequestForm) request.getAttribute("concurrentRequestForm"); RequestVo q = f.getRequestVo(); %>
<%! static String v(String s) { return s == null ? "" : s; } %>
<html><head><title>并发请求</title></head>
<body>
<h3>并发请求</h3>
<form action="/elis/concurrent/concurrentRequest.do" method="post">
<input type="hidden" name="pageNum" value="<%= f.getPageNum() %>"><input type="hidden" name="pageSize" value="<%= f.getPageSize() %>">
请求号 <input name="requestVo.requestId" value="<%= v(q.getRequestId()) %>" size="8">
<input type="checkbox" name="requestVo.exactIdFlag" value="Y"<%= "Y".equals(q.getExactIdFlag()) ? " checked" : "" %>>精确
程序 <input name="requestVo.program" value="<%= v(q.getProgram()) %>" size="12">
提交日期 <input name="requestVo.submittedDate" value="<%= v(q.getSubmittedDate()) %>" size="10">
完成日期 <input name="requestVo.completedDate" value="<%= v(q.getCompletedDate()) %>" size="10">
阶段 <select name="requestVo.phaseCode"><option value="">全部</option><% for (Object o : f.getSelectRequestUphase()) { LabelValueBean b = (LabelValueBean) o; %><option value="<%= b.getValue() %>"<%= b.getValue().equals(q.getPhaseCode()) ? " selected" : "" %>><%= b.getLabel() %></option><% } %></select>
状态 <select name="requestVo.statusCode"><option value="">全部</option><% for (Object o : f.getSelectRequestUstatus()) { LabelValueBean b = (LabelValueBean) o; %><option value="<%= b.getValue() %>"<%= b.getValue().equals(q.getStatusCode()) ? " selected" : "" %>><%= b.getLabel() %></option><% } %></select>
最近天数 <input name="requestVo.requestDays" value="<%= v(q.getRequestDays()) %>" size="4">
<button type="submit" name="method" value="listConcRequestInfo">查询</button>
</form>
<table border="1">
<tr><th>请求号</th><th>程序</th><th>参数</th><th>阶段</th><th>状态</th><th>提交人</th><th>提交时间</th><th>完成时间</th><th>完成信息</th><th>日志</th><th>输出</th></tr>
<% for (Object o : f.getResultList()) { RequestVo r = (RequestVo) o; %>
<tr><td><a href="/elis/concurrent/concurrentRequest.do?method=detailConcRequestInfo&requestVo.exactIdFlag=Y&requestVo.requestId=<%= r.getRequestId() %>"><%= r.getRequestId() %></a></td>
<td><%= v(r.getProgram()) %></td><td><%= v(r.getArgumentText()) %></td><td><%= v(r.getPhaseDesc()) %></td><td><%= v(r.getStatusDesc()) %></td>
<td><%= v(r.getRequestor()) %></td><td><%= v(r.getRequestDate()) %></td><td><%= v(r.getActualCompletionDate()) %></td><td><%= v(r.getCompletionText()) %></td>
<td><a href="/elis/servlet/ConcurrentRequestServlet?urlType=log&requestId=<%= r.getRequestId() %>">日志</a></td>
<td><a href="/elis/servlet/ConcurrentRequestServlet?urlType=output&requestId=<%= r.getRequestId() %>">输出</a></td></tr>
<% } %>
</table>
<%= request.getAttribute("pageView") %>
<script>
function toPage(n){var f=document.forms[0];f.pageNum.value=n;var m=document.createElement('input');m.type='hidden';m.name='method';m.value='listConcRequestInfo';f.appendChild(m);f.submit();}
function validateInt(e){}
</script>
</body></html>
