// Stand-in helper: what the requisition, requisition report and RFQ procedure stand-ins share (a refusal, typed IN values, a WHERE clause built from the filters that are given).
package stubdb;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class ReqSupport {

	/** A refusal of the procedure: its message goes to the caller's message OUT, nothing is written. */
	public static class Refused extends Exception {
		public Refused(String message) {
			super(message);
		}
	}

	/** Argument k as a number, null when empty; text that is no number is refused with the label. */
	public static BigDecimal dec(Call c, int k, String label) throws Refused {
		String s = c.str(k);
		if (s == null) return null;
		try {
			return new BigDecimal(s.trim());
		} catch (NumberFormatException e) {
			throw new Refused(label + "必须是数字：" + s);
		}
	}

	/** Argument k as a whole number id, null when empty. */
	public static Long id(Call c, int k, String label) throws Refused {
		BigDecimal d = dec(c, k, label);
		return d == null ? null : d.longValue();
	}

	/** Argument k as a date (YYYY-MM-DD, optionally with a time), null when empty. */
	public static Timestamp date(Call c, int k, String label) throws Refused {
		Object v = c.in(k);
		if (v == null || v.toString().trim().isEmpty()) return null;
		if (v instanceof java.util.Date) return new Timestamp(((java.util.Date) v).getTime());
		String s = v.toString().trim().replace('/', '-');
		try {
			return Timestamp.valueOf(s.length() <= 10 ? s + " 00:00:00" : s);
		} catch (IllegalArgumentException e) {
			throw new Refused(label + "的格式应为YYYY-MM-DD：" + s);
		}
	}

	/** Text argument k that must be given. */
	public static String required(Call c, int k, String label) throws Refused {
		String s = c.str(k);
		if (s == null || s.trim().isEmpty()) throw new Refused(label + "不能为空");
		return s.trim();
	}

	/** The operating unit of a responsibility (profile ORG_ID at responsibility level). */
	public static Long orgOfResp(Call c, Object respId) throws Exception {
		Object v = c.value("select v.profile_option_value from fnd_profile_options o, fnd_profile_option_values v"
				+ " where o.profile_option_id = v.profile_option_id and o.profile_option_name = 'ORG_ID'"
				+ " and v.level_id = 10003 and v.level_value = ?", respId == null ? null : respId.toString());
		return v == null ? null : Long.valueOf(v.toString());
	}

	/** The employee (person) of a user. */
	public static Long personOfUser(Call c, Object userId) throws Exception {
		Object v = userId == null ? null : c.value("select employee_id from fnd_user where user_id = ?", userId.toString());
		return v == null ? null : ((Number) v).longValue();
	}

	/** A WHERE clause of the conditions whose value is given (each condition has one "?"). */
	public static class Where {
		private final StringBuilder sql = new StringBuilder();
		private final List<Object> args = new ArrayList<>();

		public Where and(String condition, Object value) {
			if (value != null && !value.toString().isEmpty()) {
				sql.append(sql.length() == 0 ? " where " : " and ").append(condition);
				args.add(value);
			}
			return this;
		}

		public String sql() {
			return sql.toString();
		}

		public Object[] args() {
			return args.toArray();
		}
	}

	/** Number of rows of a scrollable result, leaving it before its first row. */
	public static int count(ResultSet rs) throws Exception {
		int n = rs.last() ? rs.getRow() : 0;
		rs.beforeFirst();
		return n;
	}

	/** Success: status "0" and an empty message. */
	public static void ok(Call c, int retcode, int message) {
		c.out(retcode, "0");
		c.out(message, "");
	}

	/** Refusal: status "1" and the reason. */
	public static void refuse(Call c, int retcode, int message, Refused r) {
		c.out(retcode, "1");
		c.out(message, r.getMessage());
	}
}
