/*
 * Loads every vendor level at construction by calling Get_Vendors_Level_Information through the
 * base list, which holds one VendorLevel per returned row, and offers bounds-checked access by
 * position.
 */
package com.obmemex.vendor;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class VendorLevelList extends OAObjectList {
	public VendorLevelList() throws Exception {
		String sql = "QPO_VENDORS_WEB_PKG.Get_Vendors_Level_Information( ?,?,?,?,?)";
		SQLProcedureParameterList pl = new SQLProcedureParameterList();
		// The lookup code input is passed as null.
		pl.setParameter(SQLProcedureParameter.STRING, "X_lookup_code",
				null, SQLProcedureParameter.IN);

		pl.setParameter(SQLProcedureParameter.INTEGER, "X_count", null,
				SQLProcedureParameter.OUT);

		pl.setParameter(SQLProcedureParameter.OBJECT, "X_recordset",
				null, SQLProcedureParameter.OUT);
		pl.setParameter(SQLProcedureParameter.INTEGER, "X_retcode",
				null, SQLProcedureParameter.OUT);
		pl.setParameter(SQLProcedureParameter.STRING, "X_message",
				null, SQLProcedureParameter.OUT);
		// VendorLevel is named by a string here, so renaming or moving that class must change this
		// text as well.
		super.iniOAObjectList(sql, pl,
				"com.obmemex.vendor.VendorLevel", null);
	}

	public VendorLevel getVendorLevel(int index) {
		// An index below zero, or at or past size(), returns null instead of throwing; for
		// example, with three levels, index 3 gives null.
		if (index >= 0 && index < size()) {
			return (VendorLevel) get(index);
		}
		return null;
	}
}
