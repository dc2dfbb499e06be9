<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.pub.*" %>
<html>
<head><title>供应商</title></head>
<body>
<%@ include file="/po/req/req_common.jspf" %>
<% PrcRecordSet rs = (PrcRecordSet) request.getAttribute("RS");
   String ctx = request.getContextPath(), headerId = p(request, "header_id"), type = p(request, "type_lookup_code"); %>
<h3>单据 <%= headerId %> 的供应商</h3>
<form method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.po.quote.ReqPriceVendorModifySave"><%= hidden("header_id", headerId) %><%= hidden("type_lookup_code", type) %>
<table border="1" id="vendors">
<tr><th>删除</th><th>序号</th><th>供应商ID</th><th>供应商</th><th>地点ID</th><th>地点</th><th>联系人ID</th><th>联系人</th></tr>
<% for (int i = 0; rs != null && i < rs.size(); i++) { PrcRecord r = rs.getRecord(i); %>
<tr><td><input type="checkbox" form="vendorDelete" name="vendor_row_id" value="<%= v(r, "vendor_row_id") %>"><%= hidden("dist_new_flag", "update") %><%= hidden("hidden_vendor_row_id", v(r, "vendor_row_id")) %></td>
<td><input name="sequence_num" value="<%= v(r, "sequence_num") %>"></td><td><input name="vendor_id" value="<%= v(r, "vendor_id") %>"></td><td><%= v(r, "vendor_name") %></td>
<td><input name="vendor_site_id" value="<%= v(r, "vendor_site_id") %>"></td><td><%= v(r, "vendor_site_code") %></td>
<td><input name="vendor_contact_id" value="<%= v(r, "vendor_contact_id") %>"></td><td><%= v(r, "contact_name") %></td></tr>
<% } %>
<% for (int i = 0; i < 2; i++) { %>
<tr><td>新<%= hidden("dist_new_flag", "new") %><%= hidden("hidden_vendor_row_id", "") %></td><td><input name="sequence_num"></td>
<td><input name="vendor_id"></td><td></td><td><input name="vendor_site_id"></td><td></td><td><input name="vendor_contact_id"></td><td></td></tr>
<% } %>
</table>
<button type="submit">保存</button>
</form>
<form id="vendorDelete" method="post" action="<%= ctx %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.po.quote.ReqPriceVendorDelete"><%= hidden("header_id", headerId) %><%= hidden("type_lookup_code", type) %>
<button type="submit">删除所选供应商</button>
</form>
</body>
</html>
