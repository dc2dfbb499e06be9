/*
 * Builds lists of InvItemLot objects from three kinds of query. The constructor lists all enabled
 * lots of an item in an organization. getItemOnHandLotList gives per-lot on-hand sums for a
 * subinventory, and getShipmentLotList gives the lots delivered against a receipt shipment line.
 * Each path substitutes escaped values into a template's @...@ placeholders and hands the SQL,
 * with the InvItemLot class name, to iniOAObjectList to fill the list. getInvItemLot then reads
 * the entries back by index.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;

/**
 * 库存物品批次列表的抽象类.<br>
 */
public class InvItemLotList extends OAObjectList
{
    /**
     * Assigned in the static block. It selects only lots whose DISABLE_FLAG is null.
     */
    private static String SQL_INVLOT_LIST;
    private static String SQL_ITEMLOT_ONHAND_LIST = " SELECT moq.ORGANIZATION_ID, "
            + "moq.INVENTORY_ITEM_ID , "
            + "moq.LOT_NUMBER,sum(moq.total_qoh) TRANSACTION_QUANTITY"
            + " FROM CINV_PICK_MTL_OHD_V moq"
            + " WHERE "
            + "moq.SUBINVENTORY_CODE(+) = '@SUBINV_NAME@' AND "
            + "@LOCATOR_CTR@ and "
            + " moq.inventory_item_id = '@INV_ITEM_ID@' and "
            + " moq.organization_id = '@INV_ORG_ID@'"
            + " group by moq.LOT_NUMBER, moq.ORGANIZATION_ID, moq.INVENTORY_ITEM_ID  order by moq.LOT_NUMBER ";

	/**
	 * Sums the lot quantities of DELIVER transactions for one shipment line, giving one row per
	 * transaction and lot. The sum is exposed as quantity, the column InvItemLot.getQuantity
	 * reads.
	 */
	private static String SQL_RCV_LOT_LIST = " select rlt.lot_num LOT_NUMBER,rlt.shipment_line_id,rlt.transaction_id,sum(rlt.quantity) quantity " 
                                            + "from rcv_transactions rt, RCV_LOT_TRANSACTIONS rlt "
                                            + "where rt.transaction_type= 'DELIVER' " 
                                            + "and   rlt.transaction_id = rt.transaction_id " 
	                                        + "and   rt.shipment_line_id = '@SHIPMENT_LINE_ID@'" 
	                                        + " group by rlt.shipment_line_id,rlt.transaction_id,rlt.lot_num order by rlt.lot_num";
	
    /**
     * 实例化.<br>
     * 
     * @param invOrgID - 库存组织id
     * @param invItemID -库存物品id
     * @throws Exception
     */
    public InvItemLotList(String invOrgID, String invItemID) throws Exception
    {
        // Unlike the static factories, this constructor does not check its arguments before
        // substituting them.
        String sql = PubFunc
                .replace(SQL_INVLOT_LIST, "@INV_ORG_ID@", sqlText(invOrgID));
        sql = PubFunc.replace(sql, "@INV_ITEM_ID@", sqlText(invItemID));
        iniOAObjectList(sql, "com.obmemex.oa.objects.InvItemLot");

    }

    /**
     * 默认的构造函数.<br>
     */
    public InvItemLotList()
    {
        super();
    }

    /**
     * 获得InvItemLot的实例.<br>
     * 
     * @param index - 索引
     * @return 对应索引的InvItemLot对象
     */
    public InvItemLot getInvItemLot(int index)
    {
        // Out-of-range indexes, whether negative or past the end, give null instead of an
        // exception.
        if (index >= 0 && index < this.size())
        {
            return (InvItemLot) this.get(index);
        }
        return null;
    }

