<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.oa.security.Profile" %>
<html>
<head><title>新增请购行</title></head>
<body>
<%@ include file="/po/req/req_common.jspf" %>
<%! // after "save and add another" (action_flag=query) the form starts empty; after a refused save it keeps what was posted
	static String f(javax.servlet.http.HttpServletRequest request, String name) {
		return "query".equals(request.getParameter("action_flag")) ? "" : p(request, name);
	} %>
<% Profile profile = (Profile) session.getAttribute("Profile");
   String org = request.getParameter("InventoryOrg") != null && !"query".equals(request.getParameter("action_flag")) ? p(request, "InventoryOrg") : h(profile.getInvOrgID()); %>
<h3>新增请购行</h3>
<form method="post" action="<%= request.getContextPath() %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.po.req.PoReqLineAddSave"><%= hidden("header_id", p(request, "header_id")) %>
<table>
<%= row("行类型ID", "line_type_id", f(request, "line_type_id")) %>
<%= row("物料ID", "item_id", f(request, "item_id")) %>
<%= row("物料说明", "item_name", f(request, "item_name")) %>
<%= row("规格要求", "req_require", f(request, "req_require")) %>
<%= row("单位", "item_unit", f(request, "item_unit")) %>
<%= row("数量", "line_quantity", f(request, "line_quantity")) %>
<%= row("单价", "unit_price", f(request, "unit_price")) %>
<%= row("需求日期(YYYY-MM-DD)", "need_by_date", f(request, "need_by_date")) %>
<%= row("申请人ID", "requestor_id", f(request, "requestor_id")) %>
<%= row("供货周期", "need_by_cycle", f(request, "need_by_cycle")) %>
<%= row("费用部门", "expense_dept", f(request, "expense_dept")) %>
<%= row("费用用途", "fee_purpose", f(request, "fee_purpose")) %>
<%= row("业务品牌", "brand", f(request, "brand")) %>
<%= row("备注", "remark", f(request, "remark")) %>
<%= row("采购员ID", "buyer_id", f(request, "buyer_id")) %>
<%= row("库存组织ID", "InventoryOrg", org) %>
<%= row("送货地点ID", "to_location_id", f(request, "to_location_id")) %>
<%= row("子库存", "subInventory", f(request, "subInventory")) %>
<%= row("建议供应商", "vendor_name", f(request, "vendor_name")) %>
<%= row("建议供应商地点", "vendor_site_name", f(request, "vendor_site_name")) %>
</table>
<button type="submit">保存</button>
</form>
</body>
</html>
