/*
 * Handles subinventory transfer application documents for a Struts web layer. execute reads the
 * theAction request parameter, routes to query, create, update, send-back or delete, records the
 * outcome in session flags and forwards to a named target. Create and update each use one
 * SQLExcute per call: they write header and lines through InvTransactionCommon, advance the
 * approval workflow through WfAct, and commit only after every step succeeds. When an update is
 * allowed to post, doTransactions writes interface rows, serial records and an import call on the
 * caller's connection, so a later failure rolls those back as well. getDocLines and getDocLineLots
 * read a saved document back into the form.
 */
package com.obmemex.inv;

import com.obmemex.oa.objects.InvItem;
import com.obmemex.oa.objects.InvTransactionType;
import com.obmemex.oa.objects.OAConstant;
import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.MsgBean;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLPreparedParameter;
import com.obmemex.sql.SQLRecordSet;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts creates the action and calls execute for each request. The profile is always read from
 * the session attribute "Profile", so every branch assumes a logged-in session holding one.
 */
public class SubInvTransApplyAction extends Action {

	/**
	 * Reassigned by the_init at the start of every execute call from the servlet that Struts
	 * attaches to the action.
	 */
	public ServletContext context;

	String target = new String("");

	public SubInvTransApplyAction() {
	}

	/**
	 * Wraps a value in single quotes for direct use in SQL text and doubles any embedded quote, so
	 * A'B becomes 'A''B'. This keeps a name containing a quote from ending the literal early.
	 */
	private static String quoteLiteral(String value) {
		return "'" + (value == null ? null : value.replace("'", "''")) + "'";
	}

	/**
	 * Deletes the document whose header ID the form returns from getRb. It uses its own connection
	 * and commits only when deleteApplyDoc reports success; otherwise it rolls back, so a partial
	 * delete is undone. The false argument is the same flag that updateTransDoc passes as true.
	 */
	public boolean deleteDoc(ActionForm form, HttpServletRequest request) throws Exception {
		String headerID = ((SubInvTransApplyForm) form).getRb();
		SQLExcute se = new SQLExcute();

		boolean bCallRtn = InvTransactionCommon.deleteApplyDoc(se, headerID, false);
		if (bCallRtn) {
			se._commit();
		} else {
			se._rollback();
		}
		// Closed on both outcomes, after the commit or rollback has finished.
		se.close();
		return bCallRtn;
	}

