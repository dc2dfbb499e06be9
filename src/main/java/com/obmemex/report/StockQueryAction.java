/*
 * Serves a purchase-order query page in two modes, chosen by the type parameter (ORDER or RECEIVE,
 * default ORDER) and the command parameter (header or line, default header). A header command
 * turns empty filters into nulls and calls qpo_report_api.get_po_headers with paging taken from
 * the lineIdx parameter. A line command calls qpo_report_api.get_po_lines for one header, line and
 * location. Both query helpers put a flag-and-message array and the PrcRecordSet into request
 * attributes for the forwarded page. The org id always comes from the session Profile, and with no
 * Profile the action forwards to showQuery without querying.
 */
package com.obmemex.report;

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

public class StockQueryAction extends Action
{
    /**
     * Accepted type codes: execute compares them with the upper-cased type parameter, while
     * getSource compares them with the value as sent.
     */
    public static final String STOCK_ORDER   = "ORDER" ;      // 定单处理
    public static final String STOCK_RECEIVE    = "RECEIVE" ;      // 接收处理

    public ActionForward execute( ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response
        ) throws Exception
    {
        HttpSession session = request.getSession();
        // A missing Profile sends the user to showQuery before any request parameter is read.
        Profile profile = (Profile)session.getAttribute("Profile");
        if (profile==null)
        {
            return mapping.findForward("showQuery");
        } 
              
        String type = request.getParameter("type");
        // Both an absent and an empty type fall back to ORDER; command falls back to header in the
        // same way below.
        if (type==null || "".equals(type))
        {
            type = this.STOCK_ORDER;
        }
        
        String command = request.getParameter("command");    
        if (command==null || "".equals(command))
        {
            command = "header";
        }
        System.out.println("------  type = "+type);
        // The source label is computed once here, from the type exactly as received.
        String source = getSource(type);
              
        // Jsp wraps the request and response so that queryHeaderList can read the lineIdx paging
        // parameter.
        Jsp jsp = new Jsp( request, response );   
        // Within each type, a command other than header or line runs no query and falls through to
        // that type's main forward at the end.
        if(this.STOCK_ORDER.equals(type.toUpperCase()))
        {
            
            if("header".equals(command))
            {
                String orderId = request.getParameter("orderId");
                String agentId = request.getParameter("agentId");
                String vendorId = request.getParameter("vendorId");
                String orderStatus = request.getParameter("orderStatus");
                String fromDate = request.getParameter("fromDate");
                String toDate = request.getParameter("toDate");
            
                System.out.println("orderId = "+orderId);
                System.out.println("agentId = "+agentId);
                System.out.println("vendorId = "+vendorId);
                System.out.println("orderStatus = "+orderStatus);
                System.out.println("fromDate = "+fromDate);
                System.out.println("toDate = "+toDate);
            
                // Empty fields become null so the procedure gets null filters; this happens after
                // the debug print, so the log shows empty strings as blanks.
                if ("".equals(orderId))
                {
                    orderId = null;
                }
                if ("".equals(agentId))
                {
                    agentId = null;
                }
                if ("".equals(vendorId))
                {
                    vendorId = null;
                }
                if ("".equals(orderStatus))
                {
                    orderStatus = null;
                }        
                if ("".equals(fromDate))
                {
                    fromDate = null;
                }
                if ("".equals(toDate))
                {
                    toDate = null;
                }
                
                // Order mode passes orderId as the header id and sends the status filter, with
                // null for the receipt number and the receiving user, which only receive mode
                // fills.
                queryHeaderList( jsp, request, profile, source, agentId, 
                                orderId, null, null, vendorId, 
                                orderStatus, fromDate, toDate );
            }//----- 行头信息
            else if("line".equals(command))
            {
                // These ids are passed on exactly as received, without the empty-to-null step used
                // for the header filters.
                String headerId = request.getParameter("_headerId");
                String lineId = request.getParameter("_lineId");
                String locationId = request.getParameter("_locationId");
             
                queryLineList(request, profile, headerId, lineId, locationId);
    
                // Line results use their own forward and return early, bypassing the type forward
                // at the end.
                return mapping.findForward("stockOrderLine");
            }
            
        }
        else if ( this.STOCK_RECEIVE.equals(type.toUpperCase()) )
        {
          if("header".equals(command))
          {          
              String orderId = request.getParameter("orderId");
              String receiveId = request.getParameter("receiveId");
              // The receiving-user filter arrives in the request as dealUserId.
              String rcvUserId = request.getParameter("dealUserId");
              String agentId = request.getParameter("agentId");
              String vendorId = request.getParameter("vendorId");
              String fromDate = request.getParameter("fromDate");
              String toDate = request.getParameter("toDate");
              
              System.out.println("orderId = "+orderId);
              System.out.println("receiveId = "+receiveId);
              System.out.println("rcvUserId = "+rcvUserId);
              System.out.println("agentId = "+agentId);
              System.out.println("vendorId = "+vendorId);
              System.out.println("fromDate = "+fromDate);
              System.out.println("toDate = "+toDate);
              
              if ("".equals(orderId))
              {
                  orderId = null;
              }
              if ("".equals(receiveId))
              {
                  receiveId = null;
              }
              if ("".equals(rcvUserId))
              {
                  rcvUserId = null;
              }
              if ("".equals(agentId))
              {
                  agentId = null;
              }        
              if ("".equals(vendorId))
              {
                  vendorId = null;
              }  
              if ("".equals(fromDate))
              {
                  fromDate = null;
              }       
              if ("".equals(toDate))
              {
                  toDate = null;
              }      
              
              // Receive mode fills the receipt number and receiving user, and passes null for the
              // order status.
              queryHeaderList( jsp, request, profile, source, agentId,
                      orderId, receiveId, rcvUserId, 
                      vendorId, null, fromDate, toDate );              
          }
          else if ("line".equals(command))
          {
              String headerId = request.getParameter("_headerId");
              String lineId = request.getParameter("_lineId");
              String locationId = request.getParameter("_locationId");
           
              queryLineList(request, profile, headerId, lineId, locationId);
  
              return mapping.findForward("stockReceiveLine");
          }
          
          
          
        }
        
        
        
        // Picks the page for header results, which is also reached by an unrecognised command; a
        // type matching neither code returns null instead of a forward.
        if(this.STOCK_ORDER.equals(type.toUpperCase()))
        { 
            return mapping.findForward("stockOrder");  
        }
        else if(this.STOCK_RECEIVE.equals(type.toUpperCase()))
        { 
            return mapping.findForward("stockReceive");  
        }        
        else
        {
            return null;
        }
    }
    

