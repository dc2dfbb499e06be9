/*
 * Saves edits to a requisition header by sending the header_id and the posted form fields,
 * together with the user's profile ids, to qpo_web_req_pkg.update_req_header. A "0" return code
 * sends the request on to the submitServ servlet, which reruns PoReqHeaderModify in query mode so
 * the page shows the saved values. Any other code or an exception sets err_message and runs
 * PoReqHeaderModify directly on this request, so the page is rebuilt from the database with the
 * error attached.
 */
package com.obmemex.po.req;

import com.obmemex.action.Handler;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 保存需求单头修改
 */
public class PoReqHeaderModifySave extends Handler {
	private Log log = LogFactory.getLog(PoReqHeaderModifySave.class);

	public void execute() {
		try {
			String header_id = getParam("header_id");
			// Same form-to-parameter mapping as the add handler, plus the header id, and without
			// the OUT values for a new number or id.
			SQLProcedureParameterList pl=new SQLProcedureParameterList();
			pl.setParameter(SQLProcedureParameter.STRING, "p_org_id", profile.getOpOrgID(),SQLProcedureParameter.IN);  
			pl.setParameter(SQLProcedureParameter.STRING, "p_user_id", profile.getUserID(),SQLProcedureParameter.IN);  
			pl.setParameter(SQLProcedureParameter.STRING, "p_resp_id", profile.getRespID(),SQLProcedureParameter.IN);  
			pl.setParameter(SQLProcedureParameter.STRING, "p_req_header_id", header_id,SQLProcedureParameter.IN);  
			pl.setParameter(SQLProcedureParameter.STRING, "p_req_comment", this.getParam("req_desc"),SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_req_department", this.getParam("req_dept_name"),SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_req_budget_type", this.getParam("budget_type"),SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_req_budget_property", this.getParam("budget_kind"),SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_req_urgency", this.getParam("urgent_class"),SQLProcedureParameter.IN);			
			pl.setParameter(SQLProcedureParameter.STRING, "p_gross_value", this.getParam("req_total_dsp"),SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_req_buy_reason", this.getParam("buy_reason"),SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_pa_project_flag", this.getParam("pa_project_flag"),SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_project_id", this.getParam("project_id"),SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_project_name", this.getParam("project_name"),SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_budget_account", this.getParam("budget_account"),SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_budget_context", this.getParam("budget_context"),SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_budget_amount", this.getParam("budget_amount"),SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_budget_available", this.getParam("budget_available"),SQLProcedureParameter.IN);				
			pl.setParameter(SQLProcedureParameter.STRING, "p_retcode", null,SQLProcedureParameter.OUT);  
			pl.setParameter(SQLProcedureParameter.STRING, "p_message", null,SQLProcedureParameter.OUT);  
			
			// No connection is passed, and this handler never commits or rolls back itself.
			PrcRecordSet prs = new PrcRecordSet("qpo_web_req_pkg.update_req_header("+pl.getQuestionStr()+")",pl);
			
			// A null return code throws on the equals call below and is handled by the catch
			// block.
			String p_retcode = prs.getOutMessage("p_retcode");
			String p_message = prs.getOutMessage("p_message");
			if (p_retcode.equals("0")) {		
				// The servlet URL carries only the header id, e.g.
				// action_flag=query&header_id=1024, so the modify handler reloads what was just
				// stored.
				forward.servlet("/submitServ?action_name=com.obmemex.po.req.PoReqHeaderModify&action_flag=query&header_id="+header_id);
			} else {
				request.setAttribute("err_message", p_message);
				// The posted header_id is still on this request, so the modify handler reloads the
				// same requisition and shows err_message with it.
				PoReqHeaderModify p=new PoReqHeaderModify();
				p.initParameters(request,response);
				p.execute();
			}
		} catch(Exception ex) {
			log.error("execute() Exception", ex);
			// Uses ex.getMessage(), which can be null, where the other handlers pass
			// ex.toString().
			request.setAttribute("err_message", ex.getMessage());
			PoReqHeaderModify p=new PoReqHeaderModify();
			p.initParameters(request,response);
			p.execute();
		}
	}
}
