/*
 * Carries one request line as a mutable bean with a getter and setter per field and no other
 * behavior, so callers can fill it in any order and read back exactly what they stored. Values
 * that look numeric, such as quantity, price and price1 to price5, are all Strings, so parsing,
 * blanks and null are left to the caller. The grid fields itemRow, vendorCol, lineCount, maxColNum
 * and maxRowNum are primitives and read as 0 until set. No setter checks or converts its argument,
 * and no field is derived from another.
 */
package com.obmemex.contractapr;

public class ContractAprLineVo {

    /**
     * Plain String with no format check; a null passed to setHeaderId is stored and returned as
     * is.
     */
    private String headerId;
    private String cateGoryDesc; //联急备间材料货品类别
    private String categoryId; //联急备间材料货品类别代码
    private String createdBy; //申请人
    private String lineId; //行id
    private String itemCode; //货品性质
    private String itemDesc; //设备描述
    private String itemId;
    private String vendorId;
    private String vendorCode;
    private String vendorDesc;
    private String orgId;
    private String orgName;
    private String remark; //备注
    private String lastUpdateBy;
    private String reqDesc;
    private String reqSouce; //要求开货基地
    /**
     * Kept as text, so a value like "10" must be parsed by the reader, and an entry like "abc" is
     * stored without complaint.
     */
    private String quantity; //数量
    /**
     * Also text; getPrice returns exactly what setPrice received, with no rounding or currency
     * handling.
     */
    private String price; //估计价格
    private String lineNum; //行号
    private String unit; //单位
    /**
     * An int rather than a String, so an unset line reports row 0, which a caller cannot tell
     * apart from a row that was really set to 0.
     */
    private int itemRow;
    private int vendorCol;
    /**
     * These long counters default to 0; lineCount, maxColNum and maxRowNum are independent, and
     * nothing keeps them consistent with itemRow or vendorCol.
     */
    private long lineCount;
    private long maxColNum;
    private long maxRowNum;
    /**
     * Five separate price slots besides price; setting one changes neither price nor any other
     * slot.
     */
    private String price1;
    private String price2;
    private String price3;
    private String price4;
    private String price5;
    /**
     * Has no link to categoryId or cateGoryDesc in this class; each is set on its own.
     */
    private String itemCateCode;
    /**
     * A String, not a boolean, so any text, including null, passes through setIsProvineType
     * unchanged.
     */
    private String isProvineType;

    public String getHeaderId() {
        return headerId;
    }

    public String getCateGoryDesc() {
        return cateGoryDesc;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public String getItemId() {
        return itemId;
    }

    public String getLastUpdateBy() {
        return lastUpdateBy;
    }

    public String getLineId() {
        return lineId;
    }

    public String getLineNum() {
        return lineNum;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getRemark() {
        return remark;
    }

    public String getReqSouce() {
        return reqSouce;
    }

    public String getUnit() {
        return unit;
    }

    public String getVendorDesc() {
        return vendorDesc;
    }


    public String getVendorId() {
        return vendorId;
    }





    public int getItemRow() {
        return itemRow;
    }

    public int getVendorCol() {
        return vendorCol;
    }

    public String getReqDesc() {
        return reqDesc;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public long getMaxColNum() {
        return maxColNum;
    }

    public long getMaxRowNum() {
        return maxRowNum;
    }

    public long getLineCount() {
        return lineCount;
    }

    public String getPrice1() {
        return price1;
    }

    public String getPrice2() {
        return price2;
    }

    public String getPrice3() {
        return price3;
    }

    public String getPrice4() {
        return price4;
    }

    public String getPrice5() {
        return price5;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getItemCateCode() {
        return itemCateCode;
    }

    public String getIsProvineType() {
        return isProvineType;
    }

    public void setHeaderId(String headerId) {
        this.headerId = headerId;
    }

    public void setCateGoryDesc(String cateGoryDesc) {
        this.cateGoryDesc = cateGoryDesc;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setVendorDesc(String vendorDesc) {
        this.vendorDesc = vendorDesc;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setReqSouce(String reqSouce) {
        this.reqSouce = reqSouce;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setLineNum(String lineNum) {
        this.lineNum = lineNum;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public void setLastUpdateBy(String lastUpdateBy) {
        this.lastUpdateBy = lastUpdateBy;
    }


    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }



    /**
     * Negative values are accepted as well, since no range check is made.
     */
    public void setItemRow(int itemRow) {
        this.itemRow = itemRow;
    }

    public void setVendorCol(int vendorCol) {
        this.vendorCol = vendorCol;
    }

    public void setReqDesc(String reqDesc) {
        this.reqDesc = reqDesc;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    /**
     * Like the other long setters, this stores the value directly without comparing it to
     * maxRowNum or lineCount.
     */
    public void setMaxColNum(long maxColNum) {
        this.maxColNum = maxColNum;
    }

    public void setMaxRowNum(long maxRowNum) {
        this.maxRowNum = maxRowNum;
    }

    public void setLineCount(long lineCount) {
        this.lineCount = lineCount;
    }

    public void setPrice5(String price5) {
        this.price5 = price5;
    }

    public void setPrice4(String price4) {
        this.price4 = price4;
    }

    public void setPrice3(String price3) {
        this.price3 = price3;
    }

    public void setPrice2(String price2) {
        this.price2 = price2;
    }

    public void setPrice1(String price1) {
        this.price1 = price1;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setItemCateCode(String itemCateCode) {
        this.itemCateCode = itemCateCode;
    }

    public void setIsProvineType(String isProvineType) {
        this.isProvineType = isProvineType;
    }
}
