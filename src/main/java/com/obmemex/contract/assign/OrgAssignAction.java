/*
 * Lists, shows, creates, updates and deletes organization assignment headers and their lines as a
 * Struts DispatchAction, where a request parameter picks the method to run. Each method reads the
 * logged-in Profile from the session, takes its input from OrgAssignForm, calls OrgAssign,
 * OrgAssignList or OrgAssignLineList, and stores result lists back on the form. Write operations
 * put an alert script into a request attribute and then call detailOrgAssign or listOrgAssign
 * directly, so one request both makes the change and rebuilds the page that shows it. Error text
 * from OrgAssign passes through escapeJs before it goes inside the alert's quoted string.
 */
package com.obmemex.contract.assign;

import com.obmemex.contract.OrgAssignLineVo;
import com.obmemex.contract.OrgAssignmentVo;
import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.oa.objects.OrgAssign;
import com.obmemex.oa.objects.OrgAssignLineList;
import com.obmemex.oa.objects.OrgAssignList;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PageDispart;
import com.obmemex.pub.PubFunc;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

/**
 * Struts uses one action instance for all requests, so no per-request data is kept in fields; only
 * the session key below is stored.
 */
public class OrgAssignAction extends DispatchAction {

    /**
     * Session attribute that holds the logged-in Profile. getSession creates a session if none
     * exists, so the lookup itself works, but a missing attribute yields a null profile, which the
     * methods pass on unchanged.
     */
    private final String LOGINUSER = "Profile";

    public OrgAssignAction() {
    }

    /**
     * 删除OrgAssignLine行的记录
     * @param actionMapping ActionMapping
     * @param actionForm ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     * @throws Exception
     */
    public ActionForward deleAssignLine(ActionMapping actionMapping,
            ActionForm actionForm,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        OrgAssignForm oAssignForm = (OrgAssignForm) actionForm;

        //-----Get user information
        HttpSession session = request.getSession();
        Profile profile= (Profile) session.getAttribute(LOGINUSER);
        //---------------get look up value

        String[] delAssingLineId = oAssignForm.getDelOrgAssignLineId();
        // Stays null when no ids were submitted or the array is empty; delAssignLine is still
        // called with it, and its result decides the message.
        OrgAssignLineVo[] orgAssignLineVo = null;

        if(delAssingLineId != null && delAssingLineId.length > 0){
            orgAssignLineVo = new OrgAssignLineVo[delAssingLineId.length];
            for (int i = 0; i < delAssingLineId.length; i++) {
                orgAssignLineVo[i] = new OrgAssignLineVo();
                orgAssignLineVo[i].setOrgLineAssignId(PubFunc.toTrim(delAssingLineId[i]));
            }
        }

        OrgAssign oa = new OrgAssign();
        // The message defaults to success and is replaced only when the call returns false;
        // OrgAssign's error text goes through escapeJs because it sits inside a single-quoted
        // script string.
        String strMsg = "<script>alert('删除记录成功！')</script>";
        boolean isSuccess = oa.delAssignLine(orgAssignLineVo,profile);
        if(!isSuccess){
            strMsg = "<script>alert('删除记录失败："+escapeJs(PubFunc.toTrim(oa.getOraMsg()))+"')</script>";
        }

        request.setAttribute("delOrgAssignLineMsg",strMsg);

        // Passes the same form to detailOrgAssign so the header and its remaining lines are
        // reloaded; the message attribute set above stays on the request for that page.
        return detailOrgAssign(actionMapping, oAssignForm, request, response);
    }

    /**
     * 删除OrgAssignment行的记录
     * @param actionMapping ActionMapping
     * @param actionForm ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     * @throws Exception
     */
    public ActionForward deleOrgAssign(ActionMapping actionMapping,
                                                 ActionForm actionForm,
                                                 HttpServletRequest request,
                                                 HttpServletResponse response) throws Exception {
        OrgAssignForm oAssignForm = (OrgAssignForm) actionForm;

        //-----Get user information
        HttpSession session = request.getSession();
        Profile profile= (Profile) session.getAttribute(LOGINUSER);
        //---------------get look up value
        String[] delAssignHeaderId = oAssignForm.getDelOrgAssignId();
        OrgAssignmentVo[] orgAssignVo = null;

        if(delAssignHeaderId != null && delAssignHeaderId.length > 0){
            orgAssignVo = new OrgAssignmentVo[delAssignHeaderId.length];
            for (int i = 0; i < delAssignHeaderId.length; i++) {
                orgAssignVo[i] = new OrgAssignmentVo();
                orgAssignVo[i].setOrgAssignId(PubFunc.toTrim(delAssignHeaderId[i]));
            }
        }

        OrgAssign oa = new OrgAssign();
        String strMsg = "<script>alert('删除记录成功！')</script>";
        boolean isSuccess = oa.deleteOrgAssign(orgAssignVo,profile);
        if(!isSuccess){
            strMsg = "<script>alert('删除记录失败："+escapeJs(PubFunc.toTrim(oa.getOraMsg()))+"')</script>";
        }else{
            // refreshTree is set only on success, so the page receives the flag only when the
            // delete went through.
            request.setAttribute("refreshTree","true");
        }


        request.setAttribute("delOrgAssignMsg",strMsg);

        // Returns through listOrgAssign, so the search runs again with the form's current criteria
        // and page.
        return listOrgAssign(actionMapping, oAssignForm, request, response);
    }

