<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<html>
<head><title>新建请购报告</title></head>
<body>
<%@ include file="/po/req/req_common.jspf" %>
<h3>新建请购报告</h3>
<form method="post" action="<%= request.getContextPath() %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.po.req.ReqReportHeaderAddSave">
<table>
<%= row("请购类型", "requisition_type", request.getParameter("requisition_type") == null ? "PURCHASE" : p(request, "requisition_type")) %>
<%= row("主题", "req_desc", p(request, "req_desc")) %>
<%= row("申请部门", "req_dept_name", p(request, "req_dept_name")) %>
<%= row("干部处理(Y/N)", "process_by_cadre_flag", p(request, "process_by_cadre_flag")) %>
<%= row("处理部门ID", "process_department_id", p(request, "process_department_id")) %>
<%= row("处理人ID", "process_person_id", p(request, "process_person_id")) %>
<%= row("币种", "currency_code", p(request, "currency_code")) %>
<%= row("采购理由", "buy_reason", p(request, "buy_reason")) %>
<%= row("预算类型", "budget_type", p(request, "budget_type")) %>
<%= row("预算属性", "budget_kind", p(request, "budget_kind")) %>
<%= row("紧急程度", "urgent_class", p(request, "urgent_class")) %>
<%= row("请购总金额", "req_total_dsp", p(request, "req_total_dsp")) %>
<%= row("Excel文件名", "excel_file_name", p(request, "excel_file_name")) %>
</table>
<button type="submit">保存</button>
</form>
</body>
</html>
