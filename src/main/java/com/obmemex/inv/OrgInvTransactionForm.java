/*
 * Holds the transfer page's header fields and its per-line values, which arrive as parallel arrays
 * with one entry per line. The getters never return null: a missing string becomes "" and a
 * missing array becomes initForms, eleven empty strings. reset(request, true), the call the action
 * makes, loads every field from request parameters. reset(request, false) clears the fields to
 * empty defaults and keeps only opType and docType from the request.
 */
package com.obmemex.inv;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Title: 物料组织库间转移
 */

public class OrgInvTransactionForm extends ActionForm {

  /**
   * The constructor does not assign this field; it remains null until reset or setOpType runs, and
   * getOpType masks that as "".
   */
  private String opType = null;
  private String docType;
  private String docNum;
  private String destinationOrg;//组织
  private String transDate;
  private String destinationInv;//转入库
  private String sourceInv;//转出库
  private String serialsAll;
  private String []sourceInvLocator;
  private String []destinationInvLocator;
  private String []category;
  private String []itemID;
  private String []itemDesc;
  private String []isControl;
  private String []inStock;
  private String []segment1;
  private String []sn;
  private String []pic;
  private String []num;
  /**
   * One array per form instance, shared by reference as the fallback of every array getter and as
   * the value reset(false) assigns. Writing into an array returned by one getter therefore changes
   * what the other fallbacks return.
   */
  private String []initForms ={"","","","","","","","","","",""};


  /**
   * Every field starts null; the getters turn nulls into "" or initForms, so callers never see
   * null.
   */
  public OrgInvTransactionForm() {
    docType = null;
    docNum = null;
    destinationOrg = null;
    transDate = null;
    destinationInv = null;
    sourceInv = null;
    serialsAll = null;
    sourceInvLocator = null;
    destinationInvLocator = null;
    category = null;
    itemID = null;
    itemDesc = null;
    isControl = null;
    inStock = null;
    segment1 = null;
    sn = null;
    pic = null;
    num = null;
  }

  public String[] getCategory() {
    return (category == null ? initForms : category);
  }

  public String getDestinationInv() {
    return (destinationInv == null ? "" : destinationInv);
  }

  public String[] getDestinationInvLocator() {
    return (destinationInvLocator == null ? initForms : destinationInvLocator);
  }

  public String getDestinationOrg() {
    return (destinationOrg == null ? "" : destinationOrg);
  }

  public String getDocNum() {
    return (docNum == null ? "" : docNum);
  }

  public String getDocType() {
    return (docType == null ? "" : docType);
  }

  public String[] getInStock() {
    return (inStock == null ? initForms : inStock);
  }

  public String[] getIsControl() {
    return (isControl == null ? initForms : isControl);
  }

  public String[] getItemDesc() {
    return (itemDesc == null ? initForms : itemDesc);
  }

  /**
   * When no itemID parameter was posted, this returns initForms, and the action then sizes its
   * per-line arrays to eleven.
   */
  public String[] getItemID() {
    return (itemID == null ? initForms : itemID);
  }

  public String[] getNum() {
    return (num == null ? initForms : num);
  }

  public String getOpType() {
    return (opType == null ? "" : opType);
  }


  public String[] getPic() {
    return (pic == null ? initForms : pic);
  }

  public String[] getSegment1() {
    return (segment1 == null ? initForms : segment1);
  }

  public String getSerialsAll() {
    return (serialsAll == null ? "" : serialsAll);
  }

  public String[] getSn() {
    return (sn == null ? initForms : sn);
  }

  public String getSourceInv() {
    return (sourceInv == null ? "" : sourceInv);
  }

  public String[] getSourceInvLocator() {
    return (sourceInvLocator == null ? initForms : sourceInvLocator);
  }

  public String getTransDate() {
    return (transDate == null ? "" : transDate);
  }

  /**
   * This overload is separate from the reset(ActionMapping, HttpServletRequest) method that Struts
   * calls itself; it runs only when code calls it directly, as the action does with getOld true.
   */
  public void reset(HttpServletRequest request, boolean getOld) {
    if(!getOld) {
      opType = request.getParameter("opType");
      docType = request.getParameter("docType");
      docNum = "";
      destinationOrg = "";
      transDate = "";
      destinationInv = "";
      sourceInv = "";
      serialsAll = "";
      sourceInvLocator = initForms;
      destinationInvLocator = initForms;
      category = initForms;
      itemID = initForms;
      itemDesc = initForms;
      isControl = initForms;
      inStock = initForms;
      segment1 = initForms;
      sn = initForms;
      pic = initForms;
      num = initForms;
    }
    else {
      // Absent parameters arrive as null from getParameter and getParameterValues and are replaced
      // only by the getters. The array parameters are not checked to have equal lengths.
      opType = request.getParameter("opType"); 
      docType = request.getParameter("docType"); 
      docNum = request.getParameter("docNum"); 
      destinationOrg = request.getParameter("destinationOrg");
      transDate = request.getParameter("transDate"); 
      destinationInv = request.getParameter("destinationInv");
      sourceInv = request.getParameter("sourceInv");
      serialsAll = request.getParameter("serialsAll");
      sourceInvLocator = request.getParameterValues("sourceInvLocator");
      destinationInvLocator = request.getParameterValues("destinationInvLocator");
      category = request.getParameterValues("category");
      itemID = request.getParameterValues("itemID");
      itemDesc = request.getParameterValues("itemDesc");
      isControl = request.getParameterValues("isControl");
      inStock = request.getParameterValues("inStock");
      segment1 = request.getParameterValues("segment1");
      sn = request.getParameterValues("sn");
      pic = request.getParameterValues("pic");
      num = request.getParameterValues("num");
    }
  }

  public void setCategory(String[] ss) {
    category = ss;
  }

  public void setDestinationInv(String s) {
    destinationInv = s;
  }

  public void setDestinationInvLocator(String[] ss) {
    destinationInvLocator = ss;
  }

  public void setDestinationOrg(String s) {
    destinationOrg = s;
  }

  public void setDocNum(String s) {
    docNum = s;
  }

  public void setDocType(String s) {
    docType = s;
  }

  public void setInStock(String[] ss) {
    inStock = ss;
  }

  public void setIsControl(String[] ss) {
    isControl = ss;
  }

  public void setItemDesc(String[] ss) {
    itemDesc = ss;
  }

  public void setItemID(String[] ss) {
    itemID = ss;
  }

  public void setNum(String[] ss) {
    num = ss;
  }

  public void setOpType(String s) {
    opType = s;
  }

  public void setPic(String[] ss) {
    pic = ss;
  }

  public void setSegment1(String[] ss) {
    segment1 = ss;
  }

  public void setSerialsAll(String s) {
    serialsAll = s;
  }

  public void setSn(String[] ss) {
    sn = ss;
  }

  public void setSourceInv(String s) {
    sourceInv = s;
  }

  public void setSourceInvLocator(String[] ss) {
    sourceInvLocator = ss;
  }

  public void setTransDate(String s) {
    transDate = s;
  }
  /**
   * Always returns an empty ActionErrors, so Struts validation never rejects a submission of this
   * form.
   */
  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
    ActionErrors errors = new ActionErrors();
    return errors;
  }
}
