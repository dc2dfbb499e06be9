/*
 * Carries plan template line data between a Struts request and its page. Struts fills the String
 * array properties from repeated request parameters and the scalar ones from single parameters
 * through the setters, and the action reads them back through the getters. Besides request values
 * it holds lookup results for display (a record set, a record, and two lists), the PlanLineVo for
 * one line, and paging values that start at page 1. validate and reset add no behaviour, so
 * whatever the setters store is exactly what the action sees.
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

public class PlanTpLineForm extends ActionForm {

	/**
	 * Record set handed to the page through getOaObjectList; this class neither fills nor reads
	 * it.
	 */
	private PrcRecordSet oaObjectList;

    private String[] dateBegin;
    private String[] dateEnd;
    /**
     * detialCount and recordCount are plain ints, so if no setter call supplies a value they stay
     * at 0.
     */
    private int detialCount;

    private String headId;
    private String lineId;
    private String[] reqDesc;
    private String[] reqQuantity;
    private PrcRecord prcRecord;
    private OAObject oaObject;
    private String method;
    private int pageNum = 1;
    /**
     * Starts at -1, and pageNum at 1, until a setter replaces them; nothing in this class checks
     * either value.
     */
    private int pageSize = -1;
    private List templateLineList;
    private List templateDetailList;
    /**
     * Created together with the form so getPlanTpLineVo returns an object on a fresh form; it
     * becomes null only if setPlanTpLineVo is given null.
     */
    private PlanLineVo planTpLineVo = new PlanLineVo();
    private String[] monthNum;
    private String[] summFlag;
    private int recordCount;

    public PlanTpLineForm() {

    }

    /**
     * Returning null tells Struts there are no errors, so every submission reaches the action with
     * no checks made here.
     */
    public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        return null;
    }

    /**
     * Leaves every field as it is, so values from an earlier population stay until a setter
     * overwrites them.
     */
    public void reset(ActionMapping actionMapping, HttpServletRequest servletRequest) {
   }

   public String[] getDateBegin() {
        return dateBegin;
    }

    public String getHeadId() {
        return headId;
    }

    public String getLineId() {
        return lineId;
    }

    public String getMethod() {
        return method;
    }

    public OAObject getOaObject() {
        return oaObject;
    }

    public PrcRecordSet getOaObjectList() {
        return oaObjectList;
    }

    public PrcRecord getPrcRecord() {
        return prcRecord;
    }

    public String[] getReqDesc() {
        return reqDesc;
    }

    public String[] getReqQuantity() {
        return reqQuantity;
    }

    /**
     * Stores the array reference itself, so later changes the caller makes to that array show
     * through getDateBegin; the other array setters work the same way.
     */
    public void setDateBegin(String[] dateBegin) {
        this.dateBegin = dateBegin;
    }

    public void setHeadId(String headId) {
        this.headId = headId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setOaObject(OAObject oaObject) {
        this.oaObject = oaObject;
    }

    public void setOaObjectList(PrcRecordSet oaObjectList) {
        this.oaObjectList = oaObjectList;
    }

    public void setPrcRecord(PrcRecord prcRecord) {
        this.prcRecord = prcRecord;
    }

    public void setReqDesc(String[] reqDesc) {
        this.reqDesc = reqDesc;
    }

    public void setReqQuantity(String[] reqQuantity) {
        this.reqQuantity = reqQuantity;
    }

    public String[] getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(String[] dateEnd) {
        this.dateEnd = dateEnd;
    }

    public int getDetialCount() {
        return detialCount;
    }

    public void setDetialCount(int detialCount) {
        this.detialCount = detialCount;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List getTemplateLineList() {
        return templateLineList;
    }

    public void setTemplateLineList(List templateLineList) {
        this.templateLineList = templateLineList;
    }

    public PlanLineVo getPlanTpLineVo() {
        return planTpLineVo;
    }

    public void setPlanTpLineVo(PlanLineVo planTpLineVo) {
        this.planTpLineVo = planTpLineVo;
    }

    public List getTemplateDetailList() {
        return templateDetailList;
    }

    public void setTemplateDetailList(List templateDetailList) {
        this.templateDetailList = templateDetailList;
    }

    public String[] getMonthNum() {
        return monthNum;
    }

    public void setMonthNum(String[] monthNum) {
        this.monthNum = monthNum;
    }

    public String[] getSummFlag() {
        return summFlag;
    }

    public void setSummFlag(String[] summFlag) {
        this.summFlag = summFlag;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }
}
