/*
 * Struts DispatchAction that lists, links and unlinks requisition lines for an approval header.
 * Each handler takes the login Profile from the session and works through the shared
 * AprReqLineForm. The insert and delete handlers turn the checked line ids into one AprReqLineVo
 * each, carrying the header id, and pass them to AprSource. They then put an alert script in the
 * request attribute "errorMsg" and redisplay the matching list through a direct call. The two list
 * handlers turn the form's page number and size into a 1-based start row, query AprSourceList, and
 * put the total count, the page bar and the rows back on the form and request.
 */
package com.obmemex.contractapr.req;

import com.obmemex.contractapr.AprReqLineVo;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PageDispart;
import com.obmemex.pub.PubFunc;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class AprReqLineAction extends DispatchAction {

    /**
     * Session attribute key under which the login Profile is read by every handler.
     */
    private final String LOGINUSER = "Profile";
    private static Log log = LogFactory.getLog(AprReqLineAction.class);

    /*
     * 转义后放入 JavaScript 单引号字符串
     */
    private static String escapeJs(String text) {
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again. "</" becomes "<\/" so a message containing "</script>" cannot close
        // the surrounding script block. For example, the text it's becomes it\'s inside
        // alert('...').
        return text.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\r", "\\r").replace("\n", "\\n").replace("</", "<\\/");
    }

    /*
     * 删除请购单明细行
     */
    public ActionForward delAprReqLines(ActionMapping mapping,
            ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        HttpSession session = request.getSession();
        Profile profile = (Profile) session.getAttribute(LOGINUSER);
        AprReqLineForm aprReqLineForm = (AprReqLineForm) form;
        AprReqLineVo headerVo = aprReqLineForm.getAprReqLineVo();
        String[] strReqLineId = aprReqLineForm.getDelReqLineId();// 获得每个复选框的值,数组
        AprReqLineVo[] aprReqLineVo = null;
        AprSource aprSource = null;
        boolean delFlag = false;
        // This success alert stays in place when nothing is checked or the delete succeeds. Only a
        // failed delete replaces it.
        String msg = "<script>alert('删除关联成功！')</script>";
        if ((strReqLineId != null) && (strReqLineId.length > 0)) { // 是否选择错误检查
            // Each element pairs one checked requisition line id with the same header id from the
            // form.
            aprReqLineVo = new AprReqLineVo[strReqLineId.length];
            aprSource = new AprSource();

            // 组装成需要的数据格式
            for (int i = 0; i < strReqLineId.length; i++) {
                aprReqLineVo[i] = new AprReqLineVo();
                aprReqLineVo[i]
                        .setAprHeaderId(headerVo.getAprHeaderId());
                aprReqLineVo[i].setReqLineId(strReqLineId[i]);
            }

            delFlag = aprSource.delSourceReqLine(aprReqLineVo,
                    profile); 
            // 如果delFlag不为true,返回错误
            if (delFlag) {
                // The page number is reset before the list handler runs, because that handler
                // derives its start row from pageNum.
                aprReqLineForm.setPageNum(1); // 刷新第一页
            } else {
                // The message returned by AprSource is escaped before being placed inside the
                // single-quoted alert string.
                msg = "<script>alert('" + escapeJs(PubFunc.toTrim(aprSource.getOraMsg()))
                        + "')</script>";
            }

        }
        request.setAttribute("errorMsg", msg);
        // Ends by rendering the list of linked lines, using the same request and form.
        return listSourceReqLines(mapping, form, request,
                            response);
    }

    /*
     * 添加__匹配的请购单明细
     */
    public ActionForward initListMatchedReqLines(ActionMapping mapping,
            ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        HttpSession session = request.getSession();
        Profile profile = (Profile) session.getAttribute(LOGINUSER);

        AprReqLineForm aprReqLineForm = (AprReqLineForm) form;
        
        AprReqLineVo aprReqLineVo = aprReqLineForm.getAprReqLineVo();

       
        // Only forwards to the page. No query is run and the form's result list is left as it was.
        return mapping.findForward("listMatchedReqLine");
    }

    /*
     * 提交 __匹配的请购单明细 的明细，添加关联请购单
     */
    public ActionForward insertAprReqLines(ActionMapping mapping,
            ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        HttpSession session = request.getSession();
        Profile profile = (Profile) session.getAttribute(LOGINUSER);
        AprReqLineForm aprReqLineForm = (AprReqLineForm) form;
        AprReqLineVo headerVo = aprReqLineForm.getAprReqLineVo();
        String[] strReqLineId = aprReqLineForm.getReqLineId();// 获得每个复选框的值,数组
        AprReqLineVo[] aprReqLineVo = null;
        AprSource aprSource = null;
        boolean addFlag = false;
        // The same pattern as delete applies: the success alert remains unless insertSourceReqLine
        // returns false.
        String msg = "<script>alert('关联请购单成功！')</script>";
        if ((strReqLineId != null) && (strReqLineId.length > 0)) { // 是否选择错误检查
            aprReqLineVo = new AprReqLineVo[strReqLineId.length];
            aprSource = new AprSource();

            // 组装成需要的数据格式
            for (int i = 0; i < strReqLineId.length; i++) {
                aprReqLineVo[i] = new AprReqLineVo();
                aprReqLineVo[i]
                        .setAprHeaderId(headerVo.getAprHeaderId());
                aprReqLineVo[i].setReqLineId(strReqLineId[i]);
            }

            addFlag = aprSource.insertSourceReqLine(aprReqLineVo,
                    profile); 
            // 如果addFlag不为true,返回错误
            if (addFlag) {
                aprReqLineForm.setPageNum(1); // 刷新第一页
            } else {
                msg = "<script>alert('" + escapeJs(PubFunc.toTrim(aprSource.getOraMsg()))
                        + "')</script>";
            }

        }
        request.setAttribute("errorMsg", msg);
        // After linking, the matched-lines list is rebuilt, not the linked-lines list.
        return listMatchedReqLines(mapping, form, request,
                            response);
    }

    /*
     * 显示__匹配的请购单明细data
     */
    public ActionForward listMatchedReqLines(ActionMapping mapping,
            ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        HttpSession session = request.getSession();
        Profile profile = (Profile) session.getAttribute(LOGINUSER);

        AprReqLineForm aprReqLineForm = (AprReqLineForm) form;
        AprReqLineVo aprReqLineVo = aprReqLineForm.getAprReqLineVo();

        AprSourceList aprSourceList = new AprSourceList();
        int pageBegin = 0;
        // The start row is (pageNum - 1) * pageSize + 1, so page 3 with 20 rows per page starts at
        // row 41. A page number below 1 leaves the start row at 0.
        if (aprReqLineForm.getPageNum() >= 1)
            pageBegin = (aprReqLineForm.getPageNum() - 1)
                    * aprReqLineForm.getPageSize() + 1;
        List lineList = aprSourceList.listMatchedReqLines(aprReqLineVo,
                profile, pageBegin, aprReqLineForm.getPageSize());
        // getRecortCount is read only after the list call, because that call is what sets the
        // count on aprSourceList.
        aprReqLineForm.setRecordCount(aprSourceList.getRecortCount());
        // The string returned from the page number, size and total is passed to the view as
        // "pageView".
        String pageView = PageDispart.pageShow(aprReqLineForm.getPageNum(),
                aprReqLineForm.getPageSize(), aprReqLineForm.getRecordCount());
        request.setAttribute("pageView", pageView);
        aprReqLineForm.setResultList(lineList);
        return mapping.findForward("listMatchedReqLine");
    }

    /*
     * 显示 已关联的请购单明细
     */
    public ActionForward listSourceReqLines(ActionMapping mapping,
            ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        HttpSession session = request.getSession();
        Profile profile = (Profile) session.getAttribute(LOGINUSER);
        AprReqLineForm aprReqLineForm = (AprReqLineForm) form;
        AprReqLineVo aprReqLineVo = aprReqLineForm.getAprReqLineVo();

        AprSourceList aprSourceList = new AprSourceList();
        int pageBegin = 0;
        // The start row is computed the same way as in listMatchedReqLines, for example page 2
        // with 10 rows per page gives row 11.
        if (aprReqLineForm.getPageNum() >= 1)
            pageBegin = (aprReqLineForm.getPageNum() - 1)
                    * aprReqLineForm.getPageSize() + 1;
        List srcList = aprSourceList.listSourceReqLines(aprReqLineVo, profile,
                pageBegin, aprReqLineForm.getPageSize());
        aprReqLineForm.setRecordCount(aprSourceList.getRecortCount());
        String pageView = PageDispart.pageShow(aprReqLineForm.getPageNum(),
                aprReqLineForm.getPageSize(), aprReqLineForm.getRecordCount());
        request.setAttribute("pageView", pageView);
        aprReqLineForm.setResultList(srcList);
        return mapping.findForward("listSourceReqLine");
    }
}
