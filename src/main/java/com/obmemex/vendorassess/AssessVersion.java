/*
 * Holds one row returned by an assessment version lookup. iniObject copies the HEADER_ID,
 * ASSESS_NAME and VERSION columns of a record set into three string fields, which the getters
 * return and the setters overwrite.
 */
package com.obmemex.vendorassess;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class AssessVersion extends OAObject
{
    private String ASSESS_NAME = null;
    private String HEADER_ID = null;
    private String VERSION = null;
    
    public String getASSESS_NAME() {
        return ASSESS_NAME;
    }

    public String getHEADER_ID() {
        return HEADER_ID;
    }
    
    public String getVERSION() {
        return VERSION;
    }

    /**
     * Sets a field list built from rs first, then reads each value by its exact column name.
     * Renaming a column in the record set needs the same change here.
     */
    protected void iniObject(SQLRecordSet rs)
        throws Exception {
        super.setFieldList(new SQLFieldList(rs));
        HEADER_ID = super.getValue("HEADER_ID");
        ASSESS_NAME = super.getValue("ASSESS_NAME");
        VERSION = super.getValue("VERSION");
    }
    
    public void setASSESS_NAME(String ASSESS_NAME) {
        this.ASSESS_NAME= ASSESS_NAME;
    }
    
    public void setHEADER_ID(String HEADER_ID) {
        this.HEADER_ID = HEADER_ID;
    }

    public void setVERSION(String VERSION) {
        this.VERSION= VERSION;
    }
	
}
