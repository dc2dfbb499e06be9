package com.obmemex.contract.line;

import com.obmemex.contract.ContractHeaderVo;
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

/**
 * Struts form bean for contract line pages. The parallel arrays below hold one entry per
 * distribution row posted by the page, so the same index in each array describes the same row.
 */
public class ContractLineForm extends ActionForm {

	/**
	 * Starts at -1 from the constructor, so a value of -1 means no contract line has been chosen
	 * yet.
	 */
	private Long conLineId; // 合同行ID
	private String contractCategory; // 合同类型
	private List assignList; // 合同行的分配数量集合

	String itemId;
	/**
	 * Starts at -1 from the constructor, so a value of -1 means no contract header has been chosen
	 * yet.
	 */
	private Long conHeaderId; // 合同头ID
	/**
	 * Stays at 0 until an action sets it, because the constructor and reset leave it alone.
	 */
	private int recordCount;
	private int pageResultCount;

	private List selectInventoryOrg; // 组织明细列表
	private List selectTask; // 任务下拉列表
	private List selectExpenditureType; // 支出类型明细列表
	private List insertList; // 合同分配行集合
	private String headReceiveName;

	private PrcRecordSet oaObjectList; // 对象合集
	private OAObject oaObject; // 合同对象
	private PrcRecord prcRecord; // 函数对象
	private String[] mfgOrgName;//库存组织名称
	private String elicFlag;
	private String method; // 执行
	private String inventoryItemFlag;
	private boolean goOnInsert;  //是否继续插入每一行的记录
	/**
	 * Built eagerly so that nested property paths such as contractLineVo.x can be filled from the
	 * request without a null value on the first submit.
	 */
	private ContractLineVo contractLineVo = new ContractLineVo();  //合同行
	/**
	 * Built eagerly for the same reason as contractLineVo, so header fields bound by nested name
	 * always have a target.
	 */
	private ContractHeaderVo contractHeaderVo = new ContractHeaderVo();  //合同头
	/**
	 * Row arrays like this stay null until the request carries a field with this name, so callers
	 * must check for null before reading length.
	 */
	private Long[] contractDistributerId;  // 合同行的Id	
	private String[] receiveName;; // 收货人名称	
	private String[] address; // 发货地点
	private String[] expOrgName; // 支出组织
	private Long[] conDistributeId;  //合同行的id对应的合同分配行的id
	private String[] expType; // 支出类型名称
	private String[] expDate; // 意向支出时间
	
	private String archiverStatus;
	
	private String[] paExpendOrgFlag; // 是否允许支出

	private int pageNum; // 当前页码
	private int pageSize; // 每页记录数
	private List selectORgs;// 所有组织
	private Long[] taskId;
	private String[] taskName;
	private String[] taskNum;
	private String[] projectNum; // 项目编号
	private String[] projectName; // 项目名称
	private Long[] expOrgId; // 支出组织ID
	/**
	 * A primitive array, so an empty or missing cell cannot be held as null here; conversion of
	 * such input rests on Struts bean population.
	 */
	private double[] quantity;// 数量
	private String[] deliveryDate;// 要求交货时间
	private String[] destinationTypeCode;
	private Long[] projectId;// 项目ID
	private String[] creationDate;
	private Long[] createdBy;
	private String[] lastUpdateDate;
	private Long[] lastUpdatedBy;
	private List selectPaProject;// 项目
	/**
	 * This and contractLineID below differ only in the case of the final letters, so they bind two
	 * separate request fields and must not be merged.
	 */
	private Long[] contractLineId ;// 各合同分配行列表裏的隐藏合同行ID
	private Long[] contractLineID;
	private List selectFndCurrencies;
	private Long[] mfgOrganizationId; // 库存组织ID


	/**
	 * @return Returns the mfgOrganizationId.
	 */
	public Long[] getMfgOrganizationId() {
		return mfgOrganizationId;
	}

	/**
	 * @param mfgOrganizationId
	 *            The mfgOrganizationId to set.
	 */
	public void setMfgOrganizationId(Long[] mfgOrganizationId) {
		this.mfgOrganizationId = mfgOrganizationId;
	}

	/**
	 * @return Returns the selectFndCurrencies.
	 */
	public List getSelectFndCurrencies() {
		return selectFndCurrencies;
	}

