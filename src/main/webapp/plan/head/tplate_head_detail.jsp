<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="/plan/plan.jspf" %>
<% PlanTpHeadForm f = (PlanTpHeadForm) request.getAttribute("planTpHeadForm"); PlanHeadVo t = f.getTemplateVo(); List lines = rows(f.getTplateLineList()); %>
<html>
<head><title>计划模板</title></head>
<body>
<%= msg(request, "insertTp") %><%= msg(request, "updateTp") %>
<h3>计划模板 <%= h(t.getDocNum()) %></h3>
<form method="post" action="<%= ctx %>/plan/planTpHead.do">
<input type="hidden" name="method" value="transTplateHead">
<input type="hidden" name="headId" value="<%= h(f.getHeadId()) %>">
<input type="hidden" name="recordCount" value="<%= lines.size() %>">
模板描述 <input name="templateVo.docDesc" value="<%= h(t.getDocDesc()) %>">
年份 <input name="templateVo.planYear" value="<%= h(t.getPlanYear()) %>">
说明 <input name="templateVo.planDesc" value="<%= h(t.getPlanDesc()) %>">
计划员 <%= h(t.getPlannerName()) %> 金额 <%= h(t.getAmount()) %>
<table border="1">
<tr><th>行</th><th>分类ID</th><th>分类</th><th>物料ID</th><th>物料编码</th><th>物料描述</th><th>规格</th><th>单位</th><th>数量</th><th>单价</th><th>备注</th><th>有效</th></tr>
<% for (int i = 0; i < lines.size() + 2; i++) { PlanLineVo l = i < lines.size() ? (PlanLineVo) lines.get(i) : new PlanLineVo(); %>
<tr><td><%= i < lines.size() ? "" + (i + 1) : "新" %><input type="hidden" name="lineNum" value="<%= i + 1 %>"><input type="hidden" name="lineId" value="<%= h(l.getLineId()) %>"></td>
<td><input name="itemCateId" size="6" value="<%= h(l.getItemCateId()) %>"></td>
<td><input type="hidden" name="itemCateCode" value="<%= h(l.getItemCateCode()) %>"><input type="hidden" name="itemCateDesc" value="<%= h(l.getItemCateDesc()) %>"><%= h(l.getItemCateCode()) %> <%= h(l.getItemCateDesc()) %></td>
<td><input name="itemId" size="6" value="<%= h(l.getItemId()) %>"></td><td><input name="itemCode" size="8" value="<%= h(l.getItemCode()) %>"></td>
<td><input name="itemDesc" value="<%= h(l.getItemDesc()) %>"></td><td><input name="itemStand" size="8" value="<%= h(l.getItemStand()) %>"></td>
<td><input name="unit" size="4" value="<%= h(l.getUnit()) %>"></td><td><input name="quantity" size="6" value="<%= h(l.getQuantity()) %>"></td>
<td><input name="price" size="6" value="<%= h(l.getPrice()) %>"></td><td><input name="remark" size="8" value="<%= h(l.getRemark()) %>"></td>
<td><% if (i < lines.size()) { %><select name="enableFlag"><option value="Y">有效</option><option value="N"<%= "N".equals(l.getEnableFlag()) ? " selected" : "" %>>失效</option></select><% } %></td></tr>
<% } %>
</table>
<input type="submit" value="保存">
</form>
<a href="<%= ctx %>/plan/planHead.do?method=initInsPlan&templateHeadId=<%= h(f.getHeadId()) %>">由此模板创建计划</a>
<a href="<%= ctx %>/plan/planTpHead.do?method=listTplateHead">返回列表</a>
</body>
</html>
