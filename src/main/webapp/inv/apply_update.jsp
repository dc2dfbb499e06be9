<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.inv.*,com.obmemex.oa.security.Profile,org.apache.commons.beanutils.PropertyUtils" %>
<%!
	// a property of the form filled by the action's getDocLines
	static Object v(Object form, String name) throws Exception {
		Object value = PropertyUtils.getProperty(form, name);
		return value == null ? "" : value;
	}
	static String v(Object form, String name, int i) throws Exception {
		String[] values = (String[]) PropertyUtils.getProperty(form, name);
		return values == null || i >= values.length || values[i] == null ? "" : values[i];
	}
%>
<%
	// One transfer application (headerID) of docType SUBINV_TRAN or ORG_TRAN, loaded by the action's getDocLines, with a
	// button for each step the action takes.
	Profile profile = (Profile) session.getAttribute("Profile");
	boolean org = "ORG_TRAN".equals(request.getParameter("docType")), mobile = "mobile".equals(request.getParameter("opType"));
	Object f;
	String path, title;
	String[] actions;
	if (org) {
		f = new OrgInvTransApplyForm();
		new OrgInvTransApplyAction().getDocLines((OrgInvTransApplyForm) f, request);
		path = "/inv/orgInvTransApply.do";
		title = "地市间调拨申请";
		actions = new String[] { "updateDoc", "保存", "sendBackDoc", "驳回", "saveToHeader", "保存单头", "saveToLots", "保存台帐",
				"transToProvince", "拨出到省库", "transToApplyOrg", "拨入申请组织" };
	} else {
		f = new SubInvTransApplyForm();
		new SubInvTransApplyAction().getDocLines((SubInvTransApplyForm) f, request);
		path = "/inv/subInvTransApply.do";
		title = "地市内调拨申请";
		actions = new String[] { "updateDoc", "保存", "sendBackDoc", "驳回", "saveToHeader", "保存单头", "saveToLots", "保存台帐", "transOutInv", "完成(拨出)",
				"transToApplyInv", "划拨入库", "updateDocForC001", "C001保存", "saveToLotsForC001", "C001保存台帐", "transOutInvForC001", "C001划拨" };
	}
	String[] itemID = (String[]) PropertyUtils.getProperty(f, "itemID");
%>
<html>
<head><title><%= title %></title></head>
<body>
<h3><%= title %> <%= v(f, "docNum") %></h3>
<%@ include file="result.jspf" %>
<% if (session.getAttribute("isBackFromC001") != null) { %><div id="resultC001">处理结果：<%= "ok".equals(session.getAttribute("isBackFromC001")) ? "成功" : "失败" %></div><% session.removeAttribute("isBackFromC001"); } %>
<form method="post" action="<%= request.getContextPath() + path %>">
<input type="hidden" name="headerID" value="<%= v(f, "headerID") %>">
<input type="hidden" name="opType" value="<%= mobile ? "mobile" : "card" %>">
<input type="hidden" name="docType" value="<%= org ? "ORG_TRAN" : "SUBINV_TRAN" %>">
<input type="hidden" name="docNum" value="<%= v(f, "docNum") %>">
<input type="hidden" name="approveLevel" value="<%= v(f, "approveLevel") %>">
<table>
<tr><td>审批级别</td><td id="approveLevel"><%= v(f, "approveLevel") %></td><td>当前处理人</td><td><%= v(f, "currEmployeeName") %>(<%= v(f, "currEmployeeID") %>)</td></tr>
<tr><td>说明</td><td><input name="docDesc" value="<%= v(f, "docDesc") %>"></td><td>申请日期</td><td><input name="applyDate" value="<%= v(f, "applyDate") %>"></td></tr>
<% if (org) { %>
<tr><td>划出组织ID</td><td><input name="fromOrganizationID" value="<%= v(f, "fromOrganizationID") %>"></td><td>划入组织ID</td><td><input name="toOrganizationID" value="<%= v(f, "toOrganizationID") %>"></td></tr>
<% } %>
<tr><td>划出子库</td><td><input name="fromSubinvName" value="<%= v(f, "fromSubinvName") %>"></td><td>划入子库</td><td><input name="toSubinvName" value="<%= v(f, "toSubinvName") %>"></td></tr>
<tr><td>下一处理人(员工ID)</td><td><input name="nextEmployeeID" value="<%= profile.getEmployeeID() %>"></td><td>审批意见</td><td><input name="approvalNotes" value="<%= v(f, "approvalNotes") %>"></td></tr>
</table>
<table border="1">
<tr><th>物料ID</th><th>物料编码</th><th>物料说明</th><th>申请数量</th><th>划拨数量</th><th>划出货位ID</th><th>划入货位ID</th><% if (mobile) { %><th>序列号</th><% } else { %><th>批号</th><th>批数量</th><% } %></tr>
<% for (int i = 0; i < itemID.length; i++) { %>
<tr><td><input name="itemID" value="<%= itemID[i] %>"></td><td><%= v(f, "segment1", i) %></td><td><%= v(f, "itemDesc", i) %></td>
<td><input name="num" size="6" value="<%= v(f, "num", i) %>"></td><td><input name="transNum" size="6" value="<%= v(f, "transNum", i) %>"></td>
<td><input name="fromLocator" size="8" value="<%= v(f, "fromLocator", i) %>"></td><td><input name="toLocator" size="8" value="<%= v(f, "toLocator", i) %>"></td>
<% if (mobile) { %><td><input name="sn" size="40" value="<%= v(f, "sn", i) %>"></td><% } else { %><td><input name="pic" value="<%= v(f, "pic", i) %>"></td><td><input name="picNum" value="<%= v(f, "picNum", i) %>"></td><% } %></tr>
<% } %>
</table>
<label><input type="checkbox" name="doComplete" value="yes">提交下一步</label>
<% for (int a = 0; a < actions.length; a += 2) { %><button type="submit" name="theAction" value="<%= actions[a] %>"><%= actions[a + 1] %></button> <% } %>
</form>
<a href="<%= request.getContextPath() + path %>?theAction=queryDocs&docType=<%= org ? "ORG_TRAN" : "SUBINV_TRAN" %>&lineIdx=1&pageSize=20">单据一览</a>
</body>
</html>
