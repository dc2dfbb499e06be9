/*
 * Represents one flexfield value set row (ID, name, validation type and parent set ID). It is
 * built either from a positioned record set or by looking up the set ID. iniObject maps the ID and
 * name and keeps all columns in the field list, which the validation-type and parent-set getters
 * read by column name. No description is set.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class FlexValueSet extends OAObject {
    private static String SQL_FLEX_VALUE_SETS =
                    " SELECT FLEX_VALUE_SET_ID," +
                            "FLEX_VALUE_SET_NAME," +
                            "VALIDATION_TYPE," +
                            "PARENT_FLEX_VALUE_SET_ID " +
                          " FROM FND_FLEX_VALUE_SETS " +
                        " WHERE flex_value_set_id = '@FLEX_VALUE_SET_ID@'";
    public FlexValueSet(SQLRecordSet rs) throws Exception {
        iniObject(rs);
    }

    /**
     * A null ID runs no query. Quotes in the ID are doubled before substitution.
     */
    public FlexValueSet(String flexValueSetID) throws Exception {
        if( flexValueSetID != null ){
          String sql = PubFunc.replace(SQL_FLEX_VALUE_SETS, "@FLEX_VALUE_SET_ID@", flexValueSetID.replace("'", "''"));
          this.iniObject(sql);
        }
    }

    public FlexValueSet() {
        super();
    }

    public String getParentValueSetID() {
        return getValue("PARENT_FLEX_VALUE_SET_ID");
    }

    public String getValidationType(){
        return getValue("VALIDATION_TYPE");
    }

    public void iniObject(SQLRecordSet rs) throws Exception {
        this.setID(rs.getString("FLEX_VALUE_SET_ID"));
        this.setName(rs.getString("FLEX_VALUE_SET_NAME"));
        super.setFieldList(new SQLFieldList(rs));
    }
}
