/*
 * Plain value object carrying one vendor enterprise detail row as strings. VendorEnters trims each
 * field and passes it to the stored procedures.
 */
package com.obmemex.vendor;

public class VendorEntersVo {
	
	/**
	 * The ids are held as strings. VendorEnters sends detailId as an INTEGER parameter to delete
	 * but as a STRING parameter to insert and update.
	 */
	private String detailId ;
	private String enterNumber ;
	private String enterYear ;
	private String productName ;
	private String remark ;
	private String vendorId ;
	public String getDetailId() {
		return detailId;
	}
	public String getEnterNumber() {
		return enterNumber;
	}
	public String getEnterYear() {
		return enterYear;
	}
	public String getProductName() {
		return productName;
	}
	public String getRemark() {
		return remark;
	}
	public String getVendorId() {
		return vendorId;
	}
	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}
	public void setEnterNumber(String enterNumber) {
		this.enterNumber = enterNumber;
	}
	public void setEnterYear(String enterYear) {
		this.enterYear = enterYear;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}
	
	
	
	
}
