/*
 * Drives contract headers through the action at Contracts.HEAD and the print and report servlets,
 * reading results from the returned HTML and from the qpo and po tables. Every test signs in with
 * WebApp.loggedIn, and most build data with the Contracts helpers: add for headers, addLine for
 * lines, act to post a status method and status to read the stored code. The tests cover the list
 * and its filters, insert rules, and editing that stops once a contract is submitted. They follow
 * the path from unsubmitted through submitted and archived to ordered and closed, and cover
 * deletes, report links, and an electronic contract whose uploaded price sheet becomes a CSV file
 * on an FTP server.
 */
package com.obmemex.contract;

import static com.obmemex.contract.Contracts.HEAD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.obmemex.FtpServerRule;
import com.obmemex.WebApp;

public class ContractHeaderTest {

	@Test
	public void menuOpensTheListAndTheNewContractPage() throws Exception {
		WebApp app = WebApp.loggedIn();
		String main = app.get("/main.jsp");
		assertTrue(main, main.contains("contractHeader.do?method=initListContract\">合同列表")
				&& main.contains("ContractQueryHandler\">合同执行查询"));
		String list = app.get(HEAD + "?method=initListContract");
		// The list page's category and status selects must be filled with options.
		assertTrue(list, list.contains(">框架协议</option>") && list.contains(">已归档</option>"));
		String add = app.get(HEAD + "?method=initInsContractHeader");
		// The new-contract page must offer buyers and payment terms as options.
		assertTrue(add, add.contains(">张管理</option>") && add.contains(">验收后30天付款</option>"));
	}

	@Test
	public void newContractsAreFoundByTheListAndTheQuery() throws Exception {
		WebApp app = WebApp.loggedIn();
		// With goOnInsert false the response shows the saved header, whose id must appear in the
		// contractHeadID span checked below.
		String page = app.post(HEAD, "method", "insContractHeader", "contractHeaderVo.contractNum", "HT-001",
				"contractHeaderVo.contractCategory", "C", "contractHeaderVo.description", "交换机采购", "contractHeaderVo.vendorId", "6001",
				"contractHeaderVo.buyerID", "101", "contractHeaderVo.signDate", "2024-03-01", "goOnInsert", "false");
		String id = WebApp.rows("select contract_header_id from qpo_contract_headers_all where contract_num = 'HT-001'").get(0).get(0);
		assertTrue(page, page.contains("<span id=\"contractHeadID\">" + id + "</span>"));
		// The form sends no status or org, yet the row starts at archiver_status N with org_id
		// 204.
		assertEquals("[[交换机采购, N, 6001, 101, 204]]", WebApp.rows("select description, archiver_status, vendor_id, buyer_id, org_id"
				+ " from qpo_contract_headers_all where contract_header_id = ?", id).toString());
		Contracts.add(app, "HT-002", "B");

		String all = app.post(HEAD, "method", "listContract");
		assertTrue(all, all.contains(">HT-001</a>") && all.contains(">HT-002</a>") && all.contains("杭州通信设备有限公司"));
		// The number filter matches part of a number, so 001 finds HT-001 and not HT-002.
		String one = app.post(HEAD, "method", "listContract", "contractHeaderVo.contractNum", "001");
		assertTrue(one, one.contains(">HT-001</a>") && !one.contains(">HT-002</a>"));
		// The category filter keeps only the blanket contract, category B.
		String blanket = app.post(HEAD, "method", "listContract", "contractHeaderVo.contractCategory", "B");
		assertTrue(blanket, !blanket.contains(">HT-001</a>") && blanket.contains(">HT-002</a>"));

		// The query handler is reached through the submitServ dispatcher, and the part HT-00
		// matches both contracts.
		String query = app.post("/submitServ", "action_name", "com.obmemex.contract.query.ContractQueryHandler", "contract_num", "HT-00");
		assertTrue(query, query.contains("<td>HT-001</td><td>交换机采购</td><td>杭州通信设备有限公司</td>") && query.contains("<td>HT-002</td>"));
	}

