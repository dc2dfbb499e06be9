// Stand-in: the PL/SQL package qmtl_item_coding_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import java.sql.ResultSet;

import stubdb.Call;

public class QmtlItemCodingPkg {

	/**
	 * submit_import_request_set(OUT msg, OUT code): runs the item import of the rows waiting in
	 * mtl_system_items_interface: each becomes an item of mtl_system_items_b in its organisation (one item id per
	 * application, with the application's category, unit, type and price), and the rows are marked done with the
	 * request number. Code 0 with the request number, or 1 when nothing waits.
	 */
	public static void submitImportRequestSet(Call c) throws Exception {
		long request = c.nextval("qmtl_item_code_s");
		int count = 0;
		try (ResultSet rs = c.query("select i.transaction_id, i.item_coding_id, i.organization_id from mtl_system_items_interface i"
				+ " where i.process_flag = 1 order by i.transaction_id")) {
			while (rs.next()) {
				Object item = c.value("select max(msi.inventory_item_id) from mtl_system_items_b msi, mtl_system_items_interface i"
						+ " where i.item_coding_id = ? and i.process_flag = 7 and msi.segment1 = i.segment1", rs.getLong(2));
				long itemId = item != null ? ((Number) item).longValue() : c.nextval("qmtl_item_code_s");
				c.update("insert into mtl_system_items_b (inventory_item_id, organization_id, segment1, description, attribute14,"
						+ " primary_uom_code, primary_unit_of_measure, item_type, list_price_per_unit, asset_category_id, expense_account,"
						+ " enabled_flag, inventory_item_flag, stock_enabled_flag, lot_control_code, inventory_item_status_code, last_update_date)"
						+ " select ?, i.organization_id, i.segment1, i.description, to_char(q.item_category_id), q.uom_code,"
						+ " (select unit_of_measure from mtl_units_of_measure_vl where uom_code = q.uom_code), q.item_type,"
						+ " q.list_price_per_unit, q.asset_category_id, q.expense_ccid, 'Y', 'Y', 'Y', 1, 'Active', sysdate"
						+ " from mtl_system_items_interface i, qmtl_item_codings q where i.transaction_id = ? and q.item_coding_id = i.item_coding_id"
						+ " and not exists (select 1 from mtl_system_items_b b where b.organization_id = i.organization_id and b.segment1 = i.segment1)",
						itemId, rs.getLong(1));
				c.update("update mtl_system_items_interface set process_flag = 7, request_id = ? where transaction_id = ?", request, rs.getLong(1));
				count++;
			}
		}
		c.out(1, count == 0 ? "没有待导入的物料" : "已提交物料导入请求 " + request + "，导入 " + count + " 条");
		c.out(2, count == 0 ? 1 : 0);
	}
}
