<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="/plan/plan.jspf" %>
<% PlanHeadForm f = (PlanHeadForm) request.getAttribute("planHeadForm"); %>
<html>
<head><title>采购计划</title></head>
<body>
<%= msg(request, "creatPlanMsg") %>
<iframe name="planHeadFrame" width="100%" height="400" src="<%= ctx %>/plan/planHead.do?method=detailPlanHead&headId=<%= h(f.getHeadId()) %>"></iframe>
<iframe name="planLineFrame" width="100%" height="400" src="about:blank"></iframe>
</body>
</html>
