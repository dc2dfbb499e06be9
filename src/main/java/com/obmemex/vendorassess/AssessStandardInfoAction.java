/*
 * Handles assessment-standard requests by choosing one of four helpers from the targetAction
 * parameter. Each helper calls a stored procedure in QPO_ASSESS_WEB_PKG and returns a message
 * string, which execute stores in the request. Add and update go through SQLExcute with an
 * unnamed, positional parameter list, and they commit or roll back according to the procedure's
 * return code. Delete opens its own SQLConnection and makes one procedure call per checked row on
 * that single connection. Search builds an AssessStandardInfoList from the reset form and stores
 * it in the session, and delete runs the same search again afterwards.
 */
package com.obmemex.vendorassess;

import com.obmemex.oa.security.Profile;
import com.obmemex.pub.Jsp;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLConnection;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.sql.Connection;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action for assessment standards: the targetAction request parameter selects search, add,
 * update or delete, and each branch puts its message in the "errorInfo" request attribute before
 * forwarding. execute keeps ErrorInfo, target and targetAction in locals of the same names, so
 * concurrent requests sharing one Action instance do not overwrite each other's values.
 */
public class AssessStandardInfoAction extends Action {
    String ErrorInfo = "";

    String[] addHeaderInfo = new String[4];

    static Class assessStandardInfoActionClass;

    public ServletContext context;

    /**
     * assessStandardInfoActionClass is still null when this static initializer runs, so
     * classForName loads the class by name and caches it in that field before the logger is
     * created.
     */
    private static Log log =
        LogFactory.getLog(assessStandardInfoActionClass == null
            ? (assessStandardInfoActionClass =
                classForName("com.obmemex.vendorassess.AssessStandardInfoAction"))
            : assessStandardInfoActionClass);

    String target = new String("");

    String targetAction = "";

    public AssessStandardInfoAction() {
    }

