/*
 * Holds the rows returned by a database procedure call as PrcRecord objects, along with the
 * procedure's named output messages. Every argument-taking constructor delegates to the inherited
 * iniOAObjectList with PrcRecord as the row class. The overloads differ only in whether they pass
 * a begin row and page size, a strutuCode and a Connection, and those without a strutuCode pass
 * null for it. Rows are read back by index with getRecord, and messages are read by name with
 * getOutMessage.
 */
package com.obmemex.pub;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameterList;

import java.sql.Connection;

/**
 *   A Record Set Object.
 */

public class PrcRecordSet extends OAObjectList{

    /**
     * Paged form: passes intBeginRow and intPageSize, together with the caller's Connection, to
     * iniOAObjectList.
     */
    public PrcRecordSet(String DBPackage,SQLProcedureParameterList pppl, int intBeginRow, int intPageSize, String strutuCode, Connection conn) throws Exception{
        iniOAObjectList(DBPackage, pppl, "com.obmemex.pub.PrcRecord", intBeginRow, intPageSize, strutuCode, conn);
    }

    public PrcRecordSet(String DBPackage,SQLProcedureParameterList pppl, int intBeginRow, int intPageSize, String strutuCode) throws Exception{
        iniOAObjectList(DBPackage, pppl, "com.obmemex.pub.PrcRecord", intBeginRow, intPageSize, strutuCode);
    }

    public PrcRecordSet(String DBPackage,SQLProcedureParameterList pppl, String strutuCode, Connection conn) throws Exception{
        iniOAObjectList(DBPackage, pppl, "com.obmemex.pub.PrcRecord", strutuCode, conn);
    }

    public PrcRecordSet(String DBPackage,SQLProcedureParameterList pppl, String strutuCode) throws Exception{
        iniOAObjectList(DBPackage, pppl, "com.obmemex.pub.PrcRecord", strutuCode);
    }

    public PrcRecordSet(String DBPackage,SQLProcedureParameterList pppl, int intBeginRow, int intPageSize, Connection conn) throws Exception{
        iniOAObjectList(DBPackage, pppl, "com.obmemex.pub.PrcRecord", intBeginRow, intPageSize, null, conn);
    }

    public PrcRecordSet(String DBPackage,SQLProcedureParameterList pppl, int intBeginRow, int intPageSize) throws Exception{
        iniOAObjectList(DBPackage, pppl, "com.obmemex.pub.PrcRecord", intBeginRow, intPageSize, null);
    }

    public PrcRecordSet(String DBPackage,SQLProcedureParameterList pppl, Connection conn) throws Exception{
        iniOAObjectList(DBPackage, pppl, "com.obmemex.pub.PrcRecord", null, conn);
    }

    public PrcRecordSet(String DBPackage,SQLProcedureParameterList pppl) throws Exception{
        iniOAObjectList(DBPackage, pppl, "com.obmemex.pub.PrcRecord", null);
    }

    /**
     * Leaves the list uninitialised, and no procedure is run.
     */
    public PrcRecordSet(){
    }

    /** Get the Message List for this method
     * @return  <code>SQLProcedureMessageList</code>
     */
    public SQLProcedureMessageList getMessageList(){
        // Returns the inherited procedureMessageList field as it is.
        return procedureMessageList;
    }

    /** Get method Message for  method "out_name"
     * @param out_name method Message Name
     * @return Value of property message. <code>String</code>
     */
    public String getOutMessage(String out_name){
        // Finds the output message named out_name and returns its text through
        // FuncString.toString.
        SQLProcedureMessageList sm=getMessageList();
        SQLProcedureMessage sa=sm.getMessage(out_name);
        return FuncString.toString(sa.getMessage());
    }

    /** get Record Object.
     * @param intIndex Record Index of Recordset
     * @return Record Object 记录, or null if the index is out of range.
     */
    public PrcRecord getRecord(int intIndex){
        // Out-of-range indexes return null instead of throwing: with 3 rows, getRecord(3) and
        // getRecord(-1) both give null.
        if (intIndex >= 0 && intIndex < size()){
            PrcRecord o = (PrcRecord) this.get(intIndex);
            return o;
        } else{
            return null;
        }
    }
}
