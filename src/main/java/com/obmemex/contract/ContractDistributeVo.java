/*
 * Carries one contract distribution line between layers as a plain bean of private fields with
 * public getters and setters, and no logic beyond storing and returning values. Several identifier
 * fields start as Long -1 instead of null, while conHeaderId, projectId and taskId start as null.
 * Quantity is held twice: as a double and as a separate String, and the two are never kept in step
 * by this class.
 */
package com.obmemex.contract;

/**
 *		Description: 合同-合同-合同行-分配 Value Object
 */

public class ContractDistributeVo {
	
	/**
	 * Text fields such as address, rates and price are stored as Strings without parsing, so any
	 * number format a caller supplies is kept as given.
	 */
	private String address;
	private String buyerId;
	private String chargeRate;
	/**
	 * Unlike the identifier fields below, this header id has no default and stays null until
	 * setConHeaderId is called.
	 */
	private Long conHeaderId;
	/**
	 * Starts at -1 rather than null, so the getter returns -1 on a fresh instance; createdBy,
	 * expOrgId, importRequestId, lastUpdatedBy and mfgOrganizationId follow the same pattern.
	 */
	private Long contractDistributerId = new Long( -1 );
	private Long contractLineId = new Long( -1 );
	private Long createdBy = new Long( -1 );
	/**
	 * Dates are plain Strings; no format is checked or converted here.
	 */
	private String creationDate;
	private String deliveryDate;
	private String destinationTypeCode;
	private String exchangeRate;
	private String expDate;
	private Long expOrgId = new Long( -1 );
	private String expOrgName;
	private String expType;
	private Long importRequestId = new Long( -1 );
	private String itemDesc;
	private String itemId;
	private String itemNumber;
	private String lastUpdateDate;
	private Long lastUpdatedBy = new Long( -1 );
	private String lineNum;
	private String mfgOrgName;
	private Long mfgOrganizationId = new Long( -1 );
	private String orgId;
	private String orgName;
	private String paExpendOrgFlag;
	private String price;
	/**
	 * projectId and taskId default to null, unlike the -1 ids above, so code reading them must
	 * handle null.
	 */
	private Long projectId;
	private String projectName;
	private String projectNum;
	/**
	 * Primitive double, so it reads 0.0 on a new instance and can never be null.
	 */
	private double quantity;
	private String receiveName;
	private String siteNumber; 
	/**
	 * Independent text form of the quantity; setting quantity does not change this field, nor does
	 * this one change quantity.
	 */
	private String strQuantity;
	private Long taskId;
	private String taskName;
	private String taskNum;
	private String unit;
	private String vendorSiteId;
  
	
	/**
	 * Leaves every field at its declared default: -1 for the initialised Long ids, 0.0 for
	 * quantity, null for the rest.
	 */
	public ContractDistributeVo() {
	}
	
	public String getAddress() {
	  return address;
	}
	
	public String getBuyerId() {
	  return buyerId;
	}
	
	public String getChargeRate() {
	  return chargeRate;
	}
	
