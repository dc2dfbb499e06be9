/*
 * Loads one requisition's header and its lines through two stored procedure calls, then forwards
 * to the tree page. Both calls are keyed by the request's header_id and by the org, user and
 * responsibility from the session profile. The header call runs first, and its failure ends the
 * request before the lines are fetched. The header record is exposed as "header" and the whole
 * line record set as "RS" for the JSP. A failure code from either call is shown through the
 * forward helper, and any exception is logged and shown through alertErrOnClose.
 */
package com.obmemex.po.req;

import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PoReqTree extends com.obmemex.action.Handler
{
    private Log log = LogFactory.getLog(PoReqTree.class);

    public PoReqTree()
    {
    }

    /**
     * Each stored procedure reports success through its p_retcode OUT value, and only "0" counts
     * as success.
     */
    public void execute()
    {

        try
        {
            String header_id = getParam("header_id");
            SQLProcedureParameterList pl = null;
            PrcRecordSet prs = null;
            String p_retcode = "";
            String p_message = "";

            /*获取请购单头信息*/
            pl = new SQLProcedureParameterList();
            pl.setParameter(SQLProcedureParameter.STRING, "p_org_id",
                            profile.getOpOrgID(), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_user_id",
                            profile.getUserID(), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_resp_id",
                            profile.getRespID(), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_req_header_id",
                            header_id, SQLProcedureParameter.IN);
            // Only the header id narrows this query; the other search filters are passed as null.
            pl.setParameter(SQLProcedureParameter.STRING, "p_req_department",
                            null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_req_segment1",
                            null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_preparer_id",
                            null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_date_from",
                            null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_date_to",
                            null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_sugg_buyer_id",
                            null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_auth_status",
                            null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_release_status",
                            null, SQLProcedureParameter.IN);
            // The OUT parameters are read back by name from the record set after the call.
            pl.setParameter(SQLProcedureParameter.STRING, "p_retcode",
                            null, SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.STRING, "p_message",
                            null, SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.STRING, "p_rs_count",
                            null, SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.OBJECT, "p_h_recordset",
                            null, SQLProcedureParameter.OUT);

            // Constructing the record set runs the procedure immediately, so the OUT values are
            // available on the next line.
            prs = new PrcRecordSet("qpo_web_req_pkg.get_req_header(" +
                                   pl.getQuestionStr() + ")", pl);

            p_retcode = prs.getOutMessage("p_retcode");
            p_message = prs.getOutMessage("p_message");

            // A non-zero code from the header call stops the request with an error page, and the
            // line call is skipped.
            if (!p_retcode.equals("0"))
            {
                forward.error(p_message);
                return;
            }
            else
            {
                if ( (prs != null) && (prs.size() != 0))
                {
                    request.setAttribute("header", prs.getRecord(0));
                }
                else
                {
                    // An empty record is set when the header call returns no rows, so the page
                    // gets a "header" attribute in every success case.
                    request.setAttribute("header", new PrcRecord());
                }
            }

            /*获取请购单行信息*/
            pl = new SQLProcedureParameterList();
            // A fresh parameter list is built because the line procedure takes a different
            // argument set from the header procedure.
            pl.setParameter(SQLProcedureParameter.STRING, "p_org_id",
                            profile.getOpOrgID(), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_user_id",
                            profile.getUserID(), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_resp_id",
                            profile.getRespID(), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_req_header_id",
                            header_id, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_req_line_id",
                            null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_retcode",
                            null, SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.STRING, "p_message",
                            null, SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.STRING, "p_linecount",
                            null, SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.OBJECT, "p_l_recordset",
                            null, SQLProcedureParameter.OUT);

            // The extra third argument names the OUT parameter that carries the line count for
            // this record set.
            prs = new PrcRecordSet("qpo_web_req_pkg.get_req_line(" +
                                   pl.getQuestionStr() + ")", pl,
                                   "p_linecount");

            p_retcode = prs.getOutMessage("p_retcode");
            p_message = prs.getOutMessage("p_message");

            if (!p_retcode.equals("0"))
            {
                // Line failures are shown as an alert rather than the error page used for the
                // header call, and "RS" is then left unset.
                forward.alert(p_message, "");
                return;
            }

            // The complete line record set is handed to the JSP, which renders one entry per line.
            request.setAttribute("RS", prs);

            forward.forward("/po/req/po_req_tree.jsp");

        }
        catch (Exception ex)
        {
            log.error("execute() Exception", ex);
            // The exception text is shown to the user, while the stack trace goes only to the log.
            forward.alertErrOnClose(ex.toString());
        }
    }

}
