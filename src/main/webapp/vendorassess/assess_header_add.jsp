<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.vendorassess.*" %>
<%@ include file="/vendor/h.jspf" %>
<%-- A new assessment form (header); its items are added on the form's page. --%>
<html><head><title>新增考核表</title></head><body>
<form method="post" action="<%= request.getContextPath() %>/vendorassess/vendorAssess.do">
<input type="hidden" name="targetAction" value="addAssessHeaderInfo">
<table>
<tr><td>考核表名称</td><td><input name="assess_name" size="40"></td>
<td>制定人</td><td><select name="employee_id"><%= options(new EmpInfoList(null, 1, 500), "employee_id", "full_name", ((Profile) session.getAttribute("Profile")).getEmployeeID()) %></select></td></tr>
<% for (int i = 1; i <= 6; i += 2) { %>
<tr><td>评级说明<%= i %></td><td><input name="grade_spec<%= i %>" size="40"></td><td>评级说明<%= i + 1 %></td><td><input name="grade_spec<%= i + 1 %>" size="40"></td></tr>
<% } %>
<tr><td>生效日期</td><td><input name="startDate"></td><td>失效日期</td><td><input name="endDate"></td></tr>
</table>
<input type="submit" value="保存">
</form>
<a href="<%= request.getContextPath() %>/vendorassess/vendorAssess.do?targetAction=searchAssessHeaderList&pageSize=10">考核表查询</a>
</body></html>
