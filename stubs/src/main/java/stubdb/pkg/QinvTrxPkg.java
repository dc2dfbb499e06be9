// Stand-in: the PL/SQL package qinv_trx_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import stubdb.Call;

public class QinvTrxPkg {

	/** validate_temp_data(batch, OUT line, OUT message) returns 1 when every row of the batch can be transacted, else 0. */
	public static void validateTempData(Call c) throws Exception {
		String[] error = check(c, c.num(1));
		c.ret(error == null ? 1 : 0);
		c.out(2, error == null ? null : error[0]);
		c.out(3, error == null ? null : error[1]);
	}

	/** insert_data_to_interface(batch, OUT line, OUT message): transacts the rows of the batch (material transactions and stock on hand); 1 when done. */
	public static void insertDataToInterface(Call c) throws Exception {
		Long batch = c.num(1);
		String[] error = check(c, batch);
		if (error == null) {
			ResultSet rs = c.query("select t.*, mtt.transaction_action_id from qinv_transactions_interface t, mtl_transaction_types mtt"
					+ " where t.transaction_type_id = mtt.transaction_type_id and t.transaction_batch_id = ?"
					+ " order by nvl(t.transaction_batch_seq, 0), t.transaction_line_id", batch);
			while (rs.next()) {
				BigDecimal qty = rs.getBigDecimal("transaction_quantity");
				int action = rs.getInt("transaction_action_id");
				Object item = rs.getObject("inventory_item_id"), lot = rs.getObject("lot_number");
				Object org = rs.getObject("organization_id"), sub = rs.getObject("subinventory_code"), loc = rs.getObject("locator_id");
				transact(c, rs.getObject("transaction_type_id"), action, org, sub, loc, lot, item, action == 27 ? qty : qty.negate(),
						rs.getObject("transaction_cost"), rs.getObject("created_by"));
				if (action == 2 || action == 3) {
					onhand(c, rs.getObject("transfer_organization_id"), rs.getObject("transfer_subinventory_code"),
							rs.getObject("transfer_locator_id"), lot, item, qty);
				}
			}
		}
		c.ret(error == null ? 1 : 0);
		c.out(2, error == null ? null : error[0]);
		c.out(3, error == null ? null : error[1]);
	}

	/** submit_import_request(): the id of the import request that picks up the transacted rows. */
	public static void submitImportRequest(Call c) throws Exception {
		c.ret(c.nextval("qinv_stub_request_s"));
	}

	/**
	 * submit_ret_request(inv_org_id, OUT code, OUT message): processes the organisation's returns to vendors waiting in the
	 * receiving interface: the delivered and received quantities of the order and the stock on hand of the place go down;
	 * code 0.
	 */
	public static void submitRetRequest(Call c) throws Exception {
		ResultSet rs = c.query("select rti.*, pla.item_id, pda.line_location_id from rcv_transactions_interface rti, po_distributions_all pda, po_lines_all pla"
				+ " where rti.transaction_type = 'RETURN TO VENDOR' and rti.organization_id = ? and pda.po_distribution_id = rti.po_distribution_id"
				+ " and pla.po_line_id = pda.po_line_id", c.num(1));
		int n = 0;
		while (rs.next()) {
			n++;
			BigDecimal qty = rs.getBigDecimal("quantity");
			delivered(c, rs.getObject("po_distribution_id"), rs.getObject("line_location_id"), qty.negate());
			transact(c, null, 1, rs.getObject("organization_id"), rs.getObject("subinventory"), rs.getObject("locator_id"), null,
					rs.getObject("item_id"), qty.negate(), null, null);
		}
		c.update("delete from rcv_transactions_interface where transaction_type = 'RETURN TO VENDOR' and organization_id = ?", c.num(1));
		c.out(2, "0");
		c.out(3, "回退请求 " + c.nextval("qinv_stub_request_s") + " 已处理 " + n + " 行");
	}

