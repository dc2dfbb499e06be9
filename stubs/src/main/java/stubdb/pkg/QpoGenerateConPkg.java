// Stand-in: the PL/SQL package qpo_generate_con_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import java.sql.ResultSet;

import stubdb.Call;

public class QpoGenerateConPkg {

	// ---- contract module: the order generated from a contract ----

	/**
	 * put_pohead_interface(header_id, file_name, OUT code, OUT msg, OUT cursor, OUT import_request_id): makes the
	 * standard purchase order of an archived contract (its comments carry "[contract number]", one order line,
	 * shipment and distribution per contract line) and marks the contract G (order generated); code 0 with the
	 * order (segment1, po_header_id) in the cursor, 1 and the reason otherwise.
	 */
	public static void putPoheadInterface(Call c) throws Exception {
		Long header = c.num(1);
		long request = c.nextval("qpo_contract_import_request_s");
		Object[] h = QpoContractPkg.row(c, "select archiver_status, contract_num, vendor_id, vendor_site_id, buyer_id, org_id, description"
				+ " from qpo_contract_headers_all where contract_header_id = ?", header);
		String error = null;
		if (h == null) {
			error = "合同不存在";
		} else if (!"A".equals(h[0])) {
			error = "合同" + h[1] + "的状态为" + QpoContractPkg.statusName(c, (String) h[0]) + "，归档后才能生成订单";
		} else if (h[2] == null) {
			error = "合同" + h[1] + "没有供应商，不能生成订单";
		} else if (!"Y".equals(QpoContractPkg.lineExists(c, header))) {
			error = "合同" + h[1] + "没有产品行，不能生成订单";
		}
		c.out(6, String.valueOf(request));
		if (error != null) {
			c.out(3, 1);
			c.out(4, error);
			c.out(5, c.query("select segment1, po_header_id from po_headers_all where 1 = 0"));
			return;
		}
		long po = c.nextval("qpo_contract_po_s");
		Object shipTo = c.value("select max(inventory_organization_id) from financials_system_params_all where org_id = ?", h[5]);
		c.update("insert into po_headers_all (po_header_id, segment1, type_lookup_code, vendor_id, vendor_site_id, agent_id, org_id,"
				+ " currency_code, comments, approved_flag, cancel_flag, closed_code, creation_date) values (?, ?, 'STANDARD', ?, ?, ?, ?,"
				+ " 'CNY', ?, 'N', 'N', 'OPEN', sysdate)",
				po, String.valueOf(po), h[2], h[3], h[4], h[5], "[" + h[1] + "] " + (h[6] == null ? "" : h[6]));
		try (ResultSet rs = c.query("select contract_line_id, line_num, item_id, item_desc, item_category_id, quantity, unit, price"
				+ " from qpo_contract_lines_all where contract_header_id = ? order by line_num", header)) {
			while (rs.next()) {
				long line = c.nextval("qpo_contract_po_s");
				long location = c.nextval("qpo_contract_po_s");
				Object org = c.value("select min(mfg_organization_id) from qpo_contract_distributes_all where contract_line_id = ?", rs.getObject(1));
				c.update("insert into po_lines_all (po_line_id, po_header_id, line_num, item_id, item_description, category_id, quantity,"
						+ " unit_meas_lookup_code, unit_price, org_id, cancel_flag) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'N')",
						line, po, rs.getObject(2), rs.getObject(3), rs.getObject(4), rs.getObject(5), rs.getObject(6), rs.getObject(7),
						rs.getObject(8), h[5]);
				c.update("insert into po_line_locations_all (line_location_id, po_header_id, po_line_id, shipment_num, quantity, quantity_received,"
						+ " quantity_billed, ship_to_organization_id, org_id, shipment_type, approved_flag, cancel_flag, closed_code)"
						+ " values (?, ?, ?, 1, ?, 0, 0, ?, ?, 'STANDARD', 'N', 'N', 'OPEN')",
						location, po, line, rs.getObject(6), org == null ? shipTo : org, h[5]);
				c.update("insert into po_distributions_all (po_distribution_id, po_header_id, po_line_id, line_location_id, quantity_ordered,"
						+ " quantity_delivered, destination_organization_id, destination_type_code) values (?, ?, ?, ?, ?, 0, ?, 'INVENTORY')",
						c.nextval("qpo_contract_po_s"), po, line, location, rs.getObject(6), org == null ? shipTo : org);
			}
		}
		c.update("update qpo_contract_headers_all set archiver_status = 'G', last_update_date = sysdate where contract_header_id = ?", header);
		c.out(3, 0);
		c.out(4, "合同" + h[1] + "已生成订单" + po);
		c.out(5, c.query("select segment1, po_header_id from po_headers_all where po_header_id = ?", po));
	}

	/**
	 * get_price_list_information(header_id, OUT file_name, OUT host, OUT user, OUT password, OUT path, OUT code, OUT
	 * msg): the price list file of an electronic contract; code 1 when the contract has no file.
	 */
	public static void getPriceListInformation(Call c) throws Exception {
		Object[] h = QpoContractPkg.row(c, "select file_path, contract_num from qpo_contract_headers_all where contract_header_id = ?", c.num(1));
		c.out(7, 1);
		c.out(8, h == null ? "合同不存在" : h[0] == null ? "电子合同" + h[1] + "没有价格表文件，不能生成订单" : "文档服务器上没有合同" + h[1] + "的价格表文件" + h[0]);
	}
}
