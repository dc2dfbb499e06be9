/*
 * Runs the requisition creation procedure for one import request and always returns to the
 * ReqReportHeaderModify page to show the outcome. The OA context is initialised on the same
 * connection before the call. The return code, message and result record set are placed on the
 * request and session. The page then reads them under the "createReq" transaction flag.
 */
package com.obmemex.po.req;

import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLConnection;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReqReportCreateReq extends com.obmemex.action.Handler
{
    private static Log log = LogFactory.getLog(ReqReportCreateReq.class);

    public ReqReportCreateReq()
    {
    }

    public void execute()
    {
        SQLConnection sqlc = new SQLConnection();
        java.sql.Connection conn = null;
        String p_retcode = "";
        String p_message = "";

        PrcRecordSet prs = null;


        try
        {
            conn = sqlc.create();
            // This runs on the same connection as the procedure below, using the profile's user,
            // responsibility and application ids.
            OAPubFunc.globalInitialize(conn,
                     profile.getUserID(), profile.getRespID(), profile.getRespApplID());

            //调用pkg
            SQLProcedureParameterList pl = new SQLProcedureParameterList();
            pl.setParameter(SQLProcedureParameter.STRING, "p_import_request_id",
                            getParam("header_id"), SQLProcedureParameter.IN);

            // This OUT value is declared as an integer but is read back as a string through
            // getOutMessage.
            pl.setParameter(SQLProcedureParameter.INTEGER, "p_retcode",
                null, SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.STRING, "p_errmsg",
                            null, SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.OBJECT, "p_recordset",
                            null, SQLProcedureParameter.OUT);

            prs = new PrcRecordSet(
                "qpo_req_interface_pkg.create_requisitions(" +
                pl.getQuestionStr() + ")", pl,
                conn);

            p_retcode = prs.getOutMessage("p_retcode");
            p_message = prs.getOutMessage("p_errmsg");

            // The transaction is rolled back on both success and failure paths, before any result
            // is shown.
            SQLConnection.closeRollback(conn);
            //返回错误信息
            request.setAttribute("err_message",p_message);
            //回到修改页体
            ReqReportHeaderModify p = new ReqReportHeaderModify();
            p.initParameters(request, response);

            request.setAttribute("retcode",p_retcode);
            // The record set is stored in the session, not the request, so it stays available
            // after this request ends.
            request.getSession().setAttribute("errRecordSet",prs);
            request.setAttribute("transFlag","createReq");

            // execute runs only after all attributes are set, because the modify page reads them.
            p.execute();
        }
        catch (Exception ex)
        {
            SQLConnection.closeRollback(conn);
            log.error("execute() Exception", ex);
            //返回错误信息
            request.setAttribute("err_message",ex.toString());
            // If the exception happened before the call returned, p_retcode is still "" and prs
            // may be null.
            request.setAttribute("retcode",p_retcode);
            request.getSession().setAttribute("errRecordSet",prs);
            request.setAttribute("transFlag","createReq");
            //回到修改页体
            ReqReportHeaderModify p = new ReqReportHeaderModify();
            p.initParameters(request, response);
            p.execute();
        }
        finally
        {
            SQLConnection.closeConn(conn);
        }
    }
}
