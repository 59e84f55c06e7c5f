package com.ibm.storage.storwatch.core.config;

import com.ibm.db.DataException;
import com.ibm.db.DatabaseConnection;
import com.ibm.db.SelectResult;
import com.ibm.db.SelectStatement;
import com.ibm.db.StatementMetaData;
import com.ibm.storage.storwatch.core.jspresources.CoreBundle;
import com.ibm.websphere.advanced.cm.factory.DataSourceFactory;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.sql.DataSource;

public class DatabaseUtil {
    private final static String DEFAULT_CONN_POOL = "JdbcDb2";

    private final static String DEFAULT_DB_TYPE = "db2";

    private final static String DEFAULT_DRIVER_NAME = "com.ibm.db2.jdbc.app.DB2Driver";

    static StatementMetaData metaData = null;

    // Metadata for reading and writing a single record of the configuration table
    static {
        metaData = new StatementMetaData();
        try {
            metaData.setSQL("SELECT I_CFG_KEY, X_CFG_DATA  FROM CSWCS WHERE I_CFG_KEY = ? ");
            metaData.addParameter("keyParm", String.class, 1);
            metaData.addColumn("I_CFG_KEY", String.class, 1);
            metaData.addColumn("X_CFG_DATA", String.class, 1);
            metaData.addTable("CSWCS");
        } catch (DataException de) {
            if (de.getSQLException() != null) {
                System.err.println(de.getSQLException().getMessage());
            }
            de.printStackTrace(System.err);
        }
    }

    public static final String copyright = "(c) Copyright Example Corporation 1999";

