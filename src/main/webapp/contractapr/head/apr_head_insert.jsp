<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="/contractapr/apr.jspf" %>
<% AprHeadForm f = (AprHeadForm) request.getAttribute("aprHeadForm"); ContractAprHeaderVo hv = f.getAprHeaderVo();
   List lines = new ArrayList(rows(f.getInsertList())); while (lines.size() < 5) lines.add(new ContractAprLineVo()); %>
<html>
<head><title>新建合同审批单</title></head>
<body>
<%= msg(request, "insertConAprMsg") %><%= msg(request, "delConAprMsg") %>
<h3>新建合同审批单</h3>
<form method="post" action="<%= ctx %>/contractapr/aprHead.do">
<input type="hidden" name="method" value="insertConApr">
<%@ include file="/contractapr/head/apr_head_fields.jspf" %>
<input type="submit" value="保存">
</form>
<a href="<%= ctx %>/contractapr/aprHead.do?method=listConApr">审批单列表</a>
</body>
</html>
