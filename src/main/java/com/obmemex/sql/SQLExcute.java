/*
 * Runs SQL over one JDBC connection: plain statements, singly or in a batch, parameterized queries
 * whose rows are kept in rs, and stored procedure calls with in and out parameters. The connection
 * is either passed in, and then close leaves it open, or created through SQLConnection for a named
 * or default database, and then close releases it. createPreparedSQL must run before any
 * _execPreparedSQL or execPreparedSQL call, because those bind into the pstmt it leaves behind.
 * createPreparedSQL, execSQL and both execProcedure forms turn auto-commit off, so changes stay
 * pending until a commit flag, _commit, or a rollback on failure ends them. Parameter types are
 * small integer codes: 1 text, 2 double, 3 float, 4 integer, 7 boolean, and 0 a cursor for
 * procedures.
 */
package com.obmemex.sql;

import com.obmemex.pub.MsgBean;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Hashtable;

/**
 * <p>Description: execute database statement. can auto_generatore
 *                 the prepare statement by the para            </p>
 */
public class SQLExcute
{
  /**
   * Statement prepared by createPreparedSQL; every _execPreparedSQL form binds its parameters into
   * this statement, so it has to be set first.
   */
  PreparedStatement pstmt = null;
  /**
   * Rows of the latest prepared query; each _execPreparedSQL closes the previous result before
   * replacing it, and close releases it.
   */
  ResultSet         rs    = null;
  ResultSetMetaData rsmeta= null;
  /**
   * Only execProcedure sets this, when it reads an out cursor, so the callable statement stays
   * open while callReturnResultSet is in use; execSQL uses its own local Statement instead.
   */
  Statement         stmt  = null;
  /**
   * False only for the constructor that receives a Connection; close checks it before releasing
   * conn.
   */
  boolean           isOwnConne = true;    //means if need close the conne
  public Connection conn  = null;
  String dbName   = new String("");
  /**
   * Filled only by the Hashtable form of execProcedure: the mismatching return value, a line feed,
   * then each other out value on its own line.
   */
  public String     callReturnMsg = new String("");
  /**
   * Set by the Hashtable form of execProcedure when rtnIndex and rtnValue are given: true if the
   * chosen out parameter matched rtnValue.
   */
  public boolean    callReturn = false;
  /**
   * Set by the list form of execProcedure to the text out values, keyed by parameter name when one
   * is given.
   */
  public SQLProcedureMessageList callReturnMessageList = null;
  /**
   * Set by the list form of execProcedure when it reads an out cursor (type 0); it is an empty
   * SQLRecordSet if reading the cursor failed.
   */
  public SQLRecordSet callReturnResultSet = null;
  /**
   * Kept only when this object made its own connection; it stays null for the Connection
   * constructor.
   */
  SQLConnection sc = null;

  //for execute for conn, not need to new SQLConnection .
  public SQLExcute(Connection _conn) throws Exception
  {
      // The caller keeps ownership of this connection, so close releases the statements but leaves
      // conn open.
      conn = _conn;
      isOwnConne = false;
  }

  //for execute for a special dbname , can auto_generate the connection
  public SQLExcute(String _dbName) throws Exception
  {
    this.dbName = _dbName;
    // The connection comes from SQLConnection, so isOwnConne stays true and close will release it.
    sc = new SQLConnection(dbName);
    this.conn = this.sc.create();
  }

  //for execute for the default dbname , can auto_generate the connection
  public SQLExcute() throws Exception
  {
    // Same as the named constructor, but SQLConnection picks its default database and dbName stays
    // empty.
    sc = new SQLConnection();
    this.conn = this.sc.create();
  }

  /**
   * Releases rs, stmt and pstmt but not the connection, unlike close, and the fields keep their
   * references afterwards. An exception from one close call skips the ones after it and is only
   * printed.
   */
  public void _close()
  {
    try
    {
      if (rs != null) rs.close();
      if (stmt != null) stmt.close();
      if (pstmt != null) pstmt.close();
    }
    catch(Exception e)
    {
      System.out.println("com.obmemex.sql.SQLExcute: _close(): exception: " + e.toString());
      System.out.println(e.fillInStackTrace());
    }
  }

	/**
	 * Commits everything pending on conn since auto-commit was turned off. A null conn or a
	 * failing commit is only printed, never thrown, and it shares this object's lock with
	 * _rollback.
	 */
	public synchronized void _commit() {
		try {
			if (conn == null) {
				System.out.println(
					"com.obmemex.sql.SQLExcute: _commit(): couldn't commit because the conn is null");
				return;
			}
			conn.commit();
		} catch (Exception e) {
			System.out.println(
				"com.obmemex.sql.SQLExcute: _commit(): exception: " + e.toString());
		    System.out.println(e.fillInStackTrace());
		}
	}

