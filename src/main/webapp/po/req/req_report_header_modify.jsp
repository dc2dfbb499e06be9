<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.pub.*" %>
<html>
<head><title>请购报告</title></head>
<body>
<%@ include file="/po/req/req_common.jspf" %>
<% PrcRecord header = (PrcRecord) request.getAttribute("header");
   PrcRecordSet rs = (PrcRecordSet) request.getAttribute("RS");
   String ctx = request.getContextPath(), headerId = v(header, "header_id");
   boolean processed = "Y".equals(header == null ? null : header.getValue("process_flag")); %>
<h3>请购报告 <span id="header_id"><%= headerId %></span></h3>
<p>类型：<%= v(header, "requisition_type") %>　状态：<%= v(header, "header_status") %>　创建日期：<%= v(header, "creation_date") %>
<% if (processed) { %>　已生成请购单：<a id="requisition" target="_top" href="<%= ctx %>/po/req/po_req_frame.jsp?header_id=<%= v(header, "requisition_header_id") %>"><%= v(header, "requisition_number") %></a><% } %></p>
<% if ("createReq".equals(request.getAttribute("transFlag"))) {
     PrcRecordSet result = (PrcRecordSet) session.getAttribute("errRecordSet"); %>
<h4>生成请购单结果（返回码 <span id="retcode"><%= h(request.getAttribute("retcode")) %></span>）</h4>
<table border="1" id="result">
<tr><th>行号</th><th>物料说明</th><th>数量</th><th>处理标志</th><th>错误信息</th><th>请购单行号</th></tr>
<% for (int i = 0; result != null && i < result.size(); i++) { PrcRecord r = result.getRecord(i); %>
<tr><td><%= v(r, "line_number") %></td><td><%= v(r, "item_name") %></td><td><%= v(r, "line_quantity") %></td><td><%= v(r, "process_flag") %></td>
<td><%= v(r, "error_message") %></td><td><%= v(r, "requisition_line_num") %></td></tr>
<% } %>
</table>
<% } %>
<form method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.po.req.ReqReportHeaderModifySave"><%= hidden("header_id", headerId) %>
<table>
<%= row("主题", "req_desc", v(header, "req_desc")) %>
<%= row("申请部门", "req_dept_name", v(header, "req_dept_name")) %>
<%= row("干部处理(Y/N)", "process_by_cadre_flag", v(header, "process_by_cadre_flag")) %>
<%= row("处理部门ID", "process_department_id", v(header, "process_department_id")) %>
<%= row("处理人ID", "process_person_id", v(header, "process_person_id")) %>
<%= row("币种", "currency_code", v(header, "currency_code")) %>
<%= row("采购理由", "buy_reason", v(header, "buy_reason")) %>
<%= row("预算类型", "budget_type", v(header, "budget_type")) %>
<%= row("预算属性", "budget_kind", v(header, "budget_kind")) %>
<%= row("紧急程度", "urgent_class", v(header, "urgent_class")) %>
<%= row("请购总金额", "req_total_dsp", v(header, "req_total_dsp")) %>
</table>
<% if (!processed) { %><button type="submit">保存</button><% } %>
</form>

<h4>请购报告行</h4>
<form method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.po.req.ReqReportLineDelete"><%= hidden("header_id", headerId) %>
<table border="1" id="lines">
<tr><th>选择</th><th>行号</th><th>物料编码</th><th>物料说明</th><th>数量</th><th>单位</th><th>单价</th><th>需求日期</th><th>错误信息</th></tr>
<% for (int i = 0; rs != null && i < rs.size(); i++) { PrcRecord r = rs.getRecord(i); %>
<tr><td><input type="checkbox" name="line_id" value="<%= v(r, "line_id") %>"></td>
<td><a href="<%= ctx %>/submitServ?action_name=com.obmemex.po.req.ReqReportLineModify&amp;header_id=<%= headerId %>&amp;line_id=<%= v(r, "line_id") %>"><%= v(r, "line_number") %></a></td>
<td><%= v(r, "item_code") %></td><td><%= v(r, "item_name") %></td><td><%= v(r, "line_quantity") %></td><td><%= v(r, "item_unit") %></td>
<td><%= v(r, "unit_price") %></td><td><%= v(r, "need_by_date") %></td><td><%= v(r, "error_message") %></td></tr>
<% } %>
</table>
<% if (!processed) { %><button type="submit">删除所选行</button>
<a href="<%= ctx %>/po/req/req_report_line_add.jsp?header_id=<%= headerId %>">新增行</a><% } %>
</form>
<% if (!processed) { %>
<form method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.po.req.ReqReportCreateReq"><%= hidden("header_id", headerId) %>
<button type="submit">生成请购单</button>
</form>
<form method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.po.req.ReqReportCheck"><%= hidden("header_id", headerId) %>
<button type="submit">检查</button>
</form>
<% } %>
</body>
</html>
