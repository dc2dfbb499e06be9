package com.obmemex.inv;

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

/**
 * <p>换入查询Form</p>
 */
public class ExchangeInForm extends ActionForm {

	/**
	 * Created in the constructor, so nested properties such as cmccItSerStaVo.outSubInvCode can be
	 * bound without a null.
	 */
	private CmccItemSerStatusVo cmccItSerStaVo;
    
	private PrcRecord prcRecord;
	private PrcRecordSet oaObjectList;
	private OAObject oaObject;

/*	查询条件 */  
	private String outDateFrom;
	private String outDateTo;
	private String vendorName;
	private String vendorId;
	private String providerId;
	private String outSubInvCode;
	private String subInvName;
    private String docNum;
    

/*  方法 */	  	  
	private String method;
    
/*	查询结果参数 */ 
    private String [] serialInNo;
    private String [] locatorInId;
    private String [] invItemId;
    private String [] insubInvCode;
    private String [] outSerialNo;
    private String[] transReason;
    
    /**
     * Starts empty, so the page can iterate it before any query has run.
     */
    private List resultList = new Vector();
    
    private List selectSubInv;
    
/**
     * @return String[] invItemId。参数 invItemId 的  property。
     */
    public String[] getInvItemId() {
        return invItemId;
    }

    /**
     * 设置 参数 invItemId 的  property。
     * @param invitemId 参数 invItemId 的  property。
     */
    public void setInvItemId(String[] invitemId) {
        invItemId= invitemId;
    }

    
    /**
     * Returns no errors, so every submission reaches the action unchecked.
     */
    public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {    
        return null;
    }

    /**
     * Does nothing, so array properties keep their last values until the next submission
     * overwrites them.
     */
    public void reset(ActionMapping actionMapping, HttpServletRequest servletRequest) {

    }

    /**
     * Sets up the nested value object and an empty sub-inventory list, so getters never return
     * null for these.
     */
    public ExchangeInForm() {
        cmccItSerStaVo = new CmccItemSerStatusVo();
        selectSubInv = new ArrayList();
    }

    /**
     * @return CmccItemSerStatusVo。参数 cmccItSerStaVo 的  property。
     */
    public CmccItemSerStatusVo getCmccItSerStaVo() {
        return cmccItSerStaVo;
    }

    /**
     * 设置 参数 cmccItSerStaVo 的  property。
     * @param  参数 cmccItSerStaVo 的  property。
     */
    public void setCmccItSerStaVo(CmccItemSerStatusVo cmccItSerStaVo) {
        this.cmccItSerStaVo = cmccItSerStaVo;
    }


    /**
     * @return String outDateFrom。参数 OutDateFrom 的  property。
     */
    public String getOutDateFrom() {
        return outDateFrom;
    }

    /**
     * 设置 参数 outDateFrom 的  property。
     * @param  参数 outDateFrom 的  property。
     */
    public void setOutDateFrom(String outDateFrom) {
        this.outDateFrom = outDateFrom;
    }

    /**
     * @return String outDateTo。参数 OutDateTo 的  property。
     */
    public String getOutDateTo() {
        return outDateTo;
    }

    /**
     * 设置 参数 outDateTo 的  property。
     * @param  参数 outDateTo 的  property。
     */
    public void setOutDateTo(String outDateTo) {
        this.outDateTo = outDateTo;
    }


    /**
     * @return String vendorName。参数 VendorName 的  property。
     */
    public String getVendorName() {
        return vendorName;
    }

    /**
     * 设置 参数 vendorName 的  property。
     * @param  参数 vendorName 的  property。
     */
    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    /**
     * @return String providerId。参数 ProviderId 的  property。
     */
    public String getProviderId() {
        return providerId;
    }

