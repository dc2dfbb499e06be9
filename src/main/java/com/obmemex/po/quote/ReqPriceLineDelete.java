/*
 * Deletes the quotation lines whose ids arrive as the repeated request parameter cb. It calls
 * qpo_rfq_web_pkg.delete_po_lines_row once per id on one connection, so the deletions commit
 * together or roll back together. OAPubFunc.globalInitialize runs on that connection with the
 * session IDs before any deletion. When every call returns "0", the parent window is sent back to
 * req_price_frame.jsp for the header. Otherwise ReqPriceHeaderModify runs on the same request with
 * err_message set.
 */
package com.obmemex.po.quote;

import com.obmemex.action.Handler;
import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.pub.Jsp;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLConnection;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.net.URLEncoder;
import java.sql.Connection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class deletes the selected request price line records
 */
public class ReqPriceLineDelete extends Handler {
  private Log log = LogFactory.getLog(ReqPriceLineDelete.class);

  public void execute() {
    SQLConnection sqlc = new SQLConnection();
    Connection conn = null;
    try {
      conn = sqlc.create();

      OAPubFunc.globalInitialize(conn, profile.getUserID(),
          profile.getRespID(), profile.getRespApplID());
      // Both start empty, so when no cb values arrive the loop is skipped, the check below fails,
      // and the request takes the rollback path with an empty message.
      String p_retcode = "";
      String p_message = "";

      String type_lookup_code = getParam("type_lookup_code");

      String header_id = getParam("header_id");
      // getParameterValues returns every checked cb value, or null when none are sent.
      String line_ids[] = request.getParameterValues("cb");
      if (line_ids != null && line_ids.length > 0) {
        for (int i = 0; i < line_ids.length; i++) {
          //  call web_pkg
          SQLProcedureParameterList pl = new SQLProcedureParameterList();
          pl.setParameter(SQLProcedureParameter.STRING, "x_po_header_id", header_id, SQLProcedureParameter.IN);
          pl.setParameter(SQLProcedureParameter.STRING, "x_po_line_id", line_ids[i], SQLProcedureParameter.IN);
          pl.setParameter(SQLProcedureParameter.STRING, "x_retcode", null, SQLProcedureParameter.OUT);
          pl.setParameter(SQLProcedureParameter.STRING, "x_message", null, SQLProcedureParameter.OUT);

          PrcRecordSet prs = new PrcRecordSet("qpo_rfq_web_pkg.delete_po_lines_row(" + pl.getQuestionStr() + ")", pl, conn);
          p_retcode = prs.getOutMessage("x_retcode");
          p_message = prs.getOutMessage("x_message");
          // The first non-zero code stops the loop, keeping that line's message. For example, with
          // ids 5, 7 and 9 where 7 fails, 9 is never attempted and the rollback undoes the
          // deletion of 5.
          if (!p_retcode.equals("0")) {
            break;
          }
        }
      }

      // p_retcode holds the last call's code, which is "0" only when the loop ran to completion.
      if (p_retcode.equals("0")) {
        conn.commit();
        String url = new StringBuffer()
            .append(Jsp.JSP_WEB_ROOT)
            .append("/po/quote/req_price_frame.jsp?")
            .append("&type_lookup_code=")
            .append(URLEncoder.encode(String.valueOf(type_lookup_code), "UTF-8"))
            .append("&header_id=")
            .append(URLEncoder.encode(String.valueOf(header_id), "UTF-8"))
            .toString();
        // The reload URL carries only type_lookup_code and header_id, with no line_id.
        forward.success(null, new StringBuffer()
            .append("parent.window.location = \"")
            .append(url)
            .append("\";")
            .toString());
      } else {
        // The rollback undoes every deletion already made in this batch before the header page is
        // redrawn.
        sqlc.closeRollback(conn);
        request.setAttribute("err_message", p_message);
        ReqPriceHeaderModify p = new ReqPriceHeaderModify();
        p.initParameters(request, response);
        p.execute();
      }
    } catch (Exception ex) {
      sqlc.closeRollback(conn);
      log.error("execute() Exception", ex);
      request.setAttribute("err_message", ex.toString());
      ReqPriceHeaderModify p = new ReqPriceHeaderModify();
      p.initParameters(request, response);
      p.execute();
    } finally {
      sqlc.closeConn(conn);
    }
  }
}
