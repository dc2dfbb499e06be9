/*
 * Saves the edited vendor list of one document in a single transaction. Each posted row carries a
 * dist_new_flag. A row flagged "update" is rewritten through one stored procedure, and a row
 * flagged "new" that has a vendor_id is inserted through another. The loop stops at the first
 * non-zero return code. When it does, the work is rolled back and ReqPriceVendorModify is run
 * in-process with err_message set. When all rows succeed, the work is committed and the client is
 * sent to ReqPriceVendorModify through submitServ.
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

public class ReqPriceVendorModifySave extends Handler {
    
    /**
     * The logger's class is resolved through loadClass only while ownClass is null, and is then
     * kept in that static field.
     */
    private Log log = LogFactory.getLog( ownClass == null  ?
            ownClass = loadClass("com.obmemex.po.quote.ReqPriceVendorModifySave") : ownClass);
    
    public void execute() {
        SQLConnection sqlc  = new SQLConnection();
        Connection    conn  = null;
  
        try {
            conn  = sqlc.create();
             
            String header_id         = getParam("header_id");
            getParam("type_lookup_code");
            // This starts at "0", so a form whose rows are all skipped (unknown flags, or new rows
            // with an empty vendor_id) still commits and redirects.
            String p_retcode = "0";
            String p_message = "";
            
            
            // The arrays are indexed in parallel by position i, so the form must post each field
            // once per row. dist_new_flag drives the loop, and if any array is missing or shorter,
            // an exception is thrown, which the catch turns into a rollback and redisplay.
            String  []dist_new_flags      = request.getParameterValues("dist_new_flag");
            String  []hidden_vendor_row_ids = request.getParameterValues("hidden_vendor_row_id");
            String  []sequence_num          = request.getParameterValues("sequence_num");
            String  []vendor_ids            = request.getParameterValues("vendor_id");
            String  []vendor_site_ids       = request.getParameterValues("vendor_site_id");
            String  []vendor_contact_ids    = request.getParameterValues("vendor_contact_id");
            
            SQLProcedureParameterList pl = null;
            PrcRecordSet prs = null;
            for( int i=0;i<dist_new_flags.length;i++){
                
                // The flag of each row is logged at info level before it is acted on.
                log.info( new StringBuffer().append("dist_new_flags[i] = ").append(dist_new_flags[i]).toString());
                
                // An update rewrites the existing row identified by hidden_vendor_row_id,
                // including its sequence_num, and is sent even when vendor_id is empty.
                if( dist_new_flags[i].equals( "update" )){
                   
                    pl = new SQLProcedureParameterList();
                    pl.setParameter(SQLProcedureParameter.STRING, "x_row_id",             hidden_vendor_row_ids[i], SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_po_header_id",       header_id,           SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_vendor_id",          vendor_ids[i],       SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_sequence_num",       sequence_num[i],         SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_vendor_site_id",     vendor_site_ids[i],   SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_vendor_contact_id",  vendor_contact_ids[i],SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_user_id",            profile.getUserID(),      SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_resp_id",            profile.getRespID(),      SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_resp_appl_id",       profile.getRespApplID(),      SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_retcode",            null,               SQLProcedureParameter.OUT);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_message",            null,               SQLProcedureParameter.OUT);
                  
                    // Passing conn keeps every update and insert on the connection that is
                    // committed or rolled back below.
                    prs = new PrcRecordSet(new StringBuffer("qpo_rfq_web_pkg.update_po_vendors_list_row(").append(pl.getQuestionStr()).append(")").toString(), pl, conn);
                    p_retcode = prs.getOutMessage("x_retcode");
                    p_message = prs.getOutMessage("x_message");
                }
                else if( dist_new_flags[i].equals( "new" ) && !vendor_ids[i].equals("")){
                    
                    // A new row is inserted only when vendor_id is non-empty; blank new rows are
                    // skipped, and no sequence_num is sent for inserts.
                    pl = new SQLProcedureParameterList();
                    pl.setParameter(SQLProcedureParameter.STRING, "x_po_header_id",       header_id,            SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_vendor_id",          vendor_ids[i],        SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_vendor_site_id",     vendor_site_ids[i],   SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_vendor_contact_id",  vendor_contact_ids[i],SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_user_id",            profile.getUserID(),      SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_resp_id",            profile.getRespID(),      SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_resp_appl_id",       profile.getRespApplID(),      SQLProcedureParameter.IN);
                    // x_row_id is registered as an output for inserts, but its value is not read
                    // back.
                    pl.setParameter(SQLProcedureParameter.STRING, "x_row_id",             null,                 SQLProcedureParameter.OUT);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_retcode",            null,                 SQLProcedureParameter.OUT);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_message",            null,                 SQLProcedureParameter.OUT);
                  
                    prs = new PrcRecordSet(new StringBuffer("qpo_rfq_web_pkg.insert_po_vendors_list_row(").append(pl.getQuestionStr()).append(")").toString(), pl, conn);
                    p_retcode = prs.getOutMessage("x_retcode");
                    p_message = prs.getOutMessage("x_message");
                }
                
                // This check runs after every row. A skipped row leaves the previous code
                // untouched, so only a real procedure failure stops the loop.
                if( !p_retcode.equals( "0" )){
                    break;
                }
            }
            
            // Example: with flags update, new, new and vendor ids v1, v2 and an empty string, rows
            // 0 and 1 each call a procedure and row 2 is skipped; if row 1 returns "2", row 0's
            // update is rolled back too.
            if( !p_retcode.equals( "0" )){
                SQLConnection.closeRollback(conn);
                request.setAttribute("err_message",p_message);
                ReqPriceVendorModify p = new ReqPriceVendorModify();
                p.initParameters(request, response);
                p.execute();
            }
            else{
                conn.commit();
                // On success the client is sent through submitServ to run ReqPriceVendorModify
                // with action_flag=query, instead of calling it in-process as the failure path
                // does.
                forward.servlet("submitServ?action_name=com.obmemex.po.quote.ReqPriceVendorModify&action_flag=query");
            }
        } 
        catch (Exception ex) {
            // As in the failure branch, the exception text is shown on the redisplayed vendor
            // page.
            SQLConnection.closeRollback(conn);
            log.error("execute() Exception", ex);
            request.setAttribute("err_message",ex.toString());
            
            ReqPriceVendorModify p = new ReqPriceVendorModify();
            p.initParameters(request, response);
            p.execute();
            
        } 
        finally {
            SQLConnection.closeConn(conn);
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