    /**
     * Loads one header and a page of its lines. The form's value object supplies the lookup keys,
     * the loaded header replaces it on the form, and that header's id is then used to fetch the
     * lines for the current page, which become the form's assignLineList.
     */
    public ActionForward detailOrgAssign(ActionMapping actionMapping,
            ActionForm actionForm,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        OrgAssignForm oAssignForm = (OrgAssignForm) actionForm;

        //-----Get user information
        HttpSession session = request.getSession();
        Profile profile = (Profile) session.getAttribute(LOGINUSER);
        //---------------get look up value
        OrgAssignmentVo orgAssignmentVo = oAssignForm.getOrgAssignVo();
        String orgNameGbk = PubFunc.toTrim(orgAssignmentVo.getOrgName());

        OrgAssign oa = new OrgAssign();
        //Load the full record from the database using the parameters set on the form's vo
        orgAssignmentVo = oa.orgAssignmentDetail(orgAssignmentVo, profile);
        // From here on the form holds the loaded object, so the line query uses the id from the
        // loaded record rather than the one from the request.
        oAssignForm.setOrgAssignVo(orgAssignmentVo);

        OrgAssignLineVo oaLineVo = new OrgAssignLineVo();
        oaLineVo.setOrgAssignId(orgAssignmentVo.getOrgAssignId());

        //开始记录
        OrgAssignLineList oaLine = new OrgAssignLineList();
        // Start row for paging: page 3 with size 10 gives (3 - 1) * 10 + 1 = 21, the defaults of
        // page 1 and size -1 give 1, and a page number below 1 leaves it at 0.
        int pageStartNum = 0;
        if(oAssignForm.getPageNum()>=1 ){
            pageStartNum = (oAssignForm.getPageNum()-1)*(oAssignForm.getPageSize() ) + 1;
        }
        List list = oaLine.listOrgAssign(oaLineVo,profile,pageStartNum,oAssignForm.getPageSize());

        oAssignForm.setAssignLineList(list);

        // Page navigation uses the recordCount already on the form; none of these methods update
        // it.
        request.setAttribute("pageView",PageDispart.pageShow(oAssignForm.getPageNum(),oAssignForm.getPageSize(),oAssignForm.getRecordCount()));

        return actionMapping.findForward("detailOrgAssign");

    }

    /**
     * Prepares the insert page: the org name from the request goes through PubFunc.toTrim and
     * OAPubFunc.convToGBK before the form is shown again, and nothing is written.
     */
    public ActionForward initInsOrgAssign(ActionMapping actionMapping,
                                                 ActionForm actionForm,
                                                 HttpServletRequest request,
                                                 HttpServletResponse response){
        OrgAssignForm oAssignForm = (OrgAssignForm) actionForm;
        OrgAssignmentVo orgAssignmentVo = oAssignForm.getOrgAssignVo();
        String orgName = PubFunc.toTrim(orgAssignmentVo.getOrgName());
        orgAssignmentVo.setOrgName(OAPubFunc.convToGBK(orgName));
      //-----Get user information
      HttpSession session = request.getSession();
      Profile profile = (Profile) session.getAttribute(LOGINUSER);


        return actionMapping.findForward("insertOrgAssign");
    }

