/*
 * Represents one subinventory of an inventory organisation, identified by organisation ID and
 * name. It is built either from a result row passed in or by querying MTL_SECONDARY_INVENTORIES
 * for that pair. iniObject maps the row, keeps all its columns, including attribute1 and
 * attribute2, in the field list and records the locator type. isInvOrgMainSubInv tests attribute2
 * against two constants. getInvOrgMainSubInv picks a name from the organisation's transfer
 * subinventory list.
 */
package com.obmemex.oa.objects;

import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class SubInventory extends OAObject {
    /**
     * Stays -1 until iniObject reads locator_type, and the no-argument constructor leaves it at
     * -1.
     */
    private int locatorType = -1;

    public SubInventory(SQLRecordSet rs)
            throws Exception {
        iniObject(rs);
    }

    public SubInventory(String invOrgID, String subInvName)
            throws Exception {
        // Both arguments must be non-empty. The organisation ID must also parse as a whole number,
        // or numericId throws NumberFormatException.
        if (invOrgID == null || invOrgID.length() == 0 || subInvName == null
                || subInvName.length() == 0)
            throw new Exception(
                    "com.obmemex.oa.objects.SubInventory.SubInventory: 参数传递错误！");

        // 转义单引号，防止SQL注入
        String sql = (
                (new StringBuffer())
                .append(" select msi.secondary_inventory_name,msi.organization_id,msi.description,msi.locator_type,msi.attribute1,msi.attribute2 ")
                .append(" from MTL_SECONDARY_INVENTORIES msi")
                .append(" where organization_id = ").append(numericId(invOrgID)).
                append(" and   secondary_inventory_name = '").append(subInvName.replace("'", "''")).
                append("'").
                toString());
        iniObject(sql);
    }

    public SubInventory() {
    }

    public static String getInvOrgMainSubInv(String invOrgID)
            throws Exception {
        // Null or empty IDs are rejected before any lookup.
        if (invOrgID == null || invOrgID.length() == 0) {
            throw new Exception(
                    "com.obmemex.oa.objects.SubInventory.getInvOrgMainSubInv():参数传递错误！");
        }

        InventoryOrg invOrg = new InventoryOrg(invOrgID);
        invOrg.getOrgCode();

        String subInvName = null;
        SubInventoryList invList = SubInventoryList.getOrgTransferSubInvList(
                invOrgID, null);

        // The first entry of the transfer subinventory list is taken as the main one, and an empty
        // list returns null.
        if (invList.size() > 0) {
            SubInventory subInv = invList.getSubInventory(0);
            subInvName = subInv.getName();
        }

        return subInvName;
    }

    public int getLocatorType() {
        return locatorType;
    }

    public static SubInventory getSubinvntory(String invOrgID, String subInvName)
            throws Exception {
        SubInventory subInv = new SubInventory(invOrgID, subInvName);
        return subInv;
    }

    public void iniObject(SQLRecordSet rs)
            throws java.lang.Exception {
        // The ID joins organisation and name with a dash, so 101 and FG give "101-FG".
        setID( (new StringBuffer()).append(rs.getString("organization_id")).
              append("-").append(rs.getString(
                "secondary_inventory_name")).toString());
        setName(rs.getString("secondary_inventory_name"));
        setDesc(rs.getString("description"));
        super.setFieldList(new SQLFieldList(rs));
        setLocatorType(rs.getInt("locator_type"));
    }

    public boolean isInvOrgMainSubInv() {
        boolean ret = false;
        String subInvName = getValue("attribute2");
        // attribute2 comes from the field list, and a null value yields false.
        if (subInvName != null &&
            (subInvName.equals(OAConstant.ORG_MAIN_SUBINV_ID1) ||
             subInvName.equals(OAConstant.ORG_MAIN_SUBINV_ID2)))
            ret = true;
        return ret;
    }

    private void setLocatorType(int locatortype) {
        this.locatorType = locatortype;
    }

    private static String numericId(String id) {
        return id == null ? null : String.valueOf(Long.parseLong(id.trim()));
    }

}
