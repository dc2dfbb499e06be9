/*
 * Holds the values of an application document screen: header and approval fields, a from/to
 * organization, sub-inventory and locator pair, paging values, and arrays with one entry per
 * submitted line value. Struts fills it through the setters, and reset(request, getOld) either
 * starts a blank document with paging and approval-level defaults or reloads all fields from the
 * request. The getters hide nulls: each array getter returns the shared initForms, and every
 * string getter except getLineIdx and getPageSize returns an empty string. validate adds no
 * errors.
 */
package com.obmemex.inv;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/*
 * 存货事务处理Form
 */
public class OrgInvTransApplyForm extends ActionForm {

	/**
	 * Taken from the request in both reset branches with no default; getOpType reports a missing
	 * value as an empty string.
	 */
	private String opType 		= null;
	/**
	 * Like opType, copied from the request in both reset branches without a default and masked to
	 * an empty string by its getter.
	 */
	private String docType 			= null;
	/**
	 * getLineIdx returns this unmodified. reset sets it to "1" when the form is new or the
	 * parameter is missing, so it is null only before reset or after setLineIdx(null).
	 */
	private String lineIdx              = null;
	/**
	 * Defaults to "12" in both reset branches when not supplied: a request without pageSize leaves
	 * "12" here, while pageSize=20 keeps "20".
	 */
	private String pageSize             = null;
	private String docStatus            = null;
	private String docNum               = null;
	private String docDesc              = null;
	private String dateFrom             = null;
	private String dateTo               = null;
	/**
	 * Defaults to "1" on a blank form and whenever the reloading request omits it.
	 */
	private String approveLevel         = null;
	private String headerID             = null;
	private String applyDate            = null;
	private String reqEmployeeID        = null;
	private String currEmployeeID       = null;
	private String currEmployeeName     = null;
	private String nextEmployeeID       = null;
	private String fromOrganizationID   = null;
	private String fromSubinvName       = null;
	private String toOrganizationID     = null;
	private String toSubinvName         = null;
	private String approvalNotes        = null;
	private String rb                   = null;
	private String[] lineID             = null;
	private String[] itemID             = null;
	private String[] itemDesc           = null;
	private String[] isControl          = null;
	private String[] inStock            = null;
	private String[] segment1           = null;
	private String[] num                = null;
	private String[] sn                 = null;
	private String[] pic                = null;
	private String[] picNum             = null;
	private String[] transNum           = null;
	private String[] fromLocator           = null;
	private String[] toLocator           = null;
	/**
	 * An array of eleven empty strings built by the constructor. It is both the blank value reset
	 * assigns to every line field and the fallback the array getters return for null, so all those
	 * references point at one shared array.
	 */
	private String[] initForms 		= null;

	/**
	 * Leaves every field null except initForms. The null-safe getters cover the gap, but
	 * getLineIdx and getPageSize return null until reset or a setter gives them a value.
	 */
	public OrgInvTransApplyForm() {
		opType = null;
		lineIdx              = null;
		pageSize             = null;
		docType 		= null;
		docStatus            = null;
		docNum               = null;
		docDesc              = null;
		dateFrom             = null;
		dateTo               = null;
		approveLevel         = null;
		headerID             = null;
		applyDate            = null;
		reqEmployeeID        = null;
		currEmployeeID       = null;
		currEmployeeName     = null;
		nextEmployeeID       = null;
		fromOrganizationID   = null;
		fromSubinvName       = null;
		toOrganizationID     = null;
		toSubinvName         = null;
		approvalNotes        = null;
		rb                   = null;
		lineID               = null;
		itemID               = null;
		itemDesc             = null;
		isControl            = null;
		inStock              = null;
		segment1             = null;
		num                  = null;
		sn                   = null;
		pic                  = null;
		picNum               = null;
		transNum             = null;
		fromLocator          = null;
		toLocator            = null;
		initForms = new String[] { "", "", "", "", "", "", "", "", "", "", "" };
	}

