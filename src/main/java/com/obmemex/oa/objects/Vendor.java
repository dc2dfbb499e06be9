/*
 * Represents one po_vendors row loaded by vendor_id. iniObject(SQLRecordSet) sets the ID and name,
 * keeps every selected column in an SQLFieldList and stores segment1 as the vendor code.
 * getVendorSiteList reuses the ID to fetch the sites in one operating unit.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

/**
 * <p>Title: Vendor</p>
 *
 */
public class Vendor extends OAObject
{
  private static String SQL_VENDOR =
    " select pv.vendor_id,pv.vendor_name,pv.segment1"+
    " from po_vendors pv"+
    " where pv.vendor_id = @VENDORID@" ;

  private String vendorCode = null;

	public Vendor(String vendorID) throws Exception
	{
		String sql = PubFunc.replace(SQL_VENDOR,"@VENDORID@",sqlLiteral(vendorID));
		iniObject(sql);
	}

	private static String sqlLiteral(String value)
	{
		if(value == null)
		{
			return "null";
		}
		// Doubles embedded quotes and leaves null unquoted.
		return "'" + value.replaceAll("'", "''") + "'";
	}

	public Vendor()
	{
	}

  public String getVendorCode()
  {
    return vendorCode;
  }

  public VendorSiteList getVendorSiteList(String opOrgID) throws Exception
  {
    // VendorSiteList throws when opOrgID or this ID is null or empty, so the vendor must already
    // be loaded.
    return new VendorSiteList(opOrgID,this.getID());
  }

  public void iniObject(SQLRecordSet rs) throws Exception
  {
    setID(rs.getString("vendor_id"));
    setName(rs.getString("vendor_name"));
    super.setFieldList(new SQLFieldList(rs));
    this.vendorCode = rs.getString("segment1");
  }
}
