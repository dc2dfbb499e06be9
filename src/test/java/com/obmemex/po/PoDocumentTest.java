/*
 * Runs every test twice, once against each order path returned by paths, posting form fields to
 * create, change, approve, cancel and delete purchase orders and checking the resulting pages and
 * the po_headers_all, po_lines_all and po_distributions_all rows. The helpers build on each other:
 * dist lays out one distribution row, form appends such rows after the line fields, addLine posts
 * a line with them, and newOrder builds the order of one line of quantity 5 split 3 and 2 that
 * most tests start from. Where the two paths answer differently, a test picks the expected text by
 * whether the path contains standard.
 */
package com.obmemex.po;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

import com.obmemex.WebApp;

/** The order pages of both PoDocumentAction classes (com.obmemex.po and com.obmemex.po.standard), each under its own path. */
@RunWith(Parameterized.class)
public class PoDocumentTest {
	/**
	 * The name pattern puts the path into each test's name, so a failure shows which action it
	 * hit.
	 */
	@Parameters(name = "{0}")
	public static List<Object[]> paths() {
		return Arrays.asList(new Object[][] {{"/po/poDocument.do"}, {"/po/standard/poDocument.do"}});
	}

	private final String path;
	/**
	 * A fresh signed-in session is made before each test, so tests share no session.
	 */
	private WebApp app;

	public PoDocumentTest(String path) {
		this.path = path;
	}

	@Before
	public void signIn() throws Exception {
		app = WebApp.loggedIn();
	}

	private String post(String... nv) throws Exception {
		return app.post(path, nv);
	}

	/** Name / value pairs of one distribution row of the line forms. */
	private static List<String> dist(String org, String qty, String distId, String checkDist) {
		// An empty distId with checkDist no stands for a new distribution; for an existing one the
		// tests pass its po_distribution_id and, in the checkDist slot, its line_location_id.
		return Arrays.asList("InventoryOrg", org, "subInventory", "", "distQuantity", qty, "dateTo", "2024-06-01", "dateFrom", "",
				"projectID", "", "taskNum", "", "expenditureType", "", "receiver_name", "李", "card_lot", "", "cost_center", "2210",
				"expense_acct", "", "service_band", "", "po_distribution_id", distId, "checkDist", checkDist);
	}

	/**
	 * Flattens the fields and then every row, in order, into one array; each row element is cast
	 * to String, so a row holding anything else throws ClassCastException.
	 */
	private static String[] form(List<String> fields, List<?>... rows) {
		List<String> all = new ArrayList<>(fields);
		for (List<?> r : rows) for (Object o : r) all.add((String) o);
		return all.toArray(new String[0]);
	}

	private String addLine(String headerId, String qty, String button, List<?>... dists) throws Exception {
		// The pressed button is posted with its own name as value and the other of saveLine and
		// saveAll with an empty value, so the action can tell which one was used.
		String other = button.equals("saveLine") ? "saveAll" : "saveLine";
		return post(form(Arrays.asList("targetAction", "AddLine", "newHeaderID", headerId, "lineTypeID", "1", "invItemID", "9101",
				"itemDesc", "", "itemUnit", "台", "lineQuantity", qty, "itemPrice", "1000", "vendor_product_num", "VP",
				button, button, other, ""), dists));
	}

	/** A new order with one line of quantity 5 spread over two distributions (3 + 2); returns the header id. */
	private String newOrder() throws Exception {
		// The order is found again by its comment; max is taken because some tests create several
		// orders with this same comment.
		post("targetAction", "AddPo", "vendorID", "9001", "VendorSite", "9011", "agentID", "101", "poComments", "测试订单");
		String id = WebApp.rows("select max(po_header_id) from po_headers_all where comments = '测试订单'").get(0).get(0);
		addLine(id, "5", "saveLine", dist("205", "3", "", "no"), dist("206", "2", "", "no"));
		return id;
	}

	/**
	 * The lowest line id of the order, which for an order from newOrder is its first line.
	 */
	private String lineId(String headerId) throws Exception {
		return WebApp.rows("select min(po_line_id) from po_lines_all where po_header_id = ?", headerId).get(0).get(0);
	}

