/*
 * Adds one line to an import requisition by sending the line form's fields to Put_Lines on a
 * connection this handler opens, commits or rolls back, and closes in finally. When X_FLAG is "0"
 * the work is committed and a script sends the parent window to the frame page, with header_id and
 * the new line number returned in X_LINE_NUMBER. Any other flag, or an exception, rolls back and
 * forwards to the line add page with err_message set. The order is fixed: create the connection,
 * call the procedure with it, then commit only after the status check.
 */
package com.obmemex.po.req;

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

public class ReqReportLineAddSave extends Handler
{
  private Log log = LogFactory.getLog(ReqReportLineAddSave.class);
  public void execute()
  {
     // The SQLConnection helper creates the connection and also handles its rollback and close.
     SQLConnection sqlc = new SQLConnection();
     Connection conn = null;
     try
     {
        // The connection is opened before the call and handed to PrcRecordSet so the commit or
        // rollback below applies to the Put_Lines work.
        conn = sqlc.create();
        //Get edit header_id
        String header_id = getParam("header_id");
       //put a line
        SQLProcedureParameterList pl = new SQLProcedureParameterList();
        pl.setParameter(SQLProcedureParameter.STRING,"X_IMPORT_REQUEST_ID",header_id,SQLProcedureParameter.IN);
        // Form names often differ from the procedure arguments: InventoryOrg, item_code, pro_id,
        // req_require, remark, need_by_cycle, expense_dept, fee_purpose and brand map to the names
        // given here, so the add form and this list must change together.
        pl.setParameter(SQLProcedureParameter.STRING,"X_ORGANIZATION_ID",getParam("InventoryOrg"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_ITEM_CATEGORY_ID",getParam("item_category_id"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_ITEM_ID",getParam("item_id"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_ITEM_NUM",getParam("item_code"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_ITEM_DESCRIPTION",getParam("item_name"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_UNIT_OF_MEASURE",getParam("item_unit"),SQLProcedureParameter.IN);
        // Quantity, price and the dates are bound as STRING exactly as submitted; nothing is
        // parsed or checked in this handler.
        pl.setParameter(SQLProcedureParameter.STRING,"X_QUANTITY",getParam("line_quantity"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_UNIT_PRICE",getParam("unit_price"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_LINE_TYPE_ID",getParam("line_type_id"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_LINE_TYPE",getParam("line_type"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_NEED_BY_DATE",getParam("need_by_date"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_DELIVER_TO_LOCATION_ID",getParam("to_location_id"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_PROJECT_ID",getParam("pro_id"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_TASK_ID",getParam("task_id"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_EXP_TYPE",getParam("expenditure_type"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_EXP_ORGANIZATION_ID",getParam("exp_organization_id"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_EXP_ITEM_DATE",getParam("expenditure_date"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_NOTE_TO_AGENT",getParam("req_require"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_JUSTIFICATION",getParam("remark"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_SUPPLY_CYCLE",getParam("need_by_cycle"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_CHARGE_COST_CENTER",getParam("expense_dept"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_CHARGE_PURPOSE",getParam("fee_purpose"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_CHARGE_SERVICE_BAND",getParam("brand"),SQLProcedureParameter.IN);
        // User and responsibility come from the session profile, not from the form.
        pl.setParameter(SQLProcedureParameter.STRING,"X_USER_ID",profile.getUserID(),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_RESP_ID",profile.getRespID(),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_TO_PERSON_ID",getParam("requestor_id"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_TO_PERSON_NAME",getParam("requestor"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_SUGGESTED_BUYER_ID",getParam("buyer_id"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_SUGGESTED_BUYER_NAME",getParam("buyer_name"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_SUGGESTED_VENDOR_NAME",getParam("vendor_name"),SQLProcedureParameter.IN);
        // Here X_LINE_NUMBER is an OUT parameter returning the new line's number, whereas the
        // delete and modify handlers pass it IN.
        pl.setParameter(SQLProcedureParameter.STRING,"X_LINE_NUMBER",null,SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.STRING,"X_FLAG",null,SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.STRING,"X_MSG",null,SQLProcedureParameter.OUT);

        PrcRecordSet prs =  new PrcRecordSet("QPO_REQ_INTERFACE_PKG.Put_Lines("+pl.getQuestionStr()+")",pl,conn);
        String p_req_line_id  = prs.getOutMessage("X_LINE_NUMBER");
        String p_retcode =prs.getOutMessage("X_FLAG");
        String p_message = prs.getOutMessage("X_MSG");
        // Commit happens only after the status check, so a failed Put_Lines leaves nothing
        // committed through this connection.
        if (p_retcode.equals("0"))
        {
          conn.commit();
          //header_id comes from the request and ends up inside a script string, so encode it
          String url = Jsp.JSP_WEB_ROOT + "/po/req/req_report_frame.jsp?"
                         +"&header_id="+(header_id == null ? null : URLEncoder.encode(header_id,"UTF-8"))
                         +"&line_id="+p_req_line_id;
          // The success response carries a script that moves the parent window to the frame page
          // instead of rendering a JSP.
          forward.success(null,"parent.window.location = \""+url+"\";");//reload main page
        }
        else
        {
          // The failed insert is rolled back before the add form is shown again with the
          // procedure's message.
          sqlc.closeRollback(conn);
          request.setAttribute("err_message",p_message);
          forward.forward("/po/req/req_report_line_add.jsp");
        }
     }
     catch (Exception ex)
     {
       // On any exception the rollback comes first, then logging, and the add form is redisplayed
       // with the exception text.
       sqlc.closeRollback(conn);
        log.error("execute() Exception",ex);
        request.setAttribute("err_message",ex.toString());
        forward.forward("/po/req/req_report_line_add.jsp");
     }
     finally{sqlc.closeConn(conn);}
  }
}
