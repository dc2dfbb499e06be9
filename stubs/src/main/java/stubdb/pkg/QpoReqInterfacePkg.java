// Stand-in: the PL/SQL package qpo_req_interface_pkg of the suite's database, one static method per procedure that the application calls.
// Requisition reports (import requests) on qpo_req_headers_interface / qpo_req_lines_interface, and the requisitions made from them
// (po_requisition_*). X_FLAG / X_retcode "0" is success, "1" a refusal with its message (nothing written).
// process_flag of a report: 'N' open, 'Y' its requisition made; of a line: 'N' open, 'E' failed the requisition's checks,
// 'Y' made into a requisition line, 'COLLECTED' copied into another report by the requisition collection (qpo_req_import_pkg).
package stubdb.pkg;

import java.math.BigDecimal;
import java.sql.ResultSet;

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

public class QpoReqInterfacePkg {

	/**
	 * get_matched_int_lines(employee, request_from, request_to, header_status, description, item_num, category, item_description,
	 * org_code, vendor_name, project, OUT count, OUT retcode, OUT message, OUT cursor): the lines of the requisition reports handled
	 * by the employee that are still open: not collected into another report, not made into a requisition.
	 */
	public static void getMatchedIntLines(Call c) throws Exception {
		StringBuilder w = new StringBuilder(" from qpo_req_lines_interface l join qpo_req_headers_interface h on h.import_request_id = l.import_request_id"
				+ " left join mtl_parameters mp on mp.organization_id = l.organization_id left join mtl_categories_vl mc on mc.category_id = l.item_category_id"
				+ " left join pa_projects_all pa on pa.project_id = l.project_id left join pa_tasks pt on pt.task_id = l.task_id"
				+ " where h.process_person_id = ? and nvl(l.process_flag, 'N') in ('N', 'E')");
		java.util.List<Object> a = new java.util.ArrayList<>();
		a.add(c.num(1));
		String[][] f = {{"2", " and h.import_request_id >= ?"}, {"3", " and h.import_request_id <= ?"}, {"4", " and h.header_status = ?"},
				{"5", " and h.description like ?"}, {"6", " and l.item_num like ?"}, {"7", " and l.item_category_id = ?"},
				{"8", " and l.item_description like ?"}, {"9", " and mp.organization_code = ?"}, {"10", " and l.suggested_vendor_name like ?"},
				{"11", " and l.project_id = ?"}};
		for (String[] x : f) {
			String v = c.str(Integer.parseInt(x[0]));
			if (v != null) {
				w.append(x[1]);
				a.add(v);
			}
		}
		Object[] args = a.toArray();
		c.out(12, c.value("select count(*)" + w, args));
		c.out(13, 0);
		c.out(14, "");
		c.out(15, c.query("select l.import_request_id, h.process_by_cadre_flag, h.process_person_id, l.line_number, l.organization_id,"
				+ " mp.organization_code, (select max(name) from hr_all_organization_units o where o.organization_id = l.organization_id) organization_name,"
				+ " mc.segment1 || '.' || mc.segment2 item_category_code, mc.description item_category_type, l.item_id, l.item_num, l.item_description,"
				+ " l.unit_of_measure, l.quantity, l.unit_price, l.project_id, pa.segment1 project_number, l.task_id, pt.task_number"
				+ w + " order by l.import_request_id, l.line_number", args));
	}

	/**
	 * Get_Header_Data(import_request_id, description, requisition_type, process_flag, org_id, header_status, authorization_status,
	 * OUT count, OUT cursor, OUT retcode, OUT message): the requisition reports that match the filters given, newest first.
	 */
	public static void getHeaderData(Call c) throws Exception {
		try {
			Where w = new Where().and("h.import_request_id = ?", id(c, 1, "请购报告号"))
					.and("h.description like '%' || ? || '%'", c.str(2))
					.and("h.requisition_type = ?", c.str(3))
					.and("h.process_flag = ?", c.str(4))
					.and("h.org_id = ?", id(c, 5, "业务实体"))
					.and("h.header_status = ?", c.str(6))
					.and("h.authorization_status = ?", c.str(7));
			ResultSet rs = c.query("select h.import_request_id header_id, h.import_request_id, h.requisition_type, h.process_by_cadre_flag,"
					+ " h.process_department_id, h.process_person_id, (select max(p.full_name) from per_people_f p where p.person_id = h.process_person_id)"
					+ " process_person_name, h.currency_code, h.description req_desc, h.note_to_authorizer buy_reason, h.department req_dept_name,"
					+ " h.budget_type, h.budget_property budget_kind, h.urgency urgent_class, h.gross_value req_total_dsp, h.excel_file_name,"
					+ " h.process_flag, h.header_status, h.authorization_status, h.requisition_header_id,"
					+ " (select r.segment1 from po_requisition_headers_all r where r.requisition_header_id = h.requisition_header_id) requisition_number,"
					+ " to_char(h.creation_date, 'YYYY-MM-DD') creation_date,"
					+ " (select count(*) from qpo_req_lines_interface l where l.import_request_id = h.import_request_id) line_count"
					+ " from qpo_req_headers_interface h" + w.sql() + " order by h.import_request_id desc", w.args());
			c.out(8, count(rs));
			c.out(9, rs);
			ok(c, 10, 11);
		} catch (Refused r) {
			refuse(c, 10, 11, r);
		}
	}

