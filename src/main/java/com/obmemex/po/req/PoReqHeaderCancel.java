/*
 * Cancels a requisition through qpo_web_cancel_pkg.cancel_req_document, using the header_id
 * request parameter and the user's profile ids. On a "0" return code the change is committed and a
 * script closing the parent window is sent back. On any other code or an exception it rolls back,
 * sets err_message and reruns PoReqHeaderModify on the same request so the header view is redrawn
 * with the error.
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

/**
 * 取消需求单
 */
public class PoReqHeaderCancel extends Handler {
	private Log log = LogFactory.getLog(PoReqHeaderCancel.class);

	public void execute() {
		String header_id = getParam("header_id");		
		// Left null, so the procedure receives no line id, only the header.
		String line_id = null;		

		SQLConnection sqlc = new SQLConnection();
		Connection conn = null;
		
		try {
			conn = sqlc.create();
			
			SQLProcedureParameterList pl=new SQLProcedureParameterList();
			
			pl.setParameter(SQLProcedureParameter.STRING, "p_user_id", profile.getUserID(),SQLProcedureParameter.IN);  
			pl.setParameter(SQLProcedureParameter.STRING, "p_resp_id", profile.getRespID(),SQLProcedureParameter.IN);  
			pl.setParameter(SQLProcedureParameter.STRING, "p_req_header_id", header_id,SQLProcedureParameter.IN);  
			pl.setParameter(SQLProcedureParameter.STRING, "p_req_line_id", line_id,SQLProcedureParameter.IN);
			// No reason or date is collected from the form; both go to the procedure as null.
			pl.setParameter(SQLProcedureParameter.STRING, "p_cancel_reason", null,SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_cancel_date", null,SQLProcedureParameter.IN);			
			pl.setParameter(SQLProcedureParameter.STRING, "p_retcode", null,SQLProcedureParameter.OUT);  
			pl.setParameter(SQLProcedureParameter.STRING, "p_message", null,SQLProcedureParameter.OUT);
			
			PrcRecordSet prs=new PrcRecordSet("qpo_web_cancel_pkg.cancel_req_document("+pl.getQuestionStr()+")",pl,conn);
			
			String p_retcode = prs.getOutMessage("p_retcode");
			String p_message = prs.getOutMessage("p_message");			
			if (p_retcode.equals("0")) {
				conn.commit();
				forward.success(null, "window.parent.close();");
			} else {
				SQLConnection.closeRollback(conn);
				request.setAttribute("err_message", p_message);
				// A fresh handler is bound to this request and response, so its execute reads
				// header_id from the same parameters and renders the modify page with err_message.
				PoReqHeaderModify p = new PoReqHeaderModify();
				p.initParameters(request, response);
				p.execute();
			}
		} catch (Exception ex) {
			log.error("execute() Exception", ex);
			SQLConnection.closeRollback(conn);
			request.setAttribute("err_message", ex.toString());
			PoReqHeaderModify p = new PoReqHeaderModify();
			p.initParameters(request, response);
			p.execute();
		} finally {
			// Closes the connection whether it was committed or rolled back.
			SQLConnection.closeConn(conn);
		}
	}
}
