// Stand-in: the PL/SQL package qmtl_item_coding_web_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class QmtlItemCodingWebPkg {

	private static final String DRAFT = "未提交", SUBMITTED = "已提交";

	/**
	 * get_item_coding_info(item_coding_id, category_type, item_category_id, apply_status, employee_id, OUT code, OUT msg,
	 * OUT count, OUT cursor): the item coding applications that the employee created or holds, filtered by the
	 * other values given, newest first, with the names of their template, category type, people, manufacturer
	 * and vendor; allow_action_flag Y where the employee holds an unfinished one. Code 0.
	 */
	public static void getItemCodingInfo(Call c) throws Exception {
		String where = " from qmtl_item_codings q where (? is null or q.item_coding_id = ?)"
				+ " and (? is null or q.item_category_type = ?) and (? is null or q.item_category_id = ?)"
				+ " and (? is null or q.apply_status = ?) and (q.created_by = ? or q.current_employee_id = ?)";
		Object[] args = { c.num(1), c.num(1), c.str(2), c.str(2), c.num(3), c.num(3), c.str(4), c.str(4), c.num(5), c.num(5) };
		c.out(8, c.value("select count(*)" + where, args));
		Object[] all = new Object[args.length + 1];
		all[0] = c.num(5);
		System.arraycopy(args, 0, all, 1, args.length);
		c.out(9, c.query("select q.item_coding_id, q.item_code, q.template_id, t.template_name, q.item_description,"
				+ " q.item_category_type, q.item_category_id, q.item_type, q.uom_code, q.value_per_unit, q.asset_category_id,"
				+ " q.expense_item_flag, q.expense_ccid, q.apply_status, q.work_status,"
				+ " decode(q.work_status, 'INCOMPLETE', '未完成', 'SUBMITTED', '审核中', 'RETURNED', '已退回', 'COMPLETE', '已完成', q.work_status) work_status_dsp,"
				+ " q.work_id, (select last_name from per_all_people_f where person_id = q.current_employee_id) current_name,"
				+ " (select last_name from per_all_people_f where person_id = q.created_by) created_name, q.created_by,"
				+ " to_char(q.creation_date, 'YYYY-MM-DD') creation_time,"
				+ " case when q.current_employee_id = ? and q.work_status <> 'COMPLETE' then 'Y' else 'N' end allow_action_flag,"
				+ " q.mfg_part_flag, q.mfg_part_num, m.manufacturer_name, q.manufacturer_id, q.source, q.source_id,"
				+ " v.vendor_name, q.vendor_id, q.list_price_per_unit, q.error_message, q.current_department_id"
				+ " from qmtl_item_codings q left join mtl_item_templates t on t.template_id = q.template_id"
				+ " left join mtl_manufacturers m on m.manufacturer_id = q.manufacturer_id left join po_vendors v on v.vendor_id = q.vendor_id"
				+ where.substring(where.indexOf(" where")) + " order by q.item_coding_id desc", all));
		c.out(6, 0);
		c.out(7, "");
	}

	/**
	 * put_item_coding_data(IN OUT item_coding_id, mfg_part_flag, manufacturer_id, mfg_part_num, description,
	 * category_type, category_id, item_type, template_id, uom_code, list_price, vendor_id, value_per_unit,
	 * asset_category_id, expense_item_flag, expense_ccid, action, department_id, employee_id, OUT code, OUT msg):
	 * action add / adds saves a new application of the employee (its id comes back), doModify saves the
	 * application the employee holds, doForward also sends it to the department, doSubmit also submits it,
	 * doReturn sends it back to its creator. Description, category and unit are required. Code 0, or 1 with a
	 * message.
	 */
	public static void putItemCodingData(Call c) throws Exception {
		String action = c.str(17);
		boolean add = "add".equals(action) || "adds".equals(action);
		Long id = add ? null : c.num(1), employee = c.num(19);
		String message = null;
		if (c.str(5) == null || c.num(7) == null || c.str(10) == null) {
			message = "物料描述、物料类别和单位不能为空";
		} else if (!add) {
			message = refusal(c, id, employee);
			if (message == null && "doForward".equals(action) && c.num(18) == null) {
				message = "请选择转发的部门";
			} else if (message == null && "doSubmit".equals(action) && !DRAFT.equals(c.value("select apply_status from qmtl_item_codings where item_coding_id = ?", id))) {
				message = "申请 " + id + " 已提交";
			} else if (message == null && "doReturn".equals(action) && !SUBMITTED.equals(c.value("select apply_status from qmtl_item_codings where item_coding_id = ?", id))) {
				message = "申请 " + id + " 未提交，不能退回";
			}
		}
		if (message == null) {
			if (add) {
				id = c.nextval("qmtl_item_codings_s");
				c.update("insert into qmtl_item_codings (item_coding_id, apply_status, work_status, created_by, current_employee_id,"
						+ " current_department_id, source, creation_date) values (?, ?, 'INCOMPLETE', ?, ?, ?, '手工', sysdate)",
						id, DRAFT, employee, employee, c.num(18));
			}
			c.update("update qmtl_item_codings set mfg_part_flag = ?, manufacturer_id = ?, mfg_part_num = ?, item_description = ?,"
					+ " item_category_type = ?, item_category_id = ?, item_type = ?, template_id = ?, uom_code = ?, list_price_per_unit = ?,"
					+ " vendor_id = ?, value_per_unit = ?, asset_category_id = ?, expense_item_flag = ?, expense_ccid = ?,"
					+ " last_update_date = sysdate where item_coding_id = ?",
					c.str(2), c.num(3), c.str(4), c.str(5), c.str(6), c.num(7), c.str(8), c.num(9), c.str(10), c.dbl(11),
					c.num(12), c.dbl(13), c.num(14), c.str(15), c.num(16), id);
			if ("doForward".equals(action)) {
				c.update("update qmtl_item_codings set current_department_id = ? where item_coding_id = ?", c.num(18), id);
			} else if ("doSubmit".equals(action)) {
				c.update("update qmtl_item_codings set apply_status = ?, work_status = 'SUBMITTED' where item_coding_id = ?", SUBMITTED, id);
			} else if ("doReturn".equals(action)) {
				c.update("update qmtl_item_codings set apply_status = ?, work_status = 'RETURNED', current_employee_id = created_by"
						+ " where item_coding_id = ?", DRAFT, id);
			}
		}
		if (add) {
			c.out(1, message == null ? id : null);
		}
		c.out(20, message == null ? 0 : 1);
		c.out(21, message == null ? "" : message);
	}

	/** delete_item_codings(ids, OUT code, OUT msg): deletes the unsubmitted applications of the comma list; code 0, or 1 with the reason. */
	public static void deleteItemCodings(Call c) throws Exception {
		String message = each(c, c.str(1), DRAFT, "已提交的申请 %s 不能删除");
		if (message == null) {
			for (String id : c.str(1).split(",")) {
				c.update("delete from qmtl_item_codings where item_coding_id = ?", Long.valueOf(id.trim()));
			}
		}
		c.out(2, message == null ? 0 : 1);
		c.out(3, message == null ? "" : message);
	}

	/** forward_item_codings(OUT code, OUT msg, ids, department_id, employee_id): hands the unfinished applications of the list to the employee of the department. */
	public static void forwardItemCodings(Call c) throws Exception {
		String message = c.num(5) == null ? "请选择转发的人员"
				: c.value("select 1 from per_all_people_f where person_id = ?", c.num(5)) == null ? "人员 " + c.str(5) + " 不存在"
				: each(c, c.str(3), null, null);
		if (message == null) {
			for (String id : c.str(3).split(",")) {
				c.update("update qmtl_item_codings set current_employee_id = ?, current_department_id = ?, last_update_date = sysdate"
						+ " where item_coding_id = ?", c.num(5), c.num(4), Long.valueOf(id.trim()));
			}
		}
		c.out(1, message == null ? 0 : 1);
		c.out(2, message == null ? "" : message);
	}

	/** submit_item_codings(OUT code, OUT msg, ids): submits the unsubmitted applications of the list. */
	public static void submitItemCodings(Call c) throws Exception {
		status(c, DRAFT, "申请 %s 已提交", "update qmtl_item_codings set apply_status = '" + SUBMITTED + "', work_status = 'SUBMITTED'");
	}

	/** return_item_codings(OUT code, OUT msg, ids): sends the submitted, unfinished applications of the list back to their creators. */
	public static void returnItemCodings(Call c) throws Exception {
		status(c, SUBMITTED, "申请 %s 未提交，不能退回",
				"update qmtl_item_codings set apply_status = '" + DRAFT + "', work_status = 'RETURNED', current_employee_id = created_by");
	}

	/**
	 * create_item_codes(item_coding_id, concat_org_ids, OUT code, OUT msg): gives the submitted application its item
	 * code (the codes of its category and a running number) and puts the item into the import interface
	 * (mtl_system_items_interface) for each organisation of the list; code 0, or 2 with a message.
	 */
	public static void createItemCodes(Call c) throws Exception {
		Long id = c.num(1);
		String message = null;
		Object status = c.value("select apply_status || '/' || work_status from qmtl_item_codings where item_coding_id = ?", id);
		if (status == null) {
			message = "申请 " + c.str(1) + " 不存在";
		} else if (!(SUBMITTED + "/SUBMITTED").equals(status)) {
			message = "申请 " + id + " 不是待审核的申请";
		} else if (c.str(2) == null) {
			message = "请选择物料所在的组织";
		}
		if (message == null) {
			Object category = c.value("select item_category_id from qmtl_item_codings where item_coding_id = ?", id);
			String segments = QinvCategoryPkg.getConcatSegmentsFn(c.conn, ((Number) category).longValue());
			String code = (segments == null ? "" : segments + ".") + String.format("%04d", c.nextval("qmtl_item_number_s"));
			c.update("update qmtl_item_codings set item_code = ?, work_status = 'COMPLETE', last_update_date = sysdate where item_coding_id = ?", code, id);
			for (String org : c.str(2).split(",")) {
				c.update("insert into mtl_system_items_interface (transaction_id, item_coding_id, organization_id, segment1, description,"
						+ " process_flag, created_by, creation_date) select ?, item_coding_id, ?, item_code, item_description, 1,"
						+ " created_by, sysdate from qmtl_item_codings where item_coding_id = ?",
						c.nextval("qmtl_item_code_s"), Long.valueOf(org.trim()), id);
			}
			message = "已生成物料编码 " + code;
		}
		c.out(3, message.startsWith("已生成") ? 0 : 2);
		c.out(4, message);
	}

	/** get_organization_list(search, OUT code, OUT msg, OUT count, OUT cursor): the inventory organisations whose code or name contains the text. */
	public static void getOrganizationList(Call c) throws Exception {
		String where = " from org_organization_definitions where (? is null or organization_code like '%' || ? || '%'"
				+ " or organization_name like '%' || ? || '%')";
		c.out(4, c.value("select count(*)" + where, c.str(1), c.str(1), c.str(1)));
		c.out(5, c.query("select organization_id, organization_code, organization_name" + where + " order by organization_code",
				c.str(1), c.str(1), c.str(1)));
		c.out(2, 0);
		c.out(3, "");
	}

	/** Sets the applications of the list (OUT code 1, OUT msg 2, ids 3) that are all in status `from` with `update`. */
	private static void status(Call c, String from, String refused, String update) throws Exception {
		String message = each(c, c.str(3), from, refused);
		if (message == null) {
			for (String id : c.str(3).split(",")) {
				c.update(update + ", last_update_date = sysdate where item_coding_id = ?", Long.valueOf(id.trim()));
			}
		}
		c.out(1, message == null ? 0 : 1);
		c.out(2, message == null ? "" : message);
	}

	/** The reason none of the applications of the list may change: unknown, finished, or (status given) in another status. */
	private static String each(Call c, String ids, String status, String refused) throws Exception {
		if (ids == null) {
			return "没有选择申请";
		}
		for (String id : ids.split(",")) {
			Object row = c.value("select apply_status || '/' || work_status from qmtl_item_codings where item_coding_id = ?", Long.valueOf(id.trim()));
			if (row == null) {
				return "申请 " + id + " 不存在";
			}
			if (row.toString().endsWith("/COMPLETE")) {
				return "申请 " + id + " 已完成";
			}
			if (status != null && !row.toString().startsWith(status + "/")) {
				return String.format(refused, id);
			}
		}
		return null;
	}

	/** Why the employee may not change the application: unknown, finished, or held by someone else. */
	private static String refusal(Call c, Long id, Long employee) throws Exception {
		Object holder = c.value("select nvl(current_employee_id, -1) from qmtl_item_codings where item_coding_id = ?", id);
		String message = each(c, id == null ? null : String.valueOf(id), null, null);
		if (message == null && (employee == null || ((Number) holder).longValue() != employee)) {
			message = "申请 " + id + " 不在您的手中，不能处理";
		}
		return message;
	}
}
