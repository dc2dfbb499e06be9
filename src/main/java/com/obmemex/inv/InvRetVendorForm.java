/*
 * Holds a smaller set of header strings and per-line arrays for a Struts page, with the same shape
 * as InvRetVendorApplyForm. reset(request, submit) either blanks the form or loads it from request
 * parameters, getters replace null with "" or the initForms placeholder, and validate accepts
 * everything. Its placeholder has two empty entries rather than one, and reset defaults only
 * lineIdx and pageSize.
 */
package com.obmemex.inv;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class InvRetVendorForm extends ActionForm
{
  private String docType = null;
  private String lineIdx = null;
  private String pageSize = null;

  private String docNum = null;
  private String applyDate = null;
  private String subinvName = null;
  private String serialsAll = null;
  private String[] itemID = null;
  private String[] itemDesc = null;
  private String[] segment1 = null;
  private String[] vendorName = null;
  private String[] vendorID = null;
  private String[] sn = null;
  private String[] num = null;
  private String[] locatorID = null;
  private String[] locatorName = null;

  /**
   * The two empty strings make a null line array read as two blank entries; for example,
   * getSn().length is 2 on a fresh blank form. reset(false) assigns this one instance to all nine
   * array fields.
   */
  private String[] initForms = { "", "" };

  /**
   * Fields start null. lineIdx and pageSize are not touched here and stay null until reset or
   * their setters run.
   */
  public InvRetVendorForm()
  {
    docType = null;
    docNum = null;
    applyDate = null;
    subinvName = null;
    serialsAll = null;
    itemID = null;
    itemDesc = null;
    segment1 = null; 
    vendorName = null;
    vendorID = null;
    sn = null;
    num = null;
    locatorID = null;
    locatorName = null;
    initForms = new String[] { "",""};
  }
  public String getApplyDate()
  { return (applyDate == null)?"":applyDate; }
  public String getDocNum()
  { return (docNum == null)?"":docNum; }
  public String getDocType()
  { return (docType == null)?"":docType; }
  public String[] getItemDesc()
  { return (itemDesc == null)? initForms: itemDesc; }
  public String[] getItemID()
  { return (itemID == null)? initForms: itemID; }
  /**
   * There is no fallback here, so this returns null until reset or setLineIdx supplies a value.
   */
  public String getLineIdx()
  { return lineIdx; }
  public String[] getLocatorID()
  { return (locatorID == null)? initForms: locatorID; }
  public String[] getLocatorName()
  { return (locatorName == null)? initForms: locatorName; }
  public String[] getNum()
  { return (num == null)? initForms: num; }
  public String getPageSize()
  { return pageSize; }
  public String[] getSegment1()
  { return (segment1 == null)? initForms: segment1; }
  public String getSerialsAll()
  { return (serialsAll == null)?"":serialsAll; }
  public String[] getSn()
  { return (sn == null)? initForms: sn; }
  public String getSubinvName()
  { return (subinvName == null)?"":subinvName; }
  public String[] getVendorID()
  { return (vendorID == null)? initForms: vendorID; }
  public String[] getVendorName()
  { return (vendorName == null)? initForms: vendorName; }

  /**
   * This is an overload rather than the framework's reset(ActionMapping, HttpServletRequest), so
   * it runs only when called. When submit is false, it keeps only docType from the request and
   * blanks the rest, with paging at line "1" and "12" per page.
   */
  public void reset(HttpServletRequest req, boolean submit) {
      if (!submit)
      {
        docType = req.getParameter("docType");
        lineIdx = "1";
        pageSize = "12";
        docNum = "";
        applyDate = "";
        subinvName = "";
        serialsAll = "";
        itemID = this.initForms;
        itemDesc = this.initForms;
        segment1 = this.initForms;
        vendorName = this.initForms;
        vendorID = this.initForms;
        sn = this.initForms;
        num = this.initForms;
        locatorID = this.initForms;
        locatorName = this.initForms;
      }
      else
      {
        // When submit is true, each name is read from the request. Missing names leave null, which
        // the getters map to "" or initForms.
        docType = req.getParameter("docType");
        lineIdx = req.getParameter("lineIdx");
        pageSize = req.getParameter("pageSize");

        docNum = req.getParameter("docNum");
        applyDate = req.getParameter("applyDate");
        subinvName = req.getParameter("subinvName");
        serialsAll = req.getParameter("serialsAll");
        itemID = req.getParameterValues("itemID");
        itemDesc = req.getParameterValues("itemDesc");
        segment1 = req.getParameterValues("segment1");
        vendorName = req.getParameterValues("vendorName");
        vendorID = req.getParameterValues("vendorID");
        sn = req.getParameterValues("sn");
        num = req.getParameterValues("num");
        locatorID = req.getParameterValues("locatorID");
        locatorName = req.getParameterValues("locatorName");

         // These defaults are needed because getLineIdx and getPageSize return nulls unchanged.
         // For example, a post with lineIdx=3 and no pageSize ends with "3" and "12".
         if (lineIdx==null) lineIdx = "1";
         if (pageSize==null) pageSize = "12";
      }
   }

  public void setApplyDate(String applyDate)
  { this.applyDate = applyDate; }
  public void setDocNum(String docNum)
  { this.docNum = docNum; }
  public void setDocType(String docType)
  { this.docType = docType; }
  public void setItemDesc(String[] itemDesc)
  { this.itemDesc = itemDesc; }
  public void setItemID(String[] itemID)
  { this.itemID = itemID; }
  public void setLineIdx(String lineIdx)
  { this.lineIdx = lineIdx; }
  public void setLocatorID(String[] locatorID)
  { this.locatorID = locatorID; }
  public void setLocatorName(String[] locatorName)
  { this.locatorName = locatorName; }
  public void setNum(String[] num)
  { this.num = num; }
  public void setPageSize(String pageSize)
  { this.pageSize = pageSize; }
  public void setSegment1(String[] segment1)
  { this.segment1 = segment1; }
  public void setSerialsAll(String serialsAll)
  { this.serialsAll = serialsAll; }
  public void setSn(String[] sn)
  { this.sn = sn; }
  public void setSubinvName(String subinvName)
  { this.subinvName = subinvName; }
  public void setVendorID(String[] vendorID)
  { this.vendorID = vendorID; }
  public void setVendorName(String[] vendorName)
  { this.vendorName = vendorName; }
  /**
   * An empty ActionErrors means no validation errors, so all submissions pass.
   */
  public ActionErrors validate(ActionMapping mapping,
                               HttpServletRequest request) {
    ActionErrors errors = new ActionErrors();
    return(errors);
  }

}
