/*
 * Handles the web requests for assessment templates and vendor assessments: execute reads the
 * targetAction request parameter and calls one helper. The helper passes request values to a
 * QPO_ASSESS_WEB_PKG stored procedure through SQLExcute and puts any message in the request
 * attribute errorInfo; execute then returns the Struts forward named by target. Most database
 * helpers open their own SQLExcute, bind IN values and OUT slots in the procedure's order, and
 * read the OUT values back by position from callReturnMessageList. They roll back when the
 * returned code is not "0", then commit and close. Deleting several lines instead shares one
 * SQLExcute across all ids, so they succeed or fail together. The instance fields ErrorInfo and
 * oraMsg carry results out of helpers, and execute guards the paths that use them with
 * synchronized(this), because one Action instance serves concurrent requests.
 */
package com.obmemex.vendorassess;

import com.obmemex.oa.security.Profile;
import com.obmemex.pub.Jsp;
import com.obmemex.pub.PubFunc;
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

public class VendorAssessAction extends Action {
	/**
	 * Carries the procedure's message text out of addVendorAssessHeaderInfo, whose return value is
	 * already the header id. Execute clears this field and reads it back inside
	 * synchronized(this), so concurrent requests on this shared instance do not swap messages.
	 * Other methods declare a local of the same name and leave this field untouched.
	 */
	String ErrorInfo;
	/**
	 * Set by the_init on every execute call; no method of this class reads it.
	 */
	public ServletContext context;
	/**
	 * Execute declares locals named target and targetAction, so these two fields are not what it
	 * routes on.
	 */
	String target = new String("");
	String targetAction = "";
	/**
	 * Message from the last delete procedure or delete exception, written through setOraMsg.
	 * Execute resets it to null before a delete and reads it afterwards, both under the instance
	 * lock.
	 */
	private String oraMsg;

	public VendorAssessAction() {
		ErrorInfo = "";
	}

	/**
	 * Creates an assessment template header from the request form fields and returns the new
	 * header id, or an empty string when the call throws. The 18 placeholders are bound in order:
	 * two leading OUT integers, a null id, two "N" flags, the name, the employee, six grade specs,
	 * the date range and the session user, then an OUT return code and an OUT message.
	 */
	public String addAssessHeaderInfo(ActionForm form, HttpServletRequest request) throws Exception {
		System.out.println("->>>>>>>>>>>--start-->>>>>>>>>>");
		String head_id = "";
		String retcode = "";
		HttpSession session = request.getSession();
		SQLExcute se = new SQLExcute();
		Profile profile = (Profile) session.getAttribute("Profile");
		try {
			// The Profile session attribute must be present. If it is missing, this call throws
			// inside the try and the method returns an empty id.
			String userID = profile.getUserID();
			String assess_name = request.getParameter("assess_name");
			String employee_id = request.getParameter("employee_id");

			String grade_spec1 = request.getParameter("grade_spec1");
			String grade_spec2 = request.getParameter("grade_spec2");
			String grade_spec3 = request.getParameter("grade_spec3");
			String grade_spec4 = request.getParameter("grade_spec4");
			String grade_spec5 = request.getParameter("grade_spec5");
			String grade_spec6 = request.getParameter("grade_spec6");

			String startDate = request.getParameter("startDate");
			String endDate = request.getParameter("endDate");

			System.out.println(" employee_id  ==== " + employee_id +","+userID+","+assess_name+","+startDate+","+endDate );
			String sql = "QPO_ASSESS_WEB_PKG.insert_assess_header( ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?)";
			SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, "N", SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, "N", SQLProcedureParameter.IN);

			procedureParameterList.setParameter(SQLProcedureParameter.STRING, assess_name, SQLProcedureParameter.IN);
			// employee_id and userID are read as strings but bound into INTEGER slots.
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, employee_id, SQLProcedureParameter.IN);

			procedureParameterList.setParameter(SQLProcedureParameter.STRING, grade_spec1, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, grade_spec2, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, grade_spec3, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, grade_spec4, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, grade_spec5, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, grade_spec6, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, startDate, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, endDate, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, userID, SQLProcedureParameter.IN);

