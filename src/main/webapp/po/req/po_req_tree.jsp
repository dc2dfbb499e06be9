<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.pub.*" %>
<html>
<head><title>请购单</title></head>
<body>
<%@ include file="/po/req/req_common.jspf" %>
<% PrcRecord header = (PrcRecord) request.getAttribute("header");
   PrcRecordSet rs = (PrcRecordSet) request.getAttribute("RS");
   String ctx = request.getContextPath(), headerId = v(header, "header_id"); %>
<ul id="tree">
<li><a target="main" href="<%= ctx %>/submitServ?action_name=com.obmemex.po.req.PoReqHeaderModify&amp;header_id=<%= headerId %>">请购单 <%= v(header, "segment1") %></a>
 <%= v(header, "req_desc") %>（<%= v(header, "auth_status_dsp") %>）
<ul>
<% for (int i = 0; rs != null && i < rs.size(); i++) { PrcRecord r = rs.getRecord(i); %>
<li><a target="main" href="<%= ctx %>/submitServ?action_name=com.obmemex.po.req.PoReqLineModify&amp;action_flag=query&amp;header_id=<%= headerId %>&amp;line_id=<%= v(r, "line_id") %>">第<%= v(r, "line_num") %>行</a>
 <%= v(r, "item_name") %> <%= v(r, "line_quantity") %><%= v(r, "item_unit") %><%= "Y".equals(r.getValue("cancel_flag")) ? "（已取消）" : "" %></li>
<% } %>
<li><a target="main" href="<%= ctx %>/submitServ?action_name=com.obmemex.po.req.PoReqLineAdd&amp;header_id=<%= headerId %>">新增行</a></li>
</ul></li>
</ul>
<p><a target="_top" href="<%= ctx %>/submitServ?action_name=com.obmemex.po.req.PoReqList">返回请购单查询</a></p>
</body>
</html>
