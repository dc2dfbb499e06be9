/*
 * Loads one row of QMTL_ITEM_CATEGORIES by numeric category id. It keeps category_id as the ID,
 * segment1 as the name and description as the description. The full row is kept for getters such
 * as getMisCategoryID.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

/**
 * 库存产品类型的抽象类.<br>
 */
public class InvItemProvCategory extends OAObject
{
    /**
     * The id is inserted without quotes; for example, 42 gives category_id = 42. Because it is an
     * int, it passes through no escaping.
     */
    private static String SQL_ITEM_PROV_CATE = "select * from QMTL_ITEM_CATEGORIES where category_id = @PROV_CATE_ID@";

    /**
     * 实例化.<br>
     * 
     * @param itemProvCateID - 库存物品类型ID
     * @throws Exception
     */
    public InvItemProvCategory(int itemProvCateID) throws Exception
    {
        String sql = PubFunc.replace(SQL_ITEM_PROV_CATE, "@PROV_CATE_ID@",
                String.valueOf(itemProvCateID));
        this.iniObject(sql);
    }

    /**
     * 默认的构造函数.<br>
     */
    public InvItemProvCategory()
    {
        super();
    }

    /**
     * 获得MIS类型的ID号.<br>
     * 
     * @return 产品类型的ID号
     */
    public String getMisCategoryID()
    {
        return this.getValue("mis_category_id");
    }

    /**
     * 初始化构造类.<br>
     * 
     * @throws Exception
     */
    public void iniObject(SQLRecordSet rs) throws Exception
    {
        this.setID(rs.getString("category_id"));
        this.setName(rs.getString("segment1"));
        this.setDesc(rs.getString("description"));
        // Stores every selected column, since select * brings in columns beyond the three copied
        // above.
        this.setFieldList(new SQLFieldList(rs));
    }
}
