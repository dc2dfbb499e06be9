<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="/po/req/req_common.jspf" %>
<% // The requisition: its tree on the left, the header (or, with a line_id, that line) on the right.
   String ctx = request.getContextPath(), headerId = p(request, "header_id"), lineId = p(request, "line_id");
   String main = lineId.equals("") || lineId.equals("null")
       ? ctx + "/submitServ?action_name=com.obmemex.po.req.PoReqHeaderModify&header_id=" + headerId
       : ctx + "/submitServ?action_name=com.obmemex.po.req.PoReqLineModify&action_flag=query&header_id=" + headerId + "&line_id=" + lineId; %>
<html>
<head><title>请购单</title></head>
<frameset cols="30%,*">
<frame name="tree" src="<%= ctx %>/submitServ?action_name=com.obmemex.po.req.PoReqTree&amp;header_id=<%= headerId %>">
<frame name="main" src="<%= h(main) %>">
</frameset>
</html>
