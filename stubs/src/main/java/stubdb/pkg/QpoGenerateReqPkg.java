// Stand-in: the PL/SQL package qpo_generate_req_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class QpoGenerateReqPkg {

	/** The approved, not cancelled blanket agreement of the org whose comments carry [contract_num], and of the type when given. */
	static Object[] blanket(Call c, Object org, String contractNum, String type) throws Exception {
		return c.row("select pha.po_header_id, pha.segment1, pha.attribute10, pha.comments from po_headers_all pha"
				+ " where pha.type_lookup_code = 'BLANKET' and pha.approved_flag = 'Y' and nvl(pha.cancel_flag, 'N') = 'N' and pha.org_id = ?"
				+ " and pha.comments like ? and (? is null or pha.attribute10 = ?) order by pha.po_header_id", org, "%[" + contractNum + "]%", type, type);
	}

	/**
	 * get_blanket_po_header(org, contract_num, blanket_type, OUT blanket_id, OUT blanket_num, OUT category, OUT description,
	 * OUT line_count, OUT retcode, OUT message, OUT cursor): the blanket agreement made from a contract, with its vendor and buyer.
	 */
	public static void getBlanketPoHeader(Call c) throws Exception {
		Object[] b = c.str(2) == null ? null : blanket(c, c.num(1), c.str(2), c.str(3));
		c.out(11, c.query("select pha.po_header_id contract_header_id, ? contract_num, pha.comments description, pha.vendor_id, pv.vendor_name,"
				+ " pha.vendor_site_id, pvs.vendor_site_code, pha.agent_id buyer_id, ppx.last_name from po_headers_all pha"
				+ " left join po_vendors pv on pv.vendor_id = pha.vendor_id left join po_vendor_sites_all pvs on pvs.vendor_site_id = pha.vendor_site_id"
				+ " left join per_people_x ppx on ppx.person_id = pha.agent_id where pha.po_header_id = ?", c.str(2), b == null ? null : b[0]));
		if (b == null) {
			c.out(9, "1");
			c.out(10, c.str(2) == null ? "合同号不能为空" : "合同" + c.str(2) + "没有已审批的框架协议");
			return;
		}
		c.out(4, b[0]);
		c.out(5, b[1]);
		c.out(6, b[2]);
		c.out(7, b[3]);
		c.out(8, c.value("select count(*) from po_lines_all where po_header_id = ? and nvl(cancel_flag, 'N') = 'N'", b[0]));
		c.out(9, "0");
		c.out(10, "");
	}

	/**
	 * get_matched_req_lines(org, preparer, req_num_from, req_num_to, req_description, item_num, category, item_description,
	 * org_code, vendor, vendor_site, buyer, blanket_type, blanket_id, blanket_category, OUT count, OUT retcode, OUT message,
	 * OUT cursor): the approved requisition lines not yet on an order whose item is on a line of the blanket agreement.
	 */
	public static void getMatchedReqLines(Call c) throws Exception {
		StringBuilder w = new StringBuilder(" from po_requisition_lines_all prl join po_requisition_headers_all prh"
				+ " on prh.requisition_header_id = prl.requisition_header_id join po_lines_all bl on bl.item_id = prl.item_id"
				+ " and bl.po_header_id = ? and nvl(bl.cancel_flag, 'N') = 'N' join po_headers_all bh on bh.po_header_id = bl.po_header_id"
				+ " left join mtl_system_items_b msi on msi.inventory_item_id = prl.item_id"
				+ " and msi.organization_id = (select organization_id from mtl_parameters where organization_code = 'MST')"
				+ " left join mtl_parameters mp on mp.organization_id = prl.destination_organization_id"
				+ " where prh.org_id = ? and prh.authorization_status = 'APPROVED' and nvl(prh.cancel_flag, 'N') = 'N'"
				+ " and nvl(prl.cancel_flag, 'N') = 'N' and prl.line_location_id is null");
		java.util.List<Object> a = new java.util.ArrayList<>(java.util.Arrays.asList(c.num(14), c.num(1)));
		String[][] f = {{"2", " and prh.preparer_id = ?"}, {"3", " and prh.segment1 >= ?"}, {"4", " and prh.segment1 <= ?"},
				{"5", " and prh.description like ?"}, {"6", " and msi.segment1 like ?"}, {"7", " and prl.category_id = ?"},
				{"8", " and prl.item_description like ?"}, {"9", " and mp.organization_code = ?"}, {"10", " and bh.vendor_id = ?"},
				{"11", " and bh.vendor_site_id = ?"}, {"12", " and prl.suggested_buyer_id = ?"}};
		for (String[] x : f) {
			String v = c.str(Integer.parseInt(x[0]));
			if (v != null) {
				w.append(x[1]);
				a.add(v);
			}
		}
		Object[] args = a.toArray();
		c.out(16, c.value("select count(*)" + w, args));
		c.out(17, c.num(14) == null ? 1 : 0);
		c.out(18, c.num(14) == null ? "请先按合同号选择框架协议" : "");
		c.out(19, c.query("select bl.po_header_id blanket_po_header_id, bl.po_line_id blanket_po_line_id, bl.po_header_id contract_header_id,"
				+ " bl.po_line_id contract_line_id, prh.requisition_header_id, prh.segment1 req_number, prh.preparer_id, prl.requisition_line_id,"
				+ " prl.line_num, prl.item_id, msi.segment1 item_number, prl.item_description, prl.unit_meas_lookup_code, prl.quantity,"
				+ " nvl(bh.currency_code, 'CNY') currency_code, 1 rate, bl.unit_price price, 'N' price_updateable,"
				+ " nvl(msi.inventory_item_flag, 'N') inventory_asset_flag, nvl(msi.inventory_item_flag, 'N') inventory_item_flag, prl.category_id,"
				+ " mp.organization_code, (select max(name) from hr_all_organization_units h where h.organization_id = prl.destination_organization_id)"
				+ " organization_name, null charge_rate" + w + " order by prh.segment1, prl.line_num", args));
	}

	/**
	 * init_po_interface_data(org, action, group, document_type, document_subtype, group_code, vendor, vendor_site, buyer,
	 * OUT retcode, OUT message): opens the order header to be made in this session.
	 */
	public static void initPoInterfaceData(Call c) throws Exception {
		String error = c.num(7) == null ? "供应商不能为空" : c.num(9) == null ? "采购员不能为空" : null;
		if (error != null) {
			c.out(10, 1);
			c.out(11, error);
			return;
		}
		long id = c.nextval("po_headers_interface_s");
		c.update("insert into po_headers_interface (interface_header_id, org_id, action, document_type_code, document_subtype, group_code,"
				+ " vendor_id, vendor_site_id, agent_id, process_code, created_by, creation_date)"
				+ " values (?, ?, ?, ?, ?, ?, ?, ?, ?, 'PENDING',"
				+ " (select user_id from fnd_global_sessions where session_id = session_id()), sysdate)",
				id, c.num(1), c.str(2), c.str(4), c.str(5), c.str(6), c.num(7), c.num(8), c.num(9));
		c.update("SET @PO_INTERFACE_HEADER_ID = ?", id);
		c.out(10, 0);
		c.out(11, "");
	}

	/**
	 * put_po_lines_data(req_line, blanket_header, blanket_line, currency, rate, tax_rate, price, quantity, blanket_type,
	 * blanket_id, blanket_category, OUT retcode, OUT message): one requisition line for the order opened in this session.
	 */
	public static void putPoLinesData(Call c) throws Exception {
		try {
			Object header = c.value("select interface_header_id from po_headers_interface where interface_header_id = @PO_INTERFACE_HEADER_ID"
					+ " and process_code = 'PENDING'");
			if (header == null) throw new IllegalStateException("订单头未初始化");
			Object[] req = c.row("select quantity, line_location_id, nvl(cancel_flag, 'N') from po_requisition_lines_all"
					+ " where requisition_line_id = ?", c.num(1));
			if (req == null) throw new IllegalStateException("请购行不存在：" + c.str(1));
			if (req[1] != null || "Y".equals(req[2])) throw new IllegalStateException("请购行" + c.str(1) + "已生成订单或已取消");
			if (c.value("select blanket.po_line_id from po_lines_all blanket where blanket.po_line_id = ? and blanket.po_header_id = ?",
					c.num(3), c.num(2)) == null) throw new IllegalStateException("框架协议行不存在：" + c.str(3));
			java.math.BigDecimal q = QpoWebHeaderApi.number(c.str(8), "数量"), p = QpoWebHeaderApi.number(c.str(7), "价格");
			if (q == null || q.signum() <= 0) throw new IllegalStateException("请购行" + c.str(1) + "的数量必须大于0");
			if (q.compareTo((java.math.BigDecimal) req[0]) > 0) throw new IllegalStateException("请购行" + c.str(1) + "的数量超过请购数量");
			if (p == null || p.signum() <= 0) throw new IllegalStateException("请购行" + c.str(1) + "的价格必须大于0");
			c.update("insert into po_lines_interface (interface_line_id, interface_header_id, requisition_line_id, from_header_id, from_line_id,"
					+ " currency_code, rate, tax_rate, unit_price, quantity) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", c.nextval("po_lines_interface_s"),
					header, c.num(1), c.num(2), c.num(3), c.str(4), QpoWebHeaderApi.number(c.str(5), "汇率"), c.str(6), p, q);
			c.out(12, 0);
			c.out(13, "");
		} catch (IllegalStateException e) {
			c.out(12, 1);
			c.out(13, e.getMessage());
		}
	}

	/**
	 * autocreate_documents(blanket_type, blanket_id, blanket_num, blanket_description, OUT retcode, OUT message): makes the standard
	 * order of the session's open header and its lines, each with a shipment and distribution to the requisition's destination.
	 */
	public static void autocreateDocuments(Call c) throws Exception {
		Object[] h = c.row("select interface_header_id, org_id, vendor_id, vendor_site_id, agent_id from po_headers_interface"
				+ " where interface_header_id = @PO_INTERFACE_HEADER_ID and process_code = 'PENDING'");
		Number lines = h == null ? 0 : (Number) c.value("select count(*) from po_lines_interface where interface_header_id = ?", h[0]);
		if (lines.intValue() == 0) {
			c.out(5, 1);
			c.out(6, h == null ? "订单头未初始化" : "没有要生成订单的请购行");
			return;
		}
		long po = c.nextval("po_headers_s");
		String segment1 = String.valueOf(c.nextval("po_document_num_s"));
		c.update("insert into po_headers_all (po_header_id, segment1, type_lookup_code, org_id, vendor_id, vendor_site_id, agent_id,"
				+ " ship_to_location_id, bill_to_location_id, currency_code, comments, attribute10, cancel_flag, created_by, creation_date, last_update_date)"
				+ " select ?, ?, 'STANDARD', i.org_id, i.vendor_id, i.vendor_site_id, i.agent_id, s.ship_to_location_id, s.bill_to_location_id, 'CNY',"
				+ " ?, ?, 'N', i.created_by, sysdate, sysdate from po_headers_interface i left join po_vendor_sites_all s on s.vendor_site_id = i.vendor_site_id"
				+ " where i.interface_header_id = ?", po, segment1, "框架协议" + c.str(3) + "生成：" + (c.str(4) == null ? "" : c.str(4)), c.str(1), h[0]);
		java.sql.ResultSet rs = c.query("select i.requisition_line_id, i.from_header_id, i.from_line_id, i.unit_price, i.quantity, r.item_id,"
				+ " r.item_description, r.category_id, r.unit_meas_lookup_code, r.destination_organization_id, r.destination_subinventory, r.need_by_date"
				+ " from po_lines_interface i join po_requisition_lines_all r on r.requisition_line_id = i.requisition_line_id"
				+ " where i.interface_header_id = ? order by i.interface_line_id", h[0]);
		int num = 0;
		while (rs.next()) {
			num++;
			long line = c.nextval("po_lines_s"), loc = c.nextval("po_line_locations_s"), dist = c.nextval("po_distributions_s");
			c.update("insert into po_lines_all (po_line_id, po_header_id, line_num, item_id, item_description, category_id, unit_meas_lookup_code,"
					+ " quantity, unit_price, from_header_id, from_line_id, org_id, cancel_flag) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'N')",
					line, po, num, rs.getObject(6), rs.getObject(7), rs.getObject(8), rs.getObject(9), rs.getObject(5), rs.getObject(4),
					rs.getObject(2), rs.getObject(3), h[1]);
			c.update("insert into po_line_locations_all (line_location_id, po_header_id, po_line_id, po_distribution_id, shipment_num, shipment_type,"
					+ " ship_to_organization_id, ship_to_location_id, need_by_date, quantity, quantity_received, org_id, cancel_flag)"
					+ " values (?, ?, ?, ?, 1, 'STANDARD', ?, (select ship_to_location_id from po_headers_all where po_header_id = ?), ?, ?, 0, ?, 'N')",
					loc, po, line, dist, rs.getObject(10), po, rs.getObject(12), rs.getObject(5), h[1]);
			c.update("insert into po_distributions_all (po_distribution_id, po_header_id, po_line_id, line_location_id, destination_organization_id,"
					+ " destination_subinventory, destination_type_code, quantity_ordered, quantity_delivered) values (?, ?, ?, ?, ?, ?, ?, ?, 0)",
					dist, po, line, loc, rs.getObject(10), rs.getObject(11), rs.getObject(11) != null ? "INVENTORY" : "EXPENSE", rs.getObject(5));
			c.update("update po_requisition_lines_all set line_location_id = ? where requisition_line_id = ?", loc, rs.getObject(1));
		}
		c.update("update po_headers_interface set process_code = 'ACCEPTED', po_header_id = ? where interface_header_id = ?", po, h[0]);
		c.out(5, 0);
		c.out(6, "生成订单成功，订单号：" + segment1 + "，共" + num + "行");
	}
}
