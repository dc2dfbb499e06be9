/*
 * Reads users and responsibilities from the database into lists of UserRoleBean id and description
 * pairs, and builds an HTML paging bar for paged queries. Query methods obtain the connection
 * through receiveConnection and close it in their finally blocks, so each call opens its own
 * connection. The paged methods store the query in the sql field and count its rows with
 * getSqlRecCount. They then clamp the start row, read one page, and save the paging bar, which
 * callers read back with getStrPagination after the call.
 */
package com.obmemex.admin;

import com.obmemex.oa.objects.Responsibility;
import com.obmemex.oa.objects.ResponsibilityList;
import com.obmemex.sql.SQLConnection;
import com.obmemex.sql.SQLRecordSet;
import com.obmemex.tree.MenuTree;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserRole {
	private Connection conn = null;
	private String sql = null;// 保存查询sql
	private Log log = LogFactory.getLog(MenuTree.class);
	/**
	 * 当前翻页查询方式下,返回的行数
	 */
	private int nPageSize = 10;

	/**
	 * sql语句含参数时返回的记录总数
	 */
	private int proRSCount = -1;
	/**
	 * HTML paging bar left by the last paged query; empty until one runs.
	 */
	private String strPagination = "";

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
	 * Each bean takes the responsibility key, not the numeric id, as its id. Exceptions are
	 * printed and the rows collected so far are returned, so callers get an empty or partial list
	 * rather than an error.
	 */
	public List getAllRole() {
		List list = new ArrayList();
		try {

			String sql = "select frv.RESPONSIBILITY_ID,frv.RESPONSIBILITY_KEY,frv.RESPONSIBILITY_NAME "
					+ " from fnd_responsibility_vl frv order by frv.RESPONSIBILITY_NAME";
			ResponsibilityList respList = new ResponsibilityList();
			ResponsibilityList assignedlist = respList.getRespListBySql(sql);
			UserRoleBean bean = null;
			Responsibility resp = null;
			for (int i = 0; i < assignedlist.size(); i++) {
				resp = (Responsibility) assignedlist.get(i);
				bean = new UserRoleBean();
				bean.setId(resp.getRespKey());
				bean.setDesc(resp.getName());
				list.add(bean);
			}
			return list;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return list;
	}

	public List getAllUser() {
		// The (+) outer join keeps users with no matching person row; only user_id and user_name
		// reach the beans, as the single-argument getUserRoleList reads just the first two
		// columns.
		String sql = "select user_id,user_name ,ppf.last_name from fnd_user fu,per_people_f ppf "
				+ "where fu.employee_id = ppf.person_id(+) "
				+ "order by user_name";
		return getUserRoleList(sql);
	}

	public String getPagination(int rows, int lineIdx, int size, String way) {
		// Page count is rows divided by size, rounded up: 25 rows at size 10 give 3 pages; zero
		// rows give no bar at all.
		int pages = (rows / size) + (rows % size == 0 ? 0 : 1);
		if (pages == 0) {
			return "";
		}
		// lineIdx is the 1-based first row of the current page, so row 11 at size 10 is page 2.
		int currentPages = (lineIdx / size) + 1;
		int[][] iPagination = new int[pages][2];
		for (int i = 0; i < pages; i++) {
			iPagination[i][0] = i + 1;
			// The second column holds each page's first row: 1, 11, 21 for size 10.
			iPagination[i][1] = i * size + 1;
		}

		StringBuffer buffer = new StringBuffer();
		buffer.append(new StringBuffer().append("共 ").append(rows).append(
				" 条记录 页次 ").append(currentPages).append("/").append(pages)
				.toString());
		buffer.append("&nbsp;&nbsp");
		// First and previous are live only when a page comes before this one: at lineIdx 11 and
		// size 10, 11-10=1>0, so previous jumps to row 1; at lineIdx 1 both are drawn disabled.
		if (lineIdx - size > 0) {
			buffer
					.append(new StringBuffer()
							.append(
									"<img src='/elis/images/sign_first.gif' style='cursor:hand' onclick=go2Page(1,")
							.append(way).append(")></img> ").toString());
			buffer.append("&nbsp;&nbsp");
			buffer.append(new StringBuffer().append(
					"<img src='/elis/images/sign_pre.gif' style='cursor:hand' onclick=go2Page(").append(
					lineIdx - size).append(",").append(way).append(
					")></img> ").toString());
			buffer.append("&nbsp;&nbsp");
		} else {
			buffer
					.append("<img src='/elis/images/sign_first.gif' style='cursor:hand' disabled='true'></img> ");
			buffer.append("&nbsp;&nbsp");
			buffer
					.append("<img src='/elis/images/sign_pre.gif' style='cursor:hand' disabled='true'></img> ");
			buffer.append("&nbsp;&nbsp");
		}
		// Next and last are disabled on the final page: with 25 rows, lineIdx 21 gives 31 > 21;
		// lineIdx 11 gives 21, which is not greater, so next jumps to row 21.
		if (lineIdx + size > iPagination[pages - 1][1]) {
			buffer
					.append("<img src='/elis/images/sign_next.gif' style='cursor:hand'  disabled='true'></img> ");
			buffer.append("&nbsp;&nbsp");
			buffer
					.append(new StringBuffer()
							.append("<img src='/elis/images/sign_last.gif' style='cursor:hand' disabled='true' onclick=go2Page(")
							.append(iPagination[pages - 1][1]).append(
									")></img>").toString());
			buffer.append("&nbsp;&nbsp");
		} else {
			buffer
					.append(new StringBuffer()
							.append(
									"<img src='/elis/images/sign_next.gif'' style='cursor:hand' onclick=go2Page(")
							.append(lineIdx + size).append(",").append(way)
							.append(")></img> ").toString());
			buffer.append("&nbsp;&nbsp");
			buffer
					.append(new StringBuffer()
							.append(
									"<img src='/elis/images/sign_last.gif' style='cursor:hand' onclick=go2Page(")
							.append(iPagination[pages - 1][1]).append(",")
							.append(way).append(")></img>").toString());
		}
		return buffer.toString().trim();
	}

	public List getRoleBySql(String sql, int nBeginRow, int nPageSize) {
		List list = new ArrayList();
		try {
			this.sql = sql;
			ResponsibilityList respList = new ResponsibilityList();

			respList.setSql(sql);
			int reccount = respList.getSqlRecCount();
			if (reccount < nBeginRow) {
				// A start row past the end moves to the first row of the last page: 25 records at
				// page size 10 give 10*(24/10)+1 = 21; zero records give 1.
				nBeginRow = nPageSize * ((reccount - 1) / nPageSize) + 1;
			}

			ResponsibilityList assignedlist = respList.getRespListBySql(sql,
					nBeginRow, nPageSize, "1", reccount);
			UserRoleBean bean = null;
			Responsibility resp = null;
			for (int i = 0; i < assignedlist.size(); i++) {
				resp = (Responsibility) assignedlist.get(i);

				bean = new UserRoleBean();
				bean.setId(resp.getRespKey());
				bean.setDesc(resp.getName());
				list.add(bean);
			}
			// Counts again through getSqlRecCount, which uses the sql stored above.
			setStrPagination(getPagination(getSqlRecCount(), nBeginRow,
					nPageSize, "1"));
			return list;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return list;
	}

	public int getSqlRecCount() throws Exception {

		if (sql == null)
			return -1;
		// Queries with placeholders cannot be counted without their values, so the stored
		// proRSCount is returned; it keeps its initial -1 in this class.
		if (sql.indexOf("?") != -1)
			return this.proRSCount;
		int retVal = -1;
		SQLRecordSet rs = null;
		// Wraps the query as a subquery so the database returns its row count; -1 is returned if
		// counting fails or yields no row.
		String query = new StringBuffer().append(" select count(1) from (")
				.append(sql).append(")").toString();
		try {
			rs = new SQLRecordSet();
			if (rs.execQuery(query)) {
				if (rs.next()) {
					retVal = rs.getInt(1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			rs.close();
		}
		log.info(new StringBuffer().append("recordset count ---"
				+ query).toString());
		return retVal;
	}

	public String getStrPagination() {
		return strPagination;
	}

	public List getUserRoleList(String sql) {
		ResultSet rs = null;
		UserRoleBean bean = null;
		PreparedStatement ps = null;
		List list = new ArrayList();
		try {
			receiveConnection();
			ps = conn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			rs = ps.executeQuery();
			// Only columns 1 and 2 are read, as id and description; on error the rows read so far
			// are returned.
			while (rs.next()) {
				bean = new UserRoleBean();
				bean.setId(rs.getString(1));
				bean.setDesc(rs.getString(2));
				list.add(bean);

			}
			return list;
		} catch (Exception e) {
			log.error(e);
			return list;
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();

			} catch (Exception ex) {
				log.error(ex);
			}
			rs = null;
			ps = null;
			close();
		}
	}

	public List getUserRoleList(String sql, int nBeginRow, int nPageSize,
			String way) throws Exception {
		ResultSet rs = null;
		UserRoleBean bean = null;
		PreparedStatement ps = null;
		int nRecNum = 0;
		// -1 selects the default page size of 10.
		if (nPageSize == -1)
			nPageSize = this.nPageSize;
		this.sql = sql;
		int reccount = getSqlRecCount();
		if (reccount < nBeginRow) {
			nBeginRow = nPageSize * ((reccount - 1) / nPageSize) + 1;

		}
		List list = new ArrayList();
		try {
			receiveConnection();
			ps = conn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			rs = ps.executeQuery();
			while (rs.next()) {
				// nRecNum is the 1-based row number; rows before nBeginRow are skipped and reading
				// stops at the row after the page: start 11 with size 10 keeps rows 11 to 20 and
				// breaks on row 21.
				if ((++nRecNum) < nBeginRow)
					continue;
				// 只取nPageSize条数据
				if (nRecNum == nBeginRow + nPageSize)
					break;

				bean = new UserRoleBean();
				bean.setId(rs.getString(1));
				// The description is column 2, a colon and column 3, or column 2 with a bare colon
				// when column 3 is null.
				if (rs.getString(3) == null) {
					bean.setDesc(new StringBuffer().append(rs.getString(2))
							.append(":").toString());
				} else {
					bean.setDesc(new StringBuffer().append(rs.getString(2))
							.append(":").append(rs.getString(3)).toString());
				}
				list.add(bean);

			}

		} catch (Exception e) {
			log.error(e);
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();

			} catch (Exception ex) {
				log.error(ex);
			}
			rs = null;
			ps = null;
			close();
		}
		// The paging bar is built even when the query failed, using the count taken before the
		// query ran.
		setStrPagination(getPagination(reccount, nBeginRow, nPageSize, way));
		return list;
	}

	/**
	 * Prints how many users getAllUser returns.
	 */
	public static void main(String[] args) {
		UserRole userrole = new UserRole();
		ArrayList list = (ArrayList) userrole.getAllUser();
		System.out.println(list.size());

	}

	/**
	 * Opens a connection only when none is held or the held one is closed.
	 */
	private void receiveConnection() throws Exception {
		if (conn == null || conn.isClosed()) {
			SQLConnection dbc = new SQLConnection();
			conn = null;
			conn = dbc.create();
		}
	}

	public void setStrPagination(String strPagination) {
		this.strPagination = strPagination;
	}

}
