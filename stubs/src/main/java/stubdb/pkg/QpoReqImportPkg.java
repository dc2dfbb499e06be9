// Stand-in: the PL/SQL package qpo_req_import_pkg of the suite's database, one static method per procedure that the application calls.
// Requisition reports (import requests) on qpo_req_headers_interface.
package stubdb.pkg;

import stubdb.Call;
import stubdb.ReqSupport.Refused;

import static stubdb.ReqSupport.dec;
import static stubdb.ReqSupport.id;
import static stubdb.ReqSupport.required;

public class QpoReqImportPkg {

	/**
	 * insert_header_data(OUT import_request_id, requisition_type, process_by_cadre_flag, [process_department_id,] process_person_id,
	 * currency_code, org_id, description, note_to_authorizer, department, budget_type, budget_property, urgency, gross_value,
	 * excel_file_name, created_by, OUT error_code, OUT error_message): a new requisition report, not yet processed. Two forms:
	 * eighteen arguments with the process department, seventeen without it. Error code "0" is success, with no message.
	 */
	public static void insertHeaderData(Call c) throws Exception {
		int s = c.count() == 18 ? 1 : 0; // shift of the arguments after the optional department
		try {
			String description = required(c, 7 + s, "请购报告主题");
			String type = c.str(2) == null ? "PURCHASE" : c.str(2);
			Object[] v = { type, c.str(3), s == 1 ? id(c, 4, "处理部门") : null, id(c, 4 + s, "处理人"), c.str(5 + s),
					id(c, 6 + s, "业务实体"), description, c.str(8 + s), c.str(9 + s), c.str(10 + s), c.str(11 + s), c.str(12 + s),
					dec(c, 13 + s, "请购总金额"), c.str(14 + s), c.str(15 + s), c.str(15 + s) };
			if (v[4] == null) {
				v[4] = c.value("select b.currency_code from financials_system_params_all f, gl_sets_of_books b"
						+ " where f.set_of_books_id = b.set_of_books_id and f.org_id = ?", v[5]);
			}
			long id = c.nextval("qpo_req_import_request_s");
			c.update("insert into qpo_req_headers_interface (import_request_id, requisition_type, process_by_cadre_flag, process_department_id,"
					+ " process_person_id, currency_code, org_id, description, note_to_authorizer, department, budget_type, budget_property,"
					+ " urgency, gross_value, excel_file_name, process_flag, header_status, authorization_status, creation_date, created_by,"
					+ " last_update_date, last_updated_by) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'N', 'NEW', 'INCOMPLETE',"
					+ " sysdate, ?, sysdate, ?)", id, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13],
					v[14], v[15]);
			c.out(1, id);
			c.out(16 + s, "0");
			c.out(17 + s, ""); // the collection (PoReqCollect) joins this message and the lines' into its failure message
		} catch (Refused r) {
			c.out(16 + s, "1");
			c.out(17 + s, r.getMessage());
		}
	}

	/**
	 * create_line_from(import_request_id, from_import_request_id, from_line_number, item, item_num, item_description, unit,
	 * quantity, price, created_by, OUT retcode, OUT message): copies an open line ('N' or 'E') of one requisition report to another
	 * as an open line and marks the source line 'COLLECTED'.
	 */
	public static void createLineFrom(Call c) throws Exception {
		try {
			if (c.value("select import_request_id from qpo_req_headers_interface where import_request_id = ?", c.num(1)) == null)
				throw new IllegalStateException("请购上报单不存在：" + c.str(1));
			if (c.value("select line_number from qpo_req_lines_interface where import_request_id = ? and line_number = ?"
					+ " and nvl(process_flag, 'N') in ('N', 'E')", c.num(2), c.num(3)) == null)
				throw new IllegalStateException("请购行" + c.str(2) + "-" + c.str(3) + "不存在、已汇总或已生成请购单");
			java.math.BigDecimal q = QpoWebHeaderApi.number(c.str(8), "数量");
			if (q == null || q.signum() <= 0) throw new IllegalStateException("请购行" + c.str(2) + "-" + c.str(3) + "的数量必须大于0");
			Number num = (Number) c.value("select nvl(max(line_number), 0) + 1 from qpo_req_lines_interface where import_request_id = ?", c.num(1));
			c.update("insert into qpo_req_lines_interface (import_request_id, line_number, organization_id, item_category_id, item_id, item_num,"
					+ " item_description, unit_of_measure, quantity, unit_price, line_type_id, line_type, need_by_date, deliver_to_location_id,"
					+ " project_id, task_id, exp_type, exp_organization_id, exp_item_date, suggested_vendor_name, process_flag, created_by, creation_date)"
					+ " select ?, ?, organization_id, item_category_id, nvl(?, item_id), nvl(?, item_num), nvl(?, item_description), nvl(?, unit_of_measure),"
					+ " ?, nvl(?, unit_price), line_type_id, line_type, need_by_date, deliver_to_location_id, project_id, task_id, exp_type,"
					+ " exp_organization_id, exp_item_date, suggested_vendor_name, 'N', ?, sysdate from qpo_req_lines_interface"
					+ " where import_request_id = ? and line_number = ?", c.num(1), num, c.num(4), c.str(5), c.str(6), c.str(7), q,
					QpoWebHeaderApi.number(c.str(9) == null ? null : c.str(9).replace(",", ""), "单价"), c.num(10), c.num(2), c.num(3));
			c.update("update qpo_req_lines_interface set process_flag = 'COLLECTED', last_update_date = sysdate"
					+ " where import_request_id = ? and line_number = ?", c.num(2), c.num(3));
			c.out(11, 0);
			c.out(12, "");
		} catch (IllegalStateException e) {
			c.out(11, 1);
			c.out(12, e.getMessage());
		}
	}
}
