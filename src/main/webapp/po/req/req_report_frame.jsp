<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="/po/req/req_common.jspf" %>
<% // The requisition report: its tree on the left, the header (or, with a line_id, that line) on the right.
   String ctx = request.getContextPath(), headerId = p(request, "header_id"), lineId = p(request, "line_id");
   String main = lineId.equals("") || lineId.equals("null")
       ? ctx + "/submitServ?action_name=com.obmemex.po.req.ReqReportHeaderModify&header_id=" + headerId
       : ctx + "/submitServ?action_name=com.obmemex.po.req.ReqReportLineModify&header_id=" + headerId + "&line_id=" + lineId; %>
<html>
<head><title>请购报告</title></head>
<frameset cols="30%,*">
<frame name="tree" src="<%= ctx %>/submitServ?action_name=com.obmemex.po.req.ReqReportTree&amp;header_id=<%= headerId %>">
<frame name="main" src="<%= h(main) %>">
</frameset>
</html>
