/*
 * Cancels one requisition line through qpo_web_cancel_pkg.cancel_req_document, using header and
 * line ids from the request and user and responsibility from the profile. On return code "0" it
 * commits and points the parent location at the requisition frame page for the header. On any
 * other code or an exception it rolls back and stores the message in err_message. It then hands
 * the same request and response to PoReqLineModify, which redraws the line page with the error.
 */
package com.obmemex.po.req;

import com.obmemex.action.Handler;
import com.obmemex.pub.Jsp;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLConnection;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.Connection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;


public class PoReqLineCancel extends Handler
{
	private Log log = LogFactory.getLog(PoReqLineCancel.class);

  public void execute()
  {
		String header_id  = getParam("header_id");
		String line_id = getParam("line_id");
  	SQLConnection sqlc = new SQLConnection();
  	Connection conn = null;

  	try
  	{
  		conn = sqlc.create();

	    SQLProcedureParameterList pl = new SQLProcedureParameterList();
	    pl.setParameter(SQLProcedureParameter.STRING,"p_user_id",profile.getUserID(),SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING,"p_resp_id",profile.getRespID(),SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING,"p_req_header_id",header_id,SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING,"p_req_line_id",line_id,SQLProcedureParameter.IN);
		  // No cancel reason or date is taken from the form; both are sent as null.
		  pl.setParameter(SQLProcedureParameter.STRING, "p_cancel_reason", null, SQLProcedureParameter.IN);
		  pl.setParameter(SQLProcedureParameter.STRING, "p_cancel_date", null, SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING,"p_retcode",null,SQLProcedureParameter.OUT);
	    pl.setParameter(SQLProcedureParameter.STRING,"p_message",null,SQLProcedureParameter.OUT);

	    PrcRecordSet prs = new PrcRecordSet("qpo_web_cancel_pkg.cancel_req_document("+ pl.getQuestionStr() +")", pl,conn);

			String p_retcode = prs.getOutMessage("p_retcode");
	    String p_message = prs.getOutMessage("p_message");

	    if(p_retcode.equals("0"))
	    {
        conn.commit();
        forward.success(null, "parent.location = '" + Jsp.JSP_WEB_ROOT + "/po/req/po_req_frame.jsp?" +
         "&header_id=" + urlParam(header_id) + "';");

	    }
	    else
	    {
        SQLConnection.closeRollback(conn);
        request.setAttribute("err_message", p_message);
        // A new PoReqLineModify is given this request and response, so it reads the same header_id
        // and line_id. It builds its own page with err_message already set.
        PoReqLineModify p = new PoReqLineModify();
		  	p.initParameters(request,response);
		  	p.execute();
	    }
  	}
  	catch (Exception ex)
  	{
		  log.error("execute() Exception", ex);
    	SQLConnection.closeRollback(conn);
      request.setAttribute("err_message", ex.toString());
      // The exception path redraws the line page the same way, but with the exception text as the
      // message.
      PoReqLineModify p = new PoReqLineModify();
		  p.initParameters(request,response);
		  p.execute();
    }
    finally
    {
    	SQLConnection.closeConn(conn);
    }
  }

  private static String urlParam(String value) throws UnsupportedEncodingException
  {
  	return URLEncoder.encode(String.valueOf(value), "UTF-8");
  }

}