    /**
     * Maps a type code to the p_source_type label by exact, case-sensitive comparison; any other
     * code keeps the default label set first.
     */
    private String getSource(String typeCode)
    {
        String sourceName = "未知";
        if (this.STOCK_ORDER.equals(typeCode))
        {
            sourceName = "定单处理";
        } 
        else if(this.STOCK_RECEIVE.equals(typeCode))
        {
            sourceName = "接收处理";
        }
        return sourceName;
    }    
    
    /**
     * Runs get_po_headers for one page of headers. The rows come back through the p_records OBJECT
     * out parameter, and the total comes back through p_count, which is named to PrcRecordSet as
     * its count parameter. The page, flag and message are then stored in request attributes.
     */
    private void queryHeaderList( Jsp jsp, HttpServletRequest request, 
                                Profile profile, String source,
                                String agentId, String headerId, 
                                String receiveNum, String rcvUserId,
                                String vendorId, String statusCode, 
                                String fromDate, String toDate )throws Exception
    {
        PrcRecordSet prs = null; 
        // Flag and message slots; after the call both are overwritten with whatever p_flag and
        // p_msg hold, null included.
        String[] result = {"0", ""} ; 
        
        SQLProcedureParameterList pl = new SQLProcedureParameterList();
        pl.setParameter( SQLProcedureParameter.STRING, "p_source_type", 
                source, SQLProcedureParameter.IN );
        pl.setParameter( SQLProcedureParameter.INTEGER, "p_employee_id", agentId,
                SQLProcedureParameter.IN );   
        pl.setParameter( SQLProcedureParameter.INTEGER, "p_header_id", headerId,
                SQLProcedureParameter.IN );          
        
        // The org id comes from the session Profile, never from the request.
        pl.setParameter( SQLProcedureParameter.INTEGER, "p_org_id", profile.getOpOrgID(),
                SQLProcedureParameter.IN );  
        
        // receiveNum is bound as INTEGER, and in order mode it is null.
        pl.setParameter( SQLProcedureParameter.INTEGER, "p_receive_num", receiveNum,
                SQLProcedureParameter.IN );    
        pl.setParameter( SQLProcedureParameter.INTEGER, "p_receive_user_id", rcvUserId,
                SQLProcedureParameter.IN );     
        pl.setParameter( SQLProcedureParameter.INTEGER, "p_vendor_id", vendorId,
                SQLProcedureParameter.IN );       
        pl.setParameter( SQLProcedureParameter.STRING, "p_status", statusCode,
                SQLProcedureParameter.IN );      
        pl.setParameter( SQLProcedureParameter.STRING, "p_date_begin", fromDate,
                SQLProcedureParameter.IN );      
        pl.setParameter( SQLProcedureParameter.STRING, "p_date_end", toDate,
                SQLProcedureParameter.IN );   
        // Four OUT parameters: total row count, record object, status flag and message. The first
        // three after the records are read by name once the call is built.
        pl.setParameter( SQLProcedureParameter.INTEGER, "p_count", null,
                SQLProcedureParameter.OUT );   
        pl.setParameter( SQLProcedureParameter.OBJECT, "p_records", null,
                SQLProcedureParameter.OUT );          
        pl.setParameter( SQLProcedureParameter.INTEGER, "p_flag", null,
                SQLProcedureParameter.OUT ); 
        pl.setParameter( SQLProcedureParameter.STRING, "p_msg", null,
                SQLProcedureParameter.OUT );         

        // The start row is derived from the lineIdx request parameter by Jsp.getBeginRow, and the
        // page size is the Jsp.DEFAULT_PAGE_ROWS constant parsed as an integer.
        int nBeginRow = Jsp.getBeginRow( jsp.getParam("lineIdx") );
        int nPageSize = Integer.parseInt( Jsp.DEFAULT_PAGE_ROWS );
     
        // Unlike the line query, this constructor also gets a start row and a page size; the log
        // below prints prs.size() as the query count next to p_count as the total.
        prs = new PrcRecordSet( "qpo_report_api.get_po_headers(" 
                + pl.getQuestionStr() + ")", pl, nBeginRow, nPageSize, "p_count" ); 
 
        System.out.println("pl.getQuestionStr(): "+pl.getQuestionStr());
        System.out.println( "query count: " + prs.size() );
        System.out.println( "total count: " + prs.getOutMessage("p_count") );
 
        result[0] = prs.getOutMessage("p_flag");
        result[1] = prs.getOutMessage("p_msg");
        System.out.println("result[0] = "+result[0]);
        System.out.println("result[1] = "+result[1]);
        // The flag and message, then the record set, are stored for the forwarded page under
        // _a_headerResult and _a_headerRecordSet.
        request.setAttribute( "_a_headerResult", result );
        
        request.setAttribute( "_a_headerRecordSet", prs );
    }
    
    
     
