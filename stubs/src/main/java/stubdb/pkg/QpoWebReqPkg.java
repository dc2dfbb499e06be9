// Stand-in: the PL/SQL package qpo_web_req_pkg of the suite's database, one static method per procedure that the application calls.
// Requisitions on po_requisition_headers_all / po_requisition_lines_all / po_req_distributions_all; retcode "0" is success,
// "1" a refusal with its message (nothing written).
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
import static stubdb.ReqSupport.personOfUser;
import static stubdb.ReqSupport.required;
import static stubdb.ReqSupport.refuse;

public class QpoWebReqPkg {

	static final String STATUS_DSP = "case h.authorization_status when 'INCOMPLETE' then '未完成' when 'IN PROCESS' then '审批中'"
			+ " when 'APPROVED' then '已批准' when 'REJECTED' then '已退回' when 'CANCELLED' then '已取消'"
			+ " else h.authorization_status end";

	static final String RELEASED = "case when exists (select 1 from po_requisition_lines_all l where l.requisition_header_id = h.requisition_header_id"
			+ " and l.line_location_id is not null)"
			+ " and not exists (select 1 from po_requisition_lines_all l where l.requisition_header_id = h.requisition_header_id"
			+ " and l.line_location_id is null and nvl(l.cancel_flag, 'N') = 'N') then 'Y' else 'N' end";

	/**
	 * get_req_header(org, user, resp, header_id, department, segment1, preparer_id, date_from, date_to, sugg_buyer_id,
	 * auth_status, release_status, OUT retcode, OUT message, OUT rs_count, OUT cursor): the headers of the operating unit
	 * that match the filters given, newest first.
	 */
	public static void getReqHeader(Call c) throws Exception {
		try {
			Where w = new Where().and("h.org_id = ?", id(c, 1, "业务实体"))
					.and("h.requisition_header_id = ?", id(c, 4, "请购单ID"))
					.and("h.req_department like '%' || ? || '%'", c.str(5))
					.and("h.segment1 like '%' || ? || '%'", c.str(6))
					.and("h.preparer_id = ?", id(c, 7, "申请人"))
					.and("h.creation_date >= ?", date(c, 8, "开始日期"))
					.and("h.creation_date < ?", nextDay(date(c, 9, "截止日期")))
					.and("exists (select 1 from po_requisition_lines_all l where l.requisition_header_id = h.requisition_header_id and l.suggested_buyer_id = ?)", id(c, 10, "采购员"))
					.and("h.authorization_status = ?", c.str(11))
					.and(RELEASED + " = ?", c.str(12));
			ResultSet rs = c.query("select h.requisition_header_id header_id, h.segment1, h.description req_desc,"
					+ " h.authorization_status, " + STATUS_DSP + " auth_status_dsp, nvl(h.cancel_flag, 'N') cancel_flag,"
					+ " h.preparer_id, p.full_name preparer_name, to_char(h.creation_date, 'YYYY-MM-DD') creation_date,"
					+ " h.req_department req_dept_name, h.budget_type, h.budget_property budget_kind, h.urgency urgent_class,"
					+ " h.gross_value req_total_dsp, h.note_to_authorizer buy_reason, h.pa_project_flag, h.project_id, h.project_name,"
					+ " h.budget_account, h.budget_context, h.budget_amount, h.budget_available,"
					+ " (select sum(l.quantity * l.unit_price) from po_requisition_lines_all l where l.requisition_header_id = h.requisition_header_id"
					+ " and nvl(l.cancel_flag, 'N') = 'N') lines_amount, " + RELEASED + " release_status"
					+ " from po_requisition_headers_all h left join per_people_f p on p.person_id = h.preparer_id"
					+ w.sql() + " order by h.requisition_header_id desc", w.args());
			c.out(15, count(rs));
			c.out(16, rs);
			ok(c, 13, 14);
		} catch (Refused r) {
			refuse(c, 13, 14, r);
		}
	}

