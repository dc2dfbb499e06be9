/*
 * Creates and deletes summary records by calling the stored procedures put_summary_data and
 * del_summary_data, each public method using one SQLExcute for all of its calls. The private
 * helpers make one procedure call on the SQLExcute they are given. A helper reports success only
 * when execProcedure returns true and the first returned message is exactly "0". The public
 * methods commit once every call has succeeded, call _rollback on the first failure or exception,
 * and close the SQLExcute in finally. oraMsg keeps the second message text of the most recent call
 * so a caller can show it.
 */
package com.obmemex.plan.head;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.oa.security.Profile;
import com.obmemex.plan.PlanHeadVo;
import com.obmemex.plan.PlanLineVo;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

public class PlanSum extends OAObject{
	/**
	 * Overwritten by every helper call, so after a multi-line run it holds the text of the last
	 * line that was executed.
	 */
	private String oraMsg;
	private int recortCount = 0;
	private PrcRecordSet prcRecordSet = null ;
	private String transObjId;
	private String tranNum;
	
	protected void  iniObject(SQLRecordSet rs) throws Exception {
	}
	@SuppressWarnings("unchecked")
	public boolean insertSummaryData(PlanHeadVo planHeadVo,Profile profile) throws Exception{
		PlanLineVo lineVo=null;
		boolean transFlag = false;
		SQLExcute  se = null;
		try {
			se = new SQLExcute();
			// A null header returns false without any procedure call; the SQLExcute created above
			// is still closed in finally.
			if(planHeadVo==null)return transFlag;
			lineVo = new PlanLineVo();
			// Only the head id and the sum month are copied, so the single put_summary_data call
			// runs for the whole head rather than for one line.
			lineVo.setHeadId(planHeadVo.getHeadId());
			lineVo.setSumMonth(planHeadVo.getSumMonth());
			transFlag = putSummaryData(lineVo,profile,se);
            if(transFlag){
               se._commit();
            }
            else{
               se._rollback();
               transFlag = false;
            }	
        } 
        catch (Exception e) {            	
            e.printStackTrace();
            // The rollback is wrapped in its own try so that a rollback error cannot replace the
            // original exception rethrown next.
            try{if(se != null)se._rollback();} catch (Exception ex){}
            throw e;
        } 
        finally{
            // Closing happens on every path, including the early returns and rethrown exceptions.
            try{if(se != null)se.close();se = null;} catch (Exception e){}		            
        }
        return transFlag;
	}
	//插入物料汇总头数据
	//OA 物料套餐生成物料汇总
	@SuppressWarnings("unchecked")
    public boolean insertSummaryData(PlanLineVo[] planLineVo,Profile profile) throws Exception{
		// A null or empty array returns true without any procedure call and without a commit.
		boolean transFlag = false;
		SQLExcute  se = null;
		try {
            se = new SQLExcute();
            if(planLineVo!=null&&planLineVo.length>0){
              for(int i=0;i<planLineVo.length;i++){	            	
		            // All lines share one SQLExcute: with three lines where the second fails,
		            // _rollback is called before any _commit, so the first line's call is never
		            // committed and the third is never attempted.
		            transFlag = putSummaryData(planLineVo[i],profile,se);
		            if(transFlag){
		            	transFlag = true;	        
		            }
		            else{
		            	se._rollback();
		                transFlag = false;
		                return transFlag;//不执行下面的提交了,
		            }                  
              }
              // Reached only after every line returned true, so the commit covers all lines
              // together.
              se._commit();
            }
            else{
            	transFlag = true;
            }
        } 
        catch (Exception e) {            	
            e.printStackTrace();
            try{if(se != null)se._rollback();} catch (Exception ex){}
            throw e;
        } 
        finally{
            try{if(se != null)se.close();se = null;} catch (Exception e){}		            
        }
        return transFlag;
	}
	/**
	 * 物料套餐提交：汇总头中执行...
	 * @param planLineVo
	 * @param profile
	 * @param se
	 * @return
	 * @throws Exception
	 */
	private boolean putSummaryData(PlanLineVo planLineVo,Profile profile,SQLExcute  se) throws Exception{
		boolean transFlag = false;
		boolean flag = false;
        // Nine placeholders: six IN values followed by three OUT values, in the order they are
        // added below.
        String sql =  " qpo_planning_pkg.put_summary_data(?,?,?,?,?,?,?,?,?)";
        try {
        	SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
            parameterList.setParameter(SQLProcedureParameter.STRING,  
             		PubFunc.toTrim(profile.getOpOrgID()), SQLProcedureParameter.IN);	
            parameterList.setParameter(SQLProcedureParameter.STRING,  
	           		PubFunc.toTrim(profile.getUserID()), SQLProcedureParameter.IN);	
            parameterList.setParameter(SQLProcedureParameter.STRING,  
	           		PubFunc.toTrim(profile.getRespID()), SQLProcedureParameter.IN);	
            parameterList.setParameter(SQLProcedureParameter.STRING,  
	           		PubFunc.toTrim(planLineVo.getHeadId()), SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,  
   	           		PubFunc.toTrim(planLineVo.getLineId()), SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,  
          	           		PubFunc.toTrim(planLineVo.getSumMonth()), SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER,   
             	          null, SQLProcedureParameter.OUT);
            parameterList.setParameter(SQLProcedureParameter.STRING,   
				           null, SQLProcedureParameter.OUT);
            parameterList.setParameter(SQLProcedureParameter.INTEGER,   
        	          null, SQLProcedureParameter.OUT);
            // The boolean returned by execProcedure alone is not enough; it is combined with the
            // returned state message below.
            transFlag = se.execProcedure(sql, false, parameterList);
            SQLProcedureMessageList msg = se.callReturnMessageList;
            if(msg!=null){
              SQLProcedureMessage sState = msg.getMessage(0);
              // oraMsg is set before the state is tested, so the text is available on failure too;
              // this reads message index 1 and so needs at least two returned messages.
              this.setOraMsg(msg.getMessage(1).getMessage());
              if(PubFunc.toTrim(sState.getMessage()).equals("0")){
            	  flag = true;
              }
            }
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
  
        // For example, execProcedure returns true but the state message is "1", giving false; a
        // null message list also gives false.
        transFlag = transFlag&&flag;
        return transFlag;
	}
	/**
	 * Follows the same pattern as the array insert: an empty or null array returns true with no
	 * commit, the first failed line triggers _rollback and returns false, and a commit happens
	 * only after all lines succeed.
	 */
	public  boolean deleteSumDate(PlanLineVo[] planLineVo,Profile profile) throws Exception{
		boolean transFlag = false;
		SQLExcute  se = null;
		try {
            se = new SQLExcute();
            if(planLineVo!=null&&planLineVo.length>0){
              for(int i=0;i<planLineVo.length;i++){	            	
		            // Each line is deleted on the shared SQLExcute, so a failure on a later line
		            // also discards the work already done for earlier lines.
		            transFlag = delSummaryData(planLineVo[i],profile,se);
		            if(transFlag){
		            	transFlag = true;
		            }
		            else{
		            	se._rollback();
		                transFlag = false;
		                return transFlag;//不执行下面的提交了,
		            }                  
              }
              se._commit();
            }
            else{
            	transFlag = true;
            }
        } 
        catch (Exception e) {            	
            e.printStackTrace();
            try{if(se != null)se._rollback();} catch (Exception ex){}
            throw e;
        } 
        finally{
            try{if(se != null)se.close();se = null;} catch (Exception e){}		            
        }
        return transFlag;
	}
	/**
	 * 物料套餐删除：汇总头中执行...
	 * @param planLineVo
	 * @param profile
	 * @param se
	 * @return
	 * @throws Exception
	 */
	private boolean delSummaryData(PlanLineVo planLineVo,Profile profile,SQLExcute  se) throws Exception{
		boolean transFlag = false;
		boolean flag = false;
        // Eleven placeholders: eight IN values followed by three OUT values, in the order they are
        // added below.
        String sql =  " qpo_planning_pkg.del_summary_data(?,?,?,?,?,?,?,?,?,?,?)";
        try {
        	SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
             parameterList.setParameter(SQLProcedureParameter.STRING,  
             		PubFunc.toTrim(profile.getOpOrgID()), SQLProcedureParameter.IN);	
             parameterList.setParameter(SQLProcedureParameter.STRING,    //ITEM
	           		PubFunc.toTrim(planLineVo.getItemId()), SQLProcedureParameter.IN);	
             parameterList.setParameter(SQLProcedureParameter.STRING,    //ITEM_CATE
  	           		PubFunc.toTrim(planLineVo.getItemDesc()), SQLProcedureParameter.IN);	
             parameterList.setParameter(SQLProcedureParameter.STRING,  //USER_ID
 	           		PubFunc.toTrim(profile.getUserID()), SQLProcedureParameter.IN);	            
             parameterList.setParameter(SQLProcedureParameter.STRING,    //header_id
	          	           		PubFunc.toTrim(planLineVo.getHeadId()), SQLProcedureParameter.IN);
             parameterList.setParameter(SQLProcedureParameter.STRING,   //line_id
	          	          PubFunc.toTrim(planLineVo.getLineId()), SQLProcedureParameter.IN);
    
             parameterList.setParameter(SQLProcedureParameter.STRING,  //汇总其头ID
	          	           		PubFunc.toTrim(planLineVo.getSumDetailId()), SQLProcedureParameter.IN); 
		    
             parameterList.setParameter(SQLProcedureParameter.STRING,  //删除标识
                    PubFunc.toTrim(planLineVo.getSumFlag()), SQLProcedureParameter.IN);	
             
             parameterList.setParameter(SQLProcedureParameter.INTEGER,   
	          	          null, SQLProcedureParameter.OUT);
             parameterList.setParameter(SQLProcedureParameter.STRING,   
				           null, SQLProcedureParameter.OUT);
             
             parameterList.setParameter(SQLProcedureParameter.INTEGER,   
        	          null, SQLProcedureParameter.OUT);
             transFlag = se.execProcedure(sql, false, parameterList);
             SQLProcedureMessageList msg = se.callReturnMessageList;
             if(msg!=null){
               SQLProcedureMessage sState = msg.getMessage(0);
               this.setOraMsg(msg.getMessage(1).getMessage());
               // Only the exact state "0" after trimming counts as success; any other text leaves
               // flag false.
               if(PubFunc.toTrim(sState.getMessage()).equals("0")){
             	  flag = true;
               }
             }
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
  
        // The delete succeeds only if both the procedure call and the returned state succeed,
        // matching putSummaryData.
        transFlag = transFlag&&flag;
        return transFlag;
	}
	public String getOraMsg() {
		return oraMsg;
	}
	public void setOraMsg(String oraMsg) {
		this.oraMsg = oraMsg;
	}
	public PrcRecordSet getPrcRecordSet() {
		return prcRecordSet;
	}
	public void setPrcRecordSet(PrcRecordSet prcRecordSet) {
		this.prcRecordSet = prcRecordSet;
	}
	public int getRecortCount() {
		return recortCount;
	}
	public void setRecortCount(int recortCount) {
		this.recortCount = recortCount;
	}
	public String getTransObjId() {
		return transObjId;
	}
	public void setTransObjId(String transObjId) {
		this.transObjId = transObjId;
	}
	public String getTranNum() {
		return tranNum;
	}
	public void setTranNum(String tranNum) {
		this.tranNum = tranNum;
	}
	
	
    
	
}
