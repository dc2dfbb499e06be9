/*
 * Assigns or removes menu access for a user or a role, or creates a new title bar group, from
 * request parameters. execute calls genSql, which reads level_id and hands off to one builder per
 * level. Each builder returns a statement with placeholders and appends the matching values to
 * sqlParams in placeholder order. execute then opens a connection, binds the values, runs the
 * statement and closes everything. It then forwards to the assignment tree page with the key, the
 * user-or-role flag and the user id that genSql recorded.
 */
package com.obmemex.admin;

import com.obmemex.action.Handler;
import com.obmemex.sql.SQLConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MenuAssignHandler extends Handler {

	/**
	 * Opened by receiveConnection and released by close during each execute.
	 */
	private Connection conn = null;

	/**
	 * Copied from the request in genSql so that execute can pass them on in the forward URL.
	 */
	private String key_id = "";
	private String userOrRole = "";
	private String userRoleId = "";

	// values bound, in order, to the placeholders of the generated sql
	private List sqlParams = new ArrayList();

	private Log log = LogFactory.getLog(MenuAssignHandler.class);

	/**
	 * conn is set to null even when closing fails, so the next receiveConnection opens a new
	 * connection.
	 */
	public void close() {
		try {
			if (conn != null && !conn.isClosed()) {
				conn.close();
			}
			conn = null;
		} catch (SQLException ex) {
			log.error(" ItemTypeTree.close() Fail .", ex);
			conn = null;
		}
	}

	public void execute() {
		try {
			// The sql is built before any connection is opened. An unknown level_id or actiontype
			// yields empty sql, which fails without touching the database and ends in
			// forward.exception; that shows the message and goes back.
			String sql = genSql();
			log.info(sql);
			if (sql.length() == 0) {
				throw new Exception("No sql for the given level or action");
			}
			java.sql.ResultSet rs = null;
			PreparedStatement ps = null;
			try {
				this.receiveConnection();
				ps = conn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
				// Placeholders are numbered from 1, so element i of sqlParams binds to placeholder
				// i + 1, and every value is bound as a string.
				for (int i = 0; i < sqlParams.size(); i++) {
					ps.setString(i + 1, (String) sqlParams.get(i));
				}
				// Runs the insert or delete; no result is read.
				ps.executeQuery();
			} catch (Exception e) {
				log.error(e);
				// Rethrown after logging so that the outer catch reports it instead of forwarding
				// to the tree page.
				throw e;
			} finally {
				try {
					if (ps != null)
						ps.close();
				} catch (Exception ex) {
					log.error(ex);
				}
				ps = null;
				// Runs on both success and failure, so the statement and connection are released
				// before any forward.
				this.close();
			}
			// Reached only when the statement ran without an exception.
			forward.forward("/admin/assign_menu_tree_ref.jsp?key_id=" + this.key_id + "&userOrRole=" + this.userOrRole
					+ "&userRoleId=" + this.userRoleId);
		} catch (Exception ex) {
			log.error("execute() Exception", ex);
			forward.exception(ex);
		}
	}

	/**
	 * Builds the assign/unassign sql for all menus under a title bar group.
	 */
	private String genOneLevelSql() {

		// Here key_id is a title bar group id. With actiontype "1", every menu of every navigator
		// in that group is copied into the assignment table; with "2", those rows are deleted for
		// the user or role. Any other actiontype leaves sql empty and adds nothing to sqlParams.
		String actiontype = this.getParam("actiontype");
		String groupid = this.getParam("key_id");
		String user_id = this.getParam("user_id");
		String userOrRole = this.getParam("userOrRole");
		String sql = "";

		// The roles table takes the role id as its second column and the users table takes the
		// user id as its fourth. In both inserts the group id binds first, the user or role id
		// second, and the group id again in the subquery.
		if (userOrRole.equals("2"))// 2表示角色，否则表示人员
		{
			if (actiontype.equalsIgnoreCase("1")) {
				sql = "insert into qmenu_titlebar_roles "
					+ "select ?,?,a.navid,a.menuid,null "
					+ " from qmenu_navigator_menu a where a.navid in (select navid from qmenu_navigator where groupid=?)";
				sqlParams.add(groupid);
				sqlParams.add(user_id);
				sqlParams.add(groupid);
			} else if (actiontype.equalsIgnoreCase("2")) {
				// Rows are matched by a text key groupid:navid;menuid. For example, group 5,
				// navigator 12 and menu 40 give "5:12;40" on both sides, with the group id on the
				// right taken from the bound parameter.
				sql = "delete from qmenu_titlebar_roles c where c.resp_key= ?"
					+ " and concat(concat(concat(concat(c.groupid,':'),c.navid),';'),c.menuid) "
					+ "in (select concat(concat(concat(concat(?"
					+ ",':'),a.navid),';'),a.menuid) "
					+ " from qmenu_navigator_menu a where a.navid in (select navid from qmenu_navigator where groupid=?))";
				sqlParams.add(user_id);
				sqlParams.add(groupid);
				sqlParams.add(groupid);
			}
		} else {
			if (actiontype.equalsIgnoreCase("1")) {
				sql = "insert into qmenu_titlebar_users "
					+ "select ?"
					+ ",a.navid,a.menuid,?,null "
					+ " from qmenu_navigator_menu a where a.navid in (select navid from qmenu_navigator where groupid=?)";
				sqlParams.add(groupid);
				sqlParams.add(user_id);
				sqlParams.add(groupid);
			} else if (actiontype.equalsIgnoreCase("2")) {
				sql = "delete from qmenu_titlebar_users c where c.user_id= ?"
					+ " and concat(concat(concat(concat(c.groupid,':'),c.navid),';'),c.menuid) "
					+ "in (select concat(concat(concat(concat(?"
					+ ",':'),a.navid),';'),a.menuid) "
					+ " from qmenu_navigator_menu a where a.navid in (select navid from qmenu_navigator where groupid=?))";
				sqlParams.add(user_id);
				sqlParams.add(groupid);
				sqlParams.add(groupid);
			}
		}
		return sql;
	}

	/**
	 * Chooses the sql builder by the "level_id" parameter.
	 */
	private String genSql() {

		// Cleared first so that values from an earlier call never shift the placeholder binding.
		sqlParams.clear();
		String level_id = this.getParam("level_id");
		this.key_id = this.getParam("key_id");
		this.userOrRole = this.getParam("userOrRole");
		this.userRoleId = this.getParam("user_id");
		// An unmatched or empty level_id returns an empty string, which execute turns into an
		// exception.
		if (level_id.equals(AdminConstants.MENU_LEVEL_ZERO))// 第一级数据的处理
		{
			return genZroeLevelSql();
		} else if (level_id.equals(AdminConstants.MENU_LEVEL_ONE))// 菜单处理
		{
			return genOneLevelSql();
		} else if (level_id.equals(AdminConstants.MENU_LEVEL_TWO))// 具体的资源处理
		{
			return genTwoLevelSql();
		} else if (level_id.equals(AdminConstants.MENU_LEVEL_THREE))// 动作处理
		{
			return genThreeLevelSql();
		}

		return "";
	}

	/**
	 * Builds the assign/unassign sql for a single menu item.
	 */
	private String genThreeLevelSql() {
		// Here key_id is a single menu id. The group id comes from the join with qmenu_navigator,
		// so a menu listed under two navigators yields two rows, one per navigator and its group.
		String actiontype = this.getParam("actiontype");
		String menuid = this.getParam("key_id");
		String user_id = this.getParam("user_id");
		String userOrRole = this.getParam("userOrRole");
		String sql = "";

		if (userOrRole.equals("2"))// 2表示角色，否则表示人员
		{
			if (actiontype.equalsIgnoreCase("1")) {
				sql =  "insert into qmenu_titlebar_roles "
					+ "select b.groupid,?,a.navid,a.menuid,null "
					+ " from qmenu_navigator_menu a inner join qmenu_navigator b on a.menuid= ? and a.navid=b.navid";
				sqlParams.add(user_id);
				sqlParams.add(menuid);
			} else if (actiontype.equalsIgnoreCase("2")) {
				sql = "delete from qmenu_titlebar_roles c where c.resp_key= ?"
					+ " and concat(concat(concat(concat(c.groupid,':'),c.navid),';'),c.menuid) "
					+ "in (select concat(concat(concat(concat(b.groupid,':'),a.navid),';'),a.menuid) "
					+ " from qmenu_navigator_menu a inner join qmenu_navigator b on a.menuid= ? and a.navid=b.navid)";
				sqlParams.add(user_id);
				sqlParams.add(menuid);
			}
		} else {
			if (actiontype.equalsIgnoreCase("1")) {
				sql = "insert into qmenu_titlebar_users " +
						 "select b.groupid,a.navid,a.menuid,?,null "+
						  " from qmenu_navigator_menu a inner join qmenu_navigator b on a.menuid= ? and a.navid=b.navid";
				sqlParams.add(user_id);
				sqlParams.add(menuid);
			} else if (actiontype.equalsIgnoreCase("2")) {
				// The user id binds first, to c.user_id, and the menu id second, to a.menuid.
				sql = "delete from qmenu_titlebar_users c where c.user_id= ?"
					+ " and concat(concat(concat(concat(c.groupid,':'),c.navid),';'),c.menuid) "
					+ "in (select concat(concat(concat(concat(b.groupid,':'),a.navid),';'),a.menuid) "
					+ " from qmenu_navigator_menu a inner join qmenu_navigator b on a.menuid= ? and a.navid=b.navid)";
				sqlParams.add(user_id);
				sqlParams.add(menuid);
			}
		}
		return sql;
	}

	/**
	 * Builds the assign/unassign sql for all menu items of a navigator.
	 */
	private String genTwoLevelSql() {
		// Here key_id is a navigator id. All menus of that navigator are inserted or deleted, with
		// the group id taken from the navigator's own row.
		String actiontype = this.getParam("actiontype");
		String navid = this.getParam("key_id");
		String user_id = this.getParam("user_id");
		String userOrRole = this.getParam("userOrRole");
		String sql = "";

		if (userOrRole.equals("2"))// 2表示角色，否则表示人员
		{
			if (actiontype.equalsIgnoreCase("1")) {
				sql = "insert into qmenu_titlebar_roles "+
					 "select b.groupid,?,a.navid,a.menuid,null "+
					 " from qmenu_navigator_menu a inner join qmenu_navigator b on a.navid= ? and a.navid=b.navid";
				sqlParams.add(user_id);
				sqlParams.add(navid);
			} else if (actiontype.equalsIgnoreCase("2")) {
				sql = "delete from qmenu_titlebar_roles c where c.resp_key= ?"+
					" and concat(concat(concat(concat(c.groupid,':'),c.navid),';'),c.menuid) "+ "in (select concat(concat(concat(concat(b.groupid,':'),a.navid),';'),a.menuid) "+
					" from qmenu_navigator_menu a inner join qmenu_navigator b on a.navid= ? and a.navid=b.navid)";
				sqlParams.add(user_id);
				sqlParams.add(navid);
			}
		} else {
			if (actiontype.equalsIgnoreCase("1")) {
				sql = "insert into qmenu_titlebar_users "
					+ "select b.groupid,a.navid,a.menuid,?,null "
					+ " from qmenu_navigator_menu a inner join qmenu_navigator b on a.navid= ? and a.navid=b.navid";
				sqlParams.add(user_id);
				sqlParams.add(navid);
			} else if (actiontype.equalsIgnoreCase("2")) {
				sql = "delete from qmenu_titlebar_users c where c.user_id= ?"
					+ " and concat(concat(concat(concat(c.groupid,':'),c.navid),';'),c.menuid) "
					+ "in (select concat(concat(concat(concat(b.groupid,':'),a.navid),';'),a.menuid) "
					+ " from qmenu_navigator_menu a inner join qmenu_navigator b on a.navid= ? and a.navid=b.navid)";
				sqlParams.add(user_id);
				sqlParams.add(navid);
			}
		}
		return sql;
	}

	/**
	 * Builds the sql inserting a new title bar group.
	 */
	private String genZroeLevelSql() {
		// Level zero ignores actiontype and user_id and inserts a new group whose id is the next
		// value of QMENU_TITLEBAR_S.
		String name = this.getParam("name");
		String sequence = this.getParam("sequence");
		String stdimgfile = this.getParam("stdimgfile");
		String enabled_flag = this.getParam("enabledflag");
		String sql = "insert into qmenu_titlebar (groupid,name,sequence,enabled_flag,stdimgfile) "
				+ "select QMENU_TITLEBAR_S.nextval ,"
				+ "?,"
				+ "?,"
				+ "?,"
				+ "?"
				+ " from dual";
		// Values are added in column-list order (name, sequence, enabled_flag, stdimgfile), which
		// differs from the order they were read. Swapping two of these lines swaps the stored
		// columns.
		sqlParams.add(name);
		sqlParams.add(sequence);
		sqlParams.add(enabled_flag);
		sqlParams.add(stdimgfile);

		return sql;
	}

	/**
	 * Opens a new connection when there is none or it is closed.
	 */
	private void receiveConnection() throws Exception {
		// Reuses the current connection while it is open; otherwise SQLConnection.create supplies
		// a new one.
		if (this.conn == null || this.conn.isClosed()) {
			SQLConnection dbc = new SQLConnection();
			this.conn = null;
			this.conn = dbc.create();
		}
	}

}