	/**
	 * Posts a completed transfer on the connection the caller passes in, and never commits or
	 * rolls back itself. A false return makes updateTransDoc roll back the header and lines it
	 * saved earlier in the same transaction. The steps run in order: fetch a batch ID, write the
	 * interface rows, update serial rows for mobile documents, then call the import routine for
	 * that batch.
	 */
	public boolean doTransactions(ActionForm form, HttpServletRequest request,
			SQLExcute se) throws Exception {
		HttpSession session = request.getSession();
		Profile profile = (Profile) session.getAttribute("Profile");

		boolean bCallRtn = false;
		String userID = profile.getUserID();
		String invOrgID = profile.getInvOrgID();

		String opType = ((SubInvTransApplyForm) form).getOpType();
		String docNum = ((SubInvTransApplyForm) form).getDocNum();
		String approveLevel = ((SubInvTransApplyForm) form).getApproveLevel();

		String fromSubinvName = ((SubInvTransApplyForm) form).getFromSubinvName();
		String toSubinvName = ((SubInvTransApplyForm) form).getToSubinvName();

		String[] itemID = ((SubInvTransApplyForm) form).getItemID();
		String[] sn = ((SubInvTransApplyForm) form).getSn();
		String[] pic = ((SubInvTransApplyForm) form).getPic();
		String[] picNum = ((SubInvTransApplyForm) form).getPicNum();

		String[] transNum = ((SubInvTransApplyForm) form).getTransNum();
		String[] fromLocator = ((SubInvTransApplyForm) form).getFromLocator();
		String[] toLocator = ((SubInvTransApplyForm) form).getToLocator();

		// An empty or missing level stays 0. A non-numeric level throws NumberFormatException,
		// which updateTransDoc catches and rolls back.
		int iApproveLevel = 0;
		if (approveLevel != null && !approveLevel.equals("")) {
			iApproveLevel = new Integer(approveLevel).intValue();
		}
		// A level of 3 returns success without writing anything. updateTransDoc can raise the
		// level from 2 to 3 for C001, but only after this method has already run, so that change
		// never causes the skip here.
		if (iApproveLevel == 3 ) {
			return true;
		}


		InvTransactionType invTransactionType = new InvTransactionType(
				OAConstant.SUBINV_TRANSFER_TYANSACTION_TYPE);
		String invTransactionTypeID = invTransactionType.getID();

		// Runs on se.conn, so the sequence read and every later write share the caller's
		// transaction.
		SQLRecordSet srs = new SQLRecordSet(se.conn);
		// Runs with the profile's user, responsibility and responsibility application IDs on the
		// same connection before any interface rows are written.
		OAPubFunc.globalInitialize(se.conn, profile.getUserID(), profile.getRespID(), profile.getRespApplID());

		String sql = "select qinv_trx_interface_batch_s.nextval from dual";
		String transactions_batch_id = "";

		// The batch ID is taken once, before any row is written. Every interface row and the final
		// import call then share that ID.
		if (srs._execQuery(sql) != 1) {
			srs.close();
			se.close();
			return false;
		}
		transactions_batch_id = srs.getString(1);
		srs.close();

		// 写划拨Qinv_trx_interfaces
		if ( opType != null && opType.equals("mobile") ) {
			// Each pair gives a column name and the SQL text for its value. A "?" marks a
			// placeholder filled for each line from paramArrays. Every other entry is inlined
			// unchanged in each row, so quoted values go through quoteLiteral and sysdate stays a
			// bare keyword.
			String[][] sqlArray = {
					{ "transaction_batch_id", transactions_batch_id }, 
					{ "transaction_line_id", "?" },
					{ "transaction_type_id", invTransactionTypeID },
					{ "inventory_item_id", "?" },
					{ "organization_id", invOrgID },
					{ "subinventory_code", quoteLiteral(fromSubinvName) },
					{ "locator_id", "?" },
					{ "transaction_quantity", "?" },
					{ "transaction_date", "sysdate" },
					{ "transaction_source_name", quoteLiteral(docNum) },
					{ "transfer_organization_id", "'" + invOrgID + "'" },
					{ "transfer_subinventory_code", quoteLiteral(toSubinvName) },
					{ "transfer_locator_id", "?" },
					{ "last_update_date", "sysdate" },
					{ "last_updated_by", "'" + userID + "'" },
					{ "creation_date", "sysdate" },
					{ "created_by", "'" + userID + "'" } };
			// paramArrays, itemArray, defaultPara and paramType are index-aligned, so a new
			// parameter must be added at the same position in all four. Here slot 4 has no form
			// array; itemArray names SERIALCOUNT for that slot instead.
			String[][] paramArrays = {
					itemID,
					transNum,
					itemID,
					fromLocator,
					null,
					toLocator };
			String[] itemArray = {
					null,
					null,
					null,
					null,
					"SERIALCOUNT",
					null };
			String[] defaultPara = {
					null,
					null,
					null,
					null,
					null,
					null };
			// Type codes from SQLPreparedParameter per slot; the first two slots use -1 rather
			// than a named type.
			int[] paramType = {
					-1,
					-1,
					SQLPreparedParameter.INTEGER,
					SQLPreparedParameter.INTEGER,
					SQLPreparedParameter.INTEGER,
					SQLPreparedParameter.INTEGER };
			
			// Prints the lengths of the parallel form arrays, which helps trace a line count
			// mismatch when the write fails.
			MsgBean.debugPrint("\n -------------------writeQinvTransInterface4Mobile----------------------");
			MsgBean.debugPrint("\n itemID.length="+itemID.length);
			MsgBean.debugPrint("\n transNum.length="+transNum.length);
			MsgBean.debugPrint("\n fromLocator.length="+fromLocator.length);
			MsgBean.debugPrint("\n toLocator.length="+toLocator.length);
			MsgBean.debugPrint("\n -------------------writeQinvTransInterface4Mobile----------------------");
			// The sn array is passed separately from paramArrays as its own argument.
			bCallRtn = InvTransactionCommon.writeQinvTransInterface4Mobile(se,
					paramType, sqlArray, paramArrays, itemArray, sn, defaultPara );
			
			if (!bCallRtn) {
				MsgBean.errorPrint("\ncom.pccw.inv.SubInvTransApplyAction: doTransactions");
				MsgBean.errorPrint("\n调用writeQinvTransInterface4Mobile时出错");
				return false;
			}
		} else {
			// Card documents add a lot_number placeholder, so this list and every array below it
			// have one more placeholder slot than the mobile version.
			String[][] sqlArray = {
					{ "transaction_batch_id", transactions_batch_id },
					{ "transaction_line_id", "?" },
					{ "transaction_type_id", invTransactionTypeID },
					{ "inventory_item_id", "?" },
					{ "organization_id", invOrgID },
					{ "subinventory_code", quoteLiteral(fromSubinvName) },
					{ "locator_id", "?" },
					{ "lot_number", "?" },
					{ "transaction_quantity", "?" },
					{ "transaction_date", "sysdate" },
					{ "transaction_source_name", quoteLiteral(docNum) },
					{ "transfer_organization_id", invOrgID },
					{ "transfer_subinventory_code", quoteLiteral(toSubinvName) },
					{ "transfer_locator_id", "?" },
					{ "last_update_date", "sysdate" },
					{ "last_updated_by", "'" + userID + "'" },
					{ "creation_date", "sysdate" },
					{ "created_by", "'" + userID + "'" } };
			String[][] paramArrays = { 
					itemID, 
					transNum, 
					itemID,
					fromLocator,
					pic,
					picNum,
					toLocator };
			String[] defaultPara = {
					null,
					null,
					null,
					null,
					null,
					null,
					null };
			int[] paramType = {
					-1,
					-1,
					SQLPreparedParameter.INTEGER,
					SQLPreparedParameter.INTEGER,
					SQLPreparedParameter.STRING,
					SQLPreparedParameter.DOUBLE,
					SQLPreparedParameter.INTEGER };
			// Points at slots 4 and 5 of paramArrays, which carry pic and picNum. In a form loaded
			// through getDocLines these hold comma-joined lot lists for each line.
			int[] toSplitPIC = {4, 5};	// pic, picNum
			MsgBean.debugPrint("\n -------------------writeQinvTransInterface4Card----------------------");
			MsgBean.debugPrint("\n itemID.length="+itemID.length);
			MsgBean.debugPrint("\n transNum.length="+transNum.length);
			MsgBean.debugPrint("\n fromLocator.length="+fromLocator.length);
			MsgBean.debugPrint("\n pic.length="+pic.length);
			MsgBean.debugPrint("\n picNum.length="+picNum.length);
			MsgBean.debugPrint("\n toLocator.length="+toLocator.length);
			MsgBean.debugPrint("\n -------------------writeQinvTransInterface4Card----------------------");
			bCallRtn = InvTransactionCommon.writeQinvTransInterface4Card(se,
					paramType, toSplitPIC, sqlArray, paramArrays, defaultPara ); 
			if (!bCallRtn) {
				MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionAction: putDataIntoOracleAppInterface");
				MsgBean.errorPrint("\n调用writeQinvTransInterface4Card时出错");
				return false;
			}
		}

		// 更新cmcc_serial_nos
		if ( opType != null && opType.equals("mobile")) {
			// Slots 2 and 3 are filled per line below. Slots 0, 1, 4 and 5 are replaced by the
			// form's own arrays, so their allocated rows are dropped.
			String[][] paramArrays = new String[6][itemID.length];

			paramArrays[0] = itemID;
			paramArrays[1] = transNum;
			paramArrays[4] = toLocator;
			paramArrays[5] = sn;
			// Repeats the organization and the target subinventory once per line, so every slot
			// has the same length as itemID.
			for ( int i = 0; i < itemID.length; i++ ) {
				paramArrays[2][i] = invOrgID;
				paramArrays[3][i] = toSubinvName;
			}
			bCallRtn = InvTransactionCommon.updateCmccSNStatus(se, userID,
					null, "1", "3", paramArrays ); //CMCC_SERIAL_NO_STATUS == 3 划拨
			if (!bCallRtn) {
				MsgBean.errorPrint("\ncom.pccw.inv.SubInvTransApplyAction: doTransactions");
				MsgBean.errorPrint("\n调用updateCmccSNStatus时出错");
				return false;
			}
		}
		
		// 划拨后更新cmcc_serial_no_trans
		if (opType != null && opType.equals("mobile")) {
			// The layout per line is: 0 item, 1 quantity, 2 item again, 3 serial, 4 source
			// organization, 5 source subinventory, 6 source locator, 7 target organization, 8
			// target subinventory, 9 target locator. The loop below fills slots 4, 5, 7 and 8.
			String[][] paramArrays = new String[10][itemID.length];

			paramArrays[0] = itemID;
			paramArrays[1] = transNum;
			paramArrays[2] = itemID;
			paramArrays[3] = sn;
			paramArrays[6] = fromLocator;
			paramArrays[9] = toLocator;
			for ( int i = 0; i < itemID.length; i++ ) {
				paramArrays[4][i] = invOrgID;
				paramArrays[5][i] = fromSubinvName;
				paramArrays[7][i] = invOrgID;
				paramArrays[8][i] = toSubinvName;
			}
			bCallRtn = InvTransactionCommon.writeCmccSNTrans(se,
					"SUBINVTRAN", docNum, userID, paramArrays,
					null );
			if (!bCallRtn) {
				MsgBean.errorPrint("\ncom.pccw.inv.SubInvTransApplyAction: doTransactions");
				MsgBean.errorPrint("\n调用writeCmccSNTrans时出错");
				return false;
			}
		}

		// Passes two session or request attribute names along with the batch ID, so the import
		// routine can report errors and the batch under these names.
		String[] errorMsgName = { "SubInvTrans_errorMsg",
				"SubInvTrans_transactions_batch_id" };
		bCallRtn = InvTransactionCommon.callQrcvImportAPI(request, se, transactions_batch_id,
				errorMsgName);
		if( !bCallRtn ) {
			MsgBean.errorPrint("\nSubInvTransApplyAction: doTransactions:   callQrcvImportAPI return false");
			return false;
		}
		return true;
	}

