/*
 * Covers contract approval forms through the action at Aprs.HEAD: the list and its filters, and
 * insert and update of a header with its item rows. It also covers single and batch delete,
 * starting the approval workflow, answering it with forward, approve and reject, and viewing
 * another user's form from a workflow link. The Aprs helpers create forms (approval), post the
 * form (save, with row for each item row), read one value (value), and start and answer the
 * workflow (start, respond, signedIn). Header 8001 exists already in APPROVED state with one line,
 * so changing or deleting it must be refused.
 */
package com.obmemex.contractapr;

import static com.obmemex.contractapr.Aprs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.obmemex.WebApp;

public class AprHeadTest {

	@Test
	public void menuOpensTheListAndTheNewApprovalForm() throws Exception {
		WebApp app = WebApp.loggedIn();
		String main = app.get("/main.jsp");
		assertTrue(main, main.contains("/elis/contractapr/aprHead.do?method=listConApr") && main.contains("method=initInsConApr"));
		String page = app.get(HEAD + "?method=listConApr");
		assertTrue(page, page.contains("HTSP8001</a>") && page.contains("机房空调采购") && page.contains("APPROVED"));
		page = app.get(HEAD + "?method=initInsConApr");
		assertTrue(page, page.contains("name=\"aprHeaderVo.docDesc\"") && page.contains("value=\"insertConApr\""));
	}

	@Test
	public void listFiltersByStatusAndCreationDate() throws Exception {
		WebApp app = WebApp.loggedIn();
		String id = approval(app, "路由器采购");
		String page = app.post(HEAD, "method", "listConApr", "aprHeaderVo.status", "INCOMPLETE");
		// A form just made is INCOMPLETE, so the status filter lists only it and the record count
		// reads 1.
		assertTrue(page, page.contains("HTSP" + id) && !page.contains("HTSP8001") && page.contains("共&nbsp;1&nbsp;条记录"));
		// The date range covers when 8001 was created but not the form made in this test.
		page = app.post(HEAD, "method", "listConApr", "aprHeaderVo.createDateFrom", "2024-03-01", "aprHeaderVo.createDateTo", "2024-03-31");
		assertTrue(page, page.contains("HTSP8001") && !page.contains("HTSP" + id));
	}

	@Test
	public void insertSavesTheHeaderAndTheFilledRowsAndShowsTheDetail() throws Exception {
		WebApp app = WebApp.loggedIn();
		// The third row is entirely blank and is skipped, so two lines are saved with item_row 1
		// and 2.
		String page = save(app, "insertConApr", "", "基站天线采购", row("8001", "8001", "基站天线", "个", "10", "1200", "1150", "999"),
				row("8001", "", "天线支架", "套", "10", "300", "320", ""), row("", "", "", "", "", "", "", ""));
		String id = value("select header_id from qpo_contract_apr_headers where doc_desc = '基站天线采购'");
		assertTrue(page, page.contains("合同审批单 HTSP" + id) && page.contains("INCOMPLETE") && page.contains("value=\"天线支架\""));
		assertEquals(Arrays.asList("1001", "8001", "宁波电子有限公司", "1000"),
				WebApp.rows("select created_by, vendor1_id, vendor2_desc, total_amount from qpo_contract_apr_headers where header_id = ?", id).get(0));
		// the price of vendor 3, who has no name, is dropped
		assertEquals(Arrays.asList(Arrays.asList("1", "基站天线", "1200", "1150", null), Arrays.asList("2", "天线支架", "300", "320", null)),
				WebApp.rows("select item_row, item_desc, unit_price1, unit_price2, unit_price3 from qpo_contract_apr_lines where header_id = ? order by item_row", id));
		page = app.get(HEAD + "?method=detail&aprHeaderVo.headerId=" + id);
		assertTrue(page, page.contains("value=\"基站天线\"") && page.contains("value=\"1150\""));
	}

	@Test
	public void insertRefusedByTheHeaderOrARowSavesNothingAndKeepsTheInput() throws Exception {
		WebApp app = WebApp.loggedIn();
		// An empty approval subject is refused, and the page still shows the row that was typed.
		String page = save(app, "insertConApr", "", "", row("", "", "路由器", "台", "3", "3000", "", ""));
		assertTrue(page, page.contains("新增信息失败:审批事项不能为空") && page.contains("value=\"路由器\""));
		// The second row's price abc is refused, and the valid first row is not saved either.
		page = save(app, "insertConApr", "", "路由器采购", row("", "", "路由器", "台", "3", "3000", "", ""), row("", "", "网线", "箱", "2", "abc", "", ""));
		assertTrue(page, page.contains("新增信息失败:供应商1的单价必须是数字第2行记录出错!") && page.contains("value=\"abc\""));
		// Apart from 8001, no header and no line remains after either refusal.
		assertEquals("0", value("select count(*) from qpo_contract_apr_headers where header_id <> 8001"));
		assertEquals("0", value("select count(*) from qpo_contract_apr_lines where header_id <> 8001"));
	}

