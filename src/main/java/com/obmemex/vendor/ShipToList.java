/*
 * Loads the ship-to locations for one org id through a stored procedure, and gives indexed,
 * bounds-checked access to the resulting ShipTo rows.
 */
package com.obmemex.vendor;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class ShipToList extends OAObjectList {

	public ShipToList(String orgId) throws Exception {
		try {
			// Six placeholders for six parameters: two inputs, then four outputs.
			String procedure = "QPO_VENDORS_WEB_PKG.Get_Ship_To_Locations( ?,?,?,?,?,?)";
			SQLProcedureParameterList ppl;
			ppl = new SQLProcedureParameterList();
	
			// The location id input is always null here; only orgId varies with the caller.
			ppl.setParameter(SQLProcedureParameter.STRING, "X_SHIP_LOCATION_ID", null, SQLProcedureParameter.IN);
			ppl.setParameter(SQLProcedureParameter.STRING, "X_org_id", orgId, SQLProcedureParameter.IN);
	
			ppl.setParameter(SQLProcedureParameter.INTEGER, "X_count", null, SQLProcedureParameter.OUT);
			ppl.setParameter(SQLProcedureParameter.OBJECT, "X_recordset", null, SQLProcedureParameter.OUT);
			ppl.setParameter(SQLProcedureParameter.INTEGER, "X_retcode", null, SQLProcedureParameter.OUT);
			ppl.setParameter(SQLProcedureParameter.STRING, "X_message", null, SQLProcedureParameter.OUT);
			iniOAObjectList(procedure, ppl, "com.obmemex.vendor.ShipTo", null);
		}
		catch(Exception ex) {
			// Prints the trace, then rethrows the same exception unchanged.
			ex.printStackTrace();
			throw ex;
		}		
	}
	
	public ShipTo getShipTo(int index) {
		// An index below 0, or equal to size() or beyond, returns null.
		if (index>=0 && index<size()) return (ShipTo)this.get(index);
		return null;
	}	

}
