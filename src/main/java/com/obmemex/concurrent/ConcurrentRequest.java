/*
 * Fetches concurrent request data for the web layer. detailConcurrentRequest reuses the list query
 * to look up one request. getLogUrl and getOutputUrl each call a stored procedure with a request
 * ID and read back a URL, a return code and a message. The code and message are kept in fields
 * rather than returned, so a caller reads getRetCode and getOraMsg after the URL call, and each
 * call overwrites what the previous one left.
 */
package com.obmemex.concurrent;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

import java.util.List;

public class ConcurrentRequest extends OAObject {
	/**
	 * Record set of the most recent procedure call; getLogUrl and getOutputUrl each replace it.
	 */
	private PrcRecordSet prcRecordSet = null; 
	private int recortCount = 0;
	private String retCode;
	private String oraMsg;
	private PrcRecord prcRecord = null;

	public ConcurrentRequest() {
		super();
	}

	/**
	 * Passes -1 for both paging arguments, so the list query runs unpaged, then keeps only the
	 * first matching row. When nothing matches, it returns a new, empty RequestVo rather than
	 * null.
	 */
	public RequestVo detailConcurrentRequest(RequestVo vo,
			Profile profile) throws Exception {

			
		RequestVo requestVo = new RequestVo();
		ConcurrentRequestList concurrentRequestList = new ConcurrentRequestList();
		List list = concurrentRequestList.listConcRequestInfo(vo, profile, -1, -1);
		if (list != null && list.size() > 0) {
			requestVo = (RequestVo) list.get(0);
		}
		return requestVo;
	}

	/**
	 * 根据REQUEST_ID 获取Log的URL
	 * 
	 * @param requestId
	 *            ,concurrentRequest的REQUEST_ID
	 * @param profile
	 *            ,系统登陆用户
	 * @return url,Log的URL
	 * @throws Exception 
	 */
	public String getLogUrl(String requestId,Profile profile) throws Exception {
		// 使用SQLProcedureParameterList创建一个输入输出参数列表,其中参数value指定为null
		String url = "";
		// Four placeholders: one IN request ID, then three OUT values: the URL, the return code
		// and the message.
		StringBuffer sql = new StringBuffer(
				" qfnd_concurrent_requests_pkg.get_log_url(?,?,?,?)");		
		SQLProcedureMessageList procMessageList =null;
		try {
			SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
			parameterList.setParameter(SQLProcedureParameter.STRING, "p_request_id", requestId,
					SQLProcedureParameter.IN);
			parameterList.setParameter(SQLProcedureParameter.STRING, "p_url",
					null, SQLProcedureParameter.OUT);
			parameterList.setParameter(SQLProcedureParameter.STRING,
					"p_retcode", null, SQLProcedureParameter.OUT);
			parameterList.setParameter(SQLProcedureParameter.STRING, "p_message",
					null, SQLProcedureParameter.OUT);			
			this.prcRecordSet = new PrcRecordSet(sql.toString(), parameterList);
			procMessageList=prcRecordSet.procedureMessageList;
			// OUT values are read by position, in the order the OUT parameters were declared
			// above: index 0 is p_url, 1 is p_retcode and 2 is p_message. Reordering the
			// setParameter calls changes what each index yields. If no message list comes back,
			// the URL stays empty and retCode and oraMsg keep whatever an earlier call set.
			if (procMessageList!= null){
				//获取Log的URL
				SQLProcedureMessage retMessage = procMessageList.getMessage(0);
				url = PubFunc.toTrim(retMessage.getMessage());
				//获取返回错误标识码
				retMessage = procMessageList.getMessage(1);
				setRetCode(PubFunc.toTrim(retMessage.getMessage()));
				//获取返回错误信息
				retMessage = procMessageList.getMessage(2);
				setOraMsg(PubFunc.toTrim(retMessage.getMessage()));
			}			
			return url;
		}catch (Exception ex) {		
			// The exception is printed and rethrown unchanged, so the caller still sees the
			// failure instead of an empty URL.
			ex.printStackTrace();		
			throw ex;
		}	
	}	
	public String getOraMsg() {
		return oraMsg;
	}
	/**
	 * 根据REQUEST_ID 获取OUT的URL
	 * 
	 * @param requestId
	 *            ,concurrentRequest的REQUEST_ID
	 * @param profile
	 *            ,系统登陆用户
	 * @return url,OUT的URL
	 * @throws Exception 
	 */
	public String getOutputUrl(String requestId,Profile profile) throws Exception {
		// 使用SQLProcedureParameterList创建一个输入输出参数列表,其中参数value指定为null
		String url = "";
		// Same call shape as getLogUrl, against the output procedure; the message indices below
		// follow the same OUT order.
		StringBuffer sql = new StringBuffer(
				" qfnd_concurrent_requests_pkg.get_output_url(?,?,?,?)");		
		SQLProcedureMessageList procMessageList =null;
		try {
			SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
			parameterList.setParameter(SQLProcedureParameter.STRING, "p_request_id", requestId,
					SQLProcedureParameter.IN);
			parameterList.setParameter(SQLProcedureParameter.STRING, "p_url",
					null, SQLProcedureParameter.OUT);
			parameterList.setParameter(SQLProcedureParameter.STRING,
					"p_retcode", null, SQLProcedureParameter.OUT);
			parameterList.setParameter(SQLProcedureParameter.STRING, "p_message",
					null, SQLProcedureParameter.OUT);			
			this.prcRecordSet = new PrcRecordSet(sql.toString(), parameterList);
			procMessageList=prcRecordSet.procedureMessageList;
			if (procMessageList!= null){
				//获取OUT的URL
				SQLProcedureMessage retMessage = procMessageList.getMessage(0);
				url = PubFunc.toTrim(retMessage.getMessage());
				//获取返回错误标识码
				retMessage = procMessageList.getMessage(1);
				setRetCode(PubFunc.toTrim(retMessage.getMessage()));
				//获取返回错误信息
				retMessage = procMessageList.getMessage(2);
				setOraMsg(PubFunc.toTrim(retMessage.getMessage()));
			}			
			return url;
		}catch (Exception ex) {		
			ex.printStackTrace();		
			throw ex;
		}	
	}

	public PrcRecord getPrcRecord() {
		return prcRecord;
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
	 * Left empty: nothing in this class builds its state from an SQLRecordSet.
	 */
	protected void iniObject(SQLRecordSet rs) throws Exception {}

	public void setOraMsg(String oraMsg) {
		this.oraMsg = oraMsg;
	}

	public void setPrcRecord(PrcRecord prcRecord) {
		this.prcRecord = prcRecord;
	}
	
	public void setPrcRecordSet(PrcRecordSet prcRecordSet) {
		this.prcRecordSet = prcRecordSet;
	}

	public void setRecortCount(int recortCount) {
		this.recortCount = recortCount;
	}



	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}
}
