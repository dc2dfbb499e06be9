/*
 * Exercises the inventory applications that move stock between sub-inventories, between
 * organisations and back to a vendor, driving each document through its approval levels by posting
 * the same form with a changed action and level. Documents are built as flat name-value arrays by
 * subInvDoc or as literal arrays, then varied with with(). one() and onhand() read ids and stock
 * from the application's tables, while mis() reads the separate stub database named mis. Before
 * each test signIn signs in afresh, and each test asserts the level the result page shows after
 * every step, plus the stock, serial and history rows left behind.
 */
package com.obmemex.inv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.obmemex.WebApp;

import stubdb.StubDriver;

/** The transfer and return-to-vendor applications: documents, their approval levels and the stock they move. */
public class InvApplyTest {
	/**
	 * Replaced before each test, so no session state carries over between tests.
	 */
	private WebApp app;

	@Before
	public void signIn() throws Exception {
		app = WebApp.loggedIn();
		StubDriver.reset("mis");
	}

	/**
	 * Returns the first column of the first row, or null when the query returns no rows.
	 */
	static String one(String sql, Object... args) throws Exception {
		List<List<String>> rows = WebApp.rows(sql, args);
		return rows.isEmpty() ? null : rows.get(0).get(0);
	}

	/**
	 * Sums on-hand over the view's rows; nvl maps a null lot to '-' on both sides, so a null lot
	 * argument matches only rows without a lot. For example, onhand(205, "C001", null, 11002)
	 * counts only the lotless stock of item 11002. With no matching rows the sum is null.
	 */
	static String onhand(int org, String sub, Object lot, int item) throws Exception {
		return one("select sum(total_qoh) from cinv_pick_mtl_ohd_v where organization_id = ? and subinventory_code = ? and nvl(lot_number, '-') = nvl(?, '-')"
				+ " and inventory_item_id = ?", org, sub, lot, item);
	}

	/** The fields of a card sub-inventory application from C001 to S01, then the given lines (item, quantity, lot, lot quantity). */
	static String[] subInvDoc(String action, String level, String docNum, String... lines) {
		// The fixed header fields are from C001 to S01, with next approver 101 and an approval
		// note; the action and level vary per call.
		List<String> p = new ArrayList<>(Arrays.asList("theAction", action, "approveLevel", level, "opType", "card", "docType", "SUBINV_TRAN",
				"docNum", docNum, "applyDate", "2024-03-01", "docDesc", "卡调拨", "nextEmployeeID", "101", "fromSubinvName", "C001", "toSubinvName", "S01",
				"approvalNotes", "同意", "doComplete", "yes"));
		// Lines are taken four values at a time, so the count must be a multiple of four. Eight
		// values such as 11001, 50, L2024A, 50, 11003, 20, "", "" give two lines, the second
		// without a lot; a lot field may list lots with matching comma-separated quantities, as
		// L2024A,L2024A with 30,20 for a quantity of 50.
		for (int i = 0; i < lines.length; i += 4) {
			// The quantity is sent as both num and transNum, and every line moves from locator
			// 11001 to 11002.
			p.addAll(Arrays.asList("itemID", lines[i], "num", lines[i + 1], "transNum", lines[i + 1], "fromLocator", "11001", "toLocator", "11002",
					"pic", lines[i + 2], "picNum", lines[i + 3]));
		}
		return p.toArray(new String[0]);
	}

	/** The fields with the given names set to the given values (replacing a field of that name, else added). */
	static String[] with(String[] fields, String... more) {
		List<String> p = new ArrayList<>(Arrays.asList(fields));
		for (int i = 0; i < more.length; i += 2) {
			// indexOf returns the first match, so with repeated fields such as itemID only the
			// first line's value changes. A name found at an even index is a field name, and its
			// value is replaced. A missing name gives -1, and -1 % 2 is -1 in Java, so the pair is
			// appended; the same happens to a name that occurs only as a value at an odd index.
			int at = p.indexOf(more[i]);
			if (at % 2 == 0) p.set(at + 1, more[i + 1]);
			else p.addAll(Arrays.asList(more[i], more[i + 1]));
		}
		return p.toArray(new String[0]);
	}

