package com.obmemex.po.req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.obmemex.WebApp;

/** Requisitions: header, lines and distributions, the submission check, approval, workflow, cancel and delete. */
public class PoReqTest {
	static final String S = "/submitServ";

	/**
	 * Returns the new header id read from the tree link in the response.
	 */
	static String req(WebApp app, String desc) throws Exception {
		String page = app.post(S, "action_name", "com.obmemex.po.req.PoReqHeaderAddSave", "req_desc", desc, "req_dept_name", "信息部",
				"urgent_class", "一般", "req_total_dsp", "20000");
		return find(page, "PoReqTree&amp;header_id=(\\d+)");
	}

	/**
	 * Builds the same array concat would: the four fixed fields, then values.
	 */
	static String line(WebApp app, String header, String... values) throws Exception {
		String[] a = new String[values.length + 4];
		a[0] = "action_name";
		a[1] = "com.obmemex.po.req.PoReqLineAddSave";
		a[2] = "header_id";
		a[3] = header;
		System.arraycopy(values, 0, a, 4, values.length);
		return find(app.post(S, a), "line_id=(\\d+)");
	}

	/**
	 * Fails with the whole page as the message when nothing matches; regex needs a capture group.
	 */
	public static String find(String page, String regex) {
		Matcher m = Pattern.compile(regex).matcher(page);
		assertTrue(page, m.find());
		return m.group(1);
	}

	/**
	 * Returns the first column of the first row, so it reads any single value, not only counts.
	 */
	public static String count(String sql, Object... args) throws Exception {
		return WebApp.rows(sql, args).get(0).get(0);
	}

	/**
	 * The list total is 5 × 4500 + 20 × 120 = 24900. Each line gets one distribution, so 2 lines
	 * give 2. The modify page offers approval but not cancel.
	 */
	@Test
	public void savedRequisitionShowsInItsTreeAndListWithItsLines() throws Exception {
		WebApp app = WebApp.loggedIn();
		assertTrue(app.get("/main.jsp").contains("/elis/submitServ?action_name=com.obmemex.po.req.PoReqHeaderAdd\">新建请购单"));
		assertTrue(app.post(S, "action_name", "com.obmemex.po.req.PoReqHeaderAdd").contains("PoReqHeaderAddSave"));
		String h = req(app, "办公设备采购");
		assertTrue(app.post(S, "action_name", "com.obmemex.po.req.PoReqLineAdd", "header_id", h).contains("name=\"header_id\" value=\"" + h));
		line(app, h, "item_id", "10001", "line_quantity", "5", "unit_price", "4500", "need_by_date", "2027-01-15", "InventoryOrg", "205");
		line(app, h, "item_name", "打印机墨盒", "item_unit", "个", "line_quantity", "20", "unit_price", "120");
		String tree = app.post(S, "action_name", "com.obmemex.po.req.PoReqTree", "header_id", h);
		assertTrue(tree, tree.contains("办公设备采购") && tree.contains("笔记本电脑 5台") && tree.contains("打印机墨盒 20个"));
		String list = app.post(S, "action_name", "com.obmemex.po.req.PoReqList", "po_req_code", h);
		assertTrue(list, list.contains("<span id=\"count\">1</span>") && list.contains("未完成") && list.contains("24900"));
		String modify = app.post(S, "action_name", "com.obmemex.po.req.PoReqHeaderModify", "header_id", h);
		assertTrue(modify, modify.contains("笔记本电脑") && modify.contains("PoReqApprove") && !modify.contains("PoReqHeaderCancel"));
		assertEquals("2", count("select count(*) from po_req_distributions_all d, po_requisition_lines_all l"
				+ " where d.requisition_line_id = l.requisition_line_id and l.requisition_header_id = ?", h));
		assertTrue(app.get("/po/req/po_req_frame.jsp?header_id=" + h + "&line_id=7").contains("PoReqLineModify&amp;action_flag=query"));
	}

