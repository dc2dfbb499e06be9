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
		return new String[] { "itemCateId", cate, "itemCateDesc", "", "itemId", item, "itemCode", "", "itemDesc", desc, "unit", unit,
				"quantity", qty, "price1", p1, "price2", p2, "price3", p3, "price4", "", "remark", "", "reqDesc", "" };
	}

	/** Posts method (insertConApr or transConApr) with the header fields (vendors 8001 and 8002 unless given) and the rows. */
	static String save(WebApp app, String method, String headerId, String title, String[]... rows) throws Exception {
		List<String> form = new ArrayList<>(Arrays.asList("method", method, "aprHeaderVo.headerId", headerId, "aprHeaderVo.docDesc", title,
				"aprHeaderVo.accountSum", "1000", "aprHeaderVo.vendorId1", "8001", "aprHeaderVo.vendorName1", "杭州通信设备公司",
				"aprHeaderVo.vendorId2", "8002", "aprHeaderVo.vendorName2", "宁波电子有限公司", "aprHeaderVo.vendorName3", ""));
		for (String[] r : rows)
			form.addAll(Arrays.asList(r));
		return app.post(HEAD, form.toArray(new String[0]));
	}

	/** A new approval with two item rows; returns its header id. */
	static String approval(WebApp app, String title) throws Exception {
		save(app, "insertConApr", "", title, row("8001", "8001", "基站天线", "个", "10", "1200", "1150", "999"),
				row("8001", "", "天线支架", "套", "10", "300", "320", ""), row("", "", "", "", "", "", "", ""));
		return value("select max(header_id) from qpo_contract_apr_headers where doc_desc = ?", title);
	}

	static String value(String sql, Object... args) throws Exception {
		List<List<String>> rows = WebApp.rows(sql, args);
		return rows.isEmpty() ? null : rows.get(0).get(0);
	}
}
