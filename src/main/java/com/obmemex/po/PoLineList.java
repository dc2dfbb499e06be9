/*
 * Loads lines of one purchase order as a list of rows, using Oracle SQL templates that contain
 * @NAME@ placeholders. Each entry point picks a template and swaps its placeholders for values
 * with PubFunc.replace. It may then append optional filters and the ordering, and it passes the
 * finished text and the row class name to the inherited iniOAObjectList. The constructors and
 * getBktPoLines fill the current object with order lines. The two static methods build a new list
 * of distribution or receipt rows for receiving in a given destination inventory organization.
 * Text values are quoted through toLiteral, while the primary inventory organization ID is
 * inserted as it stands.
 */
package com.obmemex.po;

import com.obmemex.oa.objects.InventoryOrg;
import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.pub.PubFunc;

/**
 * <p>Title: com.obmemex.po.PoLineList</p>
 *
 * <p>Description: 供应商的采购批中采购行列表类</p>
 */

public class PoLineList extends OAObjectList {
    private static String SQL_BLANKET_LINELIST =
            "select  " +
            "pla.line_num,      pla.line_type_id, " +
            "pla.po_header_id,  pla.po_line_id,  " +
            "pla.unit_meas_lookup_code, muom.uom_code, " +
            " decode(instr(to_char(pla.unit_price), '.'),0, to_char(pla.unit_price) || '.00',1, '0' || to_char(pla.unit_price),length(to_char(pla.unit_price))-1, to_char(pla.unit_price) || '0', to_char(pla.unit_price)) unit_price, " +
            "pla.item_id,       msi.segment1,     pla.item_description, " +
            "pla.QUANTITY  quantity_ordered,  pla.category_id , " +
            "msi.attribute14,  nvl(msi.stock_enabled_flag,'N') inventory_item_flag, " +
            " qpo_web_line_api.can_update_price(pla.po_line_id) can_update_price, " +
            " qpo_blanket_api.get_line_quantity(@PO_HEADER_ID@, pla.po_line_id, 'QUANTITY', @P_USER_ID@, @P_RESP_ID@) quantity_delivered " +
            " from po_lines_all pla, " +
            "      mtl_system_items_b msi, " +
            "      mtl_units_of_measure muom " +
            "where pla.po_header_id = @PO_HEADER_ID@ and  " +
            "  msi.inventory_item_id(+) = pla.item_id and  " +
            "  msi.organization_id(+) = @PO_INVORG_ID@ " +
            " and   pla.unit_meas_lookup_code = muom.unit_of_measure " +
            " and   NVL(pla.cancel_flag, 'N') = 'N' " +
            " order by pla.line_num";
    /**
     * Returns one row per non-cancelled line of the order, sorted by line number. The item table
     * is outer-joined on both item and organization, so a line with no item, or no item row in the
     * primary organization, still appears with empty item columns. The inner join on unit of
     * measure drops any line whose unit name has no match. unit_price comes back as text: 12
     * becomes 12.00, .5 becomes 0.5, 3.5 becomes 3.50, and 3.25 stays as is.
     */
    private static String SQL_LINELIST =
            "select  " +
            "pla.line_num,      pla.line_type_id, " +
            "pla.po_header_id,  pla.po_line_id,  " +
            "pla.unit_meas_lookup_code, muom.uom_code, " +
            "decode(instr(to_char(pla.unit_price), '.'),0, to_char(pla.unit_price) || '.00',1, '0' || to_char(pla.unit_price),length(to_char(pla.unit_price))-1, to_char(pla.unit_price) || '0', to_char(pla.unit_price)) unit_price, " +
            "pla.item_id,       msi.segment1,     pla.item_description, " +
            "pla.QUANTITY  quantity_ordered,  pla.category_id , " +
            "msi.attribute14,  nvl(msi.stock_enabled_flag,'N') inventory_item_flag , " +
            "qpo_web_line_api.can_update_price(pla.po_line_id) can_update_price " +
            " from po_lines_all pla, " +
            "      mtl_system_items_b msi, " +
            "      mtl_units_of_measure muom " +
            "where pla.po_header_id = @PO_HEADER_ID@ and  " +
            "  msi.inventory_item_id(+) = pla.item_id and  " +
            "  msi.organization_id(+) = @PO_INVORG_ID@ " +
            " and   pla.unit_meas_lookup_code = muom.unit_of_measure " +
            " and   NVL(pla.cancel_flag, 'N') = 'N' " +
            " order by pla.line_num";