	/**
	 * Binds Hashtable values into pstmt and runs it as a query, leaving the rows in rs. For each j
	 * from 0 to iParaNumber-1 it reads para_type_j as a decimal string and para_value_j as a
	 * string, and binds them to position j+1. Example: para_type_0="4" with para_value_0="12"
	 * calls setInt(1, 12).
	 */
	public boolean _execPreparedSQL(Hashtable para, int iParaNumber) throws Exception{
	if (conn == null) {
		System.out.println(
		  "com.obmemex.sql.SQLExcute: _execPreparedSQL(): conn=null");
		return false;
	}
	// The previous result is closed first, so a caller must read any rows it still needs before
	// the next run.
	if (rs != null) {
		rs.close();
		rs = null;
	}
	
	int iParaType= 0;
	try {
	  for (int j = 0; j < iParaNumber; j++) 
	  {
	    // get the parameter type;
	    iParaType =new Integer((String) para.get("para_type_" + j)).intValue();
	    switch (iParaType) 
	    {
	        case 1: // varchar
		  if(para.get("para_value_" + j)!=null)
		  {
		    pstmt.setString(j + 1,(String) para.get("para_value_" + j));
		  }
		  else
		  {
		    // A missing text value binds as an empty string rather than SQL NULL.
		    pstmt.setString(j + 1,"");
		  }
		  break;
		case 4: // integer
		  if(para.get("para_value_" + j)!=null)
		  {
		    // The value must parse as a decimal int; unlike the list forms, an empty string is
		    // parsed here rather than treated as null.
		    pstmt.setInt(j+1,new Integer((String)para.get("para_value_"+j)).intValue());
		  }
		  else
		  {
		    pstmt.setNull(j + 1, Types.INTEGER);
		  }
		  break;
		case 3: // float
		  if(para.get("para_value_" + j)!=null)
		  {
		    pstmt.setFloat(j+1,new Float((String)para.get("para_value_"+j)).floatValue());
		  }
		  else
		  {
		    pstmt.setNull(j + 1, Types.FLOAT);
		  }		 
		  break;
		case 2: // double
		  if(para.get("para_value_" + j)!=null)
		  {
		    pstmt.setDouble(j+1,new Double((String)para.get("para_value_"+j)).doubleValue());
		  }
		  else
		  {
                    pstmt.setNull(j + 1, Types.DOUBLE);
		  }		 
		  break;
	    }
	  }
	  // executeQuery needs the prepared SQL to produce a result set; otherwise the driver throws
	  // SQLException, which reaches the catch below.
	  rs = pstmt.executeQuery();
	} catch (SQLException e) {
	  System.out.println("com.obmemex.sql.SQLExcute: _execPreparedSQL(): SQLException: " + e.toString());
	  // On a database error, pending work is rolled back and statements, plus an owned connection,
	  // are released before the exception is rethrown.
	  this._rollback();
	  this.close();
	  throw e;
	}
	return true;
	}

	/**
	 * Binds like the Hashtable form, but takes each SQLPreparedParameter from the list in order,
	 * so entry j goes to position j+1 and the list size sets the count. For numeric types both
	 * null and empty bind as SQL NULL, while a null text value binds as an empty string. Passing
	 * false for doCloseWhenException leaves the rollback and close on failure to the caller.
	 */
	public boolean _execPreparedSQL(SQLPreparedParameterList parameterList,boolean doCloseWhenException) throws Exception
	{
		if (parameterList == null) 
		{
			System.out.println("com.obmemex.sql.SQLExcute: _execPreparedSQL(): SQLPreparedParameterList=null");
			return false;
		}
		if (conn == null) 
		{
			System.out.println("com.obmemex.sql.SQLExcute: _execPreparedSQL(): conn=null");
			return false;
		}
		if (rs != null) 
		{
			rs.close();
			rs = null;
		}

		
		int iParaType= 0;
		String paraValue="";
		try 
		{
			for (int j = 0; j < parameterList.size(); j++) 
			{
				SQLPreparedParameter parameter=parameterList.getParameter(j);
				// get the parameter type;
				iParaType = parameter.getType();
				paraValue = parameter.getValue();
				// Prints every parameter's index, type code and value to standard output on each
				// run.
				System.out.println(j + "----------" + iParaType + "----------" + paraValue + "----------");
				switch (iParaType) 
				{
					case 1: // varchar
						if(paraValue!= null)
						{
							pstmt.setString(j + 1,paraValue);
						}
						else
						{
							pstmt.setString(j + 1,"");
						}
						break;
					case 4: // integer
						// Example: type 4 with value "" binds setNull(j+1, INTEGER), while value
						// "7" binds setInt(j+1, 7).
						if(paraValue!= null && !(paraValue.equals("")))
						{
							pstmt.setInt(j+1,new Integer(paraValue).intValue());
						}
						else
						{
							pstmt.setNull(j + 1, Types.INTEGER);
						}
						break;
					case 3: // float
						if(paraValue!= null && !(paraValue.equals("")))
						{
							pstmt.setFloat(j+1,new Float(paraValue).floatValue());
						}
						else
						{
							pstmt.setNull(j + 1, Types.FLOAT);
						}		 
						break;
					case 2: // double
						if(paraValue!= null && !(paraValue.equals("")))
						{
							pstmt.setDouble(j+1,new Double(paraValue).doubleValue());
						}
						else
						{
							pstmt.setNull(j + 1, Types.DOUBLE);
						}		 
						break;
				}

			}

			rs = pstmt.executeQuery();
		} catch (SQLException e) {
			System.out.println("com.obmemex.sql.SQLExcute: _execPreparedSQL(): SQLException: " + e.toString());
			// When false, the exception is rethrown with no rollback or close, so pending changes,
			// pstmt and the connection stay as they were.
			if(doCloseWhenException)
			{
				this._rollback();
				this.close();
			}
			throw e;
		}
		return true;
	}

