// Stand-in: the PL/SQL package qhr_org_gloab of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class QhrOrgGloab {
}
