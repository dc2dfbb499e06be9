/*
 * Lists the locators of one subinventory in one inventory organization. Only subinventories whose
 * locator_type is not 1 and that are not yet disabled are kept. The constructor fills two tokens
 * in the base query and hands the SQL, with the InvLocator class name, to iniOAObjectList;
 * getInvLocatorList is a static wrapper around that constructor.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;

public class InvLocatorList extends OAObjectList
{
  /**
   * With no disable date, nvl yields sysdate, which is later than trunc(sysdate) except at exactly
   * midnight, so the row is kept; rows whose disable date is at or before the start of today are
   * dropped.
   */
  private static String SQL_INVLOCLIST = " select mil.inventory_location_id," +
  											"mil.organization_id, " +
  											"mil.description, " +
  											"mil.subinventory_code ," +
  											"mil.segment1," +
  											"mil.project_id," +
  											"mil.task_id" +
                                         " from MTL_ITEM_LOCATIONS mil, \t" +
                                         "  mtl_secondary_inventories msi" +
                                         " where mil.organization_id = @INVORGID@" +
                                         " and   mil.subinventory_code = '@SUBINVNAME@'" +
                                         " and   msi.organization_id = mil.organization_id" +
                                         " and   msi.secondary_inventory_name = mil.subinventory_code" +
                                         " and   msi.locator_type <> 1" +
                                         " and   trunc(sysdate) < nvl(msi.disable_date,sysdate)";
                                        
  public InvLocatorList(String invOrgID,String subInvName) throws Exception
  {
    // The organization id is made numeric via to_number, while the subinventory goes inside quotes
    // already present in the template, so only its single quotes are doubled.
    String sql = PubFunc.replace(SQL_INVLOCLIST, "@INVORGID@",
        invOrgID == null ? null : "to_number('" + invOrgID.replaceAll("'", "''") + "')");
    // single quotes are doubled inside the SQL string literal
    sql = PubFunc.replace(sql, "@SUBINVNAME@", subInvName == null ? null : subInvName.replaceAll("'", "''"));
    iniOAObjectList(sql, "com.obmemex.oa.objects.InvLocator");
  }
  
  public InvLocator getInvLocator(int index)
  {
        // Any index outside 0..size()-1 returns null rather than throwing.
        if (index < size() && index >= 0) {
            return (InvLocator)get(index);
        }
        return null;
  }
  public static InvLocatorList getInvLocatorList(String invOrgID,String subInvName) throws Exception
  {
    InvLocatorList locatorList = new InvLocatorList(invOrgID, subInvName);
    return locatorList;
  }
}
