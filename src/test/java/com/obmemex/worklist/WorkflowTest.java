/*
 * Drives the approval workflow through the OWFMain servlet and the worklist pages, then checks the
 * effects directly in the notification, item, action-history and work tables. Seeded data gives
 * SYSADMIN two open notifications: 5001, awaiting an answer on item 5001-1, and the FYI 5002.
 * APPROVER starts with none. Each test posts wf_action, wf_nid, wf_result and wf_next_approver. It
 * asserts what a valid answer changes, and that refused answers leave the tables untouched.
 */
package com.obmemex.worklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.obmemex.WebApp;
import com.obmemex.wf.OWFItem;

public class WorkflowTest {

	/**
	 * Lists a role's open notifications ordered by id, each row holding id, message name and
	 * context; tests index into the list by that order.
	 */
	private static List<List<String>> open(String role) throws Exception {
		return WebApp.rows("SELECT notification_id, message_name, context FROM wf_notifications WHERE recipient_role = ? AND status = 'OPEN'"
				+ " ORDER BY notification_id", role);
	}

	@Test
	public void startedProcessNotifiesTheApproverWhoForwardsItWithANote() throws Exception {
		WebApp app = WebApp.loggedIn();
		// as the approval of another module starts it: document 5009 of APPROVER (102), first approver SYSADMIN (101)
		assertTrue(new OWFItem("ELIS_WORK", "STANDARD", "5009", "204", "102", "101", null).startProcess());
		// The new notification is the third open one, after the seeded 5001 and 5002, and its
		// context begins with the document's key.
		List<String> n = open("SYSADMIN").get(2);
		assertTrue(n.get(2), n.get(2).startsWith("ELISAPPR:5009-"));
		assertEquals("ELIS_APPROVE_MSG", n.get(1));
		String page = app.get("/wf/wf_worklist.jsp?type=TODO");
		assertTrue(page, page.contains("请审批：工作单 5009") && page.contains("value=\"FORWARD\">同意并转下一审批人"));
		assertTrue(app.get("/worklist/fndWork.do?method=listPendWork").contains("QWF_DOCUMENT 5009"));

		// FORWARD to 102 closes this notification and gives APPROVER one with the same context. It
		// records the action by 101 with the note and organisation 204 given at start, and leaves
		// the work pending with 102 as its current employee.
		page = app.post("/servlet/OWFMain", "wf_action", "Respond", "wf_nid", n.get(0), "wf_result", "FORWARD",
				"wf_next_approver", "102", "wf_note", "价格合理");
		assertTrue(page, page.contains("待办通知") && !page.contains("工作单 5009"));
		assertEquals("CLOSED", WebApp.rows("SELECT status FROM wf_notifications WHERE notification_id = ?", n.get(0)).get(0).get(0));
		assertEquals(n.get(2), open("APPROVER").get(0).get(2));
		assertEquals(Arrays.asList("FORWARD", "101", "价格合理", "204"), WebApp.rows("SELECT action_code, employee_id, note, organization_id"
				+ " FROM qwf_action_history WHERE document_id = 5009 AND document_type_code = 'ELIS_WORK'").get(0));
		assertEquals(Arrays.asList("PENDING", "102"), WebApp.rows("SELECT status, curr_employee_id FROM qfnd_works WHERE source_id = 5009").get(0));
	}

	@Test
	public void approvalEndsTheItemWithAnFyiThatIsClosed() throws Exception {
		WebApp app = WebApp.loggedIn();
		// APPROVED ends item 5001-1, marks work 5001 completed and sends APPROVER an FYI.
		app.post("/servlet/OWFMain", "wf_action", "Respond", "wf_nid", "5001", "wf_result", "APPROVED", "wf_next_approver", "101", "wf_note", "ok");
		assertEquals(1, WebApp.rows("SELECT 1 FROM wf_items WHERE item_key = '5001-1' AND end_date IS NOT NULL").size());
		assertEquals("ELIS_FYI_MSG", open("APPROVER").get(0).get(1));
		assertEquals("COMPLETED", WebApp.rows("SELECT status FROM qfnd_works WHERE work_id = 5001").get(0).get(0));

		String page = app.get("/wf/wf_worklist.jsp?type=FYI");
		assertTrue(page, page.contains("审批结果通知：工作单 5002（同意）") && page.contains("value=\"Close\""));
		// Closing FYI 5002 removes it from the FYI list, which leaves SYSADMIN with nothing open.
		page = app.post("/servlet/OWFMain", "wf_action", "Close", "wf_nid", "5002", "wf_result", "CLOSE", "wf_next_approver", "101");
		assertFalse(page, page.contains("工作单 5002"));
		assertTrue(open("SYSADMIN").isEmpty());
	}

