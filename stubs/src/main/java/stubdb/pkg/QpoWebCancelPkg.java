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
}
