/*
 * Mutable value holder for one row of a planning summary: header, department, buyer, item and
 * category fields plus line, detail and summary identifiers, every one held as a String. It has no
 * behaviour beyond a no-argument constructor and plain accessors. A caller fills it through
 * setters and reads it back through getters, and nothing in it validates, trims, parses or links
 * fields to each other.
 */
package com.obmemex.plan;

public class PlanSumVo {

	/**
	 * Leaves every field null, so a getter called before its setter returns null rather than an
	 * empty string, and callers comparing values should allow for null.
	 */
	public PlanSumVo() {
	}
	
	/**
	 * Identifiers are kept as text, so no numeric conversion or range check happens here; any
	 * string, including an empty one, is stored as given.
	 */
	private String headId;//计划头ID
	private String docNum;//计划单号
	private String docDesc;//计划单号描述
	
	private String orgId;//部门ID
	private String orgCode;//部门代码
	private String orgName;//部门名称
	
	private String departDesc;//计划部门描述
	
	private String plannerId;//采购员ID
	private String plannerName;//采购员 
	
	/**
	 * The year is free text; nothing checks its format or ties it to dateBegin, dateEnd or
	 * monthNum.
	 */
	private String planYear;//计划年份
	private String planDesc;//计划描述
	
	/**
	 * Status is stored without any check against a set of allowed values.
	 */
	private String status;//单据状态
	
	/**
	 * tempFlag and tempId are set independently; the class does not require one to be present when
	 * the other is.
	 */
	private String tempFlag;//临时汇总标记
	private String tempId;//临时头ID

	/**
	 * Amount is text, so summing or comparing amounts needs the caller to parse it; an empty or
	 * non-numeric value passes through unchanged until then.
	 */
	private String amount;//采购总金额
	
	private String lineId;//计划行ID
	private String detailId;//计划明细ID
	
	/**
	 * monthNum, dateBegin and dateEnd are unvalidated strings: no month range is enforced and
	 * nothing checks that the start precedes the end.
	 */
	private String monthNum;//月份
	private String dateBegin;//开始时间
	private String dateEnd;//结束时间
	
	private String reqQuantity;//需求数量
	private String reqDesc;//需求描述
	/**
	 * sumFlag and sumDetailId are separate fields with separate setters, so a flag can be set
	 * without a matching summary detail id.
	 */
	private String sumFlag;//是否为汇总明细
	private String sumDetailId;//汇总明细行ID
	
	private String lineNum;//计划行号
	
	private String itemCateId;//物料分类ID
	
	private String itemCateType;//大分类类型
	private String itemCateCode;//大分类代码
	private String itemCateDesc;//大分类描述
	
	private String itemId;//物料ID
	private String itemCode;//物料编码
	private String itemDesc;//物料名称描述
	private String itemStand;//物料规格
	private String unit;//物料单位
	
	/**
	 * Price, like quantity and amount, is text, and no arithmetic links price, reqQuantity and
	 * amount inside this class, so a stored amount need not equal price times quantity.
	 */
	private String price;//物料价格
	private String remark;//物料备注
	
	
	/**
	 * sumLineId has its own accessors and is distinct from sumDetailId and lineId; setting one
	 * leaves the others untouched.
	 */
	private String sumLineId;

	/**
	 * Getters return the stored reference as is, which may be null when the matching setter was
	 * never called.
	 */
	public String getAmount() {
		return amount;
	}

	public String getDateBegin() {
		return dateBegin;
	}

	public String getDateEnd() {
		return dateEnd;
	}


	public String getDepartDesc() {
		return departDesc;
	}


	public String getDetailId() {
		return detailId;
	}


	public String getDocDesc() {
		return docDesc;
	}


	public String getDocNum() {
		return docNum;
	}


	public String getHeadId() {
		return headId;
	}


	public String getItemCateCode() {
		return itemCateCode;
	}


	public String getItemCateDesc() {
		return itemCateDesc;
	}


	public String getItemCateId() {
		return itemCateId;
	}


	public String getItemCateType() {
		return itemCateType;
	}


	public String getItemCode() {
		return itemCode;
	}


	public String getItemDesc() {
		return itemDesc;
	}


