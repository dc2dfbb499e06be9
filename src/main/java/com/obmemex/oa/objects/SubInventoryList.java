/*
 * Builds lists of SubInventory objects from MTL_SECONDARY_INVENTORIES. It fills SQL templates and
 * hands the finished query to iniOAObjectList with the SubInventory class name. Placeholders such
 * as @INVORGID@ are replaced through PubFunc.replace with values quoted by sqlLiteral, while the
 * org-transfer query is built up by appending conditions. The employee-aware paths first decide
 * whether the employee may see every subinventory, through a count on qinv_org_sub_access or a
 * profile value, and only then choose the query.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLRecordSet;

/**
 * <p>Title: SubInventoryList</p>
 * <p>Description: 从数据库中取得子库存信息。</p>
 */
public class SubInventoryList extends OAObjectList
{
	/**
	 * 后台表 MTL_SECONDARY_INVENTORIES 中每个库存信息，实质上就是一个子库存
	 */

  /**
   * 得到某个库存组织的主库的列表的SQL语句字符串。
   */
  private static String SQL_INV_MAIN_SUBINVLIST =
				new StringBuffer().
				append(" select msi.secondary_inventory_name,msi.organization_id,").
				append("msi.description,msi.locator_type,msi.attribute1,msi.attribute2 ").
				append(" from MTL_SECONDARY_INVENTORIES msi").
				append(" where msi.attribute2 in ").
				append("('").append(OAConstant.ORG_MAIN_SUBINV_ID1).
				append("','").append(OAConstant.ORG_MAIN_SUBINV_ID2).append("')").
				toString();

	/**
	 * 得到某个组织所有库存SQL语句字符串。
	 */
	private static String SQL_SUBINVLIST =
				" select msi.secondary_inventory_name,msi.organization_id," +
				"msi.description,msi.locator_type,msi.attribute1,msi.attribute2 " +
				" from MTL_SECONDARY_INVENTORIES msi" +
				" where organization_id = @INVORGID@";

	/**
	 * 得到某个组织中某个雇员能访问的库存SQL语句字符串。
	 */
	private static String SQL_SUBINVLIST_ACCESS =
				" select msi.secondary_inventory_name,msi.organization_id,"+
				"msi.description,msi.locator_type,msi.attribute1,msi.attribute2 from "+
				"qinv_org_sub_access qosa, "+
				"MTL_SECONDARY_INVENTORIES msi "+
				"where qosa.organization_id = msi.organization_id "+
				"and   qosa.subinventory_code = msi.secondary_inventory_name "+
				"and   msi.organization_id = @INVORGID@ "+
				"and   qosa.employee_id = @EMPLOYEEID@";

	/**
	 * 引用 org_access_v 视图的SQL语句字符串。
	 */
	private static String SQL_SUBINV_TREE =
				" select msi.organization_id,ood.organization_name "+
				",msi.subinventory_type,msi.secondary_inventory_name,msi.description "+
				", mil.inventory_location_id,mil.description locator_description "+
				"from \torg_access_v oav "+
				", \t   \tMTL_SECONDARY_INVENTORIES msi"+
				",\t\t    org_organization_definitions ood "+
				",         mtl_item_locations mil "+
				"where oav.RESPONSIBILITY_ID = @RESP_ID@ "+
        "and   msi.organization_id = oav.ORGANIZATION_ID "+
        "and   (msi.disable_date is null or msi.disable_date > sysdate) "+
        "and   ood.organization_id = msi.organization_id "+
        "and   mil.organization_id(+) = msi.ORGANIZATION_ID "+
        "and   mil.subinventory_code(+) = msi.secondary_inventory_name "+
        "and   @SUB_INV_NAME@ "+
        "order by ood.organization_name,msi.secondary_inventory_name,mil.inventory_location_id" ;

