// Stand-in: the PL/SQL package qpo_planning_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubdb.Call;

import static stubdb.Call.and;
import static stubdb.Call.like;

/**
 * Purchase plans and plan templates over qpo_planning_headers (templet_flag Y: template, N: plan),
 * qpo_planning_lines, qpo_planning_details (monthly requirements of a plan line) and
 * qpo_planning_summaries (one row per plan, month and item, whose quantity is the sum of the
 * details linked to it). Status OUT values: "0" success, "1" refused with the message OUT.
 */
public class QpoPlanningPkg {

	private static final String HEADER_SQL = "select h.header_id, h.doc_number, h.doc_desc, h.planner_id,"
			+ " (select max(p.full_name) from per_people_f p where p.person_id = h.planner_id) planner_name,"
			+ " to_char(h.org_id) organization_code, (select max(o.name) from hr_organization_units o where o.organization_id = h.org_id) organization_name,"
			+ " (select max(u.user_name) from fnd_user u where u.user_id = h.created_by) user_name,"
			+ " h.department_desc, h.ammount, h.planning_year, h.planning_desc, h.status, h.templet_flag, h.templet_id"
			+ " from qpo_planning_headers h where 1 = 1";

	private static final String LINE_SQL = "select l.line_id, l.header_id, l.line_num, l.category_type, l.category_id, l.item_id,"
			+ " l.item_code, l.item_desc, l.item_standard, l.uom, l.qty, l.unit_price, l.remark, l.enable_flag,"
			+ " to_char(l.disable_date, 'YYYY-MM-DD') disable_date, l.templet_line_id"
			+ " from qpo_planning_lines l join qpo_planning_headers h on h.header_id = l.header_id where 1 = 1";

	/** Appends " and cond" with its value when the value is given. */

	/** Cursor OUT at k and its row count at k + 1. */
	private static void rows(Call c, int k, StringBuilder sql, List<Object> args, String order) throws Exception {
		Object n = c.value("select count(*) from (" + sql + ")", args.toArray());
		c.out(k, c.query(sql + " order by " + order, args.toArray()));
		c.out(k + 1, n);
	}

	private static void result(Call c, int status, int msg, String message) {
		c.out(status, message == null ? "0" : "1");
		c.out(msg, message == null ? "成功" : message);
	}

	private static boolean isNew(String id) {
		return id == null || id.equals("-1");
	}

	/** Text as a number; null for null. Throws NumberFormatException for other text. */
	private static BigDecimal number(String v) {
		return v == null ? null : new BigDecimal(v.trim());
	}

	private static void recalc(Call c, Object headerId) throws Exception {
		c.update("update qpo_planning_headers set ammount = (select nvl(sum(nvl(l.qty, 0) * nvl(l.unit_price, 0)), 0)"
				+ " from qpo_planning_lines l where l.header_id = ? and nvl(l.enable_flag, 'Y') = 'Y') where header_id = ?",
				headerId, headerId);
	}

	/** get_planning_header(org, header_id, doc_desc, year, department, planner_id, user_id, OUT code, OUT msg, OUT cursor, OUT count): plans. */
	public static void getPlanningHeader(Call c) throws Exception {
		StringBuilder sql = new StringBuilder(HEADER_SQL + " and h.templet_flag = 'N'");
		List<Object> args = new ArrayList<>();
		and(sql, args, "h.org_id = ?", c.num(1));
		and(sql, args, "h.header_id = ?", c.num(2));
		and(sql, args, "h.doc_desc like ?", like(c.str(3)));
		and(sql, args, "h.planning_year = ?", c.str(4));
		and(sql, args, "h.department_desc like ?", like(c.str(5)));
		and(sql, args, "h.planner_id = ?", c.num(6));
		rows(c, 10, sql, args, "h.header_id desc");
		result(c, 8, 9, null);
	}

