/*
 * Serves a Struts report page for the three movement kinds named by the constants: outbound,
 * return and intra-company transfer. The type parameter picks the kind, and the command parameter
 * picks either a header search or one header with its lines. execute reads the filters for that
 * kind and passes them to storagePoHeaderQuery, which calls get_headers with paging and stores the
 * records and flag/message in the request. For the line command it then calls storagePoLineQuery
 * for get_lines. getSourceDescr supplies the source text and the session Profile supplies the org,
 * and both queries use them.
 */
package com.obmemex.report;

import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.Jsp;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Holds no instance fields, only constants, so concurrent requests through one instance share no
 * mutable state.
 */
public class StorageQueryAction extends Action {

    //公司内调拨
    public static final String ATTEMPER_IN_COMPARY = "AIC";
    //出库
    public static final String OUT_STORAGE = "OS";
    //退货
    public static final String RETURN_STORAGE = "RS";

    public StorageQueryAction() {
    }


    /**
     * Only type and command decide the forward; query results never do. For example,
     * type=rs&command=line runs both queries and forwards to "retStorageLine", while an unknown
     * command with a known type forwards to that type's list page.
     */
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
             throws Exception {

        //读取参数
        String type = request.getParameter("type");
        // A missing or empty type becomes OS, so a bare request lists outbound headers.
        if(type == null || "".equals(type)){
            type = OUT_STORAGE;
        }

        String command = request.getParameter("command");
        // A missing command defaults to a header search rather than a line view.
        if(command == null || "".equals(command)){
            command = "header";
        }

        System.out.println("------  type = " + type);

        HttpSession session = request.getSession();
        // The Profile attribute is null when no one is logged in; every branch tests for that
        // before querying, because storagePoHeaderQuery dereferences it.
        Profile profile = (Profile) session.getAttribute("Profile");
        Jsp jsp = new Jsp(request, response);

        // Type is upper-cased here and in each comparison below, so "rs" and "RS" behave the same;
        // e.g. "aic" matches ATTEMPER_IN_COMPARY and gets its description.
        String source = getSourceDescr(type.toUpperCase());

        if(OUT_STORAGE.equals(type.toUpperCase())){
            // Each branch checks for a logged-in profile. Without one, or with an unknown
            // command, nothing is queried and the list page is forwarded with no record set in the
            // request.
            if(profile != null && "header".equals(command)){
                String invOrgId = request.getParameter("invOrgId");
                String subInvCode = request.getParameter("subInvCode");
                String locatorCode = request.getParameter("locatorCode");
                String dealUserId = request.getParameter("dealUserId");
                String fromDate = request.getParameter("fromDate");
                String toDate = request.getParameter("toDate");
                String headerId = request.getParameter("_p_headerId");

                System.out.println("invOrgId = " + invOrgId);
                System.out.println("subInvCode = " + subInvCode);
                System.out.println("locatorCode = " + locatorCode);
                System.out.println("dealUserId = " + dealUserId);
                System.out.println("fromDate = " + fromDate);
                System.out.println("toDate = " + toDate);
                System.out.println("headerId = " + headerId);

                // Turns a blank form field into null so the procedure gets a SQL null rather than
                // an empty string; a parameter absent from the request is already null and stays
                // so.
                if("".equals(invOrgId)){invOrgId = null;}
                if("".equals(subInvCode)){subInvCode = null;}
                if("".equals(locatorCode)){locatorCode = null;}
                if("".equals(dealUserId)){dealUserId = null;}
                if("".equals(fromDate)){fromDate = null;}
                if("".equals(toDate)){toDate = null;}
                if("".equals(headerId)){headerId = null;}

                // The outbound search maps dealUserId to the worker slot, subInvCode to
                // subinv_from and locatorCode to the location slot; approver and subinv_to are
                // always null for this kind.
                storagePoHeaderQuery(jsp,request,profile,
                                     source,headerId,
                                     dealUserId,null,
                                     invOrgId,subInvCode,null,locatorCode,
                                     fromDate,toDate);

            }else if(profile != null && "line".equals(command)){
                //读取参数
                String headerId = request.getParameter("_p_headerId");
                // The line view reads the _p_-prefixed names, not the search form's, and does not
                // blank-to-null them, so an empty value reaches both procedures as an empty
                // string.
                String invOrgId = request.getParameter("_p_invOrgId");
                System.out.println("headerId = " + headerId);
                // The converted headerId, not the raw one, is what both queries below receive;
                // both forms are printed for comparison.
                headerId = OAPubFunc.convToGBK(headerId);
                System.out.println("conved headerId = " + headerId);


                // Re-runs the header query with only headerId and invOrgId set, so the detail page
                // also gets the selected header's record set; the lineIdx paging still applies to
                // it.
                storagePoHeaderQuery(jsp,request,profile,
                                     source,headerId,
                                     null,null,
                                     invOrgId,null,null,null,
                                     null,null);

                // Runs after the header query; the two store different request attributes, so both
                // results reach the forwarded page.
                storagePoLineQuery(jsp,request,profile,
                                   source,headerId,invOrgId);

                return mapping.findForward("outStorageLine");
            }

            // Reached after a header search, and also when the profile is missing or the command
            // is neither header nor line.
            return mapping.findForward("outStorage");

        }else if(RETURN_STORAGE.equals(type.toUpperCase())){
            // The return and transfer branches also check the profile, since the header query
            // reads the org from the profile and so needs a logged-in session.
            if(profile != null && "header".equals(command)){
                String invOrgId = request.getParameter("invOrgId");
                String subInvCode = request.getParameter("subInvCode");
                String locatorCode = request.getParameter("locatorCode");
                String dealUserId = request.getParameter("dealUserId");
                String fromDate = request.getParameter("fromDate");
                String toDate = request.getParameter("toDate");
                String headerId = request.getParameter("_p_headerId");

                System.out.println("invOrgId = " + invOrgId);
                System.out.println("subInvCode = " + subInvCode);
                System.out.println("locatorCode = " + locatorCode);
                System.out.println("dealUserId = " + dealUserId);
                System.out.println("fromDate = " + fromDate);
                System.out.println("toDate = " + toDate);
                System.out.println("headerId = " + headerId);

                if("".equals(invOrgId)){invOrgId = null;}
                if("".equals(subInvCode)){subInvCode = null;}
                if("".equals(locatorCode)){locatorCode = null;}
                if("".equals(dealUserId)){dealUserId = null;}
                if("".equals(fromDate)){fromDate = null;}
                if("".equals(toDate)){toDate = null;}
                if("".equals(headerId)){headerId = null;}

                // Same argument mapping as the outbound search; only the source description
                // differs.
                storagePoHeaderQuery(jsp,request,profile,
                                     source,headerId,
                                     dealUserId,null,
                                     invOrgId,subInvCode,null,locatorCode,
                                     fromDate,toDate);

            }else if(profile != null && "line".equals(command)){
                //读取参数
                String headerId = request.getParameter("_p_headerId");
                String invOrgId = request.getParameter("_p_invOrgId");
                // Same conversion as the outbound line view, without printing the raw value first.
                headerId = OAPubFunc.convToGBK(headerId);
                System.out.println("conved headerId = " + headerId);


                storagePoHeaderQuery(jsp,request,profile,
                                     source,headerId,
                                     null,null,
                                     invOrgId,null,null,null,
                                     null,null);

                storagePoLineQuery(jsp,request,profile,
                                   source,headerId,invOrgId);

                // Forward name specific to the return line view.
                return mapping.findForward("retStorageLine");
            }

            return mapping.findForward("retStorage");

        }else if(ATTEMPER_IN_COMPARY.equals(type.toUpperCase())){
            // The transfer search takes a from/to sub-inventory pair and an approver instead of a
            // single sub-inventory and a locator.
            if(profile != null && "header".equals(command)){
                String invOrgId = request.getParameter("invOrgId");
                String fromSubInvCode = request.getParameter("fromSubInvCode");
                String toSubInvCode = request.getParameter("toSubInvCode");
                String fromDate = request.getParameter("fromDate");
                String toDate = request.getParameter("toDate");
                String dealUserId = request.getParameter("dealUserId");
                String approveUserId = request.getParameter("approveUserId");
                String headerId = request.getParameter("_p_headerId");

                System.out.println("invOrgId = " + invOrgId);
                System.out.println("fromSubInvCode = " + fromSubInvCode);
                System.out.println("toSubInvCode = " + toSubInvCode);
                System.out.println("fromDate = " + fromDate);
                System.out.println("toDate = " + toDate);
                System.out.println("dealUserId = " + dealUserId);
                System.out.println("approveUserId = " + approveUserId);
                System.out.println("headerId = " + headerId);

                if("".equals(invOrgId)){invOrgId = null;}
                if("".equals(fromSubInvCode)){fromSubInvCode = null;}
                if("".equals(toSubInvCode)){toSubInvCode = null;}
                if("".equals(fromDate)){fromDate = null;}
                if("".equals(toDate)){toDate = null;}
                if("".equals(dealUserId)){dealUserId = null;}
                if("".equals(approveUserId)){approveUserId = null;}
                if("".equals(headerId)){headerId = null;}

                // approveUserId fills the approver slot and toSubInvCode fills subinv_to, while
                // the location slot is null; this is the only branch that sets those two.
                storagePoHeaderQuery(jsp,request,profile,
                                     source,headerId,
                                     dealUserId,approveUserId,
                                     invOrgId,fromSubInvCode,toSubInvCode,null,
                                     fromDate,toDate);

            }else if(profile != null && "line".equals(command)){
                //读取参数
                String headerId = request.getParameter("_p_headerId");
                String invOrgId = request.getParameter("_p_invOrgId");
                headerId = OAPubFunc.convToGBK(headerId);
                System.out.println("conved headerId = " + headerId);


                // As in the other line views, only headerId and invOrgId are passed, so the
                // filters of the earlier search do not apply here.
                storagePoHeaderQuery(jsp,request,profile,
                                     source,headerId,
                                     null,null,
                                     invOrgId,null,null,null,
                                     null,null);

                storagePoLineQuery(jsp,request,profile,
                                   source,headerId,invOrgId);

                return mapping.findForward("attempInCompLine");
            }

            return mapping.findForward("attempInComp");
        }else{
            // An unrecognised type returns null, which tells Struts to do no forward, so the
            // response is sent as left, with no page.
            return null;
        }
    }