	/**
	 * 根据某个库存组织的ID和雇员ID得到他可以访问的库存列表。
	 */
	public SubInventoryList(String invOrgID, String employeeID) throws Exception
	{
		// Becomes "Y" only when the count query below returns a positive count; otherwise the
		// employee-restricted query is used.
		String canAccessAll = "N";

		// Because and binds tighter than or in SQL, the where clause reads as (organization,
		// employee and 'ALL' all match) or (the organization has no qinv_org_sub_access rows). The
		// count is positive when a row matches the first branch, or when the organization has no
		// access rows and the table holds any row at all. Example: an organization whose rows all
		// belong to other employees gives 0.
		String sql =
			new StringBuffer().
			append(" select count(1) ").
			append(" from qinv_org_sub_access ").
			append(" where organization_id = ").append(sqlLiteral(invOrgID)).
			append(" and employee_id = ").append(sqlLiteral(employeeID)).
			append(" and subinventory_code = 'ALL'").
			append(" or 0 = (select count(1)").
			append(" \t\tfrom qinv_org_sub_access").
			append(" \t\twhere organization_id = ").
			append(sqlLiteral(invOrgID)).
			append(")").
			toString();

		SQLRecordSet rs = null;
		try
		{
			rs = new SQLRecordSet();
			if(rs.execQuery(sql))
			{
				// count(1) returns a single row, so only the first row is read.
				if(rs.next())
				{
					if(rs.getInt(1) > 0 )
					{
						canAccessAll = "Y";
					}
				}
			}

			if ( canAccessAll.equals("Y") )
			{
				sql = PubFunc.replace(SQL_SUBINVLIST, "@INVORGID@",sqlLiteral(invOrgID));
			}
			else
			{
				// An 'ALL' row joins here only to a subinventory of that exact name, which is why
				// the count query above decides the ALL case first.
				sql = PubFunc.replace(SQL_SUBINVLIST_ACCESS, "@INVORGID@",sqlLiteral(invOrgID));
				sql = PubFunc.replace(sql, "@EMPLOYEEID@",sqlLiteral(employeeID));
			}

			iniOAObjectList(sql,"com.obmemex.oa.objects.SubInventory");
		}
		catch(Exception e)
		{
			System.out.println(new StringBuffer().append("Error :").append(e.getMessage()).toString());
			// sql holds whichever statement was last built, so the printed text shows which query
			// failed.
			System.out.println(" com.obmemex.oa.OAObject: SubInventoryList(): sql =" + sql);
			// Only the message is carried over, so the caller gets neither the original exception
			// type nor its stack trace.
			throw new Exception(e.getMessage());
		}
		finally
		{
			rs.close();
		}
	}

	/**
	 * 根据某个库存组织的ID来得到这个组织的所有库存。
	 */
	public SubInventoryList(String invOrgID) throws Exception
	{
		String sql = PubFunc.replace(SQL_SUBINVLIST, "@INVORGID@",sqlLiteral(invOrgID));
		iniOAObjectList(sql,"com.obmemex.oa.objects.SubInventory");
	}

	/**
	 * Leaves the list empty; the static factories use it and then load a query of their own
	 * through iniOAObjectList.
	 */
	public SubInventoryList() throws Exception
	{
	}

	/**
	 * 根据库存组织ID和雇员ID得到可以访问的某个库存组织的子库存列表。
	 */
	public static SubInventoryList getCanAccessSubInvList(String invOrgID, String employeeID)
				throws Exception
	{
		  return new SubInventoryList(invOrgID,employeeID);
	}

