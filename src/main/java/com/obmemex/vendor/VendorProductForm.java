package com.obmemex.vendor;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.pub.PrcRecordSet;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean shared by the list, add and delete handlers. The parallel String arrays are indexed by
 * row and must stay aligned.
 */
public class VendorProductForm extends ActionForm {

	/** 列表动作 */
	private String method;

	/** 当前页号 */
	private int pageNum = 1;

	/** 页面条目数 */
	private int pageSize = 20;

	/** 记录总数 */
	private int recordCount;

	/** 需要显示到画面上的数据 */
	private List resultList;
	
	/** 增加行相关列表 */
	private List insertList;
	
	/** 供应商提供物品品牌相关信息 */
	private VendorProductVo vendorProductVo = new VendorProductVo();

	/**画面上需要处理的列表*/
	private PrcRecordSet prcRecordSet;
	private OAObject oaObject;
	private OAObjectList oaObjectList;

	/**
	 * detailId, itemCateDesc, itemCateId and itemCateCode are posted one element per table row, in
	 * display order. Element i in each array describes the same row.
	 */
	private String detailId[];
	
	private String itemCateDesc[];
	
	private String itemCateId[];
	
	private String itemCateCode[];
	
	/**
	 * Holds the detail ids of the rows ticked for deletion, kept separate from detailId, which
	 * covers every row.
	 */
	private String delDetailId[];

	/* (non-Javadoc)
	 * @see org.apache.struts.action.ActionForm#reset(org.apache.struts.action.ActionMapping, javax.servlet.http.HttpServletRequest)
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
	}

	/* (non-Javadoc)
	 * @see org.apache.struts.action.ActionForm#validate(org.apache.struts.action.ActionMapping, javax.servlet.http.HttpServletRequest)
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		// Returning null means no validation runs. Array length checks are left to the action.
		return null;
	}

	/**
	 * @return the delDetailId
	 */
	public String[] getDelDetailId() {
		return delDetailId;
	}

	/**
	 * @param delDetailId the delDetailId to set
	 */
	public void setDelDetailId(String[] delDetailId) {
		this.delDetailId = delDetailId;
	}

	/**
	 * @return the detailId
	 */
	public String[] getDetailId() {
		return detailId;
	}

	/**
	 * @param detailId the detailId to set
	 */
	public void setDetailId(String[] detailId) {
		this.detailId = detailId;
	}

	/**
	 * @return the insertList
	 */
	public List getInsertList() {
		return insertList;
	}

	/**
	 * @param insertList the insertList to set
	 */
	public void setInsertList(List insertList) {
		this.insertList = insertList;
	}

	/**
	 * @return the itemCateCode
	 */
	public String[] getItemCateCode() {
		return itemCateCode;
	}

	/**
	 * @param itemCateCode the itemCateCode to set
	 */
	public void setItemCateCode(String[] itemCateCode) {
		this.itemCateCode = itemCateCode;
	}

	/**
	 * @return the itemCateDesc
	 */
	public String[] getItemCateDesc() {
		return itemCateDesc;
	}

	/**
	 * @param itemCateDesc the itemCateDesc to set
	 */
	public void setItemCateDesc(String[] itemCateDesc) {
		this.itemCateDesc = itemCateDesc;
	}

	/**
	 * @return the itemCateId
	 */
	public String[] getItemCateId() {
		return itemCateId;
	}

	/**
	 * @param itemCateId the itemCateId to set
	 */
	public void setItemCateId(String[] itemCateId) {
		this.itemCateId = itemCateId;
	}

	/**
	 * @return the method
	 */
	public String getMethod() {
		return method;
	}

	/**
	 * @param method the method to set
	 */
	public void setMethod(String method) {
		this.method = method;
	}

	/**
	 * @return the oaObject
	 */
	public OAObject getOaObject() {
		return oaObject;
	}

	/**
	 * @param oaObject the oaObject to set
	 */
	public void setOaObject(OAObject oaObject) {
		this.oaObject = oaObject;
	}

	/**
	 * @return the oaObjectList
	 */
	public OAObjectList getOaObjectList() {
		return oaObjectList;
	}

	/**
	 * @param oaObjectList the oaObjectList to set
	 */
	public void setOaObjectList(OAObjectList oaObjectList) {
		this.oaObjectList = oaObjectList;
	}

	/**
	 * @return the pageNum
	 */
	public int getPageNum() {
		return pageNum;
	}

	/**
	 * @param pageNum the pageNum to set
	 */
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	/**
	 * @return the pageSize
	 */
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * @param pageSize the pageSize to set
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * @return the prcRecordSet
	 */
	public PrcRecordSet getPrcRecordSet() {
		return prcRecordSet;
	}

	/**
	 * @param prcRecordSet the prcRecordSet to set
	 */
	public void setPrcRecordSet(PrcRecordSet prcRecordSet) {
		this.prcRecordSet = prcRecordSet;
	}

	/**
	 * @return the recordCount
	 */
	public int getRecordCount() {
		return recordCount;
	}

	/**
	 * @param recordCount the recordCount to set
	 */
	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}

	/**
	 * @return the resultList
	 */
	public List getResultList() {
		return resultList;
	}

	/**
	 * @param resultList the resultList to set
	 */
	public void setResultList(List resultList) {
		this.resultList = resultList;
	}

	/**
	 * @return the vendorProductVo
	 */
	public VendorProductVo getVendorProductVo() {
		return vendorProductVo;
	}

	/**
	 * @param vendorProductVo the vendorProductVo to set
	 */
	public void setVendorProductVo(VendorProductVo vendorProductVo) {
		this.vendorProductVo = vendorProductVo;
	}
}
