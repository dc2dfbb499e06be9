/*
 * Represents one PO_VENDOR_CONTACTS row, looked up by vendor_contact_id and found only if its
 * inactive_date is unset or not before today. iniObject(SQLRecordSet) sets the ID and keeps every
 * column in an SQLFieldList, which getFirstName and getLastName read by column name.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

/**
 * <p>Title: VendorContact</p>
 *
 */
public class VendorContact extends OAObject
{
  private static String SQL_VENDOR_CONTACT =
    " select pvc.vendor_contact_id,pvc.vendor_site_id," +
    "pvc.first_name,pvc.middle_name,pvc.last_name" +
    " from PO_VENDOR_CONTACTS pvc" +
    " where pvc.vendor_contact_id = @VENDOR_CONTACT_ID@" +
    " and   (pvc.inactive_date is null or pvc.inactive_date >= trunc(sysdate))";

  private String vendorCode = null;

	public VendorContact(String vendorContactID) throws Exception
	{
		String sql =
		  PubFunc.replace(SQL_VENDOR_CONTACT,"@VENDOR_CONTACT_ID@",sqlLiteral(vendorContactID));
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

	public VendorContact()
	{
	}

  public String getFirstName()
  {
  	// first_name is one of the columns the contact query selects into the field list.
  	return getValue("first_name");
  }

  public String getLastName()
  {
  	return getValue("last_name");
  }

  public void iniObject(SQLRecordSet rs) throws Exception
  {
    // No name is set; the name parts are reachable only through the field list.
    setID(rs.getString("vendor_contact_id"));
    super.setFieldList(new SQLFieldList(rs));
  }
}
