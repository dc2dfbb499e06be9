<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.buyerplan.*" %>
<%@ include file="/vendor/h.jspf" %>
<%
	// The buyer plans found (session buyerPlanList, a page of pageSize from lineIdx), the search form and the ticked plans (cb) to delete.
	BuyerPlanList list = (BuyerPlanList) session.getAttribute("buyerPlanList");
%>
<html><head><title>买手计划</title></head><body>
<div id="errorMsg"><%= h(request.getAttribute("errorMsg")) %></div>
<form method="post" action="<%= request.getContextPath() %>/buyerplan/buyerPlan.do">
<input type="hidden" name="lineIdx" value="1">
<table>
<tr><td>计划名称</td><td><input name="planName" value="<%= h(request.getParameter("planName")) %>"></td>
<td>制定人</td><td><select name="maker"><%= options(new com.obmemex.vendorassess.EmpInfoList(null, 1, 500), "employee_id", "full_name", request.getParameter("maker")) %></select></td></tr>
<tr><td>状态</td><td><select name="status"><%= options(new String[] {"NEW", "新建", "EXECUTING", "执行中", "COMPLETED", "已完成"}, request.getParameter("status")) %></select></td>
<td>重点项目</td><td><select name="projectFlag"><%= options(new String[] {"Y", "是", "N", "否"}, request.getParameter("projectFlag")) %></select></td></tr>
<tr><td>开始时间从</td><td><input name="beginDate" value="<%= h(request.getParameter("beginDate")) %>"></td><td>完成时间至</td><td><input name="factCompDate" value="<%= h(request.getParameter("factCompDate")) %>"></td></tr>
<tr><td>每页条数</td><td><input name="pageSize" value="<%= h(request.getParameter("pageSize") == null ? "10" : request.getParameter("pageSize")) %>"></td></tr>
</table>
<button type="submit" name="targetAction" value="searchBuyerPlanList">查询</button>
<a href="<%= request.getContextPath() %>/buyerplan/buyer_plan_add.jsp">新增买手计划</a>
<p>共 <span id="count"><%= list == null ? 0 : list.getSqlRecCount() %></span> 条</p>
<table border="1" id="plans">
<tr><th>选择</th><th>计划名称</th><th>制定人</th><th>开始时间</th><th>完成时间</th><th>预算金额</th><th>实际采购金额</th><th>节约率(%)</th><th>重点项目</th><th>项目</th><th>状态</th></tr>
<% for (int i = 0; list != null && i < list.size(); i++) { BuyerPlan r = list.getBuyerPlan(i); %>
<tr><td><input type="checkbox" name="cb" value="<%= h(r.getValue("PLAN_ID")) %>"></td>
<td><a href="buyer_plan_update.jsp?planId=<%= h(r.getValue("PLAN_ID")) %>"><%= h(r.getValue("PLAN_NAME")) %></a></td><td><%= h(r.getValue("FULL_NAME")) %></td>
<td><%= h(r.getValue("BEGIN_DATE")) %></td><td><%= h(r.getValue("FACT_COMPELTE_DATE")) %></td><td><%= h(r.getValue("BUDGET_AMOUNT")) %></td><td><%= h(r.getValue("AMOUNT")) %></td>
<td><%= h(r.getValue("SAVE_RATE")) %></td><td><%= h(r.getValue("PROJECT_FLAG")) %></td><td><%= h(r.getValue("PROJECT_NAME")) %></td><td><%= h(r.getValue("STATUS_NAME")) %></td></tr>
<% } %>
</table>
<button type="submit" name="targetAction" value="delBuyerPlan">删除所选</button>
</form>
</body></html>
