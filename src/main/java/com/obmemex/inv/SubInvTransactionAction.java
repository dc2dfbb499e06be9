/*
 * Handles a Struts submission of a subinventory transfer. execute reloads the form from the
 * request, runs setFormInfo and reports the outcome to the page through session attributes.
 * setFormInfo reads the user and inventory organisation from the session Profile and draws one
 * batch id from a database sequence. It then writes interface rows through InvTransactionCommon,
 * on either a mobile path with serial numbers or a card path with lot values, and calls the import
 * API for that batch. All writes share one SQLExcute, which is rolled back and closed on any
 * failed step and committed only after the import call succeeds.
 */
package com.obmemex.inv;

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

public class SubInvTransactionAction extends Action {

	/**
	 * Set by the_init at the start of each execute call.
	 */
	public ServletContext context;

	/**
	 * Forward name passed to mapping.findForward; execute sets it to subInvTrans before any other
	 * work, so success and error outcomes both use the same forward.
	 */
	String target = new String("");

	public SubInvTransactionAction() {
	}

	/**
	 * Handles the subinventory transfer submission and records the result in
	 * the session.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		this.the_init(request, response);
		this.target = "subInvTrans";

		boolean bExec = false; /* 处理结果标志 */
		HttpSession session = request.getSession();

		((SubInvTransactionForm) form).reset(request, true);
		// The form has just been reloaded with reset(request, true), so the values read below come
		// straight from the request parameters, with the getters' defaults for anything absent.
		try {
			bExec = setFormInfo(form, request);
			// Both keys are cleared before being set again, so an okDocNum left by an earlier
			// submission cannot survive an error result.
			session.removeAttribute("isBackFrom");
			session.removeAttribute("okDocNum");
			if (!bExec) {
				session.setAttribute("isBackFrom", "error");
			} else {
				// getDocNum returns an empty string when the parameter was absent, so okDocNum may
				// be empty.
				String docNum = ((SubInvTransactionForm) form).getDocNum();
				session.setAttribute("isBackFrom", "ok");
				session.setAttribute("okDocNum", docNum);
			}
		} catch (Exception e) {
			// Any exception escaping setFormInfo ends here, including the NullPointerException
			// raised when the session holds no Profile; the page then sees isBackFrom=error and
			// the exception text under exceptions.
			session.removeAttribute("isBackFrom");
			session.setAttribute("isBackFrom", "error");
			session.removeAttribute("exceptions");
			session.setAttribute("exceptions", e.toString());
			MsgBean.errorPrint(e.toString());
		}
		return (mapping.findForward(this.target));
	}

	/**
	 * 插入QINV交易接口表
	 * 
	 * @param form
	 *            struts的FormBean
	 * @param request
	 *            请求
	 * @return true:执行成功,false:执行失败
	 * @throws Exception
	 *             异常
	 */
	public boolean setFormInfo(ActionForm form, HttpServletRequest request)
			throws Exception {
		HttpSession session = request.getSession();
		// The Profile must be in the session; if it is absent, the first getter call below throws,
		// and execute turns that into an error result.
		Profile profile = (Profile) session.getAttribute("Profile");

		boolean bCallRtn = false;
		String userID = profile.getUserID();
		String invOrgID = profile.getInvOrgID();

		// getOpType never returns null, so the null checks on opType below always pass, and any
		// value other than mobile, including a missing parameter, selects the card path.
		String opType = ((SubInvTransactionForm) form).getOpType();
		String docNum = ((SubInvTransactionForm) form).getDocNum();
		String transDate = ((SubInvTransactionForm) form).getTransDate();
		// Each array getter returns the submitted values, or the form's eleven-element array of
		// empty strings when the parameter is missing.
		String[] sourceInv = ((SubInvTransactionForm) form).getSourceInv();
		String[] sourceInvLocator = ((SubInvTransactionForm) form)
				.getSourceInvLocator();
		String[] itemID = ((SubInvTransactionForm) form).getItemID();
		String[] sn = ((SubInvTransactionForm) form).getSn();
		String[] pic = ((SubInvTransactionForm) form).getPic();
		String[] num = ((SubInvTransactionForm) form).getNum();
		String[] destinationInv = ((SubInvTransactionForm) form)
				.getDestinationInv();
		String[] destinationInvLocator = ((SubInvTransactionForm) form)
				.getDestinationInvLocator();

		// request values are embedded in SQL literals, so quotes are escaped
		String sqlDocNum = docNum.replace("'", "''");
		// Doubling quotes keeps each value inside one SQL literal, so A'1 becomes the column text
		// 'A''1'; transDate must still be in yyyy-mm-dd form for the to_date call to accept it.
		String sqlTransDate = transDate.replace("'", "''");

		// The type is looked up by the subinventory-transfer constant, and its ID fills
		// transaction_type_id in every interface row.
		InvTransactionType invTransactionType = new InvTransactionType(
				OAConstant.SUBINV_TRANSFER_TYANSACTION_TYPE);
		String invTransactionTypeID = invTransactionType.getID();

		SQLExcute se = new SQLExcute();
		SQLRecordSet srs = new SQLRecordSet(se.conn);
		// globalInitialize runs on the same connection before any write, using the user and
		// responsibility IDs from the Profile.
		OAPubFunc.globalInitialize(se.conn, profile.getUserID(), profile
				.getRespID(), profile.getRespApplID());

		// One batch id from the sequence tags every interface row of this submission and is later
		// handed to callQrcvImportAPI, so the import works on exactly this batch.
		String sql = "select qinv_trx_interface_batch_s.nextval from dual";
		String transactions_batch_id = "";
		// Only a result of 1 from _execQuery is accepted; otherwise nothing has been written yet,
		// so the objects are closed without a rollback and false is returned.
		if (srs._execQuery(sql) == 1) {
			transactions_batch_id = srs.getString(1);
		} else {
			srs.close();
			se.close();
			return false;
		}
		srs.close();

		try

		{
			// ===== 记录实物异动上次信息至QINV接口表开始 =====
			if (opType != null && opType.equals("mobile")) {
				// Each pair is a column name and the SQL text for its value: a ? marks a per-line
				// bound value, while the others are literal SQL such as sysdate, a to_date call or
				// a quoted string.
				String[][] sqlArray = {
						{ "transaction_batch_id", transactions_batch_id },
						{ "transaction_line_id", "?" },
						{ "transaction_type_id", invTransactionTypeID },
						{ "inventory_item_id", "?" },
						{ "organization_id", invOrgID },
						{ "subinventory_code", "?" },
						{ "locator_id", "?" },
						{ "transaction_quantity", "?" },
						{ "transaction_date",
								"to_date('" + sqlTransDate + "'," + "'yyyy-mm-dd')" },
						{ "transaction_source_name", "'" + sqlDocNum + "'" },
						{ "transfer_organization_id", invOrgID },
						{ "transfer_subinventory_code", "?" },
						{ "transfer_locator_id", "?" },
						{ "last_update_date", "sysdate" },
						{ "last_updated_by", "'" + userID + "'" },
						{ "creation_date", "sysdate" },
						{ "created_by", "'" + userID + "'" } };
				// paramArrays, itemArray, paramType and defaultPara have eight entries each and
				// line up by index; the null at index five pairs with the SERIALCOUNT entry in
				// itemArray.
				String[][] paramArrays = { itemID, num, itemID, sourceInv,
						sourceInvLocator, null, destinationInv,
						destinationInvLocator };
				String[] itemArray = { null, null, null, null, null,
						"SERIALCOUNT", null, null };
				String[] defaultPara = { null, null, null, null, null, null,
						null, null };
				// Gives the bind type of each paramArrays entry by index; the first two entries
				// are -1 rather than a SQLPreparedParameter type.
				int[] paramType = { -1, -1,
						SQLPreparedParameter.INTEGER,
						SQLPreparedParameter.STRING, SQLPreparedParameter.INTEGER,
						SQLPreparedParameter.INTEGER,
						SQLPreparedParameter.STRING, SQLPreparedParameter.INTEGER };

				MsgBean
						.debugPrint("\n -------------------writeQinvTransInterface4Mobile----------------------");
				// A request array that was missing shows length 11 here, because of the form's
				// placeholder array.
				MsgBean.debugPrint("\n itemID.length=" + itemID.length);
				MsgBean.debugPrint("\n num.length=" + num.length);
				MsgBean.debugPrint("\n sourceInv.length=" + sourceInv.length);
				MsgBean.debugPrint("\n sourceInvLocator.length="
						+ sourceInvLocator.length);
				MsgBean.debugPrint("\n destinationInv.length="
						+ destinationInv.length);
				MsgBean.debugPrint("\n destinationInvLocator.length="
						+ destinationInvLocator.length);
				MsgBean
						.debugPrint("\n -------------------writeQinvTransInterface4Mobile----------------------");
				// 记录实物异动信息至QINV接口表
				if (!InvTransactionCommon.writeQinvTransInterface4Mobile(se,
						paramType, // 参数数据类型
						sqlArray, // 额外插入一个固定字段的二维数组
						paramArrays, // 需要插入的参数做二维数组
						itemArray, // SERIAL NUMBER
						sn, // SERIAL NUMBER
						defaultPara)) // 为插入语句提供的缺省值
				{
					// Rolling back before closing undoes anything already written through se, so a
					// failed step leaves no partial rows; every failure branch below repeats this
					// pattern.
					MsgBean
							.errorPrint("\ncom.pccw.inv.SubInvTransApplyAction: setFormInfo");
					MsgBean.errorPrint("\n调用writeQinvTransInterface4Mobile时出错");
					se._rollback();
					se.close();
					return false;
				}
			} else {
				// Unlike the mobile list, this one includes lot_number. Its paramArrays bind pic
				// as a STRING and repeat num as a DOUBLE, and no serial numbers are passed.
				String[][] sqlArray = {
						{ "transaction_batch_id", transactions_batch_id },
						{ "transaction_line_id", "?" },
						{ "transaction_type_id", invTransactionTypeID },
						{ "inventory_item_id", "?" },
						{ "organization_id", invOrgID },
						{ "subinventory_code", "?" },
						{ "locator_id", "?" },
						{ "lot_number", "?" },
						{ "transaction_quantity", "?" },
						{ "transaction_date",
								"to_date('" + sqlTransDate + "'," + "'yyyy-mm-dd')" },
						{ "transaction_source_name", "'" + sqlDocNum + "'" },
						{ "transfer_organization_id", invOrgID },
						{ "transfer_subinventory_code", "?" },
						{ "transfer_locator_id", "?" },
						{ "last_update_date", "sysdate" },
						{ "last_updated_by", "'" + userID + "'" },
						{ "creation_date", "sysdate" },
						{ "created_by", "'" + userID + "'" } };
				// Nine entries, matched by index with the nine entries of paramType.
				String[][] paramArrays = { itemID, num, itemID, sourceInv,
						sourceInvLocator, pic, num, destinationInv,
						destinationInvLocator };
				String[] defaultPara = { null, null, null, null, null, null,
						null, null };
				int[] paramType = { -1, -1,
						SQLPreparedParameter.INTEGER,
						SQLPreparedParameter.STRING, SQLPreparedParameter.INTEGER,
						SQLPreparedParameter.STRING,
						SQLPreparedParameter.DOUBLE,
						SQLPreparedParameter.STRING,
						SQLPreparedParameter.INTEGER };

				int[] toSplitPIC = null;
				MsgBean
						.debugPrint("\n -------------------writeQinvTransInterface4Card----------------------");
				MsgBean.debugPrint("\n itemID.length=" + itemID.length);
				MsgBean.debugPrint("\n num.length=" + num.length);
				MsgBean.debugPrint("\n sourceInv.length=" + sourceInv.length);
				MsgBean.debugPrint("\n sourceInvLocator.length="
						+ sourceInvLocator.length);
				MsgBean.debugPrint("\n pic.length=" + pic.length);
				MsgBean.debugPrint("\n destinationInv.length="
						+ destinationInv.length);
				MsgBean.debugPrint("\n destinationInvLocator.length="
						+ destinationInvLocator.length);
				MsgBean
						.debugPrint("\n -------------------writeQinvTransInterface4Card----------------------");
				// 记录实物异动至QINV接口表
				if (!InvTransactionCommon
						.writeQinvTransInterface4Card(
								se,
								paramType, // 参数数据类型
								toSplitPIC,
				sqlArray, // 额外插入一个固定字段的二维数组
				paramArrays, // 需要插入的参数做二维数组
				defaultPara))// 为插入语句提供的缺省值
				{
					MsgBean
							.errorPrint("\ncom.pccw.inv.SubInvTransactionAction: setFormInfo");
					MsgBean.errorPrint("\n调用writeQinvTransInterface4Card时出错");
					se._rollback();
					se.close();
					return false;
				}
			}
			// ===== 记录实物异动上次信息至QINV接口表结束 =====

			// ==== 更新CMCC SN状态为3开始 ====
			if (opType != null && opType.equals("mobile")) {
				MsgBean
						.debugPrint("\n --------------------------------------------------------------------");
				MsgBean.debugPrint("\n itemID.length=" + itemID.length);
				MsgBean.debugPrint("\n num.length=" + num.length);
				MsgBean.debugPrint("\n sn.length=" + sn.length);
				MsgBean.debugPrint("\n destinationInv.length="
						+ destinationInv.length);
				MsgBean.debugPrint("\n destinationInvLocator.length="
						+ destinationInvLocator.length);
				MsgBean
						.debugPrint("\n --------------------------------------------------------------------");
				// new String[6][n] allocates every row, but rows 0, 1, 3, 4 and 5 are then
				// replaced by form arrays. Only row 2 keeps its allocated array, which the loop
				// fills with the organisation ID, so three items give [org, org, org].
				String[][] paramArrays0 = new String[6][itemID.length];

				paramArrays0[0] = itemID;
				paramArrays0[1] = num;
				paramArrays0[3] = destinationInv;
				paramArrays0[4] = destinationInvLocator;
				paramArrays0[5] = sn;

				for (int i = 0; i < itemID.length; i++) {
					paramArrays0[2][i] = invOrgID;
				}
				// Passes the status codes 1 and 3 as strings, along with transDate as read from
				// the form.
				if (InvTransactionCommon
						.updateCmccSNStatus(se, userID, transDate, "1", "3",
								paramArrays0) == false) {
					MsgBean
							.errorPrint("\ncom.pccw.inv.SubInvTransactionAction: setFormInfo");
					MsgBean.errorPrint("\n调用updateCmccSNStatus时出错");
					se._rollback();
					se.close();
					return false;
				}
				// ==== 更新CMCC SN状态为3结束 ====

				// ==== 插入CMCC SN异动表开始 ====
				MsgBean
						.debugPrint("\n ====================================================================");
				MsgBean.debugPrint("\n itemID.length=" + itemID.length);
				MsgBean.debugPrint("\n num.length=" + num.length);
				MsgBean.debugPrint("\n sn.length=" + sn.length);
				MsgBean.debugPrint("\n sourceInvLocator.length="
						+ sourceInvLocator.length);
				MsgBean.debugPrint("\n destinationInv.length="
						+ destinationInv.length);
				MsgBean.debugPrint("\n destinationInvLocator.length="
						+ destinationInvLocator.length);
				MsgBean
						.debugPrint("\n ====================================================================");
				// Follows the same pattern with ten rows: rows 4 and 7 keep their allocated arrays
				// and receive invOrgID per item, so source and transfer organisation are the same.
				String[][] paramArrays1 = new String[10][itemID.length]; /* 参数表 */

				paramArrays1[0] = itemID; // CMCC_ITEM_ID
				paramArrays1[1] = num; // TRANSACTION_QUANTITY
				paramArrays1[2] = itemID; // INVENTORY_ITEM_ID
				paramArrays1[3] = sn; // SERIAL_NUMBER
				paramArrays1[5] = sourceInv; // SUBINVENTORY_CODE
				paramArrays1[6] = sourceInvLocator; // LOCATOR_ID
				paramArrays1[8] = destinationInv; // TRANSFER_SUBINV_CODE
				paramArrays1[9] = destinationInvLocator; // TRANSFER_LOCATOR_ID

				for (int i = 0; i < itemID.length; i++) {
					paramArrays1[4][i] = invOrgID; // ORGANIZATION_ID
					paramArrays1[7][i] = invOrgID; // TRANSFER_ORG_ID
				}

				// 处理CMCC SN异动表
				if (InvTransactionCommon.writeCmccSNTrans(se, "SUBINVTRAN",
						docNum, // TRANSACTION_SOURCE
						userID,
						paramArrays1, // 参数
						null) // 附加数据
				== false) {
					MsgBean
							.errorPrint("\ncom.pccw.inv.SubInvTransactionAction: setFormInfo");
					MsgBean.errorPrint("\n调用writeCmccSNTrans时出错");
					se._rollback();
					se.close();
					return false;
				}
			}

			// ===== 调用Oracle接口开始 =====
			String[] errorMsgName = { "setFormInfo_errorMsg",
					"setFormInfo_transactions_batch_id" };
			// Runs the import only after every interface row is written; a false result rolls back
			// all writes made through se.
			bCallRtn = InvTransactionCommon.callQrcvImportAPI(request, se,
					transactions_batch_id, errorMsgName);
			if (bCallRtn == false) {
				MsgBean
						.errorPrint("\nSubInvTransactionAction: setFormInfo:   callQrcvImportAPI return false");
				se._rollback();
				se.close();
				return false;
			}
		} catch (Exception e) {
			// An exception from any step above replaces setFormInfo_errorMsg with a generic
			// database message, rolls back and returns false instead of propagating, so execute
			// treats it as an ordinary failure.
			session.removeAttribute("setFormInfo_errorMsg");
			session.setAttribute("setFormInfo_errorMsg", "数据库操作出现异常...");
			MsgBean
					.errorPrint("\ncom.pccw.inv.SubInvTransactionAction: setFormInfo ---- exceptions:");
			MsgBean.errorPrint("\n" + e.toString());
			se._rollback();
			se.close();
			return false;
		}

		// Reached only when every step has succeeded; this single commit makes everything written
		// through se permanent together.
		se._commit();
		se.close();
		return true;
	}

	/**
	 * init the global variables
	 * */
	public void the_init(HttpServletRequest req, HttpServletResponse resp) {
		// servlet is the ActionServlet that Struts assigns to the action, and its context is kept
		// in the public context field.
		this.context = this.servlet.getServletContext();
	}

}
