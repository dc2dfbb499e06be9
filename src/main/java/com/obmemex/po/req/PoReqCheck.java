/*
 * Starts the requisition workflow and runs the pre-submission check. execute fills an OWFVo from
 * request parameters and asks OWFHelper to start the workflow, then either forwards to the header
 * modify query or shows PoReqHeaderModify again with an error. poSubmitCheck runs
 * qpo_web_approve_pkg.submission_check on its own connection and keeps the procedure's trimmed
 * message in oraMsg. Callers such as PoReqCheckServlet read that message through getOraMsg after
 * the check returns.
 */
package com.obmemex.po.req;

import com.obmemex.action.Handler;
import com.obmemex.common.OWFHelper;
import com.obmemex.contractapr.OWFVo;
import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLConnection;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PoReqCheck extends Handler {
	
	/**
	 * Holds the message from the last poSubmitCheck call once the procedure has returned; it stays
	 * null before that.
	 */
	private String oraMsg;
	
	static Class ownClass;
	private Log log = LogFactory.getLog(
	  ownClass == null ? (ownClass = classForName("com.obmemex.po.req.PoReqCheck")) : ownClass);
	static Class classForName(String className) {
	  try {
	    return Class.forName(className);
	  } catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	  }
	}
	
	public void execute() 
	{
		OWFHelper  oWFHelper = null;
		
		try{
			oWFHelper = new OWFHelper();
			OWFVo owfVo = new OWFVo();
			
			// The document id is read from headerId here, while the success redirect below uses
			// header_id, so the page must post both names.
			owfVo.setDocID(getParam("headerId"));
			owfVo.setNext_approver(getParam("next_approver"));
			owfVo.setWf_result(getParam("wf_result"));
			owfVo.setWf_action(getParam("wf_action"));
			owfVo.setAppType(getParam("appType"));
			owfVo.setAppSubType(getParam("appSubType"));
			owfVo.setNextApprovePath(getParam("nextApprovePath"));
			
			boolean flag = oWFHelper.startOWf(owfVo, profile);
			// A fixed message saying the process failed to start, shown when startOWf returns
			// false.
			String p_message = "启动流程失败！";
			
			if (flag)
			{
				forward.servlet("/submitServ?action_name=com.obmemex.po.req.PoReqHeaderModify&action_flag=query&header_id="+
						getParam("header_id"));
			}
			else
			{			
				//流程启动失败，跳回Header Modify
				request.setAttribute("err_message", p_message);
			    PoReqHeaderModify p = new PoReqHeaderModify();
			    p.initParameters(request,response);
	            p.execute();
			}
			
		}catch(Exception ex) {
			log.error("execute() Exception",ex);
		     request.setAttribute("err_message", ex.toString());
		     // An exception is logged and shown through the same in-process page as a false
		     // result, with the exception text as err_message.
		     PoReqHeaderModify p = new PoReqHeaderModify();
		     p.initParameters(request,response);
		     p.execute();
		}
		
	}


	public String getOraMsg() {
		return oraMsg;
	}


	/**
	 * Returns true only when the procedure's x_retcode is exactly "0"; an exception is logged and
	 * leaves the result false. The context is set on the same connection first, so the procedure
	 * runs as the session user.
	 */
	public boolean poSubmitCheck() {
		boolean resultFlag = false;
		
		SQLConnection sqlc = new SQLConnection();
		Connection     conn = null;
		
		try
		{
			conn = sqlc.create();
			
			OAPubFunc.globalInitialize(conn, profile.getUserID(), profile.getRespID(), profile.getRespApplID());
			
			
			//存过参数：
			//IN:
			//p_document_type - 单据种类
			//p_document_subtype - 单据子种类 
			//p_document_id - 单据id
			//OUT:
			//x_retcode
			//x_message
			
			SQLProcedureParameterList pl       = new SQLProcedureParameterList();
			
			// Three IN strings, then two OUT. The OUT order here is retcode before message, the
			// reverse of the approval call, and it must match this procedure's signature.
			pl.setParameter(SQLProcedureParameter.STRING, "p_document_type",   getParam("appType"),      	SQLProcedureParameter.IN);   
			pl.setParameter(SQLProcedureParameter.STRING, "p_document_subtype",getParam("appSubType"),  SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING,  "p_document_id",   getParam("headerId"),     SQLProcedureParameter.IN);  
			pl.setParameter(SQLProcedureParameter.STRING,  "x_retcode",       null,         			SQLProcedureParameter.OUT);
			pl.setParameter(SQLProcedureParameter.STRING,  "x_message",       null,                     SQLProcedureParameter.OUT);
		   
		    PrcRecordSet prs = new PrcRecordSet("qpo_web_approve_pkg.submission_check("+pl.getQuestionStr()+")",pl,conn);
		    String       p_retcode =  prs.getOutMessage("x_retcode");
		    String       p_message =  prs.getOutMessage("x_message");
		    
		    // The message is stored before the return code is tested, so callers get it on success
		    // as well as on failure.
		    setOraMsg(PubFunc.toTrim(p_message));
		    
		    if (p_retcode.equals("0"))
		    {
		    	resultFlag = true;
		    }
			
		}
		catch(Exception ex)
		{
			log.error("execute() Exception",ex);
		}
		finally
		{
			try { 
                conn.close(); 		
			}catch(SQLException ex) {ex.printStackTrace();}
		}
		
		return resultFlag;
		
	}


	public void setOraMsg(String oraMsg) {
		this.oraMsg = oraMsg;
	}
}
