/*
 * Represents one po_vendor_sites_all row loaded by vendor_site_id, using vendor_site_code as its
 * name and keeping all selected columns in an SQLFieldList. getVendorContactList passes the site
 * ID on to load that site's active contacts.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

/**
 * <p>Title: VendorSite</p>
 *
 */
public class VendorSite extends OAObject
{
  private static String SQL_VENDOR_SITE =
    " select vendor_site_id,vendor_id,vendor_site_code" +
    " from po_vendor_sites_all" +
    " where vendor_site_id = @VENDOR_SITE_ID@" ;

  private String vendorCode = null;

	public VendorSite(String vendorSiteID) throws Exception
	{
		String sql =
				PubFunc.replace(SQL_VENDOR_SITE,"@VENDOR_SITE_ID@",sqlLiteral(vendorSiteID));
		iniObject(sql);
	}

	private static String sqlLiteral(String value)
	{
		if(value == null)
		{
			return "null";
		}
		return "'" + value.replaceAll("'", "''") + "'";
	}

	public VendorSite()
	{
	}

  public VendorContactList getVendorContactList() throws Exception
  {
    // Uses the loaded site ID as the vendor_site_id filter.
    return new VendorContactList(this.getID());
  }

  public String getVendorSiteName()
  {
    return this.getName();
  }

  public void iniObject(SQLRecordSet rs) throws Exception
  {
    setID(rs.getString("vendor_site_id"));
    // vendor_site_code also serves as the name, which getVendorSiteName returns.
    setName(rs.getString("vendor_site_code"));
    super.setFieldList(new SQLFieldList(rs));
  }
}
