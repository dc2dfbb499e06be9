/*
 * Assigns one item to the organizations chosen on the form, inside a single transaction. The
 * submitted org_id values are joined into one string and sent to
 * qmtl_items_pkg.assign_item_to_orgs on a connection that is first initialized with the user's
 * profile ids. An x_flag of "0" commits the work and returns a script that closes the popup; any
 * other flag, or an exception, rolls back. The connection is closed in the finally block on every
 * path.
 */
package com.obmemex.item;

import com.obmemex.action.Handler;
import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.pub.FuncString;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLConnection;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.sql.Connection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 物料分配保存
 */
public class ItemAssignSave extends Handler 
{
	private Log log = LogFactory.getLog(ItemCodingList.class);

	public void execute() 
    {    
		SQLConnection sqlc = new SQLConnection();
		Connection conn = null;
        try 
        {
        	String[] org_id = request.getParameterValues("org_id");
        	// A request with no org_id values gets an error page and returns before a connection
        	// is opened; the finally block still runs, with conn still null.
        	if(org_id==null||org_id.length==0)
        	{
        		forward.error("没有选择需要分配的组织。");
        		return;
        	}
        	String org_ids = FuncString.arrToString(org_id);
        	
        	// 定义外部连接对象
            conn = sqlc.create();
            // The session is initialized on the same connection the procedure will use, so the
            // call runs with this user's user, responsibility and application ids.
            OAPubFunc.globalInitialize(conn,profile.getUserID(),profile.getRespID(),profile.getRespApplID());
            
        	// 定义参数
        	SQLProcedureParameterList pl = new SQLProcedureParameterList();
        	
        	// 输入参数
        	pl.setParameter(SQLProcedureParameter.STRING, "p_concat_org_id",  org_ids, SQLProcedureParameter.IN);  
        	pl.setParameter(SQLProcedureParameter.STRING, "p_item_id",  this.getParam("item_id"), SQLProcedureParameter.IN);  
        	
        	// 输出参数
        	pl.setParameter(SQLProcedureParameter.INTEGER, "x_flag", null, SQLProcedureParameter.OUT);
        	pl.setParameter(SQLProcedureParameter.STRING,  "x_msg",  null, SQLProcedureParameter.OUT);
        	
          	// 过程包名称及完成参数问号字符串  
	        PrcRecordSet prs = new PrcRecordSet("qmtl_items_pkg.assign_item_to_orgs("+pl.getQuestionStr()+")",pl,conn);    
	        
	        // Only "0" counts as success. If x_flag comes back null, equals throws a
	        // NullPointerException, which the catch below turns into a rollback and an exception
	        // page.
	        String x_flag = prs.getOutMessage("x_flag");
	        if(x_flag.equals("0"))
	        {
	        	// The work done on conn becomes permanent only here, after success has been
	        	// confirmed.
	        	conn.commit();
	        	// The script closes this popup and calls invokeBySubWin on the window that opened
	        	// it.
	        	forward.success("物料分配成功。","window.close();opener.invokeBySubWin();");
	        }
	        else
	        {
	        	SQLConnection.closeRollback(conn);
	        	forward.error(prs.getOutMessage("x_msg"));
	        }
        } 
        catch(Exception ex) 
        {
        	// conn is still null here if the failure happened before sqlc.create(), for example
        	// while the org ids were being joined.
        	SQLConnection.closeRollback(conn);
            log.error("execute() Exception",ex);
            forward.exception(ex);            
        }
        finally 
        {
            SQLConnection.closeConn(conn);
        }
    }
}
