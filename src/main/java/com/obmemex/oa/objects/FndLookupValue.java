/*
 * Holds one lookup row, filled only through iniObject from a record set that has lookup_code,
 * meaning and description columns. The code becomes the ID and the meaning becomes the name, and
 * the getters read the same columns back by name.
 */
package com.obmemex.oa.objects;

import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class FndLookupValue extends OAObject {

    public FndLookupValue() {
        super();
    }

    public String getLookupCode() {
        return getValue("lookup_code");
    }
    
    public String getLookupMeaning() {
        return getValue("meaning");
    }

    public void iniObject(SQLRecordSet rs) throws Exception {
        this.setID(rs.getString("lookup_code"));
        this.setName(rs.getString("meaning"));
        this.setDesc(rs.getString("description"));
        super.setFieldList(new SQLFieldList(rs));
    }

}