	@Test
	public void addOrderWithLinesAndFindIt() throws Exception {
		// No ship-to location is posted, yet the header gets 9021, and it starts with no approved
		// flag.
		String page = post("targetAction", "AddPo", "vendorID", "9001", "VendorSite", "9011", "agentID", "101", "attribute10", "工程",
				"receive_name", "王", "poComments", "新订单");
		List<List<String>> h = WebApp.rows("select po_header_id, segment1, ship_to_location_id, approved_flag from po_headers_all where comments = '新订单'");
		assertTrue(page, page.contains("订单 " + h.get(0).get(1) + " 已创建") && "9021".equals(h.get(0).get(2)) && h.get(0).get(3) == null);
		String id = h.get(0).get(0);
		page = addLine(id, "5", "saveLine", dist("205", "3", "", "no"), dist("206", "2", "", "no"), dist("", "", "", "no"));
		assertTrue(page, page.contains("行已保存"));
		page = addLine(id, "4", "saveAll", dist("205", "4", "", "no"));
		assertTrue(page, page.contains("订单行 2"));
		// Expected per line: quantity 5 with 2 distributions, then quantity 4 with 1.
		assertEquals("[[5, 2], [4, 1]]", WebApp.rows("select l.quantity, count(d.po_distribution_id) from po_lines_all l join po_distributions_all d"
				+ " on d.po_line_id = l.po_line_id where l.po_header_id = ? group by l.line_num, l.quantity order by l.line_num", id).toString());
		page = app.get(path + "?targetAction=lineList&oldHeaderID=" + id);
		// itemDesc was posted empty, yet the list shows 光纤收发器 for item 9101.
		assertTrue(page, page.contains("光纤收发器") && page.contains("oldLineID=" + lineId(id)) && page.contains("value=\"新订单\""));
		page = post("targetAction", "searchList", "segment1", h.get(0).get(1), "approvedFlag", "NA");
		// 9601 is an order already in the data; searching by the new number with approvedFlag NA
		// must not return it.
		assertTrue(page, page.contains("oldHeaderID=" + id) && !page.contains("oldHeaderID=9601"));
	}

	@Test
	public void requiredValuesAreRefused() throws Exception {
		// An empty agent refuses the header and re-shows the entered comment, and no header with
		// that comment is stored.
		String page = post("targetAction", "AddPo", "vendorID", "9001", "agentID", "", "poComments", "无采购员");
		assertTrue(page, page.contains("创建失败：采购员不能为空") && page.contains("value=\"无采购员\""));
		assertEquals("0", WebApp.rows("select count(*) from po_headers_all where comments = '无采购员'").get(0).get(0));
		String id = newOrder();
		// Quantity 0 is refused, so the order keeps only the one line newOrder made.
		page = addLine(id, "0", "saveLine", dist("205", "1", "", "no"));
		assertTrue(page, page.contains("数量必须大于0"));
		assertEquals("1", WebApp.rows("select count(*) from po_lines_all where po_header_id = ?", id).get(0).get(0));
	}

	@Test
	public void updateHeaderAndDeleteLine() throws Exception {
		String id = newOrder();
		String page = post("targetAction", "updateHeader", "oldHeaderID", id, "vendorID", "9002", "VendorSite", "9012", "agentID", "102",
				"attribute10", "维护", "receive_name", "赵", "poComments", "改过的");
		assertTrue(page, page.contains("订单头已保存") && page.contains("value=\"改过的\""));
		// receive_name is stored in attribute13.
		assertEquals("[[9002, 102, 维护, 赵]]", WebApp.rows("select vendor_id, agent_id, attribute10, attribute13 from po_headers_all where po_header_id = ?", id).toString());
		page = post("targetAction", "updateHeader", "oldHeaderID", id, "vendorID", "", "agentID", "102");
		assertTrue(page, page.contains("供应商不能为空"));
		// Deleting the line ticked in cb also removes its distributions; both counts below drop to
		// 0.
		page = post("targetAction", "updateHeader", "oldHeaderID", id, "delLine", "delLine", "cb", lineId(id));
		assertTrue(page, page.contains("订单行已删除"));
		assertEquals("[[0, 0]]", WebApp.rows("select (select count(*) from po_lines_all where po_header_id = ?),"
				+ " (select count(*) from po_distributions_all where po_header_id = ?) from dual", id, id).toString());
	}

