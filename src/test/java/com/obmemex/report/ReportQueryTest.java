package com.obmemex.report;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.obmemex.WebApp;

public class ReportQueryTest {

	@Test
	public void onHandQuantitiesWithTheirLotsAndSerialNumbers() throws Exception {
		WebApp app = WebApp.loggedIn();
		assertTrue(app.get("/report/invItemQuery.do?type=onhand").contains("name=\"command\" value=\"invQuery\""));
		// Filtering on locator 14302 must drop the ITEM-A rows.
		String page = app.post("/report/invItemQuery.do", "type", "onhand", "command", "invQuery", "invOrgID", "205", "locatorId", "14302");
		assertTrue(page, page.contains("<td>14101</td><td>205</td><td>ITEM-B</td><td>14302</td><td>TX-0001</td><td>程控交换机 C08</td><td>台</td><td>2</td>")
				&& page.contains("<td>SJ-0001</td>") && !page.contains("ITEM-A"));
		// A trailing % in invItemName matches any name beginning with the text before it.
		page = app.post("/report/invItemQuery.do", "type", "onhand", "command", "invQuery", "invOrgID", "205", "fromItemCategoriseCode", "TX.01",
				"toItemCategoriseCode", "TX.01", "invItemName", "光端机%");
		assertTrue(page, page.contains("<td>TX-0002</td><td>光端机 OT155</td><td>台</td><td>12</td>") && !page.contains("TX-0001"));
		// The lot-controlled TX-0002 shows one row per lot: 5 + 7 = 12, the on-hand quantity
		// above.
		page = app.get("/report/invItemQuery.do?type=onhand&command=showItem&_pOrgId=205&_pSubInvName=ITEM-A&_pLoactorId=14301&_pInvItemId=14102&_pInvItemCode=TX-0002");
		assertTrue(page, page.contains("<td>205</td><td>14102</td><td>L14001</td><td>5</td>") && page.contains("<td>L14002</td><td>7</td>"));
		// Only serial SN14001 is in this locator, so SN14002 must not be listed.
		page = app.get("/report/invItemQuery.do?type=onhand&command=showItem&_pOrgId=205&_pSubInvName=ITEM-B&_pLoactorId=14302&_pInvItemId=14103&_pInvItemCode=SJ-0001");
		assertTrue(page, page.contains("<td>2000.00</td><td>SN14001</td>") && page.contains("<td>诺基亚</td><td>已入库</td>") && !page.contains("SN14002"));
		assertTrue(page, page.contains("<td>SN14001</td><td></td><td>2024-03-03 00:00:00</td>"));
		assertFalse(page, page.contains("物料没有采用批次号控制")); // serial-controlled, so no word about lots
	}

	@Test
	public void receiptsIssuesAndStockOfAPeriodWithTheirTransactions() throws Exception {
		WebApp app = WebApp.loggedIn();
		assertTrue(app.get("/report/invItemQuery.do?type=rss&command=mainPage").contains("name=\"fromDate\""));
		String page = app.post("/report/invItemQuery.do", "type", "rss", "command", "invQuery", "invOrgID", "205", "fromDate", "2024-03-05", "toDate", "2024-03-31");
		// TX-0001 in ITEM-A: 5 now; since the 5th 4 issued, 2 moved out and 1 returned, so 12 at the start
		assertTrue(page, page.contains("<td>14101</td><td>205</td><td>ITEM-A</td><td>14301</td><td>TX-0001</td><td>程控交换机 C08</td><td>材料库</td>"
				+ "<td>材料库一排</td><td>12</td><td>5</td><td>0</td><td>-7</td><td>5</td><td>12000.00</td><td>5000.00</td>"));
		// Per transaction type, quantity then amount at 1000 a unit: issues −4, returns −1,
		// transfers −2. Together they give the −7 above, and 12 − 7 = 5.
		assertTrue(page, page.contains("<td>-4</td><td>-4000.00</td><td>-1</td><td>-1000.00</td><td>-2</td><td>-2000.00</td>") && !page.contains("TX-0002"));
		// _pItemType=OUTD limits the list to one kind of transaction, and 14605 must not appear.
		page = app.get("/report/invItemQuery.do?type=rss&command=showItem&_pOrgId=205&_pSubInvName=ITEM-A&_pInvItemId=14101&_pInvItemCode=TX-0001"
				+ "&fromDate=2024-03-01&toDate=2024-03-31&_pItemType=OUTD");
		assertTrue(page, page.contains("<td>14608</td><td>205</td><td>ITEM-A</td><td>14101</td>") && page.contains("<td>-2</td><td>张管理</td><td>-2000.00</td><td>子库存转移</td>")
				&& !page.contains("14605"));
		assertTrue(page, page.contains("<td>14101</td><td>2024-03-15 00:00:00</td><td>-2</td>"));
	}

