/*
 * Wraps three stored procedures in the concurrent requests package: one searches requests for a
 * user, and two return the lookup lists for the user-facing phase and status values. Each method
 * builds a parameter list, runs it through PrcRecordSet and reads the total row count from the OUT
 * messages into recortCount, so getRecortCount reflects the last call made on this instance.
 * listConcRequestInfo also maps every returned record into a RequestVo, while the lookup methods
 * hand back the raw record set.
 */
package com.obmemex.concurrent;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.util.List;
import java.util.Vector;

public class ConcurrentRequestList extends OAObjectList {
	/**
	 * Record set from the last listConcRequestInfo call, kept so callers can reach the raw rows as
	 * well as the mapped list.
	 */
	private PrcRecordSet prcRecordSet = null; 
	/**
	 * Total row count reported in p_rs_count; it stays 0 until a call on this instance has
	 * returned a message list.
	 */
	private int recortCount = 0;
	private String retCode;
	private String oraMsg;
	/**
	 * 取得Oracle返回的错误信息
	 * 
	 * @return oraMsg,错误信息
	 */
	public String getOraMsg() {
		return oraMsg;
	}
	public PrcRecordSet getPrcRecordSet() {
		return prcRecordSet;
	}

	public int getRecortCount() {
		return recortCount;
	}

	public String getRetCode() {
		return retCode;
	}

