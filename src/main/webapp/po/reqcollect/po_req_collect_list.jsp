<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%! String h(Object s) { return s == null ? "" : org.apache.struts.util.ResponseUtils.filter(s.toString()); } %>
<% com.obmemex.po.reqcollect.PoReqCollectForm form = (com.obmemex.po.reqcollect.PoReqCollectForm) request.getAttribute("poReqCollectForm");
com.obmemex.po.reqcollect.ReqVo q = form.getReqVo();
java.util.List rows = form.getResultList();
String act = request.getContextPath() + "/po/reqcollect/poReqCollect.do";
String[][] qf = {{"requestIdFrom", "上报单号从", q.getRequestIdFrom()}, {"requestIdTo", "到", q.getRequestIdTo()}, {"headerStatus", "状态", q.getHeaderStatus()},
		{"description", "说明", q.getDescription()}, {"itemNum", "物料编号", q.getItemNum()}, {"itemCategoryId", "物料类别ID", q.getItemCategoryId()},
		{"itemDescription", "物料说明", q.getItemDescription()}, {"organizationCode", "组织", q.getOrganizationCode()}, {"vendorName", "建议供应商", q.getVendorName()},
		{"projectId", "项目ID", q.getProjectId()}};
String[][] hf = {{"reqType", "请购类型"}, {"processByCadreFlag", "干部处理(Y/N)"}, {"processPersonId", "合同经理ID"}, {"currencyCode", "币种"},
		{"description", "主题"}, {"noteToAuthorizer", "备注给审核人"}, {"department", "部门"}, {"budgetType", "预算类型"}, {"budgetProperty", "预算属性"},
		{"urgency", "紧急程度"}, {"grossValue", "请购总金额"}, {"excelFilename", "Excel文件名"}}; %>
<html>
<head><title>请购汇总上报</title></head>
<body>
<h3>请购汇总上报</h3>
<div id="message"><%= request.getAttribute("genReqReportMsg") == null ? "" : request.getAttribute("genReqReportMsg") %></div>
<form method="post" action="<%= act %>" id="query">
<input type="hidden" name="method" value="listPoReqCollection">
<input type="hidden" name="pageNum" value="1">
<table><tr>
<% for (String[] f : qf) { %><td><%= f[1] %> <input name="reqVo.<%= f[0] %>" size="8" value="<%= h(f[2]) %>"></td><% } %>
<td>每页 <input name="pageSize" size="3" value="<%= form.getPageSize() %>"></td>
</tr></table>
<button type="submit">查询</button>
</form>
<script>function toPage(n) { var f = document.getElementById("query"); f.pageNum.value = n; f.submit(); }</script>
<form method="post" action="<%= act %>">
<input type="hidden" name="method" value="genReqReport">
<table border="1" id="lines">
<tr><th></th><th>上报单</th><th>行</th><th>组织</th><th>物料</th><th>说明</th><th>单位</th><th>数量</th><th>单价</th><th>项目</th></tr>
<% for (int i = 0; i < rows.size(); i++) {
	com.obmemex.po.reqcollect.ReqVo r = (com.obmemex.po.reqcollect.ReqVo) rows.get(i); %>
<tr><td><input type="checkbox" name="rowIndex" value="<%= i %>">
<input type="hidden" name="importRequestId" value="<%= h(r.getImportRequestId()) %>"><input type="hidden" name="lineNumber" value="<%= h(r.getLineNumber()) %>">
<input type="hidden" name="itemId" value="<%= h(r.getItemId()) %>"><input type="hidden" name="mfgOrgId" value="<%= h(r.getOrganizationId()) %>">
<input type="hidden" name="itemNum" value="<%= h(r.getItemNum()) %>"><input type="hidden" name="itemDescription" value="<%= h(r.getItemDescription()) %>">
<input type="hidden" name="unit" value="<%= h(r.getUnitOfMeasure()) %>"></td>
<td><%= h(r.getImportRequestId()) %></td><td><%= h(r.getLineNumber()) %></td><td><%= h(r.getOrganizationCode()) %></td><td><%= h(r.getItemNum()) %></td>
<td><%= h(r.getItemDescription()) %></td><td><%= h(r.getUnitOfMeasure()) %></td>
<td><input name="quantity" size="6" value="<%= h(r.getQuantity()) %>"></td><td><input name="price" size="8" value="<%= h(r.getUnitPrice()) %>"></td>
<td><%= h(r.getProjectNumber()) %> <%= h(r.getTaskNumber()) %></td></tr>
<% } %>
</table>
共 <%= form.getRecordCount() %> 行 <%= request.getAttribute("pageView") == null ? "" : request.getAttribute("pageView") %>
<table>
<% for (String[] f : hf) { %><tr><td><%= f[1] %></td><td><input name="reqHeadVo.<%= f[0] %>"></td></tr><% } %>
</table>
<button type="submit">生成请购上报</button>
</form>
</body>
</html>
