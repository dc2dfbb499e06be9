/*
 * Inserts one quotation line under a header by calling qpo_rfq_web_pkg.Insert_Po_Lines_row on a
 * connection opened here, so this handler commits or rolls back the insert. The procedure returns
 * the new line id in X_Po_Line_Id, along with X_retcode and X_message. On code "0" the work is
 * committed and the parent window is sent to req_price_frame.jsp for the header and the new line.
 * Otherwise, or on an exception, the work is rolled back and req_price_line_add.jsp is shown again
 * with err_message set. The connection is closed in finally on every path.
 */
package com.obmemex.po.quote;

import com.obmemex.action.Handler;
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
 * This class stores a request price line record
 */
public class ReqPriceLineAddSave extends Handler {
  private Log log = LogFactory.getLog(ReqPriceLineAddSave.class);

  public void execute() {
    SQLConnection sqlc = new SQLConnection();
    // conn starts null and is assigned inside try, so if create throws, the catch and finally
    // blocks are reached with conn still null.
    Connection conn = null;
    try {
      conn = sqlc.create();

      String header_id = getParam("header_id");
      // This is the same parameter passed again below as X_TYPE_LOOKUP_CODE; the local copy feeds
      // the redirect URL.
      String type_lookup_code = getParam("type_lookup_code");

      //  call web_pkg
      SQLProcedureParameterList pl = new SQLProcedureParameterList();
      // The header id goes to p_req_header_id, while ship-to location and organisation are null
      // literals.
      pl.setParameter(SQLProcedureParameter.STRING, "p_req_header_id",  header_id, SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Ship_To_Location_Id",  null, SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_ship_to_org_id",  null, SQLProcedureParameter.IN);
      // X_Po_Line_Id is an OUT slot placed among the inputs; its place in the list shapes the call
      // text built from it.
      pl.setParameter(SQLProcedureParameter.STRING, "X_Po_Line_Id",  null, SQLProcedureParameter.OUT);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Line_Type_Id",  getParam("line_type_id"), SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Item_Id",  getParam("item_id"), SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Item_Revision",  null, SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Item_Description",  getParam("item_name"), SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_TYPE_LOOKUP_CODE",  getParam("type_lookup_code"), SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Unit_Meas_Lookup_Code", getParam("item_unit"), SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Unit_Price", getParam("unit_price"), SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Quantity", getParam("line_quantity"), SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Note_To_Vendor",  null, SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Min_Order_Quantity", null, SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Max_Order_Quantity", null, SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Vendor_Product_Num", null, SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_Taxable_Flag", null, SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_project_id",   null, SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_task_id",    null, SQLProcedureParameter.IN);


      pl.setParameter(SQLProcedureParameter.STRING, "X_user_id",        profile.getUserID(), SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_resp_id",        profile.getRespID(), SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING, "X_resp_appl_id",   profile.getRespApplID(), SQLProcedureParameter.IN);

      pl.setParameter(SQLProcedureParameter.STRING, "X_retcode", null, SQLProcedureParameter.OUT);
      pl.setParameter(SQLProcedureParameter.STRING, "X_message", null, SQLProcedureParameter.OUT);

      // Passing conn runs the procedure on this handler's connection, which is why the commit and
      // rollbacks below apply to the insert.
      PrcRecordSet prs = new PrcRecordSet("qpo_rfq_web_pkg.Insert_Po_Lines_row(" + pl.getQuestionStr() + ")", pl, conn);
      String p_req_line_id = prs.getOutMessage("X_Po_Line_Id");
      String p_retcode = prs.getOutMessage("X_retcode");
      String p_message = prs.getOutMessage("X_message");

      // As in the header save, a null X_retcode throws here and ends in the catch block's rollback
      // and redisplay.
      if (p_retcode.equals("0")) {
        // The commit happens only after the procedure reports success and before the redirect is
        // built.
        conn.commit();
        String url = new StringBuffer()
            .append(Jsp.JSP_WEB_ROOT)
            .append("/po/quote/req_price_frame.jsp?")
            .append("&type_lookup_code=")
            .append(URLEncoder.encode(String.valueOf(type_lookup_code), "UTF-8"))
            .append("&header_id=")
            .append(URLEncoder.encode(String.valueOf(header_id), "UTF-8"))
            .append("&line_id=")
            .append(URLEncoder.encode(String.valueOf(p_req_line_id), "UTF-8"))
            .toString();
        // The response carries a script that assigns parent.window.location, so the enclosing page
        // reloads with line_id set to the new line.
        forward.success(null, new StringBuffer()
            .append("parent.window.location = \"")
            .append(url)
            .append("\";")
            .toString());
      } else {
        // A non-zero code leaves nothing committed, and the add page is shown again with the
        // procedure's own message.
        sqlc.closeRollback(conn);
        request.setAttribute("err_message", p_message);
        forward.forward("/po/quote/req_price_line_add.jsp");
      }
    } catch (Exception ex) {
      sqlc.closeRollback(conn);
      log.error("execute() Exception", ex);
      // ex.toString includes the exception class name, unlike getMessage in the header save.
      request.setAttribute("err_message", ex.toString());
      forward.forward("/po/quote/req_price_line_add.jsp");
    } finally {
      sqlc.closeConn(conn);
    }
  }
}
