/*
 * Value holder with 42 String fields covering purchase order, vendor, item, locator,
 * sub-inventory, in and out movement, and audit data. Each setter stores its argument as given and
 * each getter returns it, with no parsing, trimming or null checks. Dates, prices and quantities
 * therefore keep whatever text format the caller supplies. The fields are independent: setting one
 * never changes another.
 */
package com.obmemex.inv;

public class CmccItemSerStatusVo {

    /**
     * Held as text, not a date type, so no date format is enforced.
     */
    private String creationDate;

    /**
     * The price is a String, so any arithmetic needs the caller to parse it and to handle null or
     * non-numeric text.
     */
    private String currentPrice;

    private String docNum;

    /**
     * Stored separately from locatorId; setting one leaves the other unchanged.
     */
    private String inLocatorId;

    /**
     * Independent of outSerialNo, serialNo and serialsAll; nothing copies values between them.
     */
    private String inSerialNo;

    /**
     * The lowercase "s" also appears in getInsubInvCode and setInsubInvCode, so bean-style
     * property lookups must use insubInvCode exactly.
     */
    private String insubInvCode;

    /**
     * Kept apart from inventoryItemId; the two fields can hold different values.
     */
    private String invItemId;

    private String invLocatorName;

    private String inventoryItemId;

    private String itemCode;

    private String itemDesc;

    /**
     * The accessors share this spelling (getItemSearialId, setItemSearialId), so property names
     * used by reflection or mapping must match it exactly.
     */
    private String itemSearialId;

    private String lastUpdateDate;

    private String lastUpdatedBy;

    private String locatorId;

    private String organizationId;

    /**
     * outDate, outDateFrom and outDateTo are stored independently. Nothing checks that outDateFrom
     * is not after outDateTo.
     */
    private String outDate;

    private String outDateFrom;

    private String outDateTo;

    /**
     * Separate from transReason; each reason has its own accessors.
     */
    private String outReason;

    private String outSerialNo;

    private String outSubInvCode;

    private String poDistriId;

    private String poHeaderId;

    private String poLineId;

    private String poLocationId;

    private String poPrice;

    private String providerId;

    private String providerName;

    /**
     * Quantity is text as well: "10" stays the string "10" until a caller converts it.
     */
    private String quantity;

    private String rcvDocumentId;

    private String serialNo;

    /**
     * A single String; any list structure inside it is left to the caller to interpret.
     */
    private String serialsAll;

    /**
     * Plain text with no set of allowed values checked here.
     */
    private String status;

    private String subInvName;

    private String subInventoryCode;

    private String transReason;

    private String vendorId;

    private String vendorModel;

    /**
     * Stored apart from providerName; the class does not relate the two.
     */
    private String vendorName;

    /**
     * vendorPoDoc and vendorRcvNum share names with the vendor_po_doc and vendor_rcv_num columns
     * that DeliverDoc and DeliverLine read. This class itself has no code that links to them.
     */
    private String vendorPoDoc;

    private String vendorRcvNum;

    /**
     * Every getter returns the stored reference, which is null until the matching setter has run.
     */
    public String getCurrentPrice() {
        return currentPrice;
    }

    public String getDocNum() {
        return docNum;
    }

    public String getInLocatorId() {
        return inLocatorId;
    }

    public String getInSerialNo() {
        return inSerialNo;
    }

    public String getInsubInvCode() {
        return insubInvCode;
    }

    public String getInvItemId() {
        return invItemId;
    }

    public String getInvLocatorName() {
        return invLocatorName;
    }

    public String getInventoryItemId() {
        return inventoryItemId;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public String getItemSearialId() {
        return itemSearialId;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public String getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public String getLocatorId() {
        return locatorId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getOutDate() {
        return outDate;
    }

    public String getOutDateFrom() {
        return outDateFrom;
    }

    public String getOutDateTo() {
        return outDateTo;
    }

    public String getOutReason() {
        return outReason;
    }

    public String getOutSerialNo() {
        return outSerialNo;
    }

    public String getOutSubInvCode() {
        return outSubInvCode;
    }

    public String getPoDistriId() {
        return poDistriId;
    }

    public String getPoHeaderId() {
        return poHeaderId;
    }

    public String getPoLineId() {
        return poLineId;
    }

    public String getPoLocationId() {
        return poLocationId;
    }

    public String getPoPrice() {
        return poPrice;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getRcvDocumentId() {
        return rcvDocumentId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getSerialsAll() {
        return serialsAll;
    }

    public String getStatus() {
        return status;
    }

    public String getSubInvName() {
        return subInvName;
    }

    public String getSubInventoryCode() {
        return subInventoryCode;
    }

    public String getTransReason() {
        return transReason;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getVendorModel() {
        return vendorModel;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getVendorPoDoc() {
        return vendorPoDoc;
    }

    public String getVendorRcvNum() {
        return vendorRcvNum;
    }

    /**
     * Every setter accepts null and overwrites any earlier value.
     */
    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setDocNum(String docNum) {
        this.docNum = docNum;
    }

    public void setInLocatorId(String inLocatorId) {
        this.inLocatorId = inLocatorId;
    }

    public void setInSerialNo(String inSerialNo) {
        this.inSerialNo = inSerialNo;
    }

    public void setInsubInvCode(String insubInvCode) {
        this.insubInvCode = insubInvCode;
    }

    public void setInvItemId(String invItemId) {
        this.invItemId = invItemId;
    }

    public void setInvLocatorName(String invLocatorName) {
        this.invLocatorName = invLocatorName;
    }

    public void setInventoryItemId(String inventoryItemId) {
        this.inventoryItemId = inventoryItemId;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public void setItemSearialId(String itemSearialId) {
        this.itemSearialId = itemSearialId;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setLastUpdatedBy(String lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public void setLocatorId(String locatorId) {
        this.locatorId = locatorId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }

    public void setOutDateFrom(String outDateFrom) {
        this.outDateFrom = outDateFrom;
    }

    public void setOutDateTo(String outDateTo) {
        this.outDateTo = outDateTo;
    }

    public void setOutReason(String outReason) {
        this.outReason = outReason;
    }

    public void setOutSerialNo(String outSerialNo) {
        this.outSerialNo = outSerialNo;
    }

    public void setOutSubInvCode(String outSubInvCode) {
        this.outSubInvCode = outSubInvCode;
    }

    public void setPoDistriId(String poDistriId) {
        this.poDistriId = poDistriId;
    }

    public void setPoHeaderId(String poHeaderId) {
        this.poHeaderId = poHeaderId;
    }

    public void setPoLineId(String poLineId) {
        this.poLineId = poLineId;
    }

    public void setPoLocationId(String poLocationId) {
        this.poLocationId = poLocationId;
    }

    public void setPoPrice(String poPrice) {
        this.poPrice = poPrice;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setRcvDocumentId(String rcvDocumentId) {
        this.rcvDocumentId = rcvDocumentId;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setSerialsAll(String serialsAll) {
        this.serialsAll = serialsAll;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubInvName(String subInvName) {
        this.subInvName = subInvName;
    }

    public void setSubInventoryCode(String subInventoryCode) {
        this.subInventoryCode = subInventoryCode;
    }

    public void setTransReason(String transReason) {
        this.transReason = transReason;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setVendorModel(String vendorModel) {
        this.vendorModel = vendorModel;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public void setVendorPoDoc(String vendorPoDoc) {
        this.vendorPoDoc = vendorPoDoc;
    }

    public void setVendorRcvNum(String vendorRcvNum) {
        this.vendorRcvNum = vendorRcvNum;
    }
}
