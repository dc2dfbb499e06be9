/*
 * Loads one purchase order header row, joined to its vendor name, into an OAObject and exposes its
 * columns through string getters. The id constructor fills the plain query's placeholder with a
 * quoted literal and passes it to the inherited iniObject. getBktPoHeader does the same on an
 * instance made with the no-argument constructor, using the blanket query with its extra amount
 * column. The overridden iniObject(SQLRecordSet) stores the row's id, number and comments as id,
 * name and description and keeps all columns in a field list that the getters read by alias.
 */
package com.obmemex.po;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class PoHeader extends OAObject {
	private static String SQL_BLANKET_POHEADER = "select pha.po_header_id,"
			+ "pha.agent_id,"
			+ "pha.segment1,"
			+ "pha.vendor_id,"
			+ "pv.vendor_name, "
			+ "pha.vendor_site_id,"
			+ "pha.vendor_contact_id,"
			+ "pha.attribute10,"
			+ "pha.ship_to_location_id, "
			+ "pha.bill_to_location_id,"
			+ "pha.currency_code,"
			+ "pha.comments,"
			+ "decode(pha.approved_flag,null,'未审批','N','在审批','Y','已审批','R','需重审') approve_status,"
			+ "to_char(pha.creation_date,'YYYY-MM-DD') creation_date ,"
			+ "pha.attribute13 receiver_name, "
			+ "pha.attribute11 recorder_name, "
			+ "cmcc_inv_apis.formatNum(qpo_blanket_api.get_header_amount(@PO_HEADER_ID@, @P_USER_ID@, @P_RESP_ID@)) amount "
			+ " from po_headers_all pha, "
			+ "   po_vendors pv"
			+ " where pha.po_header_id = @PO_HEADER_ID@"
			+ " and   pv.vendor_id = pha.vendor_id";

	private static String SQL_POHEADER = "select pha.po_header_id,"
			+ "pha.agent_id,"
			+ "pha.segment1,"
			+ "pha.vendor_id,"
			+ "pv.vendor_name, "
			+ "pha.vendor_site_id,"
			+ "pha.vendor_contact_id,"
			+ "pha.attribute10,"
			+ "pha.ship_to_location_id, "
			+ "pha.bill_to_location_id,"
			+ "pha.currency_code,"
			+ "pha.comments,"
			+ "decode(pha.approved_flag,null,'未审批','N','在审批','Y','已审批','R','需重审') approve_status,"
			+ "to_char(pha.creation_date,'YYYY-MM-DD') creation_date ,"
			+ "pha.attribute13 receiver_name, "
			+ "pha.attribute11 recorder_name "
			+ " from po_headers_all pha, "
			+ "\t po_vendors pv"
			+ " where pha.po_header_id = @PO_HEADER_ID@"
			+ " and   pv.vendor_id = pha.vendor_id";

	public PoHeader(String p_po_header_id) throws Exception {
		String v_sqlStatement = PubFunc.replace(SQL_POHEADER,
				"@PO_HEADER_ID@", quote(p_po_header_id));
		iniObject(v_sqlStatement);
	}

	public PoHeader() {
	}

	public String getAgentID() {
		return getValue("agent_id");
	}

	/**
	 * Only the blanket query selects amount, so this column is loaded only when getBktPoHeader
	 * filled the object.
	 */
	public String getAmount() {
		return getValue("amount");
	}

	/**
	 * approve_status is a display label made by the query's decode on approved_flag, with separate
	 * labels for null, N, Y and R.
	 */
	public String getApproveStatus() {
		return getValue("approve_status");
	}

	public String getBillToLocationID() {
		return getValue("bill_to_location_id");
	}

	public void getBktPoHeader(String p_po_header_id, String pUserId,
			String pRespId) throws Exception {
		String v_sqlStatement = PubFunc.replace(SQL_BLANKET_POHEADER,
				"@PO_HEADER_ID@", quote(p_po_header_id));
		v_sqlStatement = PubFunc.replace(v_sqlStatement, "@P_USER_ID@",
				quote(pUserId));
		v_sqlStatement = PubFunc.replace(v_sqlStatement, "@P_RESP_ID@",
				quote(pRespId));
		iniObject(v_sqlStatement);
	}

	/**
	 * Wraps the value in single quotes and doubles embedded quotes so it reaches the SQL as one
	 * literal, e.g. 12'3 becomes '12''3'; null stays null instead of becoming a quoted string.
	 */
	private static String quote(String p_value) {
		return p_value == null ? null : "'" + p_value.replace("'", "''") + "'";
	}

	public String getComments() {
		return getValue("comments");
	}

	public String getCreationDate() {
		return getValue("creation_date");
	}

	public String getCurrencyCode() {
		return getValue("currency_code");
	}

	public String getPoDocType() {
		return getValue("attribute10");
	}

	public String getPoHeader() {
		return getValue("po_header_id");
	}

	public String getPoHeaderSegment1() {
		return getValue("segment1");
	}

	public String getRecorderName() {
		return getValue("recorder_name");
	}

	public String getShipToLocationID() {
		return getValue("ship_to_location_id");
	}

	public String getVendorContactID() {
		return getValue("vendor_contact_id");
	}

	public String getVendorID() {
		return getValue("vendor_id");
	}

	public String getVendorName() {
		return getValue("vendor_name");
	}

	public String getVendorSiteID() {
		return getValue("vendor_site_id");
	}

	/**
	 * The aliases used here and by the getters must match the select lists above, since the field
	 * list is keyed by those names.
	 */
	protected void iniObject(SQLRecordSet p_rsHeader) throws Exception {
		super.setID(p_rsHeader.getString("po_header_id"));
		super.setName(p_rsHeader.getString("segment1"));
		super.setDesc(p_rsHeader.getString("comments"));
		super.setFieldList(new SQLFieldList(p_rsHeader));
	}
}
