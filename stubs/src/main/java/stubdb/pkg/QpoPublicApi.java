// Stand-in: the PL/SQL package qpo_public_api of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class QpoPublicApi {

	/**
	 * get_organization_sec(user_id, resp_id, item_id, OUT flag, OUT msg, OUT cursor): the inventory organisations
	 * the responsibility may ship to (ORGANIZATION_ID, ORGANIZATION_NAME, organization_code, name,
	 * pa_expend_org_flag, destination_type_code), only those holding the item when one is given.
	 */
	public static void getOrganizationSec(Call c) throws Exception {
		String sql = "select o.organization_id, o.organization_name, o.organization_code, o.organization_name name,"
				+ " 'N' pa_expend_org_flag, 'INVENTORY' destination_type_code from org_organization_definitions o"
				+ " where o.organization_id in (select a.organization_id from org_access_v a where a.responsibility_id = ?)";
		java.util.List<Object> args = new java.util.ArrayList<>();
		args.add(c.num(2));
		if (c.num(3) != null && c.num(3) > 0) {
			sql += " and o.organization_id in (select i.organization_id from mtl_system_items_b i where i.inventory_item_id = ?)";
			args.add(c.num(3));
		}
		c.out(4, 0);
		c.out(5, null);
		c.out(6, c.query(sql + " order by o.organization_code", args.toArray()));
	}
	/** allow_po_action(header, OUT can_update, OUT can_approve, OUT can_cancel): Y / N by the order's status and receipts. */
	public static void allowPoAction(Call c) throws Exception {
		String s;
		try {
			s = QpoWebHeaderApi.status(c, c.num(1));
		} catch (IllegalStateException e) {
			s = "X";
		}
		boolean received = "Y".equals(receivedStatus(c, c.num(1)));
		c.out(2, s.isEmpty() || s.equals("R") ? "Y" : "N");
		c.out(3, s.isEmpty() || s.equals("R") ? "Y" : "N");
		c.out(4, (s.equals("Y") || s.equals("R")) && !received ? "Y" : "N");
	}

	static String receivedStatus(Call c, Object headerId) throws Exception {
		Object[] r = c.row("select nvl(sum(quantity), 0), nvl(sum(quantity_received), 0) from po_line_locations_all"
				+ " where po_header_id = ? and nvl(cancel_flag, 'N') = 'N'", headerId);
		java.math.BigDecimal ordered = (java.math.BigDecimal) r[0], received = (java.math.BigDecimal) r[1];
		return received.signum() == 0 ? "N" : received.compareTo(ordered) >= 0 ? "Y" : "P";
	}

	/** get_po_received_status(header) := 'N' nothing received, 'P' partly, 'Y' all received. */
	public static void getPoReceivedStatus(Call c) throws Exception {
		c.ret(receivedStatus(c, c.num(1)));
	}

	/** get_default_location(vendor_site, org, OUT ship_to_location, OUT bill_to_location): the site's, else the operating unit's. */
	public static void getDefaultLocation(Call c) throws Exception {
		Object[] site = c.row("select ship_to_location_id, bill_to_location_id from po_vendor_sites_all where vendor_site_id = ?", c.num(1));
		if (site == null) throw new java.sql.SQLException("ORA-20001: 供应商地点不存在：" + c.str(1), null, 20001);
		Object bill = c.value("select bill_to_location_id from financials_system_params_all where org_id = ?", c.num(2));
		c.out(3, site[0] != null ? site[0] : bill);
		c.out(4, site[1] != null ? site[1] : bill);
	}

	/**
	 * allow_req_action(req_header_id, OUT update_flag, OUT cancel_flag, OUT approve_flag): 'Y' or 'N' each, from the requisition's
	 * state: changed while incomplete or returned, cancelled once approved, submitted for approval while incomplete or returned
	 * with lines.
	 */
	public static void allowReqAction(Call c) throws Exception {
		java.sql.ResultSet h = c.query("select authorization_status, nvl(cancel_flag, 'N'), (select count(*) from po_requisition_lines_all l"
				+ " where l.requisition_header_id = h.requisition_header_id) from po_requisition_headers_all h where requisition_header_id = ?",
				c.num(1));
		boolean found = h.next();
		String status = found && "N".equals(h.getString(2)) ? h.getString(1) : "";
		boolean editable = status.equals("INCOMPLETE") || status.equals("REJECTED");
		c.out(2, editable ? "Y" : "N");
		c.out(3, status.equals("APPROVED") ? "Y" : "N");
		c.out(4, editable && h.getInt(3) > 0 ? "Y" : "N");
	}
}
