/*
 * Drives the concurrent request list, detail page and the log/output servlet through a logged-in
 * WebApp session, and checks the returned HTML or XML text for request ids, labels, dates and
 * record counts. Each test opens its own session and relies on requests 5001 to 5005 already in
 * the database.
 */
package com.obmemex.worklist;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.obmemex.WebApp;

public class ConcurrentRequestTest {
	private static final String DO = "/concurrent/concurrentRequest.do";

	@Test
	public void userSeesAndFiltersHisRequestsAndOpensOne() throws Exception {
		WebApp app = WebApp.loggedIn();
		String page = app.get(DO + "?method=listConcRequestInfo");
		// The unfiltered list must show 5001 to 5003 but not 5004, offer status E in its dropdown
		// and report four records in total.
		assertTrue(page, page.contains(">5001</a>") && page.contains(">5002</a>") && page.contains(">5003</a>") && !page.contains(">5004</a>")
				&& page.contains("<option value=\"E\">错误</option>") && page.contains("共&nbsp;4&nbsp;条记录"));
		// Phase C with status E must leave only requests in error, so 5001 drops out.
		page = app.post(DO, "method", "listConcRequestInfo", "requestVo.phaseCode", "C", "requestVo.statusCode", "E");
		assertTrue(page, page.contains("数据错误") && !page.contains(">5001</a>"));
		page = app.post(DO, "method", "listConcRequestInfo", "requestVo.program", "订单", "requestVo.submittedDate", "2024-03-01");
		assertTrue(page, page.contains(">5001</a>") && !page.contains(">5003</a>"));
		page = app.get(DO + "?method=detailConcRequestInfo&requestVo.exactIdFlag=Y&requestVo.requestId=5001");
		assertTrue(page, page.contains("采购订单导入 (QPO_ORDER_IMPORT)") && page.contains("2024-03-01 09:01:00") && page.contains("正常完成"));
	}

	@Test
	public void lastDaysFilterShowsTheRecentRequestsOnly() throws Exception {
		// A 30-day window keeps only 5005, a single record, and drops the older 5003.
		String page = WebApp.loggedIn().post(DO, "method", "listConcRequestInfo", "requestVo.requestDays", "30");
		assertTrue(page, page.contains(">5005</a>") && !page.contains(">5003</a>") && page.contains("共&nbsp;1&nbsp;条记录"));
	}

	@Test
	public void pagerShowsItsIcons() throws Exception {
		WebApp app = WebApp.loggedIn();
		String page = app.get(DO + "?method=listConcRequestInfo");
		for (String icon : new String[] {"sign_first", "sign_pre", "sign_next", "sign_last", "button_go"}) {
			// Each pager icon must be referenced under /elis/images and also served at /images;
			// the get result starts with the status 200, a newline, then the GIF89a header.
			assertTrue(icon, page.contains("/elis/images/" + icon + ".gif") && app.get("/images/" + icon + ".gif").startsWith("200\nGIF89a"));
		}
	}

	@Test
	public void logAndOutputAddressesOrTheReasonThereIsNone() throws Exception {
		WebApp app = WebApp.loggedIn();
		String xml = app.get("/servlet/ConcurrentRequestServlet?urlType=log&requestId=5001");
		// An existing log gives retCode 0 and the log address in url.
		assertTrue(xml, xml.contains("<retCode>0</retCode>") && xml.contains("<url>http://127.0.0.1/OA_CGI/FNDWRR.exe?file=/u01/log/l5001.req</url>"));
		xml = app.get("/servlet/ConcurrentRequestServlet?urlType=output&requestId=5002");
		// A request without output gives retCode 1, the reason in oraMsg and an empty url.
		assertTrue(xml, xml.contains("<retCode>1</retCode><oraMsg>请求 5002 没有输出文件</oraMsg><url></url>"));
		xml = app.get("/servlet/ConcurrentRequestServlet?urlType=log&requestId=5999");
		assertTrue(xml, xml.contains("请求 5999 不存在"));
	}
}
