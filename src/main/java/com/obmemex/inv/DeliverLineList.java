/*
 * Loads every column of each CMCC_RCV_VENDOR_DOC row whose vendor_rcv_num equals the given number,
 * building one DeliverLine per row through the parent's iniOAObjectList. The number is
 * quote-escaped before it is placed inside the single-quoted literal.
 */
package com.obmemex.inv;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.pub.PubFunc;

/**
 *
 * <p>
 * Title:交货单行列表
 * Description:此类代表交货单行列表，此列表中是交货单行
 * </p>
 *
 */

public class DeliverLineList extends OAObjectList {

    /**
     * Unlike the query in DeliverDocList, this one has no status, organization or sub-inventory
     * filter, so lines are returned whatever those columns hold.
     */
    private static String SQL_DeliverLIST = " SELECT * "
            + " FROM CMCC_RCV_VENDOR_DOC "
            + " where vendor_rcv_num = '@DELIVER_DOCNUM@'";



    /**
     * 构造方法
     *
     * @param deliverDocNum
     *            String 交货单号
     * @throws Exception
     *             Exception 抛出异常
     */
    public DeliverLineList(String deliverDocNum) throws Exception {

        String sql = PubFunc.replace(SQL_DeliverLIST, "@DELIVER_DOCNUM@", quoteSql(deliverDocNum));

        iniOAObjectList(sql, "com.obmemex.inv.DeliverLine");

    }

    /** 转义SQL字符串中的单引号 */
    private static String quoteSql(String value) {
        if (value == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        // Same escaping as the copy in DeliverDocList (a'b becomes a''b); a change to one copy has
        // to be repeated in the other.
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            sb.append(c);
            if (c == '\'') {
                sb.append('\'');
            }
        }
        return sb.toString();
    }

    /**
     * 根据索引找出某一笔交货单行
     *
     * @param index
     *            int 索引
     * @return DeliverLine 交货单行对象
     */
    public DeliverLine getDeliverLine(int index) {
        // An out-of-range index returns null rather than throwing.
        if (index < 0 || index >= size()) {
            return null;
        } else {
            return (DeliverLine) get(index);
        }
    }

    /**
     * Equivalent to calling the constructor directly; it adds no caching and no checks.
     */
    public static DeliverLineList getDeliverLineList(String deliverDocNum) throws Exception
    {

        DeliverLineList lineList = new DeliverLineList(deliverDocNum);

        return lineList;
    }

}