    /**
     * Any value other than the three constants falls back to the outbound description. execute
     * calls this before checking the type, but an unknown type returns null before the result is
     * used.
     */
    private String getSourceDescr(String type){
        if(ATTEMPER_IN_COMPARY.equals(type)){
            return "公司内调拨";
        }else if(OUT_STORAGE.equals(type)){
            return "出库";
        }else if(RETURN_STORAGE.equals(type)){
            return "退货";
        }else{
            return "出库";
        }
    }

    /**
    * Calls qpo_report_api.get_headers and stores the paged header records
    * and the returned flag/message in the request.
    */

    private void storagePoHeaderQuery(Jsp jsp,HttpServletRequest request,Profile profile,
                                      String source,String headerId,
                                      String workerId,String approverId,
                                      String invOrgId,String subInvFrom,String subInvTo,String locationId,
                                      String fromDate,String toDate)
                                      throws Exception{

        PrcRecordSet prs = null;
        // Defaults {"0",""} hold only until the procedure's p_flag and p_msg are read below.
        String result[] = {"0",""};

        SQLProcedureParameterList pl = new SQLProcedureParameterList();
        // The call text is built from this list's question string, so keep these setParameter
        // calls in the order get_headers expects; source is the description text, not the type
        // code.
        pl.setParameter(SQLProcedureParameter.STRING, "p_source_type", source, SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING, "p_header_id", headerId, SQLProcedureParameter.IN);
        // INTEGER parameters are given as strings straight from the request, e.g. "42"; a null
        // passes as null.
        pl.setParameter(SQLProcedureParameter.INTEGER, "p_worker_id", workerId, SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.INTEGER, "p_approver_id", approverId, SQLProcedureParameter.IN);


        // The org always comes from the logged-in profile, never from the request, so a user
        // cannot choose another operating org through parameters.
        pl.setParameter(SQLProcedureParameter.INTEGER, "p_org_id", profile.getOpOrgID(), SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.INTEGER, "p_inv_org", invOrgId, SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING, "p_subinv_from", subInvFrom, SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING, "p_suvinv_to", subInvTo, SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.INTEGER, "p_location_id", locationId, SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING, "p_date_begin", fromDate, SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING, "p_date_end", toDate, SQLProcedureParameter.IN);


        // The four OUT parameters follow the inputs; p_count is also named in the PrcRecordSet
        // constructor below as its count parameter.
        pl.setParameter(SQLProcedureParameter.INTEGER, "p_count", null, SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.OBJECT, "p_records", null, SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.INTEGER, "p_flag", null, SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.STRING, "p_msg", null, SQLProcedureParameter.OUT);

        // The starting row comes from the lineIdx request parameter through Jsp.getBeginRow, so a
        // pager link only has to send lineIdx.
        int nBeginRow = Jsp.getBeginRow(jsp.getParam("lineIdx"));
        // DEFAULT_PAGE_ROWS is a string constant parsed on each call; a non-numeric value would
        // throw NumberFormatException before the query runs.
        int nPageSize = Integer.parseInt(Jsp.DEFAULT_PAGE_ROWS);

        // Runs the procedure for one page of nBeginRow and nPageSize; prs.size() is that page's
        // row count, while the p_count out value printed below is the total.
        prs = new PrcRecordSet("qpo_report_api.get_headers("+pl.getQuestionStr()+")", pl,nBeginRow,nPageSize,"p_count");

        System.out.println("pl.getQuestionStr(): " + pl.getQuestionStr());
        System.out.println("query count: " + prs.size());
        System.out.println("total count: " + prs.getOutMessage("p_count"));

        // Flag and message are read as strings from the out parameters after the call, replacing
        // the defaults.
        result[0] = prs.getOutMessage("p_flag");
        result[1] = prs.getOutMessage("p_msg");

        // Stored under _a_ names so the forwarded page finds the result array and records next to
        // any line attributes.
        request.setAttribute("_a_headerResult", result);
        request.setAttribute("_a_headerRecordSet", prs);
    }

