package com.obmemex.contractapr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.obmemex.WebApp;

/** Shared steps of the contract approval tests. */
class Aprs {
	static final String HEAD = "/contractapr/aprHead.do";
	static final String LINE = "/contractapr/aprLine.do";
	static final String REQ = "/contractapr/aprReqLine.do";
	static final String ANNEX = "/contractapr/aprAnnex.do";

	/** One item row of the approval form: category id, item id, description, unit, quantity, price1, price2, price3. */
	static String[] row(String cate, String item, String desc, String unit, String qty, String p1, String p2, String p3) {
		// The field names repeat once per row; code, category description, price 4, remark and
		// request text are always blank.
		return new String[] { "itemCateId", cate, "itemCateDesc", "", "itemId", item, "itemCode", "", "itemDesc", desc, "unit", unit,
				"quantity", qty, "price1", p1, "price2", p2, "price3", p3, "price4", "", "remark", "", "reqDesc", "" };
	}

	/** Posts method (insertConApr or transConApr) with the header fields (vendors 8001 and 8002 unless given) and the rows. */
	static String save(WebApp app, String method, String headerId, String title, String[]... rows) throws Exception {
		// vendorName3 is empty, so a price 3 on a row is not stored.
		List<String> form = new ArrayList<>(Arrays.asList("method", method, "aprHeaderVo.headerId", headerId, "aprHeaderVo.docDesc", title,
				"aprHeaderVo.accountSum", "1000", "aprHeaderVo.vendorId1", "8001", "aprHeaderVo.vendorName1", "杭州通信设备公司",
				"aprHeaderVo.vendorId2", "8002", "aprHeaderVo.vendorName2", "宁波电子有限公司", "aprHeaderVo.vendorName3", ""));
		for (String[] r : rows)
			form.addAll(Arrays.asList(r));
		return app.post(HEAD, form.toArray(new String[0]));
	}

	/** A new approval with two item rows; returns its header id. */
	static String approval(WebApp app, String title) throws Exception {
		// The trailing blank row shows that empty rows are skipped.
		save(app, "insertConApr", "", title, row("8001", "8001", "基站天线", "个", "10", "1200", "1150", "999"),
				row("8001", "", "天线支架", "套", "10", "300", "320", ""), row("", "", "", "", "", "", "", ""));
		// max picks the newest approval when a title has been used more than once.
		return value("select max(header_id) from qpo_contract_apr_headers where doc_desc = ?", title);
	}

	/** A browser signed in as the user with the responsibility and organisation of the tests. */
	static WebApp signedIn(String user) throws Exception {
		WebApp app = new WebApp();
		// The three posts are the sign-in steps in order: credentials, then responsibility, then
		// inventory organisation.
		app.post("/login.jsp", "user_name", user, "password", "welcome");
		app.post("/login.jsp", "resp_id", "20420");
		app.post("/login.jsp", "inv_org_id", "205");
		return app;
	}

	/** Starts the approval's workflow with the approver; returns the page. */
	static String start(WebApp app, String id, String approver) throws Exception {
		return app.post(HEAD, "method", "startWfConApr", "aprHeaderVo.headerId", id, "owfVo.appType", "CONTRACT_APR",
				"owfVo.appSubType", "STANDARD", "owfVo.next_approver", approver);
	}

	/** Answers the role's open notification of the approval's workflow item with the result, to the next approver. */
	static void respond(WebApp app, String role, String id, String result, String next) throws Exception {
		// The notification is the role's open one whose context starts with ELISAPPR, the header
		// id and a dash.
		app.post("/servlet/OWFMain", "wf_action", "Respond", "wf_nid", value("select notification_id from wf_notifications"
				+ " where recipient_role = ? and status = 'OPEN' and context like ?", role, "ELISAPPR:" + id + "-%"), "wf_result", result,
				"wf_next_approver", next, "wf_note", result);
	}

	static String value(String sql, Object... args) throws Exception {
		List<List<String>> rows = WebApp.rows(sql, args);
		// Null when the query returns no row.
		return rows.isEmpty() ? null : rows.get(0).get(0);
	}
}
