/*
 * Holds one ship-to location row. After setting the field list from the record set, iniObject
 * reads location_id into ShipToCode, location_code into ShipToName and description into
 * ShipToDesc.
 */
package com.obmemex.vendor;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class ShipTo	  extends OAObject {
	
	private String ShipToCode = null	;
	private String ShipToDesc = null	;
	private String ShipToName = null;
	
	public String getShipToCode() {
		return ShipToCode;
	}
	public String getShipToDesc() {
		return ShipToDesc;
	}
	public String getShipToName() {
		return ShipToName;
	}
	public void iniObject(SQLRecordSet rsLine) throws Exception {
		super.setFieldList(new SQLFieldList(rsLine));
		this.ShipToCode=this.getValue("location_id");
		this.ShipToDesc=this.getValue("description");
		this.ShipToName=this.getValue("location_code");
	}

	
}