    /**
    * Calls qpo_report_api.get_lines and stores the line records in the request.
    */

    private void storagePoLineQuery(Jsp jsp,HttpServletRequest request,Profile profile,
                                      String source,String headerId,String invOrgId)
                                      throws Exception{

        PrcRecordSet prs = null;
        String result[] = {"0",""};

        // Only three inputs here: source, headerId and invOrgId; no org from the profile and no
        // date or user filters.
        SQLProcedureParameterList pl = new SQLProcedureParameterList();
        pl.setParameter(SQLProcedureParameter.STRING, "p_source_type", source, SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING, "p_header_id", headerId, SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.INTEGER, "p_inv_org", invOrgId, SQLProcedureParameter.IN);

        pl.setParameter(SQLProcedureParameter.INTEGER, "p_count", null, SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.OBJECT, "p_records", null, SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.INTEGER, "p_flag", null, SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.STRING, "p_msg", null, SQLProcedureParameter.OUT);

        // Uses the constructor without a begin row or page size, so the line records are not paged
        // by lineIdx.
        prs = new PrcRecordSet("qpo_report_api.get_lines("+pl.getQuestionStr()+")", pl,"p_count");

        System.out.println("pl.getQuestionStr(): " + pl.getQuestionStr());
        System.out.println("query count: " + prs.size());
        System.out.println("total count: " + prs.getOutMessage("p_count"));

        // result is never updated from p_flag or p_msg here, so _a_lineResult always holds the
        // initial "0" and "".
        request.setAttribute("_a_lineResult", result);
        request.setAttribute("_a_lineRecordSet", prs);
    }

}
