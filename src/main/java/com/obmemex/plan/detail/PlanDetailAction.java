/*
 * Struts DispatchAction subclass whose execute override throws UnsupportedOperationException on
 * every request, so no call reaches DispatchAction's own method dispatch or returns an
 * ActionForward.
 */
package com.obmemex.plan.detail;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class PlanDetailAction extends DispatchAction
{
    public PlanDetailAction()
    {
    }

    public ActionForward execute(ActionMapping actionmapping, ActionForm actionform,
                                 HttpServletRequest httpservletrequest, HttpServletResponse httpservletresponse)
    {
        throw new UnsupportedOperationException("Method $execute() not yet implemented.");
    }
}
