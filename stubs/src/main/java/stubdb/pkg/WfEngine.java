// Stand-in: the PL/SQL package wf_engine of the suite's database, one static method per procedure that the application calls.
// An item is a row of wf_items with its attributes in wf_item_attribute_values; starting it sends the approval notification to
// the employee in its attribute OWF_FORWARD_TO_EMPLOYEE, opens the matching work (qfnd_works) of the work lists and puts the
// document IN PROCESS.
package stubdb.pkg;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import stubdb.Call;

public class WfEngine {

	static Object value(Connection conn, String sql, Object... args) throws SQLException {
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getObject(1) : null;
		}
	}

	static int update(Connection conn, String sql, Object... args) throws SQLException {
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
			return ps.executeUpdate();
		}
	}

	static String attr(Connection conn, String type, String key, String name) throws SQLException {
		return (String) value(conn, "SELECT text_value FROM wf_item_attribute_values WHERE item_type = ? AND item_key = ? AND name = ?", type, key, name);
	}

	static void setAttr(Connection conn, String type, String key, String name, String text) throws SQLException {
		// An attribute with no row yet is inserted here, while the real SetItemAttrText raises an
		// error for an attribute the item type does not define.
		if (update(conn, "UPDATE wf_item_attribute_values SET text_value = ? WHERE item_type = ? AND item_key = ? AND name = ?", text, type, key, name) == 0)
			update(conn, "INSERT INTO wf_item_attribute_values (item_type, item_key, name, text_value) VALUES (?, ?, ?, ?)", type, key, name, text);
	}

	private static void requireItem(Connection conn, String type, String key) throws SQLException {
		if (value(conn, "SELECT 1 FROM wf_items WHERE item_type = ? AND item_key = ?", type, key) == null)
			throw new SQLException("工作流项目不存在: " + type + "/" + key);
	}

	/** The header of each document type that an approval moves: table, status column, id column. */
	private static final Map<String, String[]> DOCUMENTS = Map.of(
			"CONTRACT_APR", new String[] { "qpo_contract_apr_headers", "status", "header_id" },
			"REQ", new String[] { "po_requisition_headers_all", "authorization_status", "requisition_header_id" });

	/** Sets the status of the item's document (OWF_DOCUMENT_TYPE, OWF_DOCUMENT_ID) when its type has a header. */
	static void documentStatus(Connection conn, String type, String key, String status) throws SQLException {
		String[] d = DOCUMENTS.get(attr(conn, type, key, "OWF_DOCUMENT_TYPE"));
		if (d != null) update(conn, "UPDATE " + d[0] + " SET " + d[1] + " = ?, last_update_date = SYSDATE WHERE " + d[2] + " = ?",
				status, id(attr(conn, type, key, "OWF_DOCUMENT_ID")));
	}

	static Long id(String text) {
		return text == null || !text.trim().matches("\\d+") ? null : Long.valueOf(text.trim());
	}

	/** Sends message (approval when respond, else the FYI message of the item type) of the item to the employee; returns its id. */
	static long notify(Connection conn, String type, String key, String employeeId, boolean respond, String from) throws SQLException {
		String role = (String) value(conn, "SELECT MIN(role_name) FROM wf_user_roles WHERE user_orig_system = 'PER' AND user_orig_system_id = ?", id(employeeId));
		if (role == null) throw new SQLException("员工 " + employeeId + " 没有工作流角色");
		String message = (String) value(conn, respond
				? "SELECT MIN(message_name) FROM wf_message_attributes_vl WHERE message_type = ? AND name = 'RESULT' AND subtype = 'RESPOND'"
				: "SELECT MIN(m.name) FROM wf_messages_vl m WHERE m.type = ? AND NOT EXISTS (SELECT 1 FROM wf_message_attributes_vl a"
						+ " WHERE a.message_type = m.type AND a.message_name = m.name AND a.subtype = 'RESPOND')", type);
		if (message == null) throw new SQLException("项目类型 " + type + " 没有" + (respond ? "审批" : "知会") + "消息");
		long nid = ((Number) value(conn, "SELECT wf_notifications_s.NEXTVAL FROM DUAL")).longValue();
		update(conn, "INSERT INTO wf_notifications (notification_id, message_type, message_name, recipient_role, original_recipient, status,"
				+ " context, from_user, to_user, begin_date) VALUES (?, ?, ?, ?, ?, 'OPEN', ?, ?,"
				+ " (SELECT MAX(full_name) FROM hr_employees_all_v WHERE employee_id = ?), SYSDATE)",
				nid, type, message, role, role, type + ":" + key + ":0", from, id(employeeId));
		update(conn, "INSERT INTO wf_notification_attributes (notification_id, name) SELECT ?, name FROM wf_message_attributes_vl"
				+ " WHERE message_type = ? AND message_name = ?", nid, type, message);
		return nid;
	}

	static String employeeName(Connection conn, String employeeId) throws SQLException {
		return (String) value(conn, "SELECT MAX(full_name) FROM hr_employees_all_v WHERE employee_id = ?", id(employeeId));
	}

	/** createprocess(item_type, item_key, process): a new item; an existing key is refused. */
	public static void createprocess(Call c) throws Exception {
		if (c.value("SELECT 1 FROM wf_items WHERE item_type = ? AND item_key = ?", c.str(1), c.str(2)) != null)
			throw new SQLException("工作流项目已存在: " + c.str(1) + "/" + c.str(2));
		c.update("INSERT INTO wf_items (item_type, item_key, root_process, begin_date) VALUES (?, ?, ?, SYSDATE)", c.str(1), c.str(2), c.str(3));
	}

	/** setitemattrtext(item_type, item_key, name, value). */
	public static void setitemattrtext(Call c) throws Exception {
		requireItem(c.conn, c.str(1), c.str(2));
		setAttr(c.conn, c.str(1), c.str(2), c.str(3), c.str(4));
	}

	/**
	 * startprocess(item_type, item_key): notifies the approver in OWF_FORWARD_TO_EMPLOYEE and opens the work of the document
	 * (OWF_DOCUMENT_TYPE, OWF_DOCUMENT_ID) for him, started by OWF_REQ_EMPLOYEE_ID; the document goes IN PROCESS.
	 */
	public static void startprocess(Call c) throws Exception {
		String type = c.str(1), key = c.str(2);
		requireItem(c.conn, type, key);
		String next = attr(c.conn, type, key, "OWF_FORWARD_TO_EMPLOYEE");
		String req = attr(c.conn, type, key, "OWF_REQ_EMPLOYEE_ID");
		if (id(next) == null) throw new SQLException("没有下一审批人");
		notify(c.conn, type, key, next, true, employeeName(c.conn, req));
		long workId = c.nextval("qfnd_works_s");
		Object reqDepartment = QfndWorkListPkg.department(c, id(req));
		c.update("INSERT INTO qfnd_works (work_id, work_type, source_table, source_id, item_type, item_key, status, req_employee_id,"
				+ " req_department_id, prev_employee_id, prev_department_id, curr_employee_id, curr_department_id, creation_date, last_update_date)"
				+ " VALUES (?, ?, 'QWF_DOCUMENT', ?, ?, ?, 'PENDING', ?, ?, ?, ?, ?, ?, SYSDATE, SYSDATE)",
				workId, attr(c.conn, type, key, "OWF_DOCUMENT_TYPE"), id(attr(c.conn, type, key, "OWF_DOCUMENT_ID")), type, key,
				id(req), reqDepartment, id(req), reqDepartment, id(next), QfndWorkListPkg.department(c, id(next)));
		QfndWorkListPkg.action(c, workId, "START", id(req), reqDepartment);
		documentStatus(c.conn, type, key, "IN PROCESS");
	}

	/** GetItemAttrText(item_type, item_key, name) function. */
	public static void getitemattrtext(Call c) throws Exception {
		// An attribute with no row gives null here, while the real GetItemAttrText raises an error
		// for it.
		c.ret(attr(c.conn, c.str(1), c.str(2), c.str(3)));
	}

	/** GetItemAttrNumber(item_type, item_key, name) function. */
	public static void getitemattrnumber(Call c) throws Exception {
		// This reads text_value, while the real GetItemAttrNumber returns the attribute's number
		// value, so here a number attribute has to be stored as text.
		c.ret(attr(c.conn, c.str(1), c.str(2), c.str(3)));
	}
}
