/*
 * Holds the text of a vendor maintenance form as a Struts ActionForm: vendor header data, one
 * vendor site, one contact, one bank account, and two paging values. Every value is kept as a
 * String and exposed through a matching getter and setter, so Struts request population and page
 * tags can read and write them by property name. Four methods, reset, resetContact, resetSite and
 * resetBank, each copy a named group of request parameters into the fields and turn absent ones
 * into empty strings; lineIdx and pageSize instead default to "1" and "8". The groups overlap:
 * vendorID, the address and country fields, supplierNotifMethod, inactiveDate and the paging
 * values are written by more than one of these methods, so whichever runs last on the same
 * instance decides their values. Nothing inside the class calls these methods; callers choose
 * which ones to run.
 */
package com.obmemex.vendor;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;

/**
 * Each instance keeps its state across whichever reset methods a caller invokes. Any field that a
 * given method does not read keeps its previous value, so after reset(request) alone the
 * site-only, contact and bank fields are still null unless they were set earlier.
 */
public class VendorInfoForm extends ActionForm
{
    /**
     * This is the one field given its null start value by a declaration rather than by the
     * constructor; either way, every field begins as null.
     */
    private String vendorID = null;
    private String vendorCode;
    private String vendorName;
    private String aboutProducts;
    private String vendorType;
    private String vendorClass;
    private String vendorTypeDesign;
    private String vendorTypeConstruct;
    private String vendorTypeWatch;
    private String vendorTypeAudit;
    private String endDateActive;
    private String corporate;
    private String registerMoney;
    private String businessLicence;
    private String masterBusiness;
    private String masterIdentify;
    private String briefIntroduction;
    private String homepage;
    // VendorType
    private String vendorTypeCode;
    /**
     * reset reads vendorProjectType along with vendorType and vendorClass. vendorTypeCode,
     * declared just above it, is read by no reset method and is filled only through its setter.
     */
    private String vendorProjectType;
    // Vendor Site
    private String vendorSiteName;
    private String vendorSiteID;
    private String purchasingSiteFlag;
    private String paySiteFlag;
    private String addressDetail;
    private String cityName;
    private String zipCode;
    private String provinceName;
    private String countryName;
    private String countryCode;
    private String countyName;
    private String shipToLocationID;
    private String shipToLocationName;
    private String billToLocationID;
    private String billToLocationName;
    private String acctsPayCodeCombID;
    private String acctsPayCodeCombDesc;
    private String prepayCodeCombinationID;
    private String prepayCodeCombinationDesc;
    private String payGroupCode;
    private String payGroupName;
    private String supplierNotifMethod;
    private String prepayCcid;
    private String payCcid;
    /**
     * Contact fields from lastName through department are filled by resetContact. resetSite also
     * rewrites inactiveDate, so its value comes from whichever of the two ran last.
     */
    private String lastName;
    private String titleDesc;
     private String areaCode;
    private String telNumber;
    private String mobileNumber;
    private String faxNumber;
    private String email;
    private String inactiveDate;
    private String department;
    // Bank
    private String bankAccountName;
    private String bankAccountCode;
    private String moneyType;
    private String mainAccountFlag;
    private String startDay;
    private String endDay;
    private String bankName;
    private String bankCode;
    private String externalBankName;
    private String externalBankCode;
    /**
     * Paging value held as text. reset, resetContact and resetSite set it to "1" when the
     * parameter is missing, but nothing here checks that it is numeric or positive.
     */
    private String lineIdx;
    /**
     * Page size held as text. It defaults to "8" under the same rule as lineIdx, and a parameter
     * that is present but empty stays "" instead of taking the default.
     */
    private String pageSize;