    /**
     * Returns open distributions still waiting for receipt in one destination organization, one
     * row per distribution. undelivered subtracts the delivered quantity and the RECEIVE quantity
     * summed per distribution from the receiving interface. For example, ordered 10, delivered 4
     * and pending 3 gives 3; with pending 6 the row fails the ordered > delivered + pending test
     * and is dropped. The text ends inside the where clause with no ordering, so callers can
     * append conditions and then the order by.
     */
    private static String SQL_UNRCV_LINE =
            "select pla.line_num, " +
            "pla.unit_meas_lookup_code, " +
            "decode(instr(to_char(pla.unit_price), '.'),0, to_char(pla.unit_price) || '.00',1, '0' || to_char(pla.unit_price),length(to_char(pla.unit_price))-1, to_char(pla.unit_price) || '0', to_char(pla.unit_price)) unit_price, " +
            "plla.ship_to_location_id , " +
            "pda.po_header_id, " +
            "pda.po_line_id, " +
            "pda.line_location_id, " +
            "pda.po_distribution_id, " +
            "pla.item_id, " +
            "msi.segment1, " +
            "pla.item_description, " +
            "pda.destination_type_code, " +
            "pda.quantity_ordered, " +
            "pda.quantity_delivered, " +
            "pda.quantity_ordered - pda.quantity_delivered - nvl(rti.quantity,0) undelivered,  " +
            "pda.destination_subinventory, " +
            " msi.attribute15, " +
            " pda.attribute13 receiver_name, " +
            " pda.attribute11 lot_number, " +
            " pla.attribute10 source_flag, " +
            " plla.attribute10 source_req_number, " +
            " pla.org_id " +
            "from po_line_locations_all plla, " +
            "	 po_distributions_all pda, " +
            "	 po_lines_all pla,  " +
            "     po_headers_all pha, " +
            "	 mtl_system_items_b msi, " +
            "     mtl_parameters mp, " +
            "     (select po_distribution_id, transaction_type,sum (quantity) quantity from rcv_transactions_interface " +
            "      where transaction_type= 'RECEIVE' group by po_distribution_id, transaction_type) rti " +
            " where pha.po_header_id = pla.po_header_id  " +
            " and   pla.po_line_id = plla.po_line_id " +
            " and   plla.line_location_id = pda.line_location_id " +
            " and   pha.po_header_id = @PO_HEADER_ID@ " +
            " and   msi.inventory_item_id(+) = pla.item_id " +
            " and   msi.organization_id(+) = @PO_INVORG_ID@ " +
            " and   nvl(pha.consigned_consumption_flag, 'N') = 'N' " +
            " and   nvl(pla.matching_basis, 'QUANTITY') <> 'AMOUNT' " +
            " and   nvl(plla.cancel_flag, 'N') = 'N' " +
            " and   nvl(plla.approved_flag, 'N') = 'Y' " +
            " and   nvl(plla.closed_code, 'OPEN') <> 'FINALLY CLOSED' " +
            " and   plla.shipment_type IN ('STANDARD','BLANKET','SCHEDULED') " +
            " and   rti.transaction_type(+) = 'RECEIVE' " +
            " and   rti.po_distribution_id(+) = pda.po_distribution_id " +
            " and   plla.quantity > plla.quantity_received " +
            " and   pda.quantity_ordered > (pda.quantity_delivered + nvl(rti.quantity,0)) " +
            " and   pda.destination_organization_id = @DEST_INVORG_ID@ " +
            " and   pda.destination_organization_id = mp.organization_id " +
            " and   (mp.organization_code like '%O' or (mp.organization_code like '%E' and pda.destination_type_code = 'EXPENSE')) " +
            " and   (pda.destination_subinventory is null or pda.destination_subinventory in (@CAN_ACCESS_SUBINV@))";

