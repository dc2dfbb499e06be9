/*
 * Drives request-for-quotation and quotation actions through /submitServ by action_name. New ids
 * are read from the response pages with PoReqTest.find, and stored rows are checked with
 * PoReqTest.count. header and line post the add-save actions and pull out the new id. ship and
 * vendor build one shipment or vendor row, flagged "new" to insert or "update" with a row id to
 * change, and concat appends these rows after the fixed action fields.
 */
package com.obmemex.po.quote;

import static com.obmemex.po.req.PoReqTest.concat;
import static com.obmemex.po.req.PoReqTest.count;
import static com.obmemex.po.req.PoReqTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.obmemex.WebApp;

/** Requests for quotation and quotations: header, lines, shipments and vendors. */
public class ReqPriceTest {
	static final String S = "/submitServ";

	static String header(WebApp app, String type, String... values) throws Exception {
		// The header id is taken from the tree link in the response; type and buyer 101 come
		// first, and the caller's pairs follow.
		return find(app.post(S, concat(new String[] { "action_name", "com.obmemex.po.quote.ReqPriceHeaderAddSave", "type_lookup_code", type,
				"buyer_id", "101" }, values)), "ReqPriceTree&amp;type_lookup_code=\\w*&amp;header_id=(\\d+)");
	}

	static String line(WebApp app, String header, String... values) throws Exception {
		return find(app.post(S, concat(new String[] { "action_name", "com.obmemex.po.quote.ReqPriceLineAddSave", "header_id", header,
				"type_lookup_code", "RFQ" }, values)), "line_id=(\\d+)");
	}

	static String[] ship(String flag, String row, String org, String quantity, String promised) {
		// Each shipment has a blank line location and unit price and a fixed need date.
		return new String[] { "dist_new_flag", flag, "hidden_ship_row_id", row, "line_location_id", "", "dist_org", org,
				"dist_quantity", quantity, "dist_item_unit", "台", "dist_unit_price", "", "promised_date", promised, "need_date", "2027-02-20" };
	}

	static String[] vendor(String flag, String row, String seq, String vendor, String site) {
		return new String[] { "dist_new_flag", flag, "hidden_vendor_row_id", row, "sequence_num", seq, "vendor_id", vendor,
				"vendor_site_id", site, "vendor_contact_id", "" };
	}

