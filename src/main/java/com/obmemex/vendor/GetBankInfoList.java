/*
 * Fetches bank account rows for an org, a vendor and a bank account number through a stored
 * procedure, and wraps them as GetBankInfo objects reachable by index.
 */
package com.obmemex.vendor;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class GetBankInfoList extends OAObjectList {
	public GetBankInfoList(String strOrgID, String vendorID, String bank_account_num) throws Exception {
		// Seven placeholders: three caller inputs, followed by the count, recordset, return code
		// and message outputs.
		String procedure = "QPO_VENDORS_WEB_PKG.Get_Bank_Information( ?,?,?,?,?,?,?)";
		SQLProcedureParameterList ppl;
		ppl = new SQLProcedureParameterList();

		// The three inputs are bound in the same order as the constructor arguments: org, then
		// vendor, then account number.
		ppl.setParameter(SQLProcedureParameter.STRING, "X_Org_Id", strOrgID, SQLProcedureParameter.IN);
		ppl.setParameter(SQLProcedureParameter.STRING, "X_Vendor_id", vendorID, SQLProcedureParameter.IN);
		ppl.setParameter(SQLProcedureParameter.STRING, "X_bank_account_num", bank_account_num, SQLProcedureParameter.IN);

		ppl.setParameter(SQLProcedureParameter.INTEGER, "X_count", null, SQLProcedureParameter.OUT);
		ppl.setParameter(SQLProcedureParameter.OBJECT, "X_recordset", null, SQLProcedureParameter.OUT);
		ppl.setParameter(SQLProcedureParameter.INTEGER, "X_retcode", null, SQLProcedureParameter.OUT);
		ppl.setParameter(SQLProcedureParameter.STRING, "X_message", null, SQLProcedureParameter.OUT);
		iniOAObjectList(procedure, ppl, "com.obmemex.vendor.GetBankInfo", null);
	}
	public GetBankInfo getGetBankInfo(int index) {
		// Any index outside 0 to size()-1 yields null.
		if (index>=0 && index<size()) return (GetBankInfo)this.get(index);
		return null;
	}		
}
