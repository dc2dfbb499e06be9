/*
 * Runs the item pages through /submitServ: querying items by category, code pattern and
 * description, showing and saving an item's attributes, and assigning an item to other
 * organisations. The expected counts are computed from mtl_system_items_b joined to
 * mtl_parameters, so they don't depend on how many items other modules put there. The save and
 * assign checks read back mtl_system_items_b, together with the category and cost rows that
 * assignment creates.
 */
package com.obmemex.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.obmemex.WebApp;

public class ItemTest {
	private static final String RUN = "/submitServ?action_name=com.obmemex.item.";

	@Test
	public void itemsAreQueriedByCategoryCodeAndDescription() throws Exception {
		WebApp app = WebApp.loggedIn();
		// Category 14011 with code pattern TX% matches three item rows.
		String page = app.post(RUN + "ItemQuery", "item_cate_id", "14011", "q_item_code", "TX%", "q_item_desc", "");
		assertTrue(page, page.contains("<span id=\"count\">3</span>") && page.contains("<td>11C</td><td>TX-0001</td>") && page.contains("光端机 OT155"));
		page = app.post(RUN + "ItemQuery", "q_item_desc", "%手机%");
		// The expected count is read from the database, since other modules can add phones as
		// well.
		assertTrue(page, page.contains("<span id=\"count\">" + count("msi.description like '%手机%'") + "</span>")
				&& page.contains("<td>SJ-0001</td><td>手机 N95</td>") && page.contains("<td>WL.01.02 物料类别.通信设备.手机终端</td>"));
		page = app.post(RUN + "ItemCodingList", "item_category_id", "", "q_org_code", "11C", "q_item_code", "", "q_item_desc", "");
		assertTrue(page, page.contains("<span id=\"count\">" + count("mp.organization_code = '11C'") + "</span>")
				&& page.contains("ItemAssign&inv_org_id=206&item_id=14101"));
	}

	/** The number of items (one row per organisation) that match, whatever other modules seeded. */
	private static String count(String where) throws Exception {
		// The join on mtl_parameters lets a filter use the organisation code, and the count is one
		// per item and organisation.
		return WebApp.rows("select count(*) from mtl_system_items_b msi, mtl_parameters mp where mp.organization_id = msi.organization_id and " + where)
				.get(0).get(0);
	}

	@Test
	public void anItemIsChangedFromItsPage() throws Exception {
		WebApp app = WebApp.loggedIn();
		// modify_flag=1 only displays the item; the save below posts modify_flag=2.
		String page = app.get(RUN + "ItemCodingModify&modify_flag=1&can_update=Y&inv_org_id=205&item_id=14102&item_category_id=14011");
		assertTrue(page, page.contains("<td id=\"item_code\">TX-0002</td>") && page.contains("<span id=\"category\">WL.01.01 物料类别.通信设备.交换传输</span>")
				&& page.contains("<option value=\"2\" selected>") && page.contains("<button type=\"submit\">保存</button>"));
		page = app.post(RUN + "ItemCodingModify", "modify_flag", "2", "inv_org_id", "205", "item_id", "14102", "item_desc", "光端机 OT622",
				"item_category_id", "14012", "user_item_type", "P", "item_status", "Inactive", "inv_item_flag", "", "stock_enabled_flag", "N",
				"lot_control_code", "1", "auto_lot_alpha_prefix", "LT", "start_auto_lot_number", "100", "inv_asset_flag", "Y",
				"enc_ccid", "", "expense_ccid", "14831", "asset_category_ccid", "14821", "value_per_unit", "620");
		assertTrue(page, page.contains("物料修改成功。") && page.contains("servletContext+'/submitServ?action_name=com.obmemex.item.ItemCodingModify&modify_flag=1"));
		// attribute14 holds the new category 14012, and the empty inv_item_flag is saved as N.
		assertEquals("[[光端机 OT622, 14012, Inactive, N, N, 1, LT, Y, 14831, 14821, 620]]", WebApp.rows("select description, attribute14,"
				+ " inventory_item_status_code, inventory_item_flag, stock_enabled_flag, lot_control_code, auto_lot_alpha_prefix, inventory_asset_flag,"
				+ " expense_account, asset_category_id, list_price_per_unit from mtl_system_items_b where inventory_item_id = 14102").toString());

		page = app.post(RUN + "ItemCodingModify", "modify_flag", "2", "inv_org_id", "205", "item_id", "14102", "item_desc", "");
		// An empty description is refused before anything is saved.
		assertTrue(page, page.contains("错误：物料描述不能为空"));
		// Item 14102 has no row in organisation 206, so the save is refused.
		page = app.post(RUN + "ItemCodingModify", "modify_flag", "2", "inv_org_id", "206", "item_id", "14102", "item_desc", "x");
		assertTrue(page, page.contains("错误：组织 206 中没有物料 14102"));
	}

	@Test
	public void anItemIsAssignedToTheOrganisationsTicked() throws Exception {
		WebApp app = WebApp.loggedIn();
		String page = app.get(RUN + "ItemAssign&inv_org_id=205&item_id=14102");
		// The assign page offers 206 as a checkbox but leaves out 205, the item's own
		// organisation.
		assertTrue(page, page.contains("<input type=\"checkbox\" name=\"org_id\" value=\"206\">") && !page.contains("name=\"org_id\" value=\"205\""));
		// Saving with no ticked organisation is refused.
		assertTrue(app.post(RUN + "ItemAssignSave", "item_id", "14102").contains("错误：没有选择需要分配的组织。"));
		page = app.post(RUN + "ItemAssignSave", "item_id", "14102", "org_id", "206");
		assertTrue(page, page.contains("物料分配成功。"));
		// The copy in 206 keeps the item code and category attribute and gets a category row 14201
		// and a cost of 500.
		assertEquals("[[TX-0002, 14011, 14201, 500]]", WebApp.rows("select msi.segment1, msi.attribute14, mic.category_id, cicd.item_cost"
				+ " from mtl_system_items_b msi, mtl_item_categories mic, cst_item_cost_details cicd where msi.organization_id = 206"
				+ " and msi.inventory_item_id = 14102 and mic.organization_id = 206 and mic.inventory_item_id = 14102"
				+ " and cicd.organization_id = 206 and cicd.inventory_item_id = 14102").toString());
		// Searching by organisation code 11C now shows the item as assigned (Y).
		assertTrue(app.get(RUN + "ItemAssign&inv_org_id=205&item_id=14102&q_inv_org_code=11C").contains("<td>11C</td><td>杭州分公司库</td><td>Y</td>"));
	}
}
