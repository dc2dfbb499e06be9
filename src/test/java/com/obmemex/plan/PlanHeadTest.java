/*
 * Exercises the plan header page (HEAD) and plan line page (LINE) end to end. Templates and plans
 * are built with the Plans helpers, each action's response is checked for its message, and the
 * stored rows are then read back with WebApp.rows. Most tests start from Plans.plan, which makes a
 * template of 手机 and 纸 and a plan from both lines. Line ids are found by item description within a
 * header, so each header's descriptions are kept distinct.
 */
package com.obmemex.plan;

import static com.obmemex.plan.Plans.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.obmemex.WebApp;

public class PlanHeadTest {

	@Test
	public void insPlanCopiesTheTemplateAndTheChosenLines() throws Exception {
		WebApp app = WebApp.loggedIn();
		// The third template line has no category, item or code, only a description, quantity and
		// price.
		insertTemplate(app, "模板甲", line("13001", "501", "T-1", "手机", "10", "100"), line("13002", "", "P-1", "纸", "5", "20"),
				line("", "", "", "笔", "1", "2"));
		String tp = templateId("模板甲");
		String page = app.get(HEAD + "?method=initInsPlan&templateHeadId=" + tp);
		// The init page lists the template's lines as checkboxes; here the test expects 笔's box to
		// carry the checked attribute right after its value.
		assertTrue(page, page.contains("模板甲") && page.contains("value=\"" + lineId(tp, "笔") + "\" checked"));
		// With no lineId posted, creation fails and the page still names the template.
		page = app.post(HEAD, "method", "insPlan", "templateHeadId", tp);
		assertTrue(page, page.contains("创建计划失败:") && page.contains("模板甲"));
		page = app.post(HEAD, "method", "insPlan", "templateHeadId", tp, "lineId", lineId(tp, "手机"), "lineId", lineId(tp, "纸"));
		String plan = id("select header_id from qpo_planning_headers where templet_id = ?", tp);
		assertTrue(page, page.contains("成功创建计划") && page.contains("detailPlanHead&headId=" + plan));
		// The amount is 10 × 100 for 手机 plus 5 × 20 for 纸 = 1100; the unchosen 笔 line (1 × 2) adds
		// nothing. Year 2025 comes from the template, and flag N separates the plan from its
		// template (flag Y).
		assertEquals(Arrays.asList("模板甲", "2025", "N", "1100"),
				WebApp.rows("select doc_desc, planning_year, templet_flag, ammount from qpo_planning_headers where header_id = ?", plan).get(0));
		// Each plan line keeps the id of the template line it was copied from, in line_num order.
		assertEquals(Arrays.asList(Arrays.asList("手机", lineId(tp, "手机")), Arrays.asList("纸", lineId(tp, "纸"))),
				WebApp.rows("select item_desc, templet_line_id from qpo_planning_lines where header_id = ? order by line_num", plan));
	}

	@Test
	public void plansAreListedShownAndUpdated() throws Exception {
		WebApp app = WebApp.loggedIn();
		String plan = plan(app);
		String page = app.post(HEAD, "method", "listPlanHead", "headVo.docDesc", "模板");
		assertTrue(page, page.contains("JH" + plan) && page.contains("张管理"));
		// A year filter of 2030 leaves out the 2025 plan.
		assertTrue(app.post(HEAD, "method", "listPlanHead", "headVo.planYear", "2030").indexOf("JH" + plan) < 0);
		page = app.get(HEAD + "?method=detailPlanHead&headId=" + plan);
		assertTrue(page, page.contains("TX.ZD 通信终端") && page.contains(">纸</a>") && page.contains("value=\"1100\""));
		// headVo.amount is posted empty, yet the stored amount stays 1100, as the row check below
		// shows.
		page = app.post(HEAD, "method", "updatePlanHead", "headId", plan, "headVo.headId", plan, "headVo.docDesc", "一季度计划",
				"headVo.departDesc", "市场部", "headVo.planDesc", "说明", "headVo.status", "APPROVED", "headVo.amount", "");
		assertTrue(page, page.contains("修改头信息成功") && page.contains("value=\"市场部\""));
		assertEquals(Arrays.asList("一季度计划", "市场部", "APPROVED", "1100"),
				WebApp.rows("select doc_desc, department_desc, status, ammount from qpo_planning_headers where header_id = ?", plan).get(0));
		// An empty description is refused and the stored description stays as last saved.
		page = app.post(HEAD, "method", "updatePlanHead", "headId", plan, "headVo.headId", plan, "headVo.docDesc", "");
		assertTrue(page, page.contains("修改头信息失败:计划描述不能为空"));
		assertEquals("一季度计划", id("select doc_desc from qpo_planning_headers where header_id = ?", plan));
	}

