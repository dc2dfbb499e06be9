/*
 * Represents one serial-numbered stock unit read from CMCC_ITEM_SERIAL_STATUS and checks whether
 * serial numbers are on hand or checked out. The constructor looks up a row by serial number, and
 * iniObject copies its columns into typed fields plus a full field list. Most getters return those
 * fields. The item name and description, the vendor id and the locator name are instead looked up
 * on demand, through the field list, InvItem, InvLocator or a query. The static isSerial methods
 * run COUNT queries and treat any nonzero count as true. isOnHand instead checks the loaded object
 * against the subinventories available to an employee.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

/**
 * 库存物品序列号的抽象类.<br>
 */
public class InvItemSerial extends OAObject
{
    private static String SQL_ITEM_SERIAL;
    /**
     * Counts rows with QUANTITY = 1 whose status is neither 4 nor 9. It ends with a complete
     * condition, so callers append AND clauses.
     */
    private static String SQL_SERIAL_ONHAND = " SELECT COUNT(1) "
            + " FROM CMCC_ITEM_SERIAL_STATUS CISS WHERE " + " CISS.QUANTITY = 1 and "
            + "   ciss.status <> 4 and "
            + "   ciss.status <> 9";
    /**
     * A serial counts as checked out when a row for it has QUANTITY = 0.
     */
    private static String SQL_SERIAL_CHECKOUT = " SELECT COUNT(1) "
            + " FROM CMCC_ITEM_SERIAL_STATUS CISS WHERE " + " CISS.QUANTITY = 0";

    private String organization_id = null;
    private String inventory_item_id = null;
    private String subinventory_code = null;
    private String locator_id = null;
    private String serial_no = null;
    private String vendor_model = null;
    private double po_price = 0.0;
    private double current_price = 0.0;
    /**
     * The default of 1 holds only until iniObject overwrites it with the row's value.
     */
    private int quantity = 1;
    private int status;
    private String po_header_id = null;
    private String po_line_id = null;
    private String vendor_po_doc = null;
    private String rcv_document_id = null;
    private String vendor_rcv_num = null;
    /**
     * Cached by getVendorID; iniObject does not set it.
     */
    private String po_vendor_id = null;
    /**
     * Filled lazily by getItemDesc and getItemSegment1, not by iniObject.
     */
    private String itemSegment1 = null;
    private String itemDescription = null;
    private String item_serial_id = null;

    /**
     * 库存物品序列号实例化.<br>
     * 
     * @param invItemSerial
     * @throws Exception
     */
    public InvItemSerial(String invItemSerial) throws Exception
    {
        String sql = PubFunc.replace(SQL_ITEM_SERIAL, "@ITEMSERIAL@",
                sqlText(invItemSerial));
        this.iniObject(sql);
    }

    /**
     * 默认构造函数.<br>
     */
    public InvItemSerial()
    {
        super();
    }

    /**
     * 获得当前物品序列号的现价.<br>
     * 
     * @return 当前物品序列号的现价
     */
    public double getCurrentPrice()
    {
        return this.current_price;
    }

    /**
     * 获得库存物品列号的库存物品ID.<br>
     * 
     * @return 库存物品列号的库存物品ID
     */
    public String getInvItemID()
    {
        return this.inventory_item_id;
    }

    /**
     * 获得库存物品列号的货位ID.<br>
     * 
     * @return 库存物品列号的货位ID
     */
    public String getInvLocatorID()
    {
        return this.locator_id;
    }

    /**
     * 获得货位的名字.<br>
     * 
     * @return 获得货位的名字
     * @throws Exception
     */
    public String getInvLocatorName() throws Exception
    {
        // No locator means no name. Otherwise the field list's locator_name is preferred, and an
        // InvLocator is loaded only when that is null. The result is not stored, so each call
        // repeats the lookup.
        if (this.locator_id == null)
        {
            return null;
        }
        String locatorName = this.getValue("locator_name");
        if (locatorName == null)
        {
            InvLocator invLoc = new InvLocator(this.locator_id);
            locatorName = invLoc.getName();
        }
        return locatorName;
    }

    /**
     * 获得库存组织的id.<br>
     * 
     * @return 库存组织的id
     */
    public String getInvOrgID()
    {
        return this.organization_id;
    }

