/*
 * Struts form bean for the contract-reader pages. conHeaderId and contractForReaderVo drive the
 * listing into resultList, and pageRecordCount remembers how many readers were listed. The arrays
 * readerId, personId, startDateActive, endDateActive and remark are read as parallel columns of
 * one grid, indexed together, with index 0 skipped. delReaderId holds ids to delete. The
 * constructor sets pageSize to 20 and pageNum to 1 and creates an empty selectReader list.
 */
package com.obmemex.contract.otherrelate;

import com.obmemex.contract.ContractForReaderVo;
import com.obmemex.oa.objects.OAObject;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class ContractReaderForm extends ActionForm {

    /**
     * Contract header id set on the query object and on every row built for insert or update.
     */
    private Long conHeaderId;

    private int recordCount;

    private int pageSize;

    /**
     * Set by listContractReader to the size of the result. transContractReader clamps it to the
     * submitted row count and then uses it to split rows into updates and inserts.
     */
    private int pageRecordCount;

    private OAObject oaObject;

    /**
     * Created up front, so listContractReader can set the header id on it directly.
     */
    private ContractForReaderVo contractForReaderVo = new
            ContractForReaderVo();

    /**
     * First of the parallel grid columns; if it is null, transContractReader builds no rows at
     * all.
     */
    private Long[] readerId;

    private List selectReader;

    private String[] readerName;

    /**
     * The person, date and remark columns must line up with readerId by index; the shortest column
     * limits how many rows are read.
     */
    private String[] personId;

    private String[] startDateActive;

    private String[] endDateActive;

    private String[] remark;

    private int pageNum;

    /**
     * Ids passed straight to the delete call; they are separate from the grid columns.
     */
    private Long[] delReaderId;

    /**
     * Starts as an empty Vector; the listing replaces it with the query result.
     */
    private List resultList = new Vector();

    private String method;

    private PrcRecordSet oaObjectList;

    private PrcRecord prcRecord;

    private String archiverStatus;

    public Long getConHeaderId() {
        return conHeaderId;
    }

    public void setConHeaderId(Long conHeaderId) {
        this.conHeaderId = conHeaderId;
    }

    /**
     * Null means no errors, so Struts always forwards to the handler.
     */
    public ActionErrors validate(ActionMapping mapping,
                                 HttpServletRequest request) {

        return null;
    }

    /**
     * Does not clear the grid arrays, so they keep their values until Struts binds new ones.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request) {

    }

    /**
     * Default paging of 20 per page starting at page 1, and a non-null selectReader, so
     * getSelectReader never returns null unless it is later set to null.
     */
    public ContractReaderForm() {
        pageSize = 20;
        pageNum = 1;
        selectReader = new ArrayList();
    }

    public OAObject getOaObject() {
        return oaObject;
    }

    public void setOaObject(OAObject OAObject) {
        this.oaObject = OAObject;
    }

    public ContractForReaderVo getContractForReaderVo() {
        return contractForReaderVo;
    }

    public void setContractForReaderVo(ContractForReaderVo contractForReaderVo) {
        this.contractForReaderVo = contractForReaderVo;
    }

    public Long[] getDelReaderId() {
        return delReaderId;
    }

    public void setDelReaderId(Long[] delReaderId) {
        this.delReaderId = delReaderId;
    }

    public String[] getEndDateActive() {
        return endDateActive;
    }

    public void setEndDateActive(String[] endDateActive) {
        this.endDateActive = endDateActive;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String[] getPersonId() {
        return personId;
    }

    public void setPersonId(String[] personId) {
        this.personId = personId;
    }

    public Long[] getReaderId() {
        return readerId;
    }

    public void setReaderId(Long[] readerId) {
        this.readerId = readerId;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public String[] getRemark() {
        return remark;
    }

    public void setRemark(String[] remark) {
        this.remark = remark;
    }

    public String[] getStartDateActive() {
        return startDateActive;
    }

    public void setStartDateActive(String[] startDateActive) {
        this.startDateActive = startDateActive;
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

    public String[] getReaderName() {
        return readerName;
    }

    public void setReaderName(String[] readerName) {
        this.readerName = readerName;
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

    public int getPageRecordCount() {
        return pageRecordCount;
    }

    public void setPageRecordCount(int pageRecordCount) {
        this.pageRecordCount = pageRecordCount;
    }

    public List getSelectReader() {
        return selectReader;
    }

    public void setSelectReader(List selectReader) {
        this.selectReader = selectReader;
    }

    public String getArchiverStatus() {
        return archiverStatus;
    }

    public void setArchiverStatus(String archiverStatus) {
        this.archiverStatus = archiverStatus;
    }

}
