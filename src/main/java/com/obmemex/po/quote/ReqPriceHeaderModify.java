/*
 * Loads one quotation header and its lines for the edit page, using two calls to qpo_rfq_web_pkg
 * keyed by the header_id request parameter: Get_Po_Headers_Information, then
 * Get_Po_Lines_Information. The header record goes into the "header" request attribute and the
 * line record set into "RS", and then the request is forwarded to req_price_header_modify.jsp. A
 * return code other than "0", or an exception, shows the procedure message or the exception text
 * through alertErrOnClose instead.
 */
package com.obmemex.po.quote;

import com.obmemex.action.Handler;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReqPriceHeaderModify extends Handler {
    private Log log = LogFactory.getLog(ReqPriceHeaderModify.class);
	
	public void execute(){
		try {
			String header_id = this.getParam("header_id");
			this.getParam("type_lookup_code");
			// pl, prs, p_retcode and p_message are reused for both calls, so each value read after
			// the second call belongs to the lines query.
			SQLProcedureParameterList pl = null;
			PrcRecordSet prs = null;
			String p_retcode = "";
	        String p_message = "";
	        
	        /** 获取票据头信息 */
	        pl = new SQLProcedureParameterList();
			pl.setParameter(SQLProcedureParameter.STRING, "x_doc_type", this.getParam("type_lookup_code"), SQLProcedureParameter.IN);//Doc Type
			pl.setParameter(SQLProcedureParameter.STRING, "X_po_header_id",  header_id, SQLProcedureParameter.IN);//Po Header ID
			// The document number is sent as null; only the document type and header ID are passed
			// to pick out the header.
			pl.setParameter(SQLProcedureParameter.STRING, "X_segment1", null, SQLProcedureParameter.IN);//Po Number
			pl.setParameter(SQLProcedureParameter.STRING, "X_user_id",  this.profile.getUserID(), SQLProcedureParameter.IN);//User ID
			pl.setParameter(SQLProcedureParameter.STRING, "X_resp_id", this.profile.getRespID(), SQLProcedureParameter.IN);//Resp ID
			pl.setParameter(SQLProcedureParameter.STRING, "X_resp_appl_id",  this.profile.getRespApplID(), SQLProcedureParameter.IN);//Resp Appl ID
			pl.setParameter(SQLProcedureParameter.STRING, "X_count", null, SQLProcedureParameter.OUT);//Object List记录数
			pl.setParameter(SQLProcedureParameter.OBJECT, "X_recordset",  null, SQLProcedureParameter.OUT);//Object List记录集
			pl.setParameter(SQLProcedureParameter.STRING, "X_retcode", null, SQLProcedureParameter.OUT);//retcode
	        pl.setParameter(SQLProcedureParameter.STRING, "X_message", null, SQLProcedureParameter.OUT);//message
			
			// Unlike the save and delete handlers, this method passes no connection and commits
			// nothing.
			prs = new PrcRecordSet("qpo_rfq_web_pkg.Get_Po_Headers_Information("+pl.getQuestionStr()+")", pl);
			p_retcode = prs.getOutMessage("X_retcode");
	        p_message = prs.getOutMessage("X_message");
	        // A failed header lookup ends the request here, before the lines are fetched.
	        if(!p_retcode.equals("0")){
	        	forward.alertErrOnClose(p_message);
	            return;
	        }
	        // An empty result still sets "header", as an empty PrcRecord, so the page always finds
	        // the attribute. Otherwise only the first record is used.
	        if ((prs == null) || (prs.size()==0))
            {
                this.request.setAttribute("header", new PrcRecord());
            }
            else
            {
                this.request.setAttribute("header", prs.getRecord(0));
            }
	        
	        /** 获取行信息 */
	        pl = new SQLProcedureParameterList();
			pl.setParameter(SQLProcedureParameter.STRING, "X_po_header_id",  header_id, SQLProcedureParameter.IN);//Po header ID
			pl.setParameter(SQLProcedureParameter.STRING, "X_Po_Line_Id", null, SQLProcedureParameter.IN);//Po Line ID
			pl.setParameter(SQLProcedureParameter.STRING, "X_user_id",  this.profile.getUserID(), SQLProcedureParameter.IN);//User ID
			pl.setParameter(SQLProcedureParameter.STRING, "X_resp_id", this.profile.getRespID(), SQLProcedureParameter.IN);//Resp ID
			pl.setParameter(SQLProcedureParameter.STRING, "X_resp_appl_id",  this.profile.getRespApplID(), SQLProcedureParameter.IN);//Resp Appl ID
			pl.setParameter(SQLProcedureParameter.STRING, "X_count", null, SQLProcedureParameter.OUT);//Object List记录数
			pl.setParameter(SQLProcedureParameter.OBJECT, "X_recordset",  null, SQLProcedureParameter.OUT);//Object List记录集
			pl.setParameter(SQLProcedureParameter.STRING, "X_retcode", null, SQLProcedureParameter.OUT);//retcode
	        pl.setParameter(SQLProcedureParameter.STRING, "X_message", null, SQLProcedureParameter.OUT);//message
			
			// The extra "X_count" argument names the output that holds the line count, just as the
			// blanket PO list query does with p_count.
			prs = new PrcRecordSet("qpo_rfq_web_pkg.Get_Po_Lines_Information("+pl.getQuestionStr()+")", pl, "X_count");
			p_retcode = prs.getOutMessage("X_retcode");
	        p_message = prs.getOutMessage("X_message");
	        if(p_retcode.equals("0")){
	        	request.setAttribute("RS",prs);
				forward.forward("/po/quote/req_price_header_modify.jsp");
	        }else{
	        	forward.alertErrOnClose(p_message);
	        }
		}  catch (Exception ex) {
            // Exceptions from either call end in the same close-with-alert as a failed return
            // code, showing the exception text instead of a procedure message.
            log.error("execute() Exception", ex);
            forward.alertErrOnClose(ex.toString());
            return;
        }
	}
}