    /**
     * This issues a COMMENT ON statement for every key in the resource bundle.
     * Keys without a dot name tables, keys with a dot name columns.
     * 
     * @param rb
     *            The bundle holding the comment texts
     * @param stream
     *            The PrintWriter to write messages to
     * @param conn
     *            The connection to use
     * @param req
     *            The HttpServletRequest (not used)
     * @return Boolean true if successful, false if not
     * 
     */
    public static boolean executeComments(ResourceBundle rb, PrintWriter stream, Connection conn,
        HttpServletRequest req) {
        Statement stmt = null;
        String msg = null;
        boolean overallSuccess = true;
        String qualifier = "COMMENT ON ";
        try {
            stmt = conn.createStatement();
            Enumeration e = rb.getKeys();
            while (e.hasMoreElements()) {
                String key = (String) e.nextElement();
                if (key.indexOf(".") == -1) { //comment on table
                    msg = qualifier + "TABLE " + key + " IS '" + rb.getString(key).replace("'", "''") + "'";
                } else { //comment on column
                    msg = qualifier + "COLUMN " + key + " IS '" + rb.getString(key).replace("'", "''") + "'";
                }
                stream.println(msg);
                stream.flush();
                try {
                    stmt.execute(msg);
                } catch (SQLException se) {
                    stream.println(se.getMessage());
                    overallSuccess = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace(stream);
            stream.flush();
            return false;
        } finally {
            if (stmt != null)
                try {
                    stmt.close();
                } catch (Exception e) {
                }
            stmt = null;
        }
        return overallSuccess;
    }

    /**
     * This executes the statements prefixed by the id prefix and with alias =
     * alias and with a sequence number appended to the statement id.
     * 
     * @param idPrefix
     *            The statement id prefix
     * @param aliases
     *            The Properties objects which contain the aliases
     * @param stream
     *            The PrintWriter to write messages to
     * @param alias
     *            The alias to match
     * @param conn
     *            The connection to use
     * @param req
     *            The HttpServletRequest used to pick the message bundle
     * @return Boolean true if successful, false if not
     * 
     */
    public static boolean executeScript(String idPrefix, Properties aliases, PrintWriter stream,
        String alias, Connection conn, HttpServletRequest req) {
        ResourceBundle rb = CoreBundle.getBundle("com.ibm.storage.storwatch.core.jspresources.ConfigResources", req);

        String msg = null;
        String realAlias = aliases.getProperty("alias." + alias);
        if (realAlias == null)
            realAlias = aliases.getProperty("alias.*");
        if (realAlias == null) {
            msg = MessageFormat.format(rb.getString("config.dbSetup.noAlias"), alias);
            stream.println(msg);
            return false;
        }

        Statement stmt = null;
        boolean overallSuccess = true;
        int idNum;
        String statement;
        String stmtId = idPrefix + "." + realAlias + ".";
        try {
            stmt = conn.createStatement();
            idNum = 1;
            statement = aliases.getProperty(stmtId + idNum);
            while (statement != null) {
                stream.println(statement);
                stream.flush();
                try {
                    stmt.execute(statement);
                } catch (SQLException se) {
                    stream.println(se.getMessage());
                    overallSuccess = false;
                }
                ++idNum;
                statement = aliases.getProperty(stmtId + idNum);
            }
            if (idNum == 1) {
                msg = MessageFormat.format(rb.getString("config.dbSetup.noStmts"), idPrefix, alias);
                stream.println(msg);
                overallSuccess = false;
            }
        } catch (Exception e) {
            e.printStackTrace(stream);
            stream.flush();
            return false;
        } finally {
            if (stmt != null)
                try {
                    stmt.close();
                } catch (Exception e) {
                }
            stmt = null;
        }
        return overallSuccess;
    }

    /**
     * Given a configuration key, this returns the appropriate record value.
     * 
     * @param key
     * @return String - null if there's a problem
     */
    public static String getConfigRecord(DatabaseConnection connection, String key) {
        String ret = null;
        SelectResult selres = null;
        SelectStatement selstmt = new SelectStatement();
        selstmt.setConnection(connection);
        selstmt.setMetaData(metaData);

        try {
            selstmt.setParameter("keyParm", key);
            selstmt.execute();
            selres = selstmt.getResult();

            if (selres.getNumRows() > 0) {
                ret = (String) selres.getColumnValue("X_CFG_DATA");
            } else {
                ret = null;
            }

            selres.close();
        } catch (DataException de) {
            if (de.getSQLException() != null) {
                System.err.println(de.getSQLException().getMessage());
            }
            de.printStackTrace(System.err);
        }

        return ret;
    }

    /**
     * Given a configuration key, this returns the appropriate record value.
     * 
     * @param request,
     *            which has a session connection to get aliases and userInfo
     * @param key
     * @return String - null if there's a problem
     */
    public static String getConfigRecord(HttpServletRequest request, String key) {
        ResourceBundle rb = CoreBundle.getBundle("com.ibm.storage.storwatch.core.jspresources.ConfigResources", request);

        String ret = null;
        SelectResult selres = null;
        DatabaseConnection dconn = null;
        SelectStatement selstmt = new SelectStatement();

        Connection conn = getConnection(request);
        if (conn == null) {
            return null;
        }

        try {
            dconn = new DatabaseConnection(conn);
        } catch (DataException de) {
            if (de.getSQLException() != null) {
                System.err.println(de.getSQLException().getMessage());
            }
            de.printStackTrace(System.err);
            request.setAttribute("message", MessageFormat.format(rb.getString("config.dbSetup.excpetion"),
                de.getMessage().replace('"', ' ')));
            request.setAttribute("severity", "3");
            try {
                if (conn != null)
                    conn.close();
            } catch (Exception ignore) {
            }
            return null;
        }
        if (dconn == null) {
            try {
                if (conn != null)
                    conn.close();
            } catch (SQLException sqle) {
                sqle.printStackTrace(System.err);
            }

            Object[] confParms = { "Connection to database failed." };
            request.setAttribute("message", MessageFormat.format(rb.getString("config.dbSetup.excpetion"), confParms));
            request.setAttribute("severity", "3");
            return null;
        }

        selstmt.setConnection(dconn);
        selstmt.setMetaData(metaData);

        try {
            selstmt.setParameter("keyParm", key);
            selstmt.execute();
            selres = selstmt.getResult();

            if (selres.getNumRows() > 0) {
                ret = (String) selres.getColumnValue("X_CFG_DATA");
            } else {
                ret = null;
            }

            selres.close();
        } catch (DataException de) {
            if (de.getSQLException() != null) {
                System.err.println(de.getSQLException().getMessage());
            }
            de.printStackTrace(System.err);
            request.setAttribute("message", MessageFormat.format(
                rb.getString("config.dbSetup.excpetion"), de.getMessage().replace('"', ' ')));
            request.setAttribute("severity", "3");
        } finally {
            try {
                if (conn != null)
                    conn.close();
            } catch (SQLException sqle) {
                sqle.printStackTrace(System.err);
            }
        }

        return ret;
    }

    /**
     * This obtains the database connection
     * 
     * @param request
     * @return Connection, null if could not get
     */
    public static Connection getConnection(HttpServletRequest request) {
        Connection conn = null;
        try {
            if (DatabaseUtil.setConnSpec(request)) {
                conn = getDataSource(request).getConnection();
            }
        } catch (Exception e) {
            ResourceBundle strings = CoreBundle.getBundle("com.ibm.storage.storwatch.core.jspresources.ConfigResources", request);
            e.printStackTrace(System.err);
            Object[] confParms = { String.valueOf(e.getMessage()).replace('"', ' ') };
            request.setAttribute("message", java.text.MessageFormat.format(strings.getString("config.dbSetup.excpetion"),
                confParms));
            request.setAttribute("severity", "3");
        }
        return conn;
    }

    /**
     * Given a configuration key, this sets the appropriate record value.
     * 
     * @return String the result - null if there's no problem
     */
    public static String setConfigRecord(DatabaseConnection dconn, String key, String value) {
        String ret = null;
        SelectResult selres = null;
        SelectStatement selstmt = new SelectStatement();
        selstmt.setConnection(dconn);
        selstmt.setMetaData(metaData);

        try {
            selstmt.setParameter("keyParm", key);
            selstmt.execute();
            selres = selstmt.getResult();

            if (selres.getNumRows() < 1) {
                selres.newRow(false);
                selres.setColumnValue("I_CFG_KEY", key);
            }

            selres.setColumnValue("X_CFG_DATA", value);
            selres.updateRow();
            selres.close();
        } catch (DataException de) {
            if (de.getSQLException() != null) {
                System.err.println(de.getSQLException().getMessage());
            }
            de.printStackTrace(System.err);
            ret = de.toString();
        }

        return ret;
    }

    /**
     * This verifies that the required parameters are all set, and then places
     * the appropriate objects in the session. The strings read from the
     * properties may not be null or empty, but they can be bogus strings that
     * don't start the database
     * 
     * @param request
     * @return boolean if we got values for all the required reqParms
     */
    public static boolean setConnSpec(HttpServletRequest request) {
        boolean ret = false;
        ResourceBundle strings = CoreBundle.getBundle("com.ibm.storage.storwatch.core.jspresources.ConfigResources", request);

        final int size = 6;
        String parms[] = new String[size];
        int ix = 0;

        final int typeIx = ix++;
        final int aliasIx = ix++;
        final int userIx = ix++;
        final int pwIx = ix++;
        final int connPoolIx = ix++;
        final int driverNameIx = ix++;

        String reqParmString[] = { "core.dbType", "core.dbAlias", "core.dbUser", "core.dbUserPW", "core.dbPoolName",
            "core.dbDriverName" };
        String propName[] = { "core.dbType", "core.dbAlias", "core.dbUser", "core.dbUserPW", "core.dbConnPool",
            "core.dbDriverName" };
        String defaults[] = { DEFAULT_DB_TYPE, null, null, null, DEFAULT_CONN_POOL, DEFAULT_DRIVER_NAME };

        Properties properties = PropertiesLoader.getProps(request);
        for (int ii = 0; ii < parms.length; ii++) {
            parms[ii] = properties.getProperty(propName[ii], defaults[ii]);
        }

        //verify that we have all required parms
        try {
            for (int ii = 0; ii < parms.length; ii++) {
                if (parms[ii] == null || parms[ii].trim().length() < 1) {
                    Object[] confParms = { reqParmString[ii] };
                    request.setAttribute("message", MessageFormat.format(strings.getString("config.dbSetup.missingParm"),
                        confParms));
                    request.setAttribute("severity", "2");
                    return ret;
                }
            }
            request.getSession(true).putValue("core.dbAlias", parms[aliasIx]);
            request.getSession(true).putValue("core.dbUser", parms[userIx]);
            request.getSession(true).putValue("core.dbUserPW", parms[pwIx]);
            ret = true;
        } catch (Exception e) {
            e.printStackTrace(System.err);
            Object[] confParms = { e.getMessage().replace('"', ' ') };
            request.setAttribute("message", MessageFormat.format(strings.getString("config.dbSetup.excpetion"), confParms));
            request.setAttribute("severity", "3");
        }
        return ret;
    }

    /**
     * Determine if we've already defined the tables in the database.
     * 
     * @param request
     * @return boolean
     */
    public static boolean tablesDefined(HttpServletRequest request) {
        boolean ret = false;
        ResourceBundle strings = CoreBundle.getBundle("com.ibm.storage.storwatch.core.jspresources.ConfigResources", request);
        Connection conn = null;
        try {
            // Get the values from the database.
            conn = DatabaseUtil.getConnection(request);
            // If the connection fails the request attributes are already set.
            if (conn == null) {
                return ret;
            }
            // If the configuration tables are in place the statement doesn't
            // throw an exception.
            try {
                java.sql.Statement stmt = conn.createStatement();
                stmt.executeQuery("SELECT * FROM CSIPA");
                stmt.close();
                ret = true;
            } catch (SQLException sqle) {
                // probably just means the table doesn't exist
                ret = false;
            }
            conn.close();
        } catch (Exception e) {
            e.printStackTrace(System.err);
            Object[] confParms = { e.getMessage().replace('"', ' ') };
            request.setAttribute("message", MessageFormat.format(strings.getString("config.dbSetup.excpetion"), confParms));
            request.setAttribute("severity", "3");
        }
        return ret;
    }

    /**
     * This checks whether a database connection can be obtained with the
     * configured parameters.
     * 
     * @param request
     * @return boolean true if a connection could be obtained
     */
    public static boolean testConnection(HttpServletRequest request) {
        boolean ret = false;
        ResourceBundle strings = CoreBundle.getBundle("com.ibm.storage.storwatch.core.jspresources.ConfigResources", request);

        try {
            Connection connection = getConnection(request);

            if (connection != null) {
                ret = true;
                // give the connection back to the pool
                try {
                    connection.close();
                } catch (SQLException ignore) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace(System.err);
            Object[] confParms = { e.getMessage().replace('"', ' ') };
            request.setAttribute("message", MessageFormat.format(strings.getString("config.dbSetup.excpetion"), confParms));
            request.setAttribute("severity", "3");
        }

        return ret;
    }

    public static DataSource _ds = null;

    public static synchronized DataSource getDataSource(HttpServletRequest request) {
        if (_ds != null)
            return _ds;
        String storeName = "";

        String connalias = (String) request.getSession(true).getValue("core.dbAlias");
        String connuser = (String) request.getSession(true).getValue("core.dbUser");
        String connpass = (String) request.getSession(true).getValue("core.dbUserPW");
        storeName = "swconfig";

        Properties dsprops = new Properties();
        try {
            dsprops.setProperty("name", storeName);

            dsprops.setProperty("dataSourceClassName", "COM.ibm.db2.jdbc.DB2ConnectionPoolDataSource");
            dsprops.setProperty("description", "StorWatch DataSource Description");
            dsprops.setProperty("user", connuser);
            dsprops.setProperty("password", connpass);
            dsprops.setProperty("databaseName", connalias);
            dsprops.setProperty("minimumPoolSize", "2");
            dsprops.setProperty("maximumPoolSize", "25");

            _ds = DataSourceFactory.getDataSource(dsprops);
            DataSourceFactory.bindDataSource(_ds);
        } catch (NamingException ne) {
            // naming errors are ignored
        } catch (Exception e) {
            System.out.println("]]]]] DatabaseUtil.getDataSource() caught an exception: " + e);
            System.err.println(e);
            e.printStackTrace(System.err);
            System.out.println(e);
            throw new IllegalStateException(e.toString());
        } finally {
            dsprops.setProperty("password", "********");
        }

        return _ds;
    }

    public static void resetDataSource(HttpServletRequest request) {
        DataSource result = null;
        setConnSpec(request);

        String storeName = "";

        String connalias = (String) request.getSession(true).getValue("core.dbAlias");
        String connuser = (String) request.getSession(true).getValue("core.dbUser");
        String connpass = (String) request.getSession(true).getValue("core.dbUserPW");

        Date someDate = new Date();
        long someMillis = someDate.getTime();

        storeName = "sw" + someMillis;

        Properties dsprops = new Properties();
        try {
            dsprops.setProperty("name", storeName);

            dsprops.setProperty("dataSourceClassName", "COM.ibm.db2.jdbc.DB2ConnectionPoolDataSource");
            dsprops.setProperty("description", "StorWatch DataSource Reset");
            dsprops.setProperty("user", connuser);
            dsprops.setProperty("password", connpass);
            dsprops.setProperty("databaseName", connalias);
            dsprops.setProperty("minimumPoolSize", "2");
            dsprops.setProperty("maximumPoolSize", "25");

            result = DataSourceFactory.getDataSource(dsprops);
            DataSourceFactory.bindDataSource(result);
        } catch (NamingException ne) {
            // naming errors are ignored
        } catch (Exception e) {
            System.out.println("]]]]] DatabaseUtil.resetDataSource() caught an exception: " + e);
            System.err.println(e);
            e.printStackTrace(System.err);
            System.out.println(e);
            throw new IllegalStateException(e.toString());
        } finally {
            dsprops.setProperty("password", "********");
        }

        _ds = result;
    }

}
