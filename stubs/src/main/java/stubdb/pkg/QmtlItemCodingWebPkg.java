// Stand-in: the PL/SQL package qmtl_item_coding_web_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class QmtlItemCodingWebPkg {
}
