/*
 * Exercises the vendor-assessment web actions end to end. Each test signs in through WebApp and
 * posts form fields to one of two action paths, with targetAction choosing the handler. It then
 * checks the rendered HTML for expected text and reads the database directly through rows to
 * confirm what was stored. The tests depend on seeded rows: standards 12001 and 12002, form 12001
 * with two items, and vendors and employees 12001/12002 and 101/102. The helper assess makes the
 * one vendor assessment that later tests build on, and its lookup succeeds only while exactly one
 * assessment header exists.
 */
package com.obmemex.vendorassess;

import static com.obmemex.WebApp.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.obmemex.WebApp;

/** Assessment standards, assessment forms and their items, and assessments of vendors with their marks. */
public class VendorAssessTest {
	/**
	 * Standards are handled on this path and forms, items and vendor assessments on the next, with
	 * targetAction naming the handler in each post.
	 */
	private static final String STD = "/vendorassess/assessStandardInfo.do";
	private static final String VA = "/vendorassess/vendorAssess.do";

	/**
	 * Stops at the first text the page lacks and puts the whole page into the failure message, so
	 * a mismatch can be read straight from the test output.
	 */
	private static void has(String page, String... texts) {
		for (String t : texts) {
			assertTrue(t + " in\n" + page, page.contains(t));
		}
	}

	/**
	 * Returns the first column of the only row; the row-count check is labelled with the SQL and
	 * fails on zero or several rows instead of picking one.
	 */
	private static String one(String sql, Object... args) throws Exception {
		List<List<String>> rows = rows(sql, args);
		assertEquals(sql, 1, rows.size());
		return rows.get(0).get(0);
	}

	/** A new assessment of vendors 12001 and 12002 on the seeded form 12001; its id. */
	private static String assess(WebApp app) throws Exception {
		// Vendor 12001 fills slot 1 and 12002 slot 2, which later decides which marks column each
		// vendor's score lands in.
		app.post(VA, "targetAction", "addVendorAssessInfo", "assess_header_id", "12001", "assess_user_id", "101", "assessDate", "2024-06-30",
				"status", "ENTERED", "vendor1_id", "12001", "vendor2_id", "12002");
		// The query has no filter, so it relies on this being the only assessment header in the
		// table.
		return one("select header_id from qpo_vndr_assess_headers");
	}

	@Test
	public void standardSearchListFiltersByTypeAndContent() throws Exception {
		WebApp app = WebApp.loggedIn();
		// Filtering by type SERVICE leaves one of the two seeded standards; the content filter
		// then matches the other one by a substring.
		String page = app.post(STD, "targetAction", "searchList", "assess_type", "SERVICE");
		has(page, "共 <span id=\"count\">1</span> 条", "按期交货率");
		assertFalse(page.contains("产品合格率"));
		has(app.post(STD, "targetAction", "searchList", "assess_content", "合格"), "产品合格率", "共 <span id=\"count\">1</span> 条");
	}

	@Test
	public void addAssessStandardInfoShowsTheNewStandardOrTheFormAgain() throws Exception {
		WebApp app = WebApp.loggedIn();
		String page = app.post(STD, "targetAction", "addAssessStandardInfo", "assess_content", "售后响应时间", "assess_type", "SERVICE",
				"marks", "20", "startDate", "2024-01-01", "goOn", "false");
		// The handler assigns the id, so it is read back by content and marks before checking that
		// the page shows it.
		String id = one("select assess_id from qpo_assess_standards where assess_content = '售后响应时间' and marks = 20");
		has(page, "<title>考核标准</title>", "<span id=\"assessId\">" + id + "</span>", "value=\"售后响应时间\"");
		// With goOn true, a successful save shows the blank add form again with a saved message
		// instead of the new standard.
		has(app.post(STD, "targetAction", "addAssessStandardInfo", "assess_content", "价格水平", "assess_type", "PRICE", "goOn", "true"),
				"<title>新增考核标准", "考核标准已保存");
		// Missing content returns to the add form with an error and keeps the entered marks.
		has(app.post(STD, "targetAction", "addAssessStandardInfo", "assess_type", "PRICE", "marks", "5", "goOn", "false"),
				"<title>新增考核标准", "考核内容不能为空", "value=\"5\"");
		// Without sign-in the post gets a response starting with 500 and stores nothing.
		assertTrue(new WebApp().post(STD, "targetAction", "addAssessStandardInfo", "assess_content", "交货周期", "assess_type", "SERVICE",
				"goOn", "true").startsWith("500"));
		// The count of 4 is the two seeded standards plus the two successful adds; the
		// missing-content post and the signed-out post added none.
		assertEquals("4", one("select count(*) from qpo_assess_standards"));
	}

