<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.oa.security.Profile" %>
<html>
<head><title>新建询价单/报价单</title></head>
<body>
<%@ include file="/po/req/req_common.jspf" %>
<% Profile profile = (Profile) session.getAttribute("Profile"); %>
<h3>新建询价单/报价单</h3>
<form method="post" action="<%= request.getContextPath() %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.po.quote.ReqPriceHeaderAddSave">
<table>
<%= row("单据类型(RFQ/QUOTATION)", "type_lookup_code", request.getParameter("type_lookup_code") == null ? "RFQ" : p(request, "type_lookup_code")) %>
<%= row("采购员ID", "buyer_id", request.getParameter("buyer_id") == null ? h(profile.getEmployeeID()) : p(request, "buyer_id")) %>
<%= row("状态(I/A/C)", "status_lookup_code", request.getParameter("status_lookup_code") == null ? "I" : p(request, "status_lookup_code")) %>
<%= row("说明", "comments", p(request, "comments")) %>
<%= row("收货地点ID", "ship_to_location_id", p(request, "ship_to_location_id")) %>
<%= row("收单地点ID", "bill_to_location_id", p(request, "bill_to_location_id")) %>
<%= row("复制来源单据ID", "from_header_id", p(request, "from_header_id")) %>
<%= row("有效期起(YYYY-MM-DD)", "start_date", p(request, "start_date")) %>
<%= row("有效期止", "end_date", p(request, "end_date")) %>
<%= row("答复日期", "reply_date", p(request, "reply_date")) %>
<%= row("截止日期", "rfq_close_date", p(request, "rfq_close_date")) %>
<%= row("币种", "currency_code", p(request, "currency_code")) %>
<%= row("报价类型", "quote_type_lookup_code", p(request, "quote_type_lookup_code")) %>
<%= row("报价类别(BID/CATALOG)", "quotation_class_code", p(request, "quotation_class_code")) %>
<%= row("需要审批(Y/N)", "approval_required_flag", p(request, "approval_required_flag")) %>
</table>
<button type="submit">保存</button>
</form>
</body>
</html>