	/**
	 * @param selectFndCurrencies
	 *            The selectFndCurrencies to set.
	 */
	public void setSelectFndCurrencies(List selectFndCurrencies) {
		this.selectFndCurrencies = selectFndCurrencies;
	}

	/**
	 * @return Returns the contractLineId.
	 */
	public Long[] getContractLineId() {
		return contractLineId;
	}

	/**
	 * @param contractLineId The contractLineId to set.
	 */
	public void setContractLineId(Long[] contractLineId) {
		this.contractLineId = contractLineId;
	}

	/**
	 * @return Returns the selectPaProject.
	 */
	public List getSelectPaProject() {
		return selectPaProject;
	}

	/**
	 * @param selectPaProject
	 *            The selectPaProject to set.
	 */
	public void setSelectPaProject(List selectPaProject) {
		this.selectPaProject = selectPaProject;
	}

	/**
	 * @return Returns the createdBy.
	 */
	public Long[] getCreatedBy() {
		return createdBy;
	}

	/**
	 * @param createdBy
	 *            The createdBy to set.
	 */
	public void setCreatedBy(Long[] createdBy) {
		this.createdBy = createdBy;
	}

	/**
	 * @return Returns the creationDate.
	 */
	public String[] getCreationDate() {
		return creationDate;
	}

	/**
	 * @param creationDate
	 *            The creationDate to set.
	 */
	public void setCreationDate(String[] creationDate) {
		this.creationDate = creationDate;
	}

	/**
	 * @return Returns the projectId.
	 */
	public Long[] getProjectId() {
		return projectId;
	}

	/**
	 * @param projectId
	 *            The projectId to set.
	 */
	public void setProjectId(Long[] projectId) {
		this.projectId = projectId;
	}

	/**
	 * @return Returns the destinationTypeCode.
	 */
	public String[] getDestinationTypeCode() {
		return destinationTypeCode;
	}

	/**
	 * @param destinationTypeCode
	 *            The destinationTypeCode to set.
	 */
	public void setDestinationTypeCode(String[] destinationTypeCode) {
		this.destinationTypeCode = destinationTypeCode;
	}

	/**
	 * @return Returns the deliveryDate.
	 */
	public String[] getDeliveryDate() {
		return deliveryDate;
	}

