/*
 * Loads the rows of the country information procedure, with the country code input left null, and
 * exposes them as Country objects by index.
 */
package com.obmemex.vendor;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class CountryList extends OAObjectList {
	public CountryList() throws Exception {
		// Five placeholders for five parameters: one input, then the count, recordset, return code
		// and message outputs.
		String procedure = "QPO_VENDORS_WEB_PKG.Get_Country_Information( ?,?,?,?,?)";
		SQLProcedureParameterList ppl;
		ppl = new SQLProcedureParameterList();
		ppl.setParameter(SQLProcedureParameter.STRING, "X_COUNTRY_CODE", null, SQLProcedureParameter.IN);
		ppl.setParameter(SQLProcedureParameter.INTEGER, "X_count", null, SQLProcedureParameter.OUT);
		ppl.setParameter(SQLProcedureParameter.OBJECT, "X_recordset", null, SQLProcedureParameter.OUT);
		ppl.setParameter(SQLProcedureParameter.INTEGER, "X_retcode", null, SQLProcedureParameter.OUT);
		ppl.setParameter(SQLProcedureParameter.STRING, "X_message", null, SQLProcedureParameter.OUT);
		
		iniOAObjectList(procedure, ppl, "com.obmemex.vendor.Country", null);
	}
	public Country getCountry(int index) {
		// An out-of-range index, such as -1 or size(), gives null instead of an exception.
		if (index>=0 && index<size()) return (Country)this.get(index);
		return null;
	}
			
}