    /**
     * On failure, returns straight to the insert page with the submitted values still on the form;
     * on success, records the new id and shows the detail page with refreshTree and newAssignFlag
     * set.
     */
    public ActionForward insertOrgAssign(ActionMapping actionMapping,
                                                 ActionForm actionForm,
                                                 HttpServletRequest request,
                                                 HttpServletResponse response) throws Exception {
        OrgAssignForm oAssignForm = (OrgAssignForm) actionForm;

        //-----Get user information
        HttpSession session = request.getSession();
        Profile profile= (Profile) session.getAttribute(LOGINUSER);
        //---------------get look up value
        OrgAssignmentVo orgAssignmentVo = oAssignForm.getOrgAssignVo();

        OrgAssign oa = new OrgAssign();
        boolean isSuccess = oa.insertOrgAssign(orgAssignmentVo,profile);
        String strMsg = "<script>alert('新增记录成功')</script>";
        if(!isSuccess){
            strMsg = "<script>alert('新增记录失败："+escapeJs(PubFunc.toTrim(oa.getOraMsg()))+"')</script>";
            request.setAttribute("insOrgAssignMsg",strMsg);
            oAssignForm.setOrgAssignVo(orgAssignmentVo);

            return actionMapping.findForward("insertOrgAssign");
        }else{
            request.setAttribute("insOrgAssignMsg",strMsg);
            request.setAttribute("refreshTree","true");
            request.setAttribute("newAssignFlag","true");//新建时标志

            // This vo is the same object the form holds, so storing the id from getTransId here is
            // what lets detailOrgAssign load the new record.
            orgAssignmentVo.setOrgAssignId(PubFunc.toTrim(oa.getTransId()));
            return detailOrgAssign(actionMapping, oAssignForm, request, response);
        }
    }

    public ActionForward listOrgAssign(ActionMapping actionMapping,
                                                 ActionForm actionForm,
                                                 HttpServletRequest request,
                                                 HttpServletResponse response) throws Exception {
        OrgAssignForm oAssignForm = (OrgAssignForm) actionForm;

        //-----Get user information
        HttpSession session = request.getSession();
        Profile profile= (Profile) session.getAttribute(LOGINUSER);
        //---------------get look up value
        OrgAssignmentVo orgAssignmentVo = oAssignForm.getOrgAssignVo();
        // The org name is converted only when the form's convToGBK flag is true; otherwise it is
        // used as received.
        if(oAssignForm.isConvToGBK()){
            orgAssignmentVo.setOrgName(OAPubFunc.convToGBK(PubFunc.toTrim(orgAssignmentVo.getOrgName())));
        }

        log.info(" IsConvToGBK is...........>>>>>>>>>>>>"+oAssignForm.isConvToGBK());

        OrgAssignList oaList = new OrgAssignList();

        int pageStartNum = 0;
        if(oAssignForm.getPageNum()>=1 ){
            pageStartNum = (oAssignForm.getPageNum()-1)*(oAssignForm.getPageSize() ) + 1;
        }
        List list = oaList.listOrgAssign(orgAssignmentVo,profile,pageStartNum,oAssignForm.getPageSize());

        request.setAttribute("pageView",PageDispart.pageShow(oAssignForm.getPageNum(),oAssignForm.getPageSize(),oAssignForm.getRecordCount()));

        //-----Set result List to form
        oAssignForm.setAssignList(list);

        return actionMapping.findForward("listOrgAssign");
    }

    /**
     * Updates the header from the form's value object, then reloads it through detailOrgAssign
     * whether or not the update succeeded, so the page shows the stored values next to the
     * message.
     */
    public ActionForward updateOrgAssign(ActionMapping actionMapping,
                                                 ActionForm actionForm,
                                                 HttpServletRequest request,
                                                 HttpServletResponse response) throws Exception {
        OrgAssignForm oAssignForm = (OrgAssignForm) actionForm;

        //-----Get user information
        HttpSession session = request.getSession();
        Profile profile= (Profile) session.getAttribute(LOGINUSER);
        //---------------get look up value
        OrgAssignmentVo orgAssignmentVo = oAssignForm.getOrgAssignVo();

        OrgAssign oa = new OrgAssign();
        boolean isSuccess = oa.updateOrgAssign(orgAssignmentVo,profile);
        String strMsg = "<script>alert('修改记录成功！')</script>";
        if(!isSuccess){
            strMsg = "<script>alert('修改记录失败："+escapeJs(PubFunc.toTrim(oa.getOraMsg()))+"')</script>";
        }

        request.setAttribute("updateOrgAssignMsg",strMsg);

        return detailOrgAssign(actionMapping, oAssignForm, request, response);

    }

    /**
     * Makes text fit inside a quoted JavaScript string within an HTML page. Null becomes an empty
     * string. Each control character below 0x20, both quote marks, the backslash, <, >, &, / and
     * U+2028 and U+2029 is written as a backslash-u escape with four hex digits. Every other
     * character is copied unchanged.
     */
    static String escapeJs(String s) {
        if (s == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Escaping < and / keeps the message from closing the surrounding script element;
            // U+2028 and U+2029 are escaped because older JavaScript engines treat them as line
            // breaks inside a string literal.
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>'
                    || c == '&' || c == '/' || c == '\u2028' || c == '\u2029') {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