    /**
     * Runs get_po_lines for the given header, line and location ids within the Profile's org. It
     * stores the flag-and-message array under _a_lineResult and the record set under
     * _a_lineRecordSet.
     */
    private void queryLineList( HttpServletRequest request, Profile profile, 
                                String headerId, String lineId, String locationId ) 
                                throws Exception
    {
        PrcRecordSet prs = null; 
        String[] result = {"0", ""} ; 
        
        SQLProcedureParameterList pl = new SQLProcedureParameterList();
        pl.setParameter( SQLProcedureParameter.INTEGER, "p_header_id", headerId,
                SQLProcedureParameter.IN );          
        pl.setParameter( SQLProcedureParameter.INTEGER, "p_line_id", lineId,
                SQLProcedureParameter.IN );            
        pl.setParameter( SQLProcedureParameter.INTEGER, "p_org_id", profile.getOpOrgID(),
                SQLProcedureParameter.IN );  
        pl.setParameter( SQLProcedureParameter.INTEGER, "p_line_location_id", locationId,
                SQLProcedureParameter.IN );        
        
        pl.setParameter( SQLProcedureParameter.INTEGER, "p_count", null,
                SQLProcedureParameter.OUT );   
        pl.setParameter( SQLProcedureParameter.OBJECT, "p_records", null,
                SQLProcedureParameter.OUT );          
        pl.setParameter( SQLProcedureParameter.INTEGER, "p_flag", null,
                SQLProcedureParameter.OUT ); 
        pl.setParameter( SQLProcedureParameter.STRING, "p_msg", null,
                SQLProcedureParameter.OUT );         
     
        // Only the count parameter name is passed here, with no start row or page size.
        prs = new PrcRecordSet( "qpo_report_api.get_po_lines(" 
                + pl.getQuestionStr() + ")", pl, "p_count" ); 
 
        System.out.println("pl.getQuestionStr(): "+pl.getQuestionStr());
        System.out.println( "query count: " + prs.size() );
        System.out.println( "total count: " + prs.getOutMessage("p_count") );
 
        // The result array has the same layout as in the header query: index 0 holds the flag and
        // index 1 the message.
        result[0] = prs.getOutMessage("p_flag");
        result[1] = prs.getOutMessage("p_msg");
 
        request.setAttribute( "_a_lineResult", result );
        
        request.setAttribute( "_a_lineRecordSet", prs );
    }
    
}
