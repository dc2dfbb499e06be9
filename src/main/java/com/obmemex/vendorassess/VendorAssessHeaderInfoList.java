/*
 * Loads assessment header rows through the Get_Vndr_Assess_Header procedure. Both constructors
 * bind the same twelve parameters in placeholder order: eight string inputs, then the count,
 * record set, return code and message outputs. They differ in how many inputs they fill and in
 * paging. The two-argument form fills only the two ids and passes no page, while the ten-argument
 * form passes every filter plus row and pageSize. Results are read back by index.
 */
package com.obmemex.vendorassess;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class VendorAssessHeaderInfoList extends OAObjectList
{
    public VendorAssessHeaderInfoList(String header_id,String assess_header_id)
        throws Exception {
        String sql = "QPO_ASSESS_WEB_PKG.Get_Vndr_Assess_Header( ?,?,?,?,?,?,?,?,?,?,?,?)";
        SQLProcedureParameterList pl = new SQLProcedureParameterList();
        pl.setParameter(SQLProcedureParameter.STRING,"X_HEADER_ID",header_id,SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_ASSESS_HEADER_ID",assess_header_id,SQLProcedureParameter.IN);
        // The six remaining filters are bound as null, so only the two ids are supplied by this
        // constructor.
        pl.setParameter(SQLProcedureParameter.STRING,"X_ASSESS_NAME",null,SQLProcedureParameter.IN);
    pl.setParameter(SQLProcedureParameter.STRING,"X_VERSION",null,SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_VENDOR_ID",null,SQLProcedureParameter.IN);  
    pl.setParameter(SQLProcedureParameter.STRING,"X_ACTIVE_BEGIN",null,SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_END_DATE",null,SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_ASSESS_STATUS",null,SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.INTEGER,"X_count",null,SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.OBJECT, "X_recordset", null, SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.INTEGER, "X_retcode", null, SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.STRING, "X_message", null, SQLProcedureParameter.OUT);
        // Uses the four-argument iniOAObjectList form with a null last argument in place of row,
        // page size and count name.
        iniOAObjectList(sql, pl, "com.obmemex.vendorassess.VendorAssessHeaderInfo", null);
    }


    /**
     * Each argument maps by position to one input. startDate and endDate go to X_ACTIVE_BEGIN and
     * X_END_DATE as strings, with no parsing here.
     */
    public VendorAssessHeaderInfoList(String header_id, String assess_header_id,  String assess_name, String version,
                               String vendor_id, String startDate, String endDate, String status, int row, int pageSize)
        throws Exception {
        String sql = "QPO_ASSESS_WEB_PKG.Get_Vndr_Assess_Header( ?,?,?,?,?,?,?,?,?,?,?,?)";
        SQLProcedureParameterList pl = new SQLProcedureParameterList();
        pl.setParameter(SQLProcedureParameter.STRING,"X_HEADER_ID",header_id,SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_ASSESS_HEADER_ID",assess_header_id,SQLProcedureParameter.IN); 
        pl.setParameter(SQLProcedureParameter.STRING,"X_ASSESS_NAME", assess_name,SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_VERSION", version,SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_VENDOR_ID", vendor_id,SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_ACTIVE_BEGIN", startDate,SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_END_DATE", endDate,SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_ASSESS_STATUS", status,SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.INTEGER,"X_count",null,SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.OBJECT, "X_recordset", null, SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.INTEGER, "X_retcode", null, SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.STRING, "X_message", null, SQLProcedureParameter.OUT);
        // row and pageSize pass through with X_count, the output named for the count, as in
        // EmpInfoList.
        iniOAObjectList(sql, pl, "com.obmemex.vendorassess.VendorAssessHeaderInfo", row, pageSize, "X_count");
    }

    /**
     * Returns one VendorAssessHeaderInfo, or null when index is below 0 or at least size(); with
     * two rows, index 2 gives null.
     */
    public VendorAssessHeaderInfo getVendorAssessHeaderInfoList(int index) {
        if(index >= 0 && index < size())
            return (VendorAssessHeaderInfo)get(index);
        else
            return null;
    }
	
}
