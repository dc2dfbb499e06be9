/*
 * Loads one navigator row from qmenu_navigator by numeric nav id and exposes its columns,
 * including the group it belongs to. The id is checked, put into SQL_NAV_ITEM, then passed to the
 * inherited iniObject(String). The iniObject(SQLRecordSet) override takes ID and name from the row
 * and keeps the full row for the getters.
 */
package com.obmemex.menu;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class MenuNavItem extends OAObject {

    public MenuNavItem() {
        ;
    }

    public MenuNavItem(String strNavID) throws Exception {
        if ((strNavID == null) || (strNavID.length() == 0)) {
            throw new Exception("MenuNavItem.MenuNavItem():参数传递错误");
        } else if (!strNavID.matches("\\d+")) {
            throw new Exception("MenuNavItem.MenuNavItem():参数传递错误");
        } else {
            String sql = PubFunc.replace(SQL_NAV_ITEM, "@NAV_ITEM_ID@", strNavID);

            iniObject(sql);
        }
    }

    public boolean getEnabled() {
        String strEnabled_Flag = getValue("enabled_flag");

        // Enabled only when the flag is Y or y; null counts as disabled.
        if (strEnabled_Flag == null) {
            return false;
        } else {
            if (strEnabled_Flag.equalsIgnoreCase("Y")) {
                return true;
            } else {
                return false;
            }
        }
    }

    public String getGroupID() {
        return getValue("groupid");
    }

    public String getName() {
        return getValue("name");
    }

    public String getNavID() {
        return getValue("navid");
    }

    public String getOrder() {
        return getValue("sequence");
    }

    public String getOvrImgFile() {
        return getValue("ovrimgfile");
    }

    public String getOvrStyleClass() {
        return getValue("ovrstyleclass");
    }

    public String getStdImgFile() {
        return getValue("stdimgfile");
    }

    public String getStyleClass() {
        return getValue("styleclass");
    }

    @Override
    public void iniObject(SQLRecordSet rs) throws Exception {
        setID(rs.getString("navid"));
        setName(rs.getString("name"));
        super.setFieldList(new SQLFieldList(rs));
    }

    //~--- fields -------------------------------------------------------------

    private static String SQL_NAV_ITEM = "select * from qmenu_navigator"
                                 + " where navid = @NAV_ITEM_ID@";
}