	/** Signs in again, choosing another inventory organisation. */
	static WebApp signIn(WebApp app, String invOrgID) throws Exception {
		app.post("/login.jsp", "user_name", "SYSADMIN", "password", "welcome");
		app.post("/login.jsp", "resp_id", "20420");
		app.post("/login.jsp", "inv_org_id", invOrgID);
		return app;
	}

	@Test
	public void subInvApplicationIsListedAndDeleted() throws Exception {
		String page = app.post("/inv/subInvTransApply.do", subInvDoc("newDoc", "1", "ST-1", "11001", "50", "L2024A", "50", "11003", "20", "", ""));
		assertTrue(page, page.contains("处理结果：成功") && page.contains("单据号：ST-1"));
		String id = one("select inv_approve_header_id from qinv_approve_header where doc_number = 'ST-1'");
		// Saving a new document that has a next approver moves it on to level 2.
		assertEquals("2", one("select approve_level from qinv_approve_header where inv_approve_header_id = ?", id));
		assertEquals("2", one("select count(*) from qinv_approve_lines where inv_approve_header_id = ?", id));
		page = app.get("/inv/subInvTransApply.do?theAction=queryDocs&docType=SUBINV_TRAN&lineIdx=1&pageSize=20");
		assertTrue(page, page.contains("ST-1") && page.contains("请审批"));
		page = app.get("/inv/apply_update.jsp?docType=SUBINV_TRAN&opType=card&headerID=" + id);
		assertTrue(page, page.contains("K-CARD50") && page.contains("value=\"L2024A\""));

		// The rb field chooses the document to delete, and its lines go with it.
		page = app.post("/inv/subInvTransApply.do", "theAction", "deleDocs", "docType", "SUBINV_TRAN", "lineIdx", "1", "pageSize", "20", "rb", id);
		assertTrue(page, page.contains("处理结果：成功"));
		assertEquals("0", one("select count(*) from qinv_approve_lines where inv_approve_header_id = ?", id));
	}

	@Test
	public void subInvApplicationIsApprovedSentBackAndTransferred() throws Exception {
		// The 50 units come from lot L2024A as two lot entries of 30 and 20.
		app.post("/inv/subInvTransApply.do", subInvDoc("newDoc", "1", "ST-2", "11001", "50", "L2024A,L2024A", "30,20"));
		String id = one("select inv_approve_header_id from qinv_approve_header where doc_number = 'ST-2'");
		// The level-2 form now carries the header id, so later posts act on the stored document.
		String[] doc = with(subInvDoc("updateDoc", "2", "ST-2", "11001", "50", "L2024A,L2024A", "30,20"), "headerID", id);
		// Sending back from level 2 returns the document to level 1, and the newest history row at
		// level 1 records SENDBACK.
		String page = app.post("/inv/subInvTransApply.do", with(doc, "theAction", "sendBackDoc"));
		assertTrue(page, page.contains("处理结果：成功") && page.contains("审批级别</td><td id=\"approveLevel\">1"));
		assertEquals("SENDBACK", one("select approve_action from qinv_approve_history where inv_approve_header_id = ? and approve_level = 1"
				+ " order by inv_approve_his_id desc", id));

		// Resubmitted from level 1 before the level-2 approval below.
		app.post("/inv/subInvTransApply.do", with(doc, "approveLevel", "1"));
		page = app.post("/inv/subInvTransApply.do", doc); // C001 is the main sub-inventory: approval goes straight to level 4
		assertTrue(page, page.contains("id=\"approveLevel\">4"));
		page = app.post("/inv/subInvTransApply.do", with(doc, "theAction", "transToApplyInv", "approveLevel", "4"));
		assertTrue(page, page.contains("处理结果：成功") && page.contains("id=\"approveLevel\">5"));
		assertEquals("Y", one("select archive_flag from qinv_approve_header where inv_approve_header_id = ?", id));
		// C001 held 500 of lot L2024A, as the over-quantity test shows, so moving 50 leaves 450,
		// and S01 ends at 150.
		assertEquals("450", onhand(205, "C001", "L2024A", 11001));
		assertEquals("150", onhand(205, "S01", "L2024A", 11001));
	}