	/**
	 * Every request first clears the outcome flags, so a page never sees isBackFrom, refreshSelf
	 * or okDocNum left over from an earlier request. Each branch then sets isBackFrom to ok or
	 * error. Only transToApplyInv passes true to updateTransDoc, so it is the only action that can
	 * post inventory transactions. Even then, posting happens only if the request also carries
	 * doComplete=yes.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		this.the_init(request, response);
		// This local shadows the field. If theAction is missing or unmatched, it stays empty and
		// findForward is called with an empty name.
		String target = "";
		HttpSession session = request.getSession();
		((SubInvTransApplyForm) form).reset(request, true);
		try {
			session.removeAttribute("isBackFrom");
			session.removeAttribute("refreshSelf");
			session.removeAttribute("okDocNum");
			String theAction = request.getParameter("theAction");
			if (theAction != null) {
				if (theAction.equals("queryDocs")) {
					target = "queryDocs";
					queryTransDocList(form, request);
				} else if (theAction.equals("sendBackDoc")) { // 驳回单据
					target = "updateDoc";
					if (sendBackTransDoc(form, request)) {
						session.setAttribute("isBackFrom", "ok");
					} else {
						session.setAttribute("isBackFrom", "error");
					}
					session.setAttribute("refreshSelf", "yes");
				} else if (theAction.equals("deleDocs")) {
					target = "queryDocs";
					if (deleteDoc(form, request)) {
						session.setAttribute("isBackFrom", "ok");
					} else {
						session.setAttribute("isBackFrom", "error");
						session.setAttribute("refreshSelf", "yes");
					}
				} else if (theAction.equals("newDoc")) {
					target = "newDoc";
					if (newTransDoc(form, request)) {
						// The document number shown on success is the one the form carried in.
						String docNum = ((SubInvTransApplyForm) form).getDocNum();
						session.setAttribute("isBackFrom", "ok");
						session.setAttribute("okDocNum", docNum);
					} else {
						session.setAttribute("isBackFrom", "error");
						session.setAttribute("refreshSelf", "yes");
					}
				} else if (theAction.equals("updateDoc")) {
					target = "updateDoc";
					if (updateTransDoc(form, request, false)) {
						session.setAttribute("isBackFrom", "ok");
					} else {
						session.setAttribute("isBackFrom", "error");
					}
					session.setAttribute("refreshSelf", "yes");
				} else if (theAction.equals("updateDocForC001")) { // C001 - 保存按钮 - 更新单据
					target = "updateDoc";
					if (updateTransDoc(form, request, false)) {
						session.setAttribute("isBackFromC001", "ok");
					} else {
						session.setAttribute("isBackFromC001", "error");
					}
					session.setAttribute("refreshSelf", "yes");
				} else if (theAction.equals("saveToLotsForC001")) { // C001 - 保存-保存台帐按钮
					target = "updateDoc";
					if (updateTransDoc(form, request, false)) {
						session.setAttribute("isBackFrom", "ok");
					} else {
						session.setAttribute("isBackFrom", "error");
					}
					session.setAttribute("refreshSelf", "yes");
				} else if (theAction.equals("transOutInvForC001")) { // C001 - 划拨-保存按钮
					target = "updateDoc";
					if (updateTransDoc(form, request, false)) {
						session.setAttribute("isBackFrom", "ok");
					} else {
						session.setAttribute("isBackFrom", "error");
					}
					session.setAttribute("refreshSelf", "yes");
				} else if (theAction.equals("saveToLots") || theAction.equals("saveToHeader")) { // 保存台帐
					target = "updateDoc";
					if (updateTransDoc(form, request, false)) {
						session.setAttribute("isBackFrom", "ok");
					} else {
						session.setAttribute("isBackFrom", "error");
					}
					session.setAttribute("refreshSelf", "yes");
				} else if (theAction.equals("transOutInv")) { // (标准流程)完成
					target = "updateDoc";
					if (updateTransDoc(form, request, false)) {
						session.setAttribute("isBackFrom", "ok");
					} else {
						session.setAttribute("isBackFrom", "error");
					}
					session.setAttribute("refreshSelf", "yes");
				} else if (theAction.equals("transToApplyInv")) {
					target = "updateDoc";
					if (updateTransDoc(form, request, true)) {
						session.setAttribute("isBackFrom", "ok");
					} else {
						session.setAttribute("isBackFrom", "error");
					}
					session.setAttribute("refreshSelf", "yes");
				}
			}
		} catch (Exception e) {
			session.removeAttribute("isBackFrom");
			session.setAttribute("isBackFrom", "error");
			session.removeAttribute("refreshSelf");
			session.setAttribute("refreshSelf", "yes");

			session.removeAttribute("exceptions");
			session.setAttribute("exceptions", e.toString());
			MsgBean.errorPrint(e.toString());
		}

		return mapping.findForward(target);
	}

	/**
	 * Returns two arrays of length len, indexed by line order. Slot 0 holds each line's lot or
	 * serial numbers and slot 1 the matching quantities, both comma-joined. Rows for rows 10/A/5,
	 * 10/B/3 and 11/C/2 give {"A,B","C"} and {"5,3","2"}. len must be at least the number of
	 * distinct line IDs, or the index i passes the array bounds.
	 */
	public String[][] getDocLineLots(String headerID, int len) throws Exception {
		int i, j;
		String[][] lots;

		SQLRecordSet srs = new SQLRecordSet();
		// The outer join keeps a line that has no lot rows as a single row with null lot values.
		// That row becomes an empty entry, so line positions stay aligned with the line list.
		// Ordering by line ID groups each line's lots together, which the loop below depends on.
		int iLength = srs
				._execQuery("select qal.inv_approve_line_id, qall.serial_lot_no_from, qall.serial_lot_quantity "
						+ "from qinv_approve_lines qal, qinv_approve_lines_lot qall "
						+ "where qal.inv_approve_line_id = qall.inv_approve_line_id(+) "
						+ "  and qal.INV_APPROVE_HEADER_ID = " + quoteLiteral(headerID) + " "
						+ "order by qal.inv_approve_line_id, qall.serial_lot_no_from");
		// Returns null when the query reports fewer than one row. getDocLines then keeps its own
		// sn, pic and picNum arrays.
		if (iLength < 1) {
			return null;
		}
		// The value returned by _execQuery sizes the array, one row per record.
		lots = new String[iLength][3];
		i = 0;
		if (srs.gotoLine(1)) {
			do {
				// Null columns become empty strings, so the join below never appends the text
				// null.
				lots[i][0] = srs.getString("inv_approve_line_id") != null ? srs.getString("inv_approve_line_id") : "";
				lots[i][1] = srs.getString("serial_lot_no_from") != null ? srs.getString("serial_lot_no_from") : "";
				lots[i][2] = srs.getString("serial_lot_quantity") != null ? srs.getString("serial_lot_quantity") : "";
				i++;
			} while (srs.next());
		}
		srs.close();
		// join the lots of each line into comma separated lists
		String[][] snPic = new String[2][len];
		i = 0;
		for (j = 0; j < lots.length; j++) {
			// A change of line ID closes the current entry: its trailing comma is trimmed and the
			// next output index starts.
			if (j > 0) {
				if (!lots[j][0].equals(lots[j - 1][0])) {
					if (snPic[0][i].endsWith(",")) {
						snPic[0][i] = snPic[0][i].substring(0, snPic[0][i].length() - 1);
					}
					if (snPic[1][i].endsWith(",")) {
						snPic[1][i] = snPic[1][i].substring(0, snPic[1][i].length() - 1);
					}
					i++;
				}
			}
			// The first lot of each line starts from an empty string, because the array is created
			// full of nulls.
			if (snPic[0][i] == null) {
				snPic[0][i] = "";
			}
			if (snPic[1][i] == null) {
				snPic[1][i] = "";
			}
			snPic[0][i] = snPic[0][i] + lots[j][1] + ",";
			snPic[1][i] = snPic[1][i] + lots[j][2] + ",";
		}

		// The loop trims only when the line ID changes, so the last line's trailing comma is
		// removed here.
		if (snPic[0][i].endsWith(",")) {
			snPic[0][i] = snPic[0][i].substring(0, snPic[0][i].length() - 1);
		}
		if (snPic[1][i].endsWith(",")) {
			snPic[1][i] = snPic[1][i].substring(0, snPic[1][i].length() - 1);
		}

		return snPic;
	}

