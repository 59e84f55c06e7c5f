/*
 * Wraps one JDBC connection for the StorWatch Database API. SQL text is assembled from
 * caller-given tables, columns and clauses with DatabaseImplUtility, then run either on a
 * statement that query or update prepares and closes per call, or on one a dbP... method keeps in
 * pstmts under an index for later by-index dbQuery, dbInsert, dbUpdate or dbDelete calls. Kept
 * statements stay open until dbDropPstmt or dbDrop; those from dbPrepStatement or dbPrepQuery
 * belong to the caller. Statement failures are rethrown as DBException, traced when a message
 * writer is set, and after dbDrop each call needing the connection fails.
 */
package com.ibm.storage.storwatch.coreimpl;

import com.ibm.db.DataException;
import com.ibm.db.DatabaseConnection;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.MessageWriter;
import com.ibm.storage.storwatch.core.config.DatabaseUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The Database API over one JDBC connection taken from the StorWatch data source. Tables,
 * columns and clauses come from the callers; every value is bound as a statement parameter.
 * With true commit each statement commits on its own; otherwise the updates of a caller form one
 * transaction that dbCommit ends, and dbDrop rolls back what was not committed.
 */
public class DatabaseImpl implements Database {

    // copyright statement
    private static final String copyright = "(c) Copyright IBM Corporation 1999";

    // the default bundle
    private static ResourceBundle rb = null;

