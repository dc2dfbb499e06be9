// Stand-in: the PL/SQL package qporcvtxn_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class QporcvtxnPkg {

	/**
	 * get_online_url(resp, mfg_org, receipt_type, vendor, po_number, receipt_number, date_from, date_to, buyer, OUT url): the
	 * address of the receipt print report for the receipts of the inventory organisation that match; '' when none matches.
	 */
	public static void getOnlineUrl(Call c) throws Exception {
		StringBuilder w = new StringBuilder(" from rcv_shipment_headers rsh where rsh.ship_to_org_id = ?");
		java.util.List<Object> a = new java.util.ArrayList<>();
		a.add(c.num(2));
		StringBuilder q = new StringBuilder("?p_mfg_org_id=").append(c.str(2));
		String[][] f = {{"3", " and exists (select 1 from rcv_shipment_lines l, rcv_transactions t where l.shipment_header_id = rsh.shipment_header_id"
				+ " and t.shipment_line_id = l.shipment_line_id and t.transaction_type = ?)", "p_rct_type"},
				{"4", " and rsh.vendor_id = ?", "p_vendor"},
				{"5", " and exists (select 1 from rcv_shipment_lines l, po_headers_all h where l.shipment_header_id = rsh.shipment_header_id"
						+ " and h.po_header_id = l.po_header_id and h.segment1 = ?)", "p_po_number"},
				{"6", " and rsh.receipt_num = ?", "p_rec_number"},
				{"7", " and trunc(rsh.creation_date) >= ?", "p_rcv_date_begin"}, {"8", " and trunc(rsh.creation_date) <= ?", "p_rcv_date_end"},
				{"9", " and exists (select 1 from rcv_shipment_lines l, po_headers_all h where l.shipment_header_id = rsh.shipment_header_id"
						+ " and h.po_header_id = l.po_header_id and h.agent_id = ?)", "p_buyer_id"}};
		for (String[] x : f) {
			int k = Integer.parseInt(x[0]);
			String v = c.str(k);
			if (v == null) continue;
			w.append(x[1]);
			a.add(k == 7 || k == 8 ? QpoWebHeaderApi.date(v, "接收日期") : v);
			q.append('&').append(x[2]).append('=').append(java.net.URLEncoder.encode(v, "UTF-8"));
		}
		Number n = (Number) c.value("select count(*)" + w, a.toArray());
		Object base = c.value("select v.profile_option_value from fnd_profile_options o, fnd_profile_option_values v"
				+ " where o.profile_option_id = v.profile_option_id and o.profile_option_name = 'QPO_RCV_REPORT_URL' and v.level_id = 10001");
		c.out(10, n.intValue() == 0 || base == null ? "" : base + q.toString() + "&p_count=" + n);
	}
}
