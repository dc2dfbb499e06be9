<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.oa.security.*,com.obmemex.oa.objects.*" %>
<%
	// Sign-in in three steps: user and password, then the responsibility, then the inventory organisation.
	request.setCharacterEncoding("GBK");
	String msg = "";
	Profile login = (Profile) session.getAttribute("LoginProfile");
	String userName = request.getParameter("user_name");
	String respID = request.getParameter("resp_id");
	String invOrgID = request.getParameter("inv_org_id");
	if (userName != null) {
		SecurityBean sb = new SecurityBean();
		login = null;
		session.removeAttribute("Profile");
		if (sb.login(userName, request.getParameter("password"))) {
			login = new Profile();
			login.setUserID(sb.getUserID());
			login.setUserName(sb.getUserName());
			User user = new User(sb.getUserID());
			login.setEmployeeID(user.getEmployeeID());
			login.setEmployeeName(user.getEmployeeName());
		} else {
			msg = sb.getMsg() == null ? "登录失败" : sb.getMsg();
		}
		session.setAttribute("LoginProfile", login);
	} else if (login != null && respID != null) {
		Responsibility resp = new Responsibility(respID);
		login.setRespID(resp.getID());
		login.setRespName(resp.getName());
		login.setRespKey(resp.getRespKey());
		login.setRespApplID(resp.getRespApplID());
		String opOrgID = resp.getOpOrgID();
		if (opOrgID != null) {
			login.setOpOrgID(opOrgID);
			login.setOpOrgName(new OperatingUnit(opOrgID).getName());
			GlSetOfBook sob = GlSetOfBook.getGLSetOfBookByOpOrgID(opOrgID);
			login.setGlSetOfBookID(sob.getSetOfBookID());
			login.setGlSetOfBookName(sob.getSetOfBookName());
		}
	} else if (login != null && login.getRespID() != null && invOrgID != null) {
		InventoryOrg invOrg = new InventoryOrg(invOrgID);
		login.setInvOrgID(invOrg.getID());
		login.setInvOrgName(invOrg.getName());
		session.setAttribute("Profile", login);
		session.removeAttribute("LoginProfile");
		response.sendRedirect(request.getContextPath() + "/main.jsp");
		return;
	}
%>
<html>
<head><title>登录</title></head>
<body>
<% if (login == null) { %>
<form method="post" action="login.jsp">
<table>
<tr><td>用户名</td><td><input type="text" name="user_name"></td></tr>
<tr><td>密码</td><td><input type="password" name="password"></td></tr>
<tr><td colspan="2"><input type="submit" value="登录"></td></tr>
</table>
</form>
<div id="message"><%= msg %></div>
<% } else if (login.getRespID() == null) {
	ResponsibilityList resps = new ResponsibilityList().getRespListForLogin(login.getUserID()); %>
<form method="post" action="login.jsp">
<table>
<tr><td>用户</td><td><%= login.getUserName() %> <%= login.getEmployeeName() == null ? "" : login.getEmployeeName() %></td></tr>
<tr><td>职责</td><td><select name="resp_id">
<% for (int i = 0; i < resps.size(); i++) { Responsibility r = resps.getResp(i); %>
<option value="<%= r.getID() %>"><%= r.getName() %></option>
<% } %>
</select></td></tr>
<tr><td colspan="2"><input type="submit" value="确定"></td></tr>
</table>
</form>
<% } else {
	InventoryOrgList orgs = new InventoryOrgList("Resp", login.getRespID()); %>
<form method="post" action="login.jsp">
<table>
<tr><td>职责</td><td><%= login.getRespName() %></td></tr>
<tr><td>库存组织</td><td><select name="inv_org_id">
<% for (int i = 0; i < orgs.size(); i++) { OAObject o = orgs.get(i); %>
<option value="<%= o.getID() %>"><%= o.getName() %></option>
<% } %>
</select></td></tr>
<tr><td colspan="2"><input type="submit" value="确定"></td></tr>
</table>
</form>
<% } %>
</body>
</html>
