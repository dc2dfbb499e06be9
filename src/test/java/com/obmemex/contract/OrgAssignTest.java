/*
 * Exercises the organisation assignment pages of a contract: creating, listing, paging, changing
 * and deleting assignments, then adding contract lines to an assignment and taking them off again.
 * Requests go through a signed-in WebApp, and database queries fetch the generated ids that later
 * requests need, so each step builds on the state the earlier ones left.
 */
package com.obmemex.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.obmemex.WebApp;

public class OrgAssignTest {
	private static final String DO = "/contract/orgAssign.do";
	private static final String LINES = "/contract/orgAssignLine.do";

	@Test
	public void contractIsAssignedToOrganisationsOnceEach() throws Exception {
		WebApp app = WebApp.loggedIn();
		// The main menu must link to the assignment list.
		assertTrue(app.get("/main.jsp").contains("orgAssign.do?method=listOrgAssign\">组织分配"));
		String header = Contracts.add(app, "HT-702", "C");
		// The new-assignment page carries the contract header id as a form field.
		assertTrue(app.get(DO + "?method=initInsOrgAssign&orgAssignVo.contractHeaderId=" + header)
				.contains("name=\"orgAssignVo.contractHeaderId\" value=\"" + header + "\""));
		// Organisation 7001 with quantity 40; the result page names the organisation and keeps the
		// description.
		String page = insert(app, header, "7001", "温州分配", "40");
		assertTrue(page, page.contains("新增记录成功") && page.contains("分配给 浙江公司温州分公司") && page.contains("value=\"温州分配\""));
		insert(app, header, "204", "省公司", "60");
		// A second assignment to organisation 204 is refused, with the message naming the contract
		// number and the organisation, so each organisation takes a contract at most once.
		assertTrue(insert(app, header, "204", "", "").contains("新增记录失败：合同HT-702已分配给组织浙江公司"));
		// The checks answer with distinct messages: here for the non-numeric quantity abc, next
		// for an empty organisation.
		assertTrue(insert(app, header, "206", "", "abc").contains("新增记录失败：分配数量必须是不小于0的数字"));
		assertTrue(insert(app, header, "", "", "").contains("新增记录失败：请选择分配的组织"));

		page = app.get(DO + "?method=listOrgAssign&orgAssignVo.contractHeaderId=" + header);
		assertTrue(page, page.contains(">浙江公司温州分公司</a></td>\n<td>温州分配</td><td>40</td>") && page.contains(">浙江公司</a></td>\n<td>省公司</td><td>60</td>"));
		// With one row per page, the second page holds only the assignment to 204, the later
		// insert.
		page = app.get(DO + "?method=listOrgAssign&pageSize=1&pageNum=2&orgAssignVo.contractHeaderId=" + header);
		assertTrue(page, page.contains(">浙江公司</a></td>\n<td>省公司</td>") && !page.contains("温州分配"));
		String first = WebApp.rows("select org_assignment_id from qpo_contract_org_assignments where org_id = 7001").get(0).get(0);
		String second = WebApp.rows("select org_assignment_id from qpo_contract_org_assignments where org_id = 204").get(0).get(0);
		// Index 7 holds the organisation id, which a later step changes.
		String[] update = {"method", "updateOrgAssign", "orgAssignVo.orgAssignId", first, "orgAssignVo.contractHeaderId", header,
				"orgAssignVo.orgId", "7001", "orgAssignVo.description", "温州二期", "orgAssignVo.strQuantityAssign", "45", "orgAssignVo.strQtyTolerance", "5"};
		// Keeping 7001 succeeds, so an assignment is not counted against itself in the
		// once-per-organisation check.
		page = app.post(DO, update);
		assertTrue(page, page.contains("修改记录成功") && page.contains("value=\"温州二期\"") && page.contains("value=\"45\""));
		// Moving the first assignment to 204 clashes with the second assignment and is refused.
		update[7] = "204";
		assertTrue(app.post(DO, update).contains("修改记录失败：合同HT-702已分配给组织浙江公司"));

		page = app.post(DO, "method", "deleOrgAssign", "orgAssignVo.contractHeaderId", header, "delOrgAssignId", second);
		assertTrue(page, page.contains("删除记录成功") && !page.contains(">浙江公司</a>"));
		// Deleting the same id again, this time without the header id, fails because it no longer
		// exists.
		assertTrue(app.post(DO, "method", "deleOrgAssign", "delOrgAssignId", second).contains("删除记录失败：组织分配不存在"));
	}