	public Long getConHeaderId() {
	  return conHeaderId;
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
	  
	public String getDestinationTypeCode() {
	  return destinationTypeCode;
	}
	
	public String getExchangeRate() {
	  return exchangeRate;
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
	
	public Long getImportRequestId() {
	  return importRequestId;
	}
	
	public String getItemDesc() {
	  return itemDesc;
	}
	
	public String getItemId() {
	  return itemId;
	}
	
	public String getItemNumber() {
	  return itemNumber;
	}
	
	public String getLastUpdateDate() {
	  return lastUpdateDate;
	}
	
	public Long getLastUpdatedBy() {
	  return lastUpdatedBy;
	}
	
	public String getLineNum() {
	  return lineNum;
	}
	
	public String getMfgOrgName() {
	  return mfgOrgName;
	}
	
	public Long getMfgOrganizationId() {
	  return mfgOrganizationId;
	}
	
	public String getOrgId() {
	  return orgId;
	}
	
	public String getOrgName() {
	  return orgName;
	}
	
	public String getPaExpendOrgFlag() {
	  return paExpendOrgFlag;
	}
	
	public String getPrice() {
	  return price;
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
	
	/**
	 * Returns 0.0 when setQuantity was never called, which is indistinguishable from an explicit
	 * zero.
	 */
	public double getQuantity() {
	  return quantity;
	}
	
	public String getReceiveName() {
	  return receiveName;
	}
	
	public String getSiteNumber(){
		return siteNumber;
	}
	/**
	 * Returns null until setStrQuantity is called, regardless of the double quantity.
	 */
	public String getStrQuantity() {
		  return strQuantity;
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
	
	public String getUnit() {
	  return unit;
	}
	
	public String getVendorSiteId(){
		return vendorSiteId;
	}
	 
	public void setAddress(String address) {
	  this.address = address;
	}
	
	public void setBuyerId(String buyerId) {
	  this.buyerId = buyerId;
	}
	
	public void setChargeRate(String chargeRate) {
	  this.chargeRate = chargeRate;
	}
	
	public void setConHeaderId(Long conHeaderId) {
	  this.conHeaderId = conHeaderId;
	}
	
	/**
	 * Passing null replaces the -1 default, so a later getContractDistributerId returns null
	 * rather than -1; the other -1 id setters behave the same way.
	 */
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
	  
	public void setDestinationTypeCode(String destinationTypeCode) {
	  this.destinationTypeCode = destinationTypeCode;
	}
	
	public void setExchangeRate(String exchangeRate) {
	  this.exchangeRate = exchangeRate;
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
	
	public void setImportRequestId(Long importRequestId) {
	  this.importRequestId = importRequestId;
	}
	
	public void setItemDesc(String itemDesc) {
	  this.itemDesc = itemDesc;
	}
	
	public void setItemId(String itemId) {
	  this.itemId = itemId;
	}
	
	public void setItemNumber(String itemNumber) {
	  this.itemNumber = itemNumber;
	}
	
	public void setLastUpdateDate(String lastUpdateDate) {
	  this.lastUpdateDate = lastUpdateDate;
	}
	
	public void setLastUpdatedBy(Long lastUpdatedBy) {
	  this.lastUpdatedBy = lastUpdatedBy;
	}
	
	public void setLineNum(String lineNum) {
	  this.lineNum = lineNum;
	}
	
	public void setMfgOrgName(String mfgOrgName) {
	  this.mfgOrgName = mfgOrgName;
	}
	
	public void setMfgOrganizationId(Long mfgOrganizationId) {
	  this.mfgOrganizationId = mfgOrganizationId;
	}
	
	public void setOrgId(String orgId) {
	  this.orgId = orgId;
	}
	
	public void setOrgName(String orgName) {
	  this.orgName = orgName;
	}
	
	public void setPaExpendOrgFlag(String paExpendOrgFlag) {
	  this.paExpendOrgFlag = paExpendOrgFlag;
	}
	
	public void setPrice(String price) {
	  this.price = price;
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
	 * Updates only the double field; strQuantity keeps its previous text.
	 */
	public void setQuantity(double quantity) {
	  this.quantity = quantity;
	}
	
	public void setReceiveName(String receiveName) {
	  this.receiveName = receiveName;
	}
	
	public void setSiteNumber(String siteNumber){
		this.siteNumber = siteNumber;
	}
	
	/**
	 * Updates only the text field; getQuantity keeps returning the earlier double.
	 */
	public void setStrQuantity(String strQuantity) {
		  this.strQuantity = strQuantity;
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
	
	public void setUnit(String unit) {
	  this.unit = unit;
	}
	
	public void setVendorSiteId(String vendorSiteId){
		this.vendorSiteId = vendorSiteId;
	}
	
}