	@Test
	public void numberMustBeGivenAndUnique() throws Exception {
		WebApp app = WebApp.loggedIn();
		Contracts.add(app, "HT-001", "C");
		String empty = app.post(HEAD, "method", "insContractHeader", "contractHeaderVo.contractNum", "", "contractHeaderVo.contractCategory", "C");
		assertTrue(empty, empty.contains("增加记录失败:合同编号不能为空"));
		String twice = app.post(HEAD, "method", "insContractHeader", "contractHeaderVo.contractNum", "HT-001", "contractHeaderVo.contractCategory", "C");
		assertTrue(twice, twice.contains("增加记录失败:合同编号HT-001已存在"));
		// Neither refused insert left a row; only the contract added first remains.
		assertEquals("1", WebApp.rows("select count(*) from qpo_contract_headers_all").get(0).get(0));
	}

	@Test
	public void headerIsChangedUntilItIsSubmitted() throws Exception {
		WebApp app = WebApp.loggedIn();
		String id = Contracts.add(app, "HT-001", "C");
		String edit = app.get(HEAD + "?method=headerDetail&contractHeaderVo.contractHeadID=" + id);
		assertTrue(edit, edit.contains("name=\"contractHeaderVo.contractNum\" value=\"HT-001\"") && edit.contains("杭州通信设备有限公司"));
		String saved = app.post(HEAD, "method", "updateContractHeader", "contractHeaderVo.contractHeadID", id,
				"contractHeaderVo.contractNum", "HT-001A", "contractHeaderVo.contractCategory", "C", "contractHeaderVo.description", "改后的描述",
				"contractHeaderVo.vendorId", "6002", "contractHeaderVo.buyerID", "101");
		assertTrue(saved, saved.contains("成功修改记录") && saved.contains("改后的描述") && saved.contains("宁波线缆厂"));
		// The table holds one contract, so an unfiltered select shows the changed number and
		// vendor.
		assertEquals("[[HT-001A, 6002]]", WebApp.rows("select contract_num, vendor_id from qpo_contract_headers_all").toString());

		// addLine takes the header id, item id, item description (empty when an id is given),
		// quantity and unit price, as the order lines checked in the next test show.
		Contracts.addLine(app, id, "6001", "", "2", "100");
		// A line is added first because submitting a contract with no lines is refused.
		Contracts.act(app, id, "sumitContract");
		String refused = app.post(HEAD, "method", "updateContractHeader", "contractHeaderVo.contractHeadID", id,
				"contractHeaderVo.contractNum", "HT-001B", "contractHeaderVo.contractCategory", "C");
		assertTrue(refused, refused.contains("合同HT-001A的状态为已提交，不能修改"));
	}

