<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*" %>
<%@ include file="/vendor/h.jspf" %>
<%
	// A new buyer plan; after the save its number (planId) and the message, or the message and the values typed.
	Map pv = new HashMap();
	for (Enumeration e = request.getParameterNames(); e.hasMoreElements();) {
		String n = (String) e.nextElement();
		pv.put(n, request.getParameter(n));
	}
	String planId = (String) request.getAttribute("planId");
%>
<html><head><title>新增买手计划</title></head><body>
<div id="errorMsg"><%= h(request.getAttribute("errorMsg")) %></div>
<% if (planId != null && planId.length() > 0) { %>
<p>计划编号：<a id="planId" href="buyer_plan_update.jsp?planId=<%= h(planId) %>"><%= h(planId) %></a></p>
<% } %>
<form method="post" action="<%= request.getContextPath() %>/buyerplan/buyerPlan.do">
<input type="hidden" name="targetAction" value="addBuyerPlanList">
<%@ include file="/buyerplan/plan_fields.jspf" %>
<input type="submit" value="保存">
</form>
<a href="<%= request.getContextPath() %>/buyerplan/buyerPlan.do?targetAction=searchBuyerPlanList&pageSize=10">买手计划查询</a>
</body></html>
