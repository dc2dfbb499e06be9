/*
 * Loads the distinct vendor_rcv_num and vendor_po_doc pairs from CMCC_RCV_VENDOR_DOC that have
 * status 1, belong to one inventory organization and one external PO number, and have a null
 * subinv_name or one the employee may access. The constructor fills the placeholders in the SQL
 * template and then lets the parent class build one DeliverDoc per row.
 */
package com.obmemex.inv;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.pub.PubFunc;

/**
 *
 * <p>
 * Title:交货单列表 Description:此类代表交货单列表，此列表中是交货单
 * </p>
 *
 */

public class DeliverDocList extends OAObjectList {

    private static String SQL_DeliverDocLIST =
            " select distinct vendor_rcv_num,vendor_po_doc "
        + " from CMCC_RCV_VENDOR_DOC crvd "
        + " where crvd.status = 1 and "
        + "   crvd.organization_id = '@INV_ORG_ID@' and "
        + "   (crvd.subinv_name is null or crvd.subinv_name in (@SUBINV_LIST@)) and "
        + "  crvd.vendor_po_doc = '@EXTERN_PO_NUM@'";


    /**
     * 构造方法
     *
     * @param invOrgID
     *            String 库存组织ID
     * @param externPONum
     *            String 外部采购单号
     * @param employeeID
     *            String 员工ID
     * @throws Exception
     *             Exception 抛出异常
     */
    public DeliverDocList(String invOrgID, String externPONum,String employeeID) throws Exception {

        String canAccessSubInv = OAPubFunc.getCanAceessSubInv(invOrgID,employeeID);

        // A null access list stops the constructor with an exception before any query runs.
        if (canAccessSubInv == null)
        {
            throw new Exception("您没有合适的子库访问权限，请通知系统管理员维护您的子库访问权限！");
        }

        // The organization id and PO number are quote-escaped before substitution. The
        // sub-inventory list is inserted unescaped because it is list text, not a single literal.
        String sql = PubFunc.replace(SQL_DeliverDocLIST, "@INV_ORG_ID@", quoteSql(invOrgID));

        sql = PubFunc.replace(sql, "@SUBINV_LIST@", canAccessSubInv);

        sql = PubFunc.replace(sql, "@EXTERN_PO_NUM@", quoteSql(externPONum));

        iniOAObjectList(sql, "com.obmemex.inv.DeliverDoc");

    }

    /** 转义SQL字符串中的单引号 */
    private static String quoteSql(String value) {
        if (value == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        // Doubles each single quote so the value stays one SQL literal; for example, a'b becomes
        // a''b. A null input returns null.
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
     * 根据索引找出某一笔交货单
     *
     * @param index
     *            int 索引
     * @return DeliverDoc 交货单对象
     */
    public DeliverDoc getDeliverDoc(int index) {
        // An out-of-range index returns null instead of throwing, so callers must check for null.
        if (index < 0 || index >= size()) {
            return null;
        } else {
            return (DeliverDoc) get(index);
        }
    }

}
