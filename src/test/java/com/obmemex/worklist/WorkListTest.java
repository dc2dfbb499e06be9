/*
 * Exercises the work list actions (list, complete, forward, return, submit) by posting to
 * fndWork.do, then reads qfnd_works and qfnd_work_actions directly to check what was stored. The
 * logged-in user acts as employee 101, and works 5001 to 5005 come from the database. Several
 * steps change state that later steps in the same method depend on; for example, completing 5002
 * is what puts it in the passed-by list. The refusal test checks that refused actions leave the
 * rows unchanged.
 */
package com.obmemex.worklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.obmemex.WebApp;

public class WorkListTest {
	private static final String DO = "/worklist/fndWork.do";

	/**
	 * Returns the first row as text: status, current employee id, previous employee id, in that
	 * order. An unknown id leaves no row, and get(0) then throws.
	 */
	private static List<String> work(int id) throws Exception {
		return WebApp.rows("SELECT status, curr_employee_id, prev_employee_id FROM qfnd_works WHERE work_id = ?", id).get(0);
	}

	@Test
	public void pendingWorksAreListedAndCompletedTogether() throws Exception {
		WebApp app = WebApp.loggedIn();
		String page = app.get(DO + "?method=listPendWork");
		assertTrue(page, page.contains("value=\"5001\"") && page.contains("value=\"5002\"") && page.contains("value=\"5003\"")
				&& !page.contains("value=\"5004\"") && page.contains("共&nbsp;3&nbsp;条记录") && page.contains("工作单"));
		// workId is repeated to complete two works in one post; the reloaded list must no longer
		// hold 5001 and must carry no alert.
		page = app.post(DO, "method", "completeWork", "workId", "5001", "workId", "5002");
		assertFalse(page, page.contains("value=\"5001\"") || page.contains("alert"));
		assertEquals("COMPLETED", work(5001).get(0));
		assertEquals("COMPLETED", work(5002).get(0));
		page = app.get("/worklist/workHistory.do?method=listWorkActionHistory&fndWorkHisVo.workId=5001");
		assertTrue(page, page.contains("发起") && page.contains("完成") && page.contains("张管理") && page.contains("采购部"));
	}

	@Test
	public void forwardReturnAndSubmitMoveTheWork() throws Exception {
		WebApp app = WebApp.loggedIn();
		// Forwarding to employee 102 keeps the status PENDING and moves 101 from current to
		// previous.
		app.post(DO, "method", "forwardWork", "workId", "5001", "fndWorkVo.nextDepartmentId", "5002", "fndWorkVo.nextEmployeeId", "102");
		assertEquals(Arrays.asList("PENDING", "102", "101"), work(5001));
		String page = app.post(DO, "method", "returnWork", "workId", "5002");
		assertFalse(page, page.contains("value=\"5002\""));
		assertEquals(Arrays.asList("RETURNED", "102", "101"), work(5002));
		app.post(DO, "method", "submitWork", "workId", "5003");
		assertEquals(Arrays.asList("PENDING", "102", "101"), work(5003));
		// Exactly one FORWARD, RETURN and SUBMIT row each by employee 101 are expected, so no such
		// actions may exist before this test.
		assertEquals(3, WebApp.rows("SELECT 1 FROM qfnd_work_actions WHERE employee_id = 101 AND action_code IN ('FORWARD', 'RETURN', 'SUBMIT')").size());
	}

	@Test
	public void refusedActionsShowTheProceduresMessageAndChangeNothing() throws Exception {
		WebApp app = WebApp.loggedIn();
		// Without nextEmployeeId the forward is refused with a prompt to choose a recipient.
		assertTrue(app.post(DO, "method", "forwardWork", "workId", "5001").contains("alert('请选择转交人！')"));
		assertTrue(app.post(DO, "method", "forwardWork", "workId", "5001", "fndWorkVo.nextEmployeeId", "101").contains("不能转交给自己"));
		assertTrue(app.post(DO, "method", "submitWork", "workId", "5001").contains("只有退回的工作才能提交（工作号 5001）"));
		assertTrue(app.post(DO, "method", "returnWork", "workId", "5003").contains("工作已退回（工作号 5003）"));
		assertTrue(app.post(DO, "method", "completeWork", "workId", "5004").contains("该工作不在您的待办中（工作号 5004）"));
		// a batch is all or nothing: 5003 (returned) cannot be completed, so 5001 stays pending too
		assertTrue(app.post(DO, "method", "completeWork", "workId", "5001", "workId", "5003").contains("已退回的工作须重新提交"));
		// These are the starting values: 5001 is pending with 101 current and 102 previous, and
		// 5003 is returned.
		assertEquals(Arrays.asList("PENDING", "101", "102"), work(5001));
		assertEquals(Arrays.asList("RETURNED", "101", "102"), work(5003));
	}

	@Test
	public void startedUpAndPassedByListsFilterByTypeStatusAndDate() throws Exception {
		WebApp app = WebApp.loggedIn();
		String page = app.get(DO + "?method=initListStartUpWork");
		assertTrue(page, page.contains("<option value=\"PENDING\">待处理</option>") && page.contains("<option value=\"CONTRACT\">合同审批</option>"));
		page = app.post(DO, "method", "listStartUpWork");
		// Without filters, the list shows works the user started (5003, 5004) and not 5001.
		assertTrue(page, page.contains("<td>5003</td>") && page.contains("<td>5004</td>") && !page.contains("<td>5001</td>"));
		page = app.post(DO, "method", "listStartUpWork", "fndWorkVo.status", "PENDING");
		assertTrue(page, page.contains("<td>5004</td>") && !page.contains("<td>5003</td>"));
		// dateBefore 2024-03-04 keeps 5003 and excludes 5004.
		page = app.post(DO, "method", "listStartUpWork", "fndWorkVo.dateBefore", "2024-03-04");
		assertTrue(page, page.contains("<td>5003</td>") && !page.contains("<td>5004</td>"));
		page = app.get(DO + "?method=initListPassByWork");
		// The init page lists no rows yet, so 5005 is absent until listPassByWork runs.
		assertTrue(page, page.contains("经办工作") && !page.contains("<td>5005</td>"));
		app.post(DO, "method", "completeWork", "workId", "5002");
		page = app.post(DO, "method", "listPassByWork");
		// After the completion above, 5002 joins 5005 in the passed-by list.
		assertTrue(page, page.contains("<td>5005</td>") && page.contains("<td>5002</td>") && !page.contains("<td>5004</td>"));
		page = app.post(DO, "method", "listPassByWork", "fndWorkVo.workType", "CONTRACT");
		assertTrue(page, page.contains("<td>5005</td>") && !page.contains("<td>5002</td>"));
	}
}
