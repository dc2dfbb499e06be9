/*
 * Lists the enabled navigators of one group that a user may reach through a responsibility key or
 * a direct user grant, ordered by sequence. Group and user ids are normalised to numbers and the
 * keys are joined into the IN list. The finished SQL_NAV_ITEM_LIST goes to the inherited
 * iniOAObjectList with the MenuNavItem class name, so each row becomes a MenuNavItem.
 */
package com.obmemex.menu;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.pub.PubFunc;

import java.util.Vector;

public class MenuNavItemSet extends OAObjectList {

    public MenuNavItemSet(String strGroupID, String strUserID, Vector vecResp) throws Exception {
        if ((strGroupID == null) || (strUserID == null) || (strGroupID.length() == 0)
                || (strUserID.length() == 0)) {
            throw new Exception("MenuNavItemSet.MenuNavItemSet(): 参数传递错误!");
        } else {
            String strResp = PubFunc.Vector2Str(vecResp, ",");
            // Parsing and reprinting the id keeps it numeric and unquoted: " 007 " becomes "7",
            // while text or a value beyond the long range throws NumberFormatException.
            String sql = PubFunc.replace(SQL_NAV_ITEM_LIST, "@GROUP_ID@",
                                         String.valueOf(Long.parseLong(strGroupID.trim())));

            sql = PubFunc.replace(sql, "@USER_ID@", String.valueOf(Long.parseLong(strUserID.trim())));

            // A null join result becomes the literal 'NULL', keeping the IN list non-empty.
            if (strResp == null) {
                sql = PubFunc.replace(sql, "@RESP_KEYS@", "'NULL'");
            } else {
                sql = PubFunc.replace(sql, "@RESP_KEYS@", strResp);
            }

            iniOAObjectList(sql, "com.obmemex.menu.MenuNavItem");
        }
    }

    public MenuNavItem getNavItem(int index) {
        // An out-of-range index returns null rather than throwing.
        if ((index < 0) || (index >= size())) {
            return null;
        } else {
            return (MenuNavItem) get(index);
        }
    }

    public int getNavItemCount() {
        return size();
    }

    /**
     * Only item 0 is checked. The flag starts at "Y", turns to "N" when that item has no standard
     * image, and stays "N" on later calls.
     */
    public String getUseImgBtnFlag() {
        if (size() > 0) {
            MenuNavItem navItem = (MenuNavItem) get(0);
            String      strImg  = navItem.getStdImgFile();

            if (strImg == null) {
                UseImgFlag = "N";
            }
        }

        return UseImgFlag;
    }

    //~--- fields -------------------------------------------------------------

    private String UseImgFlag = "Y";
    /**
     * Unlike the menu item list, this query also filters on enabled_flag='Y', so disabled
     * navigators are never loaded.
     */
    private static String SQL_NAV_ITEM_LIST = "select * from qmenu_navigator inav"
                                     + " where enabled_flag='Y' and groupid = @GROUP_ID@" + " and"
                                     + " (" + "exists(select navid from qmenu_titlebar_roles"
                                     + " where navid=inav.navid" + " and resp_key in (@RESP_KEYS@)"
                                     + ")" + " or"
                                     + " (" + "exists(select navid from qmenu_titlebar_users"
                                     + " where navid=inav.navid" + " and user_id="
                                     + " @USER_ID@" + ")" + ")" + ")" + "order by sequence";
}
