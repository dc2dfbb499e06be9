<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.inv.*" %>
<%! static Object n(Object value) { return value == null ? "" : value; } %>
<%
	// The applications of the user that the action's queryDocs put in the session, by docType: SUBINV_TRAN
	// (querySubInvApproveDocList), ORG_TRAN (queryOrgInvApproveDocList) or RET_VENDOR (queryInvRetVendorApplyDocList).
	String docType = request.getParameter("docType");
	String[] kind = "ORG_TRAN".equals(docType) ? new String[] { "/inv/orgInvTransApply.do", "queryOrgInvApproveDocList", "/inv/apply_update.jsp", "地市间调拨申请单据" }
			: "RET_VENDOR".equals(docType) ? new String[] { "/inv/invRetVendorApply.do", "queryInvRetVendorApplyDocList", "/inv/ret_vendor_apply_update.jsp", "回退供应商申请单据" }
			: new String[] { "/inv/subInvTransApply.do", "querySubInvApproveDocList", "/inv/apply_update.jsp", "地市内调拨申请单据" };
	InvApproveDocList docs = (InvApproveDocList) session.getAttribute(kind[1]);
	String opType = request.getParameter("opType") == null ? "" : request.getParameter("opType");
	String hidden = "<input type=\"hidden\" name=\"docType\" value=\"" + docType + "\"><input type=\"hidden\" name=\"lineIdx\" value=\"1\"><input type=\"hidden\" name=\"pageSize\" value=\"20\">";
%>
<html>
<head><title><%= kind[3] %></title></head>
<body>
<h3><%= kind[3] %></h3>
<%@ include file="result.jspf" %>
<form method="post" action="<%= request.getContextPath() + kind[0] %>"><%= hidden %>
类型<select name="opType"><option value="">全部</option><option value="card"<%= opType.equals("card") ? " selected" : "" %>>卡类</option><option value="mobile"<%= opType.equals("mobile") ? " selected" : "" %>>手机</option></select>
单据号<input name="docNum"> 说明<input name="docDesc"> 日期从<input name="dateFrom" size="10"> 至<input name="dateTo" size="10">
<button type="submit" name="theAction" value="queryDocs">查询</button>
</form>
<form method="post" action="<%= request.getContextPath() + kind[0] %>"><%= hidden %><input type="hidden" name="opType" value="<%= opType %>">
<table border="1">
<tr><th></th><th>单据号</th><th>类型</th><th>说明</th><th>日期</th><th>划出组织</th><th>划出子库</th><th>划入子库</th><th>状态</th><th>当前处理人</th></tr>
<% for (int i = 0; docs != null && i < docs.size(); i++) {
	InvApproveDoc d = docs.getInvApproveDoc(i); %>
<tr><td><input type="radio" name="rb" value="<%= d.getID() %>"></td>
<td><a href="<%= request.getContextPath() + kind[2] %>?headerID=<%= d.getID() %>&opType=<%= n(d.getValue("doc_item_type")) %>&docType=<%= docType %>"><%= d.getName() %></a></td>
<td><%= n(d.getValue("doc_type_desc")) %></td><td><%= n(d.getDesc()) %></td><td><%= n(d.getValue("doc_date")) %></td><td><%= n(d.getValue("from_inv_org_name")) %></td>
<td><%= n(d.getValue("from_subinv_name")) %></td><td><%= n(d.getValue("to_subinv_name")) %></td><td><%= n(d.getValue("approve_status")) %></td><td><%= n(d.getValue("curr_employee_name")) %></td></tr>
<% } %>
</table>
<button type="submit" name="theAction" value="deleDocs">删除</button>
</form>
</body>
</html>
