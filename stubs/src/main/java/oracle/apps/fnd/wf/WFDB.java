// Stand-in: the workflow Java API's database handle, holding the connection the application gives it.
package oracle.apps.fnd.wf;

import java.sql.Connection;

public class WFDB {
	private Connection conn;

	public void setConnection(Connection conn) {
		this.conn = conn;
	}

	public Connection getConnection() {
		return conn;
	}

	public void close() throws Exception {
		if (conn != null && !conn.isClosed()) {
			conn.close();
		}
	}
}
