/*
 * Wraps one JDBC connection together with a current statement and result set. A caller runs a
 * query through execQuery or _execQuery, or through createPreparedQuery followed by
 * doPreparedQuery or _doPreparedQuery. It then moves the cursor with next, previous or gotoLine
 * and reads columns by index or by name. Each query method closes the previous result set and
 * clears the cached metadata, while statements are kept for reuse. close releases everything, and
 * releases the connection only when this object opened it.
 */
package com.obmemex.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

public class SQLRecordSet {
  public String dbName;
  public Connection conn;
  /**
   * True when this object opened the connection through SQLConnection, in which case close()
   * closes it too.
   */
  boolean isOwnConne;
  ResultSet rs;
  /**
   * Metadata of rs, fetched lazily by the column getters. Each query method sets it to null so it
   * never describes an earlier result.
   */
  ResultSetMetaData rsmeta;
  /**
   * Plain statement shared by execQuery and _execQuery and reused across calls. pstmt is created
   * by createPreparedQuery and rebound by the prepared-query methods.
   */
  Statement stmt;
  PreparedStatement pstmt;
  SQLConnection sc;

  public SQLRecordSet(Connection _conn) throws Exception {
	dbName = new String("");
    conn = null;
    isOwnConne = true;
    rs = null;
    rsmeta = null;
    stmt = null;
    pstmt = null;
    sc = null;
    conn = _conn;
    // Clearing the flag after the defaults are set means close() leaves the caller's connection
    // open.
    isOwnConne = false;
  }

  /**
   * Opens its own connection for the named database through SQLConnection and keeps ownership of
   * it.
   */
  public SQLRecordSet(String _dbName) throws Exception {
	dbName = new String("");
    conn = null;
    isOwnConne = true;
    rs = null;
    rsmeta = null;
    stmt = null;
    pstmt = null;
    sc = null;
    this.dbName = _dbName;
    sc = new SQLConnection(dbName);
    conn = sc.create();
  }

  /**
   * Opens its own connection through the no-argument SQLConnection and keeps ownership of it.
   */
  public SQLRecordSet() throws Exception {
	dbName = new String("");
    conn = null;
    isOwnConne = true;
    rs = null;
    rsmeta = null;
    stmt = null;
    pstmt = null;
    sc = null;
    sc = new SQLConnection();
    conn = sc.create();

  }

  /**
   * Closes the result set and both statements but leaves the connection open. stmt is nulled, so
   * the next execQuery or _execQuery creates a fresh one. Exceptions are printed and not rethrown.
   */
  public void _close() throws Exception {
    try {
      if (rs != null) {
        rs.close();
      }
      if (stmt != null) {
        stmt.close();
        stmt = null;
      }
      if (pstmt != null) {
        pstmt.close();
      }
    } catch (Exception ex) {
      System.out.println(
          "com.obmemex.sql.SQLRecordSet: _rollback(): exception: " + ex.toString());
    }
  }

