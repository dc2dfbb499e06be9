/*
 * Loads assessment types by calling Get_Vendors_Assess_Type and building AssessType objects
 * through the inherited iniOAObjectList.
 */
package com.obmemex.vendorassess;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class AssessTypeList extends OAObjectList {
    public AssessTypeList() throws Exception {
        String sql =
           "QPO_ASSESS_WEB_PKG.Get_Vendors_Assess_Type( ?,?,?,?,?)";
        SQLProcedureParameterList pl = new SQLProcedureParameterList();
        // The only IN value is a null X_lookup_code; the four OUT parameters are X_count,
        // X_recordset, X_retcode and X_message.
        pl.setParameter(SQLProcedureParameter.STRING, "X_lookup_code", null,SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.INTEGER,"X_count", null, SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.OBJECT,"X_recordset", null, SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.INTEGER,"X_retcode", null, SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.STRING,"X_message", null, SQLProcedureParameter.OUT); 
           
        // This overload takes no row or page size, unlike the call in AssessStandardInfoList, and
        // passes null as its last argument.
        iniOAObjectList(
         sql,
         pl,
            "com.obmemex.vendorassess.AssessType",
            null
        );
    }

    /**
     * Returns null instead of throwing for an index outside 0 to size() - 1.
     */
    public AssessType getAssessType(int index) {
    	if (index >= 0 && index < size()) {
            return (AssessType)get(index); 
    	} 
    	
    	return null;
    }

}
