/*
 * Holds one assessment-type row as three strings, which iniObject copies from an SQLRecordSet.
 */
package com.obmemex.vendorassess;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class AssessType extends OAObject{

  private String description = null;

  private String displayed_field = null;

    private String type_code = null;
    
    /**
     * Default constructor. Intialize a new <tt>AssessType</tt> instance.
   */
 	 public AssessType() {
 	 }
 
 //---------------------------------------------------------------- methods
	/**
	 * @return 返回 description。
	 */
	public String getDescription() {
	    return description;
	}

	/**
	 * @return 返回 displayed_field。
	 */
	public String getDisplayed_field() {
	    return displayed_field;
	}
	 
    /**
     * @return 返回 type_code。
     */
    public String getType_code() {
        return type_code;
    }
	protected void iniObject(SQLRecordSet rs) throws Exception {
      // The field list must be set first, because the getValue calls below read from it.
      super.setFieldList(new SQLFieldList(rs));
      
      displayed_field = getValue("displayed_field");
      description = getValue("description");
      // type_code is read from the lookup_code column, not from a column named type_code.
      type_code = getValue("lookup_code");
  }

  }
