/*
 * Runs the inventory transactions that post without approval (subinventory and organisation
 * transfers, miscellaneous receipts and issues, direct returns to vendor), the exchange out and in
 * of phones, and the serial lookup servlet. Each test posts form fields to a .do endpoint and then
 * reads back onhand quantities, serial status rows, serial transaction rows and, for exchanges,
 * the mis stub. The session is the default signed-in one, so the stock checked belongs to
 * organisation 205. The exchange tests build their forms from OUT, a header with a blank template
 * row, followed by one or more copies of ROW.
 */
package com.obmemex.inv;

import static com.obmemex.inv.InvApplyTest.mis;
import static com.obmemex.inv.InvApplyTest.one;
import static com.obmemex.inv.InvApplyTest.onhand;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import com.obmemex.WebApp;

import stubdb.StubDriver;

/** Transactions without approval (transfers, miscellaneous receipt and issue, direct return), phone exchanges and the serial service. */
public class InvTransactionTest {
	private WebApp app;

	@Before
	public void signIn() throws Exception {
		// The default session works in organisation 205, the organisation used by the onhand
		// checks in this class.
		app = WebApp.loggedIn();
		StubDriver.reset("mis");
	}

	@Test
	public void subInvTransferMovesLotsAndSerials() throws Exception {
		// Repeating the same field names sends two lines in one document: a card line with no lot
		// (empty pic) and a line from lot L2024A.
		String page = app.post("/inv/subInvTransaction.do", "opType", "card", "docNum", "ZY-1", "transDate", "2024-03-06",
				"itemID", "11003", "num", "15", "sourceInv", "S01", "sourceInvLocator", "11002", "destinationInv", "C001", "destinationInvLocator", "11001", "pic", "",
				"itemID", "11001", "num", "20", "sourceInv", "S01", "sourceInvLocator", "11002", "destinationInv", "C001", "destinationInvLocator", "11001", "pic", "L2024A");
		assertTrue(page, page.contains("处理结果：成功") && page.contains("单据号：ZY-1"));
		// 185 left in S01 means S01 held 200 before the 15 moved out.
		assertEquals("185", onhand(205, "S01", null, 11003));
		assertEquals("15", onhand(205, "C001", null, 11003));
		// 520 in lot L2024A at C001 means it held 500 before the 20 arrived.
		assertEquals("520", onhand(205, "C001", "L2024A", 11001));

		// A phone transfer names its units in sn, and each listed serial moves with them.
		page = app.post("/inv/subInvTransaction.do", "opType", "mobile", "docNum", "ZY-2", "transDate", "2024-03-06", "itemID", "11002", "num", "2",
				"sourceInv", "C001", "sourceInvLocator", "11001", "destinationInv", "S01", "destinationInvLocator", "11002", "sn", "SN0001,SN0002");
		assertTrue(page, page.contains("处理结果：成功"));
		// Both serial rows take the destination subinventory, locator and transaction date.
		assertEquals(Arrays.asList(Arrays.asList("S01", "11002", "2024-03-06"), Arrays.asList("S01", "11002", "2024-03-06")), WebApp.rows(
				"select subinventory_code, locator_id, to_char(transaction_date, 'yyyy-mm-dd') from cmcc_item_serial_status where serial_no in ('SN0001', 'SN0002')"));
		assertEquals("2", onhand(205, "S01", null, 11002));
		// The transfer writes one SUBINVTRAN row per serial.
		assertEquals("2", one("select count(*) from cmcc_serial_transactions where doc_number = 'ZY-2' and transaction_type = 'SUBINVTRAN'"));
	}

	@Test
	public void orgTransferMovesStockToTheOtherOrganisation() throws Exception {
		// Moves 25 of lot L2024A from S01 in organisation 205 to H001 in organisation 206.
		String page = app.post("/inv/orgInvTransaction.do", "opType", "card", "docNum", "ZZ-1", "transDate", "2024-03-07", "sourceInv", "S01",
				"destinationOrg", "206", "destinationInv", "H001", "itemID", "11001", "num", "25", "sourceInvLocator", "11002",
				"destinationInvLocator", "11003", "pic", "L2024A");
		assertTrue(page, page.contains("处理结果：成功"));
		// 75 left means the lot held 100 in S01 before the transfer.
		assertEquals("75", onhand(205, "S01", "L2024A", 11001));
		assertEquals("25", onhand(206, "H001", "L2024A", 11001));
		// The source side of the organisation transfer is recorded as a negative quantity.
		assertEquals("-25", one("select transaction_quantity from mtl_material_transactions where transaction_type_id = 11002"));
	}

