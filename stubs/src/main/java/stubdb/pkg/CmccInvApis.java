// Stand-in: the PL/SQL package cmcc_inv_apis of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class CmccInvApis {
}
