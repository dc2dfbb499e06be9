/*
 * Holds the request state for the work-history page: the query values object, the page number and
 * size taken from the request, and the results the action writes back after querying. Its reset
 * and validate do nothing, so fields keep their initializer defaults and every submission passes
 * validation.
 */
package com.obmemex.worklist;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.pub.PrcRecordSet;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * 工作历史form对象
 */
public class QFndWorkHistoryForm extends ActionForm {

    //CorporationType
    private String corporationType;
    //工作历史vo对象
    private QFndWorkHistoryVo fndWorkHisVo = new QFndWorkHistoryVo();
    //方法名称
    private String method;
    //OaObject
    private OAObject oaObject;
    //页号
    private int pageNum = 1;
    //页面大小
    private int pageSize = -1;
    //记录
    private PrcRecordSet prcRecordSet;
    //记录大小
    private int recordCount;
    //结果列表
    private List resultList;

    /**
     * Left empty, so the Struts reset step changes nothing, and fields keep whatever values they
     * held before request parameters are applied.
     */
    public void reset(ActionMapping actionMapping, HttpServletRequest request) {

    }

    /**
     * Returning null tells Struts there are no errors, so the action always runs whatever the
     * input.
     */
    public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest request) {
        return null;
    }

    public String getCorporationType() {
        return corporationType;
    }

    /**
     * The nested VO is created together with the form, so request parameters addressed to its
     * properties have an object to fill, and the action can read it without a null check.
     */
    public QFndWorkHistoryVo getFndWorkHisVo() {
        return fndWorkHisVo;
    }

    public String getMethod() {
        return method;
    }

    public OAObject getOaObject() {
        return oaObject;
    }

    public int getPageNum() {
        return pageNum;
    }

    /**
     * Defaults to -1 when no value is supplied; with the default pageNum of 1, the action still
     * computes beginRow as (1-1)*(-1)+1 = 1.
     */
    public int getPageSize() {
        return pageSize;
    }

    public PrcRecordSet getPrcRecordSet() {
        return prcRecordSet;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public List getResultList() {
        return resultList;
    }

    public void setCorporationType(String corporationType) {
        this.corporationType = corporationType;
    }

    public void setFndWorkHisVo(QFndWorkHistoryVo fndWorkHisVo) {
        this.fndWorkHisVo = fndWorkHisVo;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setOaObject(OAObject oaObject) {
        this.oaObject = oaObject;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPrcRecordSet(PrcRecordSet prcRecordSet) {
        this.prcRecordSet = prcRecordSet;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setResultList(List resultList) {
        this.resultList = resultList;
    }
}
