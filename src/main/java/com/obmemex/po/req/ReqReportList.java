/*
 * Lists requisition headers one page at a time by calling qpo_req_interface_pkg.Get_Header_Data.
 * It filters by the po_req_code request field and by the operating org from the user's profile,
 * and leaves the other filters null. A success code puts the record set in the RS attribute; any
 * other code puts the procedure's message in err_message. Both cases forward to
 * req_report_list.jsp, and exceptions go to forward.exception instead.
 */
package com.obmemex.po.req;

import com.obmemex.action.Handler;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLConnection;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.sql.Connection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReqReportList extends Handler {

	private Log log = LogFactory.getLog(ReqReportList.class);

	@Override
	public void execute() {
		SQLConnection sqlc = new SQLConnection();
		Connection conn = null;

		try {
			conn = sqlc.create();

			/* Input Parameter List */
			SQLProcedureParameterList pl = new SQLProcedureParameterList();

			pl.setParameter(SQLProcedureParameter.STRING, "X_IMPORT_REQUEST_ID", this.getParam("po_req_code"),
					SQLProcedureParameter.IN);
			// These null inputs pass no filter values, so only the request code and the org are
			// given to the procedure.
			pl.setParameter(SQLProcedureParameter.STRING, "X_DESCRIPTION", null, SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_REQUISITION_TYPE", null, SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_PROCESS_FLAG", null, SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_ORG_ID", profile.getOpOrgID(), SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_HEADER_STATUS", null, SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_AUTHORIZATION_STATUS", null, SQLProcedureParameter.IN);

			// X_count is named again in the paging constructor below as the parameter holding the
			// total row count, and X_recordset is registered as OBJECT for the returned rows.
			pl.setParameter(SQLProcedureParameter.STRING, "X_count", null, SQLProcedureParameter.OUT);
			pl.setParameter(SQLProcedureParameter.OBJECT, "X_recordset", null, SQLProcedureParameter.OUT);
			pl.setParameter(SQLProcedureParameter.STRING, "X_retcode", null, SQLProcedureParameter.OUT);
			pl.setParameter(SQLProcedureParameter.STRING, "X_message", null, SQLProcedureParameter.OUT);

			/* Execute the query to get the paging records */
			PrcRecordSet prs = new PrcRecordSet(
					"qpo_req_interface_pkg.Get_Header_Data(" + pl.getQuestionStr() + ")", pl, this.getBeginRow(),
					this.getPageSize(), "X_count", conn);

			/* Validate the return message */
			String p_retcode = prs.getOutMessage("X_retcode");
			String p_message = prs.getOutMessage("X_message");
			// The list page is shown on both outcomes, so it must handle a request that has
			// err_message and no RS.
			if (p_retcode.equals("0")) {
				this.request.setAttribute("RS", prs);
			} else {
				log.info("x_msg:" + prs.getOutMessage("x_msg"));
				this.request.setAttribute("err_message", p_message);
			}

			/* Skip to result page */
			forward.forward("/po/req/req_report_list.jsp");

		} catch (Exception ex) {
			log.error("execute() Exception", ex);
			// On an exception the user is sent to forward.exception rather than to the list page.
			forward.exception(ex);
			return;
		} finally {
			SQLConnection.closeConn(conn);
		}
	}
}
