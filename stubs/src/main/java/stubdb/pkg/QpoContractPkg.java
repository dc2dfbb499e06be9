// Stand-in: the PL/SQL package qpo_contract_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import stubdb.Call;

public class QpoContractPkg {

	// ---- contract headers, lines and their status (contract module) ----

	/** The columns of a contract header row as get_contract_header_info and get_contract_main return them. */
	static final String HEADER_COLUMNS = "select h.contract_header_id, h.contract_num, h.department_code, h.description, h.org_id,"
			+ " h.vendor_id, (select max(v.vendor_name) from po_vendors v where v.vendor_id = h.vendor_id) vendor_name,"
			+ " h.vendor_site_id, (select max(s.vendor_site_code) from po_vendor_sites_all s where s.vendor_site_id = h.vendor_site_id) vendor_site_code,"
			+ " h.sign_company, h.buyer_id, (select max(p.full_name) from per_people_f p where p.person_id = h.buyer_id) buyer_name,"
			+ " to_char(h.start_date_active, 'YYYY-MM-DD') start_date_active, to_char(h.end_date_active, 'YYYY-MM-DD') end_date_active,"
			+ " to_char(h.sign_date, 'YYYY-MM-DD') sign_date, h.contract_category,"
			+ " (select max(l.displayed_field) from po_lookup_codes l where l.lookup_type = 'CMCC_CONTRACT_CATEGORY' and l.lookup_code = h.contract_category) contract_category_dsp,"
			+ " h.archiver_status,"
			+ " (select max(l.displayed_field) from po_lookup_codes l where l.lookup_type = 'CMCC_CONTRACT_STATUS' and l.lookup_code = h.archiver_status) archiver_status_dsp,"
			+ " h.total_amount, h.payment_condition, h.payment_desc, h.project_number, h.project_manage, h.lawyer_idea,"
			+ " h.train_request_inland, h.train_request_over, h.rebate_clause, h.service_term, h.input_name, h.remark,"
			+ " h.archives_num, h.archiver_id, (select max(u.user_name) from fnd_user u where u.user_id = h.archiver_id) archiver_name,"
			+ " h.file_path, h.po_req, h.approv_no, h.meeting_rpt, h.contract_file, h.report_stuff, h.resp_book, h.quote_book,"
			+ " h.sign_bill, h.memo_num, h.payment_bill, h.first_pay_bill, h.last_val_bill, h.attribute1 vendor_doc_num,"
			+ " h.attribute5 receiver_name, h.created_by, h.elec_flag, h.status, h.contract_rebate, h.contract_company"
			+ " from qpo_contract_headers_all h";

	/**
	 * get_contract_header_info(header_id, org_id, contract_number, desc, project_number, category, sign_company,
	 * archiver_id, archiver_status, user_id, employee_id, OUT count, OUT flag, OUT msg, OUT cursor): the headers
	 * matching the given values (numbers and descriptions match in part; -1 ids match all).
	 */
	public static void getContractHeaderInfo(Call c) throws Exception {
		StringBuilder sql = new StringBuilder(" where 1 = 1");
		List<Object> args = new ArrayList<>();
		id(sql, args, "h.contract_header_id", c.num(1));
		id(sql, args, "h.org_id", c.num(2));
		like(sql, args, "h.contract_num", c.str(3));
		like(sql, args, "h.description", c.str(4));
		like(sql, args, "h.project_number", c.str(5));
		eq(sql, args, "h.contract_category", c.str(6));
		like(sql, args, "h.sign_company", c.str(7));
		id(sql, args, "h.archiver_id", c.num(8));
		eq(sql, args, "h.archiver_status", c.str(9));
		Object count = c.value("select count(*) from qpo_contract_headers_all h" + sql, args.toArray());
		c.out(12, count);
		c.out(13, 0);
		c.out(14, "共" + count + "条合同");
		c.out(15, c.query(HEADER_COLUMNS + sql + " order by h.contract_header_id desc", args.toArray()));
	}

	/**
	 * get_contract_main(begin_row, contract_num, description, category, archiver_status, OUT count, OUT msg,
	 * OUT cursor): the headers matching the given values, from the begin row on.
	 */
	public static void getContractMain(Call c) throws Exception {
		StringBuilder sql = new StringBuilder(" where 1 = 1");
		List<Object> args = new ArrayList<>();
		like(sql, args, "h.contract_num", c.str(2));
		like(sql, args, "h.description", c.str(3));
		eq(sql, args, "h.contract_category", c.str(4));
		eq(sql, args, "h.archiver_status", c.str(5));
		Object count = c.value("select count(*) from qpo_contract_headers_all h" + sql, args.toArray());
		long begin = c.num(1) == null || c.num(1) < 1 ? 1 : c.num(1);
		args.add(begin - 1);
		c.out(6, count);
		c.out(7, "共" + count + "条合同");
		c.out(8, c.query(HEADER_COLUMNS + sql + " order by h.contract_header_id desc offset ? rows", args.toArray()));
	}

