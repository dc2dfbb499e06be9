<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="/contractapr/apr.jspf" %>
<% AprReqLineForm f = (AprReqLineForm) request.getAttribute("aprReqLineForm"); String id = h(f.getAprReqLineVo().getAprHeaderId()); String box = "delReqLineId"; %>
<html>
<head><title>关联的请购单行</title>
<script>function toPage(n) { document.forms[0].pageNum.value = n; document.forms[0].method.value = 'listSourceReqLines'; document.forms[0].submit(); }</script>
</head>
<body>
<%= msg(request, "errorMsg") %>
<h3>关联的请购单行</h3>
<form method="post" action="<%= ctx %>/contractapr/aprReqLine.do">
<input type="hidden" name="method" value="delAprReqLines">
<input type="hidden" name="pageNum" value="<%= f.getPageNum() %>">
<input type="hidden" name="aprReqLineVo.aprHeaderId" value="<%= id %>">
<%@ include file="/contractapr/req/apr_req_rows.jspf" %>
<input type="submit" value="取消关联所选">
</form>
<%= msg(request, "pageView") %>
<a href="<%= ctx %>/contractapr/aprReqLine.do?method=initListMatchedReqLines&aprReqLineVo.aprHeaderId=<%= id %>">关联请购单</a>
<a href="<%= ctx %>/contractapr/aprHead.do?method=detail&aprHeaderVo.headerId=<%= id %>">返回审批单</a>
</body>
</html>
