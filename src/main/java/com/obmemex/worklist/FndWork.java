/*
 * Runs work-list actions (complete, forward, return, submit) as calls to procedures in the
 * qfnd_work_list_pkg database package. Each item gets its own call, and a whole batch shares one
 * transaction. Each public method opens one SQLExcute and passes it to a private per-item method
 * for each array element. It rolls back and returns false at the first item that fails, commits
 * only after all items succeed, and closes the connection in finally. Each per-item call
 * overwrites the message fields, so getOraMsg after a batch reports the last item processed.
 * returnWork and submitWork first run OAPubFunc.globalInitialize on the connection; completeWork
 * and forwardWork do not.
 */
package com.obmemex.worklist;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

public class FndWork   extends OAObject{
	/**
	 * Nothing in this class fills prcRecordSet or recortCount; they are only set and read through
	 * their accessors.
	 */
	private PrcRecordSet prcRecordSet =null;
	private int recortCount = 0;
	
	/**
	 * Holds the text of output message 1 from the most recent per-item call; it keeps its previous
	 * value when that call yields no message list.
	 */
	private String oraMsg;
	/**
	 * Holds the trimmed text of output message 0, the same value the per-item methods test against
	 * "0".
	 */
	private String transObjId;
	
	/**
	 * Calls complete_work for one work item on the caller's open SQLExcute and does not commit. It
	 * returns true only when execProcedure succeeds and message 0 trims to "0"; for example, a
	 * true execution with a code of "1" gives false. Exceptions are printed and rethrown, so the
	 * batch method can roll back.
	 */
	private boolean completeWork(FndWorkVo vo,Profile profile,SQLExcute se) throws Exception  {
		boolean flag = false;
		boolean transFlag = false;
		// The five placeholders bind, in the order added below: user id, employee id, work id,
		// then the OUT return code and OUT message.
		String sql = " qfnd_work_list_pkg.complete_work(?,?,?,?,?)";
		try {				
			SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
			parameterList.setParameter(SQLProcedureParameter.INTEGER,"p_curr_user_id",PubFunc.toTrim(profile.getUserID()),SQLProcedureParameter.IN);
			parameterList.setParameter(SQLProcedureParameter.INTEGER,"p_curr_employee_id",PubFunc.toTrim(profile.getEmployeeID()),SQLProcedureParameter.IN);
			parameterList.setParameter(SQLProcedureParameter.INTEGER,"p_work_id",PubFunc.toTrim(vo.getWorkId()),SQLProcedureParameter.IN);
			parameterList.setParameter(SQLProcedureParameter.INTEGER, "p_retcode", null, SQLProcedureParameter.OUT);
			parameterList.setParameter(SQLProcedureParameter.STRING, "p_message", null, SQLProcedureParameter.OUT);
			
			// transFlag takes execProcedure's result, and the OUT values are then read from the
			// SQLExcute field callReturnMessageList.
			transFlag = se.execProcedure(sql,false,parameterList);
			SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
			// With no message list, flag stays false, so the item fails even when execProcedure
			// returned true.
			if (procedureMessageList != null) {
				// Index 0 is tested as the return code and index 1 is stored as the message,
				// following the order in which the two OUT parameters were added.
				SQLProcedureMessage message = procedureMessageList.getMessage(0);
				setOraMsg(procedureMessageList.getMessage(1).getMessage());
				if (PubFunc.toTrim(message.getMessage()).equals("0")){
					flag = true;
				}
				setTransObjId(PubFunc.toTrim(procedureMessageList.getMessage(0).getMessage()));
			}
		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;
		}	
		// Both the execution result and the return code must succeed.
		flag = transFlag && flag;
		return flag;
	}
	
	/**
	 * Applies the per-item completeWork to every element in one transaction. A null or empty array
	 * skips both loop and commit and returns true. With three items where the second fails, the
	 * first item is rolled back too and the third is never sent. Errors raised by close in finally
	 * are swallowed.
	 */
	public boolean completeWork(FndWorkVo[] vo,Profile profile)throws Exception {
		boolean flag = true;
		SQLExcute se = null;
		try {
			se = new SQLExcute();
			if (vo != null && vo.length > 0)  {
				for (int i=0; i< vo.length; i++) {
					flag = completeWork(vo[i],profile,se);
					if (flag == false){
						se._rollback();
						return false;
					}	
				}
				// Reaching here means every item returned true, so the whole batch is committed
				// together.
				flag = true;
				se._commit();
			}
			
		}catch(Exception ex){
			se._rollback();
			flag = false;
			ex.printStackTrace();
			throw ex;
		}finally{
			try{
				if(se != null) se.close();
				se = null;
			}catch(Exception e){
			}
		}
		return flag;
	}
	
