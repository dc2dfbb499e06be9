// Stand-in: the PL/SQL package qpo_contract_apr_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import stubdb.Call;

import static stubdb.Call.and;
import static stubdb.Call.like;

/**
 * Contract approvals over qpo_contract_apr_headers (up to five vendors whose prices are compared), qpo_contract_apr_lines
 * (one row per item with the price of each vendor column) and qpo_contract_apr_req_lines (the approved requisition lines
 * an approval answers; a requisition line belongs to one approval at most). An approval can be changed or deleted while
 * its status is INCOMPLETE or REJECTED. Status OUT values: "0" success, "1" refused with the message OUT.
 */
public class QpoContractAprPkg {

	private static final String HEADER_SQL = "select h.header_id, h.doc_number, h.doc_desc, to_char(h.org_id) organization_code,"
			+ " (select max(o.name) from hr_organization_units o where o.organization_id = h.org_id) organization_name,"
			+ " h.pj_flag, h.pj_desc, h.req_desc, (select max(u.user_name) from fnd_user u where u.user_id = h.created_by) user_name,"
			+ " h.submit_desc, h.total_amount, h.status, to_char(h.disable_date, 'YYYY-MM-DD') disable_date,"
			+ " h.vendor1_id, h.vendor1_desc, h.vendor2_id, h.vendor2_desc, h.vendor3_id, h.vendor3_desc,"
			+ " h.vendor4_id, h.vendor4_desc, h.vendor5_id, h.vendor5_desc"
			+ " from qpo_contract_apr_headers h where 1 = 1";

	private static final String REQ_LINE_SQL = "select h.segment1 req_number, l.requisition_line_id, l.line_num,"
			+ " (select max(i.segment1) from mtl_system_items_b i where i.inventory_item_id = l.item_id) item_number,"
			+ " l.item_description, d.organization_code, d.organization_name, l.unit_meas_lookup_code, l.unit_price, l.quantity"
			+ " from po_requisition_lines_all l join po_requisition_headers_all h on h.requisition_header_id = l.requisition_header_id"
			+ " left join org_organization_definitions d on d.organization_id = l.destination_organization_id where 1 = 1";

	/** Whether an approval of this status can be changed or deleted. */
	private static boolean editable(Object status) {
		return "INCOMPLETE".equals(status) || "REJECTED".equals(status);
	}

	/** Appends " and cond" with its value when the value is given. */

	private static void result(Call c, int status, int msg, String message) {
		c.out(status, message == null ? "0" : "1");
		c.out(msg, message);
	}

	/** Text as a number; null for null; throws NumberFormatException for other text. */
	private static BigDecimal number(String v) {
		return v == null ? null : new BigDecimal(v.trim());
	}

