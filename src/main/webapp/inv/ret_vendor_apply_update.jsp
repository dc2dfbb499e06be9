<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.inv.*,com.obmemex.oa.security.Profile" %>
<%
	// One return-to-vendor application (headerID), loaded by the action's getDocLines: the lines with their serials, the
	// approved quantities and the transfer locations of each level, with a button for each step the action takes.
	Profile profile = (Profile) session.getAttribute("Profile");
	InvRetVendorApplyForm f = new InvRetVendorApplyForm();
	new InvRetVendorApplyAction().getDocLines(f, request);
	String[] lineID = f.getLineID();
	String[] actions = { "updateDoc", "保存", "sendBackDoc", "驳回", "saveLevel2", "二级审批", "saveLevel3", "三级审批", "saveLevel4", "四级审批", "doReturnCheckOut", "回退出库" };
%>
<html>
<head><title>回退供应商申请</title></head>
<body>
<h3>回退供应商申请 <%= f.getDocNum() %></h3>
<%@ include file="result.jspf" %>
<form method="post" action="<%= request.getContextPath() %>/inv/invRetVendorApply.do">
<input type="hidden" name="headerID" value="<%= f.getHeaderID() %>"><input type="hidden" name="opType" value="mobile"><input type="hidden" name="docType" value="RET_VENDOR">
<input type="hidden" name="docNum" value="<%= f.getDocNum() %>"><input type="hidden" name="approveLevel" value="<%= f.getApproveLevel() %>">
<input type="hidden" name="fromOrganizationID" value="<%= f.getFromOrganizationID() %>"><input type="hidden" name="serialsAll" value="<%= f.getSerialsAll() %>">
<table>
<tr><td>审批级别</td><td id="approveLevel"><%= f.getApproveLevel() %></td><td>当前处理人</td><td><%= f.getCurrEmployeeName() %>(<%= f.getCurrEmployeeID() %>)</td></tr>
<tr><td>说明</td><td><input name="docDesc" value="<%= f.getDocDesc() %>"></td><td>申请日期</td><td><input name="applyDate" value="<%= f.getApplyDate() %>"></td></tr>
<tr><td>子库</td><td><input name="fromSubinvName" value="<%= f.getFromSubinvName() %>"></td><td>出库日期</td><td><input name="outDate" value="<%= new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()) %>"></td></tr>
<tr><td>下一处理人(员工ID)</td><td><input name="nextEmployeeID" value="<%= profile.getEmployeeID() %>"></td><td>审批意见</td><td><input name="approvalNotes" value="<%= f.getApprovalNotes() %>"></td></tr>
</table>
<table border="1">
<tr><th>物料ID</th><th>物料</th><th>供货商</th><th>货位ID</th><th>原因</th><th>序列号</th><th>申请数量</th><th>批准数量</th><th>调拨数量</th>
<th>供应商确认</th><th>已回退</th><th>调拨到组织</th><th>子库</th><th>货位</th><th>各处数量</th><th>接收人</th></tr>
<% for (int i = 0; i < lineID.length; i++) { %>
<tr><td><input type="hidden" name="lineID" value="<%= lineID[i] %>"><input name="itemID" value="<%= f.getItemID()[i] %>" size="6"></td><td><%= f.getSegment1()[i] %> <%= f.getItemDesc()[i] %></td>
<td><input name="providerID" value="<%= f.getProviderID()[i] %>" size="4"><%= f.getProviderName()[i] %></td><td><input name="locator" value="<%= f.getLocator()[i] %>" size="6"></td>
<td><input name="reason" value="<%= f.getReason()[i] %>"></td><td><input name="sn" value="<%= f.getSn()[i] %>" size="30"></td><td><input name="num" value="<%= f.getNum()[i] %>" size="4"></td>
<td><input name="approveNum" value="<%= f.getApproveNum()[i] %>" size="4"></td><td><input name="transNum" value="<%= f.getTransNum()[i] %>" size="4"></td>
<td><input name="approvedFlag" value="<%= f.getApprovedFlag()[i] %>" size="2"></td><td><input name="retFlag" value="<%= f.getRetFlag()[i] %>" size="2"></td>
<td><input name="toOrganizationID" value="<%= f.getToOrganizationID()[i] %>" size="8"></td><td><input name="toSubinvName" value="<%= f.getToSubinvName()[i] %>" size="8"></td>
<td><input name="toLocator" value="<%= f.getToLocator()[i] %>" size="8"></td><td><input name="lineTransNum" value="<%= f.getLineTransNum()[i] %>" size="6"></td>
<td><input name="endEmployeeID" value="<%= f.getEndEmployeeID()[i] %>" size="6"></td></tr>
<% } %>
</table>
<label><input type="checkbox" name="doComplete" value="yes">提交下一步</label>
<% for (int a = 0; a < actions.length; a += 2) { %><button type="submit" name="theAction" value="<%= actions[a] %>"><%= actions[a + 1] %></button> <% } %>
</form>
<a href="<%= request.getContextPath() %>/inv/invRetVendorApply.do?theAction=queryDocs&docType=RET_VENDOR&lineIdx=1&pageSize=20">单据一览</a>
</body>
</html>