	/** get_planning_templet_header(org, header_id, doc_desc, year, month, templet_flag, summary_flag, department, user_id, OUT code, OUT msg, OUT cursor, OUT count). */
	public static void getPlanningTempletHeader(Call c) throws Exception {
		StringBuilder sql = new StringBuilder(HEADER_SQL);
		List<Object> args = new ArrayList<>();
		and(sql, args, "h.org_id = ?", c.num(1));
		and(sql, args, "h.header_id = ?", c.num(2));
		and(sql, args, "h.doc_desc like ?", like(c.str(3)));
		and(sql, args, "h.planning_year = ?", c.str(4));
		and(sql, args, "h.templet_flag = ?", c.str(6) == null ? "Y" : c.str(6));
		and(sql, args, "h.department_desc like ?", like(c.str(8)));
		rows(c, 12, sql, args, "h.header_id desc");
		result(c, 10, 11, null);
	}

	/** put_planning_templet_header(header_id or -1, doc_desc, org, year, desc, user, employee, OUT id, OUT doc_number, OUT code, OUT msg). */
	public static void putPlanningTempletHeader(Call c) throws Exception {
		if (c.str(2) == null) {
			result(c, 10, 11, "模板描述不能为空");
			return;
		}
		Object id = c.num(1);
		String docNumber;
		if (isNew(c.str(1))) {
			id = c.nextval("qpo_planning_headers_s");
			docNumber = "MB" + id;
			c.update("insert into qpo_planning_headers (header_id, org_id, doc_number, doc_desc, planning_year, planning_desc, planner_id,"
					+ " status, ammount, templet_flag, created_by, creation_date, last_updated_by, last_update_date)"
					+ " values (?, ?, ?, ?, ?, ?, ?, 'NEW', 0, 'Y', ?, sysdate, ?, sysdate)",
					id, c.num(3), docNumber, c.str(2), c.str(4), c.str(5), c.num(7), c.num(6), c.num(6));
		} else {
			docNumber = (String) c.value("select doc_number from qpo_planning_headers where header_id = ? and templet_flag = 'Y'", id);
			if (docNumber == null) {
				result(c, 10, 11, "模板不存在");
				return;
			}
			c.update("update qpo_planning_headers set doc_desc = ?, planning_year = ?, planning_desc = ?, last_updated_by = ?,"
					+ " last_update_date = sysdate where header_id = ?", c.str(2), c.str(4), c.str(5), c.num(6), id);
		}
		c.out(8, String.valueOf(id));
		c.out(9, docNumber);
		result(c, 10, 11, null);
	}

	/**
	 * put_planning_templet_line(header_id, line_id or -1, org, category_type, category_id, item_id, item_code, item_desc,
	 * standard, uom, qty, price, remark, enable_flag, disable_date, user, resp, OUT code, OUT msg).
	 */
	public static void putPlanningTempletLine(Call c) throws Exception {
		Object head = c.num(1);
		if (c.value("select header_id from qpo_planning_headers where header_id = ? and templet_flag = 'Y'", head) == null) {
			result(c, 18, 19, "模板不存在");
			return;
		}
		if (c.str(8) == null) {
			result(c, 18, 19, "物料描述不能为空");
			return;
		}
		BigDecimal qty, price;
		try {
			qty = number(c.str(11));
			price = number(c.str(12));
		} catch (NumberFormatException e) {
			result(c, 18, 19, "数量和单价必须是数字");
			return;
		}
		String enable = c.str(14) == null ? "Y" : c.str(14);
		Object disable = null;
		if (!enable.equals("Y")) {
			disable = c.str(15) == null ? new Timestamp(System.currentTimeMillis()) : Timestamp.valueOf(LocalDate.parse(c.str(15)).atStartOfDay());
		}
		Object[] values = {c.str(4), c.num(5), c.num(6), c.str(7), c.str(8), c.str(9), c.str(10), qty, price, c.str(13), enable, disable, c.num(16)};
		if (isNew(c.str(2))) {
			long id = c.nextval("qpo_planning_lines_s");
			Object num = c.value("select nvl(max(line_num), 0) + 1 from qpo_planning_lines where header_id = ?", head);
			List<Object> args = new ArrayList<>(List.of(id, head, num));
			args.addAll(java.util.Arrays.asList(values));
			args.add(c.num(16));
			c.update("insert into qpo_planning_lines (line_id, header_id, line_num, category_type, category_id, item_id, item_code, item_desc,"
					+ " item_standard, uom, qty, unit_price, remark, enable_flag, disable_date, created_by, creation_date, last_updated_by, last_update_date)"
					+ " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, sysdate, ?, sysdate)", args.toArray());
		} else {
			List<Object> args = new ArrayList<>(java.util.Arrays.asList(values));
			args.add(c.num(2));
			args.add(head);
			if (c.update("update qpo_planning_lines set category_type = ?, category_id = ?, item_id = ?, item_code = ?, item_desc = ?,"
					+ " item_standard = ?, uom = ?, qty = ?, unit_price = ?, remark = ?, enable_flag = ?, disable_date = ?, last_updated_by = ?,"
					+ " last_update_date = sysdate where line_id = ? and header_id = ?", args.toArray()) == 0) {
				result(c, 18, 19, "模板行不存在");
				return;
			}
		}
		recalc(c, head);
		result(c, 18, 19, null);
	}

