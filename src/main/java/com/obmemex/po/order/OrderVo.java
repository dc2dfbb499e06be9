/*
 * Holds one line's values as plain string and double bean properties, with no logic beyond getters
 * and setters. Filter values such as the request number range sit beside the ids, numbers and
 * prices of a single line, so one object can carry a query and the row it returns. Nothing is
 * derived or checked: strings stay null and doubles stay 0.0 until set.
 */
package com.obmemex.po.order;

/**
 * One requisition line to be ordered against a blanket agreement, and the query values of the order screen.
 */
public class OrderVo {
	/**
	 * Both range bounds are plain strings, so this class never compares or orders them, and either
	 * bound may be left null.
	 */
	private String requestNoFrom;
	private String requestNoTo;
	private String requestDesc;
	private String inputName;
	private String prpareId;
	private String buyerId;
	private String contractNum;
	private String vendorId;
	private String vendorSiteId;
	/**
	 * The head* fields are a second set beside buyerId, vendorId and vendorSiteId. The class never
	 * copies between the two sets, so each set is filled on its own.
	 */
	private String headBuyerId;
	private String headVendorId;
	private String headVendorSiteId;
	/**
	 * The requisition header and line are each held twice, by an id and by a shown number
	 * (requestNo, reqLineNum). Nothing links the pairs, so they can disagree if they are set
	 * separately.
	 */
	private String reqHeaderId;
	private String requestNo;
	private String reqLineId;
	private String reqLineNum;
	/**
	 * Contract and blanket agreement references are each split into a header id and a line id. The
	 * four are independent strings, and a line may carry one set, both sets or neither.
	 */
	private String conHeaderId;
	private String conLineId;
	private String blanketPoHeaderId;
	private String blanketPoLineId;
	/**
	 * This type value is separate from the one in BlanketPoSessionValueVo; this class has no link
	 * to that bean, so whoever builds the line must set it.
	 */
	private String blanketPoType;
	/**
	 * Item id, number and description are three independent values; setting the id does not look
	 * up the number or description.
	 */
	private String itemId;
	private String itemNum;
	private String itemDesc;
	private String itemCateId;
	/**
	 * Manufacturing organisation id, code and name are likewise held side by side, with nothing
	 * keeping them consistent.
	 */
	private String mfgOrgId;
	private String mfgOrgCode;
	private String mfgOrgName;
	private String unit;
	/**
	 * Quantity, exchange rate and price are doubles that default to 0.0 when never set, so an
	 * unset value cannot be told apart from a real zero.
	 */
	private double quantity;
	private String currencyCode;
	/**
	 * The exchange rate and price are stored side by side, but nothing is converted or multiplied
	 * here; any amount is worked out by the caller.
	 */
	private double exchangeRate;
	private double price;
	/**
	 * Although it is a rate, chargeRate is kept as text, unlike exchangeRate.
	 */
	private String chargeRate;
	/**
	 * priceUpdateAble and the two inv*Flag fields are free strings, not booleans, so any value a
	 * caller sets is kept as given.
	 */
	private String priceUpdateAble;
	private String invAssetFlag;
	private String invItemFlag;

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

	public String getRequestDesc() {
		return requestDesc;
	}

	public void setRequestDesc(String requestDesc) {
		this.requestDesc = requestDesc;
	}

	public String getInputName() {
		return inputName;
	}

	public void setInputName(String inputName) {
		this.inputName = inputName;
	}

	public String getPrpareId() {
		return prpareId;
	}

	public void setPrpareId(String prpareId) {
		this.prpareId = prpareId;
	}

	public String getBuyerId() {
		return buyerId;
	}

	public void setBuyerId(String buyerId) {
		this.buyerId = buyerId;
	}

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

	public String getVendorSiteId() {
		return vendorSiteId;
	}

	public void setVendorSiteId(String vendorSiteId) {
		this.vendorSiteId = vendorSiteId;
	}

	public String getHeadBuyerId() {
		return headBuyerId;
	}

	public void setHeadBuyerId(String headBuyerId) {
		this.headBuyerId = headBuyerId;
	}

	public String getHeadVendorId() {
		return headVendorId;
	}

	public void setHeadVendorId(String headVendorId) {
		this.headVendorId = headVendorId;
	}

	public String getHeadVendorSiteId() {
		return headVendorSiteId;
	}

	public void setHeadVendorSiteId(String headVendorSiteId) {
		this.headVendorSiteId = headVendorSiteId;
	}

	public String getReqHeaderId() {
		return reqHeaderId;
	}

	public void setReqHeaderId(String reqHeaderId) {
		this.reqHeaderId = reqHeaderId;
	}

	public String getRequestNo() {
		return requestNo;
	}

	public void setRequestNo(String requestNo) {
		this.requestNo = requestNo;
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

	public String getConHeaderId() {
		return conHeaderId;
	}

	public void setConHeaderId(String conHeaderId) {
		this.conHeaderId = conHeaderId;
	}

	public String getConLineId() {
		return conLineId;
	}

	public void setConLineId(String conLineId) {
		this.conLineId = conLineId;
	}

	public String getBlanketPoHeaderId() {
		return blanketPoHeaderId;
	}

	public void setBlanketPoHeaderId(String blanketPoHeaderId) {
		this.blanketPoHeaderId = blanketPoHeaderId;
	}

	public String getBlanketPoLineId() {
		return blanketPoLineId;
	}

	public void setBlanketPoLineId(String blanketPoLineId) {
		this.blanketPoLineId = blanketPoLineId;
	}

	public String getBlanketPoType() {
		return blanketPoType;
	}

	public void setBlanketPoType(String blanketPoType) {
		this.blanketPoType = blanketPoType;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getItemNum() {
		return itemNum;
	}

	public void setItemNum(String itemNum) {
		this.itemNum = itemNum;
	}

	public String getItemDesc() {
		return itemDesc;
	}

	public void setItemDesc(String itemDesc) {
		this.itemDesc = itemDesc;
	}

	public String getItemCateId() {
		return itemCateId;
	}

	public void setItemCateId(String itemCateId) {
		this.itemCateId = itemCateId;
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

	public String getMfgOrgName() {
		return mfgOrgName;
	}

	public void setMfgOrgName(String mfgOrgName) {
		this.mfgOrgName = mfgOrgName;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public double getQuantity() {
		return quantity;
	}

	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public double getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(double exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getChargeRate() {
		return chargeRate;
	}

	public void setChargeRate(String chargeRate) {
		this.chargeRate = chargeRate;
	}

	public String getPriceUpdateAble() {
		return priceUpdateAble;
	}

	public void setPriceUpdateAble(String priceUpdateAble) {
		this.priceUpdateAble = priceUpdateAble;
	}

	public String getInvAssetFlag() {
		return invAssetFlag;
	}

	public void setInvAssetFlag(String invAssetFlag) {
		this.invAssetFlag = invAssetFlag;
	}

	public String getInvItemFlag() {
		return invItemFlag;
	}

	public void setInvItemFlag(String invItemFlag) {
		this.invItemFlag = invItemFlag;
	}
}
