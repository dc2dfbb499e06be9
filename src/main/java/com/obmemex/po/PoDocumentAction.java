/*
 * Handles the purchase-order web pages as a Struts action. `execute` reads the `targetAction`
 * request parameter and runs one branch. Each branch calls methods that build positional parameter
 * lists for database procedures. Those procedures create, update, delete, approve or cancel PO
 * headers, lines and distributions, or query a paged document list. Every database method takes
 * the user, responsibility and operating-unit IDs from the `Profile` held in the session. It
 * decides to commit or roll back by checking whether a returned code equals "0". `transAssign`
 * opens one `SQLExcute` and passes it to `updateLine`, `updateDist` and `addOneDist`, so a line
 * change and its distribution changes are committed or rolled back together.
 */
package com.obmemex.po;

import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.Jsp;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action whose request outcome is chosen only by `targetAction`. The methods below are
 * public and each can be called on its own, but `execute` is the entry point that fixes their
 * order within a request.
 */
public class PoDocumentAction extends Action {
  // logging
  private static Log log = LogFactory.getLog(PoDocumentAction.class);
  public String target = new String("");
  String targetAction = "";

  public PoDocumentAction() {
  }

  /**
   * Servlet context captured by `the_init` at the start of every `execute` call; it is an instance
   * field, so all requests through this action instance write to it.
   */
  public ServletContext context;

  /**
   * Runs at most one branch per request, chosen by a case-insensitive match on `targetAction`.
   * Each branch stores its results as request attributes for the next page and sets a forward
   * name. If `targetAction` is absent or matches no branch, the forward name stays the empty
   * string. Any exception is recorded in the session and then propagated.
   */
  public ActionForward execute(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) throws Exception
  {
      // Must run before anything else so that `context` is set for this request.
      the_init(request, response);
      // The session is needed in the catch block below, so it is fetched before the try.
      HttpSession session = request.getSession();
      String target = "";
      // This local `targetAction`, like the local `target` above, hides the field of the same
      // name; only these locals decide the branch and the forward.
      String targetAction = request.getParameter("targetAction");

      String strAddHeader = "";
      String strAddLine = "";

      String strLineErrorInfo = "";
      String strHeaderErrorInfo = "";
      String strUpdateError = "";
      String strAddDist = "";
      String strDocNum ="";
      String strOldHeaderID="";
      String strOldLineID="";
      String strHeaderID;
      // These arrays are only placeholders; each is replaced by the array that `addPoHeader` or
      // `addPoLine` returns.
      String [] headerInfo = new String[2];
      String [] lineInfo = new String[2];
      String strDelErrorInfo ="";
      String [] strUpdateDeisError = new String[3];
      String strCancelErrorInfo = "";
      String strLocationId = "";

      System.out.println("targetAction--->" + targetAction);
      // The catch below covers every branch, including runtime errors such as a missing button
      // parameter.
      try {
             if (targetAction != null) {

                 // Submits an existing header for approval and then returns to the line list of
                 // that header.
                 if (targetAction.equalsIgnoreCase("approve")) {
                     // `oldHeaderID` is the header being acted on; the same parameter name is used
                     // by the approve, update, delete-line and cancel branches.
                     strHeaderID = request.getParameter("oldHeaderID");
                     System.out.println("=======approve========="+strHeaderID);
                     // `approveDoc` returns the procedure's message text; note that the request
                     // attribute key is spelled "strApporveError".
                     strUpdateError = approveDoc(form,request,strHeaderID);
                     request.setAttribute("strApporveError",strUpdateError);
                     request.setAttribute("poHeaderID",strHeaderID);
                     target = "lineList";
                 }
                else if (targetAction.equalsIgnoreCase("AddPo")) { // add po header
                     // `addPoHeader` returns four slots: [0] new header ID, [1] document number,
                     // [2] status or error text, [3] return code.
                     headerInfo = addPoHeader(form, request);
                     strAddHeader = headerInfo[0];
                     strDocNum = headerInfo[1];
                     strHeaderErrorInfo = headerInfo[2];
                     target = "Add";
                     request.setAttribute("strNewHeaderID", strAddHeader);
                     request.setAttribute("strDocNum",strDocNum);
                     request.setAttribute("strHeaderErrorInfo",strHeaderErrorInfo);
                     // The return code is trimmed before it is exposed, so the page and the check
                     // below both compare against "0" without whitespace.
                     request.setAttribute("strRetCode", PubFunc.toTrim(headerInfo[3]));
                     // Any code other than "0" means the header was not created (`addPoHeader`
                     // rolled it back). The request is then forwarded straight to the document
                     // page and null is returned, so Struts performs no forward of its own.
                     if(!PubFunc.toTrim(headerInfo[3]).equals("0")) {
                         target = "AddFail";
                         request.getRequestDispatcher(Jsp.FORWARD_WEB_ROOT+"/po/po_doc.jsp").forward(request,response);
                         return null;
                     }
                }
                else if (targetAction.equalsIgnoreCase("AddLine")) {
                     // Echoes the page's selection marker back so the next page can restore it.
                     request.setAttribute("strSelectCheck", request.getParameter("strSelectCheck"));

                     // `saveLine` and `saveAll` are checked independently, and both parameters
                     // must be present, because `getParameter` returns null for a missing field
                     // and `equals` would then throw. That exception is caught below, stored in
                     // the session and rethrown.
                     if ( request.getParameter("saveLine").equals("saveLine") ) {
                         String strNewHeaderID = request.getParameter("newHeaderID");
                         // The line is created first because `addPoDist` needs the new line ID.
                         // Each of the two methods opens and closes its own `SQLExcute`, so they
                         // are committed separately.
                         lineInfo = addPoLine(form,request,strNewHeaderID);
                         strAddLine = lineInfo[0];
                         strLineErrorInfo = lineInfo[1];
                         // Distributions are created from the parallel row fields of the same form
                         // submission, attached to the header and line IDs just produced.
                         strAddDist = addPoDist(form,request,strNewHeaderID,strAddLine);

                         request.setAttribute("newHeaderID",strNewHeaderID);
                         request.setAttribute("strNewLineID", strAddLine);
                         request.setAttribute("addLineError", strLineErrorInfo );
                         request.setAttribute("refreshTree","true");
                         target = "AddLine";
                     }

                     // Same create sequence as `saveLine`; only the choice of next page differs.
                     if (request.getParameter("saveAll").equals("saveAll")) {
                         String strNewHeaderID = request.getParameter("newHeaderID");
                         lineInfo = addPoLine(form,request,strNewHeaderID);
                         strAddLine = lineInfo[0];
                         strLineErrorInfo = lineInfo[1];
                         strAddDist = addPoDist(form,request,strNewHeaderID,strAddLine);

                         request.setAttribute("newHeaderID",strNewHeaderID);
                         request.setAttribute("strNewLineID", strAddLine);
                         request.setAttribute("addLineError", strLineErrorInfo );
                         request.setAttribute("refreshTree","true");
                         // `addPoLine` sets slot [1] to "ok" only when the procedure returned a
                         // line ID and no error overwrote it. Example: slot [1] = "ok" gives
                         // `ModifyLine`, while an error text such as a procedure message gives
                         // `AddLine`.
                         if (strLineErrorInfo != null && strLineErrorInfo.equals("ok")) target = "ModifyLine";
                         else target = "AddLine";
                     }
                }
                else if (targetAction.equalsIgnoreCase("updateHeader")) {
                     // A `delLine` parameter switches this branch from updating the header to
                     // deleting the lines ticked in the `cb` checkboxes.
                     strOldHeaderID = request.getParameter("oldHeaderID");
                     if(request.getParameter("delLine")!=null) {
                         strDelErrorInfo = deleteLine(form,request,strOldHeaderID);
                         request.setAttribute("refreshTree","true");
                         request.setAttribute("delLineErrorInfo",strDelErrorInfo);
                         request.setAttribute("oldHeaderID",strOldHeaderID);
                         target = "lineList";
                     }
                     else {
                         // `updateHeader` reads the header fields from the form; the returned text
                         // is shown on the line list.
                         strUpdateError = updateHeader(form,request,strOldHeaderID);
                         request.setAttribute("oldHeaderID",strOldHeaderID);
                         request.setAttribute("strUpdateError",strUpdateError);
                         target = "lineList";
                     }
                }
                else if (targetAction.equalsIgnoreCase("searchList")) {
                    ((com.obmemex.po.PoDocumentForm)form).reset(request, true);
                    request.getParameter("alterPage");
                    // The form was just reset, so the query uses only the filter and paging values
                    // that Struts populated from this request.
                    queryPoDocumentList(form, request);
                    ((com.obmemex.po.PoDocumentForm)form).setIsBackFrom("query");
                    target = "display_doc_list";
                }
                else if (targetAction.equalsIgnoreCase("delHeader")) {
                     // Deletes every header ticked in `cb`, then reruns the list query so the page
                     // shows the remaining documents.
                     strDelErrorInfo = deleteHeader(form,request);
                     request.setAttribute("delHeaderError",strDelErrorInfo);
                     ((com.obmemex.po.PoDocumentForm)form).reset(request, true);
                     request.getParameter("alterPage");
                     queryPoDocumentList(form, request);
                     ((com.obmemex.po.PoDocumentForm)form).setIsBackFrom("query");
                     target = "display_doc_list";
                }
                else if (targetAction.equalsIgnoreCase("updateLine")) {
                    request.setAttribute("strSelectCheck", request.getParameter("strSelectCheck"));
                     // The presence of `deleteDist` chooses between deleting ticked distributions
                     // and saving the line together with its distributions.
                     if (request.getParameter("deleteDist") != null) {
                         System.out.println("----submit----deleteDist----");
                         strOldHeaderID = request.getParameter("oldHeaderID");
                         strOldLineID = request.getParameter("oldLineID");
                         request.setAttribute("oldHeaderID",strOldHeaderID);
                         request.setAttribute("oldLineID",strOldLineID);

                         // `deleteDist` reads the ticked `check` values itself; only the header ID
                         // is passed.
                         strDelErrorInfo = deleteDist(form,request,strOldHeaderID);
                         request.setAttribute("delErrorInfo",strDelErrorInfo);
                         target ="ModifyLine";

                     }

                     else {// no delete dist
                         String [] strTranAssign = new String[2];
                         strOldHeaderID = request.getParameter("oldHeaderID");
                         strOldLineID = request.getParameter("oldLineID");

                         // Updates the line and its distributions in one transaction. Slot [0] is
                         // the combined message text; slot [1] is "0" on success.
                         strTranAssign = transAssign( form, request, strOldLineID, strOldHeaderID );
                         strUpdateError = strTranAssign[0];
                         request.setAttribute("oldHeaderID",strOldHeaderID);
                         request.setAttribute("newHeaderID",strOldHeaderID);
                         request.setAttribute("oldLineID",strOldLineID);
                         request.setAttribute("updateError",strUpdateError);
                         request.setAttribute("updateDistError",strUpdateDeisError[0]);
                         request.setAttribute("addDistError",strUpdateDeisError[2]);
                         // With `updateLine`, success (all three texts empty or null) moves on to
                         // `AddLine` for a new line entry, and any message keeps the user on
                         // `ModifyLine`. Like the save buttons, this parameter must be present.
                         if (request.getParameter("updateLine").equals("updateLine")) {
                             if ( (strUpdateError != null && !strUpdateError.equals("")) || (strUpdateDeisError[0] != null && !strUpdateDeisError[0].equals("")) || (strUpdateDeisError[2] != null && !strUpdateDeisError[2].equals(""))) target ="ModifyLine";
                             else target = "AddLine";
                         }

                         // `updateAll` always returns to `ModifyLine`, overriding the choice made
                         // just above when both parameters match.
                         if (request.getParameter("updateAll").equals("updateAll")) {
                             target ="ModifyLine";
                             System.out.println("----submit----other---saveall-");

                         }

                     }
                }
                else if (targetAction.equalsIgnoreCase("CancelPo")) {
                    request.setAttribute("strSelectCheck", request.getParameter("strSelectCheck"));
                    strOldHeaderID = request.getParameter("oldHeaderID");
                    strOldLineID = request.getParameter("oldLineID");
                    // An empty form field becomes null so that the procedure receives a null ID
                    // rather than an empty string, which could not be read as an integer.
                    if("".equals(strOldLineID)) {
                        strOldLineID = null;
                    }
                    // `locationId` follows the same empty-to-null rule as the line ID.
                    strLocationId = request.getParameter("locationId");
                    if("".equals(strLocationId)) {
                        strLocationId = null;
                    }

                    // `cancelPo` is given the header ID plus an optional line ID and location ID;
                    // it returns the procedure's message text.
                    strCancelErrorInfo = cancelPo(form,request,strOldHeaderID,
                                                  strOldLineID, strLocationId);

                    // No line ID (missing or empty) sends the user to the header's line list; a
                    // line ID returns them to that line's edit page.
                    if (strOldLineID == null)
                        target = "lineList";
                    else
                        target = "ModifyLine";

                    // The tree view is asked to reload because the cancel can change the status of
                    // the header or line.
                    request.setAttribute("refreshTree","true");
                    request.setAttribute("strCancelErrorInfo",strCancelErrorInfo);
                }
                else if(targetAction.equalsIgnoreCase("lineList")) {
                    target="lineList";
                }
             }
       }
       catch (Exception e) {
           // The old value is removed before the exception text is stored under `exceptions`, so
           // the session holds only the latest failure.
           session.removeAttribute("exceptions");
           session.setAttribute("exceptions",e.toString());
           // The exception is rethrown so that Struts' own exception handling still runs after the
           // session is updated.
           throw e;
       }
       System.out.println("----target---11111--"+target);
       // Resolves the forward name chosen above; an empty name is passed unchanged when no branch
       // ran.
       return (mapping.findForward(target));
   }

