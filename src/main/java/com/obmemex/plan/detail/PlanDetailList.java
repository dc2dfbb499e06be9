/*
 * Reads the detail rows of one planning line through the stored procedure get_planning_detail in
 * qpo_planning_pkg and turns each returned record into a PlanLineDetailVo. listPlanDetail builds
 * the parameter list and lets PrcRecordSet run the call with or without paging. It keeps that
 * record set on the instance and stores the total detail count from the returned messages in
 * recortCount, which the caller reads after the call.
 */
package com.obmemex.plan.detail;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.oa.security.Profile;
import com.obmemex.plan.PlanLineDetailVo;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.util.List;
import java.util.Vector;

/**
 * <h1>计划明细列表Bean</h1>
 * 参见函数：								<br><br>
 * listPlanDetail(PlanLineDetailVo vo,Profile profile,int beginNum,int pageSize) throws Exception	    <br><br>
 */
public class PlanDetailList extends OAObjectList {
	
	private String oraMsg;//返回错误消息
    private PrcRecordSet prcRecordSet=null;	//指数集表示一个结果 
    private int recortCount=0;//获取总共数量

    /**
     * @param vo 采购计划行信息列表
     */
    public List listPlanDetail(PlanLineDetailVo vo,Profile profile,int beginNum,int pageSize
    		) throws Exception {         	

    	// The Vector keeps the rows in record-set order; an empty result yields an empty list, not
    	// null.
    	List list=new Vector();
        //参数设定
        SQLProcedureParameterList parameterList;
        SQLProcedureMessageList procMessageList=null;//out
        //存储过程变量设定
    	String sql=" qpo_planning_pkg.get_planning_detail(?,?,?,?,?,?,?)";//procedure文字列
        
    	try {
    		//输入项
    		parameterList = new SQLProcedureParameterList();
    		// Seven placeholders: operating unit, head id and line id IN, then INTEGER, STRING,
    		// OBJECT and INTEGER OUT slots, in that order.
    		parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(profile.getOpOrgID()),SQLProcedureParameter.IN);//operationg unit
        	parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getHeadId()),SQLProcedureParameter.IN);//计划头ID
        	parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getLineId()),SQLProcedureParameter.IN);//计划行ID
      	
        	//输出项
            parameterList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
        	parameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
          	parameterList.setParameter(SQLProcedureParameter.OBJECT,null,SQLProcedureParameter.OUT);
          	parameterList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
            
          	// A pageSize of -1 fetches without paging and ignores beginNum; any other value passes
          	// beginNum and pageSize to PrcRecordSet.
          	if (pageSize==-1) {
	          	prcRecordSet = new PrcRecordSet(sql.toString(),parameterList);	          		
          	}
          	else {
	          	prcRecordSet = new PrcRecordSet(sql.toString(),parameterList,beginNum,pageSize);
          	}
          	procMessageList=prcRecordSet.procedureMessageList;//总共明细项数量
          	// Kept on the instance so that getPrcRecordSet returns the latest result; each call
          	// replaces it.
          	setPrcRecordSet(prcRecordSet);
          	
          	//明细内容加入list
          	if (prcRecordSet.size()>0) {
	          	int size=prcRecordSet.size();
	          	PlanLineDetailVo field;
	          	for (int i=0;i<size;i++) {
	                PrcRecord record1 = (PrcRecord)prcRecordSet.get(i);
	          	    // Each column value is trimmed, and the column names must match what the
	          	    // procedure returns; the head and line ids come from the request vo, not from
	          	    // the record.
	          	    field =new PlanLineDetailVo();
	          	    
	              	//读取明细行			              	    
		    	    field.setDetailId(PubFunc.toTrim(record1.getValue("detail_id")));//明细行ID
		    	    field.setMonthNum(PubFunc.toTrim(record1.getValue("month_num")));//月份
		    	    field.setDateBegin(PubFunc.toTrim(record1.getValue("date_begin")));//开始时间
		    	    field.setDateEnd(PubFunc.toTrim(record1.getValue("date_end")));//结束时间
		    	    field.setReqQuantity(PubFunc.toTrim(record1.getValue("req_qty")));//需求数量
		    	    field.setReqDesc(PubFunc.toTrim(record1.getValue("req_desc")));//需求描述
		    	    field.setSumFlag(PubFunc.toTrim(record1.getValue("summary_flag")));//汇总标记
		    	    field.setSumDetailId(PubFunc.toTrim(record1.getValue("summary_id")));//汇总行ID
		    	    
		    	    field.setHeadId(PubFunc.toTrim(vo.getHeadId()));//计划头ID
		    	    field.setLineId(PubFunc.toTrim(vo.getLineId()));//计划行ID
		    	    
		    	    list.add(field);
	          	}
          	}
	    	

    			    	
    	    // If no messages come back, recortCount keeps its previous value, which is 0 on a
    	    // fresh instance.
    	    if (procMessageList!=null) {//总共明细项数量
        		// The count is read from the third message; an empty or blank text becomes "0",
        		// while any other non-numeric text makes Integer.parseInt throw, and that
        		// exception propagates.
        		SQLProcedureMessage msg=procMessageList.getMessage(2);	//总共明细项数量
        		String recordTemp=msg.getMessage();
        		if (PubFunc.toTrim(recordTemp).equals("")) {
        			recordTemp="0";
        		}
        		setRecortCount(Integer.parseInt(recordTemp));
    	    }
    	}
    	catch(Exception ex) {
    		ex.printStackTrace();
    		throw ex;
    	}
    	return list;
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