	@Test
	public void rfqWithLinesShipmentsAndVendorsShowsInItsTreeAndList() throws Exception {
		WebApp app = WebApp.loggedIn();
		assertTrue(app.get("/main.jsp").contains("ReqPriceList&type_lookup_code=RFQ\">询价单查询"));
		String h = header(app, "RFQ", "comments", "笔记本电脑询价", "quotation_class_code", "BID", "rfq_close_date", "2027-02-01");
		String l = line(app, h, "item_id", "10001", "line_quantity", "10");
		// A line may be given by a free-text name and unit instead of an item id.
		line(app, h, "item_name", "扩展坞", "item_unit", "个", "line_quantity", "10");
		String tree = app.post(S, "action_name", "com.obmemex.po.quote.ReqPriceTree", "header_id", h, "type_lookup_code", "RFQ");
		assertTrue(tree, tree.contains("询价单 " + h) && tree.contains("笔记本电脑 10台") && tree.contains("扩展坞 10个"));
		// Reused for both shipment saves, with the line quantity raised to 12.
		String[] save = { "action_name", "com.obmemex.po.quote.ReqPriceLineModifySave", "header_id", h, "line_id", l, "type_lookup_code", "RFQ",
				"quotation_class_code", "BID", "line_num", "1", "item_id", "10001", "line_quantity", "12", "action_flag", "save" };
		// Two new shipments: organisation 205 for 8 units on 2027-02-10, and organisation 206 for
		// 4 units with no promised date.
		String page = app.post(S, concat(save, ship("new", "", "205", "8", "2027-02-10"), ship("new", "", "206", "4", "")));
		assertTrue(page, page.contains("name=\"line_quantity\" value=\"12\"") && page.contains("value=\"2027-02-10\""));
		// Takes the first shipment row id on the page; the later delete shows it is the 2027-02-10
		// shipment.
		String row = find(page, "name=\"ship_row_id\" value=\"(\\d+)\"");
		// A new row with unknown organisation 999 makes the save fail, and no third shipment is
		// stored.
		page = app.post(S, concat(save, ship("update", row, "205", "9", "2027-02-11"), ship("new", "", "999", "1", "")));
		assertTrue(page, page.contains("收货组织不存在：999"));
		assertEquals("2", count("select count(*) from po_line_locations_all where po_line_id = ?", l));
		page = app.post(S, "action_name", "com.obmemex.po.quote.ReqPriceShipDelete", "header_id", h, "line_id", l, "action_flag", "query",
				"type_lookup_code", "RFQ", "ship_row_id", row);
		// After the delete only the 4-unit shipment is left.
		assertTrue(page, !page.contains("value=\"2027-02-10\"") && page.contains("name=\"dist_quantity\" value=\"4\""));
		page = app.post(S, concat(new String[] { "action_name", "com.obmemex.po.quote.ReqPriceVendorModifySave", "header_id", h },
				vendor("new", "", "", "10001", "10011"), vendor("new", "", "", "10002", "")));
		assertTrue(page, page.contains("杭州华星电子有限公司") && page.contains("宁波东方纸业有限公司"));
		// Picks the vendor row whose next line of markup contains vendor 10002.
		String v2 = find(page, "name=\"vendor_row_id\" value=\"(\\d+)\"[^\\n]*\\n[^\\n]*10002");
		page = app.post(S, concat(new String[] { "action_name", "com.obmemex.po.quote.ReqPriceVendorModifySave", "header_id", h },
				vendor("update", v2, "5", "10002", "10012")));
		assertTrue(page, page.contains("name=\"sequence_num\" value=\"5\"") && page.contains("宁波</td>"));
		app.post(S, "action_name", "com.obmemex.po.quote.ReqPriceVendorDelete", "header_id", h, "vendor_row_id", v2);
		// Deleting the second vendor leaves one vendor on the header.
		assertEquals("1", count("select count(*) from po_rfq_vendors where po_header_id = ?", h));
		String list = app.post(S, "action_name", "com.obmemex.po.quote.ReqPriceList", "type_lookup_code", "RFQ");
		// The list shows one header with its in-progress status.
		assertTrue(list, list.contains("<span id=\"count\">1</span>") && list.contains("笔记本电脑询价") && list.contains("进行中"));
	}

	@Test
	public void rfqWithBothLocationsAndDatesShowsThemOnItsPageAndInTheList() throws Exception {
		WebApp app = WebApp.loggedIn();
		String h = header(app, "RFQ", "comments", "服务器询价", "ship_to_location_id", "10001", "bill_to_location_id", "10001",
				"reply_date", "2027-03-05", "rfq_close_date", "2027-03-10");
		String page = app.post(S, "action_name", "com.obmemex.po.quote.ReqPriceHeaderModify", "header_id", h, "type_lookup_code", "RFQ");
		assertTrue(page, page.contains("name=\"ship_to_location_id\" value=\"10001\"") && page.contains("name=\"bill_to_location_id\" value=\"10001\"")
				&& page.contains("name=\"reply_date\" value=\"2027-03-05\"") && page.contains("name=\"rfq_close_date\" value=\"2027-03-10\""));
		String list = app.post(S, "action_name", "com.obmemex.po.quote.ReqPriceList", "type_lookup_code", "RFQ");
		assertTrue(list, list.contains("服务器询价") && list.contains("<td>2027-03-10</td>"));
	}

	@Test
	public void rfqWithoutLocationsSavesWithItsDates() throws Exception {
		WebApp app = WebApp.loggedIn();
		header(app, "RFQ", "comments", "无地点询价", "reply_date", "2027-04-01", "rfq_close_date", "2027-04-15");
		// count returns the first column of the first row, here both dates formatted and joined by
		// a space.
		assertEquals("2027-04-01 2027-04-15", count("select to_char(reply_date, 'YYYY-MM-DD') || ' ' || to_char(rfq_close_date, 'YYYY-MM-DD')"
				+ " from po_headers_all where comments = '无地点询价'"));
	}