    /**
     * 取得库存物品批次列表.<br>
     * 
     * @param invOrgID - 库存组织id
     * @param subInvName -子库存名称
     * @param locatorID -货位id
     * @param invItemID -库存商品id
     * @param nBeginRow - 开始行, -1 表示不分页
     * @param nPageSize - 每页的行数
     * @return 库存物品批次列表
     * @throws Exception
     */
    public static InvItemLotList getItemOnHandLotList(String invOrgID,
            String subInvName, String locatorID, String invItemID, int nBeginRow,
            int nPageSize) throws Exception
    {
        // 批次现有量的查询
        if (invOrgID != null && invOrgID.length() != 0 && subInvName != null
                && subInvName.length() != 0 && invItemID != null
                && invItemID.length() != 0)
        {
            String sql;
            // With a locator, only that locator's rows count. Without one, the condition 1 = 1
            // keeps every locator, so the sums cover the whole subinventory. This differs from
            // InvItemLot.getItemLotOnHand, where a missing locator means LOCATOR_ID IS NULL.
            if (locatorID != null && locatorID.length() != 0)
            {
                sql = PubFunc.replace(SQL_ITEMLOT_ONHAND_LIST, "@LOCATOR_CTR@",
                        " moq.LOCATOR_ID = '" + sqlText(locatorID) + "'");
            }
            else
            {
                sql = PubFunc.replace(SQL_ITEMLOT_ONHAND_LIST, "@LOCATOR_CTR@", " 1 = 1");
            }

            // The order of these replacements does not matter, because each placeholder name
            // occurs once in the template.
            sql = PubFunc.replace(sql, "@INV_ORG_ID@", sqlText(invOrgID));
            sql = PubFunc.replace(sql, "@SUBINV_NAME@", sqlText(subInvName));
            sql = PubFunc.replace(sql, "@INV_ITEM_ID@", sqlText(invItemID));

            InvItemLotList lotList = new InvItemLotList();
            // Only -1 loads every row. Any other value, including other negatives, goes to the
            // paged load with nPageSize.
            if (nBeginRow == -1)
            {
                lotList
                        .iniOAObjectList(sql,
                                "com.obmemex.oa.objects.InvItemLot");
            }
            else
            {
                lotList.iniOAObjectList(sql,
                        "com.obmemex.oa.objects.InvItemLot", nBeginRow, nPageSize);
            }

            return lotList;
        }
        else
        {
            throw new Exception(
                    "InvItemLotList.getItemOnHandLotList(): 参数传递错误");
        }
    }

    /**
     * 取得库存商品批次列表,.<br>
     * 
     * @param shipmentLineID - 发运行id
     * @return 库存商品批次列表
     * @throws Exception
     */
    public static InvItemLotList getShipmentLotList(String shipmentLineID)
            throws Exception
    {
        // Only null is rejected; an empty string is substituted as it is.
        if (shipmentLineID == null)
        {
            throw new Exception(
                    "InvItemLotList.getShipmentLotList(): 参数传递错误.");
        }
        String sql = PubFunc.replace(SQL_RCV_LOT_LIST, "@SHIPMENT_LINE_ID@",
                sqlText(shipmentLineID));
        InvItemLotList lotList = new InvItemLotList();
        lotList.iniOAObjectList(sql, "com.obmemex.oa.objects.InvItemLot");
        return lotList;

    }

    /**
     * Same quote doubling as in InvItemLot: each ' becomes '' and null passes through.
     */
    private static String sqlText(String value)
    {
        if (value == null)
        {
            return value;
        }
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            if (c == '\'')
            {
                sb.append('\'');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Runs at class load, so SQL_INVLOT_LIST is set before the two-argument constructor reads it.
     */
    static
    {
        SQL_INVLOT_LIST = " SELECT MLN.ORGANIZATION_ID, "
                + "MLN.INVENTORY_ITEM_ID , " + "MLN.LOT_NUMBER"
                + " FROM MTL_LOT_NUMBERS MLN" + " WHERE "
                + "MLN.ORGANIZATION_ID = '@INV_ORG_ID@' AND "
                + "  MLN.INVENTORY_ITEM_ID = '@INV_ITEM_ID@' AND "
                + "  MLN.DISABLE_FLAG IS NULL";
    }

}