      /**
       * Returns receipt shipment lines already recorded against the order's distributions, one row
       * per shipment line. Here quantity_delivered is the shipment line's received quantity and
       * destination_subinventory is its target subinventory, while undelivered ignores pending
       * interface rows. Unlike SQL_UNRCV_LINE, it does not test the approved flag or the remaining
       * shipment quantity. Like that template, the text stops inside the where clause so callers
       * can extend it.
       */
      private static String SQL_RCVED_LINE =
              "select  " +
              "pla.line_num,      " +
              "rsl.shipment_line_id,  " +
              "rsl.locator_id, " +
              "pla.unit_meas_lookup_code, " +
              "decode(instr(to_char(pla.unit_price), '.'),0, to_char(pla.unit_price) || '.00',1, '0' || to_char(pla.unit_price),length(to_char(pla.unit_price))-1, to_char(pla.unit_price) || '0', to_char(pla.unit_price)) unit_price, " +
              "plla.ship_to_location_id,  " +
              "pda.po_header_id,  " +
              "pda.po_line_id,   " +
              "pda.line_location_id,   " +
              "pda.po_distribution_id,   " +
              "pla.item_id,      " +
              "msi.segment1,   " +
              "pla.item_description,   " +
              "pda.destination_type_code,   " +
              "pda.quantity_ordered,   " +
              "rsl.quantity_received quantity_delivered,   " +
              "pda.quantity_ordered - pda.quantity_delivered undelivered,   " +
              "rsl.to_subinventory destination_subinventory " +
              " from po_line_locations_all plla, " +
              "	 po_distributions_all pda, " +
              "	 po_lines_all pla,  " +
              "     po_headers_all pha, " +
              "	 mtl_system_items_b msi, " +
              "     mtl_parameters mp, " +
              "	 rcv_shipment_lines rsl " +
              "where pha.po_header_id = pla.po_header_id " +
              "and   pla.po_line_id = plla.po_line_id " +
              "and   plla.line_location_id = pda.line_location_id " +
              "and   pda.po_distribution_id = rsl.po_distribution_id " +
              "and   pha.po_header_id = @PO_HEADER_ID@ " +
              "and   nvl(pha.consigned_consumption_flag, 'N') = 'N' " +
              "and   nvl(pla.matching_basis, 'QUANTITY') <> 'AMOUNT' " +
              "and   nvl(plla.cancel_flag, 'N') = 'N' " +
              "and   nvl(plla.closed_code, 'OPEN') <> 'FINALLY CLOSED' " +
              "and   plla.shipment_type IN ('STANDARD','BLANKET','SCHEDULED') " +
              " and   msi.inventory_item_id(+) = pla.item_id " +
              " and   msi.organization_id(+) = @PO_INVORG_ID@ " +
              "and   pda.quantity_delivered > 0 " +
              "and   nvl(rsl.quantity_received,0) > 0 " +
              "and   pda.destination_organization_id = @DEST_INVORG_ID@ " +
              "and   pda.destination_organization_id = mp.organization_id " +
              "and   (mp.organization_code like '%O' or (mp.organization_code like '%E' and pda.destination_type_code = 'EXPENSE')) " +
              "and   (pda.destination_subinventory is null or pda.destination_subinventory in (@CAN_ACCESS_SUBINV@))";

    /**
     * Fills this list with the order's lines from SQL_LINELIST and passes nBeginRow and nPageSize
     * on to iniOAObjectList. A null or empty header ID, or a missing primary organization ID,
     * throws before any SQL is built.
     */
    public PoLineList(String headerID, int nBeginRow, int nPageSize) throws Exception {
        if (headerID == null || headerID.length() == 0) {
            throw new Exception("PoLineList.PoLineList():参数传递错误！");
        }

        String invPrimaryOrgID = InventoryOrg.getPrimaryInvOrgID();
        if (invPrimaryOrgID == null) {
            throw new Exception("PoLineList.PoLineList():错误，未能获取主组织代码 MST！");
        }

        String sql = PubFunc.replace(SQL_LINELIST, "@PO_HEADER_ID@", toLiteral(headerID));      //采购批ID
        sql = PubFunc.replace(sql, "@PO_INVORG_ID@", invPrimaryOrgID);               //采购批所在库存组织ID

        iniOAObjectList(sql, "com.obmemex.po.PoLine", nBeginRow, nPageSize);
    }

