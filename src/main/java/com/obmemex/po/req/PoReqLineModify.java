/*
 * Loads one requisition line for the line edit page by calling qpo_web_req_pkg.get_req_line and
 * storing its first record, or an empty PrcRecord, as the request attribute line. When action_flag
 * is "query", it also calls qpo_web_req_pkg.get_req_dist for that line and stores the whole result
 * set as RS. A non-zero return code from either call, or any exception, ends in
 * forward.alertErrOnClose with the message instead of the page. PoReqLineCancel also runs this
 * handler on its failure path.
 */
package com.obmemex.po.req;

import com.obmemex.action.Handler;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PoReqLineModify extends Handler
{
	private Log log = LogFactory.getLog(PoReqLineModify.class);

  /**
   * No connection is opened or closed here; both PrcRecordSet calls use constructors that take
   * none.
   */
  public void execute()
  {
  	try
  	{
		  String header_id  = getParam("header_id");
		  String line_id    = getParam("line_id");

      SQLProcedureParameterList pl = null;
      PrcRecordSet prs = null;

      String p_retcode = "";
	    String p_message = "";

	    pl = new SQLProcedureParameterList();
	    pl.setParameter(SQLProcedureParameter.STRING, "p_org_id", profile.getOpOrgID(),SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING, "p_user_id", profile.getUserID(),SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING, "p_resp_id", profile.getRespID(),SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING, "p_req_header_id",header_id,SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING, "p_req_line_id",line_id,SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING, "p_retcode",null,SQLProcedureParameter.OUT);
	    pl.setParameter(SQLProcedureParameter.STRING, "p_message",null,SQLProcedureParameter.OUT);
			pl.setParameter(SQLProcedureParameter.STRING, "p_linecount", null, SQLProcedureParameter.OUT);
	    pl.setParameter(SQLProcedureParameter.OBJECT, "p_l_recordset",null,SQLProcedureParameter.OUT);
			prs = new PrcRecordSet("qpo_web_req_pkg.get_req_line("+ pl.getQuestionStr() +")", pl);
			p_retcode = prs.getOutMessage("p_retcode");
	    p_message = prs.getOutMessage("p_message");
	    if(!p_retcode.equals("0"))
	    {
				forward.alertErrOnClose(p_message);
				return;
	    }

			// When no rows come back, an empty PrcRecord is stored instead, so line is set on
			// every path that reaches the page.
			if (null == prs || prs.size() == 0)
			{
				PrcRecord rec = new PrcRecord();
				request.setAttribute("line", rec);
			}
			else
			{
				request.setAttribute("line", prs.getRecord(0));
			}

			// The distributions load only when action_flag is exactly "query"; any other value
			// skips straight to the page.
			if(getParam("action_flag").equals("query")){
			    pl = new SQLProcedureParameterList();
			    pl.setParameter(SQLProcedureParameter.STRING, "p_org_id", profile.getOpOrgID(),SQLProcedureParameter.IN);
			    pl.setParameter(SQLProcedureParameter.STRING, "p_user_id", profile.getUserID(),SQLProcedureParameter.IN);
			    pl.setParameter(SQLProcedureParameter.STRING, "p_resp_id", profile.getRespID(),SQLProcedureParameter.IN);
			    pl.setParameter(SQLProcedureParameter.STRING, "p_req_line_id",line_id,SQLProcedureParameter.IN);
			    pl.setParameter(SQLProcedureParameter.STRING, "p_message", null, SQLProcedureParameter.OUT);
					pl.setParameter(SQLProcedureParameter.STRING, "p_count", null, SQLProcedureParameter.OUT);
			    pl.setParameter(SQLProcedureParameter.STRING, "p_retcode",null,SQLProcedureParameter.OUT);
			    pl.setParameter(SQLProcedureParameter.OBJECT, "p_d_recordset",null,SQLProcedureParameter.OUT);
					// Besides the call text and list, this constructor is given the name
					// "p_count", one of the OUT parameters registered above.
					prs = new PrcRecordSet("qpo_web_req_pkg.get_req_dist("+ pl.getQuestionStr() +")", pl, "p_count");
					p_retcode = prs.getOutMessage("p_retcode");
			    p_message = prs.getOutMessage("p_message");
			    if(!p_retcode.equals("0"))
			    {
						forward.alertErrOnClose(p_message);
						return;
			    }
			    request.setAttribute("RS",prs);
			}
      // Reached only when every call made returned "0", with line set and, in query mode, RS as
      // well.
      forward.forward("/po/req/po_req_line_modify.jsp");
  	}
  	catch (Exception ex)
  	{
	    log.error("execute() Exception", ex);
		  forward.alertErrOnClose(ex.toString());
    }
  }

}
