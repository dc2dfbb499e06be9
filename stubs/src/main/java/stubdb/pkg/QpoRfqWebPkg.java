// Stand-in: the PL/SQL package qpo_rfq_web_pkg of the suite's database, one static method per procedure that the application calls.
// Requests for quotation (type RFQ) and quotations (type QUOTATION) on po_headers_all / po_lines_all / po_line_locations_all and
// their vendor list po_rfq_vendors; a row id is the table's row key (Oracle's ROWID). X_retcode "0" is success, "1" a refusal
// with its message (nothing written).
package stubdb.pkg;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.Timestamp;

import stubdb.Call;
import stubdb.ReqSupport.Refused;
import stubdb.ReqSupport.Where;

import static stubdb.ReqSupport.count;
import static stubdb.ReqSupport.date;
import static stubdb.ReqSupport.dec;
import static stubdb.ReqSupport.id;
import static stubdb.ReqSupport.ok;
import static stubdb.ReqSupport.orgOfResp;
import static stubdb.ReqSupport.refuse;

public class QpoRfqWebPkg {

	static final String TYPE_DSP = "case h.type_lookup_code when 'RFQ' then '询价单' when 'QUOTATION' then '报价单' else h.type_lookup_code end";
	static final String STATUS_DSP = "case h.status_lookup_code when 'I' then '进行中' when 'A' then '有效' when 'C' then '已关闭'"
			+ " when 'P' then '已打印' else h.status_lookup_code end";

	/**
	 * Get_Po_Headers_Information(doc_type, po_header_id, segment1, user, resp, resp_appl, OUT count, OUT cursor, OUT retcode,
	 * OUT message): the RFQs and quotations of the responsibility's operating unit that match the filters given, newest first.
	 */
	public static void getPoHeadersInformation(Call c) throws Exception {
		try {
			Where w = new Where().and("h.type_lookup_code = ?", c.str(1))
					.and("h.po_header_id = ?", id(c, 2, "单据ID"))
					.and("h.segment1 like '%' || ? || '%'", c.str(3))
					.and("h.org_id = ?", orgOfResp(c, c.str(5)));
			ResultSet rs = c.query("select h._rowid_ row_id, h.po_header_id header_id, h.po_header_id, h.segment1 header_code, h.segment1,"
					+ " h.type_lookup_code, " + TYPE_DSP + " type_dsp, h.agent_id buyer_id,"
					+ " (select max(p.full_name) from per_people_f p where p.person_id = h.agent_id) buyer_name, h.status_lookup_code,"
					+ " " + STATUS_DSP + " status_dsp, h.comments, h.ship_to_location_id, h.bill_to_location_id, h.currency_code,"
					+ " to_char(h.start_date, 'YYYY-MM-DD') start_date, to_char(h.end_date, 'YYYY-MM-DD') end_date,"
					+ " to_char(h.reply_date, 'YYYY-MM-DD') reply_date, to_char(h.rfq_close_date, 'YYYY-MM-DD') rfq_close_date,"
					+ " h.quote_type_lookup_code, h.quotation_class_code, h.approval_required_flag, h.from_header_id,"
					+ " to_char(h.creation_date, 'YYYY-MM-DD') creation_date,"
					+ " (select count(*) from po_lines_all l where l.po_header_id = h.po_header_id) line_count,"
					+ " (select count(*) from po_rfq_vendors v where v.po_header_id = h.po_header_id) vendor_count"
					+ " from po_headers_all h" + (w.sql().isEmpty() ? " where " : w.sql() + " and ")
					+ "h.type_lookup_code in ('RFQ', 'QUOTATION') order by h.po_header_id desc", w.args());
			c.out(7, count(rs));
			c.out(8, rs);
			ok(c, 9, 10);
		} catch (Refused r) {
			refuse(c, 9, 10, r);
		}
	}

