/*
 * A Struts form bean that carries an uploaded annex file, its vo and its path, together with list
 * and paging state, from the request to the action. Struts fills the properties from request
 * parameters of the same name, and on a multipart request the annexFile property receives the
 * uploaded FormFile. Because validate and reset do nothing, no input is rejected, and values from
 * an earlier request remain when the form is kept in session scope.
 */
package com.obmemex.contractapr.annex;

import com.obmemex.contractapr.AprAnnexVo;
import com.obmemex.oa.objects.OAObject;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class AprAnnexForm extends ActionForm {
    //附件vo对象
    private AprAnnexVo aprAnnexVo;

    //文件formfile对象
    private FormFile annexFile;
    private String filePath;

    /**
     * A raw List, so element types are not checked at compile time.
     */
    private List resultList;
    private OAObject oaObject;
    private PrcRecord prcRecord;
    private PrcRecordSet oaObjectList;
    /**
     * Paging starts at page 1 with 20 records per page unless the request supplies pageNum or
     * pageSize; recordCount starts at 0.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private int recordCount;
    private String method;

    /**
     * Returning null tells Struts there are no validation errors, so the action always runs.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        return null;
    }

    /**
     * Left empty, so fields are not cleared before Struts fills them again.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request) {
    }

    public AprAnnexVo getAprAnnexVo() {
        return aprAnnexVo;
    }

    public FormFile getAnnexFile() {
        return annexFile;
    }

    public String getFilePath() {
        return filePath;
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

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public PrcRecord getPrcRecord() {
        return prcRecord;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public List getResultList() {
        return resultList;
    }

    public void setAprAnnexVo(AprAnnexVo aprAnnexVo) {
        this.aprAnnexVo = aprAnnexVo;
    }

    public void setAnnexFile(FormFile annexFile) {
        this.annexFile = annexFile;
    }

    public void setResultList(List resultList) {
        this.resultList = resultList;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setPrcRecord(PrcRecord prcRecord) {
        this.prcRecord = prcRecord;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setOaObjectList(PrcRecordSet oaObjectList) {
        this.oaObjectList = oaObjectList;
    }

    public void setOaObject(OAObject oaObject) {
        this.oaObject = oaObject;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
