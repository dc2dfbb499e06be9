/*
 * Holds one contract header's fields as a mutable, serializable bean, with a no-argument
 * constructor and one getter and one setter per field. No method calculates, validates or converts
 * anything: each accessor reads or writes its own field. Several identifier fields start at -1
 * instead of null. That happens either in their declarations or in the constructor, so a new
 * instance already carries those values before any setter runs. Numeric values such as the rebate
 * and total amount have separate string fields beside them, and nothing in the class keeps the two
 * forms matched.
 */
package com.obmemex.contract;

import java.io.Serializable;

/**
 * Implementing Serializable means every field, including the two declared after the accessors, is
 * part of the serialized form, so adding, removing or retyping a field changes what older
 * serialized copies can be read into.
 */
public class ContractHeaderVo implements Serializable{
	
	/**
	 * Starts as a boxed -1 rather than null, so getContractHeadID returns -1 on a fresh instance;
	 * since each instance gets its own Long object, compare this value with equals or longValue
	 * rather than ==.
	 */
	private Long contractHeadID = new Long(-1l);//PK
	/**
	 * Stays null at declaration but is set to -1 by the constructor, like createdBy, vendorSitId
	 * and lastUpdatedBy below.
	 */
	private Long vendorId;//FK单位编号
	private Long vendorSitId;//FK地点编号
	private Long createdBy;//FK创建人
	private String vendorName;//供方名称
	private String vendorSiteCode;//供方地点code
	private String vendorSiteDesc;//供方地点
	private String vendorDesc; //供方联系人
	private String status;//审批状态
	private String projectName; //项目名称
	private String projectNum; //项目编号
	private String contractNum; //合同编号
	private String contractCompany; //签约公司
	/**
	 * Held as text, not a date type; no accessor parses or checks its format, and the same is true
	 * of every other date-like String field here.
	 */
	private String signDate; // 签约日期
	private String enableFlag; //是否有效
	/**
	 * A primitive long, so it reads 0 on a new instance and can never be null, unlike the boxed
	 * Long identifiers.
	 */
	private long approvNO; //是否总部审批
	private String projectManage; // 是否集团项目经理
	private String realRootPath; // 级别上传文件根路径
	private String vendorDocNum; //供方合同编号
	private String receiveName; //合同接受人
	/**
	 * Primitive double defaulting to 0.0; strContractRebate is a separate String that
	 * setContractRebate does not touch.
	 */
	private double contractRebate; //合同回扣比
	private String blanketPoType; //PO类型
	private String contractCategory; //合同类别
	private String contractCateDesc ;//合同描述
	private String departmentCode; //部门代码
	private String description; //合同描述
	private String endDateAcitve; //合同截至日期
	private String startDateAcitve; //合同开始日期
	private String currencyCode ; //币种
	private String paymentCondition ;//付款条件
	private String paymentDesc ;//付款描述
	/**
	 * No initializer and not set in the constructor, so this stays null until setHrORGID is
	 * called, in contrast to orgID, which starts at -1.
	 */
	private Long hrORGID ;//大客户部FK
	private String hrORGName ;//大客户部名称
	/**
	 * Initialized to -1 at declaration, making orgID one of two fields (with contractHeadID) whose
	 * sentinel comes from the field initializer rather than the constructor.
	 */
	private Long orgID = new Long(-1l) ;//SBG FK单位
	private String orgName ;//SBG名称
	/**
	 * Primitive double defaulting to 0.0; it has two text counterparts, totalAmoutStr and
	 * strTotalAmount, and the three are stored independently, so a caller that sets one must set
	 * the others itself if they are meant to agree.
	 */
	private double totalAmount; //合同金额
	private String totalAmoutStr;
	private String creationDate;//创建日期
	private String lastUpdateDate ;//最后更新日期
	private Long lastUpdatedBy;//最后更新人
	private String rebateClause;//回扣条款
	private String serviceTerm;//服务条款
	private String allowModify; //合同修改
	private String allowClose; //合同关闭
	private String allowArchive; //合同归档
	private String allowGenerate; //合同生成PO
	private String allowPrint; //合同打印
	private String allowLineModify;//产品是否可修改
	private String allowLineDelete;//产品是否可以删除
	private String inputName;//输入方名称
	private String archiverNum;//归档单NUM
	/**
	 * This field and the ten long fields after it are primitives that read 0 until set, so 0 is
	 * what a caller sees for any of them that was never assigned.
	 */
	private long memoNum; //购销合同签订备忘录编号
	private long quoteBook; //发价书编号
	private long poReq; //采购要求
	private long respBook; //标书编号
	private long contractFil;//合同编号
	private long paymentBill;//付款担保编号
	private long meetingRpt; //会签报告单编号
	private long signBill;//签收单编号
	private long repostStuff;//报废物料存根编号
	private long lastValBill;//验收报告编号
	private long firstPayBill; //首付款申请表编号
	private String trainRequestInland; // 内地销售建议
	private String trainRequestOver; //海外销售建议
	private String elicFlag; //是否招投标
	private String lineExists; //是否有产品
	/**
	 * Like buyerID and hrORGID, this boxed identifier has no default and reads null on a new
	 * instance.
	 */
	private Long archiverID ;//归档人LoginID
	private String archiverName;//归档人
	private String lawyerIdea;//法务意见
	private String buyerName;//buyer名称
	private Long buyerID;//buyer的ID
	private String filePath;
	/**
	 * Stored separately from contractRebate; setting either one leaves the other unchanged.
	 */
	private String strContractRebate;
	private String strTotalAmount;
	/**
	 * signDateFrom and singDateTo are plain Strings with no link to signDate or to each other; no
	 * accessor checks that one comes before the other.
	 */
	private String signDateFrom;
	private String singDateTo;
	private String archiverStatus;//归档状态
	private String archiverStatusDesc;
	
	
	/**
	 * Sets four boxed identifiers to -1 so their getters return -1 instead of null on a new
	 * instance; contractHeadID and orgID get the same value from their declarations, while every
	 * other Long field is left null.
	 */
	public ContractHeaderVo(){
		this.lastUpdatedBy=new Long(-1l);
		this.createdBy=new Long(-1l);
		this.vendorId=new Long(-1l);
		this.vendorSitId=new Long(-1l);
	}