	/**
	 * Insert_Po_Header_row(OUT row_id, OUT po_header_id, OUT segment1, agent_id, type_lookup_code, vendor_id, vendor_site_id,
	 * vendor_contact_id, ship_to_location_id, bill_to_location_id, reply_method, status, comments, from_header_id,
	 * quote_vendor_quote_number, user, resp, resp_appl, start_date, end_date, reply_date, currency_code, quote_type, quotation_class,
	 * rfq_close_date, approval_required_flag, rate_date, rate, rate_type, from_type, OUT retcode, OUT message): a new RFQ or
	 * quotation in the responsibility's operating unit; with a from_header_id its lines and their shipments are copied.
	 */
	public static void insertPoHeaderRow(Call c) throws Exception {
		try {
			String type = c.str(5) == null ? null : c.str(5).toUpperCase();
			if (!"RFQ".equals(type) && !"QUOTATION".equals(type)) throw new Refused("单据类型必须是RFQ或QUOTATION");
			Long org = orgOfResp(c, c.str(17));
			Object[] v = headerValues(c, 4, 19);
			Long from = id(c, 14, "来源单据");
			if (from != null && c.value("select 1 from po_headers_all where po_header_id = ?", from) == null)
				throw new Refused("来源单据不存在：" + from);
			String status = c.str(12) == null ? "I" : c.str(12).toUpperCase();
			checkStatus(c, type, status, from == null ? 0 : lines(c, from), 0);
			String currency = c.str(22) != null ? c.str(22) : (String) c.value("select b.currency_code from financials_system_params_all f,"
					+ " gl_sets_of_books b where f.set_of_books_id = b.set_of_books_id and f.org_id = ?", org);
			Object billTo = v[2] != null ? v[2] : c.value("select bill_to_location_id from financials_system_params_all where org_id = ?", org);
			long headerId = c.nextval("po_headers_s");
			String segment1 = String.valueOf(headerId);
			c.update("insert into po_headers_all (po_header_id, segment1, type_lookup_code, org_id, agent_id, vendor_id, vendor_site_id,"
					+ " vendor_contact_id, ship_to_location_id, bill_to_location_id, status_lookup_code, comments, from_header_id, start_date,"
					+ " end_date, reply_date, currency_code, quote_type_lookup_code, quotation_class_code, rfq_close_date, approval_required_flag,"
					+ " creation_date, created_by, last_update_date, last_updated_by)"
					+ " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, sysdate, ?, sysdate, ?)",
					headerId, segment1, type, org, v[0], id(c, 6, "供应商"), id(c, 7, "供应商地点"), id(c, 8, "供应商联系人"), v[1], billTo,
					status, c.str(13), from, v[3], v[4], v[5], currency, c.str(23), c.str(24) == null ? "CATALOG" : c.str(24).toUpperCase(),
					v[6], c.str(26), c.str(16), c.str(16));
			if (from != null) copyLines(c, from, headerId, type, c.str(16));
			c.out(1, c.value("select _rowid_ from po_headers_all where po_header_id = ?", headerId));
			c.out(2, headerId);
			c.out(3, segment1);
			c.out(31, "0");
			c.out(32, ("RFQ".equals(type) ? "询价单" : "报价单") + segment1 + "已创建");
		} catch (Refused r) {
			refuse(c, 31, 32, r);
		}
	}

	/**
	 * Update_Po_Header_row(row_id, po_header_id, segment1, agent_id, type_lookup_code, vendor_id, vendor_site_id, vendor_contact_id,
	 * ship_to_location_id, bill_to_location_id, reply_method, status, comments, from_header_id, quote_vendor_quote_number, user,
	 * resp, resp_appl, start_date, end_date, reply_date, currency_code, quote_type, quotation_class, rfq_close_date,
	 * approval_required_flag, rate_date, rate, rate_type, from_type, terms_id, ship_via, fob, freight_terms, OUT retcode,
	 * OUT message): a closed document is not changed; it becomes active only with lines (and, for an RFQ, vendors).
	 */
	public static void updatePoHeaderRow(Call c) throws Exception {
		try {
			long headerId = openHeader(c, c.str(1), id(c, 2, "单据ID"));
			String type = (String) c.value("select type_lookup_code from po_headers_all where po_header_id = ?", headerId);
			String segment1 = c.str(3);
			if (segment1 == null) throw new Refused("单据编号不能为空");
			if (c.value("select 1 from po_headers_all where segment1 = ? and type_lookup_code = ? and po_header_id <> ?", segment1, type,
					headerId) != null) throw new Refused("单据编号" + segment1 + "已存在");
			Object[] v = headerValues(c, 4, 19);
			String status = c.str(12) == null ? "I" : c.str(12).toUpperCase();
			checkStatus(c, type, status, lines(c, headerId),
					((Number) c.value("select count(*) from po_rfq_vendors where po_header_id = ?", headerId)).intValue());
			c.update("update po_headers_all set segment1 = ?, agent_id = ?, ship_to_location_id = ?, bill_to_location_id = nvl(?, bill_to_location_id),"
					+ " status_lookup_code = ?, comments = ?, start_date = ?, end_date = ?, reply_date = ?, currency_code = nvl(?, currency_code),"
					+ " quote_type_lookup_code = ?, quotation_class_code = nvl(?, quotation_class_code), rfq_close_date = ?,"
					+ " approval_required_flag = ?, last_update_date = sysdate, last_updated_by = ? where po_header_id = ?",
					segment1, v[0], v[1], v[2], status, c.str(13), v[3], v[4], v[5], c.str(22), c.str(23),
					c.str(24) == null ? null : c.str(24).toUpperCase(), v[6], c.str(26), c.str(16), headerId);
			c.out(35, "0");
			c.out(36, "单据" + segment1 + "已保存");
		} catch (Refused r) {
			refuse(c, 35, 36, r);
		}
	}