	@Test
	public void updateAssessStandardInfoSavesOrRefusesBackwardDates() throws Exception {
		WebApp app = WebApp.loggedIn();
		// An end date earlier than the start date is refused before anything is saved.
		has(app.post(STD, "targetAction", "updateAssessStandardInfo", "assess_id", "12001", "assess_content", "产品合格率", "assess_type",
				"QUALITY", "marks", "50", "startDate", "2024-01-01", "endDate", "2023-01-01"), "失效日期不能早于生效日期");
		// This update leaves the dates out; the marks-rule text must reach both the page and
		// column mark_rules.
		has(app.post(STD, "targetAction", "updateAssessStandardInfo", "assess_id", "12001", "assess_content", "产品合格率", "assess_type",
				"QUALITY", "marks", "50", "markrules", "每低1%扣3分"), "考核标准已保存", "value=\"50\"");
		assertEquals("每低1%扣3分", one("select mark_rules from qpo_assess_standards where assess_id = 12001"));
	}

	@Test
	public void delAssessStandardDeletesTheTickedOnesAndShowsAMissingOne() throws Exception {
		WebApp app = WebApp.loggedIn();
		// Ticked boxes arrive as cb values; deleting 12001 leaves one standard in the refreshed
		// list.
		has(app.post(STD, "targetAction", "delAssessStandard", "cb", "12001"), "考核标准已删除", "共 <span id=\"count\">1</span> 条");
		// An unknown id is reported by its value rather than failing the request.
		has(app.post(STD, "targetAction", "delAssessStandard", "cb", "99"), "考核标准不存在：99");
		assertEquals(List.of(List.of("12002")), rows("select assess_id from qpo_assess_standards"));
	}

	@Test
	public void searchAssessHeaderListFindsForms() throws Exception {
		WebApp app = WebApp.loggedIn();
		// Forms are searched by GET with a name substring and a page size; filtering by employee
		// 102 finds no form.
		has(app.get(VA + "?targetAction=searchAssessHeaderList&pageSize=10&assess_name=年度"), "共 <span id=\"count\">1</span> 条", "年度供应商考核表", "张管理");
		has(app.get(VA + "?targetAction=searchAssessHeaderList&pageSize=10&employee_id=102"), "共 <span id=\"count\">0</span> 条");
	}

	@Test
	public void addAssessHeaderInfoShowsTheNewFormInItsFrame() throws Exception {
		WebApp app = WebApp.loggedIn();
		// A new form starts at version 1 with the employee as preparer, and the page carries its
		// header_id so that later item actions target it.
		String page = app.post(VA, "targetAction", "addAssessHeaderInfo", "assess_name", "季度考核表", "employee_id", "102",
				"grade_spec1", "85分以上优秀", "startDate", "2024-01-01");
		String id = one("select header_id from qpo_assess_headers where assess_name = '季度考核表' and version = 1 and preparer_id = 102");
		has(page, "<span id=\"assessName\">季度考核表</span>", "name=\"header_id\" value=\"" + id + "\"", "value=\"85分以上优秀\"");
		// With only a name, without employee or dates, the form is not saved.
		has(app.post(VA, "targetAction", "addAssessHeaderInfo", "assess_name", "季度考核表"), "考核表未保存");
	}

