/*
 * Exercises the planning template pages: creating a template with its lines, updating it, and
 * listing and showing templates, checking both the pages and the qpo_planning tables. line builds
 * one posted row from six values, insertTemplate posts a header with such rows, and templateId and
 * lineId look up stored ids that later requests post back. A create is all or nothing: a bad
 * header field or a bad line leaves no header. The stored amount is the sum of quantity times
 * price over the enabled lines.
 */
package com.obmemex.plan;

import static com.obmemex.plan.Plans.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.obmemex.WebApp;

public class PlanTemplateTest {

	@Test
	public void insertTplateHeadSavesTheHeaderAndEveryFilledLine() throws Exception {
		WebApp app = WebApp.loggedIn();
		assertTrue(app.get(TP + "?method=initInsTplateHead").contains("name=\"itemDesc\""));
		// The third, all-blank line is skipped, so only two lines are stored, numbered 1 and 2 and
		// enabled.
		String page = insertTemplate(app, "终端模板", line("13001", "501", "T-1", "手机", "10", "100"),
				line("13002", "", "P-1", "纸", "5", "20.5"), line("", "", "", "", "", ""));
		assertTrue(page, page.contains("新增信息成功") && page.contains("value=\"手机\"") && page.contains("BG.YP 办公用品"));
		String tp = templateId("终端模板");
		assertEquals(Arrays.asList(Arrays.asList("1", "手机", "10", "Y"), Arrays.asList("2", "纸", "5", "Y")),
				WebApp.rows("select line_num, item_desc, qty, enable_flag from qpo_planning_lines where header_id = ? order by line_num", tp));
		// The amount is 10 × 100 + 5 × 20.5 = 1000 + 102.5 = 1102.5.
		assertEquals("1102.5", id("select ammount from qpo_planning_headers where header_id = ?", tp));
	}

	@Test
	public void insertTplateHeadFailureKeepsNothingAndShowsTheEnteredLines() throws Exception {
		WebApp app = WebApp.loggedIn();
		// An empty description fails the whole insert, and the entered line is shown again.
		String page = insertTemplate(app, "", line("", "", "", "手机", "1", "1"));
		assertTrue(page, page.contains("新增信息失败:模板描述不能为空") && page.contains("value=\"手机\""));
		// Only the second line has a non-numeric quantity, yet the first is not kept either: the
		// header count below is 0 after both attempts.
		page = insertTemplate(app, "坏模板", line("", "", "", "甲", "1", "1"), line("", "", "", "乙", "x", "1"));
		assertTrue(page, page.contains("第2行出错：数量和单价必须是数字") && page.contains("value=\"乙\""));
		assertEquals("0", id("select count(*) from qpo_planning_headers"));
	}

	@Test
	public void transTplateHeadUpdatesTheFirstRecordCountLinesAndAddsTheRest() throws Exception {
		WebApp app = WebApp.loggedIn();
		insertTemplate(app, "模板", line("13001", "501", "T-1", "手机", "10", "100"), line("13002", "", "P-1", "纸", "5", "20"));
		String tp = templateId("模板");
		// recordCount 2 marks the first two posted lines as existing ones, each sent with its
		// stored id and an enableFlag; the rows after them are inserted, and the all-blank last
		// row is skipped.
		String page = app.post(TP, join(new String[] {"method", "transTplateHead", "headId", tp, "recordCount", "2",
				"templateVo.docDesc", "新模板", "templateVo.planYear", "2026", "templateVo.planDesc", ""},
				withId(line("13001", "501", "T-1", "手机", "12", "100"), lineId(tp, "手机")), new String[] {"enableFlag", "Y"},
				withId(line("13002", "", "P-1", "纸", "5", "20"), lineId(tp, "纸")), new String[] {"enableFlag", "N"},
				line("13001", "502", "N-1", "电脑", "2", "3000"), line("", "", "", "", "", "")));
		assertTrue(page, page.contains("修改成功") && page.contains("value=\"电脑\""));
		assertEquals(Arrays.asList(Arrays.asList("手机", "12", "Y"), Arrays.asList("纸", "5", "N"), Arrays.asList("电脑", "2", "Y")),
				WebApp.rows("select item_desc, qty, enable_flag from qpo_planning_lines where header_id = ? order by line_num", tp));
		// The amount counts only enabled lines: 12 × 100 for 手机 plus 2 × 3000 for 电脑 gives 7200,
		// while the disabled 纸 line (5 × 20) is left out.
		assertEquals(Arrays.asList("新模板", "2026", "7200"),
				WebApp.rows("select doc_desc, planning_year, ammount from qpo_planning_headers where header_id = ?", tp).get(0));
	}

