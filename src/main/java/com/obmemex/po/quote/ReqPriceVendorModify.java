/*
 * Reads the vendor list of the document given by header_id through one stored procedure and shows
 * it. On return code "0" the record set is stored as RS and the request is forwarded to
 * req_price_vendor.jsp. Otherwise the procedure message, or an exception's text, goes to
 * forward.alertErrOnClose. The delete and save handlers here run it on their own request to
 * redisplay the list, so any err_message they set is still on the request when this handler
 * forwards.
 */
package com.obmemex.po.quote;

import com.obmemex.action.Handler;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReqPriceVendorModify extends Handler {
     
   
     /**
      * The logger's class is resolved through loadClass only while ownClass is null, and is then
      * kept in that static field.
      */
     private Log log = LogFactory.getLog( ownClass == null  ?
             ownClass = loadClass("com.obmemex.po.quote.ReqPriceVendorModify") : ownClass);
  
     public void execute() {    
         try  {
           
             String header_id = getParam("header_id");
               
             SQLProcedureParameterList pl = null;
             PrcRecordSet prs = null;
             String p_retcode = "";
             String p_message = "";
                   
             pl = new SQLProcedureParameterList();
             pl.setParameter(SQLProcedureParameter.STRING, "x_po_header_id",      header_id, SQLProcedureParameter.IN);
             // x_vendor_id and x_sequence_num are always null here, so header_id and the profile
             // ids are the only inputs that carry values.
             pl.setParameter(SQLProcedureParameter.STRING, "x_vendor_id",         null,     SQLProcedureParameter.IN);
             pl.setParameter(SQLProcedureParameter.STRING, "x_sequence_num",      null,     SQLProcedureParameter.IN);
             pl.setParameter(SQLProcedureParameter.STRING, "X_user_id",       profile.getUserID(),      SQLProcedureParameter.IN);
             pl.setParameter(SQLProcedureParameter.STRING, "X_resp_id",       profile.getRespID(),      SQLProcedureParameter.IN);
             pl.setParameter(SQLProcedureParameter.STRING, "X_resp_appl_id",  profile.getRespApplID(),      SQLProcedureParameter.IN);
             pl.setParameter(SQLProcedureParameter.STRING, "X_count",         null,               SQLProcedureParameter.OUT);
             pl.setParameter(SQLProcedureParameter.OBJECT, "X_recordset",     null,               SQLProcedureParameter.OUT);
             pl.setParameter(SQLProcedureParameter.STRING, "X_retcode",       null,               SQLProcedureParameter.OUT);
             pl.setParameter(SQLProcedureParameter.STRING, "X_message",       null,               SQLProcedureParameter.OUT);
             // No Connection is passed, and this handler neither commits nor rolls back.
             prs = new PrcRecordSet(new StringBuffer("qpo_rfq_web_pkg.get_po_vendors_information(").append(pl.getQuestionStr()).append(")").toString(), pl);
             p_retcode = prs.getOutMessage("X_retcode");
             p_message = prs.getOutMessage("X_message");
             // X_count and X_recordset are not read by name; the page gets the whole record set
             // through the RS attribute.
             if( p_retcode.equals( "0" ) ){
                 request.setAttribute("RS",prs);
                 forward.forward("/po/quote/req_price_vendor.jsp");
             }else{
                 forward.alertErrOnClose(p_message);
             } 
         } 
         catch (Exception ex) {
             // The exception is logged with its stack trace before its text is shown.
             log.error("execute() Exception", ex);
             forward.alertErrOnClose(ex.toString());
         } 
     }
     
      /**
       * Resolves a class by name for the logger.
       */
      static Class loadClass(String className) {
          try {
              return Class.forName(className);
          }
          catch(ClassNotFoundException x) {
              throw new NoClassDefFoundError(x.getMessage());
          }
      }
 
      /**
       * This is shared by all instances and filled in by the first log initialiser that finds it
       * null.
       */
      static Class ownClass;
 }