	/** get_req_line(org, user, resp, header_id, line_id, OUT retcode, OUT message, OUT linecount, OUT cursor): the lines of a header by line number. */
	public static void getReqLine(Call c) throws Exception {
		try {
			Where w = new Where().and("l.requisition_header_id = ?", id(c, 4, "请购单ID"))
					.and("l.requisition_line_id = ?", id(c, 5, "请购行ID"));
			ResultSet rs = c.query("select l.requisition_line_id line_id, l.requisition_header_id header_id, l.line_num,"
					+ " l.line_type_id, (select max(t.line_type) from po_line_types_v t where t.line_type_id = l.line_type_id) line_type,"
					+ " l.item_id, (select max(i.segment1) from mtl_system_items_b i where i.inventory_item_id = l.item_id) item_code,"
					+ " l.item_description item_name, l.note_to_agent req_require, l.unit_meas_lookup_code item_unit,"
					+ " l.quantity line_quantity, l.unit_price, l.quantity * l.unit_price amount, to_char(l.need_by_date, 'YYYY-MM-DD') need_by_date,"
					+ " l.to_person_id requestor_id, (select max(p.full_name) from per_people_f p where p.person_id = l.to_person_id) requestor,"
					+ " l.supply_cycle need_by_cycle, l.fee_cost_center expense_dept, l.fee_purpose, l.fee_service_band brand, l.justification remark,"
					+ " l.suggested_buyer_id buyer_id, (select max(p.full_name) from per_people_f p where p.person_id = l.suggested_buyer_id) buyer_name,"
					+ " l.destination_organization_id \"InventoryOrg\", l.deliver_to_location_id to_location_id, l.destination_subinventory \"subInventory\","
					+ " l.suggested_vendor_name vendor_name, l.suggested_vendor_location vendor_site_name, l.suggested_vendor_contact vendor_contact,"
					+ " nvl(l.cancel_flag, 'N') cancel_flag, l.line_location_id,"
					+ " (select sum(d.req_line_quantity) from po_req_distributions_all d where d.requisition_line_id = l.requisition_line_id) dist_quantity"
					+ " from po_requisition_lines_all l" + w.sql() + " order by l.line_num", w.args());
			c.out(8, count(rs));
			c.out(9, rs);
			ok(c, 6, 7);
		} catch (Refused r) {
			refuse(c, 6, 7, r);
		}
	}

	/** get_req_dist(org, user, resp, line_id, OUT message, OUT count, OUT retcode, OUT cursor): the distributions of a line. */
	public static void getReqDist(Call c) throws Exception {
		try {
			Long lineId = id(c, 4, "请购行ID");
			ResultSet rs = c.query("select d.distribution_id dist_id, d.distribution_num, d.req_line_quantity \"distQuantity\","
					+ " d.project_id \"projectID\", d.task_id \"taskNum\", d.expenditure_type \"expenditureType\","
					+ " d.expenditure_organization_id expenditure_org, to_char(d.expenditure_item_date, 'YYYY-MM-DD') expenditure_date,"
					+ " d.attribute11 card_lot from po_req_distributions_all d where d.requisition_line_id = ? order by d.distribution_num", lineId);
			c.out(6, count(rs));
			c.out(8, rs);
			ok(c, 7, 5);
		} catch (Refused r) {
			refuse(c, 7, 5, r);
		}
	}

