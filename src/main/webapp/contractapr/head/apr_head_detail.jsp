<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="/contractapr/apr.jspf" %>
<% AprHeadForm f = (AprHeadForm) request.getAttribute("aprHeadForm"); ContractAprHeaderVo hv = f.getAprHeaderVo(); String id = h(hv.getHeaderId());
   List lines = new ArrayList(rows(f.getInsertList()).isEmpty() ? rows(f.getLineList()) : f.getInsertList()); for (int i = 0; i < 2; i++) lines.add(new ContractAprLineVo()); %>
<html>
<head><title>合同审批单</title></head>
<body>
<%= msg(request, "insertConAprMsg") %><%= msg(request, "upConAprMsg") %><%= msg(request, "wfConAprMsg") %><%= msg(request, "delConAprMsg") %>
<h3>合同审批单 <%= h(hv.getDocNumber()) %></h3>
<table border="1">
<tr><td>审批单号</td><td><%= h(hv.getDocNumber()) %></td><td>组织</td><td><%= h(hv.getOrgName()) %></td><td>状态</td><td><%= h(hv.getStatus()) %></td></tr>
<tr><td>提交人</td><td><%= h(hv.getSubmitUserName()) %></td><td>总金额</td><td><%= h(hv.getAccountSum()) %></td><td>失效日期</td><td><%= h(hv.getDisableDate()) %></td></tr>
</table>
<form method="post" action="<%= ctx %>/contractapr/aprHead.do">
<input type="hidden" name="method" value="transConApr">
<input type="hidden" name="aprHeaderVo.headerId" value="<%= id %>">
<input type="hidden" name="aprHeaderVo.docNumber" value="<%= h(hv.getDocNumber()) %>">
<%@ include file="/contractapr/head/apr_head_fields.jspf" %>
<input type="submit" value="保存修改">
<button type="submit" onclick="this.form.method.value = 'deleteConApr'">删除审批单</button>
</form>
<h4>启动审批流程</h4>
<form method="post" action="<%= ctx %>/contractapr/aprHead.do">
<input type="hidden" name="method" value="startWfConApr">
<input type="hidden" name="aprHeaderVo.headerId" value="<%= id %>">
<input type="hidden" name="owfVo.appType" value="CONTRACT_APR">
<input type="hidden" name="owfVo.appSubType" value="STANDARD">
下一审批人(员工ID) <input name="owfVo.next_approver" value="">
审批路径 <input name="owfVo.nextApprovePath" value="">
<input type="submit" value="提交审批">
</form>
<p>
<a href="<%= ctx %>/contractapr/aprLine.do?method=listAprLine&aprLineVo.headerId=<%= id %>">审批行</a>
<a href="<%= ctx %>/contractapr/aprReqLine.do?method=listSourceReqLines&aprReqLineVo.aprHeaderId=<%= id %>">关联的请购单行</a>
<a href="<%= ctx %>/contractapr/aprReqLine.do?method=initListMatchedReqLines&aprReqLineVo.aprHeaderId=<%= id %>">关联请购单</a>
<a href="<%= ctx %>/contractapr/aprAnnex.do?method=listAnnex">附件</a>
<a href="<%= ctx %>/contractapr/aprHead.do?method=wfConAprdetail&aprHeaderVo.headerId=<%= id %>">审批视图</a>
<a href="<%= ctx %>/contractapr/aprHead.do?method=listConApr">审批单列表</a>
</p>
</body>
</html>
