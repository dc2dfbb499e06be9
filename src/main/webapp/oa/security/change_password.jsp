<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%-- Change the signed-in user's password; changePasswordMsg is the script with the result that the action sets. --%>
<html>
<head><title>修改密码</title></head>
<body>
<%= request.getAttribute("changePasswordMsg") == null ? "" : request.getAttribute("changePasswordMsg") %>
<form method="post" action="<%= request.getContextPath() %>/oa/security/userPassword.do">
<input type="hidden" name="method" value="changePassword">
<table>
<tr><td>原密码</td><td><input type="password" name="userVo.oldPassWord"></td></tr>
<tr><td>新密码</td><td><input type="password" name="userVo.newPassWord"></td></tr>
<tr><td>确认新密码</td><td><input type="password" name="userVo.affirmNewPassword"></td></tr>
</table>
<input type="submit" value="修改密码">
</form>
</body>
</html>
