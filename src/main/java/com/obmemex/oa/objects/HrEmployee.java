/*
 * Loads one person's ID, employee number and last name by person ID into the common object fields,
 * and finds the organization of a person's current primary assignment. Both queries substitute an
 * ID that is first checked by parsing it as a long.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

/**
 * 职员实体Bean
 */
public class HrEmployee extends OAObject {
  /**
   * LAST_NAME is aliased full_name so that iniObject can read it as FULL_NAME and use it as the
   * object's name.
   */
  private static String SQL_HR_EMPLOYEE
    = " select ppf.PERSON_ID,"
    + "ppf.EMPLOYEE_NUMBER,"
    + "ppf.LAST_NAME full_name"
    + " from per_people_f ppf "
    + " where ppf.person_id = @PERSON_ID@"
    ;

  /**
   * Only the primary assignment whose effective dates cover today is considered.
   */
  private static String SQL_ORGANIZATIOIN
    = " select organization_id"
    + " from PER_ALL_ASSIGNMENTS_F"
    + " where person_id = @EMPLOYEE_ID@"
    + " and   primary_flag = 'Y'"
    + " and   sysdate between effective_start_date and effective_end_date"
    ;
  
  public HrEmployee( SQLRecordSet rs )
    throws Exception {
    iniObject( rs );
  }

  public HrEmployee( String personID )
    throws Exception {
    String sql = PubFunc.replace( SQL_HR_EMPLOYEE, "@PERSON_ID@", sqlNumber( personID ) );
    iniObject( sql );
  }

  /**
   * Throws NumberFormatException for non-numeric input, keeping the unquoted placeholder numeric;
   * null passes through unchanged.
   */
  private static String sqlNumber( String value ) {
    if ( value != null ) {
      Long.parseLong( value.trim() );
    }
    return value;
  }
  
  public HrEmployee() {
  }
  
  /**
   * Returns the organization ID, read from the query's first column.
   */
  public static String getOrganizationID( String employeeID )
    throws Exception {
    String sql = PubFunc.replace( SQL_ORGANIZATIOIN, "@EMPLOYEE_ID@", sqlNumber( employeeID ) );
    return OAPubFunc.getSQLFirstColumn( sql );
  }
  
  public void iniObject( SQLRecordSet rs )
    throws Exception {
    setID( rs.getString( "PERSON_ID" ) );
    setName( rs.getString( "FULL_NAME" ) );
    super.setFieldList( new SQLFieldList( rs ) );
  }
}
