/*
 * Creates a new requisition import header from the add form's fields and, on success, opens the
 * report frame for the newly created id. A single insert procedure receives the form values, the
 * org and the creator from the session profile. The procedure returns the new id and an error code
 * and message through OUT parameters. A code of "0" commits the transaction; any other code, or an
 * exception, rolls back and redisplays the add page with "err_message".
 */
package com.obmemex.po.req;

import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLConnection;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReqReportHeaderAddSave extends com.obmemex.action.Handler
{
    private Log log = LogFactory.getLog(ReqReportHeaderAddSave.class);

    public ReqReportHeaderAddSave()
    {
    }

    public void execute()
    {
        SQLConnection sqlc = new SQLConnection();
        java.sql.Connection conn = null;
        // These stay empty strings until the procedure returns values for them.
        String p_req_header_id = "";
        String p_retcode = "";
        String p_message = "";

        try
        {
            // The insert and its commit or rollback share this single connection.
            conn = sqlc.create();

            //调用pkg
            SQLProcedureParameterList pl = new SQLProcedureParameterList();

            // The new header id is produced by the procedure and comes back through this OUT
            // parameter.
            pl.setParameter(SQLProcedureParameter.STRING, "p_import_request_id",
                            null, SQLProcedureParameter.OUT);

            pl.setParameter(SQLProcedureParameter.STRING, "p_requisition_type",
                getParam("requisition_type"), SQLProcedureParameter.IN);

            pl.setParameter(SQLProcedureParameter.STRING,
                "p_process_by_cadre_flag",
                getParam("process_by_cadre_flag"), SQLProcedureParameter.IN);

            pl.setParameter(SQLProcedureParameter.STRING,
                "p_process_person_id",
                getParam("process_department_id"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_process_person_id",
                getParam("process_person_id"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_currency_code",
                getParam("currency_code"), SQLProcedureParameter.IN);
            // Org and creator come from the session profile, not from form fields.
            pl.setParameter(SQLProcedureParameter.STRING, "p_org_id",
                            profile.getOpOrgID(), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_description",
                getParam("req_desc"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_note_to_authorizer",
                getParam("buy_reason"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_department",
                getParam("req_dept_name"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_budget_type",
                getParam("budget_type"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_budget_property",
                getParam("budget_kind"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING,
                            "p_urgency", getParam("urgent_class"),
                            SQLProcedureParameter.IN);
             // The gross value is passed through exactly as the displayed total string on the
             // form.
             pl.setParameter(SQLProcedureParameter.STRING, "p_gross_value",
                getParam("req_total_dsp"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_excel_file_name",
                         getParam("excel_file_name"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_created_by",
                            profile.getUserID(), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_error_code",
                            null, SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.STRING, "p_error_message",
                            null, SQLProcedureParameter.OUT);

            // Constructing the record set executes the insert, and the OUT values below are
            // populated by it.
            PrcRecordSet prs = new PrcRecordSet(
                "qpo_req_import_pkg.insert_header_data(" +
                pl.getQuestionStr() + ")", pl, conn);

            // This id is used only on the success path, to open the frame for the new header.
            p_req_header_id = prs.getOutMessage("p_import_request_id");
            p_retcode = prs.getOutMessage("p_error_code");
            p_message = prs.getOutMessage("p_error_message");

            if(p_retcode.equals("0"))
            {
                conn.commit();
                // The new id travels in the URL, so the frame page can load the header it has just
                // created.
                forward.forward("/po/req/req_report_frame.jsp?"
                                +"&header_id="+p_req_header_id);

            }
            else
            {
                SQLConnection.closeRollback(conn);
                //返回错误信息
                request.setAttribute("err_message",
                                     "[" + p_retcode + "]:" + p_message );
                // Returning to the add page lets the user correct the form and submit again.
                forward.forward("/po/req/req_report_header_add.jsp");
            }
        }
        catch (Exception ex)
        {
            SQLConnection.closeRollback(conn);
            log.error("execute() Exception", ex);
                //返回错误信息
            request.setAttribute("err_message",
                                 ex.toString());
            // An exception shows its toString text on the same add page, rather than a separate
            // error page.
            forward.forward("/po/req/req_report_header_add.jsp");
        }
        finally
        {
            // The connection is closed after the commit on success and after the rollback on
            // failure or exception.
            SQLConnection.closeConn(conn);
        }
    }
}
