<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.inv.InitSelect,com.obmemex.oa.security.Profile" %>
<%
	// New return-to-vendor application (回退供应商申请) of phones, by serial, from a sub-inventory of this organisation.
	Profile profile = (Profile) session.getAttribute("Profile");
	String subInvs = InitSelect.genOption(new InitSelect().listSubInventory(profile.getInvOrgID(), profile.getEmployeeID()), null);
%>
<html>
<head><title>新建回退供应商申请</title></head>
<body>
<h3>新建回退供应商申请 <%= profile.getInvOrgName() %></h3>
<%@ include file="result.jspf" %>
<form method="post" action="<%= request.getContextPath() %>/inv/invRetVendorApply.do">
<input type="hidden" name="opType" value="mobile"><input type="hidden" name="docType" value="RET_VENDOR"><input type="hidden" name="approveLevel" value="1">
<input type="hidden" name="fromOrganizationID" value="<%= profile.getInvOrgID() %>">
<table>
<tr><td>单据号</td><td><input name="docNum"></td><td>申请日期</td><td><input name="applyDate" value="<%= new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()) %>"></td></tr>
<tr><td>说明</td><td><input name="docDesc"></td><td>子库</td><td><select name="fromSubinvName"><%= subInvs %></select></td></tr>
<tr><td>下一处理人(员工ID)</td><td><input name="nextEmployeeID" value="<%= profile.getEmployeeID() %>"></td><td>审批意见</td><td><input name="approvalNotes"></td></tr>
</table>
<table border="1">
<tr><th>供货商代码</th><th>物料ID</th><th>货位ID</th><th>回退原因</th><th>数量</th><th>序列号(逗号分隔)</th></tr>
<% for (int i = 0; i < 3; i++) { %>
<tr><td><input name="providerID" size="6"></td><td><input name="itemID"></td><td><input name="locator" size="8"></td><td><input name="reason"></td>
<td><input name="num" size="6"><input type="hidden" name="transNum"></td><td><input name="sn" size="40"></td></tr>
<% } %>
</table>
<label><input type="checkbox" name="doComplete" value="yes">提交下一步</label>
<button type="submit" name="theAction" value="newDoc">保存</button>
</form>
<a href="<%= request.getContextPath() %>/inv/invRetVendorApply.do?theAction=queryDocs&docType=RET_VENDOR&lineIdx=1&pageSize=20">单据一览</a>
</body>
</html>
