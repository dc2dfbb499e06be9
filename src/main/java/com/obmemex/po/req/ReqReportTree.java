/*
 * Builds the header-and-lines view of one requisition. It calls Get_Header_Data for header_id and
 * the profile's operating org and stores the first row, or an empty PrcRecord, as header. It then
 * calls Get_Lines_Data for the same header_id and stores that set as RS before forwarding to
 * req_report_tree.jsp. Neither call is given a connection by this class. Failures leave through
 * three different paths: forward.error for the header, forward.alert for the lines, and
 * forward.alertErrOnClose for exceptions.
 */
package com.obmemex.po.req;

import com.obmemex.action.Handler;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReqReportTree extends Handler {

	private Log log = LogFactory.getLog(ReqReportTree.class);

	public void execute() {
		try {
			String header_id = this.getParam("header_id");
			// pl and prs are reused for both procedure calls, and each call builds a fresh
			// parameter list.
			SQLProcedureParameterList pl = null;
			PrcRecordSet prs = null;
			String p_retcode = "";
			String p_message = "";

			/* Get Header Data */
			pl = new SQLProcedureParameterList();
			pl.setParameter(SQLProcedureParameter.STRING, "X_IMPORT_REQUEST_ID", header_id, SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_DESCRIPTION", null, SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_REQUISITION_TYPE", null, SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_PROCESS_FLAG", null, SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_ORG_ID", profile.getOpOrgID(), SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_HEADER_STATUS", null, SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_AUTHORIZATION_STATUS", null, SQLProcedureParameter.IN);

			pl.setParameter(SQLProcedureParameter.STRING, "X_count", null, SQLProcedureParameter.OUT);
			pl.setParameter(SQLProcedureParameter.OBJECT, "X_recordset", null, SQLProcedureParameter.OUT);
			pl.setParameter(SQLProcedureParameter.STRING, "X_retcode", null, SQLProcedureParameter.OUT);
			pl.setParameter(SQLProcedureParameter.STRING, "X_message", null, SQLProcedureParameter.OUT);

			prs = new PrcRecordSet("qpo_req_interface_pkg.Get_Header_Data(" + pl.getQuestionStr() + ")", pl);
			p_retcode = prs.getOutMessage("X_retcode");
			p_message = prs.getOutMessage("X_message");
			// A failed header call stops here, so the lines procedure is never called.
			if (!p_retcode.equals("0")) {
				forward.error(p_message);
				return;
			}
			if ((prs == null) || (prs.size() == 0)) {
				// An empty PrcRecord means the page always finds a header attribute, even when no
				// header row matched.
				this.request.setAttribute("header", new PrcRecord());
			} else {
				// Only the first row is used as the header; any further rows are ignored.
				this.request.setAttribute("header", prs.getRecord(0));
			}

			/* Get Line Data */
			pl = new SQLProcedureParameterList();
			pl.setParameter(SQLProcedureParameter.STRING, "X_IMPORT_REQUEST_ID", header_id, SQLProcedureParameter.IN);
			// X_LINE_NUMBER is null here, unlike the save handler, so no line number is passed to
			// the lines procedure.
			pl.setParameter(SQLProcedureParameter.STRING, "X_LINE_NUMBER", null, SQLProcedureParameter.IN);

			pl.setParameter(SQLProcedureParameter.STRING, "X_count", null, SQLProcedureParameter.OUT);
			pl.setParameter(SQLProcedureParameter.OBJECT, "X_recordset", null, SQLProcedureParameter.OUT);
			pl.setParameter(SQLProcedureParameter.STRING, "X_retcode", null, SQLProcedureParameter.OUT);
			pl.setParameter(SQLProcedureParameter.STRING, "X_message", null, SQLProcedureParameter.OUT);

			prs = new PrcRecordSet("qpo_req_interface_pkg.Get_Lines_Data(" + pl.getQuestionStr() + ")", pl);
			p_retcode = prs.getOutMessage("X_retcode");
			p_message = prs.getOutMessage("X_message");
			if (p_retcode.equals("0")) {
				this.request.setAttribute("RS", prs);
			} else {
				// The header attribute is already set at this point, but the method returns with
				// an alert and does not forward to the tree page.
				forward.alert(p_message, "");
				return;
			}

			forward.forward("/po/req/req_report_tree.jsp");

		} catch (Exception ex) {
			log.error("execute() Exception", ex);
			// Exceptions go to an alert built from ex.toString() rather than to the tree page.
			forward.alertErrOnClose(ex.toString());
			return;
		}
	}
}
