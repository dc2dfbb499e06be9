/*
 * Struts form bean for a contract template: the template's name, description, version, active
 * dates and annex name as strings, its numeric template number, a row index, and an uploaded annex
 * file. Struts fills the fields through the setters, or resetAll copies them from request
 * parameters whose names differ from the field names. resetAll turns a missing parameter into an
 * empty string, or "1" for the row index, so the getters do not return null for those six strings
 * after it runs.
 */
package com.obmemex.contract.otherrelate;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class ContractModelForm extends ActionForm {

	/**
	 * Upload handle bound by Struts from a multipart request; resetAll never changes it, nor
	 * contractTemplNo.
	 */
	private FormFile   annexFile;
	private String annexName;
	private String contractTempDesc;
	private String contractTemplName;
	private long contractTemplNo;
	private String contractTemplVersion;
	private String endDateActive;
	/**
	 * Kept as a string, not a number; resetAll defaults it to "1" rather than to an empty string.
	 */
	private String lineIdx;

	private String startDateActive;
	public FormFile getAnnexFile() {
		return annexFile;
	}
	public String getAnnexName() {
		return annexName;
	}
	public String getContractTempDesc() {
		return contractTempDesc;
	}
	public String getContractTemplName() {
		return contractTemplName;
	}
	public long getContractTemplNo() {
		return contractTemplNo;
	}
	public String getContractTemplVersion() {
		return contractTemplVersion;
	}
	public String getEndDateActive() {
		return endDateActive;
	}
	public String getLineIdx() {
		return lineIdx;
	}
	public String getStartDateActive() {
		return startDateActive;
	}

	/**
	 * Does not clear any field, so values stay until setters or resetAll overwrite them.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {

	}
	
	/**
	 * Maps request parameters onto fields by different names: templetName to contractTemplName,
	 * templDesc to contractTempDesc, dateFrom and dateTo to the active dates, templVersion to
	 * contractTemplVersion. annexName and lineIdx keep their own names.
	 */
	public void resetAll(HttpServletRequest request){
		   contractTemplName=request.getParameter("templetName");
		   contractTempDesc=request.getParameter("templDesc");
		   startDateActive=request.getParameter("dateFrom");
		   endDateActive=request.getParameter("dateTo");
		   annexName=request.getParameter("annexName");
		   contractTemplVersion=request.getParameter("templVersion");
		   lineIdx=request.getParameter("lineIdx");
		   // Null checks run after all reads, so an absent parameter becomes "" here; a present
		   // but empty one is already "" and passes through unchanged.
		   if(contractTemplName==null) contractTemplName="";
		   if(contractTempDesc==null) contractTempDesc="";
		   if(startDateActive==null) startDateActive="";
		   if(endDateActive==null) endDateActive="";
		   if(annexName==null) annexName="";
		   if(contractTemplVersion==null) contractTemplVersion="";
		   if(lineIdx==null)lineIdx="1";
	   }

	public void setAnnexFile(FormFile annexFile) {
		this.annexFile = annexFile;
	}

	public void setAnnexName(String annexName) {
		this.annexName = annexName;
	}

	public void setContractTempDesc(String contractTempDesc) {
		this.contractTempDesc = contractTempDesc;
	}

	public void setContractTemplName(String contractTemplName) {
		this.contractTemplName = contractTemplName;
	}

	public void setContractTemplNo(long contractTemplNo) {
		this.contractTemplNo = contractTemplNo;
	}

	public void setContractTemplVersion(String contractTemplVersion) {
		this.contractTemplVersion = contractTemplVersion;
	}

	public void setEndDateActive(String endDateActive) {
		this.endDateActive = endDateActive;
	}

	public void setLineIdx(String lineIdx) {
		this.lineIdx = lineIdx;
	}

	public void setStartDateActive(String startDateActive) {
		this.startDateActive = startDateActive;
	}

}
