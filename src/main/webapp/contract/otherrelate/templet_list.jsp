<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.pub.PubFunc,com.obmemex.contract.otherrelate.*" %>
<%@ include file="../head/contract_options.jspf" %>
<%
	// Contract templates: search; per template its fields (save) and a new version with a new file; a new template.
	ContractModelList list = (ContractModelList) request.getAttribute("contractModelList");
	String base = request.getContextPath() + "/contract/";
	String status = PubFunc.toTrim(request.getParameter("status"));
	int from = PubFunc.toTrim(request.getParameter("lineIdx")).matches("\\d+") ? Integer.parseInt(request.getParameter("lineIdx")) : 1;
%>
<html>
<head><title>合同模板</title></head>
<body>
<h3>合同模板</h3>
<form method="post" action="<%= base %>contractModel.do">
<input type="hidden" name="targetAction" value="templetList">
模板名称<input name="templetName" value="<%= h(request.getParameter("templetName")) %>">
说明<input name="templDesc" value="<%= h(request.getParameter("templDesc")) %>">
<select name="status"><option value="">全部</option><option value="Y"<%= status.equals("Y") ? " selected" : "" %>>有效</option><option value="N"<%= status.equals("N") ? " selected" : "" %>>失效</option></select>
从第<input name="lineIdx" size="3" value="<%= from %>">个
<input type="submit" value="查询">
<a href="<%= request.getContextPath() %>/contract/otherrelate/templet_add.jsp">新增模板</a>
</form>
<% if (list != null) { %>
<table border="1" id="templates">
<tr><th>模板名称</th><th>版本</th><th>说明</th><th>生效日期</th><th>截止日期</th><th>文件</th><th>修改</th><th>新版本</th></tr>
<% for (int i = 0; i < list.size(); i++) { ContractModel m = list.getContractModel(i); %>
<tr><td><%= h(m.getTemplate_name()) %></td><td><%= h(m.getRevision_num()) %></td><td><%= h(m.getDescription()) %></td>
<td><%= h(m.getStart_date_active()) %></td><td><%= h(m.getEnd_date_active()) %></td><td><%= h(m.getFile_name()) %></td>
<td><form method="post" action="<%= base %>contractModel.do"><input type="hidden" name="targetAction" value="updateTemplet">
<input type="hidden" name="contract_templ_id" value="<%= h(m.getTemplate_id()) %>"><input type="hidden" name="annexName" value="<%= h(m.getFile_name()) %>">
<input name="templetName" size="10" value="<%= h(m.getTemplate_name()) %>"><input name="templDesc" size="16" value="<%= h(m.getDescription()) %>">
<input name="dateFrom" size="10" value="<%= h(m.getStart_date_active()) %>"><input name="dateTo" size="10" value="<%= h(m.getEnd_date_active()) %>">
<input type="submit" value="保存"></form></td>
<td><form method="post" action="<%= base %>contractModel.do" enctype="multipart/form-data"><input type="hidden" name="targetAction" value="generateNew">
<input type="hidden" name="contract_templ_id" value="<%= h(m.getTemplate_id()) %>"><input type="hidden" name="annexName" value="">
<input type="file" name="annexFile" onchange="this.form.annexName.value = this.value"><input type="submit" value="生成新版本"></form></td></tr>
<% } %>
</table>
<% } %>
</body>
</html>
