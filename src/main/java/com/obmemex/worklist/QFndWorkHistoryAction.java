/*
 * Serves a paged query of work action history. It takes the query fields and page settings from
 * the submitted form and runs the query for the logged-in user. It then stores the rows, record
 * set and total count back on the form, and publishes paging output under the request attribute
 * pageView.
 */
package com.obmemex.worklist;

import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PageDispart;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

/**
 * 工作历史action
 */
public class QFndWorkHistoryAction extends DispatchAction {
    //登陆对象
    private final String LOGINUSER = "Profile";
    //work状态
    private final String WORK_STATUS = "CMCC_WORK_STATUS";
    //work类型
    private final String WORK_TYPE = "CMCC_WORK_TYPE";

    /**
     * 查询工作历史记录
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward listWorkActionHistory(ActionMapping mapping, ActionForm form,
                                               HttpServletRequest request, HttpServletResponse response) throws Exception {
        // getSession() creates a session when none exists; if nothing is stored under LOGINUSER,
        // user is null and is passed on to the query unchanged.
        HttpSession session = request.getSession();
        Profile user = (Profile) session.getAttribute(this.LOGINUSER);

        QFndWorkHistoryForm qform = (QFndWorkHistoryForm) form;
        QFndWorkHistoryVo vo = qform.getFndWorkHisVo();
        FndWorkList list = new FndWorkList();
        // beginRow is 1-based: with pageNum 3 and pageSize 20 it is (3-1)*20+1 = 41, and a pageNum
        // below 1 leaves it at 0.
        int beginRow = 0;
        if (qform.getPageNum() >= 1) {
            beginRow = (qform.getPageNum() - 1) * qform.getPageSize() + 1;
        }
        List results = list.listWorkActionHistory(vo, user, beginRow, qform.getPageSize());
        // The record set and count are read from the same FndWorkList instance after the query
        // call, so these lines must stay after it.
        qform.setPrcRecordSet(list.getPrcRecordSet());
        qform.setRecordCount(list.getRecortCount());
        qform.setResultList(results);

        //分页显示结果
        request.setAttribute("pageView", PageDispart.pageShow(qform.getPageNum(), qform.getPageSize(), qform.getRecordCount()));

        return mapping.findForward("listWorkActionHistory");
    }
}