    /**
     * Explicitly sets every field except vendorID to null, which is already Java's default for
     * String fields. No field gets the empty-string or paging defaults until a reset method runs,
     * so every getter returns null on a freshly built form.
     */
    public VendorInfoForm()
    {
        vendorCode = null;
        vendorName = null;
        aboutProducts = null;
        vendorType = null;
        vendorClass = null;
        vendorTypeDesign = null;
        vendorTypeConstruct = null;
        vendorTypeWatch = null;
        vendorTypeAudit = null;
        endDateActive = null;
        corporate = null;
        registerMoney = null;
        businessLicence = null;
        masterBusiness = null;
        masterIdentify = null;
        briefIntroduction = null;
        homepage = null;
        lineIdx = null;
        pageSize = null;
        // VendorType
        vendorTypeCode = null;
        vendorProjectType = null;
        // Vendor Site
        vendorSiteName = null;
        vendorSiteID = null;
        purchasingSiteFlag = null;
        paySiteFlag = null;
        addressDetail = null;
        cityName = null;
        zipCode = null;
        provinceName = null;
        countryName = null;
        countryCode = null;
        countyName = null;
        shipToLocationID = null;
        shipToLocationName = null;
        billToLocationID = null;
        billToLocationName = null;
        acctsPayCodeCombID = null;
        acctsPayCodeCombDesc = null;
        prepayCodeCombinationID = null;
        prepayCodeCombinationDesc = null;
        payGroupCode = null;
        payGroupName = null;
        supplierNotifMethod = null;
        prepayCcid = null;
        payCcid = null;
        lastName = null;
        titleDesc = null;
        areaCode = null;
        telNumber = null;
        mobileNumber = null;
        faxNumber = null;
        email = null;
        inactiveDate = null;
        department = null;
        // Bank
        bankAccountName = null;
        bankAccountCode = null;
        moneyType = null;
        mainAccountFlag = null;
        startDay = null;
        endDay = null;
        bankName = null;
        bankCode = null;
        externalBankName = null;
        externalBankCode = null;
    }