    /**
     * 获得物品描述.<br>
     * 
     * @return 物品描述
     * @throws Exception
     */
    public String getItemDesc() throws Exception
    {
        // Shares its cache with getItemSegment1, so either getter fills both fields. The field
        // list is tried first, although neither column is in SQL_ITEM_SERIAL's select list.
        // InvItem is loaded only when both values are still null and both ids are known. If either
        // field stays null, the next call repeats the whole lookup.
        if (this.itemDescription == null || this.itemSegment1 == null)
        {
            this.itemSegment1 = this.getValue("item_segment1");
            this.itemDescription = this.getValue("item_description");
            if (this.itemSegment1 == null && this.itemDescription == null)
            {
                if (this.inventory_item_id != null && this.organization_id != null)
                {
                    InvItem invItem = new InvItem(this.organization_id, this.inventory_item_id);
                    this.itemSegment1 = invItem.getName();
                    this.itemDescription = invItem.getDesc();
                }
            }
        }
        return this.itemDescription;
    }

    /**
     * 获得物品的名字.<br>
     * 
     * @return 物品的名字
     * @throws Exception
     */
    public String getItemSegment1() throws Exception
    {
        // Same lookup as getItemDesc; only the returned field differs.
        if (this.itemDescription == null || this.itemSegment1 == null)
        {
            this.itemSegment1 = this.getValue("item_segment1");
            this.itemDescription = this.getValue("item_description");
            if (this.itemSegment1 == null && this.itemDescription == null)
            {
                if (this.inventory_item_id != null && this.organization_id != null)
                {
                    InvItem invItem = new InvItem(this.organization_id, this.inventory_item_id);
                    this.itemSegment1 = invItem.getName();
                    this.itemDescription = invItem.getDesc();
                }
            }
        }
        return this.itemSegment1;
    }

    /**
     * 获得物品序列号.<br>
     * 
     * @return 物品序列号
     */
    public String getItemSerialNo()
    {
        return this.serial_no;
    }

    /**
     * 获得合同头的ID.<br>
     * 
     * @return 合同头的ID
     */
    public String getPoHeaderID()
    {
        return this.po_header_id;
    }

    /**
     * 获得合同行的ID.<br>
     * 
     * @return 合同行的ID
     */
    public String getPoLineID()
    {
        return this.po_line_id;
    }

    /**
     * 获得合同的价格.<br>
     * 
     * @return 合同的价格
     */
    public double getPoPrice()
    {
        return this.po_price;
    }

    /**
     * 获得库存物品列号数量.<br>
     * 
     * @return 获得库存物品列号数量
     */
    public int getQuantity()
    {
        return this.quantity;
    }

    /**
     * 获得接收单据的ID.<br>
     * 
     * @return 接收单据的ID
     */
    public String getRcvDocumentID()
    {
        return this.rcv_document_id;
    }

    /**
     * 获得状态.<br>
     * 
     * @return 当前库存列号的状态
     */
    public int getStatus()
    {
        return status;
    }

    /**
     * 获得子库存的名称.<br>
     * 
     * @return 子库存的名称
     */
    public String getSubInvName()
    {
        return this.subinventory_code;
    }

 

    /**
     * 获得供应商的ID.<br>
     * 
     * @return 供应商的ID
     * @throws Exception
     */
    public String getVendorID() throws Exception
    {
        // Cached once non-null. It tries the vendor_id column first, then queries po_headers_all
        // by po_header_id. A null query result is not cached, so the query runs again on the next
        // call.
        if (this.po_vendor_id == null)
        {
            this.po_vendor_id = this.getValue("vendor_id");
            if (this.po_vendor_id == null)
            {
                String sql = "select vendor_id from po_headers_all "
                        + " where po_header_id = '" + sqlText(this.po_header_id) + "'";
                this.po_vendor_id = OAPubFunc.getSQLFirstColumn(sql);
            }
        }
        return this.po_vendor_id;
    }

    /**
     * 获得供应商的型号.<br>
     * 
     * @return 供应商的型号
     */
    public String getVendorModel()
    {
        return this.vendor_model;
    }

