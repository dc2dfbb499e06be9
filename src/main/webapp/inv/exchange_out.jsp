<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.inv.*,com.obmemex.oa.security.Profile" %>
<%
	// Exchange-out (手机换出) of phones in stock: each row's serial goes out to its provider for exchange. The action skips
	// the first row of each column (the page's template row), so a blank one is posted first. After a failure the action
	// gives back the rows typed (insertList); listExchangeOut gives the exchanged-out list (resultList).
	Profile profile = (Profile) session.getAttribute("Profile");
	ExchangeOutForm f = (ExchangeOutForm) request.getAttribute("ExchangeOutForm");
	List rows = f == null || f.getInsertList() == null ? new ArrayList() : f.getInsertList();
	String[] cols = { "serialNo", "providerId", "providerName", "vendorId", "invItemId", "itemCode", "itemDesc", "locatorId", "invLocatorName", "outReason" };
	String subInvs = InitSelect.genOption(new InitSelect().listSubInventory(profile.getInvOrgID(), profile.getEmployeeID()), (String) request.getAttribute("subInvName"));
%>
<html>
<head><title>手机换出</title></head>
<body>
<h3>手机换出 <%= profile.getInvOrgName() %></h3>
<% if (request.getAttribute("exchangeOut") != null) { %><div id="result"><%= request.getAttribute("exchangeOut") %></div><% } %>
<form method="post" action="<%= request.getContextPath() %>/inv/exchangeOut.do">
单据号<input name="docNum" value="<%= request.getAttribute("docNum") == null ? "" : request.getAttribute("docNum") %>">
换出日期<input name="changeOutDate" value="<%= new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()) %>"> 子库<select name="subInvName"><%= subInvs %></select>
<input type="hidden" name="serialsAll" value="<%= request.getAttribute("serialsAll") == null ? "" : request.getAttribute("serialsAll") %>">
<% for (int c = 0; c < cols.length; c++) { %><input type="hidden" name="<%= cols[c] %>"><% } %>
<table border="1">
<tr><th>序列号</th><th>供货商代码</th><th>供货商</th><th>供应商ID</th><th>物料ID</th><th>物料编码</th><th>物料说明</th><th>货位ID</th><th>货位</th><th>换出原因</th></tr>
<% for (int i = 0; i < Math.max(rows.size(), 2); i++) {
	CmccItemSerStatusVo vo = i < rows.size() ? (CmccItemSerStatusVo) rows.get(i) : new CmccItemSerStatusVo();
	String[] values = { vo.getOutSerialNo(), vo.getProviderId(), vo.getProviderName(), vo.getVendorId(), vo.getInventoryItemId(), vo.getItemCode(),
			vo.getItemDesc(), vo.getLocatorId(), vo.getInvLocatorName(), vo.getOutReason() }; %>
<tr><% for (int c = 0; c < cols.length; c++) { %><td><input name="<%= cols[c] %>" size="10" value="<%= values[c] == null ? "" : values[c] %>"></td><% } %></tr>
<% } %>
</table>
<button type="submit" name="method" value="saveExchangeOut">换出</button> <button type="submit" name="method" value="listExchangeOut">换出一览</button>
</form>
<% if (f != null && f.getResultList() != null && "listExchangeOut".equals(request.getParameter("method"))) { %>
<table border="1" id="list"><tr><th>序列号</th><th>物料</th><th>换出日期</th></tr>
<% for (Iterator it = f.getResultList().iterator(); it.hasNext();) { CmccItemSerStatusVo vo = (CmccItemSerStatusVo) it.next(); %>
<tr><td><%= vo.getOutSerialNo() %></td><td><%= vo.getItemCode() %></td><td><%= vo.getOutDate() %></td></tr>
<% } %>
</table>共 <%= f.getResultList().size() %> 条
<% } %>
</body>
</html>
