/*
 * Holds the request data for the contract-attachment screens handled by ContractAnnexAction: the
 * uploaded file and its suffix, the contract header id, single ids for delete, and parallel arrays
 * for batch updates. It also holds the outputs that the action writes back, namely the category
 * dropdown list and the attachment result list. The action reads and mutates contractAnnexVo in
 * place during insert and delete. reset and validate do nothing, so submitted values are neither
 * cleared nor checked here.
 */
package com.obmemex.contract.otherrelate;

import com.obmemex.contract.ContractAnnexVo;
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

/**
 * Accessors are plain field reads and writes, so any derived value is computed in the action, not
 * here.
 */
public class ContractAnnexForm extends ActionForm {
    private int pageSize;
    private int pageNum;
    private int  recordCount;
    private PrcRecordSet oaObjectList;
    private PrcRecord prcRecord;
    private OAObject oaObject;
    private String method;
    
    /**
     * annexCategory, annexDesc and annexName are read together with updateConAnnexId by index, so
     * entry i of each describes the same attachment.
     */
    private String[] annexCategory;
    private String[] annexDesc;
    private String[] annexName;
    /**
     * Shared by every action method: it scopes listing, names the temp upload folder and the FTP
     * folder, and is stamped on inserted and updated rows.
     */
    private Long conHeaderId;
    private FormFile annexFile;
    private List selectAnnexCat;
    /**
     * Id of the single attachment that delContractAnnex removes; it is copied into contractAnnexVo
     * before the delete call.
     */
    private Long delConAnnexId;
    
    /**
     * Created with the form so insContractAnnex and delContractAnnex can set fields on it without
     * a null check; the user-entered annex name arrives here, not in the annexName array.
     */
    private    ContractAnnexVo contractAnnexVo = new ContractAnnexVo(); 
    /**
     * Starts as an empty Vector so the list page has a non-null list before listContractAnnex
     * replaces it.
     */
    private    List resultList = new Vector();
    private String archiverStatus;//状态
    /**
     * Raw text from which insContractAnnex keeps only the part from the last dot, e.g. ".pdf".
     */
    private String fileSuffix;//后缀名
    private String filePath;
    
    /**
     * Ids of the rows to edit; its length sets how many entries updateContractAnnex reads from the
     * three parallel arrays.
     */
    private Long[] updateConAnnexId;
    
    private Long[] serverId;

    /**
     * Default paging is page 1 with 20 rows, and the category list starts empty until
     * initInsContractAnnexDetail fills it.
     */
    public ContractAnnexForm() {
        super();
        this.pageNum = 1;
        this.pageSize = 20;
        selectAnnexCat = new ArrayList();
        
    }

    public String[] getAnnexCategory() {
        return annexCategory;
    }

    public String[] getAnnexDesc() {
        return annexDesc;
    }

    public FormFile getAnnexFile() {
        return annexFile;
    }

    public String[] getAnnexName() {
        return annexName;
    }

    public String getArchiverStatus() {
        return archiverStatus;
    }

    public Long getConHeaderId() {
        return conHeaderId;
    }

    public ContractAnnexVo getContractAnnexVo() {
        return contractAnnexVo;
    }

    public Long getDelConAnnexId() {
        return delConAnnexId;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileSuffix() {
        return fileSuffix;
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

    public List getSelectAnnexCat() {
        return selectAnnexCat;
    }

    public Long[] getServerId() {
        return serverId;
    }

    public Long[] getUpdateConAnnexId() {
        return updateConAnnexId;
    }

    /**
     * Left empty, so fields keep whatever values they held before Struts populates the form from
     * the next request.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request) {
        
    }

    public void setAnnexCategory(String[] annexCategory) {
        this.annexCategory = annexCategory;
    }

    public void setAnnexDesc(String[] annexDesc) {
        this.annexDesc = annexDesc;
    }

    public void setAnnexFile(FormFile annexFile) {
        this.annexFile = annexFile;
    }

    public void setAnnexName(String[] annexName) {
        this.annexName = annexName;
    }

    public void setArchiverStatus(String archiverStatus) {
        this.archiverStatus = archiverStatus;
    }

    public void setConHeaderId(Long conHeaderId) {
        this.conHeaderId = conHeaderId;
    }

    public void setContractAnnexVo(ContractAnnexVo contractAnnexVo) {
        this.contractAnnexVo = contractAnnexVo;
    }

    public void setDelConAnnexId(Long delConAnnexId) {
        this.delConAnnexId = delConAnnexId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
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

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPrcRecord(PrcRecord prcRecord) {
        this.prcRecord = prcRecord;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setResultList(List resultList) {
        this.resultList = resultList;
    }

    public void setSelectAnnexCat(List selectAnnexCat) {
        this.selectAnnexCat = selectAnnexCat;
    }

    public void setServerId(Long[] serverId) {
        this.serverId = serverId;
    }

    public void setUpdateConAnnexId(Long[] updateConAnnexId) {
        this.updateConAnnexId = updateConAnnexId;
    }

    /**
     * Returning null tells Struts there are no validation errors, so every submission reaches the
     * action.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        return null;
    }
}
