// Stand-in: the PL/SQL package fnd_global of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class FndGlobal {

	/** apps_initialize(user, resp, resp_application): keeps the session's user, responsibility and application. */
	public static void appsInitialize(Call c) throws Exception {
		c.update("SET @FND_USER_ID = ?", c.num(1));
		c.update("SET @FND_RESP_ID = ?", c.num(2));
		c.update("SET @FND_RESP_APPL_ID = ?", c.num(3));
	}
}
