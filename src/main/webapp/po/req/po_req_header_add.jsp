<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<html>
<head><title>新建请购单</title></head>
<body>
<%@ include file="/po/req/req_common.jspf" %>
<h3>新建请购单</h3>
<form method="post" action="<%= request.getContextPath() %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.po.req.PoReqHeaderAddSave">
<table>
<%= row("请购单说明", "req_desc", p(request, "req_desc")) %>
<%= row("申请部门", "req_dept_name", p(request, "req_dept_name")) %>
<%= row("预算类型", "budget_type", p(request, "budget_type")) %>
<%= row("预算属性", "budget_kind", p(request, "budget_kind")) %>
<%= row("紧急程度", "urgent_class", p(request, "urgent_class")) %>
<%= row("请购总金额", "req_total_dsp", p(request, "req_total_dsp")) %>
<%= row("采购理由", "buy_reason", p(request, "buy_reason")) %>
<%= row("项目类请购(Y/N)", "pa_project_flag", p(request, "pa_project_flag")) %>
<%= row("项目ID", "project_id", p(request, "project_id")) %>
<%= row("项目名称", "project_name", p(request, "project_name")) %>
<%= row("预算科目", "budget_account", p(request, "budget_account")) %>
<%= row("预算说明", "budget_context", p(request, "budget_context")) %>
<%= row("预算金额", "budget_amount", p(request, "budget_amount")) %>
<%= row("可用预算", "budget_available", p(request, "budget_available")) %>
</table>
<button type="submit">保存</button>
</form>
</body>
</html>
