/*
 * Carries a contract header object, a contract line object, paging values and several lists for a
 * Struts screen. Struts builds it, populates it from request parameters through the setters and
 * calls validate, and the same instance can then hold result lists and record sets for rendering.
 * All state lives in plain fields with matching accessors, and the form does no processing of its
 * own.
 */
package com.obmemex.contract.blanketpo;

import com.obmemex.contract.ContractHeaderVo;
import com.obmemex.contract.ContractLineVo;
import com.obmemex.oa.objects.OAObject;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

 public class BlanketPoForm extends ActionForm {
  private String method;
  private String tranAction;

  /**
   * Both value objects are created up front so that nested request parameters can be written into
   * them. A null set here would stop Struts populating their properties.
   */
  private ContractHeaderVo contractHeaderVo = new ContractHeaderVo();
  private ContractLineVo contractLineVo = new ContractLineVo();

  private PrcRecord prcRecord;
  private PrcRecordSet oaObjectList;
  
  private OAObject oaObject;
  /**
   * Paging defaults to page 1 with 20 rows per page.
   */
  private int pageNum =1;
  private int pageSize =20;
  private List resultList = new Vector();

  private int recordCount ;
  /**
   * Starts at -1 rather than null, so the getter returns a usable Long until a setter replaces it.
   */
  private Long importRequestId = new Long(-1);
  private String inventoryItemFlag;

  /**
   * These two lists and selectArchiStatus start null, unlike selectContractCategory, which the
   * constructor sets to an empty list; code that iterates them needs a null check first.
   */
  private List blanketPoLineList;
  private List releaseList;

  private List selectContractCategory;
  private List selectArchiStatus;
  private String archiverStatus;
  private String personRole;
  
  public BlanketPoForm() {
    selectContractCategory = new ArrayList();
  }

  /**
   * Empty, so values from an earlier request remain on a reused instance unless the new request
   * overwrites them by parameter name.
   */
  public void reset(ActionMapping actionMapping, HttpServletRequest servletRequest) {
  }

  /**
   * A null result means no errors, so Struts forwards every submission unchecked.
   */
  public ActionErrors validate(ActionMapping actionMapping,HttpServletRequest httpServletRequest) {
    return null;
  }

  public String getArchiverStatus() {
    return archiverStatus;
  }

  /**
   * Returns the stored list reference, not a copy, so changes made by the caller show up in the
   * form.
   */
  public List getBlanketPoLineList() {
    return blanketPoLineList;
  }

  public ContractHeaderVo getContractHeaderVo() {
    return contractHeaderVo;
  }

  public ContractLineVo getContractLineVo() {
    return contractLineVo;
  }

  public Long getImportRequestId() {
    return importRequestId;
  }

  public String getInventoryItemFlag() {
    return inventoryItemFlag;
  }

  public String getMethod() {
    return method;
  }

  public OAObject getOaObject() {
    return oaObject;
  }

  public PrcRecordSet getOaObjectList() {
    return oaObjectList;
  }

  public int getPageNum() {
    return pageNum;
  }

  public int getPageSize() {
    return pageSize;
  }

  public String getPersonRole() {
    return personRole;
  }

  public PrcRecord getPrcRecord() {
    return prcRecord;
  }

  public int getRecordCount() {
    return recordCount;
  }

  public List getReleaseList() {
    return releaseList;
  }

  public List getResultList() {
    return resultList;
  }

  public List getSelectArchiStatus() {
    return selectArchiStatus;
  }

  public List getSelectContractCategory() {
    return selectContractCategory;
  }

  public String getTranAction() {
    return tranAction;
  }

  public void setArchiverStatus(String archiverStatus) {
    this.archiverStatus = archiverStatus;
  }

  public void setBlanketPoLineList(List blanketPoLineList) {
    this.blanketPoLineList = blanketPoLineList;
  }

  public void setContractHeaderVo(ContractHeaderVo contractHeaderVo) {
    this.contractHeaderVo = contractHeaderVo;
  }

  public void setContractLineVo(ContractLineVo contractLineVo) {
    this.contractLineVo = contractLineVo;
  }

  public void setImportRequestId(Long importRequestId) {
    this.importRequestId = importRequestId;
  }

  public void setInventoryItemFlag(String inventoryItemFlag) {
    this.inventoryItemFlag = inventoryItemFlag;
  }

  public void setMethod(String method) {
    this.method = method;
  }

  public void setOaObject(OAObject oaObject) {
    this.oaObject = oaObject;
  }

  public void setOaObjectList(PrcRecordSet oaObjectList) {
    this.oaObjectList = oaObjectList;
  }

  public void setPageNum(int pageNum) {
    this.pageNum = pageNum;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public void setPersonRole(String personRole) {
    this.personRole = personRole;
  }

  public void setPrcRecord(PrcRecord prcRecord) {
    this.prcRecord = prcRecord;
  }

  public void setRecordCount(int recordCount) {
    this.recordCount = recordCount;
  }

  public void setReleaseList(List releaseList) {
    this.releaseList = releaseList;
  }

  public void setResultList(List resultList) {
    this.resultList = resultList;
  }

  public void setSelectArchiStatus(List selectArchiStatus) {
    this.selectArchiStatus = selectArchiStatus;
  }

  public void setSelectContractCategory(List selectContractCategory) {
    this.selectContractCategory = selectContractCategory;
  }

  public void setTranAction(String tranAction) {
    this.tranAction = tranAction;
  }

}
