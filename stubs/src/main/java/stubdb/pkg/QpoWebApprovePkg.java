// Stand-in: the PL/SQL package qpo_web_approve_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class QpoWebApprovePkg {

	/**
	 * submission_check(document_type, document_subtype, document_id, OUT x_retcode, OUT x_message) for a requisition (type REQ):
	 * "0" when it may go to approval (incomplete or returned, has open lines, each line's distributions add up to its quantity),
	 * else "1" with the reason.
	 */
	public static void submissionCheck(Call c) throws Exception {
		if ("REQ".equalsIgnoreCase(c.str(1))) {
			String refusal = reqSubmissionRefusal(c, c.num(3));
			c.out(4, refusal == null ? "0" : "1");
			c.out(5, refusal == null ? "请购单可以提交审批" : refusal);
			return;
		}
		c.out(4, "1");
		c.out(5, "单据类型" + c.str(1) + "不能提交审批");
	}

	/**
	 * submit_approval(user_id, resp_id, document_type, document_id, forward_flag, forward_from_id, approval_path_id, forward_to_id,
	 * OUT p_message, OUT p_retcode): for a requisition (type REQ), after the submission check, a requisition forwarded to someone
	 * goes IN PROCESS, otherwise the submitter approves it; for a purchase order (PO) the one-step approval. "0" is success.
	 */
	public static void submitApproval(Call c) throws Exception {
		if ("PO".equals(c.str(3))) {
			QpoWebHeaderApi.submit(c, c.num(4), 9, 10);
			return;
		}
		if ("REQ".equalsIgnoreCase(c.str(3))) {
			Long headerId = c.num(4);
			String refusal = reqSubmissionRefusal(c, headerId);
			if (refusal == null && c.str(8) != null && c.value("select 1 from per_people_f where person_id = ?", c.str(8)) == null)
				refusal = "审批人不存在：" + c.str(8);
			if (refusal != null) {
				c.out(9, refusal);
				c.out(10, "1");
				return;
			}
			boolean forward = c.str(8) != null;
			c.update("update po_requisition_headers_all set authorization_status = ?, approved_date = " + (forward ? "null" : "sysdate")
					+ ", last_update_date = sysdate, last_updated_by = ? where requisition_header_id = ?",
					forward ? "IN PROCESS" : "APPROVED", c.str(1), headerId);
			c.out(9, forward ? "请购单已提交给审批人" : "请购单已批准");
			c.out(10, "0");
			return;
		}
		c.out(9, "单据类型" + c.str(3) + "不能提交审批");
		c.out(10, "1");
	}

	/** Why a requisition may not be submitted for approval, or null when it may. */
	static String reqSubmissionRefusal(Call c, Long headerId) throws Exception {
		java.sql.ResultSet h = c.query("select authorization_status, nvl(cancel_flag, 'N'), segment1 from po_requisition_headers_all"
				+ " where requisition_header_id = ?", headerId);
		if (headerId == null || !h.next()) return "请购单不存在：" + headerId;
		if ("Y".equals(h.getString(2)) || !("INCOMPLETE".equals(h.getString(1)) || "REJECTED".equals(h.getString(1))))
			return "请购单" + h.getString(3) + "的状态为" + h.getString(1) + "，不能提交审批";
		java.sql.ResultSet l = c.query("select l.line_num, l.quantity, (select nvl(sum(d.req_line_quantity), 0) from po_req_distributions_all d"
				+ " where d.requisition_line_id = l.requisition_line_id) from po_requisition_lines_all l where l.requisition_header_id = ?"
				+ " and nvl(l.cancel_flag, 'N') = 'N' order by l.line_num", headerId);
		if (!l.next()) return "请购单" + h.getString(3) + "没有请购行";
		do {
			if (l.getBigDecimal(2).compareTo(l.getBigDecimal(3)) != 0)
				return "第" + l.getString(1) + "行的分配数量合计" + l.getString(3) + "与行数量" + l.getString(2) + "不符";
		} while (l.next());
		return null;
	}
}