	/**
	 * put_contract_headers(48 header values ..., OUT code, OUT msg, OUT cursor): inserts the header when its id is
	 * blank or -1, else updates a header that is not yet submitted; code 0 and the row (contract_num,
	 * contract_header_id) on success, 1 and the reason otherwise.
	 */
	public static void putContractHeaders(Call c) throws Exception {
		Long id = c.num(1);
		String num = c.str(2);
		Long org = c.num(11);
		String error = null;
		Object[] current = null;
		if (id != null && id > 0) {
			current = c.row("select archiver_status, org_id, contract_num from qpo_contract_headers_all where contract_header_id = ?", id);
			if (current == null) {
				error = "合同不存在";
			} else if (!"N".equals(current[0])) {
				error = "合同" + current[2] + "的状态为" + statusName(c, (String) current[0]) + "，不能修改";
			} else {
				org = ((Number) current[1]).longValue();
			}
		}
		if (error == null && num == null) {
			error = "合同编号不能为空";
		} else if (error == null && c.str(5) == null) {
			error = "合同类别不能为空";
		} else if (error == null && ((Number) c.value("select count(*) from qpo_contract_headers_all where contract_num = ? and org_id = ?"
				+ " and contract_header_id <> ?", num, org, id == null ? -1 : id)).intValue() > 0) {
			error = "合同编号" + num + "已存在";
		}
		if (error != null) {
			c.out(49, 1);
			c.out(50, error);
			c.out(51, c.query("select contract_num, contract_header_id from qpo_contract_headers_all where 1 = 0"));
			return;
		}
		String[] columns = {"contract_num", "description", "project_number", "contract_category", null, null, "contract_rebate",
				"payment_condition", "payment_desc", null, "buyer_id", null, "project_manage", "lawyer_idea", "train_request_inland",
				"train_request_over", "rebate_clause", "service_term", "input_name", "remark", "vendor_id", "vendor_site_id",
				"archives_num", "file_path", "po_req", "approv_no", "meeting_rpt", "contract_file", "report_stuff", "resp_book",
				"quote_book", "sign_bill", "memo_num", "payment_bill", "first_pay_bill", "last_val_bill", "start_date_active",
				"end_date_active", null, "total_amount", "contract_company", "sign_date", "attribute1", "attribute5", "sign_company",
				"elec_flag", "department_code"};
		List<Object> values = new ArrayList<>();
		StringBuilder set = new StringBuilder();
		for (int i = 0; i < columns.length; i++) {
			if (columns[i] == null) continue;
			Object v = c.str(i + 2);
			if (columns[i].endsWith("_date") || columns[i].endsWith("_active")) v = date((String) v);
			else if (columns[i].matches("vendor_id|vendor_site_id|buyer_id") && v != null && Long.parseLong((String) v) <= 0) v = null;
			else if (columns[i].matches("contract_rebate|total_amount") && v != null) v = new BigDecimal(((String) v).replace(",", ""));
			set.append(set.length() == 0 ? "" : ", ").append(columns[i]).append(" = ?");
			values.add(v);
		}
		if (current == null) {
			id = c.nextval("qpo_contract_headers_s");
			c.update("insert into qpo_contract_headers_all (contract_header_id, org_id, status, archiver_status, archiver_id, created_by,"
					+ " creation_date, enabled_flag) values (?, ?, ?, ?, ?, ?, sysdate, 'Y')",
					id, org, nvl(c.str(6), "1"), nvl(c.str(7), "N"), c.num(13), c.num(40));
		}
		values.add(c.num(40));
		values.add(id);
		c.update("update qpo_contract_headers_all set " + set + ", last_updated_by = ?, last_update_date = sysdate where contract_header_id = ?",
				values.toArray());
		if (current != null && "Y".equals(lineExists(c, id))) {
			sumLines(c, id);
		}
		c.out(49, 0);
		c.out(50, current == null ? "合同" + num + "已增加" : "合同" + num + "已修改");
		c.out(51, c.query("select contract_num, contract_header_id from qpo_contract_headers_all where contract_header_id = ?", id));
	}

	/**
	 * Update_contract_status(header_id, employee_id, user_id, archiver_status, OUT code, OUT msg): an unsubmitted
	 * contract with lines goes to submitted (P) or archived (A); a submitted one goes back to N; others are refused.
	 */
	public static void updateContractStatus(Call c) throws Exception {
		Object[] h = c.row("select archiver_status, contract_num from qpo_contract_headers_all where contract_header_id = ?", c.num(1));
		String to = c.str(4);
		String error = null;
		if (h == null) {
			error = "合同不存在";
		} else if (to == null) {
			error = "合同状态不能为空";
		} else if ("N".equals(h[0]) && (to.equals("P") || to.equals("A"))) {
			if (!"Y".equals(lineExists(c, c.num(1)))) error = "合同" + h[1] + "没有产品行，不能提交";
		} else if (!("P".equals(h[0]) && to.equals("N"))) {
			error = "合同" + h[1] + "的状态为" + statusName(c, (String) h[0]) + "，不能改为" + statusName(c, to);
		}
		if (error == null) {
			c.update("update qpo_contract_headers_all set archiver_status = ?, last_updated_by = ?, last_update_date = sysdate"
					+ " where contract_header_id = ?", to, c.num(3), c.num(1));
		}
		c.out(5, error == null ? 0 : 1);
		c.out(6, error == null ? "合同" + h[1] + "的状态已改为" + statusName(c, to) : error);
	}

	/** archive_contract(header_id, archives_num, file_path, user_id, OUT code, OUT msg): archives a submitted contract. */
	public static void archiveContract(Call c) throws Exception {
		Object[] h = c.row("select archiver_status, contract_num from qpo_contract_headers_all where contract_header_id = ?", c.num(1));
		String error = null;
		if (h == null) {
			error = "合同不存在";
		} else if (!"P".equals(h[0])) {
			error = "合同" + h[1] + "的状态为" + statusName(c, (String) h[0]) + "，不能归档";
		} else if (c.str(2) == null) {
			error = "归档号不能为空";
		} else {
			c.update("update qpo_contract_headers_all set archiver_status = 'A', archives_num = ?, file_path = ?, archiver_id = ?,"
					+ " last_updated_by = ?, last_update_date = sysdate where contract_header_id = ?",
					c.str(2), c.str(3), c.num(4), c.num(4), c.num(1));
		}
		c.out(5, error == null ? 0 : 1);
		c.out(6, error == null ? "合同" + h[1] + "已归档" : error);
	}

	/** close_contract(header_id, user_id, OUT code, OUT msg): closes a contract that is not closed yet. */
	public static void closeContract(Call c) throws Exception {
		Object[] h = c.row("select archiver_status, contract_num from qpo_contract_headers_all where contract_header_id = ?", c.num(1));
		String error = h == null ? "合同不存在" : "F".equals(h[0]) ? "合同" + h[1] + "已经关闭，不能再次关闭" : null;
		if (error == null) {
			c.update("update qpo_contract_headers_all set archiver_status = 'F', last_updated_by = ?, last_update_date = sysdate"
					+ " where contract_header_id = ?", c.num(2), c.num(1));
		}
		c.out(3, error == null ? 0 : 1);
		c.out(4, error == null ? "合同" + h[1] + "已关闭" : error);
	}

	/** del_contract_headers(header_id, user_id, OUT code, OUT msg, OUT cursor): deletes an unsubmitted contract with its lines. */
	public static void delContractHeaders(Call c) throws Exception {
		Object[] h = c.row("select archiver_status, contract_num from qpo_contract_headers_all where contract_header_id = ?", c.num(1));
		String error = h == null ? "合同不存在" : !"N".equals(h[0]) ? "合同" + h[1] + "的状态为" + statusName(c, (String) h[0]) + "，不能删除" : null;
		if (error == null) {
			c.update("delete from qpo_contract_distributes_all where contract_line_id in"
					+ " (select contract_line_id from qpo_contract_lines_all where contract_header_id = ?)", c.num(1));
			c.update("delete from qpo_contract_lines_all where contract_header_id = ?", c.num(1));
			c.update("delete from qpo_contract_headers_all where contract_header_id = ?", c.num(1));
		}
		c.out(3, error == null ? 0 : 1);
		c.out(4, error == null ? "合同" + h[1] + "已删除" : error);
		c.out(5, c.query("select contract_header_id from qpo_contract_headers_all where contract_header_id = ?", c.num(1)));
	}

	/** contract_line_exists(header_id) return 'Y' when the contract has lines, else 'N'. */
	public static void contractLineExists(Call c) throws Exception {
		c.ret(lineExists(c, c.num(1)));
	}