	@Test
	public void linesNotYetAssignedAreFoundAddedAndRemoved() throws Exception {
		WebApp app = WebApp.loggedIn();
		String header = Contracts.add(app, "HT-703", "C");
		Contracts.addLine(app, header, "6001", "", "10", "12000");
		Contracts.addLine(app, header, "", "安装服务", "2", "1500");
		// An empty quantity is accepted, since the assignment row is read back next.
		insert(app, header, "7001", "", "");
		String assignment = WebApp.rows("select org_assignment_id from qpo_contract_org_assignments").get(0).get(0);
		// Ordered by line number, so lines[0] is the item line and lines[1] the description-only
		// line.
		String[] lines = WebApp.rows("select contract_line_id from qpo_contract_lines_all order by line_num").stream().map(r -> r.get(0)).toArray(String[]::new);
		String keys = "&orgAssignId=" + assignment + "&orgId=7001&conHeaderId=" + header;
		String page = app.get(LINES + "?method=listConLineNotInAssign" + keys);
		assertTrue(page, page.contains("<td>千兆交换机</td>") && page.contains("<td>安装服务</td>"));
		page = app.post(LINES, "method", "listConLineNotInAssign", "orgAssignId", assignment, "orgId", "7001", "conHeaderId", header,
				"assignLineVo.itemDesc", "安装");
		assertTrue(page, page.contains("value=\"" + lines[1] + "\"") && !page.contains("千兆交换机"));

		page = app.post(LINES, "method", "insertAssignLine", "orgAssignId", assignment, "orgId", "7001", "conHeaderId", header,
				"assignLineId", lines[0], "assignLineId", lines[1]);
		// After both lines are added, no unassigned line with a checkbox is left.
		assertTrue(page, !page.contains("name=\"assignLineId\" value"));
		page = app.post(LINES, "method", "insertAssignLine", "orgAssignId", assignment, "orgId", "7001", "conHeaderId", header, "assignLineId", lines[0]);
		assertTrue(page, page.contains("添加行失败：合同第1行已分配给该组织"));

		page = app.get(DO + "?method=detailOrgAssign&orgAssignVo.orgAssignId=" + assignment);
		assertTrue(page, page.contains("<td>千兆交换机</td>") && page.contains("<td>安装服务</td>"));
		String assigned = WebApp.rows("select line_assigned_id from qpo_contract_lines_assigned where contract_line_id = ?", lines[1]).get(0).get(0);
		page = app.post(DO, "method", "deleAssignLine", "orgAssignVo.orgAssignId", assignment, "delOrgAssignLineId", assigned);
		assertTrue(page, page.contains("删除记录成功") && !page.contains("安装服务"));
		page = app.post(LINES, "method", "listConLineNotInAssign", "orgAssignId", assignment, "orgId", "7001", "conHeaderId", header,
				"assignLineVo.lineNumFrom", "1", "assignLineVo.lineNumTo", "2");
		assertTrue(page, page.contains("<td>安装服务</td>") && !page.contains("千兆交换机"));
		assertEquals("1", WebApp.rows("select count(*) from qpo_contract_lines_assigned").get(0).get(0));
	}

	/**
	 * Posts the insert form with an organisation, description and quantity; empty strings are
	 * fields left blank.
	 */
	private static String insert(WebApp app, String header, String org, String description, String quantity) throws Exception {
		return app.post(DO, "method", "insertOrgAssign", "orgAssignVo.contractHeaderId", header, "orgAssignVo.orgId", org,
				"orgAssignVo.description", description, "orgAssignVo.strQuantityAssign", quantity);
	}
}
