<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%-- The list page of the producing vendors' enterprise data: the action's methods only come back here (its form has no fields). --%>
<html><head><title>生产型厂商企业资料</title></head><body>
<h3>生产型厂商企业资料</h3>
<form method="post" action="<%= request.getContextPath() %>/vendor/vendorEnters.do">
<button type="submit" name="method" value="listVendorEnters">查询</button>
<button type="submit" name="method" value="transVendorEnters">保存</button>
<button type="submit" name="method" value="deleteVendorEnters">删除</button>
</form>
</body></html>
