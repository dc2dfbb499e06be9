<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.buyerplan.*" %>
<%@ include file="/vendor/h.jspf" %>
<%
	// A buyer plan (planId) and its update form.
	String planId = pa(request, "planId");
	BuyerPlan p = new BuyerPlanList(planId).getBuyerPlan(0);
	Map pv = new HashMap();
	String[] f = {"planName", "PLAN_NAME", "maker", "PLAN_MAKER", "beginDate", "BEGIN_DATE", "factCompDate", "FACT_COMPELTE_DATE",
			"budgetAmount", "BUDGET_AMOUNT", "amount", "AMOUNT", "saveRate", "SAVE_RATE", "projectFlag", "PROJECT_FLAG",
			"projectId", "PROJECT_ID", "projectMaker", "PROJECT_COMPELETE", "status", "STATUS"};
	for (int i = 0; p != null && i < f.length; i += 2) pv.put(f[i], p.getValue(f[i + 1]));
%>
<html><head><title>买手计划</title></head><body>
<div id="errorMsg"><%= h(request.getAttribute("errorMsg")) %></div>
<% if (p == null) { %><p>买手计划不存在：<%= h(planId) %></p><% } else { %>
<p>计划编号：<span id="planId"><%= h(planId) %></span></p>
<form method="post" action="<%= request.getContextPath() %>/buyerplan/buyerPlan.do">
<input type="hidden" name="targetAction" value="updateBuyerPlanList"><input type="hidden" name="planId" value="<%= h(planId) %>">
<%@ include file="/buyerplan/plan_fields.jspf" %>
<input type="submit" value="保存">
</form>
<% } %>
<a href="<%= request.getContextPath() %>/buyerplan/buyerPlan.do?targetAction=searchBuyerPlanList&pageSize=10">买手计划查询</a>
</body></html>