	@Test
	public void contractGoesFromSubmitToArchiveToOrderToClose() throws Exception {
		WebApp app = WebApp.loggedIn();
		String id = Contracts.add(app, "HT-001", "C");
		String page = Contracts.act(app, id, "sumitContract");
		// Submitting with no product lines is refused, and the contract stays unsubmitted.
		assertTrue(page, page.contains("提交合同失败:合同HT-001没有产品行，不能提交"));
		Contracts.addLine(app, id, "6001", "", "10", "12000");
		Contracts.addLine(app, id, "", "安装服务", "1", "4500");
		// An order can be generated only after archiving, so this is refused while unsubmitted.
		page = Contracts.act(app, id, "genOrder");
		assertTrue(page, page.contains("合同HT-001的状态为未提交，归档后才能生成订单"));
		page = Contracts.act(app, id, "sumitContract");
		assertTrue(page, page.contains("提交合同成功") && page.contains("<td id=\"status\">已提交</td>"));
		// A second submit is refused because the status is already submitted.
		page = Contracts.act(app, id, "sumitContract");
		assertTrue(page, page.contains("合同HT-001的状态为已提交，不能改为已提交"));
		// An empty archive number is refused before anything is archived.
		page = Contracts.act(app, id, "archiveContract", "contractHeaderVo.archiverNum", "");
		assertTrue(page, page.contains("归档号不能为空"));
		page = Contracts.act(app, id, "archiveContract", "contractHeaderVo.archiverNum", "GD-01", "contractHeaderVo.filePath", "/docs/ht001.xls");
		assertTrue(page, page.contains("合同HT-001已归档") && page.contains("<td id=\"status\">已归档</td>"));

		page = Contracts.act(app, id, "genOrder");
		// The generated order carries the contract number in brackets in its comments, which is
		// how its id is found.
		String po = WebApp.rows("select po_header_id from po_headers_all where comments like '%[HT-001]%'").get(0).get(0);
		assertTrue(page, page.contains("合同HT-001已生成订单" + po) && page.contains("<td id=\"status\">已生成订单</td>"));
		// Order lines keep the contract's line order: the item line is 1 and the service line is
		// 2.
		assertEquals("[[1, 10, 12000], [2, 1, 4500]]", WebApp.rows("select line_num, quantity, unit_price from po_lines_all"
				+ " where po_header_id = ? order by line_num", po).toString());
		String query = app.post("/submitServ", "action_name", "com.obmemex.contract.query.ContractQueryHandler", "contract_num", "HT-001");
		// 124500 is the contract total: 10 × 12000 + 1 × 4500 = 120000 + 4500.
		assertTrue(query, query.contains("<td>" + po + "</td>") && query.contains("<td>124500</td>") && query.contains("<td>安装服务</td>"));

		page = Contracts.act(app, id, "closeContract");
		assertTrue(page, page.contains("合同HT-001已关闭") && page.contains("<td id=\"status\">已关闭</td>"));
		page = Contracts.act(app, id, "closeContract");
		assertTrue(page, page.contains("合同HT-001已经关闭，不能再次关闭"));
		// A closed contract cannot go back to unsubmitted, cannot be closed again and cannot be
		// deleted. Its stored status stays F.
		page = Contracts.act(app, id, "updateContractStatus", "contractHeaderVo.archiverStatus", "N");
		assertTrue(page, page.contains("修改合同状态失败：合同HT-001的状态为已关闭，不能改为未提交"));
		page = app.post(HEAD, "method", "delContract", "delContractID", id);
		assertTrue(page, page.contains("删除记录失败:合同HT-001的状态为已关闭，不能删除"));
		assertEquals("F", Contracts.status(id));
	}

	@Test
	public void submittedContractGoesBackAndBlanketContractIsArchivedOnSubmit() throws Exception {
		WebApp app = WebApp.loggedIn();
		String normal = Contracts.add(app, "HT-001", "C");
		String blanket = Contracts.add(app, "HT-002", "B");
		Contracts.addLine(app, normal, "6001", "", "1", "1");
		Contracts.addLine(app, blanket, "6002", "", "1000", "8");
		Contracts.act(app, normal, "sumitContract");
		// Unlike a closed one, a submitted contract may be set back to N.
		String page = Contracts.act(app, normal, "updateContractStatus", "contractHeaderVo.archiverStatus", "N");
		assertFalse(page, page.contains("修改合同状态失败"));
		assertEquals("N", Contracts.status(normal));
		// A blanket contract, category B, goes straight to archived when submitted.
		page = Contracts.act(app, blanket, "sumitContract");
		assertTrue(page, page.contains("提交合同成功") && page.contains("<td id=\"status\">已归档</td>"));
	}

	@Test
	public void unsubmittedContractsAndTheirLinesAreDeleted() throws Exception {
		WebApp app = WebApp.loggedIn();
		String first = Contracts.add(app, "HT-001", "C");
		String second = Contracts.add(app, "HT-002", "C");
		Contracts.add(app, "HT-003", "C");
		Contracts.addLine(app, first, "6001", "", "1", "10");
		Contracts.addLine(app, first, "6002", "", "2", "20");
		Contracts.addLine(app, first, "6002", "", "3", "30");
		String line = WebApp.rows("select contract_line_id from qpo_contract_lines_all where line_num = 2").get(0).get(0);
		String page = app.post(HEAD, "method", "delContractLine", "contractHeaderVo.contractHeadID", first, "contractLineID", line);
		assertTrue(page, page.contains("成功删除记录") && page.contains("<td id=\"totalAmount\">100.00</td>"));
		// Repeating delContractID deletes several contracts in one post. The list that comes back
		// keeps only HT-003.
		page = app.post(HEAD, "method", "delContract", "delContractID", first, "delContractID", second);
		assertTrue(page, page.contains("合同HT-002已删除") && page.contains(">HT-003</a>") && !page.contains(">HT-001</a>"));
		assertEquals("[[HT-003]]", WebApp.rows("select contract_num from qpo_contract_headers_all").toString());
		// Deleting the headers also removed the two lines left on the first contract.
		assertEquals("0", WebApp.rows("select count(*) from qpo_contract_lines_all").get(0).get(0));
	}