	@Test
	public void updateReplacesTheRowsButAnApprovedApprovalIsRefused() throws Exception {
		WebApp app = WebApp.loggedIn();
		String id = approval(app, "路由器采购");
		// An update replaces all the form's rows with those sent, here a single row.
		String page = save(app, "transConApr", id, "路由器及网线采购", row("8002", "8002", "台式电脑", "台", "2", "5000", "4900", ""));
		assertTrue(page, page.contains("HTSP" + id) && page.contains("value=\"路由器及网线采购\"") && !page.contains("修改信息失败"));
		assertEquals(Arrays.asList(Arrays.asList("1", "台式电脑", "2", "4900")),
				WebApp.rows("select item_row, item_desc, qty, unit_price2 from qpo_contract_apr_lines where header_id = ?", id));
		// Updating the approved form 8001 is refused. Its description and its one line stay as
		// they were, and the page keeps the input.
		page = save(app, "transConApr", "8001", "改", row("", "", "空调", "台", "1", "1", "", ""));
		assertTrue(page, page.contains("修改信息失败:审批单状态为APPROVED，不能修改") && page.contains("value=\"空调\""));
		assertEquals(Arrays.asList("机房空调采购", "1"),
				WebApp.rows("select h.doc_desc, (select count(*) from qpo_contract_apr_lines l where l.header_id = h.header_id) from qpo_contract_apr_headers h where header_id = 8001").get(0));
	}

	@Test
	public void deleteOneOrManyKeepsAnApprovedApprovalAndTheWholeBatch() throws Exception {
		WebApp app = WebApp.loggedIn();
		String a = approval(app, "甲"), b = approval(app, "乙"), c = approval(app, "丙");
		// Links a requisition line to form a, so the delete below must also remove that link.
		app.post(REQ, "method", "insertAprReqLines", "aprReqLineVo.aprHeaderId", a, "reqLineId", "8001");
		String page = app.post(HEAD, "method", "deleteConApr", "aprHeaderVo.headerId", a);
		// After a single delete the new-form page is shown, not an error.
		assertTrue(page, page.contains("新建合同审批单") && !page.contains("删除记录失败"));
		assertEquals("0", value("select count(*) from qpo_contract_apr_lines where header_id = ?", a));
		assertEquals("0", value("select count(*) from qpo_contract_apr_req_lines where header_id = ?", a));
		page = app.post(HEAD, "method", "deleteConApr", "aprHeaderVo.headerId", "8001");
		assertTrue(page, page.contains("删除记录失败:审批单状态为APPROVED，不能删除") && page.contains("合同审批单 HTSP8001"));
		// One approved form in the batch refuses the whole batch, so b is still listed.
		page = app.post(HEAD, "method", "deleteConAprBat", "delAprHeadId", b, "delAprHeadId", "8001", "delAprHeadId", c);
		assertTrue(page, page.contains("删除记录失败:审批单状态为APPROVED，不能删除") && page.contains("HTSP" + b));
		page = app.post(HEAD, "method", "deleteConAprBat", "delAprHeadId", b, "delAprHeadId", c);
		assertTrue(page, !page.contains("删除记录失败") && !page.contains("HTSP" + b) && page.contains("HTSP8001"));
		assertEquals(Arrays.asList(Arrays.asList("8001")), WebApp.rows("select header_id from qpo_contract_apr_headers"));
		// A batch delete with no ids is refused with its own message.
		page = app.post(HEAD, "method", "deleteConAprBat");
		assertTrue(page, page.contains("删除记录失败:没有可删除的记录!"));
	}

