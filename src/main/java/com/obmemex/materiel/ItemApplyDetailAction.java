/*
 * Struts action behind an item coding application screen: it either loads one item coding record
 * into ItemApplyDetailForm for display or sends the form's fields to a stored procedure that
 * writes them. execute picks the path from the request parameter target, calling getItemApply for
 * "modify" and itemApplyDetail for the add and do* actions, then forwards by name. getItemApply
 * fills the form from a paged record set and from three lookups that turn category and account ids
 * into codes and descriptions. itemApplyDetail makes one write call, commits or rolls back, and
 * reports through session attributes whose names start with ItemApplyDetail_. Both methods read
 * the Profile from the session and each creates its own SQLExcute.
 */
package com.obmemex.materiel;

import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PrcRecord;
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

/**
 * Struts 1 shares one action instance across requests, so form and request travel as method
 * arguments; context is the only field written while serving a request.
 */
public class ItemApplyDetailAction extends Action {

    public ItemApplyDetailAction(){}
	 
	public ServletContext context;
	String target = "";

	public ActionForward execute(ActionMapping mapping,
                	ActionForm         form,
	                HttpServletRequest request,
	                HttpServletResponse response) throws Exception {
		
		// Runs first so context is set before any branch.
		the_init(request, response);
        ItemApplyDetailForm frm = (ItemApplyDetailForm) form;
		// The form is reset before any branch reads it; itemApplyDetail resets the same form again
		// before reading its fields.
		frm.reset(request, true);
	
	    // This local String hides the target field, so the field stays "" and only this value
	    // decides the forward; it is null when the parameter is absent.
	    String target = request.getParameter("target");
	    
	    // With no target parameter nothing runs and findForward receives null.
	    if(target != null) {
	    	// Both create a new item and both forward to "add"; they differ only in which session
	    	// attribute receives the generated id inside itemApplyDetail.
	    	if (target.equals("add") || target.equals("adds")){
	    		itemApplyDetail(form, request, target);		
	    		target = "add";
	    	}
	    
	    	// These are separate ifs that rewrite target, so this test must stay above the do*
	    	// tests: placed below them, a "doModify" request rewritten to "modify" would also run
	    	// getItemApply.
	    	if (target.equals("modify")) {
	    		getItemApply(form, request);		
	    		target = "modify";
			}
	    
	    	// doModify, doForward, doSubmit and doReturn take one path; the action name itself
	    	// goes to the procedure, and the boolean result is ignored, so success and failure
	    	// both forward to "modify".
	    	if ( target.equals("doModify") ) {
	    		itemApplyDetail(form, request, target);		
	    		target = "modify";
	    	}
	    
	    	if ( target.equals("doForward") ) {
	    		itemApplyDetail(form, request, target);		
	    		target = "modify";
	    	}
	    	
	    	if ( target.equals("doSubmit") ) {
	    		itemApplyDetail(form, request, target);		
	    		target = "modify";
	    	}
	    	
	    	if ( target.equals("doReturn") ) {
	    		itemApplyDetail(form, request, target);		
	    		target = "modify";
	    	}
	    }
		
	    // A target matching no branch is forwarded under its own name without any work done.
	    return (mapping.findForward(target));
	}
    
