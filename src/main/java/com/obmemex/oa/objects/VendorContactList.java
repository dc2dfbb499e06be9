/*
 * Loads the contacts of one vendor site from PO_VENDOR_CONTACTS, keeping those whose inactive_date
 * is empty or today or later, and turns each row into a VendorContact through iniOAObjectList;
 * getVendorContact reads the result by position.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;

/**
 * <p>Title: VendorContactList</p>
 * <p>Description: 从数据库中取得供应商的联系人信息。</p>
 *
 */
public class VendorContactList extends OAObjectList
{
  /**
   * trunc(sysdate) drops the time of day, so a contact whose inactive date is today is still
   * listed.
   */
  private static String SQL_VENDOR_CONTACT_LIST =
  	" select pvc.vendor_contact_id,pvc.vendor_site_id," +
		"pvc.first_name,pvc.middle_name,pvc.last_name" +
  " from PO_VENDOR_CONTACTS pvc" +
  " where pvc.vendor_site_id = @VENDOR_SITE_ID@"+
  " and   (pvc.inactive_date is null or pvc.inactive_date >= trunc(sysdate))";

	public VendorContactList(String vendorSiteID) throws Exception
	{
		String sql =
			PubFunc.replace(SQL_VENDOR_CONTACT_LIST,"@VENDOR_SITE_ID@",sqlLiteral(vendorSiteID));
	    iniOAObjectList(sql,"com.obmemex.oa.objects.VendorContact");
	}

	private static String sqlLiteral(String value)
	{
		if(value == null)
		{
			return "null";
		}
		return "'" + value.replaceAll("'", "''") + "'";
	}

	public VendorContactList()
	{
	}

  public VendorContact getVendorContact(int index)
  {
    // Indexes outside 0 to size()-1 give null.
    if(index >= 0 && index < size())
    {
      return (VendorContact)get(index);
    }
    else
    {
      return null;
    }
  }

  public static VendorContactList getVendorContactList(String vendorSiteID)
    throws Exception
  {
    VendorContactList locatorList = new VendorContactList(vendorSiteID);
    return locatorList;
  }
}
