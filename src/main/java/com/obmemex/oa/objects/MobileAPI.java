/*
 * Finds a lookup code in the CMCC_MOBILE_SUBINV_MAP lookup for an inventory organization, a
 * subinventory and an optional locator, returning the first column of the query result.
 */
package com.obmemex.oa.objects;

public class MobileAPI {

	/**
	 * 根据传入的组织ID, 子库名, 和货位ID, 从公用信息查看手机部署
	 */
    private static String SQL_MOBILE_ORGCODE = " select flv.lookup_code"
	    								     + " from fnd_lookup_values_vl flv,"
	    								     + "\t"
	    								     + "\t org_organization_definitions ood"
	    								     + " where flv.lookup_type = 'CMCC_MOBILE_SUBINV_MAP'";
				
	/**
	 * The lookup meaning must equal the organization code, a colon and the subinventory name, plus
	 * with a locator another colon and the locator's segment1: for code A1, subinventory S2 and
	 * segment1 L3 the meaning is A1:S2:L3.
	 */
	public static String getMobileOrg(String invOrgID, String subInvName, String locatorID) throws Exception{		
		//VARIABLES
		StringBuffer sb = new StringBuffer(SQL_MOBILE_ORGCODE);
		
		//参数检查
		if( (invOrgID == null) || (invOrgID.length() == 0) || 
			(subInvName == null) || (subInvName.length() == 0) )
			
			throw new Exception("MobileAPI.getMobileOrg: 参数传入错！");
		
		// The organization ID is compared as a quoted string, with embedded quotes doubled.
		sb.append(new StringBuffer()
				  .append(" and ood.organization_id = '")
				  .append(invOrgID.replace("'", "''"))
				  .append("'")
				  .toString()
		);
		
		// double embedded quotes so the name stays inside the SQL literal
		sb.append(new StringBuffer()
				  .append(" and flv.meaning = ood.ORGANIZATION_CODE || ':' || '")
				  .append(subInvName.replace("'", "''"))
				  .append("'")
				  .toString()
		);
		
		//如果有货位，则看货位控制
		if( (locatorID != null) && (locatorID.length() != 0) ){
			//货位查找
			InvLocator invLocator = new InvLocator(locatorID);
			
			String locSegment1 = invLocator.getValue("segment1");
			
			// Appended last because it extends the concatenation started by the subinventory
			// clause; placed earlier it would split that expression.
			sb.append(new StringBuffer()
			  .append("|| ':' || '")
			  .append(locSegment1 == null ? null : locSegment1.replace("'", "''"))
			 .append("'")
			 .toString()
			);				
		}
		
		return OAPubFunc.getSQLFirstColumn(sb.toString());
	}

	

}
