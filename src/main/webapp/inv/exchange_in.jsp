<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*,com.obmemex.inv.*,org.apache.struts.util.LabelValueBean" %>
<%
	// Exchange-in (手机换入): the phones a provider took out for exchange from a sub-inventory (listChangeIn), each to be
	// replaced by the phone given back (transtChangeIn).
	ExchangeInForm f = (ExchangeInForm) request.getAttribute("ExchangeInForm");
	CmccItemSerStatusVo vo = f.getCmccItSerStaVo();
	String subInv = vo.getOutSubInvCode() == null ? "" : vo.getOutSubInvCode();
	List subInvs = f.getSelectSubInv() == null || f.getSelectSubInv().isEmpty()
			? new InitSelect().listSubInventory(((com.obmemex.oa.security.Profile) session.getAttribute("Profile")).getInvOrgID(),
					((com.obmemex.oa.security.Profile) session.getAttribute("Profile")).getEmployeeID()) : f.getSelectSubInv();
	String keep = "<input type=\"hidden\" name=\"cmccItSerStaVo.outSubInvCode\" value=\"" + subInv + "\"><input type=\"hidden\" name=\"providerId\" value=\""
			+ (f.getProviderId() == null ? "" : f.getProviderId()) + "\"><input type=\"hidden\" name=\"cmccItSerStaVo.outDateFrom\" value=\""
			+ (vo.getOutDateFrom() == null ? "" : vo.getOutDateFrom()) + "\"><input type=\"hidden\" name=\"cmccItSerStaVo.outDateTo\" value=\""
			+ (vo.getOutDateTo() == null ? "" : vo.getOutDateTo()) + "\">";
%>
<html>
<head><title>手机换入</title></head>
<body>
<h3>手机换入</h3>
<% if (request.getAttribute("exchangeIn") != null) { %><div id="result"><%= request.getAttribute("exchangeIn") %></div><% } %>
<form method="post" action="<%= request.getContextPath() %>/inv/exchangeIn.do">
子库<select name="cmccItSerStaVo.outSubInvCode"><%= InitSelect.genOption(subInvs, subInv) %></select>
供货商代码<input name="providerId" value="<%= f.getProviderId() == null ? "" : f.getProviderId() %>">
换出日期从<input name="cmccItSerStaVo.outDateFrom" size="10" value="<%= vo.getOutDateFrom() == null ? "" : vo.getOutDateFrom() %>">
至<input name="cmccItSerStaVo.outDateTo" size="10" value="<%= vo.getOutDateTo() == null ? "" : vo.getOutDateTo() %>">
<button type="submit" name="method" value="listChangeIn">查询</button>
</form>
<form method="post" action="<%= request.getContextPath() %>/inv/exchangeIn.do"><%= keep %>
单据号<input name="docNum" value="<%= request.getAttribute("docNum") == null ? "" : request.getAttribute("docNum") %>">
<table border="1">
<tr><th>换出序列号</th><th>物料</th><th>说明</th><th>换出日期</th><th>原因</th><th>换入序列号</th></tr>
<% for (Iterator it = f.getResultList().iterator(); it.hasNext();) { CmccItemSerStatusVo r = (CmccItemSerStatusVo) it.next(); %>
<tr><td><input type="hidden" name="outSerialNo" value="<%= r.getOutSerialNo() %>"><%= r.getOutSerialNo() %></td>
<td><input type="hidden" name="invItemId" value="<%= r.getInvItemId() %>"><%= r.getItemCode() %></td><td><%= r.getItemDesc() %></td><td><%= r.getOutDate() %></td>
<td><input type="hidden" name="transReason" value="<%= r.getTransReason() %>"><%= r.getTransReason() %></td>
<td><input name="serialInNo" value="<%= r.getInSerialNo() == null ? "" : r.getInSerialNo() %>"></td></tr>
<% } %>
</table>
<button type="submit" name="method" value="transtChangeIn">换入</button>
</form>
</body>
</html>
