/*
 * Holds one title-bar button, a row of qmenu_titlebar keyed by group id, with its size, images,
 * styles, order and default page. A constructor either runs a given SQL statement or builds
 * SQL_TOOL_BUTTON from a group id, passing it to the inherited iniObject(String). The
 * iniObject(SQLRecordSet) override sets ID and name and keeps the full row as a field list. It
 * also copies the display columns into private fields, which the getters return directly rather
 * than reading the field list.
 */
package com.obmemex.menu;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

/**
 * 提供一组标题栏菜单按钮的资料
 *
 */
public class MenuToolButton extends OAObject {
    /**
     * Runs the caller's statement as given; its result set must contain every column that
     * iniObject(SQLRecordSet) reads.
     */
    public MenuToolButton(String SQL, String strXX) throws Exception {
        iniObject(SQL);
    }

    public MenuToolButton(String strGroupID) throws Exception {
        if ((strGroupID == null) || (strGroupID.length() == 0)) {
            throw new Exception("MenuToolButton.MenuToolButton(): 参数传递错误!");
        } else {
            // Doubling single quotes keeps the group id inside one SQL literal; the query also
            // returns only enabled buttons.
            String sql = PubFunc.replace(SQL_TOOL_BUTTON, "@GROUP_ID@", "'" + strGroupID.replace("'", "''") + "'");

            iniObject(sql);
        }
    }

    public MenuToolButton() throws Exception {
        ;
    }

    public String getDefaultPage() {
        return strDefaultPage;
    }

    public boolean getEnabled() {
        // Comparing from the constant side means a null flag simply gives false.
        if ("Y".equalsIgnoreCase(strEnabled_Flag)) {
            return true;
        } else {
            return false;
        }
    }

    public String getImgHeight() {
        return strImgHeight;
    }

    public String getImgWidth() {
        return strImgWidth;
    }

    public String getOrder() {
        return strSequence;
    }

    public String getOvrImgFile() {
        return strOvrImgFile;
    }

    public String getOvrStyleClass() {
        return strOvrStyleClass;
    }

    public String getStdImgFile() {
        return strStdImgFile;
    }

    public String getStyleClass() {
        return strStyleClass;
    }

    public String getWidth() {
        return strWidth;
    }

    public void iniObject(SQLRecordSet rs) throws Exception {
        setID(rs.getString("groupid"));
        setName(rs.getString("name"));
        super.setFieldList(new SQLFieldList(rs));
        strSequence    = rs.getString("sequence");
        strWidth       = rs.getString("width");
        strEnabled_Flag    = rs.getString("enabled_flag");
        strStyleClass      = rs.getString("styleclass");
        strOvrStyleClass   = rs.getString("ovrstyleclass");
        strStdImgFile      = rs.getString("stdimgfile");
        strOvrImgFile      = rs.getString("ovrimgfile");

        // When no hover image is set, the standard image is used for hover as well, so
        // getOvrImgFile returns null only if both are null.
        if (strOvrImgFile == null) {
            strOvrImgFile = strStdImgFile;
        }

        strImgHeight   = rs.getString("imgheight");
        strImgWidth    = rs.getString("imgwidth");
        strDefaultPage = rs.getString("defaultpage");
    }

    /**
     * Cached copies of row columns, all null until iniObject(SQLRecordSet) fills them; the
     * no-argument constructor leaves them null.
     */
    private String strDefaultPage  = null;
    private String strEnabled_Flag = null;    // 标识按钮是否启用。
    private String strImgHeight    = null;    // 图像高度。
    private String strImgWidth     = null;    // 图像宽度。
    private String strOvrImgFile   = null;    // 鼠标悬停在按钮上时显示的图片地址。
    private String strOvrStyleClass = null;   // 鼠标扫过时所使用的css样式
    private String strSequence     = null;    // 排序值，顺序显示按钮
    private String strStdImgFile   = null;    // 按钮默认显示的图片地址。
    private String strStyleClass   = null;    // 按钮CSS样式
    private String strWidth        = null;    // 按钮宽度

    private static String SQL_TOOL_BUTTON = "select * from qmenu_titlebar"
                        + " where groupid = @GROUP_ID@"
                        + " and enabled_flag = 'Y'";
}
