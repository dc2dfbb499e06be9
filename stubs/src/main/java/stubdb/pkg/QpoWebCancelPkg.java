// Stand-in: the PL/SQL package qpo_web_cancel_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class QpoWebCancelPkg {

	/**
	 * cancel_po_document(user, resp, header, line, line_location, reason, 3 x null, OUT retcode, OUT message): cancels an
	 * approved order, one of its lines or one shipment, when nothing of it has been received.
	 */
	public static void cancelPoDocument(Call c) throws Exception {
		try {
			String s = QpoWebHeaderApi.status(c, c.num(3));
			if (!s.equals("Y") && !s.equals("R")) throw new IllegalStateException("只有已审批的订单才能取消");
			String scope = c.num(5) != null ? "line_location_id = ?" : c.num(4) != null ? "po_line_id = ?" : "po_header_id = ?";
			Object id = c.num(5) != null ? c.num(5) : c.num(4) != null ? c.num(4) : c.num(3);
			Number n = (Number) c.value("select count(*) from po_line_locations_all where po_header_id = ? and " + scope, c.num(3), id);
			if (n.intValue() == 0 && c.num(4) != null) throw new IllegalStateException("订单行不存在：" + id);
			Number rcv = (Number) c.value("select count(*) from po_line_locations_all where po_header_id = ? and " + scope
					+ " and nvl(quantity_received, 0) > 0", c.num(3), id);
			if (rcv.intValue() > 0) throw new IllegalStateException("已有接收，不能取消");
			c.update("update po_line_locations_all set cancel_flag = 'Y' where po_header_id = ? and " + scope, c.num(3), id);
			if (c.num(5) == null) c.update("update po_lines_all set cancel_flag = 'Y' where po_header_id = ? and " + scope, c.num(3), id);
			if (c.num(4) == null && c.num(5) == null)
				c.update("update po_headers_all set cancel_flag = 'Y', last_update_date = sysdate where po_header_id = ?", c.num(3));
			c.out(10, 0);
			c.out(11, c.num(5) != null ? "发运行已取消" : c.num(4) != null ? "订单行已取消" : "订单已取消");
		} catch (IllegalStateException e) {
			c.out(10, 1);
			c.out(11, e.getMessage());
		}
	}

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
