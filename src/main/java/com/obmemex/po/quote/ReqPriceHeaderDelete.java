/*
 * Deletes every quotation header whose ID arrives in the repeated "cb" request parameter, calling
 * qpo_rfq_web_pkg.delete_po_header_row once per ID. All the calls run on one connection, so the
 * deletes commit or roll back together. Afterwards the method runs ReqPriceList with the same
 * request and response to show the list again, carrying any failure message as err_message.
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

public class ReqPriceHeaderDelete extends Handler {
    private Log log = LogFactory.getLog(ReqPriceHeaderDelete.class);

    public void execute(){
    	SQLConnection sqlc = new SQLConnection();
		Connection conn = null;
		try {
			conn = sqlc.create();
			// Passes the user, responsibility and application IDs to OAPubFunc.globalInitialize on
			// this connection before any delete runs.
			OAPubFunc.globalInitialize(conn, this.profile.getUserID(), this.profile.getRespID(), this.profile.getRespApplID());
	        String p_retcode = "";
	        String p_message = "";
	        this.getParam("type_lookup_code");
			String header_ids[] = this.request.getParameterValues("cb");//quotation headers
			if(null != header_ids && header_ids.length>0){
				for(int i = 0; i<header_ids.length;i++){
					SQLProcedureParameterList pl = new SQLProcedureParameterList();
					pl.setParameter(SQLProcedureParameter.STRING, "x_po_header_id",  header_ids[i], SQLProcedureParameter.IN);//header_id
		            pl.setParameter(SQLProcedureParameter.STRING, "x_retcode", null, SQLProcedureParameter.OUT);//retcode
		            pl.setParameter(SQLProcedureParameter.STRING, "x_message", null, SQLProcedureParameter.OUT);//message
		            
		            PrcRecordSet prs = new PrcRecordSet("qpo_rfq_web_pkg.delete_po_header_row("+pl.getQuestionStr()+")",pl,conn);
		            
		            p_retcode = prs.getOutMessage("x_retcode");
		            p_message = prs.getOutMessage("x_message");
		            // The loop stops at the first failure, so p_retcode and p_message describe
		            // that header, and the rollback below also undoes the deletes before it.
		            if(!p_retcode.equals("0")){
		            	break;
		            }
				}
			}
			
            // If no boxes are checked, the loop never runs and p_retcode stays empty, so this
            // takes the rollback branch with an empty message.
            if(p_retcode.equals("0")){
                conn.commit();
            }else{
            	SQLConnection.closeRollback(conn);
            	request.setAttribute("err_message",p_message);
            }
            ReqPriceList p = new ReqPriceList();
            p.initParameters(this.request, this.response);
            p.execute();
		} catch (Exception e) {
			SQLConnection.closeRollback(conn);
            log.error("execute() Exception", e);
            forward.exception(e);
            return;
		}finally{
            SQLConnection.closeConn(conn);
		}
    }
}
