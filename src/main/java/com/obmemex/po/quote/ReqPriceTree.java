/*
 * Loads one document header and its lines for display. A first stored procedure returns header
 * information for header_id and type_lookup_code, and a second returns the lines. The header
 * record goes into the header request attribute and the line record set into RS, and the request
 * is then forwarded to req_price_tree.jsp. Each procedure's X_retcode must be "0". A failed header
 * call ends in forward.error, a failed line call in forward.alert, and any exception in
 * forward.alertErrOnClose.
 */
package com.obmemex.po.quote;

import com.obmemex.action.Handler;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReqPriceTree extends Handler {
    
    /**
     * The logger's class is resolved through loadClass only while ownClass is null, and is then
     * kept in that static field.
     */
    private Log log = LogFactory.getLog( ownClass == null  ?
            ownClass = loadClass("com.obmemex.po.quote.ReqPriceTree") : ownClass);
 
    public void execute() {     
        
        try  {
            String header_id = getParam("header_id");
              
          
            SQLProcedureParameterList pl = null;
            PrcRecordSet prs = null;
            String p_retcode = "";
            String p_message = "";
          
                  
            pl = new SQLProcedureParameterList();
            // The user and responsibility ids come from the session profile, and X_segment1 is
            // always passed as null.
            pl.setParameter(SQLProcedureParameter.STRING, "x_doc_type",      getParam("type_lookup_code"), SQLProcedureParameter.IN);   
            pl.setParameter(SQLProcedureParameter.STRING, "X_po_header_id",  header_id, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "X_segment1",      null,      SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "X_user_id",       profile.getUserID(),      SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "X_resp_id",       profile.getRespID(),      SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "X_resp_appl_id",  profile.getRespApplID(),      SQLProcedureParameter.IN);
            // X_count and X_recordset are registered as outputs, but the only out values read by
            // name here are X_retcode and X_message.
            pl.setParameter(SQLProcedureParameter.STRING, "X_count",         null,               SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.OBJECT, "X_recordset",     null,               SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.STRING, "X_retcode",       null,               SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.STRING, "X_message",       null,               SQLProcedureParameter.OUT);
            // No Connection is supplied to this call, and this handler never commits or rolls
            // back.
            prs = new PrcRecordSet(new StringBuffer("qpo_rfq_web_pkg.Get_Po_Headers_Information(").append(pl.getQuestionStr()).append(")").toString(), pl);
            p_retcode = prs.getOutMessage("X_retcode");
            p_message = prs.getOutMessage("X_message");
            // On failure the handler returns at once, so the line query never runs and neither
            // request attribute is set.
            if( !p_retcode.equals( "0" ) ){
                forward.error(p_message);
                return;
            }
           
            // With no rows, an empty PrcRecord is stored so the page still finds a header
            // attribute; otherwise only the first row is used, even if there are more.
            if( prs == null || prs.size()==0 ){
                request.setAttribute("header",new PrcRecord());
            }else{
                request.setAttribute("header",prs.getRecord(0));
            }
            
            // A fresh parameter list replaces the header one. The same prs, p_retcode and
            // p_message variables are reused, so the header call's values are overwritten here.
            pl = new SQLProcedureParameterList(); 
            pl.setParameter(SQLProcedureParameter.STRING, "X_po_header_id",  header_id, SQLProcedureParameter.IN);
            // X_Po_Line_Id is always null, and header_id plus the profile ids are the only inputs
            // that carry values.
            pl.setParameter(SQLProcedureParameter.STRING, "X_Po_Line_Id",    null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "X_user_id",       profile.getUserID(),      SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "X_resp_id",       profile.getRespID(),      SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "X_resp_appl_id",  profile.getRespApplID(),      SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "X_count",         null,               SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.OBJECT, "X_recordset",     null,               SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.STRING, "X_retcode",       null,               SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.STRING, "X_message",       null,               SQLProcedureParameter.OUT);
            prs = new PrcRecordSet(new StringBuffer("qpo_rfq_web_pkg.Get_Po_Lines_Information(").append(pl.getQuestionStr()).append(")").toString(), pl);
            p_retcode = prs.getOutMessage("X_retcode");
            p_message = prs.getOutMessage("X_message");
            // Only on success does the page receive RS and get forwarded; on failure the message
            // goes to forward.alert with an empty second argument.
            if( p_retcode.equals( "0" ) ){
                request.setAttribute("RS",prs);
                forward.forward("/po/quote/req_price_tree.jsp");
            }else{
                forward.alert(p_message,"");
            } 
        } 
        catch (Exception ex) {
            // An exception from either call is logged with its stack trace, and its toString()
            // text is passed to alertErrOnClose.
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
