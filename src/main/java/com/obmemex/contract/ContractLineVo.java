package com.obmemex.contract;

/**
 * Value object for one contract line. Unlike ContractHeaderVo it does not implement Serializable,
 * so writing an instance with ObjectOutputStream throws NotSerializableException.
 */
public class ContractLineVo {


	/**
	 * The value -1 marks a line with no key yet. It is set at declaration, while the other Long
	 * ids are set in the constructor.
	 */
	private Long contractLineID = new Long(-1l); // PK
	/**
	 * Links the line to its header's contractHeadID. It starts at -1, the same value an unkeyed
	 * header carries, so a fresh line and a fresh header both read -1 until real keys are set.
	 */
	private Long contractHeaderID; // FK 合同头表编号
	private Long itemCategoryID;//FK 物料品目表标号
	private Long itemID;//FK 物料清单表编号
	/**
	 * There is no initializer and the constructor does not touch it, so this stays null even
	 * though lastUpdatedBy starts at -1.
	 */
	private Long creatBy;//创建人
	private Long lastUpdatedBy;//最后更新人

	private String itemCode;//物料品目编号
	private String itemCateCode;//品目编号
	private String itemCateDes;//品目描述
	private String itemNumber;//物料ID
	private String itemDesc;//物料描述
	private String itemDescUpdateFlag;
	/**
	 * Each numeric field in this class has a separate String counterpart: referrenRate with
	 * strReferrenRate, quantity with strQuantity, price with strPrice and priceStr, exchageRate
	 * with exhchangeRateStr, and rebate with strRebate. The setters never keep a pair in step.
	 */
	private double referrenRate;//参考汇率
	private String strReferrenRate;
	/**
	 * A double, so fractional quantities can be stored. It defaults to 0.0 when never set.
	 */
	private double quantity;//产品数量
	private String strQuantity;
	/**
	 * Unit price as a double, defaulting to 0.0. Two text forms, strPrice and priceStr, exist
	 * alongside it independently.
	 */
	private double price;//产品单价
	private String strPrice;
	private String priceStr;
	/**
	 * The released quantity is kept as text, not as a number, so arithmetic on it needs parsing by
	 * the caller. It is null until set.
	 */
	private String quantityReleased;//成功释放的数量
	/**
	 * A double defaulting to 0.0. A never-set rate therefore reads as zero, not as missing.
	 */
	private double exchageRate;//汇率
	private String exhchangeRateStr;
	private String currencyDesc;//币种描述
	private String currencyCode;//币种CODE
	private String creationDate;//创建时间
	private String lastUpdateDate;//最后修改时间
	private String productName;//产品名称
	private String unit;//单位
	/**
	 * A primitive long, so it defaults to 0 and cannot be null.
	 */
	private long lineNum;//显示条数
	/**
	 * chargeRate and strRate are both strings. Nothing here relates them to each other or to a
	 * numeric rate.
	 */
	private String chargeRate;//创收比例
	private String attribute14;//备注
	
	private String allowLineModify;//产品是否可修改
	private String allowLineDelete;//产品是否可以删除
	private String strRate;//创收比例
	private String productType;//产品类型
	private String inventoryItemFlag;//是否库存
	private String inventoryAssetFlag; //是否资产
	/**
	 * The constructor sets this to -1, so an unset import request reads as -1 rather than null.
	 */
	private Long importRequestId;
	/**
	 * A double defaulting to 0.0. strRebate holds a separate text form.
	 */
	private double rebate;//回扣
	private String strRebate;
	
	
	/**
	 * The constructor sets five Long ids to -1: contractHeaderID, itemCategoryID, itemID,
	 * lastUpdatedBy and importRequestId. contractLineID already has -1 from its declaration.
	 * creatBy is the only Long id left null.
	 */
	public ContractLineVo(){
		this.contractHeaderID=new Long(-1l);
		this.itemCategoryID=new Long(-1l);
		this.itemID=new Long(-1l);
		this.lastUpdatedBy=new Long(-1l);
		this.importRequestId = new Long(-1l);
	}
	
