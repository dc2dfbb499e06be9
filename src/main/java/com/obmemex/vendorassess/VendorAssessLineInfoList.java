/*
 * Loads the lines for one header id through the Get_Vndr_Assess_Line procedure and exposes them by
 * index as VendorAssessLineInfo elements, with no row or page size passed.
 */
package com.obmemex.vendorassess;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class VendorAssessLineInfoList extends OAObjectList
{
    public VendorAssessLineInfoList(String header_id)
        throws Exception {
        String sql = "QPO_ASSESS_WEB_PKG.Get_Vndr_Assess_Line( ?,?,?,?,?,?,?,?)";
        SQLProcedureParameterList pl = new SQLProcedureParameterList();
        // The line id, content and type filters are bound as null, so header_id is the only input
        // supplied. It arrives as a String but is bound under the INTEGER type.
        pl.setParameter(SQLProcedureParameter.INTEGER,"X_LINE_ID",null,SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.INTEGER,"X_HEADER_ID",header_id,SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_ASSESS_CONTENT",null,SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_ASSESS_TYPE",null,SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.INTEGER,"X_count",null,SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.OBJECT, "X_recordset", null, SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.INTEGER, "X_retcode", null, SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.STRING, "X_message", null, SQLProcedureParameter.OUT);
        // Uses the four-argument iniOAObjectList form with null, so no row, page size or count
        // name is passed.
        iniOAObjectList(sql, pl, "com.obmemex.vendorassess.VendorAssessLineInfo", null);
    }

    /**
     * Returns null for an index below 0 or at least size().
     */
    public VendorAssessLineInfo getVendorAssessLineInfo(int index) {
        if(index >= 0 && index < size())
            return (VendorAssessLineInfo)get(index);
        else
            return null;
    }
	
}
