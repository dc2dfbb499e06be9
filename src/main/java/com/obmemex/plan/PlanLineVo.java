/*
 * Holds one document line as string properties with plain accessors: item category, item, unit,
 * quantity and price, plus headId, lineId and a set of summary, enable and template fields.
 * Nothing here computes a line total or checks that the item belongs to its category. Every value,
 * numbers and dates included, is kept exactly as passed to its setter. It shares headId, lineId,
 * sumFlag, sumDetailId and the audit fields with PlanLineDetailVo, so rows of the two can be
 * matched on those values.
 */
package com.obmemex.plan;

public class PlanLineVo {
    /**
     * 采购预算单据行VO
     */
    private String headId;
    private String lineNum;
    private String lineId;
    /**
     * The category is held in four fields (ID, type, code and description) that are never kept in
     * step. Changing itemCateId leaves the other three as they were.
     */
    private String itemCateId;
    private String itemCateType;
    private String itemCateCode;
    private String itemCateDesc;
    /**
     * itemId, itemCode and itemDesc are likewise independent; updating one does not refresh the
     * others.
     */
    private String itemId;
    private String itemCode;
    private String itemDesc;
    private String itemStand;
    private String unit;
    /**
     * quantity and price are text, e.g. "10" and "3.5". Any total, such as 35 for these, has to
     * parse both first.
     */
    private String quantity;
    private String price;
    private String remark;
    /**
     * sumLineId and sumDetailId are separate fields, and only sumDetailId also exists on
     * PlanLineDetailVo.
     */
    private String sumLineId;
    private String sumFlag;
    /**
     * As in PlanLineDetailVo, createBy and createdBy are independent, each with its own getter and
     * setter.
     */
    private String createBy;
    private String createdBy;
    private String createDate;
    private String lastUpdateBy;
    private String lastUpdateDate;
    /**
     * The accessor spelling getLastUpdatLogin makes the bean property lastUpdatLogin.
     */
    private String lastUpdatLogin;
    /**
     * enableFlag and disabledDate are stored as given; setting one does not change the other.
     */
    private String enableFlag;
    private String disabledDate;
    private String sumMonth;
    private String sumDetailId;
    private String templateId;

   
    public PlanLineVo() {
    }

    public String getHeadId() {
        return headId;
    }

    public String getItemCateCode() {
        return itemCateCode;
    }

    public String getItemCateDesc() {
        return itemCateDesc;
    }

    public String getItemCateId() {
        return itemCateId;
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

    public String getItemStand() {
        return itemStand;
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

    public String getUnit() {
        return unit;
    }

  public String getRemark() {
    return remark;
  }

  public String getCreateBy() {
    return createBy;
  }

  public String getCreateDate() {
    return createDate;
  }

  public String getCreatedBy() {
    return createdBy;
  }

  public String getLastUpdateDate() {
    return lastUpdateDate;
  }

  public String getLastUpdateBy() {
    return lastUpdateBy;
  }
  public String getLastUpdatLogin() {
    return lastUpdatLogin;
  }
  public String getSumLineId(){
    return sumLineId;
  }
  public String getSumFlag(){
    return sumFlag;
  }
  public String getItemCateType(){
    return itemCateType;
  }
  public String getSumMonth(){
  return sumMonth;
}

public String getSumDetailId() {
  return sumDetailId;
}

public String getEnableFlag() {
  return enableFlag;
}

public String getDisabledDate() {
  return disabledDate;
}
public String getTemplateId(){
 return templateId;
}
    private void jbInit() throws Exception {
    }

    public void setUnit(String unit) {
  this.unit = unit;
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


public void setItemStand(String itemStand) {
  this.itemStand = itemStand;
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


public void setItemCateId(String itemCateId) {
  this.itemCateId = itemCateId;
}


public void setItemCateDesc(String itemCateDesc) {
  this.itemCateDesc = itemCateDesc;
}


public void setItemCateCode(String itemCateCode) {
  this.itemCateCode = itemCateCode;
}


public void setHeadId(String headId) {
  this.headId = headId;
}
    public void setRemark(String remark) {
  this.remark = remark;
}

    public void setCreateBy(String createBy) {
  this.createBy = createBy;
}
    public void setCreateDate(String createDate) {
  this.createDate = createDate;
}
    public void setCreatedBy(String createdBy) {
  this.createdBy = createdBy;
}

    public void setLastUpdatLogin(String lastUpdatLogin) {
  this.lastUpdatLogin = lastUpdatLogin;
}

    public void setLastUpdateDate(String lastUpdateDate) {
  this.lastUpdateDate = lastUpdateDate;
}


    public void setLastUpdateBy(String lastUpdateBy) {
  this.lastUpdateBy = lastUpdateBy;
}
    public void setSumLineId(String sumLineId) {
    this.sumLineId = sumLineId;
  }
    public void setSumFlag(String sumFlag) {
  this.sumFlag = sumFlag;
}
  public void setItemCateType(String itemCateType){
  this.itemCateType = itemCateType;
}
public void setSumMonth(String sumMonth) {
  this.sumMonth = sumMonth;
}
   public void setSumDetailId(String sumDetailId) {
      this.sumDetailId = sumDetailId;
    }

    public void setEnableFlag(String enableFlag) {
  this.enableFlag = enableFlag;
}

    public void setDisabledDate(String disabledDate) {
  this.disabledDate = disabledDate;
}
  public void setTemplateId(String templateId){
this.templateId = templateId;
}

}
