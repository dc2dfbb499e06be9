// Stand-in: the PL/SQL package qpo_order_import_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class QpoOrderImportPkg {

	/** get_import_request_id() return: a new import request id. */
	public static void getImportRequestId(Call c) throws Exception {
		c.ret(String.valueOf(c.nextval("qpo_contract_import_request_s")));
	}
}