	/**
	 * Fills the form from a saved document named by the headerID request parameter. opType chooses
	 * between serial and lot data.
	 */
	public void getDocLines(ActionForm form, HttpServletRequest request)
			throws Exception {
		HttpSession session = request.getSession();
		Profile profile = (Profile) session.getAttribute("Profile");
		String invOrgID = profile.getInvOrgID();

		String headerID = request.getParameter("headerID");
		String opType = request.getParameter("opType");

		InvApproveDoc invApproveDoc = new InvApproveDoc(headerID);
		InvApproveLineList invApproveLineList = new InvApproveLineList(headerID);

		if (invApproveDoc != null) {
			String applyDate = invApproveDoc.getValue("DOC_DATE");
			if (applyDate == null) {
				applyDate = "";
			}
			// Keeps only the text before the first space, dropping any time part the stored date
			// carries.
			if (applyDate.indexOf(" ") != -1) {
				applyDate = applyDate.substring(0, applyDate.indexOf(" "));
			}
			((SubInvTransApplyForm) form).setApplyDate(applyDate);
			((SubInvTransApplyForm) form).setApproveLevel(invApproveDoc.getValue("APPROVE_LEVEL"));
			((SubInvTransApplyForm) form).setDocNum(invApproveDoc.getValue("DOC_NUMBER"));
			((SubInvTransApplyForm) form).setDocDesc(invApproveDoc.getValue("DOC_DESC"));
			((SubInvTransApplyForm) form).setHeaderID(invApproveDoc.getValue("INV_APPROVE_HEADER_ID"));
			((SubInvTransApplyForm) form).setReqEmployeeID(invApproveDoc.getValue("REQ_EMPLOYEE_ID"));
			((SubInvTransApplyForm) form).setCurrEmployeeID(invApproveDoc.getValue("CURR_EMPLOYEE_ID"));
			((SubInvTransApplyForm) form).setCurrEmployeeName(invApproveDoc.getValue("CURR_EMPLOYEE_NAME"));
			((SubInvTransApplyForm) form).setNextEmployeeID(invApproveDoc.getValue("NEXT_EMPLOYEE_ID"));

			((SubInvTransApplyForm) form).setFromSubinvName(invApproveDoc.getValue("FROM_SUBINV_NAME"));
			((SubInvTransApplyForm) form).setApprovalNotes(invApproveDoc.getValue("APPROVAL_NOTES"));

			((SubInvTransApplyForm) form).setIssueOrgID(invApproveDoc.getValue("TO_ORGANIZATION_ID"));
			((SubInvTransApplyForm) form).setToSubinvName(invApproveDoc.getValue("TO_SUBINV_NAME"));
		}

		if (invApproveLineList != null) {
			// All twelve arrays share one length and one index per line, matching the order of
			// InvApproveLineList.
			String[] lineID = new String[invApproveLineList.size()];
			String[] itemID = new String[invApproveLineList.size()];
			String[] itemDesc = new String[invApproveLineList.size()];
			String[] isControl = new String[invApproveLineList.size()];

			String[] segment1 = new String[invApproveLineList.size()];
			String[] num = new String[invApproveLineList.size()];
			String[] sn = new String[invApproveLineList.size()];
			String[] pic = new String[invApproveLineList.size()];
			String[] picNum = new String[invApproveLineList.size()];

			String[] transNum = new String[invApproveLineList.size()];

			String[] toLocator = new String[invApproveLineList.size()];
			String[] fromLocator = new String[invApproveLineList.size()];

			String[] setNull = {""};

			for (int j = 0; j < invApproveLineList.size(); j++) {
				InvApproveLine invApproveLine = invApproveLineList
						.getInvApproveLine(j);
				if (invApproveLine != null) {
					// Item details are looked up for the profile's inventory organization, which
					// supplies the code, description and control flag for each line.
					InvItem invItem = new InvItem(invOrgID, invApproveLine
							.getValue("INVENTORY_ITEM_ID"));
					fromLocator[j] = (invApproveLine.getValue("ISSUE_LOC_ID") == null ? "" : invApproveLine.getValue("ISSUE_LOC_ID"));
					toLocator[j] = (invApproveLine.getValue("RCV_LOC_ID") == null ? "" : invApproveLine.getValue("RCV_LOC_ID"));
					lineID[j] = (invApproveLine.getValue("INV_APPROVE_LINE_ID") == null ? "" : invApproveLine.getValue("INV_APPROVE_LINE_ID"));
					itemID[j] = (invApproveLine.getValue("INVENTORY_ITEM_ID") == null ? "" : invApproveLine.getValue("INVENTORY_ITEM_ID"));
					num[j] = (invApproveLine.getValue("REQ_QUANTITY") == null ? "" : invApproveLine.getValue("REQ_QUANTITY"));
					transNum[j] = (invApproveLine.getValue("TRANSACTION_QUANTITY") == null ? "" : invApproveLine.getValue("TRANSACTION_QUANTITY"));
					
					segment1[j] = (invItem.getValue("SEGMENT1") == null ? "" : invItem.getValue("SEGMENT1"));
					itemDesc[j] = (invItem.getValue("DESCRIPTION") == null ? "" : invItem.getValue("DESCRIPTION"));
					// Mobile lines report the custom serial control flag; all others report the
					// lot control flag.
					if ( opType != null && opType.equals("mobile") ) {
						isControl[j] = invItem.isItemCustSerialControl();
					} else {
						isControl[j] = invItem.isItemLotControl();
					}
				}
			}
			// The joined lot lists replace the empty sn array for mobile, or the pic and picNum
			// arrays otherwise. The other arrays stay full of nulls.
			String[][] snPic = getDocLineLots(headerID,
					invApproveLineList.size());
			if (snPic != null) {
				if (opType != null && opType.equals("mobile")) { // 手机
					sn = snPic[0];
				} else { // 卡
					pic = snPic[0];
					picNum = snPic[1];
				}
			}
			// With no lines, every field gets the same one-element array holding an empty string,
			// so a page indexing row 0 still finds a value.
			if (invApproveLineList.size() > 0) {
				((SubInvTransApplyForm) form).setFromLocator(fromLocator);
				((SubInvTransApplyForm) form).setToLocator(toLocator);
				((SubInvTransApplyForm) form).setLineID(lineID);
				((SubInvTransApplyForm) form).setItemID(itemID);
				((SubInvTransApplyForm) form).setItemDesc(itemDesc);
				((SubInvTransApplyForm) form).setIsControl(isControl);
				((SubInvTransApplyForm) form).setSegment1(segment1);
				((SubInvTransApplyForm) form).setTransNum(transNum);
				((SubInvTransApplyForm) form).setNum(num);
				((SubInvTransApplyForm) form).setSn(sn);
				((SubInvTransApplyForm) form).setPic(pic);
				((SubInvTransApplyForm) form).setPicNum(picNum);
			} else {
				((SubInvTransApplyForm) form).setFromLocator(setNull);
				((SubInvTransApplyForm) form).setToLocator(setNull);
				((SubInvTransApplyForm) form).setLineID(setNull);
				((SubInvTransApplyForm) form).setItemID(setNull);
				((SubInvTransApplyForm) form).setItemDesc(setNull);
				((SubInvTransApplyForm) form).setIsControl(setNull);
				((SubInvTransApplyForm) form).setSegment1(setNull);
				((SubInvTransApplyForm) form).setTransNum(setNull);
				((SubInvTransApplyForm) form).setNum(setNull);
				((SubInvTransApplyForm) form).setSn(setNull);
				((SubInvTransApplyForm) form).setPic(setNull);
				((SubInvTransApplyForm) form).setPicNum(setNull);
			}
		}
	}