	/**
	 * @param deliveryDate
	 *            The deliveryDate to set.
	 */
	public void setDeliveryDate(String[] deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	/**
	 * @return Returns the mfgOrgName.
	 */
	public String[] getMfgOrgName() {
		return mfgOrgName;
	}

	/**
	 * @param mfgOrgName
	 *            The mfgOrgName to set.
	 */
	public void setMfgOrgName(String[] mfgOrgName) {
		this.mfgOrgName = mfgOrgName;
	}

	/**
	 * @return Returns the quantity.
	 */
	public double[] getQuantity() {
		return quantity;
	}

	/**
	 * @param quantity
	 *            The quantity to set.
	 */
	public void setQuantity(double[] quantity) {
		this.quantity = quantity;
	}

	/**
	 * @return Returns the expOrgId.
	 */
	public Long[] getExpOrgId() {
		return expOrgId;
	}

	/**
	 * @param expOrgId
	 *            The expOrgId to set.
	 */
	public void setExpOrgId(Long[] expOrgId) {
		this.expOrgId = expOrgId;
	}

	/**
	 * @return Returns the projectName.
	 */
	public String[] getProjectName() {
		return projectName;
	}

	/**
	 * @param projectName
	 *            The projectName to set.
	 */
	public void setProjectName(String[] projectName) {
		this.projectName = projectName;
	}

	/**
	 * @return Returns the projectNum.
	 */
	public String[] getProjectNum() {
		return projectNum;
	}

	/**
	 * @param projectNum
	 *            The projectNum to set.
	 */
	public void setProjectNum(String[] projectNum) {
		this.projectNum = projectNum;
	}

	/**
	 * @return Returns the taskName.
	 */
	public String[] getTaskName() {
		return taskName;
	}

	/**
	 * @param taskName
	 *            The taskName to set.
	 */
	public void setTaskName(String[] taskName) {
		this.taskName = taskName;
	}

	/**
	 * @return Returns the taskNum.
	 */
	public String[] getTaskNum() {
		return taskNum;
	}

	/**
	 * @param taskNum
	 *            The taskNum to set.
	 */
	public void setTaskNum(String[] taskNum) {
		this.taskNum = taskNum;
	}

	/**
	 * @return Returns the selectTask.
	 */
	public List getSelectTask() {
		return selectTask;
	}

	/**
	 * @param selectTask
	 *            The selectTask to set.
	 */
	public void setSelectTask(List selectTask) {
		this.selectTask = selectTask;
	}

	/**
	 * @return Returns the taskId.
	 */
	public Long[] getTaskId() {
		return taskId;
	}

	/**
	 * @param taskId
	 *            The taskId to set.
	 */
	public void setTaskId(Long[] taskId) {
		this.taskId = taskId;
	}

	/**
	 * @return Returns the selectORgs.
	 */
	public List getSelectORgs() {
		return selectORgs;
	}

	/**
	 * @param selectORgs
	 *            The selectORgs to set.
	 */
	public void setSelectORgs(List selectORgs) {
		this.selectORgs = selectORgs;
	}

	/**
	 * @return Returns the pageNum.
	 */
	public int getPageNum() {
		return pageNum;
	}

	/**
	 * @param pageNum
	 *            The pageNum to set.
	 */
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	/**
	 * @return Returns the pageSize.
	 */
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * @param pageSize
	 *            The pageSize to set.
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * @return Returns the expType.
	 */
	public String[] getExpType() {
		return expType;
	}

	/**
	 * @param expType
	 *            The expType to set.
	 */
	public void setExpType(String[] expType) {
		this.expType = expType;
	}

	/**
	 * @return Returns the assignList.
	 */
	public List getAssignList() {
		return assignList;
	}

	/**
	 * @param assignList
	 *            The assignList to set.
	 */
	public void setAssignList(List assignList) {
		this.assignList = assignList;
	}

	/**
	 * @return Returns the contractDistributerId.
	 */
	public Long[] getContractDistributerId() {
		return contractDistributerId;
	}

	/**
	 * @param contractDistributerId
	 *            The contractDistributerId to set.
	 */
	public void setContractDistributerId(Long[] contractDistributerId) {
		this.contractDistributerId = contractDistributerId;
	}

	/**
	 * @return Returns the receiveName.
	 */
	public String[] getReceiveName() {
		return receiveName;
	}

	/**
	 * @param receiveName
	 *            The receiveName to set.
	 */
	public void setReceiveName(String[] receiveName) {
		this.receiveName = receiveName;
	}

	/**
	 * @return Returns the address.
	 */
	public String[] getAddress() {
		return address;
	}

	/**
	 * @param address
	 *            The address to set.
	 */
	public void setAddress(String[] address) {
		this.address = address;
	}

	/**
	 * @return Returns the pageResultCount.
	 */
	public int getPageResultCount() {
		return pageResultCount;
	}

	/**
	 * @param pageResultCount
	 *            The pageResultCount to set.
	 */
	public void setPageResultCount(int pageResultCount) {
		this.pageResultCount = pageResultCount;
	}

	/**
	 * @return Returns the expOrgName.
	 */
	public String[] getExpOrgName() {
		return expOrgName;
	}

	/**
	 * @param expOrgName
	 *            The expOrgName to set.
	 */
	public void setExpOrgName(String[] expOrgName) {
		this.expOrgName = expOrgName;
	}

	/**
	 * Starts as an empty Vector, so a page can iterate it before any query has run.
	 */
	private List resultList = new Vector(); // 查询结果

	/**
	 * Sets defaults that hold for the life of the bean, because reset is empty and does not
	 * restore them between requests.
	 */
	public ContractLineForm() {
		
		// 默认分页初始化
		pageNum = 1; 
		// The value -1 is stored as the page size until a caller sets another value.
		pageSize = -1; 
		selectORgs = new ArrayList();
		
		// 默认查询币种
		selectFndCurrencies = new ArrayList();

		// The value -1 in both ids serves as the no-selection mark, and callers compare against
		// it.
		conLineId = new Long(-1);
		// Dropdown and row lists start empty rather than null, so pages can loop over them with no
		// null check.
		assignList = new Vector();
		conHeaderId = new Long(-1);
		// 默认查询项目
		selectPaProject = new ArrayList();
		// 默认查询组织
		selectInventoryOrg = new ArrayList();
		// 默认查询任务
		selectTask = new LinkedList();
		// 默认查询支出类型
		selectExpenditureType = new ArrayList();
		// 默认插入行表
		insertList = new ArrayList();
		
	}

	/**
	 * Always returns null, so Struts treats every submit as valid and any checking of row data has
	 * to happen in the action.
	 */
	public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
		return null;
	}

