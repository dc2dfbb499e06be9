/*
 * Struts form bean that carries the list's search criteria, the header values for a new
 * requisition, paging state and results, and the line fields posted from each list row as parallel
 * String arrays. The arrays are read together: for each position named in rowIndex, the action
 * takes the entry at that position from every array. A row's values must therefore sit at the same
 * index in all arrays. reset does nothing, and validate reports no errors.
 */
package com.obmemex.po.reqcollect;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;

import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class PoReqCollectForm extends ActionForm {
	private PrcRecord prcRecord;

	private PrcRecordSet oaObjectList;

	private OAObject oaObject;

	private String method;
	
	/**
	 * Created up front so the action can read header fields without a null check.
	 */
	private ReqVo reqHeadVo = new ReqVo();
	
	/**
	 * Created up front because listPoReqCollection calls its setters directly.
	 */
	private ReqVo reqVo = new ReqVo();//输入条件
	
	/**
	 * Starts as an empty list, so a page shown before any search has nothing to iterate.
	 */
	private List resultList = new Vector();
	
	private int recordCount;

	/**
	 * With this default and pageSize 20, the first query starts at row 1.
	 */
	private int pageNum = 1;

	/**
	 * Also sets how many rows the list handler asks for and how the paging view is computed.
	 */
	private int pageSize = 20;
	
	//行返回的以下字段需用数组接收以生成表头
	private String[] importRequestId;
	private String[] lineNumber;
	private String[] itemId;
	private String[] mfgOrgId;
	private String[] itemNum;
	private String[] itemDescription;
	private String[] unit;
	private String[] quantity;
	private String[] price;
	
	/**
	 * Holds positions of the chosen rows as strings, which the action parses as ints into the
	 * arrays above.
	 */
	private String[] rowIndex;
	
	/**
	 * When true, the list handler converts the vendor name, description and item description
	 * criteria before querying.
	 */
	private boolean convToGBK = false;

	public ReqVo getReqHeadVo() {
		return reqHeadVo;
	}

	public void setReqHeadVo(ReqVo reqHeadVo) {
		this.reqHeadVo = reqHeadVo;
	}

	public String[] getImportRequestId() {
		return importRequestId;
	}

	public void setImportRequestId(String[] importRequestId) {
		this.importRequestId = importRequestId;
	}

	public String[] getItemDescription() {
		return itemDescription;
	}

	public void setItemDescription(String[] itemDescription) {
		this.itemDescription = itemDescription;
	}

	public String[] getItemId() {
		return itemId;
	}

	public void setItemId(String[] itemId) {
		this.itemId = itemId;
	}

	public String[] getItemNum() {
		return itemNum;
	}

	public void setItemNum(String[] itemNum) {
		this.itemNum = itemNum;
	}

	public String[] getLineNumber() {
		return lineNumber;
	}

	public void setLineNumber(String[] lineNumber) {
		this.lineNumber = lineNumber;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String[] getMfgOrgId() {
		return mfgOrgId;
	}

	public void setMfgOrgId(String[] mfgOrgId) {
		this.mfgOrgId = mfgOrgId;
	}

	public OAObject getOaObject() {
		return oaObject;
	}

	public void setOaObject(OAObject oaObject) {
		this.oaObject = oaObject;
	}

	public PrcRecordSet getOaObjectList() {
		return oaObjectList;
	}

	public void setOaObjectList(PrcRecordSet oaObjectList) {
		this.oaObjectList = oaObjectList;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public PrcRecord getPrcRecord() {
		return prcRecord;
	}

	public void setPrcRecord(PrcRecord prcRecord) {
		this.prcRecord = prcRecord;
	}

	public String[] getPrice() {
		return price;
	}

	public void setPrice(String[] price) {
		this.price = price;
	}

	public String[] getQuantity() {
		return quantity;
	}

	public void setQuantity(String[] quantity) {
		this.quantity = quantity;
	}

	public int getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}

	public ReqVo getReqVo() {
		return reqVo;
	}

	public void setReqVo(ReqVo reqVo) {
		this.reqVo = reqVo;
	}

	public List getResultList() {
		return resultList;
	}

	public void setResultList(List resultList) {
		this.resultList = resultList;
	}

	public String[] getRowIndex() {
		return rowIndex;
	}

	public void setRowIndex(String[] rowIndex) {
		this.rowIndex = rowIndex;
	}

	public String[] getUnit() {
		return unit;
	}

	public void setUnit(String[] unit) {
		this.unit = unit;
	}
	
	public boolean isConvToGBK() {
		return convToGBK;
	}

	public void setConvToGBK(boolean convToGBK) {
		this.convToGBK = convToGBK;
	}

	public void reset(ActionMapping actionMapping,
			HttpServletRequest httpServletRequest) {
	}

	/**
	 * Returning null means Struts sees no validation errors.
	 */
	public ActionErrors validate(ActionMapping actionMapping,
			HttpServletRequest httpServletRequest) {
		return null;
	}

}
