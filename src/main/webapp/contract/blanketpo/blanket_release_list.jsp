<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.contract.*,com.obmemex.pub.*,com.obmemex.contract.blanketpo.BlanketPoForm" %>
<%@ include file="../head/contract_options.jspf" %>
<%
	// The distributions of a blanket agreement's lines, and the button that makes the order of those not yet ordered.
	BlanketPoForm f = (BlanketPoForm) request.getAttribute("blanketPoForm");
	ContractHeaderVo vo = f.getContractHeaderVo();
	String base = request.getContextPath() + "/contract/";
	String[] messages = {"genOrderMsg", "queryBlanket"};
%>
<html>
<head><title>框架协议分配</title>
<script>
function toPage(n) { var f = document.forms['releaseForm']; f.pageNum.value = n; f.method.value = 'listReleaseBlanketPo'; f.submit(); }
</script>
</head>
<body>
<% for (int i = 0; i < messages.length; i++) { Object m = request.getAttribute(messages[i]); %><%= m == null ? "" : m %><% } %>
<h3>框架协议 <%= h(vo.getContractNum()) %> 的分配</h3>
<p>供应商：<%= h(vo.getVendorName()) %> <%= h(vo.getVendorSiteDesc()) %>　采购员：<%= h(vo.getBuyerName()) %></p>
<table border="1" id="releases">
<tr><th>行号</th><th>物料编码</th><th>物料描述</th><th>单位</th><th>收货组织</th><th>收货地点</th><th>数量</th><th>单价</th><th>交货日期</th><th>收货人</th></tr>
<% for (Iterator it = f.getResultList().iterator(); it.hasNext();) { ContractDistributeVo d = (ContractDistributeVo) it.next(); %>
<tr><td><%= h(d.getLineNum()) %></td><td><%= h(d.getItemNumber()) %></td><td><%= h(d.getItemDesc()) %></td><td><%= h(d.getUnit()) %></td>
<td><%= h(d.getMfgOrgName()) %></td><td><%= h(d.getAddress()) %></td><td><%= h(d.getStrQuantity()) %></td><td><%= h(d.getPrice()) %></td>
<td><%= h(d.getDeliveryDate()) %></td><td><%= h(d.getReceiveName()) %></td></tr>
<% } %>
</table>
<%= request.getAttribute("pageView") == null ? "" : request.getAttribute("pageView") %>
<form name="releaseForm" method="post" action="<%= base %>blanketPo.do">
<input type="hidden" name="method" value="genOrder">
<input type="hidden" name="pageNum" value="<%= f.getPageNum() %>">
<input type="hidden" name="importRequestId" value="<%= h(f.getImportRequestId()) %>">
<input type="hidden" name="contractHeaderVo.contractHeadID" value="<%= h(vo.getContractHeadID()) %>">
<input type="hidden" name="contractHeaderVo.buyerID" value="<%= h(vo.getBuyerID()) %>">
<input type="hidden" name="contractHeaderVo.vendorSitId" value="<%= h(vo.getVendorSitId()) %>">
<input type="submit" value="生成订单">
</form>
<% PrcRecordSet err = "2".equals(request.getAttribute("retcode")) ? (PrcRecordSet) session.getAttribute("errRecordSet") : null;
	if (err != null) { %>
<p>生成订单的错误（请求 <%= h(request.getAttribute("importRequestId")) %>）：</p>
<table border="1"><% for (int i = 0; i < err.size(); i++) { PrcRecord r = err.getRecord(i); %><tr><% for (int j = 0; j < r.getFieldCount(); j++) { %><td><%= h(r.getValue(j)) %></td><% } %></tr><% } %></table>
<% } %>
<p><a href="<%= base %>blanketPo.do?method=detailBlanketPoHead&contractHeaderVo.contractHeadID=<%= h(vo.getContractHeadID()) %>">框架协议</a>
<a href="<%= base %>blanketPo.do?method=initListBlanketPoHead">框架协议列表</a></p>
</body>
</html>
