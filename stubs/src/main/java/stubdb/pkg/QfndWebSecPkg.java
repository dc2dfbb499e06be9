// Stand-in: qfnd_web_sec_pkg, the suite's web sign-in, over the stand-in's fnd_user table (passwords kept as SHA-256 hex).
package stubdb.pkg;

import java.math.BigInteger;
import java.security.MessageDigest;

import stubdb.Call;

public class QfndWebSecPkg {

	/** login(user_name, password, OUT user_id, OUT code, OUT message): code 0 signs in, 2 refuses. */
	public static void login(Call c) throws Exception {
		Object userId = c.value("select user_id from fnd_user where upper(user_name) = upper(?)"
				+ " and encrypted_user_password = ? and (end_date is null or end_date > sysdate)",
				c.str(1), hash(c.str(2)));
		c.out(3, userId);
		c.out(4, userId == null ? 2 : 0);
		c.out(5, userId == null ? "用户名或密码错误" : "登录成功");
	}

	/** change_password(user_name, old, new, confirmation, OUT code, OUT message): code 0 changes it. */
	public static void changePassword(Call c) throws Exception {
		String message = null;
		if (c.value("select user_id from fnd_user where upper(user_name) = upper(?) and encrypted_user_password = ?",
				c.str(1), hash(c.str(2))) == null) {
			message = "原密码错误";
		} else if (c.str(3) == null) {
			message = "新密码不能为空";
		} else if (!c.str(3).equals(c.str(4))) {
			message = "两次输入的新密码不一致";
		} else {
			c.update("update fnd_user set encrypted_user_password = ?, last_update_date = sysdate where upper(user_name) = upper(?)",
					hash(c.str(3)), c.str(1));
		}
		c.out(5, message == null ? 0 : 1);
		c.out(6, message == null ? "密码修改成功" : message);
	}

	/**
	 * get_url_to_oracle(user_id, resp_id, resp_appl_id, program_name, access_id, file_id, OUT url): the address
	 * of the suite's report viewer for the program and file, on the web server of the site-level profile
	 * APPS_FRAMEWORK_AGENT, for the user and responsibility given; empty when the user is unknown.
	 */
	public static void getUrlToOracle(Call c) throws Exception {
		Object user = c.value("select user_name from fnd_user where user_id = ?", c.num(1));
		Object resp = c.value("select responsibility_key from fnd_responsibility_vl where responsibility_id = ?", c.num(2));
		Object agent = c.value("select v.profile_option_value from fnd_profile_options o, fnd_profile_option_values v"
				+ " where o.profile_option_id = v.profile_option_id and o.profile_option_name = 'APPS_FRAMEWORK_AGENT'"
				+ " and v.level_id = 10001");
		if (user == null || agent == null || c.str(4) == null) {
			c.out(7, null);
			return;
		}
		String url = agent.toString().replaceAll("/+$", "") + "/" + c.str(4).toLowerCase() + "/viewer?us=" + user
				+ "&resp=" + (resp == null ? "" : resp) + "&resp_appl_id=" + (c.str(3) == null ? "" : c.str(3))
				+ (c.str(6) == null ? "" : "&wb=" + c.str(6)) + (c.str(5) == null ? "" : "&access_id=" + c.str(5));
		c.out(7, url);
	}

	static String hash(String password) throws Exception {
		if (password == null) {
			return null;
		}
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes("UTF-8"));
		return String.format("%064x", new BigInteger(1, digest));
	}
}
