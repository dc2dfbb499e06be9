/*
 * Loads supplier site rows into a list of VendorSiteInfo objects by calling
 * Get_Vendors_Site_Information with vendor, site and org ids. It then passes the element class
 * name to the inherited iniOAObjectList, which builds the list from the results. The two
 * constructors differ only in the site id: the second sends null for it. getVendorSiteInfo gives
 * bounds-checked typed access to the loaded elements.
 */
package com.obmemex.vendor;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class VendorSiteInfoList extends OAObjectList
{
	public VendorSiteInfoList (String vendorID, String opOrgID, String vendorSiteID) throws Exception
	{
		// The seven placeholders are hard-coded to match the seven parameters below: three IN,
		// then four OUT (count, record set, return code, message). Adding a parameter means
		// editing this string as well.
		String sql = "QPO_VENDORS_WEB_PKG.Get_Vendors_Site_Information( ?,?,?,?,?,?,?)";
		SQLProcedureParameterList parameterList = new SQLProcedureParameterList ();
        
        parameterList.setParameter(SQLProcedureParameter.STRING,
		    "X_Vendor_Id", vendorID, SQLProcedureParameter.IN);
        
        
        parameterList.setParameter(SQLProcedureParameter.STRING,
		    "x_vendor_site_id", vendorSiteID, SQLProcedureParameter.IN);
        
        // The org id is added after the site id even though the constructor takes it before, so
        // the order here, not the argument order, decides which placeholder it fills.
        parameterList.setParameter(SQLProcedureParameter.STRING,
		    "X_Org_id", opOrgID, SQLProcedureParameter.IN);
        
        
        parameterList.setParameter (SQLProcedureParameter.INTEGER,
			"X_count", null, SQLProcedureParameter.OUT);
	    parameterList.setParameter (SQLProcedureParameter.OBJECT,
		    "X_recordset", null, SQLProcedureParameter.OUT);            
	    parameterList.setParameter(SQLProcedureParameter.INTEGER,
		    "X_retcode", null, SQLProcedureParameter.OUT);
	    parameterList.setParameter(SQLProcedureParameter.STRING,
		    "X_message", null, SQLProcedureParameter.OUT);
        
	
		// The last argument is null, and the element class is named by its fully qualified name,
		// so renaming or moving VendorSiteInfo means changing this string too.
		iniOAObjectList(sql, parameterList, "com.obmemex.vendor.VendorSiteInfo", null);
	}
	
	public VendorSiteInfoList (String vendorID, String opOrgID) throws Exception
    {
        String sql = "QPO_VENDORS_WEB_PKG.Get_Vendors_Site_Information( ?,?,?,?,?,?,?)";
        SQLProcedureParameterList parameterList = new SQLProcedureParameterList ();
        
        parameterList.setParameter(SQLProcedureParameter.STRING,
            "X_Vendor_Id", vendorID, SQLProcedureParameter.IN);
        
        
        // Null is sent for the site id; the rest of the call is the same as in the three-argument
        // constructor.
        parameterList.setParameter(SQLProcedureParameter.STRING,
            "x_vendor_site_id", null, SQLProcedureParameter.IN);
        
        parameterList.setParameter(SQLProcedureParameter.STRING,
            "X_Org_id", opOrgID, SQLProcedureParameter.IN);
        
        
        parameterList.setParameter (SQLProcedureParameter.INTEGER,
            "X_count", null, SQLProcedureParameter.OUT);
        parameterList.setParameter (SQLProcedureParameter.OBJECT,
            "X_recordset", null, SQLProcedureParameter.OUT);            
        parameterList.setParameter(SQLProcedureParameter.INTEGER,
            "X_retcode", null, SQLProcedureParameter.OUT);
        parameterList.setParameter(SQLProcedureParameter.STRING,
            "X_message", null, SQLProcedureParameter.OUT);
        
    
        iniOAObjectList(sql, parameterList, "com.obmemex.vendor.VendorSiteInfo", null);
    }
	
	/**
	 * Returns null instead of throwing when the index is out of range. For example, with 3 loaded
	 * sites, index 3 or -1 gives null and index 2 gives the last site.
	 */
	public VendorSiteInfo getVendorSiteInfo (int index)
	{
		if (index < 0 || index >= size ())
		{
			return null ;
		}
		return (VendorSiteInfo) get (index) ;
	}
}