	/**
	 * get_contract_line_info(header_id, line_id, OUT count, OUT flag, OUT msg, OUT cursor): the lines of the header
	 * (all headers when blank), or the one line when line_id is given (-1 for all).
	 */
	public static void getContractLineInfo(Call c) throws Exception {
		StringBuilder sql = new StringBuilder(" where 1 = 1");
		List<Object> args = new ArrayList<>();
		id(sql, args, "l.contract_header_id", c.num(1));
		id(sql, args, "l.contract_line_id", c.num(2));
		Object count = c.value("select count(*) from qpo_contract_lines_all l" + sql, args.toArray());
		c.out(3, count);
		c.out(4, 0);
		c.out(5, "共" + count + "条合同行");
		c.out(6, c.query("select l.contract_header_id, l.contract_line_id, l.line_num, l.item_id, l.item_desc,"
				+ " (select max(i.segment1) from mtl_system_items_b i where i.inventory_item_id = l.item_id) item_number,"
				+ " l.product_name, l.product_type, l.quantity, l.unit, l.currency_code, l.currency_desc, l.rate, l.price, l.rebate,"
				+ " l.referren_rate, nvl((select max(i.inventory_item_flag) from mtl_system_items_b i where i.inventory_item_id = l.item_id), 'N')"
				+ " inventory_item_flag, l.item_category_id,"
				+ " nvl((select max(i.allow_item_desc_update_flag) from mtl_system_items_b i where i.inventory_item_id = l.item_id), 'Y')"
				+ " allow_item_desc_update_flag, l.charge_rate"
				+ " from qpo_contract_lines_all l" + sql + " order by l.contract_header_id, l.line_num", args.toArray()));
	}

	/**
	 * put_contract_lines(header_id, line_id, item_category_id, item_id, item_desc, product_type, product_name,
	 * quantity, unit, currency_code, price, rate, referren_rate, rebate, charge_rate, user_id, flag A|U, OUT code,
	 * OUT msg, OUT cursor): adds (A) or changes (U) a line of an unsubmitted contract and sums the contract amount.
	 */
	public static void putContractLines(Call c) throws Exception {
		Long header = c.num(1);
		Long line = c.num(2);
		boolean add = "A".equalsIgnoreCase(c.str(17));
		Object[] h = c.row("select archiver_status, contract_num from qpo_contract_headers_all where contract_header_id = ?", header);
		Long item = c.num(4) != null && c.num(4) > 0 ? c.num(4) : null;
		String desc = c.str(5);
		if (item != null && desc == null) {
			desc = (String) c.value("select max(description) from mtl_system_items_b where inventory_item_id = ?", item);
		}
		String error = null;
		if (h == null) {
			error = "合同不存在";
		} else if (!"N".equals(h[0])) {
			error = "合同" + h[1] + "的状态为" + statusName(c, (String) h[0]) + "，不能修改产品行";
		} else if (!add && c.row("select 1 from qpo_contract_lines_all where contract_line_id = ? and contract_header_id = ?", line, header) == null) {
			error = "合同行不存在";
		} else if (item != null && c.value("select max(inventory_item_id) from mtl_system_items_b where inventory_item_id = ?", item) == null) {
			error = "物料" + item + "不存在";
		} else if (desc == null) {
			error = "物料描述不能为空";
		} else if (number(c.str(8)) == null || number(c.str(8)).signum() <= 0) {
			error = "数量必须大于0";
		} else if (number(c.str(11)) == null || number(c.str(11)).signum() < 0) {
			error = "单价不能为空或小于0";
		}
		if (error != null) {
			c.out(18, 1);
			c.out(19, error);
			c.out(20, c.query("select contract_line_id v_con_line_id from qpo_contract_lines_all where 1 = 0"));
			return;
		}
		Long category = c.num(3) != null && c.num(3) > 0 ? c.num(3) : item == null ? null
				: toLong(c.value("select max(category_id) from mtl_item_categories where inventory_item_id = ?", item));
		Object[] values = {category, item, desc, c.str(6), c.str(7), number(c.str(8)), c.str(9), nvl(c.str(10), "CNY"),
				number(c.str(11)), number(c.str(12)), number(c.str(13)), number(c.str(14)), c.str(15), c.num(16)};
		if (add) {
			line = c.nextval("qpo_contract_lines_s");
			c.update("insert into qpo_contract_lines_all (contract_line_id, contract_header_id, line_num, created_by, creation_date)"
					+ " values (?, ?, (select nvl(max(line_num), 0) + 1 from qpo_contract_lines_all where contract_header_id = ?), ?, sysdate)",
					line, header, header, c.num(16));
		}
		Object[] args = new Object[values.length + 1];
		System.arraycopy(values, 0, args, 0, values.length);
		args[values.length] = line;
		c.update("update qpo_contract_lines_all set item_category_id = ?, item_id = ?, item_desc = ?, product_type = ?, product_name = ?,"
				+ " quantity = ?, unit = ?, currency_code = ?, price = ?, rate = ?, referren_rate = ?, rebate = ?, charge_rate = ?,"
				+ " last_updated_by = ?, last_update_date = sysdate where contract_line_id = ?", args);
		sumLines(c, header);
		c.out(18, 0);
		c.out(19, add ? "合同行已增加" : "合同行已修改");
		c.out(20, c.query("select contract_line_id v_con_line_id from qpo_contract_lines_all where contract_line_id = ?", line));
	}

	/** del_contract_lines(header_id, line_id, user_id, OUT code, OUT msg, OUT cursor): deletes a line of an unsubmitted contract. */
	public static void delContractLines(Call c) throws Exception {
		Object[] h = c.row("select archiver_status, contract_num from qpo_contract_headers_all where contract_header_id = ?", c.num(1));
		String error = null;
		if (h == null) {
			error = "合同不存在";
		} else if (!"N".equals(h[0])) {
			error = "合同" + h[1] + "的状态为" + statusName(c, (String) h[0]) + "，不能删除产品行";
		} else if (c.row("select 1 from qpo_contract_lines_all where contract_line_id = ? and contract_header_id = ?", c.num(2), c.num(1)) == null) {
			error = "合同行不存在";
		} else {
			c.update("delete from qpo_contract_distributes_all where contract_line_id = ?", c.num(2));
			c.update("delete from qpo_contract_lines_all where contract_line_id = ?", c.num(2));
			sumLines(c, c.num(1));
		}
		c.out(4, error == null ? 0 : 1);
		c.out(5, error == null ? "合同行已删除" : error);
		c.out(6, c.query("select contract_line_id from qpo_contract_lines_all where contract_line_id = ?", c.num(2)));
	}

