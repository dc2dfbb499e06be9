// Stand-in: the PL/SQL package fnd_global of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class FndGlobal {

	/** APPS_INITIALIZE(user_id, resp_id, resp_appl_id): keeps them as the session's variables @USER_ID, @RESP_ID, @RESP_APPL_ID. */
	public static void appsInitialize(Call c) throws Exception {
		c.update("SET @USER_ID = ?", c.num(1));
		c.update("SET @RESP_ID = ?", c.num(2));
		c.update("SET @RESP_APPL_ID = ?", c.num(3));
	}
}
