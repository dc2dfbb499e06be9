<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<% String back = "window.location='" + request.getContextPath() + "/admin/menu_tree.jsp';"; %>
<html>
<head><title>新增菜单组</title></head>
<body>
<form method="post" action="<%= request.getContextPath() %>/submitServ">
<input type="hidden" name="action_name" value="com.obmemex.admin.MenuTypeModify">
<input type="hidden" name="level_id" value="0">
<input type="hidden" name="js_string" value="<%= back %>">
<table>
<tr><td>名称</td><td><input type="text" name="name"></td></tr>
<tr><td>顺序</td><td><input type="text" name="sequence"></td></tr>
<tr><td>启用</td><td><select name="enabledflag"><option value="Y">是</option><option value="N">否</option></select></td></tr>
<tr><td>图片</td><td><input type="text" name="stdimgfile"></td></tr>
<tr><td>悬停图片</td><td><input type="text" name="ovrimgfile"></td></tr>
<tr><td>默认页面</td><td><input type="text" name="defaultpage"></td></tr>
</table>
<input type="submit" value="新增">
</form>
<a href="<%= request.getContextPath() %>/admin/menu_tree.jsp">返回</a>
</body>
</html>
