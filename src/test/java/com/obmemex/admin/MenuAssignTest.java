/*
 * Drives the menu assignment handlers over HTTP and checks both the pages they return and the rows
 * they write. Each test starts from loggedIn, so the database is fresh. newMenu adds a group, a
 * navigator and a menu, and mainPageOf signs in as another user in a separate session to see which
 * menu links that user gets. In the requests, userOrRole 1 means users and 2 means
 * responsibilities, actiontype 1 assigns and 2 removes, and level_id picks group, navigator or
 * menu.
 */
package com.obmemex.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;

import org.junit.Test;

import com.obmemex.WebApp;

public class MenuAssignTest {
	/**
	 * One servlet path serves every handler, chosen by action_name; the three constants differ
	 * only in that class name.
	 */
	private static final String USER_ROLE = "/submitServ?action_name=com.obmemex.admin.UserRoleHandler";
	private static final String USER_ROLE_ASSIGN = "/submitServ?action_name=com.obmemex.admin.UserRoleAssignHandler";
	private static final String MENU_ASSIGN = "/submitServ?action_name=com.obmemex.admin.MenuAssignHandler";

	/**
	 * Builds a group, a navigator under it and a menu under that, with level_id 0, 1 and 2
	 * selecting which one is made. Because the posts return no id, each parent is found by name
	 * before its child is added.
	 */
	private static WebApp newMenu() throws Exception {
		WebApp app = WebApp.loggedIn();
		String modify = "/submitServ?action_name=com.obmemex.admin.MenuTypeModify";
		app.post(modify, "level_id", "0", "name", "新组", "sequence", "9", "enabledflag", "Y");
		String group = WebApp.rows("select groupid from qmenu_titlebar where name = '新组'").get(0).get(0);
		app.post(modify, "level_id", "1", "menu_code", group, "actiontype", "add", "sub_menu_name", "新导航", "sub_menu_sequence", "1", "subenabledflag", "Y");
		String nav = WebApp.rows("select navid from qmenu_navigator where groupid = ?", group).get(0).get(0);
		app.post(modify, "level_id", "2", "menu_code", nav, "actiontype", "add", "sub_menu_name", "新菜单", "sub_menu_sequence", "1",
				"sub_menu_link", "/admin/menu_tree.jsp?new=1", "sub_menu_target", "");
		return app;
	}

	/**
	 * A new WebApp has its own cookie, so this signs in without touching the caller's session. It
	 * returns the page after the last login step, where assigned menu links appear.
	 */
	private static String mainPageOf(String user) throws Exception {
		WebApp app = new WebApp();
		app.post("/login.jsp", "user_name", user, "password", "welcome");
		app.post("/login.jsp", "resp_id", "20420");
		return app.post("/login.jsp", "inv_org_id", "205");
	}

	@Test
	public void aMenuAssignedToAUserOrARoleShowsInTheirMainPage() throws Exception {
		WebApp app = newMenu();
		String nav = WebApp.rows("select navid from qmenu_navigator where name = '新导航'").get(0).get(0);
		String link = "<a href=\"/elis/admin/menu_tree.jsp?new=1\">新菜单</a>";
		// The user list offers actiontype=1, assign, for user 1002, who is not yet assigned.
		String page = app.get(USER_ROLE + "&level_id=2&key_id=" + nav + "&userOrRole=1");
		assertTrue(page, page.contains("APPROVER:李审批") && page.contains("user_id=1002&actiontype=1"));

		// Once user 1002 is assigned, that row switches to actiontype=2, remove, while user 1001
		// still offers assign.
		page = app.get(USER_ROLE_ASSIGN + "&level_id=2&key_id=" + nav + "&userOrRole=1&user_id=1002&actiontype=1");
		assertTrue(page, page.contains("user_id=1002&actiontype=2") && page.contains("user_id=1001&actiontype=1"));
		assertTrue(mainPageOf("APPROVER").contains(link));
		// The link is per user: SYSADMIN sees it only after the responsibility ELIS_PURCHASING is
		// assigned below.
		assertFalse(mainPageOf("SYSADMIN").contains(link));

		page = app.get(USER_ROLE_ASSIGN + "&level_id=2&key_id=" + nav + "&userOrRole=2&user_id=ELIS_PURCHASING&actiontype=1");
		assertTrue(page, page.contains("user_id=ELIS_PURCHASING&actiontype=2"));
		assertTrue(mainPageOf("SYSADMIN").contains(link));

		// Removing both the role and the user assignment takes the link away from both users.
		app.get(USER_ROLE_ASSIGN + "&level_id=2&key_id=" + nav + "&userOrRole=2&user_id=ELIS_PURCHASING&actiontype=2");
		app.get(USER_ROLE_ASSIGN + "&level_id=2&key_id=" + nav + "&userOrRole=1&user_id=1002&actiontype=2");
		assertFalse(mainPageOf("APPROVER").contains(link));
		assertFalse(mainPageOf("SYSADMIN").contains(link));
	}

