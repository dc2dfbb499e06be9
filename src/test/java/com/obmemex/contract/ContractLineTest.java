package com.obmemex.contract;

import static com.obmemex.contract.Contracts.LINE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.obmemex.WebApp;

/**
 * Contract lines, their distribution to organisations, and the lookup servlets.
 */
public class ContractLineTest {

	@Test
	public void linesAreAddedListedChangedAndDeleted() throws Exception {
		WebApp app = WebApp.loggedIn();
		String id = Contracts.add(app, "HT-001", "C");
		String form = app.get(LINE + "?method=initInsContractLine&contractLineVo.contractHeaderID=" + id);
		assertTrue(form, form.contains("name=\"contractLineVo.contractHeaderID\" value=\"" + id + "\"") && form.contains(">人民币</option>"));
		String page = Contracts.addLine(app, id, "6001", "", "10", "12000");
		// A line with an item code takes its description and category from the item.
		assertTrue(page, page.contains("新增合同行信息成功") && page.contains("value=\"千兆交换机\"") && page.contains("01.001 通信设备.交换机"));
		Contracts.addLine(app, id, "", "安装服务", "2", "1500");
		page = Contracts.addLine(app, id, "", "", "1", "1");
		// A line needs an item code or a description.
		assertTrue(page, page.contains("新增合同行信息失败:物料描述不能为空"));

		// The list is asked for with both the header id and conHeaderId, as the pages send them.
		String list = app.get(LINE + "?method=listContractLine&contractLineVo.contractHeaderID=" + id + "&conHeaderId=" + id);
		assertTrue(list, list.contains("<td>I6001</td><td>千兆交换机</td>") && list.contains("<td>安装服务</td>") && list.contains("共&nbsp;2&nbsp;条记录"));
		String second = WebApp.rows("select contract_line_id from qpo_contract_lines_all where line_num = 2").get(0).get(0);
		String[] change = {"method", "updateContractLine", "contractLineVo.contractLineID", second, "contractLineVo.contractHeaderID", id,
				"conHeaderId", id, "contractLineVo.itemDesc", "安装调试服务", "contractLineVo.strPrice", "1500", "contractLineVo.strQuantity", "3"};
		page = app.post(LINE, change);
		assertTrue(page, page.contains("修改合同行信息成功") && page.contains("value=\"安装调试服务\""));
		// The header total follows line changes: 10 × 12000 + 3 × 1500 = 124500.
		assertEquals("124500", WebApp.rows("select total_amount from qpo_contract_headers_all").get(0).get(0));
		// The last value is the quantity; 0 must be refused.
		change[change.length - 1] = "0";
		page = app.post(LINE, change);
		assertTrue(page, page.contains("修改合同行信息失败:数量必须大于0"));

		page = app.post(LINE, "method", "delContractLine", "conHeaderId", id, "contractLineVo.contractHeaderID", id, "contractLineID", second);
		assertTrue(page, page.contains("成功删除记录") && page.contains("共&nbsp;1&nbsp;条记录") && !page.contains("安装调试服务"));
	}

	@Test
	public void lineIsDistributedToOrganisationsUpToItsQuantity() throws Exception {
		WebApp app = WebApp.loggedIn();
		String id = Contracts.add(app, "HT-001", "C");
		Contracts.addLine(app, id, "6001", "", "10", "12000");
		String line = WebApp.rows("select contract_line_id from qpo_contract_lines_all").get(0).get(0);
		String page = app.get(LINE + "?method=contractLineDetail&contractLineVo.contractLineID=" + line + "&contractLineVo.contractHeaderID=" + id);
		assertTrue(page, page.contains("<option value=\"205\">浙江公司省库</option>") && page.contains("name=\"pageResultCount\" value=\"0\""));

		// pageResultCount is the number of rows already saved; rows with an empty id are new. 6 +
		// 4 fills the line's quantity of 10.
		page = app.post(LINE, save(id, line, "0", row("", "6", "杭州仓库"), row("", "4", "宁波仓库")));
		assertTrue(page, page.contains("保存信息成功") && page.contains("value=\"杭州仓库\"") && page.contains("name=\"pageResultCount\" value=\"2\""));
		assertEquals("[[杭州仓库, 6, 205], [宁波仓库, 4, 205]]", WebApp.rows("select address, quantity, mfg_organization_id"
				+ " from qpo_contract_distributes_all order by contract_distribute_id").toString());
		String[] ids = {WebApp.rows("select min(contract_distribute_id) from qpo_contract_distributes_all").get(0).get(0),
				WebApp.rows("select max(contract_distribute_id) from qpo_contract_distributes_all").get(0).get(0)};
		// Both rows are updated in place by id; 6 + 5 = 11 goes past the quantity of 10, so
		// nothing is saved.
		page = app.post(LINE, save(id, line, "2", row(ids[0], "6", "杭州仓库"), row(ids[1], "5", "宁波仓库")));
		assertTrue(page, page.contains("保存信息失败:分配数量超过合同行数量10"));

		page = app.post(LINE, "method", "delContractAssign", "conDistributeId", ids[1], "conLineId", line, "conHeaderId", id,
				"contractLineVo.contractLineID", line, "contractLineVo.contractHeaderID", id);
		assertTrue(page, page.contains("成功删除记录") && !page.contains("宁波仓库"));
		assertEquals("1", WebApp.rows("select count(*) from qpo_contract_distributes_all").get(0).get(0));
	}

	@Test
	public void itemCategoryAndDepartmentAreLookedUp() throws Exception {
		WebApp app = WebApp.loggedIn();
		String item = app.get("/servlet/ItemServlet?itemCategoryID=6002");
		assertTrue(item, item.contains("<itemCateDesc>线缆.光缆</itemCateDesc><itemCateCode>02.001</itemCateCode>"));
		// An unknown category yields empty elements, not an error.
		item = app.get("/servlet/ItemServlet?itemCategoryID=9");
		assertTrue(item, item.contains("<itemCateDesc></itemCateDesc><itemCateCode></itemCateCode>"));
		String depart = app.get("/servlet/ContractDepartServlet");
		assertTrue(depart, depart.contains("<count>1</count><department_code>D6001</department_code><department_desc>采购部</department_desc>"));
	}

	/**
	 * One distribution row as name/value pairs, always to organisation 205; an empty id makes it
	 * new.
	 */
	private static String[] row(String id, String quantity, String address) {
		return new String[] {"contractDistributerId", id, "projectNum", "", "taskNum", "", "expOrgId", "", "paExpendOrgFlag", "",
				"destinationTypeCode", "", "mfgOrganizationId", "205", "quantity", quantity, "address", address, "receiveName", "王五",
				"deliveryDate", "2024-04-01", "projectId", "", "taskId", "", "expType", "", "expDate", ""};
	}

	/**
	 * The distribution save resends the line's own fields ahead of the rows.
	 */
	private static String[] save(String header, String line, String existing, String[]... rows) {
		java.util.List<String> all = new java.util.ArrayList<>(java.util.Arrays.asList("method", "transLineAssign",
				"contractLineVo.contractLineID", line, "contractLineVo.contractHeaderID", header, "conLineId", line, "conHeaderId", header,
				"itemId", "6001", "pageResultCount", existing, "contractLineVo.itemID", "6001", "contractLineVo.itemDesc", "千兆交换机",
				"contractLineVo.strQuantity", "10", "contractLineVo.strPrice", "12000"));
		for (String[] r : rows) all.addAll(java.util.Arrays.asList(r));
		return all.toArray(new String[0]);
	}
}
