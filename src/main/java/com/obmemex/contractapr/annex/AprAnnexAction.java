/*
 * Receives annex requests through Struts DispatchAction, which calls the public handler whose name
 * matches the request parameter configured on the action mapping. Each handler resolves the same
 * listAprAnnex forward, so nothing is read from the form or the request before forwarding.
 */
package com.obmemex.contractapr.annex;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

/**
 * <p>Title:吸入附件信息Action</p>
 */
public class AprAnnexAction extends DispatchAction {

    //以下各方法目前均只转到附件列表页面
    public ActionForward listAnnex(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        // The name listAprAnnex must be defined as a local or global forward in the Struts
        // configuration for this call to resolve.
        return mapping.findForward("listAprAnnex");
    }

    public ActionForward insertAprAnnex(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        return mapping.findForward("listAprAnnex");
    }

    public ActionForward updateAprAnnex(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        return mapping.findForward("listAprAnnex");
    }

    public ActionForward deleteAprAnnex(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        return mapping.findForward("listAprAnnex");
    }
}
