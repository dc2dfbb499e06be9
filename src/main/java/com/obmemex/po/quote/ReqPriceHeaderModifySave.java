/*
 * Saves edits to a quotation header by passing form parameters, plus the session's user and
 * responsibility IDs, to the stored procedure qpo_rfq_web_pkg.Update_Po_Header_row. It then reads
 * back the X_retcode and X_message out-parameters. A return code of "0" redirects to
 * ReqPriceHeaderModify in query mode for the same header. Any other code, or any exception, sets
 * the request attribute err_message and runs a fresh ReqPriceHeaderModify on the same request and
 * response, so the page is redrawn with the error. No Connection is opened here, so PrcRecordSet
 * is built without one and this handler issues no commit or rollback.
 */
package com.obmemex.po.quote;

import com.obmemex.action.Handler;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReqPriceHeaderModifySave extends Handler {
  private Log log = LogFactory.getLog(ReqPriceHeaderModifySave.class);

  public void execute() {
    try {
      // header_id is kept in a local because it is used twice: as X_po_Header_Id and in the
      // redirect URL on success.
      String header_id = getParam("header_id");
      String row_id = getParam("row_id");

      //  call web_pkg
      SQLProcedureParameterList pl = new SQLProcedureParameterList();
      pl.setParameter(SQLProcedureParameter.STRING, "X_row_id",  row_id, SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_po_Header_Id", header_id, SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_segment1", getParam("header_code"), SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Agent_Id", getParam("buyer_id"), SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_type_lookup_code", getParam("type_lookup_code"), SQLProcedureParameter.IN);
      // Vendor, site and contact are passed as null literals, so this save never takes them from
      // the form.
      pl.setParameter(SQLProcedureParameter.STRING, "X_Vendor_Id",  null, SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Vendor_Site_Id", null, SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Vendor_Contact_Id", null, SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Ship_To_Location_Id",  getParam("ship_to_location_id"), SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Bill_To_Location_ID", getParam("bill_to_location_id"), SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Reply_Method_Lookup_Code", null, SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Status_Lookup_Code", getParam("status_lookup_code"), SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Comments",  getParam("comments"), SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_From_Header_Id", getParam("from_header_id"), SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Quote_Vendor_Quote_Number",  null, SQLProcedureParameter.IN);

      // These three IDs come from the session profile rather than from request parameters.
      pl.setParameter(SQLProcedureParameter.STRING, "X_user_id",        profile.getUserID(), SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_resp_id",        profile.getRespID(), SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_resp_appl_id",   profile.getRespApplID(), SQLProcedureParameter.IN);

      pl.setParameter(SQLProcedureParameter.STRING, "X_Start_Date", getParam("start_date"), SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_End_Date", getParam("end_date"), SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Reply_Date", getParam("reply_date"), SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Currency_Code", getParam("currency_code"), SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Quote_Type_Lookup_Code", getParam("quote_type_lookup_code"), SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Quotation_Class_Code", getParam("quotation_class_code"), SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Rfq_Close_Date", getParam("rfq_close_date"), SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Approval_Required_Flag", getParam("approval_required_flag"), SQLProcedureParameter.IN);
      // Rate, terms, shipping and freight values are null literals; in this block only the dates,
      // currency, quote type, class, close date and approval flag come from the form.
      pl.setParameter(SQLProcedureParameter.STRING, "X_Rate_Date", null, SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Rate", null, SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Rate_Type", null, SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_From_Type_Lookup_Code", null, SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Terms_Id", null, SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Ship_Via_Lookup_Code", null, SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Fob_Lookup_Code", null, SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Freight_Terms_Lookup_Code", null, SQLProcedureParameter.IN);

      // Both OUT slots are read back by name through getOutMessage once the PrcRecordSet has been
      // built.
      pl.setParameter(SQLProcedureParameter.STRING, "X_retcode", null, SQLProcedureParameter.OUT);
      pl.setParameter(SQLProcedureParameter.STRING, "X_message", null, SQLProcedureParameter.OUT);

      PrcRecordSet prs = new PrcRecordSet("qpo_rfq_web_pkg.Update_Po_Header_row(" + pl.getQuestionStr() + ")", pl);
      String p_retcode = prs.getOutMessage("X_retcode");
      String p_message = prs.getOutMessage("X_message");

      //  p_retcode==0 reloads the header page, otherwise it is shown again with the error
      if (p_retcode.equals("0")) {
        // Success goes back through the submitServ servlet with action_flag=query, so the header
        // is read again rather than echoed from the form.
        forward.servlet("/submitServ?action_name=com.obmemex.po.quote.ReqPriceHeaderModify&action_flag=query&header_id=" + header_id);
      } else {
        // On failure the current request is reused, so the values the user typed stay available to
        // ReqPriceHeaderModify; initParameters hands it the request and response before execute
        // runs.
        request.setAttribute("err_message", p_message);
        ReqPriceHeaderModify p = new ReqPriceHeaderModify();
        p.initParameters(request, response);
        p.execute();
      }
    } catch (Exception ex) {
      log.error("execute() Exception", ex);
      // getMessage, which may be null, becomes err_message, while the full stack trace goes only
      // to the log.
      request.setAttribute("err_message", ex.getMessage());
      ReqPriceHeaderModify p = new ReqPriceHeaderModify();
      p.initParameters(request, response);
      p.execute();
    }
  }
}
