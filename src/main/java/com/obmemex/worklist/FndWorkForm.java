/*
 * Struts form bean for the work-list screens. It carries the search criteria in a nested
 * FndWorkVo, the paging state, an array of selected work ids and option lists for work type and
 * status. It also holds results: two PrcRecordSet fields, one OAObject and three lists for
 * started, pending and passed-by work. It only holds data, since reset and validate leave every
 * field to the code that sets and reads these properties.
 */
package com.obmemex.worklist;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.pub.PrcRecordSet;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class FndWorkForm extends ActionForm{

    private String          method; 
    private String corporationType;
    /**
     * Receives every value of a repeated request parameter, and stays null when none was sent to a
     * new form.
     */
    private String          workId[];
    /**
     * Both option lists start empty rather than null, so a view can loop over them before any
     * setter runs; a setter can still replace them with null.
     */
    private List            selectWorkType = new ArrayList();
    private List            selectWorkStatus = new ArrayList();

    private PrcRecordSet    prcRecordSet;
    private PrcRecordSet    oaObjectList;
    /**
     * Paging defaults are page 1 with 20 rows, and they stand until a request or caller sets other
     * values.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private int recordCount;

    /**
     * Created up front so that nested request properties on the criteria object have a target
     * instead of hitting null.
     */
    private     FndWorkVo           fndWorkVo = new FndWorkVo();
    private OAObject oaObject;

    
    private List startWorkList; 
    private List pendWorkList; 
    private List passByWorkList; 
    
    
    public String getCorporationType() {
        return corporationType;
    }
    public FndWorkVo getFndWorkVo() {
        return fndWorkVo;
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
    public List getPassByWorkList() {
        return passByWorkList;
    }
    public List getPendWorkList() {
        return pendWorkList;
    }
    public PrcRecordSet getPrcRecordSet() {
        return prcRecordSet;
    }
    public int getRecordCount() {
        return recordCount;
    }
    public List getSelectWorkStatus() {
        return selectWorkStatus;
    }
    public List getSelectWorkType() {
        return selectWorkType;
    }
    public List getStartWorkList() {
        return startWorkList;
    }
    public String[] getWorkId() {
        return workId;
    }
    /**
     * Left empty, so Struts clears nothing between requests; a reused form keeps its earlier
     * criteria, ids and lists unless the new request overwrites them.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request) {
    }
    public void setCorporationType(String corporationType) {
        this.corporationType = corporationType;
    }
    public void setFndWorkVo(FndWorkVo fndWorkVo) {
        this.fndWorkVo = fndWorkVo;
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
    public void setPassByWorkList(List passByWorkList) {
        this.passByWorkList = passByWorkList;
    }
    public void setPendWorkList(List pendWorkList) {
        this.pendWorkList = pendWorkList;
    }
    public void setPrcRecordSet(PrcRecordSet prcRecordSet) {
        this.prcRecordSet = prcRecordSet;
    }
    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }
    public void setSelectWorkStatus(List selectWorkStatus) {
        this.selectWorkStatus = selectWorkStatus;
    }
    public void setSelectWorkType(List selectWorkType) {
        this.selectWorkType = selectWorkType;
    }
    public void setStartWorkList(List startWorkList) {
        this.startWorkList = startWorkList;
    }
    public void setWorkId(String[] workId) {
        this.workId = workId;
    }
    /**
     * Returning null tells Struts there are no validation errors, so every submission reaches the
     * action.
     */
    public ActionErrors validate(ActionMapping mapping, 
                                 HttpServletRequest request) {
    
        return null;
    }
}