	@Test
	public void menusAreAssignedToAUserByGroupNavigatorOrMenuFromItsMenuTree() throws Exception {
		WebApp app = newMenu();
		String group = WebApp.rows("select groupid from qmenu_titlebar where name = '新组'").get(0).get(0);
		String menu = WebApp.rows("select menuid from qmenu_navigator_menu where name = '新菜单'").get(0).get(0);
		// The tree of user 1002 is opened with an empty key_id; before any assignment, nothing in
		// it is marked [已分配].
		assertTrue(app.get("/admin/assign_menu.jsp").contains("assign_menu_tree_ref.jsp?key_id=&userOrRole=1&userRoleId=1002\">APPROVER"));
		assertFalse(app.get("/admin/assign_menu_tree_ref.jsp?key_id=&userOrRole=1&userRoleId=1002").contains("[已分配]"));

		// Assigning navigator 401 marks both it and its menu, and leaves two rows for that
		// navigator in qmenu_titlebar_users.
		String page = app.get(MENU_ASSIGN + "&userOrRole=1&user_id=1002&level_id=2&key_id=401&actiontype=1");
		assertTrue(page, page.contains("<span id=\"changed\">菜单管理 [已分配]</span>") && page.contains("<span>菜单维护 [已分配]</span>"));
		assertEquals("2", WebApp.rows("select count(*) from qmenu_titlebar_users where user_id = 1002 and navid = 401").get(0).get(0));

		page = app.get(MENU_ASSIGN + "&userOrRole=1&user_id=1002&level_id=3&key_id=" + menu + "&actiontype=1");
		assertTrue(page, page.contains("<span id=\"changed\">新菜单 [已分配]</span>"));
		assertTrue(mainPageOf("APPROVER").contains(">新菜单</a>"));

		// Removing the group from the user clears the user's row for the new menu, and assigning
		// the group to the role writes one role row. The union query returns the two counts in
		// that order.
		app.get(MENU_ASSIGN + "&userOrRole=1&user_id=1002&level_id=1&key_id=" + group + "&actiontype=2");
		app.get(MENU_ASSIGN + "&userOrRole=2&user_id=ELIS_PURCHASING&level_id=1&key_id=" + group + "&actiontype=1");
		assertEquals("[[0], [1]]", WebApp.rows("select count(*) from qmenu_titlebar_users where menuid = ? union all "
				+ "select count(*) from qmenu_titlebar_roles where menuid = ? and resp_key = 'ELIS_PURCHASING'", menu, menu).toString());
		assertTrue(mainPageOf("SYSADMIN").contains(">新菜单</a>"));
	}

