// Stand-in: the stored procedures called without a package (the warehouse SQL Server database's Mis_* procedures).
package stubdb.pkg;

import stubdb.Call;

public class Standalone {
}
