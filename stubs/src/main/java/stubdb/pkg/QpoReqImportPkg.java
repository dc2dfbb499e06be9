// Stand-in: the PL/SQL package qpo_req_import_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class QpoReqImportPkg {
}
