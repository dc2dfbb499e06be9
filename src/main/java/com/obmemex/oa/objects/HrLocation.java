/*
 * Loads one row of HR_LOCATIONS_V into a location object. The source is either a location ID,
 * which is quoted and spliced into the query, or a record set already positioned on a row. The
 * row's location_id, location_code and description become the object's ID, name and description,
 * and every selected column stays readable through the field list.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class HrLocation extends OAObject {
    private static String SQL_HR_LOCATION =
        " select hlv.location_id,"+
        "        hlv.location_code,"+
        "        hlv.bill_to_site_flag,"+
        "        hlv.description,"+
        "        hlv.in_organization_flag,"+
        "        hlv.inventory_organization_id,"+
        "        hlv.office_site_flag,"+
        "        hlv.receiving_site_flag,"+
        "        hlv.ship_to_location_id,"+
        "        hlv.ship_to_site_flag,"+
        "        hlv.ship_to_location"+
        " from  HR_LOCATIONS_V hlv"+
        " where hlv.location_id = @LOCATION_ID@";

    public HrLocation(SQLRecordSet rs) throws Exception {
        iniObject(rs);
    }

    public HrLocation(String locationID) throws Exception{
        // The ID is quoted before substitution, so "12" reaches the where clause as '12'.
        String sql = PubFunc.replace(SQL_HR_LOCATION,"@LOCATION_ID@",toSqlLiteral(locationID));
        iniObject(sql);
    }

    /**
     * Wraps the value in single quotes and doubles each embedded quote, so O'Hare becomes
     * 'O''Hare'. A null value comes back as null.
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
    public HrLocation() {
    }

    public void  iniObject(SQLRecordSet rs) throws Exception{
        this.setID(rs.getString("location_id"));
        this.setName(rs.getString("location_code"));
        super.setDesc(rs.getString("description"));
        // Keeps all eleven selected columns, the site flags included, readable by column name.
        super.setFieldList(new SQLFieldList(rs));
    }
}
