/*
 * Holds the fields of a subinventory transfer page, most of them String arrays that
 * SubInvTransactionAction indexes together. reset either clears every field to placeholders or
 * reloads every field straight from the request parameters, and the action calls the second form
 * before it reads anything. Getters never return null: a missing string becomes an empty string
 * and a missing array becomes a shared array of eleven empty strings. validate accepts every
 * submission.
 */
package com.obmemex.inv;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class SubInvTransactionForm extends ActionForm {

	private String[] category = null;

	private String defaultDestinationInv = null;

	private String defaultSourceInv = null;

	private String[] destinationInv = null;

	private String[] destinationInvLocator = null;

	private String docNum = null;

	private String docType = null;

	private String[] inStock = null;

	/**
	 * Eleven empty strings used as the fallback for every array field. The getters return this
	 * same instance and reset assigns it, so writing into one returned array changes what every
	 * unset field reports.
	 */
	private String[] initForms = { "", "", "", "", "", "", "", "", "", "", "" };

	private String[] isControl = null;

	private String[] itemDesc = null;

	private String[] itemID = null;

	private String[] num = null;

	/**
	 * Compared with mobile by the action to choose between the serial-number path and the card
	 * path.
	 */
	private String opType = null;

	/**
	 * Bound as lot_number values on the card path of the action.
	 */
	private String[] pic = null;

	private String[] segment1 = null;

	private String serialsAll = null;

	/**
	 * Serial numbers, read by the action only on the mobile path.
	 */
	private String[] sn = null;

	private String[] sourceInv = null;

	private String[] sourceInvLocator = null;

	/**
	 * Expected in yyyy-mm-dd form, the format the action passes to to_date.
	 */
	private String transDate = null;

	public SubInvTransactionForm() {
	}

	public String[] getCategory() {
		// Returns initForms when the field is null, so a field that was never set always shows
		// eleven empty entries.
		return this.category == null ? initForms : this.category;
	}

	public String getDefaultDestinationInv() {
		return this.defaultDestinationInv == null ? "" : this.defaultDestinationInv;
	}

	public String getDefaultSourceInv() {
		return this.defaultSourceInv == null ? "" : this.defaultSourceInv;
	}

	public String[] getDestinationInv() {
		return this.destinationInv == null ? initForms : this.destinationInv;
	}

	public String[] getDestinationInvLocator() {
		return this.destinationInvLocator == null ? initForms : this.destinationInvLocator;
	}

	public String getDocNum() {
		return this.docNum == null ? "" : this.docNum;
	}

	public String getDocType() {
		return this.docType == null ? "" : this.docType;
	}

	public String[] getInStock() {
		return this.inStock == null ? initForms : this.inStock;
	}

	public String[] getIsControl() {
		return this.isControl == null ? initForms : this.isControl;
	}

	public String[] getItemDesc() {
		return this.itemDesc == null ? initForms : this.itemDesc;
	}

	public String[] getItemID() {
		return this.itemID == null ? initForms : this.itemID;
	}

	public String[] getNum() {
		return this.num == null ? initForms : this.num;
	}

	/**
	 * Returns an empty string for null, so callers never see null even when the request has no
	 * opType.
	 */
	public String getOpType() {
		return this.opType == null ? "" : this.opType;
	}

	public String[] getPic() {
		return this.pic == null ? initForms : this.pic;
	}

	public String[] getSegment1() {
		return this.segment1 == null ? initForms : this.segment1;
	}

	public String getSerialsAll() {
		return this.serialsAll == null ? "" : this.serialsAll;
	}

	public String[] getSn() {
		return this.sn == null ? initForms : this.sn;
	}

	public String[] getSourceInv() {
		return this.sourceInv == null ? initForms : this.sourceInv;
	}

	public String[] getSourceInvLocator() {
		return this.sourceInvLocator == null ? initForms : this.sourceInvLocator;
	}

	public String getTransDate() {
		return this.transDate == null ? "" : this.transDate;
	}

	/**
	 * This two-argument overload is not the reset(ActionMapping, HttpServletRequest) that Struts
	 * calls itself, so callers must invoke it explicitly. With getOld false it clears the fields
	 * to empty strings and placeholders but keeps opType and docType from the request. With getOld
	 * true it overwrites every field from the request, and any absent parameter becomes null,
	 * which the getters then replace with their defaults.
	 */
	public void reset(HttpServletRequest request, boolean getOld) {
		if (!getOld) {
			// clear the form, keeping only opType and docType from request
			this.opType = request.getParameter("opType");
			this.docType = request.getParameter("docType");
			this.docNum = "";
			this.defaultSourceInv = "";
			this.transDate = "";
			this.defaultDestinationInv = "";
			this.serialsAll = "";
			this.sourceInv = initForms;
			this.sourceInvLocator = initForms;
			this.category = initForms;
			this.itemID = initForms;
			this.itemDesc = initForms;
			this.isControl = initForms;

			this.inStock = initForms;
			this.segment1 = initForms;
			this.sn = initForms;
			this.pic = initForms;
			this.num = initForms;
			this.destinationInv = initForms;
			this.destinationInvLocator = initForms;
		} else {
			// get old from request
			this.opType = request.getParameter("opType");
			this.docType = request.getParameter("docType");
			this.docNum = request.getParameter("docNum");

			this.defaultSourceInv = request.getParameter("defaultSourceInv");
			this.transDate = request.getParameter("transDate");
			this.defaultDestinationInv = request.getParameter("defaultDestinationInv");

			this.serialsAll = request.getParameter("serialsAll");

			// getParameterValues returns every value submitted under one name, in order, so each
			// column of a multi-line page forms one array; the arrays line up only if the page
			// submits each column once per line.
			this.sourceInv = request.getParameterValues("sourceInv");
			this.sourceInvLocator = request.getParameterValues("sourceInvLocator");

			this.category = request.getParameterValues("category");
			this.itemID = request.getParameterValues("itemID");
			this.itemDesc = request.getParameterValues("itemDesc");
			this.isControl = request.getParameterValues("isControl");

			this.inStock = request.getParameterValues("inStock");
			this.segment1 = request.getParameterValues("segment1");
			this.sn = request.getParameterValues("sn");
			this.pic = request.getParameterValues("pic");
			this.num = request.getParameterValues("num");
			this.destinationInv = request.getParameterValues("destinationInv");
			this.destinationInvLocator = request.getParameterValues("destinationInvLocator");
		}

	}

	/**
	 * @param category
	 *            The category to set.
	 */
	public void setCategory(String[] category) {
		// Each setter stores the reference as given, including null, and the getter later replaces
		// null with its default.
		this.category = category;
	}

	/**
	 * @param defaultDestinationInv
	 *            The defaultDestinationInv to set.
	 */
	public void setDefaultDestinationInv(String defaultDestinationInv) {
		this.defaultDestinationInv = defaultDestinationInv;
	}

	/**
	 * @param defaultSourceInv
	 *            The defaultSourceInv to set.
	 */
	public void setDefaultSourceInv(String defaultSourceInv) {
		this.defaultSourceInv = defaultSourceInv;
	}

	/**
	 * @param destinationInv
	 *            The destinationInv to set.
	 */
	public void setDestinationInv(String[] destinationInv) {
		this.destinationInv = destinationInv;
	}

	/**
	 * @param destinationInvLocator
	 *            The destinationInvLocator to set.
	 */
	public void setDestinationInvLocator(String[] destinationInvLocator) {
		this.destinationInvLocator = destinationInvLocator;
	}

	/**
	 * @param docNum
	 *            The docNum to set.
	 */
	public void setDocNum(String docNum) {
		this.docNum = docNum;
	}

	/**
	 * @param docType
	 *            The docType to set.
	 */
	public void setDocType(String docType) {
		this.docType = docType;
	}

	/**
	 * @param inStock
	 *            The inStock to set.
	 */
	public void setInStock(String[] inStock) {
		this.inStock = inStock;
	}

	/**
	 * @param isControl
	 *            The isControl to set.
	 */
	public void setIsControl(String[] isControl) {
		this.isControl = isControl;
	}

	/**
	 * @param itemDesc
	 *            The itemDesc to set.
	 */
	public void setItemDesc(String[] itemDesc) {
		this.itemDesc = itemDesc;
	}

	/**
	 * @param itemID
	 *            The itemID to set.
	 */
	public void setItemID(String[] itemID) {
		this.itemID = itemID;
	}

	/**
	 * @param num
	 *            The num to set.
	 */
	public void setNum(String[] num) {
		this.num = num;
	}

	/**
	 * @param opType
	 *            The opType to set.
	 */
	public void setOpType(String opType) {
		this.opType = opType;
	}

	/**
	 * @param pic
	 *            The pic to set.
	 */
	public void setPic(String[] pic) {
		this.pic = pic;
	}

	/**
	 * @param segment1
	 *            The segment1 to set.
	 */
	public void setSegment1(String[] segment1) {
		this.segment1 = segment1;
	}

	/**
	 * @param serialsAll
	 *            The serialsAll to set.
	 */
	public void setSerialsAll(String serialsAll) {
		this.serialsAll = serialsAll;
	}

	/**
	 * @param sn
	 *            The sn to set.
	 */
	public void setSn(String[] sn) {
		this.sn = sn;
	}

	/**
	 * @param sourceInv
	 *            The sourceInv to set.
	 */
	public void setSourceInv(String[] sourceInv) {
		this.sourceInv = sourceInv;
	}

	/**
	 * @param sourceInvLocator
	 *            The sourceInvLocator to set.
	 */
	public void setSourceInvLocator(String[] sourceInvLocator) {
		this.sourceInvLocator = sourceInvLocator;
	}

	/**
	 * @param transDate
	 *            The transDate to set.
	 */
	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}

	/**
	 * Always returns an empty ActionErrors, so Struts validation never rejects this form.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		ActionErrors errors = new ActionErrors();
		return errors;
	}
}