	/**
	 * Follows the null-to-empty pattern of the other string getters, so callers can print the
	 * value without a null check.
	 */
	public String getApplyDate() {
		return applyDate==null?"":applyDate;
	}

	public String getApprovalNotes() {
		return approvalNotes==null?"":approvalNotes;
	}

	public String getApproveLevel() {
		return approveLevel==null?"":approveLevel;
	}

	public String getCurrEmployeeID() {
		return currEmployeeID==null?"":currEmployeeID;
	}
	
	public String getCurrEmployeeName() {
		return currEmployeeName==null?"":currEmployeeName;
	}

	public String getDateFrom() {
		return dateFrom==null?"":dateFrom;
	}

	public String getDateTo() {
		return dateTo==null?"":dateTo;
	}

	public String getDocDesc() {
		return docDesc==null?"":docDesc;
	}

	public String getDocNum() {
		return docNum==null?"":docNum;
	}

	public String getDocStatus() {
		return docStatus==null?"":docStatus;
	}
	
	public String getDocType() {
		return docType==null?"":docType;
	}

	/**
	 * The array getters return initForms for null. This matters after reset(request, true),
	 * because that branch stores getParameterValues results without substitution.
	 */
	public String[] getFromLocator() {
		return (this.fromLocator == null ? this.initForms : this.fromLocator);
	}

	public String getFromOrganizationID() {
		return fromOrganizationID==null?"":fromOrganizationID;
	}

	public String getFromSubinvName() {
		return fromSubinvName==null?"":fromSubinvName;
	}

	public String getHeaderID() {
		return headerID==null?"":headerID;
	}

	public String[] getInStock() {
		return (this.inStock == null ? this.initForms : this.inStock);
	}

	public String[] getIsControl() {
		return (this.isControl == null ? this.initForms : this.isControl);
	}

	public String[] getItemDesc() {
		return (this.itemDesc == null ? this.initForms : this.itemDesc);
	}

	public String[] getItemID() {
		return (this.itemID == null ? this.initForms : this.itemID);
	}

	public String[] getLineID() {
		return (this.lineID == null ? this.initForms : this.lineID);
	}
	
	/**
	 * Unlike the other string getters, returns null as is; only reset or the setter keeps it set.
	 */
	public String getLineIdx() {
		return lineIdx;
	}
	
	public String getNextEmployeeID() {
		return nextEmployeeID==null?"":nextEmployeeID;
	}
	
	public String[] getNum() {
		return (this.num == null ? this.initForms : this.num);
	}
	
	public String getOpType() {
		return (this.opType == null ? "" : this.opType);
	}

	/**
	 * Also returned raw, so a caller parsing it as a number depends on reset having supplied "12"
	 * or a submitted value.
	 */
	public String getPageSize() {
		return pageSize;
	}

	public String[] getPic() {
		return (this.pic == null ? this.initForms : this.pic);
	}

	public String[] getPicNum() {
		return (this.picNum == null ? this.initForms : this.picNum);
	}

	public String getRb() {
		return rb==null?"":rb;
	}

	public String getReqEmployeeID() {
		return reqEmployeeID==null?"":reqEmployeeID;
	}

	public String[] getSegment1() {
		return (this.segment1 == null ? this.initForms : this.segment1);
	}

	public String[] getSn() {
		return (this.sn == null ? this.initForms : this.sn);
	}

	public String[] getToLocator() {
		return (this.toLocator == null ? this.initForms : this.toLocator);
	}

	public String getToOrganizationID() {
		return toOrganizationID==null?"":toOrganizationID;
	}
	
	public String getToSubinvName() {
		return toSubinvName==null?"":toSubinvName;
	}

	public String[] getTransNum() {
		return (this.transNum == null ? this.initForms : this.transNum);
	}

