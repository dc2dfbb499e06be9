<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ page import="com.obmemex.common.annex.*,org.apache.struts.util.LabelValueBean,java.net.URLEncoder" %>
<% AnnexForm f = (AnnexForm) request.getAttribute("annexForm"); java.util.List cats = f.getSelectAnnexCat(); %>
<%! static String v(String s) { return s == null ? "" : s; } %>
<html><head><title>附件</title></head>
<body>
<h3>附件：<%= v(f.getEntityType()) %> <%= v(f.getEntityId()) %></h3>
<% for (String m : new String[] {"insAnnexMsg", "updateAnnexMsg", "delAnnexMsg"}) { if (request.getAttribute(m) != null) { %><%= request.getAttribute(m) %><% } } %>
<form action="/elis/common/annex/annex.do" method="post">
单据类型 <input name="entityType" value="<%= v(f.getEntityType()) %>" size="6"> 单据号 <input name="entityId" value="<%= v(f.getEntityId()) %>" size="8">
<button type="submit" name="method" value="listAnnex">查询</button>
</form>
<form action="/elis/common/annex/annex.do" method="post" enctype="multipart/form-data">
<input type="hidden" name="entityType" value="<%= v(f.getEntityType()) %>"><input type="hidden" name="entityId" value="<%= v(f.getEntityId()) %>">
<table border="1">
<tr><th>名称</th><th>类别</th><th>说明</th><th>下载</th><th>删除</th></tr>
<% for (Object o : f.getResultList()) { AnnexVo a = (AnnexVo) o; %>
<tr><td><input type="hidden" name="updateAnnexId" value="<%= a.getAnnexId() %>"><input type="hidden" name="annexName" value="<%= v(a.getAnnexName()) %>"><%= v(a.getAnnexName()) %></td>
<td><select name="annexCategory"><% for (Object c : cats) { LabelValueBean b = (LabelValueBean) c; %><option value="<%= b.getValue() %>"<%= b.getValue().equals(a.getAnnexCategory()) ? " selected" : "" %>><%= b.getLabel() %></option><% } %></select></td>
<td><input name="annexDesc" value="<%= v(a.getAnnexDesc()) %>"></td>
<td><a href="<%= a.getFtpDownFullPath() %>"><%= a.getAnnexDownLoadPath() %></a></td>
<td><a href="/elis/common/annex/annex.do?method=deleteAnnex&entityType=<%= v(f.getEntityType()) %>&entityId=<%= URLEncoder.encode(v(f.getEntityId()), "UTF-8") %>&delAnnexId=<%= a.getAnnexId() %>&delServerId=<%= a.getServId() %>&delAnnexFullName=<%= URLEncoder.encode(v(a.getAnnexFullName()), "UTF-8") %>">删除</a></td></tr>
<% } %>
</table>
<p>共 <%= f.getRecordCount() %> 个附件 <button type="submit" name="method" value="updateAnnex">保存修改</button></p>
<p>新附件：名称 <input name="annexVo.annexName" size="12">
类别 <select name="annexVo.annexCategory"><option value=""></option><% for (Object c : cats) { LabelValueBean b = (LabelValueBean) c; %><option value="<%= b.getValue() %>"><%= b.getLabel() %></option><% } %></select>
说明 <input name="annexVo.annexDesc"> 文件 <input type="file" name="annexFile">
<button type="submit" name="method" value="insertAnnex">上传</button></p>
</form>
</body></html>
