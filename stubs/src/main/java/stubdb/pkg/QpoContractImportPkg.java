// Stand-in: the PL/SQL package qpo_contract_import_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import java.math.BigDecimal;
import java.sql.ResultSet;

import stubdb.Call;

/**
 * Contract lines read from an Excel sheet are staged in qpo_contract_lines_interface under an import request id
 * (process_status NEW), then imported into a contract: all rows or none. A row whose item number is unknown is in
 * ERROR; a row without an item number but with a description is CODEABLE: create_item_coding gives it a new item.
 */
public class QpoContractImportPkg {

	/**
	 * insert_temp_data(request_id, line_number, site_number, item_num, manufacturer_name, mfg_part_num, item_description,
	 * item_attribute, unit_of_measure, quantity, list_price, unit_price, organization_code, need_by_date,
	 * deliver_to_location, project_number, task_number, line_type, expenditure_type, expenditure_organization,
	 * expenditure_item_date, OUT retcode, OUT message): stages one row; retcode 1 when its quantity or price is not a
	 * number.
	 */
	public static void insertTempData(Call c) throws Exception {
		BigDecimal quantity = QpoContractPkg.number(c.str(10));
		BigDecimal listPrice = QpoContractPkg.number(c.str(11));
		BigDecimal price = QpoContractPkg.number(c.str(12));
		String error = null;
		if (quantity == null || quantity.signum() <= 0) {
			error = "第" + c.str(2) + "行：数量“" + QpoContractPkg.nvl(c.str(10), "") + "”不是大于0的数字";
		} else if (price == null || price.signum() < 0 || (c.str(11) != null && listPrice == null)) {
			error = "第" + c.str(2) + "行：价格“" + QpoContractPkg.nvl(c.str(12), "") + "”不是数字";
		}
		if (error == null) {
			c.update("insert into qpo_contract_lines_interface (import_request_id, line_number, site_number, item_num, manufacturer_name,"
					+ " mfg_part_num, item_description, item_attribute, unit_of_measure, quantity, list_price_per_unit, unit_price,"
					+ " organization_code, need_by_date, deliver_to_location, project_number, task_number, line_type, expenditure_type,"
					+ " expenditure_organization, expenditure_item_date, process_status)"
					+ " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'NEW')",
					c.num(1), c.str(2), c.str(3), c.str(4), c.str(5), c.str(6), c.str(7), c.str(8), c.str(9), quantity, listPrice,
					price, c.str(13), c.str(14), c.str(15), c.str(16), c.str(17), c.str(18), c.str(19), c.str(20), c.str(21));
		}
		c.out(22, error == null ? 0 : 1);
		c.out(23, error);
	}

	/**
	 * import_contract_lines(request_id, header_id, OUT retcode, OUT message, OUT cursor): checks the staged rows and,
	 * when all have a known item, makes them lines of the contract (retcode 0); retcode 2 and the rows in error in
	 * the cursor otherwise; 1 when the contract may not take lines or nothing was staged.
	 */
	public static void importContractLines(Call c) throws Exception {
		Long request = c.num(1);
		Long header = c.num(2);
		String error = contractError(c, header);
		if (error == null && count(c, request, "NEW") == 0) error = "Excel文件中没有合同行";
		if (error != null) {
			c.out(3, "1");
			c.out(4, error);
			c.out(5, errors(c, request));
			return;
		}
		c.update("update qpo_contract_lines_interface set contract_header_id = ? where import_request_id = ?", header, request);
		try (ResultSet rs = c.query("select line_number, item_num, item_description from qpo_contract_lines_interface"
				+ " where import_request_id = ? and process_status = 'NEW'", request)) {
			while (rs.next()) {
				String status = null, message = null;
				if (rs.getString(2) != null) {
					if (c.value("select max(inventory_item_id) from mtl_system_items_b where segment1 = ?", rs.getString(2)) == null) {
						status = "ERROR";
						message = "物料编码" + rs.getString(2) + "不存在";
					}
				} else if (rs.getString(3) != null) {
					status = "CODEABLE";
					message = "物料未编码";
				} else {
					status = "ERROR";
					message = "物料编码和物料描述都为空";
				}
				if (status != null) {
					c.update("update qpo_contract_lines_interface set process_status = ?, error_message = ? where import_request_id = ?"
							+ " and line_number = ?", status, message, request, rs.getString(1));
				}
			}
		}
		int bad = count(c, request, "ERROR") + count(c, request, "CODEABLE");
		if (bad > 0) {
			c.out(3, "2");
			c.out(4, bad + "行未能导入：物料编码不存在或物料未编码");
		} else {
			c.out(3, "0");
			c.out(4, "已导入" + importRows(c, request, header) + "行");
		}
		c.out(5, errors(c, request));
	}