    /**
     * Runs the same query as the paged constructor but loads through the two-argument
     * iniOAObjectList, without row limits.
     */
    public PoLineList(String headerID) throws Exception {
        if (headerID == null || headerID.length() == 0) {
            throw new Exception("PoLineList.PoLineList():参数传递错误！");
        }

        String invPrimaryOrgID = InventoryOrg.getPrimaryInvOrgID();
        if (invPrimaryOrgID == null) {
            throw new Exception("PoLineList.PoLineList():错误，未能获取主组织代码 MST！");
        }

        String sql = PubFunc.replace(SQL_LINELIST, "@PO_HEADER_ID@", toLiteral(headerID));      //采购批ID
        sql = PubFunc.replace(sql, "@PO_INVORG_ID@", invPrimaryOrgID);               //采购批所在库存组织ID

        iniOAObjectList(sql, "com.obmemex.po.PoLine");
    }

    /**
     * Leaves the list unfilled. The static loaders fill it afterwards, and getBktPoLines is called
     * on it.
     */
    public PoLineList() {

    }

    //获取po batch
    public void getBktPoLines(String poHeaderID,String userId, String respId) throws Exception {
        if (poHeaderID == null || poHeaderID.length() == 0) {
            throw new Exception("PoLineList.PoLineList():参数传递错误！");
        }
        String invPrimaryOrgID = InventoryOrg.getPrimaryInvOrgID();
        if (invPrimaryOrgID == null) {
            throw new Exception("PoLineList.PoLineList():错误，未能获取主组织代码 MST！");
        }
        // Fills an existing list, such as one made with the no-argument constructor, from the
        // blanket template. The user and responsibility IDs are quoted like the header ID and go
        // into the database function call in the select list.
        String sql = PubFunc.replace(SQL_BLANKET_LINELIST, "@PO_HEADER_ID@", toLiteral(poHeaderID));      //采购批ID
        sql = PubFunc.replace(sql, "@PO_INVORG_ID@", invPrimaryOrgID);               //采购批所在库存组织ID
        sql = PubFunc.replace(sql, "@P_USER_ID@", toLiteral(userId));
        sql = PubFunc.replace(sql, "@P_RESP_ID@", toLiteral(respId));
        iniOAObjectList(sql, "com.obmemex.po.PoLine");
    }

    /**
     * Returns null for an index outside 0..size()-1 instead of throwing. The cast relies on the
     * rows being of the PoLine class that this class names to iniOAObjectList.
     */
    public PoLine getPoLine(int index) {
        if (index >= 0 && index < this.size()) {
            return (PoLine) this.get(index);
        }
        return null;
    }

    /**
     * 获取当前采购批下的已收货的PO行
     * 说明：考虑到PO接收可能跨组织，先按采购批所属组织取采购行，再按接收所在库存组织地点取采购相关数据
     * @param poHeaderID String          采购批头ID
     * @param poOpOrgID String           采购批操作组织ID（同pla.org_id)
     * @param rcvInvOrgID String         接收单所在库存组织ID
     * @param userID String              接收人ID
     * @throws Exception
     * @return PoLineList
     */
    public static PoLineList getRcvedPoLines(String poHeaderID, String poOpOrgID, String rcvInvOrgID, String userID, String externPoNum) throws Exception {
        PoLineList poLineList = new PoLineList();

        String poInvOrgID = InventoryOrg.getPrimaryInvOrgID();  //所属组织

        // A null result is replaced below by '', so the IN list matches no subinventory and only
        // distributions with no destination subinventory remain.
        String canAccessSubInv = PoDocumentList.getCanAceessSubInv(rcvInvOrgID, userID);

        String sql = PubFunc.replace(SQL_RCVED_LINE, "@PO_HEADER_ID@", toLiteral(poHeaderID));      //采购批头ID
        sql = PubFunc.replace(sql, "@PO_INVORG_ID@", poInvOrgID);                        //采购批所属组织ID
        sql = PubFunc.replace(sql, "@DEST_INVORG_ID@", toLiteral(rcvInvOrgID));                     //接收单所在库存组织ID
        if (canAccessSubInv != null) {
            sql = PubFunc.replace(sql, "@CAN_ACCESS_SUBINV@", canAccessSubInv);
        } else {
            sql = PubFunc.replace(sql, "@CAN_ACCESS_SUBINV@", "''");
        }

        // Adds an optional operating-unit filter after the template's last condition; a null or
        // empty value adds nothing.
        if (poOpOrgID != null && poOpOrgID.length() != 0) {
            sql = sql + " and   pla.org_id = " + toLiteral(poOpOrgID);
        }

        if (externPoNum != null && externPoNum.length() != 0) {
            // Matches the external order number against pla.attribute10 and doubles single quotes,
            // so a'b becomes 'a''b'.
            sql += " and   pla.attribute10 = '" + PubFunc.replace(externPoNum, "'", "''") + "'";
        }

        // The ordering must be added last, after every appended condition.
        sql = sql + " order by pla.line_num";
        poLineList.iniOAObjectList(sql, "com.obmemex.po.PoLine");
        return poLineList;
    }