	public String getItemId() {
		return itemId;
	}


	public String getItemStand() {
		return itemStand;
	}


	public String getLineId() {
		return lineId;
	}


	public String getLineNum() {
		return lineNum;
	}


	public String getMonthNum() {
		return monthNum;
	}


	public String getOrgCode() {
		return orgCode;
	}


	public String getOrgId() {
		return orgId;
	}


	public String getOrgName() {
		return orgName;
	}


	public String getPlanDesc() {
		return planDesc;
	}


	public String getPlannerId() {
		return plannerId;
	}


	public String getPlannerName() {
		return plannerName;
	}


	public String getPlanYear() {
		return planYear;
	}


	public String getPrice() {
		return price;
	}


	public String getRemark() {
		return remark;
	}


	public String getReqDesc() {
		return reqDesc;
	}


	public String getReqQuantity() {
		return reqQuantity;
	}


	public String getStatus() {
		return status;
	}


	public String getUnit() {
		return unit;
	}
	
	public String getTempId() {
		return tempId;
	}

	public String getTempFlag() {
		return tempFlag;
	}

	public String getSumLineId() {
		return sumLineId;
	}

	public String getSumFlag() {
		return sumFlag;
	}

	public String getSumDetailId() {
		return sumDetailId;
	}

	/**
	 * Setters assign the argument directly, null included, with no trimming; any trimming is left
	 * to the code that fills or reads the object.
	 */
	public void setTempId(String tempId) {
		this.tempId = tempId;
	}

	public void setTempFlag(String tempFlag) {
		this.tempFlag = tempFlag;
	}

	public void setSumLineId(String sumLineId) {
		this.sumLineId = sumLineId;
	}

	public void setSumFlag(String sumFlag) {
		this.sumFlag = sumFlag;
	}

	public void setSumDetailId(String sumDetailId) {
		this.sumDetailId = sumDetailId;
	}

	public void setStatus(String status) {
		this.status = status;
	}


	public void setReqQuantity(String reqQuantity) {
		this.reqQuantity = reqQuantity;
	}


	public void setReqDesc(String reqDesc) {
		this.reqDesc = reqDesc;
	}


	public void setRemark(String remark) {
		this.remark = remark;
	}


	public void setPrice(String price) {
		this.price = price;
	}


	public void setPlanYear(String planYear) {
		this.planYear = planYear;
	}


	public void setPlannerName(String plannerName) {
		this.plannerName = plannerName;
	}


	public void setPlannerId(String plannerId) {
		this.plannerId = plannerId;
	}


	public void setPlanDesc(String planDesc) {
		this.planDesc = planDesc;
	}


	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}


	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}


	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}


	public void setMonthNum(String monthNum) {
		this.monthNum = monthNum;
	}


	public void setLineNum(String lineNum) {
		this.lineNum = lineNum;
	}


	public void setLineId(String lineId) {
		this.lineId = lineId;
	}


	public void setItemId(String itemId) {
		this.itemId = itemId;
	}


	public void setItemDesc(String itemDesc) {
		this.itemDesc = itemDesc;
	}


	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}


	public void setItemCateType(String itemCateType) {
		this.itemCateType = itemCateType;
	}


	public void setItemCateId(String itemCateId) {
		this.itemCateId = itemCateId;
	}


	public void setItemCateDesc(String itemCateDesc) {
		this.itemCateDesc = itemCateDesc;
	}


	public void setItemCateCode(String itemCateCode) {
		this.itemCateCode = itemCateCode;
	}


	public void setHeadId(String headId) {
		this.headId = headId;
	}


	public void setDocNum(String docNum) {
		this.docNum = docNum;
	}


	public void setDocDesc(String docDesc) {
		this.docDesc = docDesc;
	}


	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}


	public void setDepartDesc(String departDesc) {
		this.departDesc = departDesc;
	}


	public void setDateEnd(String dateEnd) {
		this.dateEnd = dateEnd;
	}


	public void setDateBegin(String dateBegin) {
		this.dateBegin = dateBegin;
	}


	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setItemStand(String itemStand) {
		this.itemStand = itemStand;
	}


	public void setUnit(String unit) {
		this.unit = unit;
	}
	
	

}
