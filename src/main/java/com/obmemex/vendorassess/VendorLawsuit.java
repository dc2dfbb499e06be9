/*
 * Holds one vendor lawsuit row and the work-item row joined to it, all as plain strings. iniObject
 * fills every field from a SQLRecordSet by column name. The getters and setters then read or
 * overwrite those values with no checks or conversion. The public no-argument constructor leaves
 * every field null, so a caller must run iniObject or the setters before reading anything.
 */
package com.obmemex.vendorassess;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

/**
 * Extends OAObject, whose setFieldList and getValue supply the column lookup that iniObject relies
 * on.
 */
public class VendorLawsuit extends OAObject {
	/**
	 * Lawsuit columns, each loaded from the column of the same name in upper snake case, e.g.
	 * lawsuitTypeDsp from LAWSUIT_TYPE_DSP; the code and its Dsp column are stored side by side.
	 */
	private String lawsuitID = null;
	private String vendorID = null;
	private String vendorName = null;
	private String lawsuitPersonID = null;
	private String lawsuitPersonName = null;
	private String lawsuitType = null;
	private String lawsuitTypeDsp = null;
	private String lawsuitDate = null;
	private String lawsuitDesc = null;
	private String urgentExtent = null;
	private String investigateInfo = null;
	private String vendorInfo = null;
	private String disposalInfo = null;

	/**
	 * Columns of the work item tied to the lawsuit, loaded by iniObject in the same pass as the
	 * lawsuit columns.
	 */
	private String workID = null;
	private String workStatus = null;
	private String workStatusDsp = null;
	private String disposalEmployeeID = null;
	private String disposalEmployeeName = null;
	private String workSubmittedFlag = null;

	/**
	 * Loaded from ALLOW_ACTION_FLAG and kept as a raw string, so any test of its value is left to
	 * callers.
	 */
	private String allowActionFlag = null;

	/**
	 * Each getter returns its field unchanged, including null when nothing has been assigned.
	 */
	public String getAllowActionFlag() {
		return allowActionFlag;
	}

	public String getDisposalEmployeeID() {
		return disposalEmployeeID;
	}

	public String getDisposalEmployeeName() {
		return disposalEmployeeName;
	}

	public String getDisposalInfo() {
		return disposalInfo;
	}

	public String getInvestigateInfo() {
		return investigateInfo;
	}

	public String getLawsuitDate() {
		return lawsuitDate;
	}

	public String getLawsuitDesc() {
		return lawsuitDesc;
	}

	public String getLawsuitID() {
		return lawsuitID;
	}

	public String getLawsuitPersonID() {
		return lawsuitPersonID;
	}

	public String getLawsuitPersonName() {
		return lawsuitPersonName;
	}

	public String getLawsuitType() {
		return lawsuitType;
	}

	public String getLawsuitTypeDsp() {
		return lawsuitTypeDsp;
	}

	public String getUrgentExtent() {
		return urgentExtent;
	}

	public String getVendorID() {
		return vendorID;
	}

	public String getVendorInfo() {
		return vendorInfo;
	}

	public String getVendorName() {
		return vendorName;
	}

	public String getWorkID() {
		return workID;
	}

	public String getWorkStatus() {
		return workStatus;
	}

	public String getWorkStatusDsp() {
		return workStatusDsp;
	}

	public String getWorkSubmittedFlag() {
		return workSubmittedFlag;
	}

	/**
	 * Installs a SQLFieldList built from rs through the parent before any getValue call, then
	 * copies twenty columns into fields. A misspelled column name is not caught at compile time;
	 * whatever getValue returns for it is stored as is.
	 */
	protected void iniObject(SQLRecordSet rs) throws Exception {
		super.setFieldList(new SQLFieldList(rs));
		lawsuitID = getValue("LAWSUIT_ID");
		vendorID = getValue("VENDOR_ID");
		vendorName = getValue("VENDOR_NAME");
		lawsuitPersonID = getValue("LAWSUIT_PERSON_ID");
		lawsuitPersonName = getValue("LAWSUIT_PERSON_NAME");
		lawsuitType = getValue("LAWSUIT_TYPE");
		lawsuitTypeDsp = getValue("LAWSUIT_TYPE_DSP");
		lawsuitDate = getValue("LAWSUIT_DATE");
		lawsuitDesc = getValue("LAWSUIT_DESC");
		urgentExtent = getValue("URGENT_EXTENT");
		investigateInfo = getValue("INVESTIGATE_INFO");
		vendorInfo = getValue("VENDOR_INFO");
		disposalInfo = getValue("DISPOSAL_INFO");

		workID = getValue("WORK_ID");
		workStatus = getValue("WORK_STATUS");
		workStatusDsp = getValue("WORK_STATUS_DSP");
		disposalEmployeeID = getValue("DISPOSAL_EMPLOYEE_ID");
		disposalEmployeeName = getValue("DISPOSAL_EMPLOYEE_NAME");
		workSubmittedFlag = getValue("WORK_SUBMITTED_FLAG");

		allowActionFlag = getValue("ALLOW_ACTION_FLAG");
	}

	/**
	 * Setters replace the stored value without validation and accept null; they do not touch the
	 * field list installed by iniObject.
	 */
	public void setAllowActionFlag(String allow_action_flag) {
		allowActionFlag = allow_action_flag;
	}

	public void setDisposalEmployeeID(String disposal_employee_id) {
		disposalEmployeeID = disposal_employee_id;
	}

	public void setDisposalEmployeeName(String disposal_employee_name) {
		disposalEmployeeName = disposal_employee_name;
	}

	public void setDisposalInfo(String disposal_info) {
		disposalInfo = disposal_info;
	}

	public void setInvestigateInfo(String investigate_info) {
		investigateInfo = investigate_info;
	}

	public void setLawsuitDate(String lawsuit_date) {
		lawsuitDate = lawsuit_date;
	}

	public void setLawsuitDesc(String lawsuit_desc) {
		lawsuitDesc = lawsuit_desc;
	}

	public void setLawsuitID(String lawsuit_id) {
		lawsuitID = lawsuit_id;
	}

	public void setLawsuitPersonID(String lawsuit_person_id) {
		lawsuitPersonID = lawsuit_person_id;
	}

	public void setLawsuitPersonName(String lawsuit_person_name) {
		lawsuitPersonName = lawsuit_person_name;
	}

	public void setLawsuitType(String lawsuit_type) {
		lawsuitType = lawsuit_type;
	}

	public void setLawsuitTypeDsp(String lawsuit_type_dsp) {
		lawsuitTypeDsp = lawsuit_type_dsp;
	}

	public void setUrgentExtent(String urgent_extent) {
		urgentExtent = urgent_extent;
	}

	public void setVendorID(String vendor_id) {
		vendorID = vendor_id;
	}

	public void setVendorInfo(String vendor_info) {
		vendorInfo = vendor_info;
	}

	public void setVendorName(String vendor_name) {
		vendorName = vendor_name;
	}

	public void setWorkID(String work_id) {
		workID = work_id;
	}

	public void setWorkStatus(String work_status) {
		workStatus = work_status;
	}

	public void setWorkStatusDsp(String work_status_dsp) {
		workStatusDsp = work_status_dsp;
	}

	public void setWorkSubmittedFlag(String work_submitted_flag) {
		workSubmittedFlag = work_submitted_flag;
	}

	/**
	 * Leaves every field null; iniObject or the setters fill them afterwards.
	 */
	public VendorLawsuit() {
	}
}