	@Test
	public void anUnknownActionOrAFailingAssignmentShowsTheError() throws Exception {
		WebApp app = WebApp.loggedIn();
		// actiontype 9 is not a known action: the page shows the error text and marks nothing as
		// assigned.
		String page = app.get(MENU_ASSIGN + "&userOrRole=1&user_id=1002&level_id=2&key_id=401&actiontype=9");
		assertTrue(page, page.contains("异常：") && !page.contains("[已分配]"));
		// A non-numeric sequence makes the group insert fail, and the zero count shows that no row
		// named x was left behind.
		page = app.get(MENU_ASSIGN + "&userOrRole=1&user_id=1002&level_id=0&name=x&sequence=abc&enabledflag=Y&stdimgfile=");
		assertTrue(page, page.contains("异常：") && !page.contains("[已分配]"));
		assertEquals("0", WebApp.rows("select count(*) from qmenu_titlebar where name = 'x'").get(0).get(0));
	}

	@Test
	public void menuTreeLinksOfAResponsibilityWithAChineseKeyWork() throws Exception {
		WebApp app = WebApp.loggedIn();
		// The key 采购 is sent URL-encoded as UTF-8. The test then reuses the href the page built
		// for the next menu, cut from after href="/elis (11 characters) up to &key_id=4002, so the
		// link's own encoding of the key must work when sent back.
		String page = app.get(MENU_ASSIGN + "&userOrRole=2&user_id=" + URLEncoder.encode("采购", "UTF-8") + "&level_id=3&key_id=4001&actiontype=1");
		int end = page.indexOf("&key_id=4002&actiontype=1\"");
		page = app.get(page.substring(page.lastIndexOf("href=\"/elis", end) + 11, end) + "&key_id=4002&actiontype=1");
		assertTrue(page, page.contains("职责：采购") && page.contains("<span id=\"changed\">菜单分配 [已分配]</span>"));
	}

	@Test
	public void usersAreSearchedAndPagedAndAWrongKeyIsRefused() throws Exception {
		WebApp app = WebApp.loggedIn();
		// sys% is sent with % encoded as %25, and it finds SYSADMIN but not APPROVER.
		String page = app.get(USER_ROLE + "&level_id=3&key_id=4001&userOrRole=1&search=onsearch&searchLeftName=sys%25");
		assertTrue(page, page.contains("SYSADMIN:张管理") && !page.contains("APPROVER"));
		// With PageSize 1, lineIdx=2 gives a one-row page holding SYSADMIN. With PageSize 2,
		// lineIdx=5 lies past the two rows, yet the page shows 1/1 with both users.
		page = app.get(USER_ROLE + "&level_id=3&key_id=4001&userOrRole=1&PageSize=1&lineIdx=2");
		assertTrue(page, page.contains("SYSADMIN:张管理") && !page.contains("APPROVER") && page.contains("共 2 条记录"));
		page = app.get(USER_ROLE + "&level_id=3&key_id=4001&userOrRole=1&PageSize=2&lineIdx=5");
		assertTrue(page, page.contains("APPROVER:李审批") && page.contains("SYSADMIN:张管理") && page.contains("共 2 条记录 页次 1/1"));
		// A second responsibility is inserted directly, so that group 11 has two assigned roles to
		// page through.
		WebApp.rows("insert into fnd_responsibility_vl (responsibility_id, responsibility_key, responsibility_name) values (20421, 'ELIS_STOCK', '仓库主管')");
		app.get(USER_ROLE_ASSIGN + "&level_id=1&key_id=11&userOrRole=2&user_id=ELIS_STOCK&actiontype=1");
		page = app.get(USER_ROLE + "&level_id=1&key_id=11&userOrRole=2&PageSize=2&lineIdx=5");
		assertTrue(page, page.contains("<td>仓库主管</td>") && page.contains("<td>采购管理</td>") && page.contains("共 2 条记录 页次 1/1"));
		page = app.get(USER_ROLE + "&level_id=1&key_id=4&userOrRole=2");
		assertTrue(page, page.contains("user_id=ELIS_PURCHASING&actiontype=2"));
		// A non-numeric key_id is refused with the error text.
		page = app.get(USER_ROLE + "&level_id=1&key_id=x&userOrRole=2");
		assertTrue(page, page.contains("异常："));
	}
}