	/**
	 * A refused header leaves the header count as it was. A refused modify shows the stored
	 * department 信息部, not the one posted. A refused line keeps the values entered.
	 */
	@Test
	public void headerAndLineRulesAreTheProceduresMessages() throws Exception {
		WebApp app = WebApp.loggedIn();
		String before = count("select count(*) from po_requisition_headers_all");
		String page = app.post(S, "action_name", "com.obmemex.po.req.PoReqHeaderAddSave", "req_desc", "", "req_dept_name", "信息部");
		assertTrue(page, page.contains("请购单说明不能为空") && page.contains("PoReqHeaderAddSave"));
		assertEquals(before, count("select count(*) from po_requisition_headers_all"));
		String h = req(app, "项目请购");
		page = app.post(S, "action_name", "com.obmemex.po.req.PoReqHeaderModifySave", "header_id", h, "req_desc", "项目请购",
				"req_dept_name", "工程部", "pa_project_flag", "Y");
		assertTrue(page, page.contains("项目类请购必须指定项目") && page.contains("value=\"信息部\""));
		page = app.post(S, "action_name", "com.obmemex.po.req.PoReqHeaderModifySave", "header_id", h, "req_desc", "项目请购",
				"req_dept_name", "工程部", "pa_project_flag", "Y", "project_id", "7");
		assertTrue(page, page.contains("value=\"工程部\""));
		page = app.post(S, "action_name", "com.obmemex.po.req.PoReqLineAddSave", "header_id", h, "item_name", "电缆", "line_quantity", "0");
		assertTrue(page, page.contains("数量必须大于0") && page.contains("value=\"电缆\""));
	}

	/**
	 * Distributions 4 + 2 make the line's 6, and the third row, with its quantity blank, stores
	 * nothing. On the refused save the message's 11 is 4 + 5 plus the stored distribution of 2 not
	 * listed in the post; the count stays 2.
	 */
	@Test
	public void lineModifySavesDistributionsAndRefusesMoreThanTheLine() throws Exception {
		WebApp app = WebApp.loggedIn();
		String h = req(app, "分配测试"), l = line(app, h, "item_id", "10002", "line_quantity", "5");
		String d = count("select distribution_id from po_req_distributions_all where requisition_line_id = ?", l);
		String[] common = { "action_name", "com.obmemex.po.req.PoReqLineModifySave", "header_id", h, "line_id", l, "item_id", "10002",
				"item_name", "A4复印纸", "item_unit", "箱", "line_quantity", "6", "vendor_site_name", "宁波", "action_flag", "save" };
		String page = app.post(S, concat(common, dist("update", d, "4"), dist("new", "", "2"), dist("new", "", "")));
		assertTrue(page, page.contains("value=\"宁波\"") && page.contains("name=\"distQuantity\" value=\"2\""));
		assertEquals("6", count("select sum(req_line_quantity) from po_req_distributions_all where requisition_line_id = ?", l));
		page = app.post(S, concat(common, dist("update", d, "4"), dist("new", "", "5")));
		assertTrue(page, page.contains("分配数量合计11超过行数量6"));
		assertEquals("2", count("select count(*) from po_req_distributions_all where requisition_line_id = ?", l));
		// The newest distribution id overall, taken to be the quantity-2 one added above.
		String d2 = WebApp.rows("select max(distribution_id) from po_req_distributions_all").get(0).get(0);
		app.post(S, "action_name", "com.obmemex.po.req.PoReqDistDelete", "header_id", h, "line_id", l, "action_flag", "query", "dist_id", d2);
		// With d2 gone, d is the line's last distribution, so deleting it is refused.
		page = app.post(S, "action_name", "com.obmemex.po.req.PoReqDistDelete", "header_id", h, "line_id", l, "action_flag", "query", "dist_id", d);
		assertTrue(page, page.contains("请购行至少要保留一个分配"));
		// save_continue answers with an empty form for a new line.
		page = app.post(S, "action_name", "com.obmemex.po.req.PoReqLineModifySave", "header_id", h, "line_id", l, "item_id", "10002",
				"line_quantity", "6", "action_flag", "save_continue", "dist_new_flag", "update", "hidden_dist_id", d, "distQuantity", "6",
				"projectID", "", "taskNum", "", "expenditureType", "", "expenditure_org", "205", "expenditure_date", "", "card_lot", "K1");
		assertTrue(page, page.contains("新增请购行") && page.contains("name=\"item_id\" value=\"\""));
	}