	@Test
	public void updateAssessHeaderInfoSavesTheHeader() throws Exception {
		has(WebApp.loggedIn().post(VA, "targetAction", "updateAssessHeaderInfo", "header_id", "12001", "employee_id", "102",
				"grade_spec3", "70分合格", "endDate", "2025-12-31"), "考核表已保存", "value=\"70分合格\"");
		// The end date goes through to_char so it compares as YYYY-MM-DD text, because rows
		// returns strings.
		assertEquals(List.of("102", "70分合格", "2025-12-31"), rows("select preparer_id, grade_spec3, to_char(end_date_active, 'YYYY-MM-DD')"
				+ " from qpo_assess_headers where header_id = 12001").get(0));
	}

	@Test
	public void addAssessLineInfoNumbersTheItemsUntilTheFormIsUsed() throws Exception {
		WebApp app = WebApp.loggedIn();
		// An empty errorInfo div marks success; the new item takes line number 3, after the form's
		// two seeded items.
		has(app.post(VA, "targetAction", "addAssessLineInfo", "header_id", "12001", "assess_content", "价格竞争力", "assess_type", "PRICE",
				"marks", "30"), "价格竞争力", "<div id=\"errorInfo\"></div>");
		assertEquals("3", one("select line_num from qpo_assess_lines where assess_content = '价格竞争力'"));
		has(app.post(VA, "targetAction", "addAssessLineInfo", "header_id", "12001", "marks", "5"), "考核内容不能为空");
		// This post, with fractional marks and no type, is refused, which shows as a non-empty
		// error div.
		String page = app.post(VA, "targetAction", "addAssessLineInfo", "header_id", "12001", "assess_content", "交货及时率", "marks", "7.5");
		assertFalse(page, page.contains("<div id=\"errorInfo\"></div>"));
		// Once an assessment uses form 12001, adding items to it is refused, and the count stays
		// at the 3 reached above.
		assess(app);
		has(app.post(VA, "targetAction", "addAssessLineInfo", "header_id", "12001", "assess_content", "新项目"), "考核表已被供应商考核使用");
		assertEquals("3", one("select count(*) from qpo_assess_lines where header_id = 12001"));
	}

	@Test
	public void updateAssessLineInfoSavesTheItem() throws Exception {
		String page = WebApp.loggedIn().post(VA, "targetAction", "updateAssessLineInfo", "header_id", "12001", "detail_id", "12002",
				"line_num", "2", "assess_content", "按期交货率", "assess_type", "SERVICE", "marks", "35", "markrules", "延误一次扣7分");
		has(page, "<title>考核项目", "考核项目已保存", "value=\"35\"");
		assertEquals("延误一次扣7分", one("select mark_rules from qpo_assess_lines where detail_id = 12002"));
	}

	@Test
	public void moveAssessLineSwapsWithTheNeighbourButNotPastTheTop() throws Exception {
		WebApp app = WebApp.loggedIn();
		// Moving item 12002 up swaps it with its upper neighbour, so it renders first and takes
		// the lower line number; a second move up from the top is refused with a message.
		String page = app.get(VA + "?targetAction=moveAssessLine&header_id=12001&moveLineId=12002&moveType=up");
		assertTrue(page, page.indexOf(">按期交货率<") < page.indexOf(">产品合格率<"));
		assertEquals(List.of(List.of("12002"), List.of("12001")), rows("select detail_id from qpo_assess_lines order by line_num"));
		has(app.get(VA + "?targetAction=moveAssessLine&header_id=12001&moveLineId=12002&moveType=up"), "已是第一项，不能上移");
	}

	@Test
	public void delAssessLineDeletesTheTickedItems() throws Exception {
		// Items to delete arrive as delLineId; the refreshed list keeps only the other item.
		String page = WebApp.loggedIn().post(VA, "targetAction", "delAssessLine", "header_id", "12001", "delLineId", "12001");
		has(page, "考核项目已删除", ">按期交货率<");
		assertFalse(page.contains(">产品合格率<"));
		assertEquals(List.of(List.of("12002")), rows("select detail_id from qpo_assess_lines"));
	}

