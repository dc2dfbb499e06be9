/*
 * Struts dispatch handlers that show and save which operating units a contract applies to.
 * listContractOrgs fetches the units for the form's contract header and keeps the result both on
 * the form and in the session as "orgList". transContractOrgs reads that session list back, so a
 * listing must have run earlier in the session. It saves checked entries as updates and the
 * submitted org ids as new enabled rows in a single transContractForOrg call. It then stores an
 * alert script under "modConOrg" and runs the listing again, which refreshes the session list.
 */
package com.obmemex.contract.otherrelate;

import com.obmemex.contract.ContractForOrgsVo;
import com.obmemex.oa.objects.ContractForOrgs;
import com.obmemex.oa.objects.ContractForOrgsList;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PubFunc;

import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class ContractOrgsAction extends DispatchAction {

    /**
     * Session key under which the logged-in user's Profile is stored; both handlers pass that
     * profile on.
     */
    private static final String LOGINUSER = "Profile";

    private static String escapeJs(String s) {
        String src = String.valueOf(s);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < src.length(); i++) {
            char c = src.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '<': sb.append("\\u003c"); break;
                case '>': sb.append("\\u003e"); break;
                case '&': sb.append("\\u0026"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }


    public ActionForward listContractOrgs( ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
        throws Exception {
        Profile profile = (Profile) request.getSession().getAttribute(LOGINUSER);
        ContractOrgsForm conOrgForm = (ContractOrgsForm) form;
        ContractForOrgsVo conForOrgVo = conOrgForm.getContractForOrgsVo();
        // The form's value object is the query: it is given the header id before the list call.
        conForOrgVo.setContractHeaderId(conOrgForm.getConHeaderId());
        ContractForOrgsList orgList = new ContractForOrgsList();
        conOrgForm.setResultList(orgList.listAllOperatingUnit(conForOrgVo, profile));
        // Stored in the session so transContractOrgs can see the same row objects when the page is
        // submitted.
        request.getSession().setAttribute("orgList", conOrgForm.getResultList());
        return mapping.findForward("listConOrgs");
    }

    public ActionForward transContractOrgs(ActionMapping mapping, ActionForm form,
                                           HttpServletRequest request, HttpServletResponse response) throws Exception {
        Profile profile = (Profile) request.getSession().getAttribute(LOGINUSER);
        boolean transFlag = false;
        ContractOrgsForm conOrgForm = (ContractOrgsForm) form;
        ContractForOrgsVo[] insOrg = null;
        ContractForOrgsVo[] updateOrg = null;
        // The cast requires that the stored list is a Vector; if nothing is in the session, the
        // update side is skipped.
        List orgList = (Vector) request.getSession().getAttribute("orgList");

        log.info("org list size is...." + (orgList == null ? 0 : orgList.size()));
        int isUpdate = 0;
        // A first pass counts the checked rows so the update array can be made the exact size. The
        // checked flag is trimmed through PubFunc.toTrim, and "TRUE" counts the same as "true".
        if (orgList != null && orgList.size() > 0) {
            for (int i = 0; i < orgList.size(); i++) {
                ContractForOrgsVo orgVo = (ContractForOrgsVo) orgList.get(i);
                if (PubFunc.toTrim(orgVo.getChecked()).toLowerCase().equals("true")) {
                    isUpdate++;
                }
            }
        }
        // A second pass fills the array in list order. The same test must be kept in both passes,
        // or updateIndex would not match the array size.
        if (isUpdate > 0) {
            updateOrg = new ContractForOrgsVo[isUpdate];
            int updateIndex = 0;
            for (int i = 0; i < orgList.size(); i++) {
                ContractForOrgsVo orgVo = (ContractForOrgsVo) orgList.get(i);
                if (PubFunc.toTrim(orgVo.getChecked()).toLowerCase().equals("true")) {
                    updateOrg[updateIndex] = orgVo;
                    // Sets the header id on the session-held object itself, not on a copy.
                    updateOrg[updateIndex].setContractHeaderId(conOrgForm. getConHeaderId());
                    updateIndex++;
                }
            }
        }
        // Drops only the local reference; the session attribute keeps its value until the listing
        // below replaces it.
        orgList = null;
        Long[] orgId = conOrgForm.getOrgId();
        // Each submitted org id becomes a new row for this header with enabled flag "Y". If no ids
        // were sent, insOrg stays null.
        if (orgId != null && orgId.length > 0) {
            insOrg = new ContractForOrgsVo[orgId.length];
            for (int i = 0; i < orgId.length; i++) {
                log.info("orgid is........." + orgId[i]);
                insOrg[i] = new ContractForOrgsVo();
                insOrg[i].setContractHeaderId(conOrgForm.getConHeaderId());
                insOrg[i].setOrgId(orgId[i]);
                insOrg[i].setEnabledFlag("Y");
            }
        }

        ContractForOrgs conForOrg = new ContractForOrgs();
        // Either array may be null, when nothing was checked or no ids were sent. The handler
        // looks only at the returned flag and the message.
        transFlag=conForOrg.transContractForOrg(insOrg,updateOrg,profile);
        // The failure text is built first and replaced only on success; the database message is
        // escaped for the script string.
        String msgStr="<script>alert('修改适用公司失败!:"+escapeJs(conForOrg.getOraMsg())+"')</script>";
        if(transFlag){
            msgStr="<script>alert('修改适用公司成功!')</script>";
        }
        request.setAttribute("modConOrg",msgStr);
        conOrgForm.setArchiverStatus(conOrgForm.getArchiverStatus());
        // Renders the result through the listing, so the alert attribute and the refreshed list
        // reach the same view.
        return listContractOrgs(mapping, conOrgForm, request, response);
    }
}