	/** get_planning_templet_line(org, header_id, templet_id, OUT code, OUT msg, OUT cursor, OUT count): the lines of the template. */
	public static void getPlanningTempletLine(Call c) throws Exception {
		StringBuilder sql = new StringBuilder(LINE_SQL);
		List<Object> args = new ArrayList<>();
		and(sql, args, "h.org_id = ?", c.num(1));
		and(sql, args, "l.header_id = ?", c.num(3) != null ? c.num(3) : c.num(2));
		rows(c, 6, sql, args, "l.header_id, l.line_num");
		result(c, 4, 5, null);
	}

	/** get_templet_lines_to_copy(plan header_id, templet_id, OUT code, OUT msg, OUT cursor, OUT count): enabled template lines not yet in the plan. */
	public static void getTempletLinesToCopy(Call c) throws Exception {
		StringBuilder sql = new StringBuilder(LINE_SQL + " and h.templet_flag = 'Y' and nvl(l.enable_flag, 'Y') = 'Y'");
		List<Object> args = new ArrayList<>();
		and(sql, args, "l.header_id = ?", c.num(2));
		and(sql, args, "not exists (select 1 from qpo_planning_lines p where p.header_id = ? and p.templet_line_id = l.line_id)", c.num(1));
		rows(c, 5, sql, args, "l.line_num");
		result(c, 3, 4, null);
	}

	/** copy_header_data(org, templet_id, header_id, user, employee, OUT new header_id, OUT doc_number, OUT code, OUT msg, OUT line count): a new plan from the template's header. */
	public static void copyHeaderData(Call c) throws Exception {
		ResultSet t = c.query("select doc_desc, department_desc, planning_year, planning_desc from qpo_planning_headers"
				+ " where header_id = ? and templet_flag = 'Y'", c.num(2));
		if (!t.next()) {
			result(c, 8, 9, "模板不存在");
			return;
		}
		long id = c.nextval("qpo_planning_headers_s");
		c.update("insert into qpo_planning_headers (header_id, org_id, doc_number, doc_desc, department_desc, planner_id, planning_year,"
				+ " planning_desc, status, ammount, templet_flag, templet_id, created_by, creation_date, last_updated_by, last_update_date)"
				+ " values (?, ?, ?, ?, ?, ?, ?, ?, 'NEW', 0, 'N', ?, ?, sysdate, ?, sysdate)",
				id, c.num(1), "JH" + id, t.getString(1), t.getString(2), c.num(5), t.getString(3), t.getString(4), c.num(2), c.num(4), c.num(4));
		c.out(6, id);
		c.out(7, "JH" + id);
		c.out(10, 0);
		result(c, 8, 9, null);
	}