    /**
     * Takes only the request, so it is a separate overload and not the reset(ActionMapping,
     * HttpServletRequest) hook that Struts calls before population; it runs only when code calls
     * it directly. It replaces the vendor header fields, vendorProjectType, the address and
     * country fields, supplierNotifMethod and the paging values with request parameters, then
     * swaps each null for a default. Site-only, contact and bank fields keep their previous
     * values.
     */
    public void reset(HttpServletRequest request)
    {
        // getParameter returns null when the parameter is absent and returns the first value when
        // the parameter repeats. Every value read here is raw request text with no trimming.
        vendorID = request.getParameter("vendorID");
        vendorCode = request.getParameter("vendorCode");
        vendorName = request.getParameter("vendorName");
        aboutProducts = request.getParameter("aboutProducts");
        vendorType = request.getParameter("vendorType");
        vendorClass = request.getParameter("vendorClass");
        vendorProjectType =
                request.getParameter("vendorProjectType");
        vendorTypeDesign = request.getParameter("vendorTypeDesign");
        vendorTypeConstruct =
                request.getParameter("vendorTypeConstruct");
        vendorTypeWatch = request.getParameter("vendorTypeWatch");
        vendorTypeAudit = request.getParameter("vendorTypeAudit");
        endDateActive = request.getParameter("endDateActive");
        corporate = request.getParameter("corporate");
        // The paging values are read in this same pass. A later resetContact or resetSite call on
        // this instance reads them again and overwrites what is stored here.
        lineIdx = request.getParameter("lineIdx");
        pageSize = request.getParameter("pageSize");
        registerMoney = request.getParameter("registerMoney");
        businessLicence = request.getParameter("businessLicence");
        masterBusiness = request.getParameter("masterBusiness");
        masterIdentify = request.getParameter("masterIdentify");
        briefIntroduction =
                request.getParameter("briefIntroduction");
        homepage = request.getParameter("homepage");
        // These address and country fields and supplierNotifMethod are shared with resetSite,
        // which reads the same parameter names, so the two methods store the same values when
        // given the same request.
        countryCode = request.getParameter("countryCode");
        countryName = request.getParameter("countryName");
        countyName = request.getParameter("countyName");
        addressDetail = request.getParameter("addressDetail");
        supplierNotifMethod =
                request.getParameter("supplierNotifMethod");

        // Null means the parameter was absent, and it becomes "" so later code can compare or
        // concatenate without null checks. A parameter sent with an empty value is already "" and
        // passes through unchanged.
        if (vendorID == null)
            vendorID = "";
        if (vendorCode == null)
            vendorCode = "";
        if (vendorName == null)
            vendorName = "";
        if (aboutProducts == null)
            aboutProducts = "";
        if (vendorType == null)
            vendorType = "";
        if (vendorClass == null)
            vendorClass = "";
        if (vendorProjectType == null)
            vendorProjectType = "";
        if (vendorTypeDesign == null)
            vendorTypeDesign = "";
        if (vendorTypeConstruct == null)
            vendorTypeConstruct = "";
        if (vendorTypeWatch == null)
            vendorTypeWatch = "";
        if (vendorTypeAudit == null)
            vendorTypeAudit = "";
        if (endDateActive == null)
            endDateActive = "";
        if (corporate == null)
            corporate = "";
        // Only the paging values get non-empty defaults. For example, no lineIdx parameter gives
        // "1", lineIdx=3 gives "3", and lineIdx= with no value gives "", because only null
        // triggers the default.
        if (lineIdx == null)
            lineIdx = "1";
        // A missing pageSize parameter gives "8". The value is neither parsed nor bounded here, so
        // pageSize=0 or pageSize=abc is stored exactly as sent.
        if (pageSize == null)
            pageSize = "8";
        if (registerMoney == null)
            registerMoney = "";
        if (businessLicence == null)
            businessLicence = "";
        if (masterBusiness == null)
            masterBusiness = "";
        if (masterIdentify == null)
            masterIdentify = "";
        if (briefIntroduction == null)
            briefIntroduction = "";
        if (homepage == null)
            homepage = "";
        if (countryCode == null)
            countryCode = "";
        if (countryName == null)
            countryName = "";
        if (countyName == null)
            countyName = "";
        if (addressDetail == null)
            addressDetail = "";
        if (supplierNotifMethod == null)
            supplierNotifMethod = "";

    }
    /**
     * Refreshes the contact group, lastName through department, and the two paging values from the
     * request. Absent contact parameters become "" and absent paging parameters become "1" and
     * "8". It does not read vendorID, so that value stays whatever an earlier reset, resetSite or
     * setter left.
     */
    public void resetContact(HttpServletRequest request)
    {
        lastName = request.getParameter("lastName");
        titleDesc = request.getParameter("titleDesc");
        areaCode = request.getParameter("areaCode");
        telNumber = request.getParameter("telNumber");
        mobileNumber = request.getParameter("mobileNumber");
        faxNumber = request.getParameter("faxNumber");
        email = request.getParameter("email");
        // resetSite also reads inactiveDate, so calling both methods on one instance leaves the
        // value from the later call.
        inactiveDate = request.getParameter("inactiveDate");
        department = request.getParameter("department");
        lineIdx = request.getParameter("lineIdx");
        pageSize = request.getParameter("pageSize");
        // Contact
        if (lastName == null)
            lastName = "";
        if (titleDesc == null)
            titleDesc = "";
        if (areaCode == null)
            areaCode = "";
        if (telNumber == null)
            telNumber = "";
        if (mobileNumber == null)
            mobileNumber = "";
        if (faxNumber == null)
            faxNumber = "";
        if (email == null)
            email = "";
        if (inactiveDate == null)
            inactiveDate = "";
        if (department == null)
            department = "";
        // lineIdx and pageSize
        if (lineIdx == null)
            lineIdx = "1";
        // Uses the same paging defaults as reset. With no lineIdx or pageSize parameter, the form
        // reports "1" and "8" whatever an earlier call stored, because the fresh null from
        // getParameter replaces the old value first.
        if (pageSize == null)
            pageSize = "8";
    }
    /**
     * Refreshes vendorID, every site field from vendorSiteName through payCcid, the paging values
     * and inactiveDate from the request. All the reads happen first and the null checks after, so
     * each field ends as either the raw parameter text or its default: "" for site fields and
     * inactiveDate, "1" and "8" for paging. Because it also writes addressDetail, the country and
     * county fields and supplierNotifMethod, it replaces values that reset stored when both run on
     * the same instance.
     */
    public void resetSite(HttpServletRequest request)
    {
        // vendorID is read here as well as in reset. If the parameter is absent, the field becomes
        // "" and does not keep its earlier value.
        vendorID = request.getParameter("vendorID");
        vendorSiteName =
                request.getParameter("vendorSiteName");
        vendorSiteID = request.getParameter("vendorSiteID");
                  purchasingSiteFlag =
                request.getParameter("purchasingSiteFlag");
        paySiteFlag = request.getParameter("paySiteFlag");
        addressDetail = request.getParameter("addressDetail");
        cityName = request.getParameter("cityName");
        zipCode = request.getParameter("zipCode");
        provinceName = request.getParameter("provinceName");
        countryName = request.getParameter("countryName");
        countryCode = request.getParameter("countryCode");
        countyName = request.getParameter("countyName");
           shipToLocationID =
                request.getParameter("shipToLocationID");
        shipToLocationName =
                request.getParameter("shipToLocationName");
        billToLocationID =
                request.getParameter("billToLocationID");
        billToLocationName =
                request.getParameter("billToLocationName");
        acctsPayCodeCombID =
                request.getParameter("acctsPayCodeCombID");
        acctsPayCodeCombDesc =
                request.getParameter("acctsPayCodeCombDesc");
        prepayCodeCombinationID =
                request.getParameter("prepayCodeCombinationID");
        prepayCodeCombinationDesc =
                request.getParameter("prepayCodeCombinationDesc");
        payGroupCode = request.getParameter("payGroupCode");
        payGroupName = request.getParameter("payGroupName");
        supplierNotifMethod =
                request.getParameter("supplierNotifMethod");
        prepayCcid = request.getParameter("prepayCcid");
        payCcid = request.getParameter("payCcid");

        lineIdx = request.getParameter("lineIdx");
        pageSize = request.getParameter("pageSize");
        
// inactiveDate belongs to the contact group but is also read and defaulted here. A site request
// without this parameter therefore turns any stored contact value into "".
inactiveDate = request.getParameter("inactiveDate");
        // The order of these null checks does not matter, because each check reads and writes only
        // its own field.
        if (prepayCcid == null)
            prepayCcid = "";
        if (payCcid == null)
            payCcid = "";
         if (vendorID == null)
            vendorID = "";
                                   if (vendorSiteName == null)
            vendorSiteName = "";
        if (vendorSiteID == null)
            vendorSiteID = "";
        if (purchasingSiteFlag == null)
            purchasingSiteFlag = "";
        if (paySiteFlag == null)
            paySiteFlag = "";
        if (addressDetail == null)
            addressDetail = "";
        if (cityName == null)
            cityName = "";
        if (zipCode == null)
            zipCode = "";
        if (provinceName == null)
            provinceName = "";
        if (countryName == null)
            countryName = "";
        if (countryCode == null)
            countryCode = "";
        if (countyName == null)
            countyName = "";
         if (shipToLocationID == null)
            shipToLocationID = "";
        if (shipToLocationName == null)
            shipToLocationName = "";
        if (billToLocationID == null)
            billToLocationID = "";
        if (billToLocationName == null)
            billToLocationName = "";
        if (acctsPayCodeCombID == null)
            acctsPayCodeCombID = "";
        if (acctsPayCodeCombDesc == null)
            acctsPayCodeCombDesc = "";
        if (prepayCodeCombinationID == null)
            prepayCodeCombinationID = "";
        if (prepayCodeCombinationDesc == null)
            prepayCodeCombinationDesc = "";
        if (payGroupCode == null)
            payGroupCode = "";
        if (payGroupName == null)
            payGroupName = "";
        if (supplierNotifMethod == null)
            supplierNotifMethod = "";

          // These paging defaults match those in reset and resetContact: an absent lineIdx gives
          // "1" and an absent pageSize gives "8".
          if (lineIdx == null)
            lineIdx = "1";
        if (pageSize == null)
            pageSize = "8";
        
        if (inactiveDate == null)
            inactiveDate = "";
    }
    /**
     * Refreshes only the bank group from the request and turns each absent parameter into "". It
     * is the one reset method that reads neither vendorID nor lineIdx and pageSize, so those keep
     * whatever a previous call or setter stored, including null on a fresh form.
     */
    public void resetBank(HttpServletRequest request)
    {
        bankAccountName = request.getParameter("bankAccountName");
        bankAccountCode = request.getParameter("bankAccountCode");
        moneyType = request.getParameter("moneyType");
        mainAccountFlag = request.getParameter("mainAccountFlag");
        startDay = request.getParameter("startDay");
        endDay = request.getParameter("endDay");
        bankName = request.getParameter("bankName");
        bankCode = request.getParameter("bankCode");
        externalBankName =
                request.getParameter("externalBankName");
        externalBankCode =
                request.getParameter("externalBankCode");
        //  Bank
        if (bankAccountName == null)
            bankAccountName = "";
        if (bankAccountCode == null)
            bankAccountCode = "";
        if (moneyType == null)
            moneyType = "";
        if (mainAccountFlag == null)
            mainAccountFlag = "";
        if (startDay == null)
            startDay = "";
        if (endDay == null)
            endDay = "";
        if (bankName == null)
            bankName = "";
        if (bankCode == null)
            bankCode = "";
        if (externalBankName == null)
            externalBankName = "";
        if (externalBankCode == null)
            externalBankCode = "";

    }
    /**
     * Setters store the value as given, null included, unlike the reset methods; after
     * setVendorID(null) the getter returns null, not "".
     */
    public void setVendorID(String vendorID) {
        this.vendorID = vendorID;
    }

