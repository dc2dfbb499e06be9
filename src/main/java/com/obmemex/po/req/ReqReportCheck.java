/*
 * Runs a check procedure against one requisition header on a dedicated connection and then routes
 * the user according to its result. A return code of "0" commits and redirects to
 * PoReqHeaderModify in query mode for the same header. Any other code, and any exception, rolls
 * back, puts the message in "err_message" and runs PoReqHeaderModify in-process so the edit page
 * is shown again with that message.
 */
package com.obmemex.po.req;

import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLConnection;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReqReportCheck extends com.obmemex.action.Handler
{
    private Log log = LogFactory.getLog(ReqReportCheck.class);

    public ReqReportCheck()
    {
    }


    public void execute()
    {
        SQLConnection sqlc = new SQLConnection();
        java.sql.Connection conn = null;

        try
        {
            // One connection is opened so the procedure call and the commit or rollback act on the
            // same transaction.
            conn = sqlc.create();

            SQLProcedureParameterList pl = new SQLProcedureParameterList();
            //init
            pl.setParameter(SQLProcedureParameter.STRING, "p_org_id",
                            profile.getOpOrgID(), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_user_id",
                            profile.getUserID(), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_resp_id",
                            profile.getRespID(), SQLProcedureParameter.IN);
            //in
            pl.setParameter(SQLProcedureParameter.STRING, "x_req_header_id",
                            getParam("header_id"), SQLProcedureParameter.IN);
            //out
            pl.setParameter(SQLProcedureParameter.STRING, "p_retcode",
                            null, SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.STRING, "p_message",
                            null, SQLProcedureParameter.OUT);

            // Passing conn makes the procedure run on this connection, so its work is kept only by
            // the commit below.
            PrcRecordSet prs = new PrcRecordSet("???." +
                "???(" +
                pl.getQuestionStr() + ")", pl, conn);

            String p_retcode = prs.getOutMessage("p_retcode");
            String p_message = prs.getOutMessage("p_message");

            if(p_retcode.equals("0")) {
                conn.commit();
                // Success goes through the servlet dispatcher, which builds a new
                // PoReqHeaderModify query for the same header id.
                forward.servlet("/submitServ?action_name="
                    +"com.obmemex.po.req.PoReqHeaderModify"
                    +"&action_flag=query"
                    +"&header_id="+getParam("header_id"));
            }
            else {
                SQLConnection.closeRollback(conn);
                //返回错误信息
                request.setAttribute("err_message",p_message);

                //回到修改页体
                PoReqHeaderModify p = new PoReqHeaderModify();
                // The nested handler must be given the current request and response before
                // execute, so it can read header_id and the error attribute.
                p.initParameters(request, response);
                p.execute();
            }
        }
        catch (Exception ex)
        {
            SQLConnection.closeRollback(conn);
            log.error("execute() Exception", ex);
            //返回错误信息
            request.setAttribute("err_message",ex.toString());
            
            //回到修改页体
            PoReqHeaderModify p = new PoReqHeaderModify();
            p.initParameters(request, response);
            p.execute();
        }
        finally
        {
            // The connection is closed on every path, including after a commit or a rollback.
            SQLConnection.closeConn(conn);
        }
    }
}