	/**
	 * Same flow as the per-item completeWork, but it also binds the next department and next
	 * employee ids as STRING values, giving seven placeholders.
	 */
	private boolean forwardWork(FndWorkVo vo,Profile profile,SQLExcute se) 
	throws Exception  {
		boolean flag = false;
		boolean transFlag = false;
		String sql = " qfnd_work_list_pkg.forward_work(?,?,?,?,?,?,?)";
		try {			
			SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
			parameterList.setParameter(SQLProcedureParameter.INTEGER,"p_curr_user_id",PubFunc.toTrim(profile.getUserID()),SQLProcedureParameter.IN);
			parameterList.setParameter(SQLProcedureParameter.INTEGER,"p_curr_employee_id",PubFunc.toTrim(profile.getEmployeeID()),SQLProcedureParameter.IN);
			parameterList.setParameter(SQLProcedureParameter.INTEGER,"p_work_id",PubFunc.toTrim(vo.getWorkId()),SQLProcedureParameter.IN);
			parameterList.setParameter(SQLProcedureParameter.STRING,"p_next_department_id",PubFunc.toTrim(vo.getNextDepartmentId()),SQLProcedureParameter.IN);
			parameterList.setParameter(SQLProcedureParameter.STRING,"p_next_employee_id",PubFunc.toTrim(vo.getNextEmployeeId()),SQLProcedureParameter.IN);
			parameterList.setParameter(SQLProcedureParameter.INTEGER, "p_retcode", null, SQLProcedureParameter.OUT);
			parameterList.setParameter(SQLProcedureParameter.STRING, "p_message", null, SQLProcedureParameter.OUT);
			
			transFlag = se.execProcedure(sql,false,parameterList);
			SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
			if (procedureMessageList != null) {
				SQLProcedureMessage message = procedureMessageList.getMessage(0);
				setOraMsg(procedureMessageList.getMessage(1).getMessage());
				if (PubFunc.toTrim(message.getMessage()).equals("0")){
					flag = true;
				}
				setTransObjId(PubFunc.toTrim(procedureMessageList.getMessage(0).getMessage()));
			}
		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;
		}
		flag = transFlag && flag;
		return flag;
	}
	
	/**
	 * Batches forwardWork the same way as completeWork: it stops and rolls back at the first
	 * failure and commits only after all items succeed.
	 */
	public boolean forwardWork(FndWorkVo[] vo,Profile profile)
	throws Exception {
		boolean flag = true;
		SQLExcute se = null;
		try {
			se = new SQLExcute();
			if (vo != null && vo.length > 0)  {
				for (int i=0; i< vo.length; i++) {
					flag = forwardWork(vo[i],profile,se);
					if (flag == false){
						se._rollback();
						return false;
					}	
				}
				flag = true;
				se._commit();
			}
			
		}catch(Exception ex){
			se._rollback();
			flag = false;
			ex.printStackTrace();
			throw ex;
		}finally{
			try{
				if(se != null) se.close();
				se = null;
			}catch(Exception e){
			}
		}
		return flag;
	}
	
	public String getOraMsg() {
		return oraMsg;
	}
	public PrcRecordSet getPrcRecordSet() {
		return prcRecordSet;
	}
	public int getRecortCount() {
		return recortCount;
	}
	public String getTransObjId() {
		return transObjId;
	}

	/**
	 * Left empty; this class never builds itself from a record set.
	 */
	@Override
	protected void iniObject(SQLRecordSet rs)  {
	}
	
