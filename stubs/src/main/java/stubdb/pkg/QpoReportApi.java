// Stand-in: the PL/SQL package qpo_report_api of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import java.net.URLEncoder;

import stubdb.Call;

public class QpoReportApi {

	/**
	 * get_report_url(source, org_id, inv_org, subinv_code, category, item_id, date_begin, date_end, OUT url): the
	 * address of the report of the source (出退库 QINVORS, 调拨 QINVAIC) with the values given as its parameters, on
	 * the report server of the site profile APPS_FRAMEWORK_AGENT; empty for another source.
	 */
	public static void getReportUrl(Call c) throws Exception {
		String report = "出退库".equals(c.str(1)) ? "QINVORS" : "调拨".equals(c.str(1)) ? "QINVAIC" : null;
		Object agent = c.value("select v.profile_option_value from fnd_profile_options o, fnd_profile_option_values v"
				+ " where o.profile_option_id = v.profile_option_id and o.profile_option_name = 'APPS_FRAMEWORK_AGENT' and v.level_id = 10001");
		if (report == null || agent == null) {
			c.out(9, null);
			return;
		}
		StringBuilder url = new StringBuilder(agent.toString().replaceAll("/+$", "")).append("/reports/rwservlet?report=").append(report);
		String[] names = { "p_org_id", "p_inv_org", "p_subinv_code", "p_category", "p_item_id", "p_date_begin", "p_date_end" };
		for (int k = 0; k < names.length; k++) {
			if (c.str(k + 2) != null) {
				url.append('&').append(names[k]).append('=').append(URLEncoder.encode(c.str(k + 2), "UTF-8"));
			}
		}
		c.out(9, url.toString());
	}

	/**
	 * get_mo_headers(trans_type, trans_num, user_id, resp_id, org_id, sub_inv, location, item_id, employee_id,
	 * date_begin, date_end, OUT count, OUT cursor, OUT flag, OUT msg): the serial-number documents
	 * (cmcc_serial_transactions by doc_number) of the type (OUT, IN, RET) and sub-type given, in the organisations of
	 * the responsibility, filtered by organisation, sub-inventory, locator (id or code), item, employee and dates
	 * (YYYY-MM-DD), newest first; flag 0.
	 */
	public static void getMoHeaders(Call c) throws Exception {
		String from = " from cmcc_serial_transactions t left join fnd_user u on u.user_id = t.created_by"
				+ " left join mtl_item_locations mil on mil.inventory_location_id = nvl(t.from_locator_id, t.to_locator_id)"
				+ " where t.transaction_type = ? and (? is null or t.transaction_sub_type = ?)"
				+ " and nvl(t.from_organization_id, t.to_organization_id) in (select organization_id from org_access_v where responsibility_id = ?)"
				+ " and (? is null or nvl(t.from_organization_id, t.to_organization_id) = ?)"
				+ " and (? is null or nvl(t.from_subinv_name, t.to_subinv_name) = ?)"
				+ " and (? is null or to_char(nvl(t.from_locator_id, t.to_locator_id)) = ? or mil.segment1 = ?)"
				+ " and (? is null or t.inventory_item_id = ?) and (? is null or u.employee_id = ?)"
				+ " and (? is null or trunc(t.creation_date) >= to_date(?, 'YYYY-MM-DD')) and (? is null or trunc(t.creation_date) <= to_date(?, 'YYYY-MM-DD'))";
		Object[] args = { c.str(1) == null ? null : c.str(1).toUpperCase(), c.str(2), c.str(2), c.num(4), c.num(5), c.num(5), c.str(6), c.str(6),
				c.str(7), c.str(7), c.str(7), c.num(8), c.num(8), c.num(9), c.num(9), c.str(10), c.str(10), c.str(11), c.str(11) };
		c.out(12, c.value("select count(distinct t.doc_number)" + from, args));
		c.out(13, c.query("select t.doc_number, max(t.transaction_type) transaction_type,"
				+ " max(nvl(t.from_organization_id, t.to_organization_id)) organization_id,"
				+ " max(nvl(t.from_subinv_name, t.to_subinv_name)) subinventory_code, max(mil.segment1) locator_code,"
				+ " max((select last_name from per_all_people_f where person_id = u.employee_id)) employee_name,"
				+ " max((select vendor_name from po_vendors where vendor_id = t.vendor_id)) vendor_name,"
				+ " to_char(min(t.creation_date), 'YYYY-MM-DD') transaction_date, count(*) serial_count" + from
				+ " group by t.doc_number order by min(t.creation_date) desc, t.doc_number", args));
		c.out(14, 0);
		c.out(15, "");
	}

