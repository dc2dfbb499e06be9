/*
 * Builds the ordered list of menu entries under one navigator that a user may see, either through
 * one of the user's responsibility keys or by a direct user grant. The constructor fills three
 * placeholders in SQL_MENU_ITEM_LIST. It then passes the statement with the MenuItem class name to
 * the inherited iniOAObjectList, so each row becomes a MenuItem that the accessors read by index.
 */
package com.obmemex.menu;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.pub.PubFunc;

import java.util.Vector;

public class MenuItemSet extends OAObjectList {

    public MenuItemSet(String strNavID, String strUserID, Vector vecRespKey) throws Exception {
        if ((strNavID == null) || (strUserID == null) || (strUserID.length() == 0)
                || (strNavID.length() == 0)) {
            throw new Exception("MenuItemSet.MenuItemSet(): 参数传递错误");
        } else {
            // Keys are joined with commas and placed into the IN list as they stand, so each key
            // must already be in SQL form.
            String strResp = PubFunc.Vector2Str(vecRespKey, ",");
            String sql = PubFunc.replace(SQL_MENU_ITEM_LIST, "@MENU_NAV_ID@", quoteSql(strNavID));

            sql = PubFunc.replace(sql, "@MENU_USER_ID@", quoteSql(strUserID));

            // A null join result is replaced by the literal 'NULL', so the IN list is never empty
            // and the statement stays valid.
            if (strResp != null) {
                sql = PubFunc.replace(sql, "@MENU_RESP_KEY@", strResp);
            } else {
                sql = PubFunc.replace(sql, "@MENU_RESP_KEY@", "'NULL'");
            }

            iniOAObjectList(sql, "com.obmemex.menu.MenuItem");
        }
    }

    public MenuItem getMenuItem(int index) {
        // An out-of-range index, including any index on an empty set, returns null instead of
        // throwing.
        if ((index < 0) || (index >= size())) {
            return null;
        } else {
            return (MenuItem) get(index);
        }
    }

    public int getMenuItemCount() {
        return size();
    }

    private static String quoteSql(String value) {
        return "'" + value.replace("'", "''") + "'";
    }

    /**
     * The flag starts as "Y" and only the first item's standard image is checked. An empty set
     * gives "Y"; a null image on item 0 sets "N", which stays for good because nothing resets it.
     */
    public String getUseImgBtnFlag() {
        if (size() > 0) {
            MenuItem menuItem   = (MenuItem) get(0);
            String   strStdImg  = menuItem.getStdImgFile();

            if (strStdImg == null) {
                UseImgFlag = "N";
            }
        }

        return UseImgFlag;
    }

    //~--- fields -------------------------------------------------------------

    private String UseImgFlag = "Y";
    private static String SQL_MENU_ITEM_LIST = "select * from qmenu_navigator_menu menu"
            + " where " + " navid = @MENU_NAV_ID@" + " and"
            + " (" + "exists(select menuid from qmenu_titlebar_roles"
            + " where menuid=menu.menuid" + " and resp_key"
            + " in ( @MENU_RESP_KEY@)" + ")" + " or"
            + " (" + "exists(select menuid from qmenu_titlebar_users"
            + " where menuid=menu.menuid" + " and user_id="
            + " @MENU_USER_ID@" + ")" + ")" + ")" + " order by sequence";
}
