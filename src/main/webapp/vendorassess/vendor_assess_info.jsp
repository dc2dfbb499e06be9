<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.vendorassess.*" %>
<%@ include file="/vendor/h.jspf" %>
<%
	// An assessment of vendors (header_id): its header and the marks of each vendor on each item of the form, saved together.
	String headerId = pa(request, "header_id");
	OAObject hd = headerId.length() == 0 ? null : new VendorAssessHeaderInfoList(headerId, null).getVendorAssessHeaderInfoList(0);
	Map av = new HashMap();
	if (hd != null) {
		String[] f = {"assess_user_id", "ASSESS_USER_ID", "assessDate", "ASSESS_DATE", "startDate", "ASSESS_DATE_FROM", "endDate", "ASSESS_DATE_TO", "status", "ASSESS_STATUS"};
		for (int i = 0; i < f.length; i += 2) av.put(f[i], hd.getValue(f[i + 1]));
		for (int v = 1; v <= 8; v++) av.put("vendor" + v + "_id", hd.getValue("VENDOR_ID" + v));
	}
%>
<html><head><title>供应商考核</title></head><body>
<div id="errorInfo"><%= h(request.getAttribute("errorInfo")) %></div>
<% if (hd == null) { %><p>供应商考核不存在：<%= h(headerId) %></p><% } else { %>
<p>考核表：<span id="assessName"><%= h(hd.getValue("ASSESS_NAME")) %></span> 版本<%= h(hd.getValue("VERSION")) %> 状态：<span id="status"><%= h(hd.getValue("STATUS_NAME")) %></span></p>
<form method="post" action="<%= request.getContextPath() %>/vendorassess/vendorAssess.do">
<input type="hidden" name="targetAction" value="updateVendorAssessInfo"><input type="hidden" name="header_id" value="<%= h(headerId) %>">
<input type="hidden" name="assess_header_id" value="<%= h(hd.getValue("ASSESS_HEADER_ID")) %>">
<%@ include file="/vendorassess/vendor_fields.jspf" %>
<table border="1" id="marks">
<tr><th>序号</th><th>考核内容</th><th>类别</th><th>标准分</th><% for (int v = 1; v <= 8; v++) if (hd.getValue("VENDOR_ID" + v) != null) { %><th><%= h(hd.getValue("VENDOR_NAME" + v)) %></th><% } %></tr>
<% VendorAssessLineInfoList lines = new VendorAssessLineInfoList(headerId);
for (int i = 0; i < lines.size(); i++) { OAObject l = lines.getVendorAssessLineInfo(i); int x = i + 1; %>
<tr><td><input type="hidden" name="line_id<%= x %>" value="<%= h(l.getValue("LINE_ID")) %>"><%= x %></td><td><%= h(l.getValue("ASSESS_CONTENT")) %></td>
<td><%= h(l.getValue("ASSESS_name")) %></td><td><%= h(l.getValue("MARKS")) %></td>
<% for (int v = 1; v <= 8; v++) if (hd.getValue("VENDOR_ID" + v) != null) { %><td><input name="mark<%= x %><%= v %>" size="4" value="<%= h(l.getValue("MARKS" + v)) %>"></td><% } %></tr>
<% } %>
</table>
<input type="hidden" name="line_count" value="<%= lines.size() %>">
<input type="submit" value="保存">
</form>
<% } %>
<a href="<%= request.getContextPath() %>/vendorassess/vendorAssess.do?targetAction=searchVendorAssessHeaderList&pageSize=10">供应商考核查询</a>
</body></html>
