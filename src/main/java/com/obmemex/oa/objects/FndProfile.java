/*
 * Reads profile option values from fnd_profile_options joined to fnd_profile_option_values,
 * selecting the level by a level name that is mapped to a level_id. A second overload resolves one
 * option by trying user, responsibility and site levels in turn. The boolean helpers read
 * site-level options and treat "Y", in any case, as true. Every query is returned through
 * OAPubFunc.getSQLFirstColumn.
 */
package com.obmemex.oa.objects;

public class FndProfile {
  public FndProfile() {
  }

  private static String sqlLiteral( String value ) {
    return value == null ? null : value.replace( "'", "''" );
  }

  private static String sqlNumber( String value ) {
    if ( value != null ) {
      Long.parseLong( value.trim() );
    }
    return value;
  }

  /**
   * Any level other than SITE, APP, RESP or USER throws, as does an empty option name.
   */
  public static String getProfile( String profieOptionName, String level, String levelValue )
    throws Exception {
    String profileValue = null;
    if ( profieOptionName == null || profieOptionName.length() == 0
       || level == null || level.length() == 0
       ) {
      throw new Exception( "OAPubFunc.getProfile(): 参数传递错误！" );
    }
    String levelID = null;
    if      ( level.equals( "SITE" ) ) {
      levelID = "10001";
    }
    else if ( level.equals( "APP" ) ) {
      levelID = "10002";
    }
    else if ( level.equals( "RESP" ) ) {
      levelID = "10003";
    }
    else if ( level.equals( "USER" ) ) {
      levelID = "10004";
    }
    else {
      throw new Exception( "OAPubFunc.getProfile(): 参数传递错误！" );
    }
    
    String sql = null;
    // The site query ignores levelValue, so null is accepted there.
    if ( level.equals( "SITE" ) ) {
      sql = new StringBuffer()
            .append( "select fpov.profile_option_value from fnd_profile_options fpo, fnd_profile_option_values fpov " )
            .append( " where fpo.profile_option_id = fpov.profile_option_id and " )
            .append( "  fpo.profile_option_name = '" ).append( sqlLiteral( profieOptionName ) ).append( "'" )
            .append( " and   fpov.level_id = 10001" )
            .toString();
    }
    else {
      // For other levels the value is required and must parse as a long, since it is inserted
      // unquoted into the level_value comparison.
      if ( levelValue == null || levelValue.length() == 0 ) {
        throw new Exception( "OAPubFunc.getProfile(): 参数传递错误！" );
      }
      sql = new StringBuffer()
            .append( " select fpov.profile_option_value from fnd_profile_options fpo, fnd_profile_option_values fpov " )
            .append( " where fpo.profile_option_id = fpov.profile_option_id and " )
            .append( "  fpo.profile_option_name = '" ).append( sqlLiteral( profieOptionName ) ).append( "'" )
            .append( " and   fpov.level_id = " ).append( levelID )
            .append( " and   fpov.level_value = " ).append( sqlNumber( levelValue ) )
            .toString();
    }
    profileValue = OAPubFunc.getSQLFirstColumn( sql );
    return profileValue;
  }
  
  /**
   * Falls back from user to responsibility to site: with respID 50 and userID 1001 it first
   * queries level_id 10004 with value 1001, then 10003 with 50 if that gave null, then 10001.
   */
  public static String getProfile( String profieOptionName, int respID, int userID )
    throws Exception {
    String profileValue = null;
    if ( profieOptionName == null || profieOptionName.length() == 0 ) {
      throw new Exception( "OAPubFunc.getProfile(): 参数传递错误！" );
    }
    profileValue = getProfile( profieOptionName, "USER", String.valueOf( userID ) );
    if ( profileValue == null ) {
      profileValue = getProfile( profieOptionName, "RESP", String.valueOf( respID ) );
    }
    if ( profileValue == null ) {
      profileValue = getProfile( profieOptionName, "SITE", null );
    }
    return profileValue;
  }
  
  public static boolean isUseProvItemCategory()
    throws Exception {
    boolean ret = false;
    String profileValue = getProfile( OAConstant.PROFILE_USE_PROV_ITEMCATEGORY, "SITE", null );
    if ( profileValue != null && profileValue.equalsIgnoreCase( "Y" ) ) {
      ret = true;
    }
    return ret;
  }
  
  /**
   * Returns "S" only when the site profile is Y; on any exception the trace is printed and the
   * default "C" is returned, so callers never see the failure.
   */
  public static String itemCateType(){
	  String itemCateType="C";
	  try{
	      if (isUseProvItemCategory()){
	    	  itemCateType="S";
	      }
	  }catch(Exception ex){
		  ex.printStackTrace();
	  }
	  return itemCateType;
	  
  }
  
  public static boolean needCallMobileAPI()
  	throws Exception{
    boolean ret = false;
    String profileValue = getProfile( OAConstant.PROFILE_CALL_MOBILE_API, "SITE", null );
    if ( profileValue != null && profileValue.equalsIgnoreCase( "Y" ) ) {
      ret = true;
    }
    return ret;
  }



}