	@Test
	public void headerLineAndVendorRules() throws Exception {
		WebApp app = WebApp.loggedIn();
		String page = app.post(S, "action_name", "com.obmemex.po.quote.ReqPriceHeaderAddSave", "type_lookup_code", "RFQ", "buyer_id", "");
		// An empty buyer is refused on the first row's check.
		assertTrue(page, page.contains("[1]：采购员不能为空"));
		String h = header(app, "RFQ", "comments", "规则");
		// Setting status A is refused while the header has no lines, then while it has no vendor.
		String[] modify = { "action_name", "com.obmemex.po.quote.ReqPriceHeaderModifySave", "header_id", h, "type_lookup_code", "RFQ",
				"header_code", "RFQ-01", "buyer_id", "101", "status_lookup_code", "A" };
		assertTrue(app.post(S, modify).contains("单据没有行，不能设为有效"));
		String l = line(app, h, "item_id", "10001", "line_quantity", "1");
		line(app, h, "item_id", "10002", "line_quantity", "1");
		assertTrue(app.post(S, modify).contains("询价单没有供应商，不能设为有效"));
		page = app.post(S, concat(new String[] { "action_name", "com.obmemex.po.quote.ReqPriceVendorModifySave", "header_id", h },
				vendor("new", "", "", "10002", "10011")));
		// Site 10011 belongs to vendor 10001, as used earlier, so it is refused for vendor 10002.
		assertTrue(page, page.contains("供应商地点10011不属于供应商宁波东方纸业有限公司"));
		app.post(S, concat(new String[] { "action_name", "com.obmemex.po.quote.ReqPriceVendorModifySave", "header_id", h },
				vendor("new", "", "", "10002", "")));
		// With lines and a vendor in place, the status change is saved along with the header code.
		page = app.post(S, modify);
		assertTrue(page, page.contains("有效") && page.contains("value=\"RFQ-01\""));
		// Only in-progress headers may be deleted.
		page = app.post(S, "action_name", "com.obmemex.po.quote.ReqPriceHeaderDelete", "cb", h);
		assertTrue(page, page.contains("单据RFQ-01不是进行中状态，不能删除"));
		// Renumbering the first line to 2 collides with the second line.
		page = app.post(S, "action_name", "com.obmemex.po.quote.ReqPriceLineModifySave", "header_id", h, "line_id", l,
				"type_lookup_code", "RFQ", "line_num", "2", "item_id", "10001", "action_flag", "save");
		assertTrue(page, page.contains("行号2已存在"));
		// A quotation made from the request copies its lines, so both items appear on its page.
		String q = header(app, "QUOTATION", "comments", "华星报价", "from_header_id", h);
		page = app.post(S, "action_name", "com.obmemex.po.quote.ReqPriceHeaderModify", "header_id", q, "type_lookup_code", "QUOTATION");
		assertTrue(page, page.contains("报价单") && page.contains("笔记本电脑") && page.contains("A4复印纸"));
		// A quotation line without a unit price is refused.
		page = app.post(S, "action_name", "com.obmemex.po.quote.ReqPriceLineAddSave", "header_id", q, "type_lookup_code", "QUOTATION",
				"item_name", "无价行", "line_quantity", "1");
		assertTrue(page, page.contains("报价单行必须输入单价"));
		String ql = count("select min(po_line_id) from po_lines_all where po_header_id = ?", q);
		page = app.post(S, "action_name", "com.obmemex.po.quote.ReqPriceLineDelete", "header_id", q, "type_lookup_code", "QUOTATION", "cb", ql);
		assertTrue(page, page.contains("req_price_frame.jsp?&type_lookup_code=QUOTATION&header_id=" + q));
		// Deleting the quotation also removes its remaining lines, as the zero count shows.
		page = app.post(S, "action_name", "com.obmemex.po.quote.ReqPriceHeaderDelete", "type_lookup_code", "QUOTATION", "cb", q);
		assertTrue(page, page.contains("<span id=\"count\">0</span>"));
		assertEquals("0", count("select count(*) from po_lines_all where po_header_id = ?", q));
	}
}