    /**
     * 获取当前采购批下的未收货的PO行（考虑跨组织）
     * 说明：考虑到PO接收可能跨组织，先按采购批所属组织取采购行，再按接收所在库存组织地点取采购相关数据
     * @param poHeaderID String          采购批头ID
     * @param poOpOrgID String           采购批操作组织ID（同pla.org_id)
     * @param rcvInvOrgID String         接收单所在库存组织ID
     * @param userID String              接收人ID
     * @throws Exception
     * @return PoLineList
     */
    public static PoLineList getUnRcvPoLines(String poHeaderID, String poOpOrgID, String rcvInvOrgID, String userID, String externPoNum) throws Exception {
        // Unlike getRcvedPoLines, this loader rejects a null or empty header ID up front.
        if (poHeaderID == null || poHeaderID.length() == 0) {
            throw new Exception("PoLineList.getUnRcvPoLines():参数传递错误！poHeaderID=" + poHeaderID);
        }

        PoLineList poLineList = new PoLineList();

        String poInvOrgID = InventoryOrg.getPrimaryInvOrgID();  //所属组织

        String canAccessSubInv = PoDocumentList.getCanAceessSubInv(rcvInvOrgID, userID);
        // Applies the same placeholder and filter steps as getRcvedPoLines, but to SQL_UNRCV_LINE.
        String sql = PubFunc.replace(SQL_UNRCV_LINE, "@PO_HEADER_ID@", toLiteral(poHeaderID));      //采购批头ID
        sql = PubFunc.replace(sql, "@PO_INVORG_ID@", poInvOrgID);                        //采购批所属组织ID
        sql = PubFunc.replace(sql, "@DEST_INVORG_ID@", toLiteral(rcvInvOrgID));                     //接收单所在库存组织ID
        if (canAccessSubInv != null) {
            sql = PubFunc.replace(sql, "@CAN_ACCESS_SUBINV@", canAccessSubInv);
        } else {
            sql = PubFunc.replace(sql, "@CAN_ACCESS_SUBINV@", "''");
        }

        if (poOpOrgID != null && poOpOrgID.length() != 0) {
            sql = sql + " and   pla.org_id = " + toLiteral(poOpOrgID);
        }

        if (externPoNum != null && externPoNum.length() != 0) {
            sql += " and   pla.attribute10 = '" + PubFunc.replace(externPoNum, "'", "''") + "'";
        }

        sql = sql + " order by pla.line_num";
        poLineList.iniOAObjectList(sql, "com.obmemex.po.PoLine");
        return poLineList;
    }

    /**
     * Wraps a value in single quotes for SQL text and doubles each embedded quote, so a'b becomes
     * 'a''b'. A null value stays null rather than becoming a quoted string.
     */
    private static String toLiteral(String value) {
        if (value == null) {
            return null;
        }
        return "'" + PubFunc.replace(value, "'", "''") + "'";
    }

}