	/** copy_line_data(org, header_id, templet line_id, user, resp, templet_id, OUT code, OUT msg, OUT new line_id): copies one template line into the plan. */
	public static void copyLineData(Call c) throws Exception {
		Object head = c.num(2);
		if (c.value("select header_id from qpo_planning_headers where header_id = ? and templet_flag = 'N'", head) == null) {
			result(c, 7, 8, "计划不存在");
			return;
		}
		StringBuilder sql = new StringBuilder(LINE_SQL + " and h.templet_flag = 'Y'");
		List<Object> args = new ArrayList<>();
		and(sql, args, "l.line_id = ?", c.num(3));
		and(sql, args, "l.header_id = ?", c.num(6));
		ResultSet t = c.query(sql.toString(), args.toArray());
		if (c.num(3) == null || !t.next()) {
			result(c, 7, 8, "模板行不存在");
			return;
		}
		if (!"Y".equals(t.getString("enable_flag") == null ? "Y" : t.getString("enable_flag"))) {
			result(c, 7, 8, "模板行" + t.getString("line_num") + "已失效，不能复制");
			return;
		}
		if (c.value("select line_id from qpo_planning_lines where header_id = ? and templet_line_id = ?", head, c.num(3)) != null) {
			result(c, 7, 8, "模板行" + t.getString("line_num") + "已复制到本计划");
			return;
		}
		long id = c.nextval("qpo_planning_lines_s");
		c.update("insert into qpo_planning_lines (line_id, header_id, line_num, category_type, category_id, item_id, item_code, item_desc,"
				+ " item_standard, uom, qty, unit_price, remark, enable_flag, templet_line_id, created_by, creation_date, last_updated_by, last_update_date)"
				+ " select ?, ?, (select nvl(max(line_num), 0) + 1 from qpo_planning_lines where header_id = ?), category_type, category_id, item_id,"
				+ " item_code, item_desc, item_standard, uom, qty, unit_price, remark, 'Y', line_id, ?, sysdate, ?, sysdate"
				+ " from qpo_planning_lines where line_id = ?", id, head, head, c.num(4), c.num(4), c.num(3));
		recalc(c, head);
		c.out(9, id);
		result(c, 7, 8, null);
	}

	/** get_planning_line(org, header_id, line_id, OUT code, OUT msg, OUT cursor, OUT count). */
	public static void getPlanningLine(Call c) throws Exception {
		StringBuilder sql = new StringBuilder(LINE_SQL);
		List<Object> args = new ArrayList<>();
		and(sql, args, "h.org_id = ?", c.num(1));
		and(sql, args, "l.header_id = ?", c.num(2));
		and(sql, args, "l.line_id = ?", c.num(3));
		rows(c, 6, sql, args, "l.header_id, l.line_num");
		result(c, 4, 5, null);
	}

	/** del_planning_line(org, header_id, line_id, user, OUT code, OUT msg, OUT text): deletes the line with its details unless some are summarised. */
	public static void delPlanningLine(Call c) throws Exception {
		Object num = c.value("select line_num from qpo_planning_lines where header_id = ? and line_id = ?", c.num(2), c.num(3));
		if (num == null) {
			result(c, 5, 6, "计划行不存在");
			return;
		}
		if (c.value("select count(*) from qpo_planning_details where line_id = ? and summary_flag = 'Y'", c.num(3)).toString().equals("0")) {
			c.update("delete from qpo_planning_details where line_id = ?", c.num(3));
			c.update("delete from qpo_planning_lines where line_id = ?", c.num(3));
			recalc(c, c.num(2));
			result(c, 5, 6, null);
		} else {
			result(c, 5, 6, "计划行" + num + "已有汇总的明细，不能删除");
		}
	}

	/** put_planning_header(header_id or -1, doc_desc, org, department, desc, status, amount, templet_id, user, employee, OUT code, OUT msg). */
	public static void putPlanningHeader(Call c) throws Exception {
		if (c.str(2) == null) {
			result(c, 11, 12, "计划描述不能为空");
			return;
		}
		BigDecimal amount;
		try {
			amount = number(c.str(7));
		} catch (NumberFormatException e) {
			result(c, 11, 12, "金额必须是数字");
			return;
		}
		if (isNew(c.str(1))) {
			long id = c.nextval("qpo_planning_headers_s");
			c.update("insert into qpo_planning_headers (header_id, org_id, doc_number, doc_desc, department_desc, planning_desc, status, ammount,"
					+ " templet_flag, templet_id, planner_id, created_by, creation_date, last_updated_by, last_update_date)"
					+ " values (?, ?, ?, ?, ?, ?, nvl(?, 'NEW'), nvl(?, 0), 'N', ?, ?, ?, sysdate, ?, sysdate)",
					id, c.num(3), "JH" + id, c.str(2), c.str(4), c.str(5), c.str(6), amount, c.num(8), c.num(10), c.num(9), c.num(9));
		} else if (c.update("update qpo_planning_headers set doc_desc = ?, department_desc = ?, planning_desc = ?, status = nvl(?, status),"
				+ " ammount = nvl(?, ammount), templet_id = nvl(?, templet_id), last_updated_by = ?, last_update_date = sysdate"
				+ " where header_id = ? and templet_flag = 'N'",
				c.str(2), c.str(4), c.str(5), c.str(6), amount, c.num(8), c.num(9), c.num(1)) == 0) {
			result(c, 11, 12, "计划不存在");
			return;
		}
		result(c, 11, 12, null);
	}