	/**
	 * Takes a request and a flag instead of a Struts mapping, so this is not the framework's reset
	 * hook and runs only where code calls it; getOld false starts a new document and true reloads
	 * what the request submitted.
	 */
	public void reset(HttpServletRequest request, boolean getOld) {

		// Blank branch: opType and docType come from the request and may be null, lineIdx,
		// pageSize and approveLevel get their defaults, other strings become empty strings and
		// every array becomes the shared initForms.
		if (getOld == false) {
			this.opType = request.getParameter("opType");
			this.docType = request.getParameter("docType");
			this.lineIdx              = "1";
			this.pageSize             = "12";
			this.docStatus            = "";
			this.docNum               = "";
			this.docDesc              = "";
			this.dateFrom             = "";
			this.dateTo               = "";
			this.approveLevel         = "1";
			this.headerID             = "";
			this.applyDate            = "";
			this.reqEmployeeID        = "";
			this.currEmployeeID       = "";
			this.currEmployeeName       = "";
			this.nextEmployeeID       = "";
			this.fromOrganizationID   = "";
			this.fromSubinvName       = "";
			this.toOrganizationID     = "";
			this.toSubinvName         = "";
			this.approvalNotes        = "";
			this.rb                   = "";
			this.lineID               = this.initForms;
			this.itemID               = this.initForms;
			this.itemDesc             = this.initForms;
			this.isControl            = this.initForms;
			this.inStock              = this.initForms;
			this.segment1             = this.initForms;
			this.num                  = this.initForms;
			this.sn                   = this.initForms;
			this.pic                  = this.initForms;
			this.picNum               = this.initForms;
			this.transNum             = this.initForms;
			this.fromLocator          = this.initForms;
			this.toLocator            = this.initForms;
		} else {
			// Reload branch: every field is taken from the request as sent, so a missing parameter
			// leaves null; the getters turn those into empty strings or initForms, and only the
			// three values checked below get explicit defaults.
			this.opType = request.getParameter("opType");
			this.docType = request.getParameter("docType");
			this.lineIdx              = request.getParameter("lineIdx");
			this.pageSize             = request.getParameter("pageSize");
			this.docStatus            = request.getParameter("docStatus");
			this.docNum               = request.getParameter("docNum");
			this.docDesc              = request.getParameter("docDesc");
			this.dateFrom             = request.getParameter("dateFrom");
			this.dateTo               = request.getParameter("dateTo");
			this.approveLevel         = request.getParameter("approveLevel");
			this.headerID             = request.getParameter("headerID");
			this.applyDate            = request.getParameter("applyDate");
			this.reqEmployeeID        = request.getParameter("reqEmployeeID");
			this.currEmployeeID       = request.getParameter("currEmployeeID");
			this.currEmployeeName       = request.getParameter("currEmployeeName");
			this.nextEmployeeID       = request.getParameter("nextEmployeeID");
			this.fromOrganizationID   = request.getParameter("fromOrganizationID");
			this.fromSubinvName       = request.getParameter("fromSubinvName");
			this.toOrganizationID     = request.getParameter("toOrganizationID");
			this.toSubinvName         = request.getParameter("toSubinvName");
			this.approvalNotes        = request.getParameter("approvalNotes");
			this.rb                   = request.getParameter("rb");
			// Submitted multi-valued lines keep their own lengths, so these arrays need not match
			// each other or the eleven blank entries of initForms.
			this.lineID               = request.getParameterValues("lineID");
			this.itemID               = request.getParameterValues("itemID");
			this.itemDesc             = request.getParameterValues("itemDesc");
			this.isControl            = request.getParameterValues("isControl");
			this.inStock              = request.getParameterValues("inStock");
			this.segment1             = request.getParameterValues("segment1");
			this.num                  = request.getParameterValues("num");
			this.sn                   = request.getParameterValues("sn");
			this.pic                  = request.getParameterValues("pic");
			this.picNum               = request.getParameterValues("picNum");
			this.transNum             = request.getParameterValues("transNum");
			this.fromLocator          = request.getParameterValues("fromLocator");
			this.toLocator            = request.getParameterValues("toLocator");
			// Runs after all the reads, so a missing lineIdx, pageSize or approveLevel ends up as
			// "1", "12" and "1", matching the blank branch; a request carrying only docNum, for
			// example, gives lineIdx "1", pageSize "12", approveLevel "1" and docNum as sent.
			if(this.lineIdx == null) {
				this.lineIdx = "1";
			}
			if(this.pageSize == null) {
				this.pageSize = "12";
			}
			if(this.approveLevel == null) {
				this.approveLevel = "1";
			}

		}

	}

