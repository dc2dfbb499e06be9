/*
 * Builds Vendor lists in two ways: vendors with a site in one operating unit, or vendors whose
 * segment1 and site code, joined by a colon, equal the description of an enabled lookup value of
 * the mobile-vendor lookup type. Both paths can narrow the list with a LIKE match on name or
 * segment1 and sort by vendor name. They then load every row, or only a page when nBeginRow is not
 * -1.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;

/**
 * <p>Title: VendorList</p>
 * <p>Description: Vendor 对象列表</p>
 */
public class VendorList extends OAObjectList
{
	/**
	 * distinct keeps one row per vendor even when several of its sites match lookup values.
	 */
	private static String SQL_MOBILE_VENDORS =
		new StringBuffer().
		append(" select distinct pv.vendor_id,pv.segment1,pv.vendor_name ").
		append("from fnd_lookup_values_vl flvv, ").
		append("po_vendor_sites_all pvsa, ").
		append("po_vendorS  pv ").
		append("where flvv.lookup_type='").
		append(OAConstant.MOBILE_VENDOR_MAP).append("'").
		append(" and   flvv.ENABLED_FLAG = 'Y'").
		append(" and   pv.vendor_id = pvsa.vendor_id").
		append(" and   pv.segment1||':'||pvsa.vendor_site_code = flvv.DESCRIPTION").
		toString();

	/**
	 * 存储查询某OU下Vendor的sql字符串。
	 */
	private static String SQL_VENDOR_BY_OU =
				" select distinct pv.vendor_id,pv.vendor_name,pv.segment1" +
				" from po_vendors pv, " +
				"po_vendor_sites_all  pvsa" +
				" where pv.vendor_id = pvsa.vendor_id" +
				" and  (pv.vendor_type_lookup_code <> 'EMPLOYEE'" +
				"\t      or pv.vendor_type_lookup_code is null)" +
				" and   pvsa.org_id = @OPORGID@" ;

  /**
   * 得到某个营业组Vendor列表
   * @param searchKey String 可能为 null or ""
   * @param nBeginRow int
   * @param nPageSize int
   */
	public VendorList(String opOrgID, String searchKey, int nBeginRow, int nPageSize)
						 throws Exception
	{
		// In SQL, <> 'EMPLOYEE' alone would drop vendors with a null type, hence the explicit is
		// null branch in the template; distinct folds a vendor with many sites in the operating
		// unit into one row.
		String sql = PubFunc.replace(SQL_VENDOR_BY_OU,"@OPORGID@",sqlLiteral(opOrgID));

		// The key is used as a LIKE pattern as given, so callers supply % or _ themselves; without
		// wildcards it must equal the name or segment1 exactly.
		if(searchKey !=null && searchKey.length() != 0)
		{
			// 转义单引号
			String escapedKey = searchKey.replaceAll("'", "''");
			sql = new StringBuffer().
            append(sql).
						append(" and (pv.vendor_name like '").append(escapedKey).
            append("' or pv.segment1 like '").
						append(escapedKey).append("') ").
            toString();
		}

		// order by is appended after any search filter because it must close the statement.
		sql = new StringBuffer().
          append(sql).append(" order by pv.vendor_name").
          toString();

	  // -1 means no paging: all rows are loaded and nPageSize is ignored.
	  if(nBeginRow == -1)
	  {
	    iniOAObjectList(sql,"com.obmemex.oa.objects.Vendor");
	  }
	  else
	  {
		iniOAObjectList(sql,"com.obmemex.oa.objects.Vendor",nBeginRow,nPageSize);
	  }
	}

  /**
   * 返回OU可以访问的Vendor列表。
   */
  public VendorList(String opOrgID) throws Exception
  {
    // Same operating-unit query without search or paging.
    String sql = PubFunc.replace(SQL_VENDOR_BY_OU,"@OPORGID@",sqlLiteral(opOrgID));

    sql = new StringBuffer().
          append(sql).append(" order by pv.vendor_name").
          toString();
    iniOAObjectList(sql,"com.obmemex.oa.objects.Vendor");
  }

  public VendorList()
	{
	}

	private static String sqlLiteral(String value)
	{
		if(value == null)
		{
			return "null";
		}
		return "'" + value.replaceAll("'", "''") + "'";
	}

  /**
   * 根据vendorID得到FND_LOOKUP_VALUES_VL表中的记录列表。
   */
  public static FndLookupValueList getMobileProviderList(String vendorID) throws Exception
  {
    return FndLookupValueList.getMobileProviderValueList(vendorID);
  }

  /**
   * 得到手机供应商列表，没有营业局的限制。
   */
  public static VendorList getMobileVendorList(String searchKey, int nBeginRow, int nPageSize)
    throws Exception
  {
    String sql = SQL_MOBILE_VENDORS;

		// Same LIKE filter as the constructor, appended after the lookup join conditions.
		if(searchKey !=null && searchKey.length() != 0)
		{
			// 转义单引号
			String escapedKey = searchKey.replaceAll("'", "''");
			sql = new StringBuffer().
            append(sql).
						append(" and (pv.vendor_name like '").append(escapedKey).
            append("' or pv.segment1 like '").
						append(escapedKey).append("') ").
            toString();
		}

		sql = new StringBuffer().
          append(sql).append(" order by pv.vendor_name").
          toString();

  	// The empty constructor is used so that the mobile query, not the operating-unit query, fills
  	// the list.
  	VendorList vendorList = new VendorList();
	 if(nBeginRow == -1)
	 {
	    vendorList.iniOAObjectList(sql,"com.obmemex.oa.objects.Vendor");
	 }
	 else
	 {
	    vendorList.iniOAObjectList(sql,"com.obmemex.oa.objects.Vendor",nBeginRow,nPageSize);
	 }

    return vendorList;
  }

	public Vendor getVendor(int index)
	{
		// Returns null for any index outside 0 to size()-1.
		if(index >= 0 && index < size())
		{
			return (Vendor)get(index);
		}
		else
		{
			return null;
		}
	}
}
