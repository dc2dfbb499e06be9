/*
 * Holds one contract line row entirely as Strings: ids, dates, quantities and prices included. It
 * is a plain bean whose getters and setters store and return values with no conversion, validation
 * or defaults. A new instance has every field null, so every getter returns null until its setter
 * runs.
 */
package com.obmemex.contract;

public class ContractExcelVo {

  /**
   * Both contract ids are kept as text, unlike the Long ids of the distribution bean, so no
   * numeric parsing happens here.
   */
  private String contractHeadId;
  private String contractLineId;


  /**
   * The expenditure date is a raw String; any date format is accepted.
   */
  private String expenditureDate;
  private String expenditureOrg;
  private String expenditureType;
  private String importRequestId;
  private String lineNumber;
  private String lineType;
  private String organizationCode;
  private String projectNumber;
  /**
   * The quantity is text, for example "12.5", and is returned exactly as set without rounding or
   * parsing.
   */
  private String quantity;

  /**
   * Item fields hold whatever text the caller supplies; itemAttribute has no fixed set of values
   * enforced in this class.
   */
  private String itemNum;
  private String itemDesc;
  private String itemAttribute;
  /**
   * listPrice and price are separate Strings, and no relation between them is checked.
   */
  private String listPrice;
  private String manufacturerName;
  private String mfgPartNum;
  /**
   * needDate is a String, kept like the expenditure date.
   */
  private String needDate;
  private String price;
  /**
   * The project and task ids are Strings here, so an empty string and null are both possible and
   * distinct.
   */
  private String projectId;
  private String projectName;

  private String siteNumber;
  private String taskId;
  private String taskName;
  private String taskNumber;
  private String unit;
  /**
   * Declared last, but its accessors sit between the contract id and expenditure accessors,
   * following alphabetical order.
   */
  private String deliverLocation;

	/**
	 * Sets nothing, so every field starts null.
	 */
	public ContractExcelVo() {
	}

  public String getContractHeadId() {
    return this.contractHeadId;
  }

  public String getContractLineId() {
    return this.contractLineId;
  }

  public String getDeliverLocation() {
    return this.deliverLocation;
  }

  public String getExpenditureDate() {
    return this.expenditureDate;
  }

  public String getExpenditureOrg() {
    return this.expenditureOrg;
  }

  public String getExpenditureType() {
    return this.expenditureType;
  }

  public String getImportRequestId() {
    return this.importRequestId;
  }

  public String getItemAttribute() {
    return this.itemAttribute;
  }

  public String getItemDesc() {
    return this.itemDesc;
  }

  public String getItemNum() {
    return this.itemNum;
  }

  public String getLineNumber() {
    return this.lineNumber;
  }

  public String getLineType() {
    return this.lineType;
  }

  public String getListPrice() {
    return this.listPrice;
  }

  public String getManufacturerName() {
    return this.manufacturerName;
  }

  public String getMfgPartNum() {
    return this.mfgPartNum;
  }

  public String getNeedDate() {
    return this.needDate;
  }

  public String getOrganizationCode() {
    return this.organizationCode;
  }

  public String getPrice() {
    return this.price;
  }

  public String getProjectId() {
    return this.projectId;
  }

  public String getProjectName() {
    return this.projectName;
  }

  public String getProjectNumber() {
    return this.projectNumber;
  }

  /**
   * Returns the stored text unchanged; callers needing a number must parse it and handle null or
   * non-numeric text themselves.
   */
  public String getQuantity() {
    return this.quantity;
  }

  public String getSiteNumber() {
    return this.siteNumber;
  }

  public String getTaskId() {
    return this.taskId;
  }

  public String getTaskName() {
    return this.taskName;
  }

  public String getTaskNumber() {
    return this.taskNumber;
  }

  public String getUnit() {
    return this.unit;
  }

  /**
   * Stores the value as given; null is accepted and clears the field.
   */
  public void setContractHeadId(String contractHeadId) {
    this.contractHeadId = contractHeadId;
  }

  public void setContractLineId(String contractLineId) {
    this.contractLineId = contractLineId;
  }

  public void setDeliverLocation(String deliverLocation) {
    this.deliverLocation = deliverLocation;
  }

  public void setExpenditureDate(String expenditureDate) {
    this.expenditureDate = expenditureDate;
  }

  public void setExpenditureOrg(String expenditureOrg) {
    this.expenditureOrg = expenditureOrg;
  }

  public void setExpenditureType(String expenditureType) {
    this.expenditureType = expenditureType;
  }

  public void setImportRequestId(String importRequestId) {
    this.importRequestId = importRequestId;
  }

  public void setItemAttribute(String itemAttribute) {
    this.itemAttribute = itemAttribute;
  }

  public void setItemDesc(String itemDesc) {
    this.itemDesc = itemDesc;
  }

  public void setItemNum(String itemNum) {
    this.itemNum = itemNum;
  }

  public void setLineNumber(String lineNumber) {
    this.lineNumber = lineNumber;
  }

  public void setLineType(String lineType) {
    this.lineType = lineType;
  }

  public void setListPrice(String listPrice) {
    this.listPrice = listPrice;
  }

  public void setManufacturerName(String manufacturerName) {
    this.manufacturerName = manufacturerName;
  }

  public void setMfgPartNum(String mfgPartNum) {
    this.mfgPartNum = mfgPartNum;
  }

  public void setNeedDate(String needDate) {
    this.needDate = needDate;
  }

  public void setOrganizationCode(String organizationCode) {
    this.organizationCode = organizationCode;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public void setProjectId(String projectId) {
    this.projectId = projectId;
  }

  public void setProjectName(String projectName) {
    this.projectName = projectName;
  }

  public void setProjectNumber(String projectNumber) {
    this.projectNumber = projectNumber;
  }

  /**
   * Accepts any String, including non-numeric text, since no validation occurs.
   */
  public void setQuantity(String quantity) {
    this.quantity = quantity;
  }

  public void setSiteNumber(String siteNumber) {
    this.siteNumber = siteNumber;
  }

  public void setTaskId(String taskId) {
    this.taskId = taskId;
  }

  public void setTaskName(String taskName) {
    this.taskName = taskName;
  }

  public void setTaskNumber(String taskNumber) {
    this.taskNumber = taskNumber;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }
}
