/*
 * Holds one document header as a flat set of string properties with plain getters and setters and
 * no checks. Amount, dates, year and month are all kept as text, so any arithmetic or date
 * comparison has to parse them first. headId is the only field it shares with both PlanLineVo and
 * PlanLineDetailVo, which also carry it next to their own lineId and detailId.
 */
package com.obmemex.plan;

public class PlanHeadVo {
     /**
  * 采购预算单据头VO
  */
    private String headId;
    private String docNum;
    private String docDesc;
    private String orgId;
    private String orgCode;
    private String orgName;
    private String departDesc;
    private String plannerId;
    private String plannerName;
    /**
     * Text, not a number, so "2025" and " 2025" are different values to any equals check.
     */
    private String planYear;
    private String planDesc;
    private String status;
    private String tempFlag;
    private String tempId;
    /**
     * Kept exactly as set, e.g. "1200.50"; nothing here rounds it or checks that it is numeric.
     */
    private String amount;
    private String createBy;
    private String createName;
    /**
     * createDate and lastUpdateDate have no enforced format, so sorting them compares characters,
     * not dates.
     */
    private String createDate;
    private String lastUpdateBy;
    private String lastUpdateDate;
    /**
     * The accessors are spelled getLastUpdatLogin and setLastUpdatLogin, which makes the bean
     * property lastUpdatLogin; renaming them renames the property.
     */
    private String lastUpdatLogin;
    /**
     * planMonth and sumMonth are separate fields; setting one never changes the other.
     */
    private String planMonth;
    /**
     * The property name follows getSummerFlag, so binding code must use summerFlag as written.
     */
    private String summerFlag;
    private String sumMonth;

  public PlanHeadVo() {
  }

    public String getDepartDesc() {
       return departDesc;
   }

    public String getDocNum() {
     return docNum;
 }
public String getHeadId() {
  return headId;
}
 public String getOrgCode() {
   return orgCode;
}
public String getOrgId() {
  return orgId;
}

public String getOrgName() {
  return orgName;
}

public String getPlanDesc() {
  return planDesc;
}

public String getPlannerId() {
  return plannerId;
}

public String getPlannerName() {
  return plannerName;
}

public String getPlanYear() {
  return planYear;
}
public String getLastUpdateBy() {
  return lastUpdateBy;
}

public String getLastUpdateDate() {
  return lastUpdateDate;
}

public String getLastUpdatLogin() {
  return lastUpdatLogin;
}

public String getCreateDate() {
  return createDate;
}

public String getCreateBy() {
  return createBy;
}
public String getTempFlag() {
  return tempFlag;
}

  public String getStatus() {
    return status;
  }
  public String getTempId(){
   return tempId;
}

public String getDocDesc(){
return docDesc;

}

public String getCreateName(){
return createName;
}
public String getAmount(){
return amount;
}
public String getPlanMonth() {
  return planMonth;
}

public String getSummerFlag(){
return summerFlag;
}
public String getSumMonth(){
return sumMonth;
}
    public void setPlanYear(String planYear) {
  this.planYear = planYear;
}
  public void setPlannerName(String plannerName) {
  this.plannerName = plannerName;
}
public void setPlannerId(String plannerId) {
  this.plannerId = plannerId;
}

public void setPlanDesc(String planDesc) {
  this.planDesc = planDesc;
}
public void setOrgName(String orgName) {
  this.orgName = orgName;
}
    public void setOrgId(String orgId) {
  this.orgId = orgId;
}

public void setOrgCode(String orgCode) {
  this.orgCode = orgCode;
}

public void setHeadId(String headId) {
  this.headId = headId;
}

public void setDocNum(String docNum) {
  this.docNum = docNum;
}
public void setDepartDesc(String departDesc) {
  this.departDesc = departDesc;
}

public void setCreateDate(String createDate) {
  this.createDate = createDate;
}

public void setLastUpdateBy(String lastUpdateBy) {
  this.lastUpdateBy = lastUpdateBy;
}

public void setLastUpdateDate(String lastUpdateDate) {
  this.lastUpdateDate = lastUpdateDate;
}

public void setLastUpdatLogin(String lastUpdatLogin) {
  this.lastUpdatLogin = lastUpdatLogin;
}

public void setStatus(String status) {
  this.status = status;
}


 public void setTempId(String tempId){
 this.tempId = tempId;
}
public void setTempFlag(String tempFlag) {
  this.tempFlag = tempFlag;
}

 public void setCreateBy(String createBy) {
   this.createBy = createBy;
 }
 public void setDocDesc(String docDesc){
 this.docDesc  = docDesc;
 }
public void setCreateName(String createName){
 this.createName = createName;
 }
 public void setAmount(String amount){
 this.amount  = amount;
 }
   public void setPlanMonth(String planMonth) {
     this.planMonth = planMonth;
   }
   public void setSummerFlag(String summerFlag){
   this.summerFlag  = summerFlag;
   }
public void setSumMonth(String sumMonth){
   this.sumMonth  = sumMonth;
   }
}
