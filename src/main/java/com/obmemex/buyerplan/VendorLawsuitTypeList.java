/*
 * Loads every vendor lawsuit type through the Get_Vendors_Lawsuit_Type procedure into
 * VendorLawsuitType objects. getVendorLawsuitType reads them back by index.
 */
package com.obmemex.buyerplan;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class VendorLawsuitTypeList extends OAObjectList {

	public VendorLawsuitTypeList() throws Exception {

		// Five placeholders for one IN and four OUT parameters.
		String sql = "QPO_VENDOR_LAWSUIT_PKG.Get_Vendors_Lawsuit_Type( ?,?,?,?,?)";
		SQLProcedureParameterList pl = new SQLProcedureParameterList();

		// Passing a null lookup code leaves no filter on lookup code.
		pl.setParameter(SQLProcedureParameter.STRING, "X_lookup_code", null,SQLProcedureParameter.IN);

		pl.setParameter(SQLProcedureParameter.INTEGER, "X_count", null,SQLProcedureParameter.OUT);
		pl.setParameter(SQLProcedureParameter.OBJECT, "X_recordset", null,SQLProcedureParameter.OUT);
		pl.setParameter(SQLProcedureParameter.INTEGER, "X_retcode", null,SQLProcedureParameter.OUT);	
		pl.setParameter(SQLProcedureParameter.STRING, "X_message", null,SQLProcedureParameter.OUT);

		// Names X_count as the count parameter but passes no row or page size.
		iniOAObjectList(sql, pl, "com.obmemex.buyerplan.VendorLawsuitType", "X_count" );

}



	/**
	 * Out of range indexes, negative or at least size(), return null.
	 */
	public VendorLawsuitType getVendorLawsuitType(int index) {
		if ((index < 0) || (index >= size())) {
			return null;
		}
		return (VendorLawsuitType) this.get(index);
	}

}