	/** get_planning_detail(org, header_id, line_id, OUT code, OUT msg, OUT cursor, OUT count): the monthly details. */
	public static void getPlanningDetail(Call c) throws Exception {
		StringBuilder sql = new StringBuilder("select d.detail_id, d.header_id, d.line_id, d.planning_year, d.month_num,"
				+ " to_char(d.date_begin, 'YYYY-MM-DD') date_begin, to_char(d.date_end, 'YYYY-MM-DD') date_end, d.req_qty, d.req_desc,"
				+ " d.summary_flag, d.summary_id from qpo_planning_details d join qpo_planning_headers h on h.header_id = d.header_id where 1 = 1");
		List<Object> args = new ArrayList<>();
		and(sql, args, "h.org_id = ?", c.num(1));
		and(sql, args, "d.header_id = ?", c.num(2));
		and(sql, args, "d.line_id = ?", c.num(3));
		rows(c, 6, sql, args, "d.header_id, d.line_id, d.planning_year, d.month_num, d.detail_id");
		result(c, 4, 5, null);
	}

	/** put_planning_detail(header_id, line_id, detail_id or -1, qty, year, month, desc, user, resp, OUT code, OUT msg). */
	public static void putPlanningDetail(Call c) throws Exception {
		ResultSet l = c.query("select h.planning_year from qpo_planning_lines l join qpo_planning_headers h on h.header_id = l.header_id"
				+ " where l.header_id = ? and l.line_id = ?", c.num(1), c.num(2));
		if (!l.next()) {
			result(c, 10, 11, "计划行不存在");
			return;
		}
		String year = c.str(5) != null ? c.str(5) : l.getString(1);
		int month;
		BigDecimal qty;
		try {
			month = Integer.parseInt(c.str(6) == null ? "" : c.str(6).trim());
			if (month < 1 || month > 12) throw new NumberFormatException();
		} catch (NumberFormatException e) {
			result(c, 10, 11, "月份必须是1到12的数字");
			return;
		}
		try {
			qty = number(c.str(4));
			if (qty == null) throw new NumberFormatException();
		} catch (NumberFormatException e) {
			result(c, 10, 11, "需求数量必须是数字");
			return;
		}
		LocalDate begin;
		try {
			begin = LocalDate.of(Integer.parseInt(year == null ? "" : year.trim()), month, 1);
		} catch (RuntimeException e) {
			result(c, 10, 11, "计划年份无效");
			return;
		}
		Timestamp from = Timestamp.valueOf(begin.atStartOfDay());
		Timestamp to = Timestamp.valueOf(begin.withDayOfMonth(begin.lengthOfMonth()).atStartOfDay());
		if ("-1".equals(c.str(3))) {
			c.update("insert into qpo_planning_details (detail_id, header_id, line_id, planning_year, month_num, date_begin, date_end, req_qty,"
					+ " req_desc, summary_flag, created_by, creation_date, last_updated_by, last_update_date)"
					+ " values (?, ?, ?, ?, ?, ?, ?, ?, ?, 'N', ?, sysdate, ?, sysdate)",
					c.nextval("qpo_planning_details_s"), c.num(1), c.num(2), year.trim(), month, from, to, qty, c.str(7), c.num(8), c.num(8));
			result(c, 10, 11, null);
			return;
		}
		ResultSet d = c.query("select summary_flag, month_num, req_qty, req_desc, planning_year from qpo_planning_details where detail_id = ? and line_id = ?",
				c.num(3), c.num(2));
		if (!d.next()) {
			result(c, 10, 11, "明细不存在");
			return;
		}
		boolean same = d.getInt(2) == month && d.getBigDecimal(3).compareTo(qty) == 0
				&& String.valueOf(d.getString(4)).equals(String.valueOf(c.str(7))) && year.trim().equals(d.getString(5));
		if (same) {
			result(c, 10, 11, null);
		} else if ("Y".equals(d.getString(1))) {
			result(c, 10, 11, month + "月的明细已汇总，不能修改");
		} else {
			c.update("update qpo_planning_details set planning_year = ?, month_num = ?, date_begin = ?, date_end = ?, req_qty = ?, req_desc = ?,"
					+ " last_updated_by = ?, last_update_date = sysdate where detail_id = ?",
					year.trim(), month, from, to, qty, c.str(7), c.num(8), c.num(3));
			result(c, 10, 11, null);
		}
	}

