package com.obmemex.vendor;

/**
 * Holds one vendor-to-item-category row. It is used both for rows read from
 * get_vendor_products_list and for rows posted from the page.
 */
public class VendorProductVo {
	
	 private String vendorId;//供应商编号
	 private String itemCateType;//需要物品
	 private String itemCateId;
	 private String itemCateDesc;
	 private String itemCateCode;//规格型号
	 
	 /**
	  * detailId identifies a stored row. delVendorProdoct uses it alone as the delete key.
	  */
	 private String detailId;

	/**
	 * @return the detailId
	 */
	public String getDetailId() {
		return detailId;
	}

	/**
	 * @param detailId the detailId to set
	 */
	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}

	/**
	 * @return the itemCateCode
	 */
	public String getItemCateCode() {
		return itemCateCode;
	}

	/**
	 * @param itemCateCode the itemCateCode to set
	 */
	public void setItemCateCode(String itemCateCode) {
		this.itemCateCode = itemCateCode;
	}

	/**
	 * @return the itemCateDesc
	 */
	public String getItemCateDesc() {
		return itemCateDesc;
	}

	/**
	 * @param itemCateDesc the itemCateDesc to set
	 */
	public void setItemCateDesc(String itemCateDesc) {
		this.itemCateDesc = itemCateDesc;
	}

	/**
	 * @return the itemCateId
	 */
	public String getItemCateId() {
		return itemCateId;
	}

	/**
	 * @param itemCateId the itemCateId to set
	 */
	public void setItemCateId(String itemCateId) {
		this.itemCateId = itemCateId;
	}

	/**
	 * @return the itemCateType
	 */
	public String getItemCateType() {
		return itemCateType;
	}

	/**
	 * @param itemCateType the itemCateType to set
	 */
	public void setItemCateType(String itemCateType) {
		this.itemCateType = itemCateType;
	}

	/**
	 * @return the vendorId
	 */
	public String getVendorId() {
		return vendorId;
	}

	/**
	 * @param vendorId the vendorId to set
	 */
	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}


}