    /**
     * Returns null on a fresh form and "" after reset or resetSite ran without a vendorID
     * parameter, so a caller that wants to detect a missing key has to handle both cases.
     */
    public String getVendorID() {
        return vendorID;
    }
    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getVendorCode() {
        return vendorCode;
    }
    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setAboutProducts(String aboutProducts) {
        this.aboutProducts = aboutProducts;
    }

    public String getAboutProducts() {
        return aboutProducts;
    }

    public void setVendorType(String vendorType) {
        this.vendorType = vendorType;
    }

    public String getVendorType() {
        return vendorType;
    }

    public void setVendorClass(String vendorClass) {
        this.vendorClass = vendorClass;
    }

    public String getVendorClass() {
        return vendorClass;
    }

    public void setVendorTypeDesign(String vendorTypeDesign) {
        this.vendorTypeDesign = vendorTypeDesign;
    }

    public String getVendorTypeDesign() {
        return vendorTypeDesign;
    }

    public void setVendorTypeConstruct(String vendorTypeConstruct) {
        this.vendorTypeConstruct = vendorTypeConstruct;
    }

    public String getVendorTypeConstruct() {
        return vendorTypeConstruct;
    }

    public void setVendorTypeWatch(String vendorTypeWatch) {
        this.vendorTypeWatch = vendorTypeWatch;
    }