	/**
	 * get_contract_dist_info(line_id, OUT count, OUT flag, OUT msg, OUT cursor): the distributions of a line; the
	 * project name is column 7 and the expenditure organisation name column 15 (0-based).
	 */
	public static void getContractDistInfo(Call c) throws Exception {
		Object count = c.value("select count(*) from qpo_contract_distributes_all where contract_line_id = ?", c.num(1));
		c.out(2, count);
		c.out(3, 0);
		c.out(4, "共" + count + "条分配");
		c.out(5, c.query("select d.contract_distribute_id, d.contract_line_id, d.address, d.mfg_organization_id mfg_org_id,"
				+ " (select max(o.organization_name) from org_organization_definitions o where o.organization_id = d.mfg_organization_id) name,"
				+ " d.quantity, to_char(d.delivery_date, 'YYYY-MM-DD') delivery_date,"
				+ " (select max(p.name) from pa_projects_all p where p.project_id = d.project_id) project_name,"
				+ " nvl((select max(p.segment1) from pa_projects_all p where p.project_id = d.project_id), d.project_num) segment1, d.project_id,"
				+ " nvl((select max(t.task_number) from pa_tasks t where t.task_id = d.task_id), d.task_num) task_number,"
				+ " (select max(t.task_name) from pa_tasks t where t.task_id = d.task_id) task_name, d.task_id, d.exp_type, d.exp_org_id,"
				+ " (select max(o.name) from hr_organization_units o where o.organization_id = d.exp_org_id) exp_org_name,"
				+ " to_char(d.exp_date, 'YYYY-MM-DD') exp_date, d.receiver_name, 'INVENTORY' destination_type_code, 'N' pa_expend_org_flag"
				+ " from qpo_contract_distributes_all d where d.contract_line_id = ? order by d.contract_distribute_id", c.num(1)));
	}

	/**
	 * put_contract_distributes(header_id, line_id, distribute_id, mfg_org_id, address, quantity, delivery_date,
	 * project_id, task_id, exp_type, exp_org_id, exp_date, user_id, flag A|U, receiver_name, OUT code, OUT msg, OUT
	 * cursor): adds or changes a distribution; the distributed quantity may not pass the line's quantity.
	 */
	public static void putContractDistributes(Call c) throws Exception {
		Long line = c.num(2);
		Long dist = c.num(3);
		boolean add = "A".equalsIgnoreCase(c.str(14));
		BigDecimal quantity = number(c.str(6));
		Object lineQuantity = c.value("select quantity from qpo_contract_lines_all where contract_line_id = ?", line);
		String error = null;
		if (lineQuantity == null) {
			error = "合同行不存在";
		} else if (!add && c.row("select 1 from qpo_contract_distributes_all where contract_distribute_id = ?", dist) == null) {
			error = "分配行不存在";
		} else if (c.num(4) == null) {
			error = "收货组织不能为空";
		} else if (quantity == null || quantity.signum() <= 0) {
			error = "分配数量必须大于0";
		} else {
			BigDecimal other = (BigDecimal) c.value("select nvl(sum(quantity), 0) from qpo_contract_distributes_all where contract_line_id = ?"
					+ " and contract_distribute_id <> ?", line, add ? -1 : dist);
			if (other.add(quantity).compareTo(new BigDecimal(lineQuantity.toString())) > 0) error = "分配数量超过合同行数量" + lineQuantity;
		}
		if (error == null) {
			Long project = c.num(8) != null && c.num(8) > 0 ? c.num(8) : null;
			Long task = c.num(9) != null && c.num(9) > 0 ? c.num(9) : null;
			if (add) {
				dist = c.nextval("qpo_contract_distributes_s");
				c.update("insert into qpo_contract_distributes_all (contract_distribute_id, contract_line_id, created_by, creation_date)"
						+ " values (?, ?, ?, sysdate)", dist, line, c.num(13));
			}
			c.update("update qpo_contract_distributes_all set contract_header_id = ?, mfg_organization_id = ?, address = ?, quantity = ?,"
					+ " delivery_date = ?, project_id = ?, project_num = (select max(segment1) from pa_projects_all where project_id = ?),"
					+ " task_id = ?, task_num = (select max(task_number) from pa_tasks where task_id = ?), exp_type = ?, exp_org_id = ?,"
					+ " exp_date = ?, receiver_name = ?, last_updated_by = ?, last_update_date = sysdate where contract_distribute_id = ?",
					c.num(1), c.num(4), c.str(5), quantity, date(c.str(7)), project, project, task, task, c.str(10), c.num(11),
					date(c.str(12)), c.str(15), c.num(13), dist);
		}
		c.out(16, error == null ? 0 : 1);
		c.out(17, error == null ? (add ? "分配行已增加" : "分配行已修改") : error);
		c.out(18, c.query("select contract_distribute_id from qpo_contract_distributes_all where contract_distribute_id = ?", dist));
	}

	/** del_contract_distributes(header_id, line_id, distribute_id, user_id, OUT code, OUT msg, OUT cursor). */
	public static void delContractDistributes(Call c) throws Exception {
		int n = c.update("delete from qpo_contract_distributes_all where contract_distribute_id = ? and contract_line_id = ?", c.num(3), c.num(2));
		c.out(5, n == 0 ? 1 : 0);
		c.out(6, n == 0 ? "分配行不存在" : "分配行已删除");
		c.out(7, c.query("select contract_distribute_id from qpo_contract_distributes_all where contract_distribute_id = ?", c.num(3)));
	}

	/** Update_contract_project(header_id, OUT code, OUT msg): the contract's project numbers are those of its distributions. */
	public static void updateContractProject(Call c) throws Exception {
		StringBuilder projects = new StringBuilder();
		try (ResultSet rs = c.query("select distinct d.project_num from qpo_contract_distributes_all d, qpo_contract_lines_all l"
				+ " where d.contract_line_id = l.contract_line_id and l.contract_header_id = ? and d.project_num is not null"
				+ " order by d.project_num", c.num(1))) {
			while (rs.next()) projects.append(projects.length() == 0 ? "" : ",").append(rs.getString(1));
		}
		int n = c.update("update qpo_contract_headers_all set project_number = nvl(?, project_number) where contract_header_id = ?",
				projects.length() == 0 ? null : projects.toString(), c.num(1));
		c.out(2, n == 0 ? 1 : 0);
		c.out(3, n == 0 ? "合同不存在" : "合同项目已更新");
	}

	/**
	 * get_buyer_info(sec_profile_id, department_code, OUT flag, OUT msg, OUT cursor): the buyers (PERSON_ID,
	 * FULL_NAME), of the department when one is given.
	 */
	public static void getBuyerInfo(Call c) throws Exception {
		String sql = "select p.person_id, max(p.full_name) full_name, max(p.employee_number) employee_number from po_agents_v a, per_people_f p"
				+ " where p.person_id = a.agent_id and sysdate between p.effective_start_date and p.effective_end_date";
		List<Object> args = new ArrayList<>();
		if (c.str(2) != null) {
			sql += " and exists (select 1 from per_all_assignments_f f, hr_organization_units o where f.person_id = p.person_id"
					+ " and f.organization_id = o.organization_id and o.internal_address_line = ?)";
			args.add(c.str(2));
		}
		c.out(3, 0);
		c.out(4, null);
		c.out(5, c.query(sql + " group by p.person_id order by p.person_id", args.toArray()));
	}

