/*
 * Holds one bill-to location row: iniObject loads the row's field list, then copies the
 * location_id, description and location_code columns into fields that the getters return as
 * strings.
 */
package com.obmemex.vendor;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class BillTo extends OAObject {
	
	private String BillToCode = null	;
	private String BillToDesc = null	;
	private String BillToID = null;
	
	public String getBillToCode() {
		return BillToCode;
	}
	
	public String getBillToDesc() {
		return BillToDesc;
	}
	public String getBillToID() {
		return BillToID;
	}
	public void iniObject(SQLRecordSet rsLine) throws Exception {
		super.setFieldList(new SQLFieldList(rsLine));
		this.BillToID=this.getValue("location_id");
		this.BillToDesc=this.getValue("description");
		this.BillToCode=this.getValue("location_code");
	}

}
