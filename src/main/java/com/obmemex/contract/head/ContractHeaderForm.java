/*
 * Holds the request and display state for a contract header screen: search criteria, paging
 * counters, checkbox ID arrays, the header and line value objects being edited, dropdown option
 * lists, query result records and an uploaded contract line file. Struts fills these properties
 * from request parameters through the setters, and pages read them back through the getters. Apart
 * from the field defaults, every member only stores or returns a reference, with no copying or
 * checks. Validation and reset are left as no-ops, so whatever values an instance holds persist
 * until a setter replaces them.
 */
package com.obmemex.contract.head;

import com.obmemex.contract.ContractHeaderVo;
import com.obmemex.contract.ContractLineVo;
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
import org.apache.struts.upload.FormFile;

public class ContractHeaderForm extends ActionForm {
	/**
	 * Single record and record set slots; they stay null until a caller sets them.
	 */
	private PrcRecord prcRecord;
	private PrcRecordSet linePrcRecord;
	
    /**
     * Starts as an empty Vector rather than null, so a page iterating the results before any query
     * sees zero rows instead of failing.
     */
    private List resultList = new Vector();
    /**
     * Defaults to -1, so code reading the ID before one is set gets a non-null value.
     */
    private Long contractHeaderId = new Long(-1L);
    /**
     * Arrays receive every value of a repeated request parameter, such as checked rows. They are
     * null when no such parameter arrives.
     */
    private Long[] contractID;
    private Long[] contractLineID;
    /**
     * Plain strings copied from the request. No value is checked against a fixed set here.
     */
    private String method;
    private String tranAction;
    //查詢條件
    private String contractStatus;
    private String archiverStatus;
    private String contractCategory;
    private String receiveName;
    private String printUrl;
    //分頁資料
    private int pageNum = 1;
    private int pageSize = 20;
    private int recordCount;
    //刪除資料
    private Long[] delContractID;
    //其他
    private String personRole;
    /**
     * Both booleans start false. Because reset leaves them untouched, an instance that is reused
     * keeps a true value until a setter clears it.
     */
    private boolean goOnInsert = false;

    public boolean isGoOnInsert() {
        return goOnInsert;
    }

    public void setGoOnInsert(boolean goOnInsert) {
        this.goOnInsert = goOnInsert;
    }

    public String getPersonRole() {
        return personRole;
    }

    public void setPersonRole(String personRole) {
        this.personRole = personRole;
    }

    public String getPrintUrl() {
        return printUrl;
    }

    public void setPrintUrl(String printUrl) {
        this.printUrl = printUrl;
    }

    public List getResultList() {
        return resultList;
    }

    public void setResultList(List resultList) {
        this.resultList = resultList;
    }

    public String getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(String contractStatus) {
        this.contractStatus = contractStatus;
    }

    public String getArchiverStatus() {
        return archiverStatus;
    }

    public void setArchiverStatus(String archiverStatus) {
        this.archiverStatus = archiverStatus;
    }

    public String getContractCategory() {
        return contractCategory;
    }

