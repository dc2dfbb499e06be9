/*
 * Loads one page of assessment standards by calling Get_Assess_Stand with seven filter values and
 * four OUT parameters. It then passes the call to the inherited iniOAObjectList together with the
 * AssessStandardInfo class name, the starting row, the page size and the name of the count
 * parameter, X_count.
 */
package com.obmemex.vendorassess;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class AssessStandardInfoList extends OAObjectList {
    public AssessStandardInfoList(String assessId, String assessContent, String assessType, String beginDateFrom, String beginDateTo,
	String endDateFrom, String endDateTo, int row, int pageSize	) throws Exception {
        String sql =
	        "QPO_ASSESS_WEB_PKG.Get_Assess_Stand( ?,?,?,?,?, ?,?,?,?,?, ? )";
        SQLProcedureParameterList pl = new SQLProcedureParameterList();
	     pl.setParameter(SQLProcedureParameter.STRING,"X_ASSESS_ID",assessId,SQLProcedureParameter.IN);
	     pl.setParameter(SQLProcedureParameter.STRING,"X_ASSESS_CONTENT",assessContent,SQLProcedureParameter.IN);
         pl.setParameter(SQLProcedureParameter.STRING,"X_ASSESS_TYPE",assessType,SQLProcedureParameter.IN);
	     pl.setParameter(SQLProcedureParameter.STRING,"X_BEGIN_DATE_FROM",beginDateFrom,SQLProcedureParameter.IN);	    
	     pl.setParameter(SQLProcedureParameter.STRING,"X_BEGIN_DATE_TO",beginDateTo,SQLProcedureParameter.IN);	    
	     pl.setParameter(SQLProcedureParameter.STRING,"X_END_DATE_FROM",endDateFrom,SQLProcedureParameter.IN);	    
	     pl.setParameter(SQLProcedureParameter.STRING,"X_END_DATE_TO",endDateTo,SQLProcedureParameter.IN);	    
         pl.setParameter(SQLProcedureParameter.INTEGER,"X_count", null, SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.OBJECT,"X_recordset", null, SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.INTEGER,"X_retcode", null, SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.STRING,"X_message", null, SQLProcedureParameter.OUT); 
           
        // Filters left null are sent as null; the action turns empty form fields into null before
        // building this list.
        iniOAObjectList(
            sql,
            pl,
            "com.obmemex.vendorassess.AssessStandardInfo",
            row,pageSize,"X_count"
	    );
    }

    /**
     * Returns null instead of throwing for an index outside 0 to size() - 1; with 8 rows loaded,
     * index 8 gives null.
     */
    public AssessStandardInfo getAssessStandardInfo(int index) {
    	if (index >= 0 && index < size()) {
            return (AssessStandardInfo)get(index); 
    	} 
    	
    	return null;
    }

}
