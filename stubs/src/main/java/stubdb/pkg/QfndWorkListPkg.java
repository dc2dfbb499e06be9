// Stand-in: the PL/SQL package qfnd_work_list_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import java.sql.ResultSet;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubdb.Call;

public class QfndWorkListPkg {

	/** The columns that the work lists read, with names and lookup meanings. */
	static final String WORK_COLUMNS = "SELECT w.work_id, w.work_type,"
			+ " (SELECT MAX(meaning) FROM fnd_lookups WHERE lookup_type = 'CMCC_WORK_TYPE' AND lookup_code = w.work_type) work_type_dsp,"
			+ " w.source_table, w.source_id, w.status,"
			+ " (SELECT MAX(meaning) FROM fnd_lookups WHERE lookup_type = 'CMCC_WORK_STATUS' AND lookup_code = w.status) status_dsp,"
			+ " w.req_employee_id, w.req_department_id,"
			+ " (SELECT MAX(full_name) FROM hr_employees_all_v WHERE employee_id = w.req_employee_id) req_employee_name,"
			+ " (SELECT MAX(name) FROM hr_organization_units WHERE organization_id = w.req_department_id) req_department_name,"
			+ " w.prev_employee_id, w.prev_department_id,"
			+ " (SELECT MAX(full_name) FROM hr_employees_all_v WHERE employee_id = w.prev_employee_id) prev_employee_name,"
			+ " (SELECT MAX(name) FROM hr_organization_units WHERE organization_id = w.prev_department_id) prev_department_name,"
			+ " w.curr_employee_id, w.curr_department_id,"
			+ " (SELECT MAX(full_name) FROM hr_employees_all_v WHERE employee_id = w.curr_employee_id) curr_employee_name,"
			+ " (SELECT MAX(name) FROM hr_organization_units WHERE organization_id = w.curr_department_id) curr_department_name,"
			+ " TO_CHAR(w.creation_date, 'YYYY-MM-DD') creation_date, TO_CHAR(w.last_update_date, 'YYYY-MM-DD') last_update_date"
			+ " FROM qfnd_works w";

	/** Fills OUT retcode, message, count and cursor at k.. with the works matching where. */
	private static void list(Call c, int k, String where, List<Object> args) throws Exception {
		Object[] a = args.toArray();
		c.out(k, "0");
		c.out(k + 1, null);
		c.out(k + 2, c.value("SELECT COUNT(*) FROM qfnd_works w WHERE " + where, a));
		c.out(k + 3, c.query(WORK_COLUMNS + " WHERE " + where + " ORDER BY w.work_id DESC", a));
	}

	/** Adds the type, status and created-on-or-before filters of the started-up and passed-by lists. */
	private static String filters(Call c, List<Object> args) {
		StringBuilder where = new StringBuilder();
		if (c.str(2) != null) {
			where.append(" AND w.work_type = ?");
			args.add(c.str(2));
		}
		if (c.str(3) != null) {
			where.append(" AND w.status = ?");
			args.add(c.str(3));
		}
		if (c.str(4) != null) {
			where.append(" AND w.creation_date < ?");
			args.add(java.sql.Date.valueOf(LocalDate.parse(c.str(4).trim().substring(0, 10)).plusDays(1)));
		}
		return where.toString();
	}

	/** get_pending_works(employee, work_type, OUT retcode, OUT message, OUT count, OUT cursor): the open works waiting on the employee. */
	public static void getPendingWorks(Call c) throws Exception {
		List<Object> args = new ArrayList<>();
		args.add(c.num(1));
		String where = "w.curr_employee_id = ? AND w.status <> 'COMPLETED'";
		if (c.str(2) != null) {
			where += " AND w.work_type = ?";
			args.add(c.str(2));
		}
		list(c, 3, where, args);
	}

	/** get_startup_works(employee, work_type, status, date_before, OUT retcode, OUT message, OUT count, OUT cursor): the works the employee started. */
	public static void getStartupWorks(Call c) throws Exception {
		List<Object> args = new ArrayList<>();
		args.add(c.num(1));
		list(c, 5, "w.req_employee_id = ?" + filters(c, args), args);
	}

	/** get_passby_works(employee, work_type, status, date_before, OUT ...): the works the employee handled (any action but starting them). */
	public static void getPassbyWorks(Call c) throws Exception {
		List<Object> args = new ArrayList<>();
		args.add(c.num(1));
		list(c, 5, "EXISTS (SELECT 1 FROM qfnd_work_actions a WHERE a.work_id = w.work_id AND a.employee_id = ?"
				+ " AND a.action_code <> 'START')" + filters(c, args), args);
	}

	/** The work row of the call's work id (argument 3) if the employee (argument 2) may act on it; else fills OUT k, k+1 with the refusal. */
	private static ResultSet actionable(Call c, int k) throws Exception {
		ResultSet w = c.query("SELECT * FROM qfnd_works WHERE work_id = ?", c.num(3));
		String refusal = null;
		if (!w.next()) {
			refusal = "工作不存在";
		} else if ("COMPLETED".equals(w.getString("status"))) {
			refusal = "工作已完成";
		} else if (c.num(2) == null || w.getLong("curr_employee_id") != c.num(2)) {
			refusal = "该工作不在您的待办中";
		}
		if (refusal != null) {
			c.out(k, "1");
			c.out(k + 1, refusal + "（工作号 " + c.str(3) + "）");
			return null;
		}
		return w;
	}