	/** del_planning_detail(org, header_id, line_id, detail_id, user, OUT code, OUT msg, OUT text): deletes a detail that is not summarised. */
	public static void delPlanningDetail(Call c) throws Exception {
		ResultSet d = c.query("select summary_flag, month_num from qpo_planning_details where header_id = ? and line_id = ? and detail_id = ?",
				c.num(2), c.num(3), c.num(4));
		if (!d.next()) {
			result(c, 6, 7, "明细不存在");
		} else if ("Y".equals(d.getString(1))) {
			result(c, 6, 7, d.getString(2) + "月的明细已汇总，不能删除");
		} else {
			c.update("delete from qpo_planning_details where detail_id = ?", c.num(4));
			result(c, 6, 7, null);
		}
	}

	/**
	 * put_summary_data(org, user, resp, header_id, line_id, month, OUT code, OUT msg, OUT count): sums the unsummarised details
	 * of the line (or of every enabled line of the plan) in the month (or every month) into one summary row per month and item,
	 * whose quantity is the sum of all details linked to it.
	 */
	public static void putSummaryData(Call c) throws Exception {
		Object head = c.num(4);
		if (c.value("select header_id from qpo_planning_headers where header_id = ? and templet_flag = 'N'", head) == null) {
			result(c, 7, 8, "计划不存在");
			return;
		}
		Integer month = null;
		if (c.str(6) != null) {
			try {
				month = Integer.valueOf(c.str(6).trim());
			} catch (NumberFormatException e) {
				month = 0;
			}
			if (month < 1 || month > 12) {
				result(c, 7, 8, "月份必须是1到12的数字");
				return;
			}
		}
		String where = " from qpo_planning_details d join qpo_planning_lines l on l.line_id = d.line_id"
				+ " where d.header_id = ? and nvl(d.summary_flag, 'N') = 'N' and nvl(l.enable_flag, 'Y') = 'Y'";
		StringBuilder sql = new StringBuilder("select d.detail_id, d.month_num, d.date_begin, d.date_end, l.line_id, l.line_num, l.category_type,"
				+ " l.category_id, l.item_id, l.item_code, l.item_desc, l.item_standard, l.uom, l.unit_price" + where);
		List<Object> args = new ArrayList<>(List.of(head));
		if (c.num(5) != null) {
			Object num = c.value("select line_num from qpo_planning_lines where header_id = ? and line_id = ?", head, c.num(5));
			if (num == null) {
				result(c, 7, 8, "计划行不存在");
				return;
			}
			and(sql, args, "d.line_id = ?", c.num(5));
			and(sql, args, "d.month_num = ?", month);
			if (c.value("select count(*) from (" + sql + ")", args.toArray()).toString().equals("0")) {
				result(c, 7, 8, "计划行" + num + (month == null ? "" : "在" + month + "月") + "没有未汇总的明细");
				return;
			}
		} else {
			and(sql, args, "d.month_num = ?", month);
		}
		ResultSet d = c.query(sql + " order by l.line_num, d.month_num", args.toArray());
		int count = 0;
		while (d.next()) {
			Object sum = c.value("select summary_id from qpo_planning_summaries where header_id = ? and date_begin = ? and nvl(category_id, -1) = ?"
					+ " and nvl(item_id, -1) = ? and nvl(item_desc, ' ') = ?", head, d.getTimestamp("date_begin"),
					d.getString("category_id") == null ? -1 : d.getLong("category_id"), d.getString("item_id") == null ? -1 : d.getLong("item_id"),
					d.getString("item_desc") == null ? " " : d.getString("item_desc"));
			if (sum == null) {
				sum = c.nextval("qpo_planning_summaries_s");
				c.update("insert into qpo_planning_summaries (summary_id, org_id, header_id, line_id, month_num, date_begin, date_end, category_type,"
						+ " category_id, item_id, item_code, item_desc, item_standard, uom, unit_price, req_qty, summary_flag, created_by, creation_date)"
						+ " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0, 'Y', ?, sysdate)",
						sum, c.num(1), head, d.getLong("line_id"), d.getInt("month_num"), d.getTimestamp("date_begin"), d.getTimestamp("date_end"),
						d.getString("category_type"), d.getObject("category_id"), d.getObject("item_id"), d.getString("item_code"),
						d.getString("item_desc"), d.getString("item_standard"), d.getString("uom"), d.getBigDecimal("unit_price"), c.num(2));
			}
			c.update("update qpo_planning_details set summary_flag = 'Y', summary_id = ?, last_updated_by = ?, last_update_date = sysdate"
					+ " where detail_id = ?", sum, c.num(2), d.getLong("detail_id"));
			c.update("update qpo_planning_summaries set req_qty = (select nvl(sum(req_qty), 0) from qpo_planning_details where summary_id = ?)"
					+ " where summary_id = ?", sum, sum);
			count++;
		}
		if (count == 0) {
			result(c, 7, 8, (month == null ? "" : month + "月") + "没有未汇总的明细");
			return;
		}
		c.out(9, count);
		result(c, 7, 8, null);
	}