	@Test
	public void miscellaneousReceiptAndIssueOfCardsAndPhones() throws Exception {
		// Counting first makes the later check relative, so serial transactions already present
		// don't affect it.
		int serialTrx = Integer.parseInt(one("select count(*) from cmcc_serial_transactions"));
		String page = app.post("/inv/invTransaction.do", "transType", "In", "opType", "card", "docNum", "ZX-1", "transDate", "2024-03-08",
				"subInventory", "S01", "accountAlias", "11091", "ccValue", "CC01", "itemID", "11003", "num", "10", "invLocator", "11002", "pic", "", "price", "25");
		assertTrue(page, page.contains("杂项接收") && page.contains("处理结果：成功"));
		// 210 = 200 in S01 + the 10 received.
		assertEquals("210", onhand(205, "S01", null, 11003));
		// A phone issue from C001; fndType 10 becomes the transaction_sub_type of the serial
		// transaction.
		page = app.post("/inv/invTransaction.do", "transType", "Out", "opType", "mobile", "docNum", "ZX-2", "transDate", "2024-03-08",
				"subInventory", "C001", "accountAlias", "11091", "fndType", "10", "itemID", "11002", "num", "1", "invLocator", "11001", "sn", "SN0004");
		assertTrue(page, page.contains("杂项发放") && page.contains("处理结果：成功"));
		// The issued serial drops to quantity 0 with status 2.
		assertEquals(Arrays.asList("0", "2"), WebApp.rows("select quantity, status from cmcc_item_serial_status where serial_no = 'SN0004'").get(0));
		assertEquals("5", onhand(205, "C001", null, 11002));
		// Only the phone issue writes a serial transaction, so the count grows by exactly one.
		assertEquals(String.valueOf(serialTrx + 1), one("select count(*) from cmcc_serial_transactions"));
		assertEquals(Arrays.asList(Arrays.asList("OUT", "10", "ZX-2")),
				WebApp.rows("select transaction_type, transaction_sub_type, doc_number from cmcc_serial_transactions where item_serial = 'SN0004'"));
		// Issuing 500 cards when 210 are on hand is refused, and the message quotes both numbers.
		page = app.post("/inv/invTransaction.do", "transType", "Out", "opType", "card", "docNum", "ZX-3", "transDate", "2024-03-08",
				"subInventory", "S01", "accountAlias", "11091", "itemID", "11003", "num", "500", "invLocator", "11002", "pic", "", "price", "25");
		assertTrue(page, page.contains("处理结果：失败") && page.contains("现有量 210 不足 500"));
	}

	@Test
	public void directReturnMarksTheSerialsReturned() throws Exception {
		// Returns two phones directly to the vendor.
		String page = app.post("/inv/invRetVendor.do", "theAction", "doReturnCheckOut", "docNum", "RD-1", "applyDate", "2024-03-12",
				"subinvName", "C001", "itemID", "11002", "num", "2", "sn", "SN0001,SN0002");
		assertTrue(page, page.contains("处理结果：成功"));
		// Returned serials end with quantity 0 and status 6.
		assertEquals(Arrays.asList(Arrays.asList("0", "6"), Arrays.asList("0", "6")),
				WebApp.rows("select quantity, status from cmcc_item_serial_status where serial_no in ('SN0001', 'SN0002')"));
		// Each returned serial writes one RET transaction already marked as transfered.
		assertEquals("2", one("select count(*) from cmcc_serial_transactions where transaction_type = 'RET' and doc_number = 'RD-1' and transfered = 'Y'"));
		// serials approved in a return document go back through their order distribution
		String dist = "select d.quantity_delivered from po_distributions_all d, cmcc_item_serial_status s where s.serial_no = 'SN0005'"
				+ " and d.po_distribution_id = s.po_distribution_id";
		// The delivered quantity is read first so that the check after the return can be relative
		// to it.
		String delivered = one(dist);
		page = app.post("/inv/invRetVendor.do", "theAction", "doReturnCheckOut", "docNum", "RET-11001", "applyDate", "2024-03-12",
				"subinvName", "C001", "itemID", "11002", "num", "1", "sn", "SN0005");
		assertTrue(page, page.contains("处理结果：成功"));
		// The return lowers the distribution's delivered quantity by exactly one, the one serial
		// returned.
		assertEquals(new java.math.BigDecimal(delivered).subtract(java.math.BigDecimal.ONE), new java.math.BigDecimal(one(dist)));
	}

