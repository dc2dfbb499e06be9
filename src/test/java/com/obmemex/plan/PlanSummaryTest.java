/*
 * Checks monthly summaries of plan details, which createPlanSum builds per month and item
 * description across plan lines. A summary may be limited to one month and to chosen lines, or,
 * with an empty month, take every month that still has unsummarised details. Summarised details
 * cannot be changed or deleted, and their line cannot be deleted, until delePlanSum removes the
 * summary; that resets each detail's summary_flag to N and clears its summary_id.
 */
package com.obmemex.plan;

import static com.obmemex.plan.Plans.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.obmemex.WebApp;

public class PlanSummaryTest {

	/** A plan with a second 手机 line copied from another template: two lines of one item. */
	private static String planWithTwoPhoneLines(WebApp app) throws Exception {
		String plan = plan(app);
		// The second template holds one 手机 line of 4 × 100, which is copied into the plan as a
		// second line of the same item.
		insertTemplate(app, "模板乙", line("13001", "501", "T-1", "手机", "4", "100"));
		String tp = templateId("模板乙");
		app.post(HEAD, "method", "copyPlanLine", "headId", plan, "templateHeadId", tp, "lineId", lineId(tp, "手机"));
		return plan;
	}

	/** Details: the first 手机 line's months 1 and 2 (3, 7), the second's month 1 (2), 纸's month 1 (10); returns the 手机 line ids. */
	private static java.util.List<java.util.List<String>> lineDetails(WebApp app, String plan) throws Exception {
		java.util.List<java.util.List<String>> phones = WebApp.rows(
				"select line_id from qpo_planning_lines where header_id = ? and item_desc = '手机' order by line_num", plan);
		details(app, plan, phones.get(0).get(0), "1", "3", "2", "7");
		details(app, plan, phones.get(1).get(0), "1", "2");
		details(app, plan, lineId(plan, "纸"), "1", "10");
		return phones;
	}

	@Test
	public void createPlanSumSumsTheMonthOfThePlanLinesPerItem() throws Exception {
		WebApp app = WebApp.loggedIn();
		String plan = planWithTwoPhoneLines(app);
		java.util.List<java.util.List<String>> phones = lineDetails(app, plan);
		String page = app.get(HEAD + "?method=initCreatePlanSum&headId=" + plan);
		// The init page offers the copied second 手机 line as a line to summarise.
		assertTrue(page, page.contains("name=\"sumLineId\" value=\"" + phones.get(1).get(0) + "\""));
		// Month 1, limited to the two 手机 lines: 3 + 2 = 5. The page reports two details and shows
		// 500, which equals 5 × the 100 price.
		page = app.post(HEAD, "method", "createPlanSum", "headId", plan, "sumMonthNum", "1",
				"sumLineId", phones.get(0).get(0), "sumLineId", phones.get(1).get(0));
		assertTrue(page, page.contains("汇总成功") && page.contains("由2条明细汇总") && page.contains("<td>500</td>"));
		assertEquals(Arrays.asList(Arrays.asList("1", "手机", "5")),
				WebApp.rows("select month_num, item_desc, req_qty from qpo_planning_summaries where header_id = ?", plan));
		// An empty month summarises every month with unsummarised details: 纸 month 1 (10) and 手机
		// month 2 (7). Month 1 手机 is not summed again, since its details were already summarised.
		page = app.post(HEAD, "method", "createPlanSum", "headId", plan, "sumMonthNum", "");
		assertTrue(page, page.contains("汇总成功"));
		assertEquals(Arrays.asList(Arrays.asList("1", "手机", "5"), Arrays.asList("1", "纸", "10"), Arrays.asList("2", "手机", "7")),
				WebApp.rows("select month_num, item_desc, req_qty from qpo_planning_summaries where header_id = ? order by month_num, item_desc", plan));
		page = app.post(HEAD, "method", "listPlanSum", "headId", plan, "sumMonthNum", "2");
		// Listing month 2 shows only its 7; the month 1 summary's two-detail text is absent.
		assertTrue(page, page.contains("<td>7</td>") && !page.contains("由2条明细汇总"));
		String sum = id("select summary_id from qpo_planning_summaries where month_num = 1 and item_desc = '手机'");
		page = app.get(HEAD + "?method=listPlanSumDetail&sumDetailId=" + sum);
		assertTrue(page, page.contains("汇总 " + sum) && page.contains("<td>" + sum + "</td>"));
	}