  /**
   * Binds each parameter from the list in order, runs the prepared statement and returns the
   * number of rows. createPreparedQuery must have set pstmt first. A null list or a missing
   * connection prints a message and returns 0 without running anything.
   */
  public int _doPreparedQuery(SQLPreparedParameterList parameterList) throws Exception {
    int rowNum=0;
	if (parameterList== null) {
	  System.out.println(
		  "com.obmemex.sql.SQLRecordSet: _doPreparedQuery(): SQLPreparedParameterList=null");
	  return rowNum;
	}
	if (conn == null) {
	  System.out.println(
		  "com.obmemex.sql.SQLRecordSet: _doPreparedQuery(): conn=null");
	  return rowNum;
	}
	// The previous result is closed before the new one replaces it.
	if (rs != null) {
	  rs.close();
	  rs = null;
	}
	rsmeta = null;
	int iParaType = 0;
	String paraValue = "";
	try {
		// List index j maps to JDBC position j + 1, and only the string value is read. Codes 1 to
		// 6 match STRING through SHORT, while any other code, including OBJECT, binds nothing at
		// that position. A numeric value that does not parse throws NumberFormatException, which
		// the SQLException handler below does not catch.
		for(int j=0; j<parameterList.size(); j++){
			SQLPreparedParameter parameter = parameterList.getParameter(j);
			iParaType = parameter.getType();
			paraValue = parameter.getValue();
			  switch (iParaType) {
				case 1:
				  pstmt.setString(j + 1, paraValue);
				  break;
				case 2:
				  pstmt.setDouble(j + 1, new Double(paraValue).doubleValue());
				  break;
				case 3:
				  pstmt.setFloat( j + 1, new Float(paraValue).floatValue());
				  break;
				case 4:
				  pstmt.setInt(j + 1, new Integer(paraValue).intValue());
				  break;
				case 5:
				  pstmt.setLong(j + 1, new Long(paraValue).longValue());
				  break;
				case 6:
				  pstmt.setShort(j + 1, new Short(paraValue).shortValue());
				  break;
				default:
				  break;
			  }
		}
		
		  rs = pstmt.executeQuery();
		  // Counting rows by jumping to the last one needs the scrollable result that
		  // createPreparedQuery sets up. For example, 3 rows leave the cursor on row 3 and getRow
		  // returns 3, while an empty result gives 0.
		  rs.last();
		  rowNum = rs.getRow();
	} catch (SQLException ex) {
		System.out.println(
			"com.obmemex.sql.SQLRecordSet: _doPreparedQuery(): SQLException: " +
			ex.toString());
		// On a database error everything is released, including an owned connection, before the
		// exception is passed on.
		close();
		throw ex;
	  }
	  // Puts the cursor back on the first row so the caller can read it without calling next().
	  rs.first();
	  
	return rowNum;
  }

  /**
   * Works like the list version, but types and values come from the table as strings under the
   * keys para_type_j and para_value_j, for j from 0 to iParaNumber - 1. For example, iParaNumber 2
   * reads para_type_0 and para_type_1 and binds positions 1 and 2.
   */
  public int _doPreparedQuery(Hashtable para, int iParaNumber) throws Exception {
    int rowNum=0;
	if (conn == null) {
	  System.out.println(
		  "com.obmemex.sql.SQLRecordSet: _doPreparedQuery(): conn=null");
	  return rowNum;
	}
	if (rs != null) {
	  rs.close();
	  rs = null;
	}
	rsmeta = null;
	int iParaType = 0;
	try {
	  for (int j = 0; j < iParaNumber; j++) {
		// A missing type key gives a null String, and the Integer constructor then throws
		// NumberFormatException.
		iParaType = (new Integer( (String) para.get("para_type_" + j)));
		  switch (iParaType) {
			case 1:
			  pstmt.setString(j + 1, (String) para.get("para_value_" + j));
			  break;
			case 2:
			  pstmt.setDouble(j + 1, (new Double( (String) para.get("para_value_" + j)).doubleValue()));
			  break;
			case 3:
			  pstmt.setFloat( j + 1, (new Float( (String) para.get("para_value_" + j)).floatValue()));
			  break;
			case 4:
			  pstmt.setInt(j + 1, (new Integer( (String) para.get("para_value_" + j)).intValue()));
			  break;
			case 5:
			  pstmt.setLong(j + 1, (new Long( (String) para.get("para_value_" + j)).longValue()));
			  break;
			case 6:
			  pstmt.setShort(j + 1, (new Short( (String) para.get("para_value_" + j)).shortValue()));
			  break;
			default:
			  break;
		  }
	  }
		  rs = pstmt.executeQuery();
		  rs.last();
		  rowNum = rs.getRow();
	} catch (SQLException ex) {
		System.out.println(
			"com.obmemex.sql.SQLRecordSet: _doPreparedQuery(): SQLException, para=" +
			para.toString() + ", " + ex.toString());
		close();
		throw ex;
	  }
	  rs.first();
	  
	return rowNum;
  }