	/**
	 * Creates a document in one transaction. A new header ID comes from the sequence, then the
	 * header, the lines and the first workflow step are written. The commit comes only after all
	 * of them succeed, so an error in any step rolls back the header and lines too.
	 */
	public boolean newTransDoc(ActionForm form, HttpServletRequest request)
			throws Exception {
		HttpSession session = request.getSession();
		Profile profile = (Profile) session.getAttribute("Profile");

		String userID = profile.getUserID(); // STRING 型
		String employeeID = profile.getEmployeeID();
		String invOrgID = profile.getInvOrgID();
		String opOrgID = profile.getOpOrgID();

		String opType = ((SubInvTransApplyForm) form).getOpType();
		String docType = ((SubInvTransApplyForm) form).getDocType();
		String docNum = ((SubInvTransApplyForm) form).getDocNum();
		String docDesc = ((SubInvTransApplyForm) form).getDocDesc();
		String applyDate = ((SubInvTransApplyForm) form).getApplyDate();
		String approveLevel = ((SubInvTransApplyForm) form).getApproveLevel();
		String nextEmployeeID = ((SubInvTransApplyForm) form).getNextEmployeeID();

		String fromSubinvName = ((SubInvTransApplyForm) form).getFromSubinvName();
		String toSubinvName = ((SubInvTransApplyForm) form).getToSubinvName();
		
		String approvalNotes = ((SubInvTransApplyForm) form).getApprovalNotes();

		String[] itemID = ((SubInvTransApplyForm) form).getItemID();
		String[] num = ((SubInvTransApplyForm) form).getNum();
		String[] sn = ((SubInvTransApplyForm) form).getSn();
		String[] pic = ((SubInvTransApplyForm) form).getPic();
		String[] picNum = ((SubInvTransApplyForm) form).getPicNum();

		String[] transNum = ((SubInvTransApplyForm) form).getTransNum();
		String[] fromLocator = ((SubInvTransApplyForm) form).getFromLocator();
		String[] toLocator = ((SubInvTransApplyForm) form).getToLocator();

		String sql = "select qinv_approve_header_s.nextval from dual";
		String headerID = ""; // INV_APPROVE_HEADER_ID

		SQLExcute se = new SQLExcute(); 
		SQLRecordSet srs = new SQLRecordSet(se.conn);
		// Fails before any write if the sequence query does not report exactly one row.
		if (srs._execQuery(sql) != 1) {
			srs.close();
			se.close();
			return false;
		}
		headerID = srs.getString(1);
		srs.close();

		try {
			boolean bCallRtn = InvTransactionCommon.saveApplyDocHeader(se,
					userID, headerID, opType, docType, docNum, docDesc,
					applyDate, opOrgID, 
					invOrgID, toSubinvName,
					invOrgID, fromSubinvName,
					false /* isUpdate */);

			if (!bCallRtn) {
				MsgBean.errorPrint("SubInvTransApplyAction:newTransDoc()\n");
				MsgBean.errorPrint("\n调用InvTransactionCommon.saveApplyDocHeader时出错");
				se._rollback();
				se.close();
				return false;
			}
			bCallRtn = InvTransactionCommon.saveApplyDocLines(se, userID,
					headerID, opType, 
					invOrgID, toSubinvName,
					invOrgID, fromSubinvName,
					itemID,
					num, toLocator, fromLocator, transNum, sn, pic, picNum, 
					null /* serial */, null /*fromLocatorTrans*/);
			if (!bCallRtn) {
				MsgBean.errorPrint("SubInvTransApplyAction:newTransDoc()\n");
				MsgBean.errorPrint("\n调用InvTransactionCommon.saveApplyDocLines时出错");
				se._rollback();
				se.close();
				return false;
			}
		} catch (Exception e) {
			MsgBean.errorPrint("SubInvTransApplyAction:newTransDoc() exceptions:");
			MsgBean.errorPrint(e.toString());
			se._rollback();
			se.close();
			return false;
		}

		// An empty next approver becomes "-1" because new Integer("") would throw. A null value is
		// not handled here.
		if (nextEmployeeID.equals("")) {
			nextEmployeeID = "-1";
		}
		try {
			WfAct wfAct = new WfAct();
			// Employee, next approver, user and approval level are parsed as integers. A
			// non-numeric value throws and lands in the catch below, which rolls the whole
			// document back.
			wfAct.setActValues(se.conn, headerID, docType, null,
					new Integer(employeeID),
					new Integer(nextEmployeeID), new Integer(userID),
					new Integer(approveLevel),
					approvalNotes,
					applyDate,
					invOrgID, fromSubinvName,
					invOrgID, toSubinvName); 

			// doComplete=yes completes the workflow step; any other value only saves it.
			String doComplete = request.getParameter("doComplete");
			if (doComplete != null && doComplete.equals("yes")) {
				wfAct.complete(); 
			} else {
				wfAct.save();
			}
		} catch (Exception e) {
			MsgBean.errorPrint("SubInvTransApplyAction:newTransDoc()"+" excute WfAct exceptions:\n" + e.toString());
			se._rollback();
			se.close();
			return false;
		}
		se._commit();
		se.close();
		return true;
	}

