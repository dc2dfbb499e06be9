<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ page import="com.obmemex.wf.*,com.obmemex.oa.security.Profile,com.obmemex.sql.SQLRecordSet" %>
<% Profile profile = (Profile) session.getAttribute("Profile");
   String type = request.getParameter("type") == null ? "TODO" : request.getParameter("type");
   OWFWorkList list = OWFWorkList.getOWFWorkList(type, profile.getEmployeeID(), 1, 100);
   StringBuilder employees = new StringBuilder();
   SQLRecordSet rs = new SQLRecordSet();
   if (rs.execQuery("select employee_id, full_name from hr_employees_all_v order by employee_id"))
       while (rs.next()) employees.append("<option value=\"").append(rs.getString("employee_id")).append("\">").append(rs.getString("full_name")).append("</option>");
   rs.close(); %>
<html><head><title>工作流通知</title></head>
<body>
<h3><%= type.equals("FYI") ? "知会通知" : "待办通知" %></h3>
<p><a href="/elis/wf/wf_worklist.jsp?type=TODO">待办通知</a> | <a href="/elis/wf/wf_worklist.jsp?type=FYI">知会通知</a></p>
<table border="1">
<tr><th>编号</th><th>类型</th><th>主题</th><th>发送日期</th><th>审批历史</th><th>处理</th></tr>
<% for (int i = 0; i < list.size(); i++) { OWFWork w = list.getOWFWork(i); String nid = w.getValue("nid");
     OWFNotification n = new OWFNotification(nid);
     try { OWFMessage msg = new OWFMessage(n.getMessageType(), n.getMessageName()); %>
<tr><td><%= nid %></td><td><%= w.getValue("type") %></td><td><%= w.getValue("subject") %></td><td><%= w.getValue("sent") %></td>
<td><% if (n.getAppType() != null && n.getAppSubType() != null && n.getDocumentID() != null) {
       OWFActionHistoryList h = OWFActionHistoryList.getOWFActionHistoryList(n.getAppType(), n.getAppSubType(), n.getDocumentID());
       for (int j = 0; j < h.size(); j++) { OWFActionHistory a = h.getOWFActionHistory(j); %>
<%= a.getApproveDate() %> <%= a.getEmployeeName() %> <%= a.getActionCode() %> <%= a.getApproveNote() %><br>
<% } } %></td>
<td><form action="/elis/servlet/OWFMain" method="post"><input type="hidden" name="wf_nid" value="<%= nid %>">
<% if (msg.isFYI()) { %>
<input type="hidden" name="wf_action" value="Close"><input type="hidden" name="wf_result" value="CLOSE">
<input type="hidden" name="wf_next_approver" value="<%= profile.getEmployeeID() %>"><button type="submit">关闭</button>
<% } else { OWFLookupValueList results = new OWFLookupValueList(msg.getRetLookupTypeName()); %>
<select name="wf_action"><option value="Respond">审批</option></select>
结果 <select name="wf_result"><% for (int j = 0; j < results.size(); j++) { %><option value="<%= results.getOWFLookupValue(j).getLookupCode() %>"><%= results.getOWFLookupValue(j).getMeaning() %></option><% } %><option value="ADD_BUYER">增补审批人</option></select>
下一审批人 <select name="wf_next_approver"><%= employees %></select>
意见 <input name="wf_note" size="20"><button type="submit">提交</button>
<% } %></form></td></tr>
<% } finally { n.close(); } } %>
</table>
</body></html>
