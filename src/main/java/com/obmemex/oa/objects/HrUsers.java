/*
 * Prepares a call to the staff procedure for one HR organization. The parameter list holds one IN
 * string for the department ID, followed by three OUT values in order: an integer flag, a string
 * message and an object record set. The call text is the procedure name followed by the list's
 * placeholder string in parentheses, and it is handed with the list to a new PrcRecordSet.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class HrUsers extends PrcRecordSet  {

    public static PrcRecordSet getHrUsers(String deptID)throws Exception{
        String prcName = "QHR_ORG_GLOAB.Get_hrorg_staff";
        SQLProcedureParameterList pl = new SQLProcedureParameterList();
        pl.setParameter(SQLProcedureParameter.STRING,"P_HRORG_ID",deptID,SQLProcedureParameter.IN);
        pl.setParameter(SQLProcedureParameter.INTEGER,"x_flag",null,SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.STRING,"x_msg",null,SQLProcedureParameter.OUT);
        pl.setParameter(SQLProcedureParameter.OBJECT,"p_recordset",null,SQLProcedureParameter.OUT);

        PrcRecordSet rs = new PrcRecordSet(new StringBuffer().append(prcName).append("(").
              append(pl.getQuestionStr()).append(")").toString(),pl);
        return rs;
    }

}
