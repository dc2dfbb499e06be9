/*
 * Drives the purchase-order receipt pages through a WebApp session signed in for organisation
 * 11010 and checks the database rows each save leaves behind. Cards are received into boxes that
 * split the delivered quantity, while phones are received by serial number and also reported as
 * rows of the mis stub. Each test follows a good save with a refused one and checks that the
 * refused save changed nothing.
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

/** Receipts of purchase orders into the stock-up organisation (RcvFormBean): cards by box, phones by serial. */
public class InvReceiptTest {
	private WebApp app;

	@Before
	public void signIn() throws Exception {
		// The receipts below land in organisation 11010, which is why every onhand check in this
		// class uses 11010.
		app = InvApplyTest.signIn(WebApp.loggedIn(), "11010");
		// Clearing the mis stub first means the mis_dhmx rows counted later come only from this
		// test's receipts.
		StubDriver.reset("mis");
	}

	@Test
	public void cardsAreReceivedByBoxAndOverReceiptIsRefused() throws Exception {
		String page = app.get("/inv/rcv_po_list.jsp");
		assertTrue(page, page.contains("PO11001") && page.contains("PO11002") && page.contains("浙江卡业有限公司"));
		// Header fields that the lines page posts back for order PO11002; later posts reuse them
		// and add the save fields with InvApplyTest.with.
		String[] po = { "po_header_id", "11002", "poType", "充值卡", "vendorID", "11002", "vendorSiteID", "11002", "segment1", "PO11002", "externPoNum", "EXT-11002" };
		// Without an action the page only lists the order lines, here 1000 cards still to be
		// received.
		page = app.post("/inv/rcv_lines.jsp", po);
		assertTrue(page, page.contains("K-CARD50") && page.contains("<td>1000</td>"));
		// The box quantities in PICNum_0 (100 + 200) add up to delivered_0 (300), and the page
		// then shows 1000 - 300 = 700 still due.
		page = app.post("/inv/rcv_lines.jsp", InvApplyTest.with(po, "action", "save", "docNum", "RC-1", "receiveDate", "2024-03-14",
				"subInv_0", "O01", "locator_0", "11005", "delivered_0", "300", "PIC_0", "B1,B2", "PICNum_0", "100,200"));
		assertTrue(page, page.contains("接收成功 RC-1") && page.contains("<td>700</td>"));
		assertEquals("100", onhand(11010, "O01", "B1", 11001));
		assertEquals("200", onhand(11010, "O01", "B2", 11001));
		// The save raises both the distribution's delivered quantity and its line location's
		// received quantity by 300.
		assertEquals(Arrays.asList("300", "300"), WebApp.rows("select pda.quantity_delivered, plla.quantity_received from po_distributions_all pda,"
				+ " po_line_locations_all plla where plla.line_location_id = pda.line_location_id and pda.po_distribution_id = 11002").get(0));

		// Asking for 800 when only 700 are due is refused, and the delivered quantity stays at
		// 300.
		page = app.post("/inv/rcv_lines.jsp", InvApplyTest.with(po, "action", "save", "docNum", "RC-2", "receiveDate", "2024-03-14",
				"subInv_0", "O01", "locator_0", "11005", "delivered_0", "800", "PIC_0", "B3", "PICNum_0", ""));
		assertTrue(page, page.contains("接收失败") && page.contains("接收数量超过未交货数量 700"));
		assertEquals("300", one("select quantity_delivered from po_distributions_all where po_distribution_id = 11002"));
	}

	@Test
	public void phonesAreReceivedBySerialAndReportedToThePlatform() throws Exception {
		// Header fields of the phone order PO11001, posted back the same way as the card order's.
		String[] po = { "po_header_id", "11001", "poType", "手机", "vendorID", "11001", "vendorSiteID", "11001", "segment1", "PO11001", "externPoNum", "EXT-11001" };
		String page = app.post("/inv/rcv_lines.jsp", po);
		assertTrue(page, page.contains("M-PHONE1") && page.contains("已核对"));
		// delivered_0 is 2 because two serials are listed in serialNum_0; the delivery number and
		// provider NK ride along with the save.
		String[] save = InvApplyTest.with(po, "action", "save", "docNum", "RC-3", "receiveDate", "2024-03-15", "deliverDocNum", "DH-1",
				"providerID", "NK", "subInv_0", "O01", "locator_0", "11005", "delivered_0", "2", "source_0", "省购", "serialNum_0", "SN7001,SN7002");
		page = app.post("/inv/rcv_lines.jsp", save);
		assertTrue(page, page.contains("接收成功 RC-3"));
		// Each serial gets its own status row with quantity 1, the vendor name NK and the order
		// distribution 11001.
		assertEquals(Arrays.asList(Arrays.asList("SN7001", "11010", "O01", "1", "1", "NK", "11001"), Arrays.asList("SN7002", "11010", "O01", "1", "1", "NK", "11001")),
				WebApp.rows("select serial_no, organization_id, subinventory_code, quantity, status, vendor_name, po_distribution_id"
						+ " from cmcc_item_serial_status where serial_no like 'SN7%' order by serial_no"));
		// Phones carry no lot, so the two received units are counted under a null lot.
		assertEquals("2", onhand(11010, "O01", null, 11002));
		assertEquals("2", one("select count(*) from cmcc_serial_transactions where transaction_type = 'RCV' and doc_number = 'RC-3'"));
		// One mis_dhmx row per serial carries the external order number EXT-11001 and the price
		// 1200.
		assertEquals(Arrays.asList(Arrays.asList("BL01", "EXT-11001", "MISP01", "1200", "REQ-11001", "SN7001"),
				Arrays.asList("BL01", "EXT-11001", "MISP01", "1200", "REQ-11001", "SN7002")), mis("select jgid, ddid, cpid, jg, ysqid, ch from mis_dhmx order by ch"));

		// Resending SN7001 under a new document is refused; the delivered quantity and the mis row
		// count both stay at 2.
		page = app.post("/inv/rcv_lines.jsp", InvApplyTest.with(save, "docNum", "RC-4", "delivered_0", "1", "serialNum_0", "SN7001"));
		assertTrue(page, page.contains("接收失败 下列序列号已经在库： SN7001"));
		assertEquals("2", one("select quantity_delivered from po_distributions_all where po_distribution_id = 11001"));
		assertEquals("2", mis("select count(*) from mis_dhmx").get(0).get(0));
	}
}
