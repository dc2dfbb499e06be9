/*
 * Struts form bean that carries the concurrent request search filters and paging choices in, and
 * the result rows, total count and drop-down option lists out. The action reads requestVo, pageNum
 * and pageSize, then writes resultList, recordCount and the two select lists back onto the same
 * instance for the view.
 */
package com.obmemex.concurrent;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for a Struts application. Fields on this form include:
 * <ul>
 * <li>requestVo - 请求信息</li>
 * <li>method - 调用的方法</li>
 * <li>pageNum -选择页面</li>
 * <li>pageSize -显示页大小</li>
 * <li>recordCount -总记录数</li>
 * </ul>
 * 
 */
public class ConcurrentRequestForm extends ActionForm {
	
	// --------------------------------------------------------- Instance
	// Variables
	
 	//请求信息
 	private RequestVo requestVo;
	//翻页时,选择页
	private int pageNum;
	//页面放置记录数
	private int pageSize;
	//总记录数
	private int recordCount;
	private String method;
	//传递对象
	private OAObject oaObject;
	//传递返回对象
	private PrcRecordSet oaObjectList;
	//查询出的请求列表
	private List resultList;
	//该field是接口的列表	
	private List selectRequestUphase;
	//该field是接口的列表	
	private List selectRequestUstatus;

	
	
	
	private PrcRecord prcRecord;

	// --------------------------------------------------------- Methods

	/**
	 * Default constructor
	 */
	public ConcurrentRequestForm() {
		// Defaults for a newly created form: first page, 20 rows per page, and empty select lists
		// so the view has non-null lists before the action fills them. Because reset leaves every
		// field untouched, these values are set only here, and a reused form keeps the previous
		// request's values.
		super();
		//请求信息
 		this.requestVo = new RequestVo();
		//翻页时,选择页
		this.pageNum = 1;
		//页面放置记录数
		this.pageSize = 20;
		this.selectRequestUphase= new ArrayList();
		this.selectRequestUstatus=new ArrayList();
		
	}

	public String getMethod() {
		return method;
	}

	public OAObject getOaObject() {
		return this.oaObject;
	}

	public PrcRecordSet getOaObjectList() {
		return this.oaObjectList;
	}

	/**
	 * Page chosen by the user. The action turns values below 1 into a start row of 0 instead of
	 * computing an offset.
	 */
	public int getPageNum() {
		return this.pageNum;
	}

	public int getPageSize() {
		return this.pageSize;
	}

	public PrcRecord getPrcRecord() {
		return prcRecord;
	}

	/**
	 * Total matching rows across all pages, as reported by the list procedure; the pager is built
	 * from this together with pageNum and pageSize.
	 */
	public int getRecordCount() {
		return recordCount;
	}

	public RequestVo getRequestVo() {
		return requestVo;
	}

	/**
	 * Rows of the current page only, as RequestVo objects. It stays null until the list action has
	 * run, because the constructor does not set it.
	 */
	public List getResultList() {
		return resultList;
	}

	/**
	 * @return selectRequestUphase 返回 selectRequestUphase。
	 */
	public List getSelectRequestUphase() {
		return selectRequestUphase;
	}
	
	/**
	 * @return selectRequestUstatus 返回 selectRequestUstatus。
	 */
	public List getSelectRequestUstatus() {
		return selectRequestUstatus;
	}

	/*
	 * (non-Java-doc)
	 * 
	 * @see org.apache.struts.action.ActionForm#reset(ActionMapping,
	 * HttpServletRequest)
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {// reset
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

	public void setRequestVo(RequestVo requestVo) {
		this.requestVo = requestVo;
	}
	public void setResultList(List resultList) {
		this.resultList = resultList;
	}
	/**
	 * @param selectRequestUphase 要设置的 selectRequestUphase。
	 */
	public void setSelectRequestUphase(List selectRequestUphase) {
		this.selectRequestUphase = selectRequestUphase;
	}
	/**
	 * @param selectRequestUstatus 要设置的 selectRequestUstatus。
	 */
	public void setSelectRequestUstatus(List selectRequestUstatus) {
		this.selectRequestUstatus = selectRequestUstatus;
	}
	
	/*
	 * (non-Java-doc)
	 * 
	 * @see org.apache.struts.action.ActionForm#validate(ActionMapping,
	 * HttpServletRequest)
	 */
	public ActionErrors validate(ActionMapping mapping,HttpServletRequest request) {// validate

		// Returning null tells Struts there are no validation errors, so every submission reaches
		// the action without form-level checks.
		return null;

	}

}