	@Test
	public void transTplateHeadUpdatesThePostedLinesWhenFewerThanTheRecordCount() throws Exception {
		WebApp app = WebApp.loggedIn();
		insertTemplate(app, "模板", line("13001", "501", "T-1", "手机", "10", "100"), line("13002", "", "P-1", "纸", "5", "20"));
		String tp = templateId("模板");
		// Only one existing line is posted although recordCount says 2; that line is updated and
		// the other keeps its quantity 5.
		String page = app.post(TP, join(new String[] {"method", "transTplateHead", "headId", tp, "recordCount", "2",
				"templateVo.docDesc", "模板", "templateVo.planYear", "2025", "templateVo.planDesc", ""},
				withId(line("13001", "501", "T-1", "手机", "12", "100"), lineId(tp, "手机")), new String[] {"enableFlag", "Y"}));
		assertTrue(page, page.contains("修改成功"));
		assertEquals(Arrays.asList(Arrays.asList("手机", "12"), Arrays.asList("纸", "5")),
				WebApp.rows("select item_desc, qty from qpo_planning_lines where header_id = ? order by line_num", tp));
	}

	/**
	 * Overwrites element 3 of the array from line with the stored line id and returns the same
	 * array, so the id is posted in that slot.
	 */
	private static String[] withId(String[] row, String lineId) {
		row[3] = lineId;
		return row;
	}

	@Test
	public void templatesAreListedAndShownWithTheirLines() throws Exception {
		WebApp app = WebApp.loggedIn();
		insertTemplate(app, "终端模板", line("13001", "501", "T-1", "手机", "10", "100"), line("13002", "", "P-1", "纸", "5", "20"));
		insertTemplate(app, "办公模板", line("13002", "", "P-2", "笔", "5", "2"));
		String tp = templateId("终端模板");
		// Filtering on the description fragment 终端 lists only the matching template, with its
		// detail link.
		String page = app.post(TP, "method", "listTplateHead", "templateVo.docDesc", "终端");
		assertTrue(page, page.contains("detailTplateHead&headId=" + tp) && !page.contains("办公模板"));
		// With callType createplan the list is titled for choosing a template and links each one
		// to initInsPlan, and with no filter both templates show.
		page = app.get(TP + "?method=listTplateHead&callType=createplan");
		assertTrue(page, page.contains("选择模板创建计划") && page.contains("initInsPlan&templateHeadId=" + tp) && page.contains("办公模板"));
		page = app.post(HEAD, "method", "listTemplate", "templateVo.docDesc", "办公");
		assertTrue(page, page.contains("办公模板") && !page.contains("终端模板"));
		// The detail page shows each line as item number and description together, plus the line
		// edit fields.
		page = app.get(HEAD + "?method=detailTemplate&headId=" + tp);
		assertTrue(page, page.contains("终端模板") && page.contains("T-1 手机") && page.contains("P-1 纸") && page.contains("planTpLineVo.itemDesc"));
		// detailLine shows the posted description and quantity as table cells.
		page = app.post("/plan/planTpLine.do", "method", "detailLine", "headId", tp, "lineId", lineId(tp, "纸"),
				"planTpLineVo.itemDesc", "纸", "planTpLineVo.quantity", "5");
		assertTrue(page, page.contains("<td>纸</td>") && page.contains("<td>5</td>"));
	}
}