	@Test
	public void addedApproverIsNotifiedAndIncompleteOrClosedResponsesChangeNothing() throws Exception {
		WebApp app = WebApp.loggedIn();
		// ADD_BUYER gives APPROVER a notification on the same item while 5001 stays open for
		// SYSADMIN.
		app.post("/servlet/OWFMain", "wf_action", "Respond", "wf_nid", "5001", "wf_result", "ADD_BUYER", "wf_next_approver", "102");
		assertEquals("ELISAPPR:5001-1:0", open("APPROVER").get(0).get(2));
		assertEquals(1, open("SYSADMIN").stream().filter(r -> r.get(0).equals("5001")).count());
		// the servlet needs a next approver; a closed notification cannot be answered again
		app.post("/servlet/OWFMain", "wf_action", "Respond", "wf_nid", "5001", "wf_result", "APPROVED", "wf_next_approver", "");
		assertEquals("OPEN", WebApp.rows("SELECT status FROM wf_notifications WHERE notification_id = 5001").get(0).get(0));
		app.post("/servlet/OWFMain", "wf_action", "Close", "wf_nid", "5002", "wf_result", "CLOSE", "wf_next_approver", "101");
		app.post("/servlet/OWFMain", "wf_action", "Respond", "wf_nid", "5002", "wf_result", "APPROVED", "wf_next_approver", "101");
		// No refused answer wrote history: neither the blank next approver nor the answer to the
		// closed 5002.
		assertTrue(WebApp.rows("SELECT 1 FROM qwf_action_history").isEmpty());
		// a process without a next approver is not started
		assertFalse(new OWFItem("ELIS_WORK", "STANDARD", "5010", "204", "101", "", null).startProcess());
		// The refused start also leaves no work row for the document.
		assertTrue(WebApp.rows("SELECT 1 FROM qfnd_works WHERE source_id = 5010").isEmpty());
	}

	@Test
	public void answerToANotificationOfAnEndedItemIsRefused() throws Exception {
		WebApp app = WebApp.loggedIn();
		app.post("/servlet/OWFMain", "wf_action", "Respond", "wf_nid", "5001", "wf_result", "ADD_BUYER", "wf_next_approver", "102");
		// The added approver's notification id is kept before the rejection closes it.
		String added = open("APPROVER").get(0).get(0);
		app.post("/servlet/OWFMain", "wf_action", "Respond", "wf_nid", "5001", "wf_result", "REJECTED", "wf_next_approver", "101");
		String fyi = WebApp.rows("SELECT MAX(notification_id) FROM wf_notifications WHERE message_name = 'ELIS_FYI_MSG'").get(0).get(0);
		// the added approver's notification closed with the item; neither it nor the FYI takes an answer
		for (String nid : new String[] { added, fyi })
			app.post("/servlet/OWFMain", "wf_action", "Respond", "wf_nid", nid, "wf_result", "APPROVED", "wf_next_approver", "101");
		// Only the FYI stays open for APPROVER, and it carries the item's context.
		assertEquals("[[" + fyi + ", ELIS_FYI_MSG, ELISAPPR:5001-1:0]]", open("APPROVER").toString());
		// The rejection sets the item's RESULT to REJECTED and marks the work RETURNED; history
		// holds just that one action.
		assertEquals("[[REJECTED, RETURNED]]", WebApp.rows("SELECT a.text_value, w.status FROM wf_item_attribute_values a, qfnd_works w"
				+ " WHERE a.item_key = '5001-1' AND a.name = 'RESULT' AND w.work_id = 5001").toString());
		assertEquals("[[REJECTED]]", WebApp.rows("SELECT action_code FROM qwf_action_history").toString());
	}

	@Test
	public void onlyTheRecipientAnswersOrClosesANotification() throws Exception {
		WebApp.loggedIn();
		WebApp approver = new WebApp(), nobody = new WebApp();
		// Signing in takes three posts: credentials, then responsibility 20420, then inventory
		// organisation 205.
		approver.post("/login.jsp", "user_name", "APPROVER", "password", "welcome");
		approver.post("/login.jsp", "resp_id", "20420");
		approver.post("/login.jsp", "inv_org_id", "205");
		// 5001 and 5002 are SYSADMIN's: neither another user nor a request without a sign-in acts on them
		String page = approver.post("/servlet/OWFMain", "wf_action", "Respond", "wf_nid", "5001", "wf_result", "APPROVED", "wf_next_approver", "101");
		// Answering another user's notification only shows the to-do list again.
		assertTrue(page, page.contains("待办通知"));
		approver.post("/servlet/OWFMain", "wf_action", "Close", "wf_nid", "5002", "wf_result", "CLOSE", "wf_next_approver", "102");
		nobody.post("/servlet/OWFMain", "wf_action", "Respond", "wf_nid", "5001", "wf_result", "ADD_BUYER", "wf_next_approver", "102");
		// Both SYSADMIN notifications stay open, and nothing reached APPROVER or the history.
		assertEquals(2, open("SYSADMIN").size());
		assertTrue(open("APPROVER").isEmpty());
		assertTrue(WebApp.rows("SELECT 1 FROM qwf_action_history").isEmpty());
	}

	@Test
	public void answeringReleasesTheConnectionOfTheWorkflowContext() throws Exception {
		WebApp app = WebApp.loggedIn();
		// Counts database sessions before the answers; an answer that kept its workflow context's
		// connection would leave the count changed afterwards.
		int sessions = WebApp.rows("SELECT 1 FROM information_schema.sessions").size();
		app.post("/servlet/OWFMain", "wf_action", "Respond", "wf_nid", "5001", "wf_result", "ADD_BUYER", "wf_next_approver", "102");
		app.post("/servlet/OWFMain", "wf_action", "Close", "wf_nid", "5002", "wf_result", "CLOSE", "wf_next_approver", "101");
		assertEquals(sessions, WebApp.rows("SELECT 1 FROM information_schema.sessions").size());
	}
}
