/*
 * Wraps one row that has vendor_rcv_num and vendor_po_doc columns. The row's vendor_rcv_num
 * becomes the object ID, and all of its columns are copied into the inherited field list, which
 * getValue reads back by name. getDeliverLineList runs a fresh query for the lines that share that
 * vendor_rcv_num.
 */
package com.obmemex.inv;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

/**
 *
 * <p>
 * Title:交货单表头类 Description:此类代表交货单，是交货单行的集合
 * </p>
 *
 */

public class DeliverDoc extends OAObject {

    private int locatorType = -1;

    /**
     * 构造初始化单据头
     *
     * @param rs
     *            SQLRecordSet 要载入的记录
     * @throws Exception
     *             Exception 异常处理
     */
    public DeliverDoc(SQLRecordSet rs) throws Exception {
        // Delegates to iniObject, so rs must contain a vendor_rcv_num column.
        iniObject(rs);
    }

    /**
     * 创建一个空的对象
     *
     */
    public DeliverDoc() {

    }

    public DeliverLineList getDeliverLineList() throws Exception {

        // Nothing is cached: every call builds a new DeliverLineList and queries the database
        // again.
        return new DeliverLineList(getValue("vendor_rcv_num"));
    }

    public String getVendorDeliverDocNum() {
        return this.getValue("vendor_rcv_num");
    }

    public String getVendorDocNum() {
        return this.getValue("vendor_po_doc");
    }

    /**
     * 将字段的值赋值到本地对象中来
     *
     * @param rs
     *            SQLRecordSet
     * @throws Exception
     *             Exception
     */
    public void iniObject(SQLRecordSet rs) throws Exception {
        // 将数据库中的ID载入到对象中
        setID(rs.getString("vendor_rcv_num"));
        // 将记录的字段放到FieldList中
        super.setFieldList(new SQLFieldList(rs));
    }

}