	private static boolean isNumber(String v) {
		try {
			number(v);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/** get_header_info(org, header_id, date_from, date_to, user_id, status, OUT flag, OUT msg, OUT cursor, OUT count). */
	public static void getHeaderInfo(Call c) throws Exception {
		StringBuilder sql = new StringBuilder(HEADER_SQL);
		List<Object> args = new ArrayList<>();
		and(sql, args, "h.org_id = ?", c.num(1));
		and(sql, args, "h.header_id = ?", c.num(2));
		and(sql, args, "trunc(h.creation_date) >= to_date(?, 'YYYY-MM-DD')", c.str(3));
		and(sql, args, "trunc(h.creation_date) <= to_date(?, 'YYYY-MM-DD')", c.str(4));
		and(sql, args, "h.created_by = ?", c.num(5));
		and(sql, args, "h.status = ?", c.str(6));
		c.out(10, c.value("select count(*) from (" + sql + ")", args.toArray()));
		c.out(9, c.query(sql + " order by h.header_id desc", args.toArray()));
		result(c, 7, 8, null);
	}

	/**
	 * put_header_info(header_id or -1, doc_number, org, doc_desc, pj_flag, pj_desc, user_id, req_desc, submit_desc, total_amount,
	 * status, vendor1_id, vendor1_desc, .. vendor5_id, vendor5_desc, resp_id, OUT header_id, OUT doc_number, OUT status, OUT msg).
	 */
	public static void putHeaderInfo(Call c) throws Exception {
		String message = null;
		if (c.str(4) == null)
			message = "审批事项不能为空";
		else if (!isNumber(c.str(10)))
			message = "总金额必须是数字";
		for (int k = 12; message == null && k <= 20; k += 2)
			if (!isNumber(c.str(k)))
				message = "供应商" + ((k - 10) / 2) + "的ID必须是数字";
		Long id = c.num(1);
		String docNumber = c.str(2);
		if (message == null && id != null && id != -1) {
			Object status = c.value("select status from qpo_contract_apr_headers where header_id = ? and org_id = ?", id, c.num(3));
			if (status == null)
				message = "审批单不存在";
			else if (!editable(status))
				message = "审批单状态为" + status + "，不能修改";
		}
		if (message != null) {
			result(c, 25, 26, message);
			return;
		}
		Object[] vendors = new Object[10];
		for (int k = 0; k < 10; k++)
			vendors[k] = k % 2 == 0 ? number(c.str(12 + k)) : c.str(12 + k);
		List<Object> args = new ArrayList<>();
		if (id == null || id == -1) {
			id = c.nextval("qpo_contract_apr_headers_s");
			docNumber = docNumber == null ? "HTSP" + id : docNumber;
			args.add(id);
			args.add(c.num(3));
			args.add(docNumber);
			args.add(c.str(11) == null ? "INCOMPLETE" : c.str(11));
			args.add(c.num(22));
			args.add(c.num(7));
			args.add(c.num(7));
			c.update("insert into qpo_contract_apr_headers (header_id, org_id, doc_number, status, resp_id, created_by, creation_date,"
					+ " last_updated_by, last_update_date) values (?, ?, ?, ?, ?, ?, sysdate, ?, sysdate)", args.toArray());
		} else if (docNumber == null) {
			docNumber = (String) c.value("select doc_number from qpo_contract_apr_headers where header_id = ?", id);
		}
		args.clear();
		args.add(docNumber);
		args.add(c.str(4));
		args.add(c.str(5));
		args.add(c.str(6));
		args.add(c.str(8));
		args.add(c.str(9));
		args.add(number(c.str(10)));
		args.add(c.str(11));
		for (Object v : vendors)
			args.add(v);
		args.add(c.num(7));
		args.add(id);
		c.update("update qpo_contract_apr_headers set doc_number = ?, doc_desc = ?, pj_flag = ?, pj_desc = ?, req_desc = ?, submit_desc = ?,"
				+ " total_amount = ?, status = nvl(?, status), vendor1_id = ?, vendor1_desc = ?, vendor2_id = ?, vendor2_desc = ?,"
				+ " vendor3_id = ?, vendor3_desc = ?, vendor4_id = ?, vendor4_desc = ?, vendor5_id = ?, vendor5_desc = ?,"
				+ " last_updated_by = ?, last_update_date = sysdate where header_id = ?", args.toArray());
		c.out(23, String.valueOf(id));
		c.out(24, docNumber);
		result(c, 25, 26, null);
	}

	/** del_contract_apr(org, header_id, OUT status, OUT msg, OUT rows deleted): the approval with its lines and requisition links. */
	public static void delContractApr(Call c) throws Exception {
		Object status = c.value("select status from qpo_contract_apr_headers where header_id = ? and org_id = ?", c.num(2), c.num(1));
		if (status == null) {
			result(c, 3, 4, "审批单不存在");
			return;
		}
		if (!editable(status)) {
			result(c, 3, 4, "审批单状态为" + status + "，不能删除");
			return;
		}
		int n = c.update("delete from qpo_contract_apr_lines where header_id = ?", c.num(2));
		n += c.update("delete from qpo_contract_apr_req_lines where header_id = ?", c.num(2));
		n += c.update("delete from qpo_contract_apr_headers where header_id = ?", c.num(2));
		c.out(5, n);
		result(c, 3, 4, null);
	}

	/**
	 * get_line_info(org, header_id, OUT flag, OUT msg, OUT cursor, OUT count): the item rows with the prices of the five
	 * vendor columns; vendor_col, vendor and unit_price name the lowest price of the row.
	 */
	public static void getLineInfo(Call c) throws Exception {
		StringBuilder cols = new StringBuilder("least(");
		for (int k = 1; k <= 5; k++)
			cols.append(k > 1 ? ", " : "").append("nvl(l.unit_price").append(k).append(", 1e30)");
		String low = cols.append(")").toString();
		StringBuilder col = new StringBuilder("case");
		for (int k = 1; k <= 5; k++)
			col.append(" when l.unit_price").append(k).append(" = ").append(low).append(" then ").append(k);
		col.append(" end");
		String sql = "select x.*, decode(x.vendor_col, 1, h.vendor1_id, 2, h.vendor2_id, 3, h.vendor3_id, 4, h.vendor4_id, 5, h.vendor5_id) vendor_id,"
				+ " decode(x.vendor_col, 1, h.vendor1_desc, 2, h.vendor2_desc, 3, h.vendor3_desc, 4, h.vendor4_desc, 5, h.vendor5_desc) vendor_desc,"
				+ " (select max(v.segment1) from po_vendors v where v.vendor_id = decode(x.vendor_col, 1, h.vendor1_id, 2, h.vendor2_id,"
				+ " 3, h.vendor3_id, 4, h.vendor4_id, 5, h.vendor5_id)) vendor_code"
				+ " from (select l.line_id, l.header_id, l.item_row, l.category_type, l.category_id, l.item_id, l.item_code, l.item_desc,"
				+ " l.req_source, l.uom, l.qty, l.unit_price1, l.unit_price2, l.unit_price3, l.unit_price4, l.unit_price5, l.remark,"
				+ " " + col + " vendor_col, nullif(" + low + ", 1e30) unit_price"
				+ " from qpo_contract_apr_lines l where l.header_id = ? and l.org_id = ?) x"
				+ " join qpo_contract_apr_headers h on h.header_id = x.header_id";
		c.out(6, c.value("select count(*) from (" + sql + ")", c.num(2), c.num(1)));
		c.out(5, c.query(sql + " order by x.item_row", c.num(2), c.num(1)));
		result(c, 3, 4, null);
	}

	/**
	 * put_line_info(header_id, org, category_type, category_id, item_id, item_code, item_desc, req_source, uom, qty,
	 * price1, .. price5, remark, user_id, resp_id, OUT status, OUT msg): a new item row at the end of the approval.
	 */
	public static void putLineInfo(Call c) throws Exception {
		String message = null;
		if (c.value("select 1 from qpo_contract_apr_headers where header_id = ? and org_id = ?", c.num(1), c.num(2)) == null)
			message = "审批单不存在";
		else if (c.str(7) == null)
			message = "物品描述不能为空";
		else if (!isNumber(c.str(10)) || number(c.str(10)).signum() <= 0)
			message = "数量必须是大于0的数字";
		else if (!isNumber(c.str(4)) || !isNumber(c.str(5)))
			message = "分类ID和物料ID必须是数字";
		for (int k = 11; message == null && k <= 15; k++)
			if (!isNumber(c.str(k)))
				message = "供应商" + (k - 10) + "的单价必须是数字";
		if (message != null) {
			result(c, 19, 20, message);
			return;
		}
		c.update("insert into qpo_contract_apr_lines (line_id, header_id, org_id, item_row, category_type, category_id, item_id, item_code,"
				+ " item_desc, req_source, uom, qty, unit_price1, unit_price2, unit_price3, unit_price4, unit_price5, remark, created_by,"
				+ " creation_date, last_updated_by, last_update_date) values (?, ?, ?,"
				+ " (select nvl(max(item_row), 0) + 1 from qpo_contract_apr_lines where header_id = ?),"
				+ " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, sysdate, ?, sysdate)",
				c.nextval("qpo_contract_apr_lines_s"), c.num(1), c.num(2), c.num(1), c.str(3), number(c.str(4)), number(c.str(5)),
				c.str(6), c.str(7), c.str(8), c.str(9), number(c.str(10)), number(c.str(11)), number(c.str(12)), number(c.str(13)),
				number(c.str(14)), number(c.str(15)), c.str(16), c.num(17), c.num(17));
		result(c, 19, 20, null);
	}

	/** del_contract_apr_line(org, header_id, OUT status, OUT msg, OUT rows deleted): every item row of the approval. */
	public static void delContractAprLine(Call c) throws Exception {
		c.out(5, c.update("delete from qpo_contract_apr_lines where header_id = ? and org_id = ?", c.num(2), c.num(1)));
		result(c, 3, 4, null);
	}

	/**
	 * get_matched_req_lines(org, preparer_id, req_number_from, req_number_to, req_description, item_number, category_id,
	 * item_description, organization_code, vendor_id, vendor_site_id, suggested_buyer_id, OUT count, OUT retcode, OUT errmsg,
	 * OUT cursor): the approved, open requisition lines of the operating unit that no approval holds yet.
	 */
	public static void getMatchedReqLines(Call c) throws Exception {
		StringBuilder sql = new StringBuilder(REQ_LINE_SQL + " and h.authorization_status = 'APPROVED' and nvl(h.cancel_flag, 'N') = 'N'"
				+ " and nvl(l.cancel_flag, 'N') = 'N'"
				+ " and not exists (select 1 from qpo_contract_apr_req_lines r where r.requisition_line_id = l.requisition_line_id)");
		List<Object> args = new ArrayList<>();
		and(sql, args, "h.org_id = ?", c.num(1));
		and(sql, args, "h.preparer_id = ?", c.num(2));
		and(sql, args, "h.segment1 >= ?", c.str(3));
		and(sql, args, "h.segment1 <= ?", c.str(4));
		and(sql, args, "h.description like ?", like(c.str(5)));
		and(sql, args, "exists (select 1 from mtl_system_items_b i where i.inventory_item_id = l.item_id and i.segment1 like ?)", like(c.str(6)));
		and(sql, args, "l.category_id = ?", c.num(7));
		and(sql, args, "l.item_description like ?", like(c.str(8)));
		and(sql, args, "d.organization_code = ?", c.str(9));
		and(sql, args, "l.suggested_vendor_name = (select v.vendor_name from po_vendors v where v.vendor_id = ?)", c.num(10));
		and(sql, args, "l.suggested_vendor_location = (select s.vendor_site_code from po_vendor_sites_all s where s.vendor_site_id = ?)", c.num(11));
		and(sql, args, "l.suggested_buyer_id = ?", c.num(12));
		c.out(13, c.value("select count(*) from (" + sql + ")", args.toArray()));
		c.out(16, c.query(sql + " order by h.segment1, l.line_num", args.toArray()));
		result(c, 14, 15, null);
	}

	/** get_source_req_lines(header_id, OUT count, OUT retcode, OUT errmsg, OUT cursor): the requisition lines the approval holds. */
	public static void getSourceReqLines(Call c) throws Exception {
		String sql = REQ_LINE_SQL + " and exists (select 1 from qpo_contract_apr_req_lines r"
				+ " where r.requisition_line_id = l.requisition_line_id and r.header_id = ?)";
		c.out(2, c.value("select count(*) from (" + sql + ")", c.num(1)));
		c.out(5, c.query(sql + " order by h.segment1, l.line_num", c.num(1)));
		result(c, 3, 4, null);
	}

	/** put_source_req_line(header_id, requisition_line_id, user_id, OUT retcode, OUT errmsg). */
	public static void putSourceReqLine(Call c) throws Exception {
		String message = null;
		Object held = c.value("select max(h.doc_number) from qpo_contract_apr_req_lines r join qpo_contract_apr_headers h"
				+ " on h.header_id = r.header_id where r.requisition_line_id = ?", c.num(2));
		if (c.value("select 1 from qpo_contract_apr_headers where header_id = ?", c.num(1)) == null)
			message = "审批单不存在";
		else if (c.value("select 1 from po_requisition_lines_all l join po_requisition_headers_all h on h.requisition_header_id ="
				+ " l.requisition_header_id where l.requisition_line_id = ? and h.authorization_status = 'APPROVED'", c.num(2)) == null)
			message = "请购单行" + c.str(2) + "不存在或未审批";
		else if (held != null)
			message = "请购单行" + c.str(2) + "已关联到审批单" + held;
		if (message == null)
			c.update("insert into qpo_contract_apr_req_lines (header_id, requisition_line_id, created_by, creation_date) values (?, ?, ?, sysdate)",
					c.num(1), c.num(2), c.num(3));
		result(c, 4, 5, message);
	}

	/** del_source_req_line(requisition_line_id, OUT retcode, OUT errmsg): releases the line from its approval. */
	public static void delSourceReqLine(Call c) throws Exception {
		int n = c.update("delete from qpo_contract_apr_req_lines where requisition_line_id = ?", c.num(1));
		result(c, 2, 3, n == 0 ? "请购单行" + c.str(1) + "未关联审批单" : null);
	}
}
