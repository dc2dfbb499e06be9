/*
 * Looks up employees by name through the Get_Emp_Information procedure for one requested row and
 * page size, and exposes the resulting EmpInfo elements by index.
 */
package com.obmemex.vendorassess;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class EmpInfoList extends OAObjectList
{
    public EmpInfoList(String search_name,  int row, int pageSize)
        throws Exception {
        String sql = "QPO_ASSESS_WEB_PKG.Get_Emp_Information(?,?,?,?,?,?)";
        SQLProcedureParameterList pl = new SQLProcedureParameterList();
        // The employee id input is always bound as null, so search_name is the only input value
        // this class supplies.
        pl.setParameter(SQLProcedureParameter.STRING,"X_emp_id",null,SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.STRING,"X_emp_name", search_name,SQLProcedureParameter.IN);  
        
        pl.setParameter(SQLProcedureParameter.INTEGER,"X_count",null,SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.OBJECT, "X_recordset", null, SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.INTEGER, "X_retcode", null, SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.STRING, "X_message", null, SQLProcedureParameter.OUT);
        // row and pageSize pass through unchanged, together with X_count, the output parameter
        // named for the count.
        iniOAObjectList(sql, pl, "com.obmemex.vendorassess.EmpInfo", row, pageSize, "X_count");
    }

    /**
     * An index that is negative or at least size() returns null instead of an element.
     */
    public EmpInfo getEmpInfo(int index) {
        if(index >= 0 && index < size())
            return (EmpInfo)get(index);
        else
            return null;
    }
	
}
