package com.obmemex.contract.access;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.pub.PrcRecordSet;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * ContractAccessForm
 */

public class ContractAccessForm extends ActionForm {

	/**
	 * OAObject的内容
	 */
	private OAObject oaObject;

	/**
	 * Struts的Method内容
	 */
	private String method;

	/**
	 * 分页取出记录，每页记录数
	 */
	private int pageSize = -1;

	/**
	 * 分页取出，页数
	 */
	private int pageNum = 1;

	/**
	 * 查询出来的所有页面结果
	 */
	private PrcRecordSet prcRecordSet;

	/**
	 * List页面的显示结果集
	 */
	private List resultList;

	/**
	 * List页面的显示结果个数
	 */
	private int recordCount;
	
	/**
	 * 保存失败时待新增的合同权限
	 */
	private List insertList;

	/**
	 * 合同权限实例
	 */
	private ContractAccessVo conAccessVo = new ContractAccessVo();
	
	/**
	 * These arrays hold one element per submitted row, in matching order. ContractAccessAction
	 * reads them by a shared index.
	 */
	private String[] contractAccessId;
	
	private String[] departmentCode;
	
	private String[] enabledFlag;
	
	private String[] viewFlag;
	
	private String[] inputFlag;
	
	private String[] approveFlag;
	
	private String[] archiveFlag;
	
	private String[] closeFlag;

	/**
	 * @return 返回 pageNum。
	 */
	public int getPageNum() {
		return pageNum;
	}

	/**
	 * @param pageNum
	 *            要设置的 pageNum。
	 */
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	/**
	 * @return 返回 pageSize。
	 */
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * @param pageSize
	 *            要设置的 pageSize。
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * @return 返回 prcRecordSet。
	 */
	public PrcRecordSet getPrcRecordSet() {
		return prcRecordSet;
	}

	/**
	 * @param prcRecordSet
	 *            要设置的 prcRecordSet。
	 */
	public void setPrcRecordSet(PrcRecordSet prcRecordSet) {
		this.prcRecordSet = prcRecordSet;
	}

	/**
	 * @return 返回 resultList。
	 */
	public List getResultList() {
		return resultList;
	}

	/**
	 * @param resultList
	 *            要设置的 resultList。
	 */
	public void setResultList(List resultList) {
		this.resultList = resultList;
	}

	/**
	 * @return 返回 oaObject。
	 */
	public OAObject getOaObject() {
		return oaObject;
	}

	/**
	 * @param oaObject
	 *            要设置的 oaObject。
	 */
	public void setOaObject(OAObject oaObject) {
		this.oaObject = oaObject;
	}

	/**
	 * @return 返回 method。
	 */
	public String getMethod() {
		return method;
	}

	/**
	 * @param method
	 *            要设置的 method。
	 */
	public void setMethod(String method) {
		this.method = method;
	}

	/**
	 * @return 返回 recordCount。
	 */
	public int getRecordCount() {
		return recordCount;
	}

	/**
	 * @param recordCount
	 *            要设置的 recordCount。
	 */
	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}
	
	/**
	 * @return 返回 conAccessVo。
	 */
	public ContractAccessVo getConAccessVo() {
		return conAccessVo;
	}
	/**
	 * @param conAccessVo 要设置的 conAccessVo。
	 */
	public void setConAccessVo(ContractAccessVo conAccessVo) {
		this.conAccessVo = conAccessVo;
	}
	/**
	 * @return 返回 approveFlag。
	 */
	public String[] getApproveFlag() {
		return approveFlag;
	}
	/**
	 * @param approveFlag 要设置的 approveFlag。
	 */
	public void setApproveFlag(String[] approveFlag) {
		this.approveFlag = approveFlag;
	}
	/**
	 * @return 返回 archiveFlag。
	 */
	public String[] getArchiveFlag() {
		return archiveFlag;
	}
	/**
	 * @param archiveFlag 要设置的 archiveFlag。
	 */
	public void setArchiveFlag(String[] archiveFlag) {
		this.archiveFlag = archiveFlag;
	}
	/**
	 * @return 返回 closeFlag。
	 */
	public String[] getCloseFlag() {
		return closeFlag;
	}
	/**
	 * @param closeFlag 要设置的 closeFlag。
	 */
	public void setCloseFlag(String[] closeFlag) {
		this.closeFlag = closeFlag;
	}
	/**
	 * @return 返回 contractAccessId。
	 */
	public String[] getContractAccessId() {
		return contractAccessId;
	}
	/**
	 * @param contractAccessId 要设置的 contractAccessId。
	 */
	public void setContractAccessId(String[] contractAccessId) {
		this.contractAccessId = contractAccessId;
	}
	/**
	 * @return 返回 departmentCode。
	 */
	public String[] getDepartmentCode() {
		return departmentCode;
	}
	/**
	 * @param departmentCode 要设置的 departmentCode。
	 */
	public void setDepartmentCode(String[] departmentCode) {
		this.departmentCode = departmentCode;
	}
	/**
	 * @return 返回 enabledFlag。
	 */
	public String[] getEnabledFlag() {
		return enabledFlag;
	}
	/**
	 * @param enabledFlag 要设置的 enabledFlag。
	 */
	public void setEnabledFlag(String[] enabledFlag) {
		this.enabledFlag = enabledFlag;
	}
	/**
	 * @return 返回 viewFlag。
	 */
	public String[] getViewFlag() {
		return viewFlag;
	}
	/**
	 * @param viewFlag 要设置的 viewFlag。
	 */
	public void setViewFlag(String[] viewFlag) {
		this.viewFlag = viewFlag;
	}
	/**
	 * @return 返回 inputFlag。
	 */
	public String[] getInputFlag() {
		return inputFlag;
	}
	/**
	 * @param inputFlag 要设置的 inputFlag。
	 */
	public void setInputFlag(String[] inputFlag) {
		this.inputFlag = inputFlag;
	}
	
	/**
	 * @return 返回 insertList。
	 */
	public List getInsertList() {
		return insertList;
	}
	/**
	 * @param insertList 要设置的 insertList。
	 */
	public void setInsertList(List insertList) {
		this.insertList = insertList;
	}

	/**
	 * Nothing is cleared here, so values already set on this form are not wiped by a reset.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request){
	 
	 }

	 /**
	  * Returning null tells Struts there are no validation errors, so every submission reaches the
	  * action.
	  */
	 public ActionErrors validate(ActionMapping mapping,HttpServletRequest request){
	  
	  return null;
	 }
}
