<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<% com.obmemex.worklist.FndWorkForm f = (com.obmemex.worklist.FndWorkForm) request.getAttribute("fndWorkForm");
   java.util.List works = f.getPendWorkList(); boolean checkable = true; String listMethod = "listPendWork"; %>
<html><head><title>待办工作</title><script>var listMethod = 'listPendWork';</script></head>
<body>
<h3>待办工作</h3>
<% for (String m : new String[] {"submitWorkMsg", "forwardWorkMsg", "returnWorkMsg", "completeWorkMsg"}) { if (request.getAttribute(m) != null) { %><%= request.getAttribute(m) %><% } } %>
<form action="/elis/worklist/fndWork.do" method="post">
工作类型 <input name="fndWorkVo.workType" value="<%= f.getFndWorkVo().getWorkType() == null ? "" : f.getFndWorkVo().getWorkType() %>" size="10">
<input type="hidden" name="pageNum" value="<%= f.getPageNum() %>">
<button type="submit" name="method" value="listPendWork">查询</button>
<%@ include file="work_rows.jspf" %>
<p>转交给：部门ID <input name="fndWorkVo.nextDepartmentId" size="6"> 员工ID <input name="fndWorkVo.nextEmployeeId" size="6">
<button type="submit" name="method" value="forwardWork">转交</button></p>
<p><button type="submit" name="method" value="submitWork">提交</button>
<button type="submit" name="method" value="returnWork">退回</button>
<button type="submit" name="method" value="completeWork">完成</button></p>
</form>
</body></html>
