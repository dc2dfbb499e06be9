/*
 * Drives the contract approval line, requisition link and annex pages through a signed-in WebApp
 * and checks both the rendered HTML and the rows left in the database. Each test gets its approval
 * header id from approval and passes it as the header id parameter of the next requests. The
 * requisition tests show that a batch of line ids is linked or released as a whole: one bad id in
 * a batch leaves every other id in it unchanged.
 */
package com.obmemex.contractapr;

import static com.obmemex.contractapr.Aprs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.obmemex.WebApp;

public class AprLinesTest {

	@Test
	public void lineListShowsEachRowsPricesAndItsLowestVendor() throws Exception {
		WebApp app = WebApp.loggedIn();
		String id = approval(app, "基站天线采购");
		String page = app.post(LINE, "method", "listAprLine", "aprLineVo.headerId", id);
		// The row cells 1200 and 1150, and the vendor cell V8002 beside 1150, show that the lower
		// price is reported with the vendor that quoted it.
		assertTrue(page, page.contains("<td>TX.JZ</td><td>基站设备</td>") && page.contains("<td>1200</td><td>1150</td>"));
		assertTrue(page, page.contains("<td>2</td><td>V8002 宁波电子有限公司</td><td>1150</td>")
				&& page.contains("<td>1</td><td>V8001 杭州通信设备公司</td><td>300</td>"));
		// With pageSize 1, page 2 holds only the second row, so 天线支架 appears and the first row
		// 基站天线 does not.
		page = app.get(LINE + "?method=listAprLine&aprLineVo.headerId=" + id + "&pageNum=2&pageSize=1");
		assertTrue(page, page.contains("天线支架") && !page.contains("基站天线"));
	}

	@Test
	public void matchedRequisitionLinesAreFilteredAndLinkedAllOrNothing() throws Exception {
		WebApp app = WebApp.loggedIn();
		String id = approval(app, "基站天线采购");
		// The init page draws only the search form; no reqLineId checkbox appears until a search
		// is posted.
		String page = app.get(REQ + "?method=initListMatchedReqLines&aprReqLineVo.aprHeaderId=" + id);
		assertTrue(page, page.contains("aprReqLineVo.requestNoFrom") && !page.contains("name=\"reqLineId\""));
		// An unfiltered search lists 8001 to 8003 but not 8004, which a later link attempt reports
		// as missing or unapproved.
		page = app.post(REQ, "method", "listMatchedReqLines", "aprReqLineVo.aprHeaderId", id);
		assertTrue(page, page.contains("value=\"8001\"") && page.contains("value=\"8002\"") && page.contains("value=\"8003\"")
				&& !page.contains("value=\"8004\"") && page.contains("11C 杭州分公司库"));
		// Vendor 8001 and the item number fragment JZ narrow the matches to 8001 alone.
		page = app.post(REQ, "method", "listMatchedReqLines", "aprReqLineVo.aprHeaderId", id, "aprReqLineVo.vendorId", "8001",
				"aprReqLineVo.itemNum", "JZ");
		assertTrue(page, page.contains("value=\"8001\"") && !page.contains("value=\"8002\"") && !page.contains("value=\"8003\""));
		// After 8001 and 8003 are linked, the refreshed match list still offers 8002 but no longer
		// 8001, so linked lines drop out of the matches.
		page = app.post(REQ, "method", "insertAprReqLines", "aprReqLineVo.aprHeaderId", id, "reqLineId", "8001", "reqLineId", "8003");
		assertTrue(page, page.contains("关联请购单成功") && page.contains("value=\"8002\"") && !page.contains("value=\"8001\""));
		// 8003 is already linked to the first header, so this batch for header 8001 fails and 8002
		// is not linked either, as the table check at the end confirms.
		page = app.post(REQ, "method", "insertAprReqLines", "aprReqLineVo.aprHeaderId", "8001", "reqLineId", "8002", "reqLineId", "8003");
		assertTrue(page, page.contains("请购单行8003已关联到审批单HTSP" + id));
		page = app.post(REQ, "method", "insertAprReqLines", "aprReqLineVo.aprHeaderId", id, "reqLineId", "8004");
		assertTrue(page, page.contains("请购单行8004不存在或未审批"));
		// Exactly two link rows remain, both for this header and with created_by 1001, so neither
		// failed batch added anything.
		assertEquals(Arrays.asList(Arrays.asList(id, "8001", "1001"), Arrays.asList(id, "8003", "1001")),
				WebApp.rows("select header_id, requisition_line_id, created_by from qpo_contract_apr_req_lines order by requisition_line_id"));
	}

	@Test
	public void sourceRequisitionLinesAreListedAndReleased() throws Exception {
		WebApp app = WebApp.loggedIn();
		String id = approval(app, "基站天线采购");
		// Two lines are linked first so there is something to list and release.
		app.post(REQ, "method", "insertAprReqLines", "aprReqLineVo.aprHeaderId", id, "reqLineId", "8001", "reqLineId", "8002");
		String page = app.get(REQ + "?method=listSourceReqLines&aprReqLineVo.aprHeaderId=" + id);
		assertTrue(page, page.contains("<td>REQ8001</td><td>1</td>") && page.contains("<td>REQ8001</td><td>2</td>")
				&& page.contains("共&nbsp;2&nbsp;条记录"));
		page = app.post(REQ, "method", "delAprReqLines", "aprReqLineVo.aprHeaderId", id, "delReqLineId", "8002");
		assertTrue(page, page.contains("删除关联成功") && page.contains("value=\"8001\"") && !page.contains("value=\"8002\""));
		// 8002 was already released, so the whole batch is refused and 8001 stays linked, both on
		// the page and in the table.
		page = app.post(REQ, "method", "delAprReqLines", "aprReqLineVo.aprHeaderId", id, "delReqLineId", "8001", "delReqLineId", "8002");
		assertTrue(page, page.contains("请购单行8002未关联审批单") && page.contains("value=\"8001\""));
		assertEquals(Arrays.asList(Arrays.asList("8001")), WebApp.rows("select requisition_line_id from qpo_contract_apr_req_lines"));
	}

	@Test
	public void annexPageTakesTheUploadOfEveryMethod() throws Exception {
		WebApp app = WebApp.loggedIn();
		String page = app.get(ANNEX + "?method=listAnnex");
		assertTrue(page, page.contains("enctype=\"multipart/form-data\"") && page.contains("name=\"annexFile\""));
		// Each of the three methods is posted as an upload of a GBK-encoded file with a filePath,
		// and each must answer status 200 with the annex page echoing that path.
		for (String method : new String[] { "insertAprAnnex", "updateAprAnnex", "deleteAprAnnex" }) {
			page = app.postFile(ANNEX, "annexFile", "报价单.txt", "报价".getBytes("GBK"), "method", method, "filePath", "/annex/a.txt");
			assertTrue(page, page.startsWith("200") && page.contains("审批附件") && page.contains("value=\"/annex/a.txt\""));
		}
	}
}