	static String lineExists(Call c, Long header) throws Exception {
		return c.row("select 1 from qpo_contract_lines_all where contract_header_id = ?", header) == null ? "N" : "Y";
	}

	static void sumLines(Call c, Long header) throws Exception {
		c.update("update qpo_contract_headers_all set total_amount = (select nvl(sum(quantity * price), 0) from qpo_contract_lines_all"
				+ " where contract_header_id = ?) where contract_header_id = ?", header, header);
	}

	static String statusName(Call c, String status) throws Exception {
		Object name = c.value("select max(displayed_field) from po_lookup_codes where lookup_type = 'CMCC_CONTRACT_STATUS' and lookup_code = ?", status);
		return name == null ? status : name.toString();
	}


	static void id(StringBuilder sql, List<Object> args, String column, Long value) {
		if (value != null && value != -1) {
			sql.append(" and ").append(column).append(" = ?");
			args.add(value);
		}
	}

	static void eq(StringBuilder sql, List<Object> args, String column, String value) {
		if (value != null) {
			sql.append(" and ").append(column).append(" = ?");
			args.add(value);
		}
	}

	static void like(StringBuilder sql, List<Object> args, String column, String value) {
		if (value != null) {
			sql.append(" and upper(").append(column).append(") like ?");
			args.add("%" + value.toUpperCase() + "%");
		}
	}

	static String nvl(String s, String other) {
		return s == null ? other : s;
	}

	static Long toLong(Object v) {
		return v == null ? null : ((Number) v).longValue();
	}

