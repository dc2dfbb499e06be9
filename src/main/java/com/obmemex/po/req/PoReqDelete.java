/*
 * Deletes the requisition headers whose ids are posted as the checkbox parameter cb, calling
 * qpo_web_req_pkg.delete_req_header once per id on one connection. The deletes are committed
 * together or rolled back together. The requisition list is then shown again in-process, with
 * err_message set when a delete failed.
 */
package com.obmemex.po.req;

import com.obmemex.action.Handler;
import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLConnection;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.sql.Connection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PoReqDelete extends Handler {
	
	
	static Class ownClass;
	private Log log = LogFactory.getLog(
	  ownClass == null ? (ownClass = classForName("com.obmemex.po.req.PoReqDelete")) : ownClass);
	static Class classForName(String className) {
	  try {
	    return Class.forName(className);
	  } catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	  }
	}
	public void execute() {
		SQLConnection sqlc = new SQLConnection();
		Connection     conn = null;
		
		try
		{
			conn = sqlc.create();
			
			String    p_retcode = "";
			String    p_message = "";
			
			// Each checked cb box supplies one header id; the array is null when none are checked.
			String[] header_ids         = request.getParameterValues("cb");
		
			OAPubFunc.globalInitialize(conn, profile.getUserID(), profile.getRespID(), profile.getRespApplID());
		   
		    if (header_ids   != null && 
		    	header_ids.length > 0 )
			{
		    	// Stops at the first id whose return code is not "0" and keeps that call's code
		    	// and message. With ids 10, 11 and 12 where 11 fails, 12 is never tried and the
		    	// rollback below also undoes 10.
		    	for (int i=0; i<header_ids.length; i++)
				{
					SQLProcedureParameterList pl       = new SQLProcedureParameterList();
					pl.setParameter(SQLProcedureParameter.STRING, "p_req_header_id",  header_ids[i], SQLProcedureParameter.IN);
					pl.setParameter(SQLProcedureParameter.STRING, "p_retcode",        null,          SQLProcedureParameter.OUT);
					pl.setParameter(SQLProcedureParameter.STRING, "p_message",        null,          SQLProcedureParameter.OUT);
				    PrcRecordSet prs = new PrcRecordSet("qpo_web_req_pkg.delete_req_header("+pl.getQuestionStr()+")",pl,conn);
				    p_retcode     = prs.getOutMessage("p_retcode");
				    p_message     = prs.getOutMessage("p_message");
				    
				    if(!p_retcode.equals("0")) break;
				}
			}
		    
		    // If no ids were posted, p_retcode is still empty, so this takes the rollback branch
		    // with an empty err_message.
		    if (p_retcode.equals("0"))
		    {
				conn.commit();
				
			}
			else
			{			
				SQLConnection.closeRollback(conn);
				request.setAttribute("err_message", p_message);
			} 
			
		    //转到头行查询页面.
		    PoReqList p = new PoReqList();
		    p.initParameters(request,response);
            p.execute();
			
		}
		catch(Exception ex)
		{
			SQLConnection.closeRollback(conn);
			log.error("execute() Exception",ex);
		    // Unlike the procedure failures above, an exception goes to the generic exception
		    // forward and not back to the list.
		    forward.exception(ex);
		
		}
		finally
		{
			SQLConnection.closeConn(conn);
		}
	}
}
