/*
 * Holds one vendor bank account use row with eleven columns: account ids, start and end dates, a
 * primary flag, bank names and numbers, and a currency. The constructor leaves every field null.
 * iniObject sets the field list from a record set and copies each column into the field of the
 * same name, and the getters hand the values back as strings.
 */
package com.obmemex.vendor;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class VendorBankInfo	 extends OAObject {
	
	private String Bank_Account_Uses_Id = null;;
	private String External_Bank_Account_Id = null;
	/**
	 * The dates and the primary flag stay as the strings read from the row; nothing here parses
	 * them.
	 */
	private String Start_Date = null;
	private String End_Date = null;
	private String Primary_Flag;
	private String Bank_Account_Name = null;
	private String Bank_Name;
	private String BANK_BRANCH_NAME;
	private String BANK_NUMBER;
	private String BANK_NUM;
	private String CURRENCY_CODE;
	
	public VendorBankInfo() {
		End_Date = null;
		Primary_Flag = null;
		Bank_Account_Name = null;
		Bank_Name = null;
		BANK_BRANCH_NAME = null;
		BANK_NUMBER = null;
		BANK_NUM = null;
		CURRENCY_CODE = null;
	}
	
	public String getBANK_BRANCH_NAME() {
		return BANK_BRANCH_NAME;
	}
	public String getBANK_NUM() {
		return BANK_NUM;
	}
	public String getBANK_NUMBER() {
		return BANK_NUMBER;
	}
	public String getBank_Account_Name() {
		return Bank_Account_Name;
	}
	public String getBank_Account_Uses_Id() {
		return Bank_Account_Uses_Id;
	}
	public String getBank_Name() {
		return Bank_Name;
	}
	public String getCURRENCY_CODE() {
		return CURRENCY_CODE;
	}
	public String getEnd_Date() {
		return End_Date;
	}
	public String getExternal_Bank_Account_Id() {
		return External_Bank_Account_Id;
	}
	public String getPrimary_Flag() {
		return Primary_Flag;
	}
	public String getStart_Date() {
		return Start_Date;
	}
	/**
	 * Each column name passed to getValue matches its field name exactly, mixed case included, so
	 * renaming a field here must not change the string passed to getValue.
	 */
	public void iniObject(SQLRecordSet rsLine) throws Exception {
		super.setFieldList(new SQLFieldList(rsLine));
		this.Bank_Account_Uses_Id = this.getValue("Bank_Account_Uses_Id");
		this.External_Bank_Account_Id = this.getValue("External_Bank_Account_Id");
		this.Start_Date = this.getValue("Start_Date");
		this.End_Date = this.getValue("End_Date");
		this.Primary_Flag = this.getValue("Primary_Flag");
		this.Bank_Account_Name = this.getValue("Bank_Account_Name");
		this.Bank_Name = this.getValue("Bank_Name");
		this.BANK_BRANCH_NAME = this.getValue("BANK_BRANCH_NAME");
		this.BANK_NUMBER = this.getValue("BANK_NUMBER");
		this.BANK_NUM = this.getValue("BANK_NUM");
		this.CURRENCY_CODE = this.getValue("CURRENCY_CODE");
	}


}
