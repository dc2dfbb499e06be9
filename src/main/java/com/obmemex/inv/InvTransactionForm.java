/*
 * Holds the header values and the line arrays of an inventory transaction screen. Struts fills
 * them through the setters, and callers read them back through the getters. The string fields each
 * carry one value, such as the sub-inventory, document number or date, while each array field
 * holds one entry per value submitted under its parameter name. reset(request, getOld) works in
 * one of two ways: it blanks everything and keeps only the three switches from the request, or it
 * reloads every field from the request parameters. In place of missing values it puts empty
 * strings and the shared initForms array, and validate adds no errors.
 */
package com.obmemex.inv;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/*
 * 存货事务处理Form
 */
public class InvTransactionForm extends ActionForm {

	/**
	 * Like opType and fndType, this is read from the request in both reset branches, but only the
	 * getOld branch replaces a missing parameter with an empty string, so after reset(request,
	 * false) it can still be null.
	 */
	private String transType 		= null;			//事务处理中各种类型的区分开关
	private String opType 			= null;			//区分是预览还是执行的开关
	private String fndType 			= null;
	private String subInventory 	= null;
	private String docNum 			= null;
	private String accountAlias 	= null;
	private String ccValue 			= null;
	private String transDate 		= null;
	/**
	 * getSerialsAll reports null as an empty string, unlike most getters in this class, which
	 * return the stored value as is.
	 */
	private String serialsAll 		= null;			//SN号码的连续显示
	private String[] invLocator 	= null;			//库位
	private String[] category 		= null;			//分类代码
	private String[] itemID 		= null;			//物料ID
	private String[] itemDesc 		= null;			//物料名称
	private String[] isControl 		= null;			//是否要管理SN
	private String[] inStock 		= null;			//库存数量
	private String[] segment1 		= null;			//物料编号
	private String[] sn 			= null;			//SN号码
	private String[] pic 			= null;			//数量
	private String[] price 			= null;			//单价
	private String[] num 			= null;			//行号
	/**
	 * Eleven empty strings built by the constructor. reset assigns this same array object to every
	 * line field that is blanked or missing, so those fields share one instance and a change to an
	 * element through one of them shows through all of them.
	 */
	private String[] initForms 		= null;

	/**
	 * Leaves every field null except initForms, so until reset runs most getters return null;
	 * getItemDesc is the only array getter here that falls back to initForms.
	 */
	public InvTransactionForm() {
		transType = null;
		opType = null;
		fndType = null;
		subInventory = null;
		docNum = null;
		accountAlias = null;
		ccValue = null;
		transDate = null;
		serialsAll = null;
		invLocator = null;
		category = null;
		itemID = null;
		itemDesc = null;
		isControl = null;
		inStock = null;
		segment1 = null;
		sn = null;
		pic = null;
		price = null;
		num = null;
		initForms = new String[] { "", "", "", "", "", "", "", "", "", "", "" };
	}

	public String getAccountAlias() {
		return (this.accountAlias);
	}

	public String[] getCategory() {
		return (this.category);
	}

	public String getCcValue() {
		return (this.ccValue);
	}

	public String getDocNum() {
		return (this.docNum);
	}

	public String getFndType() {
		return (this.fndType);
	}

	public String[] getInStock() {
		return (this.inStock);
	}

	public String[] getInvLocator() {
		return (this.invLocator);
	}

	public String[] getIsControl() {
		return (this.isControl);
	}

	/**
	 * Falls back to the eleven blank entries, so callers iterating item descriptions never receive
	 * null from this getter.
	 */
	public String[] getItemDesc() {
		return (this.itemDesc == null ? this.initForms : this.itemDesc);
	}

	public String[] getItemID() {
		return (this.itemID);
	}

	public String[] getNum() {
		return (this.num);
	}

	public String getOpType() {
		return (this.opType);
	}

	public String[] getPic() {
		return (this.pic);
	}

	public String[] getPrice() {
		return (this.price);
	}

	public String[] getSegment1() {
		return (this.segment1);
	}

	public String getSerialsAll() {
		return (this.serialsAll == null ? "" : this.serialsAll);
	}

	public String[] getSn() {
		return (this.sn);
	}

	public String getSubInventory() {
		return (this.subInventory);
	}

	public String getTransDate() {
		return (this.transDate);
	}

	public String getTransType() {
		return (this.transType);
	}

