/*
 * Holds one assessment line row as strings: ids for the line, its header and an assess detail; the
 * content, type, type line number and name; an overall MARKS value with its mark rules; and eight
 * numbered MARKSn values. iniObject fills every field from a record set by column name, and the
 * getters return the values. There are no setters.
 */
package com.obmemex.vendorassess;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class VendorAssessLineInfo  extends OAObject
{
    private String HEADER_ID = null;
    private String LINE_ID = null;
    private String ASSESS_DETAIL_ID = null; 
    private String ASSESS_CONTENT = null;
    private String ASSESS_TYPE = null;
    private String ASSESS_TYPE_LINE_NUM = null;
    /**
     * ASSESS_name keeps its mixed-case spelling, and iniObject reads the column under that same
     * spelling.
     */
    private String ASSESS_name = null;
    private String MARKS = null;
    private String MARK_RULES = null;
    /**
     * MARKS1 to MARKS8 are separate from MARKS and are all held as strings, so any arithmetic on
     * them needs the caller to parse them first.
     */
    private String MARKS1 = null;
    private String MARKS2 = null;
    private String MARKS3 = null;
    private String MARKS4 = null;
    private String MARKS5 = null;
    private String MARKS6 = null;
    private String MARKS7 = null;
    private String MARKS8 = null;    
    
    /**
     * Every field ends up null; LINE_ID is not reassigned here but starts null from its
     * declaration.
     */
    public VendorAssessLineInfo() {
        super();
        HEADER_ID = null;
        ASSESS_DETAIL_ID = null;
        ASSESS_CONTENT = null;
        ASSESS_TYPE = null;
        ASSESS_TYPE_LINE_NUM = null;
        ASSESS_name = null;
        MARKS = null;
        MARKS1 = null;
        MARKS2 = null;
        MARKS3 = null;
        MARKS4 = null;
        MARKS5 = null;
        MARKS6 = null;
        MARKS7 = null;
        MARKS8 = null;
        MARK_RULES = null;
    }
    
    public String getASSESS_CONTENT() {

        return ASSESS_CONTENT;
    }
    
    public String getASSESS_DETAIL_ID() {

        return ASSESS_DETAIL_ID;
    }
    
    public String getASSESS_TYPE() {

        return ASSESS_TYPE;
    }    
    
    public String getASSESS_TYPE_LINE_NUM() {

        return ASSESS_TYPE_LINE_NUM;
    }     
    
    public String getASSESS_name() {

        return ASSESS_name;
    }
    
    public String getHEADER_ID() {

        return HEADER_ID;
    }

    public String getLINE_ID() {
        return LINE_ID;
    }
    
    public String getMARKS() {
        return MARKS;
    }
    
    public String getMARK_RULES() {
        return MARK_RULES;
    }
    
    public String getMARKS1() {
        return MARKS1;
    }
    
    public String getMARKS2() {
        return MARKS2;
    }
    
    public String getMARKS3() {
        return MARKS3;
    }
    
    public String getMARKS4() {
        return MARKS4;
    }
    
    public String getMARKS5() {
        return MARKS5;
    }
    
    public String getMARKS6() {
        return MARKS6;
    }    
    
    public String getMARKS7() {
        return MARKS7;
    }   
    
    public String getMARKS8() {
        return MARKS8;
    }     

    /**
     * Sets the field list from rs first, then reads all seventeen columns named like the fields,
     * from LINE_ID through MARK_RULES. Renaming a column needs a matching change here.
     */
    protected void iniObject(SQLRecordSet rs)
        throws Exception {
        super.setFieldList(new SQLFieldList(rs));
        LINE_ID = super.getValue("LINE_ID");
        HEADER_ID = super.getValue("HEADER_ID");
        ASSESS_DETAIL_ID = super.getValue("ASSESS_DETAIL_ID");
        ASSESS_CONTENT = super.getValue("ASSESS_CONTENT");
        ASSESS_TYPE = super.getValue("ASSESS_TYPE");
        ASSESS_TYPE_LINE_NUM = super.getValue("ASSESS_TYPE_LINE_NUM");
        ASSESS_name = super.getValue("ASSESS_name");
        MARKS = super.getValue("MARKS");
        // Each numbered mark is read from the column of the same number, so MARKSn comes from
        // column MARKSn.
        MARKS1 = super.getValue("MARKS1");
        MARKS2 = super.getValue("MARKS2");
        MARKS3 = super.getValue("MARKS3");
        MARKS4 = super.getValue("MARKS4");
        MARKS5 = super.getValue("MARKS5");
        MARKS6 = super.getValue("MARKS6");
        MARKS7 = super.getValue("MARKS7");
        MARKS8 = super.getValue("MARKS8");
        MARK_RULES = super.getValue("MARK_RULES");
    }
	
}
