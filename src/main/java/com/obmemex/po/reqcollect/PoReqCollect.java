/*
 * Creates an imported purchase requisition, one header and its lines, through stored procedure
 * calls on a single SQLExcute, and looks up one requisition's detail through PoReqCollectList.
 * createImportReq inserts the header first. On success, insertReqHeaderData stores the returned
 * header id in newImportReqId, and each line insert then sends that id as its first argument, so
 * the header must go in before any line. Message text from every procedure call is appended to
 * oraMsg. That text is never cleared, so it keeps growing if one instance is reused.
 */
package com.obmemex.po.reqcollect;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PoReqCollect extends OAObject{
	private static Log log = LogFactory.getLog(PoReqCollect.class);
	
	/**
	 * Set by insertReqHeaderData only when the header status is "0", and read by every line insert
	 * as the header reference.
	 */
	private String newImportReqId;//请购单头Id号
	
	/**
	 * Holds the header's message text followed by one message per line attempted, concatenated
	 * with no separator.
	 */
	private String oraMsg;
	
	/**
	 * Runs the header insert and then the line inserts in one transaction on a single connection
	 * object. A false result from either one rolls back and returns false. An exception rolls back
	 * and is rethrown. A null or empty line array counts as success, so a header with no lines is
	 * committed.
	 */
	public boolean createImportReq(ReqVo headVo,ReqVo[] lineVo,Profile profile) throws Exception {
		boolean flag = false;
		boolean insLine = false;
		boolean insHead = false;
		SQLExcute se = null;
		try {
			se = new SQLExcute();
			insHead = insertReqHeaderData(headVo,profile,se);//插入头
			if (!insHead) {
				se._rollback();
				return false;
			}
			insLine = insertReqLine(lineVo,profile,se);//插入行
			if (!insLine) {
				se._rollback();
				return false;
			}
			// Reached only after both the header insert and every line insert returned true.
			se._commit();
		} catch (Exception e) {
			se._rollback();
			e.printStackTrace();
			throw e;
		} finally {
			// The finally block runs before each early return too, so the connection is closed on
			// every path.
			try {
				if (se != null)
					se.close();
				se = null;
			} catch (Exception e1) {
			}
		}
		// Only reached after the commit, where both flags are true.
		flag = insHead && insLine;
		return flag;
	}
	
	public String getNewImportReqId() {
		return newImportReqId;
	}

	public String getOraMsg() {
		return oraMsg;
	}

	/**
	 * Left empty, so this object builds no state from a record set.
	 */
	protected void iniObject(SQLRecordSet rs) throws Exception {
		
	}
	/**
	 * Binds 17 parameters in placeholder order: an OUT string, then 14 IN values (header fields
	 * plus the profile's org and user id), then an OUT integer and an OUT string. Since no
	 * position is passed, the order of the setParameter calls is the binding order. Exceptions are
	 * printed and swallowed, and the current flag is returned.
	 */
	private boolean insertReqHeaderData(ReqVo headVo, Profile profile,SQLExcute se) {
		boolean flag = false;
		StringBuffer sql = new StringBuffer(200);
		sql
				.append("qpo_req_import_pkg.insert_header_data(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		try {
			SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
			parameterList.setParameter(SQLProcedureParameter.STRING, null,
					SQLProcedureParameter.OUT);
			parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc
					.toTrim(headVo.getReqType()), SQLProcedureParameter.IN);//请购单类型
			parameterList.setParameter(SQLProcedureParameter.STRING,
					PubFunc.toTrim(headVo.getProcessByCadreFlag()),
					SQLProcedureParameter.IN);//干部标志
			parameterList.setParameter(SQLProcedureParameter.STRING,
					PubFunc.toTrim(headVo.getProcessPersonId()),
					SQLProcedureParameter.IN);//合同经理personID
			parameterList.setParameter(SQLProcedureParameter.STRING,
					PubFunc.toTrim(headVo.getCurrencyCode()),
					SQLProcedureParameter.IN);//币种
			parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc
					.toTrim(profile.getOpOrgID()),
					SQLProcedureParameter.IN);//申请部门ID
			parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc
					.toTrim(headVo.getDescription()), SQLProcedureParameter.IN);//片主题
			parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc
					.toTrim(headVo.getNoteToAuthorizer()),
					SQLProcedureParameter.IN);//备注给审核人
			parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc
					.toTrim(headVo.getDepartment()), SQLProcedureParameter.IN);//部门
			parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc
					.toTrim(headVo.getBudgetType()), SQLProcedureParameter.IN);//预算类型
			parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc
					.toTrim(headVo.getBudgetProperty()), SQLProcedureParameter.IN);//预算属性
			parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc
					.toTrim(headVo.getUrgency()), SQLProcedureParameter.IN);//紧急程度
			parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc
					.toTrim(headVo.getGrossValue()), SQLProcedureParameter.IN);//请购总金额
			parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc
					.toTrim(headVo.getExcelFilename()), SQLProcedureParameter.IN);//excel文件名
			parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc
					.toTrim(profile.getUserID()),
					SQLProcedureParameter.IN);//请求人UserId
			parameterList.setParameter(SQLProcedureParameter.INTEGER, null,
					SQLProcedureParameter.OUT);
			parameterList.setParameter(SQLProcedureParameter.STRING, null,
					SQLProcedureParameter.OUT);
			flag = se.execProcedure(sql.toString(), false, parameterList);
			if (!flag)
				return false;
			// The code reads entry 1 as the status, entry 2 as message text, and entry 0 as the
			// new header id. When the list is null, the execProcedure result stands and no id is
			// stored.
			SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
			if (procedureMessageList != null) {
				SQLProcedureMessage message = procedureMessageList.getMessage(1);
				this.setOraMsg(PubFunc.toTrim(this.getOraMsg())+ procedureMessageList.getMessage(2).getMessage());
				// A status of "0" is the only success value.
				flag = PubFunc.toTrim(message.getMessage()).equals("0");
				// The id is recorded only on a "0" status, so a failed header leaves
				// newImportReqId unchanged.
				if (flag) {
					this.setNewImportReqId(PubFunc.toTrim(procedureMessageList
							.getMessage(0).getMessage()));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
	/**
	 * Inserts lines in array order and stops at the first failure, leaving earlier inserts for the
	 * caller to roll back. For example, with three lines where the second fails, the first is
	 * inserted, the third is never tried, and false is returned.
	 */
	private boolean insertReqLine(ReqVo[] lineVo, Profile profile,SQLExcute se) {
		boolean flag = true;
		if(lineVo!=null&&lineVo.length>0){
			for (int i = 0; i < lineVo.length; i++) {
				flag = insertReqLine(lineVo[i],profile,se);
				if(!flag) return false;
			}
		}else{
			return flag;
		}
		return flag;
	}
	
	/**
	 * Binds 12 parameters: ten IN values, led by the header id from newImportReqId, then an OUT
	 * integer and an OUT string.
	 */
	private boolean insertReqLine(ReqVo lineVo, Profile profile,SQLExcute se) {
		boolean flag = false;
		StringBuffer sql = new StringBuffer(200);
		sql.append("qpo_req_import_pkg.create_line_from(?,?,?,?,?,?,?,?,?,?,?,?)");
		try {
			SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
			parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(this.getNewImportReqId()), SQLProcedureParameter.IN);//请购单头Id
			parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(lineVo.getImportRequestId()), SQLProcedureParameter.IN);//请购单头号	
			parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(lineVo.getLineNumber()), SQLProcedureParameter.IN);//行号
			parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(lineVo.getItemId()), SQLProcedureParameter.IN);//物料Id
			parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(lineVo.getItemNum()), SQLProcedureParameter.IN);//物料号
			parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(lineVo.getItemDescription()), SQLProcedureParameter.IN);//物料说明
			parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(lineVo.getUnitOfMeasure()), SQLProcedureParameter.IN);//UOM
			parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(lineVo.getQuantity()), SQLProcedureParameter.IN);//请购数量
			parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(lineVo.getUnitPrice()), SQLProcedureParameter.IN);//单价
			parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(profile.getUserID()), SQLProcedureParameter.IN);//请求人userID
			parameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
			parameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
			flag = se.execProcedure(sql.toString(), false, parameterList);
			if (!flag)
				return false;
			// Only two entries are read here: entry 0 as the status, where "0" means success, and
			// entry 1 as text appended to oraMsg.
			SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
			if (procedureMessageList != null) {
				SQLProcedureMessage message = procedureMessageList.getMessage(0);
				this.setOraMsg(PubFunc.toTrim(this.getOraMsg())+ procedureMessageList.getMessage(1).getMessage());
				flag = PubFunc.toTrim(message.getMessage()).equals("0");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
	/**
	 * Calls the list query with -1 for both paging arguments and returns the first row. When
	 * nothing matches, it returns a new, empty ReqVo rather than null.
	 */
	public ReqVo poReqDetail(ReqVo vo,Profile profile) throws Exception{
		ReqVo reqVo = new ReqVo();
		PoReqCollectList poReqCollectList = new PoReqCollectList();
		List list =poReqCollectList.listPoReq(vo,profile,-1,-1);
		if(list!=null&&!list.isEmpty()){
			reqVo = (ReqVo) list.get(0);
		}
		return reqVo;
	}
	public void setNewImportReqId(String newImportReqId) {
		this.newImportReqId = newImportReqId;
	}
	public void setOraMsg(String oraMsg) {
		this.oraMsg = oraMsg;
	}

}
