/*
 * Carries one vendor site record as plain text fields, with a getter and setter pair per field and
 * no logic between them. Every value is held as a String, including identifiers, flags, the
 * inactive date and account combinations. Any parsing or format checking therefore belongs to the
 * callers that fill or read the object. Setters store the value as given, null included, and no
 * field is derived from another.
 */
package com.obmemex.vendor;

/**
 * An instance starts with every field null, and fields change only through the setters. No equals,
 * hashCode or toString is defined here, so two instances compare by identity.
 */
public class VendorSiteVo {
    /**
     * lineIdx is an opaque String; nothing in this class numbers or orders lines with it.
     */
    private  String lineIdx;
    private  String vendorSiteId;
    private  String vendorId;
    private  String vendorSiteCode;
    private  String vendorSiteName;
    /**
     * Location, pay group, country and operating organisation each come as an ID or code plus a
     * display name in separate fields. Setting one never updates its partner, so callers keep each
     * pair consistent themselves.
     */
    private  String shipToLocationID;
    private  String shipToLocationName;
    private  String billToLocationID;
    private  String billToLocationName;
    private  String payGroupCode;
    private  String payGroupName;
    private  String countryCode;
    private  String countryName;
    /**
     * The three site flags are free-form Strings; no accepted values are enforced here, so
     * whatever the source supplies passes through unchanged.
     */
    private  String purchasingSiteFlag;
    private  String paySiteFlag;
    private  String taxReportingSiteFlag;
    /**
     * The four address lines sit beside addressDetail and the separate county, province, city and
     * zip fields. No method combines them, so any formatted address is built by the caller.
     */
    private  String addressLine1;
    private  String addressLine2;
    private  String addressLine3;
    private  String addressLine4;
    private  String supplierNotifMethod;
    /**
     * inactiveDate is text, not a date type, so any comparison against it first needs parsing in
     * whatever format the producer used.
     */
    private  String inactiveDate;
    private  String opOrgId;
    private  String opOrgName;
    /**
     * The payables and prepayment account combinations are each held as a description plus an ID,
     * two fields per combination.
     */
    private  String acctsPayCodeCombDesc;
    private  String acctsPayCodeCombID;
    private  String prepayCodeCombinationDesc;
    private  String prepayCodeCombinationID;
    private  String addressDetail;
    private  String countyName;
    private  String provinceName;
    private  String zipCode;
    private String payCcid;
    private String prepayCcid;
    /**
     * userID is stored like any other field; nothing here checks it against the vendor or
     * organisation values.
     */
    private String userID;
    private String cityName;

    /**
     * The city accessors sit ahead of the state field and the rest of the accessors, but
     * declaration order has no effect; they behave like every other pair.
     */
    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * state is declared apart from the other fields, yet it starts as null and is accessed the
     * same way.
     */
    private String state;
    public String getLineIdx() {
        return lineIdx;
    }

