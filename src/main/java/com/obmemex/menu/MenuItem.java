/*
 * Loads one navigator menu entry, a row of qmenu_navigator_menu chosen by its menu id, and exposes
 * its columns as strings. The id constructor builds the SELECT from SQL_MENU_ITEM and hands it to
 * the inherited iniObject(String). The iniObject(SQLRecordSet) override sets ID and name from the
 * row and keeps the whole row as a field list, which the getters read by column name through
 * getValue.
 */
package com.obmemex.menu;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class MenuItem extends OAObject {

    public MenuItem(String strMenuID) throws Exception {
        // A null or empty id is rejected before any SQL is built.
        if ((strMenuID == null) || (strMenuID.length() == 0)) {
            throw new Exception("MenuItem.MenuItem(): 参数传递错误！");
        } else {
            // Single quotes are doubled so the id stays inside one SQL string literal; for
            // example, O'Brien becomes 'O''Brien'.
            String sql = PubFunc.replace(SQL_MENU_ITEM, "@MENU_ID@", "'" + strMenuID.replace("'", "''") + "'");

            iniObject(sql);
        }
    }

    public MenuItem() {
        ;
    }

    public boolean getEnabled() {
        String strEnabled_Flag = getValue("enabled_flag");

        // Only "Y", in either case, counts as enabled; null or any other value gives false.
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

    public String getLink() {
        return getValue("link");
    }

    public String getMenuID() {
        return getValue("menuid");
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

    public String getRptType() {
        return getValue("rpttype");
    }

    public String getStdImgFile() {
        return getValue("stdimgfile");
    }

    public String getStyleClass() {
        return getValue("styleclass");
    }

    public String getTarget() {
        return getValue("target");
    }

    @Override
    public void iniObject(SQLRecordSet rs) throws Exception {
        setID(rs.getString("menuid"));
        setName(rs.getString("name"));
        super.setFieldList(new SQLFieldList(rs));
    }

    //~--- fields -------------------------------------------------------------

    private static String SQL_MENU_ITEM = "select * from qmenu_navigator_menu"
                                 + " where menuid = @MENU_ID@" + " order by sequence";
}
