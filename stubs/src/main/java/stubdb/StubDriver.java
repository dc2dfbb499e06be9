// Stand-in: JDBC driver that serves the Oracle databases of the application (jdbc:elisstub:<name>) from in-memory H2 databases.
package stubdb;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Logger;

public class StubDriver implements Driver {
    public static final String PREFIX = "jdbc:elisstub:";
    private static final Set<String> loaded = new HashSet<>();

    static {
        try {
            DriverManager.registerDriver(new StubDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) return null;
        // The user and password in info are ignored, so any credentials connect, unlike Oracle,
        // which checks them.
        String name = url.substring(PREFIX.length()).split(";")[0].trim();
        Connection raw = h2(name);
        synchronized (loaded) {
            if (!loaded.contains(name)) {
                try {
                    load(raw, name);
                } catch (SQLException e) {
                    raw.close();
                    throw e;
                }
                loaded.add(name);
            }
        }
        return proxy(Connection.class, raw, raw, null);
    }

    /** Drops everything in database name and loads its schema scripts again. */
    public static void reset(String name) throws SQLException {
        synchronized (loaded) {
            try (Connection c = h2(name); Statement st = c.createStatement()) {
                st.execute("DROP ALL OBJECTS");
                load(c, name);
                loaded.add(name);
            }
        }
    }

    private static Connection h2(String name) throws SQLException {
        if (!name.matches("\\w+")) throw new SQLException("bad database name in URL: " + name);
        Properties p = new Properties();
        p.setProperty("user", "sa");
        p.setProperty("password", "");
        // There is one in-memory H2 database per name, shared by every connection.
        // DB_CLOSE_DELAY=-1 keeps its data until the JVM ends or reset runs, unlike a persistent
        // Oracle database.
        return new org.h2.Driver().connect("jdbc:h2:mem:" + name + ";MODE=Oracle;DB_CLOSE_DELAY=-1;DEFAULT_NULL_ORDERING=HIGH", p);
    }

    /** Runs every classpath resource db/name/*.sql in file-name order. */
    private static void load(Connection c, String name) throws SQLException {
        String dir = "db/" + name;
        Set<String> files = new TreeSet<>();
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            Enumeration<URL> urls = (cl != null ? cl : StubDriver.class.getClassLoader()).getResources(dir);
            while (urls.hasMoreElements()) {
                URL u = urls.nextElement();
                if (u.getProtocol().equals("file")) {
                    String[] list = new File(u.toURI()).list();
                    if (list != null) for (String f : list) if (f.endsWith(".sql")) files.add(f);
                } else if (u.getProtocol().equals("jar")) {
                    URLConnection uc = u.openConnection();
                    uc.setUseCaches(false);
                    try (JarFile jar = ((JarURLConnection) uc).getJarFile()) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            String f = e.nextElement().getName();
                            if (f.startsWith(dir + "/") && f.endsWith(".sql") && f.indexOf('/', dir.length() + 1) < 0)
                                files.add(f.substring(dir.length() + 1));
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new SQLException("cannot list schema scripts in " + dir + ": " + e, e);
        }
        try (Statement st = c.createStatement()) {
            for (String f : files) st.execute("RUNSCRIPT FROM 'classpath:/" + dir + "/" + f + "' CHARSET 'UTF-8'");
        }
    }

    private static Object call(Object target, Method m, Object[] a) throws Throwable {
        try {
            return m.invoke(target, a);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /**
     * Wraps an H2 Connection / Statement / PreparedStatement / ResultSet: SQL is rewritten, calls go to stand-ins,
     * and numbers read as text look like Oracle's (10, not 1E+1).
     */
    static <T> T proxy(Class<T> type, Object target, Connection raw, Connection owner) {
        return type.cast(Proxy.newProxyInstance(StubDriver.class.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            String n = m.getName();
            switch (n) {
                case "equals": return p == a[0];
                case "hashCode": return System.identityHashCode(p);
                case "unwrap": if (((Class<?>) a[0]).isInstance(p)) return p; break;
                case "isWrapperFor": if (((Class<?>) a[0]).isInstance(p)) return true; break;
                case "getConnection": if (owner != null) return owner; break;
                case "close": // like Oracle, closing a connection commits its open transaction
                    if (target == raw && !raw.isClosed() && !raw.getAutoCommit()) raw.commit();
                    break;
                case "prepareCall": return StubCallable.create((String) a[0], raw, (Connection) p);
                case "executeQuery": // like Oracle's driver: a prepared DML statement run as a query does its work and gives no rows
                    if (a == null && target instanceof PreparedStatement) {
                        PreparedStatement ps = (PreparedStatement) target;
                        return proxy(ResultSet.class, ps.execute() ? ps.getResultSet() : new org.h2.tools.SimpleResultSet(), raw, null);
                    }
                    break;
                // Gives the H2 form of the SQL, not Oracle's native form.
                case "nativeSQL": return SqlRewriter.rewrite((String) a[0], raw);
                case "createStatement": return proxy(Statement.class, call(target, m, a), raw, (Connection) p);
                case "prepareStatement":
                    a[0] = SqlRewriter.rewrite((String) a[0], raw);
                    return proxy(PreparedStatement.class, call(target, m, a), raw, (Connection) p);
                case "getString":
                    if (target instanceof ResultSet) {
                        Object v = ((ResultSet) target).getObject(a[0] instanceof Integer ? (Integer) a[0] : ((ResultSet) target).findColumn((String) a[0]));
                        return v instanceof Number ? Call.as(v, String.class) : call(target, m, a);
                    }
                    break;
                default:
            }
            if (a != null && a.length > 0 && a[0] instanceof String && (n.startsWith("execute") || n.equals("addBatch")))
                a[0] = SqlRewriter.rewrite((String) a[0], raw);
            Object r;
            try {
                r = call(target, m, a);
            } catch (SQLException e) {
                // like Oracle's driver, executeQuery runs an INSERT/UPDATE/DELETE and gives an empty result
                if (!n.equals("executeQuery") || e.getErrorCode() != org.h2.api.ErrorCode.METHOD_ONLY_ALLOWED_FOR_QUERY) throw e;
                if (a == null || a.length == 0) ((PreparedStatement) target).executeUpdate();
                else ((Statement) target).executeUpdate((String) a[0]);
                r = raw.createStatement().executeQuery("SELECT 1 FROM DUAL WHERE 1 = 0");
            }
            if (r instanceof BigDecimal && ((BigDecimal) r).scale() < 0) return ((BigDecimal) r).setScale(0);
            return r instanceof ResultSet && type != ResultSet.class ? proxy(ResultSet.class, r, raw, null) : r;
        }));
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        // This is a fixed version number, not that of any Oracle driver.
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
