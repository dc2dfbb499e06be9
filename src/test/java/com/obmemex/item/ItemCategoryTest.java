/*
 * Drives the item category actions through /submitServ: adding a category under a parent, changing
 * its code, name and parent, and deleting it. After each step it checks the qmtl_item_categories
 * row and the tree page that renders it. A second test sends invalid requests and checks that each
 * is refused with its reason and that the table is left unchanged.
 */
package com.obmemex.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.obmemex.WebApp;

public class ItemCategoryTest {
	/**
	 * The action class name is appended to this prefix.
	 */
	private static final String RUN = "/submitServ?action_name=com.obmemex.item.";

	/**
	 * Returns the matching rows in List.toString form, for example "[[id, 03, 路由器, 14011, M1]]",
	 * or "[]" when no row matches.
	 */
	private static String category(String where, Object... args) throws Exception {
		return WebApp.rows("select category_id, segment1, description, parent_category_id, mis_segment1 from qmtl_item_categories where " + where, args).toString();
	}

	@Test
	public void aCategoryIsAddedChangedAndDeletedFromTheTree() throws Exception {
		WebApp app = WebApp.loggedIn();
		// Adds code 03 under parent 14011, whose own code is 01, so the linked code becomes
		// WL.01.01.03.
		String page = app.post(RUN + "ItemTypeAdd", "item_type_id", "14011", "add_parent_code", "01", "item_type_name", "交换传输",
				"add_item_type_code", "03", "add_item_type_name", "路由器", "add_mis_s1", "M1", "add_mis_s2", "", "js_string", "back();");
		assertTrue(page, page.contains("back();"));
		String id = WebApp.rows("select category_id from qmtl_item_categories where description = '路由器'").get(0).get(0);
		assertEquals("[[" + id + ", 03, 路由器, 14011, M1]]", category("category_id = ?", id));
		page = app.get("/materiel/item_type_tree.jsp");
		assertTrue(page, page.contains("NodeId=\"" + id + "\" upperId=\"14011\"") && page.contains("linkedCode=\"WL.01.01.03\""));
		page = app.get(RUN + "ItemTypeDetail&item_type_id=" + id);
		assertTrue(page, page.contains("WL.01.01.03 物料类别.通信设备.交换传输.路由器") && page.contains("name=\"parent_code\" value=\"01\""));

		// Moving the category to parent 14012 (code 02) changes both its row and the description
		// path shown in the tree.
		app.post(RUN + "ItemTypeModify", "item_type_id", id, "parent_id", "14012", "parent_code", "02", "item_type_code", "09",
				"item_type_name", "数据终端", "mis_s1", "M2", "mis_s2", "", "js_string", "");
		assertEquals("[[" + id + ", 09, 数据终端, 14012, M2]]", category("category_id = ?", id));
		assertTrue(app.get("/materiel/item_type_tree.jsp").contains("linkedDesc=\"物料类别.通信设备.手机终端.数据终端\""));

		app.post(RUN + "ItemTypeDel", "item_type_id", id, "js_string", "");
		assertEquals("[]", category("category_id = ?", id));
		assertTrue(!app.get("/materiel/item_type_tree.jsp").contains("NodeId=\"" + id + "\""));
	}

	@Test
	public void wrongCategoriesAndDeletesAreRefusedWithTheReason() throws Exception {
		WebApp app = WebApp.loggedIn();
		String add = RUN + "ItemTypeAdd";
		// Code 01 already exists under that parent, so the add is refused.
		assertTrue(app.post(add, "item_type_id", "14001", "add_item_type_code", "01", "add_item_type_name", "重复").contains("错误：同一上级下已有编码为 01 的类别"));
		assertTrue(app.post(add, "item_type_id", "14011", "add_item_type_code", "05", "add_item_type_name", "").contains("错误：类别编码和名称不能为空"));
		// 14011 sits below 14001, so moving 14001 under it would create a cycle.
		assertTrue(app.post(RUN + "ItemTypeModify", "item_type_id", "14001", "parent_id", "14011", "item_type_code", "01", "item_type_name", "通信设备")
				.contains("错误：不能把类别移到它自己或它的下级之下"));
		assertTrue(app.post(RUN + "ItemTypeDel", "item_type_id", "14001").contains("错误：该类别下还有下级类别，不能删除"));
		assertTrue(app.post(RUN + "ItemTypeDel", "item_type_id", "14011").contains("错误：该类别下还有物料，不能删除"));
		// After the refused requests, 14001 is unchanged and the table still holds 7 categories.
		assertEquals("[[14001, 01, 通信设备, 14000, null]]", category("category_id = 14001"));
		assertEquals("7", WebApp.rows("select count(*) from qmtl_item_categories").get(0).get(0));
	}
}
