/*
 * Forwards requests dispatched to detailLine to the detailPlanTpLine view; Struts DispatchAction
 * picks the method from a request parameter named in the mapping.
 */
package com.obmemex.plan.line;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class PlanTpLineAction extends DispatchAction {

  public ActionForward detailLine(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) {
    // The cast throws ClassCastException if the mapping binds another form type; the form is not
    // otherwise used.
    PlanTpLineForm form = (PlanTpLineForm)actionForm;
    
    return actionMapping.findForward("detailPlanTpLine");
  }
}
