/*
 * Runs the Get_Assess_Version stored procedure for one assessment name and version. It hands the
 * call, its six bound parameters and the AssessVersion class name to the inherited
 * iniOAObjectList, and getAssessVersion gives typed access by index to the resulting elements.
 */
package com.obmemex.vendorassess;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class AssessVersionList extends OAObjectList
{
	public AssessVersionList(String assessName, String version)
		throws Exception {
	    String sql = "QPO_ASSESS_WEB_PKG.Get_Assess_Version( ?,?,?,?,?, ? )";
	    SQLProcedureParameterList pl = new SQLProcedureParameterList();
	    // Parameters are set in the same order as the six placeholders: two inputs, then the
	    // count, record set, return code and message outputs.
	    pl.setParameter(SQLProcedureParameter.STRING,"X_ASSESS_NAME",
	        assessName,SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING,"X_VERSION",
		    version,SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.INTEGER,"X_count",
	        null,SQLProcedureParameter.OUT);
	    pl.setParameter(SQLProcedureParameter.OBJECT, "X_recordset",
	        null, SQLProcedureParameter.OUT);
	    pl.setParameter(SQLProcedureParameter.INTEGER, "X_retcode", null,
	        SQLProcedureParameter.OUT);
	    pl.setParameter(SQLProcedureParameter.STRING, "X_message", null,
	        SQLProcedureParameter.OUT);
	    // Passes -1 for both row and page size, where the employee and header lists pass caller
	    // values, and names X_count as the output that holds the count.
	    iniOAObjectList(sql, pl, "com.obmemex.vendorassess.AssessVersion", -1, -1,
	        "X_count");
	    
	}
	
	public AssessVersionList() {
	    super();
	}
	
    /**
     * Returns null instead of throwing when index is outside 0 to size()-1. With three rows, index
     * 3 or -1 gives null.
     */
    public AssessVersion getAssessVersion(int index) {
        if(index >= 0 && index < size())
            return (AssessVersion)get(index);
        else
            return null;
    }
	
}
