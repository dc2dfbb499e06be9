// Stand-in: the PL/SQL package qpo_vendor_lawsuit_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import static stubdb.pkg.QpoVendorsWebPkg.date;
import static stubdb.pkg.QpoVendorsWebPkg.fail;
import static stubdb.pkg.QpoVendorsWebPkg.ok;

import java.sql.ResultSet;

import stubdb.Call;
import stubdb.pkg.QpoVendorsWebPkg.Q;

public class QpoVendorLawsuitPkg {

	/** Get_Vendors_Lawsuit_Type(lookup_code, OUT count, OUT cursor, OUT retcode, OUT message). */
	public static void getVendorsLawsuitType(Call c) throws Exception {
		QpoVendorsWebPkg.lookups(c, "QPO LAWSUIT TYPE");
	}

	/**
	 * Get_Vendor_Lawsuit(lawsuit_id, vendor_id, person, type, urgency, disposal employee, status, current employee, OUT
	 * count, OUT cursor, OUT retcode, OUT message): ALLOW_ACTION_FLAG is Y where the current employee may act on the
	 * complaint: its complainant before it is submitted, its disposal employee while it is open.
	 */
	public static void getVendorLawsuit(Call c) throws Exception {
		Long me = c.num(8);
		new Q("select l.lawsuit_id, l.vendor_id, v.vendor_name, l.lawsuit_person_id, p.full_name lawsuit_person_name, l.lawsuit_type,"
				+ " t.displayed_field lawsuit_type_dsp, to_char(l.lawsuit_date, 'YYYY-MM-DD') lawsuit_date, l.lawsuit_desc, l.urgent_extent,"
				+ " l.investigate_info, l.vendor_info, l.disposal_info, l.work_id, l.work_status, s.displayed_field work_status_dsp,"
				+ " l.disposal_employee_id, d.full_name disposal_employee_name, l.work_submitted_flag,"
				+ " case when l.work_status = 'NEW' and l.lawsuit_person_id = " + (me == null ? -1 : me)
				+ " or l.work_status = 'SUBMITTED' and l.disposal_employee_id = " + (me == null ? -1 : me) + " then 'Y' else 'N' end allow_action_flag"
				+ " from qpo_vendor_lawsuits l left join po_vendors v on v.vendor_id = l.vendor_id"
				+ " left join per_people_f p on p.person_id = l.lawsuit_person_id left join per_people_f d on d.person_id = l.disposal_employee_id"
				+ " left join po_lookup_codes t on t.lookup_type = 'QPO LAWSUIT TYPE' and t.lookup_code = l.lawsuit_type"
				+ " left join po_lookup_codes s on s.lookup_type = 'QPO LAWSUIT STATUS' and s.lookup_code = l.work_status where 1 = 1")
				.and("l.lawsuit_id = ?", c.num(1)).and("l.vendor_id = ?", c.num(2)).and("l.lawsuit_person_id = ?", c.num(3))
				.and("l.lawsuit_type = ?", c.str(4)).and("l.urgent_extent = ?", c.str(5)).and("l.disposal_employee_id = ?", c.num(6))
				.and("l.work_status = ?", c.str(7)).list(c, 9, " order by l.lawsuit_id");
	}

	/** Insert_Vendor_Lawsuit(OUT lawsuit_id, vendor, person, type, date, description, urgency, investigation, vendor's reply, disposal, user, OUT retcode, OUT message). */
	public static void insertVendorLawsuit(Call c) throws Exception {
		try {
			String error = lawsuitError(c);
			if (error != null) {
				fail(c, 12, 13, error);
				return;
			}
			long id = c.nextval("qpo_vendor_lawsuits_s");
			c.update("insert into qpo_vendor_lawsuits (lawsuit_id, work_status, work_submitted_flag, created_by, creation_date)"
					+ " values (?, 'NEW', 'N', ?, sysdate)", id, c.num(11));
			lawsuitUpdate(c, id, c.num(11));
			c.out(1, id);
			ok(c, 12, 13, "供应商投诉已保存");
		} catch (IllegalArgumentException e) {
			fail(c, 12, 13, e.getMessage());
		}
	}

	/**
	 * Update_Vendor_Lawsuit(lawsuit_id, vendor, person, type, date, description, urgency, investigation, vendor's reply,
	 * disposal, action, department, employee, user, OUT retcode, OUT message): action 1 saves, 2 saves and submits it to
	 * the employee for disposal, 3 saves and closes it.
	 */
	public static void updateVendorLawsuit(Call c) throws Exception {
		try {
			Object status = c.value("select work_status from qpo_vendor_lawsuits where lawsuit_id = ?", c.num(1));
			String action = c.str(11) == null ? "1" : c.str(11);
			String error = status == null ? "供应商投诉不存在：" + c.str(1)
					: "CLOSED".equals(status) ? "投诉已处理完毕，不能修改"
					: "2".equals(action) && c.num(13) == null ? "请选择处理人"
					: "3".equals(action) && !"SUBMITTED".equals(status) ? "投诉未提交，不能处理完毕" : lawsuitError(c);
			if (error != null) {
				fail(c, 15, 16, error);
				return;
			}
			lawsuitUpdate(c, c.num(1), c.num(14));
			if ("2".equals(action)) {
				c.update("update qpo_vendor_lawsuits set work_status = 'SUBMITTED', work_submitted_flag = 'Y', disposal_department_id = ?,"
						+ " disposal_employee_id = ? where lawsuit_id = ?", c.num(12), c.num(13), c.num(1));
			} else if ("3".equals(action)) {
				c.update("update qpo_vendor_lawsuits set work_status = 'CLOSED' where lawsuit_id = ?", c.num(1));
			}
			ok(c, 15, 16, "供应商投诉已保存");
		} catch (IllegalArgumentException e) {
			fail(c, 15, 16, e.getMessage());
		}
	}

	/** Delete_Vendor_Lawsuit(lawsuit_id, employee, OUT retcode, OUT message): only a complaint not yet submitted. */
	public static void deleteVendorLawsuit(Call c) throws Exception {
		ResultSet rs = c.query("select work_status from qpo_vendor_lawsuits where lawsuit_id = ?", c.num(1));
		if (!rs.next() || !"NEW".equals(rs.getString(1))) {
			fail(c, 3, 4, rs.getRow() == 0 ? "供应商投诉不存在：" + c.str(1) : "已提交的供应商投诉不能删除：" + c.str(1));
			return;
		}
		c.update("delete from qpo_vendor_lawsuits where lawsuit_id = ?", c.num(1));
		ok(c, 3, 4, "供应商投诉已删除");
	}

	// ---- helpers: arguments 2 to 10 are the same in insert and update

	private static String lawsuitError(Call c) throws Exception {
		if (c.num(2) == null || c.value("select 1 from po_vendors where vendor_id = ?", c.num(2)) == null) {
			return "请选择被投诉的供应商";
		}
		if (c.str(4) == null) {
			return "投诉类别不能为空";
		}
		date(c.str(5));
		return null;
	}

	private static void lawsuitUpdate(Call c, long id, Long user) throws Exception {
		c.update("update qpo_vendor_lawsuits set vendor_id = ?, lawsuit_person_id = ?, lawsuit_type = ?, lawsuit_date = ?, lawsuit_desc = ?,"
				+ " urgent_extent = ?, investigate_info = ?, vendor_info = ?, disposal_info = ?, last_updated_by = ?,"
				+ " last_update_date = sysdate where lawsuit_id = ?", c.num(2), c.num(3), c.str(4), date(c.str(5)), c.str(6), c.str(7),
				c.str(8), c.str(9), c.str(10), user, id);
	}
}
