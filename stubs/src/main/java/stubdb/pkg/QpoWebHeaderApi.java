// Stand-in: the PL/SQL package qpo_web_header_api of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import java.math.BigDecimal;
import java.sql.SQLException;

import stubdb.Call;

public class QpoWebHeaderApi {

	/** Status of a purchase order: its approved_flag, "" when not yet submitted; refuses a missing or cancelled one. */
	static String status(Call c, Object headerId) throws SQLException {
		Object[] row = c.row("select nvl(approved_flag, ' '), nvl(cancel_flag, 'N') from po_headers_all where po_header_id = ?", headerId);
		if (row == null) throw new IllegalStateException("订单不存在：" + headerId);
		if ("Y".equals(row[1])) throw new IllegalStateException("订单已取消");
		return row[0].toString().trim();
	}

	/** Refuses a change to an order that is submitted or approved. */
	static void editable(Call c, Object headerId) throws SQLException {
		String s = status(c, headerId);
		if (s.equals("Y") || s.equals("N")) throw new IllegalStateException("订单已提交审批，不能修改");
	}


	static BigDecimal number(String text, String what) {
		if (text == null) return null;
		try {
			return new BigDecimal(text.trim());
		} catch (NumberFormatException e) {
			throw new IllegalStateException(what + "不是数字：" + text);
		}
	}

	static java.sql.Date date(String text, String what) {
		if (text == null) return null;
		try {
			return java.sql.Date.valueOf(text.trim().length() > 10 ? text.trim().substring(0, 10) : text.trim());
		} catch (IllegalArgumentException e) {
			throw new IllegalStateException(what + "格式应为YYYY-MM-DD：" + text);
		}
	}

	static String message(Exception e) {
		return e.getMessage() != null ? e.getMessage() : e.toString();
	}

	/** Marks a not yet approved order approved (the stand-in's approval has one step); msg and code OUT at msgK, codeK. */
	static void submit(Call c, Object headerId, int msgK, int codeK) throws SQLException {
		try {
			String s = status(c, headerId);
			if (s.equals("Y")) throw new IllegalStateException("订单已审批，不能重复提交");
			Number lines = (Number) c.value("select count(*) from po_lines_all where po_header_id = ? and nvl(cancel_flag, 'N') = 'N'", headerId);
			if (lines.intValue() == 0) throw new IllegalStateException("订单没有行，不能提交审批");
			Number bad = (Number) c.value("select count(*) from po_lines_all l where l.po_header_id = ? and nvl(l.cancel_flag, 'N') = 'N'"
					+ " and nvl(l.quantity, 0) <> (select nvl(sum(d.quantity_ordered), 0) from po_distributions_all d where d.po_line_id = l.po_line_id)", headerId);
			if (bad.intValue() > 0) throw new IllegalStateException("订单行的分配数量合计与行数量不符，不能提交审批");
			c.update("update po_headers_all set approved_flag = 'Y', approved_date = sysdate, last_update_date = sysdate where po_header_id = ?", headerId);
			c.update("update po_line_locations_all set approved_flag = 'Y' where po_header_id = ?", headerId);
			c.out(msgK, "订单" + c.value("select segment1 from po_headers_all where po_header_id = ?", headerId) + "已提交审批并批准");
			c.out(codeK, 0);
		} catch (IllegalStateException e) {
			c.out(msgK, e.getMessage());
			c.out(codeK, 1);
		}
	}

	/**
	 * create_po_header(user, resp, org, vendor, site, contact, ship_to, bill_to, agent, comments, 9 x null,
	 * attribute10, null, null, receiver, null, null, OUT header_id, OUT segment1, OUT retcode, OUT message).
	 */
	public static void createPoHeader(Call c) throws Exception {
		try {
			if (c.num(4) == null) throw new IllegalStateException("供应商不能为空");
			if (c.value("select vendor_id from po_vendors where vendor_id = ?", c.num(4)) == null)
				throw new IllegalStateException("供应商不存在：" + c.num(4));
			if (c.num(5) != null && c.value("select vendor_site_id from po_vendor_sites_all where vendor_site_id = ? and vendor_id = ?", c.num(5), c.num(4)) == null)
				throw new IllegalStateException("供应商地点不属于该供应商");
			if (c.num(9) == null) throw new IllegalStateException("采购员不能为空");
			long id = c.nextval("po_headers_s");
			String segment1 = String.valueOf(c.nextval("po_document_num_s"));
			Object shipTo = c.num(7), billTo = c.num(8);
			if (c.num(5) != null && (shipTo == null || billTo == null)) {
				Object[] loc = c.row("select ship_to_location_id, bill_to_location_id from po_vendor_sites_all where vendor_site_id = ?", c.num(5));
				if (shipTo == null) shipTo = loc[0];
				if (billTo == null) billTo = loc[1];
			}
			c.update("insert into po_headers_all (po_header_id, segment1, type_lookup_code, org_id, vendor_id, vendor_site_id, vendor_contact_id,"
					+ " ship_to_location_id, bill_to_location_id, agent_id, comments, attribute10, attribute13, currency_code, approved_flag,"
					+ " cancel_flag, created_by, creation_date, last_update_date) values (?, ?, 'STANDARD', ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'CNY', null, 'N', ?, sysdate, sysdate)",
					id, segment1, c.num(3), c.num(4), c.num(5), c.num(6), shipTo, billTo, c.num(9), c.str(10), c.str(20), c.str(23), c.num(1));
			c.out(26, id);
			c.out(27, segment1);
			c.out(28, 0);
			c.out(29, "订单" + segment1 + "已创建");
		} catch (IllegalStateException e) {
			c.out(28, 1);
			c.out(29, e.getMessage());
		}
	}

