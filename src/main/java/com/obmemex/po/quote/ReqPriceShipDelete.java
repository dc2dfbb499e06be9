/*
 * Deletes the shipment rows whose ids arrive as repeated ship_row_id request values, calling one
 * stored procedure per id on a single connection. The loop stops at the first non-zero return
 * code. The batch is committed only when the last code seen is "0"; otherwise it is rolled back
 * and the procedure message is stored in err_message. In every case, including after an exception,
 * ReqPriceLineModify runs on the same request and response to produce the page.
 */
package com.obmemex.po.quote;

import com.obmemex.action.Handler;
import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLConnection;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.sql.Connection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReqPriceShipDelete extends Handler {
    
    /**
     * The logger's class is looked up by name only while the static ownClass is still null, and is
     * reused after that.
     */
    private Log log = LogFactory.getLog( ownClass == null  ?
           ownClass = loadClass("com.obmemex.po.quote.ReqPriceShipDelete") : ownClass);
    
     public void execute() {
        SQLConnection sqlc  = new SQLConnection();
        Connection    conn  = null;
 
        try {
            conn  = sqlc.create();
            // This runs on conn with the profile's user, responsibility and application ids before
            // any delete procedure runs on that connection.
            OAPubFunc.globalInitialize(conn, profile.getUserID(), profile.getRespID(), profile.getRespApplID());
            
            String p_retcode = "";
            String p_message = "";
            
            getParam("header_id");
            
            String []row_ids = request.getParameterValues("ship_row_id");
            // If no ids are posted, p_retcode stays empty, so the check below takes the rollback
            // branch and sets err_message to an empty message.
            if( row_ids != null && row_ids.length > 0 ){
                for(int i=0;i<row_ids.length;i++){
                    SQLProcedureParameterList pl = new SQLProcedureParameterList();
                    pl.setParameter(SQLProcedureParameter.STRING, "x_ship_row_id", row_ids[i], SQLProcedureParameter.IN);                    
                    pl.setParameter(SQLProcedureParameter.STRING, "x_retcode",     null,        SQLProcedureParameter.OUT);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_message",     null,        SQLProcedureParameter.OUT);     
                    // Passing conn keeps every delete on the connection that is committed or
                    // rolled back below.
                    PrcRecordSet prs = new PrcRecordSet(new StringBuffer("qpo_rfq_web_pkg.delete_shipment_row(").append(pl.getQuestionStr()).append(")").toString(), pl, conn);
                    p_retcode = prs.getOutMessage("x_retcode");
                    p_message = prs.getOutMessage("x_message");
                    if( !p_retcode.equals( "0" )){
                        break;
                    }
                }
            }
           
            
            // Example: with ids a, b and c, where b returns "1", a is deleted, the loop breaks
            // before c, and the rollback discards a's deletion as well.
            if( p_retcode.equals( "0" ) ){
                conn.commit();
            }
            else{
                SQLConnection.closeRollback(conn);
                request.setAttribute("err_message",p_message);
            }
            
            ReqPriceLineModify p = new ReqPriceLineModify();
            p.initParameters(request, response);
            p.execute();
        } 
        catch (Exception ex) {
            // The exception's text is shown on the same redisplayed line page that a procedure
            // error would use.
            SQLConnection.closeRollback(conn);
            log.error("execute() Exception", ex);
            request.setAttribute("err_message",ex.toString());
            
            ReqPriceLineModify p = new ReqPriceLineModify();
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
      * This is shared by all instances and filled in by the first log field initialiser that finds
      * it null.
      */
     static Class ownClass;
}
