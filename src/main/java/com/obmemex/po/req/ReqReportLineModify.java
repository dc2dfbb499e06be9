/*
 * Loads a single line, chosen by header_id and line_id, through Get_Lines_Data and forwards to the
 * line edit page with the record set in "RS". A non-"0" return code or any exception shows a
 * message and closes the window.
 */
package com.obmemex.po.req;

import com.obmemex.action.Handler;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReqReportLineModify extends Handler
{
  private Log log = LogFactory.getLog(ReqReportLineModify.class);
  public void execute()
  {
     try
     {
        //Get edit header_id
        String header_id = getParam("header_id");
        String line_id = getParam("line_id");
        //GET Line Infomation
        SQLProcedureParameterList pl = null;
        PrcRecordSet prs = null;
        String p_retcode = "";
        String p_message = "";

        pl = new SQLProcedureParameterList();
        pl.setParameter(SQLProcedureParameter.STRING,"X_IMPORT_REQUEST_ID",header_id,SQLProcedureParameter.IN);
        // This is the same procedure the header page uses for its line list, but here a specific
        // line number narrows the query.
        pl.setParameter(SQLProcedureParameter.STRING,"X_LINE_NUMBER",line_id,SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_count",null,SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.OBJECT,"X_recordset",null,SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.STRING,"X_retcode",null,SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.STRING,"X_message",null,SQLProcedureParameter.OUT);
        prs = new PrcRecordSet("qpo_req_interface_pkg.Get_Lines_Data("+pl.getQuestionStr()+")",pl,"X_count");
        p_retcode = prs.getOutMessage("X_retcode");
        p_message = prs.getOutMessage("X_message");
        // On success the whole record set goes to the JSP; the row count is not checked, so an
        // empty result still renders the edit page.
        if (p_retcode.equals("0"))
        {
          request.setAttribute("RS",prs);
          forward.forward("/po/req/req_report_line_modify.jsp");
          return;
        }
        forward.alertErrOnClose(p_message);
     }
     catch (Exception ex)
     {
        log.error("execute() Exception",ex);
        forward.alertErrOnClose(ex.toString());
     }
  }
}
