/*
 * Holds one purchase order distribution row joined to its shipment, with project, expenditure,
 * destination and quantity columns read through getters from the field list. The PoLineDist
 * method, an ordinary void method despite its name, substitutes a distribution id into the query
 * and passes it to the inherited create. The record-set overload of create then sets the id from
 * the distribution id, records the header id and stores the field list.
 */
package com.obmemex.po;

import com.obmemex.oa.objects.OALine;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class PoLineDist extends OALine {

	private static String SQL_LINEDIST = "select plla.line_location_id,plla.po_header_id,plla.po_line_id,pda.po_distribution_id,plla.ship_to_organization_id,plla.ship_to_location_id,"
			+ "pda.project_id,pda.task_id,pda.expenditure_type,pda.expenditure_organization_id,"
			+ "pda.expenditure_item_date, pda.destination_type_code, "
			+ "pda.quantity_ordered , pda.quantity_delivered ,pda.quantity_ordered - pda.quantity_delivered undelivered , pda.destination_subinventory"
			+ " from po_line_locations_all plla, "
			+ "\t po_distributions_all  pda"
			+ " where plla.line_location_id = pda.line_location_id and   pda.po_distribution_id = @PO_DISTRIBUTION_ID@ ";

	public void PoLineDist(String p_po_distribution_id) throws Exception{
		String v_SQLStatement = PubFunc.replace(SQL_LINEDIST,
				"@PO_DISTRIBUTION_ID@", p_po_distribution_id);
		create(v_SQLStatement);
	}

	public void create(SQLRecordSet rsLine) throws Exception {
		setId(rsLine.getString("po_distribution_id"));
		setHeaderID(rsLine.getString("po_header_id"));

		super.setFieldList(new SQLFieldList(rsLine));
	}

	public String getDestinationSubinventory() {
		return getValue("destination_subinventory");
	}

	public String getDestinationTypeCode() {
		return getValue("destination_type_code");
	}

	public String getLineLocationID() {
		return getValue("line_location_id");
	}

	public String getPoDistributionID() {
		return getValue("po_distribution_id");
	}

	public String getPoHeaderID() {
		return getValue("po_header_id");
	}

	public String getPoLineID() {
		return getValue("po_line_id");
	}

	public String getQuantityDelivered() {
		return getValue("quantity_delivered");
	}

	public String getQuantityOrdered() {
		return getValue("quantity_ordered");
	}

	public String getShipToLocationID() {
		return getValue("ship_to_location_id");
	}

	/**
	 * undelivered is computed in SQL as quantity ordered minus quantity delivered, e.g. 8 and 5
	 * give 3.
	 */
	public String getUnDeliverQuantity() {
		return getValue("undelivered");
	}
}
