<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="com.obmemex.materiel.ItemApplyDetailForm,com.obmemex.item.ItemCommon" %>
<%@ include file="common.jspf" %>
<%!
	// a row of the form: an input when editable, else the value shown and kept in a hidden field
	static String row(String label, String name, String value, boolean editable) {
		return "<tr><td>" + label + "</td><td id=\"" + name + "\">" + (editable ? "<input type=\"text\" name=\"" + name + "\" value=\"" + value + "\">"
				: value + "<input type=\"hidden\" name=\"" + name + "\" value=\"" + value + "\">") + "</td></tr>\n";
	}
%>
<%
	// One item coding application (ItemApplyDetailAction): a new one is saved with target add / adds, an existing
	// one (target modify loads it) is saved, forwarded to a department, submitted or returned.
	String ctx = request.getContextPath();
	ItemApplyDetailForm f = (ItemApplyDetailForm) request.getAttribute("itemApplyDetailForm");
	if (f == null) {
		f = new ItemApplyDetailForm();
		f.reset(null, false);
	}
	Object ok = session.getAttribute("ItemApplyDetail_ok"), error = session.getAttribute("ItemApplyDetail_errorMsg"),
			newId = session.getAttribute("ItemApplyDetail_itemCodingID");
	session.removeAttribute("ItemApplyDetail_ok");
	session.removeAttribute("ItemApplyDetail_errorMsg");
	session.removeAttribute("ItemApplyDetail_itemCodingID");
	boolean isNew = f.getItemCodingID().equals("");
	boolean can = isNew || "Y".equals(f.getAllowActionFlag());
	String saved = newId != null ? newId.toString() : isNew && ok != null ? ok.toString() : null;
%>
<html>
<head><title>物料编码申请</title></head>
<body>
<% if (saved != null) { %><p id="ok">已保存，申请号 <a href="<%= ctx %>/materiel/itemApplyDetail.do?target=modify&itemCodingID=<%= saved %>"><%= saved %></a></p>
<% } else if (ok != null) { %><p id="ok">操作成功</p><% } %>
<% if (error != null) { %><p id="error">错误：<%= error %></p><% } %>
<form method="post" action="<%= ctx %>/materiel/itemApplyDetail.do">
<input type="hidden" name="itemCategoryType" value="<%= f.getItemCategoryType().equals("") ? "S" : f.getItemCategoryType() %>">
<input type="hidden" name="lineIdx" value="<%= f.getLineIdx() %>">
<input type="hidden" name="pageSize" value="<%= f.getPageSize() %>">
<table>
<%= row("申请号", "itemCodingID", f.getItemCodingID(), false) %>
<%= row("物料编码", "itemCode", f.getItemCode(), false) %>
<%= row("描述", "itemDescription", f.getItemDescription(), can) %>
<tr><td>物料类别</td><td><select name="itemCategoryID"><%= categoryOptions(f.getItemCategoryID()) %></select> <%= f.getItemCategoryCode() %> <%= f.getItemCategoryName() %>
<input type="hidden" name="itemCategoryCode" value="<%= f.getItemCategoryCode() %>"><input type="hidden" name="itemCategoryName" value="<%= f.getItemCategoryName() %>"></td></tr>
<%= row("物料类型", "itemType", f.getItemType(), can) %>
<%= row("模板ID", "itemTemplateID", f.getItemTemplateID(), can) %>
<%= row("模板", "itemTemplateName", f.getItemTemplateName(), false) %>
<%= row("", "templateID", f.getTemplateID(), false) %>
<tr><td>单位</td><td><select name="unitOfMeasure"><%= ItemCommon.getItemUnitOption(f.getUnitOfMeasure()) %></select></td></tr>
<%= row("单位换算", "valuePerUnit", f.getValuePerUnit(), can) %>
<%= row("单价", "listPricePerUnit", f.getListPricePerUnit(), can) %>
<%= row("资产类别ID", "assetCategoryID", f.getAssetCategoryID(), can) %>
<%= row("资产类别", "assetCategoryCode", f.getAssetCategoryCode(), false) %>
<%= row("", "assetCategoryDesc", f.getAssetCategoryDesc(), false) %>
<tr><td>费用物料</td><td><input type="checkbox" name="expenseItemFlag" value="Y"<%= "Y".equals(f.getExpenseItemFlag()) ? " checked" : "" %>></td></tr>
<%= row("费用科目ID", "expenseCcid", f.getExpenseCcid(), can) %>
<%= row("费用科目", "expenseCcidCode", f.getExpenseCcidCode(), false) %>
<%= row("", "expenseCcidDesc", f.getExpenseCcidDesc(), false) %>
<tr><td>制造商零件</td><td><input type="checkbox" name="mfgPartFlag" value="Y"<%= "Y".equals(f.getMfgPartFlag()) ? " checked" : "" %>></td></tr>
<%= row("零件号", "mfgPartNum", f.getMfgPartNum(), can) %>
<%= row("制造商ID", "manufacturerID", f.getManufacturerID(), can) %>
<%= row("制造商", "manufacturerName", f.getManufacturerName(), false) %>
<%= row("供应商ID", "vendorID", f.getVendorID(), can) %>
<%= row("供应商", "vendorName", f.getVendorName(), false) %>
<%= row("来源", "source", f.getSource(), false) %>
<%= row("", "sourceID", f.getSourceID(), false) %>
<%= row("申请状态", "applyStatus", f.getApplyStatus(), false) %>
<%= row("处理状态", "workStatusDsp", f.getWorkStatusDsp(), false) %>
<%= row("", "workStatus", f.getWorkStatus(), false) %>
<%= row("", "workID", f.getWorkID(), false) %>
<%= row("当前处理人", "currentName", f.getCurrentName(), false) %>
<%= row("申请人", "createdName", f.getCreatedName(), false) %>
<%= row("", "createdBy", f.getCreatedBy(), false) %>
<%= row("申请日期", "creationDate", f.getCreationDate(), false) %>
<%= row("", "allowActionFlag", f.getAllowActionFlag(), false) %>
<%= row("错误信息", "errorMessage", f.getErrorMessage(), false) %>
</table>
<% if (isNew) { %>
<button type="submit" name="target" value="add">保存</button>
<button type="submit" name="target" value="adds">保存并继续新增</button>
<% } else if (can) { %>
<button type="submit" name="target" value="doModify">保存</button>
转发部门ID <input type="text" name="departmentID"> <button type="submit" name="target" value="doForward">转发</button>
<button type="submit" name="target" value="doSubmit">提交</button>
<button type="submit" name="target" value="doReturn">退回申请人</button>
<% } %>
</form>
<a href="<%= ctx %>/materiel/itemApply.do?target=showList">返回列表</a>
</body>
</html>
