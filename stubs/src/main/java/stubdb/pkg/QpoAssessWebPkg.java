// Stand-in: the PL/SQL package qpo_assess_web_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import static stubdb.pkg.QpoVendorsWebPkg.date;
import static stubdb.pkg.QpoVendorsWebPkg.fail;
import static stubdb.pkg.QpoVendorsWebPkg.like;
import static stubdb.pkg.QpoVendorsWebPkg.number;
import static stubdb.pkg.QpoVendorsWebPkg.ok;

import java.math.BigDecimal;
import java.sql.ResultSet;

import stubdb.Call;
import stubdb.pkg.QpoVendorsWebPkg.Q;

public class QpoAssessWebPkg {

	/** Get_Assess_Stand(assess_id, content, type, begin from, begin to, end from, end to, OUT count, OUT cursor, OUT retcode, OUT message). */
	public static void getAssessStand(Call c) throws Exception {
		new Q("select s.assess_id, s.assess_content, s.assess_type, t.displayed_field assess_name, s.marks, s.mark_rules, s.remarks,"
				+ " to_char(s.start_date_active, 'YYYY-MM-DD') start_date_active, to_char(s.end_date_active, 'YYYY-MM-DD') end_date_active,"
				+ " s.last_update_date, s.last_updated_by, s.creation_date, s.created_by from qpo_assess_standards s"
				+ TYPE_JOIN + "s.assess_type where 1 = 1")
				.and("s.assess_id = ?", c.num(1)).and("s.assess_content like ?", like(c.str(2))).and("s.assess_type = ?", c.str(3))
				.and("s.start_date_active >= ?", date(c.str(4))).and("s.start_date_active <= ?", date(c.str(5)))
				.and("s.end_date_active >= ?", date(c.str(6))).and("s.end_date_active <= ?", date(c.str(7)))
				.list(c, 8, " order by s.assess_id");
	}

	/** Insert_Assess_Stand(OUT assess_id, user, content, type, marks, mark rules, remarks, start, end, OUT retcode, OUT message). */
	public static void insertAssessStand(Call c) throws Exception {
		try {
			String error = standardError(c, 3);
			if (error != null) {
				fail(c, 10, 11, error);
				return;
			}
			long id = c.nextval("qpo_assess_standards_s");
			c.update("insert into qpo_assess_standards (assess_id, created_by, creation_date) values (?, ?, sysdate)", id, c.num(2));
			standardUpdate(c, id, 2, 3);
			c.out(1, id);
			ok(c, 10, 11, "考核标准已保存");
		} catch (IllegalArgumentException e) {
			fail(c, 10, 11, e.getMessage());
		}
	}

	/** Update_Assess_Stand(assess_id, user, content, type, marks, mark rules, remarks, start, end, OUT retcode, OUT message). */
	public static void updateAssessStand(Call c) throws Exception {
		try {
			String error = c.value("select 1 from qpo_assess_standards where assess_id = ?", c.num(1)) == null
					? "考核标准不存在：" + c.str(1) : standardError(c, 3);
			if (error != null) {
				fail(c, 10, 11, error);
				return;
			}
			standardUpdate(c, c.num(1), 2, 3);
			ok(c, 10, 11, "考核标准已保存");
		} catch (IllegalArgumentException e) {
			fail(c, 10, 11, e.getMessage());
		}
	}

	/** Delete_Assess_Stand(assess_id, OUT retcode, OUT message). */
	public static void deleteAssessStand(Call c) throws Exception {
		if (c.update("delete from qpo_assess_standards where assess_id = ?", c.num(1)) == 0) {
			fail(c, 2, 3, "考核标准不存在：" + c.str(1));
			return;
		}
		ok(c, 2, 3, "考核标准已删除");
	}

	/** Get_Vendors_Assess_Type(lookup_code, OUT count, OUT cursor, OUT retcode, OUT message). */
	public static void getVendorsAssessType(Call c) throws Exception {
		QpoVendorsWebPkg.lookups(c, "QPO ASSESS TYPE");
	}

	/** Get_Emp_Information(employee_id, name, OUT count, OUT cursor, OUT retcode, OUT message). */
	public static void getEmpInformation(Call c) throws Exception {
		new Q("select person_id employee_id, employee_number, full_name from per_people_f"
				+ " where sysdate between effective_start_date and effective_end_date")
				.and("person_id = ?", c.num(1)).and("full_name like ?", like(c.str(2))).list(c, 3, " order by employee_number");
	}