	/** delete_po_header_row(po_header_id, OUT retcode, OUT message): removes a document still in process with its lines, shipments and vendors. */
	public static void deletePoHeaderRow(Call c) throws Exception {
		try {
			Long headerId = id(c, 1, "单据ID");
			ResultSet h = c.query("select segment1, status_lookup_code from po_headers_all where po_header_id = ?"
					+ " and type_lookup_code in ('RFQ', 'QUOTATION')", headerId);
			if (headerId == null || !h.next()) throw new Refused("单据不存在：" + headerId);
			if (!"I".equals(h.getString(2))) throw new Refused("单据" + h.getString(1) + "不是进行中状态，不能删除");
			c.update("delete from po_line_locations_all where po_header_id = ?", headerId);
			c.update("delete from po_lines_all where po_header_id = ?", headerId);
			c.update("delete from po_rfq_vendors where po_header_id = ?", headerId);
			c.update("delete from po_headers_all where po_header_id = ?", headerId);
			c.out(2, "0");
			c.out(3, "单据" + h.getString(1) + "已删除");
		} catch (Refused r) {
			refuse(c, 2, 3, r);
		}
	}

	/** Get_Po_Lines_Information(po_header_id, po_line_id, user, resp, resp_appl, OUT count, OUT cursor, OUT retcode, OUT message). */
	public static void getPoLinesInformation(Call c) throws Exception {
		try {
			Where w = new Where().and("l.po_header_id = ?", id(c, 1, "单据ID")).and("l.po_line_id = ?", id(c, 2, "行ID"));
			ResultSet rs = c.query("select l._rowid_ line_row_id, l.po_line_id line_id, l.po_header_id header_id, l.line_num, l.line_type_id,"
					+ " (select max(t.line_type) from po_line_types_v t where t.line_type_id = l.line_type_id) line_type, l.item_id,"
					+ " (select max(i.segment1) from mtl_system_items_b i where i.inventory_item_id = l.item_id) item_code,"
					+ " l.category_id item_category_id_of_group, l.item_description item_name, l.unit_meas_lookup_code item_unit, l.unit_price,"
					+ " l.quantity line_quantity, (select count(*) from po_line_locations_all s where s.po_line_id = l.po_line_id) shipment_count"
					+ " from po_lines_all l" + w.sql() + " order by l.line_num", w.args());
			c.out(6, count(rs));
			c.out(7, rs);
			ok(c, 8, 9);
		} catch (Refused r) {
			refuse(c, 8, 9, r);
		}
	}

	/**
	 * Insert_Po_Lines_row(po_header_id, ship_to_location_id, ship_to_org_id, OUT po_line_id, line_type_id, item_id, item_revision,
	 * item_description, type_lookup_code, unit_meas_lookup_code, unit_price, quantity, note_to_vendor, min_order_quantity,
	 * max_order_quantity, vendor_product_num, taxable_flag, project_id, task_id, user, resp, resp_appl, OUT retcode, OUT message):
	 * the next line of the document.
	 */
	public static void insertPoLinesRow(Call c) throws Exception {
		try {
			long headerId = openHeader(c, null, id(c, 1, "单据ID"));
			Object[] v = lineValues(c, headerId, 6, 8, 10, 11, 12);
			long lineId = c.nextval("po_lines_s");
			c.update("insert into po_lines_all (po_line_id, po_header_id, line_num, line_type_id, item_id, item_description,"
					+ " unit_meas_lookup_code, unit_price, quantity, org_id, creation_date, created_by, last_update_date, last_updated_by)"
					+ " select ?, ?, (select nvl(max(line_num), 0) + 1 from po_lines_all where po_header_id = ?), ?, ?, ?, ?, ?, ?, org_id,"
					+ " sysdate, ?, sysdate, ? from po_headers_all where po_header_id = ?",
					lineId, headerId, headerId, id(c, 5, "行类型"), v[0], v[1], v[2], v[3], v[4], c.str(20), c.str(20), headerId);
			c.out(4, lineId);
			c.out(23, "0");
			c.out(24, "单据行已创建");
		} catch (Refused r) {
			refuse(c, 23, 24, r);
		}
	}

