/*
 * Mutable bean carrying one row tied to a contract line and distributer. It holds project and task
 * numbers and names, organization IDs and names, an address, a quantity, dates and audit fields.
 * Only getters and setters follow the constructor. Date fields are plain Strings stored exactly as
 * given, with no parsing or format check.
 */
package com.obmemex.contract;

public class TotalAgreeAssignVo {

	private String address;
	
	/**
	 * Starts at -1 from the constructor, so an unset ID reads as -1 rather than null.
	 */
	private Long contractDistributerId;
	
	private Long contractLineId;
	
	private Long createdBy;
	
	/**
	 * creationDate and lastUpdateDate are Strings that nothing here fills; they carry whatever the
	 * caller sets.
	 */
	private String creationDate;
	
	private String deliveryDate;
	
	private String expDate;
	
	private Long expOrgId;
	
	private String expOrgName;
	
	private String expType;
	
	private String lastUpdateDate;
	
	private Long lastUpdatedBy; 
	
	private String mfgOrgName;
	
	private Long mfgOrganizationId;

	/**
	 * Unlike the six IDs given -1 by the constructor, projectId and taskId start as null until
	 * set.
	 */
	private Long projectId;

	private String projectName;

	private String projectNum;

	/**
	 * Primitive double, so it reads 0.0 until set and can never be null.
	 */
	private double quantity;
	
	private Long taskId;
	
	private String taskName;

	private String taskNum;

	/**
	 * Seeds the distributer, line, manufacturing-organization, expOrg, last-updated-by and
	 * created-by IDs with -1. Every other field keeps its Java default: null, or 0.0 for quantity.
	 */
	public TotalAgreeAssignVo(){
		this.contractDistributerId = new Long(-1);
		this.contractLineId = new Long(-1);
		this.mfgOrganizationId = new Long(-1);
		this.expOrgId = new Long(-1);
		this.lastUpdatedBy = new Long(-1);
		this.createdBy = new Long(-1);
	}
	
	public String getAddress() {
		return address;
	}

	public Long getContractDistributerId() {
		return contractDistributerId;
	}

	public Long getContractLineId() {
		return contractLineId;
	}

	public Long getCreatedBy() {
		return createdBy;
	}

	public String getCreationDate() {
		return creationDate;
	}

	public String getDeliveryDate() {
		return deliveryDate;
	}

	public String getExpDate() {
		return expDate;
	}

	public Long getExpOrgId() {
		return expOrgId;
	}

	public String getExpOrgName() {
		return expOrgName;
	}

	public String getExpType() {
		return expType;
	}

	public String getLastUpdateDate() {
		return lastUpdateDate;
	}

	public Long getLastUpdatedBy() {
		return lastUpdatedBy;
	}

	public String getMfgOrgName() {
		return mfgOrgName;
	}

	public Long getMfgOrganizationId() {
		return mfgOrganizationId;
	}

	public Long getProjectId() {
		return projectId;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getProjectNum() {
		return projectNum;
	}

	public double getQuantity() {
		return quantity;
	}

	public Long getTaskId() {
		return taskId;
	}

	public String getTaskName() {
		return taskName;
	}

	public String getTaskNum() {
		return taskNum;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setContractDistributerId(Long contractDistributerId) {
		this.contractDistributerId = contractDistributerId;
	}

	public void setContractLineId(Long contractLineId) {
		this.contractLineId = contractLineId;
	}

	public void setCreatedBy(Long createdBy) {
		this.createdBy = createdBy;
	}

	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public void setExpDate(String expDate) {
		this.expDate = expDate;
	}

	public void setExpOrgId(Long expOrgId) {
		this.expOrgId = expOrgId;
	}

	public void setExpOrgName(String expOrgName) {
		this.expOrgName = expOrgName;
	}

	public void setExpType(String expType) {
		this.expType = expType;
	}

	public void setLastUpdateDate(String lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	public void setLastUpdatedBy(Long lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}

	public void setMfgOrgName(String mfgOrgName) {
		this.mfgOrgName = mfgOrgName;
	}

	public void setMfgOrganizationId(Long mfgOrganizationId) {
		this.mfgOrganizationId = mfgOrganizationId;
	}

	public void setProjectId(Long projectId) {
		this.projectId = projectId;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public void setProjectNum(String projectNum) {
		this.projectNum = projectNum;
	}

	/**
	 * No range check: negative or fractional quantities are stored as given.
	 */
	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	public void setTaskId(Long taskId) {
		this.taskId = taskId;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public void setTaskNum(String taskNum) {
		this.taskNum = taskNum;
	}
}