	static String[] dist(String flag, String id, String quantity) {
		return new String[] { "dist_new_flag", flag, "hidden_dist_id", id, "distQuantity", quantity, "projectID", "", "taskNum", "",
				"expenditureType", "", "expenditure_org", "205", "expenditure_date", "", "card_lot", "" };
	}

	public static String[] concat(String[]... parts) {
		return java.util.Arrays.stream(parts).flatMap(java.util.Arrays::stream).toArray(String[]::new);
	}

	/**
	 * h and h2 are both refused deletion and h3 is deleted, so the list should end two above its
	 * starting count.
	 */
	@Test
	public void submissionCheckApprovalCancelAndDelete() throws Exception {
		WebApp app = WebApp.loggedIn();
		String listed = "<span id=\"count\">" + (Integer.parseInt(find(app.post(S, "action_name", "com.obmemex.po.req.PoReqList"),
				"<span id=\"count\">(\\d+)</span>")) + 2) + "</span>";
		String h = req(app, "审批测试"), l1 = line(app, h, "item_id", "10002", "line_quantity", "10"), l2 = line(app, h, "item_id", "10001", "line_quantity", "2");
		String d2 = count("select distribution_id from po_req_distributions_all where requisition_line_id = ?", l2);
		app.post(S, concat(new String[] { "action_name", "com.obmemex.po.req.PoReqLineModifySave", "header_id", h, "line_id", l2,
				"item_id", "10001", "line_quantity", "3", "action_flag", "save" }, dist("update", d2, "2")));
		String check = app.get("/servlet/PoReqCheckServlet?appType=REQ&appSubType=PURCHASE&headerId=" + h);
		assertTrue(check, check.contains("<flag>false</flag>") && check.contains("第2行的分配数量合计2与行数量3不符"));
		String page = app.post(S, "action_name", "com.obmemex.po.req.PoReqApprove", "header_id", h);
		assertTrue(page, page.contains("第2行的分配数量合计2与行数量3不符") && page.contains("未完成"));
		app.post(S, "action_name", "com.obmemex.po.req.PoReqLineDelete", "header_id", h, "line_id", l2);
		// With l2 deleted only l1 remains, and its distribution matches.
		assertTrue(app.get("/servlet/PoReqCheckServlet?appType=REQ&appSubType=PURCHASE&headerId=" + h).contains("<flag>true</flag>"));
		page = app.post(S, "action_name", "com.obmemex.po.req.PoReqHeaderCancel", "header_id", h);
		assertTrue(page, page.contains("只有已批准的请购单可以取消"));
		page = app.post(S, "action_name", "com.obmemex.po.req.PoReqApprove", "header_id", h);
		assertTrue(page, page.contains("已批准") && page.contains("PoReqHeaderCancel") && !page.contains("保存</button>"));
		String h2 = req(app, "转交审批");
		line(app, h2, "item_id", "10002", "line_quantity", "1");
		page = app.post(S, "action_name", "com.obmemex.po.req.PoReqApprove", "header_id", h2, "forwardFlag", "Y", "forwardToID", "102");
		assertTrue(page, page.contains("审批中"));
		// l1 is the approved requisition's only line; cancelling it cancels the header too.
		page = app.post(S, "action_name", "com.obmemex.po.req.PoReqLineCancel", "header_id", h, "line_id", l1, "action_flag", "query");
		assertTrue(page, page.contains("po_req_frame.jsp?&header_id=" + h));
		assertEquals("[[Y, CANCELLED]]", WebApp.rows("select cancel_flag, authorization_status from po_requisition_headers_all"
				+ " where requisition_header_id = ?", h).toString());
		page = app.post(S, "action_name", "com.obmemex.po.req.PoReqDelete", "cb", h, "cb", h2);
		assertTrue(page, page.contains("状态为CANCELLED") && page.contains(listed));
		String h3 = req(app, "待删除");
		page = app.post(S, "action_name", "com.obmemex.po.req.PoReqDelete", "cb", h3);
		assertTrue(page, page.contains(listed) && !page.contains("待删除"));
	}

