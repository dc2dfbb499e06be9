// Stand-in: the PL/SQL package qmtl_items_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class QmtlItemsPkg {

	/**
	 * get_item_info(category_id, organization_id, item_id, organization_code, item_number, item_description, OUT flag,
	 * OUT msg, OUT record_count, OUT cursor): the items (mtl_system_items_b, one row per organisation) of the
	 * province category (attribute14), organisation, item, organisation code, item number and description given
	 * (the texts as LIKE patterns, any left empty matches all), by organisation code and item number; flag 0.
	 */
	public static void getItemInfo(Call c) throws Exception {
		String where = " from mtl_system_items_b msi join mtl_parameters mp on mp.organization_id = msi.organization_id"
				+ " left join qmtl_item_categories qic on qic.category_id = to_number(msi.attribute14)"
				+ " where (? is null or msi.attribute14 = ?) and (? is null or msi.organization_id = ?)"
				+ " and (? is null or msi.inventory_item_id = ?) and (? is null or upper(mp.organization_code) like upper(?))"
				+ " and (? is null or upper(msi.segment1) like upper(?)) and (? is null or msi.description like ?)";
		Object[] args = { c.str(1), c.str(1), c.num(2), c.num(2), c.num(3), c.num(3), c.str(4), c.str(4), c.str(5), c.str(5),
				c.str(6), c.str(6) };
		c.out(9, c.value("select count(*)" + where, args));
		c.out(10, c.query("select msi.organization_id, mp.organization_code, msi.inventory_item_id, msi.segment1,"
				+ " msi.description, msi.attribute14 category_id, qic.segment1 category_code, qic.description category_name,"
				+ " qinv_category_pkg.get_concat_segments(qic.category_id) category_linked_code,"
				+ " qinv_category_pkg.get_concat_descs(qic.category_id) category_linked_desc,"
				+ " msi.primary_uom_code, msi.primary_unit_of_measure, msi.item_type, msi.inventory_item_status_code item_status,"
				+ " msi.inventory_item_flag, msi.stock_enabled_flag, msi.lot_control_code, msi.auto_lot_alpha_prefix,"
				+ " msi.start_auto_lot_number, msi.inventory_asset_flag, msi.encumbrance_account enc_ccid,"
				+ " msi.expense_account expense_ccid, msi.asset_category_id, msi.list_price_per_unit value_per_unit,"
				+ " msi.enabled_flag" + where + " order by mp.organization_code, msi.segment1", args));
		c.out(7, 0);
		c.out(8, "");
	}

	/**
	 * get_org_assign_info(master_org_id, item_id, organization_code, OUT flag, OUT msg, OUT cursor): every inventory
	 * organisation (org_organization_definitions) whose code is like the one given, with assigned_flag Y where the
	 * item is already defined in it; the master organisation first. Flag 1 when the item is not in the master
	 * organisation.
	 */
	public static void getOrgAssignInfo(Call c) throws Exception {
		Long master = c.num(1), item = c.num(2);
		c.out(6, c.query("select ood.organization_id, ood.organization_code, ood.organization_name,"
				+ " case when exists (select 1 from mtl_system_items_b msi where msi.organization_id = ood.organization_id"
				+ " and msi.inventory_item_id = ?) then 'Y' else 'N' end assigned_flag,"
				+ " case when ood.organization_id = ? then 'Y' else 'N' end master_flag"
				+ " from org_organization_definitions ood where (? is null or upper(ood.organization_code) like upper(?))"
				+ " order by case when ood.organization_id = ? then 0 else 1 end, ood.organization_code",
				item, master, c.str(3), c.str(3), master));
		boolean found = c.value("select 1 from mtl_system_items_b where organization_id = ? and inventory_item_id = ?", master, item) != null;
		c.out(4, found ? 0 : 1);
		c.out(5, found ? "" : "物料 " + item + " 不在组织 " + master + " 中");
	}

	/**
	 * assign_item_to_orgs(concat_org_id, item_id, OUT flag, OUT msg): defines the item (copied from the organisation
	 * where it was first defined, with its categories and cost) in each organisation of the comma list that does not
	 * have it yet; flag 0, or 1 with a message when the item or an organisation is unknown.
	 */
	public static void assignItemToOrgs(Call c) throws Exception {
		Long item = c.num(2);
		Object source = c.value("select min(organization_id) from mtl_system_items_b where inventory_item_id = ?", item);
		if (source == null) {
			c.out(3, 1);
			c.out(4, "物料 " + item + " 不存在");
			return;
		}
		int added = 0;
		for (String org : (c.str(1) == null ? "" : c.str(1)).split(",")) {
			if (org.trim().isEmpty()) {
				continue;
			}
			Long target = Long.valueOf(org.trim());
			if (c.value("select 1 from org_organization_definitions where organization_id = ?", target) == null) {
				c.out(3, 1);
				c.out(4, "组织 " + target + " 不是库存组织");
				return;
			}
			if (c.value("select 1 from mtl_system_items_b where organization_id = ? and inventory_item_id = ?", target, item) != null) {
				continue;
			}
			for (String table : new String[] { "mtl_system_items_b", "mtl_item_categories", "cst_item_cost_details" }) {
				StringBuilder cols = new StringBuilder(), vals = new StringBuilder();
				try (java.sql.ResultSet rs = c.query("select column_name from information_schema.columns where table_schema = 'PUBLIC'"
						+ " and table_name = ? order by ordinal_position", table.toUpperCase())) {
					while (rs.next()) {
						String col = rs.getString(1);
						cols.append(cols.length() == 0 ? "" : ", ").append(col);
						vals.append(vals.length() == 0 ? "" : ", ").append(col.equals("ORGANIZATION_ID") ? "?" : col);
					}
				}
				c.update("insert into " + table + " (" + cols + ") select " + vals + " from " + table
						+ " where organization_id = ? and inventory_item_id = ?", target, source, item);
			}
			added++;
		}
		c.out(3, 0);
		c.out(4, "物料已分配到 " + added + " 个组织");
	}

	/**
	 * update_item_data(organization_id, item_id, description, category_id, item_type, status, inventory_item_flag,
	 * stock_enabled_flag, lot_control, lot_prefix, lot_number, inventory_asset_flag, encumbrance_ccid, expense_ccid,
	 * asset_category_id, value_per_unit, OUT flag, OUT msg): changes the item in the organisation; flag 0, or 1 with
	 * a message when the item is not there or its description is empty.
	 */
	public static void updateItemData(Call c) throws Exception {
		String message = null;
		if (c.str(3) == null) {
			message = "物料描述不能为空";
		} else if (c.update("update mtl_system_items_b set description = ?, attribute14 = ?, item_type = ?,"
				+ " inventory_item_status_code = ?, inventory_item_flag = ?, stock_enabled_flag = ?, lot_control_code = ?,"
				+ " auto_lot_alpha_prefix = ?, start_auto_lot_number = ?, inventory_asset_flag = ?, encumbrance_account = ?,"
				+ " expense_account = ?, asset_category_id = ?, list_price_per_unit = ?, last_update_date = sysdate"
				+ " where organization_id = ? and inventory_item_id = ?",
				c.str(3), c.str(4), c.str(5), c.str(6), c.str(7), c.str(8), c.num(9), c.str(10), c.str(11), c.str(12),
				c.num(13), c.num(14), c.num(15), c.dbl(16), c.num(1), c.num(2)) == 0) {
			message = "组织 " + c.str(1) + " 中没有物料 " + c.str(2);
		}
		c.out(17, message == null ? 0 : 1);
		c.out(18, message == null ? "" : message);
	}
}
