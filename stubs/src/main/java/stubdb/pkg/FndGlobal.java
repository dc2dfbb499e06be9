// Stand-in: the PL/SQL package fnd_global of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class FndGlobal {

	/** apps_initialize(user_id, resp_id, resp_appl_id): keeps the session's user and responsibility in fnd_global_sessions (one row per database session). */
	public static void appsInitialize(Call c) throws Exception {
		Object session = c.value("select session_id() from dual");
		c.update("delete from fnd_global_sessions where session_id = ?", session);
		c.update("insert into fnd_global_sessions (session_id, user_id, resp_id, resp_appl_id, initialized_date) values (?, ?, ?, ?, sysdate)",
				session, c.num(1), c.num(2), c.num(3));
	}
}
