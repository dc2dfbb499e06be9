/*
 * Represents an inventory organization and resolves organization ids from codes. The id
 * constructor reads MTL_PARAMETERS joined to hr_organization_units, while getInvOrgByCode reads
 * ORG_ORGANIZATION_DEFINITIONS. Both rely on iniObject(SQLRecordSet), which needs organization_id,
 * name and organization_code columns. getProvinceInvOrgID chains them: id to code, a letter in
 * that code to a province code constant, then that constant back to an id.
 */
package com.obmemex.oa.objects;

import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class InventoryOrg
  extends OAObject
{
  private static String SQL_INV_ORG =
    "SELECT ood.ORGANIZATION_ID,ood.ORGANIZATION_CODE,ood.ORGANIZATION_NAME name FROM ORG_ORGANIZATION_DEFINITIONS ood";
  
  /**
   * Built once at class load from OAConstant.INV_PRIMARY_ORG_CODE and handed unchanged to
   * OAPubFunc.getSQLFirstColumn by getPrimaryInvOrgID.
   */
  private static String SQL_PRIMARY_ORGID = 
    " select ORGANIZATION_ID " + 
                      " from MTL_PARAMETERS " + 
                      " WHERE ORGANIZATION_CODE = '" + OAConstant.INV_PRIMARY_ORG_CODE + "'";
  
  /**
   * Set only through setOrgCode, which iniObject calls with the organization_code column.
   */
  private String orgCode = null;
  
  public InventoryOrg(SQLRecordSet rs)
    throws Exception
  {
    iniObject(rs);
  }
  
  public InventoryOrg(String invOrgID)
    throws Exception
  {
    String sql = " select hou.name,mp.organization_id,mp.organization_code " +
    " from MTL_PARAMETERS mp, hr_organization_units hou where mp.organization_id = hou.organization_id" + " and mp.organization_id = " +
    (invOrgID == null ? null : "to_number('" + invOrgID.replaceAll("'", "''") + "')");
    iniObject(sql);
  }
  
  public InventoryOrg()
  {
  }
  
  public static InventoryOrg getInvOrgByCode(String orgCode)
    throws Exception
  {
    // single quotes are doubled inside the SQL string literal
    String sql = SQL_INV_ORG + " WHERE ood.ORGANIZATION_CODE = '"
        + (orgCode == null ? null : orgCode.replaceAll("'", "''")) + "'";
    InventoryOrg invOrg = new InventoryOrg();
    invOrg.iniObject(sql);
    return invOrg;
  }
  
  public String getOrgCode()
  {
    return this.orgCode;
  }
  
  public static String getPrimaryInvOrgID()
    throws Exception
  {
    return OAPubFunc.getSQLFirstColumn(SQL_PRIMARY_ORGID);
  }
  
  public static String getProvinceInvOrgID(String invOrgID)
    throws Exception
  {
    if ((invOrgID == null) || (invOrgID.length() == 0)) {
      throw new Exception("com.obmemex.oa.objects.InventoryOrg.getProvinceInvOrgID():参数传递错误！");
    }
    InventoryOrg invOrg = new InventoryOrg(invOrgID);
    String orgCode = invOrg.getOrgCode();
    String provinceInvOrg = null;
    // Letters are tested in the order C, P, O, E, and the first match wins, so a code containing
    // both P and E maps to the P constant. With none of these letters, provinceInvOrg stays null
    // and is passed on to getInvOrgByCode as null.
    if (orgCode.indexOf("C") > -1) {
      provinceInvOrg = OAConstant.PROVINCE_INVORG_CODE_C;
    } else if (orgCode.indexOf("P") > -1) {
      provinceInvOrg = OAConstant.PROVINCE_INVORG_CODE_P;
    } else if (orgCode.indexOf("O") > -1) {
      provinceInvOrg = OAConstant.PROVINCE_INVORG_CODE_O;
    } else if (orgCode.indexOf("E") > -1) {
      provinceInvOrg = OAConstant.PROVINCE_INVORG_CODE_E;
    }
    invOrg = getInvOrgByCode(provinceInvOrg);
    return invOrg.getID();
  }
  
  public void iniObject(SQLRecordSet rs)
    throws Exception
  {
    // The name column is ood.ORGANIZATION_NAME aliased in SQL_INV_ORG, or hou.name in the id
    // constructor's query.
    setID(rs.getString("organization_id"));
    setName(rs.getString("name"));
    super.setFieldList(new SQLFieldList(rs));
    setOrgCode(rs.getString("organization_code"));
  }
  
  public void setOrgCode(String orgCode)
  {
    this.orgCode = orgCode;
  }
}
