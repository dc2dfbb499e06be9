/*
 * Handles one Struts request for a supplier-return application document and picks the work from
 * the theAction request parameter: listing, creating or updating, approval at levels 2 to 4,
 * sending back, deleting, or return check-out. Each write path does its SQL through one SQLExcute
 * connection, then hands the document to WfAct on that same connection, and commits or rolls back
 * the whole unit at the end. Results reach the next page through session attributes such as
 * isBackFrom, refreshSelf, okDocNum and InvRetVendor_errorMsg. doReturnCheckOut first checks the
 * confirmed serial numbers against the approval and on-hand data. It then either calls the return
 * procedure for each purchase distribution, or writes a paired transfer and issue into the
 * transaction interface under one batch id. getDocLines, getDocLineSNs and getTransLines read a
 * document back into the form's parallel per-line arrays, and callThirdPartyAPI copies line and
 * header data to external procedures after level 4 approval.
 */
package com.obmemex.inv;

import com.obmemex.oa.objects.AccountAlias;
import com.obmemex.oa.objects.FndProfile;
import com.obmemex.oa.objects.InvItem;
import com.obmemex.oa.objects.InvItemList;
import com.obmemex.oa.objects.InvTransactionType;
import com.obmemex.oa.objects.InventoryOrg;
import com.obmemex.oa.objects.OAConstant;
import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.oa.objects.SubInventory;
import com.obmemex.oa.security.Profile;
import com.obmemex.po.PoLineDist;
import com.obmemex.po.PoLineDistList;
import com.obmemex.pub.MsgBean;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLConnection;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLPreparedParameter;
import com.obmemex.sql.SQLPreparedParameterList;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