	/**
	 * 根据责任ID，用户ID和雇员ID来得到可以访问的某个库存组织的子库存列表。
	 * @param invOrgID 库存组织ID
	 */
	public static SubInventoryList getCanAccessSubInvList(String respID, String userID, String employeeID, String invOrgID)
				throws Exception
	{
		// invOrgID is not checked here; it is used only by the in-list builder on the non-province
		// path.
		if(respID == null || respID.length() == 0 ||
						employeeID == null || employeeID.length() == 0 ||
						userID == null || userID.length() == 0 )
		{
			throw new Exception("InvItemList.getOnHandInvItemList(): 参数传递错误！");
		}

		// The (+) outer join to mtl_item_locations gives one row per locator, or one row with null
		// locator columns for a subinventory without locators; disabled subinventories are dropped
		// and rows come sorted by organization name, subinventory and locator.
		String sql = PubFunc.replace(SQL_SUBINV_TREE,"@RESP_ID@",sqlLiteral(respID));

		// respID and userID must be decimal integers, or Integer.parseInt throws
		// NumberFormatException even though the emptiness check passed.
		String profileValue =
				FndProfile.getProfile(OAConstant.PROFILE_IS_PROVINCE, Integer.parseInt(respID), Integer.parseInt(userID));
		// Only an exact "Y" lifts the subinventory filter; null or any other value keeps the
		// employee-based filter.
		if(profileValue != null && profileValue.equals("Y"))
		{
			// 1 = 1 fills the slot with an always-true condition, so every subinventory of the
			// organizations visible to the responsibility is returned.
			sql = PubFunc.replace(sql,"@SUB_INV_NAME@", " 1 = 1");
		}
		else
		{
			// 取该employee可以访问的库存列表字符串。
			String subInvStr = OAPubFunc.getCanAceessSubInv(invOrgID, employeeID);
			// The returned string goes between the parentheses as it is, so it must already be a
			// comma-separated list of quoted names.
			sql = PubFunc.replace(sql,"@SUB_INV_NAME@", new StringBuffer().
					  append("  msi.secondary_inventory_name in (").
					  append(subInvStr).
					  append(")").toString());
		}

		SubInventoryList subInvList = new SubInventoryList();
		subInvList.iniOAObjectList(sql,"com.obmemex.oa.objects.SubInventory");
		return subInvList;
	}

	/**
	 * 得到能参与Org Transfer的子库存列表。这些子库存即主库。
	 * 得到invOrgID库存组织的主库存。
	 */
	public static SubInventoryList getOrgTransferSubInvList(String invOrgID, String employeeID)
	    throws Exception
	{
    // The main-subinventory query already has a where clause on attribute2, so each optional
    // condition is appended with a leading and.
    StringBuffer sb = new StringBuffer(SQL_INV_MAIN_SUBINVLIST);

    // A null or empty invOrgID leaves the organization unrestricted.
    if(invOrgID != null && invOrgID.length() != 0)
    {
			sb = sb.append(new StringBuffer().append(" and   msi.organization_id = ").
										 append(sqlLiteral(invOrgID)).toString());
    }

    if(employeeID != null && employeeID.length() != 0)
    {
    	// The subquery matches access rows for the same organization and employee that name this
    	// subinventory or 'ALL', or, through the trailing or, any row when invOrgID's organization
    	// has no access rows. A null invOrgID becomes the bare keyword null, so organization_id =
    	// null matches nothing, the count is 0, and that branch holds.
    	sb = sb.append(new StringBuffer().
    					 append(" and   exists (select 1 from qinv_org_sub_access qosa").
         	     append("\t\t\t\t\twhere qosa.organization_id = msi.organization_id ").
         	     append("\t\t\t\tand   (qosa.subinventory_code = msi.secondary_inventory_name ").
         	     append("or qosa.subinventory_code = 'ALL')").
         	     append("\t\t\t\t\tand   qosa.employee_id = ").
         	     append(sqlLiteral(employeeID)).
         	     append("\t\t\t\t\tor 0 = (select count(1) ").
							 append("from qinv_org_sub_access ").
							 append("where organization_id = ").
							 append(sqlLiteral(invOrgID)).append(")").
         	     append("\t\t\t\t\t)").
         	     toString());
    }

    SubInventoryList subInvList = new SubInventoryList();
    subInvList.iniOAObjectList(sb.toString(),"com.obmemex.oa.objects.SubInventory");
    return subInvList;
	}

	public SubInventory getSubInventory(int index)
	{
		// Any index outside 0 to size()-1, negatives included, returns null instead of throwing.
		if(index >= 0 && index < size())
		{
			return (SubInventory)get(index);
		}
		else
		{
			return null;
		}
	}

	public static SubInventoryList getSubInventoryList(String invOrgID)
	  throws Exception
	{
	    SubInventoryList subInventoryList = new SubInventoryList(invOrgID);
		return subInventoryList;
	}

	private static String sqlLiteral(String value)
	{
		// null becomes the SQL keyword null without quotes, so an equality test against it matches
		// no row.
		if(value == null)
		{
			return "null";
		}
		// Wraps the value in single quotes and doubles any quote inside it, so ab'c becomes
		// 'ab''c'.
		return "'" + value.replaceAll("'", "''") + "'";
	}
}
