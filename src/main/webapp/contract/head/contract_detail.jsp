<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.contract.*,com.obmemex.contract.head.ContractHeaderForm,com.obmemex.pub.*" %>
<%@ include file="contract_options.jspf" %>
<%
	// Contract detail: the header, what may be done with it (submit, archive, close, change status, generate the
	// order, print), and its lines (add, import from Excel, delete).
	ContractHeaderForm f = (ContractHeaderForm) request.getAttribute("contractHeaderForm");
	ContractHeaderVo vo = f.getContractHeaderVo();
	String base = request.getContextPath() + "/contract/";
	String[] messages = {"contractDetailMsg", "updateHeader", "submitCont", "archiveCon", "errerMsg", "updateStatusMsg", "genOrder", "delConLine"};
%>
<html>
<head><title>合同详细</title>
<script>
function toPage(n) { var f = document.forms['detailForm']; f.pageNum.value = n; f.method.value = 'contractHeaderDetail'; f.submit(); }
</script>
</head>
<body>
<% for (int i = 0; i < messages.length; i++) { Object m = request.getAttribute(messages[i]); %><%= m == null ? "" : m %><% } %>
<h3>合同 <%= h(vo.getContractNum()) %></h3>
<table border="1" id="header">
<tr><td>合同编号</td><td><%= h(vo.getContractNum()) %></td><td>合同类别</td><td><%= h(vo.getContractCateDesc()) %></td></tr>
<tr><td>合同描述</td><td colspan="3"><%= h(vo.getDescription()) %></td></tr>
<tr><td>供应商</td><td><%= h(vo.getVendorName()) %> <%= h(vo.getVendorSiteDesc()) %></td><td>采购员</td><td><%= h(vo.getBuyerName()) %></td></tr>
<tr><td>需求部门</td><td><%= h(vo.getDepartmentCode()) %></td><td>项目编号</td><td><%= h(vo.getProjectNum()) %></td></tr>
<tr><td>签约单位</td><td><%= h(vo.getSignCo()) %></td><td>签约日期</td><td><%= h(vo.getSignDate()) %></td></tr>
<tr><td>有效期</td><td><%= h(vo.getStartDateAcitve()) %> - <%= h(vo.getEndDateAcitve()) %></td><td>付款条件</td><td><%= h(vo.getPaymentCondition()) %></td></tr>
<tr><td>合同金额</td><td id="totalAmount"><%= h(vo.getTotalAmoutStr()) %></td><td>状态</td><td id="status"><%= h(vo.getArchiverStatusDesc()) %></td></tr>
<tr><td>归档号</td><td><%= h(vo.getArchiverNum()) %></td><td>归档人</td><td><%= h(vo.getArchiverName()) %></td></tr>
<tr><td>电子合同</td><td><%= h(vo.getElicFlag()) %></td><td>录入人</td><td><%= h(vo.getInputName()) %></td></tr>
<tr><td>允许</td><td colspan="3">修改 <%= h(vo.getAllowModify()) %>，生成订单 <%= h(vo.getAllowGenerate()) %>，归档 <%= h(vo.getAllowArchive()) %>，打印 <%= h(vo.getAllowPrint()) %>，修改产品 <%= h(vo.getAllowLineModify()) %>，删除产品 <%= h(vo.getAllowLineDelete()) %></td></tr>
</table>
<% if (PubFunc.toTrim(f.getPrintUrl()).length() > 0) { %><p>打印：<a id="printUrl" href="<%= h(f.getPrintUrl()) %>" target="_blank"><%= h(f.getPrintUrl()) %></a></p><% } %>
<p><a href="<%= base %>contractHeader.do?method=headerDetail&contractHeaderVo.contractHeadID=<%= vo.getContractHeadID() %>">修改合同头</a>
<a href="<%= request.getContextPath() %>/servlet/PrintContract?contractNum=<%= java.net.URLEncoder.encode(PubFunc.toTrim(vo.getContractNum()), "UTF-8") %>" target="_blank">取打印地址</a>
<a href="<%= base %>contractHeader.do?method=initListContract">合同列表</a></p>
<p><a href="<%= base %>orgAssign.do?method=listOrgAssign&orgAssignVo.contractHeaderId=<%= vo.getContractHeadID() %>">组织分配</a>
<a href="<%= base %>contractOrgs.do?method=listContractOrgs&conHeaderId=<%= vo.getContractHeadID() %>">适用公司</a>
<a href="<%= base %>contractReader.do?method=listContractReader&conHeaderId=<%= vo.getContractHeadID() %>">阅读人</a>
<a href="<%= base %>contractAnnex.do?method=listContractAnnex&conHeaderId=<%= vo.getContractHeadID() %>">附件</a>
<a href="<%= request.getContextPath() %>/common/annex/annex.do?method=listAnnex&entityType=CTR&entityId=<%= vo.getContractHeadID() %>">文档服务器上的合同文件（电子合同价格表）</a></p>
<form name="detailForm" method="post" action="<%= base %>contractHeader.do">
<input type="hidden" name="method" value="contractHeaderDetail">
<input type="hidden" name="pageNum" value="<%= f.getPageNum() %>">
<input type="hidden" name="contractHeaderVo.contractHeadID" value="<%= vo.getContractHeadID() %>">
<input type="hidden" name="contractHeaderVo.contractCategory" value="<%= h(vo.getContractCategory()) %>">
<input type="hidden" name="contractHeaderVo.elicFlag" value="<%= h(vo.getElicFlag()) %>">
<input type="submit" value="提交合同" onclick="this.form.method.value='sumitContract'">
<input type="submit" value="关闭合同" onclick="this.form.method.value='closeContract'">
<input type="submit" value="生成订单" onclick="this.form.method.value='genOrder'">
<br>归档号<input name="contractHeaderVo.archiverNum" value="<%= h(vo.getArchiverNum()) %>">
文件路径<input name="contractHeaderVo.filePath" value="<%= h(vo.getFilePath()) %>">
<input type="submit" value="归档" onclick="this.form.method.value='archiveContract'">
<br>状态<select name="contractHeaderVo.archiverStatus"><%= options(f.getSelectArchiStatus() != null ? f.getSelectArchiStatus() : new com.obmemex.pub.PubSelectBean().listPoLookUpCodesStruts("", "CMCC_CONTRACT_STATUS"), "") %></select>
<input type="submit" value="修改状态" onclick="this.form.method.value='updateContractStatus'">
<% PrcRecordSet err = "2".equals(request.getAttribute("retcode")) ? (PrcRecordSet) session.getAttribute("errRecordSet") : null;
	if (err != null) { %>
<p>生成订单的错误（请求 <%= h(request.getAttribute("importRequestId")) %>）：</p>
<table border="1"><% for (int i = 0; i < err.size(); i++) { PrcRecord r = err.getRecord(i); %><tr><% for (int j = 0; j < r.getFieldCount(); j++) { %><td><%= h(r.getValue(j)) %></td><% } %></tr><% } %></table>
<% } %>
<h4>合同行</h4>
<a href="<%= base %>contractLine.do?method=initInsContractLine&contractLineVo.contractHeaderID=<%= vo.getContractHeadID() %>">新增合同行</a>
<a href="<%= base %>contractHeader.do?method=initImportLineFromExcel&contractHeaderVo.contractHeadID=<%= vo.getContractHeadID() %>">从Excel导入合同行</a>
<a href="<%= base %>contractLine.do?method=listContractLine&contractLineVo.contractHeaderID=<%= vo.getContractHeadID() %>&conHeaderId=<%= vo.getContractHeadID() %>">合同行列表</a>
<table border="1" id="lines">
<tr><th>选择</th><th>行号</th><th>物料编码</th><th>物料描述</th><th>产品名称</th><th>产品类型</th><th>数量</th><th>单位</th><th>币种</th><th>单价</th><th>回扣</th></tr>
<% for (Iterator it = f.getLineList().iterator(); it.hasNext();) { ContractLineVo l = (ContractLineVo) it.next(); %>
<tr><td><input type="checkbox" name="contractLineID" value="<%= l.getContractLineID() %>"></td>
<td><a href="<%= base %>contractLine.do?method=contractLineDetail&contractLineVo.contractLineID=<%= l.getContractLineID() %>&contractLineVo.contractHeaderID=<%= l.getContractHeaderID() %>"><%= l.getLineNum() %></a></td>
<td><%= h(l.getItemNumber()) %></td><td><%= h(l.getItemDesc()) %></td><td><%= h(l.getProductName()) %></td><td><%= h(l.getProductType()) %></td>
<td><%= h(l.getStrQuantity()) %></td><td><%= h(l.getUnit()) %></td><td><%= h(l.getCurrencyCode()) %></td><td><%= h(l.getStrPrice()) %></td><td><%= h(l.getStrRebate()) %>
<a href="<%= base %>contractAssign.do?method=listContractAssign&conHeaderId=<%= l.getContractHeaderID() %>&conLineId=<%= l.getContractLineID() %>&itemId=<%= h(l.getItemID()) %>">分配</a></td></tr>
<% } %>
</table>
<input type="submit" value="删除选中的合同行" onclick="this.form.method.value='delContractLine'">
<%= request.getAttribute("pageView") == null ? "" : request.getAttribute("pageView") %>
</form>
</body>
</html>