	/**
	 * update_po_lines_row(row_id, po_header_id, po_line_id, line_type_id, line_num, item_id, item_revision, category_id,
	 * item_description, unit_meas_lookup_code, unit_price, quantity, un_number_id, hazard_class_id, note_to_vendor, from_header_id,
	 * from_line_id, min_order_quantity, max_order_quantity, vendor_product_num, taxable_flag, unapprove_doc, authorization_status,
	 * approved_flag, type_lookup_code, orig_unit_price, orig_quantity, project_id, task_id, user, resp, resp_appl, OUT retcode,
	 * OUT message): a line number is unique within its document.
	 */
	public static void updatePoLinesRow(Call c) throws Exception {
		try {
			long headerId = openHeader(c, null, id(c, 2, "单据ID"));
			Long lineId = line(c, c.str(1), headerId, id(c, 3, "行ID"));
			Long lineNum = id(c, 5, "行号");
			if (lineNum == null) throw new Refused("行号不能为空");
			if (c.value("select 1 from po_lines_all where po_header_id = ? and line_num = ? and po_line_id <> ?", headerId, lineNum, lineId) != null)
				throw new Refused("行号" + lineNum + "已存在");
			Object[] v = lineValues(c, headerId, 6, 9, 10, 11, 12);
			c.update("update po_lines_all set line_type_id = ?, line_num = ?, item_id = ?, category_id = ?, item_description = ?,"
					+ " unit_meas_lookup_code = ?, unit_price = ?, quantity = ?, last_update_date = sysdate, last_updated_by = ?"
					+ " where po_line_id = ?", id(c, 4, "行类型"), lineNum, v[0], id(c, 8, "物料类别"), v[1], v[2], v[3], v[4], c.str(30), lineId);
			c.out(33, "0");
			c.out(34, "第" + lineNum + "行已保存");
		} catch (Refused r) {
			refuse(c, 33, 34, r);
		}
	}

	/** delete_po_lines_row(po_header_id, po_line_id, OUT retcode, OUT message): removes a line with its shipments. */
	public static void deletePoLinesRow(Call c) throws Exception {
		try {
			long headerId = openHeader(c, null, id(c, 1, "单据ID"));
			Long lineId = line(c, null, headerId, id(c, 2, "行ID"));
			c.update("delete from po_line_locations_all where po_line_id = ?", lineId);
			c.update("delete from po_lines_all where po_line_id = ?", lineId);
			c.out(3, "0");
			c.out(4, "单据行已删除");
		} catch (Refused r) {
			refuse(c, 3, 4, r);
		}
	}

	/**
	 * Get_Shipment_Information(po_header_id, po_line_id, line_location_id, user, resp, resp_appl, OUT count, OUT cursor,
	 * OUT retcode, OUT message): the shipments (price breaks) of a line.
	 */
	public static void getShipmentInformation(Call c) throws Exception {
		try {
			Where w = new Where().and("s.po_header_id = ?", id(c, 1, "单据ID")).and("s.po_line_id = ?", id(c, 2, "行ID"))
					.and("s.line_location_id = ?", id(c, 3, "发运ID"));
			ResultSet rs = c.query("select s._rowid_ ship_row_id, s.line_location_id, s.shipment_num, s.ship_to_organization_id dist_org,"
					+ " (select max(o.organization_name) from org_organization_definitions o where o.organization_id = s.ship_to_organization_id) org_name,"
					+ " s.quantity dist_quantity, s.unit_meas_lookup_code dist_item_unit, s.price_override dist_unit_price,"
					+ " to_char(s.promised_date, 'YYYY-MM-DD') promised_date, to_char(s.need_by_date, 'YYYY-MM-DD') need_date,"
					+ " to_char(s.start_date, 'YYYY-MM-DD') start_date, to_char(s.end_date, 'YYYY-MM-DD') end_date, s.shipment_type"
					+ " from po_line_locations_all s" + w.sql() + " order by s.shipment_num", w.args());
			c.out(7, count(rs));
			c.out(8, rs);
			ok(c, 9, 10);
		} catch (Refused r) {
			refuse(c, 9, 10, r);
		}
	}

