// Stand-in: the PL/SQL package qpo_public_api of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class QpoPublicApi {

	/**
	 * allow_req_action(req_header_id, OUT update_flag, OUT cancel_flag, OUT approve_flag): 'Y' or 'N' each, from the requisition's
	 * state: changed while incomplete or returned, cancelled once approved, submitted for approval while incomplete or returned
	 * with lines.
	 */
	public static void allowReqAction(Call c) throws Exception {
		java.sql.ResultSet h = c.query("select authorization_status, nvl(cancel_flag, 'N'), (select count(*) from po_requisition_lines_all l"
				+ " where l.requisition_header_id = h.requisition_header_id) from po_requisition_headers_all h where requisition_header_id = ?",
				c.num(1));
		boolean found = h.next();
		String status = found && "N".equals(h.getString(2)) ? h.getString(1) : "";
		boolean editable = status.equals("INCOMPLETE") || status.equals("REJECTED");
		c.out(2, editable ? "Y" : "N");
		c.out(3, status.equals("APPROVED") ? "Y" : "N");
		c.out(4, editable && h.getInt(3) > 0 ? "Y" : "N");
	}
}