import java.sql.Connection;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class InvRetVendorApplyAction extends Action {

	/**
	 * Set from the Action's servlet by the_init, which execute calls first on every request.
	 */
	public ServletContext context;
    String target = new String("");

    /**
     * 调用手机API:按照数据接口要求调用第三方接口
     * 
     * @param   headerID    单据头ID
     * @return  boolean     true --- 调用成功
     *                      false --- 调用失败
     * @throws  Exception
     */
    public boolean callThirdPartyAPI(String headerID) throws Exception {
    	// Only the execProcedure results below change bRtn. When the line query returns no
    	// records, bRtn stays false, the header call is skipped, the connection is rolled back and
    	// false is returned.
    	boolean bRtn = false; // 调用结果
    	// When the profile says no external call is needed, the method returns true before any
    	// connection is opened, so saveDocForLevels goes on to commit as if the sync had
    	// succeeded.
    	if (!FndProfile.needCallMobileAPI()) return true; // 无需调用第三方接口
    	// This connection is separate from the caller's SQLExcute. The commit or rollback below
    	// covers only the calls made through se here, and the caller's own transaction is not
    	// touched.
    	Connection conn = (new SQLConnection()).createSQLServerConn();
        SQLExcute se = new SQLExcute(conn);
        try{
        	String sql = "";
        	PrcRecordSet prs = null;
            SQLProcedureParameterList procedureParameterList = null;
            
        	// get data from Oracle
            // 读取单据行数据            
            sql = "BEGIN ? := QPO_MOBILE_PKG.GetMobileLineData(?); END;";
	        procedureParameterList = new SQLProcedureParameterList();
	        procedureParameterList.setParameter(
	        		SQLProcedureParameter.OBJECT,
	        		null,
	        		SQLProcedureParameter.OUT);
	        procedureParameterList.setParameter(
	        		SQLProcedureParameter.STRING,
	        		headerID,
	        		SQLProcedureParameter.IN);
	        prs = new PrcRecordSet(sql, procedureParameterList);
    		// The statement has 17 placeholders. They are filled in order from fields 1 up to
    		// getFieldCount()-1 of each line record, so that range must hold exactly 17 values.
    		sql = "{call Mis_thmx(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +	
	                "?, ?, ?, ?, ?, ?, ?)}";
    		// for each Oracle source record
        	for (int i = 0; prs != null && i < prs.size(); i++) {
        		PrcRecord pr = prs.getRecord(i);
        		if (pr != null) {
        			procedureParameterList = new SQLProcedureParameterList();
        			// Starts at 1, so field 0 of a line record is never sent. Field j goes to
        			// placeholder j; for example, field 6 fills the sixth placeholder.
        			for (int j = 1; j < pr.getFieldCount(); j++) {
        				// Fields 6 and 14 are bound as INTEGER and every other field as a string,
        				// so those two positions must hold numeric text.
        				if (j != 6 && j != 14) { // 设置数据项目
		        			procedureParameterList.setParameter(
		        					SQLProcedureParameter.STRING,
		        					pr.getValue(j),
		        					SQLProcedureParameter.IN);
		        		} else {
		        			procedureParameterList.setParameter(
                        			SQLProcedureParameter.INTEGER,
                        			pr.getValue(j),
                        			SQLProcedureParameter.IN);
		        		}
        			}
        			// 调用第三方接口
		        	bRtn = se.execProcedure(sql, false, procedureParameterList);
		        	// The first failed line ends the loop with bRtn false. That skips the header
		        	// call and rolls back the rows already sent for earlier lines.
		        	if (!bRtn) break; // 调用第三方接口错误
        		}
        	}
        	if (bRtn) { // 行数据调用成功
	        	// The header data is fetched only after every line call has returned true.
	        	sql = "BEGIN ? := QPO_MOBILE_PKG.GetMobileHeaderData(?); END;";
		        procedureParameterList = new SQLProcedureParameterList();
		        procedureParameterList.setParameter(
		        		SQLProcedureParameter.OBJECT,
		        		null,
		        		SQLProcedureParameter.OUT);
		        procedureParameterList.setParameter(
		        		SQLProcedureParameter.STRING,
		        		headerID,
		        		SQLProcedureParameter.IN);
		        prs = new PrcRecordSet(sql, procedureParameterList);
	    		// The header statement has 13 placeholders, filled from fields 0 to 12 of the
	    		// first header record. Unlike the line loop, this loop starts at field 0.
	    		sql = "{call Mis_thhz(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +	
		                "?, ?, ?)}";
	    		// for each Oracle source record
	        	if (prs != null && prs.getRecord(0) != null) {
	        		PrcRecord pr = prs.getRecord(0);
        			procedureParameterList = new SQLProcedureParameterList();
        			for (int j = 0; j < pr.getFieldCount(); j++) {
        				// Header fields 3 and 4 are bound as INTEGER; all other header fields are
        				// bound as strings.
        				if (j != 3 && j != 4) { // 设置数据项目
		        			procedureParameterList.setParameter(
		        					SQLProcedureParameter.STRING,
		        					pr.getValue(j),
		        					SQLProcedureParameter.IN);
		        		} else {
		        			procedureParameterList.setParameter(
                        			SQLProcedureParameter.INTEGER,
                        			pr.getValue(j),
                        			SQLProcedureParameter.IN);
		        		}
        			}
        			// 调用第三方接口
		        	bRtn = se.execProcedure(sql, false, procedureParameterList);
	        	}
        	}
        	// One commit-or-rollback decision covers all the line and header calls made on this
        	// connection.
        	if (bRtn) {
        		conn.commit();
        	} else {
        		conn.rollback();
        	}
        	se._close();
        	conn.close();
            return bRtn;
        } catch (Exception e) {
        	MsgBean.errorPrint("InvRetVendorApplyAction:callThirdPartyAPI():Exception" +
                "\nheaderID=" + headerID);
        	MsgBean.errorPrint(e.toString());
        	se._close();
        	conn.close();
            throw e; 
        }
    }

    /**
     * The header id comes from the form's getRb, not getHeaderID. deleteApplyDoc is called with
     * false as its third argument, whereas saveDoc passes true before it re-inserts lines. The
     * commit or rollback follows the returned flag.
     */
    public boolean deleteDoc(ActionForm form, HttpServletRequest request) throws Exception {
        String headerID = ((InvRetVendorApplyForm)form).getRb();
        SQLExcute se = new SQLExcute();
        boolean bCallRtn = InvTransactionCommon.deleteApplyDoc(se, headerID, false);
        if (bCallRtn) {
            se._commit();
        } else {
            se._rollback();
        }
        se.close();
        return bCallRtn;
    }

    /**
     * 回退出库
     * 
     * @param   form
     * @param   request
     * @param   isUpdate
     * @return  boolean     true --- exec success
     * @throws  Exception
     */
    public boolean doReturnCheckOut(ActionForm form, HttpServletRequest request, boolean isUpdate) 
    throws Exception {
    	// The profile and form values are read before the try block. A missing Profile session
    	// attribute therefore throws out to execute's catch, without reaching the rollback path
    	// below.
    	HttpSession session = request.getSession();
		Profile profile = (Profile)session.getAttribute("Profile");

        String functionName = "com.obmemex.inv.InvRetVendorApplyAction: doReturnCheckOut";
		String errorMsg = "";
        String sql = "";
        String sqlRet = "", sqlRet1 = "", sqlTran="", sqlTran1="", sqlOut="", sqlOut1 = "";
        String accountAliasCCID = "";
		String invOrgID = profile.getInvOrgID();
		String opOrgID = profile.getOpOrgID();
		String userID = profile.getUserID();
		String employeeID = profile.getEmployeeID();
		// The serial check and the workflow step run for any value. Only the text "yes" also turns
		// on the posting block, the import requests and workflow completion.
		String doComplete = request.getParameter("doComplete");
		String headerID = ((InvRetVendorApplyForm)form).getHeaderID();
		String docNum = ((InvRetVendorApplyForm)form).getDocNum();
		String docType = ((InvRetVendorApplyForm)form).getDocType();
		String applyDate = ((InvRetVendorApplyForm)form).getApplyDate();
		String outDate = ((InvRetVendorApplyForm)form).getOutDate();
		String approveLevel = ((InvRetVendorApplyForm)form).getApproveLevel();
		String fromOrganizationID = ((InvRetVendorApplyForm)form).getFromOrganizationID();
		String fromSubinvName = ((InvRetVendorApplyForm)form).getFromSubinvName();
		String nextEmployeeID = ((InvRetVendorApplyForm)form).getNextEmployeeID();
		String approvalNotes = ((InvRetVendorApplyForm)form).getApprovalNotes();
		// lineID, sn, locator and approvedFlag are parallel per-line arrays indexed by i. Each
		// sn[i] may itself hold several comma-separated serials.
		String[] lineID = ((InvRetVendorApplyForm)form).getLineID();
		String[] sn = ((InvRetVendorApplyForm)form).getSn();
		String[] locator = ((InvRetVendorApplyForm)form).getLocator();
		String[] approvedFlag = ((InvRetVendorApplyForm)form).getApprovedFlag();
		boolean isRetAll = false;
    	boolean bCallRtn = false; // 调用结果
		String  sCallRtn = "";
		String transactions_batch_id = "";
		String invTransactionTypeID = "", invTransactionTypeIDT = "";
		String serialsOnHand = "",serialsNotOnHand= "";
        // The province organisation and its main subinventory are the middle stop for serials that
        // have no purchase distribution. provinceLocator is never reassigned, so every statement
        // below writes an empty locator for the province.
        String provinceOrgID = InventoryOrg.getProvinceInvOrgID(invOrgID);
        String provinceSubInv = SubInventory.getInvOrgMainSubInv(provinceOrgID);
        String provinceLocator = "";
		
		// Builds a comma-prefixed list of the serials on approved lines. For example,
		// sn={"A1,A2","","B1"} with approvedFlag={"Y","Y","N"} gives ",A1,A2"; the second line is
		// skipped as empty and the third as not approved.
		for (int i=0; i<sn.length; i++) {
			if (sn[i] != null && !sn[i].equals("")
	    			&& approvedFlag[i] != null && approvedFlag[i].equals("Y")) {
				serialsOnHand = serialsOnHand + "," + sn[i];
	    	}
		}
		// 建立数据库连接
        SQLExcute seR = new SQLExcute();	
        // 回退序列号记录
        SQLExcute seR1 = new SQLExcute(seR.conn);
        // 调拨接口记录
        SQLExcute seT = new SQLExcute(seR.conn);
        // 调拨序列号记录
        SQLExcute seT1 = new SQLExcute(seR.conn);
        // 杂发接口记录
        SQLExcute seO = new SQLExcute(seR.conn);
        // 杂发序列号记录
        SQLExcute seO1 = new SQLExcute(seR.conn);
		SQLRecordSet srs = new SQLRecordSet(seR.conn);
        // Any exception raised inside this try, including those passed through
        // InvTransactionCommon.raiseException, ends in the catch at the bottom, which rolls back
        // all executors and returns false.
        try {
			// 校验出库序列
			{
				// 是否存在序列号的记录
				String[] serialList = PubFunc.split(serialsOnHand, ",");
				// Each serial has its single quotes doubled, so it stays one quoted literal inside
				// the IN list that arr2Str builds into the SQL text.
				for (int k = 0; serialList != null && k < serialList.length; k++) {
					if (serialList[k] != null) {
						serialList[k] = serialList[k].replaceAll("'", "''");
					}
				}
				// Only serials whose lot row has approved_flag Y are kept. The query result
				// replaces serialsOnHand, so every later step works on confirmed serials only.
				sql = "select serial_lot_no_from " +
				"from qinv_approve_lines_lot " +
				"where serial_lot_no_from in (" + PubFunc.arr2Str(serialList) + ") " +
				"and approved_flag = 'Y'";
	        	MsgBean.debugPrint("sql=" + sql);
				int iLength = srs._execQuery(sql);
				// If not one requested serial is confirmed, an error is raised that lists the
				// whole requested set.
				if (iLength < 1) {
					errorMsg = "校验出库序列号时出错，下列序列号供应商还未确认：\\n"+serialsOnHand;
					InvTransactionCommon.raiseException(errorMsg, functionName);
				}
				// 重新整理SN
				serialsOnHand = "";
				// Rebuilds the list as ",S1,S2" from the returned rows, skipping null values. The
				// following substring(1) then drops the leading comma.
				if (srs.gotoLine(1)) {
					do {
						serialsOnHand 
							+= (srs.getString("serial_lot_no_from") != null 
							? ("," + srs.getString("serial_lot_no_from")) 
							: "");
					} while (srs.next());
				}
				// 去掉序列号前面的,号
				serialsOnHand = serialsOnHand.substring(1);
				    
				MsgBean.debugPrint(
					"\ncom.pccw.inv.InvRetVendorApplyAction: " 
					+ "下列序列号供应商已确认:" + serialsOnHand);
				
				// Looks up which confirmed serials are currently on hand in the source
				// organisation and subinventory taken from the form.
				InvItemList invItemList = InvItemList.getOnHandInvItemListBySerials(
						fromOrganizationID, fromSubinvName, null, serialsOnHand);
				// 是否在库存中存在序列号, 是否在可出状态
				serialsNotOnHand = serialsNotOnHand + "," + serialsOnHand;
				if (invItemList != null) {
					for (int i=0; i<invItemList.size(); i++) {
						String _sn = "";
						InvItem invItem = invItemList.getInvItem(i);
						if (invItem != null && invItem.getValue("SERIAL_NO") != null) {
							_sn = "," + invItem.getValue("SERIAL_NO");
							// When this serial is the only entry left, the string is set to ","
							// rather than "". That way the substring(1) below yields an empty
							// string instead of failing.
							if (serialsNotOnHand.equals(_sn)) {
				    			serialsNotOnHand = ",";
				    		} else if (serialsNotOnHand.indexOf(_sn) != -1) {
				    			// Removes the first occurrence of ",S". For example, ",A1,A2"
				    			// minus ",A1" leaves ",A2".
				    			serialsNotOnHand =
				    					serialsNotOnHand.substring(0, serialsNotOnHand.indexOf(_sn)) +
				    					serialsNotOnHand.substring(
				    							serialsNotOnHand.indexOf(_sn) + _sn.length());
				    		}
						}
					}
				}
				// 去掉序列号前面的,号
				serialsNotOnHand = serialsNotOnHand.substring(1);
				// Any serial left over means the check-out stops with an error that names it.
				if (!serialsNotOnHand.trim().equals("")) {
					errorMsg = "校验出库序列号时出错，下列序列号目前不可出库：\\n"+serialsNotOnHand;
					InvTransactionCommon.raiseException(errorMsg, functionName);
				}
				
				MsgBean.debugPrint(
						"\ncom.pccw.inv.InvRetVendorApplyAction: " 
						+ "校验出库序列号时完成，下列序列号可出库 " + serialsOnHand);
			}
			
			// One batch id for every interface row this call writes. Transfer rows carry
			// transaction_batch_seq 1 and issue rows carry 2. The same id is later passed to both
			// import requests.
			sql = "select qinv_trx_interface_batch_s.nextval from dual";
			if (srs._execQuery(sql) != 1) {
				errorMsg = "数据库操作错误...";
				InvTransactionCommon.raiseException(errorMsg, functionName);
			}
			transactions_batch_id = srs.getString(1);
			// Two transaction type ids are resolved from constants. The misc-out id goes into the
			// issue statement and the org-transfer id goes into the transfer statement, both as
			// literal text.
			InvTransactionType invTransactionType = new InvTransactionType(OAConstant.MISC_OUT_TYANSACTION_TYPE);
			
			invTransactionTypeID = invTransactionType.getID();
			InvTransactionType invTransactionTypeT = new InvTransactionType(OAConstant.ORG_TRANSFER_TYANSACTION_TYPE);
			invTransactionTypeIDT = invTransactionTypeT.getID();
			
			SQLProcedureParameterList procedureParameterList = null;
			SQLProcedureMessageList procedureMessageList = null;
			SQLPreparedParameterList preparedParameterList = null;
			
			// Posting happens only when doComplete is "yes" and at least one serial passed the
			// checks. Otherwise control goes straight to the workflow step with isRetAll still
			// false.
			if (doComplete != null && doComplete.equals("yes") && !serialsOnHand.equals("")) {
				
				// Sets up the session context on seR.conn with the user and responsibility ids
				// before the return procedure is called on the same connection.
				OAPubFunc.globalInitialize(
						seR.conn,
						profile.getUserID(),
						profile.getRespID(),
						profile.getRespApplID());
				
				// 准备回退API调用语句
				sqlRet = "cmcc_inv_apis.ret_vendor( ?,?,?,?,?,?,?,?,?,?,? )";
				
				// RET serial record with 8 placeholders, bound as item, serial, doc number, source
				// org, source subinventory, source locator, then the user id twice. The
				// destination columns are empty and transfered is 'Y'.
				sqlRet1 =
					"insert into cmcc_serial_transactions( " +
		            "serial_transaction_id, inventory_item_id, item_serial, " +
		            " quantity, transaction_type, transaction_sub_type, doc_number, " +
		            " from_organization_id, from_subinv_name, from_locator_id, " +
		            " to_organization_id, to_subinv_name, to_locator_id, transfered, " +
		            " last_update_date, last_updated_by, creation_date, created_by ) values ( " +
		            " cmcc_serial_transaction_s.nextval, ?, ?, " +
		            " 1, 'RET', '', ?, " +
		            " ?, ?, ?, " +
		            " '', '', '', 'Y', " +
		            " sysdate, ?, sysdate, ?)";
				// Each statement is prepared once on its own executor and then run once per serial
				// or distribution with a fresh parameter list. A prepare failure stops the whole
				// check-out.
				if(!seR1.createPreparedSQL(sqlRet1)) {
		            errorMsg = "createPreparedSQL时出错：\\n" + sqlRet1;
					InvTransactionCommon.raiseException(errorMsg, functionName);
	            }
				//	2、调拨到省级仓库
				//		a)插入接口表
				AccountAlias accountAlias = new AccountAlias("期初库存手机回退供应商", provinceOrgID);    
				MsgBean.debugPrint("\n accountAlias=" + accountAlias);   
				// The CCID of the account alias, looked up by its fixed name in the province
				// organisation, is embedded as distribution_account_id in the issue rows.
				accountAliasCCID = accountAlias.getAccCCID();    
				MsgBean.debugPrint("\n accountAliasCCID=" + accountAliasCCID);   
				// Transfer interface row into the province subinventory, batch sequence 1. Ten
				// placeholders in order: line id, item, org, subinventory, locator, quantity, date
				// (yyyy-mm-dd), source name, then the user id twice.
				sqlTran =
						"insert into qinv_transactions_interface ( " +
						" transaction_batch_id, transaction_line_id, transaction_type_id, inventory_item_id, " +
						" organization_id, subinventory_code, locator_id, transaction_quantity, transaction_date, " +
						" transaction_source_name, transfer_organization_id, transfer_subinventory_code, transfer_locator_id, " +
						" last_update_date, last_updated_by, creation_date, created_by, transaction_batch_seq " +
						" ) values (  " +
						 transactions_batch_id + ", ?, " + invTransactionTypeIDT +", ?, " +
						" ?, ?, ?, ?, to_date(?,'yyyy-mm-dd'), " +
						" ?, '"+provinceOrgID+"', '"+provinceSubInv+"', '"+provinceLocator+"', " +
						" sysdate, ?, sysdate, ?, 1)";
				if (!seT.createPreparedSQL(sqlTran)) {			
					errorMsg = "createPreparedSQL时出错：\\n" + sqlTran;
					InvTransactionCommon.raiseException(errorMsg, functionName);
				}
				//		b)插入序列号处理表
				sqlTran1 =
								"insert into cmcc_serial_transactions( " +
								"serial_transaction_id, inventory_item_id, item_serial, " +
								" quantity, transaction_type, transaction_sub_type, doc_number, " +
								" from_organization_id, from_subinv_name, from_locator_id, " +
								" to_organization_id, to_subinv_name, to_locator_id, transfered, " +
								" last_update_date, last_updated_by, creation_date, created_by ) values ( " +
								" cmcc_serial_transaction_s.nextval, ?, ?, " +
								" 1, 'ORGTRAN', '', ?, " +
								" ?, ?, ?, " +
								" '"+provinceOrgID+"', '"+provinceSubInv+"', '"+provinceLocator+"', '', " +
								" sysdate, ?, sysdate, ?)";
				// ORGTRAN serial record from the form's source location to the province. Its 8
				// placeholders follow the RET record's order, and the doc number is given a "-1"
				// suffix at bind time.
				if (!seT1.createPreparedSQL(sqlTran1)) {             
					errorMsg = "createPreparedSQL时出错：\\n" + sqlTran1;
					InvTransactionCommon.raiseException(errorMsg, functionName);
				}
				//	3、从省级仓库杂发出库
				//		a)插入接口表
				sqlOut =
								"insert into qinv_transactions_interface ( " +
								" transaction_batch_id, transaction_line_id, transaction_type_id, inventory_item_id, " +
								" organization_id, subinventory_code, locator_id, transaction_quantity, " +
								" transaction_date, transaction_source_name, distribution_account_id, " +
								" last_update_date, last_updated_by, creation_date, created_by, transaction_batch_seq " +
								" ) values (  " +
								 transactions_batch_id + ", ?, " + invTransactionTypeID + ", ?, " +
								" "+provinceOrgID+", '"+provinceSubInv+"', '"+provinceLocator+"', ?, " +
								" to_date(?,'yyyy-mm-dd'), ?, '"+accountAliasCCID+"', " +
								" sysdate, ?, sysdate, ?, 2)";
				// Issue interface row out of the province subinventory, batch sequence 2. Seven
				// placeholders: line id, item, quantity, date, source name, then the user id
				// twice.
				if (!seO.createPreparedSQL(sqlOut)) {             
					errorMsg = "createPreparedSQL时出错：\\n" + sqlOut;
					InvTransactionCommon.raiseException(errorMsg, functionName);
				}
				//		b)插入序列号处理表
				sqlOut1 =
										"insert into cmcc_serial_transactions( " +
										"serial_transaction_id, inventory_item_id, item_serial, " +
										" quantity, transaction_type, transaction_sub_type, doc_number, " +
										" from_organization_id, from_subinv_name, from_locator_id, " +
										" to_organization_id, to_subinv_name, to_locator_id, transfered, " +
										" last_update_date, last_updated_by, creation_date, created_by ) values ( " +
										" cmcc_serial_transaction_s.nextval, ?, ?, " +
										" 1, 'Out', '10', ?, " +
										" '"+provinceOrgID+"', '"+provinceSubInv+"', '"+provinceLocator+"', " +
										" '', '', '', '', " +
										" sysdate, ?, sysdate, ?)";
				// 'Out' serial record with sub type '10' from the province and no destination.
				// Five placeholders: item, serial, doc number, then the user id twice; the doc
				// number gets a "-2" suffix.
				if (!seO1.createPreparedSQL(sqlOut1)) {             
					errorMsg = "createPreparedSQL时出错：\\n" + sqlOut1;
					InvTransactionCommon.raiseException(errorMsg, functionName);
				}
				//4、逐行处理序列号

				for (int i=0; i<sn.length; i++) {
					MsgBean.debugPrint("\n------------------------" + i +"---------------------------");
					MsgBean.debugPrint("\n------------------------" + sn[i] +"---------------------------");
					// Uses the same approved-and-non-empty filter as the list built at the start,
					// so only lines whose serials were checked are processed. Index i also selects
					// locator[i] and lineID[i].
					if (sn[i] != null && !sn[i].equals("")
					    		&& approvedFlag[i] != null && approvedFlag[i].equals("Y")) {
		    			
						// This line's serials are passed to both distribution lookups below.
						String[] _sn = PubFunc.split(sn[i], ",");
    			
						// 供应商发货次数(同一序列号多次发货)
						PoLineDistList poLineDistList = PoLineDistList.getMobileRcvDistIDList(
										        					_sn, docNum);
						// The list has one entry per supplier delivery of a serial under docNum. A
						// serial delivered twice is therefore processed twice in the loop below.
						if (poLineDistList != null) {
		    				MsgBean.debugPrint("\n 处理序列号：" + sn[i]);
		    				MsgBean.debugPrint("\n poLineDistList.size()=" + poLineDistList.size());
	
		    				// 处理序列号(总共处理序列号次数 = 供应商发货次数)
		    				String serial_no = "";
		    				// poDistID keeps the last value from this loop until the distribution
		    				// loop further down reassigns it.
		    				String poDistID = "";
		    				String subInvCode = "";
		    				String locatorID = "";
		    				String retNum = "";
		    				for (int j=0; j<poLineDistList.size(); j++) {
		    					PoLineDist poLineDist = poLineDistList.getPoLineDist(j);
		    					if (poLineDist != null) {
	    				    		// Each entry carries its serial and distribution id. The
	    				    		// serial is then matched by a substring search in the
	    				    		// confirmed list, and entries that don't match are only logged
	    				    		// as skipped.
	    				    		serial_no = poLineDist.getValue("SERIAL_NO");
									poDistID = poLineDist.getPoDistributionID();
	    				    		MsgBean.debugPrint("\n serial_no = " + serial_no);
	    				    		MsgBean.debugPrint("\n poDistID = " + poDistID);
	    				    		// 找当前序列号
	    							if (!serial_no.equals("") && serialsOnHand.indexOf(serial_no) != -1) {
	    				    	    	MsgBean.debugPrint("\n 处理序列号：" + serial_no);
	    								// A non-empty distribution id means the serial is returned
	    								// to the supplier. An empty one means it is moved to the
	    								// province and issued from there in two steps.
	    								if (poLineDist != null && poDistID != null && !poDistID.equals("")) {
	    									MsgBean.debugPrint("\n 作为回退处理....");
	    				    				// 回退到供应商的处理
	    								
	    									{   // 序列号状态变更到回退出库状态
		    								// Return path: the serial's status row is set to
		    								// status 6 with quantity 0 on outDate.
		    								sql = 
		    										"BEGIN update cmcc_item_serial_status " +
  		    										"set quantity = 0, status = 6, " + 
  		    										" transaction_date = to_date(?,'yyyy-mm-dd') " + 
  		    										"where serial_no = ?; END;";
		    								procedureParameterList = new SQLProcedureParameterList();
		    								procedureParameterList.setParameter(
		    										SQLProcedureParameter.STRING,
		    										outDate,
		    										SQLProcedureParameter.IN);
		    								procedureParameterList.setParameter(
		    										SQLProcedureParameter.STRING,
		    										serial_no,
		    										SQLProcedureParameter.IN);
	    									MsgBean.debugPrint("\n 修改cmcc_item_serial_status：" + sql);
		    								if (!seR.execProcedure(sql, false, procedureParameterList)) {
				    							MsgBean.errorPrint(
				    									"InvRetVendorApplyAction:doReturnCheckOut()\n"
				    									+ sql);
				    				        	errorMsg = "修改序列号操作状态未成功... (for ret)";
				    				    		InvTransactionCommon.raiseException(
				    				    				errorMsg, functionName);
				    				    	}
	    									}
	    								
	    									{   // 序列号明细记录复制到序列号回退明细表
		    								// Copies the status row that was just updated into the
		    								// return table. The copy therefore carries status 6,
		    								// which is why this step must follow the update.
		    								sql = 
		    										"BEGIN insert into cmcc_item_serial_return " +
													"select * from cmcc_item_serial_status " +
		    										"where serial_no = ?; END;";
		    								procedureParameterList = new SQLProcedureParameterList();
		    								procedureParameterList.setParameter(
		    										SQLProcedureParameter.STRING,
		    										serial_no,
		    										SQLProcedureParameter.IN);
	    									MsgBean.debugPrint("\n 将序列号的记录插入 cmcc_item_serial_return：" + sql);
		    								if (!seR.execProcedure(sql, false, procedureParameterList)) {
				    							MsgBean.errorPrint(
				    									"InvRetVendorApplyAction:doReturnCheckOut()\n"
				    									+ sql);
				    				        	errorMsg = "保存序列号历史记录操作未成功... (for ret)";
				    				    		InvTransactionCommon.raiseException(
				    				    				errorMsg, functionName);
				    				    	}
	    									}
	    				    			
			    							// 插入序列号出库记录表格
				    				    	preparedParameterList = new SQLPreparedParameterList();
				    				    	// Parameters are set in the order of the RET
				    				    	// statement's placeholders. locator[i] is the issue
				    				    	// locator of the current form line.
				    				    	preparedParameterList.setParameter(
				    				    			SQLPreparedParameter.INTEGER,
				    				    			poLineDist.getValue("INVENTORY_ITEM_ID"));
				    				    	preparedParameterList.setParameter(
				    				    			SQLPreparedParameter.STRING,
				    				    			serial_no);
				    				    	preparedParameterList.setParameter(
				    				    			SQLPreparedParameter.STRING,
				    				    			docNum);
				    				    	preparedParameterList.setParameter(
				    				    			SQLPreparedParameter.STRING,
				    				    			fromOrganizationID);
				    				    	preparedParameterList.setParameter(
				    				    			SQLPreparedParameter.STRING,
				    				    			fromSubinvName);
				    				    	preparedParameterList.setParameter(
				    				    			SQLPreparedParameter.INTEGER,
				    				    			locator[i]);
				    				    	preparedParameterList.setParameter(
				    				    			SQLPreparedParameter.STRING,
				    				    			userID);
				    				    	preparedParameterList.setParameter(
				    				    			SQLPreparedParameter.STRING,
				    				    			userID);
			    				    		MsgBean.debugPrint("\ndoReturnCheckOut 执行PreparedSQL：");
			    				    		MsgBean.debugPrint("\n" + sqlRet1);
			    				    		MsgBean.debugPrint("\n para1  =" + poLineDist.getValue("INVENTORY_ITEM_ID"));
			    				    		MsgBean.debugPrint("\n para2  =" + serial_no);
			    				    		MsgBean.debugPrint("\n para3  =" + locator[i]);
			    				    		if (!seR1._execPreparedSQL(preparedParameterList)) {
				    							MsgBean.errorPrint("\ncom.pccw.inv.InvRetVendorApplyAction: ");
			    				    			MsgBean.errorPrint("\ndoReturnCheckOut 执行PreparedSQL时出错：");
			    				    			MsgBean.errorPrint("\n" + sqlRet1);
			    				    			MsgBean.errorPrint("\n para1  =" + poLineDist.getValue("INVENTORY_ITEM_ID"));
			    				    			MsgBean.errorPrint("\n para3  =" + serial_no);
			    				    			MsgBean.errorPrint("\n para3  =" + locator[i]);
			    								errorMsg = "插入序列号transaction操作状态未成功... (for ret)";
			    								InvTransactionCommon.raiseException(errorMsg, functionName);
			    			         		}
	    								} else {
	    									// poDistID为空时作为杂发处理
	    									MsgBean.debugPrint("\n 序列号：" + serial_no + "对应的poDistID为空，作为杂发处理....");
	    				    				// a.先将序列号调拨到省公司仓库
	    									MsgBean.debugPrint("\n 1、先将该序列号调拨到省公司C001仓库....");

	    									{ // 序列号状态变更到省公司C001库存
		    								// First step of the two-step path: the status row is
		    								// moved to the province org and subinventory with an
		    								// empty locator, status 3 and quantity 1.
		    								sql = 
		    										"BEGIN update cmcc_item_serial_status " +
		    										"set organization_id = ?, " +
		    										"    subinventory_code = ?, " + 
										        	"    locator_id = ?, " + 
		    										"    transaction_date = to_date(?,'yyyy-mm-dd'), " + 
										        	"    quantity = 1, status = 3 " +
		    										"where serial_no = ?; END;";
		    								procedureParameterList = new SQLProcedureParameterList();
		    								procedureParameterList.setParameter(
		    										SQLProcedureParameter.STRING,
		    										provinceOrgID,
		    										SQLProcedureParameter.IN);
		    								procedureParameterList.setParameter(
		    										SQLProcedureParameter.STRING,
		    										provinceSubInv,
		    										SQLProcedureParameter.IN);
		    								procedureParameterList.setParameter(
		    										SQLProcedureParameter.STRING,
		    										provinceLocator,
		    										SQLProcedureParameter.IN);
		    								procedureParameterList.setParameter(
		    										SQLProcedureParameter.STRING,
		    										outDate,
		    										SQLProcedureParameter.IN);
		    								procedureParameterList.setParameter(
		    										SQLProcedureParameter.STRING,
		    										serial_no,
		    										SQLProcedureParameter.IN);
	    									MsgBean.debugPrint("\n 修改cmcc_item_serial_status：" + sql);
		    								if (!seR.execProcedure(sql, false, procedureParameterList)) {
				    							MsgBean.errorPrint(
				    									"InvRetVendorApplyAction:doReturnCheckOut()\n"
				    									+ sql);
				    				        	errorMsg = "修改序列号操作状态未成功... (for trans)";
				    				    		InvTransactionCommon.raiseException(
				    				    				errorMsg, functionName);
				    				    	}
	    									}
	    								
	    							    	// 插入序列号调拨记录表格
	    				    				preparedParameterList = new SQLPreparedParameterList();
	    				    				preparedParameterList.setParameter(
	    				    						SQLPreparedParameter.INTEGER,
	    				    						poLineDist.getValue("INVENTORY_ITEM_ID"));
	    				    				preparedParameterList.setParameter(
	    				    						SQLPreparedParameter.STRING,
	    				    						serial_no);
	    				    				preparedParameterList.setParameter(
	    				    						SQLPreparedParameter.STRING,
	    				    						docNum + "-1");
	    				    				preparedParameterList.setParameter(
	    				    						SQLPreparedParameter.STRING,
	    				    						fromOrganizationID);
	    				    				preparedParameterList.setParameter(
	    				    						SQLPreparedParameter.STRING,
	    				    						fromSubinvName);
	    				    				preparedParameterList.setParameter(
	    				    						SQLPreparedParameter.INTEGER,
	    				    						locator[i]);
	    				    				preparedParameterList.setParameter(
	    				    						SQLPreparedParameter.STRING,
	    				    						userID);
	    				    				preparedParameterList.setParameter(
	    				    						SQLPreparedParameter.STRING,
	    				    						userID);
		    				    			MsgBean.debugPrint("\ndoReturnCheckOut 执行PreparedSQL：");
		    				    			MsgBean.debugPrint("\n" + sqlTran1);
		    				    			MsgBean.debugPrint("\n para1  =" + poLineDist.getValue("INVENTORY_ITEM_ID"));
		    				    			MsgBean.debugPrint("\n para2  =" + serial_no);
		    				    			MsgBean.debugPrint("\n para3  =" + locator[i]);
		    				    			if (!seT1._execPreparedSQL(preparedParameterList)) {
				    							MsgBean.errorPrint("\ncom.pccw.inv.InvRetVendorApplyAction: ");
		    				    				MsgBean.errorPrint("\ndoReturnCheckOut 执行PreparedSQL时出错：");
		    				    				MsgBean.errorPrint("\n" + sqlTran1);
		    				    				MsgBean.errorPrint("\n para1  =" + poLineDist.getValue("INVENTORY_ITEM_ID"));
		    				    				MsgBean.errorPrint("\n para3  =" + serial_no);
		    				    				MsgBean.errorPrint("\n para3  =" + locator[i]);
		    				    				errorMsg = "插入序列号transaction操作状态未成功... (for trans)";
		    				    				InvTransactionCommon.raiseException(errorMsg, functionName);
		    				    			}

			    			    	    	// b.再将该序列号杂发出库
	    				    				MsgBean.debugPrint("\n 2、从省公司C001仓库将该序列号杂发出库....");
	    				    		
	    									{ // 序列号状态变更到已销库存
	    									// Second step: the same status row is set to status 2
	    									// with quantity 0. It must come after the transfer
	    									// update because both steps rewrite that row.
	    									sql = 
	    											"BEGIN update cmcc_item_serial_status " +
		 										"set quantity = 0, status = 2, " + 
		 										" transaction_date = to_date(?,'yyyy-mm-dd') " + 
		 										"where serial_no = ?; END;";
	    									procedureParameterList = new SQLProcedureParameterList();
	    									procedureParameterList.setParameter(
	    											SQLProcedureParameter.STRING,
	    											outDate,
	    											SQLProcedureParameter.IN);
	    									procedureParameterList.setParameter(
	    											SQLProcedureParameter.STRING,
	    											serial_no,
	    											SQLProcedureParameter.IN);
											MsgBean.debugPrint("\n 修改cmcc_item_serial_status：" + sql);
				    						if (!seR.execProcedure(sql, false, procedureParameterList)) {
				    					   		MsgBean.errorPrint(
				    					        	"InvRetVendorApplyAction:doReturnCheckOut()\n"
				    						    	+ sql);					        
				    					        errorMsg = "修改序列号操作状态未成功... (for out)";
				    					        InvTransactionCommon.raiseException(
				    				    		            	errorMsg, functionName);
				    				    	}
	    									}
		
	    									// 插入序列号出库记录表格
			    				    		preparedParameterList = new SQLPreparedParameterList();
				    				    	preparedParameterList.setParameter(
				    				    					SQLPreparedParameter.INTEGER,
				    				    		            poLineDist.getValue("INVENTORY_ITEM_ID"));
			    				    		preparedParameterList.setParameter(
			    				    				    	SQLPreparedParameter.STRING,
			    				    				    	serial_no);
			    				    		preparedParameterList.setParameter(
			    				    				    	SQLPreparedParameter.STRING,
			    				    				    	docNum + "-2");
			    				    		preparedParameterList.setParameter(
			    				    				    	SQLPreparedParameter.STRING,
			    				    				    	userID);
			    				    		preparedParameterList.setParameter(
			    				    				    	SQLPreparedParameter.STRING,
			    				    				    	userID);
				    				    	MsgBean.debugPrint("\ndoReturnCheckOut 执行PreparedSQL：");
				    				    	MsgBean.debugPrint("\n" + sqlOut1);
				    				    	MsgBean.debugPrint("\n para1  =" + poLineDist.getValue("INVENTORY_ITEM_ID"));
			    				    		MsgBean.debugPrint("\n para2  =" + serial_no);
			    				    		if (!seO1._execPreparedSQL(preparedParameterList)) {
			    				    			MsgBean.errorPrint("\ncom.pccw.inv.InvRetVendorApplyAction: ");
			    				    			MsgBean.errorPrint("\ndoReturnCheckOut 执行PreparedSQL时出错：");
			    				    		    MsgBean.errorPrint("\n" + sqlOut1);
			    				    		    MsgBean.errorPrint("\n para1  =" + poLineDist.getValue("INVENTORY_ITEM_ID"));
			    				    		    MsgBean.errorPrint("\n para3  =" + serial_no);
			    				    		    errorMsg = "插入序列号transaction操作状态未成功... (for out)";
			    				    			InvTransactionCommon.raiseException(
			    				    		                errorMsg, functionName);
			    				    		}
	    								}
	    					    	} else {
	    					    		MsgBean.debugPrint("\n 跳过序列号： " + serial_no);
	    							}
	    						}
	    		    		} // end for j
	    				
	    		    		// 按采购分配行调用回退API
	    				    MsgBean.debugPrint("\n 开始调用 getMobileRcvDistIDListNum ");
			    		    // The second lookup gives return quantities per distribution for this
			    		    // line's serials. It drives the interface rows and the return
			    		    // procedure, while the first loop only wrote the serial-level tables.
			    		    PoLineDistList poLineDistListNum = PoLineDistList.getMobileRcvDistIDListNum(
			    		        		_sn, docNum);
			    		    MsgBean.debugPrint("\n poLineDistListNum = " + poLineDistListNum);
	    				    // 一个对多个采购明细
	    				    if (poLineDistListNum != null) {
	    				    	for (int k=0; k<poLineDistListNum.size(); k++) {
	    				    		// Set to true at each entry, so only a failed procedure result
	    				    		// in the current entry can leave it false.
	    				    		bCallRtn = true;
	    				    		PoLineDist poLineDist = poLineDistListNum.getPoLineDist(k);
	    				    		if (poLineDist != null) {
	    				    			MsgBean.debugPrint("\n poLineDist = " + poLineDist);
	    				    			MsgBean.debugPrint("\n poDistID = " + poDistID);
	    				    			MsgBean.debugPrint("\n poLineDist.getValue(\"po_distribution_id\") = " + poLineDist.getValue("PO_DISTRIBUTION_ID"));
	    				    			poDistID = poLineDist.getValue("PO_DISTRIBUTION_ID");
	    				    			subInvCode = poLineDist.getValue("SUBINVENTORY_CODE");
	    				    			locatorID = poLineDist.getValue("LOCATOR_ID");
	    				    			retNum = poLineDist.getValue("QUANTITY_RET");
	    				    			// Null becomes "" and then both values are trimmed, so the
	    				    			// tests below compare clean text.
	    				    			poDistID = (poDistID==null?"":poDistID).trim();
	    				    			retNum = (retNum==null?"":retNum).trim();
	    				    			MsgBean.debugPrint("\n poDistID = " + poDistID);
	    				    			MsgBean.debugPrint("\n retNum = " + retNum);
	    				    			// A zero or missing return quantity writes no interface
	    				    			// row and makes no procedure call for this distribution.
	    				    			if (retNum.equals("0") || retNum.equals("")) {
	    				    				MsgBean.debugPrint("\n retNum = " 
	    				    					+ retNum + ", 不需要调用    ");
	    				    				continue;
	    				    			}
	    				    			// With no distribution id, this distribution's quantity
	    				    			// goes through the interface as a transfer row followed by
	    				    			// an issue row under the same batch id.
	    				    			if (poDistID.equals("")) {
	    								    // poDistID为空时作为杂发处理
	    								    MsgBean.debugPrint("\n poDistID为空，作为杂发处理....");
	    	    		    				// a.先将该序列号调拨到省公司C001仓库....
	    	    					    	MsgBean.debugPrint("\n 1、先将该序列号调拨到省公司C001仓库....");
	    										
			    				    		// 插入到接口表 for trans
			    				    		preparedParameterList = new SQLPreparedParameterList();
			    				    		// The transaction line id is "(i+1)-(k+1)", the
			    				    		// 1-based form line and distribution index; for
			    				    		// example, the third line's second entry gives "3-2".
			    				    		// The transfer and issue rows of one distribution
			    				    		// carry the same line id.
			    				    		preparedParameterList.setParameter(
			    				    				SQLPreparedParameter.STRING,
			    				    		    	(i+1) + "-" + (k+1));
			    				    		preparedParameterList.setParameter(
			    				    				SQLPreparedParameter.INTEGER,
			    				    		    	poLineDist.getValue("INVENTORY_ITEM_ID"));
			    				    		preparedParameterList.setParameter(
			    				    				SQLPreparedParameter.STRING,
			    				    		    	fromOrganizationID);
			    				    		preparedParameterList.setParameter(
			    				    				SQLPreparedParameter.STRING,
			    				    		    	fromSubinvName);
			    				    		preparedParameterList.setParameter(
			    				    				SQLPreparedParameter.INTEGER,
			    				    		    	locator[i]);
			    				    		// retNum is bound as INTEGER for the quantity of both
			    				    		// rows. The source name is docNum plus "-1" for the
			    				    		// transfer row and "-2" for the issue row.
			    				    		preparedParameterList.setParameter(
			    				    				SQLPreparedParameter.INTEGER,
			    				    		    	retNum);
			    				    		preparedParameterList.setParameter(
			    				    				SQLPreparedParameter.STRING,
			    				    		    	outDate);
			    				    		preparedParameterList.setParameter(
			    				    				SQLPreparedParameter.STRING,
			    				    		    	docNum + "-1");
			    				    		preparedParameterList.setParameter(
			    				    				SQLPreparedParameter.STRING,
			    				    		    	userID);
			    				    		preparedParameterList.setParameter(
			    				    				SQLPreparedParameter.STRING,
			    				    		    	userID);
			    				    		MsgBean.debugPrint("\ndoReturnCheckOut 执行PreparedSQL：");
			    				    		MsgBean.debugPrint("\n" + sqlTran);
			    				    		MsgBean.debugPrint("\n para1  =" + (i+1) + "-" + (k+1));
			    				    		MsgBean.debugPrint("\n para2  =" + poLineDist.getValue("INVENTORY_ITEM_ID"));
			    				    		MsgBean.debugPrint("\n para3  =" + locator[i]);
			    				    		MsgBean.debugPrint("\n para4  =" + retNum);
			    				    		
			    				    		// A failed interface insert stops the whole check-out,
			    				    		// and the catch below rolls back every row of this
			    				    		// batch.
			    				    		if (!seT._execPreparedSQL(preparedParameterList)) {
			    				    			MsgBean.errorPrint("\ncom.pccw.inv.InvRetVendorApplyAction: ");
			    				    		    MsgBean.errorPrint("\ndoReturnCheckOut 执行PreparedSQL时出错：");
			    				    		    MsgBean.errorPrint("\n" + sqlTran);
			    				    		    MsgBean.errorPrint("\n para1  =" + (i+1) + "-" + (k+1));
			    				    		    MsgBean.errorPrint("\n para2  =" + poLineDist.getValue("INVENTORY_ITEM_ID"));
			    				    		    MsgBean.errorPrint("\n para3  =" + locator[i]);
			    				    		    MsgBean.errorPrint("\n para4  =" + retNum);
			    				    		    errorMsg = "往oracle application接口表中写入数据时出错：" +
			    				    		                 "(for trans)";
			    				    			InvTransactionCommon.raiseException(
			    				    		                errorMsg, functionName);
			    				    		}

	    	    		    				// b.从省公司C001仓库将该序列号杂发出库....
	    				    				MsgBean.debugPrint("\n 2、从省公司C001仓库将该序列号杂发出库....");
			    				    					
			    				    		// 插入到接口表 for out
			    				    		preparedParameterList = new SQLPreparedParameterList();
			    				    		preparedParameterList.setParameter(
			    				    				SQLPreparedParameter.STRING,
			    				    		    	(i+1) + "-" + (k+1));
			    				    		preparedParameterList.setParameter(
			    				    				SQLPreparedParameter.INTEGER,
			    				    		    	poLineDist.getValue("INVENTORY_ITEM_ID"));
			    				    		preparedParameterList.setParameter(
			    				    				SQLPreparedParameter.INTEGER,
			    				    		    	retNum);
			    				    		preparedParameterList.setParameter(
			    				    				SQLPreparedParameter.STRING,
			    				    		    	outDate);
			    				    		preparedParameterList.setParameter(
			    				    				SQLPreparedParameter.STRING,
			    				    		    	docNum + "-2");
			    				    		preparedParameterList.setParameter(
			    				    				SQLPreparedParameter.STRING,
			    				    		    	userID);
			    				    		preparedParameterList.setParameter(
			    				    				SQLPreparedParameter.STRING,
			    				    		    	userID);
			    				    		MsgBean.debugPrint("\ndoReturnCheckOut 执行PreparedSQL：");
			    				    		MsgBean.debugPrint("\n" + sqlOut);
			    				    		MsgBean.debugPrint("\n para1  =" + (i+1) + "-" + (k+1));
		    				    			MsgBean.debugPrint("\n para2  =" + poLineDist.getValue("INVENTORY_ITEM_ID"));
			    				    		MsgBean.debugPrint("\n para3  =" + retNum);
			    				    		
			    				    		if (!seO._execPreparedSQL(preparedParameterList)) {
			    				    			MsgBean.errorPrint("\ncom.pccw.inv.InvRetVendorApplyAction: ");
				    				    		MsgBean.errorPrint("\ndoReturnCheckOut 执行PreparedSQL时出错：");
				    				    		MsgBean.errorPrint("\n" + sqlOut);
				    				    		MsgBean.errorPrint("\n para1  =" + (i+1) + "-" + (k+1));
				    				    		MsgBean.errorPrint("\n para2  =" + poLineDist.getValue("INVENTORY_ITEM_ID"));
				    				    		MsgBean.errorPrint("\n para3  =" + retNum);
				    				    		errorMsg = "往oracle application接口表中写入数据时出错：" +
				    				    		                 "(for out)";
				    				    		InvTransactionCommon.raiseException(
				    				    		                errorMsg, functionName);
				    				    	}
	    								} else {
	    				    				// poDistID不为空时作为回退处理
	    				    				MsgBean.debugPrint("\n poDistID不为空，作为回退处理....");
	    				    				// Eleven parameters in the order of the procedure's
	    				    				// placeholders: distribution id, subinventory,
	    				    				// locator, date, quantity as DOUBLE, operating org,
	    				    				// source org, user, doc number, then two OUT strings.
	    				    				procedureParameterList = new SQLProcedureParameterList();
	    				    				procedureParameterList.setParameter(
	    				    					SQLProcedureParameter.STRING,
		    				    		    	poDistID,
		    				    		    	SQLProcedureParameter.IN);
	    				    				procedureParameterList.setParameter(
	    				    					SQLProcedureParameter.STRING,
		    				    		    	subInvCode,
		    				    		    	SQLProcedureParameter.IN);
	    				    				procedureParameterList.setParameter(
	    				    					SQLProcedureParameter.STRING,
		    				    		    	locatorID,
		    				    		    	SQLProcedureParameter.IN);
	    				    				procedureParameterList.setParameter(
	    				    					SQLProcedureParameter.STRING,
		    				    		    	outDate,
		    				    		    	SQLProcedureParameter.IN);
	    				    				procedureParameterList.setParameter(
	    				    					SQLProcedureParameter.DOUBLE,
		    				    		    	retNum+"",
		    				    		    	SQLProcedureParameter.IN);
	    				    				procedureParameterList.setParameter(
	    				    					SQLProcedureParameter.STRING,
		    				    		    	opOrgID,
		    				    		    	SQLProcedureParameter.IN);
	    				    				procedureParameterList.setParameter(
	    				    					SQLProcedureParameter.STRING,
		    				    		    	fromOrganizationID,
		    				    		    	SQLProcedureParameter.IN);
	    				    				procedureParameterList.setParameter(
	    				    					SQLProcedureParameter.STRING,
		    				    		    	userID,
		    				    		    	SQLProcedureParameter.IN);
	    				    				procedureParameterList.setParameter(
	    				    					SQLProcedureParameter.STRING,
		    				    		    	docNum,
		    				    		    	SQLProcedureParameter.IN);
	    				    				procedureParameterList.setParameter(
	    				    					SQLProcedureParameter.STRING,
	    				    					null,
	    				    					SQLProcedureParameter.OUT);
	    				    				procedureParameterList.setParameter(
	    				    					SQLProcedureParameter.STRING,
	    				    					null,
	    				    					SQLProcedureParameter.OUT);
	    				    				MsgBean.debugPrint("\n sqlRet="+sqlRet);
	    				    				MsgBean.debugPrint("\n poDistID="+poDistID);
	    				    				MsgBean.debugPrint("\n subInvCode="+subInvCode);
	    				    				MsgBean.debugPrint("\n locatorID="+locatorID);
	    				    				MsgBean.debugPrint("\n retNum="+retNum);
	    				    				// A failure of the call itself is an error. Even a
	    				    				// successful call still depends on the returned
	    				    				// messages checked below.
	    				    				bCallRtn = seR.execProcedure(
	    						    		    sqlRet, false, procedureParameterList);
	    				    				if (!bCallRtn) {
	    				    					errorMsg = "调用回退API未成功... (for ret)"; // 调用回退API错误
	    				    					InvTransactionCommon.raiseException(errorMsg, functionName);
	    				    				}
	    				    				// The first returned message must equal "0" for
	    				    				// success. Otherwise the second message's text becomes
	    				    				// the raised error.
	    				    				procedureMessageList = seR.callReturnMessageList;
	    			    		    		if (procedureMessageList != null) {
	    				    					SQLProcedureMessage message = 
	    				    						procedureMessageList.getMessage(0);
	    				    					MsgBean.debugPrint("\n 第一个返回值："+message.getMessage());
	    				    					if (message != null && message.getMessage() != null
	    				    							&& message.getMessage().equals("0")) {
	    					    					bCallRtn = true;
	    					    				} else {
	    					    					bCallRtn = false;
	    					    				}
	    				    					message = 
	    				    						procedureMessageList.getMessage(1);
	    				    					MsgBean.debugPrint("\n 第二个返回值："+message.getMessage());
	    		    				    		if (message != null && message.getMessage() != null) {
	    		    				    			sCallRtn = message.getMessage();
	    		    				    		}
	    		    				    		if (!bCallRtn) { // 调用目标系统错误
	    							    			MsgBean.errorPrint("InvRetVendorApplyAction: " + sqlRet);
	    							    			MsgBean.errorPrint("return: " + bCallRtn);
	    		    				    			// 取出错误提示
	    		    				    			errorMsg = sCallRtn;
	    		    					            InvTransactionCommon.raiseException(
	    		    					                errorMsg, functionName);
	    		    							}
	    		    				    	} // end 返回值的处理
	    				    			} // end else
	    				    		} // end poLineDist != null
	    				    	} // end for k
	    				    	// 回退API调用失败
	    						if (!bCallRtn) {
	    				    		// Leaves the line loop whenever bCallRtn is false after the
	    				    		// distribution loop, so this line and every later one keep
	    				    		// their ret_flag unset.
	    				    		break;
	    				    	}
	    			    		
	    			    		{ // 修改退货标识操作
	    				    	// Marks this form line as returned. The ret_flag values feed the
	    				    	// completion count after the loop.
	    				    	sql = 
			    					"BEGIN update qinv_approve_lines set ret_flag = 'Y' " +
			    					"where inv_approve_header_id = ? " +
			    					"and inv_approve_line_id = ?; END;";
	    				    	procedureParameterList = new SQLProcedureParameterList();
	    				    	procedureParameterList.setParameter(
	    				    			SQLProcedureParameter.STRING,
	    				    			headerID,
	    				    			SQLProcedureParameter.IN);
	    				    	procedureParameterList.setParameter(
	    				    			SQLProcedureParameter.STRING,
	    				    			lineID[i],
	    				    			SQLProcedureParameter.IN);
	    				    	MsgBean.debugPrint("\n 修改qinv_approve_lines：" + sql);
			    				if (!seR.execProcedure(sql, false, procedureParameterList)) {
							    	MsgBean.errorPrint(
							            "InvRetVendorApplyAction:doReturnCheckOut()\n"
							    		+ sql);
							        errorMsg = "修改退货标志操作未成功... (for ret)";
							    	InvTransactionCommon.raiseException(
							    			errorMsg, functionName);
							    }
	    			    		}
	    				    } // poLineDistListNum != null
	    				} // poLineDistList != null
	    			} // 已确认的序列号
	    		} // end for i
				
				// 判断是否单据可以结束：如果单据所有行都已退货，则可以结束
				sql = "select count(1) a0 from qinv_approve_lines a " +
				      "where a.inv_approve_header_id= " + headerID + 
				      " and (a.ret_flag is null or a.ret_flag != 'Y')";
		   	    MsgBean.debugPrint("\n 判断单据可否结束：" + sql);
				// Counts the header's lines whose ret_flag is not Y. isNumericID is tested first,
				// so the query with headerID embedded in its text runs only for a numeric id, and
				// exactly one row is required.
				if (!isNumericID(headerID) || srs._execQuery(sql) != 1) {
					MsgBean.errorPrint("\n 判断单据可否结束：" + sql);
	        	    errorMsg = "修改退货标志操作未成功... (for ret)";
           	    	InvTransactionCommon.raiseException(errorMsg, functionName);
				}
				// A count of "0" sets isRetAll. That is the only way this method completes the
				// workflow instead of saving it.
				if (srs.getString("A0") != null 
					&& srs.getString("A0").equals("0")) {
					isRetAll = true;
				}
			
			} // 手机上缴回退且有回退的序列号
				
	    	// 下一节点人员为空时设为-1
	    	if (nextEmployeeID.equals("")) {
	    		// new Integer("") would throw NumberFormatException, so an empty next-employee id
	    		// is sent as -1.
	    		nextEmployeeID = "-1";
	    	}
	
	    	// The workflow step runs on seR.conn inside the same transaction as the posting. Its
	    	// exception is logged and raised again with WfAct's message.
	    	try {
	    		// 送到下一节点
	    		WfAct wfAct = new WfAct(headerID);
	    		wfAct.setActValues(
	    				seR.conn,
	    				headerID,
	    				docType,
	    				"",
	    				new Integer(employeeID),
	    				new Integer(nextEmployeeID),
	    				new Integer(userID),
	    				new Integer(approveLevel),
	    				approvalNotes,
	    				applyDate,
	    				fromOrganizationID,
	    				fromSubinvName,
	    				"",
	    				""); 
	    		// The document is completed only when posting was requested and every line is
	    		// returned. A partial return only saves the workflow step.
	    		if (doComplete != null && doComplete.equals("yes") && isRetAll) {
	    			wfAct.complete();
	    		} else {
	    			wfAct.save();
	    		}
	    	} catch (Exception e) {
	    		MsgBean.errorPrint(
	    				"InvRetVendorApplyAction:doReturnCheckOut() " +
	    				"excute WfAct exceptions:\n" + e.toString());
	    		errorMsg = "excute WfAct exceptions:\n" + e.toString();
				InvTransactionCommon.raiseException(
		                errorMsg, functionName);
	    	}
				
	    	// The import requests run after the workflow step and only when doComplete is "yes".
	    	// They pick up the batch id that the posting block wrote.
	    	if (doComplete != null && doComplete.equals("yes")) {
	    				
		    	{ // 提交事务处理请求
					// 1、调用InvTransactionCommon.callQrcvImportAPICustomize
		    		String[] errorMsgName = {"InvRetVendor_errorMsg","InvRetVendor_transactions_batch_id"};
		            // The first request, with flags {"Y","N","N"}, handles the transfer rows. The
		            // second, with {"N","Y","Y"}, handles the issue rows. The transfer goes first
		            // because the issue rows take stock from the province subinventory that the
		            // transfer rows fill.
		            String[] customizeT = {"Y", "N", "N"}; // 调拨处理
		            bCallRtn = InvTransactionCommon.callQrcvImportAPICustomize(
		                    request, seT, transactions_batch_id, errorMsgName, customizeT);
		            if (!bCallRtn) { // 调拨事务处理未成功
		            	// When a request fails, the helper's error text is read from the session
		            	// key named first in errorMsgName and appended to the raised message.
		            	String errorMsg1 = (String)session.getAttribute(
		        				"InvRetVendor_errorMsg");
		            	MsgBean.errorPrint("\nInvRetVendorApplyAction: " +
		            			"doReturnCheckOut:   callQrcvImportAPI 处理调拨事务处理 return false");
		        		errorMsg = "提交回退事务处理请求失败！(for trans)" +
		        						((errorMsg1==null)?
		        						(""):("\\n"+errorMsg1));
		        		InvTransactionCommon.raiseException(
		                        errorMsg, functionName);		
		            }
		            String[] customizeO = {"N", "Y", "Y"}; // 出库处理
		            bCallRtn = InvTransactionCommon.callQrcvImportAPICustomize(
		                    request, seT, transactions_batch_id, errorMsgName, customizeO);
		            if (!bCallRtn) { // 出库事务处理未成功
		            	String errorMsg1 = (String)session.getAttribute(
		        				"InvRetVendor_errorMsg");
		            	MsgBean.errorPrint("\nInvRetVendorApplyAction: " +
		            			"doReturnCheckOut:   callQrcvImportAPI 处理出库事务处理 return false");
		        		errorMsg = "提交回退事务处理请求失败！(for out)" +
		        						((errorMsg1==null)?
		        						(""):("\\n"+errorMsg1));
		        		InvTransactionCommon.raiseException(
		                        errorMsg, functionName);		
		            }
			    		    
		    		{
			    		//2、调用InvTransactionCommon.submitRetRequest
				    	bCallRtn = InvTransactionCommon.submitRetRequest(
				        		request, seR, invOrgID, "InvRetVendor_errorMsg");
				    	// The return request for the user's inventory org is submitted last,
				    	// through seR. Its failure text is read from the same session key.
				    	if (!bCallRtn) { // 回退请求提交未成功
				    		String errorMsg1 = (String)session.getAttribute(
	        				"InvRetVendor_errorMsg");
				    		errorMsg = "提交回退事务处理请求失败！(for ret)" +
	        						((errorMsg1==null)?
	        						(""):("\\n"+errorMsg1));
				    		InvTransactionCommon.raiseException(
				                        errorMsg, functionName);	
				    	}
		    		}
		    	}
	    	}
		    	   
			MsgBean.debugPrint("InvRetVendorApplyAction:doReturnCheckOut() excute ok");
			// Reached only after every step above has passed.
			bCallRtn = true;
	    } catch(Exception e0) {  
	        MsgBean.errorPrint(
	        		"InvRetVendorApplyAction:doReturnCheckOut() exceptions: " 
	                + e0.getMessage());

	        // The error message is stored under InvRetVendor_errorMsg for the page to show, and
	        // then all six executors are rolled back.
	        session.removeAttribute("InvRetVendor_errorMsg");
	        session.setAttribute(
	        		"InvRetVendor_errorMsg", e0.getMessage());
	        seR._rollback();
	        seR1._rollback();
	        seT._rollback();
	        seT1._rollback();
	        seO._rollback();
	        seO1._rollback();
	        bCallRtn = false;
	        return bCallRtn;
	    } finally {
	        // The finally block runs on both paths. It commits each executor, then closes srs and
	        // the five sharing executors before seR, whose connection they were all built on.
	        seR._commit();
	        seR1._commit();
	        seT._commit();
	        seT1._commit();
	        seO._commit();
	        seO1._commit();
	        srs.close();
	        seT.close();
	        seT1.close();
	        seO.close();
	        seO1.close();
	        seR1.close();
	        seR.close();
	    }
		return bCallRtn;
    } // end doReturnCheckOut

    /**
     * Struts entry point. The_init runs first, the form is reset, the result flags are cleared and
     * theAction selects a handler. Each handler's boolean becomes the isBackFrom and refreshSelf
     * session flags, and the chosen name becomes the forward.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response)
        throws Exception {
        // init
        the_init(request, response);
        // Forward name set by the matching branch. A missing or unknown theAction leaves it empty,
        // and that empty name is what is passed to findForward.
        String target = "";

        HttpSession session = request.getSession();
        ((InvRetVendorApplyForm)form).reset(request,true);

        try {
            // Clears the flags from an earlier request, so the page sees only this request's
            // outcome.
            session.removeAttribute("isBackFrom");
            session.removeAttribute("refreshSelf");

            session.removeAttribute("okDocNum");

            String theAction = request.getParameter("theAction");
            if (theAction != null) {                    
                if (theAction.equals("queryDocs")) {
                    // 单据一览
                    target = "queryDocs";
                    // Lists documents only; the list ends up in a session attribute rather than in
                    // the form.
                    queryTransDocList(form, request);
                } else if (theAction.equals("newDoc")) {
                    // 新增单据
                    target = "newDoc";
                    // For a new document, the docNum read after saveDoc is stored as okDocNum for
                    // display. A failure asks the page to refresh itself.
                    if (saveDoc(form, request, false)) {
                        String docNum = ((InvRetVendorApplyForm)form).getDocNum();
                        session.setAttribute("isBackFrom", "ok");
                        session.setAttribute("okDocNum", docNum);
                    } else {
                        session.setAttribute("isBackFrom", "error");
                        session.setAttribute("refreshSelf", "yes");
                    }    
                } else if (theAction.equals("updateDoc")) {
                    // 更新单据
                    target = "updateDoc";
                    // Update, send-back, level saves and check-out always set refreshSelf to yes,
                    // whatever the outcome.
                    if (saveDoc(form, request, true)) {
                        session.setAttribute("isBackFrom", "ok");
                    } else {
                        session.setAttribute("isBackFrom", "error");
                    }
                    session.setAttribute("refreshSelf", "yes");
                } else if (theAction.equals("sendBackDoc")) {
                    // 单据退回申请人
                    target = "updateDoc";
                    if (sendBackTransDoc(form, request)) {
                        session.setAttribute("isBackFrom", "ok");
                    } else {
                        session.setAttribute("isBackFrom", "error");
                    }
                    session.setAttribute("refreshSelf", "yes");                        
                } else if (theAction.equals("deleDocs")) {
                    // 删除单据
                    target = "queryDocs";
                    // Deletion reads the header id from the form's getRb.
                    if (deleteDoc(form, request)) {
                        session.setAttribute("isBackFrom", "ok");
                    } else {
                        session.setAttribute("isBackFrom", "error");
                        session.setAttribute("refreshSelf", "yes");
                    }
                } else if (theAction.equals("saveLevel2") 
                    || theAction.equals("saveLevel3") 
                    || theAction.equals("saveLevel4")) {
                    // 第二、三、四级审批保存
                    target = "updateDoc";
                    
                    // The three level actions share one method. Which level is handled comes from
                    // the form's approveLevel, not from the action name.
                    if (saveDocForLevels(form, request)) {
                        session.setAttribute("isBackFrom", "ok");
                    } else {
                        session.setAttribute("isBackFrom", "error");
                    }
                    session.setAttribute("refreshSelf", "yes");
                } else if (theAction.equals("doReturnCheckOut")) {
                	 // doReturnCheckOut catches its own errors and returns false, so its messages
                	 // arrive in InvRetVendor_errorMsg rather than in the exceptions attribute.
                	 target = "updateDoc";
                	// 回退出库
                	if (doReturnCheckOut(form, request, true)) {
                		session.setAttribute("isBackFrom", "ok");
                	} else {
                		session.setAttribute("isBackFrom", "error");
                	}
                	session.setAttribute("refreshSelf", "yes");
                }
            }
        } catch (Exception e) {
            // An exception from the other handlers sets the error and refresh flags and stores its
            // text under exceptions. target keeps whatever value was assigned before the throw.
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
     * Returns a 9-row array with len columns, one column per line. Row 0 holds the comma-joined
     * serials, rows 1 to 3 the requested, transaction and located quantities, and rows 4 to 8 the
     * getTransLines lists. The result is null for a non-numeric header id, a missing header or no
     * rows.
     */
    public String[][] getDocLineSNs(
            String invOrgID,
            String headerID,
            String docType,
            int len,
            String employeeID) throws Exception {
        SQLRecordSet srs = new SQLRecordSet();
        String sql = "";

        String[][] sn1 = null;
        boolean isReadOnly = false;

        // The header id is checked before it is embedded in the SQL text below.
        if (!isNumericID(headerID)) {
            srs.close();
            return null;
        }

        sql = "select curr_employee_id, approve_level from qinv_approve_header where " +
                      "inv_approve_header_id = " + headerID;
        MsgBean.debugPrint(
                "InvRetVendorApplyAction:getDocLineSNs() sql=");
        MsgBean.debugPrint(sql);
        // Exactly one header row is required; otherwise the method returns null.
        if (srs._execQuery(sql) != 1) {
            srs.close();
            return null;
        }

        // The view is read-only when the header has no current employee, a different current
        // employee, or approve level 7. The read-only query and getTransLines then ignore
        // release_flag.
        if (srs.getString("curr_employee_id") == null
            || !srs.getString("curr_employee_id").equals(employeeID)
            || (srs.getString("approve_level") != null
               && srs.getString("approve_level").equals("7"))) {
        	
            isReadOnly = true;
        }

        if (isReadOnly) {
            // Read-only query: req_quantity comes as stored, and trans_num sums every location row
            // of the line. Outer joins keep lines that have no serials, while serials flagged 'N'
            // are dropped. There is one row per line and serial, ordered by line and then serial
            // descending.
            sql = "select qal.inv_approve_line_id, qall.serial_lot_no_from, " +
                 "qal.req_quantity, qal.transaction_quantity, " +
                 "nvl(s1.trans_num,0) trans_num " +
                 "from qinv_approve_lines qal, qinv_approve_lines_lot qall, " +
                 "     qinv_approve_lines_lot qal2, " +
                 "     (select qalo.inv_approve_header_id, qalo.inv_approve_line_id, " +
                 "             sum(qalo.transaction_quantity) trans_num " +
                 "      from qinv_approve_line_locations qalo " +
                 "      group by qalo.inv_approve_header_id, qalo.inv_approve_line_id) s1" +
                 " where qal.inv_approve_line_id = qall.inv_approve_line_id(+) " +
                 "      and qal.inv_approve_line_id = qal2.inv_approve_line_id(+) " +
                 "      and qal.inv_approve_line_id = s1.inv_approve_line_id(+) " +
                 "      and qal.inv_approve_header_id = s1.inv_approve_header_id(+) " +
                 "      and qal.inv_approve_header_id = " + headerID + " " +
                 "      and (qall.approved_flag != 'N' or qall.approved_flag is null) " +
                 "      and (qal2.approved_flag != 'N' or qal2.approved_flag is null) " +
                 "group by qal.inv_approve_line_id, qal.transaction_quantity, " +
                 "         qall.serial_lot_no_from, s1.trans_num, qal.req_quantity " +
                 "order by qal.inv_approve_line_id, qall.serial_lot_no_from desc ";
        } else {
            // Editable query: req_quantity is the number of non-rejected lot rows on the line
            // minus the released location quantity, and trans_num counts only unreleased rows.
            // Example: for a line with 3 serials, qal2 joins all 3 lot rows into each serial's
            // group, giving count 3; with 1 released, req_quantity is 2.
            sql = "select qal.inv_approve_line_id, qall.serial_lot_no_from, " +
                 "count(qal2.serial_lot_no_from) - nvl(s2.trans_num,0) req_quantity, " +
                 "qal.transaction_quantity, nvl(s1.trans_num,0) trans_num " +
                 "from qinv_approve_lines qal, qinv_approve_lines_lot qall, " +
                 "     qinv_approve_lines_lot qal2, " +
                 "     (select qalo.inv_approve_header_id, qalo.inv_approve_line_id, " +
                 "             sum(qalo.transaction_quantity) trans_num " +
                 "      from qinv_approve_line_locations qalo " +
                 "      where nvl(qalo.release_flag,'N') != 'Y' " + 
                 "      group by qalo.inv_approve_header_id, qalo.inv_approve_line_id) s1, " +
                 "     (select qalo.inv_approve_header_id, qalo.inv_approve_line_id, " +
                 "             sum(qalo.transaction_quantity) trans_num " +
                 "      from qinv_approve_line_locations qalo " +
                 "      where nvl(qalo.release_flag,'N') = 'Y' " + 
                 "      group by qalo.inv_approve_header_id, qalo.inv_approve_line_id) s2" +
                 " where qal.inv_approve_line_id = qall.inv_approve_line_id(+) " +
                 "      and qal.inv_approve_line_id = qal2.inv_approve_line_id(+) " +
                 "      and qal.inv_approve_line_id = s1.inv_approve_line_id(+) " +
                 "      and qal.inv_approve_header_id = s1.inv_approve_header_id(+) " +
                 "      and qal.inv_approve_line_id = s2.inv_approve_line_id(+) " +
                 "      and qal.inv_approve_header_id = s2.inv_approve_header_id(+) " +
                 "      and qal.inv_approve_header_id = " + headerID + " " +
                 "      and (qall.approved_flag != 'N' or qall.approved_flag is null) " +
                 "      and (qal2.approved_flag != 'N' or qal2.approved_flag is null) " +
                 "group by qal.inv_approve_line_id, qal.transaction_quantity, " +
                 "         qall.serial_lot_no_from, s1.trans_num, s2.trans_num " +
                 "order by qal.inv_approve_line_id, qall.serial_lot_no_from desc ";
        }
        MsgBean.debugPrint("isReadOnly=" + isReadOnly);
        MsgBean.debugPrint(sql);

        // The row count sets the size of the intermediate array. Zero rows returns null, and
        // getDocLines then keeps its empty arrays.
        int iLength = srs._execQuery(sql);
        if (iLength < 1) {
            srs.close();
            return null;
        }
        // One row per query row with 10 columns: line id, serial, requested, transaction and
        // located quantities, then the first five entries from getTransLines. Nulls become "".
        sn1 = new String[iLength][10];

        int i = 0;
        String[] theTransLines;
        if (srs.gotoLine(1)) {
            do {
                sn1[i][0] = (srs.getString("inv_approve_line_id") != null ?
                    srs.getString("inv_approve_line_id") : "");
                sn1[i][1] = (srs.getString("serial_lot_no_from") != null ?
                        srs.getString("serial_lot_no_from") : "");
                sn1[i][2] = (srs.getString("req_quantity") != null ?
                        srs.getString("req_quantity") : "");
                sn1[i][3] = (srs.getString("transaction_quantity") != null ?
                        srs.getString("transaction_quantity") : "");
                sn1[i][4] = (srs.getString("trans_num") != null ?
                        srs.getString("trans_num") : ""); 
                //取得调拨／出库行数据
                theTransLines = getTransLines(
                    invOrgID, headerID, docType, sn1[i][0], isReadOnly);
                // getTransLines is called for every row, so a line with n serials runs its two
                // queries n times with the same result.
                sn1[i][5] = theTransLines[0];
                sn1[i][6] = theTransLines[1];
                sn1[i][7] = theTransLines[2];
                sn1[i][8] = theTransLines[3];
                sn1[i][9] = theTransLines[4];
                i++;
            } while (srs.next());
        }
        srs.close();

        // len must be at least the number of distinct line ids, or the column index runs past the
        // array.
        String[][] sn = new String[9][len];
        i = 0;
        for (int j = 0; j < sn1.length; j++) {

            // Rows are sorted by line id, so a change from the previous row starts the next
            // column, and the finished column loses its trailing comma. Example: rows
            // (L1,S2),(L1,S1),(L2,S9) give "S2,S1" and "S9".
            if (j > 0 && !sn1[j][0].equals(sn1[j-1][0])) {
                if (sn[0][i].endsWith(",")) {
                    sn[0][i] = sn[0][i].substring(0, sn[0][i].length()-1);
                }
                i++;
            }

            if (sn[0][i] == null) {
                sn[0][i] = "";
            }
            if (sn[1][i] == null) {
                sn[1][i] = "";
            }
            if (sn[2][i] == null) {
                sn[2][i] = "";
            }
            // Serials are appended, while the other rows are overwritten. The last row of each
            // group wins, and those values are per line anyway.
            sn[0][i] += (sn1[j][1] + ",");
            sn[1][i] = sn1[j][2];
            sn[2][i] = sn1[j][3];
            sn[3][i] = sn1[j][4];
            sn[4][i] = sn1[j][5];
            sn[5][i] = sn1[j][6];
            sn[6][i] = sn1[j][7];
            sn[7][i] = sn1[j][8];
            sn[8][i] = sn1[j][9];
        }
        // The last group's trailing comma is trimmed here, since no later line change triggers it.
        if (sn[0][i].endsWith(",")) {
            sn[0][i] = sn[0][i].substring(0, sn[0][i].length()-1);
        }
        return sn;
    }

    /**
     * Fills the form for the header id taken from the request. Header fields come first, then item
     * data per line, then serial and quantity arrays from getDocLineSNs. It is not called from
     * execute here.
     */
    public void getDocLines(ActionForm form, HttpServletRequest request) throws Exception {
        HttpSession session = request.getSession();
        Profile profile = (Profile)session.getAttribute("Profile");
        String invOrgID = profile.getInvOrgID();
        String employeeID = profile.getEmployeeID();

        String headerID = request.getParameter("headerID");
        String serialsAll = "";
        String docType = ((InvRetVendorApplyForm)form).getDocType();
        InvApproveDoc invApproveDoc = new InvApproveDoc(headerID);
        InvApproveLineList invApproveLineList = new InvApproveLineList(headerID);
        if (invApproveDoc != null) {
            String applyDate = invApproveDoc.getValue("DOC_DATE");
            if (applyDate == null) {
                applyDate = "";
            }
            // Keeps only the text before the first space, so a date value that carries a time part
            // is shown as the date alone.
            if (applyDate.indexOf(" ") != -1) {
                applyDate = applyDate.substring(0, applyDate.indexOf(" "));
            }
            ((InvRetVendorApplyForm)form).setApplyDate(applyDate);
            ((InvRetVendorApplyForm)form).setHeaderID(
                invApproveDoc.getValue("INV_APPROVE_HEADER_ID"));
            ((InvRetVendorApplyForm)form).setApproveLevel(
                invApproveDoc.getValue("APPROVE_LEVEL"));
            ((InvRetVendorApplyForm)form).setOrgID(
                invApproveDoc.getValue("ORG_ID"));
            ((InvRetVendorApplyForm)form).setDocNum(
                invApproveDoc.getValue("DOC_NUMBER"));
            ((InvRetVendorApplyForm)form).setDocDesc(
                invApproveDoc.getValue("DOC_DESC"));
            ((InvRetVendorApplyForm)form).setFromOrganizationID(
                invApproveDoc.getValue("FROM_ORGANIZATION_ID"));
            ((InvRetVendorApplyForm)form).setFromSubinvName(
                invApproveDoc.getValue("FROM_SUBINV_NAME"));
            ((InvRetVendorApplyForm)form).setReqEmployeeID(
                invApproveDoc.getValue("REQ_EMPLOYEE_ID"));
            ((InvRetVendorApplyForm)form).setCurrEmployeeID(
                invApproveDoc.getValue("CURR_EMPLOYEE_ID"));
            ((InvRetVendorApplyForm)form).setCurrEmployeeName(
                invApproveDoc.getValue("CURR_EMPLOYEE_NAME"));
            ((InvRetVendorApplyForm)form).setNextEmployeeID(
                invApproveDoc.getValue("NEXT_EMPLOYEE_ID"));
            ((InvRetVendorApplyForm)form).setApprovalNotes(
                invApproveDoc.getValue("APPROVAL_NOTES"));
        }

        // Every array is sized to the line count, so each index stays aligned with lineID when the
        // form renders them together.
        if (invApproveLineList != null) {
            String[] lineID = new String[invApproveLineList.size()];
            String[] itemID = new String[invApproveLineList.size()];
            String[] itemDesc = new String[invApproveLineList.size()];
            String[] segment1 = new String[invApproveLineList.size()];
            String[] locator = new String[invApproveLineList.size()];
            String[] reason = new String[invApproveLineList.size()];
            String[] approvedFlag = new String[invApproveLineList.size()];
            String[] retFlag = new String[invApproveLineList.size()];
            String[] sn = new String[invApproveLineList.size()];
            String[] num = new String[invApproveLineList.size()];
            String[] approveNum = new String[invApproveLineList.size()];
            String[] transNum = new String[invApproveLineList.size()];
            String[] providerName = new String[invApproveLineList.size()];
            String[] providerID = new String[invApproveLineList.size()];
            String[] toOrganizationID = new String[invApproveLineList.size()]; 
            String[] toSubinvName = new String[invApproveLineList.size()];
            String[] toLocator = new String[invApproveLineList.size()];
            String[] lineTransNum = new String[invApproveLineList.size()];
            String[] endEmployeeID = new String[invApproveLineList.size()];
            // A one-element {""} array is used for every field when the document has no lines.
            String[] setNull = new String[]{""};

            for (int j = 0; j < invApproveLineList.size(); j++) {
                InvApproveLine invApproveLine = invApproveLineList.getInvApproveLine(j);
                if (invApproveLine != null) {
                    // Segment1 and the description are looked up per line in the user's inventory
                    // org, not the document's source org.
                    InvItem invItem = new InvItem(invOrgID, invApproveLine.getValue("INVENTORY_ITEM_ID"));
                    lineID[j] = (invApproveLine.getValue("INV_APPROVE_LINE_ID") == null ?
                        "" : invApproveLine.getValue("INV_APPROVE_LINE_ID")); 
                    itemID[j] = (invApproveLine.getValue("INVENTORY_ITEM_ID") == null ?
                        "" : invApproveLine.getValue("INVENTORY_ITEM_ID"));
                    locator[j] = (invApproveLine.getValue("ISSUE_LOC_ID") == null ?
                        "" : invApproveLine.getValue("ISSUE_LOC_ID"));
                    reason[j] = (invApproveLine.getValue("REASON") == null ?
                            "" : invApproveLine.getValue("REASON")); 
                    providerID[j] = (invApproveLine.getValue("MOBILE_PROVIDER") == null ?
                    	"" : invApproveLine.getValue("MOBILE_PROVIDER")); 
                    providerName[j] = (invApproveLine.getValue("MOBILE_PROVIDER_NAME") == null ?
                    	"" : invApproveLine.getValue("MOBILE_PROVIDER_NAME")); 
                    approvedFlag[j] = (invApproveLine.getValue("APPROVED_FLAG") == null ?
                            "" : invApproveLine.getValue("APPROVED_FLAG"));
                    retFlag[j] = (invApproveLine.getValue("RET_FLAG") == null ?
                            "" : invApproveLine.getValue("RET_FLAG"));
                    segment1[j] = (invItem.getValue("SEGMENT1") == null ? 
            			"" : invItem.getValue("SEGMENT1"));
                    itemDesc[j] = (invItem.getValue("DESCRIPTION") == null ? 
                        	"" : invItem.getValue("DESCRIPTION"));
                }
            }

            // The line count is passed as len, so the returned arrays line up index for index with
            // lineID.
            String[][] snNum = getDocLineSNs(
                invOrgID, headerID, docType, invApproveLineList.size(), employeeID);
            // When the result is null, sn, num and the other arrays stay at the line count, filled
            // with nulls.
            if (snNum != null) {
                sn = snNum[0];
                num = snNum[1];
                approveNum = snNum[2];
                transNum = snNum[3];
                //取得调拨／出库行数据
                toOrganizationID = snNum[4];
                toSubinvName = snNum[5];
                toLocator = snNum[6];
                lineTransNum = snNum[7];
                endEmployeeID = snNum[8];
            }

            // With no lines, each form array is set to the single-entry {""} array so the page
            // still gets one entry per field.
            if (invApproveLineList.size() > 0) {
                String[] toSetNull = new String[lineID.length];
                for (int i=0; i<toSetNull.length; i++) {
                    toSetNull[i] = "";
                }

                // serialsAll is a comma-prefixed join of every line's serials; for example, sn
                // {"A,B","C"} gives ",A,B,C".
                for (int i=0; i<sn.length; i++) {
                    serialsAll = serialsAll + "," + sn[i];
                }
                ((InvRetVendorApplyForm)form).setSerialsAll(serialsAll);

                ((InvRetVendorApplyForm)form).setLineID(lineID);
                ((InvRetVendorApplyForm)form).setItemID(itemID);
                ((InvRetVendorApplyForm)form).setItemDesc(itemDesc);
                ((InvRetVendorApplyForm)form).setSegment1(segment1);
                ((InvRetVendorApplyForm)form).setLocator(locator);
                ((InvRetVendorApplyForm)form).setReason(reason);
                ((InvRetVendorApplyForm)form).setApprovedFlag(approvedFlag);
                ((InvRetVendorApplyForm)form).setRetFlag(retFlag);
                ((InvRetVendorApplyForm)form).setSn(sn);
                ((InvRetVendorApplyForm)form).setNum(num);
                ((InvRetVendorApplyForm)form).setApproveNum(approveNum);
                ((InvRetVendorApplyForm)form).setTransNum(transNum);
                ((InvRetVendorApplyForm)form).setProviderID(providerID);
                ((InvRetVendorApplyForm)form).setProviderName(providerName);
                ((InvRetVendorApplyForm)form).setToOrganizationID(toOrganizationID);
                ((InvRetVendorApplyForm)form).setToSubinvName(toSubinvName);
                ((InvRetVendorApplyForm)form).setToLocator(toLocator);
                ((InvRetVendorApplyForm)form).setLineTransNum(lineTransNum);
                ((InvRetVendorApplyForm)form).setEndEmployeeID(endEmployeeID);
            } else {
                ((InvRetVendorApplyForm)form).setLineID(setNull);
                ((InvRetVendorApplyForm)form).setItemID(setNull);
                ((InvRetVendorApplyForm)form).setItemDesc(setNull);
                ((InvRetVendorApplyForm)form).setSegment1(setNull);
                ((InvRetVendorApplyForm)form).setLocator(setNull);
                ((InvRetVendorApplyForm)form).setReason(setNull);
                ((InvRetVendorApplyForm)form).setApprovedFlag(setNull);
                ((InvRetVendorApplyForm)form).setRetFlag(setNull);
                ((InvRetVendorApplyForm)form).setSn(setNull);
                ((InvRetVendorApplyForm)form).setNum(setNull);
                ((InvRetVendorApplyForm)form).setApproveNum(setNull);
                ((InvRetVendorApplyForm)form).setTransNum(setNull);
                ((InvRetVendorApplyForm)form).setProviderID(setNull);
                ((InvRetVendorApplyForm)form).setProviderName(setNull);
                ((InvRetVendorApplyForm)form).setToOrganizationID(setNull);
                ((InvRetVendorApplyForm)form).setToSubinvName(setNull);
                ((InvRetVendorApplyForm)form).setToLocator(setNull);
                ((InvRetVendorApplyForm)form).setLineTransNum(setNull);
               ((InvRetVendorApplyForm)form).setEndEmployeeID(setNull);
            }
        }
    }

    /**
     * 获取调拨／出库行数据
     * 
     * @return  String[]    toOrganizationID
     *                      toSubinvName
     *                      toLocator
     *                      lineTransNum 
     *                      endEmployeeID
     *                      org_id
     *                      org_desc
     *                      subinv_desc
     *                      locator_desc
     *                      item_code
     *                      item_desc
     * @throws  Exception 
     */
    public static String[] getTransLines(
        String invOrgID,
        String headerID, 
        String docType,
        String lineID,
        boolean isReadOnly) throws Exception {
        // Builds an 11-element array. The first five entries are comma lists from the line's
        // location rows, and the last six are the line's org, subinventory, locator and item
        // descriptions.
        String sql = "";
        String org_id = "";
        String org_desc = "";
        String subinv_desc = "";
        String locator_desc = "";
        String item_code = "";
        String item_desc = "";
        String toOrganizationID = "";
        String toSubinvName = "";
        String toLocator = "";
        String lineTransNum = "";
        String endEmployeeID = "";
        SQLRecordSet srs = new SQLRecordSet();

        /* 取得调拨／出库行数据 */
        sql = "select ood.organization_id org_id, " +
              "ood.organization_name org_desc, " +
              "       qal.issue_subinv_code subinv_code, msi.description subinv_desc, " +
              "       qal.issue_loc_id locator_id, mil.description locator_desc, " +
              "       qal.inventory_item_id item_id, msib.segment1 item_code, " +
              "       msib.description item_desc, qal.req_quantity " +
              "from qinv_approve_lines qal, org_organization_definitions ood, " +
              "     mtl_secondary_inventories msi, mtl_item_locations mil, " +
              "     mtl_system_items_b msib " +
              "where qal.issue_inv_org_id = msi.organization_id " +
              "  and qal.issue_inv_org_id = ood.organization_id " +
              "  and qal.issue_subinv_code = msi.secondary_inventory_name " +
              "  and qal.issue_loc_id = mil.inventory_location_id(+) " +
              "  and qal.inventory_item_id = msib.inventory_item_id " +
              "  and qal.issue_inv_org_id = msib.organization_id " +
              "  and qal.inv_approve_header_id = " + headerID + " " +
              " and qal.inv_approve_line_id = " + lineID;
        // The first query joins the line to its issuing org, subinventory, optional locator (outer
        // join) and item. Its values are used only when exactly one row comes back.
        MsgBean.debugPrint("InvRetVendorApplyAction:getTransLines() sql=");
        MsgBean.debugPrint(sql);
        // Both ids are checked before either query runs, because they are embedded in the SQL
        // text. Invalid ids leave the lists as a single ",".
        boolean validIDs = isNumericID(headerID) && isNumericID(lineID);
        if (validIDs && srs._execQuery(sql) == 1) {
            org_id = (srs.getString("ORG_ID") == null ? "" : srs.getString("ORG_ID"));
            org_desc = (srs.getString("ORG_DESC") == null ? "" : srs.getString("ORG_DESC"));
            subinv_desc = (srs.getString("SUBINV_DESC") == null ? "" : srs.getString("SUBINV_DESC"));
            locator_desc = (srs.getString("LOCATOR_DESC") == null ? "" : srs.getString("LOCATOR_DESC"));
            item_code = (srs.getString("ITEM_CODE") == null ? "" : srs.getString("ITEM_CODE"));
            item_desc = (srs.getString("ITEM_DESC") == null ? "" : srs.getString("ITEM_DESC"));
        }

        sql = " select * from qinv_approve_line_locations " +
              " where inv_approve_header_id = " + headerID +
              " and inv_approve_line_id = " + lineID;
        // The editable view leaves out released location rows, matching the editable query in
        // getDocLineSNs.
        if (!isReadOnly) {
            sql += " and nvl(release_flag,'N') != 'Y'";
        }
        MsgBean.debugPrint("InvRetVendorApplyAction:getTransLines() sql1=");
        MsgBean.debugPrint(sql);
        if (validIDs && srs.execQuery(sql)) {
            if (srs.gotoLine(1)) {
                do {
                    // Each value is appended with a trailing comma; for example, two rows for orgs
                    // 101 and 102 give "101,102,".
                    toOrganizationID = toOrganizationID + srs.getString("ORGANIZATION_ID") + ",";
                    toSubinvName = toSubinvName + srs.getString("SUBINV_CODE") + ",";
                    toLocator = toLocator + srs.getString("LOCATOR_ID") + ",";
                    lineTransNum = lineTransNum + srs.getString("TRANSACTION_QUANTITY") + ",";
                    endEmployeeID = endEmployeeID + srs.getString("EMPLOYEE_ID") + ","; 
                } while (srs.next());
            }
        }
        // One more comma is always added, so two rows give "101,102,," and no rows give ",".
        // saveDocForLevels later skips empty entries when it splits these lists.
        toOrganizationID = toOrganizationID + ",";
        toSubinvName = toSubinvName + ",";
        toLocator = toLocator + ",";
        lineTransNum = lineTransNum + ",";
        endEmployeeID = endEmployeeID + ",";

        MsgBean.debugPrint("=================================================");
        MsgBean.debugPrint("toOrganizationID=" + toOrganizationID);
        MsgBean.debugPrint("toSubinvName=" + toSubinvName);
        MsgBean.debugPrint("toLocator=" + toLocator);
        MsgBean.debugPrint("lineTransNum=" + lineTransNum);
        MsgBean.debugPrint("endEmployeeID=" + endEmployeeID);

        srs.close();
        // getDocLineSNs relies on this order, copying indexes 0 to 4 into its columns 5 to 9.
        String[] theTransLines = {toOrganizationID, toSubinvName, toLocator,
            lineTransNum, endEmployeeID, org_id, org_desc, subinv_desc,
            locator_desc, item_code, item_desc};
        return theTransLines;
    }
    
    /**
     * Runs the document search for the current employee with the form's criteria and paging, and
     * leaves the result for the list page in the session.
     */
    public void queryTransDocList(ActionForm form, HttpServletRequest request) throws Exception {
        HttpSession session = request.getSession();
        Profile profile = (Profile)session.getAttribute("Profile");
        String employeeID = profile.getEmployeeID();

        String opType = ((InvRetVendorApplyForm)form).getOpType();
        String docType = ((InvRetVendorApplyForm)form).getDocType();
        String docNum = ((InvRetVendorApplyForm)form).getDocNum();
        String docDesc = ((InvRetVendorApplyForm)form).getDocDesc();
        String dateFrom = ((InvRetVendorApplyForm)form).getDateFrom();
        String dateTo = ((InvRetVendorApplyForm)form).getDateTo();
        String lineIdx = ((InvRetVendorApplyForm)form).getLineIdx();
        String pageSize = ((InvRetVendorApplyForm)form).getPageSize();

        // lineIdx and pageSize must be integer text. Otherwise NumberFormatException reaches
        // execute's catch.
        int nBeginRow = (new Integer(lineIdx)).intValue();
        int nPageSize = (new Integer(pageSize)).intValue();

        InvApproveDocList invApproveDocList = new InvApproveDocList(
            employeeID, 
            docType,
            opType,
            null,
            docNum, 
            docDesc, 
            dateFrom,
            dateTo,
            nBeginRow,
            nPageSize);
        // The previous list is removed first, so the attribute always holds this search's result.
        session.removeAttribute("queryInvRetVendorApplyDocList");
        session.setAttribute("queryInvRetVendorApplyDocList", invApproveDocList);   
    }
    
    /**
     * Creates or rewrites a document on one SQLExcute: header, then deletion of the old lines,
     * then the new lines, then the workflow step. It commits only after all of them succeed.
     */
    public boolean saveDoc(ActionForm form, HttpServletRequest request, boolean isUpdate) throws Exception {       
        HttpSession session = request.getSession();
        Profile profile = (Profile)session.getAttribute("Profile");

        String userID = profile.getUserID();
        String employeeID = profile.getEmployeeID();
        String opOrgID = profile.getOpOrgID();

        String headerID = ((InvRetVendorApplyForm)form).getHeaderID();
        String opType = ((InvRetVendorApplyForm)form).getOpType();
        String docType = ((InvRetVendorApplyForm)form).getDocType();
        String docNum = ((InvRetVendorApplyForm)form).getDocNum();
        String docDesc = ((InvRetVendorApplyForm)form).getDocDesc();
        String applyDate = ((InvRetVendorApplyForm)form).getApplyDate();
        String approveLevel = ((InvRetVendorApplyForm)form).getApproveLevel();
        String fromOrganizationID = ((InvRetVendorApplyForm)form).getFromOrganizationID();
        String fromSubinvName = ((InvRetVendorApplyForm)form).getFromSubinvName();
        String nextEmployeeID = ((InvRetVendorApplyForm)form).getNextEmployeeID();
        String approvalNotes = ((InvRetVendorApplyForm)form).getApprovalNotes();
        String[] providerID = ((InvRetVendorApplyForm)form).getProviderID();
        String[] itemID = ((InvRetVendorApplyForm)form).getItemID();
        String[] locator = ((InvRetVendorApplyForm)form).getLocator();
        String[] reason = ((InvRetVendorApplyForm)form).getReason();
        String[] sn = ((InvRetVendorApplyForm)form).getSn();
        String[] num = ((InvRetVendorApplyForm)form).getNum();
        String[] transNum = ((InvRetVendorApplyForm)form).getTransNum();

        // 取得单据id
        String sql = "select qinv_approve_header_s.nextval from dual";
        // srs is built on se.conn, so reading the new id and all the writes below share one
        // connection.
        SQLExcute se = new SQLExcute();
        SQLRecordSet srs = new SQLRecordSet(se.conn);
        // A new document takes its id from the sequence, while an update keeps the form's header
        // id.
        if (!isUpdate) {
            if (srs._execQuery(sql) != 1) {
                srs.close();
                se.close();
                return false;
            }
            headerID = srs.getString(1);
        }
        // srs is closed here while se is still used for everything below.
        srs._close();
        MsgBean.debugPrint(
                "InvRetVendorApplyAction:saveDoc() headerID=" + headerID);        		    

        // 保存表头信息  
        try {
            // The steps run in a fixed order: the header is saved, the old lines are deleted, then
            // the form's line arrays are inserted. An update therefore replaces all lines rather
            // than merging them.
            if (!InvTransactionCommon.saveApplyDocHeader(
                se, 
                userID, 
                headerID, 
                opType, 
                docType, 
                docNum, 
                docDesc, 
                applyDate, 
                opOrgID, 
                "", 
                "",
                fromOrganizationID, 
                fromSubinvName,
                isUpdate)) {
                MsgBean.errorPrint("InvRetVendorApplyAction:saveDoc()\n");
                MsgBean.errorPrint("\n调用InvTransactionCommon.saveApplyDocHeader时出错");
                se._rollback();
                se.close();
                return false;
            } else {
                MsgBean.debugPrint("InvRetVendorApplyAction:saveDoc()\n");
                MsgBean.debugPrint("\n调用InvTransactionCommon.saveApplyDocHeader完成");
            }  

            // 删除旧的行信息  
            if (!InvTransactionCommon.deleteApplyDoc(se, headerID, true)) {
                // Old lines are deleted with true as the third argument, before the form's arrays
                // are inserted again.
                MsgBean.errorPrint("\nInvRetVendorApplyAction:saveDoc()");
                MsgBean.errorPrint("\n删除行数据时出错");
                se._rollback();
                se.close();
                return false;
            } else {
                MsgBean.debugPrint("\nInvRetVendorApplyAction:saveDoc()");
                MsgBean.debugPrint("\n删除行数据完成");
            }

            // 保存行信息 
            if (!InvTransactionCommon.saveApplyDocLines(
                se,
                userID,
                headerID,
                opType,
                "",
                "",
                fromOrganizationID, // 申请单据库存组织id
                fromSubinvName, // 申请单据库存区域
                itemID,
                num,
                null,
                locator,
                transNum,
                sn,
                null,
                null,
                reason,
                providerID)) {
                // A failure at any of the three steps rolls back the header change and the
                // deletions together and returns false.
                MsgBean.errorPrint("InvRetVendorApplyAction:saveDoc()\n");
                MsgBean.errorPrint("\n调用InvTransactionCommon.saveApplyDocLines时出错");
                se._rollback();
                se.close();
                return false;
            } else {
                MsgBean.debugPrint("InvRetVendorApplyAction:saveDoc()\n");
                MsgBean.debugPrint("\n调用InvTransactionCommon.saveApplyDocLines完成");
            } 
        } catch (Exception e) {
            MsgBean.errorPrint("InvRetVendorApplyAction:saveDoc() exceptions:");
            MsgBean.errorPrint(e.toString());
            e.printStackTrace();
            se._rollback();
            se.close();
            return false;
        }  

        // 送到下一节点
        if (nextEmployeeID.equals("")) {
            // new Integer("") would throw, so an empty next-employee id is sent as -1.
            nextEmployeeID = "-1";
        }
        try {
            // WfAct is built without a header id here, unlike the other methods. The id reaches it
            // through setActValues along with se.conn.
            WfAct wfAct = new WfAct();
            wfAct.setActValues(
                    se.conn,
                    headerID,
                    docType,
                    null,
                    new Integer(employeeID),
                    new Integer(nextEmployeeID),
                    new Integer(userID),
                    new Integer(approveLevel),
                    approvalNotes, 
                    applyDate, 
                    fromOrganizationID, 
                    fromSubinvName, 
                    "", 
                    ""); 
            String doComplete = request.getParameter("doComplete");
            // "yes" completes the workflow step; any other value only saves it.
            if (doComplete != null && doComplete.equals("yes")) {
                wfAct.complete();
            } else {
                wfAct.save();
            }
        } catch (Exception e) {
            MsgBean.errorPrint(
                "InvRetVendorApplyAction:saveDoc() excute WfAct exceptions:\n" + e.toString());
            se._rollback();
            se.close();
            return false;
        }

        // Commit happens only after the document and the workflow have both succeeded; every
        // failure path above rolls back first.
        se._commit();
        se.close();
        return true;
    }
    
    /**
     * Saves an approver's quantities for levels 2 to 4. At levels 2 and 4 it also rewrites the
     * location rows, and when completing it creates the transaction document. It then moves the
     * workflow and, at level 4, syncs externally, all before one commit.
     */
    public boolean saveDocForLevels(ActionForm form, HttpServletRequest request) throws Exception {
        HttpSession session = request.getSession();
        Profile profile = (Profile)session.getAttribute("Profile");
        String sql = "";
        String transType = "";

        String userID = profile.getUserID();
        String employeeID = profile.getEmployeeID();
        String doComplete = request.getParameter("doComplete");

        String headerID = ((InvRetVendorApplyForm)form).getHeaderID();
        String docType = ((InvRetVendorApplyForm)form).getDocType();
        String applyDate = ((InvRetVendorApplyForm)form).getApplyDate();
        String approveLevel = ((InvRetVendorApplyForm)form).getApproveLevel();
        String fromOrganizationID = ((InvRetVendorApplyForm)form).getFromOrganizationID();
        String fromSubinvName = ((InvRetVendorApplyForm)form).getFromSubinvName();
        String nextEmployeeID = ((InvRetVendorApplyForm)form).getNextEmployeeID();
        String approvalNotes = ((InvRetVendorApplyForm)form).getApprovalNotes();
        String[] approveNum = ((InvRetVendorApplyForm)form).getApproveNum();
        String[] lineID = ((InvRetVendorApplyForm)form).getLineID();

        String[] toOrganizationID = ((InvRetVendorApplyForm)form).getToOrganizationID();
        String[] toSubinvName = ((InvRetVendorApplyForm)form).getToSubinvName();
        String[] toLocator = ((InvRetVendorApplyForm)form).getToLocator();
        String[] endEmployeeID = ((InvRetVendorApplyForm)form).getEndEmployeeID();
        String[] lineTransNum = ((InvRetVendorApplyForm)form).getLineTransNum();
        String[] transNum = ((InvRetVendorApplyForm)form).getTransNum();

        // A single SQLExcute and connection carry all statements of this method, including the
        // workflow step.
        SQLExcute se = new SQLExcute();
        SQLPreparedParameterList preparedParameterList = null;
        SQLProcedureParameterList procedureParameterList = null;
        SQLProcedureMessageList procedureMessageList = null;
        
        // 保存行批准数量
        int iApproveLevel = (new Integer(approveLevel)).intValue();
        // The column name is built from the level. For example, level 3 adds "approved_quantity2 =
        // ?", while level 4 updates transaction_quantity only, leaving three placeholders instead
        // of four.
        sql = "update qinv_approve_lines set transaction_quantity = ? " +
                ((iApproveLevel == 4) ? "" : ", approved_quantity" 
                    + (iApproveLevel-1) + " = ? ") + 
                "where inv_approve_header_id = ? " +
                " and inv_approve_line_id = ?";
        if (!se.createPreparedSQL(sql)) {
            MsgBean.errorPrint(
                "InvRetVendorApplyAction:saveDocForLevels()\n" + sql);
            se._rollback();
            se.close();
            return false;
        }
        // Lines with a blank approve quantity are skipped, and lineID[i] must line up with
        // approveNum[i].
        for (int i=0; i<approveNum.length; i++) {
            if (approveNum[i] == null 
                || approveNum[i].trim().equals("")) {
                continue;
            }
            
            preparedParameterList = new SQLPreparedParameterList();
            preparedParameterList.setParameter(SQLPreparedParameter.INTEGER, approveNum[i]); 
            // The second approveNum binding is added only when the statement contains the
            // approved_quantity column, which keeps the parameter count equal to the placeholders.
            if (iApproveLevel != 4) {
                preparedParameterList.setParameter(SQLPreparedParameter.INTEGER, approveNum[i]);
            }
            preparedParameterList.setParameter(SQLPreparedParameter.INTEGER, headerID);
            preparedParameterList.setParameter(SQLPreparedParameter.INTEGER, lineID[i]);
            if (!se._execPreparedSQL(preparedParameterList)) {
                MsgBean.errorPrint(
                    "InvRetVendorApplyAction:saveDocForLevels()\n" + sql);
                MsgBean.errorPrint(
                    "approveNum[" + i + "]=" + approveNum[i]);
                MsgBean.errorPrint(
                    "lineID[" + i + "]=" + lineID[i]);
                se._rollback();
                se.close();
                return false;
            }
        }
        
        // 保存调拨出库数量
        if (approveLevel.equals("2") 
            || approveLevel.equals("4")) {
            // 第二、四级审批插入调拨出库数量
            transType = (approveLevel.equals("2") 
                ? "SUBINV_TRAN" 
                : "ORG_TRAN");
            
            // 删除旧的调拨出库记录
            sql = "delete from qinv_approve_line_locations where " +
                    "inv_approve_header_id = ? " +
                    "and inv_approve_line_id = ? " +
                    " and action_type = '" + transType + "' " +
                    " and nvl(release_flag,'N') != 'Y'";
            // Levels 2 and 4 write location rows: SUBINV_TRAN at level 2 and ORG_TRAN at level 4.
            // Unreleased rows of that type are deleted and inserted again from the form, and
            // released rows stay.
            if (!se.createPreparedSQL(sql)) {
                MsgBean.errorPrint(
                    "InvRetVendorApplyAction:saveDocForLevels()\n" + sql);
                se._rollback();
                se.close();
                return false;
            }
            for (int i=0; i<transNum.length; i++) {
                if (transNum[i] == null 
                    || !transNum[i].trim().equals("")
                    || !transNum[i].trim().equals("0")
                    || (lineTransNum[i] != null && !lineTransNum[i].equals("") && !lineTransNum[i].equals("0"))) {
                    MsgBean.debugPrint(
                            "InvRetVendorApplyAction:saveDocForLevels()\n"  
                                + sql);
                        MsgBean.debugPrint(
                            "lineID[" + i + "]=" + lineID[i]);

                        preparedParameterList = new SQLPreparedParameterList();
                        preparedParameterList.setParameter(SQLPreparedParameter.INTEGER, headerID);
                        preparedParameterList.setParameter(SQLPreparedParameter.INTEGER, lineID[i]);
                        if (!se._execPreparedSQL(preparedParameterList)) {
                            MsgBean.errorPrint(
                                "InvRetVendorApplyAction:saveDocForLevels()\n" + sql);
                            MsgBean.errorPrint(
                                "lineID[" + i + "]=" + lineID[i]);
                            se._rollback();
                            se.close();
                            return false;
                        }
                }
            }

            // 插入调拨出库记录
            sql = "insert into qinv_approve_line_locations ( " +
                    "inv_approve_header_id, inv_approve_line_id, " +
                    "inv_approve_loc_id, action_type, " +
                    "transaction_quantity, organization_id, " +
                    "subinv_code, locator_id, " +
                    "employee_id, last_update_date, last_updated_by, " +
                    "creation_date, created_by " +
                    ") values (" +
                    "?, ?, qinv_approve_line_loc_s.nextval, " +
                    "'" +  transType + "', ?, ?, ?, ?, ?, " +
                    "sysdate, " + userID + ", sysdate, " + userID + ")";
            // Seven placeholders: header, line, quantity, org, subinventory, locator and employee.
            // The action type and the user id are embedded as literal text.
            if (!se.createPreparedSQL(sql)) {
                MsgBean.errorPrint(
                    "InvRetVendorApplyAction:saveDocForLevels()\n" + sql);
                se._rollback();
                se.close();
                return false;
            } else {
                // A line with a blank or zero transNum, or a blank or zero lineTransNum, adds no
                // location rows.
                for (int i=0; i<transNum.length; i++) {
                    if (transNum[i] == null 
                        || transNum[i].trim().equals("") || transNum[i].trim().equals("0") 
                        || lineTransNum[i] == null || lineTransNum[i].equals("") || lineTransNum[i].equals("0")) {
                        continue;
                    }
                // These are the comma lists in getTransLines' format, and index j refers to the
                // same location across all five of them.
                String[] _toOrganizationID = PubFunc.split(toOrganizationID[i], ",");
                String[] _toSubinvName = PubFunc.split(toSubinvName[i], ",");
                String[] _toLocator = PubFunc.split(toLocator[i], ",");
                String[] _endEmployeeID = PubFunc.split(endEmployeeID[i], ",");
                String[] _lineTransNum = PubFunc.split(lineTransNum[i], ",");
                
                for (int j=0; j<_lineTransNum.length; j++) {
                    // Empty or zero entries, including any empty entries left by the trailing
                    // commas, produce no row. For entries "5","0","3", only the first and third
                    // are inserted.
                    if (_lineTransNum[j].trim().equals("") || _lineTransNum[j].trim().equals("0")) {
                        continue;
                    }

                    preparedParameterList = new SQLPreparedParameterList();
                    preparedParameterList.setParameter(SQLPreparedParameter.INTEGER, headerID);
                    preparedParameterList.setParameter(SQLPreparedParameter.INTEGER, lineID[i]); 
                    preparedParameterList.setParameter(SQLPreparedParameter.INTEGER, _lineTransNum[j]);
                    preparedParameterList.setParameter(SQLPreparedParameter.INTEGER, _toOrganizationID[j]);
                    preparedParameterList.setParameter(SQLPreparedParameter.STRING, _toSubinvName[j]);
                    preparedParameterList.setParameter(SQLPreparedParameter.INTEGER, _toLocator[j]);
                    preparedParameterList.setParameter(SQLPreparedParameter.INTEGER, _endEmployeeID[j]);
                    MsgBean.debugPrint(
                        "InvRetVendorApplyAction:saveDocForLevels()\n" + sql);
                    MsgBean.debugPrint(
                        "lineID[" + i + "]=" + lineID[i]);
                    MsgBean.debugPrint(
                        "_lineTransNum[" + j + "]=" + _lineTransNum[j]);
                    MsgBean.debugPrint(
                        "_toOrganizationID[" + j + "]=" + _toOrganizationID[j]);
                    MsgBean.debugPrint(
                        "_toSubinvName[" + j + "]=" + _toSubinvName[j]);
                    MsgBean.debugPrint(
                        "_toLocator[" + j + "]=" + _toLocator[j]);
                    MsgBean.debugPrint(
                        "_endEmployeeID[" + j + "]=" + _endEmployeeID[j]);
                    
                    if (!se._execPreparedSQL(preparedParameterList)) {
                        MsgBean.errorPrint(
                                "InvRetVendorApplyAction:saveDocForLevels()\n" + sql);
                        MsgBean.errorPrint(
                            "lineID[" + i + "]=" + lineID[i]);
                        MsgBean.errorPrint(
                            "_lineTransNum[" + j + "]=" + _lineTransNum[j]);
                        MsgBean.errorPrint(
                            "_toOrganizationID[" + j + "]=" + _toOrganizationID[j]);
                        MsgBean.errorPrint(
                            "_toSubinvName[" + j + "]=" + _toSubinvName[j]);
                        MsgBean.errorPrint(
                            "_toLocator[" + j + "]=" + _toLocator[j]);
                        MsgBean.errorPrint(
                            "_endEmployeeID[" + j + "]=" + _endEmployeeID[j]);
                        se._rollback();
                        se.close();
                        return false;
                    }
                    }
                }
            }

            // Completion creates the transaction document from the header id and type. The
            // procedure has two IN and two OUT parameters.
            if (doComplete != null && doComplete.equals("yes")) {
                // 生成调拨单
                try {
                    sql = "BEGIN qinv_trx_pkg.create_inv_trans_doc(?, ?, ?, ?); END;";
                    procedureParameterList = new SQLProcedureParameterList();
                    procedureParameterList.setParameter(
                        SQLProcedureParameter.INTEGER,
                        headerID,
                        SQLProcedureParameter.IN);
                    procedureParameterList.setParameter(
                        SQLProcedureParameter.STRING,
                        transType,
                        SQLProcedureParameter.IN);
                    procedureParameterList.setParameter(
                        SQLProcedureParameter.STRING,
                        null,
                        SQLProcedureParameter.OUT);
                    procedureParameterList.setParameter(
                        SQLProcedureParameter.STRING,
                        null,
                        SQLProcedureParameter.OUT);
                    if (!se.execProcedure(sql, false, procedureParameterList)) {
                        MsgBean.errorPrint(
                                "\ncom.pccw.inv.InvRetVendorApplyAction: saveDocForLevels"); 
                        MsgBean.errorPrint(
                                "\n 执行API 生成调拨申请单时出错：" 
                                + sql);
                        MsgBean.errorPrint(
                                "\n headerID=" 
                                + headerID);
                        MsgBean.errorPrint(
                                "\n transType=" 
                                + transType);
                        session.removeAttribute("InvRetVendor_errorMsg");
                        session.setAttribute("InvRetVendor_errorMsg", "生成调拨申请单时出现异常");
                        se._rollback();
                        se.close();
                        return false;
                    } else {
                        // The first returned message must equal "0". Otherwise the second message
                        // is put into InvRetVendor_errorMsg and everything is rolled back.
                        procedureMessageList = se.callReturnMessageList;
                        if (procedureMessageList != null) { 
                            SQLProcedureMessage message = procedureMessageList.getMessage(1);
                            if (message != null && message.getMessage() != null) {
                            	MsgBean.debugPrint(
                                "\ncom.pccw.inv.InvRetVendorApplyAction: saveDocForLevels"); 
                            	MsgBean.debugPrint(
                                "\n 手机上缴生成调拨单时,API返回信息:"
                                + message.getMessage());
                            }
                            
                    	    message = procedureMessageList.getMessage(0);
                    	    MsgBean.debugPrint(
                                "\n 手机上缴生成调拨单时,API返回信息:"
                                + message.getMessage());

                    	    if (message != null && message.getMessage() != null
                           		&& message.getMessage().equals("0")) {
                    	    	MsgBean.debugPrint(
                                    "\n 手机上缴生成调拨单成功...");
                    	    } else {
                    	    	message = procedureMessageList.getMessage(1);
                    	    	session.removeAttribute("InvRetVendor_errorMsg");
                    	    	session.setAttribute("InvRetVendor_errorMsg", 
                    	        	"生成调拨申请单时出错：" + "\\n" + message.getMessage());
                    	    	MsgBean.errorPrint(
                                    "\n 手机上缴生成调拨单失败...");
                    	    	MsgBean.errorPrint(
                                    "\n " + sql);
                    	    	MsgBean.errorPrint(
                                    "\n headerID=" + headerID);
                    	    	MsgBean.errorPrint(
                                    "\n transType=" + transType);
                    	    	MsgBean.errorPrint(
                                    "\n 手机上缴生成调拨单时,API返回信息:" + message.getMessage());
                    	    	se._rollback();
                    	    	se.close();
                    	    	return false;
                    	    	}
                            }
                    }

                    // The function result is read from the first message. The value "Y" raises
                    // approveLevel to "6" for the workflow step below.
                    sql = "BEGIN ? := qinv_trx_pkg.can_doc_archive(?); END;";
                    procedureParameterList = new SQLProcedureParameterList();
                    procedureParameterList.setParameter(
                        SQLProcedureParameter.STRING,
                        null,
                        SQLProcedureParameter.OUT);
                    procedureParameterList.setParameter(
                        SQLProcedureParameter.INTEGER,
                        headerID,
                        SQLProcedureParameter.IN);
                    if (!se.execProcedure(sql, false, procedureParameterList)) {
                        MsgBean.errorPrint(
                                "\ncom.pccw.inv.InvRetVendorApplyAction: saveDocForLevels"); 
                        MsgBean.errorPrint(
                                "\n 执行API时出错：" 
                                + sql);
                        MsgBean.errorPrint(
                                "\n headerID=" 
                                + headerID);
                        se._rollback();
                        se.close();
                        return false;
                    } else {
                        procedureMessageList = se.callReturnMessageList;
                        if (procedureMessageList != null) {
                            SQLProcedureMessage message = procedureMessageList.getMessage(0);
                            if (message != null && message.getMessage() != null
                                && message.getMessage().equals("Y")) {
                                // Only the string is changed. iApproveLevel keeps the original
                                // level, so the level 4 check for the external sync is unaffected.
                                approveLevel = "6";
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception from either procedure call is logged with the header id and
                    // type, and everything is rolled back.
                    MsgBean.errorPrint(
                            "\ncom.pccw.inv.InvRetVendorApplyAction: saveDocForLevels"); 
                    MsgBean.errorPrint(
                        "\n 执行API时出错：" 
                        + sql);
                    MsgBean.errorPrint(
                        "\n headerID=" 
                        + headerID);
                    MsgBean.errorPrint(
                            "\n transType=" 
                            + transType);
                    MsgBean.errorPrint(
                        "\n" + e.toString());
                    se._rollback();
                    se.close();
                    return false;
                }
            }
        }
        
        // 下个节点员工为空时设为-1
        if (nextEmployeeID.equals("")) {
            // new Integer("") would throw, so an empty id is sent as -1.
            nextEmployeeID = "-1";
        }
        // 送到下一节点
        try {
            WfAct wfAct = new WfAct(headerID);
            wfAct.setActValues(
                se.conn, 
                headerID, 
                docType, 
                "", 
                new Integer(employeeID),
                new Integer(nextEmployeeID), 
                new Integer(userID), 
                new Integer(approveLevel),
                approvalNotes, 
                applyDate, 
                fromOrganizationID, 
                fromSubinvName, 
                "", 
                ""); 
            // Completion or save follows doComplete alone here, without the all-lines-returned
            // test that doReturnCheckOut applies.
            if (doComplete != null && doComplete.equals("yes")) {
                wfAct.complete();
            } else {
                wfAct.save();
            }
        } catch (Exception e) {
            MsgBean.errorPrint(
                "InvRetVendorApplyAction:saveDocForLevels() excute WfAct exceptions:\n" + e.toString());
            se._rollback();
            se.close();
            return false;
        }

        // 四级审批完成时,调用第三方接口同步数据
        if (iApproveLevel == 4 
            && doComplete != null && doComplete.equals("yes")) {
            try {
                // The external sync runs only at level 4 with completion, after the workflow step
                // but before the commit. A false result or an exception rolls back everything done
                // on se. callThirdPartyAPI commits its own connection before it returns.
                if (!callThirdPartyAPI(headerID)) {
                    MsgBean.errorPrint(
                        "InvRetVendorApplyAction:saveDocForLevel4(): callThirdPartyAPI error\n");
                    se._rollback();
                    se.close();
                    return false;
                }
            } catch (Exception e) {
                MsgBean.errorPrint(
                    "InvRetVendorApplyAction:saveDocForLevel4():Exception");
                MsgBean.errorPrint(
                    "\n" + e.toString());
                se._rollback();
                se.close();
                return false;
            }
        }
        // Commit is reached only when every step, including any external sync, has passed.
        se._commit();
        se.close();
        return true;
    }

    /**
     * Sends the document back through WfAct.sendBack with the same values the save paths use, then
     * commits on success or rolls back on an exception.
     */
    public boolean sendBackTransDoc(ActionForm form, HttpServletRequest request) throws Exception {
        HttpSession session = request.getSession();
        Profile profile = (Profile)session.getAttribute("Profile");

        String userID = profile.getUserID();
        String employeeID = profile.getEmployeeID();

        String headerID = ((InvRetVendorApplyForm)form).getHeaderID();
        String docType = ((InvRetVendorApplyForm)form).getDocType();
        String applyDate = ((InvRetVendorApplyForm)form).getApplyDate();
        String approveLevel = ((InvRetVendorApplyForm)form).getApproveLevel();
        String fromOrganizationID = ((InvRetVendorApplyForm)form).getFromOrganizationID();
        String fromSubinvName = ((InvRetVendorApplyForm)form).getFromSubinvName();
        String nextEmployeeID = ((InvRetVendorApplyForm)form).getNextEmployeeID();
        String approvalNotes = ((InvRetVendorApplyForm)form).getApprovalNotes();

        // 下个节点员工为空时设为-1
        if (nextEmployeeID.equals("")) {
            // Same -1 substitution, because new Integer("") would throw.
            nextEmployeeID = "-1";
        }
        SQLExcute se = new SQLExcute();
        try {
            WfAct wfAct = new WfAct(headerID);
            wfAct.setActValues(
                    se.conn,
                    headerID,
                    docType,
                    "",
                    new Integer(employeeID),
                    new Integer(nextEmployeeID),
                    new Integer(userID),
                    new Integer(approveLevel),
                    approvalNotes,
                    applyDate, 
                    fromOrganizationID, 
                    fromSubinvName, 
                    "", 
                    ""); 
            wfAct.sendBack();
        } catch (Exception e) {
            MsgBean.errorPrint(
                    "SubInvTransApplyAction:sendBackTransDoc() excute WfAct exceptions:\n" + e.toString());
            se._rollback();
            se.close();
            return false;
        }

        se._commit();
        se.close();
        return true;
    }

    /**
     * Trims the value and parses it as a long: " 123 " gives true, while "12a" and "" give false.
     * A null value throws inside the try and also returns false. It gates the queries that embed
     * ids directly in SQL text.
     */
    private static boolean isNumericID(String value) {
        try {
            Long.parseLong(value.trim());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * the initializer method
     */
    public void the_init(HttpServletRequest req, HttpServletResponse resp)
    {
        // servlet is the field Action provides; the context is refreshed at the start of every
        // execute call.
        context = servlet.getServletContext();
    }

}
