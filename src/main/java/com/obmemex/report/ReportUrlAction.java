/*
 * Handles a report request by reading a report type and a set of inventory filters from the
 * request, turning empty filter strings into nulls, and calling the stored procedure
 * qpo_report_api.get_report_url to obtain a report URL. The URL is stored in the _a_url request
 * attribute for the forwarded page. execute checks the session Profile first, and the operating
 * org id from that Profile is passed to the procedure together with the filters. getSource maps
 * the type code to the source label the procedure receives. The static getPOBalanceURL calls
 * qpo_report_api.get_url through SQLExcute and returns the URL text itself.
 */
package com.obmemex.report;

import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ReportUrlAction extends Action
{
    /**
     * Type codes accepted in the type parameter: execute compares them with the upper-cased
     * parameter, while getSource compares them with the value exactly as sent.
     */
    public static final String ATTEMPER_IN_COMPANY   = "AIC" ;      // 调拨
    public static final String OUT_RET_STORAGE    = "ORS" ;      // 出退库

    public ActionForward execute( ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response
        ) throws Exception
    {
        String report = request.getParameter("type");
        // A missing type parameter defaults to ORS. An empty string is not replaced here, so it
        // matches neither code and falls through to the plain forward.
        if (report==null)
        {
            report = this.OUT_RET_STORAGE;
        }
        HttpSession session = request.getSession();
        Profile profile = (Profile)session.getAttribute("Profile");
        // Without a Profile in the session no query runs, and the same forward as on success is
        // used, so the page gets no _a_url attribute.
        if (profile==null)
        {
            return mapping.findForward("outOrRetStorage");
        } 
    
        // The upper-cased value is compared, so type=ors also enters this branch; any other value
        // skips the query and goes straight to the final forward.
        if(this.OUT_RET_STORAGE.equals(report.toUpperCase())
        || this.ATTEMPER_IN_COMPANY.equals(report.toUpperCase()))

        {
            
            String invOrgId = request.getParameter("invOrgId");
            String subInvCode = request.getParameter("subInvCode");
            String fromCategorCode = request.getParameter("fromCategorCode");
            String toCategorCode = request.getParameter("toCategorCode");
            String invItemId = request.getParameter("invItemId");
            String fromDate = request.getParameter("fromDate");
            String toDate = request.getParameter("toDate");
        
            // Blank form fields arrive as empty strings and are turned into null here, so the
            // procedure receives a null filter instead of an empty one; a parameter absent from
            // the request is already null from getParameter.
            if ("".equals(invOrgId))
            {
                invOrgId = null;
            }
            if ("".equals(subInvCode))
            {
                subInvCode = null;
            }
            if ("".equals(fromCategorCode))
            {
                fromCategorCode = null;
            }
            if ("".equals(toCategorCode))
            {
                toCategorCode = null;
            }
            if ("".equals(invItemId))
            {
                invItemId = null;
            }       
            if ("".equals(fromDate))
            {
                fromDate = null;
            }
            if ("".equals(toDate))
            {
                toDate = null;
            }
            
            // Debug output of the filters after the empty-to-null step, so an empty field prints
            // as null.
            System.out.println("invOrgId = "+invOrgId);
            System.out.println("subInvCode = "+subInvCode);
            System.out.println("fromCategorCode = "+fromCategorCode);
            System.out.println("toCategorCode = "+toCategorCode);
            System.out.println("invItemId = "+invItemId);
            System.out.println("fromDate = "+fromDate);
            System.out.println("toDate = "+toDate);
            
            // getSource receives the type as sent in the request, not the upper-cased form used in
            // the check above.
            String source = getSource(report);   
            // The only result of this call is the _a_url request attribute set inside
            // getORAReportUrl.
            getORAReportUrl(request, source, profile, invOrgId, subInvCode,
                    fromCategorCode, toCategorCode, invItemId, fromDate, toDate);
            mapping.findForward("outOrRetStorage");
    
        }    
        
        // Every path that passes the profile check ends on this forward.
        return mapping.findForward("outOrRetStorage");
    }
    
    
    
    
    /**
     * Builds a named parameter list for qpo_report_api.get_report_url, creates a PrcRecordSet with
     * it, and copies the p_request_url out value into the _a_url request attribute.
     */
    private void getORAReportUrl( HttpServletRequest request, String source,
            Profile profile, String invOrgId, String subInvCode, 
            String fromCategor, String toCategor, String itemId, 
            String fromDate,  String toDate )  throws Exception
    {
        PrcRecordSet prs = null; 
        
        SQLProcedureParameterList pl = new SQLProcedureParameterList();
        pl.setParameter( SQLProcedureParameter.STRING, "p_source", source,
                SQLProcedureParameter.IN );
        // The org id is taken from the session Profile rather than from the request.
        pl.setParameter( SQLProcedureParameter.INTEGER, "p_org_id", profile.getOpOrgID(),
                SQLProcedureParameter.IN );   
        // The ids are bound as INTEGER while passed in as the request strings; nulls from execute
        // go through as null IN values.
        pl.setParameter( SQLProcedureParameter.INTEGER, "p_inv_org", invOrgId,
                SQLProcedureParameter.IN );    
        pl.setParameter( SQLProcedureParameter.STRING, "p_subinv_code", subInvCode,
                SQLProcedureParameter.IN );    
        pl.setParameter( SQLProcedureParameter.STRING, "p_category", fromCategor,
                SQLProcedureParameter.IN );    
        pl.setParameter( SQLProcedureParameter.INTEGER, "p_item_id", itemId,
                SQLProcedureParameter.IN );    
        pl.setParameter( SQLProcedureParameter.STRING, "p_date_begin", fromDate,
                SQLProcedureParameter.IN );      
        pl.setParameter( SQLProcedureParameter.STRING, "p_date_end", toDate,
                SQLProcedureParameter.IN );       
        // OUT parameter that is read back by the same name once the record set has been built.
        pl.setParameter( SQLProcedureParameter.STRING, "p_request_url", null,
                SQLProcedureParameter.OUT );     
        
        // The call text is built from the parameter list itself, so a parameter added or removed
        // above changes the placeholder list with it.
        prs = new PrcRecordSet( "qpo_report_api.get_report_url(" 
                + pl.getQuestionStr() + ")", pl ); 
        System.out.println("pl.getQuestionStr(): "+pl.getQuestionStr());
        
        String url = prs.getOutMessage("p_request_url");
        System.out.println("url: "+url);
        request.setAttribute( "_a_url", url );
    }    
    
       /**
        * Calls qpo_report_api.get_url with an inventory org id, two date strings and one OUT
        * parameter, and returns the first returned message as the URL. The result stays an empty
        * string when execProcedure returns false, when no message or message text comes back, or
        * when an exception is thrown, because the catch block does not rethrow it.
        */
       public static String getPOBalanceURL( String invOrgID, String dateFrom, 
               String dateTo )throws Exception
       {
           String url = "";
           
           SQLExcute se = new SQLExcute();
           try
           {
               // These parameters are positional: the list is filled in the same order as the four
               // placeholders, with the OUT parameter last.
               String sql = "qpo_report_api.get_url( ?, ?, ?, ? )";
               SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
               procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, invOrgID,
                       SQLProcedureParameter.IN);
               procedureParameterList.setParameter(SQLProcedureParameter.STRING, dateFrom,
                       SQLProcedureParameter.IN);
               procedureParameterList.setParameter(SQLProcedureParameter.STRING, dateTo,
                       SQLProcedureParameter.IN);
               procedureParameterList.setParameter(SQLProcedureParameter.STRING, null,
                       SQLProcedureParameter.OUT);
               // When the call reports failure, the transaction is rolled back before the
               // connection is closed.
               if (!se.execProcedure(sql, false, procedureParameterList))
               {
                   System.out.println("调用 API 出错：");
                   System.out.println(sql);
                   se._rollback();
                   se.close();
               }
               else
               {
                   // The URL is read from the first entry of callReturnMessageList rather than
                   // from a named out parameter; a null list, message or message text leaves url
                   // empty.
                   SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
                   if (procedureMessageList != null)
                   {
                       SQLProcedureMessage message = procedureMessageList.getMessage(0);
                       if (message != null && message.getMessage() != null)
                       {
                           url = message.getMessage();
                       }
                   }
               }
               se.close();
           }
           catch (Exception e)
           {
               se.close();
               e.fillInStackTrace();
           }
        return url;
       }


    /**
     * Maps a type code to the source label sent as p_source. The match is exact and
     * case-sensitive, and any other code yields an empty string.
     */
    private String getSource(String typeCode)
    {
        String sourceName = "";
        if (this.OUT_RET_STORAGE.equals(typeCode))
        {
            sourceName = "出退库";
        } 
        else if (this.ATTEMPER_IN_COMPANY.equals(typeCode))
        {
            sourceName = "调拨";
        }         
        return sourceName;
    }    

}
