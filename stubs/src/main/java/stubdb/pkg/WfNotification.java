// Stand-in: the PL/SQL package Wf_Notification of the suite's database, one static method per procedure that the application calls.
// A response copies the notification's attributes to its item, closes it, writes the approval history (qwf_action_history) and
// moves the item and its work on: FORWARD notifies the next approver, any other result ends the item, closes its other open
// notifications, sends an FYI to the requester and sets the document APPROVED or REJECTED. An ended item takes no response.
package stubdb.pkg;

import static stubdb.pkg.WfEngine.attr;
import static stubdb.pkg.WfEngine.id;
import static stubdb.pkg.WfEngine.update;
import static stubdb.pkg.WfEngine.value;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import stubdb.Call;

public class WfNotification {

	/** The item type and key of an open notification, from its context "type:key:activity". */
	private static String[] openItem(Connection conn, Object nid) throws SQLException {
		String context = (String) value(conn, "SELECT context FROM wf_notifications WHERE notification_id = ? AND status = 'OPEN'", nid);
		if (context == null) throw new SQLException("通知 " + nid + " 不存在或已关闭");
		return context.split(":");
	}

	/** SetAttrText(nid, name, value). */
	public static void setattrtext(Call c) throws Exception {
		if (update(c.conn, "UPDATE wf_notification_attributes SET text_value = ? WHERE notification_id = ? AND name = ?", c.str(3), c.num(1), c.str(2)) == 0)
			update(c.conn, "INSERT INTO wf_notification_attributes (notification_id, name, text_value) VALUES (?, ?, ?)", c.num(1), c.str(2), c.str(3));
	}

	/** Respond(nid, comment, responder). */
	public static void respond(Call c) throws Exception {
		// Oracle Workflow's Respond records the responder and comment it is given, but this stub
		// never reads its second and third arguments; the responder written to the history and
		// work action comes from OWF_FORWARD_FROM_EMPLOYEE_ID or, failing that, from the
		// notification's recipient role.
		Connection conn = c.conn;
		String[] item = openItem(conn, c.num(1));
		String type = item[0], key = item[1];
		if (value(conn, "SELECT end_date FROM wf_items WHERE item_type = ? AND item_key = ?", type, key) != null)
			throw new SQLException("工作流项目已结束: " + type + "/" + key);
		try (PreparedStatement ps = conn.prepareStatement("SELECT name, text_value FROM wf_notification_attributes WHERE notification_id = ? AND text_value IS NOT NULL")) {
			ps.setObject(1, c.num(1));
			ResultSet rs = ps.executeQuery();
			while (rs.next()) WfEngine.setAttr(conn, type, key, rs.getString(1), rs.getString(2));
		}
		String result = (String) value(conn, "SELECT text_value FROM wf_notification_attributes WHERE notification_id = ? AND name = 'RESULT'", c.num(1));
		if (result == null) throw new SQLException("请选择审批结果");
		String next = attr(conn, type, key, "OWF_FORWARD_TO_EMPLOYEE");
		if (result.equals("FORWARD") && id(next) == null) throw new SQLException("没有下一审批人");
		update(conn, "UPDATE wf_notifications SET status = 'CLOSED', end_date = SYSDATE WHERE notification_id = ?", c.num(1));

		String responder = attr(conn, type, key, "OWF_FORWARD_FROM_EMPLOYEE_ID");
		if (responder == null) responder = String.valueOf(value(conn, "SELECT MIN(r.user_orig_system_id) FROM wf_user_roles r, wf_notifications n"
				+ " WHERE n.notification_id = ? AND r.role_name = n.recipient_role", c.num(1)));
		String docId = attr(conn, type, key, "OWF_DOCUMENT_ID"), docType = attr(conn, type, key, "OWF_DOCUMENT_TYPE"),
				docSubtype = attr(conn, type, key, "OWF_DOCUMENT_SUBTYPE");
		update(conn, "INSERT INTO qwf_action_history (document_id, document_type_code, document_subtype, sequence_num, action_date, action_code,"
				+ " employee_id, note, organization_id, orgtype) VALUES (?, ?, ?, (SELECT NVL(MAX(sequence_num), 0) + 1 FROM qwf_action_history"
				+ " WHERE document_id = ? AND document_type_code = ? AND document_subtype = ?), SYSDATE, ?, ?, ?, ?, 'OU')",
				id(docId), docType, docSubtype, id(docId), docType, docSubtype, result, id(responder),
				attr(conn, type, key, "OWF_NOTE"), id(attr(conn, type, key, "OWF_ORG_ID")));

		String req = attr(conn, type, key, "OWF_REQ_EMPLOYEE_ID");
		Object work = value(conn, "SELECT MAX(work_id) FROM qfnd_works WHERE item_type = ? AND item_key = ? AND status <> 'COMPLETED'", type, key);
		String workSet = "UPDATE qfnd_works SET status = ?, prev_employee_id = curr_employee_id, prev_department_id = curr_department_id,"
				+ " curr_employee_id = ?, curr_department_id = (SELECT MAX(organization_id) FROM per_all_assignments_f WHERE person_id = ?),"
				+ " last_update_date = SYSDATE WHERE work_id = ?";
		String actionCode;
		if (result.equals("FORWARD")) {
			WfEngine.notify(conn, type, key, next, true, WfEngine.employeeName(conn, responder));
			update(conn, workSet, "PENDING", id(next), id(next), work);
			actionCode = "FORWARD";
		} else {
			update(conn, "UPDATE wf_items SET end_date = SYSDATE WHERE item_type = ? AND item_key = ?", type, key);
			update(conn, "UPDATE wf_notifications SET status = 'CLOSED', end_date = SYSDATE WHERE context = ? AND status = 'OPEN'",
					type + ":" + key + ":0");
			WfEngine.documentStatus(conn, type, key, result.equals("APPROVED") ? "APPROVED" : "REJECTED");
			if (id(req) != null) WfEngine.notify(conn, type, key, req, false, WfEngine.employeeName(conn, responder));
			if (result.equals("APPROVED")) {
				update(conn, "UPDATE qfnd_works SET status = 'COMPLETED', last_update_date = SYSDATE WHERE work_id = ?", work);
				actionCode = "COMPLETE";
			} else {
				update(conn, workSet, "RETURNED", id(req), id(req), work);
				actionCode = "RETURN";
			}
		}
		if (work != null)
			update(conn, "INSERT INTO qfnd_work_actions (work_id, sequence_num, action_code, action_date, employee_id, department_id)"
					+ " VALUES (?, (SELECT NVL(MAX(sequence_num), 0) + 1 FROM qfnd_work_actions WHERE work_id = ?), ?, SYSDATE, ?,"
					+ " (SELECT MAX(organization_id) FROM per_all_assignments_f WHERE person_id = ?))", work, work, actionCode, id(responder), id(responder));
	}

