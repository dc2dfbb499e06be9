/*
 * Tests making purchase orders from requisition lines matched to a contract, and collecting
 * requisition lines into a requisition report. Each step resubmits the form the previous page
 * rendered: form scrapes its filled fields, and replace changes one field before posting. Failures
 * are checked both by their message and by an unchanged count of stored rows.
 */
package com.obmemex.po;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.obmemex.WebApp;

/** Orders from requisition lines (po/order/PoOrderAction) and the requisition collection (po/reqcollect/PoReqCollectAction). */
public class PoOrderTest {

	/** The fields of the form whose key field ("method", "targetAction") has the given value, as the page fills them, without the row choices; then extra pairs. */
	static String[] form(String page, String key, String value, String... extra) {
		// Starts at the key field's input so that fields of earlier forms are skipped; if the key
		// is absent, indexOf gives -1 and substring throws.
		String f = page.substring(page.indexOf("name=\"" + key + "\" value=\"" + value + "\""));
		// Cuts at the form's closing tag so that fields of later forms are not taken.
		f = f.substring(0, f.indexOf("</form>"));
		List<String> nv = new ArrayList<>(Arrays.asList(key, value));
		// Only inputs written as name, optional size, then value are matched. Row checkboxes, cb,
		// the page jump field and the key itself are dropped, since the key is already the first
		// pair and row choices come in through extra.
		Matcher m = Pattern.compile("name=\"([\\w.]+)\"(?: size=\"\\d+\")? value=\"([^\"]*)\"").matcher(f);
		while (m.find()) if (!m.group(1).matches("rowIndex|cb|jumpPageNum|" + key)) nv.addAll(Arrays.asList(m.group(1), m.group(2)));
		nv.addAll(Arrays.asList(extra));
		return nv.toArray(new String[0]);
	}

	/**
	 * Sets the value of the nth (zero-based) field with that name, changing the array in place. If
	 * there are fewer such fields, nothing changes; for example, nth 1 targets the second
	 * "quantity".
	 */
	static String replace(String[] nv, String name, int nth, String value) {
		// nth is decremented only when the name matches, because && short-circuits. After the
		// match it is negative, so later fields of the same name are left alone.
		for (int i = 0; i < nv.length; i += 2) if (nv[i].equals(name) && nth-- == 0) nv[i + 1] = value;
		return value;
	}

	@Test
	public void contractThenMatchedRequisitionLinesThenOrder() throws Exception {
		WebApp app = WebApp.loggedIn();
		String page = app.post("/po/order/poOrder.do", "method", "getHeadInfo", "contractNum", "HT2024-001");
		assertTrue(page, page.contains("杭州华信通信设备有限公司（9001）") && page.contains("张管理（101）") && page.contains("BPO9201"));
		page = app.post("/po/order/poOrder.do", form(page, "method", "queryPoOrder"));
		assertTrue(page, page.contains("REQ9301") && page.contains("REQ9302") && page.contains("共 3 行"));
		// Orders rows 0 and 2 of the three; afterwards one unordered row is left.
		page = app.post("/po/order/poOrder.do", form(page, "method", "genPoOrder", "rowIndex", "0", "rowIndex", "2"));
		Matcher num = Pattern.compile("生成订单成功，订单号：(\\d+)，共2行").matcher(page);
		assertTrue(page, num.find() && page.contains("共 1 行"));
		// Joins the new order's header, lines, distributions and requisition lines to check
		// vendor, agent, source requisition line, quantity, price and destination organisation per
		// line.
		assertEquals("[[9001, 101, 9311, 5, 1200, 205], [9001, 101, 9313, 2, 1200, 206]]", WebApp.rows("select h.vendor_id, h.agent_id,"
				+ " r.requisition_line_id, l.quantity, l.unit_price, d.destination_organization_id from po_headers_all h join po_lines_all l"
				+ " on l.po_header_id = h.po_header_id join po_distributions_all d on d.po_line_id = l.po_line_id join po_requisition_lines_all r"
				+ " on r.line_location_id = d.line_location_id where h.segment1 = ? order by l.line_num", num.group(1)).toString());
	}

