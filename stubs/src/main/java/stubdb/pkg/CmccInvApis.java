// Stand-in: the PL/SQL package cmcc_inv_apis of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import java.math.BigDecimal;

import stubdb.Call;

public class CmccInvApis {

	/** SQL function formatNum(value): the number with two decimals, e.g. 1234.5 as 1234.50; null stays null. */
	public static String formatNumFn(java.math.BigDecimal value) {
		return value == null ? null : value.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * ret_vendor(po_distribution_id, subinventory, locator_id, date, quantity, op_org_id, inv_org_id, user_id, doc_number,
	 * OUT code, OUT message): puts a return of delivered goods of the distribution, from that place, into the receiving
	 * interface, for the return request (qinv_trx_pkg.submit_ret_request) to process; code 0. Without a subinventory it refuses (code 1).
	 */
	public static void retVendor(Call c) throws Exception {
		BigDecimal qty = c.dbl(5) == null ? null : BigDecimal.valueOf(c.dbl(5));
		BigDecimal delivered = (BigDecimal) c.value("select quantity_delivered - nvl((select sum(quantity) from rcv_transactions_interface rti"
				+ " where rti.po_distribution_id = pda.po_distribution_id and rti.transaction_type = 'RETURN TO VENDOR'), 0)"
				+ " from po_distributions_all pda where po_distribution_id = ?", c.num(1));
		String error = delivered == null ? "采购分配不存在：" + c.str(1)
				: c.str(2) == null ? "采购分配 " + c.str(1) + " 的回退未指定子库存"
				: qty == null || qty.signum() <= 0 ? "回退数量必须大于0"
				: delivered.compareTo(qty) < 0 ? "回退数量 " + qty.stripTrailingZeros().toPlainString() + " 大于已交货数量 "
						+ delivered.stripTrailingZeros().toPlainString() : null;
		if (error == null) {
			c.update("insert into rcv_transactions_interface (po_distribution_id, quantity, transaction_type, organization_id, subinventory, locator_id)"
					+ " values (?, ?, 'RETURN TO VENDOR', ?, ?, ?)", c.num(1), qty, c.num(7), c.str(2), c.num(3));
		}
		c.out(10, error == null ? "0" : "1");
		c.out(11, error == null ? "单据 " + c.str(9) + " 回退 " + qty.stripTrailingZeros().toPlainString() + " 已提交" : error);
	}
}
