/*
 * Exercises the three menu levels (group, navigator, menu) through the MenuTypeDetail and
 * MenuTypeModify handlers, checking each change in the qmenu tables with SQL. appWithNewMenu
 * builds a group, one navigator and two menus and returns the signed-in client. The main test then
 * edits each level, assigns the lower menu to a user and a responsibility, and deletes from the
 * menu up to the group. Further tests cover a database refusal shown as an error, a missing row,
 * and an empty list turned into an XML tree.
 */
package com.obmemex.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

import com.obmemex.WebApp;
import com.obmemex.tree.MenuDanyXMLTree;
import com.obmemex.tree.MenuTree;

public class MenuAdminTest {
	private static final String DETAIL = "/submitServ?action_name=com.obmemex.admin.MenuTypeDetail";
	private static final String MODIFY = "/submitServ?action_name=com.obmemex.admin.MenuTypeModify";

	/**
	 * Takes the first column of the first row as text, so it serves any single-value query, ids
	 * and names as well as counts.
	 */
	private static String count(String sql, Object... args) throws Exception {
		return WebApp.rows(sql, args).get(0).get(0);
	}

	/** A group, a navigator under it and a menu under that, added from the pages of each level. */
	private static WebApp appWithNewMenu() throws Exception {
		WebApp app = WebApp.loggedIn();
		// Checks the new-group form, reached with level_id 0, before anything is posted.
		assertTrue(app.get(DETAIL + "&level_id=0").contains("name=\"defaultpage\""));
		app.post(MODIFY, "level_id", "0", "name", "测试组", "sequence", "9", "enabledflag", "Y", "stdimgfile", "a.gif",
				"ovrimgfile", "", "defaultpage", "/main.jsp");
		// The new group is found again by name, so that name must not already be in
		// qmenu_titlebar.
		String group = count("select groupid from qmenu_titlebar where name = '测试组'");
		app.post(MODIFY, "level_id", "1", "menu_code", group, "actiontype", "add", "sub_menu_name", "测试导航",
				"sub_menu_sequence", "1", "subenabledflag", "Y");
		// Only one navigator is added under the new group, so this lookup has a single row.
		String nav = count("select navid from qmenu_navigator where groupid = ?", group);
		for (String name : new String[] { "测试菜单一", "测试菜单二" }) {
			// The name ending in 一 gets sequence 1 and the other gets 2, so the two menus have
			// distinct orders under the navigator.
			app.post(MODIFY, "level_id", "2", "menu_code", nav, "actiontype", "add", "sub_menu_name", name,
					"sub_menu_sequence", name.endsWith("一") ? "1" : "2", "sub_menu_link", "/admin/menu_tree.jsp", "sub_menu_target", "");
		}
		return app;
	}

