<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ include file="/plan/plan.jspf" %>
<% PlanTpHeadForm f = (PlanTpHeadForm) request.getAttribute("planTpHeadForm"); PlanHeadVo t = f.getTemplateVo();
   List lines = new ArrayList(rows(f.getInsertList())); while (lines.size() < 5) lines.add(new PlanLineVo()); %>
<html>
<head><title>新建计划模板</title></head>
<body>
<%= msg(request, "insertTp") %>
<h3>新建计划模板</h3>
<form method="post" action="<%= ctx %>/plan/planTpHead.do">
<input type="hidden" name="method" value="insertTplateHead">
模板描述 <input name="templateVo.docDesc" value="<%= h(t.getDocDesc()) %>">
年份 <input name="templateVo.planYear" value="<%= h(t.getPlanYear()) %>">
说明 <input name="templateVo.planDesc" value="<%= h(t.getPlanDesc()) %>">
<table border="1">
<tr><th>行</th><th>分类ID</th><th>分类代码</th><th>分类名称</th><th>物料ID</th><th>物料编码</th><th>物料描述</th><th>规格</th><th>单位</th><th>数量</th><th>单价</th><th>备注</th></tr>
<% for (int i = 0; i < lines.size(); i++) { PlanLineVo l = (PlanLineVo) lines.get(i); %>
<tr><td><%= i + 1 %><input type="hidden" name="lineNum" value="<%= i + 1 %>"><input type="hidden" name="lineId" value=""></td>
<td><input name="itemCateId" size="6" value="<%= h(l.getItemCateId()) %>"></td><td><input name="itemCateCode" size="8" value="<%= h(l.getItemCateCode()) %>"></td>
<td><input name="itemCateDesc" size="8" value="<%= h(l.getItemCateDesc()) %>"></td><td><input name="itemId" size="6" value="<%= h(l.getItemId()) %>"></td>
<td><input name="itemCode" size="8" value="<%= h(l.getItemCode()) %>"></td><td><input name="itemDesc" value="<%= h(l.getItemDesc()) %>"></td>
<td><input name="itemStand" size="8" value="<%= h(l.getItemStand()) %>"></td><td><input name="unit" size="4" value="<%= h(l.getUnit()) %>"></td>
<td><input name="quantity" size="6" value="<%= h(l.getQuantity()) %>"></td><td><input name="price" size="6" value="<%= h(l.getPrice()) %>"></td>
<td><input name="remark" size="8" value="<%= h(l.getRemark()) %>"></td></tr>
<% } %>
</table>
<input type="submit" value="保存">
</form>
</body>
</html>