	/**
	 * @return the allowLineDelete
	 */
	public String getAllowLineDelete() {
		return allowLineDelete;
	}
	/**
	 * @return the allowLineModify
	 */
	public String getAllowLineModify() {
		return allowLineModify;
	}
	/**
	 * @return the attribute14
	 */
	public String getAttribute14() {
		return attribute14;
	}
	/**
	 * @return the chargeRate
	 */
	public String getChargeRate() {
		return chargeRate;
	}
	/**
	 * @return the contractHeaderID
	 */
	public Long getContractHeaderID() {
		return contractHeaderID;
	}
	/**
	 * @return the contractLineID
	 */
	public Long getContractLineID() {
		// This returns -1 until a key is assigned. It returns null only if null was passed to the
		// setter.
		return contractLineID;
	}
	/**
	 * @return the creatBy
	 */
	public Long getCreatBy() {
		// This returns null on a fresh instance, since creatBy has no default.
		return creatBy;
	}
	/**
	 * @return the creationDate
	 */
	public String getCreationDate() {
		return creationDate;
	}
	/**
	 * @return the currencyCode
	 */
	public String getCurrencyCode() {
		return currencyCode;
	}
	/**
	 * @return the currencyDesc
	 */
	public String getCurrencyDesc() {
		return currencyDesc;
	}
	/**
	 * @return the exchageRate
	 */
	public double getExchageRate() {
		return exchageRate;
	}
	/**
	 * @return the exhchangeRateStr
	 */
	public String getExhchangeRateStr() {
		return exhchangeRateStr;
	}
	/**
	 * @return the importRequestId
	 */
	public Long getImportRequestId() {
		return importRequestId;
	}
	/**
	 * @return the inventoryAssetFlag
	 */
	public String getInventoryAssetFlag() {
		return inventoryAssetFlag;
	}
	/**
	 * @return the inventoryItemFlag
	 */
	public String getInventoryItemFlag() {
		return inventoryItemFlag;
	}
	/**
	 * @return the itemCateCode
	 */
	public String getItemCateCode() {
		return itemCateCode;
	}
	/**
	 * @return the itemCateDes
	 */
	public String getItemCateDes() {
		return itemCateDes;
	}
	/**
	 * @return the itemCategoryID
	 */
	public Long getItemCategoryID() {
		return itemCategoryID;
	}
	/**
	 * @return the itemCode
	 */
	public String getItemCode() {
		return itemCode;
	}
	/**
	 * @return the itemDesc
	 */
	public String getItemDesc() {
		return itemDesc;
	}
	/**
	 * @return the itemDescUpdateFlag
	 */
	public String getItemDescUpdateFlag() {
		return itemDescUpdateFlag;
	}
	/**
	 * @return the itemID
	 */
	public Long getItemID() {
		return itemID;
	}
	/**
	 * @return the itemNumber
	 */
	public String getItemNumber() {
		return itemNumber;
	}
	/**
	 * @return the lastUpdateDate
	 */
	public String getLastUpdateDate() {
		return lastUpdateDate;
	}
	/**
	 * @return the lastUpdatedBy
	 */
	public Long getLastUpdatedBy() {
		return lastUpdatedBy;
	}
	/**
	 * @return the lineNum
	 */
	public long getLineNum() {
		return lineNum;
	}
	/**
	 * @return the price
	 */
	public double getPrice() {
		return price;
	}
	/**
	 * @return the priceStr
	 */
	public String getPriceStr() {
		return priceStr;
	}
	/**
	 * @return the productName
	 */
	public String getProductName() {
		return productName;
	}
	/**
	 * @return the productType
	 */
	public String getProductType() {
		return productType;
	}
	/**
	 * @return the quantity
	 */
	public double getQuantity() {
		return quantity;
	}
	/**
	 * @return the quantityReleased
	 */
	public String getQuantityReleased() {
		return quantityReleased;
	}
	/**
	 * @return the rebate
	 */
	public double getRebate() {
		return rebate;
	}
	/**
	 * @return the referrenRate
	 */
	public double getReferrenRate() {
		return referrenRate;
	}
	/**
	 * @return the strPrice
	 */
	public String getStrPrice() {
		return strPrice;
	}
	/**
	 * @return the strQuantity
	 */
	public String getStrQuantity() {
		return strQuantity;
	}
	/**
	 * @return the strRate
	 */
	public String getStrRate() {
		return strRate;
	}
	/**
	 * @return the strRebate
	 */
	public String getStrRebate() {
		return strRebate;
	}
	/**
	 * @return the strReferrenRate
	 */
	public String getStrReferrenRate() {
		return strReferrenRate;
	}
	/**
	 * @return the unit
	 */
	public String getUnit() {
		return unit;
	}
	/**
	 * @param allowLineDelete the allowLineDelete to set
	 */
	public void setAllowLineDelete(String allowLineDelete) {
		this.allowLineDelete = allowLineDelete;
	}
	/**
	 * @param allowLineModify the allowLineModify to set
	 */
	public void setAllowLineModify(String allowLineModify) {
		this.allowLineModify = allowLineModify;
	}
	/**
	 * @param attribute14 the attribute14 to set
	 */
	public void setAttribute14(String attribute14) {
		this.attribute14 = attribute14;
	}
	/**
	 * @param chargeRate the chargeRate to set
	 */
	public void setChargeRate(String chargeRate) {
		this.chargeRate = chargeRate;
	}
	/**
	 * @param contractHeaderID the contractHeaderID to set
	 */
	public void setContractHeaderID(Long contractHeaderID) {
		// Null is accepted and replaces the -1 default. Readers that unbox this id would then
		// throw NullPointerException.
		this.contractHeaderID = contractHeaderID;
	}
	/**
	 * @param contractLineID the contractLineID to set
	 */
	public void setContractLineID(Long contractLineID) {
		this.contractLineID = contractLineID;
	}
	/**
	 * @param creatBy the creatBy to set
	 */
	public void setCreatBy(Long creatBy) {
		this.creatBy = creatBy;
	}
	/**
	 * @param creationDate the creationDate to set
	 */
	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}
	/**
	 * @param currencyCode the currencyCode to set
	 */
	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}
	/**
	 * @param currencyDesc the currencyDesc to set
	 */
	public void setCurrencyDesc(String currencyDesc) {
		this.currencyDesc = currencyDesc;
	}
	/**
	 * @param exchageRate the exchageRate to set
	 */
	public void setExchageRate(double exchageRate) {
		this.exchageRate = exchageRate;
	}
	/**
	 * @param exhchangeRateStr the exhchangeRateStr to set
	 */
	public void setExhchangeRateStr(String exhchangeRateStr) {
		this.exhchangeRateStr = exhchangeRateStr;
	}
	/**
	 * @param importRequestId the importRequestId to set
	 */
	public void setImportRequestId(Long importRequestId) {
		this.importRequestId = importRequestId;
	}
	/**
	 * @param inventoryAssetFlag the inventoryAssetFlag to set
	 */
	public void setInventoryAssetFlag(String inventoryAssetFlag) {
		this.inventoryAssetFlag = inventoryAssetFlag;
	}
	/**
	 * @param inventoryItemFlag the inventoryItemFlag to set
	 */
	public void setInventoryItemFlag(String inventoryItemFlag) {
		this.inventoryItemFlag = inventoryItemFlag;
	}
	/**
	 * @param itemCateCode the itemCateCode to set
	 */
	public void setItemCateCode(String itemCateCode) {
		this.itemCateCode = itemCateCode;
	}
	/**
	 * @param itemCateDes the itemCateDes to set
	 */
	public void setItemCateDes(String itemCateDes) {
		this.itemCateDes = itemCateDes;
	}
	/**
	 * @param itemCategoryID the itemCategoryID to set
	 */
	public void setItemCategoryID(Long itemCategoryID) {
		this.itemCategoryID = itemCategoryID;
	}
	/**
	 * @param itemCode the itemCode to set
	 */
	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}
	/**
	 * @param itemDesc the itemDesc to set
	 */
	public void setItemDesc(String itemDesc) {
		this.itemDesc = itemDesc;
	}
	/**
	 * @param itemDescUpdateFlag the itemDescUpdateFlag to set
	 */
	public void setItemDescUpdateFlag(String itemDescUpdateFlag) {
		this.itemDescUpdateFlag = itemDescUpdateFlag;
	}
	/**
	 * @param itemID the itemID to set
	 */
	public void setItemID(Long itemID) {
		this.itemID = itemID;
	}
	/**
	 * @param itemNumber the itemNumber to set
	 */
	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}
	/**
	 * @param lastUpdateDate the lastUpdateDate to set
	 */
	public void setLastUpdateDate(String lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}
	/**
	 * @param lastUpdatedBy the lastUpdatedBy to set
	 */
	public void setLastUpdatedBy(Long lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}
	/**
	 * @param lineNum the lineNum to set
	 */
	public void setLineNum(long lineNum) {
		this.lineNum = lineNum;
	}
	/**
	 * @param price the price to set
	 */
	public void setPrice(double price) {
		this.price = price;
	}
	/**
	 * @param priceStr the priceStr to set
	 */
	public void setPriceStr(String priceStr) {
		this.priceStr = priceStr;
	}
	/**
	 * @param productName the productName to set
	 */
	public void setProductName(String productName) {
		this.productName = productName;
	}
	/**
	 * @param productType the productType to set
	 */
	public void setProductType(String productType) {
		this.productType = productType;
	}
	/**
	 * @param quantity the quantity to set
	 */
	public void setQuantity(double quantity) {
		// No range check is made: zero and negative quantities are stored as given.
		this.quantity = quantity;
	}
	/**
	 * @param quantityReleased the quantityReleased to set
	 */
	public void setQuantityReleased(String quantityReleased) {
		this.quantityReleased = quantityReleased;
	}
	/**
	 * @param rebate the rebate to set
	 */
	public void setRebate(double rebate) {
		this.rebate = rebate;
	}
	/**
	 * @param referrenRate the referrenRate to set
	 */
	public void setReferrenRate(double referrenRate) {
		this.referrenRate = referrenRate;
	}
	/**
	 * @param strPrice the strPrice to set
	 */
	public void setStrPrice(String strPrice) {
		this.strPrice = strPrice;
	}
	/**
	 * @param strQuantity the strQuantity to set
	 */
	public void setStrQuantity(String strQuantity) {
		this.strQuantity = strQuantity;
	}
	/**
	 * @param strRate the strRate to set
	 */
	public void setStrRate(String strRate) {
		this.strRate = strRate;
	}
	/**
	 * @param strRebate the strRebate to set
	 */
	public void setStrRebate(String strRebate) {
		this.strRebate = strRebate;
	}
	/**
	 * @param strReferrenRate the strReferrenRate to set
	 */
	public void setStrReferrenRate(String strReferrenRate) {
		this.strReferrenRate = strReferrenRate;
	}
	/**
	 * @param unit the unit to set
	 */
	public void setUnit(String unit) {
		this.unit = unit;
	}
}
