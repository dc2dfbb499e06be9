/*
 * Loads vendor types by calling a stored procedure in the constructor with a null lookup code, and
 * keeps each returned row as a VendorType read back by index.
 */
package com.obmemex.vendor;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class VendorTypeList extends OAObjectList {

    public VendorTypeList() throws Exception{
        // The five placeholders match the five parameters registered below: one IN lookup code
        // passed as null, then count, record set, return code and message as OUT.
        String sql = "QPO_VENDORS_WEB_PKG.Get_Vendors_Type_Information( ?,?,?,?,?)";
        SQLProcedureParameterList pl = new SQLProcedureParameterList();

        pl.setParameter(SQLProcedureParameter.STRING,  "X_lookup_code", null, SQLProcedureParameter.IN);

        pl.setParameter(SQLProcedureParameter.INTEGER, "X_count",    null, SQLProcedureParameter.OUT);

        pl.setParameter(SQLProcedureParameter.OBJECT,  "X_recordset",   null, SQLProcedureParameter.OUT);

        // return code
        pl.setParameter(SQLProcedureParameter.INTEGER, "X_retcode",  null, SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.STRING,  "X_message",   null, SQLProcedureParameter.OUT);

        // The row class is named by a string, so renaming VendorType would not be caught by the
        // compiler.
        iniOAObjectList(sql, pl, "com.obmemex.vendor.VendorType", null);

    }

    /**
     * Returns null rather than throwing when the index is out of range; with three rows, index 3
     * or -1 gives null.
     */
    public VendorType getVendorType(int index) {
        if (index >= 0 && index < size()) {
            return (VendorType)this.get(index);
        }
        else {
            return null;
        }
    }
}
