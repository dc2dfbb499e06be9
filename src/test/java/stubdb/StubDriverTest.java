// Test of the stand-in JDBC driver: Oracle SQL rewriting, procedure stand-ins and PL/SQL blocks on H2.
package stubdb;

import static org.junit.Assert.*;

import java.sql.*;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StubDriverTest {
    private Connection conn;

    @Before
    public void setUp() throws Exception {
        // Loads the driver class so DriverManager can resolve the jdbc:elisstub URL below.
        Class.forName("stubdb.StubDriver");
        // Resets the database named drivertest, which the connection URL refers to, before each
        // test creates its tables.
        StubDriver.reset("drivertest");
        conn = DriverManager.getConnection("jdbc:elisstub:drivertest", "apps", "apps");
        try (Statement st = conn.createStatement()) {
            st.execute("create table t_owner(id number primary key, name varchar2(30))");
            st.execute("create table t_item(id number primary key, name varchar2(30), qty number, owner_id number)");
            // Starting at 100 is why addItem's first id is 100 in callWithInOutAndCursor.
            st.execute("create sequence t_seq start with 100");
            st.execute("create table t_cat(category_id number, parent_category_id number, segment1 varchar2(10), enabled_flag char(1))");
            st.execute("insert into t_owner values (1, 'Ann')");
            st.execute("insert into t_item values (1, 'apple', 5, 1), (2, 'apricot', 7, 9)");
            // Tree: 1 is the root (parent 0), 2 is under 1, 3 is under 2, 4 is under 1 but
            // disabled, and 5 hangs off parent 9, which does not exist.
            st.execute("insert into t_cat values (1, 0, 'A', 'Y'), (2, 1, 'B', 'Y'), (3, 2, 'C', 'Y'), (4, 1, 'D', 'N'), (5, 9, 'E', 'Y')");
        }
    }

    @After
    public void tearDown() throws Exception {
        conn.close();
    }

    @Test
    public void outerJoinKeepsUnmatchedRow() throws Exception {
        // apricot has owner 9 and no owner row, so the (+) outer join must keep it with a null
        // owner name. The (+) on o.name keeps the 'zzz' test inside the join; as a plain WHERE
        // test, the null name would drop the row. :1 is bound by index 1.
        PreparedStatement ps = conn.prepareStatement("select i.name, o.name from t_item i, t_owner o"
                + " where i.owner_id = o.id(+) and o.name(+) <> 'zzz' and i.name like :1 order by i.name",
                ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        ps.setString(1, "ap%");
        ResultSet rs = ps.executeQuery();
        assertTrue(rs.next());
        assertEquals("Ann", rs.getString(2));
        assertTrue(rs.next());
        assertEquals("apricot", rs.getString(1));
        assertNull(rs.getString(2));
        assertFalse(rs.next());
    }

    @Test
    public void connectByGivesSubtreeWithLevels() throws Exception {
        // Expects A1 B2 C3: 4 fails enabled_flag = 'Y', 5 is never reached from the root, and
        // level counts from 1 at the START WITH row.
        ResultSet rs = conn.createStatement().executeQuery("select category_id, segment1, parent_category_id, level from t_cat t"
                + " WHERE enabled_flag = 'Y' CONNECT BY PRIOR category_id = parent_category_id START WITH parent_category_id = 0 ORDER BY segment1");
        StringBuilder b = new StringBuilder();
        while (rs.next()) b.append(rs.getString("segment1")).append(rs.getInt("level")).append(' ');
        assertEquals("A1 B2 C3 ", b.toString());
    }

    @Test
    public void callWithInOutAndCursor() throws Exception {
        // Argument 2 is the expression 3 + 4, not a bind, so it evaluates to qty 7. The three ?
        // binds are numbered in order, so procedure arguments 3 and 4 are binds 2 and 3.
        CallableStatement cs = conn.prepareCall("{call test_proc_pkg.add_item(?, 3 + 4, ?, ?)}");
        cs.setString(1, "pear");
        cs.registerOutParameter(2, Types.INTEGER);
        // -10 is Oracle's cursor type code, so argument 4 comes back as a ResultSet.
        cs.registerOutParameter(3, -10);
        cs.execute();
        assertEquals(100, cs.getInt(2));
        assertEquals("100", cs.getString(2));
        ResultSet rs = (ResultSet) cs.getObject(3);
        assertTrue(rs.next());
        assertEquals("pear", rs.getString("name"));
        assertEquals("100", rs.getString("id")); // plain NUMBER is DECFLOAT in H2: Oracle-style text, not 1E+2
        assertEquals(7, rs.getInt("qty"));
        assertFalse(rs.next());
    }

    @Test
    public void functionBlock() throws Exception {
        // Mixed-case names must still resolve to test_proc_pkg.item_count. Bind 1 takes the
        // function result and bind 2 its argument; apple and apricot match ap%, giving 2.
        CallableStatement cs = conn.prepareCall("begin ? := Test_Proc_Pkg.Item_Count(?); end;");
        cs.registerOutParameter(1, Types.VARCHAR);
        cs.setString(2, "ap%");
        cs.execute();
        assertEquals("2", cs.getString(1));
        assertEquals(2.0, cs.getDouble(1), 0);
    }

    @Test
    public void dmlBlockWithBinds() throws Exception {
        conn.setAutoCommit(false);
        // :n and ? binds are numbered together by position, 1 to 4. The semicolon inside "Bob;
        // Jr." must not split the block, and null; does nothing.
        CallableStatement cs = conn.prepareCall("BEGIN insert into t_owner(id, name) values (:1, :2);"
                + " update t_item set owner_id = :3 where name = ?; null; END;");
        cs.setInt(1, 2);
        cs.setString(2, "Bob; Jr.");
        cs.setLong(3, 2);
        cs.setString(4, "apricot");
        cs.executeUpdate();
        conn.commit();
        ResultSet rs = conn.createStatement().executeQuery("select o.name from t_item i, t_owner o where i.owner_id = o.id and i.name = 'apricot'");
        assertTrue(rs.next());
        assertEquals("Bob; Jr.", rs.getString(1));
    }

    @Test
    public void unknownProcedureAndStandInErrors() throws Exception {
        try {
            conn.prepareCall("{call no_such_pkg.do_it(?)}").execute();
            fail();
        } catch (SQLException e) {
            assertEquals("no stand-in for procedure no_such_pkg.do_it", e.getMessage());
        }
        try {
            // The apps. schema prefix is accepted. failHard throws a plain exception whose
            // ORA-20001 prefix must come back as a SQLException with error code 20001.
            conn.prepareCall("begin apps.test_proc_pkg.fail_hard; end;").execute();
            fail();
        } catch (SQLException e) {
            assertEquals("ORA-20001: item is locked", e.getMessage());
            assertEquals(20001, e.getErrorCode());
        }
    }
}
