/*
 * Loads pay groups through a stored procedure, with the lookup code input left null, and exposes
 * each row as a PayGroups object by index.
 */
package com.obmemex.vendor;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class PayGroupsList extends OAObjectList {

	public PayGroupsList() throws Exception {
		try {
			// Five placeholders match the one input and four outputs set below.
			String procedure = "QPO_VENDORS_WEB_PKG.Get_Pay_Groups( ?,?,?,?,?)";
			SQLProcedureParameterList ppl;
			ppl = new SQLProcedureParameterList();

			ppl.setParameter(SQLProcedureParameter.STRING, "X_Lookup_code", null, SQLProcedureParameter.IN);
			
			ppl.setParameter(SQLProcedureParameter.INTEGER, "X_count", null, SQLProcedureParameter.OUT);
			ppl.setParameter(SQLProcedureParameter.OBJECT, "X_recordset", null, SQLProcedureParameter.OUT);
			ppl.setParameter(SQLProcedureParameter.INTEGER, "X_retcode", null, SQLProcedureParameter.OUT);
			ppl.setParameter(SQLProcedureParameter.STRING, "X_message", null, SQLProcedureParameter.OUT);
			iniOAObjectList(procedure, ppl, "com.obmemex.vendor.PayGroups", null);
		}
		catch(Exception ex) {
			// Logs the stack trace and rethrows, so construction still fails for the caller.
			ex.printStackTrace();
			throw ex;
		}		
	}
	public PayGroups getPayGroups(int index) {
		// Returns null for a bad index, for example 5 on a two-row list.
		if (index>=0 && index<size()) return (PayGroups)this.get(index);
		return null;
	}
	
}