	/**
	 * Empty, so values from earlier requests stay in place when the bean has session scope. Row
	 * arrays that a later post omits keep their old contents.
	 */
	public void reset(ActionMapping actionMapping, HttpServletRequest servletRequest) {
	}

	/**
	 * @return Returns the itemId.
	 */
	public String getItemId() {
		return itemId;
	}

	/**
	 * @param itemId
	 *            The itemId to set.
	 */
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	/**
	 * @return Returns the resultList.
	 */
	public List getResultList() {
		return resultList;
	}

	/**
	 * @param resultList
	 *            The resultList to set.
	 */
	public void setResultList(List resultList) {
		this.resultList = resultList;
	}

	/**
	 * @return Returns the contractHeaderVo.
	 */
	public ContractHeaderVo getContractHeaderVo() {
		return contractHeaderVo;
	}

	/**
	 * @param contractHeaderVo
	 *            The contractHeaderVo to set.
	 */
	public void setContractHeaderVo(ContractHeaderVo contractHeaderVo) {
		this.contractHeaderVo = contractHeaderVo;
	}

	/**
	 * @return Returns the contractLineVo.
	 */
	public ContractLineVo getContractLineVo() {
		return contractLineVo;
	}

	/**
	 * @param contractLineVo
	 *            The contractLineVo to set.
	 */
	public void setContractLineVo(ContractLineVo contractLineVo) {
		this.contractLineVo = contractLineVo;
	}

	/**
	 * @return Returns the goOnInsert.
	 */
	public boolean isGoOnInsert() {
		return goOnInsert;
	}

	/**
	 * @param goOnInsert
	 *            The goOnInsert to set.
	 */
	public void setGoOnInsert(boolean goOnInsert) {
		this.goOnInsert = goOnInsert;
	}

	/**
	 * @return Returns the conLineId.
	 */
	public Long getConLineId() {
		return conLineId;
	}

	/**
	 * @param conLineId
	 *            The conLineId to set.
	 */
	public void setConLineId(Long conLineId) {
		this.conLineId = conLineId;
	}

	/**
	 * @return Returns the contractCategory.
	 */
	public String getContractCategory() {
		return contractCategory;
	}

	/**
	 * @param contractCategory
	 *            The contractCategory to set.
	 */
	public void setContractCategory(String contractCategory) {
		this.contractCategory = contractCategory;
	}

	/**
	 * @return Returns the oaObjectList.
	 */
	public PrcRecordSet getOaObjectList() {
		return oaObjectList;
	}

	/**
	 * @param oaObjectList
	 *            The oaObjectList to set.
	 */
	public void setOaObjectList(PrcRecordSet oaObjectList) {
		this.oaObjectList = oaObjectList;
	}

	/**
	 * @return Returns the oaObject.
	 */
	public OAObject getOaObject() {
		return oaObject;
	}

	/**
	 * @param oaObject
	 *            The oaObject to set.
	 */
	public void setOaObject(OAObject oaObject) {
		this.oaObject = oaObject;
	}

	/**
	 * @return Returns the conHeaderId.
	 */
	public Long getConHeaderId() {
		return conHeaderId;
	}

	/**
	 * @param conHeaderId
	 *            The conHeaderId to set.
	 */
	public void setConHeaderId(Long conHeaderId) {
		this.conHeaderId = conHeaderId;
	}

	/**
	 * @return Returns the recordCount.
	 */
	public int getRecordCount() {
		return recordCount;
	}

