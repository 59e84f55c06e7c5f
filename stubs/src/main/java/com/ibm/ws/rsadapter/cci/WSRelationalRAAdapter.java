/*
 * Stand-in for the application server's CMP persistence runtime (rsadapter): the relational resource adapter. Its data source is embedded Derby (URL from standin/container.properties), whose tables come from standin/cmp-schema.sql the first time it opens.
 */
package com.ibm.ws.rsadapter.cci;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import javax.sql.DataSource;

import com.ibm.websphere.ejbpersistence.EJBToRAAdapter;

public class WSRelationalRAAdapter implements EJBToRAAdapter {
    private static final WSRelationalRAAdapter ADAPTER = new WSRelationalRAAdapter();
    private static String url;

    public static EJBToRAAdapter createAdapter() {
        return ADAPTER;
    }

    private static synchronized String url() throws SQLException {
        if (url == null) {
            Properties p = new Properties();
            try (InputStream in = WSRelationalRAAdapter.class.getResourceAsStream("/standin/container.properties")) {
                if (in != null) {
                    p.load(in);
                }
            } catch (java.io.IOException e) {
                throw new SQLException(e);
            }
            String u = System.getProperty("standin.datasource.url", p.getProperty("datasource.url", "jdbc:derby:memory:dminventory;create=true"));
            try (Connection c = DriverManager.getConnection(u); Statement st = c.createStatement()) {
                InputStream in = WSRelationalRAAdapter.class.getResourceAsStream("/standin/cmp-schema.sql");
                if (in != null) {
                    StringBuilder sb = new StringBuilder();
                    try (BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
                        for (String line; (line = r.readLine()) != null;) {
                            if (!line.trim().startsWith("--")) {
                                sb.append(line).append('\n');
                            }
                        }
                    } catch (java.io.IOException e) {
                        throw new SQLException(e);
                    }
                    for (String ddl : sb.toString().split(";")) {
                        if (ddl.trim().isEmpty()) {
                            continue;
                        }
                        try {
                            st.execute(ddl.trim());
                        } catch (SQLException e) {
                            // X0Y32: the table or schema is there from an earlier run
                            if (!"X0Y32".equals(e.getSQLState()) && !"X0Y68".equals(e.getSQLState())) {
                                throw e;
                            }
                        }
                    }
                }
            }
            url = u;
        }
        return url;
    }

    public static Connection getConnection() throws SQLException {
        return DriverManager.getConnection(url());
    }

    /** The data source the beans look up under jdbc/… names. */
    public static DataSource getDataSource() {
        return (DataSource) Proxy.newProxyInstance(DataSource.class.getClassLoader(), new Class[] { DataSource.class },
                (proxy, method, args) -> {
                    switch (method.getName()) {
                    // getConnection(user, password) also lands here, and the user and password are
                    // ignored; a JDBC data source would connect with those credentials.
                    case "getConnection":
                        return getConnection();
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "equals":
                        return proxy == args[0];
                    case "toString":
                        return "data source " + url();
                    case "getLoginTimeout":
                        return 0;
                    case "getLogWriter":
                        return null;
                    // Any interface gets false here, DataSource itself included, and unwrap,
                    // setLoginTimeout, setLogWriter and the rest throw SQLException; under the
                    // JDBC Wrapper contract, a data source reports true for an interface it
                    // implements.
                    case "isWrapperFor":
                        return false;
                    default:
                        throw new SQLException(method.getName() + " is not supported");
                    }
                });
    }
}