    /**
     * 获得供应商的合同单据.<br>
     * 
     * @return 供应商的合同单据
     */
    public String getVendorPoDoc()
    {
        return this.vendor_po_doc;
    }

    /**
     * 获得供应商的接收号.<br>
     * 
     * @return 供应商的接收号
     */
    public String getVendorRcvNum()
    {
        return this.vendor_rcv_num;
    }

    /**
     * 类的功能初始化.<br>
     * 
     * @param rs SQLRecordSet
     * @throws Exception
     */
    public void iniObject(SQLRecordSet rs) throws Exception
    {
        // ITEM_SERIAL_ID becomes the ID, the serial number the name and the vendor model the
        // description. The typed fields below repeat columns that SQL_ITEM_SERIAL selects.
        this.setID(rs.getString("ITEM_SERIAL_ID"));
        this.setName(rs.getString("serial_no"));
        this.setDesc(rs.getString("vendor_model"));

        super.setFieldList(new SQLFieldList(rs));

        this.organization_id = rs.getString("organization_id");
        this.inventory_item_id = rs.getString("inventory_item_id");
        this.subinventory_code = rs.getString("subinventory_code");
        this.locator_id = rs.getString("locator_id");
        this.serial_no = rs.getString("serial_no");
        this.vendor_model = rs.getString("vendor_model");
        this.po_price = rs.getDouble("po_price");
        this.current_price = rs.getDouble("current_price");
        this.quantity = rs.getInt("quantity");
        this.status = rs.getInt("status");
        this.po_header_id = rs.getString("po_header_id");
        this.po_line_id = rs.getString("po_line_id");
        this.vendor_po_doc = rs.getString("vendor_po_doc");
        this.rcv_document_id = rs.getString("rcv_document_id");
        this.vendor_rcv_num = rs.getString("vendor_rcv_num");
    }

    /**
     * 检查这个序列号物品是否在指定人员可用的子库存中.<br>
     * 
     * @param invOrgID - 查看商品的库存组织id
     * @param employeeID - 查看商品人员的ID
     * @return 这个序列号物品是否在库存中
     * @throws Exception
     */
    public boolean isOnHand(String invOrgID, String employeeID) throws Exception
    {
        // Returns false for null arguments, or when the object's organization differs, before any
        // subinventory lookup is made.
        if (invOrgID == null || employeeID == null)
        {
            return false;
        }
        // 只有对串列商品实例化的查询时才能用这个方法来进行判断
        if (!invOrgID.equals(this.organization_id))
        {
            return false;
        }
        // The serial's subinventory must match by name one of those returned for this organization
        // and employee. The loop stops at the first match.
        SubInventoryList subInvList = new SubInventoryList(invOrgID, employeeID);
        boolean found = false;
        for (int i = 0; i < subInvList.size(); i++)
        {
            SubInventory subInv = subInvList.getSubInventory(i);
            if (subInv.getName().equals(this.subinventory_code))
            {
                found = true;
                break;
            }
        }
        if (!found)
        {
            return false;
        }
        
       // A matching subinventory is not enough: a quantity of 0 also gives false. Status is not
       // checked here, unlike in SQL_SERIAL_ONHAND.
       if(this.quantity ==0)
       {
        return false;
       }
        return true;
    }

