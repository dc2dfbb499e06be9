<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.oa.security.Profile" %>
<html>
<head><title>新增请购报告行</title></head>
<body>
<%@ include file="/po/req/req_common.jspf" %>
<%@ include file="/po/req/req_report_lines.jspf" %>
<% Profile profile = (Profile) session.getAttribute("Profile"); %>
<h3>新增请购报告行</h3>
<form method="post" action="<%= request.getContextPath() %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.po.req.ReqReportLineAddSave"><%= hidden("header_id", p(request, "header_id")) %>
<table>
<% for (String[] f : REPORT_LINE_FIELDS) { %>
<%= row(f[0], f[1], request.getParameter(f[1]) == null && f[1].equals("InventoryOrg") ? h(profile.getInvOrgID()) : p(request, f[1])) %>
<% } %>
</table>
<button type="submit">保存</button>
</form>
</body>
</html>