	@Test
	public void unknownContractAndTooLargeQuantityAreRefused() throws Exception {
		WebApp app = WebApp.loggedIn();
		// The count of standard orders is taken first and compared at the end.
		String orders = "select count(*) from po_headers_all where type_lookup_code = 'STANDARD'", before = WebApp.rows(orders).get(0).get(0);
		String page = app.post("/po/order/poOrder.do", "method", "getHeadInfo", "contractNum", "HT-NONE");
		assertTrue(page, page.contains("alert('合同HT-NONE没有已审批的框架协议')"));
		page = app.post("/po/order/poOrder.do", "method", "getHeadInfo", "contractNum", "HT2024-001");
		page = app.post("/po/order/poOrder.do", form(page, "method", "queryPoOrder"));
		String[] gen = form(page, "method", "genPoOrder", "rowIndex", "1");
		replace(gen, "quantity", 1, "301");
		page = app.post("/po/order/poOrder.do", gen);
		assertTrue(page, page.contains("生成订单失败:请购行9312的数量超过请购数量") && page.contains("共 3 行"));
		// Clears the buyer while the 301 quantity is still in the form.
		replace(gen, "headBuyerId", 0, "");
		page = app.post("/po/order/poOrder.do", gen);
		assertTrue(page, page.contains("生成订单失败:采购员不能为空"));
		// Neither refused attempt stored an order.
		assertEquals(before, WebApp.rows(orders).get(0).get(0));
	}

	@Test
	public void collectRequisitionReportLines() throws Exception {
		WebApp app = WebApp.loggedIn();
		String page = app.get("/po/reqcollect/poReqCollect.do?method=listPoReqCollection");
		assertTrue(page, page.contains("超五类网线") && page.contains(">9402<") && page.contains("共 3 行"));
		// Collects rows 0 and 2 with the report header fields; the third quantity field, row 2's,
		// is set to 2 below.
		String[] gen = form(page, "method", "genReqReport", "rowIndex", "0", "rowIndex", "2", "reqHeadVo.reqType", "PURCHASE",
				"reqHeadVo.description", "一季度汇总", "reqHeadVo.department", "采购部");
		replace(gen, "quantity", 2, "2");
		// The new interface header id is read from a link in the response.
		Matcher id = Pattern.compile("header_id=(\\d+)").matcher(app.post("/po/reqcollect/poReqCollect.do", gen));
		assertTrue(id.find());
		assertEquals("[[一季度汇总, 采购部, 1, 9101, 4, 1200], [一季度汇总, 采购部, 2, 9101, 2, 1200]]", WebApp.rows("select"
				+ " h.description, h.department, l.line_number, l.item_id, l.quantity, l.unit_price from qpo_req_headers_interface h"
				+ " join qpo_req_lines_interface l on l.import_request_id = h.import_request_id where h.import_request_id = ? order by 3", id.group(1)).toString());
		// Collected lines drop out of the list, so filtering on item TX-9101 finds no rows.
		page = app.get("/po/reqcollect/poReqCollect.do?method=listPoReqCollection&reqVo.itemNum=TX-9101");
		assertTrue(page, page.contains("共 0 行"));
	}

	@Test
	public void failedCollectionShowsTheProceduresMessage() throws Exception {
		WebApp app = WebApp.loggedIn();
		String reports = "select count(*) from qpo_req_headers_interface", before = WebApp.rows(reports).get(0).get(0);
		String page = app.get("/po/reqcollect/poReqCollect.do?method=listPoReqCollection");
		String[] gen = form(page, "method", "genReqReport", "rowIndex", "1", "reqHeadVo.description", "一季度汇总");
		// A quantity of 0 on the second row is refused and no report header is stored.
		replace(gen, "quantity", 1, "0");
		page = app.post("/po/reqcollect/poReqCollect.do", gen);
		assertTrue(page, page.contains("生成请购上报失败：请购行9401-2的数量必须大于0") && page.contains("共 3 行"));
		assertEquals(before, WebApp.rows(reports).get(0).get(0));
	}
}
