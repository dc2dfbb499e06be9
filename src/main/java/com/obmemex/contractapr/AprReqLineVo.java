/*
 * Holds one requisition-line record for the contract approval code as plain String fields, each
 * with a getter and setter that read or replace it directly. Nothing is validated, converted or
 * derived, and no field depends on another, so a new object returns null from every getter until
 * that field is set.
 */
package com.obmemex.contractapr;

public class AprReqLineVo {


	private String aprHeaderId;//头HEADER ID
	private String lineNum;//关联号码
	private String requestNo;//申请No.
	private String itemDesc;//物品
	private String requestDesc;//申请说明
	/**
	 * requestNoFrom and requestNoTo are stored separately; nothing checks one against the other or
	 * against requestNo.
	 */
	private String requestNoFrom;
	private String requestNoTo;
	private String preparerId;
	private String inputName;
	/**
	 * Quantity and price are kept as the strings given; no parsing happens here, so any total must
	 * be computed by the caller after converting them.
	 */
	private String quantity;//数量
	private String price;//单价
	private String unit;//单位
	/**
	 * The req IDs and numbers are independent of aprHeaderId and lineNum; setting one leaves the
	 * others unchanged.
	 */
	private String reqHeaderId;
	private String reqNum;
	private String reqLineId;
	private String reqLineNum;
	private String buyerId;
	private String itemId;
	private String contractNum;
	
	/**
	 * The item category fields stand apart from itemId and itemNum; nothing here fills one from
	 * another.
	 */
	private String itemCateDesc;
	private String itemCateCode;
	private String itemCateId;
	private String itemNum;

	private String vendorId;//供应商ID 合同的需要
	private String vendorName;//供应商Name 合同的需要
	private String vendorSiteId;//供应商Site ID 合同的需要
	private String vendorSiteName;//供应商Site Name 合同的需要
	 
	
	public String getItemNum() {
		return itemNum;
	}
	public void setItemNum(String itemNum) {
		this.itemNum = itemNum;
	}
	/**
	 * Although declared among the accessors, these are ordinary private fields like the rest.
	 */
	private String mfgOrgName;
	private String mfgOrgId;
	private String mfgOrgCode;
	
	public String getMfgOrgName() {
		return mfgOrgName;
	}
	public void setMfgOrgName(String mfgOrgName) {
		this.mfgOrgName = mfgOrgName;
	}
	public String getMfgOrgId() {
		return mfgOrgId;
	}
	public void setMfgOrgId(String mfgOrgId) {
		this.mfgOrgId = mfgOrgId;
	}
	public String getMfgOrgCode() {
		return mfgOrgCode;
	}
	public void setMfgOrgCode(String mfgOrgCode) {
		this.mfgOrgCode = mfgOrgCode;
	}

	public String getItemCateDesc() {
		return itemCateDesc;
	}
	public void setItemCateDesc(String itemCateDesc) {
		this.itemCateDesc = itemCateDesc;
	}
	public String getItemCateCode() {
		return itemCateCode;
	}
	public void setItemCateCode(String itemCateCode) {
		this.itemCateCode = itemCateCode;
	}
	public String getItemCateId() {
		return itemCateId;
	}
	public void setItemCateId(String itemCateId) {
		this.itemCateId = itemCateId;
	}
	public String getAprHeaderId() {
		return aprHeaderId;
	}
	/**
	 * Accepts any string, including null, and changes no other field.
	 */
	public void setAprHeaderId(String aprHeaderId) {
		this.aprHeaderId = aprHeaderId;
	}

	public String getItemDesc() {
		return itemDesc;
	}
	public void setItemDesc(String itemDesc) {
		this.itemDesc = itemDesc;
	}
	public String getLineNum() {
		return lineNum;
	}
	public void setLineNum(String lineNum) {
		this.lineNum = lineNum;
	}

	public String getPreparerId() {
		return preparerId;
	}
	public void setPreparerId(String preparerId) {
		this.preparerId = preparerId;
	}
	public String getRequestDesc() {
		return requestDesc;
	}
	public void setRequestDesc(String requestDesc) {
		this.requestDesc = requestDesc;
	}
	public String getRequestNo() {
		return requestNo;
	}
	public void setRequestNo(String requestNo) {
		this.requestNo = requestNo;
	}
	public String getRequestNoFrom() {
		return requestNoFrom;
	}
	public void setRequestNoFrom(String requestNoFrom) {
		this.requestNoFrom = requestNoFrom;
	}
	public String getRequestNoTo() {
		return requestNoTo;
	}
	public void setRequestNoTo(String requestNoTo) {
		this.requestNoTo = requestNoTo;
	}

	public String getInputName() {
		return inputName;
	}
	public void setInputName(String inputName) {
		this.inputName = inputName;
	}
	/**
	 * getQuantity and getPrice return the raw strings, including null or empty values, with no
	 * default.
	 */
	public String getQuantity() {
		return quantity;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getReqHeaderId() {
		return reqHeaderId;
	}
	public void setReqHeaderId(String reqHeaderId) {
		this.reqHeaderId = reqHeaderId;
	}
	public String getReqLineId() {
		return reqLineId;
	}
	public void setReqLineId(String reqLineId) {
		this.reqLineId = reqLineId;
	}
	public String getReqLineNum() {
		return reqLineNum;
	}
	public void setReqLineNum(String reqLineNum) {
		this.reqLineNum = reqLineNum;
	}
	public String getReqNum() {
		return reqNum;
	}
	public void setReqNum(String reqNum) {
		this.reqNum = reqNum;
	}

	public String getBuyerId() {
		return buyerId;
	}
	public void setBuyerId(String buyerId) {
		this.buyerId = buyerId;
	}
	public String getItemId() {
		return itemId;
	}
	/**
	 * Setting itemId does not update itemNum or the category fields.
	 */
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
	/**
	 * contractNum is a separate field here and is not read from any header object.
	 */
	public String getContractNum() {
        return contractNum;
    }
    public void setContractNum(String contractNum) {
        this.contractNum = contractNum;
    }
	public String getVendorId() {
		return vendorId;
	}
	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}
	public String getVendorName() {
		return vendorName;
	}
	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}
	/**
	 * vendorSiteId is not checked against vendorId; either can be set alone.
	 */
	public String getVendorSiteId() {
		return vendorSiteId;
	}
	public void setVendorSiteId(String vendorSiteId) {
		this.vendorSiteId = vendorSiteId;
	}
	public String getVendorSiteName() {
		return vendorSiteName;
	}
	/**
	 * Replaces the site name only; vendorSiteId keeps its value.
	 */
	public void setVendorSiteName(String vendorSiteName) {
		this.vendorSiteName = vendorSiteName;
	}
	
}
