// Stand-in: the PL/SQL package qpo_contract_query_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import java.util.ArrayList;
import java.util.List;

import stubdb.Call;

/**
 * The contracts whose number contains the given text (all when blank) in the organisation, with the purchase orders
 * made from them (an order's comments carry "[contract number]").
 */
public class QpoContractQueryPkg {

	/**
	 * get_po_header_info(contract_number, org_id, OUT retcode, OUT message, OUT count, OUT cursor): one row per
	 * contract and order (a contract without orders has one row with empty order columns).
	 */
	public static void getPoHeaderInfo(Call c) throws Exception {
		List<Object> args = new ArrayList<>();
		String from = " from qpo_contract_headers_all h left join po_headers_all p on p.comments like '%[' || h.contract_num || ']%'"
				+ where(c, args);
		Object count = c.value("select count(*)" + from, args.toArray());
		c.out(3, "0");
		c.out(4, "共" + count + "行");
		c.out(5, String.valueOf(count));
		c.out(6, c.query("select h.contract_header_id, h.contract_num, h.description contract_desc,"
				+ " (select max(v.vendor_name) from po_vendors v where v.vendor_id = h.vendor_id) vendor_name, h.total_amount contract_amount,"
				+ " (select max(l.displayed_field) from po_lookup_codes l where l.lookup_type = 'CMCC_CONTRACT_STATUS' and l.lookup_code = h.archiver_status) contract_status,"
				+ " p.po_header_id, p.segment1 po_num, to_char(p.creation_date, 'YYYY-MM-DD') po_date, p.approved_flag,"
				+ " (select sum(pl.quantity * pl.unit_price) from po_lines_all pl where pl.po_header_id = p.po_header_id) po_amount"
				+ from + " order by h.contract_header_id desc, p.po_header_id", args.toArray()));
	}

	/**
	 * get_po_detail_info(contract_number, org_id, OUT retcode, OUT message, OUT count, OUT cursor): one row per order
	 * shipment of those contracts, with its received and billed quantity and amount.
	 */
	public static void getPoDetailInfo(Call c) throws Exception {
		List<Object> args = new ArrayList<>();
		String from = " from qpo_contract_headers_all h, po_headers_all p, po_lines_all pl, po_line_locations_all ll"
				+ where(c, args) + " and p.comments like '%[' || h.contract_num || ']%' and pl.po_header_id = p.po_header_id"
				+ " and ll.po_line_id = pl.po_line_id";
		Object count = c.value("select count(*)" + from, args.toArray());
		c.out(3, "0");
		c.out(4, "共" + count + "行");
		c.out(5, String.valueOf(count));
		c.out(6, c.query("select h.contract_num, p.segment1 po_num, pl.line_num, pl.item_description, pl.unit_meas_lookup_code unit,"
				+ " pl.unit_price, ll.quantity, ll.quantity * pl.unit_price amount, nvl(ll.quantity_received, 0) quantity_received,"
				+ " nvl(ll.quantity_received, 0) * pl.unit_price amount_received, nvl(ll.quantity_billed, 0) quantity_billed,"
				+ " nvl(ll.quantity_billed, 0) * pl.unit_price amount_billed" + from + " order by p.po_header_id, pl.line_num", args.toArray()));
	}

	static String where(Call c, List<Object> args) {
		StringBuilder sql = new StringBuilder(" where 1 = 1");
		QpoContractPkg.like(sql, args, "h.contract_num", c.str(1));
		QpoContractPkg.id(sql, args, "h.org_id", c.num(2));
		return sql.toString();
	}
}
