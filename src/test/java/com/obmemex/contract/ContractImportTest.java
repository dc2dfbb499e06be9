/*
 * Checks importing contract lines from an Excel sheet. upload writes the given rows into a jxl
 * workbook and posts it as a multipart file to importLineFromExcel. row lays out one sheet row
 * with the line number, item code, description, unit, quantity and price at fixed columns. If any
 * row fails, no line is imported: uncoded items are held in qpo_contract_lines_interface under an
 * import request until the ItemRequest handler codes them and imports every line. Bad quantities,
 * unknown codes, rows with neither code nor description, and imports into a submitted contract are
 * all refused.
 */
package com.obmemex.contract;

import static com.obmemex.contract.Contracts.HEAD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;

import com.obmemex.WebApp;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class ContractImportTest {

	@Test
	public void uncodedItemsAreCodedAndTheLinesImported() throws Exception {
		WebApp app = WebApp.loggedIn();
		String id = Contracts.add(app, "HT-001", "C");
		String page = app.get(HEAD + "?method=initImportLineFromExcel&contractHeaderVo.contractHeadID=" + id);
		assertTrue(page, page.contains("enctype=\"multipart/form-data\"") && page.contains("name=\"contractLineFile\""));
		page = upload(app, id, row("1", "I6002", "", "米", "500", "7.5"), row("2", "", "光纤配线架", "台", "4", "900"),
				row("3", "I6001", "", "台", "2", "11800"));
		// One row has a description but no item code, so nothing reaches the contract lines. That
		// row is listed with the reason that its item is not coded.
		assertTrue(page, page.contains("导入合同行失败：1行未能导入") && page.contains("<td>2</td><td></td><td>光纤配线架</td>")
				&& page.contains("<td>物料未编码</td>"));
		assertEquals("0", WebApp.rows("select count(*) from qpo_contract_lines_all").get(0).get(0));
		// The newest import request is the one made by this upload, and the page's ItemRequest
		// link must name it.
		String request = WebApp.rows("select max(import_request_id) from qpo_contract_lines_interface").get(0).get(0);
		assertTrue(page, page.contains("ItemRequest&contractHeaderID=" + id + "&importRequestId=" + request));

		// ItemRequest codes the described item (it gets C6500) and then imports all three held
		// rows with their line numbers.
		page = app.get("/submitServ?action_name=com.obmemex.contract.head.ItemRequest&contractHeaderID=" + id + "&importRequestId=" + request);
		assertTrue(page, page.contains("<span id=\"codeableItemCount\">0</span>") && page.contains("已完成物料编码并导入合同行"));
		assertEquals("[[1, 24芯光缆, I6002], [2, 光纤配线架, C6500], [3, 千兆交换机, I6001]]", WebApp.rows("select distinct l.line_num, l.item_desc,"
				+ " i.segment1 from qpo_contract_lines_all l, mtl_system_items_b i where i.inventory_item_id = l.item_id order by 1").toString());
		// Called again for the same request, it finds no item left to code.
		page = app.get("/submitServ?action_name=com.obmemex.contract.head.ItemRequest&contractHeaderID=" + id + "&importRequestId=" + request);
		assertTrue(page, page.contains("导入请求" + request + "没有需要编码的物料"));
	}

	@Test
	public void badRowsAndSubmittedContractsAreRefused() throws Exception {
		WebApp app = WebApp.loggedIn();
		String id = Contracts.add(app, "HT-001", "C");
		String page = upload(app, id, row("1", "I6002", "", "米", "100", "7.5"), row("2", "I6001", "", "台", "两台", "900"));
		// A quantity that is not a number greater than 0 stops the import and names the sheet row.
		assertTrue(page, page.contains("导入合同行失败：第2行：数量“两台”不是大于0的数字"));
		page = upload(app, id, row("1", "X999", "", "米", "100", "7.5"), row("2", "", "", "台", "1", "900"));
		// An unknown code and a row with neither code nor description are each listed with their
		// own reason.
		assertTrue(page, page.contains("<td>物料编码X999不存在</td>") && page.contains("<td>物料编码和物料描述都为空</td>"));
		page = upload(app, id, row("1", "I6002", "", "米", "100", "7.5"));
		// A good row is imported at once: 100 × 7.5 = 750.00.
		assertTrue(page, page.contains("<td id=\"totalAmount\">750.00</td>") && page.contains("<td>I6002</td><td>24芯光缆</td>"));
		Contracts.act(app, id, "sumitContract");
		page = upload(app, id, row("1", "I6001", "", "台", "1", "900"));
		// Once submitted, the contract takes no more lines, and the one line imported before stays
		// alone.
		assertTrue(page, page.contains("导入合同行失败：合同HT-001的状态为已提交，不能导入合同行"));
		assertEquals("1", WebApp.rows("select count(*) from qpo_contract_lines_all").get(0).get(0));
	}

	@Test
	public void rowsEndingInBlankCellsAreImported() throws Exception {
		WebApp app = WebApp.loggedIn();
		String id = Contracts.add(app, "HT-001", "C");
		// copyOf to 12 keeps cells 0 to 11, ending with the 10C cell, and drops the eight empty
		// cells that row adds after it.
		String page = upload(app, id, Arrays.copyOf(row("1", "I6002", "", "米", "100", "7.5"), 12));
		assertTrue(page, page.contains("<td id=\"totalAmount\">750.00</td>") && page.contains("<td>I6002</td><td>24芯光缆</td>"));
	}

	private static String[] row(String num, String item, String desc, String unit, String quantity, String price) {
		// Twenty cells: 0 line number, 2 item code, 5 description, 7 unit, 8 quantity, 10 unit
		// price and 11 a fixed 10C. All the others are empty.
		return new String[] {num, "", item, "", "", desc, "", unit, quantity, "", price, "10C", "", "", "", "", "", "", "", ""};
	}

	/** Uploads an Excel sheet of the rows (a cell for each value, from the first row on) to the import of the contract. */
	private static String upload(WebApp app, String id, String[]... rows) throws Exception {
		ByteArrayOutputStream xls = new ByteArrayOutputStream();
		WritableWorkbook book = Workbook.createWorkbook(xls);
		WritableSheet sheet = book.createSheet("lines", 0);
		for (int r = 0; r < rows.length; r++) {
			for (int c = 0; c < rows[r].length; c++) {
				// Every value, numbers included, is written as a text label.
				sheet.addCell(new Label(c, r, rows[r][c]));
			}
		}
		book.write();
		book.close();
		return app.postFile(HEAD, "contractLineFile", "lines.xls", xls.toByteArray(), "method", "importLineFromExcel",
				"contractHeaderVo.contractHeadID", id);
	}
}