	/**
	 * Calls return_work for one item, with the same parameters and success test as the per-item
	 * completeWork.
	 */
	private boolean returnWork(FndWorkVo vo,Profile profile,SQLExcute se) 
	throws Exception  {
		boolean flag = false;
		boolean transFlag = false;
		String sql = " qfnd_work_list_pkg.return_work(?,?,?,?,?)";
		try {		
			SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
			parameterList.setParameter(SQLProcedureParameter.INTEGER,"p_curr_user_id",PubFunc.toTrim(profile.getUserID()),SQLProcedureParameter.IN);
			parameterList.setParameter(SQLProcedureParameter.INTEGER,"p_curr_employee_id",PubFunc.toTrim(profile.getEmployeeID()),SQLProcedureParameter.IN);
			parameterList.setParameter(SQLProcedureParameter.INTEGER,"p_work_id",PubFunc.toTrim(vo.getWorkId()),SQLProcedureParameter.IN);
			parameterList.setParameter(SQLProcedureParameter.INTEGER, "p_retcode", null, SQLProcedureParameter.OUT);
			parameterList.setParameter(SQLProcedureParameter.STRING, "p_message", null, SQLProcedureParameter.OUT);
			
			transFlag = se.execProcedure(sql,false,parameterList);
			SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
			if (procedureMessageList != null) {
				SQLProcedureMessage message = procedureMessageList.getMessage(0);
				setOraMsg(procedureMessageList.getMessage(1).getMessage());
				if (PubFunc.toTrim(message.getMessage()).equals("0")){
					flag = true;
				}
				setTransObjId(PubFunc.toTrim(procedureMessageList.getMessage(0).getMessage()));
			}
		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;
		}
		flag = transFlag && flag;
		return flag;
	}
	
	
	/**
	 * Batches returnWork in one transaction, with the same null, empty and failure handling as
	 * completeWork.
	 */
	public boolean returnWork(FndWorkVo[] vo,Profile profile) 
	throws Exception {
		boolean flag = true;
		SQLExcute se = null;
		try {
			se = new SQLExcute();
			if (vo != null && vo.length > 0)  {
				// Runs once per batch, before the first procedure call and on the same connection;
				// it is skipped when the array is empty.
				OAPubFunc.globalInitialize(se.conn, profile.getUserID(),profile.getRespID(), profile.getRespApplID());
				for (int i=0; i< vo.length; i++) {
					flag = returnWork(vo[i],profile,se);
					if (flag == false){
						se._rollback();
						return false;
					}	
				}
				flag = true;
				se._commit();
			}
			
		}catch(Exception ex){
			se._rollback();
			flag = false;
			ex.printStackTrace();
			throw ex;
		}finally{
			try{
				if(se != null) se.close();
				se = null;
			}catch(Exception e){
			}
		}
		return flag;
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
	public void setTransObjId(String transObjId) {
		this.transObjId = transObjId;
	}
	
	/**
	 * Calls submit_work for one item, with the same parameters and success test as the per-item
	 * completeWork.
	 */
	private boolean submitWork(FndWorkVo vo,Profile profile,SQLExcute se) 
	throws Exception  {
		boolean flag = false;
		boolean transFlag = false;
		String sql = " qfnd_work_list_pkg.submit_work(?,?,?,?,?)";
		try {		
			SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
			parameterList.setParameter(SQLProcedureParameter.INTEGER,"p_curr_user_id",PubFunc.toTrim(profile.getUserID()),SQLProcedureParameter.IN);
			parameterList.setParameter(SQLProcedureParameter.INTEGER,"p_curr_employee_id",PubFunc.toTrim(profile.getEmployeeID()),SQLProcedureParameter.IN);
			parameterList.setParameter(SQLProcedureParameter.INTEGER,"p_work_id",PubFunc.toTrim(vo.getWorkId()),SQLProcedureParameter.IN);
			parameterList.setParameter(SQLProcedureParameter.INTEGER, "p_retcode", null, SQLProcedureParameter.OUT);
			parameterList.setParameter(SQLProcedureParameter.STRING, "p_message", null, SQLProcedureParameter.OUT);
			
			transFlag = se.execProcedure(sql,false,parameterList);
			SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
			if (procedureMessageList != null) {
				SQLProcedureMessage message = procedureMessageList.getMessage(0);
				setOraMsg(procedureMessageList.getMessage(1).getMessage());
				if (PubFunc.toTrim(message.getMessage()).equals("0")){
					flag = true;
				}
				setTransObjId(PubFunc.toTrim(procedureMessageList.getMessage(0).getMessage()));
			}
		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;
		}
		flag = transFlag && flag;
		return flag;
	}
	
	
	/**
	 * Batches submitWork in one transaction, first initializing the connection like returnWork
	 * does.
	 */
	public boolean submitWork(FndWorkVo[] vo,Profile profile) 
	throws Exception  {
		boolean flag = true;
		SQLExcute se = null;
		try {
			se = new SQLExcute();
			if (vo != null && vo.length > 0)  {
				OAPubFunc.globalInitialize(se.conn, profile.getUserID(),profile.getRespID(), profile.getRespApplID());
				for (int i=0; i< vo.length; i++) {
					flag = submitWork(vo[i],profile,se);
					if (flag == false){
						se._rollback();
						return false;
					}	
				}
				flag = true;
				se._commit();
			}
			
		}catch(Exception ex){
			se._rollback();
			flag = false;
			ex.printStackTrace();
			throw ex;
		}finally{
			try{
				if(se != null) se.close();
				se = null;
			}catch(Exception e){
			}
		}
		return flag;
	}
	
	
}
