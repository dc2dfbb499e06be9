<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,org.apache.struts.util.LabelValueBean,com.obmemex.contract.ContractHeaderVo,com.obmemex.contract.head.ContractHeaderForm" %>
<%@ include file="contract_options.jspf" %>
<%
	// Contract list: the search conditions, the contracts found, delete and the contract report.
	ContractHeaderForm f = (ContractHeaderForm) request.getAttribute("contractHeaderForm");
	ContractHeaderVo q = f.getContractHeaderVo();
	String msg = (String) request.getAttribute("delConHeader");
%>
<html>
<head><title>合同列表</title>
<script>
function toPage(n) { document.forms['listForm'].pageNum.value = n; document.forms['listForm'].submit(); }
</script>
</head>
<body>
<%= msg == null ? "" : msg %>
<h3>合同列表</h3>
<form name="listForm" method="post" action="<%= request.getContextPath() %>/contract/contractHeader.do">
<input type="hidden" name="method" value="listContract">
<input type="hidden" name="pageNum" value="<%= f.getPageNum() %>">
<table border="1">
<tr><td>合同编号</td><td><input name="contractHeaderVo.contractNum" value="<%= h(q.getContractNum()) %>"></td>
<td>合同描述</td><td><input name="contractHeaderVo.description" value="<%= h(q.getDescription()) %>"></td></tr>
<tr><td>项目编号</td><td><input name="contractHeaderVo.projectNum" value="<%= h(q.getProjectNum()) %>"></td>
<td>签约单位</td><td><input name="contractHeaderVo.signCo" value="<%= h(q.getSignCo()) %>"></td></tr>
<tr><td>合同类别</td><td><select name="contractHeaderVo.contractCategory"><%= options(f.getSelectContractCategory(), q.getContractCategory()) %></select></td>
<td>合同状态</td><td><select name="contractHeaderVo.archiverStatus"><%= options(f.getSelectArchiStatus(), q.getArchiverStatus()) %></select></td></tr>
<tr><td>查看身份</td><td><select name="personRole"><option value="">采购员</option>
<option value="archiver"<%= "archiver".equals(f.getPersonRole()) ? " selected" : "" %>>归档人</option></select></td>
<td>每页行数</td><td><input name="pageSize" value="<%= f.getPageSize() %>"></td></tr>
</table>
<input type="submit" value="查询">
<a href="<%= request.getContextPath() %>/contract/contractHeader.do?method=initInsContractHeader">新增合同</a>
<% List rows = f.getResultList();
	if (rows != null && !rows.isEmpty()) { %>
<table border="1" id="contracts">
<tr><th>选择</th><th>合同编号</th><th>合同描述</th><th>合同类别</th><th>供应商</th><th>采购员</th><th>签约日期</th><th>合同金额</th><th>状态</th></tr>
<% for (Iterator it = rows.iterator(); it.hasNext();) {
	ContractHeaderVo vo = (ContractHeaderVo) it.next(); %>
<tr><td><input type="checkbox" name="delContractID" value="<%= vo.getContractHeadID() %>"></td>
<td><a href="<%= request.getContextPath() %>/contract/contractHeader.do?method=contractHeaderDetail&contractHeaderVo.contractHeadID=<%= vo.getContractHeadID() %>"><%= h(vo.getContractNum()) %></a></td>
<td><%= h(vo.getDescription()) %></td><td><%= h(vo.getContractCateDesc()) %></td><td><%= h(vo.getVendorName()) %></td>
<td><%= h(vo.getBuyerName()) %></td><td><%= h(vo.getSignDate()) %></td><td><%= h(vo.getTotalAmoutStr()) %></td><td><%= h(vo.getArchiverStatusDesc()) %></td></tr>
<% } %>
</table>
<input type="submit" value="删除选中的合同" onclick="this.form.method.value='delContract'">
<% } %>
<%= request.getAttribute("pageView") == null ? "" : request.getAttribute("pageView") %>
</form>
<h4>合同报表</h4>
<form method="get" accept-charset="UTF-8" action="<%= request.getContextPath() %>/servlet/ContractReportServlet" target="_blank">
<input type="hidden" name="opOrgId" value="<%= h(((com.obmemex.oa.security.Profile) session.getAttribute("Profile")).getOpOrgID()) %>">
合同编号<input name="contractNum" value="<%= h(q.getContractNum()) %>">
合同类别<select name="conCategory"><%= options(f.getSelectContractCategory(), q.getContractCategory()) %></select>
状态<select name="archiverStatus"><%= options(f.getSelectArchiStatus(), q.getArchiverStatus()) %></select>
签约日期从<input name="signDateFrom">到<input name="signDateTo">
<input type="submit" value="生成报表地址">
</form>
</body>
</html>
