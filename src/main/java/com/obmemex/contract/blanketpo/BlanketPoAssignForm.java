/*
 * Holds the input and display state of a Struts screen as a form bean. Struts creates it, fills it
 * through the setters from request parameters, calls validate, and then exposes it to the action
 * and the page. Per-row inputs such as projects, tasks, receivers, quantities, dates and
 * organizations arrive as arrays, while price and exchange rate are single strings. Paging values,
 * lookup lists, record holders and a line value object sit beside them and last as long as the
 * form instance does. The form does no processing itself; its only behaviour is the constructor
 * defaults and an always-passing validate.
 */
package com.obmemex.contract.blanketpo;

import com.obmemex.contract.ContractLineVo;
import com.obmemex.oa.objects.OAObject;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

 public class BlanketPoAssignForm extends ActionForm {
  private String method;
  /**
   * Created up front so that nested request parameters addressed through this object can be
   * written into it, because Struts cannot set a property on a null intermediate bean. Passing
   * null to the setter would make such parameters fail to populate.
   */
  private ContractLineVo blanketPoLineVo = new ContractLineVo();
  private Long conLineId;
  private Long importRequestId;
  /**
   * Struts fills each array field from all request parameters of the same name, in submission
   * order. Nothing here checks that the arrays have equal lengths, so code that walks several of
   * them with one index should compare lengths first, or a row missing one parameter throws
   * ArrayIndexOutOfBoundsException or pairs values from different rows.
   */
  private String[] projectNum;
  private String[] projectName;
  private Long[] projectId;
  /**
   * The constructor gives this list and the other selection lists an empty list, so they start
   * non-null; of the list fields only insertList starts as null.
   */
  private List selectPaProject;

  private String[] taskNum;
  private String[] taskName;
  private Long[] taskId;
  private List selectTask;
  private String[] receiveName;
  private String[] address;
  private String[] siteNumber;
  /**
   * Price and exchange rate are kept as the raw submitted text, one value for the whole form
   * rather than per row. validate accepts everything, so any parsing or range check happens
   * outside this class.
   */
  private String linePrice;
  private String lineExchageRate;
  private String[] quantity;

  private String[] deliveryDate;
  /**
   * Long[] fields go through Struts type conversion when populated, whereas String[] fields such
   * as the dates and quantities keep the submitted text unchanged.
   */
  private Long[] mfgOrganizationId;
  private String[] mfgOrgName;
  private Long[] expOrgId;
  private String[] expOrgName;
  private String[] expDate;
  private String[] expType;
  private List selectExpenditureType;

  private String[] lastUpdateDate;
  private Long[] lastUpdatedBy;
  private String[] creationDate;
  private Long[] createdBy;

  private PrcRecord prcRecord;
  private PrcRecordSet oaObjectList;
  /**
   * Starts false. Struts sets it only when a parameter of this name arrives and reset does not
   * clear it, so on a reused instance an earlier true survives a request that omits it.
   */
  private boolean contToGbk;
  private OAObject oaObject;
  /**
   * Paging starts on page 1 with a size of -1 rather than a positive count, so code that divides
   * by or limits with pageSize has to handle that value; BlanketPoForm defaults to 20 instead.
   */
  private int pageNum = 1;
  private int pageSize = -1;
  private int pageResultCount;
  /**
   * A Vector, whose methods are synchronized, unlike the ArrayList fields; the setter can replace
   * it with any List, including null.
   */
  private List resultList = new Vector();
  private int recordCount;
  private List selectORgs = new ArrayList();
  private List selectInventoryOrg;
  private String headReceiveName;

  private Long[] contractLineId;
  private String inventoryItemFlag;
  String itemId;
  private Long[] delRelesePoId;
  private List insertList;
  
  private Long[] contractDistributerId;
  private String contractCategory;

  public BlanketPoAssignForm() {
    selectPaProject = new ArrayList();
    selectInventoryOrg = new ArrayList();
    // selectTask is a LinkedList, so an indexed get walks the list and costs time linear in its
    // size, while the other lists here are array-backed.
    selectTask = new LinkedList();
    selectExpenditureType = new ArrayList();
    // -1 rather than null, so getConLineId returns a value that can be unboxed or compared without
    // a null check until a caller sets null.
    conLineId = new Long(-1);
    contToGbk = false;
  }

  /**
   * Left empty, so Struts clears nothing before populating. On a reused instance, arrays, lists
   * and flags from the previous request stay unless the new request supplies parameters with the
   * same names.
   */
  public void reset(ActionMapping actionMapping, HttpServletRequest servletRequest) {
  }

  /**
   * Returning null tells Struts there are no errors, so every submission reaches the action
   * whatever its values.
   */
  public ActionErrors validate(ActionMapping actionMapping,HttpServletRequest httpServletRequest) {
    return null;
  }

  /**
   * Getters and setters here hand out and store the array and list references themselves, not
   * copies, so a caller that changes an element changes the form's state.
   */
  public String[] getAddress() {
    return address;
  }

  public ContractLineVo getBlanketPoLineVo() {
    return blanketPoLineVo;
  }

  public Long getConLineId() {
    return conLineId;
  }

  public Long[] getCreatedBy() {
    return createdBy;
  }

  public String[] getCreationDate() {
    return creationDate;
  }

  public String[] getDeliveryDate() {
    return deliveryDate;
  }

  public String[] getExpDate() {
    return expDate;
  }

  public Long[] getExpOrgId() {
    return expOrgId;
  }

  public String[] getExpOrgName() {
    return expOrgName;
  }

  public String[] getExpType() {
    return expType;
  }

  public List getSelectExpenditureType() {
    return selectExpenditureType;
  }

  public String getHeadReceiveName() {
    return headReceiveName;
  }

  public Long getImportRequestId() {
    return importRequestId;
  }

  public String[] getLastUpdateDate() {
    return lastUpdateDate;
  }

  public Long[] getLastUpdatedBy() {
    return lastUpdatedBy;
  }

  public String getLineExchageRate() {
    return lineExchageRate;
  }

  public String getLinePrice() {
    return linePrice;
  }

  public String getMethod() {
    return method;
  }

  public String[] getMfgOrgName() {
    return mfgOrgName;
  }

  public Long[] getMfgOrganizationId() {
    return mfgOrganizationId;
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

  public int getPageResultCount() {
    return pageResultCount;
  }

  public int getPageSize() {
    return pageSize;
  }

  public PrcRecord getPrcRecord() {
    return prcRecord;
  }

  public Long[] getProjectId() {
    return projectId;
  }

  public String[] getProjectName() {
    return projectName;
  }

  public String[] getProjectNum() {
    return projectNum;
  }

  public String[] getQuantity() {
    return quantity;
  }

  public String[] getReceiveName() {
    return receiveName;
  }

  public int getRecordCount() {
    return recordCount;
  }

  public List getResultList() {
    return resultList;
  }

  public List getSelectInventoryOrg() {
    return selectInventoryOrg;
  }

  public List getSelectORgs() {
    return selectORgs;
  }

  public List getSelectPaProject() {
    return selectPaProject;
  }

  public List getSelectTask() {
    return selectTask;
  }

  public String[] getSiteNumber() {
    return siteNumber;
  }

  public Long[] getTaskId() {
    return taskId;
  }

  public String[] getTaskName() {
    return taskName;
  }

  public String[] getTaskNum() {
    return taskNum;
  }

  public void setAddress(String[] address) {
    this.address = address;
  }

  public void setBlanketPoLineVo(ContractLineVo blanketPoLineVo) {
    this.blanketPoLineVo = blanketPoLineVo;
  }

  public void setConLineId(Long conLineId) {
    this.conLineId = conLineId;
  }

  public void setCreatedBy(Long[] createdBy) {
    this.createdBy = createdBy;
  }

  public void setCreationDate(String[] creationDate) {
    this.creationDate = creationDate;
  }

  public void setDeliveryDate(String[] deliveryDate) {
    this.deliveryDate = deliveryDate;
  }

  public void setExpDate(String[] expDate) {
    this.expDate = expDate;
  }

  public void setExpOrgId(Long[] expOrgId) {
    this.expOrgId = expOrgId;
  }

  public void setExpOrgName(String[] expOrgName) {
    this.expOrgName = expOrgName;
  }

  public void setExpType(String[] expType) {
    this.expType = expType;
  }

  public void setSelectExpenditureType(List selectExpenditureType) {
    this.selectExpenditureType = selectExpenditureType;
  }

  public void setHeadReceiveName(String headReceiveName) {
    this.headReceiveName = headReceiveName;
  }

  public void setImportRequestId(Long importRequestId) {
    this.importRequestId = importRequestId;
  }

  public void setLastUpdateDate(String[] lastUpdateDate) {
    this.lastUpdateDate = lastUpdateDate;
  }

  public void setLastUpdatedBy(Long[] lastUpdatedBy) {
    this.lastUpdatedBy = lastUpdatedBy;
  }

  public void setLineExchageRate(String lineExchageRate) {
    this.lineExchageRate = lineExchageRate;
  }

  public void setLinePrice(String linePrice) {
    this.linePrice = linePrice;
  }

  public void setMethod(String method) {
    this.method = method;
  }

  public void setMfgOrgName(String[] mfgOrgName) {
    this.mfgOrgName = mfgOrgName;
  }

  public void setMfgOrganizationId(Long[] mfgOrganizationId) {
    this.mfgOrganizationId = mfgOrganizationId;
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

  public void setPageResultCount(int pageResultCount) {
    this.pageResultCount = pageResultCount;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public void setPrcRecord(PrcRecord prcRecord) {
    this.prcRecord = prcRecord;
  }

  public void setProjectId(Long[] projectId) {
    this.projectId = projectId;
  }

  public void setProjectName(String[] projectName) {
    this.projectName = projectName;
  }

  public void setProjectNum(String[] projectNum) {
    this.projectNum = projectNum;
  }

  public void setQuantity(String[] quantity) {
    this.quantity = quantity;
  }

  public void setReceiveName(String[] receiveName) {
    this.receiveName = receiveName;
  }

  public void setRecordCount(int recordCount) {
    this.recordCount = recordCount;
  }

  public void setResultList(List resultList) {
    this.resultList = resultList;
  }

  public void setSelectInventoryOrg(List selectInventoryOrg) {
    this.selectInventoryOrg = selectInventoryOrg;
  }

  public void setSelectORgs(List selectORgs) {
    this.selectORgs = selectORgs;
  }

  public void setSelectPaProject(List selectPaProject) {
    this.selectPaProject = selectPaProject;
  }

  public void setSelectTask(List selectTask) {
    this.selectTask = selectTask;
  }

  public void setSiteNumber(String[] siteNumber) {
    this.siteNumber = siteNumber;
  }

  public void setTaskId(Long[] taskId) {
    this.taskId = taskId;
  }

  public void setTaskName(String[] taskName) {
    this.taskName = taskName;
  }

  public void setTaskNum(String[] taskNum) {
    this.taskNum = taskNum;
  }

  public void setContToGbk(boolean contToGbk) {
    this.contToGbk = contToGbk;
  }

  public boolean isContToGbk() {
    return contToGbk;
  }

  public Long[] getDelRelesePoId() {
    return delRelesePoId;
  }

  public String getInventoryItemFlag() {
    return inventoryItemFlag;
  }

  public List getInsertList() {
    return insertList;
  }

  public Long[] getContractLineId() {
    return contractLineId;
  }

  public void setDelRelesePoId(Long[] delRelesePoId) {
    this.delRelesePoId = delRelesePoId;
  }

  public void setInventoryItemFlag(String inventoryItemFlag) {
    this.inventoryItemFlag = inventoryItemFlag;
  }

  /**
   * insertList starts null and stays null until this setter runs, so callers of getInsertList must
   * allow for null.
   */
  public void setInsertList(List insertList) {
    this.insertList = insertList;
  }

  public void setContractLineId(Long[] contractLineId) {
    this.contractLineId = contractLineId;
  }

  public void setItemId(String itemId) {
    this.itemId = itemId;
  }

  public String getItemId() {
    return itemId;
  }

  public Long[] getContractDistributerId() {
    return contractDistributerId;
  }

  public void setContractDistributerId(Long[] contractDistributerId) {
    this.contractDistributerId = contractDistributerId;
  }

  public String getContractCategory() {
    return contractCategory;
  }

  public void setContractCategory(String contractCategory) {
    this.contractCategory = contractCategory;
  }
 


}
