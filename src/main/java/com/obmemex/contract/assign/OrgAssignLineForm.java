/*
 * Struts form bean carrying the request data for assigning contract lines to an organization: the
 * assignment and organization ids, the contract header id, the selected line ids, the paging
 * values, and the list the action fills for the page. OrgAssignLineAction reads the ids and paging
 * values and writes back the record count and the result list.
 */
package com.obmemex.contract.assign;

import com.obmemex.contract.OrgAssignLineVo;
import com.obmemex.oa.objects.OAObject;
import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class OrgAssignLineForm extends ActionForm{
	private String conHeaderId;
	/**
	 * Created together with the form, so the list action can set filter values on it directly
	 * without a null check.
	 */
	private OrgAssignLineVo assignLineVo = new OrgAssignLineVo();
	private String method;
	private OAObject oaObject;
	private OAObjectList oaObjectList;
	private String orgAssignId;
	private String orgId;
	private List lineToAssignList;
	/**
	 * Selected contract line ids as strings; the insert action converts each one to a long.
	 */
	private String assignLineId [] ;
	private int pageNum = 1;
	/**
	 * Page size defaults to -1; with the default page number of 1, the action computes a start row
	 * of 1.
	 */
	private int pageSize = -1;
	private int recordCount ;
	private PrcRecord prcRecord;
	private PrcRecordSet prcRecordSet;
	
	public String[] getAssignLineId() {
		return assignLineId;
	}
	public OrgAssignLineVo getAssignLineVo() {
		return assignLineVo;
	}
	public String getConHeaderId() {
		return conHeaderId;
	}
	public List getLineToAssignList() {
		return lineToAssignList;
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
	public String getOrgAssignId() {
		return orgAssignId;
	}
	public String getOrgId() {
		return orgId;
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
	/**
	 * Clears nothing, so every field keeps its last value on this form instance.
	 */
	public void reset(ActionMapping actionMapping , HttpServletRequest httpServletRequest){
		
	}
	public void setAssignLineId(String[] assignLineId) {
		this.assignLineId = assignLineId;
	}
	public void setAssignLineVo(OrgAssignLineVo assignLineVo) {
		this.assignLineVo = assignLineVo;
	}
	public void setConHeaderId(String conHeaderId) {
		this.conHeaderId = conHeaderId;
	}
	public void setLineToAssignList(List lineToAssignList) {
		this.lineToAssignList = lineToAssignList;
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
	public void setOrgAssignId(String orgAssignId) {
		this.orgAssignId = orgAssignId;
	}
	public void setOrgId(String orgId) {
		this.orgId = orgId;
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
	 * Returning null tells Struts there are no validation errors, so every request reaches the
	 * action.
	 */
	public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest httpServletRequest){
		return null;
	}
}
