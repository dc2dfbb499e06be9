/*
 * Carries one distribution row of a contract line as a bean, covering item, category,
 * organisation, project, task, price, quantity, rate and audit fields. Its constructor gives
 * eleven Long id fields the value -1. The other three Long fields (projectId, taskId, creatBy)
 * start as null, and the primitive numbers start at 0. Several numbers also have a String twin
 * (price and strPrice, quantity and strQuantity, rebate and strRebate, referrenRate and
 * strReferrenRate). Each twin is set on its own, and nothing here keeps a pair in step.
 */
package com.obmemex.contract;

public class BlanketPoDistriVo
{

    /**
     * -1 is the starting value for these ids, so callers must test for -1 rather than null to tell
     * whether one was assigned.
     */
    public BlanketPoDistriVo()
    {
        contractDistributerId = new Long(-1L);
        contractLineId = new Long(-1L);
        expOrgId = new Long(-1L);
        lastUpdatedBy = new Long(-1L);
        createdBy = new Long(-1L);
        importRequestId = new Long(-1L);
        // contractLineID and contractLineId are two separate fields, each given -1 here, and each
        // has its own getter and setter.
        contractLineID = new Long(-1L);
        contractHeaderID = new Long(-1L);
        itemCategoryID = new Long(-1L);
        itemID = new Long(-1L);
        mfgOrganizationId = new Long(-1L);
    }

    public String getAddress()
    {
        return address;
    }

    public String getAttribute14()
    {
        return attribute14;
    }

    /**
     * The Long getters return the boxed object, so unboxing gives -1 for constructor defaults and
     * throws for the null ones (projectId, taskId, creatBy).
     */
    public Long getContractDistributerId()
    {
        return contractDistributerId;
    }

    public Long getContractHeaderID()
    {
        return contractHeaderID;
    }

    public Long getContractLineID()
    {
        return contractLineID;
    }

    /**
     * This reads contractLineId, not contractLineID; the two can hold different values.
     */
    public Long getContractLineId()
    {
        return contractLineId;
    }

    /**
     * creatBy is a separate field from createdBy. It starts as null while createdBy starts at -1.
     */
    public Long getCreatBy()
    {
        return creatBy;
    }

    public Long getCreatedBy()
    {
        return createdBy;
    }

    public String getCreationDate()
    {
        return creationDate;
    }

    public String getCurrencyCode()
    {
        return currencyCode;
    }

    public String getCurrencyDesc()
    {
        return currencyDesc;
    }

    public String getDeliveryDate()
    {
        return deliveryDate;
    }

    /**
     * A primitive double, so it reads 0.0 until set; strRate is a separate text field.
     */
    public double getExchageRate()
    {
        return exchageRate;
    }

    public String getExpDate()
    {
        return expDate;
    }

    public Long getExpOrgId()
    {
        return expOrgId;
    }

    public String getExpOrgName()
    {
        return expOrgName;
    }

    public String getExpType()
    {
        return expType;
    }

    public Long getImportRequestId()
    {
        return importRequestId;
    }

    public String getInventoryAssetFlag()
    {
        return inventoryAssetFlag;
    }

    public String getInventoryItemFlag()
    {
        return inventoryItemFlag;
    }

    public String getItemCateCode()
    {
        return itemCateCode;
    }

    public String getItemCateDes()
    {
        return itemCateDes;
    }

    public Long getItemCategoryID()
    {
        return itemCategoryID;
    }

    public String getItemCode()
    {
        return itemCode;
    }

    public String getItemDesc()
    {
        return itemDesc;
    }

    public Long getItemID()
    {
        return itemID;
    }

    /**
     * itemNumber is a primitive long, so an unset value reads as 0 instead of null.
     */
    public long getItemNumber()
    {
        return itemNumber;
    }

    public String getLastUpdateDate()
    {
        return lastUpdateDate;
    }

    public Long getLastUpdatedBy()
    {
        return lastUpdatedBy;
    }

    /**
     * lineNum defaults to 0, which cannot be told apart from a line numbered zero.
     */
    public long getLineNum()
    {
        return lineNum;
    }

    public String getMfgOrgName()
    {
        return mfgOrgName;
    }

    public Long getMfgOrganizationId()
    {
        return mfgOrganizationId;
    }

    /**
     * price defaults to 0.0 and is independent of strPrice, which stays null until set.
     */
    public double getPrice()
    {
        return price;
    }

