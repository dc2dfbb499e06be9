/*
 * Wraps one CMCC_RCV_VENDOR_DOC row as loaded by DeliverLineList. doc_line_id becomes the object
 * ID, and every column is kept in the inherited field list. Each getter reads a column by name
 * through getValue, so it only has data when the query selected that column.
 */
package com.obmemex.inv;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

/**
 *
 * <p>
 * Title:交货单行类
 * Description:此类代表交货单行
 * </p>
 *
 */

public class DeliverLine extends OAObject
{
    /**
     * 载入，初始化本地对象
     * @param rs SQLRecordSet
     * @throws Exception Exception
     */
    public DeliverLine (SQLRecordSet rs)
        throws Exception
    {
        // rs must contain a doc_line_id column, which iniObject reads as the ID.
        iniObject(rs);
    }

    /**
     * 创建一个空的对象
     *
     */
    public DeliverLine ()
    {

    }

    public String getDocStatus()
    {
        return this.getValue("status");
    }

    public String getInvItemID()
    {
        return this.getValue("inventory_item_id");
    }

    public String getInvLocatorID()
    {
        return this.getValue("locator_id");
    }

    public String getInvOrgID()
    {
        return this.getValue("organization_id");
    }

    public String getQuantity()
    {
        return this.getValue("quantity");
    }

    public String getSerialNum()
    {
        return this.getValue("serial_no");
    }

    /**
     * 得到序列号列表
     * @return String[]
     */
    public String[] getSerialNumList()
    {
        // Splits the serial_no column on commas through PubFunc.split. When the column has no
        // value this returns null rather than an array, so callers must check for null.
        String tmp = this.getValue("serial_no");

        if (tmp != null)
        {
           return PubFunc.split(tmp, ",");
        }

        return null;
    }

    public String getSubInvName()
    {
        return this.getValue("subinv_name");
    }

   
    public String getVendorDeliverDocNum()
    {
        return this.getValue("vendor_rcv_num");
    }

    public String getVendorPoDocNum()
    {
        return this.getValue("vendor_po_doc");
    }

    /**
     * 将字段的值赋值到本地对象中来
     * @param rs SQLRecordSet
     * @throws Exception Exception
     */
    public void iniObject(SQLRecordSet rs)
        throws Exception
    {
        //将数据库中的ID载入到对象中
        setID(rs.getString("doc_line_id"));

        //将记录的字段放到FieldList中
        super.setFieldList(new SQLFieldList(rs));
    }

}
