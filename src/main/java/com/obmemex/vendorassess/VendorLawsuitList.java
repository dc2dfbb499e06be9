/*
 * Loads a page of VendorLawsuit objects by calling the stored procedure
 * QPO_VENDOR_LAWSUIT_PKG.Get_Vendor_Lawsuit through the parent OAObjectList. Both constructors
 * register the same twelve parameters in the same order: eight inputs, then four outputs. They
 * differ only in which inputs carry values. One looks up a single lawsuit ID; the other passes
 * search filters with the lawsuit ID left null. getVendorLawsuit then reads the loaded elements by
 * index.
 */
package com.obmemex.vendorassess;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class VendorLawsuitList extends OAObjectList {
    /**
     * Returns null instead of throwing for any index outside 0 to size() - 1, so with 3 elements
     * both index 3 and -1 yield null. Inside the range the element is cast to VendorLawsuit.
     */
    public VendorLawsuit getVendorLawsuit(int index) {
        if (index >= 0 && index < size())
            return (VendorLawsuit) get(index);
        return null;
    }

    /**
     * Fetches by lawsuit ID for the given employee, sending every other filter as null. For
     * example, arguments L1, E7, 0, 20 set X_LAWSUIT_ID to L1 and X_CURR_EMPLOYEE_ID to E7, and
     * hand 0 and 20 on unchanged as row and pageSize.
     */
    public VendorLawsuitList(String lawsuitID, String currEmployeeID,
                             int row, int pageSize) throws Exception {
        // Twelve placeholders, one for each parameter registered below; adding or removing a
        // parameter needs a matching change here.
        String sql = "QPO_VENDOR_LAWSUIT_PKG.Get_Vendor_Lawsuit(?,?,?,?,?, ?,?,?,?,?, ?,?)";
        SQLProcedureParameterList pl = new SQLProcedureParameterList();
        pl.setParameter(SQLProcedureParameter.STRING, "X_LAWSUIT_ID", lawsuitID,
                        SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING, "X_VENDOR_ID", null,
                        SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING, "X_LAWSUIT_PERSON_ID",
                        null, SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING, "X_LAWSUIT_TYPE", null,
                        SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING, "X_URGENT_EXTENT", null,
                        SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING, "X_DISPOSAL_EMPLOYEE_ID",
                        null, SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING, "X_STATUS", null,
                        SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING, "X_CURR_EMPLOYEE_ID",
                        currEmployeeID, SQLProcedureParameter.IN);
        // The four OUT parameters are registered with null values and come after all eight IN
        // parameters.
        pl.setParameter(SQLProcedureParameter.INTEGER, "X_count", null,
                        SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.OBJECT, "X_recordset", null,
                        SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.INTEGER, "X_retcode", null,
                        SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.STRING, "X_message", null,
                        SQLProcedureParameter.OUT);
        // The element class is named by a string the compiler does not check, so it must change if
        // VendorLawsuit is renamed or moved. The last argument must spell X_count exactly as
        // registered above.
        super.iniOAObjectList(sql, pl, "com.obmemex.vendorassess.VendorLawsuit",
                              row, pageSize, "X_count");
    }

    /**
     * Searches by any mix of filters. Each argument goes to the IN parameter of the matching name,
     * and X_LAWSUIT_ID is always sent as null.
     */
    public VendorLawsuitList(String vendorID, String lawsuitPersonID,
                             String lawsuitType, String urgentExtent,
                             String disposalEmployeeID, String status,
                             String currEmployeeID, int row,
                             int pageSize) throws Exception {
        String sql = "QPO_VENDOR_LAWSUIT_PKG.Get_Vendor_Lawsuit(?,?,?,?,?, ?,?,?,?,?, ?,?)";
        SQLProcedureParameterList pl = new SQLProcedureParameterList();
        pl.setParameter(SQLProcedureParameter.STRING, "X_LAWSUIT_ID", null,
                        SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING, "X_VENDOR_ID", vendorID,
                        SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING, "X_LAWSUIT_PERSON_ID",
                        lawsuitPersonID, SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING, "X_LAWSUIT_TYPE",
                        lawsuitType, SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING, "X_URGENT_EXTENT",
                        urgentExtent, SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING, "X_DISPOSAL_EMPLOYEE_ID",
                        disposalEmployeeID, SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING, "X_STATUS", status,
                        SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING, "X_CURR_EMPLOYEE_ID",
                        currEmployeeID, SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.INTEGER, "X_count", null,
                        SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.OBJECT, "X_recordset", null,
                        SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.INTEGER, "X_retcode", null,
                        SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.STRING, "X_message", null,
                        SQLProcedureParameter.OUT);
        super.iniOAObjectList(sql, pl, "com.obmemex.vendorassess.VendorLawsuit",
                              row, pageSize, "X_count");
    }
}
