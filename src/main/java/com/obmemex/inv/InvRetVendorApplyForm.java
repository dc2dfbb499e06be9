/*
 * Holds a document's header strings and many per-line string arrays as a Struts form bean, moving
 * values between HTTP request parameters and the page through getters and setters. The
 * two-argument reset fills the fields in one of two ways: with blank defaults when submit is
 * false, or straight from the request's parameters when submit is true. Getters hide nulls. Most
 * string getters give an empty string and every array getter gives the initForms placeholder,
 * while getLineIdx and getPageSize return the field as stored. validate accepts every submission.
 */
package com.obmemex.inv;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class InvRetVendorApplyForm extends ActionForm
{
  /**
   * opType and docType are the only fields that both reset branches read from the request, so they
   * carry over even into a freshly blanked form.
   */
  private String opType = null;
  private String docType = null;
  /**
   * lineIdx and pageSize have no null fallback in their getters, which is why reset always gives
   * them a value ("1" and "12" when absent).
   */
  private String lineIdx = null;
  private String pageSize = null;

  private String docStatus = null;
  private String docNum = null;
  private String docDesc = null;
  private String dateFrom = null;
  private String dateTo = null;
  private String headerID = null;
  /**
   * Unlike the other header strings, approveLevel defaults to "1" rather than "" in both branches
   * of reset.
   */
  private String approveLevel = null;
  private String applyDate = null;
  private String outDate = null;
  private String orgID = null;
  private String fromOrganizationID = null;
  private String fromSubinvName = null;
  private String reqEmployeeID = null;
  private String currEmployeeID = null;
  private String currEmployeeName = null;
  private String nextEmployeeID = null;
  private String approvalNotes = null;
  private String rb = null;
  private String serialsAll = null;
  /**
   * Each line array is filled from its own repeated request parameter, so their lengths are
   * independent. For example, a request with three itemID values and no sn values yields getItemID
   * length 3 and getSn length 1, the placeholder.
   */
  private String[] lineID = null;
  private String[] itemID = null;
  private String[] itemDesc = null;
  private String[] segment1 = null;
  private String[] providerName = null;
  private String[] providerID = null;
  private String[] sn = null;
  private String[] num = null;
  private String[] approveNum = null;
  private String[] transNum = null;
  private String[] locator = null;
  private String[] reason = null;
  private String[] approvedFlag = null;
  private String[] retFlag = null;
  private String[] toOrganizationID = null;
  private String[] toSubinvName = null;
  private String[] toLocator = null;
  private String[] lineTransNum = null;
  private String[] endEmployeeID = null;

  /**
   * Placeholder returned for any null array. Its single empty string means a caller iterating a
   * line array sees exactly one blank entry rather than null. reset(false) assigns this same
   * instance to every array field, so all of them share one array with each other and with every
   * getter falling back on null. A write into element 0 therefore shows up through every such
   * getter.
   */
  private String[] initForms = { "" };

  /**
   * Every field starts null, which the getters turn into defaults. lineIdx and pageSize are not
   * assigned here and stay null until reset or their setters run. initForms is rebuilt per
   * instance, so two forms do not share a placeholder.
   */
  public InvRetVendorApplyForm()
  {
    opType = null;
    docType = null;
    docStatus = null;
    docNum = null;
    docDesc = null;
    dateFrom = null;
    dateTo = null;
    headerID = null;
    applyDate = null;
    outDate = null;
    orgID = null;
    fromOrganizationID = null;
    fromSubinvName = null;
    reqEmployeeID = null;
    currEmployeeID = null;
    currEmployeeName = null;
    nextEmployeeID = null;
    approvalNotes = null;
    approveLevel = null;
    rb = null;
    serialsAll = null;
    lineID = null;
    itemID = null;
    itemDesc = null;
    segment1 = null;
    providerName = null;
    providerID = null; 
    sn = null;
    num = null;
    approveNum = null;
    transNum = null;
    locator = null;
    reason = null;
    approvedFlag = null;
    retFlag = null;
    toOrganizationID = null;
    toSubinvName = null;
    toLocator = null;
    lineTransNum = null;
    endEmployeeID = null;
    initForms = new String[] { "" };
  }
  /**
   * String getters map null to "", so a page can print the value without a null check.
   */
  public String getApplyDate()
  { return (applyDate == null)?"":applyDate; }
  public String getApprovalNotes()
  { return (approvalNotes == null)?"":approvalNotes; }
  public String getApproveLevel()
  { return (approveLevel == null)?"":approveLevel; }
  /**
   * Array getters return the stored array itself, not a copy, or initForms when the field is null.
   */
  public String[] getApproveNum()
  { return (approveNum == null)? initForms: approveNum; }
  public String[] getApprovedFlag()
  { return (approvedFlag == null)? initForms: approvedFlag; }
  public String getCurrEmployeeID()
  { return (currEmployeeID == null)?"":currEmployeeID; }
  public String getCurrEmployeeName()
  { return (currEmployeeName == null)?"":currEmployeeName; }
  public String getDateFrom()
  { return (dateFrom == null)?"":dateFrom; }
  public String getDateTo()
  { return (dateTo == null)?"":dateTo; }
  public String getDocDesc()
  { return (docDesc == null)?"":docDesc; }
  public String getDocNum()
  { return (docNum == null)?"":docNum; }
  public String getDocStatus()
  { return (docStatus == null)?"":docStatus; }
  public String getDocType()
  { return (docType == null)?"":docType; }
  public String[] getEndEmployeeID()
  { return (endEmployeeID == null)? initForms: endEmployeeID; }
  public String getFromOrganizationID()
  { return (fromOrganizationID == null)?"":fromOrganizationID; }
  public String getFromSubinvName()
  { return (fromSubinvName == null)?"":fromSubinvName; }
  public String getHeaderID()
  { return (headerID == null)?"":headerID; }
  public String[] getItemDesc()
  { return (itemDesc == null)? initForms: itemDesc; }
  public String[] getItemID()
  { return (itemID == null)? initForms: itemID; }
  public String[] getLineID()
  { return (lineID == null)? initForms: lineID; }
  /**
   * Returns null if neither reset nor setLineIdx has run, since no default is applied here.
   */
  public String getLineIdx()
  { return lineIdx; }
  public String[] getLineTransNum()
  { return (lineTransNum == null)? initForms: lineTransNum; }
  public String[] getLocator()
  { return (locator == null)? initForms: locator; }
  public String getNextEmployeeID()
  { return (nextEmployeeID == null)?"":nextEmployeeID; }
  public String[] getNum()
  { return (num == null)? initForms: num; }
  public String getOpType()
  { return (opType == null)?"":opType; }
  public String getOrgID()
  { return (orgID == null)?"":orgID; }
  public String getOutDate()
  { return (outDate == null)?"":outDate; }
  public String getPageSize()
  { return pageSize; }
  public String[] getProviderID()
  { return (providerID == null)? initForms: providerID; }
  public String[] getProviderName()
  { return (providerName == null)? initForms: providerName; }
  public String getRb()
  { return (rb == null)?"":rb; }
  public String[] getReason()
  { return (reason == null)? initForms: reason; }
  public String getReqEmployeeID()
  { return (reqEmployeeID == null)?"":reqEmployeeID; }
  public String[] getRetFlag()
  { return (retFlag == null)? initForms: retFlag; }
  public String[] getSegment1()
  { return (segment1 == null)? initForms: segment1; }
  public String getSerialsAll()
  { return (serialsAll == null)?"":serialsAll; }
  public String[] getSn()
  { return (sn == null)? initForms: sn; }
  public String[] getToLocator()
  { return (toLocator == null)? initForms: toLocator; }
  public String[] getToOrganizationID()
  { return (toOrganizationID == null)? initForms: toOrganizationID; }
  public String[] getToSubinvName()
  { return (toSubinvName == null)? initForms: toSubinvName; }
  public String[] getTransNum()
  { return (transNum == null)? initForms: transNum; }

  /**
   * This is an overload, not ActionForm's reset(ActionMapping, HttpServletRequest), so Struts does
   * not call it on its own; the caller chooses the branch. When submit is false it starts a blank
   * form: header strings become "", line arrays become initForms, paging starts at line "1" with
   * "12" per page, and approveLevel starts at "1".
   */
  public void reset(HttpServletRequest req, boolean submit) {
      if (!submit)
      {
        // Even a blank form keeps the operation and document type from the request. Either may be
        // null if the parameter is absent, and the getters then give "".
        opType = req.getParameter("opType");
        docType = req.getParameter("docType");
        lineIdx = "1";
        pageSize = "12";

        docStatus = "";
        docNum = "";
        docDesc = "";
        dateFrom = "";
        dateTo = "";
        headerID = "";
        approveLevel = "1";
        applyDate = "";
        outDate = "";
        orgID = "";
        fromOrganizationID = "";
        fromSubinvName = "";
        reqEmployeeID = "";
        currEmployeeID = "";
        currEmployeeName = "";
        nextEmployeeID = "";
        approvalNotes = "";
        rb = "";
        serialsAll = "";
        lineID = this.initForms;
        itemID = this.initForms;
        itemDesc = this.initForms;
        segment1 = this.initForms;
        providerName = this.initForms;
        providerID = this.initForms;
        sn = this.initForms;
        num = this.initForms;
        approveNum = this.initForms;
        transNum = this.initForms;
        locator = this.initForms;
        reason = this.initForms;
        approvedFlag = this.initForms;
        retFlag = this.initForms; 
        toOrganizationID = this.initForms;
        toSubinvName = this.initForms; 
        toLocator = this.initForms; 
        lineTransNum = this.initForms; 
        endEmployeeID = this.initForms;
      }
      else
      {
        // When submit is true, every field is copied from the request. getParameter and
        // getParameterValues return null for a missing name, and the getters later turn that into
        // "" or initForms. Values are stored as text exactly as sent.
        opType = req.getParameter("opType");
        docType = req.getParameter("docType");
        lineIdx = req.getParameter("lineIdx");
        pageSize = req.getParameter("pageSize");

        docStatus = req.getParameter("docStatus");
        docNum = req.getParameter("docNum");
        docDesc = req.getParameter("docDesc");
        dateFrom = req.getParameter("dateFrom");
        dateTo = req.getParameter("dateTo");
        headerID = req.getParameter("headerID");
        approveLevel = req.getParameter("approveLevel");
        applyDate = req.getParameter("applyDate");
        outDate = req.getParameter("outDate");
        orgID = req.getParameter("orgID");
        fromOrganizationID = req.getParameter("fromOrganizationID");
        fromSubinvName = req.getParameter("fromSubinvName");
        reqEmployeeID = req.getParameter("reqEmployeeID");
        currEmployeeID = req.getParameter("currEmployeeID");
        currEmployeeName = req.getParameter("currEmployeeName");
        nextEmployeeID = req.getParameter("nextEmployeeID");
        approvalNotes = req.getParameter("approvalNotes");
        rb = req.getParameter("rb");
        serialsAll = req.getParameter("serialsAll");
        // getParameterValues keeps every value of a repeated name, in the order the request lists
        // them.
        lineID = req.getParameterValues("lineID");
        itemID = req.getParameterValues("itemID");
        itemDesc = req.getParameterValues("itemDesc");
        segment1 = req.getParameterValues("segment1");
        providerName = req.getParameterValues("providerName");
        providerID = req.getParameterValues("providerID");
        sn = req.getParameterValues("sn");
        num = req.getParameterValues("num");
        approveNum = req.getParameterValues("approveNum");
        transNum = req.getParameterValues("transNum");
        locator = req.getParameterValues("locator");
        reason = req.getParameterValues("reason");
        approvedFlag = req.getParameterValues("approvedFlag");
        retFlag = req.getParameterValues("retFlag");
        toOrganizationID = req.getParameterValues("toOrganizationID");
        toSubinvName = req.getParameterValues("toSubinvName");
        toLocator = req.getParameterValues("toLocator");
        lineTransNum = req.getParameterValues("lineTransNum");
        endEmployeeID = req.getParameterValues("endEmployeeID");

         // Only these three get defaults after a submit. lineIdx and pageSize need them because
         // their getters return null as is, and approveLevel gets one so it reads "1" rather than
         // "". For example, a post without pageSize gets "12", while pageSize=20 stays "20".
         if (lineIdx==null) lineIdx = "1";
         if (pageSize==null) pageSize = "12";
         if (approveLevel==null) approveLevel = "1";
      }
   }

  /**
   * Setters store the argument as given, null included, and the getters apply their fallbacks on
   * read.
   */
  public void setApplyDate(String applyDate)
  { this.applyDate = applyDate; }
  public void  setApprovalNotes(String approvalNotes)
  { this.approvalNotes = approvalNotes; }
  public void setApproveLevel(String approveLevel)
  { this.approveLevel = approveLevel; }
  public void setApproveNum(String[] approveNum)
  { this.approveNum = approveNum; }
  public void setApprovedFlag(String[] approvedFlag)
  { this.approvedFlag = approvedFlag; }
  public void setCurrEmployeeID(String currEmployeeID)
  { this.currEmployeeID = currEmployeeID; }
  public void setCurrEmployeeName(String currEmployeeName)
  { this.currEmployeeName = currEmployeeName; }
  public void setDateFrom(String dateFrom)
  { this.dateFrom = dateFrom; }
  public void setDateTo(String dateTo)
  { this.dateTo = dateTo; }
  public void setDocDesc(String docDesc)
  { this.docDesc = docDesc; }
  public void setDocNum(String docNum)
  { this.docNum = docNum; }
  public void setDocStatus(String docStatus)
  { this.docStatus = docStatus; }
  public void setDocType(String docType)
  { this.docType = docType; }
  public void setEndEmployeeID(String[] endEmployeeID)
  { this.endEmployeeID = endEmployeeID; }
  public void setFromOrganizationID(String fromOrganizationID)
  { this.fromOrganizationID = fromOrganizationID; }
  public void setFromSubinvName(String fromSubinvName)
  { this.fromSubinvName = fromSubinvName; }
  public void setHeaderID(String headerID)
  { this.headerID = headerID; }
  public void setItemDesc(String[] itemDesc)
  { this.itemDesc = itemDesc; }
  public void setItemID(String[] itemID)
  { this.itemID = itemID; }
  public void setLineID(String[] lineID)
  { this.lineID = lineID; }
  public void setLineIdx(String lineIdx)
  { this.lineIdx = lineIdx; }
  public void setLineTransNum(String[] lineTransNum)
  { this.lineTransNum = lineTransNum; }
  public void setLocator(String[] locator)
  { this.locator = locator; }
  public void setNextEmployeeID(String nextEmployeeID)
  { this.nextEmployeeID = nextEmployeeID; }
  public void setNum(String[] num)
  { this.num = num; }
  public void setOpType(String opType)
  { this.opType = opType; }
  public void setOrgID(String orgID)
  { this.orgID = orgID; }
  public void setOutDate(String outDate)
  { this.outDate = outDate; }
  /**
   * A null set here reaches callers of getPageSize as null, since only reset supplies "12".
   */
  public void setPageSize(String pageSize)
  { this.pageSize = pageSize; }
  public void setProviderID(String[] providerID)
  { this.providerID = providerID; }
  public void setProviderName(String[] providerName)
  { this.providerName = providerName; }
  public void setRb(String rb)
  { this.rb = rb; }
  public void setReason(String[] reason)
  { this.reason = reason; }
  public void setReqEmployeeID(String reqEmployeeID)
  { this.reqEmployeeID = reqEmployeeID; }
  public void setRetFlag(String[] retFlag)
  { this.retFlag = retFlag; }
  public void setSegment1(String[] segment1)
  { this.segment1 = segment1; }
  public void setSerialsAll(String serialsAll)
  { this.serialsAll = serialsAll; }
  public void setSn(String[] sn)
  { this.sn = sn; }
  public void setToLocator(String[] toLocator)
  { this.toLocator = toLocator; }
  public void setToOrganizationID(String[] toOrganizationID)
  { this.toOrganizationID = toOrganizationID; }
  public void setToSubinvName(String[] toSubinvName)
  { this.toSubinvName = toSubinvName; }
  public void setTransNum(String[] transNum)
  { this.transNum = transNum; }
  /**
   * Returning an empty ActionErrors tells Struts the submission has no errors, so every request
   * passes validation here.
   */
  public ActionErrors validate(ActionMapping mapping,
                               HttpServletRequest request) {
    ActionErrors errors = new ActionErrors();
    return(errors);
  }

}