	/** Get_Assess_Header(header_id, name, version, begin date, end date, preparer, OUT count, OUT cursor, OUT retcode, OUT message). */
	public static void getAssessHeader(Call c) throws Exception {
		new Q("select h.header_id, h.assess_name, h.version, h.preparer_id, p.full_name," + IN_USE + " in_use_flag,"
				+ " h.grade_spec1, h.grade_spec2, h.grade_spec3, h.grade_spec4, h.grade_spec5, h.grade_spec6,"
				+ " to_char(h.start_date_active, 'YYYY-MM-DD') start_date_active, to_char(h.end_date_active, 'YYYY-MM-DD') end_date_active"
				+ " from qpo_assess_headers h left join per_people_f p on p.person_id = h.preparer_id where 1 = 1")
				.and("h.header_id = ?", c.num(1)).and("h.assess_name like ?", like(c.str(2))).and("h.version = ?", c.num(3))
				.and("h.start_date_active >= ?", date(c.str(4))).and("h.end_date_active <= ?", date(c.str(5)))
				.and("h.preparer_id = ?", c.num(6)).list(c, 7, " order by h.assess_name, h.version");
	}

	/**
	 * insert_assess_header(OUT header_id, OUT version, source header_id, new version flag, copy lines flag, name, preparer,
	 * grade specs 1-6, start, end, user, OUT retcode, OUT message): a new assessment form, or with the new version flag Y
	 * the next version of the source form's name (its lines copied when the copy flag is Y).
	 */
	public static void insertAssessHeader(Call c) throws Exception {
		try {
			Long source = c.num(3);
			boolean newVersion = "Y".equalsIgnoreCase(c.str(4));
			String name = c.str(6);
			if (newVersion) {
				if (source == null || c.value("select 1 from qpo_assess_headers where header_id = ?", source) == null) {
					fail(c, 17, 18, "原考核表不存在：" + source);
					return;
				}
				name = (String) c.value("select assess_name from qpo_assess_headers where header_id = ?", source);
			} else if (name == null) {
				fail(c, 17, 18, "考核表名称不能为空");
				return;
			} else if (c.value("select 1 from qpo_assess_headers where assess_name = ?", name) != null) {
				fail(c, 17, 18, "考核表名称已存在：" + name);
				return;
			}
			java.sql.Date start = date(c.str(14)), end = date(c.str(15));
			if (start != null && end != null && end.before(start)) {
				fail(c, 17, 18, "失效日期不能早于生效日期");
				return;
			}
			long id = c.nextval("qpo_assess_headers_s");
			long version = ((Number) c.value("select nvl(max(version), 0) + 1 from qpo_assess_headers where assess_name = ?", name)).longValue();
			c.update("insert into qpo_assess_headers (header_id, assess_name, version, created_by, creation_date) values (?, ?, ?, ?, sysdate)",
					id, name, version, c.num(16));
			c.update(HEADER_UPDATE, c.num(7), c.str(8), c.str(9), c.str(10), c.str(11), c.str(12), c.str(13), start, end, c.num(16), id);
			if (newVersion && "Y".equalsIgnoreCase(c.str(5))) {
				ResultSet rs = c.query("select line_num, assess_content, assess_type, marks, mark_rules, remarks from qpo_assess_lines"
						+ " where header_id = ? order by line_num", source);
				while (rs.next()) {
					c.update("insert into qpo_assess_lines (detail_id, header_id, line_num, assess_content, assess_type, marks, mark_rules,"
							+ " remarks, created_by, creation_date) values (?, ?, ?, ?, ?, ?, ?, ?, ?, sysdate)",
							c.nextval("qpo_assess_lines_s"), id, rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4),
							rs.getString(5), rs.getString(6), c.num(16));
				}
			}
			c.out(1, id);
			c.out(2, version);
			ok(c, 17, 18, null);
		} catch (IllegalArgumentException e) {
			fail(c, 17, 18, e.getMessage());
		}
	}

	/** Update_Assess_Header(header_id, preparer, grade specs 1-6, start, end, user, OUT retcode, OUT message). */
	public static void updateAssessHeader(Call c) throws Exception {
		try {
			if (c.value("select 1 from qpo_assess_headers where header_id = ?", c.num(1)) == null) {
				fail(c, 12, 13, "考核表不存在：" + c.str(1));
				return;
			}
			java.sql.Date start = date(c.str(9)), end = date(c.str(10));
			if (start != null && end != null && end.before(start)) {
				fail(c, 12, 13, "失效日期不能早于生效日期");
				return;
			}
			c.update(HEADER_UPDATE, c.num(2), c.str(3), c.str(4), c.str(5), c.str(6), c.str(7), c.str(8), start, end, c.num(11), c.num(1));
			ok(c, 12, 13, "考核表已保存");
		} catch (IllegalArgumentException e) {
			fail(c, 12, 13, e.getMessage());
		}
	}

	/** Get_Assess_Line(detail_id, header_id, content, type, OUT count, OUT cursor, OUT retcode, OUT message). */
	public static void getAssessLine(Call c) throws Exception {
		new Q("select l.detail_id, l.header_id, l.assess_content, l.assess_type, t.displayed_field assess_name, l.marks, l.mark_rules,"
				+ " l.remarks, l.line_num from qpo_assess_lines l" + TYPE_JOIN + "l.assess_type where 1 = 1")
				.and("l.detail_id = ?", c.num(1)).and("l.header_id = ?", c.num(2)).and("l.assess_content like ?", like(c.str(3)))
				.and("l.assess_type = ?", c.str(4)).list(c, 5, " order by l.line_num");
	}

	/** Insert_Assess_Line(OUT detail_id, header_id, line_num, user, content, type, marks, mark rules, remarks, OUT retcode, OUT message). */
	public static void insertAssessLine(Call c) throws Exception {
		try {
			String error = lineError(c, c.num(2), 5);
			if (error != null) {
				fail(c, 10, 11, error);
				return;
			}
			Long lineNum = c.num(3) != null ? c.num(3)
					: ((Number) c.value("select nvl(max(line_num), 0) + 1 from qpo_assess_lines where header_id = ?", c.num(2))).longValue();
			long id = c.nextval("qpo_assess_lines_s");
			c.update("insert into qpo_assess_lines (detail_id, header_id, created_by, creation_date) values (?, ?, ?, sysdate)",
					id, c.num(2), c.num(4));
			c.update(LINE_UPDATE, lineNum, c.str(5), c.str(6), number(c.str(7), "分值"), c.str(8), c.str(9), c.num(4), id);
			c.out(1, id);
			ok(c, 10, 11, null);
		} catch (IllegalArgumentException e) {
			fail(c, 10, 11, e.getMessage());
		}
	}

	/** Update_Assess_Line(detail_id, header_id, line_num, user, content, type, marks, mark rules, remarks, OUT retcode, OUT message). */
	public static void updateAssessLine(Call c) throws Exception {
		try {
			Object header = c.value("select header_id from qpo_assess_lines where detail_id = ?", c.num(1));
			String error = header == null ? "考核项目不存在：" + c.str(1) : lineError(c, ((Number) header).longValue(), 5);
			if (error != null) {
				fail(c, 10, 11, error);
				return;
			}
			Long lineNum = c.num(3) != null ? c.num(3) : ((Number) c.value("select line_num from qpo_assess_lines where detail_id = ?", c.num(1))).longValue();
			c.update(LINE_UPDATE, lineNum, c.str(5), c.str(6), number(c.str(7), "分值"), c.str(8), c.str(9), c.num(4), c.num(1));
			ok(c, 10, 11, "考核项目已保存");
		} catch (IllegalArgumentException e) {
			fail(c, 10, 11, e.getMessage());
		}
	}

	/** delete_assess_line(detail_id, OUT retcode, OUT message). */
	public static void deleteAssessLine(Call c) throws Exception {
		Object header = c.value("select header_id from qpo_assess_lines where detail_id = ?", c.num(1));
		String error = header == null ? "考核项目不存在：" + c.str(1) : inUseError(c, ((Number) header).longValue());
		if (error != null) {
			fail(c, 2, 3, error);
			return;
		}
		c.update("delete from qpo_assess_lines where detail_id = ?", c.num(1));
		ok(c, 2, 3, "考核项目已删除");
	}

	/** move_assess_line(detail_id, UP or DOWN, user, OUT retcode, OUT message): swaps the line's number with the one before or after it. */
	public static void moveAssessLine(Call c) throws Exception {
		ResultSet line = c.query("select header_id, line_num from qpo_assess_lines where detail_id = ?", c.num(1));
		if (!line.next()) {
			fail(c, 4, 5, "考核项目不存在：" + c.str(1));
			return;
		}
		long header = line.getLong(1), num = line.getLong(2);
		boolean up = "UP".equals(c.str(2));
		ResultSet other = c.query("select detail_id, line_num from qpo_assess_lines where header_id = ? and line_num " + (up ? "<" : ">")
				+ " ? order by line_num " + (up ? "desc" : "asc"), header, num);
		if (!other.next()) {
			fail(c, 4, 5, up ? "已是第一项，不能上移" : "已是最后一项，不能下移");
			return;
		}
		String sql = "update qpo_assess_lines set line_num = ?, last_updated_by = ?, last_update_date = sysdate where detail_id = ?";
		c.update(sql, other.getLong(2), c.num(3), c.num(1));
		c.update(sql, num, c.num(3), other.getLong(1));
		ok(c, 4, 5, null);
	}

	/** Get_Assess_Version(name, version, OUT count, OUT cursor, OUT retcode, OUT message). */
	public static void getAssessVersion(Call c) throws Exception {
		new Q("select header_id, assess_name, version from qpo_assess_headers where 1 = 1").and("assess_name = ?", c.str(1))
				.and("version = ?", c.num(2)).list(c, 3, " order by assess_name, version");
	}

	/** Get_Vndr_Assess_Header(header_id, assess_header_id, name, version, vendor_id, active from, active to, status, OUT count, OUT cursor, OUT retcode, OUT message). */
	public static void getVndrAssessHeader(Call c) throws Exception {
		StringBuilder vendors = new StringBuilder();
		StringBuilder joins = new StringBuilder();
		for (int i = 1; i <= 8; i++) {
			vendors.append(" v.vendor_id").append(i).append(", p").append(i).append(".vendor_name vendor_name").append(i).append(',');
			joins.append(" left join po_vendors p").append(i).append(" on p").append(i).append(".vendor_id = v.vendor_id").append(i);
		}
		new Q("select v.header_id, h.assess_name, h.version, v.org_id, v.assess_header_id, v.assess_user_id, e.full_name assess_user_name,"
				+ vendors + " to_char(v.assess_date_from, 'YYYY-MM-DD') assess_date_from, to_char(v.assess_date_to, 'YYYY-MM-DD') assess_date_to,"
				+ " to_char(v.assess_date, 'YYYY-MM-DD') assess_date, v.assess_status, s.displayed_field status_name"
				+ " from qpo_vndr_assess_headers v join qpo_assess_headers h on h.header_id = v.assess_header_id"
				+ " left join per_people_f e on e.person_id = v.assess_user_id"
				+ " left join po_lookup_codes s on s.lookup_type = 'QPO ASSESS STATUS' and s.lookup_code = v.assess_status" + joins
				+ " where 1 = 1")
				.and("v.header_id = ?", c.num(1)).and("v.assess_header_id = ?", c.num(2)).and("h.assess_name like ?", like(c.str(3)))
				.and("h.version = ?", c.num(4))
				.and("? in (v.vendor_id1, v.vendor_id2, v.vendor_id3, v.vendor_id4, v.vendor_id5, v.vendor_id6, v.vendor_id7, v.vendor_id8)", c.num(5))
				.and("v.assess_date_from >= ?", date(c.str(6))).and("v.assess_date_to <= ?", date(c.str(7)))
				.and("v.assess_status = ?", c.str(8)).list(c, 9, " order by v.header_id");
	}

	/**
	 * Insert_Vndr_Assess_Header(OUT header_id, user, org, assess_header_id, name, version, vendors 1-8, assess user,
	 * assess date, from, to, status, OUT retcode, OUT message): an assessment of up to eight vendors on a form (given by
	 * id, or by name and version), with one line per item of the form.
	 */
	public static void insertVndrAssessHeader(Call c) throws Exception {
		try {
			Long form = c.num(4);
			if (form == null && c.str(5) != null) {
				Object id = c.value("select header_id from qpo_assess_headers where assess_name = ? and version = ?", c.str(5), c.num(6));
				form = id == null ? null : ((Number) id).longValue();
			}
			String error = form == null || c.value("select 1 from qpo_assess_headers where header_id = ?", form) == null
					? "请选择考核表" : vndrHeaderError(c, 7);
			if (error != null) {
				fail(c, 20, 21, error);
				return;
			}
			long id = c.nextval("qpo_vndr_assess_headers_s");
			c.update("insert into qpo_vndr_assess_headers (header_id, org_id, assess_header_id, created_by, creation_date)"
					+ " values (?, ?, ?, ?, sysdate)", id, c.num(3), form, c.num(2));
			vndrHeaderUpdate(c, id, 7, c.num(2));
			ResultSet lines = c.query("select detail_id from qpo_assess_lines where header_id = ? order by line_num", form);
			while (lines.next()) {
				c.update("insert into qpo_vndr_assess_lines (line_id, header_id, assess_detail_id, created_by, creation_date)"
						+ " values (?, ?, ?, ?, sysdate)", c.nextval("qpo_vndr_assess_lines_s"), id, lines.getLong(1), c.num(2));
			}
			c.out(1, id);
			ok(c, 20, 21, null);
		} catch (IllegalArgumentException e) {
			fail(c, 20, 21, e.getMessage());
		}
	}

	/** Update_Vndr_Assess_Header(header_id, user, vendors 1-8, assess user, assess date, from, to, status, OUT retcode, OUT message). */
	public static void updateVndrAssessHeader(Call c) throws Exception {
		try {
			String error = c.value("select 1 from qpo_vndr_assess_headers where header_id = ?", c.num(1)) == null
					? "供应商考核不存在：" + c.str(1) : vndrHeaderError(c, 3);
			if (error != null) {
				fail(c, 16, 17, error);
				return;
			}
			vndrHeaderUpdate(c, c.num(1), 3, c.num(2));
			ok(c, 16, 17, "供应商考核已保存");
		} catch (IllegalArgumentException e) {
			fail(c, 16, 17, e.getMessage());
		}
	}

	/** Get_Vndr_Assess_Line(line_id, header_id, content, type, OUT count, OUT cursor, OUT retcode, OUT message). */
	public static void getVndrAssessLine(Call c) throws Exception {
		new Q("select v.line_id, v.header_id, v.assess_detail_id, l.assess_content, l.assess_type, l.line_num assess_type_line_num,"
				+ " t.displayed_field assess_name, l.marks, v.marks1, v.marks2, v.marks3, v.marks4, v.marks5, v.marks6, v.marks7, v.marks8,"
				+ " l.mark_rules from qpo_vndr_assess_lines v join qpo_assess_lines l on l.detail_id = v.assess_detail_id"
				+ TYPE_JOIN + "l.assess_type where 1 = 1")
				.and("v.line_id = ?", c.num(1)).and("v.header_id = ?", c.num(2)).and("l.assess_content like ?", like(c.str(3)))
				.and("l.assess_type = ?", c.str(4)).list(c, 5, " order by l.line_num");
	}

	/** Update_Vndr_Assess_Line(line_id, header_id, user, marks 1-8, OUT retcode, OUT message): no mark above the item's full marks. */
	public static void updateVndrAssessLine(Call c) throws Exception {
		ResultSet line = c.query("select l.marks, l.assess_content from qpo_vndr_assess_lines v"
				+ " join qpo_assess_lines l on l.detail_id = v.assess_detail_id where v.line_id = ? and v.header_id = ?", c.num(1), c.num(2));
		if (!line.next()) {
			fail(c, 12, 13, "考核行不存在：" + c.str(1));
			return;
		}
		BigDecimal full = line.getBigDecimal(1);
		for (int k = 4; k <= 11; k++) {
			Long mark = c.num(k);
			if (mark != null && (mark < 0 || full != null && BigDecimal.valueOf(mark).compareTo(full) > 0)) {
				fail(c, 12, 13, line.getString(2) + "：得分" + mark + "超出标准分" + (full == null ? "" : full.stripTrailingZeros().toPlainString()));
				return;
			}
		}
		c.update("update qpo_vndr_assess_lines set marks1 = ?, marks2 = ?, marks3 = ?, marks4 = ?, marks5 = ?, marks6 = ?, marks7 = ?,"
				+ " marks8 = ?, last_updated_by = ?, last_update_date = sysdate where line_id = ?", c.num(4), c.num(5), c.num(6),
				c.num(7), c.num(8), c.num(9), c.num(10), c.num(11), c.num(3), c.num(1));
		ok(c, 12, 13, null);
	}

	// ---- helpers

	private static final String TYPE_JOIN = " left join po_lookup_codes t on t.lookup_type = 'QPO ASSESS TYPE' and t.lookup_code = ";

	private static final String IN_USE = " case when exists (select 1 from qpo_vndr_assess_headers v where v.assess_header_id = h.header_id)"
			+ " then 'Y' else 'N' end";

	private static final String HEADER_UPDATE = "update qpo_assess_headers set preparer_id = ?, grade_spec1 = ?, grade_spec2 = ?,"
			+ " grade_spec3 = ?, grade_spec4 = ?, grade_spec5 = ?, grade_spec6 = ?, start_date_active = ?, end_date_active = ?,"
			+ " last_updated_by = ?, last_update_date = sysdate where header_id = ?";

	private static final String LINE_UPDATE = "update qpo_assess_lines set line_num = ?, assess_content = ?, assess_type = ?, marks = ?,"
			+ " mark_rules = ?, remarks = ?, last_updated_by = ?, last_update_date = sysdate where detail_id = ?";

	/** Content, type, marks, rules, remarks, start and end from argument contentK on. */
	private static String standardError(Call c, int contentK) {
		if (c.str(contentK) == null) {
			return "考核内容不能为空";
		}
		if (c.str(contentK + 1) == null) {
			return "考核类别不能为空";
		}
		number(c.str(contentK + 2), "分值");
		java.sql.Date start = date(c.str(contentK + 5)), end = date(c.str(contentK + 6));
		return start != null && end != null && end.before(start) ? "失效日期不能早于生效日期" : null;
	}

	private static void standardUpdate(Call c, long id, int userK, int contentK) throws Exception {
		c.update("update qpo_assess_standards set assess_content = ?, assess_type = ?, marks = ?, mark_rules = ?, remarks = ?,"
				+ " start_date_active = ?, end_date_active = ?, last_updated_by = ?, last_update_date = sysdate where assess_id = ?",
				c.str(contentK), c.str(contentK + 1), number(c.str(contentK + 2), "分值"), c.str(contentK + 3), c.str(contentK + 4),
				date(c.str(contentK + 5)), date(c.str(contentK + 6)), c.num(userK), id);
	}

	/** A form's items cannot change once a vendor assessment uses it. */
	private static String inUseError(Call c, long header) throws Exception {
		return c.value("select 1 from qpo_vndr_assess_headers where assess_header_id = ?", header) == null ? null
				: "考核表已被供应商考核使用，不能修改考核项目";
	}

	private static String lineError(Call c, Long header, int contentK) throws Exception {
		if (header == null || c.value("select 1 from qpo_assess_headers where header_id = ?", header) == null) {
			return "考核表不存在：" + header;
		}
		String inUse = inUseError(c, header);
		if (inUse != null) {
			return inUse;
		}
		return c.str(contentK) == null ? "考核内容不能为空" : null;
	}

	/** Vendors 1-8 from argument vendorK, then assess user, date, from, to. */
	private static String vndrHeaderError(Call c, int vendorK) throws Exception {
		if (c.num(vendorK) == null) {
			return "请选择被考核的供应商";
		}
		for (int k = vendorK; k < vendorK + 8; k++) {
			if (c.num(k) != null && c.value("select 1 from po_vendors where vendor_id = ?", c.num(k)) == null) {
				return "供应商不存在：" + c.str(k);
			}
		}
		date(c.str(vendorK + 9));
		java.sql.Date from = date(c.str(vendorK + 10)), to = date(c.str(vendorK + 11));
		return from != null && to != null && to.before(from) ? "考核期间的结束日期不能早于开始日期" : null;
	}

	private static void vndrHeaderUpdate(Call c, long id, int vendorK, Long user) throws Exception {
		c.update("update qpo_vndr_assess_headers set vendor_id1 = ?, vendor_id2 = ?, vendor_id3 = ?, vendor_id4 = ?, vendor_id5 = ?,"
				+ " vendor_id6 = ?, vendor_id7 = ?, vendor_id8 = ?, assess_user_id = ?, assess_date = ?, assess_date_from = ?,"
				+ " assess_date_to = ?, assess_status = ?, last_updated_by = ?, last_update_date = sysdate where header_id = ?",
				c.num(vendorK), c.num(vendorK + 1), c.num(vendorK + 2), c.num(vendorK + 3), c.num(vendorK + 4), c.num(vendorK + 5),
				c.num(vendorK + 6), c.num(vendorK + 7), c.num(vendorK + 8), date(c.str(vendorK + 9)), date(c.str(vendorK + 10)),
				date(c.str(vendorK + 11)), c.str(vendorK + 12) == null ? "ENTERED" : c.str(vendorK + 12), user, id);
	}
}
