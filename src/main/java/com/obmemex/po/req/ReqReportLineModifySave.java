/*
 * Saves edits to one requisition line by calling the database procedure
 * QPO_REQ_INTERFACE_PKG.Update_Lines with the request's form fields. It then either commits and
 * hands the same request to ReqReportLineModify, or rolls back and returns to the line modify page
 * with the procedure's message. Every field is passed as a string IN parameter, and the procedure
 * reports its result through the X_FLAG and X_MSG OUT parameters. The connection is opened here
 * and is closed in the finally block on every path.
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

public class ReqReportLineModifySave extends Handler {

	private Log log = LogFactory.getLog(ReqReportLineModifySave.class);

	@Override
	public void execute() {

		SQLConnection sqlc = new SQLConnection();
		// conn starts as null outside the try so that the catch and finally blocks can still pass
		// it on when create() throws before assigning it.
		Connection conn = null;

		try {
			conn = sqlc.create();

			/* Argument */
			String header_id = this.getParam("header_id");
			String line_id = this.getParam("line_id");

			/* Input Parameter List */
			SQLProcedureParameterList pl = new SQLProcedureParameterList();
			pl.setParameter(SQLProcedureParameter.STRING, "X_IMPORT_REQUEST_ID", header_id, SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_LINE_NUMBER", line_id, SQLProcedureParameter.IN);
			// Several request field names differ from the procedure's parameter names, for example
			// InventoryOrg feeds X_ORGANIZATION_ID and item_code feeds X_ITEM_NUM, so renaming a
			// form field means changing the getParam name here.
			pl.setParameter(SQLProcedureParameter.STRING, "X_ORGANIZATION_ID", this.getParam("InventoryOrg"),
					SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_ITEM_CATEGORY_ID", this.getParam("item_category_id"),
					SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_ITEM_ID", this.getParam("item_id"),
					SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_ITEM_NUM", this.getParam("item_code"),
					SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_ITEM_DESCRIPTION", this.getParam("item_name"),
					SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_UNIT_OF_MEASURE", this.getParam("item_unit"),
					SQLProcedureParameter.IN);
			// Quantity, price and the dates are passed as STRING values exactly as the request
			// holds them, so no conversion or format check happens in this class.
			pl.setParameter(SQLProcedureParameter.STRING, "X_QUANTITY", this.getParam("line_quantity"),
					SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_UNIT_PRICE", this.getParam("unit_price"),
					SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_LINE_TYPE_ID", this.getParam("line_type_id"),
					SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_LINE_TYPE", this.getParam("line_type"),
					SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_NEED_BY_DATE", this.getParam("need_by_date"),
					SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_DELIVER_TO_LOCATION_ID", this.getParam("to_location_id"),
					SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_PROJECT_ID", this.getParam("pro_id"),
					SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_TASK_ID", this.getParam("task_id"),
					SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_EXP_TYPE", this.getParam("expenditure_type"),
					SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_EXP_ORGANIZATION_ID",
					this.getParam("exp_organization_id"), SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_EXP_ITEM_DATE", this.getParam("expenditure_date"),
					SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_NOTE_TO_AGENT", this.getParam("req_require"),
					SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_JUSTIFICATION", this.getParam("remark"),
					SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_SUPPLY_CYCLE", this.getParam("need_by_cycle"),
					SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_CHARGE_COST_CENTER", this.getParam("expense_dept"),
					SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_CHARGE_PURPOSE", this.getParam("fee_purpose"),
					SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_CHARGE_SERVICE_BAND", this.getParam("brand"),
					SQLProcedureParameter.IN);
			// User and responsibility ids come from the session profile, not from request
			// parameters.
			pl.setParameter(SQLProcedureParameter.STRING, "X_USER_ID", profile.getUserID(), SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_RESP_ID", profile.getRespID(), SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_TO_PERSON_ID", this.getParam("requestor_id"),
					SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_TO_PERSON_NAME", this.getParam("requestor"),
					SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_SUGGESTED_BUYER_ID", this.getParam("buyer_id"),
					SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_SUGGESTED_BUYER_NAME", this.getParam("buyer_name"),
					SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "X_SUGGESTED_VENDOR_NAME", this.getParam("vendor_name"),
					SQLProcedureParameter.IN);

			/* Output Parameter List */
			pl.setParameter(SQLProcedureParameter.STRING, "X_FLAG", null, SQLProcedureParameter.OUT);
			pl.setParameter(SQLProcedureParameter.STRING, "X_MSG", null, SQLProcedureParameter.OUT);

			PrcRecordSet prs = new PrcRecordSet(
					"QPO_REQ_INTERFACE_PKG.Update_Lines(" + pl.getQuestionStr() + ")", pl, conn);
			// If X_FLAG comes back null, equals throws, and the catch block treats that like any
			// other failure: rollback, log, and return to the modify page.
			String p_retcode = prs.getOutMessage("X_FLAG");
			String p_message = prs.getOutMessage("X_MSG");

			if (p_retcode.equals("0")) {
				// The commit runs before the hand-off, so the update is already committed when the
				// next handler starts.
				conn.commit();

				/* Hand over to the line modify handler */
				ReqReportLineModify p = new ReqReportLineModify();
				// Passing this request and response lets the next handler read the same
				// parameters, such as header_id and line_id, and write the response itself.
				p.initParameters(this.request, this.response);
				p.execute();
			} else {
				// Rolling back discards the procedure's work on this connection before the user is
				// sent back to the same page with the procedure's X_MSG text.
				SQLConnection.closeRollback(conn);
				this.request.setAttribute("err_message", p_message);
				forward.forward("/po/req/req_report_line_modify.jsp");
				return;
			}

		} catch (Exception ex) {
			// conn may still be null here if create() itself failed.
			SQLConnection.closeRollback(conn);
			log.error("execute() Exception", ex);
			this.request.setAttribute("err_message", ex.toString());
			forward.forward("/po/req/req_report_line_modify.jsp");
			return;
		} finally {
			// This runs after both the commit path and the rollback paths, including the early
			// returns.
			SQLConnection.closeConn(conn);
		}
	}
}