	@Test
	public void newApplicationsWithoutANextApproverAreSaved() throws Exception {
		// An empty next approver still saves the document.
		String page = app.post("/inv/subInvTransApply.do", with(subInvDoc("newDoc", "1", "ST-4", "11001", "50", "L2024A", "50"), "nextEmployeeID", ""));
		assertTrue(page, page.contains("处理结果：成功"));
		assertEquals("1", one("select count(*) from qinv_approve_header where doc_number = 'ST-4'"));
		// Signs in again with organisation 206, the receiving organisation of the transfer that
		// follows.
		signIn(app, "206");
		String[] doc = { "theAction", "newDoc", "approveLevel", "1", "opType", "mobile", "docType", "ORG_TRAN", "docNum", "OT-2", "applyDate", "2024-03-05",
				"nextEmployeeID", "", "fromOrganizationID", "205", "fromSubinvName", "C001", "toOrganizationID", "206", "toSubinvName", "H02", "doComplete", "yes",
				"itemID", "11002", "num", "2", "transNum", "2", "fromLocator", "11001", "toLocator", "11004", "sn", "SN0001,SN0002" };
		page = app.post("/inv/orgInvTransApply.do", doc);
		assertTrue(page, page.contains("单据号：OT-2"));
		assertEquals("1", one("select count(*) from qinv_approve_header where doc_number = 'OT-2'"));
	}

	@Test
	public void transferOfMoreThanOnHandIsRefusedWithTheCheckMessage() throws Exception {
		// 600 units exceeds the 500 on hand in lot L2024A at C001.
		app.post("/inv/subInvTransApply.do", subInvDoc("newDoc", "1", "ST-3", "11001", "600", "L2024A", "600"));
		String id = one("select inv_approve_header_id from qinv_approve_header where doc_number = 'ST-3'");
		String page = app.post("/inv/subInvTransApply.do", with(subInvDoc("transToApplyInv", "4", "ST-3", "11001", "600", "L2024A", "600"), "headerID", id));
		assertTrue(page, page.contains("处理结果：失败") && page.contains("第 1 行") && page.contains("现有量 500 不足 600"));
		assertEquals("500", onhand(205, "C001", "L2024A", 11001));
		// Stock stays at 500, and the document stays at level 2, where the new-document save put
		// it.
		assertEquals("2", one("select approve_level from qinv_approve_header where inv_approve_header_id = ?", id));
	}

