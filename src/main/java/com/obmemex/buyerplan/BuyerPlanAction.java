/*
 * Handles buyer-plan and vendor-lawsuit screens as a Struts action: execute reads the request
 * parameter targetAction, case-insensitively, and calls one handler to search, add, update or
 * delete records through database stored procedures. Add and update handlers bind request fields
 * into ordered IN/OUT parameter lists for SQLExcute.execProcedure, read the OUT values back by
 * position, roll back when the returned code is not "0", then commit and close, and return the
 * procedure's message text. Delete handlers open one connection with SQLConnection, call a delete
 * procedure once per checked "cb" value, stop at the first non-"0" code, and commit only if the
 * last code seen is "0". Search handlers build a paged list object and store it in the session
 * under buyerPlanList or vendorLawsuitList. execute copies each handler's returned string into the
 * request attribute errorMsg and forwards to a mapping name fixed per branch.
 */
package com.obmemex.buyerplan;

import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLConnection;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.vendorassess.VendorLawsuitList;

import java.sql.Connection;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class BuyerPlanAction extends Action{
	
	 /**
	  * Set by the_init at the start of every execute call from the action servlet's context.
	  */
	 public ServletContext context;

	 String target = new String("");
	 	 
	 String targetAction = "";
	 
	 /**
	  * Inserts a buyer plan through Insert_Buyer_Plan and returns the procedure's message text,
	  * the exception text if anything throws, or an empty string when no message came back; the
	  * generated plan id is put in the request attribute planId for the page that follows.
	  */
	 public String addBuyerPlanList(ActionForm form,
				HttpServletRequest request)   throws Exception {
		  System.out.println("->>>>>>>>>>>--start-->>>>>>>>>>");

		        
		        String strNum = "";
		        String msg = "";
		        HttpSession session = request.getSession();
		        SQLExcute se = new SQLExcute(); 
		        // userID is read inside the try below, so a session without a Profile ends in the
		        // catch and the exception text is returned as the message rather than thrown to
		        // execute.
		        Profile profile = (Profile)session.getAttribute("Profile");

		        try{
					String userID = profile.getUserID();
					
		        	String planName = request.getParameter("planName");		        	
		        	String maker = request.getParameter("maker");
		        	String beginDate = request.getParameter("beginDate");
		        	String factCompDate = request.getParameter("factCompDate");
		        	String budgetAmount = request.getParameter("budgetAmount");
		        	String amount = request.getParameter("amount");
		        	String saveRate = request.getParameter("saveRate");
		        	String projectFlag = request.getParameter("projectFlag");
		        	String projectId = request.getParameter("projectId");
		        	// Only projectId and projectMaker turn an empty string into null here; every
		        	// other field reaches the procedure exactly as received, so a blank form field
		        	// arrives as an empty string.
		        	if("".equals(projectId)){
		        		projectId = null;
		        	}
		        	String projectMaker = request.getParameter("projectMaker");
		        	if("".equals(projectMaker)){
		        		projectMaker = null;
		        	}
		        	String status = request.getParameter("status");
		        	
		        	System.out.println("planName  >>>>>>>>>>>>>>>> "+planName);
		        	System.out.println("maker  >>>>>>>>>>>>>>>> "+maker);
		        	System.out.println("beginDate  >>>>>>>>>>>>>>>> "+beginDate);
		        	System.out.println("factCompDate  >>>>>>>>>>>>>>>> "+factCompDate);
		        	System.out.println("budgetAmount  >>>>>>>>>>>>>>>> "+budgetAmount);
		        	System.out.println("amount  >>>>>>>>>>>>>>>> "+amount);
		        	System.out.println("saveRate  >>>>>>>>>>>>>>>> "+saveRate);
		        	System.out.println("projectFlag  >>>>>>>>>>>>>>>> "+projectFlag);
		        	System.out.println("projcetMaker  >>>>>>>>>>>>>>>> "+projectMaker);
		        	System.out.println("userID  >>>>>>>>>>>>>>>> "+userID);
		        	
					// Fifteen placeholders, one per setParameter call below; the order of those
					// calls is the procedure's argument order, so adding or moving a field means
					// changing the placeholder count and the list together.
					String sql ="QPO_BUYER_PLAN_PKG.Insert_Buyer_Plan( ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
					SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
					// The first argument is an OUT slot the procedure fills with the new plan id;
					// it comes back as message 0.
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, null,SQLProcedureParameter.OUT );
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, planName,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, maker,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, beginDate,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, factCompDate,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, budgetAmount,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, amount,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, saveRate,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, projectFlag,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, projectId,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, projectMaker,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, status,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, userID,SQLProcedureParameter.IN);
					// The last two OUT slots hold a numeric return code and a text message, read
					// back as messages 1 and 2.
					procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null,SQLProcedureParameter.OUT);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, null,SQLProcedureParameter.OUT);
					System.out.println("-->add buyer plan >>>>>>>>" + sql);
					// The boolean result gates reading the OUT values; when it is false nothing is
					// read, no attribute is set and the method returns an empty string.
					if(se.execProcedure(sql,false, procedureParameterList)) {
						// Messages are read by position, matching the OUT parameters in
						// declaration order: 0 is the plan id, 1 the return code, 2 the message
						// text.
						SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
						if(procedureMessageList!=null){
							

							SQLProcedureMessage message = procedureMessageList.getMessage(0);
							if(message !=null && message.getMessage()!=null){
								
								String planId = message.getMessage();
								request.setAttribute("planId", planId);
								System.out.println("----planId------" + planId);
							}
		                    message = procedureMessageList.getMessage(1);
							if(message !=null && message.getMessage()!=null){
								
								strNum = message.getMessage();
								System.out.println("----strNum------" + strNum);
								// Any code other than "0" after PubFunc.toTrim, for example "1",
								// rolls the insert back; the message at index 2 is still read so
								// the page can show it.
								if (!PubFunc.toTrim(strNum).equals("0")){
									se._rollback();

								}
							}
		                    message = procedureMessageList.getMessage(2);
							if(message !=null && message.getMessage()!=null){
								
								msg = message.getMessage();
								System.out.println("----strAddErrorInfo------" + msg);
							}						
						}

					 }
		        }catch (Exception e){
		        	// An exception from reading the Profile, binding parameters or the call itself
		        	// rolls back and replaces msg with the exception's text.
		        	se._rollback();
		        	msg = e.toString();
		            
		        	System.out.println("----Error>>>>Info>>>" + e.toString());
		        }
		        // Commit and close run after both the normal path and the caught-exception path,
		        // since the catch does not return.
		        se._commit();
		        se.close();
			    return msg;
			    
}    
	 
	 /**
	  * Inserts a vendor lawsuit through Insert_Vendor_Lawsuit with the same OUT layout as
	  * addBuyerPlanList, new id at message 0, code at 1, text at 2, and puts the generated id in
	  * the request attribute lawsuitID.
	  */
	 public String addVendorLawsuit(ActionForm form,
				HttpServletRequest request)   throws Exception {
		  System.out.println("->>>>>>>>>>>--start-->>>>>>>>>>");

		        
		        String strNum = "";
		        String msg = "";
		        HttpSession session = request.getSession();
		        Profile profile = (Profile)session.getAttribute("Profile");
		        SQLExcute se = new SQLExcute(); 

		        try{
					String userID = profile.getUserID();
					
		        	// Every lawsuit field turns an empty string into null, so blank form fields
		        	// reach the procedure as null; a parameter absent from the request is already
		        	// null.
		        	String lawsuitPersonID = request.getParameter("lawsuitPersonID");
		        	if("".equals(lawsuitPersonID)){
		        		lawsuitPersonID = null;
		        	}
		        	String vendorID = request.getParameter("vendorID");
		        	if("".equals(vendorID)){
		        		vendorID = null;
		        	}
		        	String lawsuitType = request.getParameter("lawsuitType");
		        	if("".equals(lawsuitType)){
		        		lawsuitType = null;
		        	}
		        	String lawsuitDate = request.getParameter("lawsuitDate");
		        	if("".equals(lawsuitDate)){
		        		lawsuitDate = null;
		        	}
		        	String lawsuitDesc = request.getParameter("lawsuitDesc");
		        	if("".equals(lawsuitDesc)){
		        		lawsuitDesc = null;
		        	}
		        	String urgentExtent = request.getParameter("urgentExtent");
		        	if("".equals(urgentExtent)){
		        		urgentExtent = null;
		        	}
		        	String investigateInfo = request.getParameter("investigateInfo");
		        	if("".equals(investigateInfo)){
		        		investigateInfo = null;
		        	}		        	
		        	String vendorInfo = request.getParameter("vendorInfo");		        	
		        	if("".equals(vendorInfo)){
		        		vendorInfo = null;
		        	}		        	
		        	String disposalInfo = request.getParameter("disposalInfo");
		        	if("".equals(disposalInfo)){
		        		disposalInfo = null;
		        	}
		        	
					// Thirteen placeholders matching the thirteen setParameter calls: one OUT id,
					// ten IN values ending with userID, then the code and message OUT slots.
					String sql ="QPO_VENDOR_LAWSUIT_PKG.Insert_Vendor_Lawsuit( ?,?,?,?,?, ?,?,?,?,?, ?,?,?)";
					SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, null,SQLProcedureParameter.OUT );
					// vendorID is bound before lawsuitPersonID, the reverse of the order they were
					// read above; only the binding order has to match the procedure.
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, vendorID,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, lawsuitPersonID,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, lawsuitType,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, lawsuitDate,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, lawsuitDesc,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, urgentExtent,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, investigateInfo,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, vendorInfo,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, disposalInfo,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, userID,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null,SQLProcedureParameter.OUT);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, null,SQLProcedureParameter.OUT);
					System.out.println("-->add vendor lawsuit >>>>>>>>" + sql);
					// On a true result the three messages are read by position as the lawsuit id,
					// the return code and the message text.
					if(se.execProcedure(sql,false, procedureParameterList)) {
						SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
						if(procedureMessageList!=null){
							

							SQLProcedureMessage message = procedureMessageList.getMessage(0);
							if(message !=null && message.getMessage()!=null){
								
								String lawsuitID = message.getMessage();
								request.setAttribute("lawsuitID", lawsuitID);
								System.out.println("----lawsuitID------" + lawsuitID);
							}
		                    message = procedureMessageList.getMessage(1);
							if(message !=null && message.getMessage()!=null){
								
								strNum = message.getMessage();
								System.out.println("----strNum------" + strNum);
								// A code other than "0" rolls the insert back, while the message
								// text is still read and returned.
								if (!PubFunc.toTrim(strNum).equals("0")){
									se._rollback();
								}
							}
		                    message = procedureMessageList.getMessage(2);
							if(message !=null && message.getMessage()!=null){
								
								msg = message.getMessage();
								System.out.println("----strAddErrorInfo------" + msg);
							}						
						}
					 }
		        }catch (Exception e){
		            
		        	System.out.println("----Error>>>>Info>>>" + e.toString());
		        	// The exception text becomes the returned message after the rollback; commit
		        	// and close below still run.
		        	se._rollback();
		        	msg = e.toString();
		        }
		        se._commit();
		        se.close();
			    return msg;
			    
	    	}	    
	 
 	 /**
 	  * Deletes each buyer plan whose id arrives in the repeated request parameter cb, all on one
 	  * connection so the whole batch commits or rolls back together, and returns the message of
 	  * the last procedure call made.
 	  */
 	 public String deleteBuyerPlanList(ActionForm form, HttpServletRequest request)
			throws Exception {
		    SQLConnection sqlc = new SQLConnection();
	        Connection conn = null;
	        PrcRecordSet prs;

	        // p_retcode starts empty, not "0", so when no cb values are sent the check after the
	        // loop takes the rollback branch and the method returns an empty string.
	        String p_retcode = "";
	        String p_message = "";
	        try {
	            conn = sqlc.create();


	            String[] header_ids = request
	                    .getParameterValues("cb");


	            // Example: cb = {A, B, C}; A returns "0", B returns "1", so the loop stops at B, C
	            // is never sent, the work done for A is rolled back, and B's message is returned.
	            if (header_ids != null) {

	                if (header_ids.length > 0) {
	                    for (int i = 0; i < header_ids.length; i++) {
	                        SQLProcedureParameterList pl = new SQLProcedureParameterList();

	                        // These parameters are named, unlike the positional lists in the add
	                        // and update methods, because the OUT values are read back below by
	                        // the names X_retcode and X_message.
	                        pl.setParameter(SQLProcedureParameter.STRING,
	                                "X_PLAN_ID",
	                                (String) header_ids[i], SQLProcedureParameter.IN);
	                        pl.setParameter(SQLProcedureParameter.STRING,
	                                "X_retcode", null,
	                                SQLProcedureParameter.OUT);
	                        pl.setParameter(SQLProcedureParameter.STRING,
	                                "X_message", null,
	                                SQLProcedureParameter.OUT);
	                        // Each construction runs the delete on the shared connection; the call
	                        // text takes its placeholders from pl.getQuestionStr() instead of a
	                        // fixed string.
	                        prs = new PrcRecordSet("QPO_BUYER_PLAN_PKG.Delete_Buyer_Plan("
	                                + pl.getQuestionStr() + ")", pl, conn);

	                        p_retcode = prs.getOutMessage("X_retcode");
	                        p_message = prs.getOutMessage("X_message");
	                        

	                        // Stopping at the first failure keeps p_retcode non-"0", which is what
	                        // sends the whole batch to rollback below.
	                        if (!p_retcode.equals("0")) {
	                            break;
	                        }

	                    }
	                }
	            }
	            // A commit needs the last code to be "0", which after the loop means every id
	            // returned "0"; a failed id, or no ids at all, leads to rollback.
	            if (p_retcode.equals("0")) {
	                conn.commit();
	            } else {
	            	
	                SQLConnection.closeRollback(conn);
	            }

	        } catch (Exception ex) {
	        	
	            // On an exception the method still returns p_message, which holds the text from
	            // the last completed call or the empty string if none completed.
	            SQLConnection.closeRollback(conn);

	            System.out.println("execute() Exception" + ex.getMessage());
	            return p_message;
	        } finally {
	            // Runs after the commit, the rollback or the early return from the catch alike.
	            SQLConnection.closeConn(conn);

	        }

	        return p_message;
}
	    
	 /**
	  * Same batch delete as deleteBuyerPlanList for the lawsuit ids in cb, run through
	  * Delete_Vendor_Lawsuit, with the current Profile's employee id sent beside each id.
	  */
	 public String deleteLawsuitList(ActionForm form, HttpServletRequest request)
				throws Exception {
	 	    SQLConnection sqlc = new SQLConnection();
		        Connection conn = null;
		        PrcRecordSet prs;

		        String p_retcode = "";
		        String p_message = "";

		         HttpSession session = request.getSession();

		        Profile profile = (Profile) session
		               .getAttribute("Profile");

		        // Read before the try, so a session without a Profile throws out of this method
		        // instead of returning a message; execute then stores the text in the session
		        // attribute exceptions.
		        String employeeID = profile.getEmployeeID();
		        	    
		        try {
		            conn = sqlc.create();


		            String[] header_ids = request
		                    .getParameterValues("cb");


		            if (header_ids != null) {

		                if (header_ids.length > 0) {
		                    for (int i = 0; i < header_ids.length; i++) {
		                        SQLProcedureParameterList pl = new SQLProcedureParameterList();

		                        pl.setParameter(SQLProcedureParameter.STRING,
		                                "X_LAWSUIT_ID",(String) header_ids[i], SQLProcedureParameter.IN);
		                        pl.setParameter(SQLProcedureParameter.STRING,
		                        		"X_EMPLOYEE_ID",employeeID, SQLProcedureParameter.IN);
		                        pl.setParameter(SQLProcedureParameter.STRING,
		                                "X_retcode", null,
		                                SQLProcedureParameter.OUT);
		                        pl.setParameter(SQLProcedureParameter.STRING,
		                                "X_message", null,
		                                SQLProcedureParameter.OUT);
		                        prs = new PrcRecordSet("QPO_VENDOR_LAWSUIT_PKG.Delete_Vendor_Lawsuit("
		                                + pl.getQuestionStr() + ")", pl, conn);

		                        p_retcode = prs.getOutMessage("X_retcode");
		                        p_message = prs.getOutMessage("X_message");
		                        

		                        // The first non-"0" code ends the loop, leaving later ids unsent
		                        // and the batch headed for rollback.
		                        if (!p_retcode.equals("0")) {
		                            break;
		                        }

		                    }
		                }
		            }
		            // As in the buyer-plan delete, a commit needs every id to have returned "0",
		            // and an empty cb rolls back because p_retcode is still empty.
		            if (p_retcode.equals("0")) {
		                conn.commit();
		            } else {
		            	
		                SQLConnection.closeRollback(conn);
		            }

		        } catch (Exception ex) {
		        	
		            SQLConnection.closeRollback(conn);

		            System.out.println("execute() Exception" + ex.getMessage());
		            return p_message;
		        } finally {
		            SQLConnection.closeConn(conn);

		        }

		        return p_message;
	}
	 	 
	 /**
	  * Runs the_init, picks a handler by the case-insensitive value of targetAction, stores the
	  * handler's returned string as the request attribute errorMsg, and forwards to the mapping
	  * name set by that branch.
	  */
	 public ActionForward execute(ActionMapping mapping, ActionForm form,
		        HttpServletRequest request,
		        HttpServletResponse response) throws Exception{
		 	the_init(request, response);
		 	HttpSession session = request.getSession();

			// These locals shadow the fields of the same names, so each request starts with an
			// empty target; a missing or unrecognised targetAction leaves it empty and findForward
			// is called with an empty name.
			String target = "";
			String errorMsg = "";
		 	String targetAction = request.getParameter("targetAction");
		 	System.out.println("----targetAction-----"+targetAction);
			try{
				if(targetAction != null){
					if(targetAction.equalsIgnoreCase("searchBuyerPlanList")){
						errorMsg = getBuyerPlanList(form,request);
						request.removeAttribute("errorMsg");
						request.setAttribute("errorMsg", errorMsg);
						target = "searchBuyerPlanList";
					}
					else if(targetAction.equalsIgnoreCase("addBuyerPlanList")){
						errorMsg = addBuyerPlanList(form,request);
						request.removeAttribute("errorMsg");
						request.setAttribute("errorMsg", errorMsg);
						// flag is set to "true" after add, update and delete but not after a plain
						// search.
						request.removeAttribute("flag");
						request.setAttribute("flag", "true");
						target = "buyerPlanAdd";
					}
					else if(targetAction.equalsIgnoreCase("updateBuyerPlanList")){
						errorMsg = updateBuyerPlanList(form,request);
						request.removeAttribute("errorMsg");
						request.setAttribute("errorMsg", errorMsg);
						request.removeAttribute("flag");
						request.setAttribute("flag", "true");
						target = "buyerPlanUpdate";
					}
					else if(targetAction.equalsIgnoreCase("delBuyerPlan")){
						// The delete's message becomes errorMsg, and the list is rebuilt
						// afterwards so the page shows the rows left after the delete; the message
						// returned by the search is discarded.
						errorMsg = deleteBuyerPlanList(form,request);
						getBuyerPlanList(form,request);
						request.removeAttribute("errorMsg");
						request.setAttribute("errorMsg", errorMsg);
						request.removeAttribute("flag");
						request.setAttribute("flag", "true");
						target = "searchBuyerPlanList";
					}					
					else if(targetAction.equalsIgnoreCase("searchVendorLawsuitList")){
						errorMsg = getVendorLawsuitList(form,request);
						request.removeAttribute("errorMsg");
						request.setAttribute("errorMsg", errorMsg);
						// The forward name is searchVendorsuitList, spelled differently from the
						// targetAction value searchVendorLawsuitList; the action mapping has to
						// use this exact name.
						target = "searchVendorsuitList";
					}
					else if(targetAction.equalsIgnoreCase("addVendorLawsuit")){
						errorMsg = addVendorLawsuit(form,request);
						request.removeAttribute("errorMsg");
						request.setAttribute("errorMsg", errorMsg);
						request.removeAttribute("flag");
						request.setAttribute("flag", "true");
						target = "vendorLawsuitAdd";
					}					
					else if(targetAction.equalsIgnoreCase("updateVendorLawsuit")){
						errorMsg = updateVendorLawsuit(form,request);
						request.removeAttribute("errorMsg");
						request.setAttribute("errorMsg", errorMsg);
						request.removeAttribute("flag");
						request.setAttribute("flag", "true");
						target = "vendorLawsuitUpdate";
					}					
					else if(targetAction.equalsIgnoreCase("delLawsuitList")){
						errorMsg = deleteLawsuitList(form,request);
						// Rebuilding the lawsuit list reads the Profile again, so a missing
						// Profile throws here too and ends in the catch below.
						getVendorLawsuitList(form,request);
						request.removeAttribute("errorMsg");
						request.setAttribute("errorMsg", errorMsg);
						request.removeAttribute("flag");
						request.setAttribute("flag", "true");
						target = "searchVendorsuitList";
					}					
				}
			}
			catch(Exception e){
				session.removeAttribute("exceptions");
				session.setAttribute("exceptions",e.toString());
			}
			System.out.println("----target-----"+target);
		   return mapping.findForward(target);
		}

		
		/**
		 * Builds a BuyerPlanList page from the filter parameters and stores it in the session as
		 * buyerPlanList, replacing any earlier one; returns the exception text on failure,
		 * otherwise an empty string.
		 */
		public String getBuyerPlanList(ActionForm form,
				HttpServletRequest request) {
			
			String msg = "";
		
			String planId = request.getParameter("planId");
			
            String planName = request.getParameter("planName");
            
            // Each filter turns an empty string into null, so a blank field and an absent
            // parameter reach the list constructor the same way.
            if ("".equals(planName)) {
    			planName = null;
    		}
		
            String maker = request.getParameter("maker");
            
            if ("".equals(maker)) {
    			maker = null;
    		}
   
            String beginDate = request.getParameter("beginDate");
            
            if ("".equals(beginDate)) {
    			beginDate = null;
    		}
            
            String factCompDate = request.getParameter("factCompDate");
            
            if ("".equals(factCompDate)) {
    			factCompDate = null;
    		}
            
            String status = request.getParameter("status");
            
            if ("".equals(status)) {
    			status = null;
    		}
            
            String projectFlag = request.getParameter("projectFlag");
            
            if ("".equals(projectFlag)) {
    			projectFlag = null;
    		}

            
			try {
				// lineIdx defaults to "1" only when absent, while an empty or non-numeric value
				// makes parseInt throw; pageSize has no default. Example: no lineIdx and pageSize
				// "20" give row 1 and pageSize 20, while a missing pageSize throws
				// NumberFormatException, which the catch returns as the message.
				String lineIdx = ((request.getParameter("lineIdx")==null) ? "1" : request.getParameter("lineIdx"));
				int row = Integer.parseInt(lineIdx);
				String size = request.getParameter("pageSize");
				int pageSize = Integer.parseInt(size);
				
				if ("".equals(planId)) {
					planId = null;
				}
				if ("".equals(planName)) {
					planName = null;
				}
		  
				// The list is built before the session is touched, so if construction throws, the
				// previous buyerPlanList stays in the session.
				BuyerPlanList result = new BuyerPlanList(
						planName,maker, status, projectFlag,beginDate,factCompDate,
						row, pageSize);
				request.getSession().removeAttribute("buyerPlanList");
				request.getSession().setAttribute("buyerPlanList", result);
				
			} catch (Exception e) {
				System.out.println("Error :" + e.toString());
				msg = e.toString();
			}
			return msg;
		}
		
		/**
		 * Same paging rules as getBuyerPlanList for vendor lawsuits, with the current Profile's
		 * employee id passed to the list constructor beside the filters; the result replaces the
		 * session attribute vendorLawsuitList.
		 */
		public String getVendorLawsuitList(ActionForm form,
				HttpServletRequest request) {
			
			
			HttpSession session = request.getSession();

			Profile profile = (Profile) session
			        .getAttribute("Profile");

			// Read outside the try, so a missing Profile throws to the caller instead of being
			// returned as a message.
			String currEmployeeID = profile.getEmployeeID();
	
			String msg = "";

			String vendorID = request.getParameter("vendorID");
			
            if ("".equals(vendorID)) {
            	vendorID = null;
    		}
			
            String lawsuitPersonID = request.getParameter("lawsuitPersonID");
            
            if ("".equals(lawsuitPersonID)) {
            	lawsuitPersonID = null;
    		}
          
            String lawsuitType = request.getParameter("lawsuitType");
            
            if ("".equals(lawsuitType)) {
            	lawsuitType = null;
    		}
            
            String urgentExtent = request.getParameter("urgentExtent");
            
            if ("".equals(urgentExtent)) {
            	urgentExtent = null;
    		}
            
            String disposalEmployeeID = request.getParameter("disposalEmployeeID");
            
            if ("".equals(disposalEmployeeID)) {
            	disposalEmployeeID = null;
    		}
            
            String status = request.getParameter("status");
            
            if ("".equals(status)) {
            	status = null;
    		}
            
			try {
				// lineIdx defaults to "1" only when absent; a missing or non-numeric pageSize
				// throws, and the catch returns the exception text while the old session list is
				// kept.
				String lineIdx = ((request.getParameter("lineIdx")==null) ? "1" : request.getParameter("lineIdx"));
				int row = Integer.parseInt(lineIdx);
				String size = request.getParameter("pageSize");
				int pageSize = Integer.parseInt(size);
				
			

				VendorLawsuitList result = new VendorLawsuitList(
						vendorID,lawsuitPersonID, lawsuitType, urgentExtent,disposalEmployeeID,status,
						currEmployeeID, row, pageSize);

				
				request.getSession().removeAttribute("vendorLawsuitList");
				request.getSession().setAttribute("vendorLawsuitList", result);
				
			} catch (Exception e) {
				System.out.println("Error :" + e.toString());
				msg = e.toString();
			}
			return msg;
		}
		
		/**
		 * Called first by execute; it records the servlet context in the context field and calls
		 * getSession, which creates a session if there is none, before any handler reads the
		 * Profile from it.
		 */
		public void the_init(HttpServletRequest req, HttpServletResponse resp){
			context = this.servlet.getServletContext();
			req.getSession();
			
		}


		/**
		 * Updates an existing plan through Update_Buyer_Plan; unlike the insert no OUT id is
		 * declared, so message 0 is the return code and message 1 the text.
		 */
		public String updateBuyerPlanList(ActionForm form,
				HttpServletRequest request)   throws Exception {
		  System.out.println("->>>>>>>>>>>--start-->>>>>>>>>>");

		        
		        String strNum = "";
		        String msg = "";
		        HttpSession session = request.getSession();
		        SQLExcute se = new SQLExcute(); 
		        Profile profile = (Profile)session.getAttribute("Profile");

		        try{
					String userID = profile.getUserID();
					
					// No field here turns an empty string into null, projectId and projectMaker
					// included, so blank form fields reach the procedure as empty strings while
					// the insert sends null for those two.
					String planId = request.getParameter("planId");
		        	String planName = request.getParameter("planName");		        	
		        	String maker = request.getParameter("maker");
		        	String beginDate = request.getParameter("beginDate");
		        	String factCompDate = request.getParameter("factCompDate");
		        	String budgetAmount = request.getParameter("budgetAmount");
		        	String amount = request.getParameter("amount");
		        	String saveRate = request.getParameter("saveRate");
		        	String projectFlag = request.getParameter("projectFlag");
		        	String projectId = request.getParameter("projectId");
		        	String projectMaker = request.getParameter("projectMaker");
		        	String status = request.getParameter("status");

		        	
					// Fifteen placeholders: thirteen IN values from planId through userID, then
					// the code and message OUT slots.
					String sql ="QPO_BUYER_PLAN_PKG.Update_Buyer_Plan( ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
					SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, planId,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, planName,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, maker,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, beginDate,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, factCompDate,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, budgetAmount,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, amount,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, saveRate,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, projectFlag,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, projectId,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, projectMaker,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, status,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, userID,SQLProcedureParameter.IN);
					procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null,SQLProcedureParameter.OUT);
					procedureParameterList.setParameter(SQLProcedureParameter.STRING, null,SQLProcedureParameter.OUT);
					System.out.println("-->update buyer plan >>>>>>>>" + sql);
					if(se.execProcedure(sql,false, procedureParameterList)) {
						SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
						if(procedureMessageList!=null){
							

							SQLProcedureMessage message = procedureMessageList.getMessage(0);
							if(message !=null && message.getMessage()!=null){
								
								strNum = message.getMessage();
								System.out.println("----strNum------" + strNum);
								// A code other than "0" after trimming rolls the update back; the
								// message at index 1 is still read and returned.
								if (!PubFunc.toTrim(strNum).equals("0")){
									se._rollback();

								}
							}
		                    message = procedureMessageList.getMessage(1);
							if(message !=null && message.getMessage()!=null){
								
								msg = message.getMessage();
								System.out.println("----strAddErrorInfo------" + msg);
							}						
						}
					 }
		        }catch (Exception e){
		            
		        	System.out.println("----Error>>>>Info>>>" + e.toString());
		        	// The exception text becomes the returned message; commit and close below run
		        	// on this path too.
		        	se._rollback();
		        	msg = e.toString();
		        }
		        se._commit();
		        se.close();
			    return msg;
		}    

		 /**
		  * Updates a lawsuit through Update_Vendor_Lawsuit with sixteen arguments, fourteen IN
		  * values followed by the return code and message OUT slots, which are read back as
		  * messages 0 and 1.
		  */
		 public String updateVendorLawsuit(ActionForm form,
					HttpServletRequest request)   throws Exception {
			  System.out.println("->>>>>>>>>>>--start-->>>>>>>>>>");

			        
			        String strNum = "";
			        String msg = "";
			        HttpSession session = request.getSession();
			        Profile profile = (Profile)session.getAttribute("Profile");
			        SQLExcute se = new SQLExcute(); 

			        try{
						String userID = profile.getUserID();
						
						// The lawsuit id is read from the parameter vendorLawsuitID, not
						// lawsuitID, the name the insert uses for its request attribute.
						String vendorLawsuitID = request.getParameter("vendorLawsuitID");
			        	if("".equals(vendorLawsuitID)){
			        		vendorLawsuitID = null;
			        	}
			        	
			        	String vendorID = request.getParameter("vendorID");
			        	if("".equals(vendorID)){
			        		vendorID = null;
			        	}		        	
			        	String lawsuitPersonID = request.getParameter("lawsuitPersonID");
			        	if("".equals(lawsuitPersonID)){
			        		lawsuitPersonID = null;
			        	}
			        	String lawsuitType = request.getParameter("lawsuitType");
			        	if("".equals(lawsuitType)){
			        		lawsuitType = null;
			        	}
			        	String lawsuitDate = request.getParameter("lawsuitDate");
			        	if("".equals(lawsuitDate)){
			        		lawsuitDate = null;
			        	}
			        	String lawsuitDesc = request.getParameter("lawsuitDesc");
			        	if("".equals(lawsuitDesc)){
			        		lawsuitDesc = null;
			        	}
			        	String urgentExtent = request.getParameter("urgentExtent");
			        	if("".equals(urgentExtent)){
			        		urgentExtent = null;
			        	}
			        	String investigateInfo = request.getParameter("investigateInfo");
			        	if("".equals(investigateInfo)){
			        		investigateInfo = null;
			        	}		        	
			        	String vendorInfo = request.getParameter("vendorInfo");
			        	if("".equals(vendorInfo)){
			        		vendorInfo = null;
			        	}
			        	String disposalInfo = request.getParameter("disposalInfo");
			        	if("".equals(disposalInfo)){
			        		disposalInfo = null;
			        	}
			        	// The action type comes from the request parameter flag: an empty value
			        	// becomes "1", while an absent parameter stays null and is sent as null.
			        	String actionType = request.getParameter("flag");
			        	if("".equals(actionType)){
			        		actionType = "1";
			        	}
			        	String departmentID = request.getParameter("departmentID");
			        	if("".equals(departmentID)){
			        		departmentID = null;
			        	}	
			        	// This employeeID is a request parameter, separate from the Profile's
			        	// employee id used by the lawsuit search and delete; userID still comes
			        	// from the Profile.
			        	String employeeID = request.getParameter("employeeID");
			        	if("".equals(employeeID)){
			        		employeeID = null;
			        	}						        					        	
						// The placeholder count must stay equal to the sixteen setParameter calls
						// below, in the same order.
						String sql ="QPO_VENDOR_LAWSUIT_PKG.Update_Vendor_Lawsuit( ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?)";
						SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
						procedureParameterList.setParameter(SQLProcedureParameter.STRING, vendorLawsuitID,SQLProcedureParameter.IN);
						procedureParameterList.setParameter(SQLProcedureParameter.STRING, vendorID,SQLProcedureParameter.IN);
						procedureParameterList.setParameter(SQLProcedureParameter.STRING, lawsuitPersonID,SQLProcedureParameter.IN);
						procedureParameterList.setParameter(SQLProcedureParameter.STRING, lawsuitType,SQLProcedureParameter.IN);
						procedureParameterList.setParameter(SQLProcedureParameter.STRING, lawsuitDate,SQLProcedureParameter.IN);
						procedureParameterList.setParameter(SQLProcedureParameter.STRING, lawsuitDesc,SQLProcedureParameter.IN);
						procedureParameterList.setParameter(SQLProcedureParameter.STRING, urgentExtent,SQLProcedureParameter.IN);
						procedureParameterList.setParameter(SQLProcedureParameter.STRING, investigateInfo,SQLProcedureParameter.IN);
						procedureParameterList.setParameter(SQLProcedureParameter.STRING, vendorInfo,SQLProcedureParameter.IN);
						procedureParameterList.setParameter(SQLProcedureParameter.STRING, disposalInfo,SQLProcedureParameter.IN);
						procedureParameterList.setParameter(SQLProcedureParameter.STRING, actionType,SQLProcedureParameter.IN);					
						procedureParameterList.setParameter(SQLProcedureParameter.STRING, departmentID,SQLProcedureParameter.IN);
						procedureParameterList.setParameter(SQLProcedureParameter.STRING, employeeID,SQLProcedureParameter.IN);
						procedureParameterList.setParameter(SQLProcedureParameter.STRING, userID,SQLProcedureParameter.IN);
						procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null,SQLProcedureParameter.OUT);
						procedureParameterList.setParameter(SQLProcedureParameter.STRING, null,SQLProcedureParameter.OUT);
						System.out.println("-->UPDATE vendor lawsuit >>>>>>>>" + sql);
						if(se.execProcedure(sql,false, procedureParameterList)) {
							SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
							if(procedureMessageList!=null){
								
								SQLProcedureMessage message = procedureMessageList.getMessage(0);
								if(message !=null && message.getMessage()!=null){
									
									strNum = message.getMessage();
									System.out.println("----strNum------" + strNum);
									// A code other than "0" rolls the update back; the text at
									// index 1 is still read so the page can show why.
									if (!PubFunc.toTrim(strNum).equals("0")){
										se._rollback();

									}
								}
			                    message = procedureMessageList.getMessage(1);
								if(message !=null && message.getMessage()!=null){
									
									msg = message.getMessage();
									System.out.println("----strAddErrorInfo------" + msg);
								}						
							}
						 }
			        }catch (Exception e){
			        	// An exception rolls back and returns its text as the message.
			        	se._rollback();
			        	msg = e.toString();
			            
			        	System.out.println("----Error>>>>Info>>>" + e.toString());
			        }
			        // Commit and close run after both the normal path and the caught-exception
			        // path.
			        se._commit();
			        se.close();
				    return msg;
			    	}	    
	 
	 
	 
	
}
