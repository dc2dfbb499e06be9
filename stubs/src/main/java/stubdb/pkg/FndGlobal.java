// Stand-in: the PL/SQL package fnd_global of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class FndGlobal {

	/** apps_initialize(user_id, resp_id, resp_appl_id): sets the session's user and responsibility, which no stand-in reads back. */
	public static void appsInitialize(Call c) {
	}
}
