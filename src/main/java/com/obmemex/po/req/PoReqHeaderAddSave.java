/*
 * Creates a requisition header from the add form by passing the user's profile ids and the posted
 * header fields to the database procedure qpo_web_req_pkg.create_req_header over one connection.
 * The procedure reports its result through an out return code. On "0" the transaction is committed
 * and the browser goes to the requisition frame for the new header. Otherwise the work is rolled
 * back and the add page is shown again with err_message set. Exceptions take the same
 * rollback-and-redisplay path, and the connection is closed in every case.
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
 * 增加需求单头信息
 */
public class PoReqHeaderAddSave extends Handler {
	private Log log = LogFactory.getLog(PoReqHeaderAddSave.class);

	public void execute() {
		SQLConnection sqlc = new SQLConnection();
		Connection conn = null;
		
		try {
			// The connection is created here and handed to PrcRecordSet, so the commit or rollback
			// below decides whether the insert is kept.
			conn = sqlc.create();
			
			// Entries are added in the procedure's parameter order; getQuestionStr supplies the
			// placeholders for the call text.
			SQLProcedureParameterList pl=new SQLProcedureParameterList();
			pl.setParameter(SQLProcedureParameter.STRING, "p_org_id", profile.getOpOrgID(),SQLProcedureParameter.IN);  
			pl.setParameter(SQLProcedureParameter.STRING, "p_user_id", profile.getUserID(),SQLProcedureParameter.IN);  
			pl.setParameter(SQLProcedureParameter.STRING, "p_resp_id", profile.getRespID(),SQLProcedureParameter.IN);  
			// Form fields map to procedure names that differ from them, e.g. req_desc goes to
			// p_req_comment and budget_kind to p_req_budget_property; every value, amounts
			// included, is sent as a string.
			pl.setParameter(SQLProcedureParameter.STRING, "p_req_comment", getParam("req_desc"),SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_req_department", getParam("req_dept_name"),SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_req_budget_type", getParam("budget_type"),SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_req_budget_property", getParam("budget_kind"),SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_req_urgency", getParam("urgent_class"),SQLProcedureParameter.IN);			
			pl.setParameter(SQLProcedureParameter.STRING, "p_gross_value", getParam("req_total_dsp"),SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_req_buy_reason", getParam("buy_reason"),SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_pa_project_flag", getParam("pa_project_flag"),SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_project_id", getParam("project_id"),SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_project_name", getParam("project_name"),SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_budget_account", getParam("budget_account"),SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_budget_context", getParam("budget_context"),SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_budget_amount", getParam("budget_amount"),SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_budget_available", getParam("budget_available"),SQLProcedureParameter.IN);				
			// The four OUT slots receive the new requisition number, the new header id, the return
			// code and the message; only the header id, code and message are read afterwards.
			pl.setParameter(SQLProcedureParameter.STRING, "p_req_segment1", null,SQLProcedureParameter.OUT);  
			pl.setParameter(SQLProcedureParameter.STRING, "p_req_header_id", null,SQLProcedureParameter.OUT);  			
			pl.setParameter(SQLProcedureParameter.STRING, "p_retcode", null,SQLProcedureParameter.OUT);  
			pl.setParameter(SQLProcedureParameter.STRING, "p_message", null,SQLProcedureParameter.OUT);  
			
			PrcRecordSet prs=new PrcRecordSet("qpo_web_req_pkg.create_req_header("+pl.getQuestionStr()+")",pl,conn);
			
			String p_req_header_id = prs.getOutMessage("p_req_header_id");
			String p_retcode = prs.getOutMessage("p_retcode");
			String p_message = prs.getOutMessage("p_message");			
			// Any code other than "0" means the procedure refused the insert; a null code throws
			// here and is handled by the catch block.
			if (p_retcode.equals("0")) {
				// Commit happens only on success, so a failed call leaves nothing behind once
				// rolled back.
				conn.commit();
				// The frame page is opened with the id generated by the procedure, for example
				// header_id=1024, so it can load the header just created.
				forward.forward("/po/req/po_req_frame.jsp?"
						+ "&header_id=" + p_req_header_id);
			} else {
				// Roll back before redisplaying the form, which receives the procedure's message
				// through err_message.
				SQLConnection.closeRollback(conn);
				request.setAttribute("err_message", p_message);
				forward.forward("/po/req/po_req_header_add.jsp");
			}
		} catch (Exception ex) {
			log.error("execute() Exception", ex);
			SQLConnection.closeRollback(conn);
			// Here the exception text, not a procedure message, is what the user sees.
			request.setAttribute("err_message", ex.toString());
			forward.forward("/po/req/po_req_header_add.jsp");
		} finally {
			// Runs after either forward, so the connection is released even after a rollback.
			SQLConnection.closeConn(conn);
		}
	}
}