	/**
	 * Stores one page of matching documents in the session under querySubInvApproveDocList,
	 * replacing any earlier result. lineIdx and pageSize must be numeric; an empty or missing
	 * value throws, and execute reports it as an error.
	 */
	public void queryTransDocList(ActionForm form, HttpServletRequest request)
			throws Exception {
		HttpSession session = request.getSession();
		Profile profile = (Profile) session.getAttribute("Profile");

		String employeeID = profile.getEmployeeID();
		String opType = request.getParameter("opType");

		String docType = ((SubInvTransApplyForm) form).getDocType();
		String docNum = ((SubInvTransApplyForm) form).getDocNum();
		String docDesc = ((SubInvTransApplyForm) form).getDocDesc();
		String dateFrom = ((SubInvTransApplyForm) form).getDateFrom();
		String dateTo = ((SubInvTransApplyForm) form).getDateTo();
		String lineIdx = ((SubInvTransApplyForm) form).getLineIdx();
		String pageSize = ((SubInvTransApplyForm) form).getPageSize();
		int nBeginRow = new Integer(lineIdx).intValue();
		int nPageSize = new Integer(pageSize).intValue();

		InvApproveDocList invApproveDocList = new InvApproveDocList(employeeID,
				docType, opType, null, docNum, docDesc, dateFrom, dateTo,
				nBeginRow, nPageSize);

		session.removeAttribute("querySubInvApproveDocList");
		session.setAttribute("querySubInvApproveDocList", invApproveDocList);
	}