	/**
	 * The workflow item key starts with the header id and a hyphen, and the forward-to attribute
	 * holds the next approver 102. Subtype NONE is refused, and the message shows the
	 * document_subtype condition.
	 */
	@Test
	public void workflowStartsForTheRequisitionDocumentType() throws Exception {
		WebApp app = WebApp.loggedIn();
		String h = req(app, "流程测试");
		String page = app.post(S, "action_name", "com.obmemex.po.req.PoReqCheck", "header_id", h, "headerId", h, "appType", "REQ",
				"appSubType", "PURCHASE", "next_approver", "102", "wf_action", "SUBMIT");
		assertTrue(page, page.contains("流程测试") && !page.contains("err_message"));
		assertEquals("[[ELISAPPR, ELISAPPR_MAIN_PROCESS, 102]]", WebApp.rows("select i.item_type, i.root_process, a.text_value from wf_items i,"
				+ " wf_item_attribute_values a where a.item_key = i.item_key and a.name = 'OWF_FORWARD_TO_EMPLOYEE' and i.begin_date is not null"
				+ " and i.item_key like ?", h + "-%").toString());
		page = app.post(S, "action_name", "com.obmemex.po.req.PoReqCheck", "header_id", h, "headerId", h, "appType", "REQ",
				"appSubType", "NONE");
		assertTrue(page, page.contains("无法构建对象") && page.contains("document_subtype = 'NONE'"));
	}

	@Test
	public void requisitionApprovedThroughTheWorkflowOffersItsLinesForAnOrder() throws Exception {
		WebApp app = WebApp.loggedIn();
		String h = req(app, "机房光纤改造"), l1 = line(app, h, "item_id", "9101", "line_quantity", "4", "InventoryOrg", "205"),
				l2 = line(app, h, "item_id", "9102", "line_quantity", "200", "InventoryOrg", "205");
		String page = app.post(S, "action_name", "com.obmemex.po.req.PoReqCheck", "header_id", h, "headerId", h, "appType", "REQ",
				"appSubType", "PURCHASE", "next_approver", "101", "wf_action", "SUBMIT");
		assertTrue(page, page.contains("<span id=\"status\">审批中</span>"));
		// The open notification is found through its context "ELISAPPR:<header id>-".
		app.post("/servlet/OWFMain", "wf_action", "Respond", "wf_nid", count("select notification_id from wf_notifications"
				+ " where status = 'OPEN' and context like ?", "ELISAPPR:" + h + "-%"), "wf_result", "APPROVED", "wf_next_approver", "101");
		page = app.post(S, "action_name", "com.obmemex.po.req.PoReqHeaderModify", "header_id", h);
		assertTrue(page, page.contains("<span id=\"status\">已批准</span>") && !page.contains("PoReqCheck"));
		// This page is not read; the query below sends the header fields itself.
		app.post("/po/order/poOrder.do", "method", "getHeadInfo", "contractNum", "HT2024-001");
		page = app.post("/po/order/poOrder.do", "method", "queryPoOrder", "contractNum", "HT2024-001", "headVendorId", "9001",
				"headVendorSiteId", "9011", "headBuyerId", "101", "pageNum", "1", "pageSize", "20");
		assertTrue(page, page.contains("name=\"reqLineId\" value=\"" + l1 + "\"") && page.contains("name=\"reqLineId\" value=\"" + l2 + "\""));
	}
}
