// Stand-in: the PL/SQL package cmcc_inv_apis of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class CmccInvApis {

	/** SQL function formatNum(value): the number with two decimals, e.g. 1234.5 as 1234.50; null stays null. */
	public static String formatNumFn(java.math.BigDecimal value) {
		return value == null ? null : value.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
	}
}