   /**
    * Runs the paged PO list search. Filters come from the form, the operating unit from the
    * session `Profile`, and the result is stored both on the form and in the session.
    */
   public void queryPoDocumentList(ActionForm form, HttpServletRequest request) throws Exception
   {
       HttpSession session = request.getSession();
       // A `Profile` must be in the session; otherwise `prof.getOpOrgID()` below throws a
       // NullPointerException.
       Profile prof = (Profile) session.getAttribute("Profile");

       String strApprovedFlag = ((com.obmemex.po.PoDocumentForm) form).
           getApprovedFlag();
       String strAttribute10 = ((com.obmemex.po.PoDocumentForm) form).
                               getAttribute10();
       String strDocNum = ((com.obmemex.po.PoDocumentForm) form).getSegment1();
       String strDateFrom = ((com.obmemex.po.PoDocumentForm) form).getDateFrom();
       String strPoComments = ((com.obmemex.po.PoDocumentForm) form).getPoComments();
       String strDateTo = ((com.obmemex.po.PoDocumentForm) form).getDateTo();
       String strAgentName = ((com.obmemex.po.PoDocumentForm) form).getAgentName();
       String strVendorName = ((com.obmemex.po.PoDocumentForm) form).getVendorName();
       String strLineIdx = ((com.obmemex.po.PoDocumentForm) form).getLineIdx();
       String strPageSize = ((com.obmemex.po.PoDocumentForm) form).getPageSize();
       // The operating-unit ID limits the list to the organisation of the logged-in profile.
       String ou_Id = prof.getOpOrgID();

       // `lineIdx` and `pageSize` must be numeric strings; otherwise the Integer constructor
       // throws NumberFormatException. Example: "20" and "10" give a starting row of 20 and a page
       // size of 10 for `getStdPoList`.
       int nBeginRow = new Integer(strLineIdx).intValue();
       int nPageSize = new Integer(strPageSize).intValue();

       PoDocumentList poDocumentList = PoDocumentList.getStdPoList(ou_Id,
           strVendorName, strAgentName, strApprovedFlag, strAttribute10,
           strPoComments, strDocNum, strDateFrom, strDateTo, nBeginRow,
           nPageSize);
       ((com.obmemex.po.PoDocumentForm)form).setPoDocList(poDocumentList);

       // Replaces any earlier result under `queryPoDocumentList`, so later pages in the session
       // see this query's list.
       session.removeAttribute("queryPoDocumentList");
       session.setAttribute("queryPoDocumentList", poDocumentList);
   }

   /**
    * Per-request setup called first by `execute`.
    */
   public void the_init(HttpServletRequest req, HttpServletResponse resp) {

     // `servlet` is the ActionServlet field that Struts sets on every Action; its context is
     // cached in the shared `context` field.
     context = servlet.getServletContext();
     // Ensures a session exists, since every later method reads the `Profile` from it.
     req.getSession();
   }

  // reset array with default values
  private String[] setArr(String[] arr, int len) {
    if (arr == null) arr = new String[len];
    return arr;
  }