	/**
	 * insert_po_shipment_row(OUT ship_row_id, po_header_id, po_line_id, quantity, unit_meas_lookup_code, ship_to_organization_id,
	 * need_by_date, promised_date, last_accept_date, price_override, fob, freight_terms, taxable_flag, tax_code_id,
	 * tax_user_override_flag, calculate_tax_flag, start_date, end_date, lead_time, lead_time_unit, price_discount, terms_id,
	 * shipment_type, OUT line_location_id, user, resp, resp_appl, OUT retcode, OUT message): the next shipment of the line.
	 */
	public static void insertPoShipmentRow(Call c) throws Exception {
		try {
			long headerId = openHeader(c, null, id(c, 2, "单据ID"));
			Long lineId = line(c, null, headerId, id(c, 3, "行ID"));
			Object[] v = shipmentValues(c, headerId, 4, 5, 6, 10, 7, 8, 17, 18);
			long id = c.nextval("po_line_locations_s");
			c.update("insert into po_line_locations_all (line_location_id, po_header_id, po_line_id, shipment_num, shipment_type, quantity,"
					+ " unit_meas_lookup_code, ship_to_organization_id, price_override, need_by_date, promised_date, start_date, end_date, org_id,"
					+ " creation_date, created_by, last_update_date, last_updated_by)"
					+ " select ?, ?, ?, (select nvl(max(shipment_num), 0) + 1 from po_line_locations_all where po_line_id = ?), nvl(?, type_lookup_code),"
					+ " ?, ?, ?, ?, ?, ?, ?, ?, org_id, sysdate, ?, sysdate, ? from po_headers_all where po_header_id = ?",
					id, headerId, lineId, lineId, c.str(23), v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], c.str(25), c.str(25), headerId);
			c.out(1, c.value("select _rowid_ from po_line_locations_all where line_location_id = ?", id));
			c.out(24, id);
			c.out(28, "0");
			c.out(29, "发运行已创建");
		} catch (Refused r) {
			refuse(c, 28, 29, r);
		}
	}

	/**
	 * update_shipment_row(ship_row_id, po_header_id, po_line_id, price_override, quantity, unit_meas_lookup_code, line_location_id,
	 * ship_to_organization_id, ship_via, need_by_date, promised_date, last_accept_date, fob, freight_terms, taxable_flag,
	 * tax_code_id, tax_user_override_flag, calculate_tax_flag, from_header_id, from_line_id, from_line_location_id, start_date,
	 * end_date, lead_time, lead_time_unit, price_discount, terms_id, receiving_routing_id, shipment_type, user, resp, resp_appl,
	 * OUT retcode, OUT message).
	 */
	public static void updateShipmentRow(Call c) throws Exception {
		try {
			long headerId = openHeader(c, null, id(c, 2, "单据ID"));
			Long lineId = line(c, null, headerId, id(c, 3, "行ID"));
			Where w = new Where().and("_rowid_ = ?", c.str(1)).and("line_location_id = ?", id(c, 7, "发运ID")).and("po_line_id = ?", lineId);
			Object shipId = c.str(1) == null && c.str(7) == null ? null
					: c.value("select line_location_id from po_line_locations_all" + w.sql(), w.args());
			if (shipId == null) throw new Refused("发运行不存在");
			Object[] v = shipmentValues(c, headerId, 5, 6, 8, 4, 10, 11, 22, 23);
			c.update("update po_line_locations_all set quantity = ?, unit_meas_lookup_code = ?, ship_to_organization_id = ?, price_override = ?,"
					+ " need_by_date = ?, promised_date = ?, start_date = ?, end_date = ?, shipment_type = nvl(?, shipment_type),"
					+ " last_update_date = sysdate, last_updated_by = ? where line_location_id = ?",
					v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], c.str(29), c.str(30), shipId);
			c.out(33, "0");
			c.out(34, "发运行已保存");
		} catch (Refused r) {
			refuse(c, 33, 34, r);
		}
	}

	/** delete_shipment_row(ship_row_id, OUT retcode, OUT message). */
	public static void deleteShipmentRow(Call c) throws Exception {
		try {
			Object headerId = c.str(1) == null ? null : c.value("select po_header_id from po_line_locations_all where _rowid_ = ?", c.str(1));
			if (headerId == null) throw new Refused("发运行不存在");
			openHeader(c, null, ((Number) headerId).longValue());
			c.update("delete from po_line_locations_all where _rowid_ = ?", c.str(1));
			c.out(2, "0");
			c.out(3, "发运行已删除");
		} catch (Refused r) {
			refuse(c, 2, 3, r);
		}
	}

	/**
	 * get_po_vendors_information(po_header_id, vendor_id, sequence_num, user, resp, resp_appl, OUT count, OUT cursor, OUT retcode,
	 * OUT message): the vendors asked to quote, by sequence.
	 */
	public static void getPoVendorsInformation(Call c) throws Exception {
		try {
			Where w = new Where().and("r.po_header_id = ?", id(c, 1, "单据ID")).and("r.vendor_id = ?", id(c, 2, "供应商"))
					.and("r.sequence_num = ?", id(c, 3, "序号"));
			ResultSet rs = c.query("select r._rowid_ vendor_row_id, r.po_header_id header_id, r.sequence_num, r.vendor_id,"
					+ " (select max(v.vendor_name) from po_vendors v where v.vendor_id = r.vendor_id) vendor_name, r.vendor_site_id,"
					+ " (select max(s.vendor_site_code) from po_vendor_sites_all s where s.vendor_site_id = r.vendor_site_id) vendor_site_code,"
					+ " r.vendor_contact_id, (select max(t.last_name || t.first_name) from po_vendor_contacts t"
					+ " where t.vendor_contact_id = r.vendor_contact_id) contact_name from po_rfq_vendors r" + w.sql() + " order by r.sequence_num",
					w.args());
			c.out(7, count(rs));
			c.out(8, rs);
			ok(c, 9, 10);
		} catch (Refused r) {
			refuse(c, 9, 10, r);
		}
	}

	/**
	 * insert_po_vendors_list_row(po_header_id, vendor_id, vendor_site_id, vendor_contact_id, user, resp, resp_appl, OUT row_id,
	 * OUT retcode, OUT message): the next vendor of the list.
	 */
	public static void insertPoVendorsListRow(Call c) throws Exception {
		try {
			long headerId = openHeader(c, null, id(c, 1, "单据ID"));
			Object[] v = vendorValues(c, headerId, null, 2, 3, 4);
			Object seq = c.value("select nvl(max(sequence_num), 0) + 1 from po_rfq_vendors where po_header_id = ?", headerId);
			c.update("insert into po_rfq_vendors (po_header_id, sequence_num, vendor_id, vendor_site_id, vendor_contact_id, print_flag,"
					+ " creation_date, created_by, last_update_date, last_updated_by) values (?, ?, ?, ?, ?, 'N', sysdate, ?, sysdate, ?)",
					headerId, seq, v[0], v[1], v[2], c.str(5), c.str(5));
			c.out(8, c.value("select _rowid_ from po_rfq_vendors where po_header_id = ? and sequence_num = ?", headerId, seq));
			c.out(9, "0");
			c.out(10, "供应商已加入");
		} catch (Refused r) {
			refuse(c, 9, 10, r);
		}
	}

	/**
	 * update_po_vendors_list_row(row_id, po_header_id, vendor_id, sequence_num, vendor_site_id, vendor_contact_id, user, resp,
	 * resp_appl, OUT retcode, OUT message).
	 */
	public static void updatePoVendorsListRow(Call c) throws Exception {
		try {
			long headerId = openHeader(c, null, id(c, 2, "单据ID"));
			if (c.str(1) == null || c.value("select 1 from po_rfq_vendors where _rowid_ = ? and po_header_id = ?", c.str(1), headerId) == null)
				throw new Refused("供应商行不存在");
			Object[] v = vendorValues(c, headerId, c.str(1), 3, 5, 6);
			Long seq = id(c, 4, "序号");
			if (seq == null) throw new Refused("序号不能为空");
			if (c.value("select 1 from po_rfq_vendors where po_header_id = ? and sequence_num = ? and _rowid_ <> ?", headerId, seq, c.str(1)) != null)
				throw new Refused("序号" + seq + "已存在");
			c.update("update po_rfq_vendors set sequence_num = ?, vendor_id = ?, vendor_site_id = ?, vendor_contact_id = ?,"
					+ " last_update_date = sysdate, last_updated_by = ? where _rowid_ = ?", seq, v[0], v[1], v[2], c.str(7), c.str(1));
			c.out(10, "0");
			c.out(11, "供应商已保存");
		} catch (Refused r) {
			refuse(c, 10, 11, r);
		}
	}

	/** delete_po_vendors_list_row(row_id, OUT p_retcode, OUT p_message). */
	public static void deletePoVendorsListRow(Call c) throws Exception {
		try {
			Object headerId = c.str(1) == null ? null : c.value("select po_header_id from po_rfq_vendors where _rowid_ = ?", c.str(1));
			if (headerId == null) throw new Refused("供应商行不存在");
			openHeader(c, null, ((Number) headerId).longValue());
			c.update("delete from po_rfq_vendors where _rowid_ = ?", c.str(1));
			c.out(2, "0");
			c.out(3, "供应商已删除");
		} catch (Refused r) {
			refuse(c, 2, 3, r);
		}
	}

	// ---- helpers



	/**
	 * The header values from agent (argument k, then ship-to k + 5, bill-to k + 6) and the dates from start (argument d: start,
	 * end, reply; close date at d + 6): agent, ship-to, bill-to, start, end, reply, close; the agent must be a person, the end may
	 * not come before the start.
	 */
	static Object[] headerValues(Call c, int k, int d) throws Exception {
		Long agent = id(c, k, "采购员");
		if (agent == null) throw new Refused("采购员不能为空");
		if (c.value("select 1 from per_people_f where person_id = ?", agent) == null) throw new Refused("采购员不存在：" + agent);
		Timestamp start = date(c, d, "有效期起"), end = date(c, d + 1, "有效期止");
		if (start != null && end != null && end.before(start)) throw new Refused("有效期止不能早于有效期起");
		return new Object[] { agent, id(c, k + 5, "收货地点"), id(c, k + 6, "收单地点"), start, end, date(c, d + 2, "答复日期"),
				date(c, d + 6, "截止日期") };
	}

	/** A document becomes active ('A') only with lines and, for an RFQ, with vendors. */
	static void checkStatus(Call c, String type, String status, int lines, int vendors) throws Refused {
		if (!status.matches("I|A|C|P")) throw new Refused("状态必须是I、A、C或P");
		if (status.equals("A") && lines == 0) throw new Refused("单据没有行，不能设为有效");
		if (status.equals("A") && "RFQ".equals(type) && vendors == 0) throw new Refused("询价单没有供应商，不能设为有效");
	}

	static int lines(Call c, long headerId) throws Exception {
		return ((Number) c.value("select count(*) from po_lines_all where po_header_id = ?", headerId)).intValue();
	}

	/** The header id when the RFQ or quotation exists (at the row id when one is given) and is not closed. */
	static long openHeader(Call c, String rowId, Long headerId) throws Exception {
		Where w = new Where().and("_rowid_ = ?", rowId).and("po_header_id = ?", headerId);
		ResultSet h = c.query("select po_header_id, segment1, status_lookup_code from po_headers_all" + w.sql()
				+ (w.sql().isEmpty() ? " where " : " and ") + "type_lookup_code in ('RFQ', 'QUOTATION')", w.args());
		if (headerId == null || !h.next()) throw new Refused("单据不存在：" + headerId);
		if ("C".equals(h.getString(3))) throw new Refused("单据" + h.getString(2) + "已关闭，不能修改");
		return h.getLong(1);
	}

	/** The line id when the line (at the row id when one is given) belongs to the header. */
	static Long line(Call c, String rowId, long headerId, Long lineId) throws Exception {
		Where w = new Where().and("_rowid_ = ?", rowId).and("po_line_id = ?", lineId).and("po_header_id = ?", headerId);
		Object id = rowId == null && lineId == null ? null : c.value("select po_line_id from po_lines_all" + w.sql(), w.args());
		if (id == null) throw new Refused("单据行不存在：" + lineId);
		return ((Number) id).longValue();
	}

	/**
	 * The line values item (argument item), description, unit, price, quantity: the description and unit default from the item, a
	 * line needs an item or a description, and a quotation line its price.
	 */
	static Object[] lineValues(Call c, long headerId, int item, int description, int unit, int price, int quantity) throws Exception {
		Long itemId = id(c, item, "物料");
		String desc = c.str(description), uom = c.str(unit);
		if (itemId != null) {
			ResultSet i = c.query("select description, primary_unit_of_measure from mtl_system_items_b where inventory_item_id = ?", itemId);
			if (!i.next()) throw new Refused("物料不存在：" + itemId);
			if (desc == null) desc = i.getString(1);
			if (uom == null) uom = i.getString(2);
		}
		if (desc == null) throw new Refused("物料或物料说明不能为空");
		BigDecimal unitPrice = dec(c, price, "单价"), qty = dec(c, quantity, "数量");
		if (unitPrice == null && "QUOTATION".equals(c.value("select type_lookup_code from po_headers_all where po_header_id = ?", headerId)))
			throw new Refused("报价单行必须输入单价");
		if ((unitPrice != null && unitPrice.signum() < 0) || (qty != null && qty.signum() < 0)) throw new Refused("单价和数量不能为负数");
		return new Object[] { itemId, desc, uom, unitPrice, qty };
	}

	/**
	 * The shipment values quantity, unit, ship-to organisation, price, need-by, promised, start, end (by argument position): a
	 * shipment needs its quantity; the organisation must exist; a quotation's shipment needs its price.
	 */
	static Object[] shipmentValues(Call c, long headerId, int quantity, int unit, int org, int price, int needBy, int promised, int start,
			int end) throws Exception {
		BigDecimal qty = dec(c, quantity, "数量"), unitPrice = dec(c, price, "单价");
		if (qty == null || qty.signum() < 0) throw new Refused("发运数量不能为空或负数");
		Long orgId = id(c, org, "收货组织");
		if (orgId != null && c.value("select 1 from org_organization_definitions where organization_id = ?", orgId) == null)
			throw new Refused("收货组织不存在：" + orgId);
		if (unitPrice == null && "QUOTATION".equals(c.value("select type_lookup_code from po_headers_all where po_header_id = ?", headerId)))
			throw new Refused("报价单发运行必须输入单价");
		return new Object[] { qty, c.str(unit), orgId, unitPrice, date(c, needBy, "需求日期"), date(c, promised, "承诺日期"),
				date(c, start, "有效期起"), date(c, end, "有效期止") };
	}

	/** The vendor, site and contact (by argument position): the site must be the vendor's, a vendor is on a list once. */
	static Object[] vendorValues(Call c, long headerId, String exceptRowId, int vendor, int site, int contact) throws Exception {
		Long vendorId = id(c, vendor, "供应商"), siteId = id(c, site, "供应商地点"), contactId = id(c, contact, "供应商联系人");
		if (vendorId == null) throw new Refused("供应商不能为空");
		Object name = c.value("select vendor_name from po_vendors where vendor_id = ?", vendorId);
		if (name == null) throw new Refused("供应商不存在：" + vendorId);
		if (siteId != null && c.value("select 1 from po_vendor_sites_all where vendor_site_id = ? and vendor_id = ?", siteId, vendorId) == null)
			throw new Refused("供应商地点" + siteId + "不属于供应商" + name);
		if (contactId != null && c.value("select 1 from po_vendor_contacts where vendor_contact_id = ?"
				+ (siteId == null ? "" : " and vendor_site_id = " + siteId), contactId) == null)
			throw new Refused("供应商联系人" + contactId + "不属于该供应商地点");
		if (c.value("select 1 from po_rfq_vendors where po_header_id = ? and vendor_id = ?" + (exceptRowId == null ? "" : " and _rowid_ <> ?"),
				exceptRowId == null ? new Object[] { headerId, vendorId } : new Object[] { headerId, vendorId, exceptRowId }) != null)
			throw new Refused("供应商" + name + "已在列表中");
		return new Object[] { vendorId, siteId, contactId };
	}

	/** Copies the lines of one document, with their shipments, to another. */
	static void copyLines(Call c, long from, long to, String type, String user) throws Exception {
		ResultSet l = c.query("select po_line_id from po_lines_all where po_header_id = ? order by line_num", from);
		while (l.next()) {
			long lineId = c.nextval("po_lines_s");
			c.update("insert into po_lines_all (po_line_id, po_header_id, line_num, line_type_id, item_id, category_id, item_description,"
					+ " unit_meas_lookup_code, unit_price, quantity, org_id, creation_date, created_by, last_update_date, last_updated_by)"
					+ " select ?, ?, line_num, line_type_id, item_id, category_id, item_description, unit_meas_lookup_code, unit_price, quantity,"
					+ " org_id, sysdate, ?, sysdate, ? from po_lines_all where po_line_id = ?", lineId, to, user, user, l.getLong(1));
			ResultSet s = c.query("select line_location_id from po_line_locations_all where po_line_id = ? order by shipment_num", l.getLong(1));
			while (s.next()) {
				c.update("insert into po_line_locations_all (line_location_id, po_header_id, po_line_id, shipment_num, shipment_type, quantity,"
						+ " unit_meas_lookup_code, ship_to_organization_id, price_override, need_by_date, promised_date, start_date, end_date,"
						+ " org_id, creation_date, created_by, last_update_date, last_updated_by)"
						+ " select ?, ?, ?, shipment_num, ?, quantity, unit_meas_lookup_code, ship_to_organization_id, price_override, need_by_date,"
						+ " promised_date, start_date, end_date, org_id, sysdate, ?, sysdate, ? from po_line_locations_all where line_location_id = ?",
						c.nextval("po_line_locations_s"), to, lineId, type, user, user, s.getLong(1));
			}
		}
	}
}
