/*
 * Struts form bean for the exchange-out pages. It carries the header fields (document number,
 * date, sub-inventory name, serials string) and parallel String arrays with one entry per posted
 * row, which ExchangeOutAction reads in saveExchangeOut. It also holds resultList, filled by
 * listExchangeOut, and insertList, filled with rebuilt rows after a failed save. reset clears
 * nothing, so fields keep their last values until request binding overwrites them. validate
 * returns null, so this bean never reports validation errors.
 */
package com.obmemex.inv;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;

import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class ExchangeOutForm extends ActionForm {
	private OAObject oaObject;
	private PrcRecordSet oaObjectList;
	private PrcRecord prcRecord;
	private String method;
	/**
	 * Holds the CmccItemSerStatusVo rows that the action rebuilds after a failed save; the
	 * constructor starts it as an empty Vector.
	 */
	private List insertList;//isSer信息
	/**
	 * Starts as a fresh, empty VO per form instance; setCmccItSerStaVo can replace it.
	 */
	private CmccItemSerStatusVo cmccItSerStaVo = new CmccItemSerStatusVo();
	/**
	 * Starts as an empty Vector, so getResultList returns a list until setResultList is given
	 * null.
	 */
	private List resultList=new Vector();
	private String scanSNS;
	private String deleSNS;
	private String docNum;
	private String changeOutDate;
	/**
	 * Kept as one string and echoed back unchanged on a failed save.
	 */
	private String serialsAll;
	private String subInvName;
	/**
	 * The row arrays below are parallel: entry i of each belongs to the same row, and callers read
	 * entries from index 1 upward.
	 */
	private String [] serialNo;
	private String [] outReason;
	private String [] providerId;
	private String [] vendorId;
	private String [] providerName;
	private String [] invItemId;
	private String [] locatorId;
	/**
	 * Unlike the other row arrays, the action checks this one for null before indexing it.
	 */
	private String [] itemCode;
	private String [] itemDesc;
	private String [] invLocatorName;
	/**
	 * Only insertList is created here; resultList and cmccItSerStaVo get their values from their
	 * field initializers.
	 */
	public ExchangeOutForm() {
		insertList = new Vector();
	}
	public String getChangeOutDate() {
		return changeOutDate;
	}
	public CmccItemSerStatusVo getCmccItSerStaVo() {
		return cmccItSerStaVo;
	}
	public String getDeleSNS() {
		return deleSNS;
	}
	public String getDocNum() {
		return docNum;
	}
	/**
	 * Returns the stored reference itself, so a caller's changes to the list show through the
	 * form.
	 */
	public List getInsertList() {
		return this.insertList;
	}
	public String [] getInvItemId() {
		return invItemId;
	}
	public String [] getInvLocatorName() {
		return invLocatorName;
	}
	public String [] getItemCode() {
		return itemCode;
	}
	public String [] getItemDesc() {
		return itemDesc;
	}
	public String [] getLocatorId() {
		return locatorId;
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
	public String [] getOutReason() {
		return outReason;
	}
	public PrcRecord getPrcRecord() {
		return prcRecord;
	}
	public String [] getProviderId() {
		return providerId;
	}
	public String [] getProviderName() {
		return providerName;
	}
	public List getResultList() {
		return resultList;
	}
	public String getScanSNS() {
		return scanSNS;
	}
	public String [] getSerialNo() {
		return serialNo;
	}
	public String getSerialsAll() {
		return serialsAll;
	}
	public String getSubInvName() {
		return subInvName;
	}
	public String [] getVendorId() {
		return vendorId;
	}
	/**
	 * Left empty, so neither the arrays nor the lists are cleared between requests that reuse this
	 * instance.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
	}
	public void setChangeOutDate(String changeOutDate) {
		this.changeOutDate = changeOutDate;
	}
	public void setCmccItSerStaVo(CmccItemSerStatusVo cmccItSerStaVo) {
		this.cmccItSerStaVo = cmccItSerStaVo;
	}
	public void setDeleSNS(String deleSNS) {
		this.deleSNS = deleSNS;
	}
	public void setDocNum(String docNum) {
		this.docNum = docNum;
	}
	/**
	 * Replaces the list reference; the action passes in its rebuilt rows here.
	 */
	public void setInsertList(List insertList) {
		this.insertList = insertList;
	}
	public void setInvItemId(String [] invItemId) {
		this.invItemId = invItemId;
	}
	public void setInvLocatorName(String [] invLocatorName) {
		this.invLocatorName = invLocatorName;
	}
	public void setItemCode(String [] itemCode) {
		this.itemCode = itemCode;
	}
	public void setItemDesc(String [] itemDesc) {
		this.itemDesc = itemDesc;
	}
	public void setLocatorId(String [] locatorId) {
		this.locatorId = locatorId;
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
	public void setOutReason(String [] outReason) {
		this.outReason = outReason;
	}
	public void setPrcRecord(PrcRecord prcRecord) {
		this.prcRecord = prcRecord;
	}
	public void setProviderId(String [] providerId) {
		this.providerId = providerId;
	}
	public void setProviderName(String [] providerName) {
		this.providerName = providerName;
	}
	/**
	 * Accepts null, after which getResultList returns null.
	 */
	public void setResultList(List resultList) {
		this.resultList = resultList;
	}
	public void setScanSNS(String scanSNS) {
		this.scanSNS = scanSNS;
	}
	public void setSerialNo(String [] serialNo) {
		this.serialNo = serialNo;
	}
	public void setSerialsAll(String serialsAll) {
		this.serialsAll = serialsAll;
	}
	public void setSubInvName(String subInvName) {
		this.subInvName = subInvName;
	}
	public void setVendorId(String [] vendorId) {
		this.vendorId = vendorId;
	}
	/**
	 * Returning null tells Struts there are no errors, so every submission reaches the action.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		return null;
	}


}
