/*
 * Holds one vendor bank account row. The constructor leaves all nine fields null. iniObject sets
 * the field list from a record set and copies nine columns of the same names into the fields, and
 * the getters return them as strings. Until iniObject runs, every getter returns null.
 */
package com.obmemex.vendor;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class GetBankInfo extends OAObject {
	
	private String bank_account_name = null;//Bank Account Name
	private String bank_account_num = null;//Bank Account Number
	private String currency_code = null;//Currency
	private String bank_account_id;//Bank Account ID
	private String description;//Description
	/**
	 * bank_num and bank_number are read from two separate columns with those names and are kept
	 * apart.
	 */
	private String bank_num;
	private String bank_branch_name;
	private String bank_name;//Bank Name
	private String bank_number;
	

	public GetBankInfo() {
		bank_account_id = null;
		description = null;
		bank_num = null;
		bank_branch_name = null;
		bank_name = null;
		bank_number = null;
	}
	
	public String getBank_account_id() {
		return bank_account_id;
	}
	public String getBank_account_name() {
		return bank_account_name;
	}
	public String getBank_account_num() {
		return bank_account_num;
	}
	public String getBank_branch_name() {
		return bank_branch_name;
	}
	public String getBank_name() {
		return bank_name;
	}
	public String getBank_num() {
		return bank_num;
	}
	public String getBank_number() {
		return bank_number;
	}
	public String getCurrency_code() {
		return currency_code;
	}
	public String getDescription() {
		return description;
	}
	/**
	 * The field list is set from this row before any column is read, so every value below comes
	 * from rsLine.
	 */
	public void iniObject(SQLRecordSet rsLine) throws Exception {
		super.setFieldList(new SQLFieldList(rsLine));
		this.bank_account_name=this.getValue("bank_account_name");
		this.bank_account_num=this.getValue("bank_account_num");
		this.currency_code=this.getValue("currency_code");
		this.bank_account_id=this.getValue("bank_account_id");
		this.description=this.getValue("description");
		this.bank_num=this.getValue("bank_num");
		this.bank_branch_name=this.getValue("bank_branch_name");
		this.bank_name=this.getValue("bank_name");		
		this.bank_number=this.getValue("bank_number");		
	}

}
