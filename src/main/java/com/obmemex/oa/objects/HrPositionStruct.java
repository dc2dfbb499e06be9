/*
 * Loads one row of PER_POSITION_STRUCTURES by structure ID. position_structure_id becomes the ID,
 * and NAME fills both the name and the description. All four columns stay in the field list for
 * accessors such as getPosStructName.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class HrPositionStruct extends OAObject {
    private static String SQL_PER_POSITION_STRUCT =
        " select position_structure_id,"+
        "        NAME,"+
        "        PRIMARY_POSITION_FLAG,"+
        "        OBJECT_VERSION_NUMBER"+
        " from PER_POSITION_STRUCTURES "+
        " WHERE POSITION_STRUCTURE_ID = @POSITION_STRUCTRUE_ID@";
    public HrPositionStruct(String posStructID) throws Exception{
        // Only null is rejected. An empty string passes through and becomes '' in the where
        // clause.
        if(posStructID == null){
            throw new Exception("HrPositionStruct.HrPositionStruct: "+"参数传递错误！");
        }
        String sql = PubFunc.replace(SQL_PER_POSITION_STRUCT,"@POSITION_STRUCTRUE_ID@",toSqlLiteral(posStructID));
        iniObject(sql);
    }

    /**
     * Wraps the value in quotes and doubles each embedded quote.
     */
    private static String toSqlLiteral(String value) {
        if (value == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(value.length() + 2).append('\'');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\'') {
                sb.append('\'');
            }
            sb.append(c);
        }
        return sb.append('\'').toString();
    }
    public HrPositionStruct() {
    }
    public String getPosStructName() {
        // Reads NAME from the field list, the same value iniObject stores as name and description.
        return getValue("NAME");
    }

    public void  iniObject(SQLRecordSet rs) throws Exception{
        this.setID(rs.getString("position_structure_id"));
        this.setName(rs.getString("NAME"));
        super.setDesc(rs.getString("NAME"));
        super.setFieldList(new SQLFieldList(rs));
    }

}