	/**
	 * 根据concurrent Program  request的detail信息列表
	 * 
	 * @return  返回concurrent Program  request的detail信息列表
	 * @throws Exception 
	 */
	public List listConcRequestInfo(RequestVo vo,Profile profile,int startNum, int pageCount) throws Exception {
		List resultList = new Vector();
		// 使用SQLProcedureParameterList创建一个输入输出参数列表,其中参数value指定为null
		StringBuffer sql = new StringBuffer(
				" qfnd_concurrent_requests_pkg.get_conc_requests_info(?,?,?,?,?,?,?,?,?,?,?,?,?)");		
		SQLProcedureMessageList procMessageList =null;
		SQLProcedureMessage retMessage=null;
		try {
			// Thirteen placeholders: the nine IN filters below, then the four OUT values
			// p_retcode, p_message, p_rs_count and p_recordset, bound in the order they are added.
			SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
			parameterList.setParameter(SQLProcedureParameter.STRING, "p_user_id", PubFunc.toTrim(profile.getUserID()),
					SQLProcedureParameter.IN);
			parameterList.setParameter(SQLProcedureParameter.STRING, "p_exact_id_flag", PubFunc.toTrim(vo.getExactIdFlag()),
					SQLProcedureParameter.IN);
			parameterList.setParameter(SQLProcedureParameter.STRING, "p_request_id", PubFunc.toTrim(vo.getRequestId()),
					SQLProcedureParameter.IN);
			parameterList.setParameter(SQLProcedureParameter.STRING, "p_program", PubFunc.toTrim(vo.getProgram()),
					SQLProcedureParameter.IN);
			parameterList.setParameter(SQLProcedureParameter.STRING, "p_submitted_date", PubFunc.toTrim(vo.getSubmittedDate()),
					SQLProcedureParameter.IN);
			parameterList.setParameter(SQLProcedureParameter.STRING, "p_completed_date", PubFunc.toTrim(vo.getCompletedDate()),
					SQLProcedureParameter.IN);
			parameterList.setParameter(SQLProcedureParameter.STRING, "p_phase_code", PubFunc.toTrim(vo.getPhaseCode()),
					SQLProcedureParameter.IN);
			parameterList.setParameter(SQLProcedureParameter.STRING, "p_status_code", PubFunc.toTrim(vo.getStatusCode()),
					SQLProcedureParameter.IN);
			parameterList.setParameter(SQLProcedureParameter.STRING, "p_request_days", PubFunc.toTrim(vo.getRequestDays()),
					SQLProcedureParameter.IN);

			// The return code and row count are bound as INTEGER here, while the URL procedures in
			// ConcurrentRequest read their return code as a STRING.
			parameterList.setParameter(SQLProcedureParameter.INTEGER,
					"p_retcode", null, SQLProcedureParameter.OUT);
			parameterList.setParameter(SQLProcedureParameter.STRING, "p_message",
					null, SQLProcedureParameter.OUT);
			parameterList.setParameter(SQLProcedureParameter.INTEGER,
					"p_rs_count",null,SQLProcedureParameter.OUT);
			parameterList.setParameter(SQLProcedureParameter.OBJECT, "p_recordset",
					null, SQLProcedureParameter.OUT);
			if (pageCount == -1) {
				this.prcRecordSet = new PrcRecordSet(sql.toString(), parameterList);
			} else {
				this.prcRecordSet = new PrcRecordSet(sql.toString(), parameterList,startNum,pageCount, "p_count");
			}
			
			procMessageList=prcRecordSet.procedureMessageList;
			setPrcRecordSet(prcRecordSet);
			
			// Each record becomes one RequestVo, in the procedure's row order. The meaning columns
			// uphase_meaning and ustatus_meaning fill phaseDesc and statusDesc, and request_id is
			// stored without going through toTrim.
			if (prcRecordSet.size() >0){
	    	
				for (int i = 0; i < prcRecordSet.size(); i++) {
				    PrcRecord rec = (PrcRecord)prcRecordSet.get(i);
					RequestVo rqVo = new RequestVo();
					rqVo.setRequestId(rec.getValue("request_id"));
					rqVo.setProgram(PubFunc.toTrim(rec.getValue("program")));					
					rqVo.setArgumentText(PubFunc.toTrim(rec.getValue("argument_text")));
					rqVo.setPhaseCode(PubFunc.toTrim(rec.getValue("phase_code")));
					rqVo.setStatusCode(PubFunc.toTrim(rec.getValue("status_code")));
					rqVo.setUphaseCode(PubFunc.toTrim(rec.getValue("uphase_code")));
					rqVo.setUstatusCode(PubFunc.toTrim(rec.getValue("ustatus_code")));
					rqVo.setPhaseDesc(PubFunc.toTrim(rec.getValue("uphase_meaning")));
					rqVo.setStatusDesc(PubFunc.toTrim(rec.getValue("ustatus_meaning")));
					rqVo.setCompletionText(PubFunc.toTrim(rec.getValue("completion_text")));
					rqVo.setRequestedBy(PubFunc.toTrim(rec.getValue("requested_by")));					
					rqVo.setRequestor(PubFunc.toTrim(rec.getValue("requestor")));
					rqVo.setRequestDate(PubFunc.toTrim(rec.getValue("request_date")));
					rqVo.setRequestedStartDate(PubFunc.toTrim(rec.getValue("requested_start_date")));
					rqVo.setActualStartDate(PubFunc.toTrim(rec.getValue("actual_start_date")));
					rqVo.setActualCompletionDate(PubFunc.toTrim(rec.getValue("actual_completion_date")));		
					rqVo.setParent(PubFunc.toTrim(rec.getValue("PARENT")));		
					rqVo.setEnabled(PubFunc.toTrim(rec.getValue("enabled")));		
					rqVo.setHoldFlag(PubFunc.toTrim(rec.getValue("hold_flag")));
					rqVo.setSaveOutputFlag(PubFunc.toTrim(rec.getValue("save_output_flag")));
					rqVo.setProgramShortName(PubFunc.toTrim(rec.getValue("program_short_name")));
					rqVo.setExecutionMethodCode(PubFunc.toTrim(rec.getValue("execution_method_code")));
					resultList.add(rqVo);
				   }
			}			

			// Index 2 is p_rs_count, the third OUT parameter declared above. A blank count becomes
			// 0; any other non-numeric text makes Integer.parseInt throw NumberFormatException,
			// which the catch below prints and rethrows.
			if (procMessageList!= null){
				//获取返回的记录数
				retMessage = procMessageList.getMessage(2);
				String rCount = retMessage.getMessage();
				if (PubFunc.toTrim(rCount).equals("")){
					rCount = "0";
				}
				setRecortCount(Integer.parseInt(rCount));
			}
			
			// The list holds only the rows of the requested page, while recortCount holds the
			// total, which the action uses to build the pager.
			return resultList;
			
		}catch (Exception ex) {		
			// Printed and rethrown unchanged; a prcRecordSet already stored by this call stays in
			// place.
			ex.printStackTrace();		
			throw ex;
		}
	}	


