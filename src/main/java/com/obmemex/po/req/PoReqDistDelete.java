/*
 * Deletes distributions of one requisition line by calling qpo_web_req_pkg.delete_req_dist for
 * each posted dist_id, together with the posted header_id and line_id. All deletions share one
 * connection and are committed together or rolled back together. The line modify page is then
 * shown again in-process, carrying err_message when something failed.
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

public class PoReqDistDelete extends Handler {
	
	
	static Class ownClass;
	private Log log = LogFactory.getLog(
	  ownClass == null ? (ownClass = classForName("com.obmemex.po.req.PoReqDistDelete")) : ownClass);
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
			
			String    header_id = getParam("header_id");
			String    line_id   = getParam("line_id"  );
			// Repeated dist_id values, one per selected distribution; the array is null when none
			// are posted.
			String[] dist_ids   = request.getParameterValues("dist_id");
		
			OAPubFunc.globalInitialize(conn, profile.getUserID(), profile.getRespID(), profile.getRespApplID());
		   
		    if (dist_ids != null && 
		    	dist_ids.length > 0 )
			{
		    	for (int i=0; i<dist_ids.length; i++)
				{
		    		
		    		// Blank ids are skipped without a call. If every id is blank, p_retcode stays
		    		// empty and the result below is treated as a failure.
		    		if (!dist_ids[i].equals(""))
		    		{
						SQLProcedureParameterList pl       = new SQLProcedureParameterList();
						pl.setParameter(SQLProcedureParameter.STRING, "p_req_header_id",  header_id,   SQLProcedureParameter.IN);
						pl.setParameter(SQLProcedureParameter.STRING, "p_req_line_id",    line_id,     SQLProcedureParameter.IN);
						pl.setParameter(SQLProcedureParameter.STRING, "p_req_dist_id",    dist_ids[i], SQLProcedureParameter.IN);
						pl.setParameter(SQLProcedureParameter.STRING, "p_retcode",        null,        SQLProcedureParameter.OUT);
						pl.setParameter(SQLProcedureParameter.STRING, "p_message",        null,        SQLProcedureParameter.OUT);
					    PrcRecordSet prs = new PrcRecordSet("qpo_web_req_pkg.delete_req_dist("+pl.getQuestionStr()+")",pl,conn);
					    p_retcode   =  prs.getOutMessage("p_retcode");
					    p_message   =  prs.getOutMessage("p_message");
					    
					    // The first failure ends the loop. With ids 5, 6 and 7 where 6 fails, 7 is
					    // never tried and the rollback below also undoes 5.
					    if(!p_retcode.equals("0")) break;
		    		}
				}
			}
		    
		    if (p_retcode.equals("0"))
		    {
				conn.commit();
				
			}
			else
			{			
				SQLConnection.closeRollback(conn);
				request.setAttribute("err_message", p_message);
			} 
			
		    //转到行修改页面.
		    PoReqLineModify p = new PoReqLineModify();
		    p.initParameters(request,response);
            p.execute();
		    		}
		catch(Exception ex)
		{
			SQLConnection.closeRollback(conn);
			log.error("execute() Exception",ex);
		     // Here an exception is shown on the line page through err_message, where PoReqDelete
		     // uses the exception forward instead.
		     request.setAttribute("err_message", ex.toString());
		     PoReqLineModify p = new PoReqLineModify();
		     p.initParameters(request,response);
		     p.execute();
		}
		finally
		{
			SQLConnection.closeConn(conn);
		}
	}
}