	/**
	 * Behaves as the two-argument form with doCloseWhenException set to true, so a database error
	 * always rolls back and closes before it is rethrown.
	 */
	public boolean _execPreparedSQL(SQLPreparedParameterList parameterList) throws Exception
	{
		if (parameterList == null) 
		{
			System.out.println("com.obmemex.sql.SQLExcute: _execPreparedSQL(): SQLPreparedParameterList=null");
			return false;
		}
		if (conn == null) 
		{
			System.out.println("com.obmemex.sql.SQLExcute: _execPreparedSQL(): conn=null");
			return false;
		}
		if (rs != null) 
		{
			rs.close();
			rs = null;
		}

		
		int iParaType= 0;
		String paraValue="";
		try 
		{
			for (int j = 0; j < parameterList.size(); j++) 
			{
				SQLPreparedParameter parameter=parameterList.getParameter(j);
				// get the parameter type;
				iParaType = parameter.getType();
				paraValue = parameter.getValue();
				System.out.println(j + "----------" + iParaType + "----------" + paraValue + "----------");
				switch (iParaType) 
				{
					case 1: // varchar
						if(paraValue!= null)
						{
							pstmt.setString(j + 1,paraValue);
						}
						else
						{
							pstmt.setString(j + 1,"");
						}
						break;
					case 4: // integer
						if(paraValue!= null && !(paraValue.equals("")))
						{
							pstmt.setInt(j+1,new Integer(paraValue).intValue());
						}
						else
						{
							pstmt.setNull(j + 1, Types.INTEGER);
						}
						break;
					case 3: // float
						if(paraValue!= null && !(paraValue.equals("")))
						{
							pstmt.setFloat(j+1,new Float(paraValue).floatValue());
						}
						else
						{
							pstmt.setNull(j + 1, Types.FLOAT);
						}		 
						break;
					case 2: // double
						if(paraValue!= null && !(paraValue.equals("")))
						{
							pstmt.setDouble(j+1,new Double(paraValue).doubleValue());
						}
						else
						{
							pstmt.setNull(j + 1, Types.DOUBLE);
						}		 
						break;
				}

			}

			rs = pstmt.executeQuery();
		} catch (SQLException e) {
			System.out.println("com.obmemex.sql.SQLExcute: _execPreparedSQL(): SQLException: " + e.toString());
				this._rollback();
				this.close();
			throw e;
		}
		return true;
	}

	/**
	 * Discards all uncommitted work on conn. Like _commit, it only prints a null connection or a
	 * failure, and it locks this object.
	 */
	public synchronized void _rollback()
	{
	  try
	  {
	    if(conn == null)
	    {
	      System.out.println("com.obmemex.sql.SQLExcute: _rollback(): couldn't rollback because the conn is null");
	      return;
	    }
	    conn.rollback();
	  }
	  catch(Exception e)
	  {
	      System.out.println("com.obmemex.sql.SQLExcute: _rollback(): exception: "+ e.toString());
	      System.out.println(e.fillInStackTrace());
	  }
	}