	/**
	 * get_po_headers(source_type, agent_id, po_header_id, org_id, receipt_num, receiver_id, vendor_id, status,
	 * date_begin, date_end, OUT count, OUT cursor, OUT flag, OUT msg): for 定单处理 the purchase orders of the
	 * operating unit with their amount, for 接收处理 their receipts (rcv_shipment_headers with the received
	 * quantity of each order), filtered by the values given (dates YYYY-MM-DD on the creation date); flag 1 with a
	 * message for another source type.
	 */
	public static void getPoHeaders(Call c) throws Exception {
		boolean order = "定单处理".equals(c.str(1));
		if (!order && !"接收处理".equals(c.str(1))) {
			c.out(11, 0);
			c.out(12, c.query("select 1 from dual where 1 = 0"));
			c.out(13, 1);
			c.out(14, "未知的查询类型 " + c.str(1));
			return;
		}
		String date = order ? "pha.creation_date" : "rsh.creation_date";
		String where = " where (? is null or pha.agent_id = ?) and (? is null or pha.po_header_id = ?) and (? is null or pha.org_id = ?)"
				+ " and (? is null or pha.vendor_id = ?) and (? is null or trunc(" + date + ") >= to_date(?, 'YYYY-MM-DD'))"
				+ " and (? is null or trunc(" + date + ") <= to_date(?, 'YYYY-MM-DD'))";
		Object[] args;
		String sql;
		if (order) {
			where += " and (? is null or pha.closed_code = ?)";
			args = new Object[] { c.num(2), c.num(2), c.num(3), c.num(3), c.num(4), c.num(4), c.num(7), c.num(7), c.str(9), c.str(9), c.str(10), c.str(10), c.str(8), c.str(8) };
			sql = " from po_headers_all pha" + where;
			c.out(11, c.value("select count(*)" + sql, args));
			sql = "select pha.po_header_id, pha.segment1 po_num, pv.vendor_name, ag.last_name agent_name, pha.closed_code status,"
					+ " to_char(pha.creation_date, 'YYYY-MM-DD') creation_date,"
					+ " (select sum(pla.quantity * pla.unit_price) from po_lines_all pla where pla.po_header_id = pha.po_header_id) amount"
					+ " from po_headers_all pha left join po_vendors pv on pv.vendor_id = pha.vendor_id"
					+ " left join per_all_people_f ag on ag.person_id = pha.agent_id" + where + " order by pha.segment1";
		} else {
			where += " and (? is null or rsh.receipt_num = ?) and (? is null or rsh.employee_id = ?)";
			args = new Object[] { c.num(2), c.num(2), c.num(3), c.num(3), c.num(4), c.num(4), c.num(7), c.num(7), c.str(9), c.str(9), c.str(10), c.str(10), c.str(5), c.str(5), c.num(6), c.num(6) };
			String from = " from rcv_shipment_headers rsh join rcv_transactions rt on rt.shipment_header_id = rsh.shipment_header_id"
					+ " and rt.transaction_type = 'RECEIVE' join po_headers_all pha on pha.po_header_id = rt.po_header_id";
			c.out(11, c.value("select count(*) from (select distinct rsh.shipment_header_id, pha.po_header_id" + from + where + ")", args));
			sql = "select rsh.shipment_header_id, rsh.receipt_num, pha.po_header_id, pha.segment1 po_num, max(pv.vendor_name) vendor_name,"
					+ " max(rc.last_name) receiver_name, to_char(max(rsh.creation_date), 'YYYY-MM-DD') receive_date, sum(rt.quantity) quantity"
					+ from + " left join po_vendors pv on pv.vendor_id = rsh.vendor_id left join per_all_people_f rc on rc.person_id = rsh.employee_id"
					+ where + " group by rsh.shipment_header_id, rsh.receipt_num, pha.po_header_id, pha.segment1 order by rsh.receipt_num, pha.segment1";
		}
		c.out(12, c.query(sql, args));
		c.out(13, 0);
		c.out(14, "");
	}

	/**
	 * get_po_lines(po_header_id, po_line_id, org_id, line_location_id, OUT count, OUT cursor, OUT flag, OUT msg): the
	 * shipments of the order's lines with their item, price, ordered and received quantity; flag 1 without an order.
	 */
	public static void getPoLines(Call c) throws Exception {
		String where = " from po_lines_all pla join po_headers_all pha on pha.po_header_id = pla.po_header_id"
				+ " left join po_line_locations_all pll on pll.po_line_id = pla.po_line_id"
				+ " where pla.po_header_id = ? and (? is null or pla.po_line_id = ?) and (? is null or pha.org_id = ?)"
				+ " and (? is null or pll.line_location_id = ?)";
		Object[] args = { c.num(1), c.num(2), c.num(2), c.num(3), c.num(3), c.num(4), c.num(4) };
		c.out(5, c.value("select count(*)" + where, args));
		c.out(6, c.query("select pha.segment1 po_num, pla.po_line_id, pla.line_num, pll.line_location_id, pll.shipment_num,"
				+ " (select segment1 from mtl_system_items_b msi where msi.inventory_item_id = pla.item_id"
				+ " and msi.organization_id = pll.ship_to_organization_id) item_code, pla.item_description, pla.unit_meas_lookup_code,"
				+ " pla.unit_price, nvl(pll.quantity, pla.quantity) quantity, nvl(pll.quantity_received, 0) quantity_received"
				+ where + " order by pla.line_num, pll.shipment_num", args));
		c.out(7, c.num(1) == null ? 1 : 0);
		c.out(8, c.num(1) == null ? "没有指定订单" : "");
	}