    public String getVendorTypeWatch() {
        return vendorTypeWatch;
    }

    public void setVendorTypeAudit(String vendorTypeAudit) {
        this.vendorTypeAudit = vendorTypeAudit;
    }

    public String getVendorTypeAudit() {
        return vendorTypeAudit;
    }

    public void setEndDateActive(String endDateActive) {
        this.endDateActive = endDateActive;
    }

    public String getEndDateActive() {
        return endDateActive;
    }
    public void setCorporate(String corporate) {
        this.corporate = corporate;
    }

    public String getCorporate() {
        return corporate;
    }

    public void setRegisterMoney(String registerMoney) {
        this.registerMoney = registerMoney;
    }

    public String getRegisterMoney() {
        return registerMoney;
    }

    public void setBusinessLicence(String businessLicence) {
        this.businessLicence = businessLicence;
    }

    public String getBusinessLicence() {
        return businessLicence;
    }

    public void setMasterBusiness(String masterBusiness) {
        this.masterBusiness = masterBusiness;
    }

    public String getMasterBusiness() {
        return masterBusiness;
    }

    public void setMasterIdentify(String masterIdentify) {
        this.masterIdentify = masterIdentify;
    }

    public String getMasterIdentify() {
        return masterIdentify;
    }

    public void setBriefIntroduction(String briefIntroduction) {
        this.briefIntroduction = briefIntroduction;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public void setHomepage(String homepage) {
        this.homepage = homepage;
    }

    public String getHomepage() {
        return homepage;
    }

    /**
     * This setter is the only way vendorTypeCode gets a value in this class. No reset method reads
     * it, so it stays null unless set here.
     */
    public void setVendorTypeCode(String vendorTypeCode) {
        this.vendorTypeCode = vendorTypeCode;
    }

    public String getVendorTypeCode() {
        return vendorTypeCode;
    }

    public void setVendorProjectType(String vendorProjectType) {
        this.vendorProjectType = vendorProjectType;
    }

    public String getVendorProjectType() {
        return vendorProjectType;
    }

    public void setVendorSiteName(String vendorSiteName) {
        this.vendorSiteName = vendorSiteName;
    }

    public String getVendorSiteName() {
        return vendorSiteName;
    }

    public void setVendorSiteID(String vendorSiteID) {
        this.vendorSiteID = vendorSiteID;
    }

    public String getVendorSiteID() {
        return vendorSiteID;
    }
   public void setPurchasingSiteFlag(String purchasingSiteFlag) {
        this.purchasingSiteFlag = purchasingSiteFlag;
    }

    public String getPurchasingSiteFlag() {
        return purchasingSiteFlag;
    }

    public void setPaySiteFlag(String paySiteFlag) {
        this.paySiteFlag = paySiteFlag;
    }

    public String getPaySiteFlag() {
        return paySiteFlag;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryName() {
        return countryName;
    }

    /**
     * countryCode and countryName are separate properties. Nothing here keeps one in step with the
     * other, so setting one leaves the other unchanged.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setShipToLocationID(String shipToLocationID) {
        this.shipToLocationID = shipToLocationID;
    }

    public String getShipToLocationID() {
        return shipToLocationID;
    }

    public void setShipToLocationName(String shipToLocationName) {
        this.shipToLocationName = shipToLocationName;
    }

    public String getShipToLocationName() {
        return shipToLocationName;
    }

    public void setBillToLocationID(String billToLocationID) {
        this.billToLocationID = billToLocationID;
    }

    public String getBillToLocationID() {
        return billToLocationID;
    }


        public void setBillToLocationName(String billToLocationName) {
            this.billToLocationName = billToLocationName;
        }

        public String getBillToLocationName() {
            return billToLocationName;
        }

        public void setAcctsPayCodeCombID(String acctsPayCodeCombID) {
            this.acctsPayCodeCombID = acctsPayCodeCombID;
        }

        public String getAcctsPayCodeCombID() {
            return acctsPayCodeCombID;
        }

        public void setAcctsPayCodeCombDesc(String acctsPayCodeCombDesc) {
            this.acctsPayCodeCombDesc = acctsPayCodeCombDesc;
        }

        public String getAcctsPayCodeCombDesc() {
            return acctsPayCodeCombDesc;
        }

        public void setPrepayCodeCombinationID(String prepayCodeCombinationID) {
            this.prepayCodeCombinationID = prepayCodeCombinationID;
        }

        public String getPrepayCodeCombinationID() {
            return prepayCodeCombinationID;
        }

        public void setPrepayCodeCombinationDesc(String prepayCodeCombinationDesc) {
            this.prepayCodeCombinationDesc = prepayCodeCombinationDesc;
        }

        public String getPrepayCodeCombinationDesc() {
            return prepayCodeCombinationDesc;
        }

        public void setPayGroupCode(String payGroupCode) {
            this.payGroupCode = payGroupCode;
        }

        public String getPayGroupCode() {
            return payGroupCode;
        }

        public void setPayGroupName(String payGroupName) {
            this.payGroupName = payGroupName;
        }

        public String getPayGroupName() {
            return payGroupName;
        }
        /**
         * reset, resetSite and this setter can all write this value, but only the two reset
         * methods turn a missing value into "".
         */
        public void setSupplierNotifMethod(String supplierNotifMethod) {
            this.supplierNotifMethod = supplierNotifMethod;
        }

        public String getSupplierNotifMethod() {
            return supplierNotifMethod;
        }
        /**
         * prepayCcid and payCcid are stored beside prepayCodeCombinationID and acctsPayCodeCombID
         * but are separate properties; nothing here copies one into another.
         */
        public void setPrepayCcid(String prepayCcid) {
            this.prepayCcid = prepayCcid;
        }

        public String getPrepayCcid() {
            return prepayCcid;
        }

        public void setPayCcid(String payCcid) {
            this.payCcid = payCcid;
        }

        public String getPayCcid() {
            return payCcid;
        }

        public void setTitleDesc(String titleDesc) {
            this.titleDesc = titleDesc;
        }

    public String getTitleDesc() {
        return titleDesc;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public String getTelNumber() {
        return telNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setFaxNumber(String faxNumber) {
        this.faxNumber = faxNumber;
    }

    public String getFaxNumber() {
        return faxNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    /**
     * The date is kept as raw text. Neither this setter nor resetContact nor resetSite parses it,
     * so any format the request sends is stored as is.
     */
    public void setInactiveDate(String inactiveDate) {
        this.inactiveDate = inactiveDate;
    }

    public String getInactiveDate() {
        return inactiveDate;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDepartment() {
        return department;
    }

   public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public void setBankAccountCode(String bankAccountCode) {
        this.bankAccountCode = bankAccountCode;
    }

    public String getBankAccountCode() {
        return bankAccountCode;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public String getMoneyType() {
        return moneyType;
    }

    /**
     * Held as free text like the other flags; nothing here limits it to particular values.
     */
    public void setMainAccountFlag(String mainAccountFlag) {
        this.mainAccountFlag = mainAccountFlag;
    }

    public String getMainAccountFlag() {
        return mainAccountFlag;
    }

    /**
     * startDay and endDay are independent strings. Nothing here checks that they parse as dates or
     * that one comes before the other.
     */
    public void setStartDay(String startDay) {
        this.startDay = startDay;
    }

    public String getStartDay() {
        return startDay;
    }

    public void setEndDay(String endDay) {
        this.endDay = endDay;
    }

    public String getEndDay() {
        return endDay;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setExternalBankName(String externalBankName) {
        this.externalBankName = externalBankName;
    }

    public String getExternalBankName() {
        return externalBankName;
    }

    public void setExternalBankCode(String externalBankCode) {
        this.externalBankCode = externalBankCode;
    }

    public String getExternalBankCode() {
        return externalBankCode;
    }

    /**
     * Skips the "1" default: after setLineIdx(null) the getter returns null until reset,
     * resetContact or resetSite runs again.
     */
    public void setLineIdx(String lineIdx) {
        this.lineIdx = lineIdx;
    }

    public String getLineIdx() {
        return lineIdx;
    }

    /**
     * Skips the "8" default in the same way, so code that parses getPageSize should expect null on
     * a fresh form or after setPageSize(null).
     */
    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Returns text, not a number, for example "8" after a reset that saw no pageSize parameter.
     */
    public String getPageSize() {
        return pageSize;
    }

}
