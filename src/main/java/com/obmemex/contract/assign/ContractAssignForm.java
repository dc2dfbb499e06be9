/*
 * Holds the data of a contract distribution screen as a Struts form bean. Single values identify a
 * contract header and line, while String, Long and double arrays take one entry for each value
 * submitted under the matching parameter name: projects, tasks, expenditure and receiving
 * organizations, dates, quantities and receivers. Struts fills the fields through the setters, and
 * they are read back through the getters, along with the option lists, result list, insert list
 * and paging values that travel in the same bean. The constructor and field initializers make sure
 * the lists, the nested value object and the header and line ids start out non-null.
 */
package com.obmemex.contract.assign;

import com.obmemex.contract.ContractDistributeVo;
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

public class ContractAssignForm extends ActionForm{
    /**
     * A primitive, so it reads false until setGoOnInsert(true) is called; Struts calls a setter
     * only when the request carries a parameter of that name.
     */
    private boolean goOnInsert;          //判断是否继续添加OA记录
    /**
     * Array fields such as this one receive multi-valued request parameters in the order they were
     * submitted. Nothing here keeps the arrays the same length, so code that reads several of them
     * with one shared index has to check each length first.
     */
    private String[] address;               //区域
    private String archiverStatus;          //立档状态
    /**
     * Created at declaration so that request parameters naming a property of conDisVo through a
     * dot can be populated; Struts fills nested properties only on an object that already exists.
     */
    private ContractDistributeVo conDisVo = new ContractDistributeVo();           //合同详细信息
    private Long[] conDistributeId;         //合同行分类ID
    private Long conHeaderId;               //合同头ID
    private Long conLineId;                 //合同行ID
    private String contractCategory;        //合同类型

    private Long[] contractDistributerId;  //合同分配人ID
    private Long[] contractLineId;     //标准合同ID
    private Long[] createdBy;               //创建者ID
    private String[] creationDate;          //创建时间
    private String[] deliveryDate;          //到货时间
    private String[] expDate;               //支出日期
    private Long[] expOrgId;                //支出组织ID
    private String[] expOrgName;            //支出组织名称
    private String[] expType;               //费用类型

    private String headReceiveName;         //表头接收人
    /**
     * A raw List, as are the select lists: no element type is fixed, so readers must cast each
     * element to whatever type the code that filled it stored.
     */
    private List insertList;
    private String inventoryItemFlag ;          //是否是库存物品
    String itemId;                           //物品ID
    private String[] lastUpdateDate;
    private Long[] lastUpdatedBy;            //修改人ID

    private String method;

    private String[] mfgOrgName;            //接收内部组织名称
    private Long[] mfgOrganizationId;       //接收内部组织ID
    private OAObject oaObject;
    private PrcRecordSet oaObjectList;
    /**
     * pageNum and pageSize get their defaults in the constructor; pageResultCount and recordCount
     * start at 0 and change only through their setters.
     */
    private int pageNum;
    private int pageResultCount;
    private int pageSize;
    private PrcRecord prcRecord;

    private Long[] projectId;               //项目ID
    private String[] projectName;           //项目名称
    private String[] projectNum;            //项目号
    /**
     * Being a primitive array, quantity cannot mark a missing entry with null; every slot holds a
     * number.
     */
    private double[] quantity;              //采购数量

    /**
     * Starts as an empty Vector, so getResultList returns an empty list rather than null until
     * setResultList replaces it.
     */
    private List resultList=new Vector();
    private String[] receiveName;           //ERP中物品接收人
    private int recordCount;
    /**
     * The constructor gives each of the five select lists an empty list, so iterating them before
     * anything is loaded yields nothing instead of failing on null.
     */
    private List selectExpenditureType;
    private List selectInventoryOrg;
    private List selectORgs;
    private List selectPaProject;
    private List selectTask;

    private Long[] taskId;                  //任务ID
    private String[] taskName;              //任务名称
    private String[] taskNum;               //任务号

    /**
     * 初始化
     */
    public ContractAssignForm(){
        // Uses the same paging defaults as OrgAssignForm: page 1 and a page size of -1. With the
        // start-row formula that OrgAssignAction uses, (1 - 1) * -1 + 1, page 1 starts at row 1.
        pageNum = 1;
        pageSize = -1;
        // The ids start at -1 rather than null, so getConLineId and getConHeaderId return a Long
        // before any request sets them; a test for an unset id has to compare with -1, not null.
        conLineId = new Long(-1);
        conHeaderId = new Long(-1);
        selectORgs = new ArrayList();
        selectPaProject = new ArrayList();
        selectInventoryOrg = new ArrayList();
        // selectTask is a LinkedList and the others are ArrayLists; callers that use only List
        // methods see no difference.
        selectTask = new LinkedList();
        selectExpenditureType = new ArrayList();
        // insertList also starts empty, so getInsertList returns a list even before setInsertList
        // is called.
        insertList = new ArrayList();
    }

    /**
     * Array getters return the form's own array, not a copy, so changing an element of the
     * returned array changes the form's value.
     */
    public String[] getAddress() {
        return address;
    }

    public String getArchiverStatus() {
        return archiverStatus;
    }