    /**
     * Looks up the item named by the request's itemCodingID, copies its columns into the form,
     * then resolves three ids to codes and descriptions; when no record set or first record comes
     * back, the form is reset with a null request, the connection is closed and the lookups are
     * skipped.
     */
    public void getItemApply(ActionForm form, HttpServletRequest request) throws Exception {
    	HttpSession session = request.getSession();		
   	    SQLExcute se = new SQLExcute();
   	    PrcRecordSet prs = null;
   	    PrcRecord pr = null;
        SQLProcedureParameterList procedureParameterList = null;
   	 
   	 	String employeeID = "";
		// A session without a Profile attribute makes getEmployeeID throw NullPointerException
		// here.
		Profile profile = (Profile) session.getAttribute("Profile");
		employeeID = profile.getEmployeeID();
		String itemCodingID = request.getParameter("itemCodingID");
		// Fixed category type sent as the second IN argument.
		String categoryType = "S";
		String lineIdx = ((ItemApplyDetailForm)form).getLineIdx();
    	String pageSize = ((ItemApplyDetailForm)form).getPageSize();

    	// Nine placeholders: five IN values then four OUT slots, bound in the exact order the
    	// setParameter calls below are made.
    	String sql = "qmtl_item_coding_web_pkg.get_item_coding_info( ?,?,?,?,?,?,?,?,? )";
    	procedureParameterList = new SQLProcedureParameterList();
		procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, itemCodingID, SQLProcedureParameter.IN);
		procedureParameterList.setParameter(SQLProcedureParameter.STRING, categoryType, SQLProcedureParameter.IN);
		procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.IN);
		procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.IN);	
		procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, employeeID, SQLProcedureParameter.IN);
		procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
		procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
		// RSCount names this OUT slot and the same string is passed to PrcRecordSet below, so the
		// two must stay equal.
		procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, "RSCount", null, SQLProcedureParameter.OUT);
		procedureParameterList.setParameter(SQLProcedureParameter.OBJECT, null, SQLProcedureParameter.OUT);
	
	    // new Integer throws NumberFormatException when lineIdx or pageSize is null or not
	    // numeric, before any query runs.
	    int nBeginRow = new Integer(lineIdx).intValue();
	    int nPageSize = new Integer(pageSize).intValue();
	
	    // Requests nPageSize rows starting at nBeginRow on se.conn, but only record 0 is used.
	    prs = new PrcRecordSet(sql,procedureParameterList,nBeginRow,nPageSize,"RSCount",se.conn);
        
    	if ( prs == null) {
			 ((ItemApplyDetailForm)form).reset(null, false);
			 se.close();
	    	 return;
  	    }
    	
  	    pr = prs.getRecord(0);
  	
  	    if ( pr == null ) {
  	    	((ItemApplyDetailForm)form).reset(null, false);	  	        
  	    	se.close();
  	    	return ;
  	    }
  	  
    	((ItemApplyDetailForm)form).setItemCodingID(pr.getValue("item_coding_id"));
    	((ItemApplyDetailForm)form).setItemCode(pr.getValue("item_code"));
    	((ItemApplyDetailForm)form).setItemTemplateID(pr.getValue("template_id"));
    	((ItemApplyDetailForm)form).setItemTemplateName(pr.getValue("template_name"));
    	((ItemApplyDetailForm)form).setItemDescription(pr.getValue("item_description"));
    	((ItemApplyDetailForm)form).setItemCategoryType(pr.getValue("item_category_type"));
    	((ItemApplyDetailForm)form).setItemCategoryID(pr.getValue("item_category_id"));
	    ((ItemApplyDetailForm)form).setItemType(pr.getValue("item_type"));
        ((ItemApplyDetailForm)form).setTemplateID(pr.getValue("template_id"));
        ((ItemApplyDetailForm)form).setUnitOfMeasure(pr.getValue("uom_code"));
        ((ItemApplyDetailForm)form).setValuePerUnit(pr.getValue("value_per_unit"));
        ((ItemApplyDetailForm)form).setAssetCategoryID(pr.getValue("asset_category_id"));
        ((ItemApplyDetailForm)form).setExpenseItemFlag(pr.getValue("expense_item_flag"));
        ((ItemApplyDetailForm)form).setExpenseCcid(pr.getValue("expense_ccid"));
        ((ItemApplyDetailForm)form).setApplyStatus(pr.getValue("apply_status"));
        ((ItemApplyDetailForm)form).setWorkStatus(pr.getValue("work_status"));
        ((ItemApplyDetailForm)form).setWorkStatusDsp(pr.getValue("work_status_dsp"));
        ((ItemApplyDetailForm)form).setWorkID(pr.getValue("work_id"));
        ((ItemApplyDetailForm)form).setCurrentName(pr.getValue("current_name"));
        ((ItemApplyDetailForm)form).setCreatedName(pr.getValue("created_name"));
        ((ItemApplyDetailForm)form).setCreatedBy(pr.getValue("created_by"));
        ((ItemApplyDetailForm)form).setCreationDate(pr.getValue("creation_time"));
        ((ItemApplyDetailForm)form).setAllowActionFlag(pr.getValue("allow_action_flag"));
        ((ItemApplyDetailForm)form).setMfgPartFlag(pr.getValue("mfg_part_flag"));
        ((ItemApplyDetailForm)form).setMfgPartNum(pr.getValue("mfg_part_num"));
        ((ItemApplyDetailForm)form).setManufacturerName(pr.getValue("manufacturer_name"));
        ((ItemApplyDetailForm)form).setManufacturerID(pr.getValue("manufacturer_id"));
        ((ItemApplyDetailForm)form).setSource(pr.getValue("source"));
        ((ItemApplyDetailForm)form).setSourceID(pr.getValue("source_id"));
        ((ItemApplyDetailForm)form).setVendorName(pr.getValue("vendor_name"));
        ((ItemApplyDetailForm)form).setVendorID(pr.getValue("vendor_id"));
        ((ItemApplyDetailForm)form).setListPricePerUnit(pr.getValue("list_price_per_unit"));  
      	 
        ((ItemApplyDetailForm)form).setErrorMessage(pr.getValue("error_message"));
	        
	    // need Convert code to name for ...
	    String itemCategoryCode = "";
	    // Each code and description starts as "", so the form receives empty strings when an id is
	    // blank or its lookup fails.
	    String itemCategoryName = "";
	    String assetCategoryCode = "";
	    String assetCategoryDesc = "";
	    String expenseCcidCode = "";
	    String expenseCcidDesc = "";
	    // The same three ids just copied into the form decide which lookups run.
	    String itemCategoryID = pr.getValue("item_category_id");
	    String assetCategoryID = pr.getValue("asset_category_id");
	    String expenseCcidID = pr.getValue("expense_ccid");
	    sql = "qinv_category_pkg.get_parent_cate_info( ?,'Y',?,?,?,? )";
	    
	    // Each lookup runs only when its id is neither null nor empty, and all three share se.
	    if ( !(itemCategoryID==null||itemCategoryID.equals("")) ) {
	    	procedureParameterList = new SQLProcedureParameterList();
		 	procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, itemCategoryID, SQLProcedureParameter.IN);
		    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
		    procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
		    procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
		    procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
	    	if (se.execProcedure(sql, false, procedureParameterList)) {
	    		// callReturnMessageList holds only the OUT values, in binding order (the literal
	    		// 'Y' takes no slot): 0 return code, 1 return message, 2 code, 3 name.
	    		SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
		    	if (procedureMessageList!=null) {
		    		// _category_code
		    		SQLProcedureMessage message = procedureMessageList.getMessage(2);
		    		if ( message!=null && message.getMessage()!=null ){itemCategoryCode = message.getMessage();}
		    		
		    		// _category_name
		    		message = procedureMessageList.getMessage(3);
		    		if ( message!=null && message.getMessage()!=null ){itemCategoryName = message.getMessage();}
		    		
		    		// _ret_code and	_ret_message
		    		message = procedureMessageList.getMessage(0);
		    		// A return code other than "0" is only printed; the code and name read above
		    		// are still kept.
		    		if ( message!=null && (message.getMessage()!=null) && !(message.getMessage().equals("0")) ) {
		    			System.out.println(message.getMessage());
		    			message = procedureMessageList.getMessage(1);
		    			if ( message!=null && message.getMessage()!=null ){System.out.println(message.getMessage());}}}}}
	    
	    // The literal arguments in the call stay fixed; the OUT values come back as 0 code, 1
	    // description, 2 error message.
	    sql = "qfnd_flex_api.get_concat_segs_and_descs( 140,'CAT#',-1,?,'Y',?,?,? )";
	    if ( !(assetCategoryID==null||assetCategoryID.equals("")) ) {
	    	procedureParameterList = new SQLProcedureParameterList();
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, assetCategoryID, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
	    	if (se.execProcedure(sql, false, procedureParameterList)) {
	    		SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
	    		if (procedureMessageList!=null) {
	    			// _code
	    			SQLProcedureMessage message = procedureMessageList.getMessage(0);
	    			if ( message!=null && message.getMessage()!=null ){assetCategoryCode = message.getMessage();}
	    		
	    			// _desc
	    			message = procedureMessageList.getMessage(1);
	    			if ( message!=null && message.getMessage()!=null ){assetCategoryDesc = message.getMessage();}
	    		
	    			// _error_message
	    			message = procedureMessageList.getMessage(2);
	    			// The error message is printed whenever it is non-null, not only on a failing
	    			// call.
	    			if ( message!=null && message.getMessage()!=null ){System.out.println(message.getMessage());}}}}
	    
	    if ( !(expenseCcidID==null||expenseCcidID.equals("")) ) {
	    	// Same procedure as the asset lookup with different literal arguments, and the same
	    	// three OUT slots.
	    	sql = "qfnd_flex_api.get_concat_segs_and_descs( 101,'GL#',-1,?,'Y',?,?,? )";
	    	procedureParameterList = new SQLProcedureParameterList();
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, expenseCcidID, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
	    	if (se.execProcedure(sql, false, procedureParameterList)) {
	    		SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
	    		if (procedureMessageList!=null) {
	    			// _code
	    			SQLProcedureMessage message = procedureMessageList.getMessage(0);
	    			if ( message!=null && message.getMessage()!=null ){expenseCcidCode = message.getMessage();}
	    			// _desc
	    			message = procedureMessageList.getMessage(1);
	    			if ( message!=null && message.getMessage()!=null ){expenseCcidDesc = message.getMessage();}
	    			// _error_message
	    			message = procedureMessageList.getMessage(2);
	    			if ( message!=null && message.getMessage()!=null ){System.out.println(message.getMessage());}}}}
	    
	    // Closed once, after the last lookup; the setters below only copy strings and need no
	    // connection.
	    se.close();
	    
	    ((ItemApplyDetailForm)form).setAssetCategoryCode(assetCategoryCode);
	    ((ItemApplyDetailForm)form).setAssetCategoryDesc(assetCategoryDesc);
	    ((ItemApplyDetailForm)form).setExpenseCcidCode(expenseCcidCode);
	    ((ItemApplyDetailForm)form).setExpenseCcidDesc(expenseCcidDesc);
	    ((ItemApplyDetailForm)form).setItemCategoryCode(itemCategoryCode);
	    ((ItemApplyDetailForm)form).setItemCategoryName(itemCategoryName);
	    
    }
	
   	/**
   	 * Writes the form through put_item_coding_data and returns true only after a commit; callers
   	 * learn the outcome through ItemApplyDetail_ok, ItemApplyDetail_itemCodingID and
   	 * ItemApplyDetail_errorMsg in the session.
   	 */
   	public boolean itemApplyDetail(ActionForm form, HttpServletRequest request, String target ) throws Exception {
    	HttpSession session = request.getSession();
    
	    ((ItemApplyDetailForm)form).reset(request, true);
	
    	String itemCodingID = ((ItemApplyDetailForm)form).getItemCodingID();
	    String itemTemplateID = ((ItemApplyDetailForm)form).getItemTemplateID();
	    String mfgPartFlag = ((ItemApplyDetailForm)form).getMfgPartFlag();
	    String manufacturerID = ((ItemApplyDetailForm)form).getManufacturerID();
	    String mfgPartNum = ((ItemApplyDetailForm)form).getMfgPartNum();
	    String itemDescription = ((ItemApplyDetailForm)form).getItemDescription();
	    String itemCategoryType = ((ItemApplyDetailForm)form).getItemCategoryType();
	    String itemCategoryID = ((ItemApplyDetailForm)form).getItemCategoryID();
	    String itemType = ((ItemApplyDetailForm)form).getItemType();
	    String unitOfMeasure = ((ItemApplyDetailForm)form).getUnitOfMeasure();
	    String listPricePerUnit = ((ItemApplyDetailForm)form).getListPricePerUnit();
	    String vendorID = ((ItemApplyDetailForm)form).getVendorID();
	    String valuePerUnit = ((ItemApplyDetailForm)form).getValuePerUnit();
	    String assetCategoryID = ((ItemApplyDetailForm)form).getAssetCategoryID();
	    String expenseItemFlag = ((ItemApplyDetailForm)form).getExpenseItemFlag();
	    String expenseCcid = ((ItemApplyDetailForm)form).getExpenseCcid();
	    // The only input read from the request instead of the form.
	    String departmentID = request.getParameter("departmentID");
	    Profile profile = (Profile)session.getAttribute("Profile");
	    // As in getItemApply, a missing Profile throws NullPointerException here.
	    String employeeID = profile.getEmployeeID();
	 
	    // Twenty-one placeholders: the id slot, eighteen IN values, then two OUT slots for return
	    // code and message.
	    String sql = "qmtl_item_coding_web_pkg.put_item_coding_data( ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,? )";
	
        // Empty flags default to "N"; a null flag would throw NullPointerException on equals.
        if (mfgPartFlag.equals("")) mfgPartFlag = "N";
        if (expenseItemFlag.equals("")) expenseItemFlag = "N";
    
        SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
        // existing items pass their id in; new items get the generated id back
        if ( target.equals("doModify") || target.equals("doForward") || target.equals("doSubmit") || target.equals("doReturn") ) { 
	               
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, itemCodingID, SQLProcedureParameter.IN);
            	            
        } else {
            // Making the id an OUT slot on the add path shifts the message list: index 0 becomes
            // the new id, 1 the return code, 2 the message, while the update path has only code at
            // 0 and message at 1.
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
            
        }
    
	    procedureParameterList.setParameter(SQLProcedureParameter.STRING, mfgPartFlag,SQLProcedureParameter.IN);
	    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, manufacturerID,SQLProcedureParameter.IN);
	    procedureParameterList.setParameter(SQLProcedureParameter.STRING, mfgPartNum,SQLProcedureParameter.IN);
	    procedureParameterList.setParameter(SQLProcedureParameter.STRING, itemDescription,SQLProcedureParameter.IN);
	    procedureParameterList.setParameter(SQLProcedureParameter.STRING, itemCategoryType,SQLProcedureParameter.IN);
	    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, itemCategoryID,SQLProcedureParameter.IN);
	    procedureParameterList.setParameter(SQLProcedureParameter.STRING, itemType,SQLProcedureParameter.IN);
	    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, itemTemplateID,SQLProcedureParameter.IN);
	    procedureParameterList.setParameter(SQLProcedureParameter.STRING, unitOfMeasure,SQLProcedureParameter.IN);
	    procedureParameterList.setParameter(SQLProcedureParameter.STRING, listPricePerUnit,SQLProcedureParameter.IN);
	    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, vendorID,SQLProcedureParameter.IN);
	    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, valuePerUnit,SQLProcedureParameter.IN);
	    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, assetCategoryID,SQLProcedureParameter.IN);
	    procedureParameterList.setParameter(SQLProcedureParameter.STRING, expenseItemFlag,SQLProcedureParameter.IN);
	    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, expenseCcid,SQLProcedureParameter.IN);
	    // The raw action name ("add", "adds", "doModify" and so on) is passed through so the
	    // procedure sees which action was asked for.
	    procedureParameterList.setParameter(SQLProcedureParameter.STRING, target,SQLProcedureParameter.IN);
	    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, departmentID,SQLProcedureParameter.IN);
	    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, employeeID,SQLProcedureParameter.IN);

	    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
	    SQLExcute se = new SQLExcute();
	    
	    // Called on se.conn with the session user's ids before the write, so it acts on the same
	    // connection the procedure uses.
	    OAPubFunc.globalInitialize(se.conn, profile.getUserID(), profile.getRespID(), profile.getRespApplID());

	    boolean bCallRtn = false;
	    String sCallRtn = "";
	    // A false return is rolled back and closed, and an empty error message is put in the
	    // session.
	    bCallRtn = se.execProcedure(sql, false, procedureParameterList);
	    // sCallRtn is still "" here, so a failed execProcedure stores an empty message and returns
	    // before reaching the rollback, commit or close further down.
	    if ( !bCallRtn ) { 
	    	session.removeAttribute("ItemApplyDetail_errorMsg");
	    	session.setAttribute("ItemApplyDetail_errorMsg", sCallRtn);
        	return false;
	    }
    
        SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
	    // When the list is null, bCallRtn keeps the true from execProcedure and the call commits
	    // with no ok message set.
	    if (procedureMessageList!=null) {
		    
		    bCallRtn = false;
		    SQLProcedureMessage message = null;
		    
		    if ( target.equals("doModify") || target.equals("doForward") || target.equals("doSubmit") || target.equals("doReturn") ) { 
		    
		    	// Update path: return code "0" at index 0 means success.
		    	message = procedureMessageList.getMessage(0);
		    	if (message!=null && (message.getMessage()!=null&&message.getMessage().equals("0"))) {
		    		bCallRtn = true;
		    		session.removeAttribute("ItemApplyDetail_ok");
		    		session.setAttribute("ItemApplyDetail_ok", "Modified Ok");
		    	}
	    	
		    } else {
		    	// Add path: the return code sits at index 1, and the generated id is then read
		    	// from index 0.
		    	message = procedureMessageList.getMessage(1);
		    	if (message!=null && (message.getMessage()!=null&&message.getMessage().equals("0"))) {
		    		bCallRtn = true;
		    		message = procedureMessageList.getMessage(0);
		    		if (message!=null && message.getMessage()!=null ) {
		    			session.removeAttribute("ItemApplyDetail_ok");
		    			// ItemApplyDetail_ok is removed in both cases; "adds" stores the new id as
		    			// ItemApplyDetail_itemCodingID and leaves ok unset, while "add" stores the
		    			// id itself as the ok text.
		    			if ( target.equals("adds") ) session.setAttribute("ItemApplyDetail_itemCodingID", message.getMessage());
		    			else  if ( target.equals("add") ) session.setAttribute("ItemApplyDetail_ok", message.getMessage());
		    		}
		    	}
		    }
		    
		    // The error text follows the code (messages 2 and 1 on the insert path, 1 and 0 on the
		    // update path), so the stored text reads "text（错误代码：code）". If neither is present,
		    // an empty string is stored.
		    if (!bCallRtn){
		    	// Example: an "add" whose list is [null, "-20", "duplicate"] gives codeIdx 1, text
		    	// "duplicate" from index 2 and code "-20" from index 1, so sCallRtn becomes
		    	// "duplicate" followed by the bracketed code; with no text the result starts at
		    	// the bracket.
		    	int codeIdx = target.equals("doModify") || target.equals("doForward") || target.equals("doSubmit") || target.equals("doReturn") ? 0 : 1;
		    	message = procedureMessageList.getMessage(codeIdx + 1);
		    	if ( message!=null && message.getMessage()!=null) sCallRtn = message.getMessage();
		    	
		    	message = procedureMessageList.getMessage(codeIdx);
		    	if ( message!=null && message.getMessage()!=null) sCallRtn = sCallRtn + "（错误代码：" + message.getMessage()+"）";
		    }
	    }

	    if (!bCallRtn) {
	    	// Rollback comes before close so the uncommitted write is undone on the same
	    	// connection.
	    	se._rollback();
	    	se.close();
	    	session.removeAttribute("ItemApplyDetail_errorMsg");
	    	session.setAttribute("ItemApplyDetail_errorMsg", sCallRtn);
			// Prints the placeholder SQL, not the bound values.
			System.out.println("ItemApplyDetailAction: " + sql);
			System.out.println("return: " + bCallRtn);
			System.out.println(sCallRtn);
			return false;
		}
		
		// Reached only when the return code was "0" or the message list was null.
		se._commit();
		se.close();

		return true;
	}

	/**
	 * servlet is the ActionServlet Struts attaches to the action; its context is stored in the
	 * shared field on every request.
	 */
	public void the_init(HttpServletRequest req, HttpServletResponse resp){
       context = servlet.getServletContext();
    }
   	 
}
