/*
 * Vendor header record loaded from one row of a SQL record set. iniObject installs the row's field
 * list on the OAObject base and then copies each named column into its field with getValue. The
 * getters return those copies; there are no setters, so values change only when iniObject is
 * called again.
 */
package com.obmemex.vendor;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class VendorHeader extends OAObject {

	/**
	 * All fields start null and are filled only by iniObject.
	 */
	private String Vendor_Number = null;

	private String Vendor_Name = null;

	private String vendor_type_lookup_code = null;

	private String vendor_type_disp = null;

	private String End_Date_active = null;

	private String VENDOR_TYPE1 = null;

	private String VENDOR_TYPE2 = null;

	private String VENDOR_TYPE3 = null;

	private String VENDOR_TYPE4 = null;

	/**
	 * 法人代表
	 */
	private String corporate = null;

	/**
	 * 註冊資金
	 */
	private String registerMoney = null;

	/**
	 * 工商營業執照
	 */
	private String businessLicence = null;

	/**
	 * 主營產品(服務)
	 */
	private String masterBusiness = null;

	/**
	 * 標識
	 */
	private String masterIdentify = null;

	/**
	 * 廠商簡介
	 */
	private String briefIntroduction = null;

	/**
	 * 廠商網站
	 */
	private String homepage = null;

	/**
	 * 廠商初審等級
	 */
	private String vendorLevel = null;

	public VendorHeader() {

	}

	public String getBriefIntroduction() {
		return briefIntroduction;
	}

	public String getBusinessLicence() {
		return businessLicence;
	}

	public String getCorporate() {
		return corporate;
	}

	public String getEnd_Date_active() {
		return End_Date_active;
	}

	public String getHomepage() {
		return homepage;
	}

	public String getMasterBusiness() {
		return masterBusiness;
	}

	public String getMasterIdentify() {
		return masterIdentify;
	}

	public String getRegisterMoney() {
		return registerMoney;
	}

	public String getVENDOR_TYPE1() {
		return VENDOR_TYPE1;
	}

	public String getVENDOR_TYPE2() {
		return VENDOR_TYPE2;
	}

	public String getVENDOR_TYPE3() {
		return VENDOR_TYPE3;
	}

	public String getVENDOR_TYPE4() {
		return VENDOR_TYPE4;
	}

	public String getVendorLevel() {
		return vendorLevel;
	}

	public String getVendorName() {
		return Vendor_Name;
	}

	public String getVendorNumber() {
		return Vendor_Number;
	}

	public String getVendor_type_disp() {
		return vendor_type_disp;
	}

	public String getVendor_type_lookup_code() {
		return vendor_type_lookup_code;
	}

	public void iniObject(SQLRecordSet rsLine) throws Exception {

		// The field list must be set first, because every getValue below reads from it.
		super.setFieldList(new SQLFieldList(rsLine));

		// Column names are passed exactly as written, so any renamed column in the query must be
		// changed here too.
		Vendor_Number = getValue("Vendor_Number");

		Vendor_Name = getValue("Vendor_Name");

		vendor_type_lookup_code = getValue("vendor_type_lookup_code");

		vendor_type_disp = getValue("vendor_type_disp");

		End_Date_active = getValue("End_Date_active");

		VENDOR_TYPE1 = getValue("VENDOR_TYPE1");

		VENDOR_TYPE2 = getValue("VENDOR_TYPE2");

		VENDOR_TYPE3 = getValue("VENDOR_TYPE3");

		VENDOR_TYPE4 = getValue("VENDOR_TYPE4");

		// From here the Java fields use camel case but still read the upper-case column names
		// shown.
		corporate = getValue("CORPORATE");

		registerMoney = getValue("REGISTER_MONEY");

		businessLicence = getValue("BUSINESS_LICENCE");

		masterBusiness = getValue("MASTER_BUSINESS");

		masterIdentify = getValue("MASTER_IDENTIFY");

		briefIntroduction = getValue("BRIEF_INTRODUCTION");

		homepage = getValue("HOMEPAGE");

		vendorLevel = getValue("VENDOR_LEVEL");

	}


}
