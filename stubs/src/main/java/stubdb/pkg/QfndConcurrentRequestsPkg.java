// Stand-in: the PL/SQL package qfnd_concurrent_requests_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class QfndConcurrentRequestsPkg {
}
