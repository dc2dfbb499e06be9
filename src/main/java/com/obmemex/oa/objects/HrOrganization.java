/*
 * Loads one row of hr_organization_units by organization ID. organization_id and name become the
 * object's ID and name, and all three selected columns stay in the field list. The ID is quoted,
 * with inner quotes doubled, before it is spliced into the query.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class HrOrganization extends OAObject {
    private static String SQL_HR_ORGANIZATION =
    " SELECT         hou.organization_id,"+
    "                hou.name,"+
    "                hou.comments"+
    " FROM            hr_organization_units hou"+
    " where"+
    "          hou.organization_id = @ORGANIZATION_ID@";

    public HrOrganization(String organizationID) throws Exception{
        // A null or empty ID throws before any SQL is built.
        if (organizationID == null || organizationID.length()==0){
            throw new Exception("HrOrganization.HrOrganization: "+"参数传递错误！");
        };

        String sql = PubFunc.replace(SQL_HR_ORGANIZATION,"@ORGANIZATION_ID@",toSqlLiteral(organizationID));
        iniObject(sql);
    }

    /**
     * Quotes the value and doubles embedded quotes, so 5'1 becomes '5''1'. A null value comes back
     * as null.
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

     public HrOrganization() {

    }

    /**
     * comments is not copied to a property and is reachable only through the field list.
     */
    public void  iniObject(SQLRecordSet rs) throws Exception{
        this.setID(rs.getString("organization_id"));
        this.setName(rs.getString("name"));
        super.setFieldList(new SQLFieldList(rs));
    }

}
