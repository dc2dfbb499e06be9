// Stand-in: the PL/SQL package qfnd_concurrent_requests_pkg of the suite's database, one static method per procedure that the application calls.
// Requests are rows of fnd_concurrent_requests; their log and output are viewed through the web agent of the profile APPS_WEB_AGENT.
package stubdb.pkg;

import java.sql.ResultSet;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubdb.Call;

public class QfndConcurrentRequestsPkg {

	private static java.sql.Date day(String text, int plus) {
		return java.sql.Date.valueOf(LocalDate.parse(text.trim().substring(0, 10)).plusDays(plus));
	}

	/**
	 * get_conc_requests_info(user_id, exact_id_flag, request_id, program, submitted_date, completed_date, phase_code, status_code,
	 * request_days, OUT retcode, OUT message, OUT count, OUT cursor): the user's requests, newest first.
	 */
	public static void getConcRequestsInfo(Call c) throws Exception {
		StringBuilder where = new StringBuilder(" WHERE r.requested_by = ?");
		List<Object> args = new ArrayList<>();
		args.add(c.num(1));
		if (c.str(3) != null) {
			where.append("Y".equalsIgnoreCase(c.str(2)) ? " AND r.request_id = ?" : " AND TO_CHAR(r.request_id) LIKE ? || '%'");
			args.add(c.str(3).trim());
		}
		if (c.str(4) != null) {
			where.append(" AND (UPPER(p.user_concurrent_program_name) LIKE UPPER(?) OR UPPER(p.concurrent_program_name) LIKE UPPER(?))");
			args.add("%" + c.str(4).trim() + "%");
			args.add("%" + c.str(4).trim() + "%");
		}
		if (c.str(5) != null) {
			where.append(" AND r.request_date >= ? AND r.request_date < ?");
			args.add(day(c.str(5), 0));
			args.add(day(c.str(5), 1));
		}
		if (c.str(6) != null) {
			where.append(" AND r.actual_completion_date >= ? AND r.actual_completion_date < ?");
			args.add(day(c.str(6), 0));
			args.add(day(c.str(6), 1));
		}
		if (c.str(7) != null) {
			where.append(" AND r.phase_code = ?");
			args.add(c.str(7));
		}
		if (c.str(8) != null) {
			where.append(" AND r.status_code = ?");
			args.add(c.str(8));
		}
		if (c.num(9) != null) {
			where.append(" AND r.request_date >= SYSDATE - CAST(? AS NUMBER)");
			args.add(c.num(9));
		}
		String from = " FROM fnd_concurrent_requests r LEFT JOIN fnd_concurrent_programs_vl p ON p.concurrent_program_id = r.concurrent_program_id" + where;
		Object[] a = args.toArray();
		c.out(10, "0");
		c.out(11, null);
		c.out(12, c.value("SELECT COUNT(*)" + from, a));
		c.out(13, c.query("SELECT r.request_id, p.user_concurrent_program_name program, r.argument_text, r.phase_code, r.status_code,"
				+ " r.phase_code uphase_code, r.status_code ustatus_code,"
				+ " (SELECT MAX(meaning) FROM fnd_lookups WHERE lookup_type = 'CP_PHASE_CODE' AND lookup_code = r.phase_code) uphase_meaning,"
				+ " (SELECT MAX(meaning) FROM fnd_lookups WHERE lookup_type = 'CP_STATUS_CODE' AND lookup_code = r.status_code) ustatus_meaning,"
				+ " r.completion_text, r.requested_by, (SELECT MAX(user_name) FROM fnd_user WHERE user_id = r.requested_by) requestor,"
				+ " TO_CHAR(r.request_date, 'YYYY-MM-DD HH24:MI:SS') request_date,"
				+ " TO_CHAR(r.requested_start_date, 'YYYY-MM-DD HH24:MI:SS') requested_start_date,"
				+ " TO_CHAR(r.actual_start_date, 'YYYY-MM-DD HH24:MI:SS') actual_start_date,"
				+ " TO_CHAR(r.actual_completion_date, 'YYYY-MM-DD HH24:MI:SS') actual_completion_date,"
				+ " r.parent_request_id parent, p.enabled_flag enabled, r.hold_flag, r.save_output_flag,"
				+ " p.concurrent_program_name program_short_name, p.execution_method_code"
				+ from + " ORDER BY r.request_id DESC", a));
	}

	private static void lookups(Call c, String type) throws Exception {
		c.out(1, "0");
		c.out(2, null);
		c.out(3, c.value("SELECT COUNT(*) FROM fnd_lookups WHERE lookup_type = ?", type));
		c.out(4, c.query("SELECT lookup_code, meaning FROM fnd_lookups WHERE lookup_type = ? ORDER BY lookup_code", type));
	}

	/** get_uphase_list(OUT retcode, OUT message, OUT count, OUT cursor): the phases a request can be in. */
	public static void getUphaseList(Call c) throws Exception {
		lookups(c, "CP_PHASE_CODE");
	}

	/** get_ustatus_list(OUT retcode, OUT message, OUT count, OUT cursor): the statuses a request can have. */
	public static void getUstatusList(Call c) throws Exception {
		lookups(c, "CP_STATUS_CODE");
	}

	/** Fills OUT url, retcode, message (arguments 2..4) with the web address of the request's file in column, or the reason there is none. */
	private static void url(Call c, String column, String missing) throws Exception {
		ResultSet r = c.query("SELECT " + column + " FROM fnd_concurrent_requests WHERE request_id = ?", c.num(1));
		String message = null;
		if (!r.next()) {
			message = "请求 " + c.str(1) + " 不存在";
		} else if (r.getString(1) == null) {
			message = "请求 " + c.str(1) + missing;
		}
		if (message != null) {
			c.out(2, null);
			c.out(3, "1");
			c.out(4, message);
			return;
		}
		Object agent = c.value("SELECT MAX(v.profile_option_value) FROM fnd_profile_options o, fnd_profile_option_values v"
				+ " WHERE o.profile_option_name = 'APPS_WEB_AGENT' AND v.profile_option_id = o.profile_option_id");
		c.out(2, agent + "?file=" + r.getString(1));
		c.out(3, "0");
		c.out(4, null);
	}

	/** get_log_url(request_id, OUT url, OUT retcode, OUT message). */
	public static void getLogUrl(Call c) throws Exception {
		url(c, "logfile_name", " 没有日志文件");
	}

	/** get_output_url(request_id, OUT url, OUT retcode, OUT message). */
	public static void getOutputUrl(Call c) throws Exception {
		url(c, "outfile_name", " 没有输出文件");
	}
}