	/** update_po_header(user, resp, header, vendor, site, contact, ship_to, bill_to, agent, receiver, attribute10, comments, OUT message, OUT retcode). */
	public static void updatePoHeader(Call c) throws Exception {
		try {
			editable(c, c.num(3));
			if (c.num(4) == null) throw new IllegalStateException("供应商不能为空");
			if (c.num(9) == null) throw new IllegalStateException("采购员不能为空");
			c.update("update po_headers_all set vendor_id = ?, vendor_site_id = ?, vendor_contact_id = ?, ship_to_location_id = ?, bill_to_location_id = ?,"
					+ " agent_id = ?, attribute13 = ?, attribute10 = ?, comments = ?, last_update_date = sysdate where po_header_id = ?",
					c.num(4), c.num(5), c.num(6), c.num(7), c.num(8), c.num(9), c.str(10), c.str(11), c.str(12), c.num(3));
			c.out(13, "订单头已保存");
			c.out(14, 0);
		} catch (IllegalStateException e) {
			c.out(13, e.getMessage());
			c.out(14, 1);
		}
	}

	/** delete_po(header, OUT message, OUT retcode): removes a not yet submitted order with its lines, shipments and distributions. */
	public static void deletePo(Call c) throws Exception {
		try {
			String s = status(c, c.num(1));
			if (!s.isEmpty()) throw new IllegalStateException("订单已提交审批，不能删除");
			for (String t : new String[] {"po_distributions_all", "po_line_locations_all", "po_lines_all", "po_headers_all"})
				c.update("delete from " + t + " where po_header_id = ?", c.num(1));
			c.out(2, "订单已删除");
			c.out(3, "0");
		} catch (IllegalStateException e) {
			c.out(2, e.getMessage());
			c.out(3, "1");
		}
	}

	/** submit_approval(user, resp, org, header, OUT message, OUT retcode). */
	public static void submitApproval(Call c) throws Exception {
		submit(c, c.num(4), 5, 6);
	}

	/**
	 * get_po_header_info(user, resp, header, vendor, agent (id or name), doc_type, segment1, app_status, date_from, date_to,
	 * comments, OUT retcode, OUT message, OUT count, OUT cursor): the standard orders of the user's operating unit, the cancelled
	 * ones only when asked for by id.
	 */
	public static void getPoHeaderInfo(Call c) throws Exception {
		StringBuilder w = new StringBuilder(" where pha.type_lookup_code = 'STANDARD' and (? is not null or nvl(pha.cancel_flag, 'N') = 'N')"
				+ " and pha.org_id = (select to_number(v.profile_option_value) from fnd_profile_options o, fnd_profile_option_values v"
				+ " where o.profile_option_id = v.profile_option_id and o.profile_option_name = 'ORG_ID' and v.level_id = 10003 and v.level_value = ?)");
		java.util.List<Object> a = new java.util.ArrayList<>();
		a.add(c.num(3));
		a.add(c.num(2));
		if (c.num(3) != null) { w.append(" and pha.po_header_id = ?"); a.add(c.num(3)); }
		if (c.num(4) != null) { w.append(" and pha.vendor_id = ?"); a.add(c.num(4)); }
		if (c.str(5) != null) {
			if (c.str(5).matches("\\d+")) { w.append(" and pha.agent_id = ?"); a.add(c.num(5)); }
			else { w.append(" and ppx.last_name like ?"); a.add(c.str(5)); }
		}
		if (c.str(6) != null) { w.append(" and pha.attribute10 = ?"); a.add(c.str(6)); }
		if (c.str(7) != null) { w.append(" and pha.segment1 like ?"); a.add(c.str(7)); }
		String st = c.str(8);
		if (st != null && !st.equals("ALL")) {
			if (st.equals("NA")) w.append(" and pha.approved_flag is null");
			else { w.append(" and pha.approved_flag = ?"); a.add(st); }
		}
		if (c.str(9) != null) { w.append(" and trunc(pha.creation_date) >= ?"); a.add(date(c.str(9), "开始日期")); }
		if (c.str(10) != null) { w.append(" and trunc(pha.creation_date) <= ?"); a.add(date(c.str(10), "结束日期")); }
		if (c.str(11) != null) { w.append(" and pha.comments like ?"); a.add(c.str(11)); }
		String from = " from po_headers_all pha left join po_vendors pv on pv.vendor_id = pha.vendor_id"
				+ " left join per_people_x ppx on ppx.person_id = pha.agent_id";
		Object[] args = a.toArray();
		c.out(12, 0);
		c.out(13, null);
		c.out(14, c.value("select count(*)" + from + w, args));
		c.out(15, c.query("select pha.po_header_id, pha.segment1, pha.vendor_id, pv.vendor_name, pha.vendor_site_id, pha.vendor_contact_id,"
				+ " pha.agent_id, ppx.last_name agent_name, pha.ship_to_location_id, pha.bill_to_location_id, pha.currency_code, pha.comments,"
				+ " pha.attribute10, pha.attribute10 potype, pha.attribute13 receiver_name, pha.approved_flag,"
				+ " decode(pha.approved_flag, null, '未审批', 'N', '在审批', 'Y', '已审批', 'R', '需重审') approve_status,"
				+ " decode(pha.approved_flag, null, 'INCOMPLETE', 'N', 'IN PROCESS', 'Y', 'APPROVED', 'R', 'REQUIRES REAPPROVAL') status_dsp,"
				+ " to_char(pha.creation_date, 'YYYY-MM-DD') creation_date,"
				+ " (select sum(l.quantity * l.unit_price) from po_lines_all l where l.po_header_id = pha.po_header_id and nvl(l.cancel_flag, 'N') = 'N') amount"
				+ from + w + " order by pha.segment1 desc", args));
	}
}
