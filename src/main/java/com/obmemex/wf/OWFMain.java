/*
 * Servlet that applies a worklist user's decision to a workflow notification and then redirects
 * back to the worklist page. POST is passed to doGet, so both methods behave the same. The current
 * user comes from the session Profile, and the action, result, next approver, notification ID and
 * note come from request parameters. Work is done only when the first four parameters are all
 * non-empty, and only after a SQL check that one of the employee's roles is the notification's
 * recipient role. Any failure is printed, and the redirect happens in every case.
 */
package com.obmemex.wf;

import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.oa.security.Profile;
import com.obmemex.sql.SQLPreparedParameter;
import com.obmemex.sql.SQLPreparedParameterList;
import com.obmemex.sql.SQLRecordSet;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class OWFMain extends HttpServlet {
    public OWFMain () {
        super();
    }

    public void doPost(HttpServletRequest request,
                          HttpServletResponse response) throws
        ServletException, IOException {
        this.doGet(request, response);
    }


    //Get方法执行方法
    public void doGet(HttpServletRequest request,
                         HttpServletResponse response) throws
        ServletException, IOException {
        //消息返回的CHARACTER SET类型为gb2312
        response.setContentType("text/html;charset=gb2312");
        //设置没有缓存，确保JSP的处理
        response.addHeader("Cache-Control", "no-cache");

        PrintWriter out = new PrintWriter(new OutputStreamWriter(response.
            getOutputStream(), "gb2312"));

        // the pages post GBK forms (Struts' request processor sets the same)
        request.setCharacterEncoding("GBK");
        // With no Profile in the session, both user values stay null and are passed on as null to
        // the recipient check and the engine calls.
        HttpSession session = request.getSession();

        //获得当前用户信息
        String userName = null;
        String employeeID = null;
        Profile profile = (Profile) session.getAttribute("Profile");

        if (profile != null) {
            userName = profile.getUserName();
             employeeID = profile.getEmployeeID();
        }

        String wf_action = request.getParameter("wf_action");
        String wf_result = request.getParameter("wf_result");
        String wf_next_approver = request.getParameter("wf_next_approver");
        String wf_nid = request.getParameter("wf_nid");
        String wf_note = request.getParameter("wf_note");

        // The note is the only parameter passed through convToGBK before it is stored on the
        // notification.
        wf_note = OAPubFunc.convToGBK(wf_note);

        //设置工作流引擎结果
        if ( (wf_nid != null) && (wf_nid.length() != 0) &&
             (wf_result != null) && (wf_result.length() != 0) &&
             (wf_action != null) && (wf_action.length() != 0)&&
             (wf_next_approver != null) && (wf_next_approver.length() != 0)) {
            // Declared outside the try so that the finally block can close whatever notification
            // was opened, whichever branch ran.
            OWFNotification nti = null;
            try {
                //只有通知的接收者（与工作列表的取数条件相同）才能处理该通知
                if (!isRecipient(wf_nid, employeeID)) {
                    // This exception is caught below, so a user who is not the recipient gets no
                    // error page. The only results are a printed message and the usual redirect.
                    throw new Exception("OWFMain: 通知 " + wf_nid + " 不是当前用户的通知");
                }
                // Actions are matched ignoring case. Any value other than Respond or Close opens
                // nothing and changes nothing.
                if (wf_action.equalsIgnoreCase("Respond")) {
                    //如果不是增补投票者
                    if (!wf_result.equalsIgnoreCase("ADD_BUYER")) {
                        //创建Notification引擎对象
                        nti = new OWFNotification(wf_nid);

                        //设置审批结果
                        nti.setNotiAttrText("RESULT", wf_result);
                        //设置审批意见
                        nti.setNotiAttrText("OWF_NOTE", wf_note);
                        //设置下一个审批人
                        nti.setNotiAttrText("OWF_FORWARD_TO_EMPLOYEE", wf_next_approver);

                        // The forwarding employee is set as an item attribute, unlike the three
                        // notification attributes above. All four are set before respond advances
                        // the engine.
                        nti.setItemAttrText("OWF_FORWARD_FROM_EMPLOYEE_ID", employeeID);
                        //通知内引擎进行下一步
                        nti.respond(null, null);
                    } else {
                        //创建Notification引擎对象
                        nti = new OWFNotification(wf_nid);

                        //设置新的投票者
                        nti.addVoteUser(wf_next_approver, null);
                    }
                }  else if (wf_action.equalsIgnoreCase("Close")) {
                    nti = new OWFNotification(wf_nid);
                    
                    //设置关闭多余的FYI通知
                    nti.closeFYI(userName);                    
                }
            } catch (Exception e) {
                // Errors are written both as a stack trace and as the bare message to standard
                // output.
                e.printStackTrace();
                System.out.println(e.getMessage());
            } finally {
                //释放通知的工作流上下文
                if (nti != null) {
                    // Runs even when respond, addVoteUser or closeFYI throws, so the
                    // notification's workflow context is always released.
                    nti.close();
                }
            }
        }
        //设置下一个导航画面的URL
        String url = "/elis/mainpage/redirect.jsp?url=/elis/wf/wf_worklist.jsp";
        // Reached on success, on failure and when parameters are missing, so the user always lands
        // back on the worklist.
        response.sendRedirect(url);
    }

    //通知的接收角色是否为当前员工的角色
    private static String SQL_WF_RECIPIENT
        = "select 1 from WF_NOTIFICATIONS WN, WF_USER_ROLES WUR"
        + " where WN.NOTIFICATION_ID = ? and WN.RECIPIENT_ROLE = WUR.ROLE_NAME"
        + " and WUR.USER_ORIG_SYSTEM = 'PER' and WUR.USER_ORIG_SYSTEM_ID = ?";

    /**
     * Binds nid and employeeID in that order to the two placeholders. It returns true only if the
     * query prepares, runs and yields at least one row. For example, employee 100 holding the
     * notification's recipient role with USER_ORIG_SYSTEM 'PER' gives one row, so the result is
     * true.
     */
    private boolean isRecipient(String nid, String employeeID) throws Exception {
        SQLRecordSet rs = new SQLRecordSet();
        try {
            SQLPreparedParameterList paraList = new SQLPreparedParameterList();
            paraList.setParameter(SQLPreparedParameter.STRING, nid);
            paraList.setParameter(SQLPreparedParameter.STRING, employeeID);
            return rs.createPreparedQuery(SQL_WF_RECIPIENT) && rs.doPreparedQuery(paraList) && rs.next();
        } finally {
            // Closes the record set both on return and when preparing or running the query throws.
            rs.close();
        }
    }

}
