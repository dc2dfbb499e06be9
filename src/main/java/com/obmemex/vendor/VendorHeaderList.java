/*
 * Fetches vendor header records for a single vendor id through a stored procedure call and exposes
 * them by position. The constructor builds the parameter list in the order of the call's
 * placeholders, then passes it to the inherited iniOAObjectList along with the VendorHeader class
 * name.
 */
package com.obmemex.vendor;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class VendorHeaderList extends OAObjectList {

	public VendorHeaderList(String vendorId) throws Exception {

		// The twelve placeholders pair by position with the twelve parameters set below, so adding
		// or removing one needs the same change in both places.
		String sql = "QPO_VENDORS_WEB_PKG.Get_Vendors_Information( ?,?,?,?,?,?,?,?,?,?,?,?)";

		SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
		procedureParameterList.setParameter(SQLProcedureParameter.STRING,  "X_Vendor_Id", vendorId, SQLProcedureParameter.IN);
		// Only the vendor id filter is given a value; the seven other IN filters are sent as null.
		procedureParameterList.setParameter(SQLProcedureParameter.STRING,  "x_Vendor_Number", null, SQLProcedureParameter.IN);
		procedureParameterList.setParameter(SQLProcedureParameter.STRING,  "X_Vendor_Name", null, SQLProcedureParameter.IN);
		procedureParameterList.setParameter(SQLProcedureParameter.STRING,  "x_Vendor_Type_Lookup_code", null, SQLProcedureParameter.IN);
		procedureParameterList.setParameter(SQLProcedureParameter.STRING,  "X_Vendor_Level", null, SQLProcedureParameter.IN);
		procedureParameterList.setParameter(SQLProcedureParameter.STRING,  "x_ITEM_CATEGORY_ID", null, SQLProcedureParameter.IN);
		procedureParameterList.setParameter(SQLProcedureParameter.STRING,  "x_Project_Type", null, SQLProcedureParameter.IN);
		procedureParameterList.setParameter(SQLProcedureParameter.STRING,  "X_End_Date_active", null, SQLProcedureParameter.IN);
		// The four OUT parameters take positions nine through twelve of the call.
		procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, "X_count", null, SQLProcedureParameter.OUT);
		procedureParameterList.setParameter(SQLProcedureParameter.OBJECT,  "X_recordset", null, SQLProcedureParameter.OUT);
		procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, "X_retcode", null, SQLProcedureParameter.OUT);
		procedureParameterList.setParameter(SQLProcedureParameter.STRING,  "X_message", null, SQLProcedureParameter.OUT);

		iniOAObjectList(sql, procedureParameterList, "com.obmemex.vendor.VendorHeader", null);
	}

	public VendorHeader getVendorHeader(int index) {
		// An out-of-range index returns null instead of throwing; for example, index 3 on a list
		// of size 3 gives null.
		if (index >= 0 && index < size())
			return (VendorHeader)get(index);
		else
			return null;
	}

}