	@Test
	public void receiptOfAnItemWithoutACostIsInTheReportOfItsOrganisation() throws Exception {
		WebApp app = WebApp.loggedIn();
		// Signs in again to move the session to responsibility 20420 and then inventory org 206,
		// one post each, in that order.
		app.post("/login.jsp", "user_name", "SYSADMIN", "password", "welcome");
		app.post("/login.jsp", "resp_id", "20420");
		app.post("/login.jsp", "inv_org_id", "206");
		// TX-0001 has no cost in 206; received there, it is still reported
		String page = app.post("/inv/invTransaction.do", "transType", "In", "opType", "card", "docNum", "ZX-9", "transDate", "2024-03-08",
				"subInventory", "H001", "accountAlias", "11091", "itemID", "14101", "num", "3", "invLocator", "11003", "pic", "", "price", "1000");
		assertTrue(page, page.contains("处理结果：成功"));
		// Empty dates leave the period unbounded. The item starts at 0 and ends at 3 after the
		// receipt of 3.
		page = app.post("/report/invItemQuery.do", "type", "rss", "command", "invQuery", "invOrgID", "206", "fromDate", "", "toDate", "");
		assertTrue(page, page.contains("<td>14101</td><td>206</td><td>H001</td><td>11003</td><td>TX-0001</td><td>程控交换机 C08</td><td>杭州分公司仓库</td>"
				+ "<td>杭州仓库货位</td><td>0</td><td>3</td><td>3</td><td>0</td><td>3</td>"));
	}

	@Test
	public void phoneSerialNumberDocumentsOutInAndBackToTheVendor() throws Exception {
		WebApp app = WebApp.loggedIn();
		String page = app.get("/report/mobileQuery.do?type=OUT");
		assertTrue(page, page.contains("<tr><td>MO-14002</td><td>OUT</td><td>205</td><td>ITEM-B</td><td>B-01</td><td>李审批</td>") && page.contains("<td>MO-14001</td>")
				&& page.contains("<td>2024-03-11</td><td>2</td>"));
		// Handler 101 and locator B-01 together narrow the list to MO-14001.
		page = app.post("/report/mobileQuery.do", "type", "OUT", "command", "showlist", "dealUserId", "101", "locatorCode", "B-01");
		assertTrue(page, page.contains("MO-14001") && !page.contains("MO-14002"));
		assertTrue(app.get("/report/mobileQuery.do?type=IN").contains("<tr><td>MI-14001</td><td>IN</td>"));
		page = app.get("/report/mobileQuery.do?type=RET");
		assertTrue(page, page.contains("<tr><td>MR-14002</td><td>RET</td>") && page.contains("<td>诺基亚（中国）有限公司</td>") && !page.contains("MO-"));
		// Org 206 has no outbound phone documents.
		assertFalse(app.post("/report/mobileQuery.do", "type", "OUT", "invOrgId", "206").contains("<tr><td>MO-"));
		page = app.post("/report/mobileQuery.do", "type", "OUT", "command", "showlist", "fromDate", "2024-03-12", "toDate", "2024-03-31");
		assertTrue(page, page.contains("<tr><td>MO-14002</td>") && !page.contains("MO-14001"));
		assertFalse(app.post("/report/mobileQuery.do", "type", "OUT", "invItemId", "14101").contains("<tr><td>MO-"));
	}