	/**
	 * create_inv_trans_doc(header_id, trans_type, OUT code, OUT message): turns the unreleased line locations of that type
	 * into transfer application documents (one per location, to the employee it names) and releases them; code 0.
	 */
	public static void createInvTransDoc(Call c) throws Exception {
		Long headerId = c.num(1);
		String type = c.str(2);
		ResultSet rs = c.query("select l.*, h.doc_number, h.org_id, h.from_organization_id, h.from_subinv_name, h.req_employee_id,"
				+ " ql.inventory_item_id, ql.issue_loc_id from qinv_approve_line_locations l, qinv_approve_header h, qinv_approve_lines ql"
				+ " where l.inv_approve_header_id = h.inv_approve_header_id and ql.inv_approve_line_id = l.inv_approve_line_id"
				+ " and l.inv_approve_header_id = ? and l.action_type = ? and nvl(l.release_flag, 'N') != 'Y'"
				+ " order by l.inv_approve_loc_id", headerId, type);
		int n = 0;
		while (rs.next()) {
			long newHeader = c.nextval("qinv_approve_header_s");
			Object employee = rs.getObject("employee_id") != null ? rs.getObject("employee_id") : rs.getObject("req_employee_id");
			c.update("insert into qinv_approve_header (inv_approve_header_id, doc_type, doc_number, doc_desc, doc_date, to_organization_id,"
					+ " to_subinv_name, from_organization_id, from_subinv_name, org_id, doc_item_type, approve_level, curr_employee_id,"
					+ " req_employee_id, archive_flag, creation_date, created_by, last_update_date, last_updated_by)"
					+ " values (?, ?, ?, ?, trunc(sysdate), ?, ?, ?, ?, ?, 'mobile', 1, ?, ?, 'N', sysdate, ?, sysdate, ?)",
					newHeader, type, rs.getString("doc_number") + "-" + (++n), "回退单 " + rs.getString("doc_number") + " 生成",
					rs.getObject("organization_id"), rs.getObject("subinv_code"), rs.getObject("from_organization_id"),
					rs.getObject("from_subinv_name"), rs.getObject("org_id"), employee, employee, rs.getObject("created_by"), rs.getObject("created_by"));
			c.update("insert into qinv_approve_lines (inv_approve_header_id, inv_approve_line_id, inventory_item_id, req_quantity,"
					+ " transaction_quantity, rcv_inv_org_id, rcv_subinv_code, rcv_loc_id, issue_inv_org_id, issue_subinv_code, issue_loc_id,"
					+ " creation_date, created_by) values (?, qinv_approve_line_s.nextval, ?, ?, ?, ?, ?, ?, ?, ?, ?, sysdate, ?)",
					newHeader, rs.getObject("inventory_item_id"), rs.getObject("transaction_quantity"), rs.getObject("transaction_quantity"),
					rs.getObject("organization_id"), rs.getObject("subinv_code"), rs.getObject("locator_id"),
					rs.getObject("from_organization_id"), rs.getObject("from_subinv_name"), rs.getObject("issue_loc_id"), rs.getObject("created_by"));
			c.update("update qinv_approve_line_locations set release_flag = 'Y' where inv_approve_loc_id = ?", rs.getObject("inv_approve_loc_id"));
		}
		c.out(3, "0");
		c.out(4, "已生成 " + n + " 张调拨申请单");
	}

	/** can_doc_archive(header_id): 'Y' when every line's approved quantity has been released to transfer documents, else 'N'. */
	public static void canDocArchive(Call c) throws Exception {
		Object open = c.value("select count(1) from qinv_approve_lines ql where ql.inv_approve_header_id = ?"
				+ " and nvl(ql.transaction_quantity, 0) > (select nvl(sum(l.transaction_quantity), 0) from qinv_approve_line_locations l"
				+ " where l.inv_approve_line_id = ql.inv_approve_line_id and l.release_flag = 'Y')", c.num(1));
		c.ret(((Number) open).intValue() == 0 ? "Y" : "N");
	}