	@Test
	public void startWorkflowCreatesTheItemWithTheDocumentAndTheApprover() throws Exception {
		WebApp app = WebApp.loggedIn();
		String id = approval(app, "路由器采购");
		String page = app.post(HEAD, "method", "startWfConApr", "aprHeaderVo.headerId", id, "owfVo.appType", "CONTRACT_APR",
				"owfVo.appSubType", "STANDARD", "owfVo.next_approver", "102", "owfVo.nextApprovePath", "1");
		assertTrue(page, page.contains("启动审批流程成功") && page.contains("HTSP" + id));
		String key = value("select item_key from wf_item_attribute_values where name = 'OWF_DOCUMENT_ID' and text_value = ?", id);
		// The item key starts with the form's header id and a dash.
		assertTrue(key, key.startsWith(id + "-"));
		assertEquals(Arrays.asList(Arrays.asList("ELISAPPR")),
				WebApp.rows("select item_type from wf_items where item_key = ? and begin_date is not null", key));
		// Sorted by name. The requesting employee 101 and org 204 are not in the form; they come
		// from the signed-in user.
		assertEquals(Arrays.asList(Arrays.asList("OWF_DOCUMENT_TYPE", "CONTRACT_APR"), Arrays.asList("OWF_FORWARD_TO_EMPLOYEE", "102"),
				Arrays.asList("OWF_ORG_ID", "204"), Arrays.asList("OWF_REQ_EMPLOYEE_ID", "101")),
				WebApp.rows("select name, text_value from wf_item_attribute_values where item_key = ? and name in ('OWF_DOCUMENT_TYPE',"
						+ " 'OWF_FORWARD_TO_EMPLOYEE', 'OWF_ORG_ID', 'OWF_REQ_EMPLOYEE_ID') order by name", key));
		// A blank or unknown application type fails to start, and neither attempt adds a second
		// item.
		for (String type : new String[] { "", "NOSUCH" }) {
			page = app.post(HEAD, "method", "startWfConApr", "aprHeaderVo.headerId", id, "owfVo.appType", type,
					"owfVo.appSubType", "STANDARD", "owfVo.next_approver", "102");
			assertTrue(page, page.contains("启动审批流程失败"));
		}
		assertEquals("1", value("select count(*) from wf_items where item_key like ?", id + "-%"));
	}

	@Test
	public void approvalForwardedAndApprovedThroughTheWorkflowCanNoLongerBeChanged() throws Exception {
		WebApp app = WebApp.loggedIn();
		String id = approval(app, "交换机采购");
		// The form goes to IN PROCESS once the workflow starts. SYSADMIN forwards it to 102, and
		// the APPROVER user then approves it.
		String page = start(app, id, "101");
		assertTrue(page, page.contains("<td>状态</td><td>IN PROCESS</td>"));
		respond(app, "SYSADMIN", id, "FORWARD", "102");
		respond(signedIn("APPROVER"), "APPROVER", id, "APPROVED", "101");
		assertTrue(app.get(HEAD + "?method=detail&aprHeaderVo.headerId=" + id).contains("<td>状态</td><td>APPROVED</td>"));
		page = save(app, "transConApr", id, "改", row("", "", "空调", "台", "1", "1", "", ""));
		assertTrue(page, page.contains("修改信息失败:审批单状态为APPROVED，不能修改"));
		// The refused update left the two rows the form was created with.
		assertEquals("2", value("select count(*) from qpo_contract_apr_lines where header_id = ?", id));
	}

	@Test
	public void approvalRejectedThroughTheWorkflowShowsRejected() throws Exception {
		WebApp app = WebApp.loggedIn();
		String id = approval(app, "光端机采购");
		start(app, id, "102");
		respond(signedIn("APPROVER"), "APPROVER", id, "REJECTED", "101");
		assertTrue(app.get(HEAD + "?method=detail&aprHeaderVo.headerId=" + id).contains("<td>状态</td><td>REJECTED</td>"));
		// A rejected form shows as returned in the starter's worklist, with the approver's name.
		String page = app.post("/worklist/fndWork.do", "method", "listStartUpWork", "fndWorkVo.workType", "CONTRACT_APR");
		assertTrue(page, page.contains("<td>合同审批单</td><td>QWF_DOCUMENT " + id + "</td><td>已退回</td>")
				&& page.contains("<td>李审批</td><td></td>"));
	}

	@Test
	public void workflowDetailShowsAnotherUsersApprovalAndKeepsTheSessionUser() throws Exception {
		// Only its effects are needed here; its client is not used, and the test continues as
		// APPROVER.
		WebApp.loggedIn();
		WebApp app = signedIn("APPROVER");
		// 8001 was created by SYSADMIN, so it is not in APPROVER's list.
		assertFalse(app.get(HEAD + "?method=listConApr").contains("HTSP8001"));
		// The workflow detail shows another user's form in full, with its creator and vendor
		// prices.
		String page = app.get(HEAD + "?method=wfConAprdetail&aprHeaderVo.headerId=8001");
		assertTrue(page, page.contains("合同审批单 HTSP8001") && page.contains("机房空调") && page.contains("SYSADMIN")
				&& page.contains("<td>宁波电子有限公司</td><td>30000</td>"));
		// Viewing that form did not change the session user, since the list is still APPROVER's.
		assertFalse(app.get(HEAD + "?method=listConApr").contains("HTSP8001"));
		// A header id that is not a number also leaves the session user as it was.
		app.get(HEAD + "?method=wfConAprdetail&aprHeaderVo.headerId=abc");
		assertFalse(app.get(HEAD + "?method=listConApr").contains("HTSP8001"));
		String id = approval(app, "审批人的采购");
		// A form made now is recorded as created by 1002, APPROVER's user, where forms made by
		// SYSADMIN show 1001.
		assertEquals("1002", value("select created_by from qpo_contract_apr_headers where header_id = ?", id));
	}
}