	/**
	 * Takes a request and a flag instead of a Struts mapping, so this is not the framework's reset
	 * hook and runs only where code calls it; getOld false starts a blank form and true rebuilds
	 * it from the submitted parameters.
	 */
	public void reset(HttpServletRequest request, boolean getOld) {

		// Blank branch: the three switches are copied unguarded and are null when their parameters
		// are missing, every other string becomes an empty string and every array becomes the
		// shared initForms.
		if (getOld == false) {
			this.transType = request.getParameter("transType");
			this.opType = request.getParameter("opType");
			this.fndType = request.getParameter("fndType");
			this.subInventory = "";
			this.docNum = "";
			this.accountAlias = "";
			this.ccValue = "";
			this.transDate = "";
			this.serialsAll = "";
			this.invLocator = this.initForms;
			this.category = this.initForms;
			this.itemID = this.initForms;
			this.itemDesc = this.initForms;
			this.isControl = this.initForms;
			this.inStock = this.initForms;
			this.segment1 = this.initForms;
			this.sn = this.initForms;
			this.pic = this.initForms;
			this.price = this.initForms;
			this.num = this.initForms;
		} else {
			// Called for its side effect only: the servlet API creates a session here if the
			// request has none, and the returned session is not used.
			request.getSession();
			this.transType = request.getParameter("transType");
			if(this.transType==null){
				this.transType = "";
			}
			this.opType = request.getParameter("opType");
			if(this.opType==null){
				this.opType = "";
			}
			this.fndType = request.getParameter("fndType");
			
			if(this.fndType==null){
				this.fndType = "";
			}
			this.subInventory = request.getParameter("subInventory");
			
			if(this.subInventory==null){
				this.subInventory = "";
			}
			this.docNum = request.getParameter("docNum");
			
			if(this.docNum==null){
				this.docNum = "";
			}
            this.accountAlias = request.getParameter("accountAlias");
            
            if(this.accountAlias==null){
    			this.accountAlias = "";
    		}
            this.ccValue = request.getParameter("ccValue");
            
            if(this.ccValue==null){
    			this.ccValue = "";
    		}
			this.transDate = request.getParameter("transDate");
			
			if(this.transDate==null){
				this.transDate = "";
			}
			this.serialsAll = request.getParameter("serialsAll");
			if(this.serialsAll==null){
				this.serialsAll = "";
			}
			
			// For multi-valued parameters, a missing name gives null and is replaced by initForms;
			// a present name yields as many entries as were submitted, so the arrays can differ in
			// length from each other and from eleven.
			this.invLocator = request.getParameterValues("invLocator");
			if(this.invLocator==null){
				this.invLocator = this.initForms;
			}
			this.category = request.getParameterValues("category");
			if(this.category==null){
				this.category = this.initForms;
			}
			this.itemID = request.getParameterValues("itemID");
			if(this.itemID==null){
				this.itemID = this.initForms;
			}
			this.itemDesc = request.getParameterValues("itemDesc");
			if(this.itemDesc==null){
				this.itemDesc = this.initForms;
			}
			this.isControl = request.getParameterValues("isControl");
			if(this.isControl==null){
				this.isControl = this.initForms;
			}
			this.inStock = request.getParameterValues("inStock");
			if(this.inStock==null){
				this.inStock = this.initForms;
			}
			this.segment1 = request.getParameterValues("segment1");
			if(this.segment1==null){
				this.segment1 = this.initForms;
			}
			this.sn = request.getParameterValues("sn");
			if(this.sn==null){
				this.sn = this.initForms;
			}
			this.pic = request.getParameterValues("pic");
			if(this.pic==null){
				this.pic = this.initForms;
			}
			this.price = request.getParameterValues("price");
			if(this.price==null){
				this.price = this.initForms;
			}
			this.num = request.getParameterValues("num");
			if(this.num==null){
				this.num = this.initForms;
			}
		}

	}

	public void setAccountAlias(String accountAlias) {
		this.accountAlias = accountAlias;
	}

	public void setCategory(String sca[]) {
		this.category = sca;
	}

	public void setCcValue(String ccValue) {
		this.ccValue = ccValue;
	}

	public void setDocNum(String docNum) {
		this.docNum = docNum;
	}

	public void setFndType(String fndType) {
		this.fndType = fndType;
	}

	public void setInStock(String sinStock[]) {
		this.inStock = sinStock;
	}

	public void setInvLocator(String sinvLocator[]) {
		this.invLocator = sinvLocator;
	}

	public void setIsControl(String sisControl[]) {
		this.isControl = sisControl;
	}

	public void setItemDesc(String sitemDesc[]) {
		this.itemDesc = sitemDesc;
	}

	public void setItemID(String sitemID[]) {
		this.itemID = sitemID;
	}

	public void setNum(String snum[]) {
		this.num = snum;
	}

	public void setOpType(String opType) {
		this.opType = opType;
	}

	public void setPic(String spic[]) {
		this.pic = spic;
	}

	public void setPrice(String sprice[]) {
		this.price = sprice;
	}

	public void setSegment1(String ssegment1[]) {
		this.segment1 = ssegment1;
	}

	public void setSerialsAll(String serialsAll) {
		this.serialsAll = serialsAll;
	}

	public void setSn(String ssn[]) {
		this.sn = ssn;
	}

	public void setSubInventory(String subInventory) {
		this.subInventory = subInventory;
	}

	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	

	/**
	 * Returns an empty ActionErrors, so Struts validation never reports a problem for this form.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {

		ActionErrors errors = new ActionErrors();
		return errors;
	}

}