	@Test
	public void updateLineWithItsDistributions() throws Exception {
		String id = newOrder(), line = lineId(id);
		List<List<String>> d = WebApp.rows("select po_distribution_id, line_location_id from po_distributions_all where po_line_id = ? order by 1", line);
		// Each existing distribution is posted with its id and its line_location_id in the
		// checkDist slot, and the third row is new; 4 + 2 + 2 equals the new line quantity 8.
		List<String> fields = Arrays.asList("targetAction", "updateLine", "oldHeaderID", id, "oldLineID", line, "invItemID", "9101", "itemDesc", "光纤收发器",
				"itemUnit", "TAI", "lineQuantity", "8", "itemPrice", "990", "updateAll", "updateAll", "updateLine", "");
		String page = post(form(fields, dist("205", "4", d.get(0).get(0), d.get(0).get(1)), dist("206", "2", d.get(1).get(0), d.get(1).get(1)),
				dist("205", "2", "", "no")));
		assertTrue(page, page.contains("value=\"990\"") && page.contains("value=\"8\""));
		assertEquals("[[4], [2], [2]]", WebApp.rows("select quantity_ordered from po_distributions_all where po_line_id = ? order by po_distribution_id", line).toString());
		// Distributions not posted keep their stored quantities and still count: 4 for the posted
		// row, 2 and 2 stored, plus 9 new gives 17, above 8, so nothing is saved and the count
		// stays 3.
		page = post(form(fields, dist("205", "4", d.get(0).get(0), d.get(0).get(1)), dist("205", "9", "", "no")));
		assertTrue(page, page.contains("分配数量合计17超过行数量8"));
		assertEquals("3", WebApp.rows("select count(*) from po_distributions_all where po_line_id = ?", line).get(0).get(0));
		// check holds the distribution id and line location id joined by a comma; removing the
		// second distribution leaves 4 and 2.
		page = post("targetAction", "updateLine", "oldHeaderID", id, "oldLineID", line, "deleteDist", "deleteDist", "check", d.get(1).get(0) + "," + d.get(1).get(1));
		assertTrue(page, page.contains("分配行已删除"));
		assertEquals("[[4], [2]]", WebApp.rows("select quantity_ordered from po_distributions_all where po_line_id = ? order by po_distribution_id", line).toString());
	}

	@Test
	public void updateLineWithoutDistributionRows() throws Exception {
		String id = newOrder(), line = lineId(id);
		// A line update without any distribution rows still saves the new price.
		String page = post("targetAction", "updateLine", "oldHeaderID", id, "oldLineID", line, "invItemID", "9101", "itemDesc", "光纤收发器",
				"itemUnit", "TAI", "lineQuantity", "5", "itemPrice", "880", "updateAll", "updateAll", "updateLine", "");
		assertTrue(page, page.contains("value=\"880\""));
		assertEquals("880", WebApp.rows("select unit_price from po_lines_all where po_line_id = ?", line).get(0).get(0));
	}

	@Test
	public void updateLineThatFailsIsNotShownAsSaved() throws Exception {
		String id = newOrder(), line = lineId(id);
		// An InventoryOrg of A1 makes the request answer 500 and the price stays 1000, so the line
		// change is not kept when its distribution fails.
		String page = post(form(Arrays.asList("targetAction", "updateLine", "oldHeaderID", id, "oldLineID", line, "invItemID", "9101",
				"itemDesc", "光纤收发器", "itemUnit", "TAI", "lineQuantity", "5", "itemPrice", "880", "updateAll", "", "updateLine", "updateLine"),
				dist("A1", "1", "", "no")));
		assertTrue(page, page.startsWith("500"));
		assertEquals("1000", WebApp.rows("select unit_price from po_lines_all where po_line_id = ?", line).get(0).get(0));
	}

