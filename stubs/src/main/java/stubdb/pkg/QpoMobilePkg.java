// Stand-in: the PL/SQL package qpo_mobile_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class QpoMobilePkg {

	private static final String MOBILE_ORG = "(select max(flv.lookup_code) from fnd_lookup_values_vl flv where flv.lookup_type = 'CMCC_MOBILE_SUBINV_MAP'"
			+ " and flv.meaning = mp.organization_code || ':' || h.from_subinv_name)";

	/**
	 * GetMobileLineData(header_id): cursor of the serials of a return-to-vendor document for the mobile platform, one row per
	 * serial: line id, then the 17 values of the platform's return detail (doc, platform org, provider, item code, serial,
	 * quantity, reason, date, org code, sub-inventory, vendor order, vendor, item, whole price, requester, source, notes).
	 */
	public static void getMobileLineData(Call c) throws Exception {
		c.ret(c.query("select ql.inv_approve_line_id, h.doc_number, " + MOBILE_ORG + " mobile_org, ql.mobile_provider, msi.attribute15,"
				+ " lot.serial_lot_no_from, 1 quantity, ql.reason, to_char(h.doc_date, 'yyyymmdd') doc_date, mp.organization_code,"
				+ " h.from_subinv_name, ciss.vendor_po_doc, pv.vendor_name, msi.segment1, trunc(nvl(ciss.po_price, 0)) price,"
				+ " h.req_employee_id, ciss.source, h.doc_desc"
				+ " from qinv_approve_header h, qinv_approve_lines ql, qinv_approve_lines_lot lot, mtl_system_items_b msi, mtl_parameters mp,"
				+ " cmcc_item_serial_status ciss, po_vendors pv"
				+ " where ql.inv_approve_header_id = h.inv_approve_header_id and lot.inv_approve_line_id = ql.inv_approve_line_id"
				+ " and nvl(lot.approved_flag, 'Y') != 'N' and msi.inventory_item_id = ql.inventory_item_id and msi.organization_id = h.from_organization_id"
				+ " and mp.organization_id = h.from_organization_id and ciss.serial_no(+) = lot.serial_lot_no_from and pv.vendor_id(+) = ciss.vendor_id"
				+ " and h.inv_approve_header_id = ? order by ql.inv_approve_line_id, lot.serial_lot_no_from", c.num(1)));
	}

	/**
	 * GetMobileHeaderData(header_id): cursor of one row, the 13 values of the platform's return summary (doc, platform org,
	 * provider, quantity, whole amount, date, requester, org code, sub-inventory, description, level, current handler, creator).
	 */
	public static void getMobileHeaderData(Call c) throws Exception {
		c.ret(c.query("select h.doc_number, " + MOBILE_ORG + " mobile_org, max(ql.mobile_provider) provider, count(lot.serial_lot_no_from) quantity,"
				+ " trunc(nvl(sum(ciss.po_price), 0)) amount, to_char(h.doc_date, 'yyyymmdd') doc_date, h.req_employee_id, mp.organization_code,"
				+ " h.from_subinv_name, h.doc_desc, h.approve_level, h.curr_employee_id, h.created_by"
				+ " from qinv_approve_header h, qinv_approve_lines ql, qinv_approve_lines_lot lot, mtl_parameters mp, cmcc_item_serial_status ciss"
				+ " where ql.inv_approve_header_id = h.inv_approve_header_id and lot.inv_approve_line_id = ql.inv_approve_line_id"
				+ " and nvl(lot.approved_flag, 'Y') != 'N' and mp.organization_id = h.from_organization_id and ciss.serial_no(+) = lot.serial_lot_no_from"
				+ " and h.inv_approve_header_id = ?"
				+ " group by h.doc_number, mp.organization_code, h.from_subinv_name, h.doc_date, h.req_employee_id, h.doc_desc, h.approve_level,"
				+ " h.curr_employee_id, h.created_by", c.num(1)));
	}
}
