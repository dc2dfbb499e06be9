/*
 * Holds one requisition line as plain String properties, serving both as search input and as a
 * result row for listPoReq. As input, listPoReq reads ten criteria such as requestIdFrom,
 * requestIdTo, headerStatus and vendorName. As output, it fills a fresh instance per returned row
 * with the line, organization, item, price, project and task fields. itemNum, itemDescription,
 * organizationCode and projectId serve in both roles, so the same getter yields a filter value on
 * the criteria object and a returned value on each row object.
 */
package com.obmemex.po.reqcollect;

public class ReqVo {
	private String reqType;
	/**
	 * Lower and upper bounds sent as p_request_id_from and p_request_id_to; how they are compared
	 * is up to the procedure.
	 */
	private String requestIdFrom;
	private String requestIdTo;
	/**
	 * Filled from the import_request_id column of a returned row, not from the from/to range
	 * above.
	 */
	private String importRequestId;
	private String processByCadreFlag;
	private String processPersonId;
	private String lineNumber;
	private String organizationId;
	/**
	 * Doubles as the p_organization_code filter and as the organization_code column of a row,
	 * while organizationId and organizationName are filled only from rows.
	 */
	private String organizationCode;
	private String organizationName;
	private String itemCategoryCode;
	/**
	 * Receives the item_category_type column; listPoReq calls it under this shortened name.
	 */
	private String itemCateType;
	private String itemId;
	private String itemNum;
	private String itemDescription;
	private String unitOfMeasure;
	/**
	 * Numeric values such as quantity, ids and lineNumber are kept as text exactly as listPoReq
	 * passes them, so any arithmetic needs parsing first.
	 */
	private String quantity;
	/**
	 * For returned rows this holds the text produced by FuncString.formatMoney, not the raw column
	 * value.
	 */
	private String unitPrice;
	private String projectId;
	private String projectNumber;
	private String taskId;
	private String taskNumber;
	private String excelFilename;
	private String vendorName;
	/**
	 * Sent as p_header_status; unlike itemNum or projectId, it is not filled back from the mapped
	 * rows.
	 */
	private String headerStatus;
	private String description;
	/**
	 * Sent as p_category_id, while returned rows carry itemCategoryCode and itemCateType rather
	 * than an id.
	 */
	private String itemCategoryId;
	private String itemCategoryDesc;
	
	
	/**
	 * Getters return the stored value unchanged, which is null for any property never set on that
	 * instance.
	 */
	public String getReqType() {
		return reqType;
	}
	public String getRequestIdFrom() {
		return requestIdFrom;
	}
	public String getRequestIdTo() {
		return requestIdTo;
	}
	public String getImportRequestId() {
		return importRequestId;
	}
	public String getProcessByCadreFlag() {
		return processByCadreFlag;
	}
	public String getProcessPersonId() {
		return processPersonId;
	}
	public String getLineNumber() {
		return lineNumber;
	}
	public String getOrganizationId() {
		return organizationId;
	}
	public String getOrganizationCode() {
		return organizationCode;
	}
	public String getOrganizationName() {
		return organizationName;
	}
	public String getItemCategoryCode() {
		return itemCategoryCode;
	}
	public String getItemCateType() {
		return itemCateType;
	}
	public String getItemId() {
		return itemId;
	}
	public String getItemNum() {
		return itemNum;
	}
	public String getItemDescription() {
		return itemDescription;
	}
	public String getUnitOfMeasure() {
		return unitOfMeasure;
	}
	public String getQuantity() {
		return quantity;
	}
	public String getUnitPrice() {
		return unitPrice;
	}
	public String getProjectId() {
		return projectId;
	}
	public String getProjectNumber() {
		return projectNumber;
	}
	public String getTaskId() {
		return taskId;
	}
	public String getTaskNumber() {
		return taskNumber;
	}
	public String getExcelFilename() {
		return excelFilename;
	}
	public String getVendorName() {
		return vendorName;
	}
	public String getHeaderStatus() {
		return headerStatus;
	}
	public String getDescription() {
		return description;
	}
	public String getItemCategoryId() {
		return itemCategoryId;
	}
	public String getItemCategoryDesc() {
		return itemCategoryDesc;
	}
	/**
	 * Setters store the argument as given, with no checks, and accept null; listPoReq passes
	 * values through PubFunc.toTrim before calling them.
	 */
	public void setReqType(String reqType) {
		this.reqType = reqType;
	}
	public void setRequestIdFrom(String requestIdFrom) {
		this.requestIdFrom = requestIdFrom;
	}
	public void setRequestIdTo(String requestIdTo) {
		this.requestIdTo = requestIdTo;
	}
	public void setImportRequestId(String importRequestId) {
		this.importRequestId = importRequestId;
	}
	public void setProcessByCadreFlag(String processByCadreFlag) {
		this.processByCadreFlag = processByCadreFlag;
	}
	public void setProcessPersonId(String processPersonId) {
		this.processPersonId = processPersonId;
	}
	public void setLineNumber(String lineNumber) {
		this.lineNumber = lineNumber;
	}
	public void setOrganizationId(String organizationId) {
		this.organizationId = organizationId;
	}
	public void setOrganizationCode(String organizationCode) {
		this.organizationCode = organizationCode;
	}
	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}
	public void setItemCategoryCode(String itemCategoryCode) {
		this.itemCategoryCode = itemCategoryCode;
	}
	public void setItemCateType(String itemCateType) {
		this.itemCateType = itemCateType;
	}
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
	public void setItemNum(String itemNum) {
		this.itemNum = itemNum;
	}
	public void setItemDescription(String itemDescription) {
		this.itemDescription = itemDescription;
	}
	public void setUnitOfMeasure(String unitOfMeasure) {
		this.unitOfMeasure = unitOfMeasure;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public void setProjectNumber(String projectNumber) {
		this.projectNumber = projectNumber;
	}
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
	public void setTaskNumber(String taskNumber) {
		this.taskNumber = taskNumber;
	}
	public void setExcelFilename(String excelFilename) {
		this.excelFilename = excelFilename;
	}
	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}
	public void setHeaderStatus(String headerStatus) {
		this.headerStatus = headerStatus;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setItemCategoryId(String itemCategoryId) {
		this.itemCategoryId = itemCategoryId;
	}
	public void setItemCategoryDesc(String itemCategoryDesc) {
		this.itemCategoryDesc = itemCategoryDesc;
	}
	/**
	 * A second group of properties, declared after the first group's accessors; where a field
	 * appears in a Java class does not affect how it is reached.
	 */
	private String department;/*所屬部門*/
	private String urgency;
	private String noteToAuthorizer;
	/**
	 * grossValue is a String like unitPrice, so any sums or comparisons need it parsed first.
	 */
	private String grossValue;
	private String currencyCode;
	private String budgetProperty;
	private String budgetType;
	
	
	
	public String getDepartment() {
		return department;
	}
	public String getUrgency() {
		return urgency;
	}
	public String getNoteToAuthorizer() {
		return noteToAuthorizer;
	}
	public String getGrossValue() {
		return grossValue;
	}
	public String getCurrencyCode() {
		return currencyCode;
	}
	public String getBudgetProperty() {
		return budgetProperty;
	}
	public String getBudgetType() {
		return budgetType;
	}
	public void setDepartment(String department) {
		this.department = department;
	}
	public void setUrgency(String urgency) {
		this.urgency = urgency;
	}
	public void setNoteToAuthorizer(String noteToAuthorizer) {
		this.noteToAuthorizer = noteToAuthorizer;
	}
	public void setGrossValue(String grossValue) {
		this.grossValue = grossValue;
	}
	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}
	public void setBudgetProperty(String budgetProperty) {
		this.budgetProperty = budgetProperty;
	}
	public void setBudgetType(String budgetType) {
		this.budgetType = budgetType;
	}
}