	/**
	 * get_headers(source_type, document, worker_id, approver_id, org_id, inv_org, subinv_from, subinv_to, locator_id,
	 * date_begin, date_end, OUT count, OUT cursor, OUT flag, OUT msg): the documents (transaction_reference) of the
	 * material transactions of the source type (出库: issues, type 32; 退货: returns to vendor, type 36; 公司内调拨:
	 * the issuing side of sub-inventory transfers) in the operating unit, filtered by the values given (worker: the
	 * employee who entered them; approver: the last approver of the inventory document of that number).
	 */
	public static void getHeaders(Call c) throws Exception {
		String where = " from mtl_material_transactions t join org_organization_definitions ood on ood.organization_id = t.organization_id"
				+ " left join fnd_user u on u.user_id = t.created_by left join qinv_approve_header h on h.doc_number = t.transaction_reference"
				+ " where " + kind(c.str(1)) + " and (? is null or t.transaction_reference = ?) and (? is null or u.employee_id = ?)"
				+ " and (? is null or h.end_employee_id = ?) and (? is null or ood.operating_unit = ?) and (? is null or t.organization_id = ?)"
				+ " and (? is null or t.subinventory_code = ?) and (? is null or t.transfer_subinventory = ?) and (? is null or t.locator_id = ?)"
				+ " and (? is null or trunc(t.creation_date) >= to_date(?, 'YYYY-MM-DD')) and (? is null or trunc(t.creation_date) <= to_date(?, 'YYYY-MM-DD'))";
		Object[] args = { c.str(2), c.str(2), c.num(3), c.num(3), c.num(4), c.num(4), c.num(5), c.num(5), c.num(6), c.num(6), c.str(7), c.str(7),
				c.str(8), c.str(8), c.num(9), c.num(9), c.str(10), c.str(10), c.str(11), c.str(11) };
		c.out(12, c.value("select count(distinct t.transaction_reference)" + where, args));
		c.out(13, c.query("select t.transaction_reference header_id, max(t.organization_id) organization_id, max(ood.organization_code) organization_code,"
				+ " max(t.subinventory_code) subinventory_code, max(t.transfer_subinventory) transfer_subinventory,"
				+ " max((select last_name from per_all_people_f where person_id = u.employee_id)) worker_name,"
				+ " max((select last_name from per_all_people_f where person_id = h.end_employee_id)) approver_name,"
				+ " to_char(min(t.creation_date), 'YYYY-MM-DD') transaction_date, count(*) line_count, sum(abs(t.transaction_quantity)) quantity"
				+ where + " group by t.transaction_reference order by min(t.creation_date), t.transaction_reference", args));
		c.out(14, 0);
		c.out(15, "");
	}

	/**
	 * get_lines(source_type, document, inv_org, OUT count, OUT cursor, OUT flag, OUT msg): the material transactions of
	 * the document of that source type, with item, locators, quantity and cost.
	 */
	public static void getLines(Call c) throws Exception {
		String where = " from mtl_material_transactions t join mtl_system_items_b msi on msi.inventory_item_id = t.inventory_item_id"
				+ " and msi.organization_id = t.organization_id left join mtl_item_locations mil on mil.inventory_location_id = t.locator_id"
				+ " left join mtl_item_locations tl on tl.inventory_location_id = t.transfer_locator_id"
				+ " left join mtl_transaction_types mtt on mtt.transaction_type_id = t.transaction_type_id"
				+ " where " + kind(c.str(1)) + " and t.transaction_reference = ? and (? is null or t.organization_id = ?)";
		Object[] args = { c.str(2), c.num(3), c.num(3) };
		c.out(4, c.value("select count(*)" + where, args));
		c.out(5, c.query("select t.transaction_id, msi.segment1 item_code, msi.description item_description, msi.primary_unit_of_measure,"
				+ " t.subinventory_code, mil.segment1 locator_code, t.transfer_subinventory, tl.segment1 transfer_locator_code,"
				+ " abs(t.transaction_quantity) quantity, t.actual_cost, mtt.transaction_type_name,"
				+ " to_char(t.creation_date, 'YYYY-MM-DD') transaction_date" + where + " order by t.transaction_id", args));
		c.out(6, 0);
		c.out(7, "");
	}

	/** The condition on mtl_material_transactions t of a storage source type. */
	private static String kind(String source) {
		return "退货".equals(source) ? "t.transaction_type_id = 36"
				: "公司内调拨".equals(source) ? "t.transaction_action_id = 2 and t.transaction_quantity < 0" : "t.transaction_type_id = 32";
	}
}
