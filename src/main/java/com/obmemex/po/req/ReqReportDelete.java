/*
 * Deletes every requisition import header whose id was submitted in the "cb" checkboxes, all
 * within one transaction. Each id gets its own call to the delete procedure on the shared
 * connection, and the loop stops at the first non-"0" flag. The transaction is committed only when
 * the final flag is "0"; otherwise everything is rolled back and the message is exposed as
 * "err_message". The list page is then rebuilt in-process.
 */
package com.obmemex.po.req;

import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLConnection;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReqReportDelete extends com.obmemex.action.Handler
{
    private Log log = LogFactory.getLog(ReqReportDelete.class);

    public ReqReportDelete()
    {
    }


    public void execute()
    {
        SQLConnection sqlc = new SQLConnection();
        java.sql.Connection conn = null;

        try
        {
            conn = sqlc.create();

            String p_retcode = "";
            String p_message = "";

            // getParameterValues returns every checked box, one header id per value.
            String[] header_ids = request.getParameterValues("cb");

            if (header_ids != null && header_ids.length > 0) {
                for (int i = 0; i < header_ids.length; i++) {
                    SQLProcedureParameterList pl = new SQLProcedureParameterList();
                    //header_id
                    pl.setParameter(SQLProcedureParameter.STRING, "x_import_request_id",
                                    header_ids[i], SQLProcedureParameter.IN);
                    //out
                    pl.setParameter(SQLProcedureParameter.STRING, "x_flag",
                                    null, SQLProcedureParameter.OUT);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_msg",
                                    null, SQLProcedureParameter.OUT);

                    PrcRecordSet prs = new PrcRecordSet(
                        "qpo_req_interface_pkg.delete_header_data(" +
                        pl.getQuestionStr() + ")", pl, conn);

                    p_retcode = prs.getOutMessage("x_flag");
                    p_message = prs.getOutMessage("x_msg");

                    // The first failing id ends the loop, so later ids are never attempted.
                    if (! p_retcode.equals("0")) {
                        break;
                    }
                }
            }

            // For example, if no box is checked, p_retcode stays "" and the code takes the
            // rollback branch with an empty err_message, even though nothing was deleted.
            if (p_retcode.equals("0")) {
                conn.commit();
            }
            else {
                SQLConnection.closeRollback(conn);
                //返回错误信息
                request.setAttribute("err_message",p_message);
            }

            //回到列表页
            ReqReportList p = new ReqReportList();
            // The list handler reuses the current request, so err_message set above appears on the
            // list page.
            p.initParameters(request, response);
            p.execute();
        }
        catch (Exception ex)
        {
            SQLConnection.closeRollback(conn);
            log.error("execute() Exception", ex);
            // Unlike the failure-code path, an exception goes to the exception page instead of
            // back to the list.
            forward.exception(ex);
        }
        finally
        {
            SQLConnection.closeConn(conn);
        }
    }
}
