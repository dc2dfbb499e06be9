<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<html>
<head><title>新增行</title></head>
<body>
<%@ include file="/po/req/req_common.jspf" %>
<%! // after "save and add another" (action_flag=query) the form starts empty; after a refused save it keeps what was posted
	static String f(javax.servlet.http.HttpServletRequest request, String name) {
		return "query".equals(request.getParameter("action_flag")) ? "" : p(request, name);
	} %>
<h3>新增行</h3>
<form method="post" action="<%= request.getContextPath() %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.po.quote.ReqPriceLineAddSave">
<%= hidden("header_id", p(request, "header_id")) %><%= hidden("type_lookup_code", p(request, "type_lookup_code")) %>
<table>
<%= row("行类型ID", "line_type_id", f(request, "line_type_id")) %>
<%= row("物料ID", "item_id", f(request, "item_id")) %>
<%= row("物料说明", "item_name", f(request, "item_name")) %>
<%= row("单位", "item_unit", f(request, "item_unit")) %>
<%= row("数量", "line_quantity", f(request, "line_quantity")) %>
<%= row("单价", "unit_price", f(request, "unit_price")) %>
</table>
<button type="submit">保存</button>
</form>
</body>
</html>
