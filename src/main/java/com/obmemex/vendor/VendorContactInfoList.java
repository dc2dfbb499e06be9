/*
 * Fetches contact rows for a vendor site through a stored procedure, either for the whole site or
 * for one contact id, and exposes each row as a VendorContactInfo by index. Both constructors
 * build the same six-parameter list.
 */
package com.obmemex.vendor;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class VendorContactInfoList extends OAObjectList {
	
	/**
	 * Passes null for the contact id, so only the site id comes from the caller.
	 */
	public VendorContactInfoList(String vendorSiteID) throws Exception {		
		// Six placeholders: two inputs, then four outputs, matching the parameters set below.
		String procedure = "QPO_VENDORS_WEB_PKG.Get_Vendors_Contact_Inf( ?,?,?,?,?,?)";
		SQLProcedureParameterList ppl;
		ppl = new SQLProcedureParameterList();
		ppl.setParameter(SQLProcedureParameter.STRING, "x_VENDOR_SITE_ID", vendorSiteID, SQLProcedureParameter.IN);
		ppl.setParameter(SQLProcedureParameter.STRING, "x_VENDOR_CONTACT_ID", null, SQLProcedureParameter.IN);
		ppl.setParameter(SQLProcedureParameter.INTEGER, "X_count", null, SQLProcedureParameter.OUT);
		ppl.setParameter(SQLProcedureParameter.OBJECT, "X_recordset", null, SQLProcedureParameter.OUT);
		ppl.setParameter(SQLProcedureParameter.INTEGER, "X_retcode", null, SQLProcedureParameter.OUT);
		ppl.setParameter(SQLProcedureParameter.STRING, "X_message", null, SQLProcedureParameter.OUT);
		iniOAObjectList(procedure, ppl, "com.obmemex.vendor.VendorContactInfo", null);
	}
	/**
	 * Makes the same call as the one-argument constructor, but with vendorContactID supplied as
	 * the contact input.
	 */
	public VendorContactInfoList(String vendorSiteID, String vendorContactID) throws Exception {
		String procedure = "QPO_VENDORS_WEB_PKG.Get_Vendors_Contact_Inf( ?,?,?,?,?,?)";
		SQLProcedureParameterList ppl;
		ppl = new SQLProcedureParameterList();
		ppl.setParameter(SQLProcedureParameter.STRING, "x_VENDOR_SITE_ID", vendorSiteID, SQLProcedureParameter.IN);
		ppl.setParameter(SQLProcedureParameter.STRING, "x_VENDOR_CONTACT_ID", vendorContactID, SQLProcedureParameter.IN);
		ppl.setParameter(SQLProcedureParameter.INTEGER, "X_count", null, SQLProcedureParameter.OUT);
		ppl.setParameter(SQLProcedureParameter.OBJECT, "X_recordset", null, SQLProcedureParameter.OUT);
		ppl.setParameter(SQLProcedureParameter.INTEGER, "X_retcode", null, SQLProcedureParameter.OUT);
		ppl.setParameter(SQLProcedureParameter.STRING, "X_message", null, SQLProcedureParameter.OUT);
		iniOAObjectList(procedure, ppl, "com.obmemex.vendor.VendorContactInfo", null);
	}
	public VendorContactInfo getVendorContactInfo(int index) {
		// A bad index, such as -1 or size(), gives null instead of throwing.
		if (index>=0 && index<size()) return (VendorContactInfo)this.get(index);
		return null;
	}	

}
