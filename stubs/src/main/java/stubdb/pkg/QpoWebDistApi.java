// Stand-in: the PL/SQL package qpo_web_dist_api of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import stubdb.Call;

public class QpoWebDistApi {

	/** The account of the cost center / expense account / service band segments, found or added; null when none is given. */
	static Object account(Call c, String costCenter, String expenseAcct, String serviceBand) throws Exception {
		if (costCenter == null && expenseAcct == null && serviceBand == null) return null;
		Object id = c.value("select min(code_combination_id) from gl_code_combinations where nvl(segment2, '~') = nvl(?, '~')"
				+ " and nvl(segment3, '~') = nvl(?, '~') and nvl(segment4, '~') = nvl(?, '~')", costCenter, expenseAcct, serviceBand);
		if (id == null) {
			id = c.nextval("gl_code_combinations_s");
			c.update("insert into gl_code_combinations (code_combination_id, segment2, segment3, segment4) values (?, ?, ?, ?)",
					id, costCenter, expenseAcct, serviceBand);
		}
		return id;
	}

	/** Checks a shipment / distribution of a line; refuses a quantity that takes the line's distributions past its quantity. */
	static BigDecimal check(Call c, Object headerId, Object lineId, Long shipToOrg, String qty, Object exceptDist) throws Exception {
		QpoWebHeaderApi.editable(c, headerId);
		Object lineQty = c.value("select quantity from po_lines_all where po_line_id = ? and po_header_id = ?", lineId, headerId);
		if (lineQty == null) throw new IllegalStateException("订单行不存在：" + lineId);
		if (shipToOrg == null) throw new IllegalStateException("收货组织不能为空");
		if (c.value("select organization_id from mtl_parameters where organization_id = ?", shipToOrg) == null)
			throw new IllegalStateException("收货组织不存在：" + shipToOrg);
		BigDecimal q = QpoWebHeaderApi.number(qty, "分配数量");
		if (q == null || q.signum() <= 0) throw new IllegalStateException("分配数量必须大于0");
		BigDecimal others = (BigDecimal) c.value("select nvl(sum(quantity_ordered), 0) from po_distributions_all where po_line_id = ?"
				+ " and po_distribution_id <> nvl(?, -1)", lineId, exceptDist);
		if (others.add(q).compareTo(new BigDecimal(lineQty.toString())) > 0)
			throw new IllegalStateException("分配数量合计" + others.add(q).stripTrailingZeros().toPlainString() + "超过行数量"
					+ new BigDecimal(lineQty.toString()).stripTrailingZeros().toPlainString());
		return q;
	}

	/**
	 * create_po_dist(user, resp, org, header, line, ship_to_org, subinventory, quantity, need_by, null, project, task,
	 * expenditure_type, expenditure_date, expenditure_org, receiver, card_lot, cost_center, expense_acct, service_band,
	 * OUT message, OUT retcode): a shipment with its distribution.
	 */
	public static void createPoDist(Call c) throws Exception {
		try {
			BigDecimal q = check(c, c.num(4), c.num(5), c.num(6), c.str(8), null);
			long loc = c.nextval("po_line_locations_s"), dist = c.nextval("po_distributions_s");
			Number num = (Number) c.value("select nvl(max(shipment_num), 0) + 1 from po_line_locations_all where po_line_id = ?", c.num(5));
			c.update("insert into po_line_locations_all (line_location_id, po_header_id, po_line_id, po_distribution_id, shipment_num, shipment_type,"
					+ " ship_to_organization_id, ship_to_location_id, need_by_date, quantity, quantity_received, org_id, cancel_flag)"
					+ " values (?, ?, ?, ?, ?, 'STANDARD', ?, (select ship_to_location_id from po_headers_all where po_header_id = ?), ?, ?, 0, ?, 'N')",
					loc, c.num(4), c.num(5), dist, num, c.num(6), c.num(4), QpoWebHeaderApi.date(c.str(9), "需求日期"), q, c.num(3));
			c.update("insert into po_distributions_all (po_distribution_id, po_header_id, po_line_id, line_location_id, destination_organization_id,"
					+ " destination_subinventory, destination_type_code, quantity_ordered, quantity_delivered, project_id, task_id, expenditure_type,"
					+ " expenditure_item_date, expenditure_organization_id, attribute13, attribute11, code_combination_id)"
					+ " values (?, ?, ?, ?, ?, ?, ?, ?, 0, ?, ?, ?, ?, ?, ?, ?, ?)",
					dist, c.num(4), c.num(5), loc, c.num(6), c.str(7), c.str(7) != null ? "INVENTORY" : "EXPENSE", q, c.num(11), c.num(12),
					c.str(13), QpoWebHeaderApi.date(c.str(14), "支出日期"), c.num(11) != null ? c.num(15) : null, c.str(16), c.str(17),
					account(c, c.str(18), c.str(19), c.str(20)));
			c.out(21, "");
			c.out(22, 0);
		} catch (IllegalStateException e) {
			c.out(21, e.getMessage());
			c.out(22, 1);
		}
	}

