// Stand-in: the PL/SQL package qinv_trx_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class QinvTrxPkg {
}
