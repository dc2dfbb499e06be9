<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.inv.InitSelect,com.obmemex.oa.security.Profile" %>
<%
	// New transfer application: docType SUBINV_TRAN (地市内, between sub-inventories) or ORG_TRAN (地市间, from another
	// organisation into this one); opType mobile lists serials, otherwise lots.
	Profile profile = (Profile) session.getAttribute("Profile");
	String opType = request.getParameter("opType") == null ? "card" : request.getParameter("opType");
	boolean mobile = opType.equals("mobile"), org = "ORG_TRAN".equals(request.getParameter("docType"));
	String title = (org ? "新建地市间调拨申请" : "新建地市内调拨申请") + (mobile ? "（手机）" : "（卡类）");
	String path = org ? "/inv/orgInvTransApply.do" : "/inv/subInvTransApply.do";
	String subInvs = InitSelect.genOption(new InitSelect().listSubInventory(profile.getInvOrgID(), profile.getEmployeeID()), null);
%>
<html>
<head><title><%= title %></title></head>
<body>
<h3><%= title %></h3>
<%@ include file="result.jspf" %>
<form method="post" action="<%= request.getContextPath() + path %>">
<input type="hidden" name="opType" value="<%= opType %>">
<input type="hidden" name="docType" value="<%= org ? "ORG_TRAN" : "SUBINV_TRAN" %>">
<input type="hidden" name="approveLevel" value="1">
<table>
<tr><td>单据号</td><td><input name="docNum"></td><td>申请日期</td><td><input name="applyDate" value="<%= new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()) %>"></td></tr>
<tr><td>说明</td><td><input name="docDesc"></td><td>下一处理人(员工ID)</td><td><input name="nextEmployeeID" value="<%= profile.getEmployeeID() %>"></td></tr>
<% if (org) { %>
<tr><td>划出组织ID</td><td><input name="fromOrganizationID"></td><td>划出子库</td><td><input name="fromSubinvName"></td></tr>
<tr><td>划入组织</td><td><input type="hidden" name="toOrganizationID" value="<%= profile.getInvOrgID() %>"><%= profile.getInvOrgName() %></td><td>划入子库</td><td><select name="toSubinvName"><%= subInvs %></select></td></tr>
<% } else { %>
<tr><td>划出子库</td><td><select name="fromSubinvName"><%= subInvs %></select></td><td>划入子库</td><td><select name="toSubinvName"><%= subInvs %></select></td></tr>
<% } %>
<tr><td>审批意见</td><td colspan="3"><input name="approvalNotes" size="60"></td></tr>
</table>
<table border="1">
<tr><th>物料ID</th><th>申请数量</th><th>划拨数量</th><th>划出货位ID</th><th>划入货位ID</th><% if (mobile) { %><th>序列号(逗号分隔)</th><% } else { %><th>批号(逗号分隔)</th><th>批数量(逗号分隔)</th><% } %></tr>
<% for (int i = 0; i < 3; i++) { %>
<tr><td><input name="itemID"></td><td><input name="num" size="6"></td><td><input name="transNum" size="6"></td><td><input name="fromLocator" size="8"></td><td><input name="toLocator" size="8"></td>
<% if (mobile) { %><td><input name="sn" size="40"></td><% } else { %><td><input name="pic"></td><td><input name="picNum"></td><% } %></tr>
<% } %>
</table>
<label><input type="checkbox" name="doComplete" value="yes">提交下一步</label>
<button type="submit" name="theAction" value="newDoc">保存</button>
</form>
<a href="<%= request.getContextPath() + path %>?theAction=queryDocs&docType=<%= org ? "ORG_TRAN" : "SUBINV_TRAN" %>&opType=<%= opType %>&lineIdx=1&pageSize=20">单据一览</a>
</body>
</html>
