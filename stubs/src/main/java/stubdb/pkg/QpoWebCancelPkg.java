// Stand-in: the PL/SQL package qpo_web_cancel_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class QpoWebCancelPkg {

	/**
	 * cancel_req_document(user, resp, req_header_id, req_line_id, cancel_reason, cancel_date, OUT retcode, OUT message): cancels an
	 * approved requisition (every open line) or, with a line id, one line of it; a line already on a purchase order stays.
	 * Retcode "0" is success; "1" refuses with the message and changes nothing.
	 */
	public static void cancelReqDocument(Call c) throws Exception {
		Long headerId = c.num(3), lineId = c.num(4);
		java.sql.ResultSet h = c.query("select authorization_status, nvl(cancel_flag, 'N'), segment1 from po_requisition_headers_all"
				+ " where requisition_header_id = ?", headerId);
		String refusal = null;
		if (headerId == null || !h.next()) {
			refusal = "请购单不存在：" + headerId;
		} else if ("Y".equals(h.getString(2))) {
			refusal = "请购单" + h.getString(3) + "已取消";
		} else if (!"APPROVED".equals(h.getString(1))) {
			refusal = "请购单" + h.getString(3) + "的状态为" + h.getString(1) + "，只有已批准的请购单可以取消";
		} else {
			java.sql.ResultSet lines = c.query("select line_num, nvl(cancel_flag, 'N'), line_location_id from po_requisition_lines_all"
					+ " where requisition_header_id = ?" + (lineId == null ? "" : " and requisition_line_id = " + lineId), headerId);
			if (lineId != null && !lines.next()) refusal = "请购行不存在：" + lineId;
			lines.beforeFirst();
			while (refusal == null && lines.next()) {
				if (lineId != null && "Y".equals(lines.getString(2))) refusal = "第" + lines.getString(1) + "行已取消";
				else if ("N".equals(lines.getString(2)) && lines.getObject(3) != null)
					refusal = "第" + lines.getString(1) + "行已下达采购订单，不能取消";
			}
		}
		if (refusal != null) {
			c.out(7, "1");
			c.out(8, refusal);
			return;
		}
		java.sql.Timestamp date = c.str(6) == null ? new java.sql.Timestamp(System.currentTimeMillis())
				: java.sql.Timestamp.valueOf(c.str(6).length() <= 10 ? c.str(6) + " 00:00:00" : c.str(6));
		c.update("update po_requisition_lines_all set cancel_flag = 'Y', cancel_date = ?, cancel_reason = ?, last_update_date = sysdate,"
				+ " last_updated_by = ? where requisition_header_id = ? and nvl(cancel_flag, 'N') = 'N'"
				+ (lineId == null ? "" : " and requisition_line_id = " + lineId), date, c.str(5), c.str(1), headerId);
		boolean whole = c.value("select 1 from po_requisition_lines_all where requisition_header_id = ? and nvl(cancel_flag, 'N') = 'N'",
				headerId) == null;
		if (whole) {
			c.update("update po_requisition_headers_all set cancel_flag = 'Y', authorization_status = 'CANCELLED', last_update_date = sysdate,"
					+ " last_updated_by = ? where requisition_header_id = ?", c.str(1), headerId);
		}
		c.out(7, "0");
		c.out(8, whole ? "请购单" + h.getString(3) + "已取消" : "请购行已取消");
	}
}
