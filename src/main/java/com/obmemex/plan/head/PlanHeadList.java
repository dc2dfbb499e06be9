/*
 * Fetches plan headers by calling the stored procedure get_planning_header with filters taken from
 * a PlanHeadVo and the caller's Profile, then maps each returned record to a new PlanHeadVo.
 * listPlanHead must run before the getters are useful: it stores the raw record set and the total
 * row count on this object, and each call replaces the previous results. Paging is decided by
 * pageSize, and errors are printed and rethrown to the caller.
 */
package com.obmemex.plan.head;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.oa.security.Profile;
import com.obmemex.plan.PlanHeadVo;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.util.List;
import java.util.Vector;

public class PlanHeadList extends OAObjectList {
	private String oraMsg; //错误消息

	public String getOraMsg() {
		return oraMsg;
	}

	public void setOraMsg(String oraMsg) {
		this.oraMsg = oraMsg;
	}

	/**
	 * Both fields describe only the most recent listPlanHead call; recortCount is 0 until a call
	 * reads a count.
	 */
	private PrcRecordSet prcRecordSet = null ;
	private int recortCount = 0;
	 /**
	  * Returns one PlanHeadVo per returned record, or an empty list when none come back; beginNum
	  * and pageSize are handed to PrcRecordSet, except that a pageSize of -1 requests the result
	  * without paging.
	  */
	 @SuppressWarnings("unchecked")
		public List listPlanHead(PlanHeadVo planHeaderVO,Profile profile,int beginNum,int pageSize ) throws Exception {
	    	List headList = new Vector();
	    	// The eleven placeholders match the parameters added below in order: seven IN values,
	    	// then four OUT values; adding an argument means changing both the string and the
	    	// list.
	    	String sql =  " qpo_planning_pkg.get_planning_header(?,?,?,?,?,?,?,?,?,?,?)";
	    	SQLProcedureMessageList procMessageList = null ;
	    	try {
	    		SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
		        parameterList.setParameter(SQLProcedureParameter.STRING,  
		        		PubFunc.toTrim(profile.getOpOrgID()), SQLProcedureParameter.IN);		        
		        parameterList.setParameter(SQLProcedureParameter.STRING,  
		        		PubFunc.toTrim(planHeaderVO.getHeadId()), 
		        	       SQLProcedureParameter.IN);
		        
		        parameterList.setParameter(SQLProcedureParameter.STRING,  
		        		PubFunc.toTrim(planHeaderVO.getDocDesc()), 
		        	       SQLProcedureParameter.IN);
		        parameterList.setParameter(SQLProcedureParameter.STRING,  
		        		PubFunc.toTrim(planHeaderVO.getPlanYear()), 
		        	       SQLProcedureParameter.IN);
		        parameterList.setParameter(SQLProcedureParameter.STRING,  
		        		PubFunc.toTrim(planHeaderVO.getDepartDesc()), 
		        	       SQLProcedureParameter.IN);
		        parameterList.setParameter(SQLProcedureParameter.STRING,  
		        		PubFunc.toTrim(planHeaderVO.getPlannerId()), 
		        	       SQLProcedureParameter.IN);
		        parameterList.setParameter(SQLProcedureParameter.INTEGER,  
		        		PubFunc.toTrim(profile.getUserID()), 
		        	       SQLProcedureParameter.IN);
		        parameterList.setParameter(SQLProcedureParameter.INTEGER,   
		               null, SQLProcedureParameter.OUT);
		        parameterList.setParameter(SQLProcedureParameter.STRING,   
			               null, SQLProcedureParameter.OUT);
		        parameterList.setParameter(SQLProcedureParameter.OBJECT,   
				           null, SQLProcedureParameter.OUT);
		        parameterList.setParameter(SQLProcedureParameter.INTEGER,"p_count",   
			          null, SQLProcedureParameter.OUT);
		        // Only the paged form names the OUT parameter p_count, which the record set uses
		        // for the total count.
		        if(pageSize == -1){
		        	prcRecordSet = new PrcRecordSet(sql.toString(),parameterList);
		        }else{
		        	prcRecordSet = new PrcRecordSet(sql.toString(),parameterList,
		        			beginNum,pageSize,"p_count");
		        }
		        procMessageList = prcRecordSet.procedureMessageList;
		        // The record set is stored before the mapping loop, so getPrcRecordSet returns it
		        // even if mapping a row later throws.
		        this.setPrcRecordSet(prcRecordSet);
		        if(prcRecordSet.size()>0){
		        	PlanHeadVo planHead = null;
		        	for(int i=0;i<prcRecordSet.size();i++){
		        		PrcRecord prcRecord = (PrcRecord)prcRecordSet.get(i);
		        		planHead = new PlanHeadVo();
		        	
		        		// header_id is stored as returned, while every other column goes through
		        		// PubFunc.toTrim.
		        		planHead.setHeadId(prcRecord.getValue("header_id"));
		        		planHead.setDocNum(PubFunc.toTrim(prcRecord.getValue("doc_number")));
		        		planHead.setDocDesc(PubFunc.toTrim(prcRecord.getValue("doc_desc")));
		        		planHead.setPlannerName(PubFunc.toTrim(prcRecord.getValue("planner_name")));
		        		planHead.setOrgCode(PubFunc.toTrim(prcRecord.getValue("ORGANIZATION_CODE")));
		        		planHead.setOrgName(PubFunc.toTrim(prcRecord.getValue("ORGANIZATION_NAME")));
		        		planHead.setCreateName(PubFunc.toTrim(prcRecord.getValue("user_name")));
		        		planHead.setDepartDesc(PubFunc.toTrim(prcRecord.getValue("department_desc")));
		        		planHead.setAmount(PubFunc.toTrim(prcRecord.getValue("ammount")));
		        		planHead.setPlanYear(PubFunc.toTrim(prcRecord.getValue("planning_year")));
		        		planHead.setPlanDesc(PubFunc.toTrim(prcRecord.getValue("planning_desc")));
		        		
		        		planHead.setTempId(PubFunc.toTrim(prcRecord.getValue("templet_id")));
		        		headList.add(planHead);
		        	}
		        }
		        if(procMessageList!=null){
		            // The total count comes from message index 2 of the procedure messages; a
		            // blank message becomes "0", and any other non-numeric text makes
		            // Integer.parseInt throw. When the message list is null, recortCount keeps its
		            // previous value.
		            SQLProcedureMessage sqlMsg = procMessageList.getMessage(2);
		            String cs = sqlMsg.getMessage();
		            if(PubFunc.toTrim(cs).equals("")){
		            	cs = "0";
		            }
		            this.setRecortCount(Integer.parseInt(cs));
		         }
			} catch (Exception e) {
				// The exception is printed and then rethrown unchanged, so callers still see the
				// original failure.
				e.printStackTrace();
				throw e ;
			} 
	   
	    	return headList;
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
	

	
}