	/**
	 * One exchange-out line for phone SN0004, using the same field names as the template row in
	 * OUT.
	 */
	private static final String[] ROW = { "serialNo", "SN0004", "providerId", "NK", "providerName", "诺基亚", "vendorId", "11001", "invItemId", "11002",
			"itemCode", "M-PHONE1", "itemDesc", "A型手机", "locatorId", "11001", "invLocatorName", "C001.01", "outReason", "屏幕坏" };
	/**
	 * Appending ROW after OUT makes each of its values the second value of the matching repeated
	 * field.
	 */
	private static final String[] OUT = { "method", "saveExchangeOut", "docNum", "HC-1", "changeOutDate", "2024-03-13", "subInvName", "C001", "serialsAll", "",
			"serialNo", "", "providerId", "", "providerName", "", "vendorId", "", "invItemId", "", "itemCode", "", "itemDesc", "", "locatorId", "",
			"invLocatorName", "", "outReason", "" }; // the first row is the page's template

	@Test
	public void phoneGoesOutForExchangeAndTheReplacementComesIn() throws Exception {
		String[] out = java.util.stream.Stream.concat(Arrays.stream(OUT), Arrays.stream(ROW)).toArray(String[]::new);
		String page = app.post("/inv/exchangeOut.do", out);
		assertTrue(page, page.contains("出库成功"));
		// An exchanged-out phone gets status 4 and keeps its out reason.
		assertEquals(Arrays.asList("4", "屏幕坏"), WebApp.rows("select status, transaction_reason from cmcc_item_serial_status where serial_no = 'SN0004'").get(0));
		// Posting the same phone again is refused, and the page redisplays the SN0004 line.
		page = app.post("/inv/exchangeOut.do", out);
		assertTrue(page, page.contains("出库失败:该序列号已经出库,不能换出!") && page.contains("value=\"SN0004\""));

		page = app.get("/inv/exchangeIn.do?method=initListChangeIn");
		assertTrue(page, page.contains("省公司营业库"));
		// Search fields reused by the list and exchange-in posts, filtered by subinventory C001,
		// provider NK and out date.
		String[] search = { "cmccItSerStaVo.outSubInvCode", "C001", "providerId", "NK", "cmccItSerStaVo.outDateFrom", "2024-03-01" };
		page = app.post("/inv/exchangeIn.do", InvApplyTest.with(search, "method", "listChangeIn"));
		assertTrue(page, page.contains("value=\"SN0004\"") && page.contains("屏幕坏"));
		// SN0006 is already in stock, so this exchange-in is refused; the retry with SN9001
		// succeeds.
		String[] in = InvApplyTest.with(search, "method", "transtChangeIn", "docNum", "HR-1", "outSerialNo", "SN0004", "invItemId", "11002",
				"transReason", "屏幕坏", "serialInNo", "SN0006");
		page = app.post("/inv/exchangeIn.do", in);
		assertTrue(page, page.contains("换入失败:序列号 SN0006  已经在库存中"));
		page = app.post("/inv/exchangeIn.do", InvApplyTest.with(in, "serialInNo", "SN9001"));
		assertTrue(page, page.contains("换入成功"));
		// The incoming phone is in stock with status 5 and quantity 1.
		assertEquals(Arrays.asList("5", "1"), WebApp.rows("select status, quantity from cmcc_item_serial_status where serial_no = 'SN9001'").get(0));
		// The exchange-in transaction links the outgoing serial to its replacement.
		assertEquals("EXCHANGEIN", one("select transaction_type from cmcc_serial_transactions where item_serial = 'SN0004' and exchange_item_serial = 'SN9001'"));
		// The mis stub gets one mis_hh row that pairs the outgoing and incoming serials under
		// document HR-1.
		assertEquals(Arrays.asList(Arrays.asList("HR-1", "ZJ01", "NK", "MISP01", "SN0004", "SN9001")), mis("select djh, jgid, gys, cpid, hcch, hrch from mis_hh"));
	}

	@Test
	public void twoPhonesExchangedOutShowInTheExchangeOutList() throws Exception {
		// The form holds a header with its template row, then two lines for SN0004 and SN0003.
		String[] out = java.util.stream.Stream.of(OUT, ROW, InvApplyTest.with(ROW, "serialNo", "SN0003")).flatMap(Arrays::stream).toArray(String[]::new);
		assertTrue(app.post("/inv/exchangeOut.do", out).contains("出库成功"));
		String page = app.post("/inv/exchangeOut.do", "method", "listExchangeOut");
		// The list shows both phones and a total of 2 rows.
		assertTrue(page, page.contains("<td>SN0003</td>") && page.contains("<td>SN0004</td>") && page.contains("共 2 条"));
		// an exchange-in posted from a page that listed only SN0004 fails and lists both phones again
		String[] search = { "cmccItSerStaVo.outSubInvCode", "C001", "providerId", "NK", "cmccItSerStaVo.outDateFrom", "2024-03-01" };
		page = app.post("/inv/exchangeIn.do", InvApplyTest.with(search, "method", "transtChangeIn", "docNum", "HR-2", "outSerialNo", "SN0004",
				"invItemId", "11002", "transReason", "屏幕坏", "serialInNo", "SN0006"));
		assertTrue(page, page.contains("换入失败:序列号 SN0006") && page.contains("value=\"SN0003\"") && page.contains("value=\"SN0004\""));
	}

