/*
 * Represents one flexfield structure: application, flex code, number, structure code, name,
 * segment delimiter and description. It is found by structure number or by structure code, or
 * filled from a positioned record set. iniObject builds a combined ID, sets the name and
 * description, and keeps all columns for the getters.
 */
package com.obmemex.oa.objects;

import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class FndFlexStructure extends OAObject {
    private static String SQL_FLEX_STRUCTURE =
        " select fifsv.APPLICATION_ID,fifsv.ID_FLEX_CODE,fifsv.ID_FLEX_NUM," +
        "fifsv.ID_FLEX_STRUCTURE_CODE,fifsv.CONCATENATED_SEGMENT_DELIMITER," +
        "fifsv.ID_FLEX_STRUCTURE_NAME,fifsv.DESCRIPTION " +
        "from FND_ID_FLEX_STRUCTURES_VL fifsv";

    public FndFlexStructure(SQLRecordSet rs) throws Exception {
        iniObject(rs);
    }

    public FndFlexStructure(int flexNumID) throws Exception{
        // The number is an int, so it is appended unquoted, e.g. 101 gives where fifsv.ID_FLEX_NUM
        // = 101.
        String sql = SQL_FLEX_STRUCTURE + " where fifsv.ID_FLEX_NUM = " + String.valueOf(flexNumID);
        iniObject(sql);
    }

    public FndFlexStructure(String flexStructCode) throws Exception{
        // The code is placed inside quotes, with any quotes in it doubled.
        String sql = SQL_FLEX_STRUCTURE + " where fifsv.ID_FLEX_STRUCTURE_CODE = '" +
                     (flexStructCode == null ? null : flexStructCode.replace("'", "''")) + "'";
        iniObject(sql);
    }

    public FndFlexStructure() {
        super();
    }

    public String getApplicationID(){
        return getValue("APPLICATION_ID");
    }

    public String getConcatSegDelimiter(){
        return getValue("CONCATENATED_SEGMENT_DELIMITER");
    }

    public String getFlexIDCode(){
        return getValue("ID_FLEX_CODE");
    }

    public String getFlexNumID(){
        return getValue("ID_FLEX_NUM");
    }

    public void iniObject(SQLRecordSet rs) throws Exception {
        // The ID is the application ID and structure number joined by a hyphen, e.g. 401 and 101
        // give 401-101.
        this.setID(rs.getString("APPLICATION_ID") + "-" + rs.getString("ID_FLEX_NUM"));
        this.setName(rs.getString("ID_FLEX_STRUCTURE_NAME"));
        this.setDesc(rs.getString("description"));
        super.setFieldList(new SQLFieldList(rs));
    }
}
