/*
 * Holds one per-month detail row as string properties with plain accessors and no checks. headId
 * and lineId hold the keys of its header and line, detailId its own key, and sumFlag and
 * sumDetailId are stored as given. None of these values are loaded, compared or validated here.
 */
package com.obmemex.plan;

public class PlanLineDetailVo {
    /**
     * 采购预算单据月细行VO
     */
    private String headId;
    private String lineId;
    private String detailId;
    /**
     * quantity and reqQuantity are separate text values; neither is derived from or checked
     * against the other.
     */
    private String quantity;
    /**
     * monthNum and planYear are text, so "3" and "03" compare as different months.
     */
    private String monthNum;
    private String planYear;
    /**
     * dateBegin and dateEnd are checked neither against each other nor against monthNum.
     */
    private String dateBegin;
    private String dateEnd;
    private String reqQuantity;
    private String reqDesc;
    private String sumFlag;
    private String sumDetailId;
    /**
     * createBy and createdBy are two independent fields with their own accessors. Setting one
     * leaves the other null, so code that fills and code that reads them must use the same one.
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

    public PlanLineDetailVo() {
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

    public String getDateBegin() {
      return dateBegin;
    }

    public String getDateEnd() {
      return dateEnd;
    }

    public String getDetailId() {
      return detailId;
    }

    public String getHeadId() {
      return headId;
    }

    public String getLastUpdateBy() {
      return lastUpdateBy;
    }

    public String getLastUpdateDate() {
      return lastUpdateDate;
    }

    public String getLineId() {
      return lineId;
    }

    public String getLastUpdatLogin() {
        return lastUpdatLogin;
      }
     public String getMonthNum() {
      return monthNum;
    }

    public String getReqDesc() {
      return reqDesc;
    }

    public String getReqQuantity() {
      return reqQuantity;
    }

    public String getSumDetailId(){
    return sumDetailId;
   }

    public String getSumFlag(){
    return sumFlag;
    }

   public String getQuantity() {
     return quantity;
   }

       public String getPlanYear() {
     return planYear;
   }

    public void setSumFlag(String sumFlag) {
  this.sumFlag = sumFlag;
}
    public void setSumDetailId(String sumDetailId){
  this.sumDetailId = sumDetailId;
}

public void setReqQuantity(String reqQuantity) {
  this.reqQuantity = reqQuantity;
}
public void setReqDesc(String reqDesc) {
  this.reqDesc = reqDesc;
}

public void setMonthNum(String monthNum) {
  this.monthNum = monthNum;
}

public void setLineId(String lineId) {
  this.lineId = lineId;
}

public void setLastUpdateDate(String lastUpdateDate) {
  this.lastUpdateDate = lastUpdateDate;
}

public void setLastUpdateBy(String lastUpdateBy) {
  this.lastUpdateBy = lastUpdateBy;
}

public void setHeadId(String headId) {
  this.headId = headId;
}

public void setDetailId(String detailId) {
  this.detailId = detailId;
}

public void setDateBegin(String dateBegin) {
  this.dateBegin = dateBegin;
}

public void setDateEnd(String dateEnd) {
  this.dateEnd = dateEnd;
}

public void setCreatedBy(String createdBy) {
  this.createdBy = createdBy;
}
public void setCreateDate(String createDate) {
  this.createDate = createDate;
}

public void setCreateBy(String createBy) {
  this.createBy = createBy;
}

public void setLastUpdatLogin(String lastUpdatLogin) {
  this.lastUpdatLogin = lastUpdatLogin;
}

public void setQuantity(String quantity) {
  this.quantity = quantity;
}



      public void setPlanYear(String planYear) {
    this.planYear = planYear;
  }
}
