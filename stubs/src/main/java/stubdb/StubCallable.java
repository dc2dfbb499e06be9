// Stand-in: CallableStatement that runs PL/SQL call texts and BEGIN..END blocks with Java procedure stand-ins and H2.
package stubdb;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StubCallable implements InvocationHandler {
    private static final Pattern ESCAPE_CALL = Pattern.compile("(?is)^(\\?\\s*=\\s*)?call\\s+(.*)$");
    private static final Pattern BLOCK = Pattern.compile("(?is)^begin\\s(.*)\\bend$");
    private static final Pattern PROC = Pattern.compile("(?s)^(\\?\\s*:=\\s*)?([\\w$#.]+)\\s*(?:\\((.*)\\))?$");
    private static final Pattern DML = Pattern.compile("(?is)^(insert|update|delete|merge)\\b.*");

    private final String sql;
    private final Connection raw, owner;
    private final Map<Integer, Object> ins = new HashMap<>(), outs = new HashMap<>();
    private boolean closed, lastNull;

    private StubCallable(String sql, Connection raw, Connection owner) {
        this.sql = sql;
        this.raw = raw;
        this.owner = owner;
    }

    static CallableStatement create(String sql, Connection raw, Connection owner) {
        return (CallableStatement) Proxy.newProxyInstance(StubCallable.class.getClassLoader(),
                new Class<?>[]{CallableStatement.class}, new StubCallable(sql, raw, owner));
    }

    @Override
    public Object invoke(Object p, Method m, Object[] a) throws Throwable {
        String n = m.getName();
        int na = a == null ? 0 : a.length;
        boolean byIndex = na > 0 && a[0] instanceof Integer;
        switch (n) {
            case "execute": case "executeUpdate": case "executeLargeUpdate":
                if (na > 0) throw new SQLException("CallableStatement." + n + "(String) is not supported");
                run();
                return n.equals("execute") ? (Object) false : as(0, m.getReturnType());
            // Only the index is kept. The SQL type and scale are ignored, and the form that names
            // the parameter by String is not supported.
            case "registerOutParameter": if (byIndex) return null; break;
            case "clearParameters": ins.clear(); return null;
            case "wasNull": return lastNull;
            case "close": closed = true; return null;
            case "isClosed": return closed;
            case "getConnection": return owner;
            case "getWarnings": case "getResultSet": return null;
            case "getUpdateCount": return -1;
            case "getMoreResults": return false;
            case "unwrap": if (((Class<?>) a[0]).isInstance(p)) return p; throw new SQLException("not a wrapper for " + a[0]);
            case "isWrapperFor": return ((Class<?>) a[0]).isInstance(p);
            case "equals": return p == a[0];
            case "hashCode": return System.identityHashCode(p);
            case "toString": return "StubCallable[" + sql + "]";
            default:
        }
        // Setters and getters take only an index. The forms with a parameter name, which
        // CallableStatement defines, end in SQLFeatureNotSupportedException below.
        if (n.startsWith("set") && byIndex && na >= 2) {
            ins.put((Integer) a[0], n.equals("setNull") ? null : a[1]);
            return null;
        }
        if (n.startsWith("get") && byIndex) {
            int i = (Integer) a[0];
            // A get needs no registerOutParameter here: an index the call never set as OUT reads
            // back its IN value, or null. Oracle's driver rejects a parameter that is not
            // registered as OUT.
            Object v = outs.containsKey(i) ? outs.get(i) : ins.get(i);
            lastNull = v == null;
            if (n.equals("getObject") && na > 1 && a[1] instanceof Class) return as(v, (Class<?>) a[1]);
            Object r = as(v, m.getReturnType());
            if (r instanceof BigDecimal && na > 1 && a[1] instanceof Integer) r = ((BigDecimal) r).setScale((Integer) a[1], RoundingMode.HALF_UP);
            return r;
        }
        // addBatch is refused, so a batch of calls cannot be built here, unlike JDBC.
        if (m.getReturnType() == void.class && na <= 1 && !n.equals("addBatch")) return null; // setQueryTimeout, clearWarnings, ...
        throw new SQLFeatureNotSupportedException("CallableStatement." + n + " is not supported by the stand-in driver");
    }

    private static Object as(Object v, Class<?> t) {
        return Call.as(v, t);
    }

    /** The statements of the call text: one for the call forms, each top-level ";" piece for a BEGIN..END block. */
    private static List<String> statements(String text) {
        String t = text.trim();
        while (t.endsWith(";")) t = t.substring(0, t.length() - 1).trim();
        if (t.startsWith("{") && t.endsWith("}")) t = t.substring(1, t.length() - 1).trim();
        Matcher m = ESCAPE_CALL.matcher(t);
        if (m.matches()) return Collections.singletonList((m.group(1) != null ? "? := " : "") + m.group(2).trim());
        m = BLOCK.matcher(t);
        if (!m.matches()) return Collections.singletonList(t);
        List<String> out = new ArrayList<>(); // a "{call p(..)}" inside a block (the caller wrapped an escape call) is its call
        for (String st : SqlRewriter.split(m.group(1), ";")) out.add(st.startsWith("{") ? statements(st).get(0) : st);
        return out;
    }

    private void run() throws SQLException {
        if (closed) throw new SQLException("statement is closed");
        outs.clear();
        int bind = 1;
        for (String st : statements(SqlRewriter.binds(sql))) {
            int n = SqlRewriter.countBinds(st);
            String low = st.toLowerCase();
            if (low.equals("null")) {
                // nothing
            } else if (low.equals("commit")) {
                raw.commit();
            } else if (low.equals("rollback")) {
                raw.rollback();
            } else if (DML.matcher(st).matches()) {
                try (PreparedStatement ps = raw.prepareStatement(SqlRewriter.rewrite(st, raw))) {
                    for (int j = 0; j < n; j++) ps.setObject(j + 1, ins.get(bind + j));
                    ps.executeUpdate();
                }
            } else {
                Matcher m = PROC.matcher(st);
                if (!m.matches()) throw new SQLException("stand-in driver cannot run PL/SQL statement: " + st);
                boolean fn = m.group(1) != null;
                List<String> args = m.group(3) == null ? new ArrayList<>() : SqlRewriter.split(m.group(3), ",");
                dispatch(m.group(2), new Call(raw, args, fn ? bind + 1 : bind, fn ? bind : 0, ins, outs));
            }
            bind += n;
        }
    }

    /** pkg.proc -> stubdb.pkg.PkgCamel.proc(Call); proc -> stubdb.pkg.Standalone.proc(Call); "apps." is dropped. */
    static void dispatch(String name, Call c) throws SQLException {
        List<String> parts = new ArrayList<>(List.of(name.split("\\.")));
        if (parts.size() > 1 && parts.get(0).equalsIgnoreCase("apps")) parts.remove(0);
        String proc = parts.get(parts.size() - 1).replace("_", "");
        StringBuilder cls = new StringBuilder();
        if (parts.size() == 1) cls.append("Standalone");
        else for (String w : parts.get(parts.size() - 2).split("_"))
            if (!w.isEmpty()) cls.append(Character.toUpperCase(w.charAt(0))).append(w.substring(1).toLowerCase());
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        Class<?> k;
        try {
            k = Class.forName("stubdb.pkg." + cls, true, cl != null ? cl : StubCallable.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new SQLException("no stand-in for procedure " + name);
        }
        for (Method m : k.getMethods()) {
            if (!Modifier.isStatic(m.getModifiers()) || !m.getName().replace("_", "").equalsIgnoreCase(proc)
                    || m.getParameterCount() != 1 || m.getParameterTypes()[0] != Call.class) continue;
            try {
                m.invoke(null, c);
                return;
            } catch (InvocationTargetException e) {
                Throwable t = e.getCause();
                if (t instanceof SQLException) throw (SQLException) t;
                String msg = t.getMessage() != null ? t.getMessage() : t.toString();
                Matcher ora = Pattern.compile("^ORA-(\\d+)").matcher(msg);
                throw new SQLException(msg, null, ora.find() ? Integer.parseInt(ora.group(1)) : 0, t);
            } catch (IllegalAccessException e) {
                throw new SQLException("stand-in not accessible: " + m, e);
            }
        }
        throw new SQLException("no stand-in for procedure " + name);
    }
}
