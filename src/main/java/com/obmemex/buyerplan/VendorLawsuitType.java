/*
 * Holds one vendor lawsuit type lookup row, with its displayed field, description and lookup code.
 * iniObject fills it from a record set row.
 */
package com.obmemex.buyerplan;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class VendorLawsuitType extends OAObject{
	
	private String displayed_field = null;		
	private String description = null;			
	private String lookup_code = null;	
	
	public String getDescription() {
		return description;
	}
	public String getDisplayed_field() {
		return displayed_field;
	}
	public String getLookup_code() {
		return lookup_code;
	}
	/**
	 * Builds the field list first, then reads three columns by their lowercase names into the
	 * matching fields.
	 */
	protected void iniObject(SQLRecordSet rs) throws Exception {
		super.setFieldList(new SQLFieldList(rs));
		displayed_field = getValue("displayed_field");
		description = getValue("description");
		lookup_code = getValue("lookup_code");
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setDisplayed_field(String displayed_field) {
		this.displayed_field = displayed_field;
	}
	public void setLookup_code(String lookup_code) {
		this.lookup_code = lookup_code;
	}

}