    /**
     * Returns the value object the form holds, so setting its properties changes the form without
     * a call to setConDisVo.
     */
    public ContractDistributeVo getConDisVo() {
        return conDisVo;
    }

    public Long[] getConDistributeId() {
        return conDistributeId;
    }

    public Long getConHeaderId() {
        return conHeaderId;
    }

    public Long getConLineId() {
        return conLineId;
    }

    public String getContractCategory() {
        return contractCategory;
    }

    public Long[] getContractDistributerId() {
        return contractDistributerId;
    }

    public Long[] getContractLineId() {
        return contractLineId;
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

    public String getHeadReceiveName() {
        return headReceiveName;
    }

    /**
     * Returns the live list; adding to it changes what the form carries.
     */
    public List getInsertList() {
        return insertList;
    }

    /**
     * @return Returns the inventoryItemFlag.
     */
    public String getInventoryItemFlag() {
        return inventoryItemFlag;
    }


    public String getItemId() {
        return itemId;
    }

    public String[] getLastUpdateDate() {
        return lastUpdateDate;
    }

    public Long[] getLastUpdatedBy() {
        return lastUpdatedBy;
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

    /**
     * 取得分页结果数目
     * @return int
     */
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

    public double[] getQuantity() {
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

    public List getSelectExpenditureType() {
        return selectExpenditureType;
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

    public Long[] getTaskId() {
        return taskId;
    }

    public String[] getTaskName() {
        return taskName;
    }

    public String[] getTaskNum() {
        return taskNum;
    }

    /**
     * @return Returns the goOnInsert.
     */
    public boolean isGoOnInsert() {
        return goOnInsert;
    }

    private void jbInit() throws Exception {
    }

    /**
     * Struts calls reset before filling the form from each request. Because it is empty, fields
     * that a request does not mention keep whatever the bean already held, which carries earlier
     * values forward when one bean instance serves several requests.
     */
    public void reset(ActionMapping actionMapping,
                      HttpServletRequest servletRequest) {

    }

    /**
     * Array setters keep the caller's array itself, so later changes the caller makes to that
     * array show through the form.
     */
    public void setAddress(String[] address) {
        this.address = address;
    }

    public void setArchiverStatus(String archiverStatus) {
        this.archiverStatus = archiverStatus;
    }

    /**
     * Accepts any value, including null, in place of the object created at declaration.
     */
    public void setConDisVo(ContractDistributeVo conDisVo) {
        this.conDisVo = conDisVo;
    }

    public void setConDistributeId(Long[] conDistributeId) {
        this.conDistributeId = conDistributeId;
    }

    public void setConHeaderId(Long conHeaderId) {
        this.conHeaderId = conHeaderId;
    }

    /**
     * No check here: a null id is stored as given and replaces the -1 default.
     */
    public void setConLineId(Long conLineId) {
        this.conLineId = conLineId;
    }

    public void setContractCategory(String contractCategory) {
        this.contractCategory = contractCategory;
    }

    public void setContractDistributerId(Long[] contractDistributerId) {
        this.contractDistributerId = contractDistributerId;
    }


    public void setContractLineId(Long[] contractLineId) {
        this.contractLineId = contractLineId;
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

    /**
     * @param goOnInsert The goOnInsert to set.
     */
    public void setGoOnInsert(boolean goOnInsert) {
        this.goOnInsert = goOnInsert;
    }

    public void setHeadReceiveName(String headReceiveName) {
        this.headReceiveName = headReceiveName;
    }

    /**
     * Replaces the list set up in the constructor; null is stored as given.
     */
    public void setInsertList(List insertList) {
        this.insertList = insertList;
    }

    /**
     * @param inventoryItemFlag The inventoryItemFlag to set.
     */
    public void setInventoryItemFlag(String inventoryItemFlag) {
        this.inventoryItemFlag = inventoryItemFlag;
    }


    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setLastUpdateDate(String[] lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setLastUpdatedBy(Long[] lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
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


    /**
     * No range check: zero or negative page numbers are stored as given.
     */
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * 设置分页结果数目
     * @param pageResultCount int
     */
    public void setPageResultCount(int pageResultCount) {
      this.pageResultCount = pageResultCount;
    }

    /**
     * Stored as given; the -1 set by the constructor stays until this is called.
     */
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

    public void setQuantity(double[] quantity) {
        this.quantity = quantity;
    }

    public void setReceiveName(String[] receiveName) {
        this.receiveName = receiveName;
    }

    /**
     * @param recordCount The recordCount to set.
     */
    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    /**
     * Any List implementation is accepted and replaces the Vector created at declaration.
     */
    public void setResultList(List resultList) {
        this.resultList = resultList;
    }


    public void setSelectExpenditureType(List selectExpenditureType) {
        this.selectExpenditureType = selectExpenditureType;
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

    public void setTaskId(Long[] taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String[] taskName) {
        this.taskName = taskName;
    }

    public void setTaskNum(String[] taskNum) {
        this.taskNum = taskNum;
    }

    /**
     * Returning null tells Struts there are no errors, so every submission goes on to the action
     * without checks here.
     */
    public ActionErrors validate(ActionMapping actionMapping,
                                 HttpServletRequest httpServletRequest) {
        return null;
    }
}