	/** addVoteUser(nid, employee, comment): the employee gets the same approval notification too. */
	public static void addvoteuser(Call c) throws Exception {
		String[] item = openItem(c.conn, c.num(1));
		if (id(c.str(2)) == null) throw new SQLException("请选择增补的审批人");
		WfEngine.notify(c.conn, item[0], item[1], c.str(2), true,
				(String) value(c.conn, "SELECT to_user FROM wf_notifications WHERE notification_id = ?", c.num(1)));
	}

	/** Close(nid, responder): closes an open (FYI) notification. */
	public static void close(Call c) throws Exception {
		openItem(c.conn, c.num(1));
		// The responder argument is ignored here, whereas Oracle Workflow's Close records it as
		// the notification's responder.
		update(c.conn, "UPDATE wf_notifications SET status = 'CLOSED', end_date = SYSDATE WHERE notification_id = ?", c.num(1));
	}

	/** getSubject(nid) function. */
	public static void getsubject(Call c) throws Exception {
		c.ret(getSubjectFn(c.conn, c.num(1)));
	}

	/** WF_NOTIFICATION.GETSUBJECT in SQL text: the message's name, the document's type and id, and for an FYI the result. */
	public static String getSubjectFn(Connection conn, Long nid) throws SQLException {
		try (PreparedStatement ps = conn.prepareStatement("SELECT n.context, m.display_name, m.type, m.name FROM wf_notifications n, wf_messages_vl m"
				+ " WHERE n.notification_id = ? AND m.type = n.message_type AND m.name = n.message_name")) {
			ps.setObject(1, nid);
			ResultSet rs = ps.executeQuery();
			if (!rs.next()) return null;
			String[] item = rs.getString(1).split(":");
			String subject = rs.getString(2) + "：" + attr(conn, item[0], item[1], "DOCUMENT_TYPE_DISP") + " " + attr(conn, item[0], item[1], "OWF_DOCUMENT_ID");
			String result = attr(conn, item[0], item[1], "RESULT");
			if (result != null && value(conn, "SELECT 1 FROM wf_message_attributes_vl WHERE message_type = ? AND message_name = ? AND subtype = 'RESPOND'",
					rs.getString(3), rs.getString(4)) == null)
				subject += "（" + value(conn, "SELECT MIN(l.meaning) FROM wf_lookups l, wf_message_attributes_vl a WHERE a.message_type = ?"
						+ " AND a.name = 'RESULT' AND l.lookup_type = a.format AND l.lookup_code = ?", item[0], result) + "）";
			return subject;
		}
	}
}
