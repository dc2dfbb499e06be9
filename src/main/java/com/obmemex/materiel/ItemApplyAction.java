/*
 * Struts action for item coding applications that dispatches on the form's target to list,
 * forward, delete, submit, return or check the rows a user ticks. Each write path joins the "cb"
 * checkbox values into one comma-separated string and calls a stored procedure through a fresh
 * SQLExcute. It then reads a status code and a text from the returned message list, and commits or
 * rolls back. The outcome is left in session attributes, because execute ignores the boolean
 * results and simply forwards to a page. The two list methods wrap a procedure's cursor in a
 * PrcRecordSet, using the OUT parameter named "RSCount" as the row count.
 */
package com.obmemex.materiel;

import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ItemApplyAction extends Action {	
	/**
	 * Set from the Struts servlet by the_init at the start of every execute call.
	 */
	public ServletContext context;
	String target = new String("");
	
	/**
	 * Runs two procedures in sequence on one SQLExcute: create_item_codes for the chosen
	 * organizations, then submit_import_request_set. The only commit comes after both report
	 * success. If either execProcedure call itself fails, the method returns false at once and
	 * writes no session message.
	 */
	public boolean checkItemApply(HttpServletRequest request) throws Exception {
		
		HttpSession session = request.getSession();
		
		String organizationID = "";
		String itemCodingID = (String)request.getParameter("itemCodingID");
		String[] cb = request.getParameterValues("cb");
		// Example: cb = {"10","20"} builds ",10,20", and the substring below trims it to "10,20".
		// If no box is ticked, the procedure still runs with an empty organization string.
		if (cb != null) {
			for (int i = 0; i < cb.length; i++) {
				organizationID = organizationID + "," + cb[i];
			}
		} 
		
		/*0,1,2...*/
		if (organizationID.length() > 0) {
			organizationID = organizationID.substring(1);
		}
		
		// Holds the running outcome; each later step may reset it, and its final value decides
		// between commit and rollback.
		boolean bCallRtn = false;
		String sCallRtn = "";
		
		/*Call create_item_codes*/
		String sql = "qmtl_item_coding_web_pkg.create_item_codes( ?,?,?,? )";
		SQLExcute se = new SQLExcute();
		/*初始化Profile变量*/
		Profile profile = (Profile)session.getAttribute("Profile");
		// Sets the user, responsibility and application context on this connection, so the
		// procedure below runs under the logged-in user.
		OAPubFunc.globalInitialize(se.conn, profile.getUserID(), profile.getRespID(), profile.getRespApplID());
	    SQLProcedureParameterList procedureParameterList =new SQLProcedureParameterList();
	    // The order must match the four placeholders: item coding ID and organization list IN,
	    // then an INTEGER and a STRING OUT.
	    procedureParameterList.setParameter(SQLProcedureParameter.STRING, itemCodingID, SQLProcedureParameter.IN);
	    procedureParameterList.setParameter(SQLProcedureParameter.STRING, organizationID, SQLProcedureParameter.IN);
	    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT); 
	    procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
	    		
	    bCallRtn = se.execProcedure(sql, false ,procedureParameterList);
	    if (!bCallRtn){
	    	return false;
	    }
	    
		// If no message list comes back, bCallRtn stays true from execProcedure and the flow goes
		// on to the second call.
		SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
	    if( procedureMessageList != null ){
			bCallRtn = false;
			SQLProcedureMessage message = null ;
			// Index 0 carries the INTEGER status; unlike the other methods, both "0" and "1" count
			// as success here.
			message = procedureMessageList.getMessage(0);
			if( message != null && message.getMessage() != null 
					&& (message.getMessage().equals("0")||message.getMessage().equals("1"))) 
					bCallRtn=true;
			
			if(!bCallRtn)
			{
				// On failure, index 1 carries the STRING text shown to the user.
				message = procedureMessageList.getMessage(1);
				if( message != null && message.getMessage() != null )
					sCallRtn = message.getMessage();
			}
	    }
	    
		/*回滚并提示错误信息*/
	    if( !bCallRtn ){
	    	se._rollback();
	    	se.close();
	    	// Remove-then-set replaces any message left from an earlier request.
	    	session.removeAttribute("ItemApply_errorMsg");
			session.setAttribute("ItemApply_errorMsg", sCallRtn);
	    	System.out.println("ItemApplyAction: " + sql);
	    	System.out.println("return: " + bCallRtn);
			System.out.println(sCallRtn);
			return false;
	    }
		
		/*Call submit_import_request_set*/
		
		sql = "qmtl_item_coding_pkg.submit_import_request_set( ?,? )";
	    // A new list is needed because the second procedure has only two OUT parameters, STRING
	    // first and INTEGER second.
	    procedureParameterList =new SQLProcedureParameterList();
	    procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
		procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);	    
	    bCallRtn = se.execProcedure(sql, false ,procedureParameterList);
	    if (!bCallRtn){
	    	return false;
	    }
	    SQLProcedureMessageList submitMessageList = se.callReturnMessageList;
	    if( submitMessageList != null )
	    {
			bCallRtn = false;
			SQLProcedureMessage message = null ;

			// The status is at index 1 here, because this procedure's INTEGER OUT is its second
			// parameter.
			message = submitMessageList.getMessage(1);
			if( message != null 
				&& message.getMessage() != null  
				&& message.getMessage().equals("0")){
				bCallRtn=true;
			}
			
		    // The text is read in both outcomes, so a success message can also be shown.
		    message = submitMessageList.getMessage(0);
			if( message != null 
				&& message.getMessage() != null  ){
				sCallRtn = message.getMessage();
			}
			
			// On failure, the text goes to ItemApplyList_errorMsg, and the block below also copies
			// it to ItemApply_errorMsg.
			if(!bCallRtn) {
		    	session.removeAttribute("ItemApplyList_errorMsg");
		    	session.setAttribute("ItemApplyList_errorMsg", sCallRtn);
			}
			else{
				session.removeAttribute("ItemApply_msg");
				session.setAttribute("ItemApply_msg", sCallRtn);
			}
		}
		
		/*回滚并提示错误信息*/
	    if( !bCallRtn ){
	    	se._rollback();
	    	se.close();
	    	session.removeAttribute("ItemApply_errorMsg");
			session.setAttribute("ItemApply_errorMsg", sCallRtn);
	    	System.out.println("ItemApplyAction: " + sql);
	    	System.out.println("return: " + bCallRtn);
			System.out.println(sCallRtn);
			return false;
	    }
	    
		// Reached only when both procedures succeeded or returned no message list.
		se._commit();
		se.close();
		return true;
	}
	
	/**
	 * Deletes the ticked item codings in one delete_item_codings call. Unlike the other write
	 * methods, it does not initialize the profile context on the connection first.
	 */
	public boolean deleteItemApply(HttpServletRequest request) throws Exception {
		
		HttpSession session = request.getSession();
		
		String itemCodingIDs = "";
		String[] cb = request.getParameterValues("cb");
		// getParameterValues returns null when nothing is ticked; returning true here skips the
		// database and also guarantees the string below starts with a comma.
		if (cb == null) return true;   
		for (int i = 0; i < cb.length; i++) {
			itemCodingIDs = itemCodingIDs + "," + cb[i];
		} 
		/*0,1,2...*/
		itemCodingIDs = itemCodingIDs.substring(1);
		
		String sql = "qmtl_item_coding_web_pkg.delete_item_codings( ?,?,? )";
	    SQLProcedureParameterList procedureParameterList =new SQLProcedureParameterList();
	    // Parameter order: ID list IN, then INTEGER status and STRING text OUT.
	    procedureParameterList.setParameter(SQLProcedureParameter.STRING, itemCodingIDs, SQLProcedureParameter.IN);
	    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
	    procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
	    
	    SQLExcute se = new SQLExcute();
	    
		boolean bCallRtn = false;
		String sCallRtn = "";
	    bCallRtn = se.execProcedure(sql, false ,procedureParameterList);
	    if (!bCallRtn){
	    	return false;
	    }
	    
	    SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
	    if( procedureMessageList!=null )
	    {
			bCallRtn = false;
			SQLProcedureMessage message = null ;
			message = procedureMessageList.getMessage(0);
			// Only "0" counts as success; it sets ItemApplyList_ok so the list page can show a
			// confirmation.
			if( message != null 
				&& message.getMessage() != null 
				&& message.getMessage().equals("0") ) {
				/*在其它页面显示成功信息*/
				bCallRtn=true;
				session.removeAttribute("ItemApplyList_ok");
				session.setAttribute("ItemApplyList_ok", "OK");
			}
			if(!bCallRtn)
			{
				// The error text is taken from index 1 only when the status was not "0".
				message = procedureMessageList.getMessage(1);
				if( message != null && message.getMessage() != null )
					sCallRtn = message.getMessage();
			}
		}
	    
		/*回滚并提示错误信息*/
	    if( !bCallRtn ) {
	    	se._rollback();
	    	se.close();
	    	session.removeAttribute("ItemApplyList_errorMsg");
			session.setAttribute("ItemApplyList_errorMsg", sCallRtn);
	    	System.out.println("ItemApplyAction: " + sql);
	    	System.out.println("return: " + bCallRtn);
			System.out.println(sCallRtn);
			return false;
	    }
	    
		se._commit();
		se.close();
		return true;
	}
	
	/**
	 * Calls the_init, resets the form, then routes on the form's target. Each matching branch
	 * rewrites target to "showList" or "assign", neither of which matches a later test, so at most
	 * one branch runs per request. For example, "doDel" runs deleteItemApply and forwards to
	 * "showList".
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{	
		the_init(request, response);
		
	    ((ItemApplyForm) form).reset(request, true);
	
		String target = ((ItemApplyForm)form).getTarget();
		
		// With no target, findForward is called with null and no action runs.
		if (target==null)
			return mapping.findForward(target);
		
		if (target.equals("showList"))
		{		    
			getItemApplyList(request);
			target = "showList";
		}
		
		if (target.equals("doForward"))
		{
			forwardItemApply(request);
			target = "showList";
		}
		
		if (target.equals("doDel"))
		{
			deleteItemApply(request);
			target = "showList";
		}
		
		if (target.equals("submitCheck"))
		{
			submitItemApply(request);
			target = "showList";
		}
		
		if (target.equals("returnRequestor"))
		{
			returnItemApply(request);
			target = "showList";
		}
		
		if (target.equals("check"))
		{
			checkItemApply(request);
			// The check action is the only branch that forwards to "assign".
			target = "assign";
		}
		
		return mapping.findForward(target);
	}
	
	/**
	 * Forwards the ticked item codings to the department and employee given in the request. It
	 * follows the same status/message pattern as delete, but sets the profile context first.
	 */
	public boolean forwardItemApply(HttpServletRequest request) throws Exception {
		HttpSession session = request.getSession();
		
		String itemCodingIDs = "";
		String departmentID = (String)request.getParameter("departmentID");
		String employeeID = (String)request.getParameter("employeeID");

		String[] cb = request.getParameterValues("cb");
		if (cb == null) return true;   
		for (int i = 0; i < cb.length; i++) {
			itemCodingIDs = itemCodingIDs + "," + cb[i];
		} 
		/*0,1,2...*/
		itemCodingIDs = itemCodingIDs.substring(1);
		
		String sql = "qmtl_item_coding_web_pkg.forward_item_codings( ?,?,?,?,? )";
	    SQLProcedureParameterList procedureParameterList =new SQLProcedureParameterList();
	    // Here the OUT parameters come first: INTEGER status, STRING text, then the ID list,
	    // department and employee IN.
	    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
	    procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
	    procedureParameterList.setParameter(SQLProcedureParameter.STRING, itemCodingIDs, SQLProcedureParameter.IN);
	    procedureParameterList.setParameter(SQLProcedureParameter.STRING, departmentID, SQLProcedureParameter.IN);
	    procedureParameterList.setParameter(SQLProcedureParameter.STRING, employeeID, SQLProcedureParameter.IN);
	
	    SQLExcute se = new SQLExcute();
		/*初始化Profile变量*/
		Profile profile = (Profile)session.getAttribute("Profile");
		OAPubFunc.globalInitialize(se.conn, profile.getUserID(), profile.getRespID(), profile.getRespApplID());
		boolean bCallRtn = false;
		String sCallRtn = "";
	    bCallRtn = se.execProcedure(sql, false ,procedureParameterList);
	    if (!bCallRtn){
	    	return false;
	    }
	    
	    SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
	    if( procedureMessageList != null ){
			bCallRtn = false;
			SQLProcedureMessage message = null ;
			// Index 0 still holds the status, matching the first OUT parameter.
			message = procedureMessageList.getMessage(0);
			if( message != null 
					&& message.getMessage() != null 
					&& message.getMessage().equals("0") ){
				/*在其它页面显示成功信息*/
				bCallRtn=true;
				session.removeAttribute("ItemApplyList_ok");
				session.setAttribute("ItemApplyList_ok", "OK");
			}
			if(!bCallRtn){
				message = procedureMessageList.getMessage(1);
				if( message != null && message.getMessage() != null )
					sCallRtn = message.getMessage();
			}
		}
		if( !bCallRtn ){
	    	se._rollback();
	    	se.close();
	    	session.removeAttribute("ItemApplyList_errorMsg");
			session.setAttribute("ItemApplyList_errorMsg", sCallRtn);
	    	System.out.println("ItemApplyAction: " + sql);
	    	System.out.println("return: " + bCallRtn);
			System.out.println(sCallRtn);
			return false;
	    }

		se._commit();
		se.close();
		return true;
	}
	
	/**
	 * Builds a paged record set of the current employee's item coding applications through
	 * get_item_coding_info. The first row and the page size come from the request.
	 */
	public PrcRecordSet getItemApplyList(HttpServletRequest request) throws Exception
	{
		HttpSession session = request.getSession();
		Profile profile = (Profile)session.getAttribute("Profile");
		String employeeID = profile.getEmployeeID();
		// Fixed category code passed as the second IN parameter.
		String categoryType = "S";
		String applyStatus = (String)request.getParameter("applyStatus");
		String lineIdx = (String)request.getParameter("lineIdx");
		String pageSize = (String)request.getParameter("pageSize");				

		// Defaults: the first page starts at row 1 with 15 rows.
		if (lineIdx==null) lineIdx = "1";
		if (pageSize==null) pageSize = "15";
		// Status codes from the page are mapped to the stored text: "1" to 未提交 (not submitted) and
		// "2" to 已提交 (submitted). Any other value, including null, is passed through unchanged.
		if (applyStatus!=null && applyStatus.equals("1"))
			applyStatus = "未提交";
		if (applyStatus!=null && applyStatus.equals("2"))
			applyStatus = "已提交";
		
		String sql = "qmtl_item_coding_web_pkg.get_item_coding_info( ?,?,?,?,?,?,?,?,? )";
	    SQLProcedureParameterList procedureParameterList =new SQLProcedureParameterList();
	    // Nine placeholders in order: five IN (two INTEGER nulls around the category, then status
	    // and employee), then INTEGER and STRING OUT, the count OUT named "RSCount", and the
	    // cursor as OBJECT.
	    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.IN);
	    procedureParameterList.setParameter(SQLProcedureParameter.STRING, categoryType, SQLProcedureParameter.IN);
	    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.IN);
		procedureParameterList.setParameter(SQLProcedureParameter.STRING, applyStatus, SQLProcedureParameter.IN);
	    // The employee ID from the profile is a String but is bound with the INTEGER type.
	    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, employeeID, SQLProcedureParameter.IN);
	    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
	    procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
	    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, "RSCount", null, SQLProcedureParameter.OUT);
	    procedureParameterList.setParameter(SQLProcedureParameter.OBJECT, null, SQLProcedureParameter.OUT);

		// A non-numeric lineIdx or pageSize makes new Integer throw NumberFormatException.
		int nBeginRow = new Integer(lineIdx).intValue();
		int nPageSize = new Integer(pageSize).intValue();
	    // "RSCount" must match the name given to the count parameter above so that PrcRecordSet
	    // can find the total.
	    PrcRecordSet prs = new PrcRecordSet(sql, procedureParameterList, nBeginRow, nPageSize, "RSCount");
	    return prs;
	}
	
	/**
	 * Lists organizations matching searchStr through get_organization_list, without paging
	 * arguments.
	 */
	public PrcRecordSet getItemAssignList(HttpServletRequest request) throws Exception
	{
		String searchStr = (String)request.getParameter("searchStr");
		// A missing search string becomes empty instead of null.
		if (searchStr == null) searchStr = "";
		String sql = "qmtl_item_coding_web_pkg.get_organization_list( ?,?,?,?,? )";
	    SQLProcedureParameterList procedureParameterList =new SQLProcedureParameterList();
	    procedureParameterList.setParameter(SQLProcedureParameter.STRING, searchStr, SQLProcedureParameter.IN);
	    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
	    procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
	    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, "RSCount", null, SQLProcedureParameter.OUT);
	    procedureParameterList.setParameter(SQLProcedureParameter.OBJECT, null, SQLProcedureParameter.OUT);
	
	    PrcRecordSet prs = new PrcRecordSet(sql, procedureParameterList, "RSCount");
	    
	    return prs;
	}
	
	/**
	 * Returns the ticked item codings to their requestor through return_item_codings. It uses the
	 * same OUT-first parameter order and the same status handling as forwardItemApply.
	 */
	public boolean returnItemApply(HttpServletRequest request) throws Exception {
		
		HttpSession session = request.getSession();
		
		String itemCodingIDs = "";
		String[] cb = request.getParameterValues("cb");
		// No ticked rows means no database call and a true result.
		if (cb == null) return true;   
		for (int i = 0; i < cb.length; i++) {
			itemCodingIDs = itemCodingIDs + "," + cb[i];
		} 
		/*0,1,2...*/
		itemCodingIDs = itemCodingIDs.substring(1);
		
		String sql = "qmtl_item_coding_web_pkg.return_item_codings( ?,?,? )";
	   
	    SQLProcedureParameterList procedureParameterList =new SQLProcedureParameterList();
	    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
	    procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
	    procedureParameterList.setParameter(SQLProcedureParameter.STRING, itemCodingIDs, SQLProcedureParameter.IN);
	
	    SQLExcute se = new SQLExcute();
	    
		/*初始化Profile变量*/
		Profile profile = (Profile)session.getAttribute("Profile");
		OAPubFunc.globalInitialize(se.conn, profile.getUserID(), profile.getRespID(), profile.getRespApplID());
		
	    boolean bCallRtn = false;
		String sCallRtn = "";
	    
	    bCallRtn = se.execProcedure(sql, false ,procedureParameterList);
	    if (!bCallRtn){
	    	return false;
	    }
		
	    SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
	    if( procedureMessageList != null ){
			bCallRtn = false;
			SQLProcedureMessage message = null ;
			
			message = procedureMessageList.getMessage(0);
			// Status "0" at index 0 is the only success value.
			if( message != null && message.getMessage() != null  && message.getMessage().equals("0") ){
				/*在其它页面显示成功信息*/
				bCallRtn=true;
				session.removeAttribute("ItemApplyList_ok");
				session.setAttribute("ItemApplyList_ok", "OK");
			}
			
			if(!bCallRtn) {
				message = procedureMessageList.getMessage(1);
				if( message != null && message.getMessage() != null )
					sCallRtn = message.getMessage();
			}
		}
	    
		/*回滚并提示错误信息*/
	    if( !bCallRtn ) {
	    	se._rollback();
	    	se.close();
	    	session.removeAttribute("ItemApplyList_errorMsg");
			session.setAttribute("ItemApplyList_errorMsg", sCallRtn);
	    	System.out.println("ItemApplyAction: " + sql);
	    	System.out.println("return: " + bCallRtn);
			System.out.println(sCallRtn);
			return false;
	    }
	    
		se._commit();
		se.close();
		return true;
	}
	
	/**
	 * Submits the ticked item codings through submit_item_codings. Its parameter order and status
	 * handling are the same as returnItemApply; only the procedure name differs.
	 */
	public boolean submitItemApply(HttpServletRequest request) throws Exception {
		
		HttpSession session = request.getSession();
		
		String itemCodingIDs = "";
		String[] cb = request.getParameterValues("cb");
		// The null check protects the substring call below from an empty string.
		if (cb == null) return true;   
		for (int i = 0; i < cb.length; i++) {
			itemCodingIDs = itemCodingIDs + "," + cb[i];
		} 
		/*0,1,2...*/
		itemCodingIDs = itemCodingIDs.substring(1);
		
		String sql = "qmtl_item_coding_web_pkg.submit_item_codings( ?,?,? )";
	   
	    SQLProcedureParameterList procedureParameterList =new SQLProcedureParameterList();
	    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
	    procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
	    procedureParameterList.setParameter(SQLProcedureParameter.STRING, itemCodingIDs, SQLProcedureParameter.IN);
	
	    SQLExcute se = new SQLExcute();
	    
		/*初始化Profile变量*/
		Profile profile = (Profile)session.getAttribute("Profile");
		OAPubFunc.globalInitialize(se.conn, profile.getUserID(), profile.getRespID(), profile.getRespApplID());
		
	    boolean bCallRtn = false;
	    String sCallRtn = "";
	    
	    bCallRtn = se.execProcedure(sql, false ,procedureParameterList);
	    if (!bCallRtn){
	    	return false;
	    }
		
	    SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
	    if( procedureMessageList != null ){
			bCallRtn = false;
			SQLProcedureMessage message = null ;

			message = procedureMessageList.getMessage(0);
			// On success it marks ItemApplyList_ok so that the list page can confirm the
			// submission.
			if( message != null && message.getMessage() != null  && message.getMessage().equals("0")){
				/*在其它页面显示成功信息*/
				bCallRtn=true;
				session.removeAttribute("ItemApplyList_ok");
				session.setAttribute("ItemApplyList_ok", "OK");
			}
			
			if(!bCallRtn){
				message = procedureMessageList.getMessage(1);
				if( message != null && message.getMessage() != null )
					sCallRtn = message.getMessage();
			}
		}
	    
		/*回滚并提示错误信息*/
	    if( !bCallRtn ){
	    	se._rollback();
	    	se.close();
	    	session.removeAttribute("ItemApplyList_errorMsg");
			session.setAttribute("ItemApplyList_errorMsg", sCallRtn);
	    	System.out.println("ItemApplyAction: " + sql);
	    	System.out.println("return: " + bCallRtn);
			System.out.println(sCallRtn);
			return false;
	    }
	    
		se._commit();
		se.close();
		return true;
	}
	
	/**
	 * Stores the ServletContext of the Struts servlet that owns this action; execute calls it
	 * before anything else.
	 */
	public void the_init(HttpServletRequest req, HttpServletResponse resp)
	{
		context = servlet.getServletContext();
	}
}