	/** A number typed by the user ("1,200.50"), or null when blank or not a number. */
	static BigDecimal number(String s) {
		try {
			return s == null ? null : new BigDecimal(s.trim().replace(",", ""));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** A date typed by the user (yyyy-mm-dd, optionally with a time), or null when blank. */
	static Timestamp date(String s) {
		if (s == null || s.trim().isEmpty()) return null;
		String t = s.trim().replace('/', '-');
		if (t.length() > 10) t = t.substring(0, 10);
		return Timestamp.valueOf(t + " 00:00:00");
	}

	// ---- organisation assignments, assigned lines, contract organisations, readers, annexes, templates (contract assignment module) ----

	/** The name of an organisation (hr_all_organization_units, else the operating unit) whose id is the column given. */
	static String orgName(String column) {
		return "coalesce((select max(o.name) from hr_all_organization_units o where o.organization_id = " + column + "),"
				+ " (select max(u.name) from hr_operating_units u where u.organization_id = " + column + "))";
	}

	/** A date typed by the user, null when blank (or the text "null"); throws IllegalArgumentException when it is no date. */
	static Timestamp day(String s) {
		return s == null || s.trim().isEmpty() || s.trim().equalsIgnoreCase("null") ? null : date(s);
	}

	/** The error text of a date that is not one, else null. */
	static String badDay(String s, String what) {
		try {
			day(s);
			return null;
		} catch (IllegalArgumentException e) {
			return what + "格式不正确: " + s;
		}
	}

	/**
	 * get_org_assignment_info(header_id, org_id, assignment_id, OUT count, OUT flag, OUT msg, OUT cursor): the organisation
	 * assignments matching the given ids, with the organisation's name and the quantity released on their lines.
	 */
	public static void getOrgAssignmentInfo(Call c) throws Exception {
		StringBuilder sql = new StringBuilder(" where 1 = 1");
		List<Object> args = new ArrayList<>();
		id(sql, args, "a.contract_header_id", c.num(1));
		id(sql, args, "a.org_id", c.num(2));
		id(sql, args, "a.org_assignment_id", c.num(3));
		Object count = c.value("select count(*) from qpo_contract_org_assignments a" + sql, args.toArray());
		c.out(4, count);
		c.out(5, 0);
		c.out(6, "共" + count + "条组织分配");
		c.out(7, c.query("select a.org_assignment_id, a.contract_header_id, a.org_id, " + orgName("a.org_id") + " name, a.description,"
				+ " a.quantity_assigned, a.qty_tolerance, (select nvl(sum(l.quantity_released), 0) from qpo_contract_lines_assigned l"
				+ " where l.org_assignment_id = a.org_assignment_id) quantity_released from qpo_contract_org_assignments a" + sql
				+ " order by a.org_assignment_id", args.toArray()));
	}

	/**
	 * put_org_assignments(assignment_id, header_id, org_id, description, quantity_assigned, qty_tolerance, user_id, OUT
	 * assignment_id, OUT code, OUT msg): adds the assignment of a contract to an organisation (no id) or changes one; an
	 * organisation is assigned once per contract; code 0 on success, 1 and the reason otherwise.
	 */
	public static void putOrgAssignments(Call c) throws Exception {
		Long id = c.num(1) != null && c.num(1) > 0 ? c.num(1) : null;
		Long header = c.num(2);
		Long org = c.num(3) != null && c.num(3) > 0 ? c.num(3) : null;
		String error = null;
		if (id != null) {
			Object[] a = c.row("select contract_header_id, org_id from qpo_contract_org_assignments where org_assignment_id = ?", id);
			if (a == null) {
				error = "组织分配不存在";
			} else {
				header = toLong(a[0]);
				if (org == null) org = toLong(a[1]);
			}
		}
		Object[] h = header == null ? null : c.row("select contract_num from qpo_contract_headers_all where contract_header_id = ?", header);
		if (error != null) {
			// reported as is
		} else if (h == null) {
			error = "合同不存在";
		} else if (org == null) {
			error = "请选择分配的组织";
		} else if (c.value("select " + orgName("?") + " from dual", org, org) == null) {
			error = "组织" + org + "不存在";
		} else if (c.value("select 1 from qpo_contract_org_assignments where contract_header_id = ? and org_id = ? and org_assignment_id <> ?",
				header, org, id == null ? -1 : id) != null) {
			error = "合同" + h[0] + "已分配给组织" + c.value("select " + orgName("?") + " from dual", org, org);
		} else if (c.str(5) != null && (number(c.str(5)) == null || number(c.str(5)).signum() < 0)) {
			error = "分配数量必须是不小于0的数字";
		} else if (c.str(6) != null && (number(c.str(6)) == null || number(c.str(6)).signum() < 0)) {
			error = "容差必须是不小于0的数字";
		}
		if (error != null) {
			c.out(8, null);
			c.out(9, 1);
			c.out(10, error);
			return;
		}
		if (id == null) {
			id = c.nextval("qpo_contract_org_assignments_s");
			c.update("insert into qpo_contract_org_assignments (org_assignment_id, contract_header_id, created_by, creation_date)"
					+ " values (?, ?, ?, sysdate)", id, header, c.num(7));
		}
		c.update("update qpo_contract_org_assignments set org_id = ?, description = ?, quantity_assigned = ?, qty_tolerance = ?,"
				+ " last_updated_by = ?, last_update_date = sysdate where org_assignment_id = ?",
				org, c.str(4), number(c.str(5)), number(c.str(6)), c.num(7), id);
		c.out(8, id);
		c.out(9, 0);
		c.out(10, "组织分配已保存");
	}

	/** del_org_assignments(assignment_id, OUT code, OUT msg): deletes an assignment with its lines. */
	public static void delOrgAssignments(Call c) throws Exception {
		c.update("delete from qpo_contract_lines_assigned where org_assignment_id = ?", c.num(1));
		int n = c.update("delete from qpo_contract_org_assignments where org_assignment_id = ?", c.num(1));
		c.out(2, n == 0 ? 1 : 0);
		c.out(3, n == 0 ? "组织分配不存在" : "组织分配已删除");
	}

	/** The columns of a contract line as the assigned lines and the lines to assign show them. */
	static final String ASSIGN_LINE_COLUMNS = "l.contract_header_id, l.contract_line_id, l.line_num, l.item_desc, l.unit, l.currency_code,"
			+ " l.price, l.rate, l.charge_rate";

	/** get_lines_assigned_list(assignment_id, OUT count, OUT flag, OUT msg, OUT cursor): the contract lines of an assignment. */
	public static void getLinesAssignedList(Call c) throws Exception {
		String from = " from qpo_contract_lines_assigned la, qpo_contract_lines_all l where la.contract_line_id = l.contract_line_id"
				+ " and la.org_assignment_id = ?";
		Object count = c.value("select count(*)" + from, c.num(1));
		c.out(2, count);
		c.out(3, 0);
		c.out(4, "共" + count + "条分配行");
		c.out(5, c.query("select la.line_assigned_id, la.org_assignment_id, la.org_id, " + ASSIGN_LINE_COLUMNS
				+ ", nvl(la.quantity_released, 0) quantity_released" + from + " order by l.line_num", c.num(1)));
	}

	/**
	 * get_lines_list_to_assign(header_id, org_id, line_num_from, line_num_to, item_desc, OUT count, OUT flag, OUT msg, OUT
	 * cursor): the lines of the contract not yet assigned to the organisation, within the line numbers and matching the
	 * description given.
	 */
	public static void getLinesListToAssign(Call c) throws Exception {
		StringBuilder sql = new StringBuilder(" from qpo_contract_lines_all l where l.contract_header_id = ?");
		List<Object> args = new ArrayList<>();
		args.add(c.num(1));
		if (c.num(2) != null) {
			sql.append(" and not exists (select 1 from qpo_contract_lines_assigned la where la.contract_line_id = l.contract_line_id"
					+ " and la.org_id = ?)");
			args.add(c.num(2));
		}
		if (number(c.str(3)) != null) {
			sql.append(" and l.line_num >= ?");
			args.add(number(c.str(3)));
		}
		if (number(c.str(4)) != null) {
			sql.append(" and l.line_num <= ?");
			args.add(number(c.str(4)));
		}
		like(sql, args, "l.item_desc", c.str(5));
		Object count = c.value("select count(*)" + sql, args.toArray());
		c.out(6, count);
		c.out(7, 0);
		c.out(8, "共" + count + "条合同行");
		c.out(9, c.query("select " + ASSIGN_LINE_COLUMNS + sql + " order by l.line_num", args.toArray()));
	}

	/**
	 * put_lines_assigned(assignment_id, org_id, line_id, user_id, OUT code, OUT msg): assigns a line of the assignment's
	 * contract to its organisation, once.
	 */
	public static void putLinesAssigned(Call c) throws Exception {
		Object[] a = c.row("select contract_header_id, org_id from qpo_contract_org_assignments where org_assignment_id = ?", c.num(1));
		Object[] l = c.row("select contract_header_id, line_num from qpo_contract_lines_all where contract_line_id = ?", c.num(3));
		Long org = c.num(2) != null && c.num(2) > 0 ? c.num(2) : a == null ? null : toLong(a[1]);
		String error = null;
		if (a == null) {
			error = "组织分配不存在";
		} else if (l == null || !l[0].toString().equals(a[0].toString())) {
			error = "合同行" + c.str(3) + "不属于该合同";
		} else if (c.value("select 1 from qpo_contract_lines_assigned where contract_line_id = ? and org_id = ?", c.num(3), org) != null) {
			error = "合同第" + l[1] + "行已分配给该组织";
		} else {
			c.update("insert into qpo_contract_lines_assigned (line_assigned_id, org_assignment_id, org_id, contract_line_id, quantity_released,"
					+ " created_by, creation_date) values (?, ?, ?, ?, 0, ?, sysdate)",
					c.nextval("qpo_contract_lines_assigned_s"), c.num(1), org, c.num(3), c.num(4));
		}
		c.out(5, error == null ? 0 : 1);
		c.out(6, error == null ? "合同行已分配" : error);
	}

	/** del_lines_assigned(line_assigned_id, OUT code, OUT msg). */
	public static void delLinesAssigned(Call c) throws Exception {
		int n = c.update("delete from qpo_contract_lines_assigned where line_assigned_id = ?", c.num(1));
		c.out(2, n == 0 ? 1 : 0);
		c.out(3, n == 0 ? "分配行不存在" : "分配行已删除");
	}

	/**
	 * get_contract_org_info(header_id, OUT count, OUT flag, OUT msg, OUT cursor): every operating unit, with enabled_flag Y
	 * where the contract applies to it.
	 */
	public static void getContractOrgInfo(Call c) throws Exception {
		String from = " from hr_operating_units u where u.date_to is null or u.date_to >= trunc(sysdate)";
		Object count = c.value("select count(*)" + from);
		c.out(2, count);
		c.out(3, 0);
		c.out(4, "共" + count + "个公司");
		c.out(5, c.query("select ? contract_header_id, u.organization_id, u.name, nvl((select max(o.enabled_flag) from qpo_contract_orgs o"
				+ " where o.contract_header_id = ? and o.organization_id = u.organization_id), 'N') enabled_flag" + from
				+ " order by u.organization_id", c.num(1), c.num(1)));
	}

	/** put_contract_orgs(header_id, org_id, OUT code, OUT msg): the contract applies to the operating unit. */
	public static void putContractOrgs(Call c) throws Exception {
		String error = null;
		if (c.value("select 1 from qpo_contract_headers_all where contract_header_id = ?", c.num(1)) == null) {
			error = "合同不存在";
		} else if (c.value("select 1 from hr_operating_units where organization_id = ?", c.num(2)) == null) {
			error = "公司" + c.str(2) + "不存在";
		} else if (c.update("update qpo_contract_orgs set enabled_flag = 'Y', last_update_date = sysdate where contract_header_id = ?"
				+ " and organization_id = ?", c.num(1), c.num(2)) == 0) {
			c.update("insert into qpo_contract_orgs (contract_header_id, organization_id, enabled_flag, creation_date, last_update_date)"
					+ " values (?, ?, 'Y', sysdate, sysdate)", c.num(1), c.num(2));
		}
		c.out(3, error == null ? 0 : 1);
		c.out(4, error == null ? "适用公司已增加" : error);
	}

	/** disable_contract_orgs(header_id, org_id, OUT code, OUT msg): the contract no longer applies to the operating unit. */
	public static void disableContractOrgs(Call c) throws Exception {
		int n = c.update("update qpo_contract_orgs set enabled_flag = 'N', last_update_date = sysdate where contract_header_id = ?"
				+ " and organization_id = ?", c.num(1), c.num(2));
		c.out(3, n == 0 ? 1 : 0);
		c.out(4, n == 0 ? "合同不适用于公司" + c.str(2) : "适用公司已停用");
	}

	/** get_contract_reader_info(header_id, OUT count, OUT flag, OUT msg, OUT cursor): the readers of a contract. */
	public static void getContractReaderInfo(Call c) throws Exception {
		Object count = c.value("select count(*) from qpo_contract_for_readers where contract_header_id = ?", c.num(1));
		c.out(2, count);
		c.out(3, 0);
		c.out(4, "共" + count + "个阅读人");
		c.out(5, c.query("select r.contract_header_id, r.reader_id, r.person_id, (select max(p.last_name) from per_people_f p"
				+ " where p.person_id = r.person_id) last_name, to_char(r.start_date, 'YYYY-MM-DD') start_date,"
				+ " to_char(r.end_date, 'YYYY-MM-DD') end_date, r.remark from qpo_contract_for_readers r where r.contract_header_id = ?"
				+ " order by r.reader_id", c.num(1)));
	}

	/**
	 * put_contract_reader(header_id, reader_id, person_id, start_date, end_date, remark, flag A|U, OUT code, OUT msg, OUT
	 * cursor): adds (A) or changes (U) a reader of the contract; a person reads a contract once.
	 */
	public static void putContractReader(Call c) throws Exception {
		boolean add = "A".equalsIgnoreCase(c.str(7));
		Long reader = add ? null : c.num(2);
		String error = null;
		if (c.value("select 1 from qpo_contract_headers_all where contract_header_id = ?", c.num(1)) == null) {
			error = "合同不存在";
		} else if (!add && c.value("select 1 from qpo_contract_for_readers where reader_id = ? and contract_header_id = ?", reader, c.num(1)) == null) {
			error = "阅读人不存在";
		} else if (c.num(3) == null || c.value("select 1 from per_people_f where person_id = ?", c.num(3)) == null) {
			error = c.num(3) == null ? "阅读人不能为空" : "人员" + c.str(3) + "不存在";
		} else if ((error = badDay(c.str(4), "开始日期")) != null || (error = badDay(c.str(5), "结束日期")) != null) {
			// reported as is
		} else if (day(c.str(4)) != null && day(c.str(5)) != null && day(c.str(5)).before(day(c.str(4)))) {
			error = "结束日期不能早于开始日期";
		} else if (c.value("select 1 from qpo_contract_for_readers where contract_header_id = ? and person_id = ? and reader_id <> ?",
				c.num(1), c.num(3), reader == null ? -1 : reader) != null) {
			error = c.value("select max(last_name) from per_people_f where person_id = ?", c.num(3)) + "已是该合同的阅读人";
		}
		if (error == null) {
			if (add) {
				reader = c.nextval("qpo_contract_readers_s");
				c.update("insert into qpo_contract_for_readers (reader_id, contract_header_id, creation_date) values (?, ?, sysdate)", reader, c.num(1));
			}
			c.update("update qpo_contract_for_readers set person_id = ?, start_date = nvl(?, trunc(sysdate)), end_date = ?, remark = ?"
					+ " where reader_id = ?", c.num(3), day(c.str(4)), day(c.str(5)), c.str(6), reader);
		}
		c.out(8, error == null ? 0 : 1);
		c.out(9, error == null ? "阅读人已保存" : error);
		c.out(10, c.query("select reader_id from qpo_contract_for_readers where reader_id = ?", reader));
	}

	/** del_contract_reader(reader_id, OUT code, OUT msg). */
	public static void delContractReader(Call c) throws Exception {
		int n = c.update("delete from qpo_contract_for_readers where reader_id = ?", c.num(1));
		c.out(2, n == 0 ? 1 : 0);
		c.out(3, n == 0 ? "阅读人不存在" : "阅读人已删除");
	}

	/**
	 * get_contract_annex_info(header_id, OUT count, OUT flag, OUT msg, OUT cursor): the annexes of a contract, with the
	 * name of their category (lookup CMCC_ANNEX_CATEGORY).
	 */
	public static void getContractAnnexInfo(Call c) throws Exception {
		Object count = c.value("select count(*) from qpo_contract_annexs where contract_header_id = ?", c.num(1));
		c.out(2, count);
		c.out(3, 0);
		c.out(4, "共" + count + "个附件");
		c.out(5, c.query("select a.contract_annex_id, a.contract_header_id, a.annex_category, (select max(l.displayed_field) from po_lookup_codes l"
				+ " where l.lookup_type = 'CMCC_ANNEX_CATEGORY' and l.lookup_code = a.annex_category) displayed_field, a.annex_desc,"
				+ " a.annex_name, a.server_id from qpo_contract_annexs a where a.contract_header_id = ? order by a.contract_annex_id", c.num(1)));
	}

	/**
	 * put_contract_annexs(header_id, annex_id, category, description, name, server_id, flag A|U, OUT code, OUT msg, OUT
	 * cursor): adds (A) or changes (U) an annex of the contract; its category is required, its name unique in the contract.
	 */
	public static void putContractAnnexs(Call c) throws Exception {
		boolean add = "A".equalsIgnoreCase(c.str(7));
		Long annex = add ? null : c.num(2);
		String error = null;
		if (c.value("select 1 from qpo_contract_headers_all where contract_header_id = ?", c.num(1)) == null) {
			error = "合同不存在";
		} else if (!add && c.value("select 1 from qpo_contract_annexs where contract_annex_id = ? and contract_header_id = ?", annex, c.num(1)) == null) {
			error = "附件不存在";
		} else if (c.str(5) == null) {
			error = "附件名称不能为空";
		} else if (c.str(3) == null) {
			error = "请选择附件类别";
		} else if (c.value("select 1 from qpo_contract_annexs where contract_header_id = ? and annex_name = ? and contract_annex_id <> ?",
				c.num(1), c.str(5), annex == null ? -1 : annex) != null) {
			error = "同名附件已存在: " + c.str(5);
		}
		if (error == null) {
			if (add) {
				annex = c.nextval("qpo_contract_annexs_s");
				c.update("insert into qpo_contract_annexs (contract_annex_id, contract_header_id, server_id, creation_date) values (?, ?, ?, sysdate)",
						annex, c.num(1), c.num(6));
			}
			c.update("update qpo_contract_annexs set annex_category = ?, annex_desc = ?, annex_name = ?, last_update_date = sysdate"
					+ " where contract_annex_id = ?", c.str(3), c.str(4), c.str(5), annex);
		}
		c.out(8, error == null ? 0 : 1);
		c.out(9, error == null ? "附件已保存" : error);
		c.out(10, c.query("select contract_annex_id from qpo_contract_annexs where contract_annex_id = ?", annex));
	}

	/** del_contract_annex(annex_id, OUT code, OUT msg, OUT cursor). */
	public static void delContractAnnex(Call c) throws Exception {
		int n = c.update("delete from qpo_contract_annexs where contract_annex_id = ?", c.num(1));
		c.out(2, n == 0 ? 1 : 0);
		c.out(3, n == 0 ? "附件不存在" : "附件已删除");
		c.out(4, c.query("select contract_annex_id from qpo_contract_annexs where contract_annex_id = ?", c.num(1)));
	}

	/**
	 * get_contract_template_info(template_id, name, description, in_use Y|N, OUT count, OUT flag, OUT msg, OUT cursor): the
	 * contract templates matching the values (names and descriptions in part; in use: effective today).
	 */
	public static void getContractTemplateInfo(Call c) throws Exception {
		StringBuilder sql = new StringBuilder(" from qpo_contract_templates t where 1 = 1");
		List<Object> args = new ArrayList<>();
		id(sql, args, "t.template_id", c.num(1));
		like(sql, args, "t.template_name", c.str(2));
		like(sql, args, "t.description", c.str(3));
		String inUse = "nvl(t.start_date_active, trunc(sysdate)) <= trunc(sysdate) and nvl(t.end_date_active, trunc(sysdate)) >= trunc(sysdate)";
		if ("Y".equalsIgnoreCase(c.str(4))) sql.append(" and ").append(inUse);
		if ("N".equalsIgnoreCase(c.str(4))) sql.append(" and not (").append(inUse).append(")");
		Object count = c.value("select count(*)" + sql, args.toArray());
		c.out(5, count);
		c.out(6, 0);
		c.out(7, "共" + count + "个模板");
		c.out(8, c.query("select t.template_id, t.template_name, t.revision_num, t.description, to_char(t.start_date_active, 'YYYY-MM-DD')"
				+ " start_date_active, to_char(t.end_date_active, 'YYYY-MM-DD') end_date_active, t.file_name, t.server_id" + sql
				+ " order by t.template_name, t.revision_num", args.toArray()));
	}

	/** The name of a file without the folders a browser may send with it. */
	static String baseName(String file) {
		return file == null ? null : file.substring(Math.max(file.lastIndexOf('/'), file.lastIndexOf('\\')) + 1);
	}

	/**
	 * put_contract_template(IN OUT template_id, name, description, start_date, end_date, file_name, server_id, user_id,
	 * OUT file_name, OUT code, OUT msg): adds a template (revision 0) when the id is blank, else changes its name,
	 * description, dates and (when given) file name; the file name OUT is the name its file has on the document server.
	 */
	public static void putContractTemplate(Call c) throws Exception {
		Long id = c.num(1);
		String name = c.str(2);
		String error = null;
		if (id != null && c.value("select 1 from qpo_contract_templates where template_id = ?", id) == null) {
			error = "模板不存在";
		} else if (name == null) {
			error = "模板名称不能为空";
		} else if ((error = badDay(c.str(4), "生效日期")) != null || (error = badDay(c.str(5), "截止日期")) != null) {
			// reported as is
		} else if (day(c.str(4)) != null && day(c.str(5)) != null && day(c.str(5)).before(day(c.str(4)))) {
			error = "截止日期不能早于生效日期";
		} else if (id == null && c.value("select 1 from qpo_contract_templates where template_name = ?", name) != null) {
			error = "模板" + name + "已存在";
		}
		if (error != null) {
			c.out(9, null);
			c.out(10, 1);
			c.out(11, error);
			return;
		}
		if (id == null) {
			id = c.nextval("qpo_contract_templates_s");
			c.update("insert into qpo_contract_templates (template_id, revision_num, server_id, created_by, creation_date) values (?, 0, ?, ?, sysdate)",
					id, c.num(7), c.num(8));
		}
		c.update("update qpo_contract_templates set template_name = ?, description = ?, start_date_active = nvl(?, trunc(sysdate)),"
				+ " end_date_active = ?, file_name = nvl(?, file_name), last_updated_by = ?, last_update_date = sysdate where template_id = ?",
				name, c.str(3), day(c.str(4)), day(c.str(5)), baseName(c.str(6)), c.num(8), id);
		c.out(1, id);
		c.out(9, c.value("select file_name from qpo_contract_templates where template_id = ?", id));
		c.out(10, 0);
		c.out(11, "模板" + name + "已保存");
	}

	/**
	 * create_template_new_version(template_id, server_id, user_id, file_name, OUT new_template_id, OUT file_name, OUT code,
	 * OUT msg): a new revision of the template (the next revision number of its name, its description and dates), with the
	 * file given or the old one's name.
	 */
	public static void createTemplateNewVersion(Call c) throws Exception {
		Object[] t = c.num(1) == null ? null : c.row("select template_name, file_name from qpo_contract_templates where template_id = ?", c.num(1));
		if (t == null) {
			c.out(5, null);
			c.out(6, null);
			c.out(7, 1);
			c.out(8, c.num(1) == null ? "请选择模板" : "模板不存在");
			return;
		}
		long id = c.nextval("qpo_contract_templates_s");
		c.update("insert into qpo_contract_templates (template_id, template_name, revision_num, description, start_date_active, end_date_active,"
				+ " file_name, server_id, created_by, creation_date, last_updated_by, last_update_date) select ?, template_name,"
				+ " (select max(revision_num) + 1 from qpo_contract_templates where template_name = ?), description, start_date_active, end_date_active,"
				+ " nvl(?, file_name), nvl(?, server_id), ?, sysdate, ?, sysdate from qpo_contract_templates where template_id = ?",
				id, t[0], baseName(c.str(4)), c.num(2), c.num(3), c.num(3), c.num(1));
		c.out(5, id);
		c.out(6, c.value("select file_name from qpo_contract_templates where template_id = ?", id));
		c.out(7, 0);
		c.out(8, "模板" + t[0] + "已生成新版本"
				+ c.value("select revision_num from qpo_contract_templates where template_id = ?", id));
	}
}
