/*
 * Applies an add, modify or delete request from a menu editor to the menu tables, choosing the
 * table by the request's level_id. The levels are 0 for a new titlebar, 1 for titlebar, 2 for
 * navigator and 3 for navigator menu items. genSql clears the shared params list and calls one
 * generator, which returns the SQL text and appends its bind values in placeholder order; execute
 * then opens a connection, binds and runs it. Level 3 runs its statements in runbatch as one
 * transaction and answers the request there, so execute returns early for that level.
 */
package com.obmemex.admin;

import com.obmemex.action.Handler;
import com.obmemex.sql.SQLConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MenuTypeModify extends Handler {

	private Log log = LogFactory.getLog(MenuTypeModify.class);
	/**
	 * Opened by receiveConnection and closed after each statement or batch, so each request works
	 * on a new connection.
	 */
	private Connection conn = null;

	/**
	 * Filled by genSql from the request; execute reads level_id afterwards to tell whether the
	 * batch path has already run.
	 */
	private String menuCode = "", level_id = "", upper_id = "";

	/**
	 * Bind values for the current statement, in placeholder order; genSql clears the list first so
	 * values from an earlier call are not carried over.
	 */
	private List params = new ArrayList();

	/**
	 * Binds each collected value as a string to positions 1..n, so the list length must match the
	 * statement's placeholder count.
	 */
	private void bind(PreparedStatement ps) throws SQLException {
		for (int i = 0; i < params.size(); i++) {
			ps.setString(i + 1, (String) params.get(i));
		}
	}

	/**
	 * Closes and drops the connection; on failure it is still set to null so the next
	 * receiveConnection opens a new one.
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

	/**
	 * 执行生成的sql语句, 第三层已在生成时以批处理执行
	 */
	public void execute() {
		try {

			// genSql must run before the level check because it sets level_id and, for level 3,
			// already executes the batch.
			String sql = genSql();
			if(level_id.equals("3")){
				return;
			}
			log.info(sql);
			PreparedStatement ps = null;
			try {
				receiveConnection();
				ps = conn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
						ResultSet.CONCUR_READ_ONLY);
				bind(ps);
				ps.executeQuery();
			} catch (Exception e) {
				throw e;
			} finally {
				try {
					if (ps != null)
						ps.close();

				} catch (Exception ex) {
					log.error(ex);
				}

				ps = null;

				// The connection is released whether or not the statement succeeded; a failure
				// then reaches the outer catch and is reported through forward.exception instead
				// of success.
				close();
			}
			this.forward.success("", getParam("js_string"));

		} catch (Exception ex) {
			log.error("execute() Exception", ex);
			this.forward.exception(ex);
		}
	}

	// 第一层的处理
	private String genOneLevelSql() {

		String actiontype = getParam("actiontype");
		String menuCode = getParam("menu_code");
		String menuName = getParam("name");
		String menuSequence = getParam("sequence");
		String stdimgfile = getParam("stdimgfile");
		String enabledflag = getParam("enabledflag");
		String sub_menu_sequence = getParam("sub_menu_sequence");
		String subenabledflag = getParam("subenabledflag");
		String sub_menu_name = getParam("sub_menu_name");
		String ovrimgfile = getParam("ovrimgfile");
		String defaultpage = getParam("defaultpage");
		String sql = "";

		// For level 1 menu_code is the titlebar groupid; 'add' leaves the titlebar alone and
		// creates a child navigator row under it, with the new navid taken from a database
		// sequence. Any other actiontype leaves sql empty and params unchanged.
		if (actiontype.equalsIgnoreCase("modify")) {
			sql = "update qmenu_titlebar set name=?,sequence=?,enabled_flag=? "
					+ ",stdimgfile=? " + ",ovrimgfile=? " + ",defaultpage=? "
					+ "where groupid=?";
			params.add(menuName);
			params.add(menuSequence);
			params.add(enabledflag);
			params.add(stdimgfile);
			params.add(ovrimgfile);
			params.add(defaultpage);
			params.add(menuCode);
		} else if (actiontype.equalsIgnoreCase("delete")) {
			sql = "delete from qmenu_titlebar where  groupid=?";
			params.add(menuCode);
		} else if (actiontype.equalsIgnoreCase("add")) {
			// 在第一层下新建一条第二层记录
			sql = "insert into qmenu_navigator (navid,groupid,name,sequence,enabled_flag) "
					+ "select QMENU_NAVIGATOR_S.nextval ,?,?,?,? from dual";
			params.add(menuCode);
			params.add(sub_menu_name);
			params.add(sub_menu_sequence);
			params.add(subenabledflag);
		}

		return sql;

	}

	/**
	 * 生成针对数据库的sql语句
	 */
	private String genSql() {
		// Example: level_id '2' with actiontype 'delete' yields the navigator delete with
		// menu_code as its single bind value. A level_id outside 0 to 3 returns an empty string
		// with no bind values.
		params.clear();
		upper_id = getParam("upper_id");
		level_id = getParam("level_id");
		menuCode = getParam("menu_code");
		if (level_id.equals("0")) {
			return genZroeLevelSql();
		} else if (level_id.equals("1")) {
			return genOneLevelSql();
		} else if (level_id.equals("2")) {
			return genTwoLevelSql();
		} else if (level_id.equals("3")) {
			return genThreeLevelSql();
		}
		return "";
	}

	private String genThreeLevelSql() {
		String actiontype = getParam("actiontype");
		String menuCode = getParam("menu_code");
		String menuName = getParam("name");
		String menuSequence = getParam("sequence");
		String link = getParam("link");
		String target = getParam("target");
		String sql = "";

		if (actiontype.equalsIgnoreCase("modify")) {
			sql = "update qmenu_navigator_menu set name=?,sequence=?,link=?, target =? where menuid=?";
			params.add(menuName);
			params.add(menuSequence);
			params.add(link);
			params.add(target);
			params.add(menuCode);
			// Modify passes empty second and third statements, which runbatch skips, so only the
			// update runs in the transaction.
			runbatch(sql, "", "");
		} else if (actiontype.equalsIgnoreCase("delete")) {
			sql = "delete from qmenu_navigator_menu where  menuid=?";
			String sql1 = "delete from qmenu_titlebar_users where menuid =?";
			String sql2 = "delete from qmenu_titlebar_roles where menuid =?";
			params.add(menuCode);
			// The single bound menuid is reused by all three deletes, since runbatch binds the
			// same list to each statement; the item row and its user and role links are removed
			// together or not at all.
			runbatch(sql, sql1, sql2);
		}

		return sql;
	}

	// 第二层的处理
	private String genTwoLevelSql() {

		String actiontype = getParam("actiontype");
		String menuCode = getParam("menu_code");
		String menuName = getParam("name");
		String menuSequence = getParam("sequence");
		String enabledflag = getParam("enabledflag");
		String sub_menu_sequence = getParam("sub_menu_sequence");
		getParam("subenabledflag");
		String sub_menu_name = getParam("sub_menu_name");
		String sub_menu_link = getParam("sub_menu_link");
		String sub_menu_target = getParam("sub_menu_target");
		String sql = "";

		if (actiontype.equalsIgnoreCase("modify")) {
			sql = "update qmenu_navigator set name=?,sequence=?,enabled_flag=? "
					+ "where navid=?";
			params.add(menuName);
			params.add(menuSequence);
			params.add(enabledflag);
			params.add(menuCode);
		} else if (actiontype.equalsIgnoreCase("delete")) {
			sql = "delete from qmenu_navigator where  navid=?";
			params.add(menuCode);
		} else if (actiontype.equalsIgnoreCase("add")) {
			sql = "insert into qmenu_navigator_menu (menuid,navid,name,sequence,link,target) "
					+ "select QMENU_NAVIGATOR_MENU_S.nextval ,?,?,?,?,? from dual";
			params.add(menuCode);
			params.add(sub_menu_name);
			params.add(sub_menu_sequence);
			params.add(sub_menu_link);
			params.add(sub_menu_target);
		}

		return sql;

	}

	/**
	 * Level 0 ignores actiontype and always inserts a new titlebar row with a sequence-generated
	 * groupid; the bind values follow the column list after groupid.
	 */
	private String genZroeLevelSql() {

		String name = getParam("name");
		String sequence = getParam("sequence");
		String stdimgfile = getParam("stdimgfile");
		String enabled_flag = getParam("enabledflag");
		String ovrimgfile = getParam("ovrimgfile");
		String defaultpage = getParam("defaultpage");

		String sql = "insert into qmenu_titlebar (groupid,name,sequence,enabled_flag,stdimgfile,ovrimgfile,defaultpage) "
				+ "select QMENU_TITLEBAR_S.nextval ,?,?,?,?,?,? from dual";
		params.add(name);
		params.add(sequence);
		params.add(enabled_flag);
		params.add(stdimgfile);
		params.add(ovrimgfile);
		params.add(defaultpage);

		return sql;

	}

	private void receiveConnection() throws Exception {
		if (conn == null || conn.isClosed()) {
			SQLConnection dbc = new SQLConnection();
			conn = null;
			conn = dbc.create();
		}
	}

	private void runbatch(String sql, String sql1, String sql2) {
		try {
			PreparedStatement ps = null;
			try {
				receiveConnection();
				// Auto-commit is turned off so the statements commit together; a failure rolls all
				// of them back, and the finally block restores auto-commit before the connection
				// is closed.
				conn.setAutoCommit(false);
				String[] statements = { sql, sql1, sql2 };
				for (int i = 0; i < statements.length; i++) {
					// Only the first statement is required; later empty strings mark unused slots.
					if (i > 0 && statements[i].equals("")) {
						continue;
					}
					ps = conn.prepareStatement(statements[i]);
					bind(ps);
					ps.executeUpdate();
					ps.close();
					ps = null;
				}
				conn.commit();
				
			} catch (Exception e) {
				if (conn != null)
					conn.rollback();
				throw e;
			} finally {
				try {
					if (ps != null)
						ps.close();
					if (conn != null)
						conn.setAutoCommit(true);

				} catch (Exception ex) {
					log.error(ex);
				}

				ps = null;

				close();
			}
			// Answers the request here because execute returns without responding for level 3.
			this.forward.success("", getParam("js_string"));

		} catch (Exception ex) {
			log.error("execute() Exception", ex);
			this.forward.exception(ex);
		}
	}

}