	@Test
	public void deletingTheLastLineLeavesAmountZero() throws Exception {
		WebApp app = WebApp.loggedIn();
		// Returns the header id and then the id of its single line.
		String[] ids = Contracts.addWithLine(app, "HT-001", "C", "6002", "40", "9");
		String page = app.post(HEAD, "method", "delContractLine", "contractHeaderVo.contractHeadID", ids[0], "contractLineID", ids[1]);
		// Removing the only line shows the total as 0.00, not empty.
		assertTrue(page, page.contains("成功删除记录") && page.contains("<td id=\"totalAmount\">0.00</td>"));
	}

	@Test
	public void companyAndRebateAreShownForEditing() throws Exception {
		WebApp app = WebApp.loggedIn();
		String id = Contracts.add(app, "HT-001", "C");
		// The rebate is posted as a string field and must be shown again as it was typed.
		app.post(HEAD, "method", "updateContractHeader", "contractHeaderVo.contractHeadID", id, "contractHeaderVo.contractNum", "HT-001",
				"contractHeaderVo.contractCategory", "C", "contractHeaderVo.contractCompany", "浙江移动", "contractHeaderVo.strContractRebate", "3.5");
		String edit = app.get(HEAD + "?method=headerDetail&contractHeaderVo.contractHeadID=" + id);
		assertTrue(edit, edit.contains("name=\"contractHeaderVo.contractCompany\" value=\"浙江移动\"")
				&& edit.contains("name=\"contractHeaderVo.strContractRebate\" value=\"3.5\""));
	}

	@Test
	public void printAndReportServletsGiveTheReportServerAddress() throws Exception {
		WebApp app = WebApp.loggedIn();
		// The number holds Chinese characters so that the print link's URL encoding is checked.
		String id = Contracts.add(app, "杭合同001", "C");
		String detail = app.get(HEAD + "?method=contractHeaderDetail&contractHeaderVo.contractHeadID=" + id);
		// Inside the HTML attribute each ampersand of the report query is written as &amp;.
		assertTrue(detail, detail.contains("rwservlet?report=QPO_CONTRACT_PRINT&amp;p_org_id=204&amp;p_contract_header_id=" + id));
		// Cuts the PrintContract path out of its href without the /elis prefix, since WebApp takes
		// paths without it, as the /main.jsp calls show.
		String link = detail.replaceAll("(?s).*href=\"/elis(/servlet/PrintContract[^\"]*)\".*", "$1");
		String print = app.get(link);
		// The print servlet's address carries the contract number percent-encoded as UTF-8.
		assertTrue(print, print.contains("report=QPO_CONTRACT_PRINT&p_org_id=204&p_contract_header_id=" + id
				+ "&p_contract_num=%E6%9D%AD%E5%90%88%E5%90%8C001&p_sign_date=2024-03-01"));
		// Every filter given appears as a p_ parameter, and p_flag is N.
		String report = app.get("/servlet/ContractReportServlet?contractNum=HT&conCategory=C&archiverStatus=N&opOrgId=204");
		assertTrue(report, report.contains("report=QPO_CONTRACT_REPORT&p_org_id=204&p_contract_num=HT&p_contract_category=C"
				+ "&p_archiver_status=N&p_flag=N"));
		// An empty opOrgId falls back to org 204, and filters not given are left out of the
		// address.
		report = app.get("/servlet/ContractReportServlet?contractNum=HT&opOrgId=");
		assertTrue(report, report.contains("report=QPO_CONTRACT_REPORT&p_org_id=204&p_contract_num=HT&p_flag=N"));
		report = app.get("/servlet/ContractReportServlet?contractNum=HT&opOrgId=205");
		// Asking for another org, 205, gives an error instead of an address for that org.
		assertTrue(report, report.contains("error") && !report.contains("p_org_id=205"));
	}

