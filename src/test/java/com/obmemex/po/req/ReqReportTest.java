package com.obmemex.po.req;

import static com.obmemex.po.req.PoReqTest.count;
import static com.obmemex.po.req.PoReqTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.obmemex.WebApp;

/** Requisition reports: header and lines, and the requisition made from them. */
public class ReqReportTest {
	/**
	 * Every action in this class posts to this one path; the action_name parameter chooses the
	 * class that runs.
	 */
	static final String S = "/submitServ";

	/**
	 * Saves a report header and returns its id, taken from the ReqReportTree link on the page that
	 * the save returns.
	 */
	static String report(WebApp app, String desc) throws Exception {
		return find(app.post(S, "action_name", "com.obmemex.po.req.ReqReportHeaderAddSave", "requisition_type", "PURCHASE",
				"req_desc", desc, "req_dept_name", "办公室", "process_person_id", "101"), "ReqReportTree&amp;header_id=(\\d+)");
	}

	/**
	 * values are extra name/value pairs sent with the new line. The line id is read from the
	 * returned page.
	 */
	static String line(WebApp app, String header, String... values) throws Exception {
		String[] a = PoReqTest.concat(new String[] { "action_name", "com.obmemex.po.req.ReqReportLineAddSave", "header_id", header }, values);
		return find(app.post(S, a), "line_id=(\\d+)");
	}

	@Test
	public void savedReportShowsInItsTreeAndListWithItsLines() throws Exception {
		WebApp app = WebApp.loggedIn();
		assertTrue(app.get("/po/req/req_report_header_add.jsp").contains("ReqReportHeaderAddSave"));
		String h = report(app, "二季度办公用品");
		// Only the item code is given. The tree check below expects the item's name and unit to be
		// filled in from it.
		line(app, h, "item_code", "RQ-10002", "line_quantity", "12", "unit_price", "150", "need_by_date", "2027-03-01");
		String l = line(app, h, "item_name", "订书机", "item_unit", "个", "line_quantity", "5");
		String tree = app.post(S, "action_name", "com.obmemex.po.req.ReqReportTree", "header_id", h);
		assertTrue(tree, tree.contains("二季度办公用品") && tree.contains("A4复印纸 12箱") && tree.contains("订书机 5个"));
		// Modify-save returns the edit form, so the new values are checked in its input fields.
		String page = app.post(S, "action_name", "com.obmemex.po.req.ReqReportLineModifySave", "header_id", h, "line_id", l,
				"item_name", "订书机（重型）", "item_unit", "个", "line_quantity", "8", "unit_price", "35");
		assertTrue(page, page.contains("value=\"订书机（重型）\"") && page.contains("name=\"line_quantity\" value=\"8\""));
		page = app.post(S, "action_name", "com.obmemex.po.req.ReqReportHeaderModifySave", "header_id", h, "req_desc", "二季度办公用品（修订）");
		assertTrue(page, page.contains("value=\"二季度办公用品（修订）\"") && page.contains("订书机（重型）"));
		// Filtering by po_req_code with the header id must match only this one report.
		String list = app.post(S, "action_name", "com.obmemex.po.req.ReqReportList", "po_req_code", h);
		assertTrue(list, list.contains("<span id=\"count\">1</span>") && list.contains("二季度办公用品（修订）"));
		assertTrue(app.get("/po/req/req_report_frame.jsp?header_id=" + h + "&line_id=" + l).contains("ReqReportLineModify&amp;header_id"));
	}

	@Test
	public void requisitionIsMadeOnlyFromValidLinesAndThenTheReportIsClosed() throws Exception {
		WebApp app = WebApp.loggedIn();
		// Taken first so the refused create below can be shown to add no requisition.
		String requisitions = count("select count(*) from po_requisition_headers_all");
		// Expected list counter after the later delete. With N reports now, this test adds two and
		// deletes one, which leaves N+1.
		String listed = "<span id=\"count\">" + (Integer.parseInt(find(app.post(S, "action_name", "com.obmemex.po.req.ReqReportList"),
				"<span id=\"count\">(\\d+)</span>")) + 1) + "</span>";
		String page = app.post(S, "action_name", "com.obmemex.po.req.ReqReportHeaderAddSave", "req_desc", "");
		assertTrue(page, page.contains("[1]:请购报告主题不能为空"));
		String h = report(app, "三季度耗材");
		// Only item_id is given. The requisition tree later shows that item's name and unit.
		line(app, h, "item_id", "10001", "line_quantity", "3", "unit_price", "5000");
		// A line with no unit is accepted here. It fails only when the requisition is made, and
		// its id is kept so it can be deleted.
		String l = line(app, h, "item_name", "无单位的行", "line_quantity", "2");
		// An empty quantity is refused when the line is saved.
		page = app.post(S, "action_name", "com.obmemex.po.req.ReqReportLineAddSave", "header_id", h, "item_name", "x", "line_quantity", "");
		assertTrue(page, page.contains("数量必须大于0"));
		// One invalid line blocks the whole requisition. The result is retcode 1 and no new row in
		// po_requisition_headers_all.
		page = app.post(S, "action_name", "com.obmemex.po.req.ReqReportCreateReq", "header_id", h);
		assertTrue(page, page.contains("1行未通过校验，未生成请购单") && page.contains("<span id=\"retcode\">1</span>") && page.contains("单位不能为空"));
		assertEquals(requisitions, count("select count(*) from po_requisition_headers_all"));
		app.post(S, "action_name", "com.obmemex.po.req.ReqReportLineDelete", "header_id", h, "line_id", l);
		page = app.post(S, "action_name", "com.obmemex.po.req.ReqReportCreateReq", "header_id", h);
		// Id of the new requisition, read from its frame link.
		String req = find(page, "po_req_frame.jsp\\?header_id=(\\d+)");
		assertTrue(page, page.contains("<span id=\"retcode\">0</span>") && page.contains("已生成请购单" + req));
		String tree = app.post(S, "action_name", "com.obmemex.po.req.PoReqTree", "header_id", req);
		// The requisition carries the report's description and starts as not finished.
		assertTrue(tree, tree.contains("三季度耗材") && tree.contains("笔记本电脑 3台") && tree.contains("未完成"));
		// Once a requisition exists, the report is locked, and the refusal is expected for this
		// line id.
		page = app.post(S, "action_name", "com.obmemex.po.req.ReqReportLineDelete", "header_id", h, "line_id", "1");
		assertTrue(page, page.contains("已生成请购单，不能修改或删除"));
		String other = report(app, "待删除报告");
		// cb carries the ticked report ids.
		page = app.post(S, "action_name", "com.obmemex.po.req.ReqReportDelete", "cb", other);
		assertTrue(page, page.contains(listed) && !page.contains("待删除报告"));
		// A report that produced a requisition cannot be deleted and stays in the list.
		page = app.post(S, "action_name", "com.obmemex.po.req.ReqReportDelete", "cb", h);
		assertTrue(page, page.contains("已生成请购单，不能修改或删除") && page.contains("三季度耗材"));
	}
}
