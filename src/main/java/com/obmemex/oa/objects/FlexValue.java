/*
 * Wraps one row of the flex values view (ID, value, meaning and description) as an OAObject. It is
 * built either from a record set already positioned on a row or by looking up a value ID.
 * iniObject maps the ID, name and description, and keeps every column in the field list that the
 * getters read from.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class FlexValue extends OAObject {
    private static String SQL_FLEX_VALUE =
        " select ffvv.FLEX_VALUE_ID , " +
                "ffvv.FLEX_VALUE, " +
                "ffvv.FLEX_VALUE_MEANING , " +
                "ffvv.DESCRIPTION " +
           "from fnd_flex_values_vl ffvv " +
        " where ffvv.FLEX_VALUE_ID = '@FLEX_VALUE_ID@'";
        
    public FlexValue(SQLRecordSet rs) throws Exception{
        iniObject(rs);
    }

    /**
     * A null ID runs no query. Quotes in the ID are doubled before it is substituted into the
     * template.
     */
    public FlexValue(String flexValueID) throws Exception{
        if( flexValueID != null ){
            String sql = PubFunc.replace(SQL_FLEX_VALUE, "@FLEX_VALUE_ID@", flexValueID.replace("'", "''"));
            this.iniObject(sql);
        }
    }

    public FlexValue() {
        super();
    }

    public String getFlexValue(){
        return getValue("FLEX_VALUE");
    }

    public String getFlexValueMeaning(){
        return getValue("FLEX_VALUE_MEANING");
    }

    public void iniObject(SQLRecordSet rs) throws Exception {
        this.setID(rs.getString("FLEX_VALUE_ID"));
        this.setName(rs.getString("FLEX_VALUE"));
        super.setDesc(rs.getString("description"));
        super.setFieldList(new SQLFieldList(rs));
    }
}
