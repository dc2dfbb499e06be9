/*
 * Creates a new quotation header from request parameters by calling
 * qpo_rfq_web_pkg.Insert_Po_Header_row on one connection. It then either commits and opens the
 * header frame page, or rolls back and returns to the add form with an error. The procedure
 * returns the new header ID, a return code and a message, and only a return code of "0" counts as
 * success. The connection is opened at the start and closed in the finally block on every path.
 */
package com.obmemex.po.quote;

import com.obmemex.action.Handler;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLConnection;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.sql.Connection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReqPriceHeaderAddSave extends Handler {
    private Log log = LogFactory.getLog(ReqPriceHeaderAddSave.class);
    
	public void execute(){
		SQLConnection sqlc = new SQLConnection();
		Connection conn = null;
		this.getParam("type_lookup_code");
		
		try{
			// The same connection is passed to PrcRecordSet below, so the insert runs in this
			// transaction and the commit or rollback in this method decides whether it persists.
			conn = sqlc.create();
			
			SQLProcedureParameterList pl = new SQLProcedureParameterList();
			
			// The first three parameters are outputs filled by the procedure: a row ID, the new
			// header ID read back after the call, and the document number.
			pl.setParameter(SQLProcedureParameter.STRING, "X_row_id", null, SQLProcedureParameter.OUT);//ID
			pl.setParameter(SQLProcedureParameter.STRING, "X_po_Header_Id", null, SQLProcedureParameter.OUT);//ID
			pl.setParameter(SQLProcedureParameter.STRING, "X_segment1", null, SQLProcedureParameter.OUT);//Document Number
			pl.setParameter(SQLProcedureParameter.STRING, "X_Agent_Id", this.getParam("buyer_id"), SQLProcedureParameter.IN);//Agent ID
	        pl.setParameter(SQLProcedureParameter.STRING, "X_type_lookup_code",  this.getParam("type_lookup_code"), SQLProcedureParameter.IN);//Document Type
	        // The vendor, vendor site and vendor contact are sent as literal nulls, as are reply
	        // method, vendor quote number, rate fields and source document type further down.
	        pl.setParameter(SQLProcedureParameter.STRING, "X_Vendor_Id", null, SQLProcedureParameter.IN);//Vendor ID
	        pl.setParameter(SQLProcedureParameter.STRING, "X_Vendor_Site_Id", null, SQLProcedureParameter.IN);//Vendor Site ID
	        pl.setParameter(SQLProcedureParameter.STRING, "X_Vendor_Contact_Id", null, SQLProcedureParameter.IN);//Vendor Contact ID
	        pl.setParameter(SQLProcedureParameter.STRING, "X_Ship_To_Location_Id",  this.getParam("ship_to_location_id"), SQLProcedureParameter.IN);//Ship To Location
	        pl.setParameter(SQLProcedureParameter.STRING, "X_Bill_To_Location_ID",  this.getParam("bill_to_location_id"), SQLProcedureParameter.IN);//Bill To Location
	        pl.setParameter(SQLProcedureParameter.STRING, "X_Reply_Method_Lookup_Code", null, SQLProcedureParameter.IN);//Reply Method
	        pl.setParameter(SQLProcedureParameter.STRING, "X_Status_Lookup_Code",  this.getParam("status_lookup_code"), SQLProcedureParameter.IN);//Document Status
	        pl.setParameter(SQLProcedureParameter.STRING, "X_Comments",  this.getParam("comments"), SQLProcedureParameter.IN);//Comments
	        pl.setParameter(SQLProcedureParameter.STRING, "X_From_Header_Id",  this.getParam("from_header_id"), SQLProcedureParameter.IN);//Copy From Document ID
	        pl.setParameter(SQLProcedureParameter.STRING, "X_Quote_Vendor_Quote_Number", null, SQLProcedureParameter.IN);//Vendor Quote Number
	        // User, responsibility and application IDs come from the session profile, not from the
	        // request.
	        pl.setParameter(SQLProcedureParameter.STRING, "X_user_id", this.profile.getUserID(), SQLProcedureParameter.IN);//User ID
	        pl.setParameter(SQLProcedureParameter.STRING, "X_resp_id", this.profile.getRespID(), SQLProcedureParameter.IN);//Resp ID
	        pl.setParameter(SQLProcedureParameter.STRING, "X_resp_appl_id", this.profile.getRespApplID(), SQLProcedureParameter.IN);//Resp Appl ID
	        // Dates and flags are passed on as the raw request strings; no parsing or format check
	        // is done here.
	        pl.setParameter(SQLProcedureParameter.STRING, "X_Start_Date", this.getParam("start_date"), SQLProcedureParameter.IN);//Effective Start Date
	        pl.setParameter(SQLProcedureParameter.STRING, "X_End_Date", this.getParam("end_date"), SQLProcedureParameter.IN);//Effective End Date
	        pl.setParameter(SQLProcedureParameter.STRING, "X_Reply_Date", this.getParam("reply_date"), SQLProcedureParameter.IN);//Reply By Date
	        pl.setParameter(SQLProcedureParameter.STRING, "X_Currency_Code", this.getParam("currency_code"), SQLProcedureParameter.IN);//Currency
	        pl.setParameter(SQLProcedureParameter.STRING, "X_Quote_Type_Lookup_Code", this.getParam("quote_type_lookup_code"), SQLProcedureParameter.IN);//Quote Type
	        pl.setParameter(SQLProcedureParameter.STRING, "X_Quotation_Class_Code", this.getParam("quotation_class_code"), SQLProcedureParameter.IN);//Quotation Class
	        pl.setParameter(SQLProcedureParameter.STRING, "X_Rfq_Close_Date", this.getParam("rfq_close_date"), SQLProcedureParameter.IN);//Document Close By Date
	        pl.setParameter(SQLProcedureParameter.STRING, "X_Approval_Required_Flag", this.getParam("approval_required_flag"), SQLProcedureParameter.IN);//Approval Required Flag
	        pl.setParameter(SQLProcedureParameter.STRING, "X_Rate_Date", null, SQLProcedureParameter.IN);//Rate Date
	        pl.setParameter(SQLProcedureParameter.STRING, "X_Rate", null, SQLProcedureParameter.IN);//Rate
	        pl.setParameter(SQLProcedureParameter.STRING, "X_Rate_Type", null, SQLProcedureParameter.IN);//Rate Type
	        pl.setParameter(SQLProcedureParameter.STRING, "X_From_Type_Lookup_Code", null, SQLProcedureParameter.IN);//From Document Type
	        pl.setParameter(SQLProcedureParameter.STRING, "X_retcode", null, SQLProcedureParameter.OUT);//retcode
	        pl.setParameter(SQLProcedureParameter.STRING, "X_message", null, SQLProcedureParameter.OUT);//message
	      
	        PrcRecordSet prs = new PrcRecordSet("qpo_rfq_web_pkg.Insert_Po_Header_row("+pl.getQuestionStr()+")",pl,conn);
	        // The new header ID is read before the return code is checked, but it is used only on
	        // the success path.
	        String p_req_header_id = prs.getOutMessage("X_po_Header_Id");
	        String p_retcode = prs.getOutMessage("X_retcode");
            String p_message = prs.getOutMessage("X_message");
			
            // Only the exact string "0" counts as success. For example, a return code of "1" with
            // the message "x" gives an err_message of "[1]" followed by a full-width colon and
            // "x", and the add form is shown again.
            if(p_retcode.equals("0")){
            	// The commit happens before the forward, so the frame page reads a header that is
            	// already saved.
            	conn.commit();
                forward.forward("/po/quote/req_price_frame.jsp?&header_id="+p_req_header_id);
            }else{
                SQLConnection.closeRollback(conn);
                request.setAttribute("err_message","["+p_retcode+"]\uff1a"+p_message);
                forward.forward("/po/quote/req_price_header_add.jsp");
            }
		}catch (Exception ex){
			// Any exception, including one thrown by the procedure call, rolls back and sends the
			// exception text to the add form. The finally block still closes the connection after
			// the return.
			SQLConnection.closeRollback(conn);
            log.error("execute() Exception", ex);
            request.setAttribute("err_message",ex.toString());
            forward.forward("/po/quote/req_price_header_add.jsp");
            return;
		}finally {
	        // This runs after the commit, after both rollback paths and after the early return, so
	        // the connection is released on every exit.
	        SQLConnection.closeConn(conn);
	    }
	}
}
