/*
 * One vendor level, whose code and description iniObject fills from a result row.
 */
package com.obmemex.vendor;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class VendorLevel extends OAObject {
    private String VendorLevelCode = null;

    private String vendorLevelDesc = null;

    

    public String getVendorLevelCode(){
		return this.VendorLevelCode;
	}

	public String getVendorLevelDesc(){
		return this.vendorLevelDesc;
	}

    public void iniObject(SQLRecordSet rsLine) throws Exception {
        // Must come before the getValue calls, which read from this field list.
        super.setFieldList(new SQLFieldList(rsLine));

        VendorLevelCode = this.getValue("lookup_code");

        vendorLevelDesc = this.getValue("displayed_field");

    }
}
