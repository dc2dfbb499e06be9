/*
 * Holds the request data for the plan header pages: Struts fills the properties through the
 * setters from request parameters of the same names, and the action reads them back and puts
 * result lists into the List fields for the view. Each repeated parameter arrives as a whole
 * String[] rather than one value. The form keeps no rules between fields, and neither reset nor
 * validate changes any state. Paging starts at page 1 with 20 rows. Only selectPlanTemplate,
 * insertList, templateVo and headVo are non-null before any setter runs.
 */
package com.obmemex.plan.head;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.plan.PlanHeadVo;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class PlanHeadForm extends ActionForm {
	/**
	 * headId is a single value per request, while each String[] property below receives every
	 * value of a repeated request parameter.
	 */
	private String headId;
	/**
	 * An array stays null until a request supplies that parameter or the action sets it, so
	 * readers must handle null as well as a zero length.
	 */
	private String[] itemId;
    private String[] itemCode;
    private String[] itemDesc;
    private String[] remark;
    private String[] unit;
    private String[] quantity;
    private String[] price;
    private String[] lineId;
    private String[] lineNum;
    private List lineList;
    private List headList;
    private List insertList;
    private String[] itemStand;
    private String[] itemCateId;
    private String[] itemCateCode;
    private String[] itemCateDesc;
    private String[] itemCateType;
    private String[] delHeadId;
    private String[] delLineId;
    private OAObject oaObject;
    private String method;
    private List selectPlanTemplate ;
    private PrcRecord prcRecord;
    private PrcRecordSet oaObjectList;
    private String[] detailId;
    private String sumDetailId;
    private String[] sumFlag;
    /**
     * templateVo and headVo start as empty PlanHeadVo instances so nested property names such as
     * headVo.x can be populated without first hitting a null bean.
     */
    private PlanHeadVo templateVo = new PlanHeadVo();
    private List templateList;
    private PlanHeadVo headVo = new PlanHeadVo();
    private String[] sumLineId;
    /**
     * pageNum starts at 1 and pageSize at 20 until the request or action sets them; recordCount
     * stays 0 until set, typically from a list query's total.
     */
    private  int pageNum = 1;
    private int pageSize = 20;
    private int recordCount;
    
    


	public String[] getDelHeadId() {
		return delHeadId;
	}
	public void setDelHeadId(String[] delHeadId) {
		this.delHeadId = delHeadId;
	}
	public String[] getDelLineId() {
		return delLineId;
	}
	public void setDelLineId(String[] delLineId) {
		this.delLineId = delLineId;
	}
	public String[] getItemStand() {
		return itemStand;
	}
	public void setItemStand(String[] itemStand) {
		this.itemStand = itemStand;
	}
	public String[] getLineNum() {
		return lineNum;
	}
	public void setLineNum(String[] lineNum) {
		this.lineNum = lineNum;
	}
	public List getLineList() {
		return lineList;
	}
	public void setLineList(List lineList) {
		this.lineList = lineList;
	}
	
	public List getHeadList() {
		return headList;
	}
	public void setHeadList(List headList) {
		this.headList = headList;
	}
	
	public String getHeadId() {
		return headId;
	}
	public void setHeadId(String headId) {
		this.headId = headId;
	}
	public String[] getItemId() {
		return itemId;
	}
	public void setItemId(String[] itemId) {
		this.itemId = itemId;
	}
	public String[] getLineId() {
		return lineId;
	}
	public void setLineId(String[] lineId) {
		this.lineId = lineId;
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
	public String[] getRemark() {
		return remark;
	}
	public void setRemark(String[] remark) {
		this.remark = remark;
	}
	public String[] getUnit() {
		return unit;
	}
	public void setUnit(String[] unit) {
		this.unit = unit;
	}
	
	public String[] getItemCode() {
		return itemCode;
	}
	public void setItemCode(String[] itemCode) {
		this.itemCode = itemCode;
	}
	public String[] getItemDesc() {
		return itemDesc;
	}
	public void setItemDesc(String[] itemDesc) {
		this.itemDesc = itemDesc;
	}
	public String[] getItemCateCode() {
		return itemCateCode;
	}
	public void setItemCateCode(String[] itemCateCode) {
		this.itemCateCode = itemCateCode;
	}
	public String[] getItemCateDesc() {
		return itemCateDesc;
	}
	public void setItemCateDesc(String[] itemCateDesc) {
		this.itemCateDesc = itemCateDesc;
	}
	public String[] getItemCateId() {
		return itemCateId;
	}
	public void setItemCateId(String[] itemCateId) {
		this.itemCateId = itemCateId;
	}
	public String[] getItemCateType() {
		return itemCateType;
	}
	public void setItemCateType(String[] itemCateType) {
		this.itemCateType = itemCateType;
	}
	public List getInsertList() {
		return insertList;
	}
	public void setInsertList(List insertList) {
		this.insertList = insertList;
	}
	public OAObject getOaObject() {
		return oaObject;
	}
	public void setOaObject(OAObject oaObject) {
		this.oaObject = oaObject;
	}
	public String getMethod() {
		return method;
	}
	public void setMethod(String method) {
		this.method = method;
	}
	public List getSelectPlanTemplate() {
		return selectPlanTemplate;
	}
	public void setSelectPlanTemplate(List selectPlanTemplate) {
		this.selectPlanTemplate = selectPlanTemplate;
	}
	public PrcRecord getPrcRecord() {
		return prcRecord;
	}
	public void setPrcRecord(PrcRecord prcRecord) {
		this.prcRecord = prcRecord;
	}
	public PrcRecordSet getOaObjectList() {
		return oaObjectList;
	}
	public void setOaObjectList(PrcRecordSet oaObjectList) {
		this.oaObjectList = oaObjectList;
	}
	public String[] getDetailId() {
		return detailId;
	}
	public void setDetailId(String[] detailId) {
		this.detailId = detailId;
	}
	public String getSumDetailId() {
		return sumDetailId;
	}
	public void setSumDetailId(String sumDetailId) {
		this.sumDetailId = sumDetailId;
	}
	public String[] getSumFlag() {
		return sumFlag;
	}
	public void setSumFlag(String[] sumFlag) {
		this.sumFlag = sumFlag;
	}
	public PlanHeadVo getTemplateVo() {
		return templateVo;
	}
	public void setTemplateVo(PlanHeadVo templateVo) {
		this.templateVo = templateVo;
	}
	public List getTemplateList() {
		return templateList;
	}
	public void setTemplateList(List templateList) {
		this.templateList = templateList;
	}
	public PlanHeadVo getHeadVo() {
		return headVo;
	}
	public void setHeadVo(PlanHeadVo headVo) {
		this.headVo = headVo;
	}
	public String[] getSumLineId() {
		return sumLineId;
	}
	public void setSumLineId(String[] sumLineId) {
		this.sumLineId = sumLineId;
	}
	/**
	 * templateHeadId and the fields declared below sit among the accessors but are ordinary form
	 * properties like the ones above.
	 */
	private String  templateHeadId;
	public String getTemplateHeadId() {
		return templateHeadId;
	}
	public void setTemplateHeadId(String templateHeadId) {
		this.templateHeadId = templateHeadId;
	}
	private List planSumList; 
	private String sumMonthNum;
	private List detailList;
	private List tplateLineList;
	public List getPlanSumList() {
		return planSumList;
	}
	public void setPlanSumList(List planSumList) {
		this.planSumList = planSumList;
	}
	public String getSumMonthNum() {
		return sumMonthNum;
	}
	public void setSumMonthNum(String sumMonthNum) {
		this.sumMonthNum = sumMonthNum;
	}
	public List getDetailList() {
		return detailList;
	}
	public void setDetailList(List detailList) {
		this.detailList = detailList;
	}
	public List getTplateLineList() {
		return tplateLineList;
	}
	public void setTplateLineList(List tplateLineList) {
		this.tplateLineList = tplateLineList;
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
	public int getRecordCount() {
		return recordCount;
	}
	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}
	
	
    /**
     * Only selectPlanTemplate, as an ArrayList, and insertList, as a Vector, are created here;
     * every other List field stays null until its setter runs.
     */
    public PlanHeadForm() {
    	super();
    	this.selectPlanTemplate = new ArrayList();
    	this.insertList = new Vector();
    	
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see org.apache.struts.action.ActionForm#reset(org.apache.struts.action.ActionMapping,
     * javax.servlet.http .HttpServletRequest)
     */
    public void reset(ActionMapping mapping, HttpServletRequest request) {
    	
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see org.apache.struts.action.ActionForm#validate(org.apache.struts.action.ActionMapping,
     * javax.servlet.http .HttpServletRequest)
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        // A null result is treated by Struts as no errors, so every submission reaches the action
        // unchecked; because reset above is empty, nothing is cleared before population either,
        // and a form kept across requests retains values the new request does not send.
        return null;
    }

	
}
