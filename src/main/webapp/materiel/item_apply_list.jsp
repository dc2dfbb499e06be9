<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.materiel.ItemApplyAction" %>
<%@ include file="common.jspf" %>
<%
	// The item coding applications of the employee (ItemApplyAction.getItemApplyList): tick rows to forward,
	// delete, submit or return them; each opens its detail page and, to give it item codes, its organisation page.
	String ctx = request.getContextPath();
	PrcRecordSet rs = new ItemApplyAction().getItemApplyList(request);
	Object ok = session.getAttribute("ItemApplyList_ok"), error = session.getAttribute("ItemApplyList_errorMsg");
	session.removeAttribute("ItemApplyList_ok");
	session.removeAttribute("ItemApplyList_errorMsg");
	String status = s(request.getParameter("applyStatus"));
%>
<html>
<head><title>物料编码申请</title></head>
<body>
<% if (ok != null) { %><p id="ok">操作成功</p><% } %>
<% if (error != null) { %><p id="error">错误：<%= error %></p><% } %>
<form method="post" action="<%= ctx %>/materiel/itemApply.do">
状态 <select name="applyStatus"><option value=""></option><option value="1"<%= status.equals("1") ? " selected" : "" %>>未提交</option><option value="2"<%= status.equals("2") ? " selected" : "" %>>已提交</option></select>
起始行 <input type="text" name="lineIdx" value="<%= s(request.getParameter("lineIdx")).equals("") ? "1" : request.getParameter("lineIdx") %>">
每页 <input type="text" name="pageSize" value="<%= s(request.getParameter("pageSize")).equals("") ? "15" : request.getParameter("pageSize") %>">
<button type="submit" name="target" value="showList">查询</button>
<p>共 <span id="count"><%= rs.getSqlRecCount() %></span> 条</p>
<table border="1">
<tr><th></th><th>申请号</th><th>物料编码</th><th>描述</th><th>单位</th><th>申请状态</th><th>处理状态</th><th>当前处理人</th><th>申请人</th><th>申请日期</th><th></th></tr>
<% for (int i = 0; i < rs.size(); i++) { PrcRecord r = rs.getRecord(i); String id = v(r, "item_coding_id"); %>
<tr><td><input type="checkbox" name="cb" value="<%= id %>"></td><td><%= id %></td><td><%= v(r, "item_code") %></td>
<td><%= v(r, "item_description") %></td><td><%= v(r, "uom_code") %></td><td><%= v(r, "apply_status") %></td><td><%= v(r, "work_status_dsp") %></td>
<td><%= v(r, "current_name") %></td><td><%= v(r, "created_name") %></td><td><%= v(r, "creation_time") %></td>
<td><a href="<%= ctx %>/materiel/itemApplyDetail.do?target=modify&itemCodingID=<%= id %>">明细</a>
<a href="<%= ctx %>/materiel/item_apply_assign.jsp?itemCodingID=<%= id %>">生成编码</a></td></tr>
<% } %>
</table>
转发部门ID <input type="text" name="departmentID"> 转发人员ID <input type="text" name="employeeID">
<button type="submit" name="target" value="doForward">转发</button>
<button type="submit" name="target" value="submitCheck">提交</button>
<button type="submit" name="target" value="returnRequestor">退回申请人</button>
<button type="submit" name="target" value="doDel">删除</button>
</form>
<a href="<%= ctx %>/materiel/item_apply_detail.jsp">新增申请</a>
</body>
</html>
