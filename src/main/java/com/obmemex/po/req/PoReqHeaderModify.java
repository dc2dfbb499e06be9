/*
 * Loads one requisition for the modify page. execute calls qpo_web_req_pkg.get_req_header for the
 * header record, asks two database functions whether lines exist and whether the project or header
 * description may still change, then calls get_req_line for the lines. Each result is stored as a
 * request attribute before forwarding to the modify JSP. Any non-zero return code or exception is
 * shown through forward.alertErrOnClose instead of the page. The two helper functions each open
 * and close their own SQLExcute, and the save and cancel handlers reuse execute to redraw this
 * page after a failure.
 */
package com.obmemex.po.req;

import com.obmemex.action.Handler;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 查询单个需求单
 */
public class PoReqHeaderModify extends Handler {
	private Log log = LogFactory.getLog(PoReqHeaderModify.class);

	/**
	 * 判断计划号或头描述是否能更新
	 * @param header_id
	 * @return
	 * @throws Exception
	 */
	public String canUpdateHeaderProject(final String header_id) throws Exception {
		// Stays null when the call returns no message list, so callers may receive null instead of
		// a flag.
		String canUpdateHeaderProject = null;
		SQLProcedureMessageList procMessageList = null;
		SQLExcute se = null;

		try {
			se = new SQLExcute();
			// Anonymous block whose first placeholder takes the function's return value and whose
			// second takes the header id.
			String sql = "BEGIN ? :=qpo_web_req_pkg.can_update_header_project(?);END;";
			SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
			// Unnamed parameters bound by position: the OUT return slot first, then the header id
			// as an INTEGER.
			parameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
			parameterList.setParameter(SQLProcedureParameter.INTEGER, header_id, SQLProcedureParameter.IN);
			se.execProcedure(sql, true, parameterList);
			procMessageList = se.callReturnMessageList;
			if (procMessageList != null) {
				// The first returned message goes through PubFunc.toTrim and is upper-cased, so
				// case differences in the function's answer do not reach the page.
				canUpdateHeaderProject = PubFunc.toTrim(procMessageList.getMessage(0).getMessage()).toUpperCase();
			}
		} catch (Exception ex) {
			log.error("execute() Exception", ex);
			ex.printStackTrace();
			// Logged and then rethrown, so execute's catch turns the failure into an alert.
			throw ex;
		} finally {
			// Errors while closing are swallowed so they cannot replace the result or the original
			// exception.
			try {
				if (se != null)
					se.close();
				se = null;
			} catch (Exception ex) {
			}
		}
		return canUpdateHeaderProject;
	}
	
