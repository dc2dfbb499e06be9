// Test-only procedure stand-in (package test_proc_pkg) used by StubDriverTest.
package stubdb.pkg;

import java.sql.SQLException;
import stubdb.Call;

public class TestProcPkg {
    /** add_item(p_name IN, p_qty IN, x_id OUT, x_items OUT cursor): inserts an item, returns its id and all items of that name. */
    public static void addItem(Call c) throws SQLException {
        long id = c.nextval("t_seq");
        c.update("insert into t_item(id, name, qty) values (?, ?, ?)", id, c.str(1), c.num(2));
        c.out(3, id);
        c.out(4, c.query("select id, name, qty from t_item where name = :n order by id", c.str(1)));
    }

    /** item_count(p_pattern) RETURN NUMBER. */
    public static void itemCount(Call c) throws SQLException {
        c.ret(c.value("select count(*) from t_item where name like ?", c.str(1)));
    }

    public static void failHard(Call c) {
        throw new IllegalStateException("ORA-20001: item is locked");
    }
}