	/** get_summary_data(org, header_id, month, summary_flag, OUT code, OUT msg, OUT cursor, OUT count): the summary rows with their plan. */
	public static void getSummaryData(Call c) throws Exception {
		StringBuilder sql = new StringBuilder("select h.header_id, h.doc_number, h.doc_desc, h.department_desc, h.planner_id, h.planning_year,"
				+ " h.status, s.req_qty * nvl(s.unit_price, 0) ammount, s.line_id, s.category_type, s.category_id, s.item_id, s.item_code,"
				+ " s.item_desc, s.item_standard, s.uom, s.unit_price, s.req_qty,"
				+ " '由' || (select count(*) from qpo_planning_details d where d.summary_id = s.summary_id) || '条明细汇总' req_desc,"
				+ " s.month_num, to_char(s.date_begin, 'YYYY-MM-DD') date_begin, to_char(s.date_end, 'YYYY-MM-DD') date_end,"
				+ " s.summary_id detail_id, s.summary_flag"
				+ " from qpo_planning_summaries s join qpo_planning_headers h on h.header_id = s.header_id where 1 = 1");
		List<Object> args = new ArrayList<>();
		and(sql, args, "h.org_id = ?", c.num(1));
		and(sql, args, "s.header_id = ?", c.num(2));
		and(sql, args, "s.month_num = ?", c.num(3));
		and(sql, args, "s.summary_flag = ?", c.str(4));
		rows(c, 7, sql, args, "s.header_id, s.date_begin, s.item_desc");
		result(c, 5, 6, null);
	}

	/**
	 * del_summary_data(org, item_id, item, user, header_id, line_id, summary_id, delete flag, OUT code, OUT msg, OUT count): with
	 * the flag Y deletes the summary row and frees its details; any other flag leaves it.
	 */
	public static void delSummaryData(Call c) throws Exception {
		if (!"Y".equals(c.str(8))) {
			c.out(11, 0);
			result(c, 9, 10, null);
			return;
		}
		if (c.value("select summary_id from qpo_planning_summaries where summary_id = ? and header_id = ?", c.num(7), c.num(5)) == null) {
			result(c, 9, 10, "汇总记录不存在");
			return;
		}
		int n = c.update("update qpo_planning_details set summary_flag = 'N', summary_id = null, last_updated_by = ?, last_update_date = sysdate"
				+ " where summary_id = ?", c.num(4), c.num(7));
		c.update("delete from qpo_planning_summaries where summary_id = ?", c.num(7));
		c.out(11, n);
		result(c, 9, 10, null);
	}
}
