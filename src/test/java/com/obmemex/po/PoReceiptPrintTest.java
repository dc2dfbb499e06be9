/*
 * Posts the receipt-print action through /submitServ and checks the report address it returns,
 * then reads the default-location servlet's XML for a site with locations, one that yields 1 for
 * both, and an unknown site whose error element carries the database message.
 */
package com.obmemex.po;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.obmemex.WebApp;

/** The receipt print (po/PoTakeOverPrint) and the default locations of a vendor site (po/standard/DefaultLocationServlet). */
public class PoReceiptPrintTest {

	@Test
	public void receiptPrintGivesTheReportAddressOfMatchingReceipts() throws Exception {
		WebApp app = WebApp.loggedIn();
		assertTrue(app.get("/main.jsp").contains("/elis/po/po_receipt_print.jsp"));
		// With every filter given, the address carries organisation 205, the filters and p_count=1
		// for the one matching receipt.
		String page = app.post("/submitServ", "action_name", "com.obmemex.po.PoTakeOverPrint", "opt_type", "RECEIVE", "vendor_id", "9001",
				"po_number", "9001", "receipt_number", "RCV9501", "start_date", "2024-04-01", "end_date", "2024-04-30", "buyer_id", "101");
		assertTrue(page, page.contains("http://127.0.0.1/reports/qporcvtxn?p_mfg_org_id=205&amp;p_rct_type=RECEIVE&amp;p_vendor=9001")
				&& page.contains("p_rec_number=RCV9501") && page.contains("p_count=1"));
		// A return-to-vendor print with only a vendor is answered with the parameter error.
		page = app.post("/submitServ", "action_name", "com.obmemex.po.PoTakeOverPrint", "opt_type", "RETURN TO VENDOR", "vendor_id", "9001");
		assertTrue(page, page.contains("错误：参数提交出错！"));
	}

	@Test
	public void defaultLocationsOfAVendorSite() throws Exception {
		WebApp app = WebApp.loggedIn();
		String xml = app.get("/servlet/DefaultLocationServlet?VendorSite=9011");
		assertTrue(xml, xml.contains("<ship_to_location_id>9021</ship_to_location_id><bill_to_location_id>9022</bill_to_location_id>"));
		xml = app.get("/servlet/DefaultLocationServlet?VendorSite=9012");
		assertTrue(xml, xml.contains("<ship_to_location_id>1</ship_to_location_id><bill_to_location_id>1</bill_to_location_id>"));
		xml = app.get("/servlet/DefaultLocationServlet?VendorSite=4711");
		assertTrue(xml, xml.contains("<ship_to_location_id>error</ship_to_location_id><error>ORA-20001: 供应商地点不存在：4711</error>"));
	}
}
