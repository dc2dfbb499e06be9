package com.obmemex.plan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.obmemex.WebApp;

/** Test helper: builds templates, plans and plan details through the module's own pages. */
class Plans {
	static final String TP = "/plan/planTpHead.do", HEAD = "/plan/planHead.do", LINE = "/plan/planLine.do";

	/** One row of the template entry page. */
	static String[] line(String cate, String item, String code, String desc, String qty, String price) {
		// The key order matters: withId writes the line id at index 3.
		return new String[] {"lineNum", "", "lineId", "", "itemCateId", cate, "itemCateCode", "", "itemCateDesc", "", "itemId", item,
				"itemCode", code, "itemDesc", desc, "itemStand", "", "unit", "台", "quantity", qty, "price", price, "remark", ""};
	}

	/**
	 * Concatenates the name/value arrays in order, keeping duplicate keys for the repeated row
	 * fields.
	 */
	static String[] join(String[]... parts) {
		List<String> all = new ArrayList<>();
		for (String[] p : parts) {
			all.addAll(Arrays.asList(p));
		}
		return all.toArray(new String[0]);
	}

	static String insertTemplate(WebApp app, String desc, String[]... lines) throws Exception {
		return app.post(TP, join(new String[] {"method", "insertTplateHead", "templateVo.docDesc", desc, "templateVo.planYear", "2025",
				"templateVo.planDesc", "年度"}, join(lines)));
	}

	/**
	 * null when the query finds no row; otherwise the first column of the first row.
	 */
	static String id(String sql, Object... args) throws Exception {
		List<List<String>> rows = WebApp.rows(sql, args);
		return rows.isEmpty() ? null : rows.get(0).get(0);
	}

	static String templateId(String desc) throws Exception {
		// templet_flag 'Y' separates a template from the plans made from it, which copy its
		// description.
		return id("select header_id from qpo_planning_headers where doc_desc = ? and templet_flag = 'Y'", desc);
	}

	static String lineId(String head, String desc) throws Exception {
		return id("select line_id from qpo_planning_lines where header_id = ? and item_desc = ?", head, desc);
	}

	/** A template of 手机 (13001/501, 10 x 100) and 纸 (13002, 5 x 20), and a plan made from both lines; returns the plan id. */
	static String plan(WebApp app) throws Exception {
		// The plan's amount is 1100 = 10 x 100 + 5 x 20.
		insertTemplate(app, "模板甲", line("13001", "501", "T-1", "手机", "10", "100"), line("13002", "", "P-1", "纸", "5", "20"));
		String tp = templateId("模板甲");
		app.post(HEAD, "method", "insPlan", "templateHeadId", tp, "lineId", lineId(tp, "手机"), "lineId", lineId(tp, "纸"));
		return id("select header_id from qpo_planning_headers where templet_id = ?", tp);
	}

	/** Adds new details (month, quantity pairs) to a plan line that has none yet. */
	static String details(WebApp app, String head, String line, String... monthQty) throws Exception {
		// detialCount 0 makes every pair a new detail. An odd number of arguments throws
		// ArrayIndexOutOfBoundsException.
		List<String> form = new ArrayList<>(Arrays.asList("method", "transLineAndDetail", "headId", head, "lineId", line,
				"planYear", "2025", "detialCount", "0"));
		for (int i = 0; i < monthQty.length; i += 2) {
			form.addAll(Arrays.asList("detailId", "", "monthNum", monthQty[i], "reqQuantity", monthQty[i + 1], "reqDesc", ""));
		}
		return app.post(LINE, form.toArray(new String[0]));
	}
}
