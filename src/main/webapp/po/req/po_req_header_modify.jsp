<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.pub.*,com.obmemex.oa.security.Profile,com.obmemex.po.req.PoReqActionHelper" %>
<html>
<head><title>请购单</title></head>
<body>
<%@ include file="/po/req/req_common.jspf" %>
<% PrcRecord header = (PrcRecord) request.getAttribute("header");
   PrcRecordSet rs = (PrcRecordSet) request.getAttribute("RS");
   Profile profile = (Profile) session.getAttribute("Profile");
   String ctx = request.getContextPath(), headerId = v(header, "header_id");
   // update, cancel and approve flags of qpo_public_api.allow_req_action
   String[] allow = PoReqActionHelper.getActionFlag(headerId, profile.getUserID(), profile.getRespID(), profile.getRespApplID()); %>
<h3>请购单 <span id="segment1"><%= v(header, "segment1") %></span></h3>
<p>状态：<span id="status"><%= v(header, "auth_status_dsp") %></span>　申请人：<%= v(header, "preparer_name") %>　创建日期：<%= v(header, "creation_date") %>
　有行：<%= h(request.getAttribute("requisitionLinesExist")) %>　可修改：<%= h(request.getAttribute("canUpdateHeaderProject")) %></p>
<form method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.po.req.PoReqHeaderModifySave"><%= hidden("header_id", headerId) %>
<table>
<%= row("请购单说明", "req_desc", v(header, "req_desc")) %>
<%= row("申请部门", "req_dept_name", v(header, "req_dept_name")) %>
<%= row("预算类型", "budget_type", v(header, "budget_type")) %>
<%= row("预算属性", "budget_kind", v(header, "budget_kind")) %>
<%= row("紧急程度", "urgent_class", v(header, "urgent_class")) %>
<%= row("请购总金额", "req_total_dsp", v(header, "req_total_dsp")) %>
<%= row("采购理由", "buy_reason", v(header, "buy_reason")) %>
<%= row("项目类请购(Y/N)", "pa_project_flag", v(header, "pa_project_flag")) %>
<%= row("项目ID", "project_id", v(header, "project_id")) %>
<%= row("项目名称", "project_name", v(header, "project_name")) %>
<%= row("预算科目", "budget_account", v(header, "budget_account")) %>
<%= row("预算说明", "budget_context", v(header, "budget_context")) %>
<%= row("预算金额", "budget_amount", v(header, "budget_amount")) %>
<%= row("可用预算", "budget_available", v(header, "budget_available")) %>
</table>
<% if ("Y".equals(allow[0])) { %><button type="submit">保存</button><% } %>
</form>

<h4>请购行</h4>
<form method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.po.req.PoReqLineDelete"><%= hidden("header_id", headerId) %>
<table border="1" id="lines">
<tr><th>选择</th><th>行号</th><th>物料</th><th>数量</th><th>单位</th><th>单价</th><th>金额</th><th>需求日期</th><th>已取消</th></tr>
<% for (int i = 0; rs != null && i < rs.size(); i++) { PrcRecord r = rs.getRecord(i); %>
<tr><td><input type="checkbox" name="line_id" value="<%= v(r, "line_id") %>"></td>
<td><a href="<%= ctx %>/submitServ?action_name=com.obmemex.po.req.PoReqLineModify&amp;action_flag=query&amp;header_id=<%= headerId %>&amp;line_id=<%= v(r, "line_id") %>"><%= v(r, "line_num") %></a></td>
<td><%= v(r, "item_name") %></td><td><%= v(r, "line_quantity") %></td><td><%= v(r, "item_unit") %></td><td><%= v(r, "unit_price") %></td>
<td><%= v(r, "amount") %></td><td><%= v(r, "need_by_date") %></td><td><%= v(r, "cancel_flag") %></td></tr>
<% } %>
</table>
<% if ("Y".equals(allow[0])) { %><button type="submit">删除所选行</button>
<a href="<%= ctx %>/submitServ?action_name=com.obmemex.po.req.PoReqLineAdd&amp;header_id=<%= headerId %>">新增行</a><% } %>
</form>

<% if ("Y".equals(allow[2])) { %>
<h4>提交审批</h4>
<form method="get" action="<%= ctx %>/servlet/PoReqCheckServlet">
<%= hidden("appType", "REQ") %><%= hidden("appSubType", "PURCHASE") %><%= hidden("headerId", headerId) %>
<button type="submit">提交前检查</button>
</form>
<form method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.po.req.PoReqApprove"><%= hidden("header_id", headerId) %>
<table>
<%= row("转交审批(Y/N)", "forwardFlag", "") %>
<%= row("转交人ID", "forwardFromID", profile.getEmployeeID() == null ? "" : h(profile.getEmployeeID())) %>
<%= row("审批路径ID", "approvalPathID", "") %>
<%= row("审批人ID(空为本人批准)", "forwardToID", "") %>
</table>
<button type="submit">提交审批</button>
</form>
<form method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.po.req.PoReqCheck"><%= hidden("header_id", headerId) %><%= hidden("headerId", headerId) %>
<%= hidden("appType", "REQ") %><%= hidden("appSubType", "PURCHASE") %><%= hidden("wf_action", "SUBMIT") %><%= hidden("wf_result", "") %>
<table>
<%= row("下一审批人ID", "next_approver", "") %>
<%= row("审批路径", "nextApprovePath", "") %>
</table>
<button type="submit">启动审批流程</button>
</form>
<% } %>

<% if ("Y".equals(allow[1])) { %>
<form method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.po.req.PoReqHeaderCancel"><%= hidden("header_id", headerId) %>
<button type="submit">取消请购单</button>
</form>
<% } %>
</body>
</html>