			// The trailing OUT pair is the return code followed by the message; every procedure
			// called in this class ends with that pair.
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);

			// Results are read only when execProcedure reports success. Otherwise head_id stays
			// empty and the method still reaches the commit below.
			if (se.execProcedure(sql, false, procedureParameterList)) {
				SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
				if (procedureMessageList != null) {
					// OUT values come back by position among the OUT slots, in the order they were
					// added. Index 0 is the first leading OUT (the new header id), index 2 the
					// integer return code and index 3 the trailing message.
					SQLProcedureMessage message = procedureMessageList.getMessage(0);
					if (message != null) {
						head_id = message.getMessage();
						System.out.println("----head_id------" + head_id);
					}
					message = procedureMessageList.getMessage(2);
					if (message != null && message.getMessage() != null) {
						retcode = message.getMessage();
						System.out.println("----strAddErrorInfo------" + retcode);
						// Any return code other than "0" after trimming, for example "1", rolls
						// back the insert. head_id is still returned as whatever the procedure put
						// at index 0.
						if (!PubFunc.toTrim(retcode).equals("0"))
							se._rollback();
					}
					message = procedureMessageList.getMessage(3);// errorMsg
					if (message != null && message.getMessage() != null) {
						System.out.println("----errorMsg------" + message.getMessage());
					}

				}
			}

		} catch (Exception e) {
			// Any exception, including a missing Profile, rolls back and clears the id, so the
			// caller sees an empty header id.
			System.out.println("----Error>>>>Info>>>" + e.toString());
			se._rollback();
			head_id = "";
		}
		// Commit and close come after the try/catch. They are reached on the success path, after a
		// non-zero return code and after a caught exception alike.
		se._commit();
		se.close();
		return head_id;
	}

	/**
	 * Adds one line to an assessment template and returns the procedure's message text, or the
	 * exception text if the call throws; an empty string means no message came back. There are
	 * eleven placeholders: an OUT line id, header id, line number, user, content, type, marks,
	 * mark rules and remarks, then the OUT return code and OUT message.
	 */
	public String addAssessLineInfo(ActionForm form, HttpServletRequest request) throws Exception {
		System.out.println("->>>>>>>>>>>--start-->>>>>>>>>>");
		// This local hides the ErrorInfo field, so the line message stays per request and needs no
		// lock.
		String ErrorInfo = "";
		String strNum = "";
		HttpSession session = request.getSession();
		SQLExcute se = new SQLExcute();
		Profile profile = (Profile) session.getAttribute("Profile");
		try {
			String userID = profile.getUserID();
			String header_id = request.getParameter("header_id");
			String line_num = request.getParameter("line_num");
			String assess_content = request.getParameter("assess_content");
			String assess_type = request.getParameter("assess_type");
			String marks = request.getParameter("marks");
			String markrules = request.getParameter("markrules");

			String remarks = request.getParameter("remarks");

			System.out.println(header_id + "," + line_num + "," + assess_content + "," + assess_type + "," + marks + "," + remarks);

			String sql = "QPO_ASSESS_WEB_PKG.Insert_Assess_Line( ?,?,?,?,?,?,?,?,?,?,?)";
			SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, header_id, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, line_num, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, userID, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, assess_content, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, assess_type, SQLProcedureParameter.IN);

			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, marks, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, markrules, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, remarks, SQLProcedureParameter.IN);

			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);

			boolean flag = se.execProcedure(sql, false, procedureParameterList);
			System.out.println("flag is>>>>>>>>>>>>>>>>>" + flag);
			if (flag) {
				SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
				if (procedureMessageList != null) {
					// With three OUT slots, index 0 is the generated line id, index 1 the return
					// code and index 2 the message. Index 0 is fetched, but only indexes 1 and 2
					// are used.
					SQLProcedureMessage message = procedureMessageList.getMessage(0);// line_id
					message = procedureMessageList.getMessage(1);// strNum
					if (message != null && message.getMessage() != null) {
						strNum = message.getMessage();
						System.out.println("----strNum------" + strNum);
						// A non-zero code rolls the line back, while the message from index 2 is
						// still returned for display.
						if (!PubFunc.toTrim(strNum).equals("0"))
							se._rollback();
					}
					message = procedureMessageList.getMessage(2);// strAddErrorInfo
					if (message != null && message.getMessage() != null) {
						ErrorInfo = message.getMessage();
						System.out.println("----ErrorInfo------" + ErrorInfo);
					}
				}
			}
		} catch (Exception e) {
			System.out.println("----Error>>>>Info>>>" + e.toString());
			se._rollback();
			ErrorInfo = e.toString();
		}
		se._commit();
		System.out.println("-------- add assess line commit -------");
		se.close();
		return ErrorInfo;
	}

	/**
	 * Creates a vendor assessment header from explicit values rather than the request, and returns
	 * the new header id, or an empty string on exception. The procedure message is not returned;
	 * it is stored in the ErrorInfo field, so a caller must clear and read that field under the
	 * same lock as this call, as execute does. There are 21 placeholders: OUT header id, user,
	 * org, template header id, name, version, eight vendor ids, assessor, assessment date, start,
	 * end and status, then OUT code and OUT message.
	 */
	public String addVendorAssessHeaderInfo(String userID, String orgID, String assess_header_id, String assess_name, String version, String vendor1_id, String vendor2_id, String vendor3_id, String vendor4_id, String vendor5_id, String vendor6_id, String vendor7_id, String vendor8_id, String assess_user_id, String assessDate, String startDate, String endDate, String status) throws Exception {
		System.out.println("->>>>>>>>>>>--start-->>>>>>>>>>");
		String strNum = "";
		String head_id = "";
		SQLExcute se = new SQLExcute();
		try {
			String sql = "QPO_ASSESS_WEB_PKG.Insert_Vndr_Assess_Header( ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, userID, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, orgID, SQLProcedureParameter.IN);

			procedureParameterList.setParameter(SQLProcedureParameter.STRING, assess_header_id, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, assess_name, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, version, SQLProcedureParameter.IN);

			procedureParameterList.setParameter(SQLProcedureParameter.STRING, vendor1_id, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, vendor2_id, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, vendor3_id, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, vendor4_id, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, vendor5_id, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, vendor6_id, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, vendor7_id, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, vendor8_id, SQLProcedureParameter.IN);

			procedureParameterList.setParameter(SQLProcedureParameter.STRING, assess_user_id, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, assessDate, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, startDate, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, endDate, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, status, SQLProcedureParameter.IN);

			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);

			if (se.execProcedure(sql, false, procedureParameterList)) {
				SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
				if (procedureMessageList != null) {
					System.out.println(" message size  =========" + procedureMessageList.size());
					// The value named X_HEADER_ID is looked up only for the log line; the id
					// actually returned comes from position 0 below.
					SQLProcedureMessage message = procedureMessageList.getMessage("X_HEADER_ID");
					if (message != null) {
						System.out.print(" X_HEADER_ID === " + message.getMessage());
					}

					message = procedureMessageList.getMessage(0);
					if (message != null) {
						head_id = message.getMessage();
						System.out.println("----headerID------" + head_id);
					}

					// Index 1 is the return code. Any trimmed value other than "0" rolls back the
					// insert, though head_id from index 0 is still returned.
					message = procedureMessageList.getMessage(1);
					if (message != null) {
						strNum = message.getMessage();
						System.out.println("----strNum------" + strNum);
						if (!PubFunc.toTrim(strNum).equals("0"))
							se._rollback();
					}

					message = procedureMessageList.getMessage(2);// strAddErrorInfo
					if (message != null) {
						// Writes the shared field rather than a local, which is why execute wraps
						// this call in synchronized(this).
						ErrorInfo = message.getMessage();
						System.out.println("----strAddErrorInfo------" + ErrorInfo);
					}

				}
			}
		} catch (Exception e) {
			// On exception the id is cleared and the exception text becomes the message, so
			// execute forwards back to the add page.
			e.printStackTrace();
			se._rollback();
			head_id = "";
			ErrorInfo = e.toString();
		}
		se._commit();
		se.close();
		return head_id;
	}

	/**
	 * Deletes one assessment line through the caller's SQLExcute and does not commit, roll back or
	 * close it, so several deletes can share one transaction. Returns true only when execProcedure
	 * succeeded and the x_retcode OUT value trims to "0". Whenever a message list comes back,
	 * x_message is stored with setOraMsg, whatever the code. Exceptions are logged and rethrown
	 * for the caller to roll back.
	 */
	public boolean delAssessLine(String delLineId, Profile profile, SQLExcute se) throws Exception {
		boolean flag = false;
		boolean transFlag = false;
		String sql = " qpo_assess_web_pkg.delete_assess_line(?,?,?)";
		try {
			SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
			// Parameters here are added with names as well as types, but the OUT values are still
			// read back by position: 0 for x_retcode and 1 for x_message.
			parameterList.setParameter(SQLProcedureParameter.STRING, "x_detail_id", PubFunc.toTrim(delLineId), SQLProcedureParameter.IN);
			parameterList.setParameter(SQLProcedureParameter.INTEGER, "x_retcode", null, SQLProcedureParameter.OUT);
			parameterList.setParameter(SQLProcedureParameter.STRING, "x_message", null, SQLProcedureParameter.OUT);
			transFlag = se.execProcedure(sql, false, parameterList);
			SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
			if (procedureMessageList != null) {
				SQLProcedureMessage message = procedureMessageList.getMessage(0);
				setOraMsg(procedureMessageList.getMessage(1).getMessage());
				if (PubFunc.toTrim(message.getMessage()).equals("0")) {
					flag = true;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		// Both conditions must hold. For example, a call that ran (transFlag true) but returned
		// code "2" gives false.
		flag = transFlag && flag;
		return flag;
	}

	/**
	 * Deletes every id in the array inside one transaction. The first failed delete rolls back all
	 * earlier deletes in this call and returns false; the work is committed only when all succeed.
	 * For ids {"11","12","13"} where "12" returns a non-zero code, "11" is undone and "13" is
	 * never tried. A null or empty array commits nothing and returns true. The finally block also
	 * runs on the early return.
	 */
	public boolean delAssessLine(String[] delLineId, Profile profile) throws Exception {
		boolean flag = true;
		SQLExcute se = null;
		try {
			se = new SQLExcute();
			if (delLineId != null && delLineId.length > 0) {
				for (int i = 0; i < delLineId.length; i++) {
					flag = delAssessLine(delLineId[i], profile, se);
					if (flag == false) {
						se._rollback();
						return false;
					}
				}
				flag = true;
				se._commit();
			}
		} catch (Exception ex) {
			// An exception from any single delete replaces oraMsg with the exception message and
			// is rethrown, so the error reaches execute's outer catch rather than the errorInfo
			// attribute.
			se._rollback();
			flag = false;
			ex.printStackTrace();
			setOraMsg(ex.getMessage());
			throw ex;
		} finally {
			// Errors while closing are swallowed, so they cannot replace the result or the
			// rethrown exception.
			try {
				if (se != null) {
					se._close();
				}
				se = null;
			} catch (Exception e) {

			}
		}
		return flag;
	}

	/**
	 * Struts entry point for deleting lines: it reads the ids from VendorAssessForm.getDelLineId
	 * and the user from the session Profile. The boolean result is discarded, so the outcome
	 * reaches the page only through oraMsg, which execute reads afterwards.
	 */
	public void delAssessLine(ActionForm actionForm, HttpServletRequest request) throws Exception {
		HttpSession session = request.getSession();
		Profile profile = (Profile) session.getAttribute("Profile");
		VendorAssessForm form = (VendorAssessForm) actionForm;
		delAssessLine(form.getDelLineId(), profile);
	}

	/**
	 * Routes on targetAction, mapping each value to a helper and a forward name; an unknown or
	 * null targetAction leaves target empty. Helper results are put in the request before
	 * forwarding, mostly under errorInfo. Exceptions from any branch are stored as text in the
	 * session attribute exceptions. The method still returns mapping.findForward(target) with
	 * whatever target had been set, which is empty if the branch threw before assigning it.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Refreshes the context field and makes sure a session exists before any branch reads the
		// Profile attribute from it.
		the_init(request, response);
		HttpSession session = request.getSession();
		String target = "";
		String ErrorInfo = "";
		String targetAction = (String) request.getParameter("targetAction");
		System.out.println("----targetAction-----" + targetAction);
		try {
			if (targetAction != null) {

				// Only this branch compares ignoring case; every other action name must match
				// exactly.
				if (targetAction.equalsIgnoreCase("searchAssessHeaderList")) {
					ErrorInfo = getAssessHeaderInfoList(form, request);
					request.removeAttribute("errorInfo");
					request.setAttribute("errorInfo", ErrorInfo);
					target = "assessHeaderList";

				} else if ("addAssessHeaderInfo".equals(targetAction)) {
					// The new id goes to the request as new_header_id; an empty string signals
					// that the insert threw.
					String header_id = addAssessHeaderInfo(form, request);
					System.out.print(" header id ======== " + header_id);
					request.removeAttribute("new_header_id");
					request.setAttribute("new_header_id", header_id);
					target = "assessFrame";

				} else if ("updateAssessHeaderInfo".equals(targetAction)) {
					ErrorInfo = updateAssessHeaderInfo(form, request);
					request.removeAttribute("errorInfo");
					request.setAttribute("errorInfo", ErrorInfo);
					target = "assessHeaderInfo";

				} else if ("moveAssessLine".equals(targetAction)) {
					// transInfo[0] is the move procedure's return code. A message is shown only
					// when that code is not "0", for example code "1" with its x_message text.
					String[] transInfo = moveAssessLine(form, request);
					if (transInfo != null && transInfo.length > 0) {
						if (!transInfo[0].equals("0")) {
							request.removeAttribute("errorInfo");
							request.setAttribute("errorInfo", transInfo[1]);
						}
					}
					target = "assessHeaderInfo";

				} else if ("delAssessLine".equals(targetAction)) {
					// One Action instance serves all requests, so the reset, the delete and the
					// read of the shared oraMsg field are locked together. Without the lock,
					// another request could overwrite the message between the delete and the read.
					synchronized (this) {
						setOraMsg(null);
						delAssessLine(form, request);
						request.removeAttribute("errorInfo");
						request.setAttribute("errorInfo", PubFunc.toTrim(getOraMsg()));
					}
					target = "assessHeaderInfo";
				} else if ("updateAssessLineInfo".equals(targetAction)) {
					ErrorInfo = updateAssessLineInfo(form, request);
					request.removeAttribute("errorInfo");
					request.setAttribute("errorInfo", ErrorInfo);
					target = "assessLineInfo";

				} else if ("addAssessLineInfo".equals(targetAction)) {

					ErrorInfo = addAssessLineInfo(form, request);
					request.removeAttribute("errorInfo");
					request.setAttribute("errorInfo", ErrorInfo);
					target = "assessHeaderInfo";

				} else if ("generateNewAssess".equals(targetAction)) {
					// Unlike the addAssessHeaderInfo branch, this result is forwarded to
					// assessHeaderInfo rather than assessFrame.
					String header_id = generateNewAssess(form, request);
					request.setAttribute("new_header_id", header_id);
					target = "assessHeaderInfo";

				} else if ("searchVendorAssessHeaderList".equals(targetAction)) {
					ErrorInfo = getVendorAssessHeaderInfoList(form, request);
					target = "vendorAssessHeaderList";
					request.removeAttribute("errorInfo");
					request.setAttribute("errorInfo", ErrorInfo);

				} else if ("updateVendorAssessInfo".equals(targetAction)) {
					// The Profile must be in the session; a missing one raises a
					// NullPointerException that the outer catch records, leaving target empty.
					Profile profile = (Profile) session.getAttribute("Profile");
					String userID = profile.getUserID();
					String orgID = profile.getOpOrgID();
					String header_id = request.getParameter("header_id");
					String assess_header_id = request.getParameter("assess_header_id");
					String assess_user_id = request.getParameter("assess_user_id");
					String assessDate = request.getParameter("assessDate");
					String startDate = request.getParameter("startDate");
					String endDate = request.getParameter("endDate");
					String vendor1_id = request.getParameter("vendor1_id");
					String vendor2_id = request.getParameter("vendor2_id");
					String vendor3_id = request.getParameter("vendor3_id");
					String vendor4_id = request.getParameter("vendor4_id");
					String vendor5_id = request.getParameter("vendor5_id");
					String vendor6_id = request.getParameter("vendor6_id");
					String vendor7_id = request.getParameter("vendor7_id");
					String vendor8_id = request.getParameter("vendor8_id");
					String status = request.getParameter("status");

					System.out.print(" vendor8_id ，" + vendor1_id + "," + vendor2_id + "," + vendor3_id + "," + vendor4_id + "," + vendor5_id + "," + vendor6_id);
					// The header update runs and commits on its own connection before any line
					// update, so a later line failure does not undo it.
					ErrorInfo = updateVendorAssessHeaderInfo(header_id, userID, orgID, vendor1_id, vendor2_id, vendor3_id, vendor4_id, vendor5_id, vendor6_id, vendor7_id, vendor8_id, assess_user_id, assessDate, startDate, endDate, status);

					String line_count = request.getParameter("line_count");
					// The loop count is line_count capped by the number of request parameters,
					// which bounds the arrays even when line_count is large; with line_count "3"
					// and 40 parameters, size is 3. A missing or non-numeric line_count throws
					// NumberFormatException into the outer catch, and a negative one fails at the
					// array allocation.
					int size = Math.min(Integer.parseInt(line_count), request.getParameterMap().size());
					String[][] mark = new String[size][8];
					String[] line_id = new String[size];
					for (int i = 0; i < size; i++) {
						int x = i + 1;
						String lineid = "line_id" + x;
						// Line i reads parameter line_id(i+1), and missing fields become empty
						// strings rather than null before being bound.
						line_id[i] = (request.getParameter(lineid) == null) ? "" : request.getParameter(lineid);
						for (int j = 0; j < 8; j++) {
							int y = j + 1;
							String temp = "mark" + x + y;
							mark[i][j] = (request.getParameter(temp) == null) ? "" : request.getParameter(temp);
						}
						// Each line is updated and committed on its own connection, one procedure
						// call per line.
						String lineInfo = updateVendorAssessLineInfo(line_id[i], header_id, userID, mark[i][0], mark[i][1], mark[i][2], mark[i][3], mark[i][4], mark[i][5], mark[i][6], mark[i][7]);
						// Any non-blank line message replaces ErrorInfo. When several lines report
						// errors, only the last one is shown, and it also replaces the header's
						// message.
						if (!PubFunc.toTrim(lineInfo).equals("")) ErrorInfo = lineInfo;
					}
					request.removeAttribute("errorInfo");
					request.setAttribute("errorInfo", ErrorInfo);
					target = "vendorAssessInfo";

				} else if ("addVendorAssessInfo".equals(targetAction)) {
					Profile profile = (Profile) session.getAttribute("Profile");
					String userID = profile.getUserID();
					String orgID = profile.getOpOrgID();
					String assess_header_id = request.getParameter("assess_header_id");
					String version = request.getParameter("version");
					String assess_name = request.getParameter("assess_name");
					String assess_user_id = request.getParameter("assess_user_id");
					String assessDate = request.getParameter("assessDate");
					String startDate = request.getParameter("startDate");
					String endDate = request.getParameter("endDate");
					String vendor1_id = request.getParameter("vendor1_id");
					String vendor2_id = request.getParameter("vendor2_id");
					String vendor3_id = request.getParameter("vendor3_id");
					String vendor4_id = request.getParameter("vendor4_id");

					String vendor5_id = request.getParameter("vendor5_id");
					String vendor6_id = request.getParameter("vendor6_id");
					String vendor7_id = request.getParameter("vendor7_id");
					String vendor8_id = request.getParameter("vendor8_id");
					String status = request.getParameter("status");

					System.out.println(" assess head id =  " + assess_header_id);
					System.out.print(" vendor8_id ，" + vendor1_id + "," + vendor2_id + "," + vendor3_id + "," + vendor4_id + "," + vendor5_id + "," + vendor6_id);
					String header_id;
					// The lock spans clearing the shared ErrorInfo field, the insert and the read,
					// so the message read belongs to this request's insert.
					synchronized (this) {
						this.ErrorInfo = "";
						header_id = addVendorAssessHeaderInfo(userID, orgID, assess_header_id, assess_name, version, vendor1_id, vendor2_id, vendor3_id, vendor4_id, vendor5_id, vendor6_id, vendor7_id, vendor8_id, assess_user_id, assessDate, startDate, endDate, status);
						ErrorInfo = this.ErrorInfo;
					}
					request.removeAttribute("header_id");
					request.setAttribute("header_id", header_id);
					System.out.println("vendorAssessAction head_id = " + request.getAttribute("header_id"));
					request.removeAttribute("errorInfo");
					request.setAttribute("errorInfo", ErrorInfo);
					// A blank header id means no id came back or the insert threw. The request is
					// then forwarded straight to the add page with the message, and returning null
					// tells Struts the response is already handled.
					if (PubFunc.toTrim(header_id).equals("")) {
						request.getRequestDispatcher(Jsp.FORWARD_WEB_ROOT + "/vendorassess/vendor_assess_add.jsp").forward(request, response);
						return null;
					} else {
						target = "vendorAssessInfo";
					}
				}
			}
		} catch (Exception e) {
			session.removeAttribute("exceptions");
			session.setAttribute("exceptions", e.toString());
		}
		System.out.println("----target-----" + target);
		return mapping.findForward(target);
	}

	/**
	 * Inserts a header through the same 18-parameter procedure as addAssessHeaderInfo. Where the
	 * plain insert binds null, "N" and "N", this method binds the request's header_id, the flag
	 * "Y" and the request's flag parameter. Returns the new id from OUT position 0, or an empty
	 * string on exception. This call passes true as execProcedure's second argument, where the
	 * plain insert passes false.
	 */
	public String generateNewAssess(ActionForm form, HttpServletRequest request) throws Exception {
		System.out.println("->>>>>>>>>>>--start-->>>>>>>>>>");
		String head_id = "";
		String retcode = "";
		HttpSession session = request.getSession();
		SQLExcute se = new SQLExcute();
		Profile profile = (Profile) session.getAttribute("Profile");
		try {
			String userID = profile.getUserID();
			String header_id = request.getParameter("header_id");
			String employee_id = request.getParameter("employee_id");
			String assess_name = request.getParameter("assess_name");
			String grade_spec1 = request.getParameter("grade_spec1");
			String grade_spec2 = request.getParameter("grade_spec2");
			String grade_spec3 = request.getParameter("grade_spec3");
			String grade_spec4 = request.getParameter("grade_spec4");
			String grade_spec5 = request.getParameter("grade_spec5");
			String grade_spec6 = request.getParameter("grade_spec6");
			String startDate = request.getParameter("startDate");
			String endDate = request.getParameter("endDate");
			String flag = request.getParameter("flag");
			String sql = "QPO_ASSESS_WEB_PKG.Insert_Assess_Header( ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,? )";
			SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);

			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, header_id, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, "Y", SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, flag, SQLProcedureParameter.IN);

			procedureParameterList.setParameter(SQLProcedureParameter.STRING, assess_name, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, employee_id, SQLProcedureParameter.IN);

			procedureParameterList.setParameter(SQLProcedureParameter.STRING, grade_spec1, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, grade_spec2, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, grade_spec3, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, grade_spec4, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, grade_spec5, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, grade_spec6, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, startDate, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, endDate, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, userID, SQLProcedureParameter.IN);

			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);

			if (se.execProcedure(sql, true, procedureParameterList)) {
				SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
				if (procedureMessageList != null) {
					SQLProcedureMessage message = procedureMessageList.getMessage(0);
					if (message != null && message.getMessage() != null) {
						head_id = message.getMessage();
						System.out.println("----new head_id------" + head_id);
					}
					message = procedureMessageList.getMessage(2);
					if (message != null && message.getMessage() != null) {
						retcode = message.getMessage();
						System.out.println("----strAddErrorInfo------" + retcode);
						if (!PubFunc.toTrim(retcode).equals("0"))
							se._rollback();
					}
				}
			}
		} catch (Exception e) {
			System.out.println("----Error>>>>Info>>>" + e.toString());
			se._rollback();
			head_id = "";
		}
		se._commit();
		System.out.println(" mothed commit! ");
		se.close();
		return head_id;
	}

	/**
	 * Builds the template search result and stores it in the session as assessHeaderInfoList for
	 * the list page, replacing any earlier one. lineIdx defaults to "1" when absent, and pageSize
	 * must be numeric. A missing pageSize throws NumberFormatException, which is caught and
	 * returned as the message instead of a list. Empty filter strings are passed as null.
	 */
	public String getAssessHeaderInfoList(ActionForm form, HttpServletRequest request) throws Exception {
		String strInfo = "";
		try {
			String assess_name = request.getParameter("assess_name");
			String version = request.getParameter("version");
			String lineIdx = (request.getParameter("lineIdx") == null) ? "1" : request.getParameter("lineIdx");
			int row = Integer.parseInt(lineIdx);
			String size = request.getParameter("pageSize");
			int pageSize = Integer.parseInt(size);
			if ("".equals(assess_name))
				assess_name = null;
			if ("".equals(version))
				version = null;
			String employee_id = request.getParameter("employee_id");
			String startDate = request.getParameter("startDate");
			String endDate = request.getParameter("endDate");
			if ("".equals(employee_id))
				employee_id = null;
			if ("".equals(startDate))
				startDate = null;
			if ("".equals(endDate))
				endDate = null;

			AssessHeaderInfoList assessHeaderInfoList = new AssessHeaderInfoList(null,
					assess_name,version, startDate, endDate, employee_id,row, pageSize);
			request.getSession().removeAttribute("assessHeaderInfoList");
			request.getSession().setAttribute("assessHeaderInfoList",assessHeaderInfoList);
		} catch (Exception e) {
			System.out.println("Error :" + e.toString());
			strInfo = e.toString();
		}
		return strInfo;
	}

	public String getOraMsg() {
		return oraMsg;
	}

	/**
	 * Follows the same pattern for vendor assessments, stored as vendorAssessHeaderInfoList. Here
	 * status and the two dates are passed exactly as received, so an empty string stays empty
	 * rather than becoming null. Parse failures of lineIdx or pageSize come back as the returned
	 * message.
	 */
	public String getVendorAssessHeaderInfoList(ActionForm form, HttpServletRequest request) throws Exception {
		String strInfo = "";
		try {
			String assess_name = request.getParameter("assess_name");
			String version = request.getParameter("version");
			String vendor_name = request.getParameter("vendor_name");
			String vendor_id = request.getParameter("vendor_id");
			String lineIdx = (request.getParameter("lineIdx") == null) ? "1" : request.getParameter("lineIdx");
			int row = Integer.parseInt(lineIdx);
			String size = request.getParameter("pageSize");
			int pageSize = Integer.parseInt(size);
			if ("".equals(assess_name))
				assess_name = null;
			if ("".equals(version))
				version = null;
			if ("".equals(vendor_name))
				vendor_name = null;
			if ("".equals(vendor_id))
				vendor_id = null;
			String status = request.getParameter("status");
			String startDate = request.getParameter("startDate");
			String endDate = request.getParameter("endDate");
			VendorAssessHeaderInfoList vendorAssessHeaderInfoList = new VendorAssessHeaderInfoList(null, null, assess_name, version, vendor_id, startDate, endDate, status, row, pageSize);
			request.getSession().removeAttribute("vendorAssessHeaderInfoList");
			request.getSession().setAttribute("vendorAssessHeaderInfoList", vendorAssessHeaderInfoList);
		} catch (Exception e) {
			System.out.println("Error :" + e.toString());
			strInfo = e.toString();
		}
		return strInfo;
	}

	/**
	 * Moves one assessment line by calling move_assess_line with the trimmed id, the trimmed
	 * upper-cased move type (for example "up" becomes "UP") and the user, on its own connection
	 * that is closed in finally. Returns {code, message}. The code starts as "1", so a call that
	 * returns no message list reads as a failure with a null message.
	 */
	public String[] moveAssessLine(String moveLineId, String moveType, Profile profile) throws Exception {
		String[] tranInfo = new String[2];
		tranInfo[0] = "1";
		String sql = " qpo_assess_web_pkg.move_assess_line(?,?,?,?,?)";
		SQLExcute se = null;
		try {
			se = new SQLExcute();
			SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
			parameterList.setParameter(SQLProcedureParameter.STRING, "x_detail_id", PubFunc.toTrim(moveLineId), SQLProcedureParameter.IN);
			parameterList.setParameter(SQLProcedureParameter.STRING, "x_move_type", PubFunc.toTrim(moveType).toUpperCase(), SQLProcedureParameter.IN);
			parameterList.setParameter(SQLProcedureParameter.STRING, "x_user_id", profile.getUserID(), SQLProcedureParameter.IN);
			parameterList.setParameter(SQLProcedureParameter.INTEGER, "x_retcode", null, SQLProcedureParameter.OUT);
			parameterList.setParameter(SQLProcedureParameter.STRING, "x_message", null, SQLProcedureParameter.OUT);
			se.execProcedure(sql, true, parameterList);
			SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
			if (procedureMessageList != null) {
				// Position 0 is x_retcode and position 1 is x_message; both are trimmed before
				// being returned to execute.
				tranInfo[0] = PubFunc.toTrim(procedureMessageList.getMessage(0).getMessage());
				tranInfo[1] = PubFunc.toTrim(procedureMessageList.getMessage(1).getMessage());
			}
		} catch (Exception ex) {
			// se is null only if the SQLExcute constructor itself threw, so a rollback is
			// attempted only when a connection object exists.
			if (se != null) {
				se._rollback();
			}
			ex.printStackTrace();
			tranInfo[1] = ex.getMessage();
			throw ex;
		} finally {
			try {
				if (se != null) {
					se._close();
				}
				se = null;
			} catch (Exception e) {

			}
		}
		return tranInfo;
	}

	/**
	 * Struts adapter: takes the line id and direction from VendorAssessForm and the user from the
	 * session Profile.
	 */
	public String[] moveAssessLine(ActionForm actionForm, HttpServletRequest request) throws Exception {
		HttpSession session = request.getSession();
		Profile profile = (Profile) session.getAttribute("Profile");
		VendorAssessForm form = (VendorAssessForm) actionForm;
		String[] transInfo = moveAssessLine(form.getMoveLineId(), form.getMoveType(), profile);
		return transInfo;
	}

	public void setOraMsg(String oraMsg) {
		this.oraMsg = oraMsg;
	}

	/**
	 * Stores the servlet context from the Struts servlet. getSession() with no argument creates a
	 * session if the request has none.
	 */
	public void the_init(HttpServletRequest req, HttpServletResponse resp) {
		context = getServlet().getServletContext();
		req.getSession();
	}

	/**
	 * Updates a template header and returns the procedure's message, or the exception text. There
	 * are thirteen placeholders: header id, employee, six grade specs, start, end and user, then
	 * OUT code and OUT message. With only two OUT slots, the code is at position 0 and the message
	 * at position 1. The assessment name is not among the bound values.
	 */
	public String updateAssessHeaderInfo(ActionForm form, HttpServletRequest request) throws Exception {
		System.out.println("->>>>>>>>>>>--start-->>>>>>>>>>");
		String updateErrorInfo = "";
		String strNum = "";
		HttpSession session = request.getSession();
		SQLExcute se = new SQLExcute();
		Profile profile = (Profile) session.getAttribute("Profile");
		try {
			String userID = profile.getUserID();
			String header_id = request.getParameter("header_id");
			String employee_id = request.getParameter("employee_id");
			String grade_spec1 = request.getParameter("grade_spec1");
			String grade_spec2 = request.getParameter("grade_spec2");
			String grade_spec3 = request.getParameter("grade_spec3");
			String grade_spec4 = request.getParameter("grade_spec4");
			String grade_spec5 = request.getParameter("grade_spec5");
			String grade_spec6 = request.getParameter("grade_spec6");
			String startDate = request.getParameter("startDate");
			String endDate = request.getParameter("endDate");

			System.out.println(" header_id = " + header_id);
			String sql = "QPO_ASSESS_WEB_PKG.Update_Assess_Header( ?,?,?,?,?, ?,?,?,?,?, ?,?,? )";
			SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, header_id, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, employee_id, SQLProcedureParameter.IN);

			procedureParameterList.setParameter(SQLProcedureParameter.STRING, grade_spec1, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, grade_spec2, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, grade_spec3, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, grade_spec4, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, grade_spec5, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, grade_spec6, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, startDate, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, endDate, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, userID, SQLProcedureParameter.IN);

			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
			if (se.execProcedure(sql, false, procedureParameterList)) {
				SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
				if (procedureMessageList != null) {
					SQLProcedureMessage message = procedureMessageList.getMessage(0);
					if (message != null && message.getMessage() != null) {
						strNum = message.getMessage();
						System.out.println("----strNum------" + strNum);
						if (!PubFunc.toTrim(strNum).equals("0"))
							se._rollback();
					}
					message = procedureMessageList.getMessage(1);
					if (message != null && message.getMessage() != null) {
						updateErrorInfo = message.getMessage();
						System.out.println("----strAddErrorInfo------" + updateErrorInfo);
					}
				}
			}
		} catch (Exception e) {
			System.out.println("----Error>>>>Info>>>" + e.toString());
			se._rollback();
			updateErrorInfo = e.toString();
		}
		se._commit();
		se.close();
		return updateErrorInfo;
	}

	/**
	 * Updates one template line. All nine IN values are bound as STRING, including the ids and
	 * marks, while the insert binds those as INTEGER. The code and message are read from positions
	 * 0 and 1. An exception is logged, and the method returns whatever message had been read
	 * before it.
	 */
	public String updateAssessLineInfo(ActionForm form, HttpServletRequest request) throws Exception {
		System.out.println("->>>>>>>>>>>--start-->>>>>>>>>>");
		String updateErrorInfo = "";
		String strNum = "";
		HttpSession session = request.getSession();
		SQLExcute se = new SQLExcute();
		Profile profile = (Profile) session.getAttribute("Profile");
		try {
			String userID = profile.getUserID();
			String detail_id = request.getParameter("detail_id");
			String header_id = request.getParameter("header_id");
			String line_num = request.getParameter("line_num");
			String assess_content = request.getParameter("assess_content");

			String assess_type = request.getParameter("assess_type");
			String marks = request.getParameter("marks");
			String markrules = request.getParameter("markrules");
			String remarks = request.getParameter("remarks");

			String sql = "QPO_ASSESS_WEB_PKG.Update_Assess_Line( ?,?,?,?,?,?,?,?,?,?,?)";
			SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, detail_id, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, header_id, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, line_num, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, userID, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, assess_content, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, assess_type, SQLProcedureParameter.IN);

			procedureParameterList.setParameter(SQLProcedureParameter.STRING, marks, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, markrules, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, remarks, SQLProcedureParameter.IN);

			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);

			if (se.execProcedure(sql, false, procedureParameterList)) {
				SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
				if (procedureMessageList != null) {

					SQLProcedureMessage message = procedureMessageList.getMessage(0);// strNum
					if (message != null && message.getMessage() != null) {
						strNum = message.getMessage();
						System.out.println("----strNum------" + strNum);
						if (!PubFunc.toTrim(strNum).equals("0"))
							se._rollback();
					}
					message = procedureMessageList.getMessage(1);
					if (message != null && message.getMessage() != null) {
						updateErrorInfo = message.getMessage();
						System.out.println("----strAddErrorInfo------" + updateErrorInfo);
					}
				}
			}
		} catch (Exception e) {
			System.out.println("----Error>>>>Info>>>" + e.toString());
		}
		se._commit();
		se.close();
		return updateErrorInfo;
	}

	/**
	 * Updates a vendor assessment header. There are seventeen placeholders: header id, user, eight
	 * vendor ids, assessor, assessment date, start, end and status, then OUT code and OUT message.
	 * An exception is logged, and the method returns whatever message had been read before it.
	 */
	public String updateVendorAssessHeaderInfo(String header_id, String userID, String orgID, String vendor1_id, String vendor2_id, String vendor3_id, String vendor4_id, String vendor5_id, String vendor6_id, String vendor7_id, String vendor8_id, String assess_user_id, String assessDate, String startDate, String endDate, String status) throws Exception {
		System.out.println("->>>>>>>>>>>--start-->>>>>>>>>>");
		String updateErrorInfo = "";
		String strNum = "";
		SQLExcute se = new SQLExcute();
		try {
			String sql = "QPO_ASSESS_WEB_PKG.Update_Vndr_Assess_Header( ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, header_id, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, userID, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, vendor1_id, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, vendor2_id, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, vendor3_id, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, vendor4_id, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, vendor5_id, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, vendor6_id, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, vendor7_id, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, vendor8_id, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, assess_user_id, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, assessDate, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, startDate, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, endDate, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, status, SQLProcedureParameter.IN);

			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
			if (se.execProcedure(sql, false, procedureParameterList)) {
				SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
				if (procedureMessageList != null) {
					SQLProcedureMessage message = procedureMessageList.getMessage(0);
					if (message != null && message.getMessage() != null) {
						strNum = message.getMessage();
						System.out.println("----strNum------" + strNum);
						if (!PubFunc.toTrim(strNum).equals("0"))
							se._rollback();
					}
					message = procedureMessageList.getMessage(1);
					if (message != null && message.getMessage() != null) {
						updateErrorInfo = message.getMessage();
						System.out.println("----strAddErrorInfo------" + updateErrorInfo);
					}

				}
			}
		} catch (Exception e) {
			System.out.println("----Error>>>>Info>>>" + e.toString());
		}
		se._commit();
		se.close();
		return updateErrorInfo;
	}

	/**
	 * Saves the eight mark values of one vendor assessment line, all bound as INTEGER; execute
	 * passes empty strings for marks the form did not send. There are thirteen placeholders: line
	 * id, header id, user, eight marks, OUT code and OUT message. A non-zero code rolls back this
	 * line only. An exception rolls back and returns the exception text, which execute then shows
	 * as errorInfo.
	 */
	public String updateVendorAssessLineInfo(String line_id, String head_id, String user_id, String mark1, String mark2, String mark3, String mark4, String mark5, String mark6, String mark7, String mark8) throws Exception {
		System.out.println("->>>>>>>>>>>--start-->>>>>>>>>>");
		String updateErrorInfo = "";
		String strNum = "";
		SQLExcute se = new SQLExcute();
		try {
			String sql = "QPO_ASSESS_WEB_PKG.Update_Vndr_Assess_Line( ?,?,?,?,?,?,?,?,?,?,?,?,?)";
			SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, line_id, SQLProcedureParameter.IN);

			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, head_id, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, user_id, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, mark1, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, mark2, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, mark3, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, mark4, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, mark5, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, mark6, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, mark7, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, mark8, SQLProcedureParameter.IN);

			procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
			if (se.execProcedure(sql, false, procedureParameterList)) {
				SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
				if (procedureMessageList != null) {
					SQLProcedureMessage message = procedureMessageList.getMessage(0);
					if (message != null && message.getMessage() != null) {
						strNum = message.getMessage();
						System.out.println("----strNum------" + strNum);
						if (!PubFunc.toTrim(strNum).equals("0"))
							se._rollback();
					}
					message = procedureMessageList.getMessage(1);
					if (message != null && message.getMessage() != null) {
						updateErrorInfo = message.getMessage();
						System.out.println("----strAddErrorInfo------" + updateErrorInfo);
					}

				}
			}
		} catch (Exception e) {
			System.out.println("----Error>>>>Info>>>" + e.toString());
			se._rollback();
			updateErrorInfo = e.toString();
		}
		se._commit();
		se.close();
		return updateErrorInfo;
	}
}