	@Test
	public void copyPlanLineAddsOnlyTemplateLinesNotYetInThePlan() throws Exception {
		WebApp app = WebApp.loggedIn();
		insertTemplate(app, "模板甲", line("13001", "501", "T-1", "手机", "10", "100"), line("13002", "", "P-1", "纸", "5", "20"),
				line("", "", "", "笔", "1", "2"));
		String tp = templateId("模板甲");
		// The plan starts with only the 手机 line, so 纸 and 笔 are still copyable.
		app.post(HEAD, "method", "insPlan", "templateHeadId", tp, "lineId", lineId(tp, "手机"));
		String plan = id("select header_id from qpo_planning_headers where templet_id = ?", tp);
		String page = app.get(HEAD + "?method=initCopyPlanLine&headId=" + plan + "&templateHeadId=" + tp);
		String box = "name=\"lineId\" value=\"";
		// The copy page offers checkboxes only for template lines not already in the plan.
		assertTrue(page, page.contains(box + lineId(tp, "纸")) && page.contains(box + lineId(tp, "笔")) && !page.contains(box + lineId(tp, "手机")));
		page = app.post(HEAD, "method", "copyPlanLine", "headId", plan, "templateHeadId", tp, "lineId", lineId(tp, "纸"), "lineId", lineId(tp, "笔"));
		assertTrue(page, page.contains("成功复制行") && page.contains(">笔</a>"));
		// One line from creation plus the two copied lines gives 3.
		assertEquals("3", id("select count(*) from qpo_planning_lines where header_id = ?", plan));
		page = app.post(HEAD, "method", "copyPlanLine", "headId", plan, "templateHeadId", tp, "lineId", lineId(tp, "手机"));
		// Copying 手机 a second time is refused, the page keeps its from-template view, and the line
		// count stays 3.
		assertTrue(page, page.contains("复制行失败:模板行1已复制到本计划") && page.contains("从模板"));
		assertEquals("3", id("select count(*) from qpo_planning_lines where header_id = ?", plan));
	}

	@Test
	public void delPlanLineDeletesTheChosenLinesWithTheirDetails() throws Exception {
		WebApp app = WebApp.loggedIn();
		String plan = plan(app);
		// Gives 纸 details for month 1 (quantity 3) and month 2 (quantity 4), so the delete must
		// remove them too.
		details(app, plan, lineId(plan, "纸"), "1", "3", "2", "4");
		String page = app.post(HEAD, "method", "delPlanLine", "headId", plan, "delLineId", lineId(plan, "纸"));
		assertTrue(page, page.contains("删除行成功") && page.contains(">手机</a>") && !page.contains(">纸</a>"));
		assertEquals(Arrays.asList(Arrays.asList("手机")), WebApp.rows("select item_desc from qpo_planning_lines where header_id = ?", plan));
		assertEquals("0", id("select count(*) from qpo_planning_details where header_id = ?", plan));
		// Removing 纸 (5 × 20 = 100) lowers the header amount from 1100 to 1000.
		assertEquals("1000", id("select ammount from qpo_planning_headers where header_id = ?", plan));
	}

	@Test
	public void lineDetailsAreAddedChangedAndDeleted() throws Exception {
		WebApp app = WebApp.loggedIn();
		String plan = plan(app);
		String line = lineId(plan, "手机");
		String page = app.get(LINE + "?method=detailLine&headId=" + plan + "&lineId=" + line + "&planYear=2025");
		// detialCount holds the number of existing details posted first; a line without details
		// shows 0.
		assertTrue(page, page.contains("计划行 T-1 手机") && page.contains("name=\"detialCount\" value=\"0\""));
		// Adds month 1 (3) and month 2 (4); the trailing blank pair adds no row, as the three-row
		// check below shows.
		page = details(app, plan, line, "1", "3", "2", "4", "", "");
		// Month 2 of plan year 2025 is shown as the range 2025-02-01 to 2025-02-28.
		assertTrue(page, page.contains("操作明细成功") && page.contains("2025-02-01") && page.contains("2025-02-28"));
		String jan = id("select detail_id from qpo_planning_details where line_id = ? and month_num = 1", line);
		String feb = id("select detail_id from qpo_planning_details where line_id = ? and month_num = 2", line);
		// detialCount 2 marks the first two rows as existing details, which are updated by
		// detailId; the third row, with a blank detailId, inserts month 3.
		page = app.post(LINE, "method", "transLineAndDetail", "headId", plan, "lineId", line, "planYear", "2025", "detialCount", "2",
				"detailId", jan, "monthNum", "1", "reqQuantity", "3", "reqDesc", "",
				"detailId", feb, "monthNum", "2", "reqQuantity", "6", "reqDesc", "加量",
				"detailId", "", "monthNum", "3", "reqQuantity", "5", "reqDesc", "");
		assertTrue(page, page.contains("操作明细成功"));
		assertEquals(Arrays.asList(Arrays.asList("1", "3"), Arrays.asList("2", "6"), Arrays.asList("3", "5")),
				WebApp.rows("select month_num, req_qty from qpo_planning_details where line_id = ? order by month_num", line));
		// Month 13 is outside 1 to 12 and is refused.
		page = details(app, plan, line, "13", "1");
		assertTrue(page, page.contains("操作明细失败:月份必须是1到12的数字"));
		page = app.post(LINE, "method", "delPlanDetail", "headId", plan, "lineId", line, "planYear", "2025", "delDetailId", jan, "delDetailId", feb);
		// Only the month 3 detail is left, so its date still shows while January's does not.
		assertTrue(page, page.contains("删除记录成功") && !page.contains("2025-01-01") && page.contains("2025-03-01"));
		assertEquals("1", id("select count(*) from qpo_planning_details where line_id = ?", line));
	}
}