	/**
	 * Releases rs, stmt and pstmt, then releases the connection through SQLConnection.close only
	 * when this object created it. The fields are not reset to null. An error is printed, and one
	 * failure skips the remaining closes, including the connection.
	 */
	public void close()
	{
	    MsgBean.debugPrint("\ncom.pccw.sql.SQLExcute: close()");
	    try 
	    {
		if (rs != null) 
		{
		    rs.close();
		    MsgBean.debugPrint("\nrs.closed");
		}
		if (stmt != null) 
		{
		    stmt.close();
		    MsgBean.debugPrint("\nstmt.closed");
		}
		if (pstmt != null) 
		{
		    pstmt.close();
		    MsgBean.debugPrint("\npstmt.closed");
		}
		MsgBean.debugPrint("\nisOwnConne="+isOwnConne);
		// A connection passed to the constructor is left open for its owner.
		if (isOwnConne) 
		{
		    SQLConnection.close(this.conn);
		    MsgBean.debugPrint("\nSQLConnection.closed");
		}
	    } 
	    catch (Exception e) 
	    {
			System.out.println("com.obmemex.sql.SQLExcute: close(): exception: " + e.toString());
            System.out.println(e.fillInStackTrace());
	    }
	}

	/**
	 * Prepares sql into pstmt, which can then run many times with different bindings. A null conn
	 * returns false without throwing, and a prepare failure rolls back, closes and rethrows.
	 */
	public boolean createPreparedSQL(String sql) throws Exception{
	  if (conn == null) {
	    System.out.println(
	      "com.obmemex.sql.SQLExcute: createPreparedQuery(): conn=null");
	    return false;
	  }
	  System.out.println("we call the sql is>>>>>>>>>>>>>>:"+sql);
	  // Auto-commit is switched off before preparing, so the queries that follow share one
	  // transaction until a commit or rollback.
	  conn.setAutoCommit(false);
	  try {
		// Scroll-insensitive, read-only results let callers move both ways over rs, and fetch size
		// 50 asks the driver to fetch 50 rows at a time.
		pstmt = conn.prepareStatement(sql,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
		pstmt.setFetchSize(50);
	  } catch (SQLException e) {
	    System.out.println("com.obmemex.sql.SQLExcute: createPreparedQuery(): SQLException, sql="+sql+", " + e.toString());
	    this._rollback();
	    this.close();
	    throw e;
	  }
	  return true;
	}

	/**
	 * Runs the prepared query once for each Hashtable with the same iParaNumber and stops at the
	 * first false. Each run closes the previous rs, so only the last run's rows stay readable. An
	 * empty array returns true without running anything.
	 */
	public boolean execPreparedSQL(Hashtable[] para, int iParaNumber) throws Exception
	{
		boolean bExec = true;

		for(int i=0;i<para.length;i++)
		{
		    bExec = this._execPreparedSQL(para[i],iParaNumber);
		    if (!bExec) break;
		}
		return bExec;
	}

		/**
		* execute procedure, get the return message in an array:callReturnMessageList 
		* @param _procedure String: procedure string,like FUNC(0,'a')
		* @param commit boolean,if commit sql
		* @param parameterList SQLProcedureParameterList
		*/
		public boolean execProcedure(String _procedure, boolean commit,SQLProcedureParameterList parameterList) throws Exception
		{
		    // A call text that does not already start with BEGIN, in any case, is wrapped in a
		    // begin/end block: FUNC(0,'a') becomes "begin FUNC(0,'a'); end;". A null text is
		    // passed through unchanged.
		    String sql = "";
		    if(_procedure==null||_procedure.toUpperCase().startsWith("BEGIN"))
		    {
		      sql = _procedure;
		    }
		    else
		    {
		      sql = "begin "+_procedure+"; end;";
		    }
		    System.out.println("we call the sql is>>>>>>>>>>>>>>:" + sql);
		    
		    if(conn == null)
		    {
			System.out.println("com.obmemex.sql.SQLExcute: execProcedure(): conn is null");
			return false;
		    }
		    try 
		    {
		      conn.setAutoCommit(false);
		      // Parameter j binds to placeholder j+1, so the list order must match the
		      // placeholders in the call text.
		      CallableStatement funcin = conn.prepareCall(sql);
		      int iParaType=0;
		      int iParaIO = 0;
		      String paraValue = "";
		      String paraName = "";
		      if(parameterList !=null)
		      {
		      	  for(int j = 0; j < parameterList.size(); j++) 
		      	  {
		      	  	SQLProcedureParameter parameter=parameterList.getParameter(j);
		      	  	iParaType= parameter.getType();
		      	  	paraValue=parameter.getValue();
		      	  	iParaIO = parameter.getIO();
		      	  	System.out.println(j + "....type is:" + iParaType +".....value is:" + paraValue);
		      	  
		      	  	switch(iParaType)
		      	  	{
		      	  		case 1: // varchar
		      	  			// IO code 1 marks an out parameter, which is registered instead of
		      	  			// bound; every other code is treated as in. Unlike the prepared
		      	  			// queries, an empty text value binds as SQL NULL here.
		      	  			if(iParaIO == 1) // out parameter
		      	  			{
		      	  				funcin.registerOutParameter(j+1,java.sql.Types.VARCHAR);
		      	  			}
		      	  			else if(paraValue!=null &&(!paraValue.equals("")))
		      	  			{
		      	  				funcin.setString(j+1, paraValue);
		      	  			}
		      	  			else
		      	  			{
		      	  				funcin.setNull(j+1, java.sql.Types.VARCHAR);
		      	  			}
		      	  			break;
		      	  		case 4: // integer
		      	  			if(iParaIO == 1)
		      	  			{
		      	  				funcin.registerOutParameter(j+1,java.sql.Types.INTEGER);
		      	  			}
		      	  			else if(paraValue!=null &&(!paraValue.equals("")))
		      	  			{
		      	  				funcin.setInt(j+1, new Integer(paraValue).intValue());
		      	  			}
		      	  			else
		      	  			{
		      	  				funcin.setNull(j+1, java.sql.Types.INTEGER);
		      	  			}
		      	  			break;
		      	  		case 3: // float
		      	  			if(iParaIO == 1)
		      	  			{
		      	  				funcin.registerOutParameter(j+1,java.sql.Types.FLOAT);
		      	  			}
		      	  			else if(paraValue!=null &&(!paraValue.equals("")))
		      	  			{
		      	  				funcin.setFloat(j+1,new Float(paraValue).floatValue());
		      	  			}
		      	  			else
		      	  			{
		      	  				funcin.setNull(j+1, java.sql.Types.FLOAT);
		      	  			}
		      	  			break;
		      	  		case 2: // double
		      	  			if(iParaIO == 1)
		      	  			{
		      	  				funcin.registerOutParameter(j + 1, java.sql.Types.DOUBLE);
		      	  			}
		      	  			else if(paraValue!=null &&(!paraValue.equals("")))
		      	  			{
		      	  				funcin.setDouble(j+1,new Double(paraValue).doubleValue());
		      	  			}
		      	  			else
		      	  			{
		      	  				funcin.setNull(j+1, java.sql.Types.DOUBLE);
		      	  			}
		      	  			break;
		      	  		case 7: // boolean
			      	  		if(iParaIO == 1)
			      	  		{
		      	  				funcin.registerOutParameter(j + 1, java.sql.Types.BOOLEAN);
		      	  			}
		      	  			else if(paraValue!=null &&(!paraValue.equals("")))
		      	  			{
		      	  				// Boolean parsing gives true only for "true" in any case; any
		      	  				// other non-empty text binds false.
		      	  				funcin.setBoolean(j+1,new Boolean(paraValue).booleanValue());
		      	  			}
		      	  			else
		      	  			{
		      	  				funcin.setNull(j+1, java.sql.Types.BOOLEAN);
		      	  			}
		      	  			break;
		      	  		case 0: // cursor, -10 is the Oracle cursor type
		      	  			if(iParaIO == 1)
		      	  			{
		      	  				funcin.registerOutParameter(j+1,-10);
		      	  			}
		      	  			else if(paraValue!=null &&(!paraValue.equals("")))
		      	  			{
		      	  				funcin.setObject(j+1, parameter.getValue());
		      	  			}
		      	  			else
		      	  			{
		      	  				funcin.setNull(j+1, -10);
		      	  			}
		      	  			break;
		      	  	
		      	  	}
		      	  }
		      }
		      // execute the sql
		      funcin.execute();
		      // return message		  
		      if(parameterList !=null)
		      {
		      	  // Out values are read only after execute, in a second pass over the same list,
		      	  // and only entries with IO code 1 are read.
		      	  SQLProcedureMessageList messageList = new SQLProcedureMessageList();
		      
		      	  for(int j = 0; j < parameterList.size(); j++) 
		      	  {
		      	  	SQLProcedureParameter parameter=parameterList.getParameter(j);
		      	  	iParaIO = parameter.getIO();
		      	  	if(iParaIO == 1)
		      	  	{
		      	  		iParaType= parameter.getType();
		      	  		paraName = parameter.getName();
		      	  		try
		      	  		{
		      	  			if(iParaType==0)//the return value is a recordset
		      	  			{
		      	  				try
		      	  				{
		      	  					// The cursor comes back as a JDBC ResultSet and is wrapped in
		      	  					// a SQLRecordSet built on this connection. funcin is kept in
		      	  					// stmt so it is not closed below while that result set is in
		      	  					// use; close releases it later.
		      	  					java.sql.ResultSet _rs = (java.sql.ResultSet)funcin.getObject(j+1);
					    			SQLRecordSet src = new SQLRecordSet(this.conn);
		      	  					src.rs=_rs;
		      	  					this.callReturnResultSet = src;
		      	  					this.stmt = funcin;
		      	  				}
		      	  				catch(Exception ex)
		      	  				{
		      	  					System.out.println(ex.fillInStackTrace());
		      	  					// If the cursor cannot be read, the caller still gets an empty
		      	  					// SQLRecordSet rather than null, and the call continues.
		      	  					this.callReturnResultSet = new SQLRecordSet(this.conn);
		      	  				}
		      	  			}
		      	  			else    //not is a recordset
		      	  			{
		      	  				String msg = funcin.getString(j+1);
		      	  				// escape the line breaks in the message
		      	  				if (msg != null) 
		      	  				{
		      	  					// Each line feed becomes the two characters backslash and n,
		      	  					// so "ok", a line feed and "done" become the one line
		      	  					// ok\ndone. The loop ends because the replacement holds no
		      	  					// line feed.
		      	  					while (msg.indexOf("\n") != -1) 
		      	  					{
		      	  						msg =msg.substring(0, msg.indexOf("\n")) +"\\n"+ msg.substring(msg.indexOf("\n") + "\n".length());
									} 
		      	  				}
	
		      	  				// A named out parameter is stored under its name; an unnamed one
		      	  				// goes through the single-argument setMessage.
		      	  				if(paraName!= null &&!paraName.equals(""))
		      	  				{
		      	  					messageList.setMessage(paraName,msg);
		      	  				}
		      	  				else
		      	  				{
		      	  					messageList.setMessage(msg);
		      	  				}
		      	  			}
		      	  		}
		      	  		catch(Exception e0)
		      	  		{
		      	  			System.out.println("com.obmemex.sql.SQLExcute: execProcedure(): get procedure return message exception: " + e0.toString());
		      	  			System.out.println(e0.fillInStackTrace());
		      	  			// A failure reading any out value rolls back, closes everything and
		      	  			// returns false instead of throwing; the messages collected so far are
		      	  			// not published.
		      	  			this._rollback();
		      	  			this.close();
		      	  			return false;
		      	  		}
		      	  	}
		      	  } 
		      	  // This is replaced only when a parameter list was given; with no list, the
		      	  // previous run's messages remain.
		      	  this.callReturnMessageList = messageList;
		      }
		      // The commit comes after the out values are read; when commit is false, the work
		      // stays pending for _commit or a later call.
		      if (commit)
		      {
		      	conn.commit();
		      }
		      // funcin is closed here unless it was kept in stmt to back a returned cursor.
		      if (this.stmt != funcin) funcin.close();
		    } 
		    catch (SQLException e) 
		    {
				System.out.println("com.obmemex.sql.SQLExcute: execProcedure(): sql=\n" + sql  + "\n exception: " + e.toString());
				System.out.println(e.fillInStackTrace());
				this._rollback();
				this.close();
				throw e;  
			}
		    return true;
		}

		/**
		* execute procedure, not has return value, but can check the pass value
		* @param _procedure String: procedure string,like FUNC(0,'a')
		* @param commit boolean,if commit sql
		* @param para String: hashtable parameters of para
		*/
	public boolean execProcedure(String _procedure, boolean commit, Hashtable para,int iParaNumber) throws Exception
	{
	    // Reads parameter j, for j from 0 to iParaNumber-1, from the keys para_type_j,
	    // para_inout_j ("1" marks out) and para_value_j. If rtnIndex and rtnValue are present, the
	    // out parameter at 1-based position rtnIndex is compared as text to rtnValue to set
	    // callReturn, and the commit happens only on a match.
	    boolean bRtn = false;   // return value
	    // Holds the out value that failed to match rtnValue and stays empty on a match.
	    String sRtn = "";       // if error, will be a error message
	    String execRet = "";
	    String sql = "";
	    
	    if(_procedure==null||_procedure.toUpperCase().startsWith("BEGIN"))
	    {
	      sql = _procedure;
	    }
	    else
	    {
	      sql = "begin "+_procedure+"; end;";
	    }

	    if(conn == null)
	    {
	      System.out.println("com.obmemex.sql.SQLExcute: execProcedure(): conn is null");
	      return false;
	    }
	    System.out.println("we call the sql is>>>>>>>>>>>>>>:" + sql);
	    
	    try 
	    {
	      conn.setAutoCommit(false);
	      CallableStatement funcin = conn.prepareCall(sql);

			int iParaType=0;
			int rtnIndex = 0;
			String paraInOut = "";
			String paraValue = "";
			String rtnValue = "";
			for(int j = 0; j < iParaNumber; j++) {

				// set parameter
				// get the parameter type;
				iParaType =new Integer((String) para.get("para_type_" + j)).intValue();
				// get the parameter in_out attribute
				paraInOut = (String)para.get("para_inout_" + j);
				// get the parameter value;
				paraValue = (String)para.get("para_value_" + j);

				// In values are bound directly here, so a null or empty numeric value throws
				// NumberFormatException instead of binding NULL, and a null text value goes to
				// setString as is.
				switch (iParaType) {
					// char or varchar
					case 1:
						// if out parameter
						if (paraInOut != null && paraInOut.equals("1")) {
							// register the parameter
							funcin.registerOutParameter(j + 1, java.sql.Types.VARCHAR);
						} else {
							// if in parameter, set the parameter value
							funcin.setString(j + 1,paraValue);
						}
						break;
					case 4: // integer
						if (paraInOut != null && paraInOut.equals("1")) {
							funcin.registerOutParameter(j + 1, java.sql.Types.INTEGER);
						} else {
							funcin.setInt(j+1, new Integer(paraValue).intValue());
						}
						break;
					case 3: // float
						if (paraInOut != null && paraInOut.equals("1")) {
							funcin.registerOutParameter(j + 1,java.sql.Types.FLOAT);
						} else {
							funcin.setFloat(j+1,new Float(paraValue).floatValue());
						}
						break;
					case 2: // double
						if (paraInOut != null && paraInOut.equals("1")) {
							funcin.registerOutParameter(j + 1, java.sql.Types.DOUBLE);
						} else {
							funcin.setDouble(j+1,new Double(paraValue).doubleValue());
						}
						break;
					case 7: // boolean
						if (paraInOut != null && paraInOut.equals("1")) {
							// A boolean out parameter is registered with the INTEGER type and read
							// back below through getBoolean.
							funcin.registerOutParameter(j + 1, java.sql.Types.INTEGER);
						} else {
							funcin.setBoolean(j+1,new Boolean(paraValue).booleanValue());
						}
				}
			}

			// execute the sql
			funcin.execute();

			// Without both rtnIndex and rtnValue, no out value is read, callReturn and
			// callReturnMsg keep their old values, and bRtn stays false, so no commit happens even
			// when commit is true.
			if(para!= null && para.get("rtnIndex")!= null && para.get("rtnValue")!= null ) {
				rtnIndex = Integer.valueOf((String)para.get("rtnIndex")).intValue();
				rtnValue = (String)para.get("rtnValue");

			// check the out parameters against the expected return value
				for (int j = 0; j < iParaNumber; j++) {
					iParaType =new Integer((String) para.get("para_type_" + j)).intValue();
						// get the parameter in_out attribute
					paraInOut = (String)para.get("para_inout_" + j);
						// get the parameter value;
					paraValue = (String)para.get("para_value_" + j);
					if (paraInOut != null && paraInOut.equals("1")) {
						switch (iParaType) {
							// char or varchar
							case 1:
								// Example: with rtnIndex "2" and rtnValue "0", an out varchar at
								// j=1 that returns "0" sets bRtn true; any other value is stored
								// in sRtn.
								if ( rtnIndex == j+1) {
									if (rtnValue.equals(funcin.getString(j + 1))) {
										bRtn = true;
									}else{
										bRtn = false;
										sRtn = funcin.getString(j + 1);
									}
								} else {
									// Each out parameter other than the checked one is appended to
									// execRet after a line feed.
									execRet = execRet + "\n" + funcin.getString(j + 1);
								}
								break;
							case 4: // integer
								if ( rtnIndex == j+1) {
									// The match goes through Integer.toString, so rtnValue must be
									// plain decimal: "0" matches but "00" does not.
									if (new Integer(funcin.getInt(j + 1)).toString().equals(rtnValue)){
										bRtn = true;
									}else{
										bRtn = false;
										sRtn = funcin.getString(j + 1);
									}
								} else {
									execRet = execRet + "\n" + funcin.getInt(j + 1);
								}
								break;
							case 3: // float
								if ( rtnIndex == j+1) {
									// The float text comes from Float.toString, so an out value of
									// 1 matches "1.0" but not "1".
									if (new Float(funcin.getFloat(j + 1)).toString().equals(rtnValue)){
										bRtn = true;
									}else{
										bRtn = false;
										sRtn = funcin.getString(j + 1);
									}
								} else {
									execRet = execRet + "\n" + funcin.getFloat(j + 1);
								}
								break;
							case 2: // double
								if ( rtnIndex == j+1) {
									if (new Double(funcin.getDouble(j + 1)).toString().equals(rtnValue)){
										bRtn = true;
									}else{
										bRtn = false;
										sRtn = funcin.getString(j + 1);
									}
								} else {
									execRet = execRet + "\n" + funcin.getDouble(j + 1);
								}
								break;
							case 7: // boolean
								if ( rtnIndex == j+1) {
									if (new Boolean(funcin.getBoolean(j + 1)).toString().equals(rtnValue)){
										bRtn = true;
									}else{
										bRtn = false;
										sRtn = funcin.getString(j + 1);
									}
								} else {
									execRet = execRet + "\n" + funcin.getBoolean(j + 1);
								}
						}
					}
				}

				// Example: a failed check that returned "ERR", with one other out value of 5,
				// gives "ERR", two line feeds, then "5".
				this.callReturnMsg = sRtn + "\n" + execRet;
				this.callReturn = bRtn;
			}
	
			if ( commit && bRtn) {
				conn.commit();
			}

		// funcin is closed only on success, because an exception skips this line.
		funcin.close();

	} catch (SQLException e) {
	  System.out.println("com.obmemex.sql.SQLExcute: execProcedure(): sql=\n" + sql  + "\n exception: " + e.toString());
	  this._rollback();
	  this.close();
	  throw e;
	}
	return true;
	}

		/**
		 * execute insert, delete, update sql
		 * @param sql String: ordinary sql string
		 * @param commit boolean,if commit sql
		 *
		 */
		public boolean execSQL(String sql, boolean commit) throws Exception{
			// Runs one statement through a new Statement local to this call, not the stmt field.
			// An execution error rolls back and is rethrown into the outer catch, which rolls back
			// again, closes this object and returns false, so callers see false rather than an
			// exception.
			if ( conn == null ) {
				System.out.println("com.obmemex.sql.SQLExcute: execQuery(): conn=null");
				return false;
			}
			if ( sql == null ) {
				System.out.println("com.obmemex.sql.SQLExcute: execSQL(): sql=null");
				return false;
			}
			System.out.println("we call the sql is>>>>>>>>>>>>>>:"+sql);
			int count=0;

			try {
				Statement stmt= conn.createStatement();
				// Auto-commit is switched off after the statement is created but before it runs,
				// so the change can still be rolled back if the update check fails.
				conn.setAutoCommit(false); 
				try{
					stmt.execute(sql); 

				}catch(java.sql.SQLException ee){
					conn.rollback();
					stmt.close();
					System.out.println("com.obmemex.sql.SQLExcute: execSQL(): Exception:" + ee.toString() + ", sql=" + sql);
					throw ee;
				}
				// Only statements starting with update or UPDATE after trimming are checked. A
				// negative count means no update count was returned, and the change is rolled back
				// and false returned while this object stays open; zero rows still counts as
				// success.
				if (sql.trim().startsWith("update") || sql.trim().startsWith("UPDATE")){
					if ((count=stmt.getUpdateCount())<0){
						conn.rollback();
						stmt.close();
						System.out.println("com.obmemex.sql.SQLExcute: execSQL() updating failed: sql=" + sql);
						return false;
					}
				}
				if ( commit ) {
					conn.commit();
				}
				stmt.close();
			} catch (SQLException e) {
				this._rollback();
				this.close();
				System.out.println("com.obmemex.sql.SQLExcute: execSQL(): exception: " + e.toString());
				e.printStackTrace();
				return false;
			}
			return true;
		}

	/**
	 * Runs each statement through execSQL with commit off, then commits them together when commit
	 * is true. The first false stops the loop and returns false; by then execSQL has rolled back,
	 * which also undoes the earlier statements in the same uncommitted transaction.
	 */
	public boolean execSQLArray(String[] sql, boolean commit) throws Exception
	{
	    if(conn == null)
	    {
	      System.out.println("com.obmemex.sql.SQLExcute: execSQLArray(): conn=null");
	      return false;
	    }
	    if(sql == null)
	    {
	      System.out.println("com.obmemex.sql.SQLExcute: execSQLArray(): sql=null");
	      return false;
	    }

		for(int i=0; i< sql.length; i++)
		{
		    if (!this.execSQL(sql[i], false)) return false;
		}

	    if (commit)
	    {
	      // Even an empty array reaches this commit, which also ends any work left pending by
	      // earlier calls.
	      conn.commit();
	    }
	    return true;
	}
}