  	/**
	 * 查询UPHASE
	 */
	public PrcRecordSet listUphase() throws Exception {

	    // 使用SQLProcedureParameterList创建一个输入输出参数列表,其中参数value指定为null
		PrcRecordSet prs=null;
		// Takes no inputs: all four placeholders are OUT values, with the row count third and the
		// record set fourth.
		StringBuffer sql = new StringBuffer(
				" qfnd_concurrent_requests_pkg.get_uphase_list(?,?,?,?)");
		SQLProcedureMessageList procMessageList =null;
		String rCount ="0";
		try {
			SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
			parameterList.setParameter(SQLProcedureParameter.INTEGER,
					"p_retcode", null, SQLProcedureParameter.OUT);
			parameterList.setParameter(SQLProcedureParameter.STRING, "p_message",
					null, SQLProcedureParameter.OUT);
			parameterList.setParameter(SQLProcedureParameter.INTEGER,
					"p_rs_count",null,SQLProcedureParameter.OUT);
			parameterList.setParameter(SQLProcedureParameter.OBJECT, "p_recordset",
					null, SQLProcedureParameter.OUT);

			prs = new PrcRecordSet(sql.toString(), parameterList);
			procMessageList=prs.procedureMessageList;
				
			if (procMessageList!= null){
				//获取返回的记录数
				SQLProcedureMessage retMessage = procMessageList.getMessage(2);
				rCount = retMessage.getMessage();
				if (PubFunc.toTrim(rCount).equals("")){
					rCount = "0";
				}
				setRecortCount(Integer.parseInt(rCount));
			}
	    	
			// Returns the record set as is, leaving callers to read the code and meaning columns.
			// recortCount on this instance now holds this lookup's row count rather than a search
			// total.
			return prs;
		}catch (Exception ex) {		
			ex.printStackTrace();		
			throw ex;
		}
	}
	
  	/**
	 * 查询USTATUS
	 */
	public PrcRecordSet listUstatus() throws Exception {

	    // 使用SQLProcedureParameterList创建一个输入输出参数列表,其中参数value指定为null
		PrcRecordSet prs=null;
		// Same shape as listUphase against the status procedure, including reading the row count
		// from index 2.
		StringBuffer sql = new StringBuffer(
				" qfnd_concurrent_requests_pkg.get_ustatus_list(?,?,?,?)");
		SQLProcedureMessageList procMessageList =null;
		String rCount ="0";
		try {
			SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
			parameterList.setParameter(SQLProcedureParameter.INTEGER,
					"p_retcode", null, SQLProcedureParameter.OUT);
			parameterList.setParameter(SQLProcedureParameter.STRING, "p_message",
					null, SQLProcedureParameter.OUT);
			parameterList.setParameter(SQLProcedureParameter.INTEGER,
					"p_rs_count",null,SQLProcedureParameter.OUT);
			parameterList.setParameter(SQLProcedureParameter.OBJECT, "p_recordset",
					null, SQLProcedureParameter.OUT);

			prs = new PrcRecordSet(sql.toString(), parameterList);
			procMessageList=prs.procedureMessageList;
				
			if (procMessageList!= null){
				//获取返回的记录数
				SQLProcedureMessage retMessage = procMessageList.getMessage(2);
				rCount = retMessage.getMessage();
				if (PubFunc.toTrim(rCount).equals("")){
					rCount = "0";
				}
				// Overwrites recortCount, so calling this after listConcRequestInfo on the same
				// instance replaces the search total.
				setRecortCount(Integer.parseInt(rCount));
			}
	    	
			return prs;
		}catch (Exception ex) {		
			ex.printStackTrace();		
			throw ex;
		}
	}
	
	public void setOraMsg(String oraMsg) {
		this.oraMsg = oraMsg;
	}
	public void setPrcRecordSet(PrcRecordSet prcRecordSet) {
		this.prcRecordSet = prcRecordSet;
	}
	public void setRecortCount(int recortCount) {
		this.recortCount = recortCount;
	}
	/**
	 * 设置Oracle返回的错误编码
	 * 
	 * @param retCode,错误编码
	 */
	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

}