	@Test
	public void generateNewAssessMakesTheNextVersionWithTheItems() throws Exception {
		// With flag Y and a new start date, form 12001 is copied as version 2 under the same name,
		// and both items come with it.
		String page = WebApp.loggedIn().post(VA, "targetAction", "generateNewAssess", "header_id", "12001", "flag", "Y", "employee_id", "101",
				"startDate", "2025-01-01");
		String id = one("select header_id from qpo_assess_headers where assess_name = '年度供应商考核表' and version = 2");
		has(page, "<span id=\"version\">2</span>", "name=\"header_id\" value=\"" + id + "\"", ">产品合格率<", ">按期交货率<");
		assertEquals("2", one("select count(*) from qpo_assess_lines where header_id = ?", id));
	}

	@Test
	public void searchVendorAssessHeaderListFindsAssessmentsOfAVendor() throws Exception {
		WebApp app = WebApp.loggedIn();
		// The assessment is found by either of its vendors; the list links to it by header_id and
		// shows the vendor name and the entered status. No assessment is COMPLETED, so the status
		// filter finds none.
		String id = assess(app);
		has(app.get(VA + "?targetAction=searchVendorAssessHeaderList&pageSize=10&vendor_id=12002"), "共 <span id=\"count\">1</span> 条",
				"header_id=" + id, "浙江信达通信设备公司", "录入中");
		has(app.get(VA + "?targetAction=searchVendorAssessHeaderList&pageSize=10&status=COMPLETED"), "共 <span id=\"count\">0</span> 条");
	}

	@Test
	public void addVendorAssessInfoMakesALinePerItemOrGoesBackToTheForm() throws Exception {
		WebApp app = WebApp.loggedIn();
		// With only vendor 1 given, one vendor line is still made per form item: two items give
		// line_count 2 and the fields mark11 and mark21.
		String page = app.post(VA, "targetAction", "addVendorAssessInfo", "assess_header_id", "12001", "status", "ENTERED", "vendor1_id", "12002");
		has(page, "<title>供应商考核</title>", "name=\"mark11\"", "name=\"mark21\"", "name=\"line_count\" value=\"2\"");
		assertEquals("2", one("select count(*) from qpo_vndr_assess_lines"));
		// Without a vendor the add form comes back with an error and keeps the entered date.
		has(app.post(VA, "targetAction", "addVendorAssessInfo", "assess_header_id", "12001", "assessDate", "2024-06-30"),
				"<title>新增供应商考核", "请选择被考核的供应商", "value=\"2024-06-30\"");
	}

	@Test
	public void updateVendorAssessInfoSavesMarksUpToEachItemsFullMarks() throws Exception {
		WebApp app = WebApp.loggedIn();
		String id = assess(app);
		// Vendor lines are read in id order to pair them with line_id1 and line_id2; field markIJ
		// holds item I's mark for vendor J and is stored in marksJ.
		List<List<String>> lines = rows("select line_id from qpo_vndr_assess_lines order by line_id");
		String[] form = {"targetAction", "updateVendorAssessInfo", "header_id", id, "assess_user_id", "102", "status", "COMPLETED",
				"vendor1_id", "12001", "vendor2_id", "12002", "line_count", "2", "line_id1", lines.get(0).get(0), "line_id2", lines.get(1).get(0),
				"mark11", "38", "mark12", "35", "mark21", "28", "mark22", "25"};
		has(app.post(VA, form), "供应商考核已保存", "<span id=\"status\">已完成</span>", "name=\"mark12\" size=\"4\" value=\"35\"");
		assertEquals(List.of(List.of("38", "35"), List.of("28", "25")), rows("select marks1, marks2 from qpo_vndr_assess_lines order by line_id"));
		// Index 19 is the value of mark11 and index 25 that of mark22: 45 exceeds item 1's full
		// marks of 40, while 20 is within range.
		form[19] = "45";
		form[25] = "20";
		has(app.post(VA, form), "产品合格率：得分45超出标准分40");
		// The item over its limit keeps its earlier 38 and 35 while item 2 still takes 20, so the
		// limit is checked item by item rather than all or nothing.
		assertEquals(List.of(List.of("38", "35"), List.of("28", "20")), rows("select marks1, marks2 from qpo_vndr_assess_lines order by line_id"));
	}
}