  /**
   * Scrollable version of execQuery that returns the row count and leaves the cursor on the first
   * row. The statement is created once and reused; a forward-only one left by execQuery is
   * replaced with a scrollable one.
   */
  public int _execQuery(String sql) throws Exception {
	int rowNum =0;
	if (conn == null) {
	  System.out.println(
		  "com.obmemex.sql.SQLRecordSet: _execQuery(): conn=null");
	  return rowNum;
	}
	if (rs != null) {
	  rs.close();
	  rs = null;
	}
	rsmeta = null;
	try {
	  if (stmt != null && stmt.getResultSetType() == ResultSet.TYPE_FORWARD_ONLY) {
		stmt.close();
		stmt = null;
	  }
	  if (stmt == null) {
		stmt = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
									ResultSet.CONCUR_UPDATABLE);
		// Fetch size 50 is a hint to the driver for how many rows to pull per round trip.
		stmt.setFetchSize(50);
	  }
	  rs = stmt.executeQuery(sql);
	  // Jumping to the last row and reading its number gives the count; for example, 12 rows give
	  // 12. An empty result gives 0, and first() below then finds no row.
	  rs.last();
	  rowNum = rs.getRow();
	} catch (SQLException ex) {
	  System.out.println(
		  "com.obmemex.sql.SQLRecordSet: _execQuery(): SQLException, sql=" + sql +
		  ", " + ex.toString());
	  close();
	  throw ex;
	}
	rs.first();
	return rowNum;
  }

  /**
   * Releases the result set and both statements, then the connection only if this object opened
   * it. Exceptions are printed and not rethrown.
   */
  public void close() throws Exception {

    try {
      if (rs != null) {
        rs.close();
      }

      if (stmt != null) {
        stmt.close();
      }

      if (pstmt != null) {
        pstmt.close();
      }
      if (isOwnConne == true) {
        SQLConnection.close(conn);
      }
    } catch (Exception ex) {
      System.out.println(
          "com.obmemex.sql.SQLRecordSet: _rollback(): exception: " + ex.toString());
    }
  }

  /**
   * Prepares sql for the prepared-query methods and replaces pstmt. The scroll-insensitive,
   * updatable type is what lets _doPreparedQuery count rows and lets gotoLine and previous move
   * freely. Returns false without a connection; on a database error it closes everything and
   * rethrows.
   */
  public boolean createPreparedQuery(String sql) throws Exception {
    if (conn == null) {
      System.out.println(
          "com.obmemex.sql.SQLRecordSet: createPreparedQuery(): conn=null");
      return false;
    }

    try {
      pstmt = conn.prepareStatement(sql,
										  ResultSet.TYPE_SCROLL_INSENSITIVE,
										  ResultSet.CONCUR_UPDATABLE);
      pstmt.setFetchSize(50);

    } catch (SQLException ex) {
      System.out.println("com.obmemex.sql.SQLRecordSet: createPreparedQuery(): " +
                         "SQLException, sql=" +
                         sql + ", " + ex.toString());
      close();
      throw ex;
    }
    return true;
  }

  /**
   * Binds and runs the prepared statement like _doPreparedQuery, but returns true instead of a row
   * count. The cursor is left before the first row, so the caller starts with next(). Returns
   * false for a null list or a missing connection.
   */
  public boolean doPreparedQuery(SQLPreparedParameterList parameterList) throws Exception {
	if (parameterList== null) {
	  System.out.println(
		  "com.obmemex.sql.SQLRecordSet: doPreparedQuery(): SQLPreparedParameterList=null");
	  return false;
	}
	if (conn == null) {
	  System.out.println(
		  "com.obmemex.sql.SQLRecordSet: doPreparedQuery(): conn=null");
	  return false;
	}
	if (rs != null) {
	  rs.close();
	  rs = null;
	}
	rsmeta = null;
	int iParaType = 0;
	String paraValue = "";
	try {
		for(int j=0; j<parameterList.size(); j++){
			SQLPreparedParameter parameter = parameterList.getParameter(j);
			iParaType = parameter.getType();
			paraValue = parameter.getValue();
			  switch (iParaType) {
				case 1:
				  pstmt.setString(j + 1, paraValue);
				  break;
				case 2:
				  pstmt.setDouble(j + 1, new Double(paraValue).doubleValue());
				  break;
				case 3:
				  pstmt.setFloat( j + 1, new Float(paraValue).floatValue());
				  break;
				case 4:
				  pstmt.setInt(j + 1, new Integer(paraValue).intValue());
				  break;
				case 5:
				  pstmt.setLong(j + 1, new Long(paraValue).longValue());
				  break;
				case 6:
				  pstmt.setShort(j + 1, new Short(paraValue).shortValue());
				  break;
				default:
				  break;
			  }
		}
		
			  rs = pstmt.executeQuery();
	} catch (SQLException ex) {
		System.out.println(
			"com.obmemex.sql.SQLRecordSet: doPreparedQuery(): SQLException: " +
			ex.toString());
		close();
		throw ex;
	  }
	  
	return true;
  }

  /**
   * Hashtable variant of doPreparedQuery; the key names and binding rules are the same as in
   * _doPreparedQuery(Hashtable, int).
   */
  public boolean doPreparedQuery(Hashtable para, int iParaNumber) throws Exception {
	if (conn == null) {
	  System.out.println(
		  "com.obmemex.sql.SQLRecordSet: doPreparedQuery(): conn=null");
	  return false;
	}
	if (rs != null) {
	  rs.close();
	  rs = null;
	}
	rsmeta = null;
	int iParaType = 0;
	try {
	  for (int j = 0; j < iParaNumber; j++) {
		iParaType = (new Integer( (String) para.get("para_type_" + j)));
		  switch (iParaType) {
			case 1:
			  pstmt.setString(j + 1, (String) para.get("para_value_" + j));
			  break;
			case 2:
			  pstmt.setDouble(j + 1, (new Double( (String) para.get("para_value_" + j)).doubleValue()));
			  break;
			case 3:
			  pstmt.setFloat( j + 1, (new Float( (String) para.get("para_value_" + j)).floatValue()));
			  break;
			case 4:
			  pstmt.setInt(j + 1, (new Integer( (String) para.get("para_value_" + j)).intValue()));
			  break;
			case 5:
			  pstmt.setLong(j + 1, (new Long( (String) para.get("para_value_" + j)).longValue()));
			  break;
			case 6:
			  pstmt.setShort(j + 1, (new Short( (String) para.get("para_value_" + j)).shortValue()));
			  break;
			default:
			  break;
		  }
	  }
		  rs = pstmt.executeQuery();
	} catch (SQLException ex) {
	  System.out.println(
		  "com.obmemex.sql.SQLRecordSet: doPreparedQuery(): SQLException, para=" +
		  para.toString() + ", " + ex.toString());
	  close();
	  throw ex;
	}
	return true;
  }

  /**
   * Runs sql on a default statement that is created once with fetch size 50 and then reused. If
   * _execQuery already made a scrollable statement, that one is reused as is. The cursor starts
   * before the first row. Returns false only when there is no connection; a database error closes
   * everything and is rethrown.
   */
  public boolean execQuery(String sql) throws Exception {
    if (conn == null) {
      System.out.println(
          "com.obmemex.sql.SQLRecordSet: execQuery(): conn=null");
      return false;
    }
    if (rs != null) {
      rs.close();
      rs = null;
    }
    rsmeta = null;
    try {
      if (stmt == null) {
        stmt = conn.createStatement();
        stmt.setFetchSize(50);
      }
      // Echoes every executed query to standard output.
      System.out.println(new StringBuffer().append("we call the sql is>>>>>>>>>>>>:").append(sql).toString());
      rs = stmt.executeQuery(sql);

      if (rs == null) {
          System.out.println(
              "com.obmemex.sql.SQLRecordSet: execQuery(): rs=null, sql=" + sql);
      }

    } catch (SQLException ex) {
      System.out.println("com.obmemex.sql.SQLRecordSet: execQuery(): SQLException, sql=" +
                         sql + ", " + ex.toString());
      close();
      throw ex;
    }
    return true;
  }

  /**
   * Metadata is cached on first use and reset whenever a new query runs.
   */
  public int getColumnCount() throws Exception {
    // A query must have run first, since rs is read without a null check.
    if (rsmeta == null) {
      rsmeta = rs.getMetaData();
    }
    return rsmeta.getColumnCount();
  }

  /**
   * JDBC columns are numbered from 1.
   */
  public String getColumnName(int index) throws Exception {
    if (rsmeta == null) {
      rsmeta = rs.getMetaData();
    }
    return rsmeta.getColumnName(index);
  }

  public int getColumnType(int index) throws Exception {
    if (rsmeta == null) {
      rsmeta = rs.getMetaData();
    }
    return rsmeta.getColumnType(index);
  }

  /**
   * Returns 0 when there is no result or the index is past the last column; for example, index 4
   * on a 3-column result gives 0. The check itself needs column metadata, and an index below 1 is
   * passed on to the driver.
   */
  public double getDouble(int FieldIndex) throws Exception {
    if (rs != null && FieldIndex <= getColumnCount()) {
      return rs.getDouble(FieldIndex);
    }
    return 0;
  }

  /**
   * Any SQLException, such as one for an unknown column name, becomes 0. A missing column
   * therefore reads the same as a stored 0 or SQL NULL.
   */
  public double getDouble(String FieldName) throws Exception {
    if (rs != null) {
      try {
        return rs.getDouble(FieldName);
      } catch (SQLException se) {
        return 0;
      }
    }
    return 0;
  }

  /**
   * Same rules as getDouble(int), with 0.0f as the fallback.
   */
  public float getFloat(int FieldIndex) throws Exception {
    if (rs != null && FieldIndex <= getColumnCount()) {
      return rs.getFloat(FieldIndex);
    }
    return (float) 0.0;
  }

  /**
   * Same as getDouble(String), with 0.0f returned for any SQLException.
   */
  public float getFloat(String FieldName) throws Exception {
    if (rs != null) {
      try {
        return rs.getFloat(FieldName);
      } catch (SQLException se) {
        return (float) 0.0;
      }
    }
    return (float) 0.0;
  }

  /**
   * Same rules as getDouble(int), returning 0 when there is no result or the index is out of
   * range.
   */
  public int getInt(int FieldIndex) throws Exception {
    if (rs != null && FieldIndex <= getColumnCount()) {
      return rs.getInt(FieldIndex);
    }
    return 0;
  }

  /**
   * Any SQLException, such as one for an unknown name, becomes 0.
   */
  public int getInt(String FieldName) throws Exception {
    if (rs != null) {
      try {
        return rs.getInt(FieldName);
      } catch (SQLException se) {
        return 0;
      }
    }
    return 0;
  }

  /**
   * Falls back to null, which is also what JDBC returns for a SQL NULL value.
   */
  public String getString(int FieldIndex) throws Exception {
    if (rs != null && FieldIndex <= getColumnCount()) {
      return rs.getString(FieldIndex);
    }
    return null;
  }

  /**
   * Any SQLException, such as one for an unknown column name, becomes null.
   */
  public String getString(String FieldName) throws Exception {
    if (rs != null) {
      try {
        return rs.getString(FieldName);
      } catch (SQLException se) {
        return null;
      }

    }
    return null;
  }

  /**
   * Moves to an absolute row, with 1 for the first; per JDBC a negative number counts back from
   * the last row. This needs a scrollable result from _execQuery or a prepared query, because on a
   * forward-only result from execQuery's default statement the driver throws.
   */
  public boolean gotoLine(int lineIdx) throws Exception {
    if (rs != null) {
      return rs.absolute(lineIdx);
    }
    return false;
  }

  /**
   * Returns false after the last row or when no query has run.
   */
  public boolean next() throws Exception {

    if (rs != null) {
      return rs.next();
    }
    return false;
  }
  /**
   * Needs a scrollable result, as gotoLine does. Returns false before the first row or when there
   * is no result.
   */
  public boolean previous() throws Exception {

    if (rs != null) {
      return rs.previous();
    }
    return false;
  }
}