	@Test
	public void electronicContractSendsItsPriceListAsCsvToTheOrderImport() throws Exception {
		// Starts the FTP server and returns its root directory, where the CSV file is looked for
		// later.
		File root = FtpServerRule.start();
		WebApp app = WebApp.loggedIn();
		app.post(HEAD, "method", "insContractHeader", "contractHeaderVo.contractNum", "EHT-01", "contractHeaderVo.contractCategory", "C",
				"contractHeaderVo.vendorId", "6001", "contractHeaderVo.vendorSitId", "6011", "contractHeaderVo.buyerID", "101",
				"contractHeaderVo.elicFlag", "Y", "goOnInsert", "false");
		// The elicFlag field is stored as elec_flag = 'Y', and this lookup requires it.
		String id = WebApp.rows("select contract_header_id from qpo_contract_headers_all where contract_num = 'EHT-01' and elec_flag = 'Y'").get(0).get(0);
		Contracts.addLine(app, id, "6001", "", "10", "12000");
		Contracts.addLine(app, id, "6002", "", "500", "8");
		Contracts.act(app, id, "sumitContract");
		Contracts.act(app, id, "archiveContract", "contractHeaderVo.archiverNum", "GD-01", "contractHeaderVo.filePath", "prices.xls");
		// The same genOrder request is posted twice, before and after the price sheet is uploaded.
		String[] order = {"method", "genOrder", "contractHeaderVo.contractHeadID", id, "contractHeaderVo.contractCategory", "C", "contractHeaderVo.elicFlag", "Y"};
		String page = app.post(HEAD, order);
		// With no price-list file for the name in filePath, no order is made and the contract
		// stays archived.
		assertTrue(page, page.contains("文档服务器上没有合同EHT-01的价格表文件prices.xls") && page.contains("<td id=\"status\">已归档</td>"));

		ByteArrayOutputStream xls = new ByteArrayOutputStream();
		jxl.write.WritableWorkbook book = jxl.Workbook.createWorkbook(xls);
		// A header row, then one row per item: item code, quantity and unit price.
		String[][] cells = {{"编码", "数量", "单价"}, {"I6001", "10", "12000"}, {"I6002", "500", "8"}};
		jxl.write.WritableSheet sheet = book.createSheet("价格表", 0);
		// jxl's Label takes column, then row, then text, so cells[i][j] goes to row i, column j.
		for (int i = 0; i < cells.length; i++) for (int j = 0; j < 3; j++) sheet.addCell(new jxl.write.Label(j, i, cells[i][j]));
		book.write();
		book.close();
		// The sheet is stored as a PRICE_LIST annex of the contract (entity type CTR) under the
		// file name p.xls. The CSV below is named after filePath prices.xls instead.
		app.upload("/common/annex/annex.do", "annexFile", "p.xls", xls.toByteArray(), "method", "insertAnnex", "entityType", "CTR",
				"entityId", id, "annexVo.annexName", "prices", "annexVo.annexCategory", "PRICE_LIST");
		page = app.post(HEAD, order);
		String po = WebApp.rows("select po_header_id from po_headers_all where comments like '[EHT-01]%'").get(0).get(0);
		assertTrue(page, page.contains("合同EHT-01已生成订单" + po) && page.contains("<td id=\"status\">已生成订单</td>"));
		// The CSV is decoded as GBK.
		String csv = new String(Files.readAllBytes(new File(root, "CSV/prices.csv").toPath()), "GBK");
		// The header row is dropped, and each line starts with code, quantity and price followed
		// by more fields.
		assertTrue(csv, csv.startsWith("I6001,10,12000,") && csv.contains("I6002,500,8,") && !csv.contains("编码"));
		assertEquals("2", WebApp.rows("select count(*) from po_lines_all where po_header_id = ?", po).get(0).get(0));
	}
}