	@Test
	public void orgApplicationMovesPhonesThroughTheProvinceStore() throws Exception {
		signIn(app, "206");
		String[] doc = { "opType", "mobile", "docType", "ORG_TRAN", "docNum", "OT-1", "applyDate", "2024-03-05", "nextEmployeeID", "101",
				"fromOrganizationID", "205", "fromSubinvName", "C001", "toOrganizationID", "206", "toSubinvName", "H02", "doComplete", "yes",
				"itemID", "11002", "num", "2", "transNum", "2", "fromLocator", "11001", "toLocator", "11004", "sn", "SN0001,SN0002" };
		String page = app.post("/inv/orgInvTransApply.do", with(doc, "theAction", "newDoc", "approveLevel", "1"));
		assertTrue(page, page.contains("单据号：OT-1"));
		String id = one("select inv_approve_header_id from qinv_approve_header where doc_number = 'OT-1'");
		doc = with(doc, "headerID", id);
		// Level 2 is saved with updateDoc; the transfer then takes two steps, to the province
		// store at level 3 and to the applying organisation at level 4, each raising the level by
		// one.
		app.post("/inv/orgInvTransApply.do", with(doc, "theAction", "updateDoc", "approveLevel", "2"));
		page = app.post("/inv/orgInvTransApply.do", with(doc, "theAction", "transToProvince", "approveLevel", "3"));
		assertTrue(page, page.contains("处理结果：成功") && page.contains("id=\"approveLevel\">4"));
		page = app.post("/inv/orgInvTransApply.do", with(doc, "theAction", "transToApplyOrg", "approveLevel", "4"));
		assertTrue(page, page.contains("处理结果：成功") && page.contains("id=\"approveLevel\">5"));
		// Both serials end at organisation 206, sub-inventory H02, locator 11004, with quantity 1
		// and status 3.
		assertEquals(Arrays.asList(Arrays.asList("206", "H02", "11004", "1", "3"), Arrays.asList("206", "H02", "11004", "1", "3")),
				WebApp.rows("select organization_id, subinventory_code, locator_id, quantity, status from cmcc_item_serial_status where serial_no in ('SN0001', 'SN0002')"));
		assertEquals("2", onhand(206, "H02", null, 11002));
		assertEquals("4", onhand(205, "C001", null, 11002));
		// The two serials give four ORGTRAN rows in all.
		assertEquals("4", one("select count(*) from cmcc_serial_transactions where doc_number = 'OT-1' and transaction_type = 'ORGTRAN'"));
	}

	@Test
	public void returnApplicationGoesToTheVendorThroughTheMobilePlatform() throws Exception {
		// transNum is empty at creation.
		String[] doc = { "opType", "mobile", "docType", "RET_VENDOR", "docNum", "RV-1", "docDesc", "屏幕坏", "applyDate", "2024-03-10",
				"fromOrganizationID", "205", "fromSubinvName", "C001", "nextEmployeeID", "101", "doComplete", "yes", "providerID", "NK",
				"itemID", "11002", "locator", "11001", "reason", "屏幕坏", "num", "2", "transNum", "", "sn", "SN0003,SN0004" };
		String page = app.post("/inv/invRetVendorApply.do", with(doc, "theAction", "newDoc", "approveLevel", "1"));
		assertTrue(page, page.contains("单据号：RV-1"));
		String id = one("select inv_approve_header_id from qinv_approve_header where doc_number = 'RV-1'");
		page = app.get("/inv/ret_vendor_apply_update.jsp?docType=RET_VENDOR&opType=mobile&headerID=" + id);
		// A new return from C001 lands at level 3, and the serials are listed in the reverse of
		// the order sent.
		assertTrue(page, page.contains("id=\"approveLevel\">3") && page.contains("SN0004,SN0003"));
		// Adds the line id and the approved quantity, and a lone comma for each destination list
		// field.
		doc = with(doc, "headerID", id, "lineID", one("select inv_approve_line_id from qinv_approve_lines where inv_approve_header_id = ?", id),
				"approveNum", "2", "toOrganizationID", ",", "toSubinvName", ",", "toLocator", ",", "lineTransNum", ",", "endEmployeeID", ",");
		app.post("/inv/invRetVendorApply.do", with(doc, "theAction", "saveLevel3", "approveLevel", "3"));
		// Level 4 completes the approval and moves the return to level 5.
		page = app.post("/inv/invRetVendorApply.do", with(doc, "theAction", "saveLevel4", "approveLevel", "4"));
		assertTrue(page, page.contains("处理结果：成功") && page.contains("id=\"approveLevel\">5"));
		assertEquals("2", one("select approved_quantity2 from qinv_approve_lines where inv_approve_header_id = ?", id));
		// mis gets one detail row per serial at price 1200, and one summary row with quantity 2
		// and amount 2400, that is 2 × 1200.
		assertEquals(Arrays.asList(Arrays.asList("RV-1", "ZJ01", "NK", "SN0003", "1200"), Arrays.asList("RV-1", "ZJ01", "NK", "SN0004", "1200")),
				mis("select djh, jgid, gys, ch, jg from mis_thmx order by ch"));
		assertEquals(Arrays.asList(Arrays.asList("RV-1", "2", "2400")), mis("select djh, sl, je from mis_thhz"));
	}

