/*
 * Holds the data a Struts form carries for a vendor's sites: a single vendor id plus a set of
 * String arrays, one value per submitted site row, along with result holders and paging numbers.
 * Struts fills each property through its setter from request parameters of the same name, then
 * hands the form to an action that reads it back through the getters. The constructor sets
 * insFlag, and reset and validate are left empty, so whatever Struts or the action stores stays in
 * place until it is overwritten.
 */
package com.obmemex.vendor;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.pub.PrcRecordSet;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class VendorSiteForm extends ActionForm {

  private String method;

  // common
  private OAObject oaObject;
  private OAObjectList oaObjectList;
  private PrcRecordSet prcRecordSet;
  /**
   * Raw Lists, so the element type is not fixed here and callers must cast what they take out.
   */
  private List resultList;
  private List insertList;
  /**
   * Kept as the text "true" or another string rather than a boolean, so any comparison against it
   * must use string equality.
   */
  private String insFlag;
  private String vendorId;
  /**
   * Each array receives every request value of its parameter name, in submitted order. Nothing
   * here checks that the arrays have the same length, or that any of them is non-null when its
   * parameter was never sent.
   */
  private String[] vendorSiteId;
  private String[] vendorSiteName;
  private String[] opOrgID;
  private String[] addressDetail;
  private String[] zipCode;
  private String[] opOrgName;
  private String[] shipToLocationID;
  private String[] shipToLocationName;
  private String[] billToLocationID;
  private String[] billToLocationName;
  private String[] purchasingSiteFlag;
  private String[] paySiteFlag;
  private String[] payGroupCode;
  private String[] payGroupName;
  private String[] payCcid;
  private String[] prepayCcid;

  /**
   * recordCount is only stored. The form does not compute it or compare it with pageSize or
   * pageNum.
   */
  private int recordCount;
  /**
   * Starts at 20 rows per page, and the page number starts at 1. Neither setter rejects zero or
   * negative values.
   */
  private int pageSize = 20;
  private int pageNum = 1;

  /**
   * Runs once for each new form instance, so insFlag is "true" until a request parameter or the
   * action replaces it.
   */
  public VendorSiteForm() {

    insFlag = "true";
  }

  public String[] getZipCode() {
    return zipCode;
  }

  /**
   * Stores the caller's array reference itself, so a later change to that array also shows through
   * this form. The other array setters do the same.
   */
  public void setZipCode(String[] zipCode) {
    this.zipCode = zipCode;
  }

  public String[] getAddressDetail() {
    return addressDetail;
  }

  public void setAddressDetail(String[] addressDetail) {
    this.addressDetail = addressDetail;
  }

  public String getMethod() {
    return method;
  }

  public void setMethod(String method) {
    this.method = method;
  }

  public OAObject getOaObject() {
    return oaObject;
  }

  public void setOaObject(OAObject oaObject) {
    this.oaObject = oaObject;
  }

  public OAObjectList getOaObjectList() {
    return oaObjectList;
  }

  public void setOaObjectList(OAObjectList oaObjectList) {
    this.oaObjectList = oaObjectList;
  }

  public PrcRecordSet getPrcRecordSet() {
    return prcRecordSet;
  }

  public void setPrcRecordSet(PrcRecordSet prcRecordSet) {
    this.prcRecordSet = prcRecordSet;
  }

  public List getResultList() {
    return resultList;
  }

  public void setResultList(List resultList) {
    this.resultList = resultList;
  }

  public List getInsertList() {
    return insertList;
  }

  public void setInsertList(List insertList) {
    this.insertList = insertList;
  }

  public String getInsFlag() {
    return insFlag;
  }

  public void setInsFlag(String insFlag) {
    this.insFlag = insFlag;
  }

  public String getVendorId() {
    return vendorId;
  }

  public void setVendorId(String vendorId) {
    this.vendorId = vendorId;
  }

  public String[] getVendorSiteId() {
    return vendorSiteId;
  }

  public void setVendorSiteId(String[] vendorSiteId) {
    this.vendorSiteId = vendorSiteId;
  }

  public String[] getVendorSiteName() {
    return vendorSiteName;
  }

  public void setVendorSiteName(String[] vendorSiteName) {
    this.vendorSiteName = vendorSiteName;
  }

  public String[] getOpOrgID() {
    return opOrgID;
  }

  public void setOpOrgID(String[] opOrgID) {
    this.opOrgID = opOrgID;
  }

  public String[] getOpOrgName() {
    return opOrgName;
  }

  public void setOpOrgName(String[] opOrgName) {
    this.opOrgName = opOrgName;
  }

  public String[] getShipToLocationID() {
    return shipToLocationID;
  }

  public void setShipToLocationID(String[] shipToLocationID) {
    this.shipToLocationID = shipToLocationID;
  }

  public String[] getShipToLocationName() {
    return shipToLocationName;
  }

  public void setShipToLocationName(String[] shipToLocationName) {
    this.shipToLocationName = shipToLocationName;
  }

  public String[] getBillToLocationID() {
    return billToLocationID;
  }

  public void setBillToLocationID(String[] billToLocationID) {
    this.billToLocationID = billToLocationID;
  }

  public String[] getBillToLocationName() {
    return billToLocationName;
  }

  public void setBillToLocationName(String[] billToLocationName) {
    this.billToLocationName = billToLocationName;
  }

  public String[] getPurchasingSiteFlag() {
    return purchasingSiteFlag;
  }

  public void setPurchasingSiteFlag(String[] purchasingSiteFlag) {
    this.purchasingSiteFlag = purchasingSiteFlag;
  }

  public String[] getPaySiteFlag() {
    return paySiteFlag;
  }

  public void setPaySiteFlag(String[] paySiteFlag) {
    this.paySiteFlag = paySiteFlag;
  }

  public String[] getPayGroupCode() {
    return payGroupCode;
  }

  public void setPayGroupCode(String[] payGroupCode) {
    this.payGroupCode = payGroupCode;
  }

  public String[] getPayGroupName() {
    return payGroupName;
  }

  public void setPayGroupName(String[] payGroupName) {
    this.payGroupName = payGroupName;
  }

  public String[] getPayCcid() {
    return payCcid;
  }

  public void setPayCcid(String[] payCcid) {
    this.payCcid = payCcid;
  }

  public String[] getPrepayCcid() {
    return prepayCcid;
  }

  public void setPrepayCcid(String[] prepayCcid) {
    this.prepayCcid = prepayCcid;
  }

  public int getRecordCount() {
    return recordCount;
  }

  public void setRecordCount(int recordCount) {
    this.recordCount = recordCount;
  }

  public int getPageSize() {
    return pageSize;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public int getPageNum() {
    return pageNum;
  }

  public void setPageNum(int pageNum) {
    this.pageNum = pageNum;
  }

  /**
   * Struts calls reset before it fills the form. Because this method clears nothing, a field whose
   * parameter is missing from a request keeps its earlier value or its constructor default.
   */
  public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
  }

  /**
   * Returning null tells Struts there are no errors, so every submission goes on to the action
   * without checks.
   */
  public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
    return null;
  }
}
