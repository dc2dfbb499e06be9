/*
 * Holds one pay group row: iniObject loads the record set's field list, then stores the
 * lookup_code column as the code and the description column as the description.
 */
package com.obmemex.vendor;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class PayGroups	  extends OAObject {
	private String PayGroupsCode = null	;
	private String PayGroupsDesc = null	;
	
	public String getPayGroupsCode() {
		return PayGroupsCode;
	}
	
	public String getPayGroupsDesc() {
		return PayGroupsDesc;
	}
	
	public void iniObject(SQLRecordSet rsLine) throws Exception {
		super.setFieldList(new SQLFieldList(rsLine));
		this.PayGroupsCode=this.getValue("lookup_code");
		this.PayGroupsDesc=this.getValue("description");
	}


}
