/*
 * Holds one country row: iniObject sets the field list from the record set, then copies the
 * country_code and country_name columns into the fields the getters expose.
 */
package com.obmemex.vendor;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class Country  extends OAObject{
	private String country_code = null;
	private String country_name = null;
	
	
	public String getCountry_code() {
		return country_code;
	}

	public String getCountry_name() {
		return country_name;
	}


	protected void iniObject(SQLRecordSet rs) throws Exception {
		super.setFieldList(new SQLFieldList(rs));
		country_code = this.getValue("country_code");
		country_name = this.getValue("country_name");
	}
}