	@Test
	public void addLineWithOnlyTheRequiredDistributionFields() throws Exception {
		String id = newOrder();
		// A distribution with only org, quantity and dateTo is accepted, adding a third
		// distribution to the two from newOrder.
		String page = addLine(id, "4", "saveLine", Arrays.asList("InventoryOrg", "205", "distQuantity", "4", "dateTo", "2024-06-01"));
		assertTrue(page, page.startsWith("200"));
		assertEquals("3", WebApp.rows("select count(*) from po_distributions_all where po_header_id = ?", id).get(0).get(0));
	}

	@Test
	public void aFailedSaveReleasesItsConnection() throws Exception {
		// Counts the database sessions before and after a save that fails on the agent id 10l,
		// which holds a letter; an equal count shows the failing request gave its connection back.
		int sessions = WebApp.rows("SELECT 1 FROM information_schema.sessions").size();
		assertTrue(post("targetAction", "AddPo", "vendorID", "9001", "agentID", "10l").startsWith("500"));
		assertEquals(sessions, WebApp.rows("SELECT 1 FROM information_schema.sessions").size());
	}

	@Test
	public void deletesWithNothingTickedOrAFailingShipmentChangeNothing() throws Exception {
		String id = newOrder(), line = lineId(id), count = "select count(*) from po_distributions_all where po_header_id = ?";
		// Each delete posted with nothing ticked still answers 200.
		assertTrue(post("targetAction", "updateLine", "oldHeaderID", id, "oldLineID", line, "deleteDist", "deleteDist").startsWith("200"));
		assertTrue(post("targetAction", "updateHeader", "oldHeaderID", id, "delLine", "delLine").startsWith("200"));
		assertTrue(post("targetAction", "delHeader").startsWith("200"));
		List<String> last = WebApp.rows("select po_distribution_id, line_location_id from po_distributions_all where po_header_id = ?"
				+ " order by po_distribution_id desc", id).get(0);
		// One of the two ticked pairs, 0,0, names no distribution, so the request is refused and
		// the real one is kept as well; both distributions remain.
		String page = post("targetAction", "updateLine", "oldHeaderID", id, "oldLineID", line, "deleteDist", "deleteDist",
				"check", "0,0", "check", last.get(0) + "," + last.get(1));
		assertTrue(page, page.contains("分配行不存在"));
		assertEquals("2", WebApp.rows(count, id).get(0).get(0));
	}

	@Test
	public void approveThenCancelAndDelete() throws Exception {
		String id = newOrder();
		// A second line of quantity 3 with a single distribution of 1 makes the totals disagree,
		// so approval is refused.
		addLine(id, "3", "saveLine", dist("205", "1", "", "no"));
		String page = post("targetAction", "approve", "oldHeaderID", id);
		assertTrue(page, page.contains("分配数量合计与行数量不符，不能提交审批"));
		// Deleting that newest line leaves only the balanced 3 + 2 line, so a later approval can
		// pass.
		post("targetAction", "updateHeader", "oldHeaderID", id, "delLine", "delLine", "cb",
				WebApp.rows("select max(po_line_id) from po_lines_all where po_header_id = ?", id).get(0).get(0));
		// Cancelling is refused while the order is not yet approved.
		page = post("targetAction", "CancelPo", "oldHeaderID", id, "oldLineID", "", "locationId", "");
		assertTrue(page, page.contains("只有已审批的订单才能取消"));
		page = post("targetAction", "approve", "oldHeaderID", id);
		assertTrue(page, page.contains("已提交审批并批准") && page.contains("已审批"));
		// Only the standard path shows the status summary, so the check applies there alone.
		assertTrue(page, !path.contains("standard") || page.contains("可修改：N 可提交审批：N 可取消：Y 接收状态：N"));
		assertTrue(post("targetAction", "updateHeader", "oldHeaderID", id, "vendorID", "9001", "agentID", "101").contains("订单已提交审批，不能修改"));
		assertTrue(post("targetAction", "delHeader", "cb", id).contains("订单已提交审批，不能删除"));
		// With oldLineID set only that line is cancelled; with it empty the whole order is.
		page = post("targetAction", "CancelPo", "oldHeaderID", id, "oldLineID", lineId(id), "locationId", "");
		assertTrue(page, page.contains("订单行已取消"));
		page = post("targetAction", "CancelPo", "oldHeaderID", id, "oldLineID", "", "locationId", "");
		assertTrue(page, page.contains("订单已取消"));
		assertEquals("[[Y, Y]]", WebApp.rows("select h.cancel_flag, l.cancel_flag from po_headers_all h, po_lines_all l"
				+ " where l.po_header_id = h.po_header_id and h.po_header_id = ?", id).toString());
		// Order 9601 already has receipts, so its cancel is refused.
		assertTrue(post("targetAction", "CancelPo", "oldHeaderID", "9601", "oldLineID", "", "locationId", "").contains("已有接收，不能取消"));
		String other = newOrder();
		page = post("targetAction", "delHeader", "cb", other);
		// The two paths word their delete message differently.
		assertTrue(page, page.contains(path.contains("standard") ? "订单已删除" : "删除成功..."));
		assertEquals("0", WebApp.rows("select count(*) from po_lines_all where po_header_id = ?", other).get(0).get(0));
	}

