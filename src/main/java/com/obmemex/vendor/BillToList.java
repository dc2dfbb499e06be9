/*
 * Loads the bill-to locations for one org id by calling a stored procedure through
 * iniOAObjectList, and gives bounds-checked access to the resulting BillTo rows by index.
 */
package com.obmemex.vendor;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class BillToList extends OAObjectList {

	public BillToList(String orgId) throws Exception {
		try {		
			// Six placeholders match the six parameters set below, so keep the two counts in step.
			String procedure = "QPO_VENDORS_WEB_PKG.Get_Bill_To_Locations( ?,?,?,?,?,?)";
			SQLProcedureParameterList ppl;
			ppl = new SQLProcedureParameterList();

			// The location id input is always null here; only orgId comes from the caller.
			ppl.setParameter(SQLProcedureParameter.STRING, "X_bill_LOCATION_ID", null, SQLProcedureParameter.IN);
			ppl.setParameter(SQLProcedureParameter.STRING, "X_org_id", orgId, SQLProcedureParameter.IN);

			ppl.setParameter(SQLProcedureParameter.INTEGER, "X_count", null, SQLProcedureParameter.OUT);
			ppl.setParameter(SQLProcedureParameter.OBJECT, "X_recordset", null, SQLProcedureParameter.OUT);
			ppl.setParameter(SQLProcedureParameter.INTEGER, "X_retcode", null, SQLProcedureParameter.OUT);
			ppl.setParameter(SQLProcedureParameter.STRING, "X_message", null, SQLProcedureParameter.OUT);
			iniOAObjectList(procedure, ppl, "com.obmemex.vendor.BillTo", null);
		}
		catch(Exception ex) {
			// Prints the stack trace, then rethrows the same exception so the caller still sees
			// the failure.
			ex.printStackTrace();
			throw ex;
		}		
	}
	public BillTo getBillTo(int index) {
		// Returns null instead of throwing when the index is out of range: with three rows,
		// indexes 0 to 2 return a BillTo, while -1 or 3 return null.
		if (index>=0 && index<size()) return (BillTo)this.get(index);
		return null;
	}
	
}
