<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="/po/req/req_common.jspf" %>
<% // The RFQ or quotation: its tree on the left, the header (or, with a line_id, that line) on the right.
   String ctx = request.getContextPath(), headerId = p(request, "header_id"), lineId = p(request, "line_id"), type = p(request, "type_lookup_code");
   String main = lineId.equals("") || lineId.equals("null")
       ? ctx + "/submitServ?action_name=com.obmemex.po.quote.ReqPriceHeaderModify&type_lookup_code=" + type + "&header_id=" + headerId
       : ctx + "/submitServ?action_name=com.obmemex.po.quote.ReqPriceLineModify&action_flag=query&type_lookup_code=" + type + "&header_id=" + headerId + "&line_id=" + lineId; %>
<html>
<head><title>询价单/报价单</title></head>
<frameset cols="30%,*">
<frame name="tree" src="<%= ctx %>/submitServ?action_name=com.obmemex.po.quote.ReqPriceTree&amp;type_lookup_code=<%= type %>&amp;header_id=<%= headerId %>">
<frame name="main" src="<%= h(main) %>">
</frameset>
</html>
