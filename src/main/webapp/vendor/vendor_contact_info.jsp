<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.vendor.*" %>
<%@ include file="/vendor/h.jspf" %>
<%
	// A contact of a vendor site (vendorID, vendorSiteID, vendorContactID) and its update form; after a refused update the message and the values typed.
	String vendorID = pa(request, "vendorID"), vendorSiteID = pa(request, "vendorSiteID"), vendorContactID = pa(request, "vendorContactID");
	Map cv = new HashMap();
	if (request.getParameter("lastName") != null) {
		for (Enumeration e = request.getParameterNames(); e.hasMoreElements();) {
			String n = (String) e.nextElement();
			cv.put(n, request.getParameter(n));
		}
	} else {
		OAObject r = new VendorContactInfoList(vendorSiteID, vendorContactID).get(0);
		String[] f = {"lastName", "LAST_NAME", "titleDesc", "TITLE", "department", "DEPARTMENT", "areaCode", "AREA_CODE", "telNumber", "PHONE",
				"mobileNumber", "ALT_PHONE", "faxNumber", "FAX", "email", "EMAIL_ADDRESS", "inactiveDate", "INACTIVE_DATE"};
		for (int i = 0; r != null && i < f.length; i += 2) cv.put(f[i], r.getValue(f[i + 1]));
	}
%>
<html><head><title>联系人</title></head><body>
<div id="errorInfo"><%= h(request.getAttribute("errorInfo")) %></div>
<form method="post" action="<%= request.getContextPath() %>/vendor/vendorInfo.do">
<input type="hidden" name="targetAction" value="updateContact"><input type="hidden" name="vendorID" value="<%= h(vendorID) %>">
<input type="hidden" name="vendorSiteID" value="<%= h(vendorSiteID) %>"><input type="hidden" name="vendorContactID" value="<%= h(vendorContactID) %>">
<%@ include file="/vendor/contact_fields.jspf" %>
<input type="submit" value="保存">
</form>
<a href="<%= request.getContextPath() %>/vendor/vendor_site_info.jsp?vendorID=<%= h(vendorID) %>&vendorSiteID=<%= h(vendorSiteID) %>">返回地点</a>
</body></html>
