/*
 * Struts form bean that carries purchase-order search criteria, order header IDs, one order line
 * and a set of distribution rows between request and page. Four reset variants each take a flag:
 * false puts their fields to fixed defaults, true copies named request parameters and replaces any
 * missing one with the same default. Several fields (segment1 and both date fields) are shared
 * between variants, so the last variant called decides their value. Besides parameters, reset also
 * takes a PoDocumentList from the session and removes it there.
 */
package com.obmemex.po;

import com.obmemex.pub.FuncString;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class PoDocumentForm extends ActionForm {
  private String approvedFlag = null;
  private String attribute10 = null;
  private String segment1 = null;
  private String dateFrom = null;
  private String poComments = null;
  private String dateTo = null;
  private String agentName = null;
  private String vendorName = null;
  /**
   * Kept as strings: lineIdx defaults to "1" and pageSize to "12" in every reset variant that
   * touches them.
   */
  private String lineIdx = null;
  private String pageSize = null;
  /**
   * Values of the multi-valued "cb" request parameter; null when no value was submitted or after
   * reset with the flag false.
   */
  private String[] cb = null;
  /**
   * Filled only by reset from the session attribute "queryPoDocumentList"; the setter is the other
   * way in.
   */
  private PoDocumentList poDocList = null;
    private String vendorID;
    private String vendorSiteID;
    private String contactID;
    private String shipLocationID;
    private String billLocationID;
    private String agentID;
    private String receiverName;
    private String lineTypeID;
    private String itemID;
    private String lineQuantity;
    private String uomCode;
    private String unitPrice;
    private String itemDesc;
    /**
     * Not read or written by any reset variant, so only the constructor and the setter change it.
     */
    private String isBackFrom;
    /**
     * Parallel per-row distribution values, filled by resetDist; a field whose parameter is absent
     * points to initForms instead of null.
     */
    private String[] checkDist = null;
    private String[] demandInv = null;
    private String[] subInv = null;
    private String[] distQuantity = null;
    private String[] needbyDate = null;
    private String[] expendDate = null;
    private String[] projectID = null;
    private String[] taskID = null;
    private String[] expendType = null;
    /**
     * Template of empty strings used by resetDist as the default for every distribution array.
     */
    private String[] initForms;

  public PoDocumentForm() {
    super();
     dateFrom = null;
     poComments = null;
     dateTo = null;
     agentName = null;
     vendorName = null;
     lineIdx = null;
     pageSize = null;
     isBackFrom = null;
     cb = null;
     poDocList = null;
        vendorID = null;
            vendorSiteID = null;
            contactID = null;
            shipLocationID = null;
            billLocationID = null;
            agentID = null;
        lineTypeID = null;
        itemID = null;
        lineQuantity = null;
        uomCode = null;
        unitPrice = null;
        itemDesc = null;   
        checkDist = null;
        demandInv = null;
        subInv = null;
        distQuantity = null;
        needbyDate = null;
        expendDate = null;
        projectID = null;
        taskID = null;
        expendType = null;
          // Eleven empty strings. resetDist assigns this same array object to each defaulted
          // field, so a change to one element through any getter shows in every field still
          // pointing at it.
          String[] buf_initForms = {"", "", "", "", "", "", "", "", "", "", ""};
          this.initForms = buf_initForms;



  }

  public String getApprovedFlag() {
    return approvedFlag;
  }
  public String getAttribute10() {
    return attribute10;
  }
  public String getSegment1() {
    return segment1;
  }

  public String getDateFrom() {
    return dateFrom;
  }
  public String getPoComments() {
    return poComments;
  }
  public String getDateTo() {
    return dateTo;
  }
  public String getAgentName() {
    return agentName;
  }
  public String getVendorName() {
    return vendorName;
  }
  
  public String getLineIdx() {
    return lineIdx;
  }
  public String getPageSize() {
    return pageSize;
  }
  public String[] getCb() {
    return cb;
  }
  public PoDocumentList getPoDocList() {
    return poDocList;
  }
    public String getVendorID() {
     return vendorID;
     }
    public String getVendorSiteID() {
     return vendorSiteID;
     }
    public String getContactID() {
     return contactID;
     }
    public String getShipLocationID() {
     return shipLocationID;
     }
    public String getBillLocationID() {
     return billLocationID;
     }
    public String getAgentID() {
     return agentID;
     }
  public String getLineTypeID() {
    return lineTypeID;
  }
  public String getItemID() {
    return itemID;
  }
  public String getLineQuantity() {
    return lineQuantity;
  }

  public String getUomCode() {
    return uomCode;
  }
  public String getUnitPrice() {
    return unitPrice;
  }
  public String getItemDesc() {
    return itemDesc;
  }
  public String getIsBackFrom() {
    return isBackFrom;
  }
  /**
   * Returns the stored array itself, which may be initForms, so callers that write elements affect
   * shared state.
   */
  public String[] getCheckDist() {
    return checkDist;
  }
  public String[] getDemandInv() {
    return demandInv;
  }
  public String[] getSubInv() {
    return subInv;
  }
  public String[] getDistQuantity() {
    return distQuantity;
  }
  public String[] getNeedbyDate() {
    return needbyDate;
  }
  public String[] getExpendDate() {
    return expendDate;
  }
  public String[] getProjectID() {
    return projectID;
  }
  public String[] getTaskID() {
    return taskID;
  }
  public String[] getExpendType() {
    return expendType;
  }
  public void setApprovedFlag(String approvedFlag) {
    this.approvedFlag = approvedFlag;
  }
  public void setAttribute10(String attribute10) {
    this.attribute10 = attribute10;
  }  
  /**
   * The argument is stored in segment1; approvedFlag is left unchanged.
   */
  public void setSegment1(String approvedFlag) {
    this.segment1 = approvedFlag;
  }
  public void setDateFrom(String dateFrom) {
    this.dateFrom = dateFrom;
  }
  public void setPoComments(String poComments) {
    this.poComments = poComments;
  }
  public void setDateTo(String dateTo) {
    this.dateTo = dateTo;
  }
  public void setAgentName(String agentName) {
    this.agentName = agentName;
  }
  public void setVendorName(String vendorName) {
    this.vendorName = vendorName;
  }
  
  public void setLineIdx(String lineIdx) {
    this.lineIdx = lineIdx;
  }
  public void setPageSize(String pageSize) {
    this.pageSize = pageSize;
  }
  public void setCb(String[] cb) {
    this.cb = cb;
  }
  public void setPoDocList(PoDocumentList poDocList) {
    this.poDocList = poDocList;
  }
    public void setVendorID(String vendorID) {
     this.vendorID = vendorID;
     }
    public void setVendorSiteID(String vendorSiteID) {
     this.vendorSiteID = vendorSiteID;
     }
    public void setContactID(String contactID) {
     this.contactID = contactID;
     }
    public void setShipLocationID(String shipLocationID) {
     this.shipLocationID = shipLocationID;
     }
    public void setBillLocationID(String billLocationID) {
     this.billLocationID = billLocationID;
     }
    public void setAgentID(String agentID) {
     this.agentID = agentID;
     }
  public void setLineTypeID(String lineTypeID) {
    this.lineTypeID = lineTypeID;
  } 
  public void setItemID(String itemID) {
    this.itemID = itemID;
  }
  public void setLineQuantity(String lineQuantity) {
    this.lineQuantity = lineQuantity;
  }
  public void setUomCode(String uomCode) {
    this.uomCode = uomCode;
  }
  public void setUnitPrice(String unitPrice) {
    this.unitPrice = unitPrice;
  }
  public void setItemDesc(String itemDesc) {
    this.itemDesc = itemDesc;
  }
    public void  setCheckDist(String[] checkDist) {
    this.checkDist = checkDist;
  }
    public void  setDemandInv(String[] demandInv) {
    this.demandInv = demandInv;
  }
    public void  setSubInv(String[] subInv) {
    this.subInv = subInv;
  }   
    public void  setDistQuantity(String[] distQuantity) {
    this.distQuantity = distQuantity;
  }
    public void  setNeedbyDate(String[] needbyDate) {
    this.needbyDate = needbyDate;
  }
    public void  setExpendDate(String[] expendDate) {
    this.expendDate = expendDate;
  }
     public void  setProjectID(String[] projectID) {
    this.projectID = projectID;
  }  
     public void  setTaskID(String[] taskID) {
    this.taskID  = taskID;
  }  
     public void  setExpendType(String[] expendType) {
    this.expendType  = expendType;
  }
 public void setIsBackFrom(String isBackFrom){
  this.isBackFrom = isBackFrom;
 }  

public void getDistInfo(HttpServletRequest request){
request.getParameter("poDocumentForm");
}
  /**
   * With resetPar false, clears the search fields to empty, sets paging defaults and drops the
   * checkbox values, but leaves poDocList as it was. With resetPar true, copies each search
   * parameter and then replaces nulls: for a request carrying only lineIdx=3, pageSize becomes
   * "12", lineIdx stays "3" and every text field becomes "".
   */
  public void reset(HttpServletRequest request, boolean resetPar) {
    if(!resetPar) {
      approvedFlag = "";
      attribute10 = "";
      segment1 = "";
      dateFrom = "";
      poComments = "";
      dateTo = "";
      agentName = "";
      vendorName = "";      
      lineIdx = "1";
      pageSize = "12";
      cb = null;
    } else {
      approvedFlag = request.getParameter("approvedFlag");
      attribute10 = request.getParameter("attribute10");
      segment1 = request.getParameter("segment1");
      dateFrom = request.getParameter("dateFrom");
      poComments = request.getParameter("poComments");
      dateTo = request.getParameter("dateTo");
      agentName = request.getParameter("agentName");
      vendorName = request.getParameter("vendorName");
      lineIdx = request.getParameter("lineIdx");
      pageSize = request.getParameter("pageSize");
      // getParameterValues returns null when no "cb" value is sent, and no default follows, so cb
      // can stay null here.
      cb = request.getParameterValues("cb");
      
      if (approvedFlag == null) {approvedFlag = "";}
      if (attribute10 == null) {attribute10 = "";}
      if (segment1 == null) {segment1 = "";}
      if (dateFrom == null) {dateFrom = "";}
      if (poComments == null) {poComments = "";}
      if (dateTo == null) {dateTo = "";}
      if (agentName == null) {agentName = "";}
      if (vendorName == null) {vendorName = "";}
      if (lineIdx == null) {lineIdx = "1";}
      if (pageSize == null) {pageSize = "12";}

      // getSession() creates a session when none exists; in that case the attribute lookup yields
      // null and poDocList becomes null.
      HttpSession session = request.getSession();
      poDocList = (PoDocumentList)session.getAttribute("queryPoDocumentList");
      // Removing the attribute makes the list readable once: a later reset with the flag true in
      // the same session, without the attribute being stored again, sets poDocList to null.
      session.removeAttribute("queryPoDocumentList");
    }
  }
    /**
     * Like reset for the search fields, plus the order header IDs and receiverName; it touches
     * neither cb nor poDocList. With resetPar false, receiverName keeps its previous value because
     * only the true branch assigns it.
     */
    public void resetAll(HttpServletRequest request, boolean resetPar) {
      if(!resetPar) {
        approvedFlag = "";
        attribute10 = "";
        segment1 = "";
        dateFrom = "";
        poComments = "";
        dateTo = "";
        agentName = "";
        vendorName = "";
        lineIdx = "1";
        pageSize = "12";
          vendorID = "";
              vendorSiteID = "";
              contactID = "";
              shipLocationID = "";
              billLocationID = "";
              agentID = "";

      } else {
        approvedFlag = request.getParameter("approvedFlag");
        attribute10 = request.getParameter("attribute10");
        segment1 = request.getParameter("segment1");
        dateFrom = request.getParameter("dateFrom");
        poComments = request.getParameter("poComments");
        dateTo = request.getParameter("dateTo");
        agentName = request.getParameter("agentName");
        vendorName = request.getParameter("vendorName");
        lineIdx = request.getParameter("lineIdx");
        pageSize = request.getParameter("pageSize");
          vendorID = request.getParameter("vendorID");
                // Parameter names differ from the field names here: the vendor site comes from
                // "VendorSite" and the contact from "contactList".
                vendorSiteID = request.getParameter("VendorSite");
                contactID = request.getParameter("contactList");
                shipLocationID = request.getParameter("shipLocationID");;
                billLocationID = request.getParameter("billLocationID");
                agentID = request.getParameter("agentID");
                // The value passes through FuncString.toString; the null check below still gives
                // receiverName "" if that call returns null.
                receiverName = FuncString.toString(request.getParameter("receive_name"));

        if (approvedFlag == null) {approvedFlag = "";}
        if (attribute10 == null) {attribute10 = "";}
        if (segment1 == null) {segment1 = "";}
        if (dateFrom == null) {dateFrom = "";}
        if (poComments == null) {poComments = "";}
        if (dateTo == null) {dateTo = "";}
        if (agentName == null) {agentName = "";}
        if (vendorName == null) {vendorName = "";}
        if (lineIdx == null) {lineIdx = "1";}
        if (pageSize == null) {pageSize = "12";}
            if (vendorID == null) {vendorID = "";}
                    if (vendorSiteID == null) {vendorSiteID = "";}
                    if (contactID == null) {contactID = "";}
                    if (shipLocationID == null) {shipLocationID = "";}
                    if (billLocationID == null) {billLocationID = "";}
                    if (receiverName == null) {receiverName = "";}
                    if (agentID == null) {agentID = "";}
      }
   }
    /**
     * With resetPar false, every distribution array is pointed at initForms. With resetPar true,
     * each array is read from its parameter and a missing one falls back to initForms, so arrays
     * can differ in length: two submitted rows give distQuantity two entries while an absent
     * checkDist gives eleven empty strings.
     */
    public void resetDist(HttpServletRequest request, boolean resetPar) {
          if(!resetPar) {
          demandInv = initForms;
          subInv = initForms;
          distQuantity = initForms;
          needbyDate = initForms;
          expendDate = initForms;
          projectID = initForms;
          taskID = initForms;
          expendType = initForms;
          checkDist = initForms;
          } 
          else {
              demandInv = request.getParameterValues("InventoryOrg");
              subInv = request.getParameterValues("subInventory");
              distQuantity = request.getParameterValues("distQuantity");
              // needbyDate and expendDate read "dateFrom" and "dateTo", the same parameter names
              // reset and resetAll use for the search dates, so one request value feeds both the
              // search field and the first row.
              needbyDate = request.getParameterValues("dateFrom");
              expendDate = request.getParameterValues("dateTo");
               projectID = request.getParameterValues("projectID");
              // The task comes from the "taskNum" parameter, the expenditure type from
              // "expenditureType" and the inventory org from "InventoryOrg".
              taskID = request.getParameterValues("taskNum");
              expendType = request.getParameterValues("expenditureType");
               checkDist = request.getParameterValues("checkDist");
          
          if (demandInv == null) {demandInv = initForms;}
          if (subInv == null) {subInv = initForms;}
          if (distQuantity == null) {distQuantity = initForms;}
          if (needbyDate == null) {needbyDate = initForms;}
          if (expendDate == null) {expendDate = initForms;}
          if (projectID == null) {projectID = initForms;}
          if (taskID == null) {taskID = initForms;}
          if (expendType == null) {expendType = initForms;}
        if (checkDist == null) {checkDist = initForms;}
          }
      }

 /**
  * With resetPar false, clears the line fields and segment1 to empty; with resetPar true, copies
  * them from the request and turns nulls into "". segment1 is also set by reset and resetAll, so
  * calling this afterwards overrides their value.
  */
 public void resetLine(HttpServletRequest request, boolean resetPar) {
      if(!resetPar) {
          lineTypeID = "";
          itemID = "";
          lineQuantity = "";
          uomCode = "";
          unitPrice = "";
          itemDesc = "";
          segment1 = "";
      } else {
         segment1 = request.getParameter("segment1");
         lineTypeID = request.getParameter("lineTypeID");
         // Line parameters use other names than the fields: item from "invItemID", unit of measure
         // from "itemUnit", price from "itemPrice".
         itemID = request.getParameter("invItemID");
         lineQuantity = request.getParameter("lineQuantity");
         uomCode = request.getParameter("itemUnit");
         unitPrice = request.getParameter("itemPrice");
         itemDesc = request.getParameter("itemDesc");
       
         if (lineTypeID == null) {lineTypeID = "";}
         if (itemID == null) {itemID = "";}
         if (lineQuantity == null) {lineQuantity = "";}
         if (uomCode == null) {uomCode = "";}
         if (unitPrice == null) {unitPrice = "";}
         if (itemDesc == null) {itemDesc = "";}
         if (segment1 == null) {segment1 = "";}
      }
   }



   /**
    * Returns an empty ActionErrors, so validation of this form never reports an error and input
    * reaches the action as submitted.
    */
   public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
    ActionErrors errors = new ActionErrors();
    
    return errors;
  }
/**
 * resetAll also assigns receiverName from the "receive_name" parameter when its flag is true.
 */
public void setReceiverName(String receiverName) {
    this.receiverName = receiverName;
}

public String getReceiverName() {
    return receiverName;
}

}
