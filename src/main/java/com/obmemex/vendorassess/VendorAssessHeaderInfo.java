/*
 * Holds one assessment header row as strings: identifiers, assessment name and version, the
 * assessing user, eight numbered vendor id and name pairs, a date range and an assess date, and a
 * status code with its display name. iniObject fills every field from a record set by column name,
 * and the getters return the values. There are no setters, so outside construction the fields
 * change only through iniObject.
 */
package com.obmemex.vendorassess;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class VendorAssessHeaderInfo extends OAObject
{
      /**
       * HEADER_ID and ASSESS_HEADER_ID are separate values, each read from its own column.
       */
      private String HEADER_ID = null;
      private String ORG_ID = null;
      private String ASSESS_HEADER_ID = null;;
      private String ASSESS_NAME;
      private String VERSION;
      private String ASSESS_USER_ID;
      private String ASSESS_USER_NAME;
      /**
       * Vendor slots run from 1 to 8. Each VENDOR_IDn pairs with the VENDOR_NAMEn of the same
       * number, and an unused slot keeps whatever getValue returns for its column.
       */
      private String VENDOR_ID1;
      private String VENDOR_NAME1;
      private String VENDOR_ID2;
      private String VENDOR_NAME2;
      private String VENDOR_ID3;
      private String VENDOR_NAME3;
      private String VENDOR_ID4;
      private String VENDOR_NAME4;
      private String VENDOR_ID5;
      private String VENDOR_NAME5;
      private String VENDOR_ID6;
      private String VENDOR_NAME6;
      private String VENDOR_ID7;
      private String VENDOR_NAME7;
      private String VENDOR_ID8;
      private String VENDOR_NAME8; 
      /**
       * Dates stay as strings in whatever form the record set supplies. Nothing here parses or
       * checks them, so a caller has to parse them before comparing.
       */
      private String ASSESS_DATE_FROM;
      private String ASSESS_DATE_TO;
      private String ASSESS_DATE;
      /**
       * ASSESS_STATUS and STATUS_NAME come from separate columns, and this class does not keep
       * them in step.
       */
      private String ASSESS_STATUS;
      private String STATUS_NAME;
    
    /**
     * Leaves every field null. HEADER_ID and ORG_ID are not reassigned here, but they already
     * start null from their declarations.
     */
    public VendorAssessHeaderInfo() {
        ASSESS_HEADER_ID = null;
        ASSESS_NAME = null;
        VERSION = null;
        ASSESS_USER_ID = null;
        ASSESS_USER_NAME = null;
        VENDOR_ID1 = null;
        VENDOR_ID2 = null;
        VENDOR_ID3 = null;
        VENDOR_ID4 = null;        
        VENDOR_ID5 = null;        
        VENDOR_ID6 = null;        
        VENDOR_ID7 = null;        
        VENDOR_ID8 = null;  
        VENDOR_NAME1 = null;
        VENDOR_NAME2 = null;
        VENDOR_NAME3 = null;
        VENDOR_NAME4 = null;        
        VENDOR_NAME5 = null;        
        VENDOR_NAME6 = null;        
        VENDOR_NAME7 = null;        
        VENDOR_NAME8 = null;
        ASSESS_DATE_FROM = null;
        ASSESS_DATE_TO = null;
        ASSESS_DATE = null;
        ASSESS_STATUS = null;
        STATUS_NAME = null;       
    }
    
    public String getASSESS_DATE() {

        return ASSESS_DATE;
    }    
    
    public String getASSESS_DATE_FROM() {

        return ASSESS_DATE_FROM;
    }  
    
    public String getASSESS_DATE_TO() {

        return ASSESS_DATE_TO;
    }
    
    public String getASSESS_HEADER_ID() {

        return ASSESS_HEADER_ID;
    }
        
    public String getASSESS_NAME() {

        return ASSESS_NAME;
    }
    
    public String getASSESS_STATUS() {
        return ASSESS_STATUS;
    }   
        
    public String getASSESS_USER_ID() {
        return ASSESS_USER_ID;
    } 
    
    public String getASSESS_USER_NAME() {
        return ASSESS_USER_NAME;
    }  
        
    public String getHEADER_ID() {

        return HEADER_ID;
    }
    
    public String getORG_ID() {

        return ORG_ID;
    }     
    
    public String getSTATUS_NAME() {
        return STATUS_NAME;
    }

    public String getVENDOR_ID1() {
        return VENDOR_ID1;
    }
    
    public String getVENDOR_ID2() {
        return VENDOR_ID2;
    }    
    
    public String getVENDOR_ID3() {
        return VENDOR_ID3;
    }

    public String getVENDOR_ID4() {
        return VENDOR_ID4;
    }    
    
    public String getVENDOR_ID5() {
        return VENDOR_ID5;
    }

    public String getVENDOR_ID6() {
        return VENDOR_ID6;
    }    
    
    public String getVENDOR_ID7() {
        return VENDOR_ID7;
    }

    public String getVENDOR_ID8() {
        return VENDOR_ID8;
    }
    
    public String getVENDOR_NAME1() {
        return VENDOR_NAME1;
    }
    
    public String getVENDOR_NAME2() {
        return VENDOR_NAME2;
    }   
    
    public String getVENDOR_NAME3() {
        return VENDOR_NAME3;
    }
    
    public String getVENDOR_NAME4() {
        return VENDOR_NAME4;
    }   
    
    public String getVENDOR_NAME5() {
        return VENDOR_NAME5;
    }
    
    public String getVENDOR_NAME6() {
        return VENDOR_NAME6;
    }   
    
    public String getVENDOR_NAME7() {
        return VENDOR_NAME7;
    }
    
    public String getVENDOR_NAME8() {
        return VENDOR_NAME8;
    }
    
     public String getVERSION() {
        return VERSION;
    }     

    /**
     * Sets the field list from rs first, then reads all 28 columns under the same names as the
     * fields. Adding a column means adding a field, a getter and a read here.
     */
    protected void iniObject(SQLRecordSet rs)
        throws Exception {
        super.setFieldList(new SQLFieldList(rs));
        HEADER_ID = super.getValue("HEADER_ID");
        ASSESS_NAME = super.getValue("ASSESS_NAME");
        VERSION = super.getValue("VERSION");        
        ORG_ID = super.getValue("ORG_ID");
        ASSESS_HEADER_ID = super.getValue("ASSESS_HEADER_ID");
        ASSESS_USER_ID = super.getValue("ASSESS_USER_ID");
        ASSESS_USER_NAME = super.getValue("ASSESS_USER_NAME");
        // Each vendor value is read by its exact numbered column name, so slot n of the ids and of
        // the names comes from VENDOR_IDn and VENDOR_NAMEn.
        VENDOR_ID1 = super.getValue("VENDOR_ID1");
        VENDOR_ID2 = super.getValue("VENDOR_ID2");
        VENDOR_ID3 = super.getValue("VENDOR_ID3");
        VENDOR_ID4 = super.getValue("VENDOR_ID4");
        VENDOR_ID5 = super.getValue("VENDOR_ID5");
        VENDOR_ID6 = super.getValue("VENDOR_ID6");
        VENDOR_ID7 = super.getValue("VENDOR_ID7");
        VENDOR_ID8 = super.getValue("VENDOR_ID8");
        VENDOR_NAME1 = super.getValue("VENDOR_NAME1");
        VENDOR_NAME2 = super.getValue("VENDOR_NAME2");
        VENDOR_NAME3 = super.getValue("VENDOR_NAME3");
        VENDOR_NAME4 = super.getValue("VENDOR_NAME4");
        VENDOR_NAME5 = super.getValue("VENDOR_NAME5");
        VENDOR_NAME6 = super.getValue("VENDOR_NAME6");
        VENDOR_NAME7 = super.getValue("VENDOR_NAME7");
        VENDOR_NAME8 = super.getValue("VENDOR_NAME8");
        ASSESS_DATE_FROM = super.getValue("ASSESS_DATE_FROM");
        ASSESS_DATE_TO = super.getValue("ASSESS_DATE_TO");
        ASSESS_DATE = super.getValue("ASSESS_DATE");        
        ASSESS_STATUS = super.getValue("ASSESS_STATUS");
        STATUS_NAME = super.getValue("STATUS_NAME");
    }
	
}