	/**
	 * update_ship_dist(user, resp, org, header, distribution, line_location, ship_to_org, subinventory, quantity, need_by, null,
	 * project, task, expenditure_type, expenditure_date, expenditure_org, receiver, card_lot, cost_center, expense_acct,
	 * service_band, OUT message, OUT retcode).
	 */
	public static void updateShipDist(Call c) throws Exception {
		try {
			Object lineId = c.value("select po_line_id from po_distributions_all where po_distribution_id = ? and line_location_id = ?", c.num(5), c.num(6));
			if (lineId == null) throw new IllegalStateException("分配行不存在：" + c.num(5));
			BigDecimal q = check(c, c.num(4), lineId, c.num(7), c.str(9), c.num(5));
			c.update("update po_line_locations_all set ship_to_organization_id = ?, need_by_date = ?, quantity = ? where line_location_id = ?",
					c.num(7), QpoWebHeaderApi.date(c.str(10), "需求日期"), q, c.num(6));
			c.update("update po_distributions_all set destination_organization_id = ?, destination_subinventory = ?, destination_type_code = ?,"
					+ " quantity_ordered = ?, project_id = ?, task_id = ?, expenditure_type = ?, expenditure_item_date = ?, expenditure_organization_id = ?,"
					+ " attribute13 = ?, attribute11 = ?, code_combination_id = ? where po_distribution_id = ?",
					c.num(7), c.str(8), c.str(8) != null ? "INVENTORY" : "EXPENSE", q, c.num(12), c.num(13), c.str(14),
					QpoWebHeaderApi.date(c.str(15), "支出日期"), c.num(12) != null ? c.num(16) : null, c.str(17), c.str(18),
					account(c, c.str(19), c.str(20), c.str(21)), c.num(5));
			c.out(22, "");
			c.out(23, 0);
		} catch (IllegalStateException e) {
			c.out(22, e.getMessage());
			c.out(23, 1);
		}
	}

	/** delete_ship_dist(header, line_location, distribution, OUT message, OUT retcode). */
	public static void deleteShipDist(Call c) throws Exception {
		try {
			QpoWebHeaderApi.editable(c, c.num(1));
			if (c.update("delete from po_distributions_all where po_distribution_id = ? and line_location_id = ? and po_header_id = ?",
					c.num(3), c.num(2), c.num(1)) == 0) throw new IllegalStateException("分配行不存在：" + c.num(3));
			c.update("delete from po_line_locations_all where line_location_id = ?"
					+ " and not exists (select 1 from po_distributions_all d where d.line_location_id = ?)", c.num(2), c.num(2));
			c.out(4, "分配行已删除");
			c.out(5, 0);
		} catch (IllegalStateException e) {
			c.out(4, e.getMessage());
			c.out(5, 1);
		}
	}

	/** get_ship_dist_info(line, OUT retcode, OUT message, OUT count, OUT cursor): the line's shipments with their distributions. */
	public static void getShipDistInfo(Call c) throws Exception {
		String w = " from po_line_locations_all plla join po_distributions_all pda on pda.line_location_id = plla.line_location_id"
				+ " left join mtl_parameters mp on mp.organization_id = plla.ship_to_organization_id"
				+ " left join pa_projects_all pa on pa.project_id = pda.project_id left join pa_tasks pt on pt.task_id = pda.task_id"
				+ " left join gl_code_combinations gcc on gcc.code_combination_id = pda.code_combination_id"
				+ " where plla.po_line_id = ?";
		c.out(2, 0);
		c.out(3, null);
		c.out(4, c.value("select count(*)" + w, c.num(1)));
		c.out(5, c.query("select plla.line_location_id, plla.po_header_id, plla.po_line_id, pda.po_distribution_id, plla.shipment_num distribution_num,"
				+ " plla.ship_to_organization_id, (select max(name) from hr_all_organization_units h where h.organization_id = plla.ship_to_organization_id)"
				+ " ship_to_organization_name, mp.organization_code, plla.ship_to_location_id, to_char(plla.need_by_date, 'YYYY-MM-DD') need_by_date,"
				+ " pda.destination_type_code, pda.destination_subinventory, pda.quantity_ordered, pda.quantity_delivered,"
				+ " pda.quantity_ordered - pda.quantity_delivered quantity_undelivered, pda.project_id, pa.segment1, pda.task_id, pt.task_name,"
				+ " pda.expenditure_type, pda.expenditure_organization_id, to_char(pda.expenditure_item_date, 'YYYY-MM-DD') expenditure_item_date,"
				+ " pda.attribute13 receiver_name, pda.attribute11 card_lot, gcc.segment2 cost_center, gcc.segment3 expense_acct,"
				+ " gcc.segment4 service_band, case when pda.project_id is null then 'N' else 'Y' end pa_expend_org_flag,"
				+ " case when nvl(pda.quantity_delivered, 0) = 0 then 'Y' else 'N' end can_update_project"
				+ w + " order by plla.shipment_num", c.num(1)));
	}

	/** can_update_project(distribution) in SQL text: 'Y' while nothing of the distribution has been delivered. */
	public static String canUpdateProjectFn(Connection conn, Long distId) throws Exception {
		try (PreparedStatement ps = conn.prepareStatement(
				"select nvl(quantity_delivered, 0) from po_distributions_all where po_distribution_id = ?")) {
			ps.setObject(1, distId);
			ResultSet rs = ps.executeQuery();
			return !rs.next() || rs.getBigDecimal(1).signum() == 0 ? "Y" : "N";
		}
	}
}
