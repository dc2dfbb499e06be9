/*
 * Saves the edited fields of a requisition header by passing form values, together with the user,
 * responsibility and operating org from the session profile, to Update_Header_Data. An X_FLAG of
 * "0" sends the browser back through the submit servlet to ReqReportHeaderModify, so the page is
 * rebuilt from the saved data. Any other flag, or an exception, puts err_message on the request
 * and runs ReqReportHeaderModify directly on the same request and response.
 */
package com.obmemex.po.req;

import com.obmemex.action.Handler;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReqReportHeaderModifySave extends Handler
{
  private Log log = LogFactory.getLog(ReqReportHeaderModifySave.class);
  public void execute()
  {
     try
     {
       //Get edit header_id
        String header_id = getParam("header_id");
        //Update Header Infomation
        SQLProcedureParameterList pl = new SQLProcedureParameterList();
        // header_id both selects the header to update and is reused in the reload URL below.
        pl.setParameter(SQLProcedureParameter.STRING,"X_import_request_id",header_id,SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_process_by_cadre_flag",getParam("process_by_cadre_flag"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"x_process_department_id",getParam("process_department_id"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_process_person_id",getParam("process_person_id"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_currency_code",getParam("currency_code"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_org_id",profile.getOpOrgID(),SQLProcedureParameter.IN);
        // Several form names differ from the procedure arguments (req_desc, buy_reason,
        // req_dept_name, budget_kind, urgent_class, req_total_dsp), so a renamed form field must
        // be changed here too.
        pl.setParameter(SQLProcedureParameter.STRING,"X_description",getParam("req_desc"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_note_to_authorizer",getParam("buy_reason"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_department",getParam("req_dept_name"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_budget_type",getParam("budget_type"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_budget_property",getParam("budget_kind"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_urgency",getParam("urgent_class"),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_gross_value",getParam("req_total_dsp"),SQLProcedureParameter.IN);
        // User and responsibility come from the session profile, not from the form.
        pl.setParameter(SQLProcedureParameter.STRING,"X_USER_ID",profile.getUserID(),SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_RESP_ID",profile.getRespID(),SQLProcedureParameter.IN);
        // The update reports its status in X_FLAG/X_MSG, not the X_retcode/X_message pair the
        // query procedures use.
        pl.setParameter(SQLProcedureParameter.STRING,"X_FLAG",null,SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.STRING,"X_MSG",null,SQLProcedureParameter.OUT);
        // No Connection is passed, unlike ReqReportLineAddSave and ReqReportLineDelete, so this
        // handler issues no commit or rollback itself.
        PrcRecordSet prs = new PrcRecordSet("QPO_REQ_INTERFACE_PKG.Update_Header_Data("+pl.getQuestionStr()+")",pl);
        String p_retcode = prs.getOutMessage("X_FLAG");
        String p_message = prs.getOutMessage("X_MSG");
        if (p_retcode.equals("0"))
        {
          // action_flag=query and header_id ride on the servlet URL so the reloaded handler reads
          // the same header.
          forward.servlet("/submitServ?action_name=com.obmemex.po.req.ReqReportHeaderModify&action_flag=query&header_id="+header_id);
          return;
        }
        // The attribute is set before the nested handler runs, so it is already on the request
        // when that handler forwards to its JSP.
        request.setAttribute("err_message",p_message);
        // A fresh handler instance is bound to the current request and response, and its execute
        // renders the edit page in place of a redirect.
        ReqReportHeaderModify p = new ReqReportHeaderModify();
        p.initParameters(request,response);
        p.execute();
     }
     catch (Exception ex)
     {
        log.error("execute() Exception",ex);
        // getMessage is used here, while the other handlers store ex.toString().
        request.setAttribute("err_message",ex.getMessage());
        ReqReportHeaderModify p = new ReqReportHeaderModify();
        p.initParameters(request,response);
        p.execute();
     }
  }
}
