/*
 * Struts form bean shared by the operating-unit handlers. conHeaderId names the contract,
 * contractForOrgsVo is filled and used as the query, resultList receives the listed units, and
 * orgId carries ids submitted for insertion. validate reports no errors and reset clears nothing,
 * so bound values last until new ones are set.
 */
package com.obmemex.contract.otherrelate;

import com.obmemex.contract.ContractForOrgsVo;
import com.obmemex.oa.objects.OAObject;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;

import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class ContractOrgsForm extends ActionForm {

    /**
     * Contract header id copied onto the query object and onto every inserted or updated row.
     */
    private Long conHeaderId;

    private int recordCount;

    private int pageSize;

    private OAObject oaObject;

    /**
     * Created up front, so listContractOrgs can set the header id on it without a null check.
     */
    private ContractForOrgsVo contractForOrgsVo = new
            ContractForOrgsVo();

    /**
     * Ids of operating units to add; transContractOrgs creates one new enabled row per element.
     */
    private Long[] orgId;

    private int pageNum;

    /**
     * Starts as an empty Vector; listContractOrgs replaces it with the query result and puts the
     * same list in the session.
     */
    private List resultList = new Vector();

    private String method;

    private PrcRecordSet oaObjectList;

    private PrcRecord prcRecord;

    private String contractCategory;

    private String archiverStatus;

    public Long getConHeaderId() {
        return conHeaderId;
    }

    public void setConHeaderId(Long conHeaderId) {
        this.conHeaderId = conHeaderId;
    }

    /**
     * Returning null tells Struts there are no validation errors, so every submission reaches the
     * action.
     */
    public ActionErrors validate(ActionMapping mapping,
                                 HttpServletRequest request) {

        return null;
    }

    public void reset(ActionMapping mapping, HttpServletRequest request) {

    }

    /**
     * Page size starts at -1 and page number at 1; the shown handlers never read either.
     */
    public ContractOrgsForm() {
        pageSize = -1;
        pageNum = 1;
    }

    public OAObject getOaObject() {
        return oaObject;
    }

    public void setOaObject(OAObject OAObject) {
        this.oaObject = OAObject;
    }

    public ContractForOrgsVo getContractForOrgsVo() {
        return contractForOrgsVo;
    }

    public void setContractForOrgsVo(ContractForOrgsVo contractForOrgsVo) {
        this.contractForOrgsVo = contractForOrgsVo;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public List getResultList() {
        return resultList;
    }

    public void setResultList(List resultList) {
        this.resultList = resultList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public PrcRecordSet getOaObjectList() {
        return oaObjectList;
    }

    public void setOaObjectList(PrcRecordSet oaObjectList) {
        this.oaObjectList = oaObjectList;
    }

    public PrcRecord getPrcRecord() {
        return prcRecord;
    }

    public void setPrcRecord(PrcRecord prcRecord) {
        this.prcRecord = prcRecord;
    }

    public String getContractCategory() {
        return contractCategory;
    }

    public void setContractCategory(String contractCategory) {
        this.contractCategory = contractCategory;
    }

    public String getArchiverStatus() {
        return archiverStatus;
    }

    public void setArchiverStatus(String archiverStatus) {
        this.archiverStatus = archiverStatus;
    }

    public Long[] getOrgId() {
        return orgId;
    }

    public void setOrgId(Long[] orgId) {
        this.orgId = orgId;
    }

}
