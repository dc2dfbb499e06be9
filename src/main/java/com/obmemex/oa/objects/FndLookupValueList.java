/*
 * Loads lookup code, meaning and description rows into a list, using one of two query templates
 * whose @...@ placeholders are filled by PubFunc.replace. Each path hands iniOAObjectList the
 * finished SQL and the FndLookupValue class name, and getFndLookupValue casts elements back to
 * that type. Text is made literal-safe by doubling quotes, and numeric IDs are checked by parsing
 * them first.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;

public class FndLookupValueList extends OAObjectList  {
  private static String SQL_LOOKUP_VALUE_LIST
    =" select lookup_code, meaning,description "
    + " from fnd_lookup_values_vl "
    + " where lookup_type = '@LOOKUP_TYPE@' "
    + "  and enabled_flag = 'Y'";
  
  /**
   * Built once when the class loads, with the OAConstant.MOBILE_VENDOR_MAP lookup type inlined; a
   * row matches when its description equals the vendor's segment1, a colon and a site code of that
   * vendor, e.g. "V100:MAIN".
   */
  private static String SQL_MOBILE_PROVIDER_VALUE_LIST
  	= new StringBuffer()
  	.append(" SELECT flvv.LOOKUP_CODE,flvv.MEANING" )
	.append(" FROM fnd_lookup_values_vl  FLVV, " )
	.append("\t PO_VENDORS PV," )
	.append("\t\t po_vendor_sites_all pvsa")
	.append(" WHERE flvv.lookup_type='" ).append( OAConstant.MOBILE_VENDOR_MAP  ).append("'" )
	.append(" AND   flvv.DESCRIPTION = pv.segment1 || ':' || pvsa.vendor_site_code")
	.append(" and   pv.vendor_id = pvsa.vendor_id")
	.append(" and   pv.vendor_id = @VENDOR_ID@")
	.toString();
  
  public FndLookupValueList( String lookupTypeName )
    throws Exception {
    String sql = null;
    // A null type runs no query and leaves the list empty.
    if ( lookupTypeName != null ) {
      sql = PubFunc.replace( SQL_LOOKUP_VALUE_LIST, "@LOOKUP_TYPE@", sqlLiteral( lookupTypeName ) );
      iniOAObjectList( sql, "com.obmemex.oa.objects.FndLookupValue" );
    }
  }

  /**
   * Doubling each single quote keeps the value inside the surrounding '...' literal, e.g. O'Brien
   * becomes O''Brien.
   */
  private static String sqlLiteral( String value ) {
    return value == null ? null : value.replace( "'", "''" );
  }

  /**
   * Long.parseLong throws NumberFormatException for anything non-numeric, so only digits can reach
   * the SQL; the untrimmed original is returned, and null passes through.
   */
  private static String sqlNumber( String value ) {
    if ( value != null ) {
      Long.parseLong( value.trim() );
    }
    return value;
  }

  public FndLookupValueList( String lookupTypeName, String searchKey, int nBeginRow, int nPageSize )
    throws Exception {
    String sql = null;
    if ( lookupTypeName != null ) {
      sql = PubFunc.replace( SQL_LOOKUP_VALUE_LIST, "@LOOKUP_TYPE@", sqlLiteral( lookupTypeName ) );
      // The key goes into LIKE unchanged, so the caller supplies wildcards: "A%" matches values
      // starting with A, while a key without % or _ matches only exact values.
      if ( searchKey != null && searchKey.length() != 0 ) {
        String escapedKey = searchKey.replace( "'", "''" );
        sql = new StringBuffer( sql )
              .append( " AND (lookup_code like '" ).append( escapedKey ).append( "'" )
              .append(" OR meaning LIKE '").append(escapedKey).append( "'")
              .append(" or description like '").append( escapedKey ).append("')" )
              .toString();
      }
      if ( nBeginRow == -1 ) { /* 表示只要求sql语句子不要求分页处理 */
        iniOAObjectList( sql, "com.obmemex.oa.objects.FndLookupValue" );
      }
      else {
        iniOAObjectList( sql, "com.obmemex.oa.objects.FndLookupValue", nBeginRow, nPageSize );
      }
    }
  }
  
  public FndLookupValueList() {
  }
  
  public void  createValueList( String sql )
    throws Exception {
    if ( sql != null ) {
      iniOAObjectList( sql, "com.obmemex.oa.objects.FndLookupValue" );
    }
  }
  
  public FndLookupValue getFndLookupValue( int index ) {
    if ( index >= 0 && index < size() ) {
      return ( FndLookupValue )this.get( index );
    }
    return null;
  }

  public static FndLookupValueList getMobileProviderValueList(String vendorID) throws Exception{
  	// An empty or null vendor ID is rejected before any SQL is built.
  	if(vendorID == null || vendorID.length() == 0){
  		throw(new Exception("参数传递错误。FndLookupValueList.getMobileProviderValueList")) ;
  	}
  	String sql = PubFunc.replace(SQL_MOBILE_PROVIDER_VALUE_LIST, 
  			"@VENDOR_ID@",sqlNumber( vendorID ) );
  	FndLookupValueList valueList = new FndLookupValueList();
  	valueList.iniOAObjectList(sql,"com.obmemex.oa.objects.FndLookupValue");
  	return valueList;
  }
}
