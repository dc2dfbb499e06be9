<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.vendor.*" %>
<%@ include file="/vendor/h.jspf" %>
<%
	// A vendor site (vendorID, vendorSiteID): its update form, its contacts and its bank accounts.
	String vendorID = pa(request, "vendorID"), vendorSiteID = pa(request, "vendorSiteID");
	String opOrgID = ((Profile) session.getAttribute("Profile")).getOpOrgID();
	VendorSiteInfo s = new VendorSiteInfoList(vendorID, opOrgID, vendorSiteID).getVendorSiteInfo(0);
	Map sv = new HashMap();
	if (s != null) {
		sv.put("vendorSiteName", s.getVendorSiteCode());
		sv.put("inactiveDate", s.getINACTIVE_DATE());
		sv.put("purchasingSiteFlag", s.getPURCHASING_SITE_FLAG());
		sv.put("paySiteFlag", s.getPAY_SITE_FLAG());
		sv.put("addressDetail", s.getADDRESS_LINE1());
		sv.put("zipCode", s.getZIP());
		sv.put("countryCode", s.getCOUNTRY());
		sv.put("provinceName", s.getPROVINCE());
		sv.put("cityName", s.getCITY());
		sv.put("countyName", s.getCOUNTY());
		sv.put("shipToLocationID", s.getSHIP_TO_LOCATION_ID());
		sv.put("billToLocationID", s.getBILL_TO_LOCATION_ID());
		sv.put("payCcid", s.getACCTS_PAY_CODE_COMBINATION_ID());
		sv.put("prepayCcid", s.getPREPAY_CODE_COMBINATION_ID());
		sv.put("payGroupCode", s.getPAY_GROUP_LOOKUP_CODE());
		sv.put("supplierNotifMethod", s.getSUPPLIER_NOTIF_METHOD());
	}
	String c = request.getContextPath() + "/vendor/";
	String ids = "vendorID=" + h(vendorID) + "&vendorSiteID=" + h(vendorSiteID);
%>
<html><head><title>供应商地点</title></head><body>
<div id="errorInfo"><%= h(request.getAttribute("errorInfo")) %></div>
<% if (s == null) { %><p>地点不存在：<%= h(vendorSiteID) %></p><% } else { %>
<form method="post" action="<%= c %>vendorInfo.do">
<input type="hidden" name="targetAction" value="updateSite"><input type="hidden" name="vendorID" value="<%= h(vendorID) %>"><input type="hidden" name="vendorSiteID" value="<%= h(vendorSiteID) %>">
<%@ include file="/vendor/site_fields.jspf" %>
<input type="submit" value="保存">
</form>
<h3>联系人</h3>
<table border="1" id="contacts">
<tr><th>姓名</th><th>职务</th><th>部门</th><th>电话</th><th>手机</th><th>传真</th><th>邮件</th><th>失效日期</th></tr>
<% VendorContactInfoList contacts = new VendorContactInfoList(vendorSiteID);
for (int i = 0; i < contacts.size(); i++) { OAObject r = contacts.get(i); %>
<tr><td><a href="<%= c %>vendor_contact_info.jsp?<%= ids %>&vendorContactID=<%= h(r.getValue("VENDOR_CONTACT_ID")) %>"><%= h(r.getValue("LAST_NAME")) %></a></td>
<td><%= h(r.getValue("TITLE")) %></td><td><%= h(r.getValue("DEPARTMENT")) %></td><td><%= h(r.getValue("AREA_CODE")) %> <%= h(r.getValue("PHONE")) %></td>
<td><%= h(r.getValue("ALT_PHONE")) %></td><td><%= h(r.getValue("FAX")) %></td><td><%= h(r.getValue("EMAIL_ADDRESS")) %></td><td><%= h(r.getValue("INACTIVE_DATE")) %></td></tr>
<% } %>
</table>
<a href="<%= c %>vendor_contact_add.jsp?<%= ids %>">新增联系人</a>
<h3>银行账号</h3>
<table border="1" id="banks">
<tr><th>账号</th><th>账户名称</th><th>银行</th><th>分行</th><th>币种</th><th>开始日期</th><th>结束日期</th><th>主账号</th></tr>
<% VendorBankInfoList banks = new VendorBankInfoList(opOrgID, vendorID, vendorSiteID);
for (int i = 0; i < banks.size(); i++) { OAObject r = banks.get(i); %>
<tr><td><a href="<%= c %>vendor_bank_info.jsp?<%= ids %>&bankAccountUserID=<%= h(r.getValue("Bank_Account_Uses_Id")) %>"><%= h(r.getValue("BANK_ACCOUNT_NUM")) %></a></td>
<td><%= h(r.getValue("Bank_Account_Name")) %></td><td><%= h(r.getValue("Bank_Name")) %></td><td><%= h(r.getValue("BANK_BRANCH_NAME")) %></td><td><%= h(r.getValue("CURRENCY_CODE")) %></td>
<td><%= h(r.getValue("Start_Date")) %></td><td><%= h(r.getValue("End_Date")) %></td><td><%= h(r.getValue("Primary_Flag")) %></td></tr>
<% } %>
</table>
<a href="<%= c %>vendor_bank_add.jsp?<%= ids %>">新增银行账号</a>
<% } %>
<a href="<%= c %>vendor_header_info.jsp?vendorID=<%= h(vendorID) %>">返回供应商</a>
</body></html>