	/**
	 * Returns a document through the workflow. Nothing is written directly; WfAct runs on se.conn
	 * and the result is committed only if sendBack returns without an exception.
	 */
	public boolean sendBackTransDoc(ActionForm form, HttpServletRequest request)
			throws Exception {
		HttpSession session = request.getSession();
		Profile profile = (Profile) session.getAttribute("Profile");

		String userID = profile.getUserID(); // STRING 型
		String employeeID = profile.getEmployeeID();
		String invOrgID = profile.getInvOrgID();

		String headerID = ((SubInvTransApplyForm) form).getHeaderID();
		String docType = ((SubInvTransApplyForm) form).getDocType();

		String applyDate = ((SubInvTransApplyForm) form).getApplyDate();
		String approveLevel = ((SubInvTransApplyForm) form).getApproveLevel();
		String nextEmployeeID = ((SubInvTransApplyForm) form)
				.getNextEmployeeID();
		String fromSubinvName = ((SubInvTransApplyForm) form).getFromSubinvName(); // 划出部门
		String toSubinvName = ((SubInvTransApplyForm) form).getToSubinvName(); // 划入部门
		String approvalNotes = ((SubInvTransApplyForm) form)
				.getApprovalNotes();

		// The same "-1" default as newTransDoc, which keeps new Integer from throwing on an empty
		// value.
		if (nextEmployeeID.equals("")) {
			nextEmployeeID = "-1";
		}

		SQLExcute se = new SQLExcute();
		try {
			WfAct wfAct = new WfAct(headerID);
			wfAct.setActValues(se.conn, headerID, docType, null,
					new Integer(employeeID),
					new Integer(nextEmployeeID), new Integer(userID),
					new Integer(approveLevel),
					approvalNotes,
					applyDate,
					invOrgID, fromSubinvName,
					invOrgID, toSubinvName);
			wfAct.sendBack();
		} catch (Exception e) {
			MsgBean.errorPrint("SubInvTransApplyAction:sendBackTransDoc()"+" excute WfAct exceptions:\n" + e.toString());
			se._rollback();
			se.close();
			return false;
		}
		se._commit();
		se.close();
		return true;
	}

	/**
	 * Both parameters are ignored. Only the servlet context is cached.
	 */
	public void the_init(HttpServletRequest req, HttpServletResponse resp) {
		context = servlet.getServletContext();
	}