	/**
	 * The first row of the batch that cannot be transacted as {line, message}, or null: the type and item must exist, the
	 * quantity be positive, and what leaves a place (issue or transfer) be on hand there, counting the earlier rows.
	 */
	private static String[] check(Call c, Long batch) throws Exception {
		ResultSet rs = c.query("select t.*, mtt.transaction_action_id, msi.segment1 from qinv_transactions_interface t,"
				+ " mtl_transaction_types mtt, mtl_system_items_b msi where t.transaction_type_id = mtt.transaction_type_id(+)"
				+ " and t.inventory_item_id = msi.inventory_item_id(+) and t.organization_id = msi.organization_id(+)"
				+ " and t.transaction_batch_id = ? order by nvl(t.transaction_batch_seq, 0), t.transaction_line_id", batch);
		Map<String, BigDecimal> moved = new HashMap<>();
		while (rs.next()) {
			String line = rs.getString("transaction_line_id");
			BigDecimal qty = rs.getBigDecimal("transaction_quantity");
			if (rs.getObject("transaction_action_id") == null) return new String[] {line, "事务类型不存在"};
			if (rs.getString("segment1") == null) return new String[] {line, "物料 " + rs.getString("inventory_item_id") + " 不属于库存组织 " + rs.getString("organization_id")};
			if (qty == null || qty.signum() <= 0) return new String[] {line, "物料 " + rs.getString("segment1") + " 的事务数量必须大于0"};
			int action = rs.getInt("transaction_action_id");
			if (action == 27) continue;
			Object item = rs.getObject("inventory_item_id"), lot = rs.getObject("lot_number");
			String from = key(rs.getObject("organization_id"), rs.getObject("subinventory_code"), rs.getObject("locator_id"), lot, item);
			BigDecimal onhand = ((BigDecimal) c.value("select nvl(sum(total_qoh), 0) from cinv_pick_mtl_ohd_v where organization_id = ?"
					+ " and subinventory_code = ? and decode(locator_id, ?, 1, 0) = 1 and decode(lot_number, ?, 1, 0) = 1 and inventory_item_id = ?",
					rs.getObject("organization_id"), rs.getObject("subinventory_code"), rs.getObject("locator_id"), lot, item))
					.add(moved.getOrDefault(from, BigDecimal.ZERO));
			if (onhand.compareTo(qty) < 0) {
				return new String[] {line, "物料 " + rs.getString("segment1") + " 在子库存 " + rs.getString("subinventory_code")
						+ (lot == null ? "" : " 批次 " + lot) + " 的现有量 " + onhand.stripTrailingZeros().toPlainString() + " 不足 "
						+ qty.stripTrailingZeros().toPlainString()};
			}
			moved.merge(from, qty.negate(), BigDecimal::add);
			if (action == 2 || action == 3) {
				moved.merge(key(rs.getObject("transfer_organization_id"), rs.getObject("transfer_subinventory_code"),
						rs.getObject("transfer_locator_id"), lot, item), qty, BigDecimal::add);
			}
		}
		return null;
	}

	private static String key(Object... parts) {
		StringBuilder b = new StringBuilder();
		for (Object p : parts) b.append(p == null ? "" : p.toString()).append('|');
		return b.toString();
	}

	/** Records a material transaction of qty (negative: an issue) at the place and moves its stock on hand by it. */
	static void transact(Call c, Object type, int action, Object org, Object sub, Object loc, Object lot, Object item, BigDecimal qty,
			Object cost, Object user) throws Exception {
		c.update("insert into mtl_material_transactions (transaction_id, transaction_type_id, transaction_action_id, inventory_item_id,"
				+ " organization_id, subinventory_code, locator_id, transaction_quantity, actual_cost, creation_date, created_by)"
				+ " values (mtl_material_transactions_s.nextval, ?, ?, ?, ?, ?, ?, ?, ?, sysdate, ?)", type, action, item, org, sub, loc, qty, cost, user);
		onhand(c, org, sub, loc, lot, item, qty);
	}

	/** Adds qty (negative: a return) to the delivered quantity of the distribution and the received quantity of its shipment. */
	static void delivered(Call c, Object distribution, Object lineLocation, BigDecimal qty) throws Exception {
		c.update("update po_distributions_all set quantity_delivered = nvl(quantity_delivered, 0) + ? where po_distribution_id = ?", qty, distribution);
		c.update("update po_line_locations_all set quantity_received = nvl(quantity_received, 0) + ? where line_location_id = ?", qty, lineLocation);
	}

	/** Adds qty (negative: takes it) to the stock on hand of the place, in the on-hand table and the view the queries read. */
	static void onhand(Call c, Object org, Object sub, Object loc, Object lot, Object item, BigDecimal qty) throws Exception {
		String where = " where organization_id = ? and subinventory_code = ? and decode(locator_id, ?, 1, 0) = 1"
				+ " and decode(lot_number, ?, 1, 0) = 1 and inventory_item_id = ?";
		if (c.update("update mtl_onhand_quantities set transaction_quantity = transaction_quantity + ?" + where, qty, org, sub, loc, lot, item) == 0) {
			c.update("insert into mtl_onhand_quantities (organization_id, subinventory_code, locator_id, lot_number, inventory_item_id,"
					+ " transaction_quantity) values (?, ?, ?, ?, ?, ?)", org, sub, loc, lot, item, qty);
		}
		if (c.update("update cinv_pick_mtl_ohd_v set total_qoh = total_qoh + ?" + where, qty, org, sub, loc, lot, item) == 0) {
			c.update("insert into cinv_pick_mtl_ohd_v (organization_id, subinventory_code, locator_id, lot_number, inventory_item_id,"
					+ " total_qoh) values (?, ?, ?, ?, ?, ?)", org, sub, loc, lot, item, qty);
		}
	}
}