	public String getAllowArchive() {
		return allowArchive;
	}
	public String getAllowClose() {
		return allowClose;
	}
	public String getAllowGenerate() {
		return allowGenerate;
	}

	public String getAllowLineDelete() {
		return allowLineDelete;
	}

	public String getAllowLineModify() {
		return allowLineModify;
	}

	public String getAllowModify() {
		return allowModify;
	}

	public String getAllowPrint() {
		return allowPrint;
	}

	/**
	 * Returns 0 when setApprovNO was never called, because the field is a primitive long.
	 */
	public long getApprovNO() {
		return approvNO;
	}

	public Long getArchiverID() {
		return archiverID;
	}

	public String getArchiverName() {
		return archiverName;
	}

	public String getArchiverNum() {
		return archiverNum;
	}
	
	public String getArchiverStatus() {
		return archiverStatus;
	}

	public String getArchiverStatusDesc() {
		return archiverStatusDesc;
	}

	public String getBlanketPoType() {
		return blanketPoType;
	}

	public Long getBuyerID() {
		return buyerID;
	}

	public String getBuyerName() {
		return buyerName;
	}

	public String getContractCateDesc() {
		return contractCateDesc;
	}

	public String getContractCategory() {
		return contractCategory;
	}

	public String getContractCompany() {
		return contractCompany;
	}

	public long getContractFil() {
		return contractFil;
	}

	/**
	 * Returns -1 for an instance whose identifier was never assigned, or whatever Long, possibly
	 * null, the last setContractHeadID call passed.
	 */
	public Long getContractHeadID() {
		return contractHeadID;
	}

