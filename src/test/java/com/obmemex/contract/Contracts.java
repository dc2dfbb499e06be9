package com.obmemex.contract;

import static org.junit.Assert.assertTrue;

import com.obmemex.WebApp;

/** Steps the contract tests share, each through the contract pages. */
class Contracts {
	/**
	 * Paths of the contract header and line pages.
	 */
	static final String HEAD = "/contract/contractHeader.do";
	static final String LINE = "/contract/contractLine.do";

	/** Adds a contract of vendor 6001 through the new-contract page and returns its id. */
	static String add(WebApp app, String num, String category) throws Exception {
		// Always vendor 6001, site 6011, buyer 101 and a non-electronic contract; goOnInsert false
		// returns to the contract instead of a new blank form.
		String page = app.post(HEAD, "method", "insContractHeader", "contractHeaderVo.contractNum", num,
				"contractHeaderVo.contractCategory", category, "contractHeaderVo.description", num + "的描述",
				"contractHeaderVo.vendorId", "6001", "contractHeaderVo.vendorSitId", "6011", "contractHeaderVo.buyerID", "101",
				"contractHeaderVo.signDate", "2024-03-01", "contractHeaderVo.elicFlag", "N", "goOnInsert", "false");
		assertTrue(page, page.contains("增加记录成功"));
		// The id is found by number, so a number must be used only once in each test.
		return WebApp.rows("select contract_header_id from qpo_contract_headers_all where contract_num = ?", num).get(0).get(0);
	}

	/** Adds a line through the new-line page and returns the page shown after it. */
	static String addLine(WebApp app, String header, String item, String desc, String quantity, String price) throws Exception {
		return app.post(LINE, "method", "insContractLine", "conHeaderId", header, "contractLineVo.contractHeaderID", header,
				"contractLineVo.itemID", item, "contractLineVo.itemDesc", desc, "contractLineVo.strQuantity", quantity,
				"contractLineVo.unit", "台", "contractLineVo.strPrice", price, "contractLineVo.currencyCode", "CNY", "goOnInsert", "false");
	}

	/** Adds a contract with one line of an item and returns the ids of the contract and of its line. */
	static String[] addWithLine(WebApp app, String num, String category, String item, String quantity, String price) throws Exception {
		String header = add(app, num, category);
		addLine(app, header, item, "", quantity, price);
		return new String[] {header, WebApp.rows("select contract_line_id from qpo_contract_lines_all where contract_header_id = ?", header).get(0).get(0)};
	}

	/** Runs one of the buttons of the contract detail page. */
	static String act(WebApp app, String header, String method, String... more) throws Exception {
		// The category is read back from the table because the detail page sends it with every
		// button; elicFlag is always N, so electronic contracts need their own arguments.
		String[] args = {"method", method, "contractHeaderVo.contractHeadID", header, "contractHeaderVo.contractCategory",
				WebApp.rows("select contract_category from qpo_contract_headers_all where contract_header_id = ?", header).get(0).get(0),
				"contractHeaderVo.elicFlag", "N"};
		String[] all = new String[args.length + more.length];
		System.arraycopy(args, 0, all, 0, args.length);
		System.arraycopy(more, 0, all, args.length, more.length);
		return app.post(HEAD, all);
	}

	/**
	 * Returns the stored status code, such as N for unsubmitted or F for closed.
	 */
	static String status(String header) throws Exception {
		return WebApp.rows("select archiver_status from qpo_contract_headers_all where contract_header_id = ?", header).get(0).get(0);
	}
}
