/*
 * Loads one row of hr_positions_f by position ID, with no effective-date filter. A null or empty
 * ID is rejected first. position_id and name become the object's ID and name, and job_id and
 * organization_id stay available through the field list.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class HrPosition extends OAObject {
    private static String SQL_HR_POSITION =
    " select position_id,"+
    "        job_id,"+
    "        organization_id,"+
    "        name"+
    " from hr_positions_f"+
    " where position_id = @POSITION_ID@";

    public HrPosition(String positionID) throws Exception{
        if (positionID == null || positionID.length()==0){
            throw new Exception("HrPosition.HrPosition: "+"参数传递错误！");
        };

        // The ID is quoted before substitution, so 77 becomes '77'.
        String sql = PubFunc.replace(SQL_HR_POSITION,"@POSITION_ID@",toSqlLiteral(positionID));
        iniObject(sql);
    }

    /**
     * Wraps the value in quotes and doubles inner quotes; null comes back as null.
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
     public HrPosition() {

    }

    public void  iniObject(SQLRecordSet rs) throws Exception{
        this.setID(rs.getString("position_id"));
        this.setName(rs.getString("name"));
        super.setFieldList(new SQLFieldList(rs));
    }
}
