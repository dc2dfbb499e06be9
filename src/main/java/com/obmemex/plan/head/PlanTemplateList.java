/*
 * Calls a stored procedure that looks up plan template headers for the caller's organisation and
 * user, and turns each returned row into a PlanHeadVo. listPlanTempl is the entry point. It also
 * leaves the record set and the procedure's total row count in fields, so getPrcRecordSet and
 * getRecortCount are meaningful only after it has run. Paging is left to PrcRecordSet, which gets
 * the start row, the page size and the name of the output parameter that carries the total.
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PlanTemplateList extends OAObjectList {
		    private static Log log = LogFactory.getLog(com.obmemex.plan.head.PlanTemplateList.class);
		    /**
		     * Only setOraMsg writes this field; listPlanTempl leaves it untouched.
		     */
		    private String oraMsg;
		    /**
		     * Record set from the latest listPlanTempl call; null until the first call.
		     */
		    private   PrcRecordSet prcRecordSet=null;
			/**
			 * Total matching rows as reported by the procedure, not the size of the returned page;
			 * stays 0 until listPlanTempl sets it.
			 */
			private int         recortCount = 0;
		 

			public String getOraMsg() {
				return oraMsg;
			}
			public PrcRecordSet getPrcRecordSet() {
				return prcRecordSet;
			}
			public int getRecortCount() {
				return recortCount;
			}

		    /**
		     * Returns one PlanHeadVo per returned row, or an empty list when none match. Callers
		     * pass beginNum as a 1-based row number, and pageSize -1 turns paging off.
		     */
		    public List listPlanTempl(   PlanHeadVo  planHeadVo, 
		    		                     Profile profile,
		    		                     int beginNum, 
		    		                     int pageSize) throws Exception{
		    	List listTempl = new Vector();
		    	 // Thirteen placeholders: nine inputs followed by four outputs, in the same order
		    	 // as the setParameter calls below.
		    	 String sqlTempl = " qpo_planning_pkg.get_planning_templet_header(?,?,?,?,?,?,?,?,?,?,?,?,?)";
		    
		    	 SQLProcedureMessageList procMessageList = null;
		    	 try {
		    		    SQLProcedureParameterList plist = new SQLProcedureParameterList();
		    		    // Inputs are trimmed and bound by position, so their order must match the
		    		    // procedure's signature.
		    		    plist.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(profile.getOpOrgID()), SQLProcedureParameter.IN);
		    			plist.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(planHeadVo.getHeadId()), SQLProcedureParameter.IN);
		    			plist.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(planHeadVo.getDocDesc()) , SQLProcedureParameter.IN);
		    			plist.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(planHeadVo.getPlanYear()) , SQLProcedureParameter.IN);
		    			plist.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(planHeadVo.getPlanMonth()) , SQLProcedureParameter.IN);
		    			plist.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(planHeadVo.getTempFlag()) , SQLProcedureParameter.IN);
		    			plist.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(planHeadVo.getSummerFlag()) , SQLProcedureParameter.IN);
		    			plist.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(planHeadVo.getDepartDesc()) , SQLProcedureParameter.IN);
		    			plist.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(profile.getUserID()) , SQLProcedureParameter.IN);
		    	 
		    			// Outputs. Only the last one is named, as p_count, so that the paging
		    			// constructor can read the total from it.
		    			plist.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
		    			plist.setParameter(SQLProcedureParameter.STRING,  null,  SQLProcedureParameter.OUT);
		    			plist.setParameter(SQLProcedureParameter.OBJECT,  null,  SQLProcedureParameter.OUT);
		    		    plist.setParameter(SQLProcedureParameter.INTEGER, "p_count", null,  SQLProcedureParameter.OUT); //count
		    		    
				   // Only -1 fetches every row; any other value, including 0, takes the paging
				   // path. For example, beginNum 21 with pageSize 10 asks for rows 21 to 30.
				   if (pageSize == -1) {  //no paging
				  	     prcRecordSet = new PrcRecordSet(sqlTempl.toString(),plist);
				    } else {
				     prcRecordSet = new PrcRecordSet(sqlTempl.toString(),plist, beginNum, pageSize, "p_count");
				   }
				   // Taken from the record set itself, so the count below is read even when the
				   // page holds no rows.
				   procMessageList = prcRecordSet.procedureMessageList;
				   setPrcRecordSet(prcRecordSet);
				   
				   if (prcRecordSet.size() > 0) {
						for (int i=0; i < prcRecordSet.size(); i++) {
							PrcRecord prcRecord = 	(PrcRecord)prcRecordSet.get(i);
							PlanHeadVo vo = new PlanHeadVo();
							 // The header id is the one column copied without trimming.
							 vo.setHeadId(prcRecord.getValue("header_id"));
			       			 vo.setDocNum(PubFunc.toTrim(prcRecord.getValue("doc_number")));
			       			 vo.setDocDesc(PubFunc.toTrim(prcRecord.getValue("doc_desc")));
			       			 vo.setOrgCode(PubFunc.toTrim(prcRecord.getValue("ORGANIZATION_CODE")));
			       			 vo.setOrgName(PubFunc.toTrim(prcRecord.getValue("ORGANIZATION_NAME")));
			       			 vo.setPlannerName(PubFunc.toTrim(prcRecord.getValue("planner_name"))) ;
			       		     vo.setAmount(PubFunc.toTrim(prcRecord.getValue("ammount")));
			       			 vo.setDepartDesc(PubFunc.toTrim(prcRecord.getValue("department_desc"))) ;
			       			 vo.setPlanYear(PubFunc.toTrim(prcRecord.getValue("planning_year")));
			       			 vo.setPlanDesc(PubFunc.toTrim(prcRecord.getValue("planning_desc"))) ;	         			 	
			       			 listTempl.add(vo);
						}
					}	 
							
				   if (procMessageList != null) {
				      		   // The count text is read from the message at index 2. Blank text
				      		   // counts as 0, and non-numeric text makes parseInt throw, which the
				      		   // catch below rethrows. When there is no message list, recortCount
				      		   // keeps its earlier value.
				      		   SQLProcedureMessage procMessage = procMessageList.getMessage(2); //get count
				      		   String oracleMsg = procMessage.getMessage();
				      		   log.info("count is:"+oracleMsg);
				      		   if (PubFunc.toTrim(oracleMsg).equals("")) {
				      		   	  oracleMsg = "0";
				      		   }
				      		    setRecortCount(Integer.parseInt(oracleMsg));
				     } 
		      return listTempl;
		    	} catch (Exception e) {
		    		// Prints the trace and rethrows the same exception, so the caller still sees
		    		// the failure.
		    		e.printStackTrace();
		    		throw e;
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
}