    public String getVendorSiteId() {
        return vendorSiteId;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getVendorSiteCode() {
        return vendorSiteCode;
    }

    public String getVendorSiteName() {
        return vendorSiteName;
    }

    public String getShipToLocationID() {
        return shipToLocationID;
    }

    public String getShipToLocationName() {
        return shipToLocationName;
    }

    public String getBillToLocationID() {
        return billToLocationID;
    }

    public String getBillToLocationName() {
        return billToLocationName;
    }

    public String getPayGroupCode() {
        return payGroupCode;
    }

    public String getPayGroupName() {
        return payGroupName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getPurchasingSiteFlag() {
        return purchasingSiteFlag;
    }

    public String getPaySiteFlag() {
        return paySiteFlag;
    }

    public String getTaxReportingSiteFlag() {
        return taxReportingSiteFlag;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getAddressLine3() {
        return addressLine3;
    }

    public String getAddressLine4() {
        return addressLine4;
    }

    public String getSupplierNotifMethod() {
        return supplierNotifMethod;
    }

    public String getInactiveDate() {
        return inactiveDate;
    }

    public String getAcctsPayCodeCombDesc() {
        return acctsPayCodeCombDesc;
    }

    public String getAcctsPayCodeCombID() {
        return acctsPayCodeCombID;
    }

    public String getPrepayCodeCombinationDesc() {
        return prepayCodeCombinationDesc;
    }

    public String getPrepayCodeCombinationID() {
        return prepayCodeCombinationID;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setLineIdx(String lineIdx) {
        this.lineIdx = lineIdx;
    }

    public void setVendorSiteId(String vendorSiteId) {
        this.vendorSiteId = vendorSiteId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setVendorSiteCode(String vendorSiteCode) {
        this.vendorSiteCode = vendorSiteCode;
    }

    public void setVendorSiteName(String vendorSiteName) {
        this.vendorSiteName = vendorSiteName;
    }

    public void setShipToLocationID(String shipToLocationID) {
        this.shipToLocationID = shipToLocationID;
    }

    public void setShipToLocationName(String shipToLocationName) {
        this.shipToLocationName = shipToLocationName;
    }

    public void setBillToLocationID(String billToLocationID) {
        this.billToLocationID = billToLocationID;
    }

    public void setBillToLocationName(String billToLocationName) {
        this.billToLocationName = billToLocationName;
    }

    public void setPayGroupCode(String payGroupCode) {
        this.payGroupCode = payGroupCode;
    }

    public void setPayGroupName(String payGroupName) {
        this.payGroupName = payGroupName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setPurchasingSiteFlag(String purchasingSiteFlag) {
        this.purchasingSiteFlag = purchasingSiteFlag;
    }

    public void setPaySiteFlag(String paySiteFlag) {
        this.paySiteFlag = paySiteFlag;
    }

    public void setTaxReportingSiteFlag(String taxReportingSiteFlag) {
        this.taxReportingSiteFlag = taxReportingSiteFlag;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setAddressLine3(String addressLine3) {
        this.addressLine3 = addressLine3;
    }

    public void setAddressLine4(String addressLine4) {
        this.addressLine4 = addressLine4;
    }

    public void setSupplierNotifMethod(String supplierNotifMethod) {
        this.supplierNotifMethod = supplierNotifMethod;
    }

    public void setInactiveDate(String inactiveDate) {
        this.inactiveDate = inactiveDate;
    }

    public void setAcctsPayCodeCombDesc(String acctsPayCodeCombDesc) {
        this.acctsPayCodeCombDesc = acctsPayCodeCombDesc;
    }

    public void setAcctsPayCodeCombID(String acctsPayCodeCombID) {
        this.acctsPayCodeCombID = acctsPayCodeCombID;
    }

    public void setPrepayCodeCombinationDesc(String prepayCodeCombinationDesc) {
        this.prepayCodeCombinationDesc = prepayCodeCombinationDesc;
    }

    public void setPrepayCodeCombinationID(String prepayCodeCombinationID) {
        this.prepayCodeCombinationID = prepayCodeCombinationID;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * payCcid and prepayCcid have no link to acctsPayCodeCombID and prepayCodeCombinationID;
     * filling one set leaves the other untouched.
     */
    public String getPayCcid() {
        return payCcid;
    }

    public void setPayCcid(String payCcid) {
        this.payCcid = payCcid;
    }

    public String getPrepayCcid() {
        return prepayCcid;
    }

    public void setPrepayCcid(String prepayCcid) {
        this.prepayCcid = prepayCcid;
    }

    /**
     * The accessors use the spelling OpOrgID while the field is opOrgId, so bean-style tools that
     * derive property names from accessors see opOrgID rather than the field name.
     */
    public String getOpOrgID() {
        return opOrgId;
    }

    public void setOpOrgID(String opOrgId) {
        this.opOrgId = opOrgId;
    }

    public String getOpOrgName() {
        return opOrgName;
    }

    public void setOpOrgName(String opOrgName) {
        this.opOrgName = opOrgName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