	@Test
	public void ordersAndReceiptsWithTheLinesOfTheirOrder() throws Exception {
		WebApp app = WebApp.loggedIn();
		String page = app.get("/report/stockQuery.do?type=ORDER");
		assertTrue(page, page.contains("<tr><td>14401</td><td>PO14001</td><td>华为技术有限公司</td><td>张管理</td><td>OPEN</td><td>2024-02-20</td><td>19500</td>")
				&& page.contains("<td>PO14002</td>"));
		// Empty vendorId and fromDate apply no filter, so only the status decides.
		page = app.post("/report/stockQuery.do", "type", "ORDER", "command", "header", "orderStatus", "CLOSED", "vendorId", "", "fromDate", "");
		assertTrue(page, page.contains("<td>PO14002</td>") && !page.contains("PO14001"));
		page = app.post("/report/stockQuery.do", "type", "RECEIVE", "command", "header", "dealUserId", "101", "receiveId", "14001");
		assertTrue(page, page.contains("<tr><td>14451</td><td>14001</td><td>14401</td><td>PO14001</td>") && page.contains("<td>张管理</td><td>2024-03-01</td><td>24</td>")
				&& !page.contains("PO14002"));
		// Empty _lineId and _locationId list every line of order 14401.
		page = app.get("/report/stockQuery.do?type=RECEIVE&command=line&_headerId=14401&_lineId=&_locationId=");
		assertTrue(page, page.contains("<td>TX-0002</td><td>光端机 OT155</td><td>台</td><td>500</td><td>15</td><td>12</td>") && page.contains("<td>TX-0001</td>"));
		// Without an order id, the page shows an error instead of lines.
		assertTrue(app.get("/report/stockQuery.do?type=ORDER&command=line&_headerId=&_lineId=&_locationId=").contains("错误：没有指定订单"));
	}

	@Test
	public void issueReturnAndTransferDocumentsWithTheirLines() throws Exception {
		WebApp app = WebApp.loggedIn();
		String page = app.get("/report/storageQuery.do?type=OS");
		assertTrue(page, page.contains("<tr><td>OS-14001</td><td>205</td><td>10C</td><td>ITEM-A</td><td></td><td>张管理</td><td></td><td>2024-03-10</td><td>2</td><td>24</td>")
				&& page.contains("<td>OS-14002</td>") && !page.contains("RS-14001"));
		// Filtering on handler 102 keeps OS-14002 and drops OS-14001.
		assertTrue(app.post("/report/storageQuery.do", "type", "OS", "dealUserId", "102").contains("<td>OS-14002</td>"));
		assertFalse(app.post("/report/storageQuery.do", "type", "OS", "dealUserId", "102").contains("<td>OS-14001</td>"));
		assertTrue(app.get("/report/storageQuery.do?type=RS").contains("<tr><td>RS-14001</td><td>205</td><td>10C</td><td>ITEM-A</td><td></td><td>李审批</td>"));
		page = app.post("/report/storageQuery.do", "type", "AIC", "command", "header", "approveUserId", "102", "toSubInvCode", "ITEM-B");
		assertTrue(page, page.contains("<tr><td>AIC-14001</td><td>205</td><td>10C</td><td>ITEM-A</td><td>ITEM-B</td><td>张管理</td><td>李审批</td>"));
		assertFalse(app.post("/report/storageQuery.do", "type", "AIC", "approveUserId", "101").contains("<td>AIC-14001</td>"));
		// Lines are looked up by document number and inventory org.
		page = app.get("/report/storageQuery.do?type=AIC&command=line&_p_headerId=AIC-14001&_p_invOrgId=205");
		assertTrue(page, page.contains("<tr><td>14608</td><td>TX-0001</td><td>程控交换机 C08</td><td>台</td><td>ITEM-A</td><td>A-01</td><td>ITEM-B</td><td>B-01</td><td>2</td>"));
	}

	@Test
	public void reportAddressesPointAtThisMachineWithTheValuesGiven() throws Exception {
		WebApp app = WebApp.loggedIn();
		// p_org_id is the session's operating unit, 204.
		assertTrue(app.get("/report/reportUrl.do?type=ORS").contains("href=\"http://127.0.0.1:8080/reports/rwservlet?report=QINVORS&p_org_id=204\""));
		String page = app.post("/report/reportUrl.do", "type", "AIC", "invOrgId", "205", "subInvCode", "ITEM-A", "fromCategorCode", "TX.01",
				"toCategorCode", "TX.09", "invItemId", "", "fromDate", "2024-03-01", "toDate", "2024-03-31");
		// The URL ends after p_date_end. The empty invItemId is left out, and only the
		// from-category becomes p_category.
		assertTrue(page, page.contains("report=QINVAIC&p_org_id=204&p_inv_org=205&p_subinv_code=ITEM-A&p_category=TX.01&p_date_begin=2024-03-01&p_date_end=2024-03-31\""));
		// type is case-sensitive: "ors" produces no url element.
		assertFalse(app.get("/report/reportUrl.do?type=ors").contains("id=\"url\""));
	}
}
