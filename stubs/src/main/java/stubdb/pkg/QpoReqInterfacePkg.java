// Stand-in: the PL/SQL package qpo_req_interface_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class QpoReqInterfacePkg {

	/**
	 * get_matched_int_lines(employee, request_from, request_to, header_status, description, item_num, category, item_description,
	 * org_code, vendor_name, project, OUT count, OUT retcode, OUT message, OUT cursor): the lines of the requisition reports handled
	 * by the employee that are not yet collected into another report.
	 */
	public static void getMatchedIntLines(Call c) throws Exception {
		StringBuilder w = new StringBuilder(" from qpo_req_lines_interface l join qpo_req_headers_interface h on h.import_request_id = l.import_request_id"
				+ " left join mtl_parameters mp on mp.organization_id = l.organization_id left join mtl_categories_vl mc on mc.category_id = l.item_category_id"
				+ " left join pa_projects_all pa on pa.project_id = l.project_id left join pa_tasks pt on pt.task_id = l.task_id"
				+ " where h.process_person_id = ? and nvl(l.process_flag, 'N') <> 'COLLECTED'");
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
}
