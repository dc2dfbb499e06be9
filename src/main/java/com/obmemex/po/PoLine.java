/*
 * Loads purchase order line data for the primary inventory organization into an OAObject. The
 * two-argument constructor reads the lines of a header, optionally narrowed to one line, with item
 * details outer-joined so lines without a matching item still return. The three-argument PoLine
 * method instead reads a single distribution with its shipment, line and item. Both substitute raw
 * ids into a template and pass the SQL to the inherited iniObject, whose record-set override
 * stores the field list and copies chosen columns into private fields. Some getters read those
 * cached fields, others read the field list directly.
 */
package com.obmemex.po;

import com.obmemex.oa.objects.InventoryOrg;
import com.obmemex.oa.objects.OAObject;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class PoLine extends OAObject {

	/**
	 * Item table is inner-joined, so a distribution whose line has no item in the given
	 * organization returns no row; undelivered is ordered minus delivered, e.g. 10 ordered and 4
	 * delivered gives 6.
	 */
	static String SQL_POLINE = " select pla.line_num,pla.unit_meas_lookup_code, "
			+ "pla.unit_price , plla.ship_to_location_id ,pda.po_header_id,pda.po_line_id,pda.line_location_id,pda.po_distribution_id "
			+ ",pla.item_id, msi.segment1, pla.item_description "
			+ ", pda.destination_type_code"
			+ ",pda.quantity_ordered , pda.quantity_delivered "
			+ ",pda.quantity_ordered - pda.quantity_delivered undelivered "
			+ ", pda.destination_subinventory"
			+ ",pla.category_id ,msi.inventory_item_flag,msi.attribute14 "
			+ " from PO_LINE_LOCATIONS_ALL plla, "
			+ "\t po_distributions_all pda, "
			+ "\t po_lines_all pla , "
			+ "\t mtl_system_items_b msi"
			+ " where pla.po_line_id = plla.po_line_id"
			+ " and   pda.line_location_id = plla.line_location_id"
			+ " and   pda.po_distribution_id  = @PO_DISTRIBUTION_ID@"
			+ " and   msi.inventory_item_id = pla.item_id"
			+ " and   msi.organization_id = @PO_INVORG_ID@";

	/**
	 * unit_meas_lookup_code here is the UOM code found by matching the line's unit description,
	 * and can_update_price comes from a database function per line.
	 */
	private static String SQL_LINELIST = "select pla.line_num,pla.line_type_id , "
			+ "pla.po_header_id,pla.po_line_id,mv.uom_code unit_meas_lookup_code, "
			+ "pla.unit_price ,pla.item_id, msi.segment1, pla.item_description,"
			+ "pla.QUANTITY quantity_ordered, "
			+ "pla.category_id ,msi.inventory_item_flag,msi.attribute14, nvl(msi.inventory_item_flag,'Y') inventory_item_flag ,"
			+ " qpo_web_line_api.can_update_price(pla.po_line_id) can_update_price "
			+ " from po_lines_all pla, mtl_system_items_b msi, mtl_units_of_measure_vl mv"
			+ " where pla.po_header_id = @PO_HEADER_ID@"
			+ " and   pla.unit_meas_lookup_code = mv.description"
			+ " and   msi.inventory_item_id(+) = pla.item_id"
			+ " and   msi.organization_id(+) = @PO_INVORG_ID@ ";

	private String destination_subinventory = null; // 去向子库
	private String destination_type_code = null; // 目的类型代码
	
	public PoLine(String p_po_header_id, String p_po_line_id) throws Exception {
		String v_po_invorg_id = null;
		String v_SQLStatement = null;

		if (p_po_header_id == null || p_po_header_id.length() == 0) {
			throw new Exception("PoLine.PoLine():参数传递错误！");
		}

		// Both templates filter items by this organization id, so a null result stops construction
		// with an exception.
		v_po_invorg_id = InventoryOrg.getPrimaryInvOrgID();
		if (v_po_invorg_id == null) {
			throw new Exception(
					"PoLine.PoLine():错误，未能获取主组织代码 MST！");
		}
		v_SQLStatement = PubFunc.replace(SQL_LINELIST, "@PO_HEADER_ID@",
				p_po_header_id);
		v_SQLStatement = PubFunc.replace(v_SQLStatement, "@PO_INVORG_ID@",
				v_po_invorg_id);
		// A null or empty line id leaves every line of the header selected.
		if (p_po_line_id != null && p_po_line_id.length() > 0) {
			v_SQLStatement = new StringBuffer().append(v_SQLStatement)
					.append(" and   pla.po_line_id=").append(p_po_line_id)
					.toString();
		}
		iniObject(v_SQLStatement);
	}

	public PoLine() {
	}

	/**
	 * Despite its name this is an ordinary void method, not a constructor, so it runs on an
	 * instance made with the no-argument constructor; only the distribution id and the primary
	 * organization id reach the query.
	 */
	public void PoLine(String p_po_line_id, String p_line_location_id,
			String p_po_distribution_id) throws Exception {
		String v_po_invorg_id = InventoryOrg.getPrimaryInvOrgID();

		String v_SQLStatement = null;
		if (p_po_distribution_id != null) {
			v_SQLStatement = PubFunc.replace(SQL_POLINE,
					"@PO_DISTRIBUTION_ID@", p_po_distribution_id);
		}
		v_SQLStatement = PubFunc.replace(v_SQLStatement, "@PO_INVORG_ID@",
				v_po_invorg_id);
		iniObject(v_SQLStatement);
	}

	public String getCategoryID() {
		return getValue("category_id");
	}

	public String getDestinationSubinventory() {
		return destination_subinventory; // 赋值在方法iniObject
	}
	
	public String getDestinationTypeCode(){
		return destination_type_code;
	}

	public String getInventoryItemFlag() {
		return getValue("inventory_item_flag");
	}

	public String getItemDescription() {
		// Returns the copy taken in iniObject rather than reading the field list.
		return item_description;
	}

	public String getItemID() {
		return item_id;
	}

	public String getLineLocationID() {
		return line_location_id;
	}

	public String getLineNum() {
		return getValue("line_num");
	}

	public String getLocatorID() {
		return getValue("locator_id");
	}

	public String getPoDistributionID() {
		return po_distribution_id;
	}

	public String getPoHeaderID() {
		return po_header_id;
	}

	public String getPoLineID() {
		return po_line_id;
	}

	public String getProvinceCategoryID() {
		return getValue("attribute14");
	}

	public String getQuantityDelivered() {
		return getValue("quantity_delivered");
	}

	public String getQuantityOrdered() {
		return getValue("quantity_ordered");
	}

	public String getSegment1() {
		return segment1;
	}

	public String getShipToLocationID() {
		return ship_to_location_id;
	}

	public String getShipmentLineID() {
		return shipment_line_id;
	}

	public String getUnDeliverQuantity() {
		return getValue("undelivered");
	}

	public String getUnitCode() {
		return unit_code;
	}

	public String getUnitMeasLookupCode() {
		return unit_meas_lookup_code;
	}

	public String getUnitPrice() {
		return unit_price;
	}

	/**
	 * The field list is set first because every getValue call below reads from it.
	 */
	public void iniObject(SQLRecordSet rsLine) throws Exception {
		super.setFieldList(new SQLFieldList(rsLine));
		
		shipment_line_id = getValue("shipment_line_id");
		po_distribution_id = getValue("po_distribution_id");
		po_header_id = getValue("po_header_id");
		po_line_id = getValue("po_line_id");
		line_location_id = getValue("line_location_id");
		item_id = getValue("item_id");
		segment1 = getValue("segment1");
		item_description = getValue("item_description");
		

		destination_subinventory = getValue("destination_subinventory");
		
		unit_code = getValue("uom_code");
		unit_meas_lookup_code = getValue("unit_meas_lookup_code");
		unit_price = getValue("unit_price");
		ship_to_location_id = getValue("ship_to_location_id");
		
		destination_type_code = getValue("destination_type_code");
		
		// The object's id is the shipment line id when that value is non-null, otherwise the
		// distribution id.
		if (shipment_line_id == null) {
			setID(po_distribution_id);
		} else {
			setID(shipment_line_id);
		}
	}

	/**
	 * Changes only the cached field; the field list keeps the loaded value, so
	 * getValue("po_distribution_id") is unaffected.
	 */
	public void setPoDistributionID(String po_distribution_id) {
		this.po_distribution_id = po_distribution_id;
	}

	/**
	 * Cached copies of columns, filled by iniObject and read by the plain getters.
	 */
	private String po_header_id; // 采购单
	private String po_line_id; // 采购单行
	private String po_distribution_id = null; // 采购单行分发行
	private String line_location_id; // 行发运
	private String shipment_line_id; // 出货处出货行
	private String item_id; // 物品ID
	private String segment1; // 物品编号
	private String item_description; // 物品描述
	private String unit_meas_lookup_code; // 计量
	private String unit_code; // 计量代码(unit_of_measure)
	private String unit_price; // 价格
	private String ship_to_location_id; // 送达地区

}
