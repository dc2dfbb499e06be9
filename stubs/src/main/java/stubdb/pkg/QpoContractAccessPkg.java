// Stand-in: the PL/SQL package qpo_contract_access_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class QpoContractAccessPkg {

	// ---- contract module: what a user may do with a contract, and the user's departments ----

	/**
	 * allow_action(header_id, employee_id, OUT modify, OUT generate, OUT archive, OUT print, OUT close), each Y or N
	 * from the contract's status: modify while unsubmitted (N), archive when submitted (P), generate the order when
	 * archived (A), print always, close unless closed (F).
	 */
	public static void allowAction(Call c) throws Exception {
		Object status = c.value("select archiver_status from qpo_contract_headers_all where contract_header_id = ?", c.num(1));
		c.out(3, yn("N".equals(status)));
		c.out(4, yn("A".equals(status)));
		c.out(5, yn("P".equals(status)));
		c.out(6, yn(status != null));
		c.out(7, yn(status != null && !"F".equals(status)));
	}

	/** allow_line_action(header_id, line_id, user_id, OUT modify, OUT delete, OUT add): Y while the contract is unsubmitted. */
	public static void allowLineAction(Call c) throws Exception {
		String open = yn("N".equals(c.value("select archiver_status from qpo_contract_headers_all where contract_header_id = ?", c.num(1))));
		c.out(4, open);
		c.out(5, open);
		c.out(6, open);
	}

	/**
	 * get_department_list(employee_id, OUT retcode, OUT msg, OUT count, OUT cursor): the departments (department_code,
	 * displayed_field) of the employee's current assignments; retcode 1 when the employee has none.
	 */
	public static void getDepartmentList(Call c) throws Exception {
		String from = " from per_all_assignments_f f, hr_organization_units o where f.person_id = ? and f.organization_id = o.organization_id"
				+ " and sysdate between f.effective_start_date and f.effective_end_date";
		Number count = (Number) c.value("select count(distinct o.internal_address_line)" + from, c.num(1));
		c.out(2, count.intValue() == 0 ? "1" : "0");
		c.out(3, count.intValue() == 0 ? "员工" + c.str(1) + "没有所属部门" : null);
		c.out(4, count);
		c.out(5, c.query("select o.internal_address_line department_code, max(o.name) displayed_field" + from
				+ " group by o.internal_address_line order by 1", c.num(1)));
	}

	static String yn(boolean b) {
		return b ? "Y" : "N";
	}

	// ---- contract assignment module: the departments whose contracts an employee may see and handle ----

	/** A flag's display text: YES allowed (for view, archive and close: one's own), NO not allowed, ALL everyone's. */
	static String flagName(String column, boolean own) {
		return "case " + column + " when 'YES' then '" + (own ? "自己的" : "允许") + "' when 'NO' then '不允许' when 'ALL' then '所有人的' end";
	}

	/**
	 * get_contract_access_list(employee_id, OUT retcode, OUT msg, OUT count, OUT cursor): the contract access rows of the
	 * employee (of all employees when blank), with the employee's and the department's names.
	 */
	public static void getContractAccessList(Call c) throws Exception {
		String from = " from qpo_contract_access a" + (c.num(1) == null ? "" : " where a.employee_id = ?");
		Object[] args = c.num(1) == null ? new Object[0] : new Object[] {c.num(1)};
		Object count = c.value("select count(*)" + from, args);
		c.out(2, "0");
		c.out(3, null);
		c.out(4, count);
		StringBuilder sql = new StringBuilder("select a.contract_access_id, a.employee_id, (select max(p.full_name) from per_people_f p"
				+ " where p.person_id = a.employee_id) employee_name, a.department_code, (select max(o.name) from hr_organization_units o"
				+ " where o.internal_address_line = a.department_code) department_name, a.enabled_flag");
		for (String flag : new String[] {"view", "input", "approve", "archive", "close"}) {
			sql.append(", a.").append(flag).append("_flag, ").append(flagName("a." + flag + "_flag", !flag.equals("input") && !flag.equals("approve"))).append(' ').append(flag).append("_flag_dsp");
		}
		sql.append(", (select max(o.organization_id) from hr_organization_units o where o.internal_address_line = a.department_code)"
				+ " organization_id, (select max(o.name) from hr_organization_units o where o.internal_address_line = a.department_code)"
				+ " organization_name");
		c.out(5, c.query(sql + from + " order by a.employee_id, a.department_code", args));
	}

	/**
	 * put_contract_access_data(access_id, employee_id, department_code, enabled, view, input, approve, archive, close, user_id,
	 * OUT retcode, OUT msg): adds (no id) or changes what an employee may do with the contracts of a department (enabled Y|N;
	 * view, input, approve, archive, close YES|NO|ALL); one row per employee and department; retcode 0 on success.
	 */
	public static void putContractAccessData(Call c) throws Exception {
		Long id = c.num(1);
		String department = c.str(3);
		String error = null;
		if (id != null && c.value("select 1 from qpo_contract_access where contract_access_id = ?", id) == null) {
			error = "权限记录不存在";
		} else if (c.num(2) == null) {
			error = "员工不能为空";
		} else if (c.value("select 1 from per_people_f where person_id = ?", c.num(2)) == null) {
			error = "员工" + c.str(2) + "不存在";
		} else if (department == null) {
			error = "部门不能为空";
		} else if (c.value("select 1 from hr_organization_units where internal_address_line = ?", department) == null) {
			error = "部门" + department + "不存在";
		} else if (c.value("select 1 from qpo_contract_access where employee_id = ? and department_code = ? and contract_access_id <> ?",
				c.num(2), department, id == null ? -1 : id) != null) {
			error = "员工已有部门" + department + "的合同权限";
		}
		if (error == null) {
			if (id == null) {
				id = c.nextval("qpo_contract_access_s");
				c.update("insert into qpo_contract_access (contract_access_id, created_by, creation_date) values (?, ?, sysdate)", id, c.num(10));
			}
			c.update("update qpo_contract_access set employee_id = ?, department_code = ?, enabled_flag = ?, view_flag = ?, input_flag = ?,"
					+ " approve_flag = ?, archive_flag = ?, close_flag = ?, last_updated_by = ?, last_update_date = sysdate"
					+ " where contract_access_id = ?", c.num(2), department, yn("Y".equalsIgnoreCase(c.str(4))), QpoContractPkg.nvl(c.str(5), "NO"),
					QpoContractPkg.nvl(c.str(6), "NO"), QpoContractPkg.nvl(c.str(7), "NO"), QpoContractPkg.nvl(c.str(8), "NO"),
					QpoContractPkg.nvl(c.str(9), "NO"), c.num(10), id);
		}
		c.out(11, error == null ? 0 : 1);
		c.out(12, error == null ? "合同权限已保存" : error);
	}
}
