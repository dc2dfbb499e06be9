/*
 * Shows one page of the item list, filtered by the category and the search fields. execute
 * initializes a connection with the user's profile ids, then calls qmtl_items_pkg.get_item_info.
 * It passes the query filters and leaves organization id and item id null, and hands PrcRecordSet
 * the begin row, the page size and the name of the count parameter. The record set goes into the
 * request as RS before the forward. Nothing is written, so there is no commit or rollback, and the
 * connection is closed in finally.
 */
package com.obmemex.item;

import com.obmemex.action.Handler;
import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLConnection;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.sql.Connection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 物料列表
 */
public class ItemCodingList extends Handler {
	  private Log log = LogFactory.getLog(ItemCodingList.class);
	  public void execute() 
	    {
		 // 定义外部连接对象
		  SQLConnection sqlc = new SQLConnection();
		  Connection conn = null;
	        try 
	        {
	            // 定义外部连接对象
	        	conn = sqlc.create();
	  	      OAPubFunc.globalInitialize(conn,profile.getUserID(),
	              		profile.getRespID(),profile.getRespApplID());
	  	     
	  	    // 定义参数
	          	SQLProcedureParameterList pl = new SQLProcedureParameterList();
	          	
	          	// 输入参数
	          	pl.setParameter(SQLProcedureParameter.STRING, "p_category_id",  this.getParam("item_category_id"), SQLProcedureParameter.IN);
	          	// Organization id and item id are left null here. ItemCodingModify.getItem calls
	          	// the same procedure the other way round: it sets these two and leaves the three
	          	// query filters null.
	          	pl.setParameter(SQLProcedureParameter.STRING, "p_organization_id",  null, SQLProcedureParameter.IN);  
	          	pl.setParameter(SQLProcedureParameter.STRING, "p_item_id",  null, SQLProcedureParameter.IN);  
	          	// q_org_code, q_item_code and q_item_desc are the search-box values that narrow
	          	// the list.
	          	pl.setParameter(SQLProcedureParameter.STRING, "p_organization_code", this.getParam("q_org_code"), SQLProcedureParameter.IN);  
	          	pl.setParameter(SQLProcedureParameter.STRING, "p_item_number", this.getParam("q_item_code"), SQLProcedureParameter.IN);      	
	          	pl.setParameter(SQLProcedureParameter.STRING, "p_item_description", this.getParam("q_item_desc"), SQLProcedureParameter.IN);  
	          	
	          	// 输出参数
	          	pl.setParameter(SQLProcedureParameter.STRING,  "x_flag",  null, SQLProcedureParameter.OUT);
	          	pl.setParameter(SQLProcedureParameter.STRING,  "x_msg",  null, SQLProcedureParameter.OUT);
	          	// The same parameter name is passed to the PrcRecordSet constructor together with
	          	// getBeginRow() and getPageSize(), which ties this out value to the paged call.
	          	pl.setParameter(SQLProcedureParameter.STRING,  "p_record_count",  null, SQLProcedureParameter.OUT);
	        	pl.setParameter(SQLProcedureParameter.OBJECT,   "p_recordset", null, SQLProcedureParameter.OUT);
	          	// 过程包名称及完成参数问号字符串  
	            PrcRecordSet prs = new PrcRecordSet("qmtl_items_pkg.get_item_info("+pl.getQuestionStr()+")",
	            		pl,getBeginRow(),getPageSize(),"p_record_count",conn);    
	            
	            request.setAttribute("RS",prs);
	      
	            // These log lines record the procedure message, the number of rows on this page
	            // and the total count reported back, which helps when comparing the two counts.
	            log.info("x_msg:"+prs.getOutMessage("x_msg"));
	            log.info("prs.size():"+prs.size());
	            log.info("p_record_count:"+prs.getOutMessage("p_record_count"));
	        
	            forward.forward("/materiel/item_coding_list.jsp");
	          
	        } 
	        catch(Exception ex) 
	        {
	        
	            // Because nothing is committed in this handler, the failure path only logs the
	            // error and shows the exception page; the finally block still closes conn.
	            log.error("execute() Exception",ex);
	            forward.exception(ex);            
	        }
	        finally 
	        {
            // 关闭外部连接对象
            SQLConnection.closeConn(conn);
	        }
	      
	    }
}
