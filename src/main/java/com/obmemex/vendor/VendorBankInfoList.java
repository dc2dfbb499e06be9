/*
 * Fetches a vendor's bank account rows through one stored procedure for an org, a vendor and a
 * vendor site, with an optional bank account use id, and exposes each row as a VendorBankInfo by
 * index. Both constructors build the same eight-parameter list and differ only in that last input.
 */
package com.obmemex.vendor;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class VendorBankInfoList extends OAObjectList {
	
	/**
	 * Passes null as the bank account use id; otherwise it is identical to the four-argument
	 * constructor.
	 */
	public VendorBankInfoList(String opOrgID, String vendorID, String vendorSiteID) throws Exception {		
		// Eight placeholders: four inputs, then the count, recordset, return code and message
		// outputs.
		String procedure = "QPO_VENDORS_WEB_PKG.Get_Vendors_Bank_Inf( ?,?,?,?,?,?,?,?)";
		SQLProcedureParameterList ppl;
		ppl = new SQLProcedureParameterList();
		// The vendor id is bound before the org id, even though the constructor takes opOrgID
		// first, so keep this binding order when editing.
		ppl.setParameter(SQLProcedureParameter.STRING, "x_VENDOR_ID", vendorID, SQLProcedureParameter.IN);
		ppl.setParameter(SQLProcedureParameter.STRING, "X_ORG_ID", opOrgID, SQLProcedureParameter.IN);
		ppl.setParameter(SQLProcedureParameter.STRING, "X_Vendor_Site_Id", vendorSiteID, SQLProcedureParameter.IN);
		ppl.setParameter(SQLProcedureParameter.STRING, "X_Bank_Account_Uses_Id", null, SQLProcedureParameter.IN);
		ppl.setParameter(SQLProcedureParameter.INTEGER, "X_count", null, SQLProcedureParameter.OUT);
		ppl.setParameter(SQLProcedureParameter.OBJECT, "X_recordset", null, SQLProcedureParameter.OUT);
		ppl.setParameter(SQLProcedureParameter.INTEGER, "X_retcode", null, SQLProcedureParameter.OUT);
		ppl.setParameter(SQLProcedureParameter.STRING, "X_message", null, SQLProcedureParameter.OUT);
		iniOAObjectList(procedure, ppl, "com.obmemex.vendor.VendorBankInfo", null);
	}
	/**
	 * Makes the same call as above, but with bankAccountID as the bank account use input.
	 */
	public VendorBankInfoList(String opOrgID, String vendorID, String vendorSiteID, String bankAccountID) throws Exception {
		String procedure = "QPO_VENDORS_WEB_PKG.Get_Vendors_Bank_Inf( ?,?,?,?,?,?,?,?)";
		SQLProcedureParameterList ppl;
		ppl = new SQLProcedureParameterList();
		ppl.setParameter(SQLProcedureParameter.STRING, "x_VENDOR_ID", vendorID, SQLProcedureParameter.IN);
		ppl.setParameter(SQLProcedureParameter.STRING, "X_ORG_ID", opOrgID, SQLProcedureParameter.IN);
		ppl.setParameter(SQLProcedureParameter.STRING, "X_Vendor_Site_Id", vendorSiteID, SQLProcedureParameter.IN);
		ppl.setParameter(SQLProcedureParameter.STRING, "X_Bank_Account_Uses_Id", bankAccountID, SQLProcedureParameter.IN);
		ppl.setParameter(SQLProcedureParameter.INTEGER, "X_count", null, SQLProcedureParameter.OUT);
		ppl.setParameter(SQLProcedureParameter.OBJECT, "X_recordset", null, SQLProcedureParameter.OUT);
		ppl.setParameter(SQLProcedureParameter.INTEGER, "X_retcode", null, SQLProcedureParameter.OUT);
		ppl.setParameter(SQLProcedureParameter.STRING, "X_message", null, SQLProcedureParameter.OUT);
		iniOAObjectList(procedure, ppl, "com.obmemex.vendor.VendorBankInfo", null);
	}
	public VendorBankInfo getVendorBankInfo(int index) {
		// An out-of-range index, negative or at least size(), returns null.
		if (index>=0 && index<size()) return (VendorBankInfo)this.get(index);
		return null;
	}	

}
