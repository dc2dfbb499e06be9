<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.vendor.*,com.obmemex.sql.SQLRecordSet" %>
<%@ include file="/vendor/h.jspf" %>
<%
	// A vendor's item categories (resultList; the first recordCount rows posted back are updated), two new rows to add
	// (or the new rows posted again after a refused save, insertList), ticked rows to delete. erroMsg is written as the action made it.
	VendorProductForm form = (VendorProductForm) request.getAttribute("vendorProductForm");
	String vendorId = form.getVendorProductVo().getVendorId() == null ? "" : form.getVendorProductVo().getVendorId();
	List rows = form.getResultList() == null ? new ArrayList() : form.getResultList();
	StringBuffer categories = new StringBuffer("<option value=\"\"></option>");
	SQLRecordSet rs = new SQLRecordSet();
	try {
		rs.execQuery("select category_id, segment1 || '.' || segment2 code, description from mtl_categories_vl order by 2");
		while (rs.next()) {
			categories.append("<option value=\"").append(rs.getString("category_id")).append("\">").append(h(rs.getString("code")))
					.append(' ').append(h(rs.getString("description"))).append("</option>");
		}
	} finally {
		rs.close();
	}
	List added = form.getInsertList() == null ? new ArrayList() : form.getInsertList();
%>
<html><head><title>供应商物品类别</title>
<script>function toPage(n) { var f = document.forms[0]; f.pageNum.value = n; f.innerHTML += '<input type="hidden" name="method" value="listVendorProdoct">'; f.submit(); }</script>
</head><body>
<div id="erroMsg"><%= request.getAttribute("erroMsg") == null ? "" : request.getAttribute("erroMsg") %></div>
<form method="post" action="<%= request.getContextPath() %>/vendor/vendorProduct.do">
<input type="hidden" name="vendorProductVo.vendorId" value="<%= h(vendorId) %>">
<input type="hidden" name="pageNum" value="<%= form.getPageNum() %>"><input type="hidden" name="recordCount" value="<%= rows.size() %>">
<table border="1" id="products">
<tr><th>删除</th><th>类别代码</th><th>类别说明</th><th>类别</th></tr>
<% for (int i = 0; i < rows.size(); i++) { VendorProductVo vo = (VendorProductVo) rows.get(i); %>
<tr><td><input type="checkbox" name="delDetailId" value="<%= h(vo.getDetailId()) %>"><input type="hidden" name="detailId" value="<%= h(vo.getDetailId()) %>"></td>
<td><input type="hidden" name="itemCateCode" value="<%= h(vo.getItemCateCode()) %>"><%= h(vo.getItemCateCode()) %></td>
<td><input type="hidden" name="itemCateDesc" value="<%= h(vo.getItemCateDesc()) %>"><%= h(vo.getItemCateDesc()) %></td>
<td><select name="itemCateId"><%= categories.toString().replace("value=\"" + vo.getItemCateId() + "\"", "value=\"" + vo.getItemCateId() + "\" selected") %></select></td></tr>
<% } %>
<% for (int i = 0; i < 2; i++) { VendorProductVo vo = i < added.size() ? (VendorProductVo) added.get(i) : null; %>
<tr><td>新增<input type="hidden" name="detailId" value=""></td><td><input type="hidden" name="itemCateCode" value=""></td>
<td><input type="hidden" name="itemCateDesc" value="<%= vo == null ? "" : h(vo.getItemCateDesc()) %>"><%= vo == null ? "" : h(vo.getItemCateDesc()) %></td>
<td><select name="itemCateId"><%= vo == null ? categories.toString() : categories.toString().replace("value=\"" + vo.getItemCateId() + "\"", "value=\"" + vo.getItemCateId() + "\" selected") %></select></td></tr>
<% } %>
</table>
<%= request.getAttribute("pageView") == null ? "" : request.getAttribute("pageView") %>
<button type="submit" name="method" value="transVendorProdoct">保存</button>
<button type="submit" name="method" value="delVendorProdoct">删除所选</button>
<button type="submit" name="method" value="listVendorProdoct">刷新</button>
</form>
<a href="<%= request.getContextPath() %>/vendor/vendor_header_info.jsp?vendorID=<%= h(vendorId) %>">返回供应商</a>
</body></html>
