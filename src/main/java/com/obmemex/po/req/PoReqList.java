/*
 * Lists requisition headers one page at a time for the current profile, filtered by requisition
 * code, preparer, date range, authorization status and release status from the request. It calls
 * get_req_header through PrcRecordSet with the page's begin row and size, then reads the p_retcode
 * and p_message outputs. On "0" it exposes the record set as request attribute RS; otherwise it
 * sets err_message. Either way it forwards to po_req_list.jsp, and the connection is closed in
 * finally.
 */
package com.obmemex.po.req;

import com.obmemex.action.Handler;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLConnection;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.sql.Connection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PoReqList extends Handler {

    private Log log = LogFactory.getLog(PoReqList.class);

    public void execute() {

        SQLConnection sqlc = new SQLConnection();
        Connection conn = null;

        SQLProcedureParameterList pl;

        try {

            conn = sqlc.create();

            pl = new SQLProcedureParameterList();
            pl.setParameter(SQLProcedureParameter.STRING, "p_org_id", profile.getOpOrgID(), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_user_id", profile.getUserID(), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_resp_id", profile.getRespID(), SQLProcedureParameter.IN);
            // Header ID, department and suggested buyer are always passed as null, so this page
            // never filters on them.
            pl.setParameter(SQLProcedureParameter.STRING, "p_req_header_id", null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_req_department", null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_req_segment1", getParam("po_req_code"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_preparer_id", getParam("requestor_id"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_date_from", this.getParam("req_date_from"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_date_to", this.getParam("req_date_to"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_sugg_buyer_id", null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_auth_status", getParam("req_auth_status"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_release_status", getParam("req_release_status"), SQLProcedureParameter.IN);

            pl.setParameter(SQLProcedureParameter.STRING, "p_retcode", null, SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.STRING, "p_message", null, SQLProcedureParameter.OUT);
            // p_rs_count is named again in the PrcRecordSet call below. p_h_recordset is
            // registered as OBJECT rather than STRING.
            pl.setParameter(SQLProcedureParameter.STRING, "p_rs_count", null, SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.OBJECT, "p_h_recordset", null, SQLProcedureParameter.OUT);

            // getBeginRow() and getPageSize() select which page of rows is fetched. The connection
            // opened above is handed to PrcRecordSet and is closed only in the finally block.
            PrcRecordSet prs = new PrcRecordSet("qpo_web_req_pkg.get_req_header(" + pl.getQuestionStr() + ")", pl, getBeginRow(), getPageSize(), "p_rs_count", conn);

            String p_retcode = prs.getOutMessage("p_retcode");
            String p_message = prs.getOutMessage("p_message");

            // Only "0" exposes RS. On any other code the page receives err_message instead, and RS
            // stays unset.
            if (p_retcode.equals("0")) {
                request.setAttribute("RS", prs);
            } else {
                log.info("x_msg:" + prs.getOutMessage("x_msg"));
                request.setAttribute("err_message", p_message);
            }

            // Both outcomes forward to the same list page, which receives either RS or
            // err_message.
            forward.forward("/po/req/po_req_list.jsp");

        } catch (Exception ex) {
            log.error("execute() Exception", ex);

            // Exceptions skip the list page and go to forward.exception instead.
            forward.exception(ex);
        } finally {
            SQLConnection.closeConn(conn);
        }
    }
}