    public String getProductName()
    {
        return productName;
    }

    public String getProductType()
    {
        return productType;
    }

    /**
     * projectId is not set by the constructor, so it stays null until setProjectId is called.
     */
    public Long getProjectId()
    {
        return projectId;
    }

    public String getProjectName()
    {
        return projectName;
    }

    public String getProjectNum()
    {
        return projectNum;
    }

    /**
     * quantity defaults to 0.0, and its text form strQuantity is kept separately.
     */
    public double getQuantity()
    {
        return quantity;
    }

    /**
     * rebate is a whole-number long, while referrenRate and exchageRate are doubles.
     */
    public long getRebate()
    {
        return rebate;
    }

    public String getReceiveName()
    {
        return receiveName;
    }

    public double getReferrenRate()
    {
        return referrenRate;
    }

    /**
     * The str getters return the text as it was stored, which may differ from what the numeric
     * twin holds.
     */
    public String getStrPrice()
    {
        return strPrice;
    }

    public String getStrQuantity()
    {
        return strQuantity;
    }

    public String getStrRate()
    {
        return strRate;
    }

    public String getStrRebate()
    {
        return strRebate;
    }

    public String getStrReferrenRate()
    {
        return strReferrenRate;
    }

    /**
     * taskId is null by default, unlike most other Long ids, which start at -1.
     */
    public Long getTaskId()
    {
        return taskId;
    }

    public String getTaskName()
    {
        return taskName;
    }

    public String getTaskNum()
    {
        return taskNum;
    }