	/**
	 * The setters store values unchanged, including null, and the matching getter then masks that
	 * null.
	 */
	public void setApplyDate(String applyDate) {
		this.applyDate = applyDate;
	}

	public void setApprovalNotes(String approvalNotes) {
		this.approvalNotes = approvalNotes;
	}

	public void setApproveLevel(String approveLevel) {
		this.approveLevel = approveLevel;
	}

	public void setCurrEmployeeID(String currEmployeeID) {
		this.currEmployeeID = currEmployeeID;
	}

	public void setCurrEmployeeName(String currEmployeeName) {
		this.currEmployeeName = currEmployeeName;
	}
	
	public void setDateFrom(String dateFrom) {
		this.dateFrom = dateFrom;
	}

	public void setDateTo(String dateTo) {
		this.dateTo = dateTo;
	}

	public void setDocDesc(String docDesc) {
		this.docDesc = docDesc;
	}

	public void setDocNum(String docNum) {
		this.docNum = docNum;
	}

	public void setDocStatus(String docStatus) {
		this.docStatus = docStatus;
	}

	public void setDocType(String docType) {
		this.docType = docType;
	}
	
	/**
	 * Stores the caller's array reference as given; a null here is later reported as initForms by
	 * getFromLocator.
	 */
	public void setFromLocator(String[] fromLocator) {
		this.fromLocator = fromLocator;
	}

	public void setFromOrganizationID(String fromOrganizationID) {
		this.fromOrganizationID = fromOrganizationID;
	}

	public void setFromSubinvName(String fromSubinvName) {
		this.fromSubinvName = fromSubinvName;
	}
	
	public void setHeaderID(String headerID) {
		this.headerID = headerID;
	}

	public void setInStock(String[] inStock) {
		this.inStock = inStock;
	}

	public void setIsControl(String[] isControl) {
		this.isControl = isControl;
	}

	public void setItemDesc(String[] itemDesc) {
		this.itemDesc = itemDesc;
	}

	public void setItemID(String[] itemID) {
		this.itemID = itemID;
	}

	public void setLineID(String[] lineID) {
		this.lineID = lineID;
	}
	
	/**
	 * Accepts any string or null; getLineIdx hands it back unchanged, with no "1" fallback outside
	 * reset.
	 */
	public void setLineIdx(String lineIdx) {
		this.lineIdx = lineIdx;
	}
	
	public void setNextEmployeeID(String nextEmployeeID) {
		this.nextEmployeeID = nextEmployeeID;
	}
	
	public void setNum(String[] num) {
		this.num = num;
	}
	
	public void setOpType(String opType) {
		this.opType = opType;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setPic(String[] pic) {
		this.pic = pic;
	}

	public void setPicNum(String[] picNum) {
		this.picNum = picNum;
	}

	public void setRb(String rb) {
		this.rb = rb;
	}

	public void setReqEmployeeID(String reqEmployeeID) {
		this.reqEmployeeID = reqEmployeeID;
	}

	public void setSegment1(String[] segment1) {
		this.segment1 = segment1;
	}

	public void setSn(String[] sn) {
		this.sn = sn;
	}

	public void setToLocator(String[] toLocator) {
		this.toLocator = toLocator;
	}
	
	public void setToOrganizationID(String toOrganizationID) {
		this.toOrganizationID = toOrganizationID;
	}
	
	public void setToSubinvName(String toSubinvName) {
		this.toSubinvName = toSubinvName;
	}

	public void setTransNum(String[] transNum) {
		this.transNum = transNum;
	}
	
	/**
	 * Returns an empty ActionErrors, so Struts validation never rejects this form's input.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {

		ActionErrors errors = new ActionErrors();
		return errors;
	}

}
