// Stand-in: what a Java procedure stand-in receives: the caller's connection, its arguments, and its OUT values.
package stubdb;

import java.math.BigDecimal;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

public class Call {
    /** The raw H2 connection of the caller (same transaction). */
    public final Connection conn;
    private final List<String> args;
    private final int[] bindOf;   // bind index of each argument that is exactly a bind, else 0
    private final int[] firstBind; // bind index of the first bind inside each argument
    private final int retBind;
    private final Map<Integer, Object> ins, outs;

    Call(Connection conn, List<String> args, int bind, int retBind, Map<Integer, Object> ins, Map<Integer, Object> outs) {
        this.conn = conn;
        this.args = args;
        this.retBind = retBind;
        this.ins = ins;
        this.outs = outs;
        bindOf = new int[args.size()];
        firstBind = new int[args.size()];
        for (int k = 0; k < args.size(); k++) {
            firstBind[k] = bind;
            if (args.get(k).equals("?")) bindOf[k] = bind;
            bind += SqlRewriter.countBinds(args.get(k));
        }
    }

    /** Number of arguments written in the call. */
    public int count() {
        return args.size();
    }

    /** Value of the k-th argument (1-based): the bound value, or the literal / expression evaluated; null past the end. */
    public Object in(int k) {
        if (k < 1 || k > args.size()) return null;
        if (bindOf[k - 1] > 0) return ins.get(bindOf[k - 1]);
        String a = args.get(k - 1);
        if (a.equalsIgnoreCase("null")) return null;
        if (a.matches("'([^']|'')*'")) {
            String s = a.substring(1, a.length() - 1).replace("''", "'");
            return s.isEmpty() ? null : s;
        }
        if (a.matches("-?\\d{1,17}")) return Long.valueOf(a);
        if (a.matches("-?\\d*\\.\\d+")) return new BigDecimal(a);
        try (PreparedStatement ps = conn.prepareStatement(SqlRewriter.rewrite("SELECT " + a + " FROM DUAL", conn))) {
            for (int j = 0; j < SqlRewriter.countBinds(a); j++) ps.setObject(j + 1, ins.get(firstBind[k - 1] + j));
            ResultSet rs = ps.executeQuery();
            return rs.next() ? rs.getObject(1) : null;
        } catch (SQLException e) {
            throw new IllegalStateException("cannot evaluate argument " + k + " (" + a + "): " + e.getMessage(), e);
        }
    }

    /** Argument k as text (numbers in plain form); null for null or empty. */
    public String str(int k) {
        String s = (String) as(in(k), String.class);
        return s == null || s.isEmpty() ? null : s;
    }

    /** Argument k as a whole number; null for null or empty text. */
    public Long num(int k) {
        BigDecimal d = dec(in(k));
        return d == null ? null : d.longValue();
    }

    /** Argument k as a double; null for null or empty text. */
    public Double dbl(int k) {
        BigDecimal d = dec(in(k));
        return d == null ? null : d.doubleValue();
    }

    /** Sets the OUT (or IN OUT) argument k; a cursor OUT takes a ResultSet. Ignored when argument k is not a bind. */
    public void out(int k, Object v) {
        if (k >= 1 && k <= args.size() && bindOf[k - 1] > 0) outs.put(bindOf[k - 1], v);
    }

    /** Sets the function result of "? := f(..)" / "{? = call f(..)}". */
    public void ret(Object v) {
        if (retBind > 0) outs.put(retBind, v);
    }

    /** Runs a query (Oracle SQL is rewritten); the statement stays open with the returned scrollable ResultSet (numbers read as text like Oracle's). */
    public ResultSet query(String sql, Object... args) throws SQLException {
        PreparedStatement ps = conn.prepareStatement(SqlRewriter.rewrite(sql, conn), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        bind(ps, args);
        return StubDriver.proxy(ResultSet.class, ps.executeQuery(), conn, null);
    }

    public int update(String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = conn.prepareStatement(SqlRewriter.rewrite(sql, conn))) {
            bind(ps, args);
            return ps.executeUpdate();
        }
    }