	@Test
	public void compositionOfEachSummaryShowsJustItsOwnDetails() throws Exception {
		WebApp app = WebApp.loggedIn();
		String plan = planWithTwoPhoneLines(app);
		lineDetails(app, plan);
		app.post(HEAD, "method", "createPlanSum", "headId", plan, "sumMonthNum", "1");
		String phone = id("select summary_id from qpo_planning_summaries where item_desc = '手机'");
		String paper = id("select summary_id from qpo_planning_summaries where item_desc = '纸'");
		// The 手机 summary is made of the first line's 3 and the second line's 2.
		assertEquals(Arrays.asList("3", "2"), quantities(app.get(HEAD + "?method=listPlanSumDetail&sumDetailId=" + phone), phone));
		assertEquals(Arrays.asList("10"), quantities(app.get(HEAD + "?method=listPlanSumDetail&sumDetailId=" + paper), paper));
	}

	/** The quantities of the composition page's rows; every row must be of the summary. */
	private static java.util.List<String> quantities(String page, String sum) {
		java.util.List<String> q = new java.util.ArrayList<>();
		// Captures the first cell (the quantity) and the fourth cell (the summary id) of each row
		// that ends after four cells.
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("<td>(\\d+)</td><td>[^<]*</td><td>[^<]*</td><td>(\\d*)</td></tr>").matcher(page);
		while (m.find()) {
			// Every row must name the summary asked for, so a row from another summary fails the
			// test.
			assertEquals(page, sum, m.group(2));
			q.add(m.group(1));
		}
		return q;
	}

	@Test
	public void summarisedDetailsAreLockedUntilTheirSummaryIsDeleted() throws Exception {
		WebApp app = WebApp.loggedIn();
		String plan = plan(app);
		String line = lineId(plan, "纸");
		String page = app.post(HEAD, "method", "createPlanSum", "headId", plan, "sumMonthNum", "1");
		// With no details yet, month 1 has nothing to summarise; the failure page still shows the
		// line choices.
		assertTrue(page, page.contains("汇总失败：1月没有未汇总的明细") && page.contains("name=\"sumLineId\""));
		details(app, plan, line, "1", "3");
		details(app, plan, lineId(plan, "手机"), "1", "2");
		// Summarises month 1: 纸 3 and 手机 2, one summary each.
		page = app.post(HEAD, "method", "createPlanSum", "headId", plan, "sumMonthNum", "1");
		String detail = id("select detail_id from qpo_planning_details where line_id = ?", line);
		// Updating a summarised detail is refused.
		page = app.post(LINE, "method", "transLineAndDetail", "headId", plan, "lineId", line, "planYear", "2025", "detialCount", "1",
				"detailId", detail, "monthNum", "1", "reqQuantity", "9", "reqDesc", "");
		assertTrue(page, page.contains("操作明细失败:1月的明细已汇总，不能修改"));
		page = app.post(LINE, "method", "delPlanDetail", "headId", plan, "lineId", line, "planYear", "2025", "delDetailId", detail);
		assertTrue(page, page.contains("删除记录失败:1月的明细已汇总，不能删除"));
		page = app.post(HEAD, "method", "delPlanLine", "headId", plan, "delLineId", line);
		assertTrue(page, page.contains("删除行失败:计划行2已有汇总的明细，不能删除"));
		String paper = id("select summary_id from qpo_planning_summaries where item_desc = '纸'");
		String phone = id("select summary_id from qpo_planning_summaries where item_desc = '手机'");
		// Posts the summary rows as the list page would; only the 纸 row has sumFlag Y, so only its
		// summary is deleted and the 手机 summary stays.
		page = app.post(HEAD, "method", "delePlanSum", "headId", plan, "sumMonthNum", "1",
				"lineId", line, "itemId", "", "itemDesc", "纸", "detailId", paper, "sumFlag", "Y",
				"lineId", lineId(plan, "手机"), "itemId", "501", "itemDesc", "手机", "detailId", phone, "sumFlag", "N");
		assertTrue(page, page.contains("删除记录成功") && page.contains("T-1") && !page.contains("P-1"));
		assertEquals(Arrays.asList(Arrays.asList(phone)), WebApp.rows("select summary_id from qpo_planning_summaries"));
		// The freed detail is unlocked: flag N and no summary id.
		assertEquals(Arrays.asList("N", null), WebApp.rows("select summary_flag, summary_id from qpo_planning_details where detail_id = ?", detail).get(0));
		// Once its summary is gone, the detail can be deleted.
		page = app.post(LINE, "method", "delPlanDetail", "headId", plan, "lineId", line, "planYear", "2025", "delDetailId", detail);
		assertTrue(page, page.contains("删除记录成功"));
	}
}
