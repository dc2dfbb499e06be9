// Stand-in: the PL/SQL package qrcv_import_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import java.math.BigDecimal;
import java.sql.ResultSet;

import stubdb.Call;

public class QrcvImportPkg {

	/**
	 * validate(import_request_id, OUT status, OUT message, flag): checks each receipt line (a positive quantity within what
	 * the distribution has not yet delivered, a sub-inventory) and marks it 已验证 or 验证错误 with its error; status 0 when
	 * all pass, 2 otherwise.
	 */
	public static void validate(Call c) throws Exception {
		Long id = c.num(1);
		ResultSet rs = c.query("select l.line_number, l.quantity, l.subinventory, l.po_distribution_id,"
				+ " pda.quantity_ordered - pda.quantity_delivered - nvl((select sum(rti.quantity) from rcv_transactions_interface rti"
				+ " where rti.po_distribution_id = pda.po_distribution_id), 0) undelivered"
				+ " from qrcv_lines_interface l, po_distributions_all pda where pda.po_distribution_id(+) = l.po_distribution_id"
				+ " and l.import_request_id = ? order by l.line_number", id);
		int errors = 0, lines = 0;
		java.util.Map<Object, BigDecimal> taken = new java.util.HashMap<>(); // what earlier lines take from the same distribution
		while (rs.next()) {
			lines++;
			BigDecimal qty = rs.getBigDecimal("quantity"), open = rs.getBigDecimal("undelivered");
			BigDecimal before = taken.getOrDefault(rs.getObject("po_distribution_id"), BigDecimal.ZERO);
			String error = open == null ? "采购分配不存在"
					: qty == null || qty.signum() <= 0 ? "接收数量必须大于0"
					: rs.getString("subinventory") == null ? "没有指定子库"
					: before.add(qty).compareTo(open) > 0 ? "接收数量超过未交货数量 " + open.subtract(before).stripTrailingZeros().toPlainString() : null;
			if (qty != null) taken.put(rs.getObject("po_distribution_id"), before.add(qty));
			if (error != null) errors++;
			c.update("update qrcv_lines_interface set status = ?, error_message = ? where import_request_id = ? and line_number = ?",
					error == null ? "已验证" : "验证错误", error, id, rs.getObject("line_number"));
		}
		c.out(2, lines == 0 ? 2 : errors == 0 ? 0 : 2);
		c.out(3, lines == 0 ? "没有接收行" : errors == 0 ? "验证通过 " + lines + " 行" : errors + " 行验证未通过：");
	}

	/** get_validation_errors(import_request_id): the errors of the lines that failed validation, one "行 n：error" each. */
	public static void getValidationErrors(Call c) throws Exception {
		StringBuilder b = new StringBuilder();
		ResultSet rs = c.query("select line_number, error_message from qrcv_lines_interface where import_request_id = ?"
				+ " and error_message is not null order by line_number", c.num(1));
		while (rs.next()) b.append(" 行 ").append(rs.getString(1)).append("：").append(rs.getString(2));
		c.ret(b.toString());
	}

	/**
	 * insert_std_interface(import_request_id, OUT group_id, OUT message, OUT status): puts the validated lines into the
	 * receiving interface under a group (the request id) and marks the request 已导入; status 0.
	 */
	public static void insertStdInterface(Call c) throws Exception {
		Long id = c.num(1);
		int n = c.update("insert into rcv_transactions_interface (group_id, po_distribution_id, quantity, transaction_type)"
				+ " select import_request_id, po_distribution_id, quantity, 'RECEIVE' from qrcv_lines_interface"
				+ " where import_request_id = ? and status = '已验证'", id);
		c.update("update qrcv_lines_interface set status = '已导入' where import_request_id = ? and status = '已验证'", id);
		c.update("update qrcv_headers_interface set status = '已导入' where import_request_id = ?", id);
		c.out(2, n == 0 ? null : id);
		c.out(3, n == 0 ? "没有可导入的接收行" : "已导入 " + n + " 行");
		c.out(4, n == 0 ? 1 : 0);
	}

	/**
	 * submit_import_request(group_id, OUT message): receives the group: each line is delivered to its sub-inventory and
	 * locator (stock on hand, the distribution's delivered and the shipment's received quantities, a shipment line); returns
	 * the request id, 0 when the group has nothing to receive.
	 */
	public static void submitImportRequest(Call c) throws Exception {
		Long group = c.num(1);
		ResultSet rs = c.query("select l.*, pda.line_location_id, msi.lot_control_code from qrcv_lines_interface l, po_distributions_all pda,"
				+ " mtl_system_items_b msi where pda.po_distribution_id = l.po_distribution_id and msi.inventory_item_id(+) = l.po_item_id"
				+ " and msi.organization_id(+) = l.organization_id and l.import_request_id = ? and l.status = '已导入' order by l.line_number", group);
		int n = 0;
		while (rs.next()) {
			n++;
			BigDecimal qty = rs.getBigDecimal("quantity");
			QinvTrxPkg.delivered(c, rs.getObject("po_distribution_id"), rs.getObject("line_location_id"), qty);
			c.update("insert into rcv_shipment_lines (shipment_line_id, po_distribution_id, quantity_received, to_subinventory, locator_id)"
					+ " values (mtl_material_transactions_s.nextval, ?, ?, ?, ?)", rs.getObject("po_distribution_id"), qty, rs.getObject("subinventory"), rs.getObject("locator_id"));
			QinvTrxPkg.transact(c, null, 27, rs.getObject("organization_id"), rs.getObject("subinventory"), rs.getObject("locator_id"),
					rs.getInt("lot_control_code") == 2 ? rs.getObject("box_sequence") : null, rs.getObject("po_item_id"), qty, null, rs.getObject("created_by"));
		}
		c.update("delete from rcv_transactions_interface where group_id = ?", group);
		c.update("update qrcv_lines_interface set status = '已接收' where import_request_id = ? and status = '已导入'", group);
		c.ret(n == 0 ? 0 : c.nextval("qinv_stub_request_s"));
		c.out(2, n == 0 ? "没有可接收的行" : "已接收 " + n + " 行");
	}
}