	@Test
	public void menusAreAddedChangedAndDeletedAtEveryLevel() throws Exception {
		WebApp app = appWithNewMenu();
		String tree = app.get("/admin/menu_tree.jsp");
		assertTrue(tree, tree.contains(">测试组</a>") && tree.contains(">测试导航</a>") && tree.contains(">测试菜单二</a>"));
		String group = count("select groupid from qmenu_titlebar where name = '测试组'");
		String nav = count("select navid from qmenu_navigator where groupid = ?", group);
		String menu = count("select menuid from qmenu_navigator_menu where name = '测试菜单二'");
		assertTrue(Long.parseLong(menu) >= 900000);

		// Each level is edited with a level_id one above the one it was added with. The group was
		// added at 0 and is edited at 1, the navigator 1 and 2, and the menu 2 and 3.
		assertTrue(app.get(DETAIL + "&level_id=1&groupid=" + group + "&linked_code=1").contains("value=\"测试组\""));
		app.post(MODIFY, "level_id", "1", "menu_code", group, "actiontype", "modify", "name", "改名组", "sequence", "3",
				"enabledflag", "N", "stdimgfile", "b.gif", "ovrimgfile", "c.gif", "defaultpage", "/x.jsp");
		// A row prints as a bracketed list, so this checks four columns at once. The new
		// stdimgfile and defaultpage go unchecked.
		assertEquals("[改名组, 3, N, c.gif]", WebApp.rows("select name, sequence, enabled_flag, ovrimgfile from qmenu_titlebar where groupid = ?", group).get(0).toString());

		assertTrue(app.get(DETAIL + "&level_id=2&navid=" + nav).contains("value=\"测试导航\""));
		app.post(MODIFY, "level_id", "2", "menu_code", nav, "actiontype", "modify", "name", "改名导航", "sequence", "5", "enabledflag", "Y");
		assertEquals("改名导航", count("select name from qmenu_navigator where navid = ?", nav));

		app.post(MODIFY, "level_id", "3", "menu_code", menu, "actiontype", "modify", "name", "改名菜单", "sequence", "7",
				"link", "/main.jsp", "target", "_blank");
		assertEquals("[改名菜单, 7, /main.jsp, _blank]", WebApp.rows("select name, sequence, link, target from qmenu_navigator_menu where menuid = ?", menu).get(0).toString());

		// a menu's delete takes its user and responsibility assignments with it; the page counts them first
		app.get("/submitServ?action_name=com.obmemex.admin.UserRoleAssignHandler&level_id=3&key_id=" + menu + "&userOrRole=1&user_id=1002&actiontype=1");
		// userOrRole 2 assigns the menu to a responsibility by its code, where the call above used
		// userOrRole 1 for user 1002.
		app.get("/submitServ?action_name=com.obmemex.admin.UserRoleAssignHandler&level_id=3&key_id=" + menu + "&userOrRole=2&user_id=ELIS_PURCHASING&actiontype=1");
		// Two means the page counted both assignments just made.
		assertTrue(app.get(DETAIL + "&level_id=3&menuid=" + menu).contains("<td id=\"rscount\">2</td>"));
		String page = app.post(MODIFY, "level_id", "3", "menu_code", menu, "actiontype", "delete", "js_string", "window.location='x';");
		// The js_string sent with the delete is written back into the response page.
		assertTrue(page, page.contains("window.location='x';"));
		assertEquals("0", count("select count(*) from qmenu_navigator_menu where menuid = ?", menu));
		// One query against dual sums both assignment tables, so 0 means neither keeps a row for
		// the deleted menu.
		assertEquals("0", count("select (select count(*) from qmenu_titlebar_users where menuid = ?) + (select count(*) from qmenu_titlebar_roles where menuid = ?) from dual", menu, menu));
		// The first menu under the navigator remains, so the delete removed only the menu it was
		// given.
		assertEquals("1", count("select count(*) from qmenu_navigator_menu where navid = ?", nav));

		// The navigator still holds the first menu when it is deleted here.
		app.post(MODIFY, "level_id", "2", "menu_code", nav, "actiontype", "delete");
		app.post(MODIFY, "level_id", "1", "menu_code", group, "actiontype", "delete");
		assertEquals("0", count("select (select count(*) from qmenu_navigator where navid = ?) + (select count(*) from qmenu_titlebar where groupid = ?) from dual", nav, group));
	}

	@Test
	public void aChangeTheDatabaseRefusesShowsTheErrorNotSuccess() throws Exception {
		WebApp app = appWithNewMenu();
		String group = count("select groupid from qmenu_titlebar where name = '测试组'");
		// Sequence abc is not a number, so the update fails in the database. The page must show
		// the error, and the name must stay as it was.
		String page = app.post(MODIFY, "level_id", "1", "menu_code", group, "actiontype", "modify", "name", "改名组", "sequence", "abc",
				"enabledflag", "Y", "stdimgfile", "a.gif", "ovrimgfile", "", "defaultpage", "/main.jsp");
		assertTrue(page, page.contains("异常："));
		assertEquals("测试组", count("select name from qmenu_titlebar where groupid = ?", group));
	}

	@Test
	public void aMenuOfNoRowIsRefusedWithTheMessage() throws Exception {
		// Relies on no navigator row with id 4999.
		String page = WebApp.loggedIn().get(DETAIL + "&level_id=2&navid=4999");
		assertTrue(page, page.contains("异常：没有查到相应的数据库对象"));
	}

	@Test
	public void anEmptyMenuListGivesAnEmptyXmlTree() throws Exception {
		// With no menus and the root parent id, the tree holds only the XML wrapper and no DSTree
		// node.
		String xml = new MenuDanyXMLTree().createTreeXml(new ArrayList(), MenuTree.ROOT_PARENT_ID).toString();
		assertTrue(xml, xml.trim().endsWith("</xml>"));
		assertFalse(xml, xml.contains("DSTree"));
	}
}
