// Stand-in: the PL/SQL package fnd_global of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class FndGlobal {

	/** apps_initialize(user_id, resp_id, resp_appl_id): sets the session's user and responsibility; the stand-in keeps no session context, so it only checks that the user exists. */
	public static void appsInitialize(Call c) throws Exception {
		if (c.value("select user_id from fnd_user where user_id = ?", c.num(1)) == null) {
			throw new java.sql.SQLException("ORA-20001: 用户不存在：" + c.str(1));
		}
	}
}
