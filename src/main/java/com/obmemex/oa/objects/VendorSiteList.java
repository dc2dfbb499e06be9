/*
 * Loads the purchasing sites of one vendor within one operating unit and wraps each row as a
 * VendorSite. The constructor rejects null or empty arguments before any query is built, and
 * getVendorSite reads the result by position.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;

/**
 * <p>Title: VendorSiteList</p>
 * <p>Description: 从数据库中取得供应商地点的信息。</p>
 *
 */
public class VendorSiteList extends OAObjectList
{
  /**
   * Only sites with purchasing_site_flag 'Y' are returned.
   */
  private static String SQL_VENDOR_SITE_LIST =
      " select vendor_site_id,vendor_id,vendor_site_code" +
      " from po_vendor_sites_all" +
      " where vendor_id = @VENDOR_ID@" +
      " and org_id = @OP_ORG_ID@ "+
      " and purchasing_site_flag='Y'";

	public VendorSiteList(String opOrgID, String vendorID) throws Exception
	{
	  // Both IDs are required, so empty input fails with an Exception instead of running a query.
	  if(opOrgID == null || vendorID == null ||
         opOrgID.length() == 0 || vendorID.length() == 0)
	  {
		 throw new Exception("VendorSiteList.VendorSiteList(): 参数传递错误！");
	  }

		// Each placeholder is filled separately with its own quoted value.
		String sql =
				PubFunc.replace(SQL_VENDOR_SITE_LIST,"@OP_ORG_ID@",sqlLiteral(opOrgID));

    sql = PubFunc.replace(sql,"@VENDOR_ID@",sqlLiteral(vendorID));

    iniOAObjectList(sql,"com.obmemex.oa.objects.VendorSite");
	}

	private static String sqlLiteral(String value)
	{
		if(value == null)
		{
			return "null";
		}
		return "'" + value.replaceAll("'", "''") + "'";
	}

	public VendorSiteList()
	{
	}

  public VendorSite getVendorSite(int index)
  {
    // Returns null for any index outside 0 to size()-1.
    if(index >= 0 && index < size())
    {
      return (VendorSite)get(index);
    }
    else
    {
      return null;
    }
  }

  public static VendorSiteList getVendorSiteList
            (String opOrgID, String vendorID) throws Exception
  {
    VendorSiteList locatorList = new VendorSiteList(opOrgID,vendorID);
    return locatorList;
  }
}
