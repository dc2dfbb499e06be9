/*
 * Handles a submitted inventory receipt or issue. execute clears old outcome flags from the
 * session and calls setFormInfo, then forwards to display_in or display_out. setFormInfo opens its
 * own SQLExcute connection and takes a batch id from a sequence. It writes interface rows through
 * putDataIntoOracleAppInterface, and for opType "mobile" also through putDataIntoCMCCInterface,
 * then calls InvTransactionCommon.callQrcvImportAPI. It commits once only if every step returned
 * true. callThirdPartyAPI4CheckIn and callThirdPartyAPI4CheckOut run stored procedures per serial
 * number on a connection the caller passes in, and only when FndProfile.needCallMobileAPI() is
 * true.
 */
package com.obmemex.inv;

import com.obmemex.oa.objects.FndProfile;
import com.obmemex.oa.objects.InvItem;
import com.obmemex.oa.objects.InvItemList;
import com.obmemex.oa.objects.InvTransactionType;
import com.obmemex.oa.objects.MobileAPI;
import com.obmemex.oa.objects.OAConstant;
import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.MsgBean;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLPreparedParameter;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

import java.sql.Connection;
import java.util.Date;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class InvTransactionAction extends Action
{

	/**
	 * Set by the_init from the servlet at the start of every execute call.
	 */
	public ServletContext context;


	/**
	 * Holds the forward name chosen by execute; it is set to "" first on each call, then to
	 * display_in or display_out.
	 */
	String target = new String("");



	public InvTransactionAction()
	{
	}


	// doubles single quotes so a value can sit inside an SQL string literal
	private static String escapeSqlLiteral(String value)
	{
		// A null value comes back as null, so string concatenation then puts the four letters null
		// between the quotes of the SQL text.
		if (value == null)
			return null;
		// Neither the pattern nor the replacement holds regex or group-reference characters, so
		// this is a plain substitution: a'b becomes a''b.
		return value.replaceAll("'", "''");
	}


	/**
	 * For each form row with a quantity and serials, it calls Mis_fjrk once per serial, passing
	 * the mobile org, the item's ATTRIBUTE15 value and the serial. It returns true at once when
	 * the mobile API is switched off, and false after a rollback on the first failed call. No
	 * commit is issued here.
	 */
	public boolean callThirdPartyAPI4CheckIn(ActionForm form, HttpServletRequest request, Connection conn) throws Exception
	{
		HttpSession session = request.getSession();
		Profile profile = (Profile)session.getAttribute("Profile");
		String subInventory = ((InvTransactionForm)form).getSubInventory();
		String transDate = ((InvTransactionForm)form).getTransDate();
		String docNum = ((InvTransactionForm)form).getDocNum();
		((InvTransactionForm)form).getInvLocator();
		// itemID, sn and num are parallel arrays indexed by form row; the loop runs over
		// itemID.length, so sn and num must be at least that long.
		String itemID[] = ((InvTransactionForm)form).getItemID();
		String sn[] = ((InvTransactionForm)form).getSn();
		String num[] = ((InvTransactionForm)form).getNum();

		String sql = new String("");
		String itemNum = new String("");
		String mobileOrg = new String("");

		// Skipping returns true, so the caller treats "no API needed" the same as success.
		if (!FndProfile.needCallMobileAPI())
			return true;

		// The date is reformatted by PubFunc before it is built into the call text below.
		transDate = PubFunc.formatDateToYYMMDD(transDate);

		MsgBean.debugPrint("\ncom.pccw.inv.InvTransactionAction: callThirdPartyAPI4CheckIn");
		MsgBean.debugPrint("\n start at ---------------->" + (new Date()).toString());

		SQLExcute se = new SQLExcute(conn);
		SQLProcedureParameterList procedureParameterList = null;

		// call procedure
		sql = "{call Mis_fjrk(?, ?, ?, '"+escapeSqlLiteral(transDate)+"', '"+escapeSqlLiteral(docNum)+"')}";

		for (int i = 0; i < itemID.length; i++)
		{
			// Quantity is compared as text: an empty value or "0" skips the row, but "00" or " 0"
			// does not.
			if (num[i] == null || num[i].equals("") || num[i].equals("0"))
				continue;
			// Rows without serial numbers produce no procedure call, whatever their quantity.
			if (sn[i] == null || sn[i].trim().equals(""))
				continue;

			// The item is looked up by the profile's inventory org and the row's item id. Its
			// ATTRIBUTE15 value is sent as the item number.
			InvItem invItem = new InvItem(profile.getInvOrgID(),itemID[i]);
			// If ATTRIBUTE15 is null, itemNum is "" for this row.
			itemNum = "";
			if (invItem != null && invItem.getValue("ATTRIBUTE15") != null)
				itemNum = invItem.getValue("ATTRIBUTE15");

			// The result depends only on the profile's org and the form's subinventory, not on the
			// row, so every call in this submission gets the same mobile org.
			mobileOrg = MobileAPI.getMobileOrg(profile.getInvOrgID(), subInventory, null);

			// sn[i] holds a comma-separated list, for example "A1,A2" gives two calls. Any empty
			// piece is skipped below.
			String _sn[] = PubFunc.split(sn[i],",");
			for (int j = 0; j < _sn.length; j++)
			{
				if (_sn[j].equals(""))
					continue;

				// set parameter
				procedureParameterList = new SQLProcedureParameterList();
				procedureParameterList.setParameter(SQLProcedureParameter.STRING, mobileOrg, SQLProcedureParameter.IN);
				procedureParameterList.setParameter(SQLProcedureParameter.STRING, itemNum, SQLProcedureParameter.IN);
				procedureParameterList.setParameter(SQLProcedureParameter.STRING, _sn[j], SQLProcedureParameter.IN);

				// exec procedure
				if (false == se.execProcedure(sql, false, procedureParameterList))
				{
					MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionAction: callThirdPartyAPI4CheckIn");
					MsgBean.errorPrint("\n 调用API时出错：" + sql);
					MsgBean.errorPrint("\n mobileOrg    ="+mobileOrg);
					MsgBean.errorPrint("\n itemNum      ="+itemNum);
					MsgBean.errorPrint("\n sn           ="+_sn[j]);
					// 出错rollback
					se._rollback();
					se.close();
					return false;
				}
			}
		}

		MsgBean.debugPrint("\n end      ---------------->" + (new Date()).toString());
		se._close();
		return true;
	}


	/**
	 * For each row with a quantity and serials, it runs three procedures in order. Mis_ckBegin
	 * returns an id, ckdid. Mis_ckInsertch runs once per serial with that id and a whole-number
	 * price. Mis_ckEnd closes the row with its quantity. Any failure rolls back and returns false.
	 */
	public boolean callThirdPartyAPI4CheckOut(ActionForm form, HttpServletRequest request, Connection conn) throws Exception
	{
		HttpSession session = request.getSession();
		Profile profile = (Profile)session.getAttribute("Profile");
		String subInventory = ((InvTransactionForm)form).getSubInventory();
		String transDate = ((InvTransactionForm)form).getTransDate();
		((InvTransactionForm)form).getInvLocator();
		String itemID[] = ((InvTransactionForm)form).getItemID();
		String sn[] = ((InvTransactionForm)form).getSn();
		String num[] = ((InvTransactionForm)form).getNum();

		String sql0 = new String("");
		String sql1 = new String("");
		String sql2 = new String("");
		String itemNum = new String("");
		String mobileOrg = new String("");
		String ckdid = new String("");
		String price = new String("");

		if (!FndProfile.needCallMobileAPI())
			return true;

		transDate = PubFunc.formatDateToYYMMDD(transDate);

		MsgBean.debugPrint("\ncom.pccw.inv.InvTransactionAction: callThirdPartyAPI4CheckOut");
		MsgBean.debugPrint("\n start at ---------------->" + (new Date()).toString());

		SQLExcute se = new SQLExcute(conn);
		SQLProcedureParameterList procedureParameterList = null;
		SQLProcedureMessageList procedureMessageList = null;

		// The date and the profile's employee id are built into the call text as quoted literals.
		// The remaining parameters are bound per call.
		sql0 = "{call Mis_ckBegin(?, '"+escapeSqlLiteral(transDate)+"', ?)}";
		sql1 = "{call Mis_ckInsertch(?, '"+escapeSqlLiteral(transDate)+"', ?, ?, ?, ?)}";
		sql2 = "{call Mis_ckEnd(?, '"+escapeSqlLiteral(transDate)+"', ?, ?, '"+escapeSqlLiteral(profile.getEmployeeID())+"', ?)}";

		for (int i = 0; i < itemID.length; i++)
		{
			if (num[i] == null || num[i].equals("") || num[i].equals("0"))
				continue;
			if (sn[i] == null || sn[i].trim().equals(""))
				continue;

			InvItem invItem = new InvItem(profile.getInvOrgID(),itemID[i]);
			itemNum = "";
			if (invItem != null && invItem.getValue("ATTRIBUTE15") != null)
				itemNum = invItem.getValue("ATTRIBUTE15");
			mobileOrg = MobileAPI.getMobileOrg(profile.getInvOrgID(), subInventory, null);

			// begin
			procedureParameterList = new SQLProcedureParameterList();
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, mobileOrg, SQLProcedureParameter.IN);
			// The OUT value is not read from this list; after the call it is taken from the first
			// message in se.callReturnMessageList.
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
			if (false == se.execProcedure(sql0, false, procedureParameterList))
			{
				MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionAction: callThirdPartyAPI4CheckOut");
				MsgBean.errorPrint("\n 调用API时出错：" + sql0);
				MsgBean.errorPrint("\n mobileOrg="+mobileOrg);
				// 出错rollback
				se._rollback();
				se.close();
				return false;
			}

			// ckdid is not cleared between rows. If no message comes back, the previous row's
			// ckdid, or "" on the first row, is passed to the insert and end calls.
			procedureMessageList = se.callReturnMessageList;
			if (procedureMessageList != null)
			{
				SQLProcedureMessage message = procedureMessageList.getMessage(0);
				if (message != null && message.getMessage() != null)
					ckdid = message.getMessage();
			}

			String _sn[] = PubFunc.split(sn[i],",");
			for (int j = 0; j < _sn.length; j++)
			{
				if (_sn[j].equals(""))
					continue;

				// item
				InvItemList invItemList = InvItemList.getInvItemListBySerials(PubFunc.split(_sn[j],","));
				// price is reset for each serial so a missing item does not inherit the previous
				// serial's price.
				price = "";
				if (invItemList != null && invItemList.getInvItem(0) != null)
				{
					InvItem invItem0 = invItemList.getInvItem(0);
					price = invItem0.getValue("PO_PRICE");
					// The decimal part is cut off because the value is bound as INTEGER: "12.50"
					// becomes "12". A value without a dot is passed unchanged, and a null PO_PRICE
					// stays null.
					if (price != null && !price.trim().equals("") && price.indexOf(".") != -1)
						price = price.substring(0, price.indexOf("."));
				}

				// Mis_ckInsertch
				procedureParameterList = new SQLProcedureParameterList();
				procedureParameterList.setParameter(SQLProcedureParameter.STRING, mobileOrg, SQLProcedureParameter.IN);
				procedureParameterList.setParameter(SQLProcedureParameter.STRING, itemNum, SQLProcedureParameter.IN);
				procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, price, SQLProcedureParameter.IN);
				procedureParameterList.setParameter(SQLProcedureParameter.STRING, _sn[j], SQLProcedureParameter.IN);
				procedureParameterList.setParameter(SQLProcedureParameter.STRING, ckdid, SQLProcedureParameter.IN);
				if (false == se.execProcedure(sql1, false, procedureParameterList))
				{
					MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionAction: callThirdPartyAPI4CheckOut");
					MsgBean.errorPrint("\n 调用API时出错：" + sql1);
					MsgBean.errorPrint("\n mobileOrg    ="+mobileOrg);
					MsgBean.errorPrint("\n itemNum      ="+itemNum);
					MsgBean.errorPrint("\n price        ="+price);
					MsgBean.errorPrint("\n sn           ="+_sn[j]);
					MsgBean.errorPrint("\n ckdid        ="+ckdid);
					// 出错rollback
					se._rollback();
					se.close();
					return false;
				}
			}

			// end
			procedureParameterList = new SQLProcedureParameterList();
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, mobileOrg, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, itemNum, SQLProcedureParameter.IN);
			// The end call receives the row's entered quantity as an INTEGER, not the number of
			// serials sent for the row.
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, num[i], SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, ckdid, SQLProcedureParameter.IN);
			if (false == se.execProcedure(sql2, false, procedureParameterList))
			{
				MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionAction: callThirdPartyAPI4CheckOut");
				MsgBean.errorPrint("\n 调用API时出错：" + sql2);
				MsgBean.errorPrint("\n mobileOrg    ="+mobileOrg);
				MsgBean.errorPrint("\n itemNum      ="+itemNum);
				MsgBean.errorPrint("\n num          ="+num[i]);
				MsgBean.errorPrint("\n ckdid        ="+ckdid);
				// 出错rollback
				se._rollback();
				se.close();
				return false;
			}
		}

		MsgBean.debugPrint("\n end      ---------------->" + (new Date()).toString());
		se._close();
		return true;
	}


	/**
	 * Runs the whole submission and reports the outcome only through session attributes.
	 * isBackFrom is "ok" or "error"; on success okDocNum holds the document number; after an
	 * exception "exceptions" holds its text. It always returns a forward unless transType is null.
	 */
	public ActionForward execute(ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception
	{

		// Refreshes the shared context field before any work.
		this.the_init(request, response);
		target = "";

		HttpSession session=request.getSession();

		((InvTransactionForm)form).reset(request,true);
		try
		{
			boolean bExec = setFormInfo(form,request);

			// Outcome flags from an earlier submission in the same session are removed, so the
			// page reads only this request's result.
			session.removeAttribute("isBackFrom");
			session.removeAttribute("okDocNum");
			if (!bExec){
				session.setAttribute("isBackFrom","error");
			}
			else {
				String docNum = ((InvTransactionForm)form).getDocNum();
				session.setAttribute("isBackFrom","ok");
				session.setAttribute("okDocNum",docNum);
			}
		}
		catch (Exception e)
		{
			session.removeAttribute("isBackFrom");
			session.setAttribute("isBackFrom","error");
			session.removeAttribute("exceptions");
			session.setAttribute("exceptions",e.toString());
			MsgBean.errorPrint(e.toString());

		}
		String transType = ((InvTransactionForm)form).getTransType();
		// "In" selects display_in; any other value, including "Out", selects display_out. A null
		// transType throws here, outside the try block.
		if(transType.equals("In"))
			target = "display_in";
		else
			target = "display_out";

		return mapping.findForward(target);
	}





	// return: true no error; false some error;
	public boolean putDataIntoCMCCInterface(ActionForm form, HttpServletRequest request, SQLExcute se, String opType, String invTransactionTypeID, String transactions_batch_id) throws Exception
	{
		HttpSession session = request.getSession();
		Profile profile = (Profile)session.getAttribute("Profile");
		String userID = profile.getUserID();
		String invOrgID = profile.getInvOrgID();

		String transType = ((InvTransactionForm)form).getTransType();
		String fndType = ((InvTransactionForm)form).getFndType();
		String subInventory = ((InvTransactionForm)form).getSubInventory();
		String docNum = ((InvTransactionForm)form).getDocNum();
		String transDate = ((InvTransactionForm)form).getTransDate();
		String invLocator[] = ((InvTransactionForm)form).getInvLocator();
		String itemID[] = ((InvTransactionForm)form).getItemID();
		String sn[] = ((InvTransactionForm)form).getSn();
		String num[] = ((InvTransactionForm)form).getNum();

		// 1、Update Mobile SN Status  更新序列号状态
		String[][] paramArrays0 = new String[6][itemID.length];
		paramArrays0[0] = itemID;                   //itemID
		paramArrays0[1] = num;                      //STD_QTY
		paramArrays0[4] = invLocator;               //invLocator
		paramArrays0[5] = sn;                       //SNs
		for (int i=0; i < itemID.length; i++)
		{
			paramArrays0[2][i] = invOrgID;         //invOrgID
			paramArrays0[3][i] = subInventory;     //subInventory
		}
		// For transType "In" the two flags are "1" and "3"; for any other type they are "0" and
		// "2".
		if (!InvTransactionCommon.updateCmccSNStatus(se, userID, transDate, (transType.equals("In") ? "1" : "0"), (transType.equals("In") ? "3" : "2"), paramArrays0))
		{
			MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionAction: putDataIntoOracleAppInterface");
			MsgBean.errorPrint("\n调用updateCmccSNStatus时出错");
			return false;
		}

		// 2、Write Mobile SN Trans 记录序列号事务表
		String[][] paramArrays1 = new String[10][itemID.length];
		paramArrays1[0] = itemID;                    //itemID
		paramArrays1[1] = num;                       //STD_QTY
		paramArrays1[2] = itemID;                    //itemNum
		paramArrays1[3] = sn;                        //SN
		paramArrays1[6] = invLocator;                //invLocator
		paramArrays1[7] = null;                      //PIC
		paramArrays1[8] = null;                      //Price
		paramArrays1[9] = null;                      //xls1

		for (int i=0; i < itemID.length; i++)
		{
			paramArrays1[4][i] = invOrgID;             //invOrgID
			paramArrays1[5][i] = subInventory;         //subInventory
		}
		if (!InvTransactionCommon.writeCmccSNTrans(se, transType, docNum, userID, paramArrays1, fndType))
		{
			MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionAction: putDataIntoOracleAppInterface");
			MsgBean.errorPrint("\n调用writeCmccSNTrans时出错");
			return false;
		}

		return true;
	}


	// return: true no error; false some error;
	public boolean putDataIntoOracleAppInterface(ActionForm form, HttpServletRequest request, SQLExcute se, String opType, String invTransactionTypeID, String transactions_batch_id) throws Exception
	{
		HttpSession session = request.getSession();
		Profile profile = (Profile)session.getAttribute("Profile");
		String userID = profile.getUserID();
		String invOrgID = profile.getInvOrgID();

		String transType = ((InvTransactionForm)form).getTransType();
		String subInventory = ((InvTransactionForm)form).getSubInventory();
		String docNum = ((InvTransactionForm)form).getDocNum();
		String accountAlias = ((InvTransactionForm)form).getAccountAlias();
		String ccValue = ((InvTransactionForm)form).getCcValue();
		String transDate = ((InvTransactionForm)form).getTransDate();
		String invLocator[] = ((InvTransactionForm)form).getInvLocator();
		String itemID[] = ((InvTransactionForm)form).getItemID();
		String sn[] = ((InvTransactionForm)form).getSn();
		String pic[] = ((InvTransactionForm)form).getPic();
		String price[] = ((InvTransactionForm)form).getPrice();
		String num[] = ((InvTransactionForm)form).getNum();

		// A missing cost-center value or the text "null" becomes "", which is then written as ''.
		if (ccValue == null || ccValue.equals("null"))
			ccValue = "";

		// 3.Write QINV trans interface
		// 3.1 if on mobile
		if (opType != null && opType.equals("mobile"))
		{
			// Text values are quoted and escaped here, and the date is wrapped in to_date with a
			// yyyy-mm-dd mask, so transDate must be in that form. Batch id, type id and org id go
			// in unquoted, and sysdate is an SQL expression, not a string.
			String[][] sqlArray = {
									{"transaction_batch_id", transactions_batch_id},                     //transactionBatchID
									{"transaction_line_id", "?"},                                        //llid
									{"transaction_type_id", invTransactionTypeID},                       //invTransactionTypeID
									{"inventory_item_id", "?"},                                          //itemID
									{"organization_id", invOrgID},                                       //invOrgID
									{"subinventory_code", new StringBuffer().append("'").append(escapeSqlLiteral(subInventory)).append("'").toString()},         //subInventory
									{"locator_id", "?"},                                                 //locator
									{"transaction_quantity", "?"},                                       //num
									{"transaction_date", new StringBuffer().append("to_date('").append(escapeSqlLiteral(transDate)).append("','yyyy-mm-dd')").toString()},       //transDate
									{"distribution_account_id", new StringBuffer().append("'").append(escapeSqlLiteral(accountAlias)).append("'").toString()},      //accountAliasID
                                    {"transaction_source_name", new StringBuffer().append("'").append(escapeSqlLiteral(docNum)).append("'").toString()},             //docNum
                                    {"transaction_cost", "?"},                                           //unit price
                                    {"account_cc", new StringBuffer().append("'").append(escapeSqlLiteral(ccValue)).append("'").toString()},                    //ccValue
                                    {"last_update_date", "sysdate"},                                      //sysdate
                                    {"last_updated_by", new StringBuffer().append("'").append(userID).append("'").toString()},                    //userID
                                    {"creation_date", "sysdate"},
                                    {"created_by", new StringBuffer().append("'").append(userID).append("'").toString()}
                                  };

			// After transaction_line_id, the "?" entries (item, locator, quantity, cost) line up
			// with columns 2 to 5 and paramType 2 to 5. Columns 4 and 5 are null, and itemArray
			// names an item attribute at those same indexes.
			String[][] paramArrays = new String[6][itemID.length];
			paramArrays[0] = itemID;                     //itemID
			paramArrays[1] = num;                        //num
			paramArrays[2] = itemID;                     //itemID
			paramArrays[3] = invLocator;                 //invLocator
			paramArrays[4] = null;                       //no use now
			paramArrays[5] = null;                       //no use now

			// Receipts take SERIALCOUNT and other types take QUANTITY at index 4; index 5 is
			// always PO_PRICE.
			String[] itemArray = {null, null, null, null, (transType.equals("In") ? "SERIALCOUNT" : "QUANTITY"), "PO_PRICE"};   //item

			String[] defaultPara = {null, null, null, null, null};

			// paramType[0],paramType[1] is not used
			int[] paramType = {-1,
                               -1,
                               SQLPreparedParameter.INTEGER,
                               SQLPreparedParameter.INTEGER,
                               SQLPreparedParameter.INTEGER,
                               SQLPreparedParameter.DOUBLE};

			if (!InvTransactionCommon.writeQinvTransInterface4Mobile(se, paramType, sqlArray, paramArrays, itemArray, sn, defaultPara))
			{
				MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionAction: putDataIntoOracleAppInterface");
				MsgBean.errorPrint("\n调用writeQinvTransInterface4Mobile时出错");
				return false;
			}
		}
		// 3.2 if not on mobile
		else
		{
			// Same layout as the mobile list plus lot_number, giving six "?" entries: line id,
			// item, locator, lot, quantity and cost.
			String[][] sqlArray = {
									{"transaction_batch_id", transactions_batch_id},                     //transactionBatchID
									{"transaction_line_id", "?"},                                        //line id
									{"transaction_type_id", invTransactionTypeID},                       //invTransactionTypeID
									{"inventory_item_id", "?"},                                          //itemID
									{"organization_id", invOrgID},                                       //invOrgID
									{"subinventory_code", new StringBuffer().append("'").append(escapeSqlLiteral(subInventory)).append("'").toString()},         //subInventory
									{"locator_id", "?"},                                                 //locator
									{"lot_number", "?"},                                                 //pic
									{"transaction_quantity", "?"},                                       //num
									{"transaction_date", new StringBuffer().append("to_date('").append(escapeSqlLiteral(transDate)).append("','yyyy-mm-dd')").toString()},       //transDate
									{"distribution_account_id", new StringBuffer().append("'").append(escapeSqlLiteral(accountAlias)).append("'").toString()},      //accountAliasID
                                    {"transaction_source_name", new StringBuffer().append("'").append(escapeSqlLiteral(docNum)).append("'").toString()},             //docNum
                                    {"transaction_cost", "?"},                                           //unit price
                                    {"account_cc", new StringBuffer().append("'").append(escapeSqlLiteral(ccValue)).append("'").toString()},                    //ccValue
                                    {"last_update_date", "sysdate"},                                     //sysdate
                                    {"last_updated_by", new StringBuffer().append("'").append(userID).append("'").toString()},                    //userID
                                    {"creation_date", "sysdate"},
                                    {"created_by", new StringBuffer().append("'").append(userID).append("'").toString()}
                                  };

			// paramArrays[0] and paramArrays[1] is not used here
			String[][] paramArrays = new String[7][itemID.length];
			// Columns 2 to 6 follow the order of the "?" entries after transaction_line_id: item,
			// locator, lot (from pic), quantity and cost (from price).
			paramArrays[0] = itemID;                     //no use now
			paramArrays[1] = num;                        //no use now
			paramArrays[2] = itemID;                     //inventory_item_id
			paramArrays[3] = invLocator;                 //locator_id
			paramArrays[4] = pic;                        //lot_number
			paramArrays[5] = num;                        //transaction_quantity
			paramArrays[6] = price;                      //transaction_cost

			String[] defaultPara = {null, null, null, null, null, null, null};

			int[] paramType = {-1,                                      //no use now
                               -1,                                      //no use now
                               SQLPreparedParameter.INTEGER,
                               SQLPreparedParameter.INTEGER,
                               SQLPreparedParameter.STRING,             //is paramArrays[4] (PIC)
                               SQLPreparedParameter.INTEGER,
                               SQLPreparedParameter.DOUBLE};

			int[] toSplitPIC = null;                                                                   //no PIC column to split

			if (!InvTransactionCommon.writeQinvTransInterface4Card(se, paramType, toSplitPIC, sqlArray, paramArrays, defaultPara))
			{
				MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionAction: putDataIntoOracleAppInterface");
				MsgBean.errorPrint("\n调用writeQinvTransInterface4Card时出错");
				return false;
			}
		}

		return true;
	}




	// return: operation result
	public boolean setFormInfo(ActionForm form, HttpServletRequest request) throws Exception
	{
		HttpSession session = request.getSession();
		Profile profile = (Profile)session.getAttribute("Profile");

		String transType = ((InvTransactionForm)form).getTransType();
		String opType = ((InvTransactionForm)form).getOpType();
		String sql = "";
		String invTransactionTypeID = "";
		String transactions_batch_id = "";

		// This SQLExcute opens its own connection, separate from any connection passed to the
		// check-in or check-out methods. Every write below shares it, so one commit or rollback
		// covers them all.
		SQLExcute se = new SQLExcute();
		SQLRecordSet srs = new SQLRecordSet(se.conn);

		// Initializes the session with the profile's user and responsibility ids before any
		// interface rows are written.
		OAPubFunc.globalInitialize(se.conn, profile.getUserID(), profile.getRespID(), profile.getRespApplID());

		// 1.generate transaction batch id
		sql = "select qinv_trx_interface_batch_s.nextval from dual";
		// Exactly one row is expected from the sequence query. Otherwise it closes and returns
		// false before anything is written, so no rollback is needed.
		if (1 != srs._execQuery(sql))
		{
			srs.close();
			se.close();
			return false;
		}
		boolean btn = false;

		try
		{
			// btn then chains the steps: each later step runs only while every earlier one
			// returned true, and the first false stops the rest.
			btn = true;
			transactions_batch_id = srs.getString(1); //transactions_batch_id
			srs.close();

			//2.findout intransaction type id
			InvTransactionType invTransactionType = new InvTransactionType(transType.equals("In") ? OAConstant.MISC_IN_TYANSACTION_TYPE : OAConstant.MISC_OUT_TYANSACTION_TYPE);
			invTransactionTypeID = invTransactionType.getID();

			//3.Put data into Oracle App Interface
			if (btn)
			{
				btn = putDataIntoOracleAppInterface(form, request, se, opType, invTransactionTypeID, transactions_batch_id);
				if (!btn)
					MsgBean.errorPrint("\nInvTransactionAction: setFormInfo:   putDataIntoOracleAppInterface return false");
			}

			//4.Put data into CMCC Interface
			if (opType != null && opType.equals("mobile") && btn)
			{
				btn = putDataIntoCMCCInterface(form, request, se, opType, invTransactionTypeID, transactions_batch_id);
				if (!btn)
					MsgBean.errorPrint("\nInvTransactionAction: setFormInfo:   putDataIntoCMCCInterface return false");
			}

			//5.Call import API
			if (btn)
			{
				String[] errorMsgName = new String[2];
				errorMsgName[0] = "setFormInfo_errorMsg";
				errorMsgName[1] = "setFormInfo_transactions_batch_id";
				// The import call runs last, after all interface rows for this batch id exist on
				// the same uncommitted connection.
				btn = InvTransactionCommon.callQrcvImportAPI(request,se,transactions_batch_id,errorMsgName);
				if (!btn)
					MsgBean.errorPrint("\nInvTransactionAction: setFormInfo:   callQrcvImportAPI return false");
			}
		}
		catch(Exception e){
			MsgBean.errorPrint("\nInvTransactionAction: setFormInfo: Exception");
			MsgBean.errorPrint(e.toString());
			se._rollback();
			se.close();
			return false;
		}

		// Commit happens only when every step succeeded; any false result undoes the interface
		// rows written under this batch id.
		if (btn)
			se._commit();
		else
			se._rollback();

		se.close();
		return btn;
	}


	/**
	 * servlet is the action's own servlet reference set by Struts, so this reads the current
	 * application context into the shared field.
	 */
	public void the_init(HttpServletRequest req, HttpServletResponse resp)
	{
		context = servlet.getServletContext();
		return;
	}
}
