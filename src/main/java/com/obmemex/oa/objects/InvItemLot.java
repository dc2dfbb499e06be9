/*
 * Represents one inventory lot and works out on-hand quantities for lots by building SQL text and
 * running it. The three-argument constructor fills the placeholders of SQL_ITEM_LOT and passes the
 * query to iniObject. That query matches only lots whose DISABLE_FLAG is null.
 * iniObject(SQLRecordSet) then copies the lot number into the ID and name and keeps the
 * organization and item ids. The instance form of getItemLotOnHand reuses those ids in its WHERE
 * clause, while the static form takes them as arguments. Every caller-supplied value goes through
 * sqlText before it is placed between single quotes.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

/**
 * 库存商品批次的抽象类.<br>
 */
public class InvItemLot extends OAObject
{
    private static String SQL_ITEM_LOT;
    /**
     * Base of both getItemLotOnHand forms, which append the WHERE clause. SUM gives SQL NULL when
     * no row matches.
     */
    private static String SQL_ITEM_LOT_ONHAND = " SELECT SUM(MOQ.TRANSACTION_QUANTITY) TRANSACTION_QUANTITY "
            + " FROM MTL_ONHAND_QUANTITIES MOQ";

    /**
     * Filled by iniObject(SQLRecordSet). The instance form of getItemLotOnHand filters on these
     * two, so the object must be loaded from a row before that method is called.
     */
    private String invOrgID = null;
    private String invItemID = null;

    /**
     * 批次的实例化.<br>
     * 
     * @param invOrgID - 库存组织ID
     * @param invItemID - 库存物品ID
     * @param invItemLotNumber - 库存物品批次号
     * @throws Exception
     */
    public InvItemLot(String invOrgID, String invItemID, String invItemLotNumber)
            throws Exception
    {
        // All three ids must be non-null and non-empty; otherwise no query runs and the
        // constructor throws.
        if (invOrgID != null && invItemID != null && invItemLotNumber != null
                && invOrgID.length() != 0 && invItemID.length() != 0
                && invItemLotNumber.length() != 0)
        {
            String sql = PubFunc.replace(SQL_ITEM_LOT, "@INV_ORG_ID@", sqlText(invOrgID));
            sql = PubFunc.replace(sql, "@INV_ITEM_ID@", sqlText(invItemID));
            sql = PubFunc.replace(sql, "@INV_LOT_NUMBER@", sqlText(invItemLotNumber));
            this.iniObject(sql);
        }
        else
        {
            throw new Exception("InvItemLot.InvItemLot(): 参数传递错误！");
        }
    }

    /**
     * 默认构造函数.<br>
     */
    public InvItemLot()
    {
        super();
    }

    /**
     * 取得库存物品批次的现有量.<br>
     * 
     * @param invOrgID - 库存组织id
     * @param subInvName - 子库存名称
     * @param locatorID -货位id
     * @param invItemID -库存物品id
     * @param invLotNumber -库存物品批次号
     * @return 库存物品批次的现有量
     * @throws Exception
     */
    public static String getItemLotOnHand(String invOrgID, String subInvName,
            String locatorID, String invItemID, String invLotNumber)
            throws Exception
    {
        // 单个现有量的查询

        if (invOrgID != null && subInvName != null && invItemID != null
                && invLotNumber != null && invOrgID.length() != 0
                && subInvName.length() != 0 && invItemID.length() != 0
                && invLotNumber.length() != 0)
        {
            StringBuffer sb = new StringBuffer(SQL_ITEM_LOT_ONHAND);
            sb.append(" where ");
            sb.append(" MOQ.ORGANIZATION_ID = '" + sqlText(invOrgID) + "'");
            sb.append(" AND   MOQ.SUBINVENTORY_CODE = '" + sqlText(subInvName) + "'");
            // A null or empty locatorID does not widen the search. It restricts the sum to rows
            // with no locator, so a lot held only in located stock yields no sum.
            if (locatorID != null && locatorID.length() != 0)
            {
                sb.append(" AND   MOQ.LOCATOR_ID = '" + sqlText(locatorID) + "'");
            }
            else
            {
                sb.append(" AND   MOQ.LOCATOR_ID IS NULL ");
            }
            sb.append(" AND   MOQ.INVENTORY_ITEM_ID = '" + sqlText(invItemID) + "'");
            sb.append(" AND   MOQ.LOT_NUMBER = '" + sqlText(invLotNumber) + "'");

            // Returns the first column of the result, the summed TRANSACTION_QUANTITY, as a
            // string.
            String ret = OAPubFunc.getSQLFirstColumn(sb.toString());

            return ret;
        }
        else
        {
            throw new Exception(
                    "InvItemLot.getItemLotOnHand: 参数传递错误，没有足够的参数！");
        }
    }

