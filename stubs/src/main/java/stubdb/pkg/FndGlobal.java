// Stand-in: the PL/SQL package fnd_global of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class FndGlobal {

	/** apps_initialize(user_id, resp_id, resp_appl_id): keeps the session's user and responsibility in the connection's variables. */
	public static void appsInitialize(Call c) throws Exception {
		c.value("select set(@fnd_user_id, ?), set(@fnd_resp_id, ?), set(@fnd_resp_appl_id, ?) from dual", c.str(1), c.str(2), c.str(3));
	}
}
