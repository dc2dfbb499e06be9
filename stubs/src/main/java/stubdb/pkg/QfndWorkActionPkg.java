// Stand-in: the PL/SQL package qfnd_work_action_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class QfndWorkActionPkg {

	/** get_work_action_history(work_id, OUT retcode, OUT message, OUT count, OUT cursor): the actions taken on one work, oldest first. */
	public static void getWorkActionHistory(Call c) throws Exception {
		String from = " FROM qfnd_work_actions a WHERE a.work_id = ?";
		c.out(2, "0");
		c.out(3, null);
		c.out(4, c.value("SELECT COUNT(*)" + from, c.num(1)));
		c.out(5, c.query("SELECT a.work_id, a.action_code,"
				+ " (SELECT MAX(meaning) FROM fnd_lookups WHERE lookup_type = 'CMCC_WORK_ACTION' AND lookup_code = a.action_code) action_code_dsp,"
				+ " TO_CHAR(a.action_date, 'YYYY-MM-DD HH24:MI:SS') action_date, a.department_id,"
				+ " (SELECT MAX(name) FROM hr_organization_units WHERE organization_id = a.department_id) department_name,"
				+ " a.employee_id, (SELECT MAX(full_name) FROM hr_employees_all_v WHERE employee_id = a.employee_id) employee_name"
				+ from + " ORDER BY a.sequence_num", c.num(1)));
	}
}
