/*
 * Loads every operating unit at construction, one OperatingUnit per row of a fixed query, and
 * exposes them by position through a typed getter.
 */
package com.obmemex.oa.objects;

/**
 * <p>Title: OperatingUnitList</p>
 * <p>Description: Operating Unit 对象的列表类。</p>
 * 
 */
public class OperatingUnitList extends OAObjectList {
  private static String SQL_OP_ORG_ALL = " SELECT hou.organization_id,hou.name ,hou.comments" +
      " FROM hr_organization_units hou, " +
      "\t hr_organization_information hoi" +
      " WHERE   hou.organization_id = hoi.organization_id" +
      " and     hoi.org_information1 = 'OPERATING_UNIT'";

  public OperatingUnitList() throws Exception {
      iniOAObjectList(SQL_OP_ORG_ALL, "com.obmemex.oa.objects.OperatingUnit");
  }

  public OperatingUnit getOperatingUnit(final int index) {
      // Out-of-range indices return null, the same as get.
      if (index < 0 || index >= size()) {
          return null;
      }

      return (OperatingUnit) get(index);
  }
}
