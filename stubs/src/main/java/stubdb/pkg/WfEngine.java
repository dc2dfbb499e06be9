// Stand-in: the PL/SQL package wf_engine of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class WfEngine {
}