	static void action(Call c, long workId, String code, Object employeeId, Object departmentId) throws Exception {
		Object seq = c.value("SELECT NVL(MAX(sequence_num), 0) + 1 FROM qfnd_work_actions WHERE work_id = ?", workId);
		c.update("INSERT INTO qfnd_work_actions (work_id, sequence_num, action_code, action_date, employee_id, department_id)"
				+ " VALUES (?, ?, ?, SYSDATE, ?, ?)", workId, seq, code, employeeId, departmentId);
	}

	/** Moves the work to the next employee and records the action of the current one. */
	static void move(Call c, ResultSet w, String status, Object nextEmployee, Object nextDepartment, String code) throws Exception {
		long workId = w.getLong("work_id");
		c.update("UPDATE qfnd_works SET status = ?, prev_employee_id = curr_employee_id, prev_department_id = curr_department_id,"
				+ " curr_employee_id = ?, curr_department_id = ?, last_update_date = SYSDATE, last_updated_by = ? WHERE work_id = ?",
				status, nextEmployee, nextDepartment, c.num(1), workId);
		action(c, workId, code, w.getObject("curr_employee_id"), w.getObject("curr_department_id"));
	}

	/** The department of an employee: his primary assignment's organisation, if he has one. */
	static Object department(Call c, Object employeeId) throws Exception {
		return c.value("SELECT MAX(organization_id) FROM per_all_assignments_f WHERE person_id = ?", employeeId);
	}

	/** complete_work(user, employee, work, OUT retcode, OUT message): a pending work of the employee is completed. */
	public static void completeWork(Call c) throws Exception {
		ResultSet w = actionable(c, 4);
		if (w == null) return;
		if (!"PENDING".equals(w.getString("status"))) {
			c.out(4, "1");
			c.out(5, "已退回的工作须重新提交，不能完成（工作号 " + c.str(3) + "）");
			return;
		}
		c.update("UPDATE qfnd_works SET status = 'COMPLETED', last_update_date = SYSDATE, last_updated_by = ? WHERE work_id = ?", c.num(1), c.num(3));
		action(c, c.num(3), "COMPLETE", w.getObject("curr_employee_id"), w.getObject("curr_department_id"));
		c.out(4, "0");
		c.out(5, "工作已完成");
	}

	/** forward_work(user, employee, work, next_department, next_employee, OUT retcode, OUT message): hands the work to another employee. */
	public static void forwardWork(Call c) throws Exception {
		ResultSet w = actionable(c, 6);
		if (w == null) return;
		String refusal = null;
		if (c.num(5) == null) {
			refusal = "请选择转交人";
		} else if (c.num(5).equals(c.num(2))) {
			refusal = "不能转交给自己";
		} else if (c.value("SELECT COUNT(*) FROM hr_employees_all_v WHERE employee_id = ?", c.num(5)).toString().equals("0")) {
			refusal = "转交人不存在";
		}
		if (refusal != null) {
			c.out(6, "1");
			c.out(7, refusal);
			return;
		}
		move(c, w, "PENDING", c.num(5), c.num(4) != null ? c.num(4) : department(c, c.num(5)), "FORWARD");
		c.out(6, "0");
		c.out(7, "工作已转交");
	}

	/** return_work(user, employee, work, OUT retcode, OUT message): sends a pending work back to the one who sent it. */
	public static void returnWork(Call c) throws Exception {
		ResultSet w = actionable(c, 4);
		if (w == null) return;
		String refusal = null;
		if (!"PENDING".equals(w.getString("status"))) {
			refusal = "工作已退回";
		} else if (w.getObject("prev_employee_id") == null || w.getLong("prev_employee_id") == c.num(2)) {
			refusal = "工作没有可退回的上一处理人";
		}
		if (refusal != null) {
			c.out(4, "1");
			c.out(5, refusal + "（工作号 " + c.str(3) + "）");
			return;
		}
		move(c, w, "RETURNED", w.getObject("prev_employee_id"), w.getObject("prev_department_id"), "RETURN");
		c.out(4, "0");
		c.out(5, "工作已退回");
	}

	/** submit_work(user, employee, work, OUT retcode, OUT message): submits a returned work again to the one who returned it. */
	public static void submitWork(Call c) throws Exception {
		ResultSet w = actionable(c, 4);
		if (w == null) return;
		if (!"RETURNED".equals(w.getString("status"))) {
			c.out(4, "1");
			c.out(5, "只有退回的工作才能提交（工作号 " + c.str(3) + "）");
			return;
		}
		move(c, w, "PENDING", w.getObject("prev_employee_id"), w.getObject("prev_department_id"), "SUBMIT");
		c.out(4, "0");
		c.out(5, "工作已提交");
	}
}
