/*
 * Serves mobile transaction list pages. execute reads the type parameter and replaces empty filter
 * parameters with null. It then calls one stored procedure through queryMobileTransList, with a
 * transaction type and number chosen by type, and forwards to the matching page. The procedure
 * returns a paged record set plus count, flag and message outputs, which are stored as request
 * attributes. Requests without a session Profile forward to mobOutStorage without querying.
 * getUserIdByEmployeeId looks up a user id for an employee id with plain SQL and returns an empty
 * string on each failure path.
 */
package com.obmemex.report;

import com.obmemex.oa.security.Profile;
import com.obmemex.pub.Jsp;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MobileQueryAction extends Action {
	/**
	 * Accepted values of the type parameter, compared after upper-casing and also sent to the
	 * procedure as p_trans_type.
	 */
	public static final String MO_OUT_STORAGE = "OUT";
	public static final String MO_RETURN_STORAGE = "IN";
	public static final String MO_RETURN_VENDOR = "RET";
	/**
	 * Sent as p_trans_num for the OUT and IN types; the RET type sends null instead.
	 */
	private final String OUT_STORAGE_NUM = "10";
	private final String RETURN_STORAGE_NUM = "11";
	
	public ActionForward execute(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
            HttpServletResponse response)
	    throws Exception {
		HttpSession s = request.getSession();
		Profile profile = (Profile)s.getAttribute("Profile");
		// With no profile, the request forwards straight to the out-storage page and no query
		// attributes are set.
		if (profile == null) {
			return mapping.findForward("mobOutStorage");
		}
		String type = request.getParameter("type");
		String command = request.getParameter("command");
		// A missing or empty type means OUT, so the default page is the out-storage list.
		if (type == null || "".equals(type)) type = MO_OUT_STORAGE;
		if (command == null || "".equals(command)) command = "showlist";
		System.out.println("------  type = " + type + " / cmd = " + command);
		
		Jsp jsp = new Jsp(request, response);
		String invOrgId = request.getParameter("invOrgId");
		String subInvCode = request.getParameter("subInvCode");
		String locatorCode = request.getParameter("locatorCode");
		String dealUserId = request.getParameter("dealUserId");
		String invItemId = request.getParameter("invItemId");
		String fromDate = request.getParameter("fromDate");
		String toDate = request.getParameter("toDate");
		
		// Empty form fields become null, so the procedure receives null for any filter left blank;
		// absent parameters are already null.
		if ("".equals(invOrgId)) invOrgId = null;
		if ("".equals(subInvCode)) subInvCode = null;
		if ("".equals(locatorCode)) locatorCode = null;
		if ("".equals(dealUserId)) dealUserId = null;
		if ("".equals(invItemId)) invItemId = null;
		if ("".equals(fromDate)) fromDate = null;
		if ("".equals(toDate)) toDate = null;
		
		System.out.println("invOrgId = " + invOrgId);
		System.out.println("subInvCode = " + subInvCode);
		System.out.println("locatorCode = " + locatorCode);
		System.out.println("dealUserId = " + dealUserId);
		System.out.println("invItemId = " + invItemId);
		System.out.println("fromDate = " + fromDate);
		
		// Upper-casing lets "out" or "Out" match. Any other type forwards to mobOutStorage without
		// a query. Exceptions from the query propagate out of execute.
		if (MO_OUT_STORAGE.equals(type.toUpperCase())) {
			queryMobileTransList(jsp,request,profile,MO_OUT_STORAGE,
					OUT_STORAGE_NUM,invOrgId,subInvCode,locatorCode,invItemId,
					dealUserId,fromDate,toDate);
			return mapping.findForward("mobOutStorage");
		} else if (MO_RETURN_STORAGE.equals(type.toUpperCase())) {
			queryMobileTransList(jsp,request,profile,MO_RETURN_STORAGE,
					RETURN_STORAGE_NUM,invOrgId,subInvCode,locatorCode,invItemId,
					dealUserId,fromDate,toDate);
			return mapping.findForward("mobRetStorage");
		} else if (MO_RETURN_VENDOR.equals(type.toUpperCase())) {
			queryMobileTransList(jsp,request,profile,MO_RETURN_VENDOR,null,invOrgId,subInvCode,locatorCode,invItemId,
					dealUserId,fromDate,toDate);
			return mapping.findForward("mobRetVendor");
		} else {
		   return mapping.findForward("mobOutStorage");
		}
	}
	
	/**
	 * Returns the user_id whose employee_id matches. It returns an empty string when the id is
	 * null, empty or non-numeric, when _execQuery does not return 1, or when the query throws.
	 */
	private String getUserIdByEmployeeId(String employeeId) {
		String userId = "";
		String sqlstr = null;
		SQLExcute excute = null;
		SQLRecordSet srs = null;
		
		if (employeeId == null || "".equals(employeeId)) 
			return "";
		else {
			// employee ids are numeric; anything else must not reach the SQL text
			if (!employeeId.matches("\\d+"))
				return "";
			sqlstr = "select user_id from fnd_user where employee_id = " + employeeId;
			try {
				excute = new SQLExcute();
				srs = new SQLRecordSet(excute.conn);
				if (srs._execQuery(sqlstr) == 1) {
					userId = srs.getString("user_id");
				} else 
					return "";
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			} finally {
				// Record set and connection holder are closed in separate try blocks, so a failure
				// closing one still lets the other close.
				try {
					if (srs != null)
						srs.close();
				} catch (Exception e) {
					e.printStackTrace();
				} 
				try {
					if (excute != null)
						excute.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			return userId;
		}
	}
	
	/**
	 * Calls qpo_report_api.get_mo_headers with eleven IN filters and four OUT values. Paging uses
	 * lineIdx and Jsp.DEFAULT_PAGE_ROWS, and p_count is named as the total-count output. The
	 * record set goes to _a_recordSet, and the pair of p_flag and p_msg goes to _a_result.
	 */
	private void queryMobileTransList(Jsp jsp,HttpServletRequest request,Profile profile,
			String transType,String transNum,String orgId,String subInvCode,String locatorId,
			String invItemId,String dealUserId,String fromDate,String toDate)
			throws Exception {
		
		PrcRecordSet prs = null;
		// Defaults of flag "0" and an empty message, both overwritten from the procedure's outputs
		// once the call returns.
		String[] result = new String[]{"0",""};
		
		SQLProcedureParameterList pl = new SQLProcedureParameterList();
		pl.setParameter(SQLProcedureParameter.STRING,"p_trans_type", transType,SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.STRING,"p_trans_num", transNum,SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.INTEGER,"p_user_id", profile.getUserID(),SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.INTEGER,"p_resp_id", profile.getRespID(),SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.INTEGER,"p_org_id", orgId,SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.STRING,"p_sub_inv", subInvCode,SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.STRING,"p_location", locatorId,SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.INTEGER,"p_item_id", invItemId,SQLProcedureParameter.IN);
		// The dealUserId request value is bound as p_employee_id.
		pl.setParameter(SQLProcedureParameter.INTEGER,"p_employee_id", dealUserId,SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.STRING,"p_date_begin", fromDate,SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.STRING,"p_date_end", toDate,SQLProcedureParameter.IN);
		
		pl.setParameter(SQLProcedureParameter.INTEGER, "p_count", null, SQLProcedureParameter.OUT);
		pl.setParameter(SQLProcedureParameter.OBJECT, "p_records", null, SQLProcedureParameter.OUT);
		pl.setParameter(SQLProcedureParameter.INTEGER, "p_flag", null, SQLProcedureParameter.OUT);
		pl.setParameter(SQLProcedureParameter.STRING, "p_msg", null, SQLProcedureParameter.OUT);
		
		int nBeginRow = Jsp.getBeginRow(jsp.getParam("lineIdx"));
		int nPageSize = Integer.parseInt(Jsp.DEFAULT_PAGE_ROWS);
					
		// The placeholder list comes from pl.getQuestionStr(), read after all fifteen parameters
		// are registered, so every parameter has to be added before this line.
		prs = new PrcRecordSet("qpo_report_api.get_mo_headers(" 
			+ pl.getQuestionStr() + ")",
		  pl, nBeginRow,nPageSize, "p_count");
		System.out.println("pl.getQuestionStr(): " + pl.getQuestionStr());
		System.out.println("query count: " + prs.size());
		System.out.println("total count: " + prs.getOutMessage("p_count"));
		result[0] = prs.getOutMessage("p_flag");
		result[1] = prs.getOutMessage("p_msg");
		request.setAttribute("_a_result",result);
		request.setAttribute("_a_recordSet",prs);
	}
}
