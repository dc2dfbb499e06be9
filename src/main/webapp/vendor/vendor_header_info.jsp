<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.vendor.*" %>
<%@ include file="/vendor/h.jspf" %>
<%
	// A vendor header (vendorID), its update form, and its sites in the user's operating unit with the links to its other pages.
	String vendorID = pa(request, "vendorID");
	Profile profile = (Profile) session.getAttribute("Profile");
	VendorHeader hd = vendorID.equals("") ? null : new VendorHeaderList(vendorID).getVendorHeader(0);
	Map hv = new HashMap();
	if (hd != null) {
		hv.put("vendorName", hd.getVendorName());
		hv.put("vendorType", hd.getVendor_type_lookup_code());
		hv.put("vendorClass", hd.getVendorLevel());
		hv.put("endDateActive", hd.getEnd_Date_active());
		hv.put("vendorTypeDesign", hd.getVENDOR_TYPE1());
		hv.put("vendorTypeConstruct", hd.getVENDOR_TYPE2());
		hv.put("vendorTypeWatch", hd.getVENDOR_TYPE3());
		hv.put("vendorTypeAudit", hd.getVENDOR_TYPE4());
		hv.put("corporate", hd.getCorporate());
		hv.put("registerMoney", hd.getRegisterMoney());
		hv.put("businessLicence", hd.getBusinessLicence());
		hv.put("masterBusiness", hd.getMasterBusiness());
		hv.put("masterIdentify", hd.getMasterIdentify());
		hv.put("briefIntroduction", hd.getBriefIntroduction());
		hv.put("homepage", hd.getHomepage());
	}
	VendorSiteInfoList sites = vendorID.equals("") ? null : new VendorSiteInfoList(vendorID, profile.getOpOrgID());
	String c = request.getContextPath() + "/vendor/";
%>
<html><head><title>供应商资料</title></head><body>
<div id="errorInfo"><%= h(request.getAttribute("errorInfo")) %></div>
<% if (hd == null) { %><p>供应商不存在：<%= h(vendorID) %></p><% } else { %>
<p>供应商编号：<span id="vendorNum"><%= h(hd.getVendorNumber()) %></span> 类型：<%= h(hd.getVendor_type_disp()) %></p>
<form method="post" action="<%= c %>vendorInfo.do">
<input type="hidden" name="targetAction" value="updateHeader"><input type="hidden" name="vendorID" value="<%= h(vendorID) %>">
<%@ include file="/vendor/header_fields.jspf" %>
<input type="submit" value="保存">
</form>
<h3>地点（<%= h(profile.getOpOrgName()) %>）</h3>
<table border="1" id="sites">
<tr><th>地点名称</th><th>地址</th><th>城市</th><th>采购</th><th>付款</th><th>收货地点</th><th>收单地点</th><th>付款组</th></tr>
<% for (int i = 0; i < sites.size(); i++) { VendorSiteInfo s = sites.getVendorSiteInfo(i); %>
<tr><td><a href="<%= c %>vendor_site_info.jsp?vendorID=<%= h(vendorID) %>&vendorSiteID=<%= h(s.getVendorSiteID()) %>"><%= h(s.getVendorSiteCode()) %></a></td>
<td><%= h(s.getADDRESS_LINE1()) %></td><td><%= h(s.getCITY()) %></td><td><%= h(s.getPURCHASING_SITE_FLAG()) %></td><td><%= h(s.getPAY_SITE_FLAG()) %></td>
<td><%= h(s.getSHIP_TO_LOCATION_CODE()) %></td><td><%= h(s.getBILL_TO_LOCATION_CODE()) %></td><td><%= h(s.getPAY_GROUP_LOOKUP_CODE()) %></td></tr>
<% } %>
</table>
<a href="<%= c %>vendor_site_add.jsp?vendorID=<%= h(vendorID) %>">新增地点</a>
<a href="<%= c %>vendorSite.do?method=listInitVendorSite&vendorId=<%= h(vendorID) %>">按业务实体新增地点</a>
<a href="<%= c %>vendorProduct.do?method=listVendorProdoct&vendorProductVo.vendorId=<%= h(vendorID) %>">提供的物品类别</a>
<% } %>
<a href="<%= c %>vendorInfo.do?targetAction=searchList">供应商查询</a>
</body></html>
