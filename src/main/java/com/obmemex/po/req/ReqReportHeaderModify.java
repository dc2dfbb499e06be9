/*
 * Loads one import requisition header and its lines for the header edit page, using two stored
 * procedure calls that run in a fixed order. The header query runs first, and a non-"0" return
 * code ends the request with a closing error alert before any lines are read. The header record
 * goes into the request attribute "header" and the line record set into "RS", and then the JSP is
 * rendered. ReqReportHeaderModifySave and ReqReportLineDelete also run this handler on the same
 * request to redisplay the page after a failure.
 */
package com.obmemex.po.req;

import com.obmemex.action.Handler;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReqReportHeaderModify extends Handler
{
  private Log log = LogFactory.getLog(ReqReportHeaderModify.class);
  public void execute()
  {
     try
     {
        //Get edit header_id
        String header_id = getParam("header_id");
        //GET Header Infomation
        SQLProcedureParameterList pl = null;
        PrcRecordSet prs = null;
        String p_retcode = "";
        String p_message = "";
        pl = new SQLProcedureParameterList();
        // Only the request id and the operating org from the user profile are supplied; every
        // other filter argument is passed as null.
        pl.setParameter(SQLProcedureParameter.STRING,"X_IMPORT_REQUEST_ID",header_id,SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_DESCRIPTION",null,SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_REQUISITION_TYPE",null,SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_PROCESS_FLAG",null,SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_ORG_ID",profile.getOpOrgID(),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_HEADER_STATUS",null,SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_AUTHORIZATION_STATUS",null,SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_count",null,SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.OBJECT,"X_recordset",null,SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.STRING,"X_retcode",null,SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.STRING,"X_message",null,SQLProcedureParameter.OUT);
        // The placeholder string from the list is spliced into the call text, so the order of the
        // setParameter calls above must match the procedure's parameter order.
        prs = new PrcRecordSet("qpo_req_interface_pkg.Get_Header_Data("+pl.getQuestionStr()+")",pl);
        p_retcode = prs.getOutMessage("X_retcode");
        p_message = prs.getOutMessage("X_message");
        // Failure stops here, so the line query never runs and nothing is set on the request.
        if (!p_retcode.equals("0")) {forward.alertErrOnClose(p_message); return;}

        // With no header row, an empty PrcRecord is stored so the page still finds a "header"
        // attribute; otherwise only the first row is used.
        if(prs == null||prs.size()==0){
          request.setAttribute("header",new PrcRecord());
        }else{
          request.setAttribute("header",prs.getRecord(0));
        }

        //GET Line Infomation
        pl = new SQLProcedureParameterList();
        pl.setParameter(SQLProcedureParameter.STRING,"X_IMPORT_REQUEST_ID",header_id,SQLProcedureParameter.IN);
        // Unlike ReqReportLineModify, no line number is given here.
        pl.setParameter(SQLProcedureParameter.STRING,"X_LINE_NUMBER",null,SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_count",null,SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.OBJECT,"X_recordset",null,SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.STRING,"X_retcode",null,SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.STRING,"X_message",null,SQLProcedureParameter.OUT);
        prs = new PrcRecordSet("qpo_req_interface_pkg.Get_Lines_Data("+pl.getQuestionStr()+")",pl,"X_count");
        p_retcode = prs.getOutMessage("X_retcode");
        p_message = prs.getOutMessage("X_message");
        // The whole line record set is exposed as "RS" only on success; any other code shows the
        // procedure's message and closes the window.
        if (p_retcode.equals("0"))
        {
          request.setAttribute("RS",prs);
          forward.forward("/po/req/req_report_header_modify.jsp");
          return;
        }
        forward.alertErrOnClose(p_message);
     }
     catch (Exception ex)
     {
        // Any exception, in either call, is logged and its text shown through the same close
        // alert.
        log.error("execute() Exception",ex);
        forward.alertErrOnClose(ex.toString());
     }
  }
}