    /**
     * Inserts one standard from request parameters and returns three strings. Slot 0 is passed to
     * the detail page as assess_id, slot 1 is the return code that execute compares with "0", and
     * slot 2 is the message shown to the user. The defaults "", "1" and "" mean that when
     * execProcedure returns false, execute sees a non-zero code and stays on the add page.
     */
    public String[] addAssessStandardInfo(ActionForm form, HttpServletRequest request)
        throws Exception {
        String[] msgInfo = new String[3];
        msgInfo[0] = "";
        msgInfo[1] = "1";
        msgInfo[2] = "";
        String strNum = "";
        String strAddErrorInfo = "";
        HttpSession session = request.getSession();
        SQLExcute se = new SQLExcute(); // Declare the SQLExcute class
        // With no Profile in the session, getUserID throws inside the try, so the catch rolls
        // back, closes and rethrows to execute.
        Profile profile = (Profile)session.getAttribute("Profile");
        try {
            String userID = profile.getUserID();
            String assess_content = request.getParameter("assess_content");
            String assess_type = request.getParameter("assess_type");
            String marks = request.getParameter("marks");
            String markrules = request.getParameter("markrules");
            String remarks = request.getParameter("remarks");
            String startDate = request.getParameter("startDate");
            String endDate = request.getParameter("endDate");
            // The eleven placeholders are filled in the order of the setParameter calls below,
            // which carry no names: one STRING OUT first, eight IN values, then an INTEGER OUT and
            // a STRING OUT.
            String sql = "QPO_ASSESS_WEB_PKG.Insert_Assess_Stand( ?,?,?,?,?,?,?,?,?,?,?)";
            SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, null,
                SQLProcedureParameter.OUT);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, userID,
                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, assess_content,
                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, assess_type,
                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, marks,
                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, markrules,
                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, remarks,
                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, startDate,
                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, endDate,
                SQLProcedureParameter.IN);

            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null,
                SQLProcedureParameter.OUT);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, null,
                SQLProcedureParameter.OUT);
             if (se.execProcedure(sql, false, procedureParameterList)) {
                SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
                if (procedureMessageList != null) {
                    SQLProcedureMessage message = procedureMessageList.getMessage(1);
                    // Message indexes 0, 1 and 2 fill the matching msgInfo slots, and index 1 is
                    // also the code checked below; this is the layout execute relies on when it
                    // reads msgInfo.
                    msgInfo[0] =
                        PubFunc.toTrim(procedureMessageList.getMessage(0).getMessage());
                    msgInfo[1] =
                        PubFunc.toTrim(procedureMessageList.getMessage(1).getMessage());
                    msgInfo[2] =
                        PubFunc.toTrim(procedureMessageList.getMessage(2).getMessage());

                    if (message != null) {
                        if (message.getMessage() != null) {
                            strNum = message.getMessage();
                            // A code other than "0" rolls back the insert, but the procedure's
                            // message is still read and returned below.
                            if (!PubFunc.toTrim(strNum).equals("0")) {
                                se._rollback();
                            }
                        }
                    }
                    message = procedureMessageList.getMessage(2);
                    if (message != null) {
                        if (message.getMessage() != null) {
                            strAddErrorInfo = message.getMessage();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            se._rollback();
            se.close();
            throw e;
        }
        // This runs only when no exception escaped the try block; on an exception the catch
        // block rolls back and closes the connection. After a rollback this commit has
        // nothing left to apply.
        se._commit();
        se.close();
        return msgInfo;
    }

    /**
     * Wraps Class.forName so the checked ClassNotFoundException becomes a NoClassDefFoundError,
     * which the static log initializer can throw without a try block.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException _ex) {
            throw new NoClassDefFoundError(_ex.getMessage());
        }
    }

    /**
     * Deletes each standard whose id arrives in the repeated "cb" parameter by calling
     * Delete_Assess_Stand once per id on one connection, then returns the last procedure message
     * or the exception text. The loop stops at the first return code other than "0", and commit
     * runs only when the last call returned "0". For example, with cb = 12, 15, 20 and a failure
     * on 15, id 20 is never sent, closeRollback is called and the message for 15 is returned.
     */
    public String deleteBuyerPlanList(ActionForm form, HttpServletRequest request)
        throws Exception {
        SQLConnection sqlc = new SQLConnection();
        Connection conn = null;
        String p_retcode = "";
        String p_message = "";
        try {
            conn = sqlc.create();
            String[] header_ids = request.getParameterValues("cb");
            // With no boxes checked, p_retcode stays "", so the method takes the closeRollback
            // branch and returns "".
            if (header_ids != null && header_ids.length > 0) {
                for (int i = 0; i < header_ids.length; i++) {
                    System.out.println("header_ids i =========== " + i);
                    SQLProcedureParameterList pl = new SQLProcedureParameterList();
                    pl.setParameter(
                        SQLProcedureParameter.STRING,
                        "X_ASSESS_ID",
                        header_ids[i],
                        SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "X_retcode", null,
                        SQLProcedureParameter.OUT);
                    pl.setParameter(SQLProcedureParameter.STRING, "X_message", null,
                        SQLProcedureParameter.OUT);
                    // The named OUT values are read back from prs using the names registered in
                    // pl.
                    PrcRecordSet prs =
                        new PrcRecordSet(
                            "qpo_assess_web_pkg.Delete_Assess_Stand(" + pl.getQuestionStr() + ")",
                            pl,
                            conn);
                    p_retcode = prs.getOutMessage("X_retcode");
                    p_message = prs.getOutMessage("X_message");
                    if (!p_retcode.equals("0"))
                        break;
                }
            }
            if (p_retcode.equals("0"))
                conn.commit();
            else
                SQLConnection.closeRollback(conn);
        } catch (Exception ex) {
            // Exceptions are not rethrown here; the caller receives the exception text as the
            // message.
            SQLConnection.closeRollback(conn);
            System.out.println("execute() Exception" + ex.getMessage());
            p_message = ex.toString();
        } finally {
            // Runs on every path, after commit or closeRollback.
            SQLConnection.closeConn(conn);
        }
        return p_message;
    }

    /**
     * Only searchList and delAssessStandard are matched ignoring case; addAssessStandardInfo and
     * updateAssessStandardInfo must match exactly. A null or unmatched targetAction leaves target
     * as "", and that value is passed unchanged to findForward.
     */
    public ActionForward execute(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws Exception {
        // the_init writes the servlet context into the shared context field and creates a session
        // if the request has none.
        the_init(request, response);
        HttpSession session = request.getSession();
        String ErrorInfo = "";
        String target = "";
        String targetAction = request.getParameter("targetAction");
        System.out.println("----targetAction-----" + targetAction);
        try {
            if (targetAction != null) {
                if (targetAction.equalsIgnoreCase("searchList")) {
                    // The search result string becomes the errorInfo attribute, and it is "" on
                    // success.
                    ErrorInfo = getAssessStandardInfoList(form, request);
                    target = "assessStandardList";
                    request.removeAttribute("errorInfo");
                    request.setAttribute("errorInfo", ErrorInfo);
                } else if ("addAssessStandardInfo".equals(targetAction)) {
                    String[] msgInfo = addAssessStandardInfo(form, request);
                    ErrorInfo = msgInfo[2];
                    request.removeAttribute("errorInfo");
                    request.setAttribute("errorInfo", ErrorInfo);
                    log.info(
                       " end  ajust add assessstandard info mothed>>>"
                            + "goOn is:"
                            + PubFunc.toTrim(request.getParameter("goOn"))
                            + ":"
                            + "retcode is:"
                            + msgInfo[1]);
                    target = "assessStandardAdd";
                    // The add page is left only when goOn is "false" (in any case) and the return
                    // code is "0". In that case the request is dispatched straight to the detail
                    // JSP with the new id, and execute returns null because the response has
                    // already been forwarded. Any other goOn value keeps target assessStandardAdd.
                    if (PubFunc
                        .toTrim(request.getParameter("goOn"))
                        .equalsIgnoreCase("false")
                        && msgInfo[1].equals("0")) {
                        request
                            .getRequestDispatcher(
                                Jsp.FORWARD_WEB_ROOT
                                    + "/vendorassess/assess_standard_info.jsp?assess_id="
                                    + msgInfo[0])
                            .forward(request, response);
                        return null;
                    } else
                        target = "assessStandardAdd";
                } else if ("updateAssessStandardInfo".equals(targetAction)) {
                    System.out.print(" start ajust update assessstandard info mothed");
                    ErrorInfo = updateAssessStandardInfo(form, request);
                    request.removeAttribute("errorInfo");
                    request.setAttribute("errorInfo", ErrorInfo);
                    System.out.print(" end  ajust update assessstandard info mothed");
                    target = "assessStandardUpdate";
                } else if (targetAction.equalsIgnoreCase("delAssessStandard")) {
                    // The list is searched again after the delete so the session list reflects it;
                    // the search's own result string is discarded, and errorInfo carries the
                    // delete message.
                    ErrorInfo = deleteBuyerPlanList(form, request);
                    getAssessStandardInfoList(form, request);
                    request.removeAttribute("errorInfo");
                    request.setAttribute("errorInfo", ErrorInfo);
                    target = "assessStandardList";
                }
            }
        } catch (Exception e) {
            // Any exception is stored as text in the session under "exceptions" and rethrown, so
            // the request ends on the error page rather than on a forward with no target.
            session.removeAttribute("exceptions");
            session.setAttribute("exceptions", e.toString());
            throw e;
        }
        System.out.println("----target-----" + target);
        return mapping.findForward(target);
    }

    /**
     * Refreshes the form from the request, turns blank filters into null, builds one page of
     * results and replaces the session attribute assessStandardInfoList. It returns "" on success
     * or the exception text on failure, and a failure leaves the previous session list in place.
     */
    public String getAssessStandardInfoList(ActionForm form, HttpServletRequest request)
        throws Exception {
        String strInfo = "";
        ((AssessStandardInfoForm)form).reset(request);
        try {
            String assess_content = ((AssessStandardInfoForm)form).getAssess_content();
            String assess_type = ((AssessStandardInfoForm)form).getAssess_type();
            String startDateFrom = ((AssessStandardInfoForm)form).getStartDateFrom();
            String startDateTo = ((AssessStandardInfoForm)form).getStartDateTo();
            String endDateFrom = ((AssessStandardInfoForm)form).getEndDateFrom();
            String endDateTo = ((AssessStandardInfoForm)form).getEndDateTo();
            String lineIdx = ((AssessStandardInfoForm)form).getLineIdx();
            // A non-numeric lineIdx or pageSize throws NumberFormatException, which is caught
            // below and returned as the message.
            int row = Integer.parseInt(lineIdx);
            String size = ((AssessStandardInfoForm)form).getPageSize();
            int pageSize = Integer.parseInt(size);
            // Empty strings become null so the procedure gets no filter for that field. reset
            // already turns a missing assess_content or assess_type into "", so both end up null
            // either way, and absent date parameters arrive as null already.
            if ("".equals(assess_content))
                assess_content = null;
            if ("".equals(assess_type))
                assess_type = null;

            if ("".equals(startDateFrom))
    			    startDateFrom = null;
            if ("".equals(startDateTo))
    			    startDateTo = null;
            if ("".equals(endDateFrom))
    			    endDateFrom = null;
            if ("".equals(endDateTo))
    			    endDateTo = null;

    			  // The first argument, the assess id filter, is always null here, so this search
    			  // never narrows to a single id.
    			  AssessStandardInfoList assessStandardInfoList =
                new AssessStandardInfoList(
                    null,
                    assess_content,
                    assess_type,
                    startDateFrom,
                    startDateTo,
                    endDateFrom,
                    endDateTo,
                    row,
                    pageSize);

            System.out.println(
                "assessStandardInfoLis  size = " + assessStandardInfoList.size());

            request.getSession().removeAttribute("assessStandardInfoList");
            request.getSession().setAttribute("assessStandardInfoList", assessStandardInfoList);
        } catch (Exception e) {
            System.out.println("Error :" + e.toString());
            strInfo = e.toString();
        }
        return strInfo;
    }

    /**
     * servlet is the Struts Action's own field, and context is shared by all requests handled by
     * this instance.
     */
    public void the_init(HttpServletRequest req, HttpServletResponse resp) {
        context = servlet.getServletContext();
        req.getSession();
    }

    /**
     * Updates the standard identified by the assess_id parameter and returns the procedure's
     * message. Unlike the add path, exceptions are only printed: the commit and close below still
     * run, and the method returns "", so execute shows an empty errorInfo.
     */
    public String updateAssessStandardInfo(ActionForm form, HttpServletRequest request)
        throws Exception {
        System.out.println("->>>>>>>>>>>--start-->>>>>>>>>>");
        String updateErrorInfo = "";
        String strNum = "";
        HttpSession session = request.getSession();
        SQLExcute se = new SQLExcute(); // Declare the SQLExecute class
        Profile profile = (Profile)session.getAttribute("Profile");
        try {
            String userID = profile.getUserID();
            String assess_id = request.getParameter("assess_id");
            String assess_content = request.getParameter("assess_content");
            String assess_type = request.getParameter("assess_type");
            String marks = request.getParameter("marks");
            String markrules = request.getParameter("markrules");
            String remarks = request.getParameter("remarks");
            String startDate = request.getParameter("startDate");
            String endDate = request.getParameter("endDate");
            // The eleven placeholders are filled in setParameter order: assess_id, userID, seven
            // field values, then an INTEGER OUT and a STRING OUT.
            String sql = "QPO_ASSESS_WEB_PKG.Update_Assess_Stand( ?,?,?,?,?,?,?,?,?,?,?)";
            SQLProcedureParameterList procedureParameterList =
                new SQLProcedureParameterList();
            procedureParameterList.setParameter(
                SQLProcedureParameter.STRING,
                assess_id,
                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(
                SQLProcedureParameter.STRING,
                userID,
                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(
                SQLProcedureParameter.STRING,
                assess_content,
                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(
                SQLProcedureParameter.STRING,
                assess_type,
                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(
                SQLProcedureParameter.STRING,
                marks,
                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(
                SQLProcedureParameter.STRING,
                markrules,
                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(
                SQLProcedureParameter.STRING,
                remarks,
                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(
                SQLProcedureParameter.STRING,
                startDate,
                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(
                SQLProcedureParameter.STRING,
                endDate,
                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(
                SQLProcedureParameter.INTEGER,
                null,
                SQLProcedureParameter.OUT);
            procedureParameterList.setParameter(
                SQLProcedureParameter.STRING,
                null,
                SQLProcedureParameter.OUT);
            System.out.println("-->add templ>>>>>>>>" + sql);
            if (se.execProcedure(sql, false, procedureParameterList)) {
                SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
                if (procedureMessageList != null) {
                    // Index 0 is treated as the return code and index 1 as the message. This is
                    // one slot earlier than in addAssessStandardInfo, whose list starts with an
                    // extra STRING OUT.
                    SQLProcedureMessage message = procedureMessageList.getMessage(0);
                    if (message != null) {
                        if (message.getMessage() != null) {
                            strNum = message.getMessage();
                            System.out.println("----strNum------" + strNum);
                            // A code other than "0" rolls back here before the commit that follows
                            // the try, and the message is still returned.
                            if (!PubFunc.toTrim(strNum).equals("0")) {
                                se._rollback();
                            }
                        }
                    }
                    message = procedureMessageList.getMessage(1);
                    if (message != null) {
                        if (message.getMessage() != null) {
                            updateErrorInfo = message.getMessage();
                            System.out.println(
                                "----strAddErrorInfo------" + updateErrorInfo);
                        }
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

}