	/**
	 * Rewrites an existing document in one transaction. The header is updated, the lines are
	 * deleted with the flag set to true, and the form's lines are saved again, so the stored lines
	 * always mirror the form. Transactions are posted only when doTransactions is true and
	 * doComplete is yes. The workflow then advances, and the commit comes last.
	 */
	public boolean updateTransDoc(ActionForm form, HttpServletRequest request, boolean doTransactions)
			throws Exception {
		HttpSession session = request.getSession();
		Profile profile = (Profile) session.getAttribute("Profile");

		String userID = profile.getUserID(); // STRING 型
		String employeeID = profile.getEmployeeID();
		String invOrgID = profile.getInvOrgID();
		String opOrgID = profile.getOpOrgID();

		String doComplete = request.getParameter("doComplete"); // 完成
		
		String headerID = ((SubInvTransApplyForm) form).getHeaderID();
		String opType = ((SubInvTransApplyForm) form).getOpType();
		String docNum = ((SubInvTransApplyForm) form).getDocNum();
		String docType = ((SubInvTransApplyForm) form).getDocType();
		String docDesc = ((SubInvTransApplyForm) form).getDocDesc();
		String applyDate = ((SubInvTransApplyForm) form).getApplyDate();
		String approveLevel = ((SubInvTransApplyForm) form).getApproveLevel();
		String nextEmployeeID = ((SubInvTransApplyForm) form).getNextEmployeeID();
		String fromSubinvName = ((SubInvTransApplyForm) form).getFromSubinvName();
		String toSubinvName = ((SubInvTransApplyForm) form).getToSubinvName();
		String approvalNotes = ((SubInvTransApplyForm) form).getApprovalNotes();

		String[] itemID = ((SubInvTransApplyForm) form).getItemID();
		String[] num = ((SubInvTransApplyForm) form).getNum();
		String[] sn = ((SubInvTransApplyForm) form).getSn();
		String[] pic = ((SubInvTransApplyForm) form).getPic();
		String[] picNum = ((SubInvTransApplyForm) form).getPicNum();

		String[] transNum = ((SubInvTransApplyForm) form).getTransNum();
		String[] fromLocator = ((SubInvTransApplyForm) form).getFromLocator();
		String[] toLocator = ((SubInvTransApplyForm) form).getToLocator();

		int iApproveLevel = 0;
		if (approveLevel != null && !approveLevel.equals("")) {
			iApproveLevel = new Integer(approveLevel).intValue();
		}

		SQLExcute se = new SQLExcute();

		try {
			boolean bCallRtn = InvTransactionCommon.saveApplyDocHeader(se,
					userID, headerID, opType, docType, docNum, docDesc,
					applyDate, opOrgID, 
					invOrgID, toSubinvName,
					invOrgID, fromSubinvName,
					true /* isUpdate */);

			if (!bCallRtn) {
				MsgBean.errorPrint("SubInvTransApplyAction:updateTransDoc()\n");
				MsgBean.errorPrint("\n调用InvTransactionCommon.saveApplyDocHeader时出错");
				se._rollback();
				se.close();
				return false;
			}

			// Lines are replaced wholesale rather than matched one by one. Any line missing from
			// the form is gone after the commit.
			bCallRtn = InvTransactionCommon.deleteApplyDoc(se, headerID, true /* deleteTrans */);
			if (!bCallRtn) {
				MsgBean.errorPrint("\nSubInvTransApplyAction:updateTransDoc()");
				MsgBean.errorPrint("\n调用InvTransactionCommon.deleteApplyDoc时出错");
				se._rollback();
				se.close();
				return false;
			}

			bCallRtn = InvTransactionCommon.saveApplyDocLines(se, userID,
					headerID, opType, 
					invOrgID,toSubinvName,
					invOrgID, fromSubinvName, 
					itemID, num, toLocator, fromLocator, transNum, sn, pic, picNum, 
					null /* serial */, null /*fromLocatorTrans*/); 
			if (!bCallRtn) {
				MsgBean.errorPrint("SubInvTransApplyAction:updateTransDoc()\n");
				MsgBean.errorPrint("\n调用InvTransactionCommon.saveApplyDocLines时出错");
				se._rollback();
				se.close();
				return false;
			}

			// Shares se with this method, so a posting failure also undoes the header and line
			// changes above.
			if (doComplete != null && doComplete.equals("yes") && doTransactions) {
				if (!doTransactions(form, request, se)) {
					MsgBean.errorPrint("SubInvTransApplyAction:updateTransDoc()"+" doTransactions error");
					se._rollback();
					se.close();
					return false;
				}
			}

		} catch (Exception e) {
			MsgBean.errorPrint("SubInvTransApplyAction:updateTransDoc() exceptions:");
			MsgBean.errorPrint(e.toString());
			se._rollback();
			se.close();
			return false;
		}

		// Runs after the data writes, so a null nextEmployeeID throws outside the try and leaves
		// se neither committed nor closed.
		if (nextEmployeeID.equals("")) {
			nextEmployeeID = "-1";
		}
		try {
			WfAct wfAct = null;
			// Level 1 builds a fresh workflow record; every other level loads the one stored for
			// this header.
			switch (iApproveLevel) {
			case 1:
				wfAct = new WfAct();
				break;
			default:
				wfAct = new WfAct(headerID);
				break;
			}
			// For source subinventory C001 at level 2, the workflow receives level 3.
			// doTransactions has already run with level 2 at this point, so posting still
			// happened.
			if ( fromSubinvName.equals("C001") && iApproveLevel == 2 ){
				iApproveLevel = 3;
			}
			wfAct.setActValues(se.conn, headerID, docType, null, new Integer(employeeID), 
					new Integer(nextEmployeeID), 
					new Integer(userID),
					iApproveLevel, 
					approvalNotes, 
					applyDate, 
					invOrgID, fromSubinvName, 
					invOrgID, toSubinvName);

			// The same completion rule as newTransDoc: doComplete=yes completes the step, anything
			// else only saves it.
			if (doComplete != null && doComplete.equals("yes")) {
				wfAct.complete(); 
			} else {
				wfAct.save();
			}
		} catch (Exception e) {
			MsgBean.errorPrint("SubInvTransApplyAction:updateTransDoc()"+" excute WfAct exceptions:\n" + e.toString());
			se._rollback();
			se.close();
			return false;
		}

		// Reached only when every write and the workflow step have succeeded; each failure path
		// above rolls back and returns false first.
		se._commit();
		se.close();
		return true;
	}
}