    public void setContractCategory(String contractCategory) {
        this.contractCategory = contractCategory;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public Long getContractHeaderId() {
        return contractHeaderId;
    }

    public void setContractHeaderId(Long contractHeaderId) {
        this.contractHeaderId = contractHeaderId;
    }

	private OAObject oaObject;

    private PrcRecordSet oaObjectList;

    /**
     * Returns the array itself, so changes made by the caller show up in the form.
     */
    public Long[] getDelContractID() {
        return delContractID;
    }

    public void setDelContractID(Long[] delContractID) {
        this.delContractID = delContractID;
    }

    public PrcRecordSet getOaObjectList() {
        return oaObjectList;
    }

    public void setOaObjectList(PrcRecordSet oaObjectList) {
        this.oaObjectList = oaObjectList;
    }

    public Long[] getContractID() {
        return contractID;
    }

    public void setContractID(Long[] contractID) {
        this.contractID = contractID;
    }

    /**
     * Created up front so nested request properties such as contractHeaderVo.someField have a
     * target when Struts populates the form. A null here would stop those values from being set.
     */
    private ContractHeaderVo contractHeaderVo = new ContractHeaderVo();
    /**
     * Option lists start empty, so dropdowns render with no entries rather than hitting null.
     */
    private List selectORgs = new ArrayList();
    private List selectContractCategory = new ArrayList();
    private List selectPaProject = new ArrayList();
    private List selectPoAgent = new ArrayList();
    /**
     * Unlike the other option lists, this one has no initial value and stays null until
     * setSelectArchiStatus is called.
     */
    private List selectArchiStatus;
    private List selectApTerm = new ArrayList();
    private List selectFndCurrencies = new ArrayList();
    private boolean submitFlag = false;
    /**
     * Line rows for the current header. Like resultList, it starts as an empty Vector.
     */
    private List lineList =  new Vector();
    /**
     * Eagerly created for the same nested-property reason as contractHeaderVo.
     */
    private ContractLineVo contractLineVo = new ContractLineVo();
    /**
     * Struts fills this from a multipart upload field. It stays null on ordinary form posts.
     */
    private FormFile contractLineFile;


    public PrcRecordSet getLinePrcRecord() {
        return linePrcRecord;
    }

    public void setLinePrcRecord(PrcRecordSet linePrcRecord) {
        this.linePrcRecord = linePrcRecord;
    }

    public FormFile getContractLineFile() {
        return contractLineFile;
    }

    public void setContractLineFile(FormFile contractLineFile) {
        this.contractLineFile = contractLineFile;
    }

    public OAObject getOaObject() {
        return oaObject;
    }

    public void setOaObject(OAObject oaObject) {
        this.oaObject = oaObject;
    }

    public List getLineList() {
        return lineList;
    }

    public void setLineList(List lineList) {
        this.lineList = lineList;
    }

    public ContractHeaderVo getContractHeaderVo() {
        return contractHeaderVo;
    }

    public void setContractHeaderVo(ContractHeaderVo contractHeaderVo) {
        this.contractHeaderVo = contractHeaderVo;
    }

    public boolean isSubmitFlag() {
        return submitFlag;
    }

    public void setSubmitFlag(boolean submitFlag) {
        this.submitFlag = submitFlag;
    }

    public List getSelectORgs() {
        return selectORgs;
    }

    public void setSelectORgs(List selectORgs) {
        this.selectORgs = selectORgs;
    }

    public List getSelectContractCategory() {
        return selectContractCategory;
    }

    public void setSelectContractCategory(List selectContractCategory) {
        this.selectContractCategory = selectContractCategory;
    }

    public List getSelectPaProject() {
        return selectPaProject;
    }

    public void setSelectPaProject(List selectPaProject) {
        this.selectPaProject = selectPaProject;
    }

    public List getSelectPoAgent() {
        return selectPoAgent;
    }

    public void setSelectPoAgent(List selectPoAgent) {
        this.selectPoAgent = selectPoAgent;
    }

    public List getSelectArchiStatus() {
        return selectArchiStatus;
    }

    public void setSelectArchiStatus(List selectArchiStatus) {
        this.selectArchiStatus = selectArchiStatus;
    }

    public List getSelectApTerm() {
        return selectApTerm;
    }

    public void setSelectApTerm(List selectApTerm) {
        this.selectApTerm = selectApTerm;
    }

    public List getSelectFndCurrencies() {
        return selectFndCurrencies;
    }

    public void setSelectFndCurrencies(List selectFndCurrencies) {
        this.selectFndCurrencies = selectFndCurrencies;
    }

    public PrcRecord getPrcRecord() {
        return prcRecord;
    }

    public void setPrcRecord(PrcRecord prcRecord) {
        this.prcRecord = prcRecord;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getTranAction() {
        return tranAction;
    }

    public void setTranAction(String tranAction) {
        this.tranAction = tranAction;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public ContractLineVo getContractLineVo() {
        return contractLineVo;
    }

    public void setContractLineVo(ContractLineVo contractLineVo) {
        this.contractLineVo = contractLineVo;
    }

    public Long[] getContractLineID() {
        return contractLineID;
    }

    public void setContractLineID(Long[] contractLineID) {
        this.contractLineID = contractLineID;
    }

    /**
     * Does nothing beyond the field initializers, which supply all the defaults.
     */
    public ContractHeaderForm() {

    }

    /**
     * Returning null tells Struts there are no errors, so every submission passes to the action
     * without form-level checks.
     */
    public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        return null;
    }

    /**
     * Left empty, so fields are not cleared before Struts populates them again. Checkbox-driven
     * arrays and flags keep their earlier values when the browser omits those parameters.
     */
    public void reset(ActionMapping actionMapping, HttpServletRequest servletRequest) {

    }
}