	/**
	 * @param recordCount
	 *            The recordCount to set.
	 */
	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}

	/**
	 * @return Returns the prcRecord.
	 */
	public PrcRecord getPrcRecord() {
		return prcRecord;
	}

	/**
	 * @param prcRecord
	 *            The prcRecord to set.
	 */
	public void setPrcRecord(PrcRecord prcRecord) {
		this.prcRecord = prcRecord;
	}

	/**
	 * @return Returns the selectInventoryOrg.
	 */
	public List getSelectInventoryOrg() {
		return selectInventoryOrg;
	}

	/**
	 * @param selectInventoryOrg
	 *            The selectInventoryOrg to set.
	 */
	public void setSelectInventoryOrg(List selectInventoryOrg) {
		this.selectInventoryOrg = selectInventoryOrg;
	}

	/**
	 * @return Returns the method.
	 */
	public String getMethod() {
		return method;
	}

	/**
	 * @param method
	 *            The method to set.
	 */
	public void setMethod(String method) {
		this.method = method;
	}

	/**
	 * @return Returns the conDistributeId.
	 */
	public Long[] getConDistributeId() {
		return conDistributeId;
	}

	/**
	 * @param conDistributeId
	 *            The conDistributeId to set.
	 */
	public void setConDistributeId(Long[] conDistributeId) {
		this.conDistributeId = conDistributeId;
	}

	/**
	 * @return Returns the selectExpenditureType.
	 */
	public List getSelectExpenditureType() {
		return selectExpenditureType;
	}

	/**
	 * @param selectExpenditureType
	 *            The selectExpenditureType to set.
	 */
	public void setSelectExpenditureType(List selectExpenditureType) {
		this.selectExpenditureType = selectExpenditureType;
	}

	/**
	 * @return Returns the headReceiveName.
	 */
	public String getHeadReceiveName() {
		return headReceiveName;
	}

	/**
	 * @param headReceiveName
	 *            The headReceiveName to set.
	 */
	public void setHeadReceiveName(String headReceiveName) {
		this.headReceiveName = headReceiveName;
	}

	/**
	 * @return inventoryItemFlag
	 */
	public String getInventoryItemFlag() {
		return inventoryItemFlag;
	}

	/**
	 * @param inventoryItemFlag 设置
	 */
	public void setInventoryItemFlag(String inventoryItemFlag) {
		this.inventoryItemFlag = inventoryItemFlag;
	}

	/**
	 * @return expDate
	 */
	public String[] getExpDate() {
		return expDate;
	}

	/**
	 * @param expDate 设置
	 */
	public void setExpDate(String[] expDate) {
		this.expDate = expDate;
	}

	/**
	 * @return insertList
	 */
	public List getInsertList() {
		return insertList;
	}

	/**
	 * @param insertList 设置
	 */
	public void setInsertList(List insertList) {
		this.insertList = insertList;
	}

	/**
	 * @return contractLineID
	 */
	public Long[] getContractLineID() {
		return contractLineID;
	}

	/**
	 * @param contractLineID 设置
	 */
	public void setContractLineID(Long[]  contractLineID) {
		this.contractLineID = contractLineID;
	}

	/**
	 * @return paExpendOrgFlag
	 */
	public String[] getPaExpendOrgFlag() {
		return paExpendOrgFlag;
	}

	/**
	 * @param paExpendOrgFlag 设置
	 */
	public void setPaExpendOrgFlag(String[] paExpendOrgFlag) {
		this.paExpendOrgFlag = paExpendOrgFlag;
	}

	/**
	 * @return lastUpdateDate
	 */
	public String[] getLastUpdateDate() {
		return lastUpdateDate;
	}

	/**
	 * @param lastUpdateDate 设置
	 */
	public void setLastUpdateDate(String[] lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	/**
	 * @return lastUpdatedBy
	 */
	public Long[] getLastUpdatedBy() {
		return lastUpdatedBy;
	}

	/**
	 * @param lastUpdatedBy 设置
	 */
	public void setLastUpdatedBy(Long[] lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}

	/**
	 * @return archiverStatus
	 */
	public String getArchiverStatus() {
		return archiverStatus;
	}

	/**
	 * @param archiverStatus 设置
	 */
	public void setArchiverStatus(String archiverStatus) {
		this.archiverStatus = archiverStatus;
	}

	/**
	 * @return elicFlag
	 */
	public String getElicFlag() {
		return elicFlag;
	}

	/**
	 * @param elicFlag 设置
	 */
	public void setElicFlag(String elicFlag) {
		this.elicFlag = elicFlag;
	}

}