  /**
   * 创建PO头
   * @param form ActionForm
   * @param request HttpServletRequest
   * @return String[] [0] 头ID, [1] 单据号, [2] 状态或出错信息, [3] 返回码
   * @throws Exception
   */
  public String [] addPoHeader (ActionForm form, HttpServletRequest request) throws Exception {

        // Slots [2] and [3] stay null when the procedure call returns no message list, so callers
        // must allow null status and code.
        String [] strIHeaderInfo = new String[4];
        String strPoHeaderID = "";
        String strPoDocumentCode = "";
        HttpSession session = request.getSession();
        ((com.obmemex.po.PoDocumentForm)form).resetAll(request, true);
        // This `SQLExcute` is owned by the method and closed in the finally block.
        SQLExcute se = new SQLExcute();
        // The profile supplies the user, responsibility and operating-unit IDs that are passed
        // first to the procedure.
        Profile prof = (Profile) session.getAttribute("Profile");
        try {
                String strVendorID = ((com.obmemex.po.PoDocumentForm)form).getVendorID();
                String strAttribute10 = ((com.obmemex.po.PoDocumentForm)form).getAttribute10();
                String strVendorSiteID = ((com.obmemex.po.PoDocumentForm)form).getVendorSiteID();
                String strContactID = ((com.obmemex.po.PoDocumentForm)form).getContactID();
                String strShipLocationID = ((com.obmemex.po.PoDocumentForm)form).getShipLocationID();
                String strBillLocationID = ((com.obmemex.po.PoDocumentForm)form).getBillLocationID();
                String strAgentID = ((com.obmemex.po.PoDocumentForm)form).getAgentID();
                String strPoComments = ((com.obmemex.po.PoDocumentForm)form).getPoComments();


                System.out.println(">>>>>vendorID>>>>>>"+strVendorID);
                System.out.println(">>>>>attribute10>>>>>>"+strAttribute10);
                System.out.println(">>>>>vendorSiteID>>>>>>"+strVendorSiteID);
                System.out.println(">>>>>contactID>>>>>>"+strContactID);
                System.out.println(">>>>>shipLocationID>>>>>>"+strShipLocationID);
                System.out.println(">>>>>billLocationID>>>>>>"+strBillLocationID);
                System.out.println(">>>>>agentID>>>>>>"+strAgentID);
                System.out.println(">>>>>poComments>>>>>>"+strPoComments);


                String opOrgID  = prof.getOpOrgID();
                String respID = prof.getRespID();
                String userID = prof.getUserID();

                // The call has 29 placeholders (5+5+5+5+5+4): 25 IN values and then 4 OUT values.
                // The `setParameter` calls below fill them strictly in order, so adding or moving
                // a parameter means changing this list and the calls together.
                String sql = "qpo_web_header_api.create_po_header( " +
                             "?,?,?,?,?, " + "?,?,?,?,?, "
                             + "?,?,?,?,?, "
                             + "?,?,?,?,?, "
                             + "?,?,?,?,?, "
                             + "?,?,?,? )";


                SQLProcedureParameterList procedureParameterList = new
                    SQLProcedureParameterList();

                // IDs are passed as strings but typed INTEGER, so each must be a numeric string or
                // null for the conversion to succeed.
                procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, userID, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, respID, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, opOrgID, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, strVendorID, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, strVendorSiteID, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, strContactID, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, strShipLocationID, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, strBillLocationID, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, strAgentID, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, strPoComments, SQLProcedureParameter.IN);
                // Positions 11 to 19 receive null; `attribute10` fills position 20.
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, strAttribute10, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.IN);
                // The receiver name is taken directly from the raw request parameter, not from the
                // form, and fills position 23.
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, request.getParameter("receive_name"), SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.IN);

                // The four OUT slots come back through `callReturnMessageList`, which the code
                // reads as [0] header ID, [1] document number, [2] return code and [3] error text.
                procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
                procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);



            System.out.println("-->>>>>>>>>"+sql);
            // The result slots are filled only when `execProcedure` returns true and a message
            // list exists; otherwise [0] and [1] are empty strings, and [2] and [3] stay null.
            if(se.execProcedure(sql, false, procedureParameterList)){
               System.out.println("-->>>se.execProcedure>>>>>>");
               SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
               if (procedureMessageList != null) {
                 // A non-null first message is taken as the new header ID, and the status is
                 // provisionally set to "OK".
                 SQLProcedureMessage spm = procedureMessageList.getMessage(0);
                 if(spm!=null && spm.getMessage()!=null){
                 strPoHeaderID = spm.getMessage();
                 strIHeaderInfo[2] = "OK";
                 System.out.println("-->>>strPoHeaderID>>>>>>"+strPoHeaderID);
                 }
                 // The second message holds the generated document number, which `execute` exposes
                 // as `strDocNum`.
                 spm  =procedureMessageList.getMessage(1);
                 if(spm!=null && spm.getMessage()!=null){
                   strPoDocumentCode = spm.getMessage();
                   System.out.println("-->>>strPoDocumentCode>>>>>>"+strPoDocumentCode);
                 }
                 spm =  procedureMessageList.getMessage(2);
                 // The return code is trimmed and stored before the success check, so callers see
                 // the same value that decides commit or rollback.
                 strIHeaderInfo[3] = PubFunc.toTrim(spm.getMessage());
                 // Example: a return code of "0" commits the header. Any other value, such as "1",
                 // replaces the "OK" status with the fourth message and rolls back.
                 if( spm!=null && !PubFunc.toTrim( spm.getMessage() ).equals("0") ) {
                  System.out.println( spm.getMessage() );
                  spm = procedureMessageList.getMessage(3);
                  if (spm != null && spm.getMessage() != null) {
                    System.out.println(spm.getMessage());
                    strIHeaderInfo[2] = spm.getMessage();
                  }
                  se._rollback();
                 }
                 else {
                   se._commit();
                 }

               }

            }
            // These two slots are filled after the checks, so a rolled-back call still reports
            // whatever ID and number the procedure returned.
            strIHeaderInfo[0] = strPoHeaderID;
            strIHeaderInfo[1] = strPoDocumentCode;


        }
        catch (Exception ex) {
           System.out.println("----Error>>>>Info>>>"+ex.toString());
           // Slot [1] receives the exception text, but the exception is rethrown, so this array is
           // not returned in that case.
           strIHeaderInfo[1] = ex.toString();
           // Any partial work from the failed call is rolled back before the exception leaves the
           // method.
           se._rollback();
           throw ex;
        } finally {
            // Closing happens on both the normal and the exception path; errors raised while
            // closing are ignored.
            try {
                if (se != null)
                    se.close();
                se = null;
            } catch (Exception ex1) {}
        }
     return strIHeaderInfo;
  }

  /**
   * 创建PO行
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param strNewHeaderID String
   * @return PO行结果
   * @throws Exception
   */
  public String[] addPoLine(ActionForm form, HttpServletRequest request, String strNewHeaderID) throws Exception {

      // Slot [0] is the new line ID and slot [1] is "ok" or the procedure's error text; both stay
      // null when no message list comes back.
      String [] strLineInfo = new String[2];
      System.out.println("-----addPoLine--start----");
      String strPoLineID = "";
      HttpSession session = request.getSession();
      System.out.println("-----session--start----");
      ((com.obmemex.po.PoDocumentForm)form).resetLine(request, true);
      System.out.println("-----reset--close----");
      // Opened here and closed on both exits below; unlike the header method, there is no finally
      // block.
      SQLExcute se = new SQLExcute();
      System.out.println("-----new SQLExcute----");
      Profile prof = (Profile) session.getAttribute("Profile");
      try {
              String lineTypeID = ((com.obmemex.po.PoDocumentForm)form).getLineTypeID();
              String itemID = ((com.obmemex.po.PoDocumentForm)form).getItemID();
              String lineQuantity = ((com.obmemex.po.PoDocumentForm)form).getLineQuantity();
              String uomCode = ((com.obmemex.po.PoDocumentForm)form).getUomCode();
              String unitPrice = ((com.obmemex.po.PoDocumentForm)form).getUnitPrice();
              String itemDesc = ((com.obmemex.po.PoDocumentForm)form).getItemDesc();
              // Unlike `updateLine`, null form values are replaced with empty strings before
              // binding, so this method does not fail on a missing field.
              if (lineTypeID == null) lineTypeID = "";
              if (itemID == null) itemID = "";
              if (lineQuantity == null) lineQuantity = "";
              if (uomCode == null) uomCode = "";
              if (unitPrice == null) unitPrice = "";
              if (itemDesc == null) itemDesc = "";


              System.out.println(">>>>>strNewHeaderID>>>>>>"+strNewHeaderID);
              System.out.println(">>>>>lineTypeID>>>>>>"+lineTypeID);
              System.out.println(">>>>>itemID>>>>>>"+itemID);
              System.out.println(">>>>>lineQuantity>>>>>>"+lineQuantity);
              System.out.println(">>>>>uomCode>>>>>>"+uomCode);
              System.out.println(">>>>>unitPrice>>>>>>"+unitPrice);
              System.out.println(">>>>>itemDesc>>>>>>"+itemDesc);

              String opOrgID  = prof.getOpOrgID();
              String respID = prof.getRespID();
              String userID = prof.getUserID();

              // 14 placeholders (5+5+4): 11 IN values in the order set below, then three OUT
              // values (line ID, return code, message).
              String sql = "qpo_web_line_api.create_po_lines( ?,?,?,?,?," +
                           "?,?,?,?,?," + "?,?,?,?)";

              SQLProcedureParameterList procedureParameterList = new
                  SQLProcedureParameterList();

              procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, userID, SQLProcedureParameter.IN);
              procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, respID, SQLProcedureParameter.IN);
              procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, opOrgID, SQLProcedureParameter.IN);
              // The header ID comes from the request (`newHeaderID`), not from the form, and must
              // be numeric for the INTEGER binding.
              procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, strNewHeaderID, SQLProcedureParameter.IN);
              procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, lineTypeID, SQLProcedureParameter.IN);
              procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, itemID, SQLProcedureParameter.IN);
              procedureParameterList.setParameter(SQLProcedureParameter.STRING, itemDesc, SQLProcedureParameter.IN);
              procedureParameterList.setParameter(SQLProcedureParameter.STRING, uomCode, SQLProcedureParameter.IN);
              procedureParameterList.setParameter(SQLProcedureParameter.STRING, lineQuantity, SQLProcedureParameter.IN);
              procedureParameterList.setParameter(SQLProcedureParameter.STRING, unitPrice, SQLProcedureParameter.IN);
              procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.IN);
              // The OUT order must match how the results are read: position 0 line ID, position 1
              // code, position 2 text.
              procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
              procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
              procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);


              System.out.println("-->>>>>>>>>"+sql);
              if(se.execProcedure(sql, false, procedureParameterList)){System.out.println("-->>>se.execProcedure>>>>>>");
                    SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
                     if (procedureMessageList != null) {
                          // A line ID marks provisional success ("ok"); the return code check
                          // below can still override it.
                          SQLProcedureMessage spm = procedureMessageList.getMessage(0);
                          if(spm!=null && spm.getMessage()!=null){
                          strPoLineID = spm.getMessage();
                          strLineInfo[0] = strPoLineID;
                          strLineInfo[1] = "ok";
                          System.out.println("-->>>strPoLineID>>>>>>"+strPoLineID);
                          }
                          spm  =procedureMessageList.getMessage(1);
                          // A code other than "0" replaces "ok" with the third message and rolls
                          // back. Example: code "0" keeps slot [1] = "ok", while code "2" puts the
                          // error text there.
                          if(spm!=null && spm.getMessage()!=null && !spm.getMessage().equals("0")){
                            System.out.println(spm.getMessage());
                            spm  =procedureMessageList.getMessage(2);
                            if(spm!=null && spm.getMessage()!=null){
                            strLineInfo[1] = spm.getMessage();
                            System.out.println(spm.getMessage());
                            }
                            // Rollback happens here, yet the commit after the try still runs on
                            // this path; the returned slot [1] is what tells callers that the
                            // insert failed.
                            se._rollback();
                          }

                      }
                    }
              } catch (Exception ex) {
                       // The error text is written to slot [1] before rethrowing, but callers do
                       // not receive the array when an exception propagates.
                       System.out.println("----Error>>>>Info>>>"+ex.toString());
                       strLineInfo[1] = ex.toString();
                       se._rollback();
                       se.close();
                       throw ex;
              }
       // Commit and close run on every path that does not throw.
       se._commit();
       se.close();
       return strLineInfo;
  }

  /**
   * 创建PO分配行
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param strNewHeaderID String
   * @param strNewLineID String
   * @return String
   * @throws Exception
   */
  public String addPoDist(ActionForm form, HttpServletRequest request, String strNewHeaderID , String strNewLineID ) throws Exception {

     // Creates one distribution for each non-blank `distQuantity` row of the submitted form, all
     // through one `SQLExcute`. It returns the message text of the last procedure call, and
     // commits only when the last return code is "0".
     System.out.println("-----strNewLineID--start----"+strNewLineID);
     System.out.println("-----strNewHeaderID--start----"+strNewHeaderID);
     // Holds the return code of the most recent procedure call; it stays "" when no row is
     // processed.
     String strPoDist = "";
     // Message text of the most recent call; this is what the method returns.
     String strError = "";
     HttpSession session = request.getSession();

     ((com.obmemex.po.PoDocumentForm)form).resetDist(request, true);
     // One connection is used for every row, so the single commit or rollback at the end covers
     // all rows created here.
     SQLExcute se = new SQLExcute();
     SQLProcedureParameterList procedureParameterList = new
         SQLProcedureParameterList();
        System.out.println("-----new SQLExcute----");
     Profile prof = (Profile) session.getAttribute("Profile");
     try {
           // The form posts each distribution field as a repeated parameter, so index i of every
           // array describes the same row. `distQuantity` defines how many rows there are.
           String[] demandInv = request.getParameterValues("InventoryOrg");
           String[] subInv = request.getParameterValues("subInventory");
           String[] distQuantity = request.getParameterValues("distQuantity");
           // The need-by date comes from the `dateTo` field and the expenditure date from
           // `dateFrom`.
           String[] needbyDate = request.getParameterValues("dateTo");
           String[] expendDate = request.getParameterValues("dateFrom");
           String[] projectID = request.getParameterValues("projectID");
           String[] taskID = request.getParameterValues("taskNum");
           String[] expendType = request.getParameterValues("expenditureType");
           request.getParameterValues("checkDist");

           String[] receiver_name = request.getParameterValues("receiver_name");
           String[] card_lot = request.getParameterValues("card_lot");
           String[] cost_center = request.getParameterValues("cost_center");
           String[] expense_acct = request.getParameterValues("expense_acct");
           String[] service_band = request.getParameterValues("service_band");


           // Without any `distQuantity` values nothing is created. `strPoDist` then stays "", so
           // the method rolls back and returns "".
           if (distQuantity != null ) {
                 //reset array with defaults
                 String[] setNull = new String[distQuantity.length];
                 java.util.Arrays.fill(setNull, "");
                 // The defaults assume each submitted array has at least as many entries as
                 // `distQuantity`. A shorter array would throw ArrayIndexOutOfBoundsException
                 // inside the loop.
                 if (demandInv == null) demandInv = setNull;
                 if (subInv == null) subInv = setNull;
                 if (needbyDate == null) needbyDate = setNull;
                 if (expendDate == null) expendDate = setNull;
                 if (projectID == null) projectID = setNull;
                 if (taskID == null) taskID = setNull;
                 if (expendType == null) expendType = setNull;
                 if (receiver_name == null) receiver_name = setNull;
                 if (card_lot == null) card_lot = setNull;
                 // These three fields use `setArr`, so when absent they become arrays of null, not
                 // of "". The procedure then receives SQL nulls at positions 18 to 20.
                 cost_center = setArr(cost_center, distQuantity.length);
                 expense_acct = setArr(expense_acct, distQuantity.length);
                 service_band = setArr(service_band, distQuantity.length);

                 // Rows are processed in index order, and processing stops at the first row whose
                 // return code is not "0".
                 for (int i = 0; i < distQuantity.length; i++) {
                     System.out.println("-----distQuantity.length------"+distQuantity.length);
                     // A blank quantity means an unused row on the form; it is skipped without a
                     // procedure call.
                     if (distQuantity[i] != null && !distQuantity[i].equals("")) {
                              // Calling `toString()` on each element requires it to be non-null,
                              // which holds for the default arrays but depends on the form for
                              // fields that were submitted.
                              System.out.println("-----demandInv.------>"+demandInv[i].toString()+"<<<");
                              System.out.println("-----subInv.------"+subInv[i].toString()+"<<<");
                              System.out.println("-----distQuantity.------"+distQuantity[i].toString()+"<<<");
                              System.out.println("-----needbyDate.------"+needbyDate[i].toString()+"<<<");
                              System.out.println("-----expendDate.------"+expendDate[i].toString()+"<<<");
                              System.out.println("-----projectID.------"+projectID[i].toString()+"<<<");
                              System.out.println("-----taskID.--3333----"+taskID[i].toString()+"<<<");
                              System.out.println("-----expendType.------"+expendType[i].toString()+"<<<");
                              System.out.println("-----strNewLineID--start----"+strNewLineID+"<<<");
                              System.out.println("-----strNewHeaderID--start----"+strNewHeaderID+"<<<");

                               String opOrgID  = prof.getOpOrgID();
                               String respID = prof.getRespID();
                               String userID = prof.getUserID();

                               System.out.println("-----opOrgID--start----"+opOrgID+"<<<");
                               System.out.println("-----respID--start----"+respID+"<<<");
                               System.out.println("-----userID--start----"+userID+"<<<");

                               // 22 placeholders (5+5+5+5+2): 20 IN values and then two OUT values
                               // (message text, return code), in the order of the `setParameter`
                               // calls.
                               String sql = "qpo_web_dist_api.create_po_dist( ?,?,?,?,?, " +
                                         "?,?,?,?,?, " + "?,?,?,?,?, " + "?,?,?,?,?, "
                                         + "?,?)";

                              // A new parameter list is built for each row so that no values from
                              // the previous row remain.
                              procedureParameterList = new SQLProcedureParameterList();

                              procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, userID, SQLProcedureParameter.IN);
                              procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, respID, SQLProcedureParameter.IN);
                              procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, opOrgID, SQLProcedureParameter.IN);
                              // Every row is attached to the same header and line IDs passed in by
                              // the caller.
                              procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, strNewHeaderID, SQLProcedureParameter.IN);
                              procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, strNewLineID, SQLProcedureParameter.IN);
                              procedureParameterList.setParameter(SQLProcedureParameter.STRING, demandInv[i], SQLProcedureParameter.IN);
                              procedureParameterList.setParameter(SQLProcedureParameter.STRING, subInv[i], SQLProcedureParameter.IN);
                              procedureParameterList.setParameter(SQLProcedureParameter.STRING, distQuantity[i], SQLProcedureParameter.IN);
                              procedureParameterList.setParameter(SQLProcedureParameter.STRING, needbyDate[i], SQLProcedureParameter.IN);
                              // Position 10 is always null in this call.
                              procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.IN);
                              procedureParameterList.setParameter(SQLProcedureParameter.STRING, projectID[i], SQLProcedureParameter.IN);
                              procedureParameterList.setParameter(SQLProcedureParameter.STRING, taskID[i], SQLProcedureParameter.IN);
                              procedureParameterList.setParameter(SQLProcedureParameter.STRING, expendType[i], SQLProcedureParameter.IN);
                              procedureParameterList.setParameter(SQLProcedureParameter.STRING, expendDate[i], SQLProcedureParameter.IN);
                              // The operating-unit ID is bound a second time, at position 15.
                              procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, opOrgID, SQLProcedureParameter.IN);
                              procedureParameterList.setParameter(SQLProcedureParameter.STRING, receiver_name[i], SQLProcedureParameter.IN); //收货人
                              procedureParameterList.setParameter(SQLProcedureParameter.STRING, card_lot[i], SQLProcedureParameter.IN);
                              procedureParameterList.setParameter(SQLProcedureParameter.STRING, cost_center[i], SQLProcedureParameter.IN);
                              procedureParameterList.setParameter(SQLProcedureParameter.STRING, expense_acct[i], SQLProcedureParameter.IN);
                              procedureParameterList.setParameter(SQLProcedureParameter.STRING, service_band[i], SQLProcedureParameter.IN);
                              procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
                              procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);

                              System.out.println("-->>>>>>>>>"+sql);
                              // This is the only call in the class that passes true as the second
                              // argument of `execProcedure`.
                              if (se.execProcedure(sql, true, procedureParameterList)) {System.out.println("-->>>se.execProcedure>>>>>>");

                                SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
                                if (procedureMessageList != null) {
                                  // Message 0 is the text and message 1 the return code, matching
                                  // the STRING then INTEGER order of the OUT parameters.
                                  SQLProcedureMessage spm = procedureMessageList.getMessage(0);
                                  System.out.println("-->>>se.p_message>>>>111>>" + spm.getMessage());
                                  strError = spm.getMessage();
                                  spm  =procedureMessageList.getMessage(1);
                                  System.out.println("-->>>se.retcode>>>>>>" + spm.getMessage());
                                  if(spm!=null && spm.getMessage()!=null && !spm.getMessage().equals("0")){
                                          System.out.println(spm.getMessage());
                                          se._rollback();
                                  }
                                  // Keeps the code of the latest row; the final commit or rollback
                                  // depends only on this value.
                                  strPoDist = spm.getMessage();
                                  // Example: with rows {5, 3, 2} where the second row returns "1",
                                  // the loop stops after row 2. `strPoDist` = "1", so the method
                                  // rolls back and row 3 is never sent.
                                  if(!strPoDist.equals("0")) break;
                                }
                             }
                           }
                    }
           }

       } catch (Exception ex) {
             // The connection is rolled back and closed before rethrowing, since no finally block
             // closes it.
             System.out.println("----Error>>>>Info>>>"+ex.toString());
             se._rollback();
             se.close();
             throw ex;
       }


     // Commits only when the last processed row returned "0"; an empty or skipped-only submission
     // leaves "" and is rolled back.
     if(strPoDist.equals("0")) se._commit();
     else se._rollback();
     se.close();
     // Returns only the last row's message; earlier rows' messages are overwritten in the loop.
     return strError;


  }

  /**
   * 更新PO头
   * @param form ActionForm
   * @param request HttpServletRequest
   * @return 更新结果
   * @throws Exception
   */
  public String updateHeader(ActionForm form, HttpServletRequest request,
                             String strHeaderID) throws Exception {

    // Stays "" unless the procedure returns a first message; that text is shown on the line list
    // as `strUpdateError`.
    String strUpdateHeaderInfo = "";
    HttpSession session = request.getSession();
    ((com.obmemex.po.PoDocumentForm)form).resetAll(request, true);
     System.out.println("----------strHeaderID-----" +strHeaderID);
    // Owned by this method; the commit and close after the try run on every non-throwing path.
    SQLExcute se = new SQLExcute();
    Profile prof = (Profile) session.getAttribute("Profile");
    try {
            String vendorID = ((com.obmemex.po.PoDocumentForm)form).getVendorID();
            String attribute10 = ((com.obmemex.po.PoDocumentForm)form).
                                 getAttribute10();
            String vendorSiteID = ((com.obmemex.po.PoDocumentForm)form).
                                  getVendorSiteID();
            String contactID = ((com.obmemex.po.PoDocumentForm)form).
                               getContactID();
            String shipLocationID = ((com.obmemex.po.PoDocumentForm)form).
                                    getShipLocationID();
            String billLocationID = ((com.obmemex.po.PoDocumentForm)form).
                                    getBillLocationID();
            String agentID = ((com.obmemex.po.PoDocumentForm)form).getAgentID();
            String poComments = ((com.obmemex.po.PoDocumentForm)form).
                                 getPoComments();

            System.out.println(">>>>>vendorID>>>>>>" + vendorID);
            System.out.println(">>>>>attribute10>>>>>>" + attribute10);
            System.out.println(">>>>>vendorSiteID>>>>>>" + vendorSiteID);
            System.out.println(">>>>>contactID>>>>>>" + contactID);
            System.out.println(">>>>>shipLocationID>>>>>>" + shipLocationID);
            System.out.println(">>>>>billLocationID>>>>>>" + billLocationID);
            System.out.println(">>>>>agentID>>>>>>" + agentID);
            System.out.println(">>>>>poComments>>>>>>" + poComments);


            prof.getOpOrgID();
            String respID = prof.getRespID();
            String userID = prof.getUserID();

            // 14 placeholders (5+5+4): 12 IN values and then two OUT values. No operating-unit ID
            // is passed here; the header ID is at position 3.
            String sql =
                    "qpo_web_header_api.update_po_header(?,?,?,?,?, " +
                    "?,?,?,?,?, " +
                    "?,?,?,?)";

            SQLProcedureParameterList procedureParameterList = new
                    SQLProcedureParameterList();

            // The order here defines the call: user, responsibility, header, vendor, vendor site,
            // contact, ship-to, bill-to, agent, receiver, `attribute10`, comments.
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, userID, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, respID, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, strHeaderID, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, vendorID, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, vendorSiteID, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, contactID, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, shipLocationID, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, billLocationID, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, agentID, SQLProcedureParameter.IN);
            // As in `addPoHeader`, the receiver name comes from the raw `receive_name` parameter.
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, request.getParameter("receive_name"), SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, attribute10, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, poComments, SQLProcedureParameter.IN);

            procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);

            System.out.println("-->>>>>>>>>" + sql);
            if (se.execProcedure(sql, false, procedureParameterList)) {
                System.out.println("-->>>se.execProcedure>>>>>>");
                SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
                if (procedureMessageList != null) {
                    // Message 0 is the text returned to the caller, whether or not the update
                    // succeeded.
                    SQLProcedureMessage spm = procedureMessageList.getMessage(0);
                    if (spm != null && spm.getMessage() != null) {
                        strUpdateHeaderInfo = spm.getMessage();
                        System.out.println("-->>>strUpdateHeaderInfo>>>>>>" +
                                           strUpdateHeaderInfo);
                    }
                    // Message 1 is the error number; any value other than "0" rolls back.
                    spm = procedureMessageList.getMessage(1);
                    if (spm != null && spm.getMessage() != null) {
                        String strErrorNum = spm.getMessage();
                        System.out.println("-->>>strErrorNum>>>>>>" + strErrorNum);
                        // The null test here can never be true, because the enclosing if already
                        // requires a non-null message.
                        if (strErrorNum == null || !strErrorNum.equals("0"))
                            se._rollback();
                    }
                }
            }
        }

        catch (Exception ex) {
            se._rollback();
            System.out.println("----Error>>>>Info>>>" + ex.toString());
            se.close();
            throw ex;
        }
        // Reached after a rollback as well; callers learn about a failed update only from the
        // returned text.
        se._commit();
        se.close();
        return strUpdateHeaderInfo;
    }
  /**
   * Saves the distribution rows of one line on the caller's connection `se`; it never commits or
   * closes. Rows with a usable `checkDist` value update an existing distribution, and all other
   * non-blank rows are created through `addOneDist`. It returns four slots: [0] last update text,
   * [1] last update code, [2] last add text, [3] last add code.
   */
  public String [] updateDist ( ActionForm form, HttpServletRequest request,
                             String strOldHeaderID, String strOldLineID, SQLExcute se )  throws Exception{
     System.out.println("-----strOldLineID--start----"+strOldLineID);
     System.out.println("-----strOldHeaderID--start----"+strOldHeaderID);
     // Replaced by `addOneDist`'s two-slot result for each added row.
     String [] strAddDistError = new String[2];
     String [] strError = new String[4];
     // Codes start at "0" so that a line with only updates or only adds, or with no rows at all,
     // still reads as success in `transAssign`.
     strError[1] = "0";
     strError[3] = "0";
     HttpSession session = request.getSession();
     ((com.obmemex.po.PoDocumentForm)form).resetDist(request, true);
     // Rebuilt for each row inside the loop; this first list is never bound.
     SQLProcedureParameterList procedureParameterList = new
         SQLProcedureParameterList();
        System.out.println("-----new SQLExcute----");
     Profile prof = (Profile) session.getAttribute("Profile");
      try {
            String [] demandInv = request.getParameterValues("InventoryOrg");
            String [] subInv = request.getParameterValues("subInventory");
            String [] distQuantity = request.getParameterValues("distQuantity");
            String [] needbyDate = request.getParameterValues("dateTo");
            String [] expendDate = request.getParameterValues("dateFrom");
            String [] projectID = request.getParameterValues("projectID");
            String [] taskID = request.getParameterValues("taskNum");
            String [] expendType = request.getParameterValues("expenditureType");
            String [] checkDist = request.getParameterValues("checkDist");
            // The existing distribution IDs, parallel by index with the other row fields and
            // passed at position 5 of the update call.
            String [] poDistributionID = request.getParameterValues("po_distribution_id");
            String [] receiver_name = request.getParameterValues("receiver_name");
            String [] card_lot = request.getParameterValues("card_lot");
            String[] cost_center = request.getParameterValues("cost_center");
            String[] expense_acct = request.getParameterValues("expense_acct");
            String[] service_band = request.getParameterValues("service_band");

                // Defaults are applied only when quantities exist, because their length sizes the
                // default arrays.
                if (distQuantity != null) {
                 //reset array with defaults
                 cost_center = setArr(cost_center, distQuantity.length);
                 expense_acct = setArr(expense_acct, distQuantity.length);
                 service_band = setArr(service_band, distQuantity.length);

                 // Filled with "" by the loop below and shared by every missing field, as in
                 // `addPoDist`.
                 String[] setNull = new String[distQuantity.length];
                 for (int i = 0; i < distQuantity.length; i++) {
                     setNull[i] = "";
                 }
                 if (demandInv == null) demandInv = setNull;
                 if (subInv == null) subInv = setNull;
                 if (needbyDate == null) needbyDate = setNull;
                 if (expendDate == null) expendDate = setNull;
                 if (projectID == null) projectID = setNull;
                 if (taskID == null) taskID = setNull;
                 // With no `checkDist` values at all, every row becomes "" and therefore takes the
                 // add path below.
                 if (checkDist == null) checkDist = setNull;
                 if (expendType == null) expendType = setNull;
                 if (poDistributionID == null) poDistributionID = setNull;
                 if (receiver_name == null) receiver_name = setNull;
                 if (card_lot == null) card_lot = setNull;
                }

         // Rows are handled in index order, on one connection, and processing stops at the first
         // failing update or add.
         if (distQuantity != null) {
        for (int i = 0; i < distQuantity.length; i++) {
               System.out.println("///////////////do "+i+".........length is."+distQuantity.length);
              // A blank quantity marks an unused row, which is skipped entirely.
              if ( distQuantity[i] != null && !distQuantity[i].equals("") ){
               System.out.println("..........distQuantity "+i+" value is:"+distQuantity[i]);
               // Example: `checkDist` = {"12", "no", ""} updates row 0 with 12 bound as an INTEGER
               // at position 6, while rows 1 and 2 are created as new distributions.
               if ( !PubFunc.toTrim(  checkDist[i] ).equals("") && !checkDist[i].equals("no") ) {
               System.out.println("............checkDist "+i+" value is:"+checkDist[i]);
               String opOrgID  = prof.getOpOrgID();
               String respID = prof.getRespID();
               String userID = prof.getUserID();

                //call qpo_web_dist_api.update_ship_dist
                String sql = "qpo_web_dist_api.update_ship_dist( ?,?,?,?,?, " +
                          "?,?,?,?,?, " + "?,?,?,?,?, " + "?,?,?,?,?, "
                          + "?,?,?)";

                // Prints the argument values in call order for tracing; it has no effect on the
                // call.
                System.out.println("qpo_web_dist_api.update_ship_dist( "+userID+","+""+respID+","+""+
                                   opOrgID+","+""+strOldHeaderID+","+""+poDistributionID[i]+","+""+
                                   checkDist[i]+","+""+demandInv[i]+","+""+subInv[i]+","+""+distQuantity[i]+","+""+
                                   needbyDate[i]+","+"null,"+""+projectID[i]+","+""+
                                   taskID[i]+","+""+expendType[i]+","+""+expendDate[i]+","+""+
                                   opOrgID+","+""+receiver_name[i]+","+"null,"+"null)");

               // A fresh list is built for each row, so no values carry over between rows.
               procedureParameterList = new SQLProcedureParameterList();

               procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, userID, SQLProcedureParameter.IN);
               procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, respID, SQLProcedureParameter.IN);
               procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, opOrgID, SQLProcedureParameter.IN);
               procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, strOldHeaderID, SQLProcedureParameter.IN);
               procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, poDistributionID[i], SQLProcedureParameter.IN);
               // The `checkDist` value itself is bound as an INTEGER, so any value other than ""
               // or "no" must be numeric.
               procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, checkDist[i], SQLProcedureParameter.IN);
               procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, demandInv[i], SQLProcedureParameter.IN);
               procedureParameterList.setParameter(SQLProcedureParameter.STRING, subInv[i], SQLProcedureParameter.IN);
               procedureParameterList.setParameter(SQLProcedureParameter.STRING, distQuantity[i], SQLProcedureParameter.IN);
               procedureParameterList.setParameter(SQLProcedureParameter.STRING, needbyDate[i], SQLProcedureParameter.IN);
               procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.IN);
               procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, projectID[i], SQLProcedureParameter.IN);
               procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, taskID[i], SQLProcedureParameter.IN);
               procedureParameterList.setParameter(SQLProcedureParameter.STRING, expendType[i], SQLProcedureParameter.IN);
               procedureParameterList.setParameter(SQLProcedureParameter.STRING, expendDate[i], SQLProcedureParameter.IN);
               procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, opOrgID, SQLProcedureParameter.IN);
               procedureParameterList.setParameter(SQLProcedureParameter.STRING, receiver_name[i], SQLProcedureParameter.IN); //收货人
               procedureParameterList.setParameter(SQLProcedureParameter.STRING, card_lot[i], SQLProcedureParameter.IN);
               procedureParameterList.setParameter(SQLProcedureParameter.STRING, cost_center[i], SQLProcedureParameter.IN);
               procedureParameterList.setParameter(SQLProcedureParameter.STRING, expense_acct[i], SQLProcedureParameter.IN);
               procedureParameterList.setParameter(SQLProcedureParameter.STRING, service_band[i], SQLProcedureParameter.IN);
               procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
               procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);

                System.out.println("-->>>>>>>>>"+sql);
                // Runs on the caller's connection, so earlier rows and the line update share this
                // uncommitted transaction.
                if (se.execProcedure(sql, false, procedureParameterList)) {
                System.out.println("-->>>se.execProcedure>>>>>>");
                 SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
                if (procedureMessageList != null) {
                      SQLProcedureMessage spm = procedureMessageList.getMessage(0);
                      System.out.println("-->>>se.p_message>>>>222>>"+spm.getMessage());
                      // The message text is trimmed into slot [0]; it is overwritten by each later
                      // updated row.
                      strError[0] = PubFunc.toTrim( spm.getMessage() );
                      if( spm!=null && spm.getMessage()!=null){
                      System.out.println(spm.getMessage());
                      }
                      spm  =procedureMessageList.getMessage(1);
                      System.out.println("-->>>se.retcode>>>>>>"+spm.getMessage());
                      strError[1] = PubFunc.toTrim( spm.getMessage() );
                      // A non-"0" update code rolls back and stops the loop, leaving that code in
                      // slot [1] for `transAssign`.
                      if(!PubFunc.toTrim( strError[1] ).equals("0"))
                      {
                          se._rollback();
                          break;
                      }

                }
                }
            } else {//add dist
                     // New rows are added on the same connection, so they are committed or rolled
                     // back together with the updates.
                     strAddDistError = addOneDist( se,  form,  request,
                                      strOldHeaderID,  strOldLineID,  demandInv[i],
                                      subInv[i],  distQuantity[i],  needbyDate[i],
                                      projectID[i],  taskID[i],  expendType[i],
                                      expendDate[i], receiver_name[i], card_lot[i],cost_center[i],expense_acct[i],service_band[i] );


                     // Trimmed copies of the add result go into slots [2] and [3]; they are
                     // overwritten by each later added row.
                     strError[2] = PubFunc.toTrim( strAddDistError[0]);
                     strError[3] = PubFunc.toTrim( strAddDistError[1]);

                     // A failed add stops the loop; `addOneDist` has already rolled back.
                     if(!PubFunc.toTrim( strError[3] ).equals("0")) break;
              }
            }
      }
                         System.out.println(".............end for");
                   }
                   System.out.println(".........end check is null");
                 }

   catch (Exception ex) {
     System.out.println("----Error>>>>Info>>>"+ex.toString());
     throw ex;
   }

   // A second rollback here covers both kinds of failure; success leaves the work pending for the
   // caller to commit.
   if(!PubFunc.toTrim( strError[1] ).equals("0") || !PubFunc.toTrim( strError[3] ).equals("0")) {
      se._rollback();
   }
   // `transAssign` reads slots [1] and [3] to decide the outcome and combines slots [0] and [2] as
   // the message.
   return strError;
  }

  /**
   * Calls `submit_approval` for one header and returns the procedure's message text. It rolls back
   * on a non-"0" error number, then commits and closes on every path that does not throw.
   */
  public String approveDoc(ActionForm form, HttpServletRequest request,String strHeaderID) throws Exception {

    String strErrorInfo = "";
    HttpSession session = request.getSession();
    System.out.println("----------strHeaderID-----" +strHeaderID);

    // Owned and closed by this method.
    SQLExcute se = new SQLExcute();
    Profile prof = (Profile) session.getAttribute("Profile");
    try {

            String opOrgID = prof.getOpOrgID();
            String respID = prof.getRespID();
            String userID = prof.getUserID();

            System.out.println("----------opOrgID-----" +opOrgID);
            System.out.println("----------respID-----" +respID);
            System.out.println("----------userID-----" +userID);

            // Six placeholders: user, responsibility, operating unit and header IN, then message
            // text and error number OUT.
            String sql =
                    "qpo_web_header_api.submit_approval(?,?,?,?,?,?)";

            SQLProcedureParameterList procedureParameterList = new
                    SQLProcedureParameterList();

            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, userID, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, respID, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, opOrgID, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, strHeaderID, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);

            System.out.println("-->>>>>>>>>" + sql);
            if (se.execProcedure(sql, false, procedureParameterList)) {
                System.out.println("-->>>se.execProcedure>>>>>>");
                SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
                if (procedureMessageList != null) {
                    // Message 0 is the text shown after approval, whatever the outcome.
                    SQLProcedureMessage spm = procedureMessageList.getMessage(0);
                    if (spm != null && spm.getMessage() != null) {
                        strErrorInfo = spm.getMessage();
                        System.out.println("-->>>strErrorInfo>>>>>>" + strErrorInfo);
                    }
                    // Message 1 is the error number; anything other than "0" rolls back before the
                    // unconditional commit below.
                    spm = procedureMessageList.getMessage(1);
                    if (spm != null && spm.getMessage() != null) {
                        String strErrorNum = spm.getMessage();
                        System.out.println("-->>>strErrorNum>>>>>>" + strErrorNum);
                        if (strErrorNum == null || !strErrorNum.equals("0"))
                            se._rollback();
                    }
                }
            }
        }
        catch (Exception ex) {
            se._rollback();
            System.out.println("----Error>>>>Info>>>" + ex.toString());
            se.close();
            throw ex;
        }
          // Also runs after a rollback, so the caller must judge the result from the returned
          // text.
          se._commit();
          se.close();
        return strErrorInfo;
    }

    /**
     * 取消PO单据
     *
     * @param form 域
     * @param request 请求
     * @param poHeaderId PO头标识
     * @param poLineId PO行标识
     * @param locationId Location标识
     * @return 取消结果
     * @throws Exception
     */
    public String cancelPo(ActionForm form, HttpServletRequest request,
                           String poHeaderId, String poLineId,
                           String locationId) throws Exception {

     // Stays "" unless the procedure returns a second message.
     String cancelPoErrorInfo = "";
     HttpSession session = request.getSession();
     System.out.println("-----cancel po-----poHeaderId-----" +poHeaderId);
     System.out.println("------cancel po----poLineId-----" +poLineId);

     // Owned and closed by this method.
     SQLExcute se = new SQLExcute();
     System.out.println("---cancel po --new SQLExcute----");
     Profile prof = (Profile) session.getAttribute("Profile");
     try {

             String respID = prof.getRespID();
             String userID = prof.getUserID();

             // 11 placeholders: 9 IN values (user, responsibility, header, line, location, then
             // four nulls) and then two OUT values. No operating-unit ID is passed.
             String sql =
                     "qpo_web_cancel_pkg.cancel_po_document( ?,?,?,?,?,?,?,?,?,?,?)";

             SQLProcedureParameterList procedureParameterList = new
                     SQLProcedureParameterList();

             procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, userID, SQLProcedureParameter.IN);
             procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, respID, SQLProcedureParameter.IN);
             // Header, line and location IDs are bound as INTEGER; a null line or location, as set
             // by `execute` for empty fields, is sent as SQL null.
             procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, poHeaderId, SQLProcedureParameter.IN);
             procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, poLineId, SQLProcedureParameter.IN);
             procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, locationId, SQLProcedureParameter.IN);
             procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.IN);
             procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.IN);
             procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.IN);
             procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.IN);

             procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
             procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);

             System.out.println("-->>>cancelPo>>>>>>" + sql);
             if (se.execProcedure(sql, false, procedureParameterList)) {
                 System.out.println("-->>>se.cancelPo>>>>>>");
                 SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
                 if (procedureMessageList != null) {
                     // The OUT order here is INTEGER first, so message 0 is the return code and
                     // message 1 the text, the reverse of most other calls in this class.
                     SQLProcedureMessage spm = procedureMessageList.getMessage(0);
                     System.out.println("-->>>cancel po >>>000>" + spm.getMessage());
                     // A return code other than "0" rolls back; the text is still read and
                     // returned afterwards.
                     if (spm != null && spm.getMessage() != null &&
                         !spm.getMessage().equals("0")) {
                         System.out.println(spm.getMessage());
                         se._rollback();
                     }
                     // Message 1 is the cancel result text that `execute` stores as
                     // `strCancelErrorInfo`.
                     spm = procedureMessageList.getMessage(1);
                     System.out.println("-->>>111>>>>" + spm.getMessage());
                     if (spm != null && spm.getMessage() != null) {
                         cancelPoErrorInfo = spm.getMessage();
                         System.out.println("-->>>cancel po>>>>>>" + cancelPoErrorInfo);
                     }
                 }
             }
         }
         catch (Exception ex) {
             System.out.println("----Error>>>>Info>>>" + ex.toString());
             se._rollback();
             se.close();
             throw ex;
         }
        // Commit and close run on every non-throwing path.
        se._commit();
        se.close();
        return cancelPoErrorInfo;
     }

     /**
      * Saves a line and its distributions as one unit of work. It opens one `SQLExcute`, runs
      * `updateLine` and then `updateDist` on it, commits only when both succeed, and closes it in
      * the finally block. Slot [0] is the message text and slot [1] is "0" on success or a non-"0"
      * code on failure.
      */
     public String [] transAssign ( ActionForm form, HttpServletRequest request,
                               String strLineID, String strHeaderID ) throws Exception {
         String [] strTransInfo = new String[2];
         // Preset to "0", but this array is replaced by `updateLine`'s result before it is read.
         strTransInfo[1] = "0";
         SQLExcute se =null;
         try{

             // The single connection passed to both steps is what keeps the line update and the
             // distribution changes in one transaction.
             se = new SQLExcute();

             String [] lineInfo = new String[2];
             String [] assignInfo = new String[4];

             // The line must be saved first; if it fails, the distributions are not touched at
             // all.
             lineInfo = updateLine( form,  request,
                          strLineID,  strHeaderID, se );
             // From here on, `strTransInfo` is the same array that `updateLine` returned, so its
             // slot [1] is that method's trimmed return code.
             strTransInfo = lineInfo;
             log.info("***************strTransInfo[0]"+strTransInfo[0]+"strTransInfo[1]"+strTransInfo[1]);
             // Example: a line code of "3" rolls back and returns the line's own text and code,
             // without calling `updateDist`.
             if( !PubFunc.toTrim( lineInfo[1] ).equals("0") ){
                 se._rollback();
                 return strTransInfo;
             }
             // Distribution changes run on the same connection and still-open transaction as the
             // line update.
             assignInfo =  updateDist(  form,  request,
                            strHeaderID,strLineID,se );
             // Joins the last update text and the last add text. Example: "updated" and "" give
             // "updated".
             strTransInfo[0] = PubFunc.toTrim( assignInfo[0] ) + PubFunc.toTrim( assignInfo[2] );
             // Either non-"0" distribution code marks the whole save as failed with code "1" and
             // undoes the line update as well.
             if( !PubFunc.toTrim( assignInfo[1] ).equals("0") || !PubFunc.toTrim( assignInfo[3] ).equals("0") ) {
                 strTransInfo[1] = "1";
                 se._rollback();
                 return strTransInfo;
             }
             // Reached only when the line and every processed distribution returned "0".
             se._commit();
         } catch (Exception ex) {
             // The stack trace is printed and the exception rethrown after rollback; the finally
             // block still closes the connection.
             se._rollback(); ex.printStackTrace(); throw ex;
         } finally {
             // Closing errors are swallowed so that they cannot hide the result or the original
             // exception.
             try {
                 if (se != null) se._close();
                 se = null;
             }
             catch (Exception ex) {}
         }

         return strTransInfo;
     }
     /**
      * Deletes the ticked distributions of one header, one procedure call per checked box. It
      * stops at the first failure and commits only when the last call returned "0". It returns the
      * last message text.
      */
     public String deleteDist( ActionForm form, HttpServletRequest request,
                               String strOldHeaderID )throws Exception {
     String strDelError="";
     String strErrNum="";
     HttpSession session = request.getSession();
     // Each `check` value packs two IDs separated by a comma: the distribution ID, then the line
     // location ID.
     String [] lineID = request.getParameterValues("check");
     SQLExcute se = new SQLExcute();
     String lineLocationID = "";
     String poDistributionID = "";

    try{
        Profile prof = (Profile) session.getAttribute("Profile");
        // Initializes the database session context on this connection with the user,
        // responsibility and application IDs before any delete runs.
        OAPubFunc.globalInitialize(se.conn, prof.getUserID(),
                                       prof.getRespID(), prof.getRespApplID());

        // The null test in the loop condition makes a request with no ticked boxes run zero
        // iterations.
        for( int i = 0; lineID != null && i < lineID.length; i++){
             // Values without a comma are skipped, and no procedure is called for them.
             if( lineID[i] != null && lineID[i].indexOf(",") != -1 ){
                 // Splits at the first comma. Example: "501,77" gives distribution ID "501" and
                 // line location ID "77".
                 poDistributionID = lineID[i].substring( 0, lineID[i].indexOf(",") );
                 lineLocationID = lineID[i].substring( lineID[i].indexOf(",")+1 );

                 System.out.println("qpo_web_dist_api.delete_ship_dist( "+strOldHeaderID+","+
                                    lineLocationID+","+poDistributionID+",?,? )");
                 // Five placeholders: header, line location and distribution IN, then message text
                 // and error number OUT.
                 String sql = "qpo_web_dist_api.delete_ship_dist( ?,?,?,?,? )";

                 SQLProcedureParameterList procedureParameterList = new
                         SQLProcedureParameterList();

                 // Only the three IDs are sent; this call carries no user or org IDs, relying on
                 // the context set by `globalInitialize`.
                 procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, strOldHeaderID, SQLProcedureParameter.IN);
                 procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, lineLocationID, SQLProcedureParameter.IN);
                 procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, poDistributionID, SQLProcedureParameter.IN);
                 procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
                 procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);

                 System.out.println("-->>>>>>>>>" + sql);
                 if (se.execProcedure(sql, false, procedureParameterList)) {
                     System.out.println("-->>>se.execProcedure>>>>>>");
                     SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
                     if (procedureMessageList != null) {
                         SQLProcedureMessage spm = procedureMessageList.
                                                   getMessage(0);
                         if (spm != null && spm.getMessage() != null) {
                             strDelError = spm.getMessage();
                             System.out.println("-->>>strPoHeaderID>>>>>>" +
                                                strDelError);
                         }
                         // Message 1 holds the error number, which decides both the early stop and
                         // the final commit.
                         spm = procedureMessageList.getMessage(1);
                         if (spm != null && spm.getMessage() != null) {
                             strErrNum = spm.getMessage();
                             System.out.println("-->>>strPoDocumentCode>>>>>>" +
                                                strDelError);
                         }
                         // Stops at the first failing delete, leaving its code for the rollback
                         // decision below.
                         if(!strErrNum.equals("0")) break;

                     }
                 }
             }
        }
    } catch (Exception ex) {
        se._rollback();
        se.close();
        throw ex;
    }

         // Example: with no ticked boxes, `strErrNum` stays "", so the method rolls back and
         // returns "".
         if(strErrNum.equals("0")) {
             se._commit();
         }
         else se._rollback();

     se.close();
     return strDelError;
     }

  /**
   * Creates one distribution on the caller's connection `se`, without committing or closing it;
   * `updateDist` calls it for each new row. It returns [0] the message text and [1] the raw return
   * code, and rolls back when the code is not "0".
   */
  public String [] addOneDist ( SQLExcute se, ActionForm form, HttpServletRequest request,
                      String strOldHeaderID, String strOldLineID, String demandInv,
                      String subInv, String distQuantity, String needbyDate,
                      String projectID, String taskID, String expendType,
                      String expendDate, String receiver_name,String card_lot,String cost_center,String expense_acct,String service_band ) throws Exception {
     System.out.println("-----strOldLineID--addOneDist---%%%%%%%%%%%%%%%%%%%%%%-"+strOldLineID);
     System.out.println("-----strOldHeaderID--addOneDist-%%%%%%%%%%%%%%%%%%%%%%%---"+strOldHeaderID);
     // Both slots stay null when no message list comes back, which `updateDist` then trims.
     String [] strError = new String[2];
     HttpSession session = request.getSession();
     SQLProcedureParameterList procedureParameterList = new
           SQLProcedureParameterList();
     Profile prof = (Profile) session.getAttribute("Profile");
    try {
                String opOrgID  = prof.getOpOrgID();
                String respID = prof.getRespID();
                String userID = prof.getUserID();

                // Same 22-placeholder `create_po_dist` call as in `addPoDist`, but several values
                // are bound with different types here.
                String sql = "qpo_web_dist_api.create_po_dist( ?,?,?,?,?, " +
                          "?,?,?,?,?, " + "?,?,?,?,?, " + "?,?,?,?,?, "
                          + "?,?)";

                System.out.println("qpo_web_dist_api.create_po_dist( "+userID+","+""+respID+","+""+
                                   opOrgID+","+""+strOldHeaderID+","+""+strOldLineID+","+""+
                                   demandInv+","+""+subInv+","+""+distQuantity+","+""+
                                   needbyDate+","+"null,"+""+projectID+","+""+
                                   taskID+","+""+expendType+","+""+expendDate+","+""+
                                   opOrgID+","+"null,"+"null)");

                procedureParameterList = new SQLProcedureParameterList();

                // The IN order must match `addPoDist`'s call exactly, since both invoke the same
                // procedure.
                procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, userID, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, respID, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, opOrgID, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, strOldHeaderID, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, strOldLineID, SQLProcedureParameter.IN);
                // The inventory org and, below, the project and task IDs are bound as INTEGER
                // here, whereas `addPoDist` binds them as STRING. Numeric text is therefore
                // required.
                procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, demandInv, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, subInv, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, distQuantity, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, needbyDate, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, projectID, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, taskID, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, expendType, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, expendDate, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, opOrgID, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, receiver_name, SQLProcedureParameter.IN); //收货人
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, card_lot, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, cost_center, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, expense_acct, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, service_band, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
                procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);

                System.out.println("-->>>>>>>>>" + sql);
                // Runs inside the caller's transaction, so a rollback here also undoes the earlier
                // work on `se`.
                if (se.execProcedure(sql, false, procedureParameterList)) {
                    System.out.println("-->>>se.execProcedure>>>>>>");
                    SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
                    if (procedureMessageList != null) {
                      SQLProcedureMessage spm = procedureMessageList.getMessage(0);
                      System.out.println("-->>>se.p_message>>>333>>" + spm.getMessage());
                      // Stored untrimmed; `updateDist` trims both slots when it copies them.
                      strError[0] = spm.getMessage();
                      spm  =procedureMessageList.getMessage(1);
                      System.out.println("-->>>se.retcode>>>>>>"+spm.getMessage());
                      strError[1] = spm.getMessage();
                      // Any code other than "0" rolls back the shared connection, and the caller
                      // then stops its loop.
                      if(!PubFunc.toTrim( strError[1] ).equals("0")) {
                              se._rollback();
                      }
                    }
                 }
     } catch (Exception ex) {
        System.out.println("----Error>>>>Info>>>" + ex.toString());
        throw ex;
    }

     System.out.println("...................end add dist..............");
     // Returned on both success and failure; only exceptions bypass it.
     return strError;

  }
    /**
     * Updates one PO line on the caller's connection `se`, without committing or closing it. It
     * returns [0] the trimmed message text and [1] the trimmed return code, and rolls back on a
     * non-"0" code.
     */
    public String [] updateLine( ActionForm form, HttpServletRequest request,
                             String strLineID, String strHeaderID, SQLExcute se   )  throws Exception {

        // Both slots stay null when the procedure yields no message list.
        String [] strUpdateLineInfo = new String[2];
        HttpSession session = request.getSession();
        ((com.obmemex.po.PoDocumentForm)form).resetLine(request, true);
        System.out.println("-----updateLine-----strHeaderID-----" + strHeaderID);
        System.out.println("------updateLine----strLineID-----" + strLineID);

        System.out.println("---updateLine--new SQLExcute----");


        Profile prof = (Profile) session.getAttribute("Profile");
        try {

            // `trim()` is called directly on these form values, so the line type, quantity, UOM,
            // price and description must not be null. `addPoLine`, by contrast, replaces nulls
            // with "".
            String lineTypeID = ((com.obmemex.po.PoDocumentForm) form).getLineTypeID().trim();
            // The item ID is not trimmed and is bound as an INTEGER, so a padded value would reach
            // the conversion unchanged.
            String itemID = ((com.obmemex.po.PoDocumentForm) form).getItemID();
            String lineQuantity = ((com.obmemex.po.PoDocumentForm) form).
                                  getLineQuantity().trim();
            String uomCode = ((com.obmemex.po.PoDocumentForm) form).getUomCode().
                             trim();
            String unitPrice = ((com.obmemex.po.PoDocumentForm) form).getUnitPrice().
                               trim();
            String itemDesc = ((com.obmemex.po.PoDocumentForm) form).getItemDesc().
                              trim();

            System.out.println(">>>>>lineTypeID>>>>>>" + lineTypeID);
            System.out.println(">>>>>itemID>>>>>>" + itemID);
            System.out.println(">>>>>lineQuantity>>>>>>" + lineQuantity);
            System.out.println(">>>>>uomCode>>>>>>" + uomCode);
            System.out.println(">>>>>unitPrice>>>>>>" + unitPrice + "<<");
            System.out.println(">>>>>itemDesc>>>>>>" + itemDesc);

            String opOrgID = prof.getOpOrgID();
            String respID = prof.getRespID();
            String userID = prof.getUserID();

            // 13 placeholders (5+5+3): 11 IN values (user, responsibility, org, header, line,
            // item, description, UOM, quantity, price, null), then text and code OUT.
            String sql = "qpo_web_line_api.update_line( ?,?,?,?,?," +
                         "?,?,?,?,?," + "?,?,?)";


            SQLProcedureParameterList procedureParameterList = new
                    SQLProcedureParameterList();

            // The IN order below must follow the procedure's parameter order exactly.
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, userID, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, respID, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, opOrgID, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, strHeaderID, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, strLineID, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, itemID, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, itemDesc, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, uomCode, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, lineQuantity, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, unitPrice, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);

            System.out.println("-->>>updateLine>>>>>>" + sql);
            if (se.execProcedure(sql, false, procedureParameterList)) {
                System.out.println("-->>>se.updateLine>>>>>>");
                SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
                if (procedureMessageList != null) {
                    SQLProcedureMessage spm = procedureMessageList.getMessage(0);
                    // The message text and the code are both trimmed before being returned, so
                    // `transAssign` can compare the code directly with "0".
                    strUpdateLineInfo[0] = PubFunc.toTrim( spm.getMessage() );
                    strUpdateLineInfo[1] = PubFunc.toTrim( procedureMessageList.getMessage(1).getMessage() );
                    System.out.println("-->>>updateLine>>>000>" + spm.getMessage());
                    spm = procedureMessageList.getMessage(1);
                    System.out.println("-->>>111>>>>" + spm.getMessage());
                    // A non-"0" code rolls back the shared transaction; `transAssign` sees the
                    // same code and returns without touching the distributions.
                    if (spm != null && spm.getMessage() != null &&
                        !spm.getMessage().equals("0")) {
                        System.out.println(spm.getMessage());
                        se._rollback();
                    }
                }
            }
        }
        catch (Exception ex) {
            System.out.println("----Error>>>>Info>>>" + ex.toString());
            // No rollback happens here; `transAssign`'s catch block rolls back and closes the
            // shared connection.
            throw ex;
        }
       return strUpdateLineInfo;
    }


    /**
     * Deletes every PO header ticked in the `cb` checkboxes on one connection. It stops at the
     * first failure and commits only when the last call returned "0", in which case the message is
     * replaced by a fixed success text.
     */
    public String deleteHeader ( ActionForm form, HttpServletRequest request )
       throws Exception{
        String strDelError="";
        String strErrNum="";

        HttpSession session = request.getSession();
        // Each `cb` value is one header ID; the delete-line method reads the same parameter name
        // as line IDs.
        String [] strOldHeaderID = request.getParameterValues("cb");

        SQLExcute se = new SQLExcute();
      try{
        Profile prof = (Profile) session.getAttribute("Profile");
        // Sets the database session context for this user and responsibility before the deletes.
        OAPubFunc.globalInitialize(se.conn, prof.getUserID(),
                      prof.getRespID(), prof.getRespApplID());
        // No ticked boxes means zero iterations, leaving `strErrNum` as "" and leading to a
        // rollback.
        for(int i=0; strOldHeaderID != null && i<strOldHeaderID.length; i++){
            // Three placeholders: header ID IN, then two STRING OUT values read as text and error
            // number.
            String sql = "qpo_web_header_api.delete_po( ?,?,?)";
            SQLProcedureParameterList procedureParameterList = new
                    SQLProcedureParameterList();

            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, strOldHeaderID[i], SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);

            System.out.println("-->>>>>>>>>" + sql);
            if (se.execProcedure(sql, false, procedureParameterList)) {
                System.out.println("-->>>se.execProcedure>>>>>>");
                SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
                // Message 0 is the text and message 1 the error number, as in the other delete
                // methods.
                if (procedureMessageList != null) {
                    SQLProcedureMessage spm = procedureMessageList.
                                              getMessage(0);
                    if (spm != null && spm.getMessage() != null) {
                        strDelError = spm.getMessage();
                        System.out.println("-->>>strPoHeaderID>>>>>>" +
                                           strDelError);
                    }
                    spm = procedureMessageList.getMessage(1);
                    if (spm != null && spm.getMessage() != null) {
                        strErrNum = spm.getMessage();
                        System.out.println("-->>>strPoDocumentCode>>>>>>" +
                                           strDelError);
                    }
                    // Stops after the first header whose delete did not return "0", so later
                    // headers are not attempted.
                    if(!strErrNum.equals("0")) break;
                }
            }
        }
    }
    catch (Exception ex) {
        System.out.println("----Error>>>>Info>>>" + ex.toString());
        se._rollback();
        se.close();
        throw ex;
    }
     // Example: deleting headers {10, 11} where both return "0" commits both and returns the fixed
     // success message instead of the procedure text.
     if(strErrNum.equals("0")) {
             strDelError = "删除成功...";
             se._commit();
     }
      else se._rollback();
     se.close();

     // On failure or an empty selection this is the last procedure text, or "" when nothing ran.
     return strDelError;

    }


    /**
     * Deletes the ticked lines of one header, following the same pattern as the header delete. It
     * stops at the first non-"0" code, commits only when the last code is "0", and returns the
     * last message text unchanged.
     */
    public String deleteLine ( ActionForm form, HttpServletRequest request,
                               String strOldHeaderID )throws Exception{
        String strDelError="";
        String strErrNum = "";
        // Here the `cb` values are line IDs belonging to the header passed in.
        String [] strOldLineID = request.getParameterValues("cb");
        HttpSession session = request.getSession();
        SQLExcute se = new SQLExcute();

        try{
            Profile prof = (Profile) session.getAttribute("Profile");
            // Context initialization must come before the first delete on this connection.
            OAPubFunc.globalInitialize(se.conn, prof.getUserID(),
                                         prof.getRespID(), prof.getRespApplID());

              // An empty selection runs no calls and ends in rollback because `strErrNum` stays
              // "".
              for(int i=0; strOldLineID != null && i<strOldLineID.length; i++){

                 // Four placeholders: header and line IN, then message text and error number OUT.
                 String sql = "qpo_web_line_api.delete_line( ?,?,?,?)";

                 SQLProcedureParameterList procedureParameterList = new
                         SQLProcedureParameterList();

                 procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, strOldHeaderID, SQLProcedureParameter.IN);
                 procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, strOldLineID[i], SQLProcedureParameter.IN);
                 procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
                 procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);

                 System.out.println("-->>>>>>>>>" + sql);
                 if (se.execProcedure(sql, false, procedureParameterList)) {
                     System.out.println("-->>>se.execProcedure>>>>>>");
                     SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
                     if (procedureMessageList != null) {
                         SQLProcedureMessage spm = procedureMessageList.
                                                   getMessage(0);
                         if (spm != null && spm.getMessage() != null) {
                             strDelError = spm.getMessage();
                             System.out.println("-->>>strPoHeaderID>>>>>>" +
                                                strDelError);
                         }
                         spm = procedureMessageList.getMessage(1);
                         if(spm != null && spm.getMessage() != null){
                            strErrNum = spm.getMessage();
                         }

                         // A failing line stops the loop; the lines already deleted in this
                         // request are then rolled back together below.
                         if(!strErrNum.equals("0")) break;

                     }
                 }
            }
        } catch (Exception ex) {
            System.out.println("----Error>>>>Info>>>"+ex.toString());
            se._rollback();
            se.close();
            throw ex;
        }
        // One commit or rollback decides all the lines deleted in this request.
        if(strErrNum.equals("0")) se._commit();
        else se._rollback();

        se.close();
        // Unlike `deleteHeader`, the procedure's own text is returned even on success.
        return strDelError;
    }

}