    /** First column of the first row, or null. */
    public Object value(String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = conn.prepareStatement(SqlRewriter.rewrite(sql, conn))) {
            bind(ps, args);
            ResultSet rs = ps.executeQuery();
            return rs.next() ? rs.getObject(1) : null;
        }
    }

    /** The first row as an array, or null. */
    public Object[] row(String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = conn.prepareStatement(SqlRewriter.rewrite(sql, conn))) {
            bind(ps, args);
            ResultSet rs = ps.executeQuery();
            if (!rs.next()) return null;
            Object[] r = new Object[rs.getMetaData().getColumnCount()];
            for (int i = 0; i < r.length; i++) r[i] = rs.getObject(i + 1);
            return r;
        }
    }

    /** Adds " and cond" to a query being built, with its value, when the value is given. */
    public static void and(StringBuilder sql, java.util.List<Object> args, String cond, Object v) {
        if (v != null) {
            sql.append(" and ").append(cond);
            args.add(v);
        }
    }

    /** '%text%' for a like filter, or null. */
    public static String like(String v) {
        return v == null ? null : "%" + v + "%";
    }

    public long nextval(String sequence) throws SQLException {
        return ((Number) value("SELECT " + sequence + ".NEXTVAL FROM DUAL")).longValue();
    }

    private static void bind(PreparedStatement ps, Object[] args) throws SQLException {
        for (int i = 0; args != null && i < args.length; i++) {
            Object v = args[i];
            if (v instanceof java.util.Date && !(v instanceof java.sql.Date || v instanceof Timestamp || v instanceof Time))
                v = new Timestamp(((java.util.Date) v).getTime());
            ps.setObject(i + 1, v);
        }
    }

    static BigDecimal dec(Object v) {
        if (v == null) return null;
        if (v instanceof BigDecimal) return (BigDecimal) v;
        if (v instanceof Boolean) return (Boolean) v ? BigDecimal.ONE : BigDecimal.ZERO;
        String s = v.toString().trim();
        return s.isEmpty() ? null : new BigDecimal(s);
    }

    private static Timestamp ts(Object v) {
        if (v instanceof Timestamp) return (Timestamp) v;
        if (v instanceof java.util.Date) return new Timestamp(((java.util.Date) v).getTime());
        if (v instanceof LocalDateTime) return Timestamp.valueOf((LocalDateTime) v);
        if (v instanceof LocalDate) return Timestamp.valueOf(((LocalDate) v).atStartOfDay());
        String s = v.toString().trim();
        return Timestamp.valueOf(s.length() == 10 ? s + " 00:00:00" : s);
    }

    /** Converts a stored value the way the JDBC getters do (a null gives 0 / false for primitives). */
    static Object as(Object v, Class<?> t) {
        try {
            if (v instanceof Clob) v = ((Clob) v).getSubString(1, (int) ((Clob) v).length());
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        if (t == Object.class || t.isInstance(v)) return v;
        if (v == null || (v instanceof String && ((String) v).trim().isEmpty() && t != String.class)) {
            if (t == boolean.class) return false;
            return t.isPrimitive() ? as(0, t) : null;
        }
        if (t == String.class) {
            if (v instanceof Number) return dec(v).stripTrailingZeros().toPlainString();
            return v.toString();
        }
        if (t == boolean.class || t == Boolean.class) {
            if (v instanceof Number) return dec(v).signum() != 0;
            String s = v.toString().trim();
            return s.equalsIgnoreCase("Y") || s.equalsIgnoreCase("true") || s.equals("1");
        }
        if (t == java.sql.Date.class) return new java.sql.Date(ts(v).getTime());
        if (t == Timestamp.class) return ts(v);
        if (t == Time.class) return new Time(ts(v).getTime());
        BigDecimal d = dec(v);
        if (t == BigDecimal.class) return d;
        if (t == int.class || t == Integer.class) return d.intValue();
        if (t == long.class || t == Long.class) return d.longValue();
        if (t == double.class || t == Double.class) return d.doubleValue();
        if (t == float.class || t == Float.class) return d.floatValue();
        if (t == short.class || t == Short.class) return d.shortValue();
        if (t == byte.class || t == Byte.class) return d.byteValue();
        throw new IllegalArgumentException("cannot convert " + v.getClass().getName() + " to " + t.getName());
    }
}
