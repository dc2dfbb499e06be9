/*
 * Drives the contract pages for the companies a contract applies to and for its readers, posting
 * forms as the browser would and checking both the returned HTML and the tables behind them. Each
 * test first adds a contract through Contracts.add and passes its header id to every later
 * request, so each step depends on the state the earlier ones left.
 */
package com.obmemex.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.obmemex.WebApp;

public class ContractOrgsReadersTest {
	private static final String ORGS = "/contract/contractOrgs.do";
	private static final String READERS = "/contract/contractReader.do";

	@Test
	public void contractAppliesToTheCompaniesChecked() throws Exception {
		WebApp app = WebApp.loggedIn();
		String header = Contracts.add(app, "HT-705", "C");
		String detail = app.get(Contracts.HEAD + "?method=contractHeaderDetail&contractHeaderVo.contractHeadID=" + header);
		// The contract detail page must link to the company list of this header.
		assertTrue(detail, detail.contains("contractOrgs.do?method=listContractOrgs&conHeaderId=" + header + "\">适用公司"));
		String page = app.get(ORGS + "?method=listContractOrgs&conHeaderId=" + header);
		assertTrue(page, page.contains("<input type=\"checkbox\" name=\"orgId\" value=\"7001\"></td><td>浙江公司温州分公司</td>"));
		// Both boxes are checked, so companies 204 and 7001 are posted as repeated orgId fields.
		page = app.post(ORGS, "method", "transContractOrgs", "conHeaderId", header, "orgId", "204", "orgId", "7001");
		assertTrue(page, page.contains("修改适用公司成功") && page.contains("value=\"7001\" checked"));
		app.get(ORGS + "?method=listContractOrgs&conHeaderId=" + header);
		// Posting only 7001 leaves 204 unchecked, which the result page shows as a box without
		// checked.
		page = app.post(ORGS, "method", "transContractOrgs", "conHeaderId", header, "orgId", "7001");
		assertTrue(page, page.contains("修改适用公司成功") && page.contains("value=\"204\"></td>"));
		// Unchecking keeps the row and sets its enabled flag to N rather than deleting it, so the
		// table holds one row per company ever chosen.
		assertEquals("[[204, N], [7001, Y]]", WebApp.rows("select organization_id, enabled_flag from qpo_contract_orgs order by 1").toString());
		// One unknown company makes the save fail, with a message naming it (999).
		page = app.post(ORGS, "method", "transContractOrgs", "conHeaderId", header, "orgId", "7001", "orgId", "999");
		assertTrue(page, page.contains("修改适用公司失败!:公司999不存在"));
	}

	@Test
	public void contractReadersAreAddedChangedAndDeleted() throws Exception {
		WebApp app = WebApp.loggedIn();
		String header = Contracts.add(app, "HT-706", "C");
		assertTrue(app.get(READERS + "?method=listContractReader&conHeaderId=" + header).contains("name=\"pageRecordCount\" value=\"0\""));
		// The blank first and last rows carry no person and are passed over; with existing 0, the
		// two middle rows are both new readers, for persons 101 and 102.
		String page = app.post(READERS, save(header, "0", row("", "", ""), row("", "101", "2024-01-01"), row("", "102", "2024-02-01"), row("", "", "")));
		assertTrue(page, page.contains("操作信息成功") && page.contains("<td>张管理</td>") && page.contains("<td>李审批</td>"));
		// Ordered by person, so ids[0] is the reader row of person 101 and ids[1] is that of
		// person 102.
		String[] ids = WebApp.rows("select reader_id from qpo_contract_for_readers order by person_id").stream().map(r -> r.get(0)).toArray(String[]::new);
		// Existing 2 marks the two rows with ids as the shown readers; the extra row for person
		// 102 with no start date makes the whole save fail.
		page = app.post(READERS, save(header, "2", row("", "", ""), row(ids[0], "101", "2024-03-01"), row(ids[1], "102", "2024-02-01"), row("", "102", "")));
		assertTrue(page, page.contains("信息失败"));
		page = app.post(READERS, save(header, "2", row("", "", ""), row(ids[0], "101", "2024-03-01"), row(ids[1], "102", "2024-02-01")));
		assertTrue(page, page.contains("操作信息成功") && page.contains("value=\"2024-03-01\""));
		page = app.post(READERS, "method", "delContractReader", "conHeaderId", header, "delReaderId", ids[1]);
		assertTrue(page, page.contains("删除记录成功") && !page.contains("李审批"));
		assertTrue(app.post(READERS, "method", "delContractReader", "conHeaderId", header, "delReaderId", ids[1]).contains("删除记录失败:阅读人不存在"));
		// Only person 101 is left, with the start date from the second save, so the failed save
		// changed nothing.
		assertEquals("[[101, 2024-03-01]]", WebApp.rows("select person_id, to_char(start_date, 'YYYY-MM-DD') from qpo_contract_for_readers").toString());
	}

	/**
	 * The ten fields of one reader row; an empty readerId marks a new reader.
	 */
	private static String[] row(String id, String person, String start) {
		return new String[] {"readerId", id, "personId", person, "startDateActive", start, "endDateActive", "", "remark", ""};
	}

	/** The list page's save: the hidden first row, the readers shown (existing of them), then new ones. */
	private static String[] save(String header, String existing, String[]... rows) {
		// pageRecordCount tells the action how many rows after the hidden one are existing
		// readers, so rows must be passed in page order.
		List<String> all = new ArrayList<>(Arrays.asList("method", "transContractReader", "conHeaderId", header, "pageRecordCount", existing));
		for (String[] r : rows) all.addAll(Arrays.asList(r));
		return all.toArray(new String[0]);
	}
}