    /**
     * 取得库存物品批次的现有量.<br>
     * 
     * @param subInvName - 子库存名称
     * @param locatorID -货位id
     * @param invLotNumber -库存物品批次号
     * @return 库存物品批次的现有量
     * @throws Exception
     */
    public String getItemLotOnHand(String subInvName, String locatorID,
            String invLotNumber) throws Exception
    {
        // 单个现有量的查询

        if (subInvName != null && invLotNumber != null
                && subInvName.length() != 0 && invLotNumber.length() != 0)
        {
            // Same query as the static form, but the organization and item come from the fields
            // set by iniObject rather than from arguments. An empty locator is handled the same
            // way, as LOCATOR_ID IS NULL.
            StringBuffer sb = new StringBuffer(SQL_ITEM_LOT_ONHAND);
            sb.append(" where ");
            sb.append(" MOQ.ORGANIZATION_ID = '" + sqlText(invOrgID) + "'");
            sb.append(" AND   MOQ.SUBINVENTORY_CODE = '" + sqlText(subInvName) + "'");
            if (locatorID != null && locatorID.length() != 0)
            {
                sb.append(" AND   MOQ.LOCATOR_ID = '" + sqlText(locatorID) + "'");
            }
            else
            {
                sb.append(" AND   MOQ.LOCATOR_ID IS NULL ");
            }
            sb.append(" AND   MOQ.INVENTORY_ITEM_ID = '" + sqlText(invItemID) + "'");
            sb.append(" AND   MOQ.LOT_NUMBER = '" + sqlText(invLotNumber) + "'");

            String ret = OAPubFunc.getSQLFirstColumn(sb.toString());

            return ret;
        }
        else
        {
            throw new Exception(
                    "InvItemLot.getItemLotOnHand: 参数传递错误，没有足够的参数！");
        }
    }

    /**
     * 获得库存物品批次的数量.<br>
     * 
     * @return 库存物品批次的数量
     */
    public double getQuantity()
    {
        // Reads the column named quantity. Among the queries in these classes, only the receipt
        // lot query of InvItemLotList selects a column of that name. Double.parseDouble throws on
        // null or non-numeric text.
        return Double.parseDouble(this.getValue("quantity"));
    }

    /**
     * 类的功能初始化.<br>
     * 
     * @param rs SQLRecordSet
     * @throws Exception
     */
    public void iniObject(SQLRecordSet rs) throws Exception
    {
        // The lot number serves as both ID and name. The three columns read here are exactly those
        // SQL_ITEM_LOT selects.
        this.setID(rs.getString("LOT_NUMBER"));
        this.setName(rs.getString("LOT_NUMBER"));
        this.invOrgID = rs.getString("ORGANIZATION_ID");
        this.invItemID = rs.getString("INVENTORY_ITEM_ID");

        // Keeps every column of the row, not only the three copied above.
        super.setFieldList(new SQLFieldList(rs));
    }

    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal; for example, a'b
     * becomes a''b. Null is returned unchanged.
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
     * Runs once when the class loads, before any constructor can use SQL_ITEM_LOT.
     */
    static
    {
        SQL_ITEM_LOT = " SELECT MLN.ORGANIZATION_ID, "
                + "MLN.INVENTORY_ITEM_ID , " + "MLN.LOT_NUMBER "
                + " FROM MTL_LOT_NUMBERS MLN" + " WHERE "
                + "MLN.ORGANIZATION_ID = '@INV_ORG_ID@' AND "
                + "  MLN.INVENTORY_ITEM_ID = '@INV_ITEM_ID@' AND "
                + "  MLN.DISABLE_FLAG IS NULL AND "
                + "  MLN.LOT_NUMBER = '@INV_LOT_NUMBER@'";

    }
}
