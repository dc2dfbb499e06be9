/*
 * Struts form bean that carries the header value object, the checked line ids, paging state and
 * query results between the request and AprReqLineAction. The action reads aprReqLineVo, pageNum,
 * pageSize and the id arrays, and writes back recordCount, resultList and, after an insert or
 * delete, pageNum. reset leaves every field unchanged, and validate reports no errors, so every
 * request goes straight to the action.
 */
package com.obmemex.contractapr.req;

import com.obmemex.contractapr.AprReqLineVo;
import com.obmemex.oa.objects.OAObject;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class AprReqLineForm extends ActionForm {
    private PrcRecordSet oaObjectList;
    /**
     * Created with the form, so the handlers can read the header id from it without first checking
     * for null.
     */
    private AprReqLineVo aprReqLineVo = new AprReqLineVo();

    private OAObject oaObject;

    private PrcRecord prcRecord;

    /**
     * Starts at 1. The action sets it back to 1 after a successful insert or delete.
     */
    private int pageNum = 1;

    private String method;

    /**
     * Stays at -1 until the request sets it. With pageNum 1 the start row is still 1, because (1 -
     * 1) * -1 + 1 = 1.
     */
    private int pageSize = -1;

    /**
     * Filled by the action from the list query's total and then passed to the page-bar builder.
     */
    private int recordCount;

    private List resultList;

    /**
     * Checked ids of linked lines, which delAprReqLines unlinks.
     */
    private String[] delReqLineId;

    /**
     * Checked ids of matched lines, which insertAprReqLines links to the header.
     */
    private String[] reqLineId;

    /*
     * ActionForm method
     */

    public void reset(ActionMapping mapping,
            HttpServletRequest httpServletRequest) {
    }

    public ActionErrors validate(ActionMapping mapping,
            HttpServletRequest httpServletRequest) {
        // Returning null means no validation errors, so Struts always calls the action.
        return null;
    }

    /*
     * aprReqLineVo
     */

    public AprReqLineVo getAprReqLineVo() {
        return aprReqLineVo;
    }

    public void setAprReqLineVo(AprReqLineVo aprReqLineVo) {
        this.aprReqLineVo = aprReqLineVo;
    }

    /*
     * delReqLineId
     */

    public String[] getDelReqLineId() {
        return delReqLineId;
    }

    public void setDelReqLineId(String[] delReqLineId) {
        this.delReqLineId = delReqLineId;
    }
    /*
     * reqLineId
     */

    public String[] getReqLineId() {
        return reqLineId;
    }

    public void setReqLineId(String[] reqLineId) {
        this.reqLineId = reqLineId;
    }
    /*
     * oaObjectList
     */

    public PrcRecordSet getOaObjectList() {
        return oaObjectList;
    }

    public void setOaObjectList(PrcRecordSet oaObjectList) {
        this.oaObjectList = oaObjectList;
    }

    /*
     * pageNum
     */
    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /*
     * pageSize
     */
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /*
     * recordCount
     */
    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    /*
     * resultList
     */
    public List getResultList() {
        return resultList;
    }

    public void setResultList(List resultList) {
        this.resultList = resultList;
    }

    /*
     * oaObject
     */
    public OAObject getOaObject() {
        return oaObject;
    }

    public void setOaObject(OAObject oaObject) {
        this.oaObject = oaObject;
    }

    /*
     * prcRecord
     */
    public PrcRecord getPrcRecord() {
        return prcRecord;
    }

    public void setPrcRecord(PrcRecord prcRecord) {
        this.prcRecord = prcRecord;
    }

    /*
     * method
     */
    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

}
