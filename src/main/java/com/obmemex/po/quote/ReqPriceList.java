/*
 * Fetches one page of quotation headers through a stored procedure and forwards the result to the
 * list page. The document type, header id and code come from the request, and the user and
 * responsibility ids come from profile. When X_retcode is "0", the record set is stored as request
 * attribute RS. Otherwise the procedure's X_message is stored as err_message, and the same JSP is
 * shown without RS.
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

public class ReqPriceList extends Handler
{

    private Log log = LogFactory.getLog(ReqPriceList.class);

    /**
     * getBeginRow() and getPageSize() bound the rows that are fetched. "X_count" is passed to
     * PrcRecordSet as the name of the OUT parameter that holds the count.
     */
    public void execute()
    {
        SQLConnection sqlc = new SQLConnection();
        Connection conn = null;
        try
        {
            conn = sqlc.create();
            SQLProcedureParameterList pl = new SQLProcedureParameterList();
            pl.setParameter(SQLProcedureParameter.STRING, "x_doc_type", getParam("type_lookup_code"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "X_po_header_id", getParam("po_header_id"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "X_segment1", getParam("po_code"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "X_user_id", profile.getUserID(), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "X_resp_id", profile.getRespID(), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "X_resp_appl_id", profile.getRespApplID(), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "X_count", null, SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.OBJECT, "X_recordset", null, SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.STRING, "X_retcode", null, SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.STRING, "X_message", null, SQLProcedureParameter.OUT);
            PrcRecordSet dbrs = new PrcRecordSet((new StringBuffer()).append("qpo_rfq_web_pkg.Get_Po_Headers_Information(").append(pl.getQuestionStr()).append(")").toString(), pl, getBeginRow(), getPageSize(), "X_count", conn);
            String p_retcode = dbrs.getOutMessage("X_retcode");
            String p_message = dbrs.getOutMessage("X_message");
            // The page is forwarded on both outcomes, so the JSP must handle the case where RS is
            // absent and err_message is present.
            if(p_retcode.equals("0"))
            {
                request.setAttribute("RS", dbrs);
            } else
            {
                log.info((new StringBuffer()).append("x_msg:").append(dbrs.getOutMessage("x_msg")).toString());
                request.setAttribute("err_message", p_message);
            }
            forward.forward("/po/quote/req_price_list.jsp");
        }
        catch(Exception ex)
        {
            log.error("execute() Exception", ex);
            // Exceptions go to forward.exception instead of the list page. The finally block still
            // closes the connection.
            forward.exception(ex);
        }
        finally
        {
            SQLConnection.closeConn(conn);
        }
    }
}
