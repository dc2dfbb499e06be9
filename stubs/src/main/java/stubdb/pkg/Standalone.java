// Stand-in: the stored procedures called without a package (the warehouse SQL Server database's Mis_* procedures).
package stubdb.pkg;

import stubdb.Call;

public class Standalone {

	/** Mis_thmx(17 values of a return detail): records the detail of a phone returned to its vendor on the platform. */
	public static void misThmx(Call c) throws Exception {
		c.update("insert into mis_thmx values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", args(c, 17));
	}

	/** Mis_thhz(13 values of a return summary): records the summary of a return-to-vendor document on the platform. */
	public static void misThhz(Call c) throws Exception {
		c.update("insert into mis_thhz values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", args(c, 13));
	}

	/** Mis_Dhbegin(org, date, OUT delivery id, OUT stock-in id): opens a delivery and its stock-in on the platform. */
	public static void misDhbegin(Call c) throws Exception {
		long id = c.nextval("mis_dh_s");
		c.update("insert into mis_dh (shid, rkid, jgid, rq) values (?, ?, ?, ?)", id, id, c.str(1), c.str(2));
		c.out(3, id);
		c.out(4, id);
	}

	/** Mis_DhInsertch(org, date, order, item, price, requisition, provider, delivery id, stock-in id, serial): one delivered phone. */
	public static void misDhInsertch(Call c) throws Exception {
		if (c.value("select shid from mis_dh where shid = ? and rkid = ?", c.num(8), c.num(9)) == null) {
			throw new java.sql.SQLException("到货单不存在：" + c.str(8));
		}
		c.update("insert into mis_dhmx values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", args(c, 10));
	}

	/** mis_checkdd(order, requisition, item, OUT flag): the flag of that order line on the platform (T: open), F when it holds none. */
	public static void misCheckdd(Call c) throws Exception {
		Object flag = c.value("select flag from mis_dd where ddid = ? and ysqid = ? and cpid = ?", c.str(1), c.str(2), c.str(3));
		c.out(4, flag == null ? "F" : flag);
	}

	/** Mis_hh(doc, org, provider, item, out serial, in serial, employee, reason): records a phone exchanged for another. */
	public static void misHh(Call c) throws Exception {
		c.update("insert into mis_hh values (?, ?, ?, ?, ?, ?, ?, ?)", args(c, 8));
	}

	private static Object[] args(Call c, int n) {
		Object[] a = new Object[n];
		for (int k = 1; k <= n; k++) a[k - 1] = c.str(k);
		return a;
	}
}
