/*
 * Gathers the enabled title-bar buttons a user may see, through any of the user's responsibility
 * keys or a direct user grant, ordered by sequence. The constructor validates the user id, fills
 * SQL_TOOLBUTTON_LIST and hands it to the inherited iniOAObjectList with the MenuToolButton class
 * name. Each row thus becomes a MenuToolButton, and the accessors read that list by position.
 */
package com.obmemex.menu;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.pub.PubFunc;

import java.util.Vector;

/**
 * 封装标题栏按钮的资料。可取得按钮集合
 *
 */
public class MenuToolButtonSet extends OAObjectList {

    /**
     * 初始化一个标题栏按钮集合
     * @param strUserID     操作员
     * @param vecResp       操作员所属角色
     *
     * @throws Exception
     */
    public MenuToolButtonSet(String strUserID, Vector vecResp) throws Exception {
        // The whole string must be an optional minus sign followed by digits, such as "15" or
        // "-3"; "15a" or " 15" throw. This lets the id go into the SQL unquoted.
        if ((strUserID == null) || (strUserID.length() == 0) || !strUserID.matches("-?\\d+")) {
            throw new Exception("MenuToolButtonSet.MenuToolButtonSet : 参数传递错误");
        } else {
            String strResp = PubFunc.Vector2Str(vecResp, ",");
            String sql = PubFunc.replace(SQL_TOOLBUTTON_LIST, "@USER_ID@", strUserID);

            System.out.println(strResp);

            // A null join result is replaced by 'NULL', so the IN list is never empty and the
            // statement stays valid.
            if (strResp == null) {
                sql = PubFunc.replace(sql, "@RESP_KEYS@", "'NULL'");
            } else {
                sql = PubFunc.replace(sql, "@RESP_KEYS@", strResp);
            }

            iniOAObjectList(sql, "com.obmemex.menu.MenuToolButton");
        }
    }

    /**
     * 返回 index 所指定的标题栏按钮
     *
     * @param index
     *
     * @return
     */
    public MenuToolButton getButton(int index) {
        // An out-of-range index, including any index on an empty set, returns null.
        if ((index < 0) || (index >= size())) {
            return null;
        } else {
            return (MenuToolButton) get(index);
        }
    }

    /**
     * 返回标题栏按钮数量
     *
     * @return              标题栏按钮的数量
     */
    public int getButtonCount() {
        return size();
    }

    /**
     * 返回是否使用图片按钮（"Y" 或 "N"）
     *
     *
     * @return
     */
    public String getUseImgBtnFlag() {
        // The answer rests on the first button alone. An empty set gives "Y"; a first button with
        // no standard image sets "N", which then sticks for this instance.
        if (size() > 0) {
            MenuToolButton buttonItem = (MenuToolButton) get(0);

            String strImg = buttonItem.getStdImgFile();

            if (strImg == null) {
                UseImgFlag = "N";
            }
        }

        return UseImgFlag;
    }

    //~--- fields -------------------------------------------------------------

    private String UseImgFlag = "Y";    // 用来记录图像集合是否使用。
    /**
     * A button is kept when a role row matches one of the keys or a user row matches the id; the
     * groupid column links both grant tables to the button.
     */
    private static String SQL_TOOLBUTTON_LIST = "select * from qmenu_titlebar itb"
                                       + " where itb.enabled_flag = 'Y'" + " and"
                                       + " (" + "exists(select groupid from qmenu_titlebar_roles"
                                       + " where groupid=itb.groupid" + " and resp_key"
                                       + " in (@RESP_KEYS@)" + ")" + " or"
                                       + " (" + "exists(select groupid from qmenu_titlebar_users"
                                       + " where groupid=itb.groupid" + " and user_id="
                                       + " @USER_ID@" + ")" + ")" + ")"
                                       + " order by sequence";
}