	public String getContractNum() {
		return contractNum;
	}

	/**
	 * Returns 0.0 by default; this does not read strContractRebate.
	 */
	public double getContractRebate() {
		return contractRebate;
	}

	public Long getCreatedBy() {
		return createdBy;
	}


	public String getCreationDate() {
		return creationDate;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public String getDepartmentCode() {
		return departmentCode;
	}

	public String getDescription() {
		return description;
	}
	public String getElicFlag() {
		return elicFlag;
	}

	public String getEnableFlag() {
		return enableFlag;
	}

	public String getEndDateAcitve() {
		return endDateAcitve;
	}

	public String getFilePath() {
		return filePath;
	}

	public long getFirstPayBill() {
		return firstPayBill;
	}

	public Long getHrORGID() {
		return hrORGID;
	}

	public String getHrORGName() {
		return hrORGName;
	}

	public String getInputName() {
		return inputName;
	}

	public String getLastUpdateDate() {
		return lastUpdateDate;
	}

	public Long getLastUpdatedBy() {
		return lastUpdatedBy;
	}

	public long getLastValBill() {
		return lastValBill;
	}

	public String getLawyerIdea() {
		return lawyerIdea;
	}

	public String getLineExists() {
		return lineExists;
	}

	public long getMeetingRpt() {
		return meetingRpt;
	}

	public long getMemoNum() {
		return memoNum;
	}

	/**
	 * Returns -1 unless setOrgID replaced the initial value, including with null.
	 */
	public Long getOrgID() {
		return orgID;
	}

	public String getOrgName() {
		return orgName;
	}

	public long getPaymentBill() {
		return paymentBill;
	}

	public String getPaymentCondition() {
		return paymentCondition;
	}

	public String getPaymentDesc() {
		return paymentDesc;
	}

	public long getPoReq() {
		return poReq;
	}

	public String getProjectManage() {
		return projectManage;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getProjectNum() {
		return projectNum;
	}

	public long getQuoteBook() {
		return quoteBook;
	}

	public String getRealRootPath() {
		return realRootPath;
	}

	public String getRebateClause() {
		return rebateClause;
	}

	public String getReceiveName() {
		return receiveName;
	}

	/**
	 * Reads the remark field declared at the end of the class; Java allows fields to be declared
	 * after the methods that use them.
	 */
	public String getRemark() {
		return remark;
	}

	public long getRepostStuff() {
		return repostStuff;
	}

	public long getRespBook() {
		return respBook;
	}

	public String getServiceTerm() {
		return serviceTerm;
	}

	public long getSignBill() {
		return signBill;
	}

	/**
	 * Reads signCo, also declared at the end of the class, which starts as null.
	 */
	public String getSignCo() {
		return signCo;
	}

	public String getSignDate() {
		return signDate;
	}

	public String getSignDateFrom() {
		return signDateFrom;
	}

	public String getSingDateTo() {
		return singDateTo;
	}

	public String getStartDateAcitve() {
		return startDateAcitve;
	}

	public String getStatus() {
		return status;
	}

	public String getStrContractRebate() {
		return strContractRebate;
	}

	public String getStrTotalAmount() {
		return strTotalAmount;
	}

	/**
	 * Returns only the numeric amount; neither string form of the total is consulted.
	 */
	public double getTotalAmount() {
		return totalAmount;
	}

	public String getTotalAmoutStr() {
		return totalAmoutStr;
	}

	public String getTrainRequestInland() {
		return trainRequestInland;
	}

	public String getTrainRequestOver() {
		return trainRequestOver;
	}

	public String getVendorDesc() {
		return vendorDesc;
	}

	public String getVendorDocNum() {
		return vendorDocNum;
	}

	public Long getVendorId() {
		return vendorId;
	}

	public String getVendorName() {
		return vendorName;
	}

	public Long getVendorSitId() {
		return vendorSitId;
	}

	public String getVendorSiteCode() {
		return vendorSiteCode;
	}

	public String getVendorSiteDesc() {
		return vendorSiteDesc;
	}

	/**
	 * Stores the string as given with no check of its value, the same as the other allow* setters.
	 */
	public void setAllowArchive(String allowArchive) {
		this.allowArchive = allowArchive;
	}

	public void setAllowClose(String allowClose) {
		this.allowClose = allowClose;
	}

	public void setAllowGenerate(String allowGenerate) {
		this.allowGenerate = allowGenerate;
	}

	public void setAllowLineDelete(String allowLineDelete) {
		this.allowLineDelete = allowLineDelete;
	}

	public void setAllowLineModify(String allowLineModify) {
		this.allowLineModify = allowLineModify;
	}

	public void setAllowModify(String allowModify) {
		this.allowModify = allowModify;
	}

	public void setAllowPrint(String allowPrint) {
		this.allowPrint = allowPrint;
	}

	public void setApprovNO(long approvNO) {
		this.approvNO = approvNO;
	}

	public void setArchiverID(Long archiverID) {
		this.archiverID = archiverID;
	}

	public void setArchiverName(String archiverName) {
		this.archiverName = archiverName;
	}

	public void setArchiverNum(String archiverNum) {
		this.archiverNum = archiverNum;
	}

	public void setArchiverStatus(String archiverStatus) {
		this.archiverStatus = archiverStatus;
	}

	public void setArchiverStatusDesc(String archiverStatusDesc) {
		this.archiverStatusDesc = archiverStatusDesc;
	}

	public void setBlanketPoType(String blanketPoType) {
		this.blanketPoType = blanketPoType;
	}

	public void setBuyerID(Long buyerID) {
		this.buyerID = buyerID;
	}

	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public void setContractCateDesc(String contractCateDesc) {
		this.contractCateDesc = contractCateDesc;
	}

	public void setContractCategory(String contractCategory) {
		this.contractCategory = contractCategory;
	}

	public void setContractCompany(String contractCompany) {
		this.contractCompany = contractCompany;
	}

	public void setContractFil(long contractFil) {
		this.contractFil = contractFil;
	}

	/**
	 * Accepts null and overwrites the -1 default, after which getContractHeadID returns null
	 * instead of the sentinel.
	 */
	public void setContractHeadID(Long contractHeadID) {
		this.contractHeadID = contractHeadID;
	}

	public void setContractNum(String contractNum) {
		this.contractNum = contractNum;
	}

	/**
	 * Updates only the double; strContractRebate keeps its previous value.
	 */
	public void setContractRebate(double contractRebate) {
		this.contractRebate = contractRebate;
	}

	public void setCreatedBy(Long createdBy) {
		this.createdBy = createdBy;
	}


	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public void setDepartmentCode(String departmentCode) {
		this.departmentCode = departmentCode;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setElicFlag(String elicFlag) {
		this.elicFlag = elicFlag;
	}

	public void setEnableFlag(String enableFlag) {
		this.enableFlag = enableFlag;
	}

	public void setEndDateAcitve(String endDateAcitve) {
		this.endDateAcitve = endDateAcitve;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setFirstPayBill(long firstPayBill) {
		this.firstPayBill = firstPayBill;
	}

	public void setHrORGID(Long hrORGID) {
		this.hrORGID = hrORGID;
	}

	public void setHrORGName(String hrORGName) {
		this.hrORGName = hrORGName;
	}

	public void setInputName(String inputName) {
		this.inputName = inputName;
	}

	public void setLastUpdateDate(String lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	public void setLastUpdatedBy(Long lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}

	public void setLastValBill(long lastValBill) {
		this.lastValBill = lastValBill;
	}

	public void setLawyerIdea(String lawyerIdea) {
		this.lawyerIdea = lawyerIdea;
	}

	public void setLineExists(String lineExists) {
		this.lineExists = lineExists;
	}

	public void setMeetingRpt(long meetingRpt) {
		this.meetingRpt = meetingRpt;
	}

	public void setMemoNum(long memoNum) {
		this.memoNum = memoNum;
	}

	/**
	 * Passing null here drops the -1 default that the field declaration supplied.
	 */
	public void setOrgID(Long orgID) {
		this.orgID = orgID;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public void setPaymentBill(long paymentBill) {
		this.paymentBill = paymentBill;
	}

	public void setPaymentCondition(String paymentCondition) {
		this.paymentCondition = paymentCondition;
	}

	public void setPaymentDesc(String paymentDesc) {
		this.paymentDesc = paymentDesc;
	}

	public void setPoReq(long poReq) {
		this.poReq = poReq;
	}

	public void setProjectManage(String projectManage) {
		this.projectManage = projectManage;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public void setProjectNum(String projectNum) {
		this.projectNum = projectNum;
	}

	public void setQuoteBook(long quoteBook) {
		this.quoteBook = quoteBook;
	}

	public void setRealRootPath(String realRootPath) {
		this.realRootPath = realRootPath;
	}

	public void setRebateClause(String rebateClause) {
		this.rebateClause = rebateClause;
	}

	public void setReceiveName(String receiveName) {
		this.receiveName = receiveName;
	}

	/**
	 * Assigns the trailing remark field; no other field changes.
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRepostStuff(long repostStuff) {
		this.repostStuff = repostStuff;
	}

	public void setRespBook(long respBook) {
		this.respBook = respBook;
	}

	public void setServiceTerm(String serviceTerm) {
		this.serviceTerm = serviceTerm;
	}

	public void setSignBill(long signBill) {
		this.signBill = signBill;
	}

	public void setSignCo(String signCo) {
		this.signCo = signCo;
	}

	public void setSignDate(String signDate) {
		this.signDate = signDate;
	}

	public void setSignDateFrom(String signDateFrom) {
		this.signDateFrom = signDateFrom;
	}

	public void setSingDateTo(String singDateTo) {
		this.singDateTo = singDateTo;
	}

	public void setStartDateAcitve(String startDateAcitve) {
		this.startDateAcitve = startDateAcitve;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStrContractRebate(String strContractRebate) {
		this.strContractRebate = strContractRebate;
	}

	public void setStrTotalAmount(String strTotalAmount) {
		this.strTotalAmount = strTotalAmount;
	}

	/**
	 * Changes only the double; totalAmoutStr and strTotalAmount keep their previous values.
	 */
	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setTotalAmoutStr(String totalAmoutStr) {
		this.totalAmoutStr = totalAmoutStr;
	}

	public void setTrainRequestInland(String trainRequestInland) {
		this.trainRequestInland = trainRequestInland;
	}

	public void setTrainRequestOver(String trainRequestOver) {
		this.trainRequestOver = trainRequestOver;
	}

	public void setVendorDesc(String vendorDesc) {
		this.vendorDesc = vendorDesc;
	}

	public void setVendorDocNum(String vendorDocNum) {
		this.vendorDocNum = vendorDocNum;
	}

	/**
	 * Overwrites the -1 set by the constructor; a null argument is stored as is.
	 */
	public void setVendorId(Long vendorId) {
		this.vendorId = vendorId;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	/**
	 * Same as setVendorId: replaces the constructor's -1, and a null argument is stored as is.
	 */
	public void setVendorSitId(Long vendorSitId) {
		this.vendorSitId = vendorSitId;
	}

	public void setVendorSiteCode(String vendorSiteCode) {
		this.vendorSiteCode = vendorSiteCode;
	}

	public void setVendorSiteDesc(String vendorSiteDesc) {
		this.vendorSiteDesc = vendorSiteDesc;
	}

	/**
	 * Declared after the accessors but initialized like any other field; with no initializer it
	 * starts as null.
	 */
	private String signCo;
	/**
	 * Backs getRemark and setRemark; starts as null.
	 */
	private String remark;
}
