/*
 * Represents one flexfield segment row. It runs no query itself and is filled from a record set,
 * such as the rows FndFlexSegmentList loads. The getters return columns by name from the field
 * list, so the row must carry those columns.
 */
package com.obmemex.oa.objects;

import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class FndFlexSegment extends OAObject {
    public FndFlexSegment(SQLRecordSet rs) throws Exception{
        this.iniObject(rs);
    }

    public FndFlexSegment() {
        super();
    }

    public String getAppColumnName(){
        return getValue("APPLICATION_COLUMN_NAME");
    }

    public String getDefaultValue(){
        return getValue("DEFAULT_VALUE");
    }

    public String getDispalySize(){
        return getValue("DISPLAY_SIZE");
    }

    public String getFlexNumID(){
        return getValue("ID_FLEX_NUM");
    }

    public String getFlexValueSetID() throws Exception{
            return getValue("FLEX_VALUE_SET_ID");
    }

    public String getFormAbovePrompt(){
        return getValue("FORM_ABOVE_PROMPT");
    }

    public String getFormLeftPrompt(){
        return getValue("FORM_LEFT_PROMPT");
    }

    public String getRequiredFlag(){
        return getValue("REQUIRED_FLAG");
    }

    public void iniObject(SQLRecordSet rs) throws Exception {
        // The ID joins the structure number and column name with a hyphen, e.g. 101 and SEGMENT1
        // give 101-SEGMENT1. The left prompt doubles as the description.
        this.setID(rs.getString("ID_FLEX_NUM") + "-" + rs.getString("APPLICATION_COLUMN_NAME"));
        this.setName(rs.getString("SEGMENT_NAME"));
        this.setDesc(rs.getString("FORM_LEFT_PROMPT"));
        super.setFieldList(new SQLFieldList(rs));
    }
}
