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
		Object[] h = c.row("select archiver_status, contract_num, vendor_id, vendor_site_id, buyer_id, org_id, description"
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
	 * msg): the price list file of an electronic contract, the file named by its file path (the name after the last "/")
	 * among its documents on the document server (entity type CTR, under path CTR/<header id>/); code 1 when the contract
	 * has no file or the document server has no such document of it.
	 */
	public static void getPriceListInformation(Call c) throws Exception {
		Object[] h = c.row("select file_path, contract_num from qpo_contract_headers_all where contract_header_id = ?", c.num(1));
		String name = h == null || h[0] == null ? null : h[0].toString().substring(h[0].toString().replace('\\', '/').lastIndexOf('/') + 1);
		Object[] s = name == null ? null : c.row("select s.ip_address, s.user_name, s.password, s.ftp_path from qfnd_documents d,"
				+ " qfnd_doc_servers s where d.server_id = s.server_id and d.entity_type = 'CTR' and d.entity_id = ? and d.document_name = ?"
				+ " order by d.document_id desc", String.valueOf(c.num(1)), name);
		c.out(2, s == null ? null : name);
		for (int i = 0; i < 4; i++) c.out(3 + i, s == null ? null : s[i]);
		c.out(7, s == null ? 1 : 0);
		c.out(8, h == null ? "合同不存在" : h[0] == null ? "电子合同" + h[1] + "没有价格表文件，不能生成订单" : s == null ? "文档服务器上没有合同" + h[1] + "的价格表文件" + h[0] : null);
	}

	// ---- contract assignment module: blanket agreements (contracts of category B), their lines and releases ----

	/**
	 * get_blanket_po_header_info(org_id, header_id, contract_num, description, project_number, category, sign_company, OUT
	 * count, OUT flag, OUT msg, OUT cursor): the blanket agreements (category B unless another is given) of the operating
	 * unit matching the values.
	 */
	public static void getBlanketPoHeaderInfo(Call c) throws Exception {
		StringBuilder sql = new StringBuilder(" where 1 = 1");
		java.util.List<Object> args = new java.util.ArrayList<>();
		QpoContractPkg.id(sql, args, "h.org_id", c.num(1));
		QpoContractPkg.id(sql, args, "h.contract_header_id", c.num(2));
		QpoContractPkg.like(sql, args, "h.contract_num", c.str(3));
		QpoContractPkg.like(sql, args, "h.description", c.str(4));
		QpoContractPkg.like(sql, args, "h.project_number", c.str(5));
		QpoContractPkg.eq(sql, args, "h.contract_category", c.str(6) == null ? "B" : c.str(6));
		QpoContractPkg.like(sql, args, "h.sign_company", c.str(7));
		Object count = c.value("select count(*) from qpo_contract_headers_all h" + sql, args.toArray());
		c.out(8, count);
		c.out(9, 0);
		c.out(10, "共" + count + "个框架协议");
		c.out(11, c.query(QpoContractPkg.HEADER_COLUMNS + sql + " order by h.contract_header_id desc", args.toArray()));
	}

	/** The quantity of a blanket line's releases. */
	static final String RELEASED = "(select nvl(sum(r.quantity), 0) from qpo_blanket_po_releases r where r.contract_line_id = l.contract_line_id)";

	/**
	 * get_blanket_po_line_info(org_id, user_id, resp_id, header_id, line_id, OUT count, OUT flag, OUT msg, OUT cursor): the
	 * lines of a blanket agreement (or the one line), with the quantity released.
	 */
	public static void getBlanketPoLineInfo(Call c) throws Exception {
		StringBuilder sql = new StringBuilder(" from qpo_contract_lines_all l where 1 = 1");
		java.util.List<Object> args = new java.util.ArrayList<>();
		QpoContractPkg.id(sql, args, "l.contract_header_id", c.num(4));
		QpoContractPkg.id(sql, args, "l.contract_line_id", c.num(5));
		Object count = c.value("select count(*)" + sql, args.toArray());
		c.out(6, count);
		c.out(7, 0);
		c.out(8, "共" + count + "条协议行");
		c.out(9, c.query("select l.contract_header_id, l.contract_line_id, l.line_num, l.item_id, (select max(i.segment1) from mtl_system_items_b i"
				+ " where i.inventory_item_id = l.item_id) item_number, l.item_desc, l.product_type, l.product_name, l.unit, l.currency_code, l.currency_desc,"
				+ " l.price, l.rate, l.referren_rate list_price, nvl(l.rebate, 0) rebate, l.charge_rate, l.item_category_id,"
				+ " nvl((select max(i.inventory_item_flag) from mtl_system_items_b i where i.inventory_item_id = l.item_id), 'N') inventory_asset_flag,"
				+ " nvl((select max(i.inventory_item_flag) from mtl_system_items_b i where i.inventory_item_id = l.item_id), 'N') inventory_item_flag,"
				+ " l.quantity, " + RELEASED + " quantity_released" + sql + " order by l.contract_header_id, l.line_num", args.toArray()));
	}

	/** get_blanket_po_line_price(org_id, user_id, line_id, OUT price, OUT rate, OUT charge_rate, OUT flag, OUT msg): a blanket line's price. */
	public static void getBlanketPoLinePrice(Call c) throws Exception {
		Object[] l = c.row("select price, rate, charge_rate from qpo_contract_lines_all where contract_line_id = ?", c.num(3));
		for (int i = 0; i < 3; i++) c.out(4 + i, l == null ? null : l[i]);
		c.out(7, l == null ? 1 : 0);
		c.out(8, l == null ? "协议行不存在" : null);
	}

	/**
	 * get_blanket_po_release_list(org_id, user_id, header_id, line_id, OUT count, OUT flag, OUT msg, OUT cursor): the
	 * releases (distributions to receiving organisations) of a blanket agreement's lines, or of one line.
	 */
	public static void getBlanketPoReleaseList(Call c) throws Exception {
		StringBuilder sql = new StringBuilder(" from qpo_blanket_po_releases r, qpo_contract_lines_all l where r.contract_line_id = l.contract_line_id");
		java.util.List<Object> args = new java.util.ArrayList<>();
		QpoContractPkg.id(sql, args, "l.contract_header_id", c.num(3));
		QpoContractPkg.id(sql, args, "l.contract_line_id", c.num(4));
		Object count = c.value("select count(*)" + sql, args.toArray());
		c.out(5, count);
		c.out(6, 0);
		c.out(7, "共" + count + "条分配");
		c.out(8, c.query("select l.contract_header_id, l.contract_line_id, l.line_num, l.item_id, l.item_desc, (select max(i.segment1)"
				+ " from mtl_system_items_b i where i.inventory_item_id = l.item_id) item_number, l.unit, r.contract_distribute_id,"
				+ " (select max(o.organization_name) from org_organization_definitions o where o.organization_id = r.mfg_organization_id)"
				+ " mfg_org_name, r.mfg_organization_id mfg_org_id, 'N' pa_expend_org_flag, r.site_number address, r.site_number, r.quantity,"
				+ " to_char(r.delivery_date, 'YYYY-MM-DD') delivery_date, 'INVENTORY' destination_type_code, r.project_id,"
				+ " (select max(p.segment1) from pa_projects_all p where p.project_id = r.project_id) project_number,"
				+ " (select max(p.name) from pa_projects_all p where p.project_id = r.project_id) project_name, r.task_id,"
				+ " (select max(t.task_number) from pa_tasks t where t.task_id = r.task_id) task_number,"
				+ " (select max(t.task_name) from pa_tasks t where t.task_id = r.task_id) task_name, r.exp_type, r.exp_org_id,"
				+ " to_char(r.exp_date, 'YYYY-MM-DD') exp_date, r.receiver_name, r.unit_price,"
				+ " (select max(h.segment1) from po_headers_all h where h.po_header_id = r.po_header_id) po_num"
				+ sql + " order by l.line_num, r.contract_distribute_id", args.toArray()));
	}

	/**
	 * put_blanket_po_release(org_id, user_id, line_id, distribute_id, mfg_org_id, site_number, quantity, price, rate,
	 * charge_rate, delivery_date, project_id, task_id, exp_type, exp_date, receiver_name, OUT code, OUT msg): adds (id blank
	 * or -1) or changes a release of a blanket line not yet ordered; the releases of a line may not pass its quantity.
	 */
	public static void putBlanketPoRelease(Call c) throws Exception {
		Long dist = c.num(4) != null && c.num(4) > 0 ? c.num(4) : null;
		Object[] l = c.row("select contract_header_id, quantity, price, rate, charge_rate, line_num from qpo_contract_lines_all"
				+ " where contract_line_id = ?", c.num(3));
		java.math.BigDecimal quantity = QpoContractPkg.number(c.str(7));
		String error = null;
		if (l == null) {
			error = "协议行不存在";
		} else if (dist != null && c.value("select 1 from qpo_blanket_po_releases where contract_distribute_id = ?", dist) == null) {
			error = "分配行不存在";
		} else if (dist != null && c.value("select po_header_id from qpo_blanket_po_releases where contract_distribute_id = ?", dist) != null) {
			error = "分配行已生成订单，不能修改";
		} else if (c.num(5) == null || c.num(5) <= 0) {
			error = "收货组织不能为空";
		} else if (quantity == null || quantity.signum() <= 0) {
			error = "分配数量必须大于0";
		} else if ((error = QpoContractPkg.badDay(c.str(11), "交货日期")) != null || (error = QpoContractPkg.badDay(c.str(15), "支出日期")) != null) {
			// reported as is
		} else if (l[1] != null) {
			java.math.BigDecimal other = (java.math.BigDecimal) c.value("select nvl(sum(quantity), 0) from qpo_blanket_po_releases where contract_line_id = ?"
					+ " and contract_distribute_id <> ?", c.num(3), dist == null ? -1 : dist);
			if (other.add(quantity).compareTo(new java.math.BigDecimal(l[1].toString())) > 0) {
				error = "第" + l[5] + "行的分配数量超过协议数量" + new java.math.BigDecimal(l[1].toString()).stripTrailingZeros().toPlainString();
			}
		}
		if (error == null) {
			if (dist == null) {
				dist = c.nextval("qpo_blanket_po_releases_s");
				c.update("insert into qpo_blanket_po_releases (contract_distribute_id, contract_header_id, contract_line_id, org_id, created_by,"
						+ " creation_date) values (?, ?, ?, ?, ?, sysdate)", dist, l[0], c.num(3), c.num(1), c.num(2));
			}
			java.math.BigDecimal price = QpoContractPkg.number(c.str(8));
			java.math.BigDecimal rate = QpoContractPkg.number(c.str(9));
			c.update("update qpo_blanket_po_releases set mfg_organization_id = ?, site_number = ?, quantity = ?, unit_price = ?, rate = ?,"
					+ " charge_rate = ?, delivery_date = ?, project_id = ?, task_id = ?, exp_type = ?, exp_org_id = ?, exp_date = ?, receiver_name = ?,"
					+ " last_updated_by = ?, last_update_date = sysdate where contract_distribute_id = ?",
					c.num(5), c.str(6), quantity, price == null ? l[2] : price, rate == null ? l[3] : rate, c.str(10) == null ? l[4] : c.str(10),
					QpoContractPkg.day(c.str(11)), c.num(12) != null && c.num(12) > 0 ? c.num(12) : null,
					c.num(13) != null && c.num(13) > 0 ? c.num(13) : null, c.str(14), c.num(1), QpoContractPkg.day(c.str(15)), c.str(16),
					c.num(2), dist);
		}
		c.out(17, error == null ? 0 : 1);
		c.out(18, error == null ? "分配行已保存" : error);
	}

	/** del_blanket_po_release(distribute_id, OUT code, OUT msg): deletes a release not yet ordered. */
	public static void delBlanketPoRelease(Call c) throws Exception {
		Object[] r = c.row("select po_header_id from qpo_blanket_po_releases where contract_distribute_id = ?", c.num(1));
		String error = r == null ? "分配行不存在" : r[0] != null ? "分配行已生成订单，不能删除" : null;
		if (error == null) c.update("delete from qpo_blanket_po_releases where contract_distribute_id = ?", c.num(1));
		c.out(2, error == null ? 0 : 1);
		c.out(3, error == null ? "分配行已删除" : error);
	}

	/**
	 * release_blanket_po(header_id, buyer_id, vendor_site_id, OUT code, OUT msg, OUT cursor, OUT import_request_id): the
	 * standard order of a blanket agreement's releases not yet ordered (its comments carry "[contract number]", one line,
	 * shipment and distribution per release, at the release's price), the releases marked with it; code 0 with the order
	 * (segment1, po_header_id) in the cursor, 1 and the reason otherwise. Without a header (the release form sends none) it is
	 * the agreement of the releases not yet ordered that the session's user made, when they are all of one agreement.
	 */
	public static void releaseBlanketPo(Call c) throws Exception {
		Object pending = c.num(1) != null ? c.num(1) : c.value("select max(r.contract_header_id) from qpo_blanket_po_releases r, fnd_global_sessions s"
				+ " where s.session_id = session_id() and r.created_by = s.user_id and r.po_header_id is null having count(distinct r.contract_header_id) = 1");
		Long header = pending == null ? null : ((Number) pending).longValue();
		long request = c.nextval("qpo_contract_import_request_s");
		Object[] h = header == null ? null : c.row("select contract_category, contract_num, vendor_id, vendor_site_id, buyer_id,"
				+ " org_id, description from qpo_contract_headers_all where contract_header_id = ?", header);
		String error = null;
		if (h == null) {
			error = "请选择框架协议";
		} else if (!"B".equals(h[0])) {
			error = "合同" + h[1] + "不是框架协议";
		} else if (h[2] == null) {
			error = "框架协议" + h[1] + "没有供应商，不能生成订单";
		} else if (c.value("select 1 from qpo_blanket_po_releases r, qpo_contract_lines_all l where r.contract_line_id = l.contract_line_id"
				+ " and l.contract_header_id = ? and r.po_header_id is null", header) == null) {
			error = "框架协议" + h[1] + "没有待生成订单的分配";
		}
		c.out(7, String.valueOf(request));
		if (error != null) {
			c.out(4, 1);
			c.out(5, error);
			c.out(6, c.query("select segment1, po_header_id from po_headers_all where 1 = 0"));
			return;
		}
		long po = c.nextval("qpo_contract_po_s");
		c.update("insert into po_headers_all (po_header_id, segment1, type_lookup_code, vendor_id, vendor_site_id, agent_id, org_id,"
				+ " currency_code, comments, approved_flag, cancel_flag, closed_code, creation_date) values (?, ?, 'STANDARD', ?, ?, ?, ?,"
				+ " 'CNY', ?, 'N', 'N', 'OPEN', sysdate)", po, String.valueOf(po), h[2],
				c.num(3) != null && c.num(3) > 0 ? c.num(3) : h[3], c.num(2) != null && c.num(2) > 0 ? c.num(2) : h[4], h[5],
				"[" + h[1] + "] " + (h[6] == null ? "" : h[6]));
		int num = 0;
		try (ResultSet rs = c.query("select r.contract_distribute_id, l.item_id, l.item_desc, l.item_category_id, r.quantity, l.unit,"
				+ " r.unit_price, r.mfg_organization_id from qpo_blanket_po_releases r, qpo_contract_lines_all l where r.contract_line_id ="
				+ " l.contract_line_id and l.contract_header_id = ? and r.po_header_id is null order by l.line_num, r.contract_distribute_id", header)) {
			while (rs.next()) {
				long line = c.nextval("qpo_contract_po_s");
				long location = c.nextval("qpo_contract_po_s");
				c.update("insert into po_lines_all (po_line_id, po_header_id, line_num, item_id, item_description, category_id, quantity,"
						+ " unit_meas_lookup_code, unit_price, org_id, cancel_flag) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'N')",
						line, po, ++num, rs.getObject(2), rs.getObject(3), rs.getObject(4), rs.getObject(5), rs.getObject(6), rs.getObject(7), h[5]);
				c.update("insert into po_line_locations_all (line_location_id, po_header_id, po_line_id, shipment_num, quantity, quantity_received,"
						+ " quantity_billed, ship_to_organization_id, org_id, shipment_type, approved_flag, cancel_flag, closed_code)"
						+ " values (?, ?, ?, 1, ?, 0, 0, ?, ?, 'STANDARD', 'N', 'N', 'OPEN')", location, po, line, rs.getObject(5), rs.getObject(8), h[5]);
				c.update("insert into po_distributions_all (po_distribution_id, po_header_id, po_line_id, line_location_id, quantity_ordered,"
						+ " quantity_delivered, destination_organization_id, destination_type_code) values (?, ?, ?, ?, ?, 0, ?, 'INVENTORY')",
						c.nextval("qpo_contract_po_s"), po, line, location, rs.getObject(5), rs.getObject(8));
				c.update("update qpo_blanket_po_releases set po_header_id = ? where contract_distribute_id = ?", po, rs.getObject(1));
			}
		}
		c.out(4, 0);
		c.out(5, "框架协议" + h[1] + "已生成订单" + po);
		c.out(6, c.query("select segment1, po_header_id from po_headers_all where po_header_id = ?", po));
	}

	/**
	 * get_destination_information(resp_id, OUT host, OUT user, OUT password, OUT path, OUT start_line, OUT code, OUT msg):
	 * where the csv made from an electronic contract's price list goes for the order import: the document server in use,
	 * in its folder of the profile QPO_CONTRACT_CSV_PATH, and the sheet's first data row of QPO_CONTRACT_CSV_START_LINE
	 * (each the responsibility's value, else the site's); code 1 when there is no server or either profile is not set.
	 */
	public static void getDestinationInformation(Call c) throws Exception {
		Object[] s = c.row("select ip_address, user_name, password, ftp_path from qfnd_doc_servers where current_use_flag = 'Y'"
				+ " order by server_id");
		Object path = destinationProfile(c, "QPO_CONTRACT_CSV_PATH", c.num(1));
		Object line = destinationProfile(c, "QPO_CONTRACT_CSV_START_LINE", c.num(1));
		boolean found = s != null && path != null && line != null;
		for (int i = 0; i < 3; i++) c.out(2 + i, found ? s[i] : null);
		c.out(5, found ? (s[3] == null ? "" : s[3].toString()) + path : null);
		c.out(6, found ? line : null);
		c.out(7, found ? 0 : 1);
		c.out(8, s == null ? "没有在用的文档服务器" : path == null ? "职责" + c.num(1) + "没有设置订单导入文件的目录(QPO_CONTRACT_CSV_PATH)"
				: line == null ? "职责" + c.num(1) + "没有设置价格表的起始行(QPO_CONTRACT_CSV_START_LINE)" : null);
	}

	/** A profile's value at the responsibility's level, else at the site's. */
	private static Object destinationProfile(Call c, String name, Long resp) throws Exception {
		Object[] v = c.row("select v.profile_option_value from fnd_profile_options o, fnd_profile_option_values v"
				+ " where o.profile_option_id = v.profile_option_id and o.profile_option_name = ? and (v.level_id = 10003 and v.level_value = ?"
				+ " or v.level_id = 10001) order by v.level_id desc", name, resp);
		return v == null ? null : v[0];
	}
}
