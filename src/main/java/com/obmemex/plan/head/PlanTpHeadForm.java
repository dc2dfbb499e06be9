/*
 * Holds the request and result state for a Struts page that pages through requirement templates
 * and edits one template with its line rows. Struts fills the scalar and String[] properties from
 * request parameters, with each repeated parameter becoming one array element. Server code sets
 * the list, record-set and object properties to carry results back to the view. Paging starts at
 * page 1 with 20 rows per page, and validation and reset are both empty, so no check runs here and
 * values stay until something overwrites them.
 */
package com.obmemex.plan.head;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.plan.PlanHeadVo;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;

import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class PlanTpHeadForm extends ActionForm {
	private String method;//调用方法
	private String callType;//调用来源
	private PrcRecord prcRecord;
	private List templateList;//需求申请主表对象List
	private int  pageNum ;//当前页
	private int pageSize ;//每页条数
	private PrcRecordSet oaObjectList;//需求审批结果记录集
	private String headId;//需求模板HeadId
	/**
	 * Created at construction, so getTemplateVo returns an object rather than null until
	 * setTemplateVo replaces it.
	 */
	private PlanHeadVo templateVo = new PlanHeadVo();//需求模板vo对象
	/**
	 * Struts fills this array and the line-level arrays below from repeated request parameters.
	 * When a parameter is absent, its field keeps its previous value, which is null on a new form,
	 * so code that reads these arrays must check for null before indexing.
	 */
	private String[] lineId;//模板行标识
	private String[] itemCateType;//品类类型
	private String[] enableFlag;//模板明细是否激活
	private List tplateLineList;// 模板明细list
	private String[] itemCateId;//品类ID
	private String[] itemCode;//商品编码
	private String[] itemDesc;//商品名称
	private String[] unit;//单位
	private String[] quantity;//数量
	private String[] price;//单价
	private String[] itemCateCode;//品类代码编码
	private String[] itemCateDesc;//品类显示名称
	private String[] itemId;//商品目录标识ID
	private String[] itemStand;// 商品型号及配置
	private String[] lineNum;
	private String[] remark;
	/**
	 * The deletion identifiers arrive in the same request as the edit arrays, and nothing in the
	 * form clears them between requests.
	 */
	private String[] delHeadId;//记录删除的需求申请模板HeadId
	private String[] delLineId;//记录删除的模板line行Id 
	private List insertList;//保存合法性失败后记录明细
	/**
	 * Set by server code for paging; unlike pageNum and pageSize it defaults to 0.
	 */
	private int recordCount; //记录总数
	private OAObject oaObject;
	
	public PlanTpHeadForm(){
		super();
		pageNum = 1; //初始化当前页为1
		pageSize = 20; //初始化每页条数为20
		// An empty Vector rather than null, so getInsertList can be iterated on a new form;
		// setInsertList may later replace it with any List, including null.
		insertList = new Vector();
	}
	public String getCallType() {
		return callType;
	}

	public String[] getDelHeadId() {
		return delHeadId;
	}
	public String[] getDelLineId() {
		return delLineId;
	}
	public String[] getEnableFlag() {
		return enableFlag;
	}
	public String getHeadId() {
		return headId;
	}
	public List getInsertList() {
		return insertList;
	}
	public String[] getItemCateCode() {
		return itemCateCode;
	}
	public String[] getItemCateDesc() {
		return itemCateDesc;
	}
	public String[] getItemCateId() {
		return itemCateId;
	}
	public String[] getItemCateType() {
		return itemCateType;
	}
	public String[] getItemCode() {
		return itemCode;
	}
	public String[] getItemDesc() {
		return itemDesc;
	}
	public String[] getItemId() {
		return itemId;
	}
	public String[] getItemStand() {
		return itemStand;
	}
	public String[] getLineId() {
		return lineId;
	}
	public String[] getLineNum() {
		return lineNum;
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
	public String[] getPrice() {
		return price;
	}
	public String[] getQuantity() {
		return quantity;
	}
	public int getRecordCount() {
		return recordCount;
	}
	public String[] getRemark() {
		return remark;
	}
	public List getTemplateList() {
		return templateList;
	}
	public PlanHeadVo getTemplateVo() {
		return templateVo;
	}
	public List getTplateLineList() {
		return tplateLineList;
	}
	public String[] getUnit() {
		return unit;
	}
	/**
	 * Struts calls reset before populating the form, and because it is empty nothing is cleared.
	 * Every field therefore keeps its previous value unless a matching request parameter
	 * overwrites it, which matters whenever the form outlives one request.
	 */
	public void reset(ActionMapping actionMapping, HttpServletRequest servletRequest) {
	}
	public void setCallType(String callType) {
		this.callType = callType;
	}
	public void setDelHeadId(String[] delHeadId) {
		this.delHeadId = delHeadId;
	}
	public void setDelLineId(String[] delLineId) {
		this.delLineId = delLineId;
	}
	public void setEnableFlag(String[] enableFlag) {
		this.enableFlag = enableFlag;
	}
	public void setHeadId(String headId) {
		this.headId = headId;
	}
	public void setInsertList(List insertList) {
		this.insertList = insertList;
	}
	public void setItemCateCode(String[] itemCateCode) {
		this.itemCateCode = itemCateCode;
	}
	public void setItemCateDesc(String[] itemCateDesc) {
		this.itemCateDesc = itemCateDesc;
	}
	public void setItemCateId(String[] itemCateId) {
		this.itemCateId = itemCateId;
	}
	public void setItemCateType(String[] itemCateType) {
		this.itemCateType = itemCateType;
	}
	public void setItemCode(String[] itemCode) {
		this.itemCode = itemCode;
	}
	public void setItemDesc(String[] itemDesc) {
		this.itemDesc = itemDesc;
	}
	public void setItemId(String[] itemId) {
		this.itemId = itemId;
	}
	public void setItemStand(String[] itemStand) {
		this.itemStand = itemStand;
	}
	public void setLineId(String[] lineId) {
		this.lineId = lineId;
	}
	public void setLineNum(String[] lineNum) {
		this.lineNum = lineNum;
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
	public void setPrice(String[] price) {
		this.price = price;
	}
	public void setQuantity(String[] quantity) {
		this.quantity = quantity;
	}
	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}
	public void setRemark(String[] remark) {
		this.remark = remark;
	}
	public void setTemplateList(List templateList) {
		this.templateList = templateList;
	}
	public void setTemplateVo(PlanHeadVo templateVo) {
		this.templateVo = templateVo;
	}
	public void setTplateLineList(List tplateLineList) {
		this.tplateLineList = tplateLineList;
	}
	public void setUnit(String[] unit) {
		this.unit = unit;
	}
	/**
	 * Returning null tells Struts there are no errors, so every submission goes straight to the
	 * action, and any input checks must happen there.
	 */
	public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
		return null;
	}
	
}