	/**
	 * create_item_coding(request_id, header_id, OUT retcode, OUT message): gives each CODEABLE row of the request a
	 * new item (segment1 C&lt;id&gt;) and, when no row is left in error, imports the rows into the contract.
	 */
	public static void createItemCoding(Call c) throws Exception {
		Long request = c.num(1);
		Long header = c.num(2);
		String error = contractError(c, header);
		if (error == null && count(c, request, "CODEABLE") == 0) error = "导入请求" + request + "没有需要编码的物料";
		if (error != null) {
			c.out(3, "1");
			c.out(4, error);
			return;
		}
		Object org = c.value("select max(f.inventory_organization_id) from financials_system_params_all f, qpo_contract_headers_all h"
				+ " where f.org_id = h.org_id and h.contract_header_id = ?", header);
		int coded = 0;
		try (ResultSet rs = c.query("select line_number, item_description, unit_of_measure, unit_price from qpo_contract_lines_interface"
				+ " where import_request_id = ? and process_status = 'CODEABLE'", request)) {
			while (rs.next()) {
				long item = c.nextval("qpo_contract_item_s");
				c.update("insert into mtl_system_items_b (inventory_item_id, organization_id, segment1, description, primary_unit_of_measure,"
						+ " list_price_per_unit, enabled_flag, inventory_item_flag, stock_enabled_flag, allow_item_desc_update_flag)"
						+ " values (?, ?, ?, ?, ?, ?, 'Y', 'Y', 'Y', 'N')",
						item, org, "C" + item, rs.getString(2), rs.getString(3), rs.getObject(4));
				c.update("update qpo_contract_lines_interface set item_num = ?, process_status = 'NEW', error_message = null"
						+ " where import_request_id = ? and line_number = ?", "C" + item, request, rs.getString(1));
				coded++;
			}
		}
		int bad = count(c, request, "ERROR");
		if (bad > 0) {
			c.out(3, "1");
			c.out(4, "已为" + coded + "个物料编码；仍有" + bad + "行错误，合同行未导入");
		} else {
			c.out(3, "0");
			c.out(4, "已为" + coded + "个物料编码，导入" + importRows(c, request, header) + "行");
		}
	}

	/** get_codeable_item_count(request_id) return: the number of rows of the request whose item is still to be coded. */
	public static void getCodeableItemCount(Call c) throws Exception {
		c.ret(count(c, c.num(1), "CODEABLE"));
	}

	/** get_errors_list(request_id, OUT cursor): the rows of the request that are in error or still to be coded. */
	public static void getErrorsList(Call c) throws Exception {
		c.out(2, errors(c, c.num(1)));
	}

	static ResultSet errors(Call c, Long request) throws Exception {
		return c.query("select line_number, item_num, item_description, unit_of_measure, quantity, unit_price, process_status, error_message"
				+ " from qpo_contract_lines_interface where import_request_id = ? and process_status in ('ERROR', 'CODEABLE')"
				+ " order by line_number", request);
	}

	static String contractError(Call c, Long header) throws Exception {
		Object[] h = c.row("select archiver_status, contract_num from qpo_contract_headers_all where contract_header_id = ?", header);
		return h == null ? "合同不存在" : !"N".equals(h[0]) ? "合同" + h[1] + "的状态为" + QpoContractPkg.statusName(c, (String) h[0]) + "，不能导入合同行" : null;
	}

	static int count(Call c, Long request, String status) throws Exception {
		return ((Number) c.value("select count(*) from qpo_contract_lines_interface where import_request_id = ? and process_status = ?",
				request, status)).intValue();
	}

	/** Makes every NEW row of the request a line of the contract; returns how many. */
	static int importRows(Call c, Long request, Long header) throws Exception {
		int n = 0;
		String item = "(select min(j.inventory_item_id) from mtl_system_items_b j where j.segment1 = t.item_num)";
		try (ResultSet rs = c.query("select t.line_number, " + item + ", nvl(t.item_description, (select max(i.description) from"
				+ " mtl_system_items_b i where i.inventory_item_id = " + item + ")), nvl(t.unit_of_measure, (select max(i.primary_unit_of_measure)"
				+ " from mtl_system_items_b i where i.inventory_item_id = " + item + ")), t.quantity, t.unit_price, t.item_attribute,"
				+ " t.manufacturer_name, (select max(m.category_id) from mtl_item_categories m where m.inventory_item_id = " + item + ")"
				+ " from qpo_contract_lines_interface t where t.import_request_id = ? and t.process_status = 'NEW' order by t.line_number", request)) {
			while (rs.next()) {
				c.update("insert into qpo_contract_lines_all (contract_line_id, contract_header_id, line_num, item_id, item_desc, unit,"
						+ " quantity, price, product_type, product_name, item_category_id, currency_code, rate, rebate, created_by, creation_date)"
						+ " values (?, ?, (select nvl(max(line_num), 0) + 1 from qpo_contract_lines_all where contract_header_id = ?), ?, ?, ?,"
						+ " ?, ?, ?, ?, ?, 'CNY', 1, 0, (select max(created_by) from qpo_contract_headers_all where contract_header_id = ?), sysdate)",
						c.nextval("qpo_contract_lines_s"), header, header, rs.getObject(2), rs.getObject(3), rs.getObject(4), rs.getObject(5),
						rs.getObject(6), rs.getObject(7), rs.getObject(8), rs.getObject(9), header);
				c.update("update qpo_contract_lines_interface set process_status = 'IMPORTED' where import_request_id = ? and line_number = ?",
						request, rs.getString(1));
				n++;
			}
		}
		QpoContractPkg.sumLines(c, header);
		return n;
	}
}
