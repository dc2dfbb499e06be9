/*
 * Holds one vendor type lookup row, its code and description, which iniObject fills from a record
 * set that VendorTypeList loads.
 */
package com.obmemex.vendor;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class VendorType  extends OAObject {
    private String  VendorTypeCode                     = null;
    private String  vendorType_description             = null;


    public String getVendorTypeCode(){
        return  VendorTypeCode;
    }
    public String getVendorTypeDescription(){
        return  vendorType_description;
    }

    /**
     * Installs the row's field list before reading lookup_code and description; both fields stay
     * null until this runs.
     */
    public void iniObject(SQLRecordSet rsLine) throws Exception {
        super.setFieldList(new SQLFieldList(rsLine));

        VendorTypeCode                  = getValue("lookup_code");
        vendorType_description              = getValue("description");

    }
}