    /**
     * 检查序列号是否已经出售给客户.<br>
     * 
     * @param serialNum -序列号
     * @return 序列号是否已经出售给客户
     * @throws Exception
     */
    public static boolean isSerialCheckOut(String serialNum) throws Exception
    {
    	boolean ret = false;
		

        // 序列号是否已出售的查询

        if (serialNum == null || serialNum.length() == 0)
        {
            throw new Exception(
                    "InvItemSerial.isSerialOnHand: 请传入合适的手机序列号");
        }

        // Appends the serial filter to the QUANTITY = 0 count; for example, one such row gives a
        // count of 1 and so true.
        String sql = SQL_SERIAL_CHECKOUT + " AND   CISS.SERIAL_NO = '"
                + sqlText(serialNum) + "'";

        String count = OAPubFunc.getSQLFirstColumn(sql);
        // COUNT yields a number even when no row matches, so 0 means not checked out.
        int nCount = Integer.parseInt(count);
        if (nCount == 0)
        {
            ret = false;
        }
        else
        {
            ret = true; // 已出售
        }
        return ret;
    }
    
    
    
    
    /**
     * 检查物品是否在库存中.<br>
     * 
     * @param invOrgID - 库存组织ID
     * @param subInvName - 子库存的名称
     * @param locatorID -货位ID
     * @param itemID -库存物品ID
     * @param serialNum -序列号
     * @return 物品是否在库存中
     * @throws Exception
     */
    public static boolean isSerialOnHand(String invOrgID, String subInvName,
            String locatorID, String itemID, String serialNum) throws Exception
    {
        boolean ret = false;
		

        // 序列号是否在库存中的查询

        if (invOrgID == null || serialNum == null || invOrgID.length() == 0
                || serialNum.length() == 0)
        {
            throw new Exception(
                    "InvItemSerial.isSerialOnHand: 请传入合适的库存组织ID和序列号");
        }

        // Beyond the required organization and serial number, the subinventory, locator and item
        // filters are added only when given. A missing filter widens the count instead of matching
        // null columns.
        StringBuffer sb = new StringBuffer(SQL_SERIAL_ONHAND);
		if(invOrgID != null && invOrgID.length() >0){
			sb = sb.append(" AND    CISS.ORGANIZATION_ID = '"+sqlText(invOrgID)+"'");
		}
		if( subInvName != null && subInvName.length() >0)
		{
			sb = sb.append(" AND    CISS.SUBINVENTORY_CODE = '"+sqlText(subInvName)+"'");
		}
		if( locatorID != null && locatorID.length() >0)
		{
			sb = sb.append(" AND    CISS.LOCATOR_ID = '"+sqlText(locatorID)+"'");
		}
		if( itemID != null && itemID.length() >0)
		{
			sb = sb.append(" AND    CISS.INVENTORY_ITEM_ID = '"+sqlText(itemID)+"'");
		}
		sb.append(" AND    SERIAL_NO = '"+sqlText(serialNum)+"'");

        String count = OAPubFunc.getSQLFirstColumn(sb.toString());
        int nCount = Integer.parseInt(count);
        if (nCount == 0)
        {
            ret = false;
        }
        else
        {
            ret = true;
        }
        return ret;
    }

    /**
     * 检查序列号是否在库存中.<br>
     * 
     * @param serialNum -序列号
     * @return 序列号是否在库存中
     * @throws Exception
     */
    public static boolean isSerialOnHand(String serialNum) throws Exception
    {
        boolean ret = false;

        // 序列号是否在库存中的查询

        if (serialNum == null || serialNum.length() == 0)
        {
            throw new Exception(
                    "InvItemSerial.isSerialOnHand: 请传入合适的手机序列号");
        }

        // Checks the serial across all organizations and locations, using only the quantity and
        // status conditions of SQL_SERIAL_ONHAND.
        String sql = SQL_SERIAL_ONHAND + " AND   CISS.SERIAL_NO = '"
                + sqlText(serialNum) + "'";

        String count = OAPubFunc.getSQLFirstColumn(sql);
        int nCount = Integer.parseInt(count);
        if (nCount == 0)
        {
            ret = false;
        }
        else
        {
            ret = true;
        }
        return ret;
    }

    /**
     * Same quote doubling as in the other classes: a'b becomes a''b, and null passes through.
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
     * Sets SQL_ITEM_SERIAL when the class loads. The constructor then selects by exact SERIAL_NO.
     */
    static
    {
        SQL_ITEM_SERIAL = " SELECT ITEM_SERIAL_ID,ORGANIZATION_ID,"
                + "INVENTORY_ITEM_ID,SUBINVENTORY_CODE,LOCATOR_ID,SERIAL_NO,"
                + "VENDOR_MODEL,PO_PRICE,CURRENT_PRICE,QUANTITY,STATUS,"
                + "PO_HEADER_ID,PO_LINE_ID,VENDOR_PO_DOC,RCV_DOCUMENT_ID,"
                + "VENDOR_RCV_NUM " + " FROM CMCC_ITEM_SERIAL_STATUS "
                + "WHERE SERIAL_NO = '@ITEMSERIAL@'";
    }
}
