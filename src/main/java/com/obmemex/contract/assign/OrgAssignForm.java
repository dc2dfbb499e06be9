/*
 * Carries organization assignment data between the request and OrgAssignAction as a Struts form
 * bean: a header value object, result lists for headers and lines, ids picked for deletion, a flag
 * for GBK conversion of the org name, and paging values.
 */
package com.obmemex.contract.assign;

import com.obmemex.contract.OrgAssignmentVo;
import com.obmemex.oa.objects.OAObject;
import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;

import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class OrgAssignForm extends ActionForm {
    private List assignList = new Vector();
    private List assignLineList;
    /**
     * Created at declaration so that nested request parameters addressed through orgAssignVo can
     * be populated, and so that the action's calls on getOrgAssignVo() do not get null on a first
     * request.
     */
    OrgAssignmentVo orgAssignVo = new OrgAssignmentVo();
    /**
     * listOrgAssign reads this; at the default false, the org name is used as received.
     */
    private boolean convToGBK = false;//用于标志返回的是否需要转码到GBK
    /**
     * Raw id strings as submitted; the action runs each through PubFunc.toTrim and wraps it in a
     * value object for the delete call.
     */
    private String[] delOrgAssignId;
    private String[] delOrgAssignLineId;

    /************PageDispart************/
    private PrcRecordSet prcRecordSet;
    private OAObjectList oaObjectList;
    private PrcRecord prcRecord;
    private OAObject oaObject;
    private String method;

    /**
     * With these defaults the actions compute a start row of (1 - 1) * -1 + 1 = 1.
     */
    private int pageNum = 1;
    private int pageSize = -1;
    /**
     * OrgAssignAction never sets this; it reaches the page navigation as it arrived.
     */
    private int recordCount;

    public OrgAssignForm() {
    }

    public List getAssignLineList() {
        return assignLineList;
    }

    public List getAssignList() {
        return assignList;
    }

    public String[] getDelOrgAssignId() {
        return delOrgAssignId;
    }

    public String[] getDelOrgAssignLineId() {
        return delOrgAssignLineId;
    }

    public String getMethod() {
        return method;
    }

    public OAObject getOaObject() {
        return oaObject;
    }

    public OAObjectList getOaObjectList() {
        return oaObjectList;
    }

    public OrgAssignmentVo getOrgAssignVo() {
        return orgAssignVo;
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

    public PrcRecordSet getPrcRecordSet() {
        return prcRecordSet;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public boolean isConvToGBK() {
        return convToGBK;
    }

    /**
     * Empty, so fields absent from a request keep whatever the bean already held.
     */
    public void reset(ActionMapping actionMapping,
                      HttpServletRequest httpServletRequest) {
    }

    public void setAssignLineList(List assignLineList) {
        this.assignLineList = assignLineList;
    }

    public void setAssignList(List assignList) {
        this.assignList = assignList;
    }

    public void setConvToGBK(boolean convToGBK) {
        this.convToGBK = convToGBK;
    }

    public void setDelOrgAssignId(String[] delOrgAssignId) {
        this.delOrgAssignId = delOrgAssignId;
    }

    public void setDelOrgAssignLineId(String[] delOrgAssignLineId) {
        this.delOrgAssignLineId = delOrgAssignLineId;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setOaObject(OAObject oaObject) {
        this.oaObject = oaObject;
    }

    public void setOaObjectList(OAObjectList oaObjectList) {
        this.oaObjectList = oaObjectList;
    }

    public void setOrgAssignVo(OrgAssignmentVo orgAssignVo) {
        this.orgAssignVo = orgAssignVo;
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

    public void setPrcRecordSet(PrcRecordSet prcRecordSet) {
        this.prcRecordSet = prcRecordSet;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    /**
     * Null means no validation errors, so Struts goes on to the dispatch method.
     */
    public ActionErrors validate(ActionMapping actionMapping,
                                 HttpServletRequest httpServletRequest) {
        return null;
    }
}