    public String getUnit()
    {
        return unit;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public void setAttribute14(String attribute14)
    {
        this.attribute14 = attribute14;
    }

    /**
     * Setters accept null, which replaces the -1 default with null.
     */
    public void setContractDistributerId(Long contractDistributerId)
    {
        this.contractDistributerId = contractDistributerId;
    }

    public void setContractHeaderID(Long contractHeaderID)
    {
        this.contractHeaderID = contractHeaderID;
    }

    /**
     * This sets contractLineID only; setContractLineId writes the other field.
     */
    public void setContractLineID(Long contractLineID)
    {
        this.contractLineID = contractLineID;
    }

    public void setContractLineId(Long contractLineId)
    {
        this.contractLineId = contractLineId;
    }

    /**
     * This writes creatBy; setCreatedBy writes the different createdBy field.
     */
    public void setCreatBy(Long creatBy)
    {
        this.creatBy = creatBy;
    }

    public void setCreatedBy(Long createdBy)
    {
        this.createdBy = createdBy;
    }

    public void setCreationDate(String creationDate)
    {
        this.creationDate = creationDate;
    }

    public void setCurrencyCode(String currencyCode)
    {
        this.currencyCode = currencyCode;
    }

    public void setCurrencyDesc(String currencyDesc)
    {
        this.currencyDesc = currencyDesc;
    }

    public void setDeliveryDate(String deliveryDate)
    {
        this.deliveryDate = deliveryDate;
    }

    /**
     * Storing a number here does not update strRate, and setting strRate does not change this
     * value.
     */
    public void setExchageRate(double exchageRate)
    {
        this.exchageRate = exchageRate;
    }

    public void setExpDate(String expDate)
    {
        this.expDate = expDate;
    }

    public void setExpOrgId(Long expOrgId)
    {
        this.expOrgId = expOrgId;
    }

    public void setExpOrgName(String expOrgName)
    {
        this.expOrgName = expOrgName;
    }

    public void setExpType(String expType)
    {
        this.expType = expType;
    }

    public void setImportRequestId(Long importRequestId)
    {
        this.importRequestId = importRequestId;
    }

    public void setInventoryAssetFlag(String inventoryAssetFlag)
    {
        this.inventoryAssetFlag = inventoryAssetFlag;
    }

    public void setInventoryItemFlag(String inventoryItemFlag)
    {
        this.inventoryItemFlag = inventoryItemFlag;
    }

    public void setItemCateCode(String itemCateCode)
    {
        this.itemCateCode = itemCateCode;
    }

    public void setItemCateDes(String itemCateDes)
    {
        this.itemCateDes = itemCateDes;
    }

    public void setItemCategoryID(Long itemCategoryID)
    {
        this.itemCategoryID = itemCategoryID;
    }

    public void setItemCode(String itemCode)
    {
        this.itemCode = itemCode;
    }

    public void setItemDesc(String itemDesc)
    {
        this.itemDesc = itemDesc;
    }

    public void setItemID(Long itemID)
    {
        this.itemID = itemID;
    }

    public void setItemNumber(long itemNumber)
    {
        this.itemNumber = itemNumber;
    }

    public void setLastUpdateDate(String lastUpdateDate)
    {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setLastUpdatedBy(Long lastUpdatedBy)
    {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public void setLineNum(long lineNum)
    {
        this.lineNum = lineNum;
    }

    public void setMfgOrgName(String mfgOrgName)
    {
        this.mfgOrgName = mfgOrgName;
    }

    public void setMfgOrganizationId(Long mfgOrganizationId)
    {
        this.mfgOrganizationId = mfgOrganizationId;
    }

    /**
     * Setting price leaves strPrice as it was; both must be set to keep them in step.
     */
    public void setPrice(double price)
    {
        this.price = price;
    }

    public void setProductName(String productName)
    {
        this.productName = productName;
    }

    public void setProductType(String productType)
    {
        this.productType = productType;
    }

    public void setProjectId(Long projectId)
    {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName)
    {
        this.projectName = projectName;
    }

    public void setProjectNum(String projectNum)
    {
        this.projectNum = projectNum;
    }

    /**
     * setQuantity and setStrQuantity each change only their own field.
     */
    public void setQuantity(double quantity)
    {
        this.quantity = quantity;
    }

    /**
     * rebate only holds whole numbers; any fraction has to go through strRebate.
     */
    public void setRebate(long rebate)
    {
        this.rebate = rebate;
    }

    public void setReceiveName(String receiveName)
    {
        this.receiveName = receiveName;
    }

    /**
     * referrenRate and strReferrenRate are kept apart in the same way as the other numeric and
     * text pairs.
     */
    public void setReferrenRate(double referrenRate)
    {
        this.referrenRate = referrenRate;
    }

    public void setStrPrice(String strPrice)
    {
        this.strPrice = strPrice;
    }

    public void setStrQuantity(String strQuantity)
    {
        this.strQuantity = strQuantity;
    }

    public void setStrRate(String strRate)
    {
        this.strRate = strRate;
    }

    public void setStrRebate(String strRebate)
    {
        this.strRebate = strRebate;
    }

    public void setStrReferrenRate(String strReferrenRate)
    {
        this.strReferrenRate = strReferrenRate;
    }

    public void setTaskId(Long taskId)
    {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName)
    {
        this.taskName = taskName;
    }

    public void setTaskNum(String taskNum)
    {
        this.taskNum = taskNum;
    }

    public void setUnit(String unit)
    {
        this.unit = unit;
    }

    /**
     * The fields are declared after the methods; starting values come from the constructor or Java
     * defaults, not from initialisers here.
     */
    private Long contractLineID;
    private String expOrgName;
    private double price;
    private String currencyDesc;
    private double exchageRate;
    private Long projectId;
    private String deliveryDate;
    private String address;
    private String attribute14;
    private double referrenRate;
    private String projectNum;
    private String itemCateDes;
    private String itemDesc;
    private long itemNumber;
    private String itemCode;
    private long rebate;
    private String currencyCode;
    private double quantity;
    private Long mfgOrganizationId;
    private Long contractHeaderID;
    private Long contractLineId;
    private Long itemID;
    private long lineNum;
    private String projectName;
    private String productName;
    private String expDate;
    private String mfgOrgName;
    private String expType;
    private String strReferrenRate;
    private String taskName;
    private String receiveName;
    private String unit;
    private String strPrice;
    private String strQuantity;
    private String strRate;
    private String strRebate;
    private Long taskId;
    private Long expOrgId;
    private String itemCateCode;
    private String inventoryAssetFlag;
    private String inventoryItemFlag;
    private Long itemCategoryID;
    private String taskNum;
    private String productType;
    /**
     * importRequestId starts at -1 like the other ids set in the constructor.
     */
    private Long importRequestId;
    private Long contractDistributerId;
    /**
     * creatBy has no constructor default, so it is null until set.
     */
    private Long creatBy;
    private Long lastUpdatedBy;
    private Long createdBy;
    private String creationDate;
    private String lastUpdateDate;
}
