package com.obmemex.sql;

import com.obmemex.common.Conf;

import java.sql.Connection;
import java.sql.DriverManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Opens database connections from the settings in com/obmemex_elis_config.properties:
 * db.driver, db.url, db.user, db.password for the main database (db.&lt;dbName&gt;.* for a named
 * one) and sqlserver.* for the SQL Server database. Connections are handed out with autocommit
 * off; the caller commits.
 */
public class SQLConnection {
	private Log log = LogFactory.getLog(SQLConnection.class);
	private String prefix;

	public SQLConnection() {
		this(null);
	}

	public SQLConnection(String dbName) {
		// A null or empty name reads the main db.* keys. Any other name reads db.<name>.*, so
		// "erp" reads db.erp.url.
		this.prefix = (dbName == null || dbName.equals("")) ? "db." : "db." + dbName + ".";
	}

	public Connection create() throws Exception {
		return open(prefix);
	}

	public Connection createSQLServerConn() throws Exception {
		return open("sqlserver.");
	}

	private Connection open(String keyPrefix) throws Exception {
		// The driver class is loaded before DriverManager is asked, for drivers that register only
		// when their class loads.
		Class.forName(Conf.getValue(keyPrefix + "driver"));
		Connection conn = DriverManager.getConnection(Conf.getValue(keyPrefix + "url"),
				Conf.getValue(keyPrefix + "user"), Conf.getValue(keyPrefix + "password"));
		// With autocommit off, nothing is kept until the caller commits.
		conn.setAutoCommit(false);
		return conn;
	}

	/**
	 * Closing never throws. A null or already closed connection is skipped, and any error is
	 * logged.
	 */
	public static void close(Connection conn) {
		try {
			if (conn != null && !conn.isClosed()) {
				conn.close();
			}
		} catch (Exception ex) {
			LogFactory.getLog(SQLConnection.class).error("close()", ex);
		}
	}

	public static void closeConn(Connection conn) {
		close(conn);
	}

	/**
	 * The rollback comes before the close so that uncommitted work is undone. A failing rollback
	 * is logged and the connection is still closed.
	 */
	public static void closeRollback(Connection conn) {
		try {
			if (conn != null && !conn.isClosed()) {
				conn.rollback();
			}
		} catch (Exception ex) {
			LogFactory.getLog(SQLConnection.class).error("closeRollback()", ex);
		}
		close(conn);
	}
}