	@Test
	public void exchangeOutOfABatchWithAPhoneAlreadyOutChangesNoPhone() throws Exception {
		// Puts SN0004 out first, so that the batch below contains a phone that is already out.
		String[] out = java.util.stream.Stream.concat(Arrays.stream(OUT), Arrays.stream(ROW)).toArray(String[]::new);
		assertTrue(app.post("/inv/exchangeOut.do", out).contains("出库成功"));
		String serial = "select status, transaction_reason from cmcc_item_serial_status where serial_no = 'SN0003'";
		// Snapshot of SN0003's status and reason, taken before the batch is posted.
		java.util.List<String> before = WebApp.rows(serial).get(0);
		// SN0003 comes before the already-out SN0004, so an unchanged SN0003 row shows the batch
		// was refused as a whole and not line by line.
		out = java.util.stream.Stream.of(OUT, InvApplyTest.with(ROW, "serialNo", "SN0003"), ROW).flatMap(Arrays::stream).toArray(String[]::new);
		String page = app.post("/inv/exchangeOut.do", out);
		assertTrue(page, page.contains("出库失败:该序列号已经出库,不能换出!"));
		assertEquals(before, WebApp.rows(serial).get(0));
	}

	@Test
	public void directReturnTakesTheSerialsFromTheirPlace() throws Exception {
		String[] ret = { "theAction", "doReturnCheckOut", "docNum", "RET-11002", "applyDate", "2024-03-12", "subinvName", "C001", "itemID", "11002",
				"num", "1", "sn", "SN0007" }; // a confirmed return of a phone whose place is not known
		// The return is refused with a message that no subinventory was given.
		String page = app.post("/inv/invRetVendor.do", ret);
		assertTrue(page, page.contains("处理结果：失败") && page.contains("未指定子库存"));
		// The refused return leaves no onhand row with a null subinventory, and the serial keeps
		// quantity 1.
		assertEquals("0", one("select count(*) from mtl_onhand_quantities where subinventory_code is null"));
		assertEquals("1", one("select quantity from cmcc_item_serial_status where serial_no = 'SN0007'"));
		page = app.post("/inv/invRetVendor.do", InvApplyTest.with(ret, "docNum", "RET-11001", "num", "2", "sn", "SN0005,SN0006"));
		assertTrue(page, page.contains("处理结果：成功"));
		// 4 left in C001 after returning 2 phones means C001 held 6 before.
		assertEquals("4", onhand(205, "C001", null, 11002));
	}

	@Test
	public void transferErrorReadsAsLines() throws Exception {
		// 900 cards exceed what S01 holds, so the transfer fails.
		String page = app.post("/inv/subInvTransaction.do", "opType", "card", "docNum", "ZY-3", "transDate", "2024-03-06", "itemID", "11003", "num", "900",
				"sourceInv", "S01", "sourceInvLocator", "11002", "destinationInv", "C001", "destinationInvLocator", "11001", "pic", "");
		// The error lines are joined with <br>, and no literal backslash-n reaches the page.
		assertTrue(page, page.contains("出现错误：<br>物料 B-PAPER") && !page.contains("\\n"));
	}

	@Test
	public void serialServiceAnswersWhereASerialIs() throws Exception {
		// The servlet answers in XML with the serial's subinventory, item, locator and whether it
		// is on hand.
		String xml = app.get("/servlet/RecordService?invItemSerial=SN0001");
		assertTrue(xml, xml.contains("<subinventory_code>C001</subinventory_code>") && xml.contains("<itemSegment>M-PHONE1</itemSegment>")
				&& xml.contains("<locatorId>11001</locatorId>") && xml.contains("<isSerialOnHand>true</isSerialOnHand>"));
		// An unknown serial gets an Error element instead.
		assertTrue(app.get("/servlet/RecordService?invItemSerial=NONE").contains("<Error>error</Error>"));
	}
}