	/** The list as the menu opens it. */
	private String list(String action) throws Exception {
		// Takes the action path rather than the test's own path, so a test can open the other
		// action's list.
		return app.get(action + "?targetAction=searchList");
	}

	@Test
	public void searchWithTheListPagesOwnForm() throws Exception {
		String a = newOrder(), b = newOrder();
		// The search is posted from the fields PoOrderTest.form collects from the list page, with
		// poComments replaced; both new orders share that comment. The closing quote after each id
		// keeps one id from matching a longer id that starts with it.
		String[] search = PoOrderTest.form(list(path), "targetAction", "searchList");
		PoOrderTest.replace(search, "poComments", 0, "测试订单");
		String page = post(search);
		assertTrue(page, page.contains("oldHeaderID=" + a + "\"") && page.contains("oldHeaderID=" + b + "\"") && !page.contains("oldHeaderID=9601\""));
		// The next search is built from the result page itself, now narrowed to the order number
		// of b.
		search = PoOrderTest.form(page, "targetAction", "searchList");
		PoOrderTest.replace(search, "segment1", 0, WebApp.rows("select segment1 from po_headers_all where po_header_id = ?", b).get(0).get(0));
		page = post(search);
		assertTrue(page, page.contains("oldHeaderID=" + b + "\"") && !page.contains("oldHeaderID=" + a + "\""));
	}

	@Test
	public void deleteFromTheList() throws Exception {
		String gone = newOrder(), approved = newOrder();
		post("targetAction", "approve", "oldHeaderID", approved);
		// The delete is posted from the list page's form; the approved order stays listed, and
		// deleting it is then refused.
		String page = post(PoOrderTest.form(list(path), "targetAction", "delHeader", "cb", gone));
		assertTrue(page, page.contains(path.contains("standard") ? "订单已删除" : "删除成功...") && page.contains("oldHeaderID=" + approved + "\""));
		assertEquals("0", WebApp.rows("select count(*) from po_headers_all where po_header_id = ?", gone).get(0).get(0));
		page = post(PoOrderTest.form(page, "targetAction", "delHeader", "cb", approved));
		assertTrue(page, page.contains("订单已提交审批，不能删除") && page.contains("oldHeaderID=" + approved + "\""));
	}

	@Test
	public void searchInOneQueryThenTheOther() throws Exception {
		String id = newOrder();
		list(path);
		// Opening the list on this path first and then on the other must still show the new order,
		// so one action's search does not disturb the other's.
		String page = list(path.contains("standard") ? "/po/poDocument.do" : "/po/standard/poDocument.do");
		assertTrue(page, page.contains("oldHeaderID=" + id + "\""));
	}
}
