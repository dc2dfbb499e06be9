/*
 * Holds one vendor contact row: site and contact ids, an inactive date, last name, title,
 * department, e-mail, and area code and number pairs for the main, alternate and fax phones. The
 * constructor leaves the fields null. iniObject sets the field list from a record set and copies
 * each upper-case column into its same-named field, which the getters return as strings.
 */
package com.obmemex.vendor;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class VendorContactInfo	 extends OAObject {
	
	/**
	 * VENDOR_SITE_ID is the only field the constructor does not reset, but its declaration already
	 * sets it to null.
	 */
	private String VENDOR_SITE_ID = null;
	private String VENDOR_CONTACT_ID = null;
	private String INACTIVE_DATE = null;
	private String LAST_NAME = null;
	private String TITLE = null;
	/**
	 * Each phone number is split into an area code field and a number field, and each is stored
	 * separately as read.
	 */
	private String AREA_CODE = null;
	private String PHONE = null;
	private String DEPARTMENT = null;
	private String EMAIL_ADDRESS = null;
	private String ALT_AREA_CODE = null;
	private String ALT_PHONE = null;
	private String FAX_AREA_CODE = null;
	private String FAX = null;
	
	public VendorContactInfo() {
		VENDOR_CONTACT_ID = null;
		INACTIVE_DATE = null;
		LAST_NAME = null;
		TITLE = null;
		AREA_CODE = null;
		PHONE = null;
		DEPARTMENT = null;
		EMAIL_ADDRESS = null;
		ALT_AREA_CODE = null;
		ALT_PHONE = null;
		FAX_AREA_CODE = null;
		FAX = null;
	}
	
	public String getALT_AREA_CODE() {
		return ALT_AREA_CODE;
	}
	public String getALT_PHONE() {
		return ALT_PHONE;
	}
	public String getAREA_CODE() {
		return AREA_CODE;
	}
	public String getDEPARTMENT() {
		return DEPARTMENT;
	}
	public String getEMAIL_ADDRESS() {
		return EMAIL_ADDRESS;
	}
	public String getFAX() {
		return FAX;
	}
	public String getFAX_AREA_CODE() {
		return FAX_AREA_CODE;
	}
	public String getINACTIVE_DATE() {
		return INACTIVE_DATE;
	}
	public String getLAST_NAME() {
		return LAST_NAME;
	}
	public String getPHONE() {
		return PHONE;
	}
	public String getTITLE() {
		return TITLE;
	}
	public String getVENDOR_CONTACT_ID() {
		return VENDOR_CONTACT_ID;
	}
	public String getVENDOR_SITE_ID() {
		return VENDOR_SITE_ID;
	}
	/**
	 * Every getValue call uses the column name equal to its field name, so renaming a field must
	 * leave these strings alone.
	 */
	public void iniObject(SQLRecordSet rsLine) throws Exception {
		super.setFieldList(new SQLFieldList(rsLine));
		this.VENDOR_SITE_ID = this.getValue("VENDOR_SITE_ID");
		this.VENDOR_CONTACT_ID = this.getValue("VENDOR_CONTACT_ID");
		this.INACTIVE_DATE = this.getValue("INACTIVE_DATE");
		this.LAST_NAME = this.getValue("LAST_NAME");
		this.TITLE = this.getValue("TITLE");
		this.AREA_CODE = this.getValue("AREA_CODE");
		this.PHONE = this.getValue("PHONE");
		this.DEPARTMENT = this.getValue("DEPARTMENT");
		this.EMAIL_ADDRESS = this.getValue("EMAIL_ADDRESS");
		this.ALT_AREA_CODE = this.getValue("ALT_AREA_CODE");
		this.ALT_PHONE = this.getValue("ALT_PHONE");
		this.FAX_AREA_CODE = this.getValue("FAX_AREA_CODE");
		this.FAX = this.getValue("FAX");
	}


}
