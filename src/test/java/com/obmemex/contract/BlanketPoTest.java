package com.obmemex.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.obmemex.WebApp;

public class BlanketPoTest {
	private static final String DO = "/contract/blanketPo.do";
	private static final String ASSIGN = "/contract/blanketPoAssign.do";

	@Test
	public void blanketAgreementsAreListedWithTheirLines() throws Exception {
		WebApp app = WebApp.loggedIn();
		assertTrue(app.get("/main.jsp").contains("blanketPo.do?method=initListBlanketPoHead\">框架协议"));
		String header = blanket(app);
		Contracts.add(app, "HT-704", "C");
		assertTrue(app.get(DO + "?method=initListBlanketPoHead").contains("name=\"contractHeaderVo.contractNum\""));
		String page = app.post(DO, "method", "listBlanketPoHead", "contractHeaderVo.contractNum", "-70");
		assertTrue(page, page.contains(">KJ-701</a>") && !page.contains("HT-704") && page.contains("共&nbsp;1&nbsp;条记录"));

		page = app.get(DO + "?method=detailBlanketPoHead&contractHeaderVo.contractHeadID=" + header);
		assertTrue(page, page.contains("<td>光纤配线架</td>") && page.contains("<td>850.00</td>") && page.contains("<td>安装服务</td>"));
		String line = line(1);
		page = app.get(DO + "?method=detailTotalAgreeLine&contractLineVo.contractLineID=" + line);
		assertTrue(page, page.contains("<h3>协议行 1</h3>") && page.contains("name=\"contractLineVo.strPrice\" value=\"850\"") && page.contains("<td>100.0</td>"));

		java.util.List<String> form = new java.util.ArrayList<>();
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]+)\" value=\"([^\"]*)\"").matcher(page);
		while (m.find()) {
			form.add(m.group(1));
			form.add(m.group(1).equals("contractLineVo.strPrice") ? "820" : m.group(2));
		}
		page = app.post(DO, form.toArray(new String[0]));
		assertTrue(page, page.contains("修改信息成功") && page.contains("name=\"contractLineVo.strPrice\" value=\"820\"") && page.contains("<td>100.0</td>"));
	}

	@Test
	public void linesAreReleasedToOrganisationsAndOrdered() throws Exception {
		WebApp app = WebApp.loggedIn();
		String header = blanket(app);
		String first = line(1), second = line(2);
		String page = app.get(ASSIGN + "?method=detailBlanketPoLine&blanketPoLineVo.contractLineID=" + first + "&blanketPoLineVo.contractHeaderID=" + header);
		assertTrue(page, page.contains("光纤配线架") && page.contains("name=\"blanketPoLineVo.strPrice\" value=\"850\""));
		page = app.post(ASSIGN, save(header, first, "0", row("", "205", "30", "杭州"), row("", "206", "20", "宁波"), row("", "", "", "")));
		assertTrue(page, page.contains("操作分配信息成功") && page.contains("value=\"宁波\"") && page.contains("name=\"pageResultCount\" value=\"2\""));
		String[] ids = WebApp.rows("select contract_distribute_id from qpo_blanket_po_releases order by 1").stream().map(r -> r.get(0)).toArray(String[]::new);
		page = app.post(ASSIGN, save(header, first, "2", row(ids[0], "205", "30", "杭州"), row(ids[1], "206", "80", "宁波")));
		assertTrue(page, page.contains("操作分配信息失败第1行的分配数量超过协议数量100"));

		page = app.get(ASSIGN + "?method=listBlanetByLineId&conLineId=" + second + "&itemId=-1");
		assertTrue(page, page.contains("<option value=\"205\">浙江公司省库</option>") && page.contains("name=\"blanketPoLineVo.contractLineID\" value=\"" + second + "\""));
		assertTrue(app.get(ASSIGN + "?method=listTotalAssign&conLineId=" + second).contains("<option value=\"205\">浙江公司省库</option>"));
		page = app.post(ASSIGN, save(header, second, "0", row("", "205", "5", "温州"), row("", "205", "", "")));
		assertTrue(page, page.contains("操作分配信息成功") && page.contains("<h3>协议行 2：") && page.contains("value=\"温州\""));
		String third = WebApp.rows("select contract_distribute_id from qpo_blanket_po_releases where contract_line_id = ?", second).get(0).get(0);
		page = app.post(ASSIGN, "method", "delAssign", "blanketPoLineVo.contractLineID", second, "blanketPoLineVo.contractHeaderID", header, "delRelesePoId", third);
		assertTrue(page, page.contains("删除成功") && !page.contains("value=\"温州\""));

		page = app.get(DO + "?method=listReleaseBlanketPo&contractHeaderVo.contractHeadID=" + header);
		assertTrue(page, page.contains("<td>浙江公司省库</td><td>杭州</td><td>30</td><td>850.00</td>") && page.contains("<td>宁波</td><td>20</td>"));
		String[] order = {"method", "genOrder", "contractHeaderVo.contractHeadID", header, "contractHeaderVo.buyerID", "101", "contractHeaderVo.vendorSitId", "6011"};
		page = app.post(DO, order);
		assertTrue(page, page.contains("生成订单成功"));
		assertEquals("[[STANDARD, 6001, 101]]", WebApp.rows("select type_lookup_code, vendor_id, agent_id from po_headers_all where comments like '[KJ-701]%'").toString());
		assertEquals("[[1, 30, 850], [2, 20, 850]]", WebApp.rows("select l.line_num, l.quantity, l.unit_price from po_lines_all l, po_headers_all h"
				+ " where l.po_header_id = h.po_header_id and h.comments like '[KJ-701]%' order by 1").toString());
		assertTrue(app.post(DO, order).contains("框架协议KJ-701没有待生成订单的分配"));
		page = app.post(ASSIGN, "method", "delAssign", "blanketPoLineVo.contractLineID", first, "delRelesePoId", ids[0]);
		assertTrue(page, page.contains("分配行已生成订单，不能删除"));
		assertTrue(app.post(ASSIGN, "method", "genOrder", "conLineId", first, "importRequestId", "1").contains("请选择框架协议"));
	}

	@Test
	public void lineOfASeededItemOpensAndItsPriceIsChanged() throws Exception {
		WebApp app = WebApp.loggedIn();
		String[] ids = Contracts.addWithLine(app, "KJ-702", "B", "6001", "10", "12000");
		String page = app.get(DO + "?method=detailTotalAgreeLine&contractLineVo.contractLineID=" + ids[1]);
		assertTrue(page, page.contains("<td>物料编码</td><td>I6001</td>") && page.contains("name=\"contractLineVo.strPrice\" value=\"12000\""));
		page = app.post(DO, "method", "updateTotalAgreeLine", "contractLineVo.contractLineID", ids[1], "contractLineVo.contractHeaderID", ids[0],
				"contractLineVo.itemID", "6001", "contractLineVo.strQuantity", "10", "contractLineVo.currencyCode", "CNY", "contractLineVo.strPrice", "11500");
		assertTrue(page, page.contains("修改信息成功") && page.contains("name=\"contractLineVo.strPrice\" value=\"11500\""));
	}

	@Test
	public void releaseFormOrdersTheReleasesItsUserMade() throws Exception {
		WebApp app = WebApp.loggedIn();
		String header = blanket(app);
		app.post(ASSIGN, save(header, line(1), "0", row("", "205", "30", "杭州"), row("", "206", "20", "宁波")));
		String page = app.post(ASSIGN, "method", "genOrder", "conLineId", line(1), "itemId", "-1", "importRequestId", "0");
		assertTrue(page, page.contains("生成订单成功"));
		assertEquals("[[STANDARD, 6001, 6011, 101, 2]]", WebApp.rows("select h.type_lookup_code, h.vendor_id, h.vendor_site_id, h.agent_id,"
				+ " (select count(*) from po_lines_all l where l.po_header_id = h.po_header_id) from po_headers_all h where h.comments like '[KJ-701]%'").toString());
	}

	@Test
	public void assignmentSummaryOpensFromTheLineAssignments() throws Exception {
		WebApp app = WebApp.loggedIn();
		String header = blanket(app);
		String page = app.post(ASSIGN, save(header, line(1), "0", row("", "205", "30", "杭州"), row("", "206", "20", "宁波")));
		java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"/elis(/contract/blanketPoAssign.do\\?method=listTotalAssign[^\"]*)\">").matcher(page);
		assertTrue(page, link.find());
		page = app.get(link.group(1));
		assertTrue(page, page.contains("<h3>协议行 " + line(1) + " 新增分配</h3>") && page.contains("<option value=\"205\">浙江公司省库</option>"));
		assertTrue(page, page.contains("<td>浙江公司省库</td><td>杭州</td><td>30</td>") && page.contains("<td>宁波</td><td>20</td>"));
	}

	/** A blanket agreement KJ-701 (category B) with a line of 100 at 850 and a line of 20 at 300. */
	private static String blanket(WebApp app) throws Exception {
		String header = Contracts.add(app, "KJ-701", "B");
		Contracts.addLine(app, header, "", "光纤配线架", "100", "850");
		Contracts.addLine(app, header, "", "安装服务", "20", "300");
		return header;
	}

	private static String line(int num) throws Exception {
		return WebApp.rows("select l.contract_line_id from qpo_contract_lines_all l, qpo_contract_headers_all h where l.contract_header_id ="
				+ " h.contract_header_id and h.contract_num = 'KJ-701' and l.line_num = ?", num).get(0).get(0);
	}

	private static String[] row(String id, String org, String quantity, String site) {
		return new String[] {"contractDistributerId", id, "projectNum", "", "expOrgId", "", "mfgOrganizationId", org, "siteNumber", site,
				"quantity", quantity, "receiveName", "王五", "deliveryDate", "2024-06-01", "projectId", "", "taskId", "", "expType", "", "expDate", ""};
	}

	private static String[] save(String header, String line, String existing, String[]... rows) {
		List<String> all = new ArrayList<>(Arrays.asList("method", "transBlanketPoAssign", "blanketPoLineVo.contractLineID", line,
				"blanketPoLineVo.contractHeaderID", header, "conLineId", line, "pageResultCount", existing));
		for (String[] r : rows) all.addAll(Arrays.asList(r));
		return all.toArray(new String[0]);
	}
}