	@Test
	public void returnApplicationGoesThroughTheFourthApproval() throws Exception {
		String[] doc = { "opType", "mobile", "docType", "RET_VENDOR", "docNum", "RV-4", "applyDate", "2024-03-10", "fromOrganizationID", "205",
				"fromSubinvName", "C001", "nextEmployeeID", "101", "doComplete", "yes", "providerID", "NK", "itemID", "11002", "locator", "11001",
				"reason", "屏幕坏", "num", "2", "transNum", "", "sn", "SN0003,SN0004" };
		app.post("/inv/invRetVendorApply.do", with(doc, "theAction", "newDoc", "approveLevel", "1"));
		String id = one("select inv_approve_header_id from qinv_approve_header where doc_number = 'RV-4'");
		doc = with(doc, "headerID", id, "lineID", one("select inv_approve_line_id from qinv_approve_lines where inv_approve_header_id = ?", id), "approveNum", "2");
		String page = "";
		// saveLevel4 is posted at level 4 and again at level 5; the second post lands at level 6
		// and fills approved_quantity4 with 2.
		for (String[] step : new String[][] { { "saveLevel3", "3" }, { "saveLevel4", "4" }, { "saveLevel4", "5" } })
			page = app.post("/inv/invRetVendorApply.do", with(doc, "theAction", step[0], "approveLevel", step[1]));
		assertTrue(page, page.contains("处理结果：成功") && page.contains("id=\"approveLevel\">6"));
		assertEquals("2", one("select approved_quantity4 from qinv_approve_lines where inv_approve_header_id = ?", id));
	}

	@Test
	public void returnApplicationSentBackFromTheThirdLevelGoesToTheRequesterEachTime() throws Exception {
		String[] doc = { "opType", "mobile", "docType", "RET_VENDOR", "docNum", "RV-3", "applyDate", "2024-03-10", "fromOrganizationID", "205",
				"fromSubinvName", "C001", "nextEmployeeID", "101", "doComplete", "yes", "providerID", "NK", "itemID", "11002", "locator", "11001",
				"reason", "屏幕坏", "num", "2", "transNum", "", "sn", "SN0003,SN0004" };
		app.post("/inv/invRetVendorApply.do", with(doc, "theAction", "newDoc", "approveLevel", "1"));
		doc = with(doc, "headerID", one("select inv_approve_header_id from qinv_approve_header where doc_number = 'RV-3'"));
		for (int i = 0; i < 2; i++) { // C001 is the main sub-inventory, so level 2 was skipped: back to level 1, then resubmitted to level 3
			String page = app.post("/inv/invRetVendorApply.do", with(doc, "theAction", "sendBackDoc", "approveLevel", "3"));
			assertTrue(page, page.contains("处理结果：成功") && page.contains("id=\"approveLevel\">1"));
			page = app.post("/inv/invRetVendorApply.do", with(doc, "theAction", "updateDoc", "approveLevel", "1"));
			assertTrue(page, page.contains("id=\"approveLevel\">3"));
		}
	}

