<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.vendorassess.*" %>
<%@ include file="/vendor/h.jspf" %>
<%
	// A vendor complaint (vendorLawsuitID): its update form, saved (flag 1), submitted to an employee for disposal (flag 2) or closed (flag 3).
	String id = pa(request, "vendorLawsuitID");
	Profile profile = (Profile) session.getAttribute("Profile");
	VendorLawsuit l = new VendorLawsuitList(id, profile.getEmployeeID(), 1, 1).getVendorLawsuit(0);
	Map lv = new HashMap();
	String[] f = {"vendorID", "VENDOR_ID", "lawsuitPersonID", "LAWSUIT_PERSON_ID", "lawsuitType", "LAWSUIT_TYPE", "lawsuitDate", "LAWSUIT_DATE",
			"urgentExtent", "URGENT_EXTENT", "lawsuitDesc", "LAWSUIT_DESC", "investigateInfo", "INVESTIGATE_INFO", "vendorInfo", "VENDOR_INFO",
			"disposalInfo", "DISPOSAL_INFO", "employeeID", "DISPOSAL_EMPLOYEE_ID"};
	for (int i = 0; l != null && i < f.length; i += 2) lv.put(f[i], l.getValue(f[i + 1]));
%>
<html><head><title>供应商投诉</title></head><body>
<div id="errorMsg"><%= h(request.getAttribute("errorMsg")) %></div>
<% if (l == null) { %><p>供应商投诉不存在：<%= h(id) %></p><% } else { %>
<p>投诉编号：<%= h(id) %> 状态：<span id="status"><%= h(l.getValue("WORK_STATUS_DSP")) %></span> 处理人：<%= h(l.getValue("DISPOSAL_EMPLOYEE_NAME")) %>
可处理：<%= h(l.getValue("ALLOW_ACTION_FLAG")) %></p>
<form method="post" action="<%= request.getContextPath() %>/buyerplan/buyerPlan.do">
<input type="hidden" name="targetAction" value="updateVendorLawsuit"><input type="hidden" name="vendorLawsuitID" value="<%= h(id) %>">
<%@ include file="/buyerplan/lawsuit_fields.jspf" %>
处理人 <select name="employeeID"><%= options(emps, "employee_id", "full_name", (String) lv.get("employeeID")) %></select>
<input type="hidden" name="departmentID" value="">
<button type="submit" name="flag" value="1">保存</button>
<button type="submit" name="flag" value="2">提交处理</button>
<button type="submit" name="flag" value="3">处理完毕</button>
</form>
<% } %>
<a href="<%= request.getContextPath() %>/buyerplan/buyerPlan.do?targetAction=searchVendorLawsuitList&pageSize=10">供应商投诉查询</a>
</body></html>
