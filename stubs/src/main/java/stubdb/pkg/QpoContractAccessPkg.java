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
}
