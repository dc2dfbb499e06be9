/*
 * Saves one new requisition line by passing the request's form fields and the user's profile
 * values to the stored procedure qpo_web_req_pkg.create_req_line on a connection opened here. A
 * return code of "0" commits and sends a script that reloads the parent window on the requisition
 * frame page for the header and the new line id. Any other code, or an exception, rolls back and
 * forwards to the line-add page with err_message set. The finally block closes the connection on
 * every path.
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

public class PoReqLineAddSave extends Handler
{
	private Log log = LogFactory.getLog(PoReqLineAddSave.class);

  /**
   * No field is checked here before it is bound as a string IN parameter. Whether the save worked
   * is judged only from the p_retcode and p_message values that come back.
   */
  public void execute()
  {
  	SQLConnection sqlc = new SQLConnection();
  	Connection conn = null;

  	try
  	{
  		conn = sqlc.create();

	    String header_id = getParam("header_id");

	    SQLProcedureParameterList pl = new SQLProcedureParameterList();
	    // The org, user and responsibility come from the signed-in profile, not from form fields.
	    pl.setParameter(SQLProcedureParameter.STRING, "p_org_id", profile.getOpOrgID(),SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING, "p_user_id", profile.getUserID(),SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING, "p_resp_id", profile.getRespID(),SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING, "p_req_header_id", header_id, SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING, "p_line_type_id", getParam("line_type_id"), SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING, "p_item_id", getParam("item_id"), SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING, "p_item_desc", getParam("item_name"), SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING, "p_need_itemdetail", getParam("req_require"), SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING, "p_measure_of_code", getParam("item_unit"), SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING, "p_quantity", getParam("line_quantity"), SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING, "p_unit_price", getParam("unit_price"), SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING, "p_needby_date", getParam("need_by_date"), SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING, "p_to_person_id", getParam("requestor_id"), SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING, "p_supply_cyc", getParam("need_by_cycle"), SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_fee_costcentre", getParam("expense_dept"), SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_fee_purpose", getParam("fee_purpose"), SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_fee_sb", getParam("brand"), SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_remark", getParam("remark"), SQLProcedureParameter.IN);

			
			pl.setParameter(SQLProcedureParameter.STRING, "p_suggested_buyer",getParam("buyer_id"), SQLProcedureParameter.IN);
			
	    pl.setParameter(SQLProcedureParameter.STRING, "p_invorg_id", getParam("InventoryOrg"), SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING, "p_location_id", getParam("to_location_id"), SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING, "p_subinv", getParam("subInventory"), SQLProcedureParameter.IN);

			pl.setParameter(SQLProcedureParameter.STRING, "p_suggest_vendor", getParam("vendor_name"), SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_suggest_vendor_site", getParam("vendor_site_name"), SQLProcedureParameter.IN);
			// No vendor contact is taken from the form, so null is sent for it.
			pl.setParameter(SQLProcedureParameter.STRING, "p_suggest_vendor_contact", null, SQLProcedureParameter.IN);

	    // The four OUT parameters are registered with null values, and are read back by name with
	    // getOutMessage once the call returns.
	    pl.setParameter(SQLProcedureParameter.STRING, "p_req_line_id", null, SQLProcedureParameter.OUT);
	    pl.setParameter(SQLProcedureParameter.STRING, "p_req_dist_id", null, SQLProcedureParameter.OUT);
	    pl.setParameter(SQLProcedureParameter.STRING, "p_retcode", null, SQLProcedureParameter.OUT);
	    pl.setParameter(SQLProcedureParameter.STRING, "p_message", null, SQLProcedureParameter.OUT);

	    // The placeholder text comes from the same list that carries the values, so adding or
	    // removing a parameter changes both together.
	    PrcRecordSet prs = new PrcRecordSet("qpo_web_req_pkg.create_req_line("+ pl.getQuestionStr() +")", pl,conn);

			String p_req_line_id = prs.getOutMessage("p_req_line_id");
			prs.getOutMessage("p_req_dist_id");

			String p_retcode = prs.getOutMessage("p_retcode");
	    String p_message = prs.getOutMessage("p_message");

	    // Only the exact string "0" counts as success; any other code takes the rollback path.
	    if(p_retcode.equals("0"))
	    {
        // The commit comes before the redirect script is sent, so the line is stored before the
        // parent window moves to the frame page.
        conn.commit();

        String url = Jsp.JSP_WEB_ROOT + "/po/req/po_req_frame.jsp?" +
        	"&header_id=" + urlParam(header_id) +
        	"&line_id=" + urlParam(p_req_line_id);
				forward.success(null, "parent.window.location = \""+url+"\";");
	    }
	    else
	    {
        // The procedure's own message is handed to the add page as the request attribute
        // err_message.
        SQLConnection.closeRollback(conn);
        request.setAttribute("err_message", p_message);
				forward.forward("/po/req/po_req_line_add.jsp");        
	    }
  	}
  	catch (Exception ex)
  	{
    	// Any exception, including one from the commit or from URL encoding, rolls back and shows
    	// the exception text on the add page instead of a procedure message.
    	SQLConnection.closeRollback(conn);
		  log.error("execute() Exception", ex);
      request.setAttribute("err_message", ex.toString());
			forward.forward("/po/req/po_req_line_add.jsp");
    }
    finally
    {
    	// Runs after the success, failure and exception paths alike, so the connection opened at
    	// the top is closed in all of them, including after closeRollback.
    	SQLConnection.closeConn(conn);
    }
  }

  /**
   * Encodes the value as UTF-8 form text. String.valueOf turns a null id into the text "null", and
   * for example "a b&c" becomes "a+b%26c".
   */
  private static String urlParam(String value) throws UnsupportedEncodingException
  {
  	return URLEncoder.encode(String.valueOf(value), "UTF-8");
  }

}
