/*
 * Struts dispatch handler that lists the lines of a contract approval. listAprLine takes the
 * logged-in Profile from the session and the query VO and paging values from AprLineForm. It asks
 * AprLineList for the matching rows, puts them on the form and forwards to "listConAprLine".
 */
package com.obmemex.contractapr.line;

import com.obmemex.contractapr.ContractAprLineVo;
import com.obmemex.oa.security.Profile;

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

public class AprLineAction extends DispatchAction
{
    /**
     * Session key for the logged-in Profile; if nothing is stored under it, a null profile is
     * passed on.
     */
    private final String LOGINUSER = "Profile";
    private static Log log = LogFactory.getLog(AprLineAction.class);




    public ActionForward listAprLine(ActionMapping actionMapping,
                                                    ActionForm actionForm,
                                                    HttpServletRequest httpServletRequest,
                                                    HttpServletResponse httpServletResponse)
                                     throws Exception
    {
        HttpSession session = httpServletRequest.getSession();
        Profile profile = (Profile) session.getAttribute(LOGINUSER);
        AprLineForm dmiLineForm = (AprLineForm) actionForm;
        ContractAprLineVo  dmiVo = dmiLineForm.getAprLineVo();

        AprLineList list = new AprLineList();
        //计算起始记录号
        int startNo = 0;
        // startNo is 1-based and stays 0 when pageNum is below 1. For example, pageNum 3 and
        // pageSize 10 give (3-1)*10+1 = 21, and the form defaults (page 1, size -1) give 1.
        if (dmiLineForm.getPageNum() >= 1)
        {
            startNo = ((dmiLineForm.getPageNum()- 1) * dmiLineForm.getPageSize()+1);
        }
        List rList = (List) list.listAprLine(dmiVo,
                                              profile,
                                              startNo,
                                              dmiLineForm.getPageSize());

        dmiLineForm.setResultList(rList);

        return actionMapping.findForward("listConAprLine");
    }

}