	/**
	 * Steps run in a fixed order: header, the two flags, then lines; each step can stop the page
	 * with an alert.
	 */
	public void execute() {		
		try {
			String header_id = getParam("header_id");
			SQLProcedureParameterList pl = null;
			PrcRecordSet prs = null;
			String p_retcode = "";
			String p_message = "";
			
			// Every search filter besides the header id is null, so the call targets just this
			// requisition.
			pl = new SQLProcedureParameterList();
			pl.setParameter(SQLProcedureParameter.STRING, "p_org_id", profile.getOpOrgID(), SQLProcedureParameter.IN);  
			pl.setParameter(SQLProcedureParameter.STRING, "p_user_id", profile.getUserID(), SQLProcedureParameter.IN);  
			pl.setParameter(SQLProcedureParameter.STRING, "p_resp_id", profile.getRespID(), SQLProcedureParameter.IN);  
			pl.setParameter(SQLProcedureParameter.STRING, "p_req_header_id", header_id,SQLProcedureParameter.IN);  
			pl.setParameter(SQLProcedureParameter.STRING, "p_req_department", null,SQLProcedureParameter.IN);  
			pl.setParameter(SQLProcedureParameter.STRING, "p_req_segment1", null,SQLProcedureParameter.IN);   
			pl.setParameter(SQLProcedureParameter.STRING, "p_preparer_id", null,SQLProcedureParameter.IN);  
			pl.setParameter(SQLProcedureParameter.STRING, "p_date_from", null,SQLProcedureParameter.IN);  
			pl.setParameter(SQLProcedureParameter.STRING, "p_date_to", null,SQLProcedureParameter.IN);  
			pl.setParameter(SQLProcedureParameter.STRING, "p_sugg_buyer_id", null,SQLProcedureParameter.IN);   
			pl.setParameter(SQLProcedureParameter.STRING, "p_auth_status", null,SQLProcedureParameter.IN);  
			pl.setParameter(SQLProcedureParameter.STRING, "p_release_status", null,SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_retcode", null,SQLProcedureParameter.OUT);  
			pl.setParameter(SQLProcedureParameter.STRING, "p_message", null,SQLProcedureParameter.OUT);  
			pl.setParameter(SQLProcedureParameter.STRING, "p_rs_count", null,SQLProcedureParameter.OUT);  
			pl.setParameter(SQLProcedureParameter.OBJECT, "p_h_recordset", null,SQLProcedureParameter.OUT); 
			
			// Unlike the add handler, no connection is passed here and nothing in this method
			// commits.
			prs = new PrcRecordSet("qpo_web_req_pkg.get_req_header("+pl.getQuestionStr()+")",pl);
			
			p_retcode = prs.getOutMessage("p_retcode");
			p_message = prs.getOutMessage("p_message");						
			// The return keeps the page from being forwarded after the alert.
			if (!p_retcode.equals("0")) {
				forward.alertErrOnClose(p_message);
				return;
			}
			// A missing header still yields an empty PrcRecord, so the JSP always finds a header
			// attribute.
			if (prs != null && prs.size() != 0) {
				request.setAttribute("header", prs.getRecord(0));
			} else {
				request.setAttribute("header", new PrcRecord());
			}
			
			// 判断申请单行是否存在
			String requisitionLinesExist = requisitionLinesExist(header_id);
			// Both flags are the upper-cased strings from the helpers, or null when no message
			// list came back.
			request.setAttribute("requisitionLinesExist", requisitionLinesExist);
			
			// 判断计划号或头描述是否能更新
			String canUpdateHeaderProject = canUpdateHeaderProject(header_id);
			request.setAttribute("canUpdateHeaderProject", canUpdateHeaderProject);
			
			pl = new SQLProcedureParameterList();
			pl.setParameter(SQLProcedureParameter.STRING, "p_org_id", profile.getOpOrgID(), SQLProcedureParameter.IN);  
			pl.setParameter(SQLProcedureParameter.STRING, "p_user_id", profile.getUserID(), SQLProcedureParameter.IN);  
			pl.setParameter(SQLProcedureParameter.STRING, "p_resp_id", profile.getRespID(), SQLProcedureParameter.IN);  
			pl.setParameter(SQLProcedureParameter.STRING, "p_req_header_id", header_id,SQLProcedureParameter.IN);  
			pl.setParameter(SQLProcedureParameter.STRING, "p_req_line_id", null,SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_retcode", null,SQLProcedureParameter.OUT);  
			pl.setParameter(SQLProcedureParameter.STRING, "p_message", null,SQLProcedureParameter.OUT);  
			pl.setParameter(SQLProcedureParameter.STRING, "p_linecount", null,SQLProcedureParameter.OUT);  
			pl.setParameter(SQLProcedureParameter.OBJECT, "p_l_recordset", null,SQLProcedureParameter.OUT); 
			    
			// The extra "p_linecount" argument names the OUT parameter that carries the line
			// count.
			prs = new PrcRecordSet("qpo_web_req_pkg.get_req_line("+pl.getQuestionStr()+")",pl,"p_linecount");

			p_retcode = prs.getOutMessage("p_retcode");
			p_message = prs.getOutMessage("p_message");						
			if (p_retcode.equals("0")) {
				// The whole line record set is exposed to the JSP as RS.
				request.setAttribute("RS", prs);
			} else {
				forward.alertErrOnClose(p_message);
				return;
			}			
			forward.forward("/po/req/po_req_header_modify.jsp");
		} catch (Exception ex) {
			log.error("execute() Exception", ex);
			// Failures from any step, including the helper functions, end here and are shown as an
			// alert instead of the page.
			forward.alertErrOnClose(ex.toString());
		}
	}
	
	/**
	 * 判断申请单行是否存在
	 * @param header_id
	 * @return
	 * @throws Exception
	 */
	public String requisitionLinesExist(final String header_id) throws Exception {
		// Null when no message list is returned, as in canUpdateHeaderProject.
		String requisitionLinesExist = null;
		SQLProcedureMessageList procMessageList = null;
		SQLExcute se = null;

		try {
			se = new SQLExcute();
			// Same call shape as canUpdateHeaderProject: a function return slot followed by the
			// header id as an INTEGER.
			String sql = "BEGIN ? :=qpo_web_req_pkg.requisition_lines_exist(?);END;";
			SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
			parameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
			parameterList.setParameter(SQLProcedureParameter.INTEGER, header_id, SQLProcedureParameter.IN);
			se.execProcedure(sql, true, parameterList);
			procMessageList = se.callReturnMessageList;
			if (procMessageList != null) {
				requisitionLinesExist = PubFunc.toTrim(procMessageList.getMessage(0).getMessage()).toUpperCase();
			}
		} catch (Exception ex) {
			log.error("execute() Exception", ex);
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if (se != null)
					se.close();
				se = null;
			} catch (Exception ex) {
			}
		}
		return requisitionLinesExist;
	}
}
