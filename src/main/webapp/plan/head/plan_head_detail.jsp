<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="/plan/plan.jspf" %>
<% PlanHeadForm f = (PlanHeadForm) request.getAttribute("planHeadForm"); PlanHeadVo v = f.getHeadVo(); %>
<html>
<head><title>采购计划</title></head>
<body>
<%= msg(request, "copyLineMsg") %><%= msg(request, "delPlanLineMsg") %><%= msg(request, "updateHeadMsg") %>
<h3>采购计划 <%= h(v.getDocNum()) %></h3>
<form method="post" action="<%= ctx %>/plan/planHead.do">
<input type="hidden" name="method" value="updatePlanHead">
<input type="hidden" name="headId" value="<%= h(f.getHeadId()) %>">
<input type="hidden" name="headVo.headId" value="<%= h(v.getHeadId()) %>">
<input type="hidden" name="headVo.tempId" value="<%= h(v.getTempId()) %>">
<table border="1">
<tr><td>计划描述</td><td><input name="headVo.docDesc" value="<%= h(v.getDocDesc()) %>"></td>
<td>年份</td><td><%= h(v.getPlanYear()) %></td></tr>
<tr><td>部门</td><td><input name="headVo.departDesc" value="<%= h(v.getDepartDesc()) %>"></td>
<td>计划员</td><td><%= h(v.getPlannerName()) %></td></tr>
<tr><td>说明</td><td><input name="headVo.planDesc" value="<%= h(v.getPlanDesc()) %>"></td>
<td>组织</td><td><%= h(v.getOrgName()) %></td></tr>
<tr><td>状态</td><td><input name="headVo.status" value="<%= h(v.getStatus()) %>"></td>
<td>金额</td><td><input name="headVo.amount" value="<%= h(v.getAmount()) %>"></td></tr>
</table>
<input type="submit" value="保存">
</form>
<form method="post" action="<%= ctx %>/plan/planHead.do">
<input type="hidden" name="method" value="delPlanLine">
<input type="hidden" name="headId" value="<%= h(f.getHeadId()) %>">
<table border="1">
<tr><th>删除</th><th>分类</th><th>物料编码</th><th>物料描述</th><th>规格</th><th>单位</th><th>数量</th><th>单价</th><th>备注</th><th>有效</th></tr>
<% for (Object o : rows(f.getLineList())) { PlanLineVo l = (PlanLineVo) o; %>
<tr><td><input type="checkbox" name="delLineId" value="<%= h(l.getLineId()) %>"></td>
<td><%= h(l.getItemCateCode()) %> <%= h(l.getItemCateDesc()) %></td><td><%= h(l.getItemCode()) %></td>
<td><a target="planLineFrame" href="<%= ctx %>/plan/planLine.do?method=detailLine&headId=<%= h(f.getHeadId()) %>&lineId=<%= h(l.getLineId()) %>&planYear=<%= h(v.getPlanYear()) %>"><%= h(l.getItemDesc()) %></a></td>
<td><%= h(l.getItemStand()) %></td><td><%= h(l.getUnit()) %></td><td><%= h(l.getQuantity()) %></td>
<td><%= h(l.getPrice()) %></td><td><%= h(l.getRemark()) %></td><td><%= h(l.getEnableFlag()) %></td></tr>
<% } %>
</table>
<input type="submit" value="删除所选行">
</form>
<a href="<%= ctx %>/plan/planHead.do?method=initCopyPlanLine&headId=<%= h(f.getHeadId()) %>&templateHeadId=<%= h(v.getTempId()) %>">从模板复制行</a>
<a href="<%= ctx %>/plan/planHead.do?method=initCreatePlanSum&headId=<%= h(f.getHeadId()) %>">月汇总</a>
<a href="<%= ctx %>/plan/planHead.do?method=listPlanSum&headId=<%= h(f.getHeadId()) %>">汇总查询</a>
</body>
</html>
