/*
 * Holds request data for plan line pages as a Struts form bean: scalar ids, paging values, a
 * PlanLineVo for nested fields, String arrays for repeated detail-row parameters, and lists and
 * record sets that server code sets for display. Struts calls reset, fills the fields through the
 * setters, then calls validate. Neither reset nor validate clears or checks anything here, so
 * every submitted value reaches the action as sent. The getters and setters only store and return
 * references.
 */
package com.obmemex.plan.line;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.plan.PlanLineVo;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class PlanLineForm extends ActionForm {
  private List lineList;
  private String lineId;
  /**
   * Created eagerly so the getter is non-null and Struts can write nested request parameters such
   * as planLineVo.headId into it; passing null to setPlanLineVo would make such nested writes
   * fail.
   */
  private PlanLineVo planLineVo=new PlanLineVo();
  private int pageNum=1;
  /**
   * -1 is the value PlanLineList.listPlanLine treats as no paging, so every row is fetched; any
   * other value is passed on as the page size.
   */
  private int pageSize=-1;
  private List detailList;
  private String headId;
  /**
   * Struts fills each String[] property with all values of the repeated request parameter of that
   * name, in submission order; an absent parameter leaves the array as it was, null by default.
   */
  private String[] summFlag;
  private String[] monthNum;  //当前 月
  private String[] reqQuantity;   //当月需求量
  private String[] detailId;    //明細 ID 
  private String[] reqDesc;
  private String[] dateBegin;
  private String[] dateEnd;
  private List insertList;
  private int detialCount;  //明细数据总数
  private String[] delDetailId; //删除行的id
  private OAObject oaObject;
  private PrcRecordSet oaObjectList;
  private PrcRecord prcRecord;
  private String planYear;
  private String method;
  private int recordCount;
  
  public PlanLineForm() {
    super();
  }

  public String[] getDateBegin() {
    return dateBegin;
  }

  public String[] getDateEnd() {
    return dateEnd;
  }

  public String[] getDelDetailId() {
    return delDetailId;
  }

  public String[] getDetailId() {
    return detailId;
  }

  public List getDetailList() {
    return detailList;
  }

  public int getDetialCount() {
    return detialCount;
  }

  public String getHeadId() {
    return headId;
  }

  public List getInsertList() {
    return insertList;
  }

  public String getLineId() {
    return lineId;
  }

  public List getLineList() {
    return lineList;
  }

  public String getMethod() {
    return method;
  }

  public String[] getMonthNum() {
    return monthNum;
  }

  public OAObject getOaObject() {
    return oaObject;
  }

  public PrcRecordSet getOaObjectList() {
    return oaObjectList;
  }

  public int getPageNum() {
    return pageNum;
  }

  public int getPageSize() {
    return pageSize;
  }

  public PlanLineVo getPlanLineVo() {
    return planLineVo;
  }

  public String getPlanYear() {
    return planYear;
  }

  public PrcRecord getPrcRecord() {
    return prcRecord;
  }

  public int getRecordCount() {
    return recordCount;
  }

  public String[] getReqDesc() {
    return reqDesc;
  }

  public String[] getReqQuantity() {
    return reqQuantity;
  }

  public String[] getSummFlag() {
    return summFlag;
  }

  /**
   * Clears nothing, so on a reused instance any field not present in the new request keeps its
   * earlier value.
   */
  public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
  }

  public void setDateBegin(String[] dateBegin) {
    this.dateBegin = dateBegin;
  }

  public void setDateEnd(String[] dateEnd) {
    this.dateEnd = dateEnd;
  }

  public void setDelDetailId(String[] delDetailId) {
    this.delDetailId = delDetailId;
  }

  public void setDetailId(String[] detailId) {
    this.detailId = detailId;
  }

  public void setDetailList(List detailList) {
    this.detailList = detailList;
  }

  public void setDetialCount(int detialCount) {
    this.detialCount = detialCount;
  }

  public void setHeadId(String headId) {
    this.headId = headId;
  }

  public void setInsertList(List insertList) {
    this.insertList = insertList;
  }

  public void setLineId(String lineId) {
    this.lineId = lineId;
  }

  public void setLineList(List lineList) {
    this.lineList = lineList;
  }

  public void setMethod(String method) {
    this.method = method;
  }

  public void setMonthNum(String[] monthNum) {
    this.monthNum = monthNum;
  }

  public void setOaObject(OAObject oaObject) {
    this.oaObject = oaObject;
  }

  public void setOaObjectList(PrcRecordSet oaObjectList) {
    this.oaObjectList = oaObjectList;
  }

  public void setPageNum(int pageNum) {
    this.pageNum = pageNum;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public void setPlanLineVo(PlanLineVo planLineVo) {
    this.planLineVo = planLineVo;
  }

  public void setPlanYear(String planYear) {
    this.planYear = planYear;
  }

  public void setPrcRecord(PrcRecord prcRecord) {
    this.prcRecord = prcRecord;
  }

  public void setRecordCount(int recordCount) {
    this.recordCount = recordCount;
  }

  public void setReqDesc(String[] reqDesc) {
    this.reqDesc = reqDesc;
  }

  public void setReqQuantity(String[] reqQuantity) {
    this.reqQuantity = reqQuantity;
  }

  public void setSummFlag(String[] summFlag) {
    this.summFlag = summFlag;
  }

  /**
   * Returning null tells Struts there are no errors, so processing always continues to the action
   * without input checks.
   */
  public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
    return null;
  }
}
