/*
 * Loads the organization-assignment data for one item and passes it to the assignment page.
 * execute builds a parameter list from the request's inv_org_id, item_id and q_inv_org_code, calls
 * qmtl_items_pkg.get_org_assign_info through PrcRecordSet, stores the result in the request and
 * forwards. Any exception is logged and handed to forward.exception.
 */
package com.obmemex.item;

import com.obmemex.action.Handler;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 物料分配页面
 */
public class ItemAssign extends Handler 
{
	private Log log = LogFactory.getLog(ItemCodingList.class);

	public void execute() 
    {    
        try 
        {
        	// 定义参数
        	SQLProcedureParameterList pl = new SQLProcedureParameterList();
        	
        	// 输入参数
        	pl.setParameter(SQLProcedureParameter.STRING, "p_master_org_id",  this.getParam("inv_org_id"), SQLProcedureParameter.IN);  
        	pl.setParameter(SQLProcedureParameter.STRING, "p_item_id",  this.getParam("item_id"), SQLProcedureParameter.IN);  
        	pl.setParameter(SQLProcedureParameter.STRING, "p_organization_code",  this.getParam("q_inv_org_code"), SQLProcedureParameter.IN);  
        	
        	// 输出参数
        	pl.setParameter(SQLProcedureParameter.INTEGER, "x_flag", null, SQLProcedureParameter.OUT);
        	pl.setParameter(SQLProcedureParameter.STRING,  "x_msg",  null, SQLProcedureParameter.OUT);
        	// This OBJECT out parameter is the last one added, and getQuestionStr() is called only
        	// after it, so the placeholder string is built from the complete list of six
        	// parameters.
        	pl.setParameter(SQLProcedureParameter.OBJECT,   "p_recordset", null, SQLProcedureParameter.OUT);
        
          	// 过程包名称及完成参数问号字符串  
	        PrcRecordSet prs = new PrcRecordSet("qmtl_items_pkg.get_org_assign_info("+pl.getQuestionStr()+")",pl);    
	        
	        // The page reads the result under the request attribute RS, the same key that
	        // ItemCodingList and ItemCodingModify use.
	        request.setAttribute("RS",prs);
	        forward.forward("/materiel/item_assign.jsp");
        } 
        catch(Exception ex) 
        {
            log.error("execute() Exception",ex);
            forward.exception(ex);            
        }
    }
}
