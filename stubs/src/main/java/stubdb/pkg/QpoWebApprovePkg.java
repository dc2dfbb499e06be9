// Stand-in: the PL/SQL package qpo_web_approve_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class QpoWebApprovePkg {

	/**
	 * submit_approval(user, resp, document_type, document_id, forward_flag, forward_from, approval_path, forward_to,
	 * OUT message, OUT retcode): for a purchase order ('PO') the stand-in's one-step approval.
	 */
	public static void submitApproval(Call c) throws Exception {
		if (!"PO".equals(c.str(3))) {
			c.out(9, "不支持的单据类型：" + c.str(3));
			c.out(10, 1);
			return;
		}
		QpoWebHeaderApi.submit(c, c.num(4), 9, 10);
	}
}
