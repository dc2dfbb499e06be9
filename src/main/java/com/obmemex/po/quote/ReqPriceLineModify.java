/*
 * Prepares the page for editing one price line of a quotation by calling up to three stored
 * procedures in turn: header information, line information and, only when action_flag is "query",
 * shipment information. Each call gets a fresh parameter list whose OUT X_retcode must equal "0"
 * before the next step runs. Results go on the request as "line" and "RS", and the header's
 * quotation_class_code is passed in the forward URL. A nonzero retcode or any exception shows the
 * message through alertErrOnClose and ends without forwarding.
 */
package com.obmemex.po.quote;

import com.obmemex.action.Handler;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReqPriceLineModify extends Handler {

	/**
	 * Written to only in the catch block, which logs the full stack trace before alerting.
	 */
	private Log log = LogFactory.getLog(ReqPriceLineModify.class);

	public void execute() {
		try {
			/*** For store header information ***/
			String header_id = getParam("header_id");
			String line_id = getParam("line_id");
			
			SQLProcedureParameterList pl = null;
			PrcRecordSet prs = null;
			// Both are overwritten after every procedure call, so each check reads only the latest
			// call's OUT values.
			String p_retcode = "";
			String p_message = "";
			
			
			
			// Get header information
			pl = new SQLProcedureParameterList();
			pl.setParameter(SQLProcedureParameter.STRING, "x_doc_type", getParam("type_lookup_code"), SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_po_header_id", header_id, SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_segment1", null, SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_user_id", profile.getUserID(), SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_resp_id", profile.getRespID(), SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_resp_appl_id", profile.getRespApplID(), SQLProcedureParameter.IN);
			// The OUT names set here must match the names later read through getOutMessage.
			pl.setParameter(SQLProcedureParameter.STRING, "X_count", null, SQLProcedureParameter.OUT);
			pl.setParameter(SQLProcedureParameter.OBJECT, "X_recordset", null, SQLProcedureParameter.OUT);
			pl.setParameter(SQLProcedureParameter.STRING, "X_retcode", null, SQLProcedureParameter.OUT);
			pl.setParameter(SQLProcedureParameter.STRING, "X_message", null, SQLProcedureParameter.OUT);

			// The call text is built from the procedure name plus pl's placeholder string, so it
			// tracks the parameters set above.
			prs = new PrcRecordSet("qpo_rfq_web_pkg.Get_Po_Headers_Information(" + pl.getQuestionStr() + ")", pl);
			p_retcode = prs.getOutMessage("X_retcode");
			p_message = prs.getOutMessage("X_message");
			// A retcode other than "0" stops the flow with the procedure's own message, so no
			// forward happens.
			if (! p_retcode.equals("0")) {
				forward.alertErrOnClose(p_message);
				return;
			}
			
			// Only the first header record is read, and only for quotation_class_code.
			PrcRecord prc_header = prs.getRecord(0);
			String quotation_class_code = prc_header.getValue("quotation_class_code");			
			
			// Get line record
			pl = new SQLProcedureParameterList();
			pl.setParameter(SQLProcedureParameter.STRING, "X_po_header_id", header_id, SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_Po_Line_Id", line_id, SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_user_id", profile.getUserID(), SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_resp_id", profile.getRespID(), SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_resp_appl_id", profile.getRespApplID(), SQLProcedureParameter.IN);
			
			pl.setParameter(SQLProcedureParameter.STRING, "X_count", null, SQLProcedureParameter.OUT);
			pl.setParameter(SQLProcedureParameter.OBJECT, "X_recordset", null, SQLProcedureParameter.OUT);
			pl.setParameter(SQLProcedureParameter.STRING, "X_retcode", null, SQLProcedureParameter.OUT);
			pl.setParameter(SQLProcedureParameter.STRING, "X_message", null, SQLProcedureParameter.OUT);

			prs = new PrcRecordSet("qpo_rfq_web_pkg.Get_Po_Lines_Information(" + pl.getQuestionStr() + ")", pl);
			p_retcode = prs.getOutMessage("X_retcode");
			p_message = prs.getOutMessage("X_message");
			if (! p_retcode.equals("0")) {
				forward.alertErrOnClose(p_message);
				return;
			}
			// When no line rows come back, an empty record is stored instead, so "line" is set on
			// every path that reaches the forward.
			if (prs == null || prs.size() == 0)
				request.setAttribute("line", new PrcRecord());
			else
				request.setAttribute("line", prs.getRecord(0));			
			
			// Shipment rows are fetched only for the "query" action; for any other value "RS" is
			// left unset on the request.
			if (getParam("action_flag").equals("query")) {									// Query
				
				pl = new SQLProcedureParameterList();
				pl.setParameter(SQLProcedureParameter.STRING, "X_po_header_id", header_id, SQLProcedureParameter.IN);
				pl.setParameter(SQLProcedureParameter.STRING, "X_Po_Line_Id", line_id, SQLProcedureParameter.IN);
				pl.setParameter(SQLProcedureParameter.STRING, "X_Line_Location_Id", null, SQLProcedureParameter.IN);	
				pl.setParameter(SQLProcedureParameter.STRING, "X_user_id", profile.getUserID(), SQLProcedureParameter.IN);
				pl.setParameter(SQLProcedureParameter.STRING, "X_resp_id", profile.getRespID(), SQLProcedureParameter.IN);
				pl.setParameter(SQLProcedureParameter.STRING, "X_resp_appl_id", profile.getRespApplID(), SQLProcedureParameter.IN);
				
				pl.setParameter(SQLProcedureParameter.STRING, "X_count", null, SQLProcedureParameter.OUT);
				pl.setParameter(SQLProcedureParameter.OBJECT, "X_recordset", null, SQLProcedureParameter.OUT);
				pl.setParameter(SQLProcedureParameter.STRING, "X_retcode", null, SQLProcedureParameter.OUT);
				pl.setParameter(SQLProcedureParameter.STRING, "X_message", null, SQLProcedureParameter.OUT);
	
				prs = new PrcRecordSet("qpo_rfq_web_pkg.Get_Shipment_Information(" + pl.getQuestionStr() + ")", pl);
				p_retcode = prs.getOutMessage("X_retcode");
				p_message = prs.getOutMessage("X_message");
				if (! p_retcode.equals("0")) {
					forward.alertErrOnClose(p_message);
					return;
				}
				// The whole record set is stored, not one record, unlike "line" above.
				request.setAttribute("RS", prs);
			}
			
			
			
			// Forward
			forward.forward("/po/quote/req_price_line_modify.jsp?quotation_class_code=" + quotation_class_code);
		
		} catch (Exception ex) {
			// Any exception in the three calls or the forward lands here and is shown to the user
			// as its toString text.
			log.error("execute() Exception", ex);
			forward.alertErrOnClose(ex.toString());
		}
	}
}