	/** Get_Lines_Data(import_request_id, line_number, OUT count, OUT cursor, OUT retcode, OUT message): the lines of a report. */
	public static void getLinesData(Call c) throws Exception {
		try {
			Where w = new Where().and("l.import_request_id = ?", id(c, 1, "请购报告号")).and("l.line_number = ?", id(c, 2, "行号"));
			ResultSet rs = c.query("select l.line_number line_id, l.line_number, l.import_request_id header_id, l.organization_id \"InventoryOrg\","
					+ " l.item_category_id, l.item_id, l.item_num item_code, l.item_description item_name, l.unit_of_measure item_unit,"
					+ " l.quantity line_quantity, l.unit_price, l.quantity * l.unit_price amount, l.line_type_id, l.line_type,"
					+ " to_char(l.need_by_date, 'YYYY-MM-DD') need_by_date, l.deliver_to_location_id to_location_id, l.project_id pro_id,"
					+ " l.task_id, l.exp_type expenditure_type, l.exp_organization_id, to_char(l.exp_item_date, 'YYYY-MM-DD') expenditure_date,"
					+ " l.note_to_agent req_require, l.justification remark, l.supply_cycle need_by_cycle, l.charge_cost_center expense_dept,"
					+ " l.charge_purpose fee_purpose, l.charge_service_band brand, l.to_person_id requestor_id, l.to_person_name requestor,"
					+ " l.suggested_buyer_id buyer_id, l.suggested_buyer_name buyer_name, l.suggested_vendor_name vendor_name, l.process_flag,"
					+ " l.error_message, l.requisition_line_id from qpo_req_lines_interface l" + w.sql() + " order by l.line_number", w.args());
			c.out(3, count(rs));
			c.out(4, rs);
			ok(c, 5, 6);
		} catch (Refused r) {
			refuse(c, 5, 6, r);
		}
	}

	/**
	 * Update_Header_Data(import_request_id, process_by_cadre_flag, process_department_id, process_person_id, currency_code, org_id,
	 * description, note_to_authorizer, department, budget_type, budget_property, urgency, gross_value, user_id, resp_id, OUT flag,
	 * OUT msg): changes a report that has not made its requisition yet.
	 */
	public static void updateHeaderData(Call c) throws Exception {
		try {
			long id = openReport(c, id(c, 1, "请购报告号"));
			String description = required(c, 7, "请购报告主题");
			c.update("update qpo_req_headers_interface set process_by_cadre_flag = ?, process_department_id = ?, process_person_id = ?,"
					+ " currency_code = nvl(?, currency_code), description = ?, note_to_authorizer = ?, department = ?, budget_type = ?,"
					+ " budget_property = ?, urgency = ?, gross_value = ?, last_update_date = sysdate, last_updated_by = ?"
					+ " where import_request_id = ?", c.str(2), id(c, 3, "处理部门"), id(c, 4, "处理人"), c.str(5), description, c.str(8),
					c.str(9), c.str(10), c.str(11), c.str(12), dec(c, 13, "请购总金额"), c.str(14), id);
			c.out(16, "0");
			c.out(17, "请购报告已保存");
		} catch (Refused r) {
			refuse(c, 16, 17, r);
		}
	}