    static {
        // If the bundle cannot be loaded, rb stays null and formatMsg falls back to the key and
        // its arguments.
        try {
            rb = ResourceBundle.getBundle("com.ibm.storage.storwatch.core.resources.DatabaseImpl");
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /** the JDBC connection, null after dbDrop */
    private Connection conn = null;

    /** the data access connection handed out by getDatabaseConnection */
    private DatabaseConnection dataAccessConn = null;
    /**
     * Created together with dataAccessConn by getDatabaseConnection and removed by dbDrop.
     */
    private DatabaseConnectionListener connListener = null;

    /** statements prepared by the dbP... methods, by the index they returned */
    private final Hashtable pstmts = new Hashtable();
    /**
     * The next index keep hands out; it only grows, so an index freed by dbDropPstmt is not handed
     * out again.
     */
    private int nextIndex = 0;

    /** message writer for traces, may be null */
    private MessageWriter mw = null;

    /**
     * A null connection is refused with an ERROR_GET_CONNECTION DBException before anything is
     * stored.
     */
    public DatabaseImpl(Connection c, Boolean useTrueCommit) throws DBException {
        if (c == null) {
            DBException dbe = new DBException(formatMsg("DatabaseImpl.SQLException", new Object[] { "no connection" }));
            dbe.setErrorType(DBException.ERROR_GET_CONNECTION);
            throw dbe;
        }
        conn = c;
        try {
            // Auto-commit is on only for Boolean.TRUE; null or false leaves commits to dbCommit
            // and the rollback of anything uncommitted to dbDrop.
            conn.setAutoCommit(useTrueCommit != null && useTrueCommit.booleanValue());
        } catch (SQLException se) {
            throw dbException(se);
        }
    }

    /**
     * When the bundle is missing or the key or its pattern fails, the fallback below is built
     * instead, so args must not be null; every caller here passes an array, the empty one giving
     * "key : []".
     */
    private static String formatMsg(String key, Object[] args) {
        if (rb != null) {
            try {
                return MessageFormat.format(rb.getString(key), args);
            } catch (Exception e) {
                // fall back to the key and its arguments
            }
        }
        // For the key DatabaseImpl.SQLException and the one argument "no connection" this gives
        // "DatabaseImpl.SQLException : [no connection]".
        StringBuffer sb = new StringBuffer(key).append(" : [");
        for (int i = 0; i < args.length; i++) {
            sb.append(i > 0 ? ", " : "").append(args[i]);
        }
        return sb.append("]").toString();
    }

    /**
     * Builds but does not throw the wrapper, so callers write throw dbException(se); unlike the
     * connection checks it sets no error type.
     */
    private DBException dbException(SQLException se) {
        String msg = formatMsg("DatabaseImpl.SQLException", new Object[] { se.getMessage() });
        if (mw != null) {
            mw.traceException(se);
        }
        return new DBException(msg);
    }

    /**
     * Without a message writer tracing does nothing.
     */
    private void trace(String key, Object[] args) {
        if (mw != null) {
            mw.trace(key, args);
        }
    }

    /**
     * Used by the statement methods so that calls after dbDrop fail with an ERROR_GET_CONNECTION
     * DBException rather than a NullPointerException.
     */
    private Connection connection() throws DBException {
        if (conn == null) {
            DBException dbe = new DBException(formatMsg("DatabaseImpl.SQLException", new Object[] { "connection dropped" }));
            dbe.setErrorType(DBException.ERROR_GET_CONNECTION);
            throw dbe;
        }
        return conn;
    }

    /** "c1 = ? AND c2 > ?" from key columns and their operators ("=" when ops is null) */
    private String where(Vector keys, Vector ops) {
        return DatabaseImplUtility.sqlReplaceWhere(keys, ops, mw);
    }

    private String columns(Vector columns) {
        // Null or empty columns select every column with "*".
        return (columns == null || columns.isEmpty()) ? "*" : DatabaseImplUtility.sqlColumnString(false, columns, mw);
    }

    /**
     * Prepares a fresh statement per call and closes it in finally, even when binding or the query
     * fails; the rows are already in the returned Vector by then.
     */
    private Vector query(String sql, Vector values) throws DBException {
        try {
            PreparedStatement ps = connection().prepareStatement(sql);
            try {
                return query(ps, values);
            } finally {
                ps.close();
            }
        } catch (SQLException se) {
            throw dbException(se);
        }
    }

    /**
     * Values are bound only when given; null runs the statement with the parameters it already
     * holds, as for a dbPQuery statement bound at prepare time. The result set is closed after its
     * rows are read.
     */
    private Vector query(PreparedStatement ps, Vector values) throws SQLException {
        if (values != null) {
            DatabaseImplUtility.setPstmt(ps, values, mw);
        }
        ResultSet rs = ps.executeQuery();
        try {
            return DatabaseImplUtility.processResultSet(rs, mw);
        } finally {
            rs.close();
        }
    }

    /**
     * Same life cycle as query, but returns the row count from executeUpdate.
     */
    private int update(String sql, Vector values) throws DBException {
        try {
            PreparedStatement ps = connection().prepareStatement(sql);
            try {
                if (values != null) {
                    DatabaseImplUtility.setPstmt(ps, values, mw);
                }
                return ps.executeUpdate();
            } finally {
                ps.close();
            }
        } catch (SQLException se) {
            throw dbException(se);
        }
    }

    /**
     * Concatenates a then b into a new Vector, a null side counting as empty; this puts SET values
     * ahead of WHERE values, the order their placeholders appear in an UPDATE. Example: [v1, v2]
     * and [k1] give [v1, v2, k1].
     */
    private static Vector join(Vector a, Vector b) {
        Vector v = new Vector();
        if (a != null) v.addAll(a);
        if (b != null) v.addAll(b);
        return v;
    }

    /**
     * An index never handed out, or freed by dbDropPstmt or dbDrop, fails with a DBException.
     */
    private PreparedStatement pstmt(int index) throws DBException {
        PreparedStatement ps = (PreparedStatement) pstmts.get(new Integer(index));
        if (ps == null) {
            throw new DBException(formatMsg("DatabaseImpl.SQLException", new Object[] { "no prepared statement " + index }));
        }
        return ps;
    }

    /**
     * Synchronized so that two callers cannot get the same index; the first statement kept gets 0,
     * the next 1.
     */
    private synchronized int keep(PreparedStatement ps) {
        int index = nextIndex++;
        pstmts.put(new Integer(index), ps);
        return index;
    }

    private int prepare(String sql) throws DBException {
        try {
            return keep(connection().prepareStatement(sql));
        } catch (SQLException se) {
            throw dbException(se);
        }
    }

    //*** communication APIs ***

    public void dbCommit(boolean pooledConn) throws DBException {
        // With auto-commit on, each statement is already committed, so nothing is done.
        try {
            if (!connection().getAutoCommit()) {
                conn.commit();
            }
        } catch (SQLException se) {
            throw dbException(se);
        }
    }

    public Vector dbDQuery(Vector entries, Vector columns) throws DBException {
        return dbDQuery(entries, columns, "");
    }

    public Vector dbDQuery(Vector entries, Vector columns, String where) throws DBException {
        String tables = DatabaseImplUtility.sqlTableString(entries, mw);
        String cols = columns(columns);
        trace("DatabaseImpl.queryDRows", new Object[] { cols, tables, where });
        // where is appended verbatim and must bring its own WHERE keyword; an empty one leaves a
        // trailing space. No values are bound.
        return query("SELECT DISTINCT " + cols + " FROM " + tables + " " + where, null);
    }

    public void dbDrop() {
        // Closes in this order: every kept statement, the listener and the data access connection,
        // then the JDBC connection after rolling back uncommitted work when auto-commit is off.
        for (Object ps : pstmts.values()) {
            try {
                ((PreparedStatement) ps).close();
            } catch (SQLException se) {
                // already closed
            }
        }
        pstmts.clear();
        if (connListener != null) {
            connListener.removeListener();
            connListener = null;
        }
        dataAccessConn = null;
        if (conn != null) {
            try {
                // The inner finally closes the connection even when rollback fails; either failure
                // is only printed to System.err.
                try {
                    if (!conn.getAutoCommit()) {
                        conn.rollback();
                    }
                } finally {
                    conn.close();
                }
            } catch (SQLException se) {
                System.err.println(formatMsg("DatabaseImpl.SQLException", new Object[] { se.getMessage() }));
            }
            // Cleared even after a failure, so later calls fail in connection() and a second
            // dbDrop does nothing.
            conn = null;
        }
    }

    /**
     * An unknown or already dropped index is ignored.
     */
    public void dbDropPstmt(int index) {
        PreparedStatement ps = (PreparedStatement) pstmts.remove(new Integer(index));
        if (ps != null) {
            try {
                ps.close();
            } catch (SQLException se) {
                // already closed
            }
        }
    }

    public int dbInsert(int index, Vector values) throws DBException {
        return dbInsert(pstmt(index), values);
    }

    /**
     * An insert through a prepared statement runs the same way as any update.
     */
    public int dbInsert(PreparedStatement pstmt, Vector values) throws DBException {
        return dbUpdate(pstmt, values);
    }

    public int dbInsert(String table, Vector columns, Vector values) throws DBException {
        if (columns == null || columns.isEmpty()) {
            throw new DBException(formatMsg("DatabaseImpl.noInsertColumns", new Object[0]));
        }
        // Columns are required because they set the number of placeholders, one per column, so
        // values must hold one value per column in column order.
        String cols = DatabaseImplUtility.sqlColumnString(true, columns, mw);
        String vals = DatabaseImplUtility.sqlReplaceString(columns.size(), mw);
        int n = update("INSERT INTO " + table + " " + cols + " VALUES " + vals, values);
        trace("DatabaseImpl.numInserted", new Object[] { new Integer(n) });
        return n;
    }

    public int dbPDelete(String table, Vector columns, Vector values) throws DBException {
        String w = where(columns, null);
        trace("DatabaseImpl.prepareDelete", new Object[] { table, w });
        // The statement stays kept under the returned index; when values are given it is also run
        // once now, and the caller can run it again with dbDelete(index, keyValues).
        int index = prepare("DELETE FROM " + table + " WHERE " + w);
        if (values != null) {
            dbDelete(index, values);
        }
        return index;
    }

    public int dbPInsert(String table, Vector values) throws DBException {
        // Only the size of values is read here, to count placeholders; nothing is bound, so the
        // values go to dbInsert(index, values) later. Without a column list they must follow the
        // table's column order.
        String vals = DatabaseImplUtility.sqlReplaceString(values.size(), mw);
        trace("DatabaseImpl.prepareInsert", new Object[] { table, "", vals });
        return prepare("INSERT INTO " + table + " VALUES " + vals);
    }

    /**
     * Prepares SELECT returns FROM (the tables that qualify the return columns, "TABLE.COLUMN")
     * WHERE each column compares to a parameter; values, when given, are bound at once.
     */
    public int dbPQuery(Vector returns, Vector columns, Vector values, Vector compares) throws DBException {
        // Derives the FROM tables from the qualified return columns, taking the text before the
        // last dot, each table once. Example: CUSRS.ID and CUSRS.ADMIN give CUSRS alone; a column
        // without a dot, or with the dot at position 0, adds no table.
        Vector tables = new Vector();
        for (int i = 0; i < returns.size(); i++) {
            String c = returns.elementAt(i).toString();
            int dot = c.lastIndexOf('.');
            if (dot > 0 && !tables.contains(c.substring(0, dot))) {
                tables.addElement(c.substring(0, dot));
            }
        }
        String cols = columns(returns);
        String from = DatabaseImplUtility.sqlTableString(tables, mw);
        String w = where(columns, compares);
        trace("DatabaseImpl.prepareQuery", new Object[] { cols, from, w });
        int index = prepare("SELECT " + cols + " FROM " + from + " WHERE " + w);
        if (values != null) {
            // Binds without running: dbQuery(index, null) then runs the query with these values.
            try {
                DatabaseImplUtility.setPstmt(pstmt(index), values, mw);
            } catch (SQLException se) {
                throw dbException(se);
            }
        }
        return index;
    }

    public PreparedStatement dbPrepQuery(String tables, String columns, String predicates) throws DBException {
        String sql = "SELECT " + columns + " FROM " + tables;
        // A null or blank predicate leaves out the WHERE clause.
        if (predicates != null && predicates.trim().length() > 0) {
            sql = sql + " WHERE " + predicates;
        }
        return dbPrepStatement(sql);
    }

    /**
     * Statements from here are not entered in pstmts, so dbDrop does not close them; the caller
     * closes them, as callers of dbPrepQuery must too.
     */
    public PreparedStatement dbPrepStatement(String sql) throws DBException {
        try {
            return connection().prepareStatement(sql);
        } catch (SQLException se) {
            throw dbException(se);
        }
    }

    public int dbPUpdate(String table, Vector columns, Vector values, Vector keys) throws DBException {
        String set = DatabaseImplUtility.sqlUpdateColumnString(columns, mw);
        String w = where(keys, null);
        trace("DatabaseImpl.prepareUpdate", new Object[] { table, set, w });
        int index = prepare("UPDATE " + table + " SET " + set + " WHERE " + w);
        // values are bound as one list in placeholder order, SET values first and key values after
        // them; dbUpdate(index, columnValues, keyValues) builds that order itself with join.
        if (values != null) {
            try {
                DatabaseImplUtility.setPstmt(pstmt(index), values, mw);
            } catch (SQLException se) {
                throw dbException(se);
            }
        }
        return index;
    }

    public Vector dbQuery(int index, Vector values) throws DBException {
        return dbQuery(pstmt(index), values);
    }

    /**
     * With null values the statement keeps its earlier bindings. The statement is not closed here.
     */
    public Vector dbQuery(PreparedStatement pstmt, Vector values) throws DBException {
        try {
            return query(pstmt, values);
        } catch (SQLException se) {
            throw dbException(se);
        }
    }

    /**
     * Runs the SQL text as given on a plain statement, with no parameters.
     */
    public Vector dbQuery(String sql) throws DBException {
        try {
            Statement stmt = connection().createStatement();
            try {
                ResultSet rs = stmt.executeQuery(sql);
                try {
                    return DatabaseImplUtility.processResultSet(rs, mw);
                } finally {
                    rs.close();
                }
            } finally {
                stmt.close();
            }
        } catch (SQLException se) {
            throw dbException(se);
        }
    }

    /**
     * The statement is left open for its owner to reuse or close.
     */
    public int dbUpdate(PreparedStatement pstmt, Vector values) throws DBException {
        try {
            if (values != null) {
                DatabaseImplUtility.setPstmt(pstmt, values, mw);
            }
            return pstmt.executeUpdate();
        } catch (SQLException se) {
            throw dbException(se);
        }
    }

    public int dbUpdate(String sql) throws DBException {
        try {
            Statement stmt = connection().createStatement();
            try {
                return stmt.executeUpdate(sql);
            } finally {
                stmt.close();
            }
        } catch (SQLException se) {
            throw dbException(se);
        }
    }

    //*** new APIs ***

    public int dbDelete(int index, Vector keyValues) throws DBException {
        // Runs a statement kept by dbPDelete; keyValues, when given, replace its bindings.
        return dbUpdate(pstmt(index), keyValues);
    }

    /**
     * No WHERE clause: every row of the table is deleted.
     */
    public int dbDelete(String table) throws DBException {
        trace("DatabaseImpl.deleteAll", new Object[] { table });
        int n = update("DELETE FROM " + table, null);
        trace("DatabaseImpl.numDeleted", new Object[] { new Integer(n) });
        return n;
    }

    public int dbDelete(String table, Vector keys, Vector compares, Vector values) throws DBException {
        // keys and compares build the WHERE clause; values are bound in key order.
        String w = where(keys, compares);
        trace("DatabaseImpl.deleteEntry", new Object[] { table, "WHERE " + w });
        int n = update("DELETE FROM " + table + " WHERE " + w, values);
        trace("DatabaseImpl.numDeleted", new Object[] { new Integer(n) });
        return n;
    }

    public int dbDelete(Vector entries, String where) throws DBException {
        String tables = DatabaseImplUtility.sqlTableString(entries, mw);
        trace("DatabaseImpl.deleteEntry", new Object[] { tables, where });
        // where is appended verbatim and must carry its own WHERE keyword.
        int n = update("DELETE FROM " + tables + " " + where, null);
        trace("DatabaseImpl.numDeleted", new Object[] { new Integer(n) });
        return n;
    }

    public Vector dbQuery(Vector entries, Vector columns) throws DBException {
        String tables = DatabaseImplUtility.sqlTableString(entries, mw);
        String cols = columns(columns);
        trace("DatabaseImpl.queryAllRows", new Object[] { cols, tables });
        // Every row is returned, with no WHERE clause.
        return query("SELECT " + cols + " FROM " + tables, null);
    }

    public Vector dbQuery(Vector entries, Vector columns, String where) throws DBException {
        String tables = DatabaseImplUtility.sqlTableString(entries, mw);
        String cols = columns(columns);
        trace("DatabaseImpl.queryRows", new Object[] { cols, tables, where });
        return query("SELECT " + cols + " FROM " + tables + " " + where, null);
    }

    /**
     * SELECT columns FROM entries WHERE each join column compares (trues, "=" when null) to the
     * value at the same index in falses.
     */
    public Vector dbQuery(Vector entries, Vector columns, Vector joins, Vector trues, Vector falses)
            throws DBException {
        String tables = DatabaseImplUtility.sqlTableString(entries, mw);
        String cols = columns(columns);
        // Without join columns there is no WHERE clause. Example: joins [ID], trues null and
        // falses [u1] select the rows whose ID equals u1.
        String w = (joins == null || joins.isEmpty()) ? "" : "WHERE " + where(joins, trues);
        trace("DatabaseImpl.queryRows", new Object[] { cols, tables, w });
        return query("SELECT " + cols + " FROM " + tables + " " + w, falses);
    }

    public int dbUpdate(int index, Vector columnValues, Vector keyValues) throws DBException {
        return dbUpdate(pstmt(index), columnValues, keyValues);
    }

    public int dbUpdate(PreparedStatement pstmt, Vector values, Vector keys) throws DBException {
        return dbUpdate(pstmt, join(values, keys));
    }

    /**
     * UPDATE table SET columns = values WHERE each join column compares (trues, "=" when null)
     * to the value at the same index in falses.
     */
    public int dbUpdate(String table, Vector columns, Vector values, Vector join, Vector trues, Vector falses)
            throws DBException {
        String set = DatabaseImplUtility.sqlUpdateColumnString(columns, mw);
        // Without join columns every row of the table is updated.
        String w = (join == null || join.isEmpty()) ? "" : " WHERE " + where(join, trues);
        // SET values precede the falses, matching the placeholder order in the SQL.
        int n = update("UPDATE " + table + " SET " + set + w, join(values, falses));
        trace("DatabaseImpl.numUpdated", new Object[] { new Integer(n) });
        return n;
    }

    public DatabaseConnection getDatabaseConnection() throws DBException {
        // Created on the first call and returned again until dbDrop clears it; a DataException
        // becomes a DBException without an error type.
        if (dataAccessConn == null) {
            try {
                dataAccessConn = new DatabaseConnection(connection());
            } catch (DataException de) {
                throw new DBException(formatMsg("DatabaseImpl.SQLException", new Object[] { de.getMessage() }));
            }
            // the shared connection must not be disconnected by its users
            connListener = new DatabaseConnectionListener(dataAccessConn);
        }
        return dataAccessConn;
    }

    public void setMessageWriter(MessageWriter writer) {
        // null turns tracing off.
        mw = writer;
    }

    //*** schema APIs ***

    public boolean executeComments(ResourceBundle rb, PrintWriter pw) {
        try {
            return DatabaseUtil.executeComments(rb, pw, connection(), null);
        } catch (DBException e) {
            // A dropped connection is reported on pw rather than thrown.
            pw.println(e.getMessage());
            return false;
        }
    }

    /**
     * Runs the statements of the script schemaDir/fileName, separated by ';'. Lines starting with
     * "--" are comments. A failing statement is reported on pw and the rest still run.
     */
    public boolean executeScript(String fileName, Properties dbProps, PrintWriter pw, String schemaDir) {
        boolean ok = true;
        StringBuffer script = new StringBuffer();
        try {
            BufferedReader in = new BufferedReader(new FileReader(new File(schemaDir, fileName)));
            try {
                String line;
                while ((line = in.readLine()) != null) {
                    // Whole lines starting with -- after trimming are dropped; text after -- on a
                    // line of code stays in the script.
                    if (!line.trim().startsWith("--")) {
                        script.append(line).append('\n');
                    }
                }
            } finally {
                in.close();
            }
            Statement stmt = connection().createStatement();
            try {
                // Empty pieces, such as what follows the last ';', are skipped.
                String[] stmts = script.toString().split(";");
                for (int i = 0; i < stmts.length; i++) {
                    String sql = stmts[i].trim();
                    if (sql.length() == 0) {
                        continue;
                    }
                    try {
                        stmt.execute(sql);
                    } catch (SQLException se) {
                        // The failure is remembered for the result, but the remaining statements
                        // still run.
                        ok = false;
                        pw.println(se.getMessage());
                    }
                }
            } finally {
                stmt.close();
            }
            // Statements that succeeded are committed even when others failed; conn is non-null
            // here since connection() succeeded above.
            if (!conn.getAutoCommit()) {
                conn.commit();
            }
        } catch (Exception e) {
            // A read, connection or commit failure is printed and reported as false.
            pw.println(e.getMessage());
            return false;
        }
        return ok;
    }

    public Vector dbQuery(String table, String likecols) throws DBException {
        // likecols is used verbatim as the WHERE condition; null or blank selects every row.
        String where = (likecols == null || likecols.trim().length() == 0) ? "" : " WHERE " + likecols;
        return query("SELECT * FROM " + table + where, null);
    }
}
