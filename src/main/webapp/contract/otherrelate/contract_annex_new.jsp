<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.contract.*,com.obmemex.contract.otherrelate.ContractAnnexForm" %>
<%@ include file="../head/contract_options.jspf" %>
<%
	// A new annex of a contract: its file goes to the document server, named as given with the file's suffix.
	ContractAnnexForm f = (ContractAnnexForm) request.getAttribute("contractAnnexForm");
	String base = request.getContextPath() + "/contract/";
	Object msg = request.getAttribute("insertAnnex");
%>
<html>
<head><title>新增合同附件</title></head>
<body>
<%= msg == null ? "" : msg %>
<h3>合同 <%= h(f.getConHeaderId()) %> 新增附件</h3>
<form method="post" action="<%= base %>contractAnnex.do" enctype="multipart/form-data">
<input type="hidden" name="method" value="insContractAnnex">
<input type="hidden" name="conHeaderId" value="<%= h(f.getConHeaderId()) %>">
<input type="hidden" name="fileSuffix" value="">
<table border="1">
<tr><td>文件</td><td><input type="file" name="annexFile" onchange="this.form.fileSuffix.value = this.value"></td></tr>
<tr><td>附件名称</td><td><input name="contractAnnexVo.annexName"></td></tr>
<tr><td>类别</td><td><select name="contractAnnexVo.annexCategory"><%= options(f.getSelectAnnexCat(), "") %></select></td></tr>
<tr><td>说明</td><td><input name="contractAnnexVo.annexDesc" size="60"></td></tr>
</table>
<input type="submit" value="上传">
</form>
<a href="<%= base %>contractAnnex.do?method=listContractAnnex&conHeaderId=<%= h(f.getConHeaderId()) %>">附件列表</a>
</body>
</html>
