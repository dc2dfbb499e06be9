/*
 * Deletes the vendor list rows whose ids arrive as repeated vendor_row_id values, calling one
 * stored procedure per id on one connection. The loop stops at the first non-zero return code. The
 * batch is committed only when the last code seen is "0"; otherwise it is rolled back and the
 * message goes to err_message. Afterwards, and also after an exception, ReqPriceVendorModify runs
 * on the same request and response to redisplay the vendor list.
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

public class ReqPriceVendorDelete extends Handler {
    
    private Log log = LogFactory.getLog( ownClass == null  ?
           ownClass = loadClass("com.obmemex.po.quote.ReqPriceVendorDelete") : ownClass);
    
     public void execute() {
        SQLConnection sqlc  = new SQLConnection();
        Connection    conn  = null;
 
        try {
            // Unlike the shipment delete, this handler makes no global initialisation call on the
            // connection before the procedures run.
            conn  = sqlc.create();
            
            String p_retcode = "";
            String p_message = "";
            
            // If no ids are posted, p_retcode stays empty, so the rollback branch runs and
            // err_message is set to an empty message.
            String []row_ids = request.getParameterValues("vendor_row_id");
            if( row_ids != null && row_ids.length > 0 ){
                for(int i=0;i<row_ids.length;i++){
                    SQLProcedureParameterList pl = new SQLProcedureParameterList(); 
                    pl.setParameter(SQLProcedureParameter.STRING, "x_row_id",      row_ids[i], SQLProcedureParameter.IN);
                    // These outputs are named p_retcode and p_message, and are read back below
                    // under exactly those names.
                    pl.setParameter(SQLProcedureParameter.STRING, "p_retcode",     null,        SQLProcedureParameter.OUT);
                    pl.setParameter(SQLProcedureParameter.STRING, "p_message",     null,        SQLProcedureParameter.OUT);
                  
                    // Passing conn keeps every delete on the connection that is committed or
                    // rolled back below.
                    PrcRecordSet prs = new PrcRecordSet(new StringBuffer("qpo_rfq_web_pkg.delete_po_vendors_list_row(").append(pl.getQuestionStr()).append(")").toString(), pl, conn);
                    p_retcode = prs.getOutMessage("p_retcode");
                    p_message = prs.getOutMessage("p_message");
                    if( !p_retcode.equals( "0" )){
                        break;
                    }
                }
            }
           
            // Example: with ids r1 and r2, where r2 returns a non-zero code, r1's deletion is
            // rolled back too and r2's message is shown on the list page.
            if( p_retcode.equals( "0" ) ){
                conn.commit();
            }
            else{
                SQLConnection.closeRollback(conn);
                request.setAttribute("err_message",p_message);
            }
            
            ReqPriceVendorModify p = new ReqPriceVendorModify();
            p.initParameters(request, response);
            p.execute();
        } 
        catch (Exception ex) {
            // The exception text takes the place of a procedure message on the same redisplayed
            // vendor page.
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
