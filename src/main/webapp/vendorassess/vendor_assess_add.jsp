<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.vendorassess.*" %>
<%@ include file="/vendor/h.jspf" %>
<%
	// A new assessment of vendors on an assessment form; after a refused add the message and the values typed.
	Map av = new HashMap();
	for (Enumeration e = request.getParameterNames(); e.hasMoreElements();) {
		String n = (String) e.nextElement();
		av.put(n, request.getParameter(n));
	}
	if (av.get("assess_user_id") == null) av.put("assess_user_id", ((Profile) session.getAttribute("Profile")).getEmployeeID());
	AssessVersionList forms = new AssessVersionList(null, null);
%>
<html><head><title>新增供应商考核</title></head><body>
<div id="errorInfo"><%= h(request.getAttribute("errorInfo")) %></div>
<form method="post" action="<%= request.getContextPath() %>/vendorassess/vendorAssess.do">
<input type="hidden" name="targetAction" value="addVendorAssessInfo">
考核表 <select name="assess_header_id"><option value=""></option>
<% for (int i = 0; i < forms.size(); i++) { OAObject f = forms.getAssessVersion(i); String id = f.getValue("HEADER_ID"); %>
<option value="<%= h(id) %>"<%= id.equals(av.get("assess_header_id")) ? " selected" : "" %>><%= h(f.getValue("ASSESS_NAME")) %> 版本<%= h(f.getValue("VERSION")) %></option>
<% } %></select>
<%@ include file="/vendorassess/vendor_fields.jspf" %>
<input type="submit" value="保存">
</form>
<a href="<%= request.getContextPath() %>/vendorassess/vendorAssess.do?targetAction=searchVendorAssessHeaderList&pageSize=10">供应商考核查询</a>
</body></html>