	@Test
	public void returnApplicationReleasedToATransferIsArchived() throws Exception {
		String[] doc = { "opType", "mobile", "docType", "RET_VENDOR", "docNum", "RV-2", "applyDate", "2024-03-12", "fromOrganizationID", "205",
				"fromSubinvName", "S01", "nextEmployeeID", "101", "doComplete", "yes", "providerID", "NK", "itemID", "11002", "locator", "11002",
				"reason", "退回", "num", "1", "sn", "SN0001" };
		// transNum is appended here, empty, since the array has none.
		app.post("/inv/invRetVendorApply.do", with(doc, "theAction", "newDoc", "approveLevel", "1", "transNum", ""));
		String id = one("select inv_approve_header_id from qinv_approve_header where doc_number = 'RV-2'");
		// At level 2, a transfer quantity of 1 with a destination releases the return into a new
		// sub-inventory transfer.
		String page = app.post("/inv/invRetVendorApply.do", with(doc, "theAction", "saveLevel2", "approveLevel", "2", "headerID", id,
				"lineID", one("select inv_approve_line_id from qinv_approve_lines where inv_approve_header_id = ?", id), "approveNum", "1",
				"transNum", "1", "toOrganizationID", "205", "toSubinvName", "C001", "toLocator", "11001", "lineTransNum", "1", "endEmployeeID", "102"));
		// The return jumps to level 7 and is archived; the new transfer RV-2-1 runs from S01 to
		// C001 for quantity 1 and waits on employee 102, the endEmployeeID sent.
		assertTrue(page, page.contains("处理结果：成功") && page.contains("id=\"approveLevel\">7"));
		assertEquals(Arrays.asList(Arrays.asList("SUBINV_TRAN", "S01", "C001", "102", "1")), WebApp.rows("select h.doc_type, h.from_subinv_name,"
				+ " h.to_subinv_name, h.curr_employee_id, l.req_quantity from qinv_approve_header h, qinv_approve_lines l"
				+ " where l.inv_approve_header_id = h.inv_approve_header_id and h.doc_number = 'RV-2-1'"));
		assertEquals("Y", one("select archive_flag from qinv_approve_header where inv_approve_header_id = ?", id));
	}

	@Test
	public void confirmedReturnIsCheckedOutAndUnconfirmedSerialsAreRefused() throws Exception {
		String[] doc = { "theAction", "doReturnCheckOut", "headerID", "11001", "opType", "mobile", "docType", "RET_VENDOR", "docNum", "RET-11001",
				"applyDate", "2024-02-01", "outDate", "2024-03-11", "approveLevel", "6", "fromOrganizationID", "205", "fromSubinvName", "C001",
				"nextEmployeeID", "101", "doComplete", "yes", "lineID", "11001", "locator", "11001", "approvedFlag", "Y" };
		// Counted first so the later check is relative: two more rows for two serials.
		String returned = one("select count(*) from cmcc_item_serial_return");
		String page = app.post("/inv/invRetVendorApply.do", with(doc, "sn", "SN0001"));
		// SN0001 has no vendor confirmation, so the checkout fails and lists the unconfirmed
		// serials.
		assertTrue(page, page.contains("处理结果：失败") && page.contains("下列序列号供应商还未确认"));

		page = app.post("/inv/invRetVendorApply.do", with(doc, "sn", "SN0005,SN0006"));
		assertTrue(page, page.contains("处理结果：成功") && page.contains("id=\"approveLevel\">7"));
		// Checked-out serials have quantity 0 and status 6.
		assertEquals(Arrays.asList(Arrays.asList("0", "6"), Arrays.asList("0", "6")),
				WebApp.rows("select quantity, status from cmcc_item_serial_status where serial_no in ('SN0005', 'SN0006')"));
		assertEquals(String.valueOf(Integer.parseInt(returned) + 2), one("select count(*) from cmcc_item_serial_return"));
		assertEquals("4", one("select quantity_delivered from po_distributions_all where po_distribution_id = 11003"));
		assertEquals("4", onhand(205, "C001", null, 11002));
		assertEquals("Y", one("select ret_flag from qinv_approve_lines where inv_approve_line_id = 11001"));
	}

	/**
	 * Opens its own JDBC connection to the stub database mis by URL and returns every row as a
	 * list of column strings; try-with-resources closes the result set and the connection.
	 */
	static List<List<String>> mis(String sql) throws Exception {
		List<List<String>> rows = new ArrayList<>();
		try (Connection c = DriverManager.getConnection("jdbc:elisstub:mis"); ResultSet rs = c.createStatement().executeQuery(sql)) {
			while (rs.next()) {
				List<String> row = new ArrayList<>();
				// JDBC columns are numbered from 1.
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) row.add(rs.getString(i));
				rows.add(row);
			}
		}
		return rows;
	}
}
