<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.vendor.*" %>
<%@ include file="/vendor/h.jspf" %>
<%
	// One site row per operating unit with the unit's defaults (resultList), or the rows posted again after a refused save
	// (insertList); rows left without an address are not saved. erroMsg is written as the action made it.
	VendorSiteForm form = (VendorSiteForm) request.getAttribute("vendorSiteForm");
	List rows = new ArrayList();
	if (form.getInsertList() != null && "true".equals(form.getInsFlag())) {
		for (Iterator i = form.getInsertList().iterator(); i.hasNext();) {
			VendorSiteVo vo = (VendorSiteVo) i.next();
			rows.add(new String[] {vo.getOpOrgID(), vo.getOpOrgName(), vo.getVendorSiteName(), vo.getAddressDetail(), vo.getZipCode(),
					vo.getPurchasingSiteFlag(), vo.getPaySiteFlag(), vo.getShipToLocationID(), vo.getBillToLocationID(), vo.getPayCcid(),
					vo.getPrepayCcid(), vo.getPayGroupCode()});
		}
	} else if (form.getResultList() != null && "true".equals(form.getInsFlag())) {
		for (Iterator i = form.getResultList().iterator(); i.hasNext();) {
			VendorInfoInitializeVo vo = (VendorInfoInitializeVo) i.next();
			rows.add(new String[] {vo.getOpOrgId(), vo.getOpOrgName(), "", "", "", "Y", "Y", "", "", vo.getPayCcid(), vo.getPrepayCcid(),
					vo.getPayGroupCode()});
		}
	}
	String vendorId = form.getVendorId() == null ? "" : form.getVendorId();
	String opOrgID = ((Profile) session.getAttribute("Profile")).getOpOrgID();
%>
<html><head><title>按业务实体新增地点</title></head><body>
<div id="erroMsg"><%= request.getAttribute("erroMsg") == null ? "" : request.getAttribute("erroMsg") %></div>
<% if (!rows.isEmpty()) { %>
<form method="post" action="<%= request.getContextPath() %>/vendor/vendorSite.do">
<input type="hidden" name="method" value="transVendorSite"><input type="hidden" name="vendorId" value="<%= h(vendorId) %>">
<table border="1" id="rows">
<tr><th>业务实体</th><th>地点名称</th><th>地址</th><th>邮编</th><th>采购</th><th>付款</th><th>收货地点</th><th>收单地点</th><th>负债账户ID</th><th>预付账户ID</th><th>付款组</th></tr>
<% for (Iterator i = rows.iterator(); i.hasNext();) { String[] r = (String[]) i.next(); %>
<tr><td><input type="hidden" name="vendorSiteId" value=""><input type="hidden" name="opOrgID" value="<%= h(r[0]) %>"><input type="hidden" name="opOrgName" value="<%= h(r[1]) %>"><%= h(r[1]) %></td>
<td><input name="vendorSiteName" value="<%= h(r[2]) %>"></td><td><input name="addressDetail" value="<%= h(r[3]) %>"></td><td><input name="zipCode" size="6" value="<%= h(r[4]) %>"></td>
<td><select name="purchasingSiteFlag"><%= options(new String[] {"Y", "是", "N", "否"}, r[5]) %></select></td>
<td><select name="paySiteFlag"><%= options(new String[] {"Y", "是", "N", "否"}, r[6]) %></select></td>
<td><input type="hidden" name="shipToLocationName" value=""><select name="shipToLocationID"><%= options(new ShipToList(r[0]), "location_id", "location_code", r[7]) %></select></td>
<td><input type="hidden" name="billToLocationName" value=""><select name="billToLocationID"><%= options(new BillToList(r[0]), "location_id", "location_code", r[8]) %></select></td>
<td><input name="payCcid" size="6" value="<%= h(r[9]) %>"></td><td><input name="prepayCcid" size="6" value="<%= h(r[10]) %>"></td>
<td><input type="hidden" name="payGroupName" value=""><select name="payGroupCode"><%= options(new PayGroupsList(), "lookup_code", "description", r[11]) %></select></td></tr>
<% } %>
</table>
<input type="submit" value="保存">
</form>
<% } %>
<a href="<%= request.getContextPath() %>/vendor/vendor_header_info.jsp?vendorID=<%= h(vendorId) %>">返回供应商</a>
</body></html>