	/**
	 * create_req_header(org, user, resp, comment, department, budget_type, budget_property, urgency, gross_value, buy_reason,
	 * pa_project_flag, project_id, project_name, budget_account, budget_context, budget_amount, budget_available,
	 * OUT segment1, OUT header_id, OUT retcode, OUT message): a new INCOMPLETE requisition prepared by the user's employee.
	 */
	public static void createReqHeader(Call c) throws Exception {
		try {
			Object[] v = headerValues(c, 4);
			long headerId = c.nextval("po_requisition_headers_s");
			String segment1 = String.valueOf(headerId);
			c.update("insert into po_requisition_headers_all (requisition_header_id, segment1, org_id, preparer_id, type_lookup_code,"
					+ " authorization_status, cancel_flag, interface_source_code, description, req_department, budget_type, budget_property,"
					+ " urgency, gross_value, note_to_authorizer, pa_project_flag, project_id, project_name, budget_account, budget_context,"
					+ " budget_amount, budget_available, creation_date, created_by, last_update_date, last_updated_by)"
					+ " values (?, ?, ?, ?, 'PURCHASE', 'INCOMPLETE', 'N', 'WEB', ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, sysdate, ?, sysdate, ?)",
					headerId, segment1, id(c, 1, "业务实体"), personOfUser(c, c.str(2)), v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8],
					v[9], v[10], v[11], v[12], v[13], c.str(2), c.str(2));
			c.out(18, segment1);
			c.out(19, headerId);
			c.out(20, "0");
			c.out(21, "请购单" + segment1 + "已创建");
		} catch (Refused r) {
			refuse(c, 20, 21, r);
		}
	}

	/** update_req_header(org, user, resp, header_id, the fourteen header values of create_req_header, OUT retcode, OUT message). */
	public static void updateReqHeader(Call c) throws Exception {
		try {
			long headerId = editableHeader(c, id(c, 4, "请购单ID"));
			Object[] v = headerValues(c, 5);
			c.update("update po_requisition_headers_all set description = ?, req_department = ?, budget_type = ?, budget_property = ?,"
					+ " urgency = ?, gross_value = ?, note_to_authorizer = ?, pa_project_flag = ?, project_id = ?, project_name = ?,"
					+ " budget_account = ?, budget_context = ?, budget_amount = ?, budget_available = ?, last_update_date = sysdate,"
					+ " last_updated_by = ? where requisition_header_id = ?",
					v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], c.str(2), headerId);
			c.out(19, "0");
			c.out(20, "请购单已保存");
		} catch (Refused r) {
			refuse(c, 19, 20, r);
		}
	}

	/** can_update_header_project(header_id): 'Y' while the header may still be changed (incomplete or returned, not cancelled). */
	public static void canUpdateHeaderProject(Call c) throws Exception {
		Object status = c.value("select authorization_status from po_requisition_headers_all where requisition_header_id = ?"
				+ " and nvl(cancel_flag, 'N') = 'N'", c.num(1));
		c.ret("INCOMPLETE".equals(status) || "REJECTED".equals(status) ? "Y" : "N");
	}

	/** requisition_lines_exist(header_id): 'Y' when the header has lines. */
	public static void requisitionLinesExist(Call c) throws Exception {
		Object n = c.value("select count(*) from po_requisition_lines_all where requisition_header_id = ?", c.num(1));
		c.ret(((Number) n).intValue() > 0 ? "Y" : "N");
	}

	/** delete_req_header(header_id, OUT retcode, OUT message): removes an incomplete or returned requisition with its lines. */
	public static void deleteReqHeader(Call c) throws Exception {
		try {
			long headerId = editableHeader(c, id(c, 1, "请购单ID"));
			c.update("delete from po_req_distributions_all where requisition_line_id in"
					+ " (select requisition_line_id from po_requisition_lines_all where requisition_header_id = ?)", headerId);
			c.update("delete from po_requisition_lines_all where requisition_header_id = ?", headerId);
			c.update("delete from po_requisition_headers_all where requisition_header_id = ?", headerId);
			c.out(2, "0");
			c.out(3, "请购单已删除");
		} catch (Refused r) {
			refuse(c, 2, 3, r);
		}
	}

	/**
	 * create_req_line(org, user, resp, header_id, line_type_id, item_id, item_desc, need_itemdetail, uom, quantity, unit_price,
	 * needby_date, to_person_id, supply_cyc, fee_costcentre, fee_purpose, fee_sb, remark, suggested_buyer, invorg_id, location_id,
	 * subinv, suggest_vendor, suggest_vendor_site, suggest_vendor_contact, OUT line_id, OUT dist_id, OUT retcode, OUT message):
	 * the next line of the header with one distribution of its whole quantity.
	 */
	public static void createReqLine(Call c) throws Exception {
		try {
			long headerId = editableHeader(c, id(c, 4, "请购单ID"));
			Object[] v = lineValues(c, 5, 24);
			long lineId = c.nextval("po_requisition_lines_s");
			Object lineNum = c.value("select nvl(max(line_num), 0) + 1 from po_requisition_lines_all where requisition_header_id = ?", headerId);
			Object toPerson = v[8] != null ? v[8] : c.value("select preparer_id from po_requisition_headers_all where requisition_header_id = ?", headerId);
			c.update("insert into po_requisition_lines_all (requisition_line_id, requisition_header_id, line_num, line_type_id, item_id,"
					+ " item_description, note_to_agent, unit_meas_lookup_code, quantity, unit_price, need_by_date, to_person_id, supply_cycle,"
					+ " fee_cost_center, fee_purpose, fee_service_band, justification, suggested_buyer_id, destination_organization_id,"
					+ " deliver_to_location_id, destination_subinventory, suggested_vendor_name, suggested_vendor_location,"
					+ " suggested_vendor_contact, cancel_flag, org_id, creation_date, created_by, last_update_date, last_updated_by)"
					+ " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'N', ?, sysdate, ?, sysdate, ?)",
					lineId, headerId, lineNum, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], toPerson, v[9], v[10], v[11], v[12], v[13],
					v[14], v[15], v[16], v[17], v[18], v[19], c.str(25), id(c, 1, "业务实体"), c.str(2), c.str(2));
			long distId = c.nextval("po_req_distributions_s");
			c.update("insert into po_req_distributions_all (distribution_id, requisition_line_id, distribution_num, req_line_quantity,"
					+ " expenditure_organization_id, org_id, creation_date, created_by) values (?, ?, 1, ?, ?, ?, sysdate, ?)",
					distId, lineId, v[5], v[15], id(c, 1, "业务实体"), c.str(2));
			c.out(26, lineId);
			c.out(27, distId);
			c.out(28, "0");
			c.out(29, "第" + lineNum + "行已创建");
		} catch (Refused r) {
			refuse(c, 28, 29, r);
		}
	}

	/**
	 * update_req_line(org, user, resp, header_id, line_id, line_type_id, item_id, item_desc, need_itemdetail, unit_of_measure,
	 * quantity, unit_price, needby_date, to_person_id, supply_cyc, fee_costcentre, fee_purpose, fee_sb, remark, suggested_buyer,
	 * invorg_id, location_id, subinv, suggest_vendor, suggest_vendor_site (the caller labels it p_suggest_vendor_contact and
	 * passes the site name), vendor_contact_id, OUT retcode, OUT message).
	 */
	public static void updateReqLine(Call c) throws Exception {
		try {
			long headerId = editableHeader(c, id(c, 4, "请购单ID"));
			long lineId = line(c, headerId, id(c, 5, "请购行ID"));
			Object[] v = lineValues(c, 6, 25);
			c.update("update po_requisition_lines_all set line_type_id = ?, item_id = ?, item_description = ?, note_to_agent = ?,"
					+ " unit_meas_lookup_code = ?, quantity = ?, unit_price = ?, need_by_date = ?, to_person_id = nvl(?, to_person_id),"
					+ " supply_cycle = ?, fee_cost_center = ?, fee_purpose = ?, fee_service_band = ?, justification = ?, suggested_buyer_id = ?,"
					+ " destination_organization_id = ?, deliver_to_location_id = ?, destination_subinventory = ?, suggested_vendor_name = ?,"
					+ " suggested_vendor_location = ?, vendor_contact_id = ?, last_update_date = sysdate, last_updated_by = ?"
					+ " where requisition_line_id = ?",
					v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17],
					v[18], v[19], id(c, 26, "联系人"), c.str(2), lineId);
			c.out(27, "0");
			c.out(28, "请购行已保存");
		} catch (Refused r) {
			refuse(c, 27, 28, r);
		}
	}

	/**
	 * update_req_dist(org, user, resp, header_id, line_id, dist_id, quantity, project_id, task_id, expend_type, expend_org_id,
	 * expend_date, attribute11, OUT retcode, OUT message).
	 */
	public static void updateReqDist(Call c) throws Exception {
		try {
			long headerId = editableHeader(c, id(c, 4, "请购单ID"));
			long lineId = line(c, headerId, id(c, 5, "请购行ID"));
			Long distId = id(c, 6, "分配ID");
			if (distId == null || c.value("select 1 from po_req_distributions_all where distribution_id = ? and requisition_line_id = ?",
					distId, lineId) == null) throw new Refused("分配行不存在");
			Object[] v = distValues(c, 7);
			checkDistTotal(c, lineId, distId, (BigDecimal) v[0]);
			c.update("update po_req_distributions_all set req_line_quantity = ?, project_id = ?, task_id = ?, expenditure_type = ?,"
					+ " expenditure_organization_id = ?, expenditure_item_date = ?, attribute11 = ? where distribution_id = ?",
					v[0], v[1], v[2], v[3], v[4], v[5], v[6], distId);
			c.out(14, "0");
			c.out(15, "分配已保存");
		} catch (Refused r) {
			refuse(c, 14, 15, r);
		}
	}

	/**
	 * create_req_dist(org, user, resp, header_id, line_id, quantity, project_id, task_id, expend_type, expend_org_id, expend_date,
	 * attribute11, OUT dist_id, OUT retcode, OUT message).
	 */
	public static void createReqDist(Call c) throws Exception {
		try {
			long headerId = editableHeader(c, id(c, 4, "请购单ID"));
			long lineId = line(c, headerId, id(c, 5, "请购行ID"));
			Object[] v = distValues(c, 6);
			checkDistTotal(c, lineId, null, (BigDecimal) v[0]);
			long distId = c.nextval("po_req_distributions_s");
			c.update("insert into po_req_distributions_all (distribution_id, requisition_line_id, distribution_num, req_line_quantity,"
					+ " project_id, task_id, expenditure_type, expenditure_organization_id, expenditure_item_date, attribute11, org_id,"
					+ " creation_date, created_by) values (?, ?, (select nvl(max(distribution_num), 0) + 1 from po_req_distributions_all"
					+ " where requisition_line_id = ?), ?, ?, ?, ?, ?, ?, ?, ?, sysdate, ?)",
					distId, lineId, lineId, v[0], v[1], v[2], v[3], v[4], v[5], v[6], id(c, 1, "业务实体"), c.str(2));
			c.out(13, distId);
			c.out(14, "0");
			c.out(15, "分配已创建");
		} catch (Refused r) {
			refuse(c, 14, 15, r);
		}
	}

	/** delete_req_line(header_id, line_id, OUT retcode, OUT message): removes a line and its distributions. */
	public static void deleteReqLine(Call c) throws Exception {
		try {
			long headerId = editableHeader(c, id(c, 1, "请购单ID"));
			long lineId = line(c, headerId, id(c, 2, "请购行ID"));
			c.update("delete from po_req_distributions_all where requisition_line_id = ?", lineId);
			c.update("delete from po_requisition_lines_all where requisition_line_id = ?", lineId);
			c.out(3, "0");
			c.out(4, "请购行已删除");
		} catch (Refused r) {
			refuse(c, 3, 4, r);
		}
	}

	/** delete_req_dist(header_id, line_id, dist_id, OUT retcode, OUT message): a line keeps at least one distribution. */
	public static void deleteReqDist(Call c) throws Exception {
		try {
			long headerId = editableHeader(c, id(c, 1, "请购单ID"));
			long lineId = line(c, headerId, id(c, 2, "请购行ID"));
			Long distId = id(c, 3, "分配ID");
			if (distId == null || c.value("select 1 from po_req_distributions_all where distribution_id = ? and requisition_line_id = ?",
					distId, lineId) == null) throw new Refused("分配行不存在");
			if (((Number) c.value("select count(*) from po_req_distributions_all where requisition_line_id = ?", lineId)).intValue() < 2)
				throw new Refused("请购行至少要保留一个分配");
			c.update("delete from po_req_distributions_all where distribution_id = ?", distId);
			c.out(4, "0");
			c.out(5, "分配已删除");
		} catch (Refused r) {
			refuse(c, 4, 5, r);
		}
	}

	// ---- helpers

	static Timestamp nextDay(Timestamp t) {
		return t == null ? null : new Timestamp(t.getTime() + 24L * 3600 * 1000);
	}



	/** The fourteen header values from argument k on: description .. budget_available, checked. */
	static Object[] headerValues(Call c, int k) throws Refused {
		String description = required(c, k, "请购单说明");
		String department = required(c, k + 1, "申请部门");
		String projectFlag = c.str(k + 7);
		Long projectId = id(c, k + 8, "项目");
		if ("Y".equalsIgnoreCase(projectFlag) && projectId == null) throw new Refused("项目类请购必须指定项目");
		return new Object[] { description, department, c.str(k + 2), c.str(k + 3), c.str(k + 4), dec(c, k + 5, "请购总金额"),
				c.str(k + 6), projectFlag, projectId, c.str(k + 9), c.str(k + 10), c.str(k + 11), dec(c, k + 12, "预算金额"),
				dec(c, k + 13, "可用预算") };
	}

	/**
	 * The twenty line values from argument k (line_type_id) to argument vendorSite (the suggested vendor site): line type, item,
	 * description, detail, unit, quantity, price, need-by date, requestor, cycle, cost centre, purpose, service band, remark,
	 * buyer, organisation, location, subinventory, vendor, vendor site; the description and unit default from the item.
	 */
	static Object[] lineValues(Call c, int k, int vendorSite) throws Exception {
		Long itemId = id(c, k + 1, "物料");
		String description = c.str(k + 2);
		String unit = c.str(k + 4);
		if (itemId != null) {
			ResultSet item = c.query("select description, primary_unit_of_measure from mtl_system_items_b where inventory_item_id = ?", itemId);
			if (!item.next()) throw new Refused("物料不存在：" + itemId);
			if (description == null) description = item.getString(1);
			if (unit == null) unit = item.getString(2);
		}
		if (description == null) throw new Refused("物料或物料说明不能为空");
		BigDecimal quantity = dec(c, k + 5, "数量");
		if (quantity == null || quantity.signum() <= 0) throw new Refused("数量必须大于0");
		BigDecimal price = dec(c, k + 6, "单价");
		if (price != null && price.signum() < 0) throw new Refused("单价不能为负数");
		Timestamp needBy = date(c, k + 7, "需求日期");
		return new Object[] { id(c, k, "行类型"), itemId, description, c.str(k + 3), unit, quantity, price, needBy, id(c, k + 8, "申请人"),
				c.str(k + 9), c.str(k + 10), c.str(k + 11), c.str(k + 12), c.str(k + 13), id(c, k + 14, "采购员"), id(c, k + 15, "库存组织"),
				id(c, k + 16, "送货地点"), c.str(k + 17), c.str(k + 18), c.str(vendorSite) };
	}

	/** The seven distribution values from argument k on: quantity, project, task, expenditure type, organisation, date, card lot. */
	static Object[] distValues(Call c, int k) throws Refused {
		BigDecimal quantity = dec(c, k, "分配数量");
		if (quantity == null || quantity.signum() <= 0) throw new Refused("分配数量必须大于0");
		return new Object[] { quantity, id(c, k + 1, "项目"), id(c, k + 2, "任务"), c.str(k + 3), id(c, k + 4, "支出组织"),
				date(c, k + 5, "支出日期"), c.str(k + 6) };
	}

	/** The distributions of a line may not add up to more than the line's quantity. */
	static void checkDistTotal(Call c, long lineId, Long exceptDistId, BigDecimal quantity) throws Exception {
		BigDecimal others = (BigDecimal) c.value("select nvl(sum(req_line_quantity), 0) from po_req_distributions_all"
				+ " where requisition_line_id = ? and distribution_id <> ?", lineId, exceptDistId == null ? -1 : exceptDistId);
		BigDecimal lineQuantity = (BigDecimal) c.value("select quantity from po_requisition_lines_all where requisition_line_id = ?", lineId);
		if (others.add(quantity).compareTo(lineQuantity) > 0)
			throw new Refused("分配数量合计" + others.add(quantity).stripTrailingZeros().toPlainString() + "超过行数量"
					+ lineQuantity.stripTrailingZeros().toPlainString());
	}

	/** The header id when the requisition exists and may be changed (incomplete or returned, not cancelled). */
	static long editableHeader(Call c, Long headerId) throws Exception {
		ResultSet h = c.query("select authorization_status, nvl(cancel_flag, 'N'), segment1 from po_requisition_headers_all"
				+ " where requisition_header_id = ?", headerId);
		if (headerId == null || !h.next()) throw new Refused("请购单不存在：" + headerId);
		String status = h.getString(1);
		if ("Y".equals(h.getString(2)) || !("INCOMPLETE".equals(status) || "REJECTED".equals(status)))
			throw new Refused("请购单" + h.getString(3) + "的状态为" + status + "，只有未完成或已退回的请购单可以修改或删除");
		return headerId;
	}

	/** The line id when the line belongs to the header. */
	static long line(Call c, long headerId, Long lineId) throws Exception {
		if (lineId == null || c.value("select 1 from po_requisition_lines_all where requisition_line_id = ? and requisition_header_id = ?",
				lineId, headerId) == null) throw new Refused("请购行不存在：" + lineId);
		return lineId;
	}
}
