<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="/contractapr/apr.jspf" %>
<% AprReqLineForm f = (AprReqLineForm) request.getAttribute("aprReqLineForm"); AprReqLineVo q = f.getAprReqLineVo(); String id = h(q.getAprHeaderId()); String box = "reqLineId"; %>
<html>
<head><title>匹配的请购单行</title>
<script>function toPage(n) { document.forms[0].pageNum.value = n; document.forms[0].method.value = 'listMatchedReqLines'; document.forms[0].submit(); }</script>
</head>
<body>
<%= msg(request, "errorMsg") %>
<h3>匹配的请购单行</h3>
<form method="post" action="<%= ctx %>/contractapr/aprReqLine.do">
<input type="hidden" name="method" value="listMatchedReqLines">
<input type="hidden" name="pageNum" value="<%= f.getPageNum() %>">
<input type="hidden" name="aprReqLineVo.aprHeaderId" value="<%= id %>">
<table border="1">
<tr><td>请购单号从</td><td><input name="aprReqLineVo.requestNoFrom" value="<%= h(q.getRequestNoFrom()) %>"></td>
<td>到</td><td><input name="aprReqLineVo.requestNoTo" value="<%= h(q.getRequestNoTo()) %>"></td>
<td>请购说明</td><td><input name="aprReqLineVo.requestDesc" value="<%= h(q.getRequestDesc()) %>"></td></tr>
<tr><td>物料编码</td><td><input name="aprReqLineVo.itemNum" value="<%= h(q.getItemNum()) %>"></td>
<td>分类ID</td><td><input name="aprReqLineVo.itemCateId" value="<%= h(q.getItemCateId()) %>"></td>
<td>物品描述</td><td><input name="aprReqLineVo.itemDesc" value="<%= h(q.getItemDesc()) %>"></td></tr>
<tr><td>收货组织代码</td><td><input name="aprReqLineVo.mfgOrgCode" value="<%= h(q.getMfgOrgCode()) %>"></td>
<td>供应商ID</td><td><input name="aprReqLineVo.vendorId" value="<%= h(q.getVendorId()) %>"></td>
<td>供应商地点ID</td><td><input name="aprReqLineVo.vendorSiteId" value="<%= h(q.getVendorSiteId()) %>"></td></tr>
<tr><td>采购员ID</td><td><input name="aprReqLineVo.buyerId" value="<%= h(q.getBuyerId()) %>"></td>
<td>请购人ID</td><td><input name="aprReqLineVo.preparerId" value="<%= h(q.getPreparerId()) %>"></td>
<td colspan="2"><input type="submit" value="查询" onclick="this.form.method.value = 'listMatchedReqLines'"></td></tr>
</table>
<%@ include file="/contractapr/req/apr_req_rows.jspf" %>
<input type="submit" value="关联所选" onclick="this.form.method.value = 'insertAprReqLines'">
</form>
<%= msg(request, "pageView") %>
<a href="<%= ctx %>/contractapr/aprReqLine.do?method=listSourceReqLines&aprReqLineVo.aprHeaderId=<%= id %>">关联的请购单行</a>
<a href="<%= ctx %>/contractapr/aprHead.do?method=detail&aprHeaderVo.headerId=<%= id %>">返回审批单</a>
</body>
</html>
