/*
 * Submits a requisition for workflow approval through qpo_web_approve_pkg.submit_approval, using
 * the user and responsibility from the session profile and forwarding details posted by the page.
 * A return code of "0" commits and redirects to the header modify query for the same header. Any
 * other code, or an exception, rolls back, stores a message in the request attribute err_message
 * and runs PoReqHeaderModify directly, so the header page is shown again with the error.
 */
package com.obmemex.po.req;

import com.obmemex.action.Handler;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLConnection;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.sql.Connection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PoReqApprove extends Handler {
	
	
	static Class ownClass;
	private Log log = LogFactory.getLog(
	  ownClass == null ? (ownClass = classForName("com.obmemex.po.req.PoReqCheck")) : ownClass);
	static Class classForName(String className) {
	  try {
	    return Class.forName(className);
	  } catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	  }
	}
	/**
	 * Opens its own connection, so the commit or rollback here covers only this submission; the
	 * finally block closes it on every path.
	 */
	public void execute() {
		SQLConnection sqlc = new SQLConnection();
		Connection     conn = null;
		
		try
		{
			conn = sqlc.create();
			
			//验证成功，开始工作流审批
			//存过参数：
			//IN:
			//x_user_id                 
			//x_resp_id              
			//x_document_type           
			//x_document_id          
			//x_forward_flag            
			//x_forward_from_id      
			//x_approval_path_id     
			//x_forward_to_id            
			//OUT:
			//p_message                       
			//p_retcode 
			SQLProcedureParameterList pl       = new SQLProcedureParameterList();
			
			// Ten parameters in the procedure's order, eight IN then two OUT. The call text takes
			// its placeholders from this list through getQuestionStr, so adding or moving a
			// parameter must keep the package signature in step.
			pl.setParameter(SQLProcedureParameter.INTEGER, "x_user_id",       profile.getUserID(),      	SQLProcedureParameter.IN);   
			pl.setParameter(SQLProcedureParameter.INTEGER, "x_resp_id",       profile.getRespID(),  		SQLProcedureParameter.IN);
			// The document type is fixed to REQ, and the posted header_id becomes the document id.
			pl.setParameter(SQLProcedureParameter.STRING,  "x_document_type", "REQ",       				SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.INTEGER, "x_document_id",   getParam("header_id"),     	SQLProcedureParameter.IN);  
			pl.setParameter(SQLProcedureParameter.STRING,  "x_forward_flag",  getParam("forwardFlag"),    	SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING,  "x_forward_from_id",  getParam("forwardFromID"),  	SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING,  "x_approval_path_id",  getParam("approvalPathID"), 	SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING,  "x_forward_to_id",  getParam("forwardToID"),   	SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING,  "p_message",       null,                       		SQLProcedureParameter.OUT);
		    pl.setParameter(SQLProcedureParameter.INTEGER, "p_retcode",       null,         					SQLProcedureParameter.OUT);
		    
		    // The OUT values are read by parameter name from this record set right after it is
		    // built.
		    PrcRecordSet prs = new PrcRecordSet("qpo_web_approve_pkg.submit_approval("+pl.getQuestionStr()+")",pl,conn);
		    String       p_message =  prs.getOutMessage("p_message");
		    String       p_retcode =  prs.getOutMessage("p_retcode");
		    
		    
		    // The return code is compared as text, so success needs exactly "0".
		    if (p_retcode.equals("0"))
			{
		    	conn.commit();
				forward.servlet("/submitServ?action_name=com.obmemex.po.req.PoReqHeaderModify&action_flag=query&header_id="+
						getParam("header_id"));
			}
			else
			{			
				SQLConnection.closeRollback(conn);
				
				//验证失败，跳回Header Modify
				request.setAttribute("err_message", p_message);
			    // The header handler runs in-process on the same request and response instead of
			    // through a redirect, so the err_message set above is visible to it.
			    PoReqHeaderModify p = new PoReqHeaderModify();
			    p.initParameters(request,response);
	            p.execute();
			}
			
		}
		catch(Exception ex)
		{
			SQLConnection.closeRollback(conn);
			log.error("execute() Exception",ex);
		     request.setAttribute("err_message", ex.toString());
		     PoReqHeaderModify p = new PoReqHeaderModify();
		     p.initParameters(request,response);
		     p.execute();
		}
		finally
		{
			SQLConnection.closeConn(conn);
		}
	}
}