    /**
     * 设置 参数 providerId 的  property。
     * @param  参数 providerId 的  property。
     */
    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }


    /**
     * @return String vendorId。参数 VendorId 的  property。
     */
    public String getVendorId() {
        return vendorId;
    }

    /**
     * 设置 参数 vendorId 的  property。
     * @param  参数 vendorId 的  property。
     */
    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    /**
     * @return PrcRecordSet。参数 oaObjectList 的  property。
     */
    public PrcRecordSet getOaObjectList() {
        return oaObjectList;
    }

    /**
     * 设置 参数 oaObjectList 的  property。
     * @param  参数 oaObjectList 的  property。
     */
    public void setOaObjectList(PrcRecordSet oaObjectList) {
        this.oaObjectList = oaObjectList;
    }

    /**
     * @return OAObject。参数 oaObject 的  property。
     */
    public OAObject getOaObject() {
        return oaObject;
    }

    /**
     * 设置 参数 oaObject 的  property。
     * @param  参数 oaObject 的  property。
     */
    public void setOaObject(OAObject oaObject) {
        this.oaObject = oaObject;
    }

    /**
     * @return String outSubInvCode。参数 OutSubInvCode 的  property。
     */
    public String getOutSubInvCode() {
        return outSubInvCode;
    }

    /**
     * 设置 参数 outSubInvCode 的  property。
     * @param  参数 outSubInvCode 的  property。
     */
    public void setOutSubInvCode(String outSubInvCode) {
        this.outSubInvCode = outSubInvCode;
    }

    /**
     * @return String subInvName。参数 SubInvName 的  property。
     */
    public String getSubInvName() {
        return subInvName;
    }

    /**
     * 设置 参数 subInvName 的  property。
     * @param  参数 subInvName 的  property。
     */
    public void setSubInvName(String subInvName) {
        this.subInvName = subInvName;
    }


    

    /**
     * @return String method。参数 method 的  property。
     */
    public String getMethod() {
        return method;
    }

    /**
     * 设置 参数 method 的  property。
     * @param  参数 method 的  property。
     */
    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * @return PrcRecord。参数 PrcRecord 的  property。
     */
    public PrcRecord getPrcRecord() {
        return prcRecord;
    }

    /**
     * 设置 参数 prcRecord 的  property。
     * @param  参数 prcRecord 的  property。
     */
    public void setPrcRecord(PrcRecord prcRecord) {
        this.prcRecord = prcRecord;
    }

    /**
     * @return String[] transReason。参数 TransReason 的  property。
     */
    public String[] getTransReason() {
        return transReason;
    }

    /**
     * 设置 参数 transReason 的  property。
     * @param  参数 transReason 的  property。
     */
    public void setTransReason(String[] transReason) {
        this.transReason = transReason;
    }

    /**
     * @return List。参数 resultList 的  property。
     */
    public List getResultList() {
        return resultList;
    }

    /**
     * 设置 参数 resultList 的  property。
     * @param  参数 resultList 的  property。
     */
    public void setResultList(List resultList) {
        this.resultList = resultList;
    }

    /**
     * @return String[] insubInvCode。参数 InsubInvCode 的  property。
     */
    public String[] getInsubInvCode() {
        return insubInvCode;
    }

    /**
     * 设置 参数 insubInvCode 的  property。
     * @param  参数 insubInvCode 的  property。
     */
    public void setInsubInvCode(String[] insubInvCode) {
        this.insubInvCode = insubInvCode;
    }

    /**
     * @return String[] locatorInId。参数 LocatorInId 的  property。
     */
    public String[] getLocatorInId() {
        return locatorInId;
    }

    /**
     * 设置 参数 locatorInId 的  property。
     * @param  参数 locatorInId 的  property。
     */
    public void setLocatorInId(String[] locatorInId) {
        this.locatorInId = locatorInId;
    }

    
    /**
     * @return String[] serialInNo。参数 serialInNo 的  property。
     */
    public String[] getSerialInNo() {
        return serialInNo;
    }

    /**
     * 设置 参数 serialInNo 的  property。
     * @param  参数 serialInNo 的  property。
     */
    public void setSerialInNo(String[] serialno) {
        serialInNo = serialno;
    }

    /**
     * @return String[] outSerialNo。参数 OutSerialNo 的  property。
     */
    public String[] getOutSerialNo() {
        return outSerialNo;
    }

    /**
     * 设置 参数 outSerialNo 的  property。
     * @param  参数 outSerialNo 的  property。
     */
    public void setOutSerialNo(String[] outSerialNo) {
        this.outSerialNo = outSerialNo;
    }

    /**
     * @return String docNum。参数 docNum 的  property。
     */
    public String getDocNum() {
        return docNum;
    }

    /**
     * 设置 参数 docNum 的  property。
     * @param  参数 docNum 的  property。
     */
    public void setDocNum(String docNum) {
        this.docNum = docNum;
    }

    /**
     * @return List。参数 selectSubInv 的  property。
     */
    public List getSelectSubInv() {
        return selectSubInv;
    }

    /**
     * 设置 参数 selectSubInv 的  property。
     * @param  参数 selectSubInv 的  property。
     */
    public void setSelectSubInv(List selectSubInv) {
        this.selectSubInv = selectSubInv;
    }

}
