/*
 * Deletes the selected lines of one requisition header by calling qpo_web_req_pkg.delete_req_line
 * once for each line_id value, all on one connection. Before the loop, OAPubFunc.globalInitialize
 * is called with the profile's user, responsibility and application ids. The loop stops at the
 * first non-zero return code, and a commit happens only when the last code read is "0". On failure
 * or exception the connection is rolled back and PoReqHeaderModify redraws the header page with
 * err_message set.
 */
package com.obmemex.po.req;

import com.obmemex.action.Handler;
import com.obmemex.oa.objects.OAPubFunc;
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


public class PoReqLineDelete extends Handler
{
	private Log log = LogFactory.getLog(PoReqLineDelete.class);

  public void execute()
  {
  	SQLConnection sqlc = new SQLConnection();
  	Connection conn = null;

  	try
  	{
  		conn = sqlc.create();

      // Starts empty rather than "0". A request with no line_id values therefore fails the success
      // test below and takes the rollback path with an empty message.
      String p_retcode = "";
      String p_message = "";

	    String header_id = getParam("header_id");
	    // A query such as line_id=5&line_id=7 gives {"5","7"}, and the lines are deleted in that
	    // order.
	    String[] line_ids = request.getParameterValues("line_id");

	    OAPubFunc.globalInitialize(conn, profile.getUserID(), profile.getRespID(), profile.getRespApplID());
	    if(line_ids!=null&&line_ids.length>0)
	    {
		    for(int i=0;i<line_ids.length;i++)
		    {
					SQLProcedureParameterList pl = new SQLProcedureParameterList();
					pl.setParameter(SQLProcedureParameter.STRING,"p_req_header_id",header_id,SQLProcedureParameter.IN);
					pl.setParameter(SQLProcedureParameter.STRING,"p_req_line_id",line_ids[i],SQLProcedureParameter.IN);
			    pl.setParameter(SQLProcedureParameter.STRING,"p_retcode",null,SQLProcedureParameter.OUT);
			    pl.setParameter(SQLProcedureParameter.STRING,"p_message",null,SQLProcedureParameter.OUT);
	
			    PrcRecordSet prs = new PrcRecordSet("qpo_web_req_pkg.delete_req_line("+ pl.getQuestionStr() +")", pl,conn);
	
					p_retcode = prs.getOutMessage("p_retcode");
			    p_message = prs.getOutMessage("p_message");
			    // Breaking here keeps the failing code and message for the check below. Deletes
			    // already made on this connection get no commit.
			    if(!p_retcode.equals("0")) break;
			  }
	    }
	    if(p_retcode.equals("0"))
	    {
        conn.commit();

        String url = Jsp.JSP_WEB_ROOT + "/po/req/po_req_frame.jsp?" +
        	"&header_id=" + urlParam(header_id);
				forward.success(null, "parent.window.location = \""+url+"\";");
	    }
	    else
	    {
        SQLConnection.closeRollback(conn);
        request.setAttribute("err_message", p_message);
        PoReqHeaderModify p = new PoReqHeaderModify();
		  	p.initParameters(request,response);
		  	p.execute();
	    }
  	}
  	catch (Exception ex)
  	{
    	SQLConnection.closeRollback(conn);
		  log.error("execute() Exception", ex);
      request.setAttribute("err_message", ex.toString());
      PoReqHeaderModify p = new PoReqHeaderModify();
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