	/**
	 * Put_Lines(import_request_id, the thirty line values of Update_Lines, OUT line_number, OUT flag, OUT msg): the next line of
	 * the report.
	 */
	public static void putLines(Call c) throws Exception {
		try {
			long id = openReport(c, id(c, 1, "请购报告号"));
			Object[] v = lineValues(c, 2);
			Object lineNumber = c.value("select nvl(max(line_number), 0) + 1 from qpo_req_lines_interface where import_request_id = ?", id);
			c.update("insert into qpo_req_lines_interface (import_request_id, line_number, organization_id, item_category_id, item_id, item_num,"
					+ " item_description, unit_of_measure, quantity, unit_price, line_type_id, line_type, need_by_date, deliver_to_location_id,"
					+ " project_id, task_id, exp_type, exp_organization_id, exp_item_date, note_to_agent, justification, supply_cycle,"
					+ " charge_cost_center, charge_purpose, charge_service_band, to_person_id, to_person_name, suggested_buyer_id,"
					+ " suggested_buyer_name, suggested_vendor_name, process_flag, creation_date, created_by, last_update_date, last_updated_by)"
					+ " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'N', sysdate, ?, sysdate, ?)",
					id, lineNumber, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16],
					v[17], v[18], v[19], v[20], v[21], v[22], v[25], v[26], v[27], v[28], v[29], v[23], v[23]);
			c.out(32, lineNumber);
			c.out(33, "0");
			c.out(34, "第" + lineNumber + "行已创建");
		} catch (Refused r) {
			refuse(c, 33, 34, r);
		}
	}

	/**
	 * Update_Lines(import_request_id, line_number, organization_id, item_category_id, item_id, item_num, item_description,
	 * unit_of_measure, quantity, unit_price, line_type_id, line_type, need_by_date, deliver_to_location_id, project_id, task_id,
	 * exp_type, exp_organization_id, exp_item_date, note_to_agent, justification, supply_cycle, charge_cost_center, charge_purpose,
	 * charge_service_band, user_id, resp_id, to_person_id, to_person_name, suggested_buyer_id, suggested_buyer_name,
	 * suggested_vendor_name, OUT flag, OUT msg).
	 */
	public static void updateLines(Call c) throws Exception {
		try {
			long id = openReport(c, id(c, 1, "请购报告号"));
			Long lineNumber = id(c, 2, "行号");
			if (lineNumber == null || c.value("select 1 from qpo_req_lines_interface where import_request_id = ? and line_number = ?",
					id, lineNumber) == null) throw new Refused("请购报告行不存在：" + lineNumber);
			Object[] v = lineValues(c, 3);
			c.update("update qpo_req_lines_interface set organization_id = ?, item_category_id = ?, item_id = ?, item_num = ?,"
					+ " item_description = ?, unit_of_measure = ?, quantity = ?, unit_price = ?, line_type_id = ?, line_type = ?,"
					+ " need_by_date = ?, deliver_to_location_id = ?, project_id = ?, task_id = ?, exp_type = ?, exp_organization_id = ?,"
					+ " exp_item_date = ?, note_to_agent = ?, justification = ?, supply_cycle = ?, charge_cost_center = ?, charge_purpose = ?,"
					+ " charge_service_band = ?, to_person_id = ?, to_person_name = ?, suggested_buyer_id = ?, suggested_buyer_name = ?,"
					+ " suggested_vendor_name = ?, process_flag = 'N', error_message = null, last_update_date = sysdate, last_updated_by = ?"
					+ " where import_request_id = ? and line_number = ?",
					v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18],
					v[19], v[20], v[21], v[22], v[25], v[26], v[27], v[28], v[29], v[23], id, lineNumber);
			c.out(33, "0");
			c.out(34, "第" + lineNumber + "行已保存");
		} catch (Refused r) {
			refuse(c, 33, 34, r);
		}
	}

	/** Delete_Lines(import_request_id, line_number, OUT flag, OUT msg). */
	public static void deleteLines(Call c) throws Exception {
		try {
			long id = openReport(c, id(c, 1, "请购报告号"));
			Long lineNumber = id(c, 2, "行号");
			if (c.update("delete from qpo_req_lines_interface where import_request_id = ? and line_number = ?", id, lineNumber) == 0)
				throw new Refused("请购报告行不存在：" + lineNumber);
			c.out(3, "0");
			c.out(4, "第" + lineNumber + "行已删除");
		} catch (Refused r) {
			refuse(c, 3, 4, r);
		}
	}

	/** delete_header_data(import_request_id, OUT flag, OUT msg): removes a report that has not made its requisition, with its lines. */
	public static void deleteHeaderData(Call c) throws Exception {
		try {
			long id = openReport(c, id(c, 1, "请购报告号"));
			c.update("delete from qpo_req_lines_interface where import_request_id = ?", id);
			c.update("delete from qpo_req_headers_interface where import_request_id = ?", id);
			c.out(2, "0");
			c.out(3, "请购报告" + id + "已删除");
		} catch (Refused r) {
			refuse(c, 2, 3, r);
		}
	}

	/**
	 * create_requisitions(import_request_id, OUT retcode, OUT errmsg, OUT cursor): imports the report into a new INCOMPLETE
	 * requisition (one line and one distribution per report line) and marks it processed. Lines that fail the import checks keep
	 * their error message and nothing is created (retcode "1"); lines collected into another report stay out. The cursor gives
	 * every line of the report with its result.
	 */
	public static void createRequisitions(Call c) throws Exception {
		String message;
		String retcode = "1";
		ResultSet h = c.query("select process_flag, org_id, description, note_to_authorizer, department, budget_type, budget_property,"
				+ " urgency, gross_value, created_by from qpo_req_headers_interface where import_request_id = ?", c.num(1));
		if (c.num(1) == null || !h.next()) {
			message = "请购报告不存在：" + c.str(1);
		} else if ("Y".equals(h.getString(1))) {
			message = "请购报告" + c.str(1) + "已生成请购单";
		} else {
			long id = c.num(1);
			ResultSet l = c.query("select line_number, item_description, unit_of_measure, quantity, unit_price from qpo_req_lines_interface"
					+ " where import_request_id = ? and nvl(process_flag, 'N') <> 'COLLECTED' order by line_number", id);
			int errors = 0, lines = 0;
			while (l.next()) {
				lines++;
				String error = l.getString(2) == null ? "物料说明不能为空" : l.getString(3) == null ? "单位不能为空"
						: l.getBigDecimal(4) == null || l.getBigDecimal(4).signum() <= 0 ? "数量必须大于0"
						: l.getBigDecimal(5) != null && l.getBigDecimal(5).signum() < 0 ? "单价不能为负数" : null;
				if (error != null) errors++;
				c.update("update qpo_req_lines_interface set process_flag = ?, error_message = ? where import_request_id = ? and line_number = ?",
						error == null ? "N" : "E", error, id, l.getLong(1));
			}
			if (lines == 0) {
				message = "请购报告" + id + "没有行";
			} else if (errors > 0) {
				message = errors + "行未通过校验，未生成请购单";
			} else {
				long headerId = c.nextval("po_requisition_headers_s");
				Object user = c.value("select user_id from fnd_global_sessions where session_id = session_id()"); // fnd_global.apps_initialize
				if (user == null) user = h.getObject(10);
				c.update("insert into po_requisition_headers_all (requisition_header_id, segment1, org_id, preparer_id, type_lookup_code,"
						+ " authorization_status, cancel_flag, interface_source_code, description, note_to_authorizer, req_department,"
						+ " budget_type, budget_property, urgency, gross_value, creation_date, created_by, last_update_date, last_updated_by)"
						+ " values (?, ?, ?, ?, 'PURCHASE', 'INCOMPLETE', 'N', 'IMPORT', ?, ?, ?, ?, ?, ?, ?, sysdate, ?, sysdate, ?)",
						headerId, String.valueOf(headerId), h.getObject(2), personOfUser(c, user), h.getString(3), h.getString(4),
						h.getString(5), h.getString(6), h.getString(7), h.getString(8), h.getObject(9), user, user);
				l.beforeFirst();
				while (l.next()) {
					long lineId = c.nextval("po_requisition_lines_s");
					c.update("insert into po_requisition_lines_all (requisition_line_id, requisition_header_id, line_num, line_type_id, item_id,"
							+ " item_description, note_to_agent, unit_meas_lookup_code, quantity, unit_price, need_by_date, to_person_id,"
							+ " supply_cycle, fee_cost_center, fee_purpose, fee_service_band, justification, suggested_buyer_id,"
							+ " destination_organization_id, deliver_to_location_id, suggested_vendor_name, cancel_flag, org_id, creation_date,"
							+ " created_by, last_update_date, last_updated_by)"
							+ " select ?, ?, i.line_number, i.line_type_id, i.item_id, i.item_description, i.note_to_agent, i.unit_of_measure,"
							+ " i.quantity, i.unit_price, i.need_by_date, i.to_person_id, i.supply_cycle, i.charge_cost_center, i.charge_purpose,"
							+ " i.charge_service_band, i.justification, i.suggested_buyer_id, i.organization_id, i.deliver_to_location_id,"
							+ " i.suggested_vendor_name, 'N', ?, sysdate, ?, sysdate, ? from qpo_req_lines_interface i"
							+ " where i.import_request_id = ? and i.line_number = ?", lineId, headerId, h.getObject(2), user, user, id, l.getLong(1));
					c.update("insert into po_req_distributions_all (distribution_id, requisition_line_id, distribution_num, req_line_quantity,"
							+ " project_id, task_id, expenditure_type, expenditure_organization_id, expenditure_item_date, org_id, creation_date,"
							+ " created_by) select ?, ?, 1, i.quantity, i.project_id, i.task_id, i.exp_type, i.exp_organization_id, i.exp_item_date,"
							+ " ?, sysdate, ? from qpo_req_lines_interface i where i.import_request_id = ? and i.line_number = ?",
							c.nextval("po_req_distributions_s"), lineId, h.getObject(2), user, id, l.getLong(1));
					c.update("update qpo_req_lines_interface set process_flag = 'Y', requisition_line_id = ? where import_request_id = ?"
							+ " and line_number = ?", lineId, id, l.getLong(1));
				}
				c.update("update qpo_req_headers_interface set process_flag = 'Y', header_status = 'PROCESSED', requisition_header_id = ?,"
						+ " last_update_date = sysdate where import_request_id = ?", headerId, id);
				retcode = "0";
				message = "已生成请购单" + headerId;
			}
		}
		c.out(2, retcode);
		c.out(3, message);
		c.out(4, c.query("select l.line_number, l.item_description item_name, l.quantity line_quantity, l.process_flag, l.error_message,"
				+ " (select r.line_num from po_requisition_lines_all r where r.requisition_line_id = l.requisition_line_id) requisition_line_num"
				+ " from qpo_req_lines_interface l where l.import_request_id = ? order by l.line_number", c.num(1)));
	}

	// ---- helpers



	/** The report id when the report exists and has not made its requisition yet. */
	static long openReport(Call c, Long id) throws Exception {
		Object flag = id == null ? null : c.value("select nvl(process_flag, 'N') from qpo_req_headers_interface where import_request_id = ?", id);
		if (flag == null) throw new Refused("请购报告不存在：" + id);
		if ("Y".equals(flag)) throw new Refused("请购报告" + id + "已生成请购单，不能修改或删除");
		return id;
	}

	/**
	 * The thirty line values from argument k (organization_id) on, in the order of Put_Lines: organisation, category, item, item
	 * number, description, unit, quantity, price, line type id, line type, need-by date, location, project, task, expenditure
	 * type, expenditure organisation, expenditure date, note to agent, justification, supply cycle, cost centre, purpose, service
	 * band, user, resp, requestor, requestor name, buyer, buyer name, vendor; the item comes from its number when only that is
	 * given, the description and unit from the item.
	 */
	static Object[] lineValues(Call c, int k) throws Exception {
		Long itemId = id(c, k + 2, "物料");
		String itemNum = c.str(k + 3), description = c.str(k + 4), unit = c.str(k + 5);
		if (itemId != null || itemNum != null) {
			ResultSet item = c.query("select inventory_item_id, segment1, description, primary_unit_of_measure from mtl_system_items_b where "
					+ (itemId != null ? "inventory_item_id = ?" : "segment1 = ?"), itemId != null ? itemId : itemNum);
			if (!item.next()) throw new Refused("物料不存在：" + (itemId != null ? itemId : itemNum));
			itemId = item.getLong(1);
			itemNum = item.getString(2);
			if (description == null) description = item.getString(3);
			if (unit == null) unit = item.getString(4);
		}
		if (description == null) throw new Refused("物料或物料说明不能为空");
		BigDecimal quantity = dec(c, k + 6, "数量");
		if (quantity == null || quantity.signum() <= 0) throw new Refused("数量必须大于0");
		return new Object[] { id(c, k, "库存组织"), id(c, k + 1, "物料类别"), itemId, itemNum, description, unit, quantity,
				dec(c, k + 7, "单价"), id(c, k + 8, "行类型"), c.str(k + 9), date(c, k + 10, "需求日期"), id(c, k + 11, "送货地点"),
				id(c, k + 12, "项目"), id(c, k + 13, "任务"), c.str(k + 14), id(c, k + 15, "支出组织"), date(c, k + 16, "支出日期"),
				c.str(k + 17), c.str(k + 18), c.str(k + 19), c.str(k + 20), c.str(k + 21), c.str(k + 22), c.str(k + 23), c.str(k + 24),
				id(c, k + 25, "申请人"), c.str(k + 26), id(c, k + 27, "采购员"), c.str(k + 28), c.str(k + 29) };
	}
}
