/*
 * Loads planning summary rows for one organization from a database procedure and turns each row
 * into a PlanSumVo. listPlanSum binds the organization from the caller's profile and the header
 * id, month number and summary flag from the query VO. It fetches the rows either all at once or
 * as one page, then fills each VO with trimmed column values plus a category code and description
 * looked up for that row. The fetched record set and the total count reported by the procedure
 * stay on the instance, so a later call replaces what an earlier one left.
 */
package com.obmemex.plan.head;

import com.obmemex.oa.objects.ContractLine;
import com.obmemex.oa.objects.FndProfile;
import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.oa.security.Profile;
import com.obmemex.plan.PlanSumVo;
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
 * The list of PlanSumVo.
 *
 */
public class PlanSumList extends OAObjectList {
    /**
     * Set only through setOraMsg; listPlanSum leaves it untouched.
     */
    private String  oraMsg;
    /**
     * Record set from the most recent listPlanSum call, kept so callers can reach the raw rows
     * after the VO list is built.
     */
    private PrcRecordSet prcRecordSet = null ;  
    
    /**
     * Total row count the procedure reports for the whole query, not the size of the page
     * returned; a call that gets no message list back leaves the previous value in place.
     */
    private int recortCount = 0;  
    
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
	 * 查询计划汇总列表
	 * @param planSumVo
	 * @param profile
	 * @param beginNum
	 * @param pageSize -1 表示不分页
	 */
	public List listPlanSum(PlanSumVo planSumVo,Profile profile,int beginNum,int pageSize) throws Exception{
        // Filled in record order and returned empty, not null, when the procedure yields no rows.
        List list = new Vector();
        // The eight placeholders match the eight parameters bound below in order: four inputs,
        // then four outputs.
        String procName = " qpo_planning_pkg.get_summary_data(?,?,?,?,?,?,?,?)";
        
        SQLProcedureMessageList procMessageList = null;
        
        try {
            SQLProcedureParameterList list1 = new SQLProcedureParameterList();
            // Every input is trimmed before binding, so surrounding spaces in the VO or profile do
            // not reach the procedure.
            list1.setParameter(SQLProcedureParameter.STRING, "p_org_id", 
                        PubFunc.toTrim(profile.getOpOrgID()) ,SQLProcedureParameter.IN);
            list1.setParameter(SQLProcedureParameter.STRING, "p_header_id", 
            		PubFunc.toTrim(planSumVo.getHeadId()),SQLProcedureParameter.IN);
            list1.setParameter(SQLProcedureParameter.STRING, "p_month_num", 
            		PubFunc.toTrim(planSumVo.getMonthNum()),SQLProcedureParameter.IN);
            list1.setParameter(SQLProcedureParameter.STRING, "p_summary_flag", 
            		PubFunc.toTrim(planSumVo.getSumFlag()),SQLProcedureParameter.IN);
            list1.setParameter(SQLProcedureParameter.INTEGER, "p_flag", 
            		null,SQLProcedureParameter.OUT);
            list1.setParameter(SQLProcedureParameter.STRING, "p_msg", 
            		null,SQLProcedureParameter.OUT);
            // p_recordset is the output the rows come from; p_count is the output the paged form
            // is told to use.
            list1.setParameter(SQLProcedureParameter.OBJECT, "p_recordset", 
            		null,SQLProcedureParameter.OUT);
            list1.setParameter(SQLProcedureParameter.INTEGER, "p_count", 
            		null,SQLProcedureParameter.OUT);
        	
            // A pageSize of -1 loads every row; any other value passes beginNum and pageSize
            // through to fetch a single page.
            if(pageSize==-1){                
                prcRecordSet = new PrcRecordSet(procName.toString(),list1);
            }else{
                prcRecordSet = new PrcRecordSet(procName.toString(),list1,beginNum,pageSize,"p_count");
            }
            procMessageList = prcRecordSet.procedureMessageList;            
            setPrcRecordSet(prcRecordSet);
            if(prcRecordSet.size()>0){
            	// One ContractLine is reused for all rows. Its item code and description are read
            	// right after each lookup, so the values copied are the ones that row's lookup
            	// left on it.
            	ContractLine _line = new ContractLine();
                for (int i=0; i<prcRecordSet.size(); i++)
                {
                	PrcRecord prcRecord = (PrcRecord) prcRecordSet.get(i);
                	PlanSumVo _planSumVo = new PlanSumVo();
                	_planSumVo.setHeadId(PubFunc.toTrim(prcRecord.getValue("header_id")));
                	_planSumVo.setDocNum(PubFunc.toTrim(prcRecord.getValue("doc_number")));
                	_planSumVo.setDocDesc(PubFunc.toTrim(prcRecord.getValue("doc_desc")));
                	_planSumVo.setDepartDesc(PubFunc.toTrim(prcRecord.getValue("department_desc")));
                	_planSumVo.setPlannerId(PubFunc.toTrim(prcRecord.getValue("planner_id")));
                	_planSumVo.setPlanYear(PubFunc.toTrim(prcRecord.getValue("planning_year")));
                	_planSumVo.setStatus(PubFunc.toTrim(prcRecord.getValue("status")));
                	_planSumVo.setAmount(PubFunc.toTrim(prcRecord.getValue("ammount")));
                	_planSumVo.setLineId(PubFunc.toTrim(prcRecord.getValue("line_id")));
                	_planSumVo.setItemCateType(PubFunc.toTrim(prcRecord.getValue("category_type")));
                	_planSumVo.setItemCateId(PubFunc.toTrim(prcRecord.getValue("category_id")));
                	_planSumVo.setItemId(PubFunc.toTrim(prcRecord.getValue("item_id")));
                	_planSumVo.setItemCode(PubFunc.toTrim(prcRecord.getValue("item_code")));
                	_planSumVo.setItemDesc(PubFunc.toTrim(prcRecord.getValue("item_desc")));
                	_planSumVo.setItemStand(PubFunc.toTrim(prcRecord.getValue("item_standard")));
                	_planSumVo.setUnit(PubFunc.toTrim(prcRecord.getValue("uom")));
                	_planSumVo.setPrice(PubFunc.toTrim(prcRecord.getValue("unit_price")));
                	_planSumVo.setReqQuantity(PubFunc.toTrim(prcRecord.getValue("req_qty")));
                	_planSumVo.setReqDesc(PubFunc.toTrim(prcRecord.getValue("req_desc")));
                	_planSumVo.setMonthNum(PubFunc.toTrim(prcRecord.getValue("month_num")));
                	_planSumVo.setDateBegin(PubFunc.toTrim(prcRecord.getValue("date_begin")));
                	_planSumVo.setDateEnd(PubFunc.toTrim(prcRecord.getValue("date_end")));
                	_planSumVo.setDetailId(PubFunc.toTrim(prcRecord.getValue("detail_id")));
                	_planSumVo.setSumFlag(PubFunc.toTrim(prcRecord.getValue("summary_flag")));
                    boolean cateFlag = false;
            		// The profile setting is read again for every row. Either lookup is keyed by
            		// this row's category id, and the line's item code and description become the
            		// VO's category code and description.
            		cateFlag = FndProfile.isUseProvItemCategory();
            		if(cateFlag){
	            		_line.getParentCateInfo(PubFunc.toTrim(_planSumVo.getItemCateId()), profile);
	                	_planSumVo.setItemCateCode(PubFunc.toTrim(_line.getItemCode()));
	                	_planSumVo.setItemCateDesc(PubFunc.toTrim(_line.getItemDesc()));
            		}else{
	            		_line.getConcatSegAndDescs(PubFunc.toTrim(_planSumVo.getItemCateId()), profile);
	                	_planSumVo.setItemCateCode(PubFunc.toTrim(_line.getItemCode()));
	                	_planSumVo.setItemCateDesc(PubFunc.toTrim(_line.getItemDesc()));
            		}
                	list.add(_planSumVo);	 
                }                  
            }
            
            if(procMessageList!=null){
                // The third message carries the total count. A blank value is read as 0, and a
                // non-numeric one makes parseInt throw, which the catch below rethrows.
                SQLProcedureMessage message = procMessageList.getMessage(2);
                String cnt = message.getMessage();
                if(PubFunc.toTrim(cnt).equals("") ) cnt = "0";
                this.setRecortCount(Integer.parseInt(cnt));
            }            
            
            return list;
        }catch(Exception e) {
            // The same exception is rethrown, so the caller sees the original failure and gets no
            // partial list.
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
