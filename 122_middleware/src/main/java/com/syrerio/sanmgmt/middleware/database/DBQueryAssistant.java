/*
 * Runs SQL text on one DBConnection and returns the results either as a raw DBResultSet or shaped
 * by a DBQueryAssistantHandler. Each execute path prepares a statement from the connection and
 * runs it. On a DBException it rolls the connection back before rethrowing. executeUpdate and the
 * three getObject forms close their own statement and result set. executeQuery leaves them open,
 * and the caller releases them through closeResultSet. Committing on success is left to the caller
 * through commit.
 */
package com.syrerio.sanmgmt.middleware.database;

import java.util.Vector;

public class DBQueryAssistant {
    /**
     * Set once in the constructor, and every statement prepared here comes from it; commit and
     * rollback skip the call when it is null.
     */
    private DBConnection connection;
    /**
     * When true, commit, rollback and executeUpdate print to standard output; the query methods
     * print nothing.
     */
    private boolean debug = false;

    private static final String COPYRIGHT = 
            "Licensed Materials - Property of Acme Systems\n" +
    		"5608-TC1\n" +
    		"(C)Copyright Acme Systems 2000, 2003 All Rights Reserved.\n" +
    		"US Government Users Restricted Rights - Use, duplication \n" +
    		"or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";    
    /**
     * Constructor for DBQueryAssistant
     */
    public DBQueryAssistant(DBConnection connection) {
        this.connection = connection;
    }

    public DBConnection getConnection() {
        return connection;
    }

    public void commit() throws DBException {
        if (debug) System.out.println("COMMIT");
        if (connection != null) {
            connection.commit();
        }
    }

    public void rollback() throws DBException {
        if (debug) System.out.println("ROLLBACK");
        if (connection != null) {
            connection.rollback();
        }
    }

    /**
     * Returns the row count reported by the statement, which is closed in finally whether the
     * update succeeds or fails, so the caller is never left holding it.
     */
    public int executeUpdate(String sql) throws DBException {
        int rowCount = -1;
        DBPreparedStatement stmt = null;
        if (debug) System.out.println(sql);
        try {
            if (sql == null) {
                // Thrown inside the try, so a null SQL string also rolls the connection back
                // before the exception reaches the caller.
                throw new DBException("SQL string is null");
            }

            stmt = connection.prepareStatement(sql);
            rowCount = stmt.executeUpdate();
        } catch (DBException e) {
            if (connection != null) {
                connection.rollback();
            }
            throw e;
        } finally {
            if (stmt != null) {
                stmt.close();
            }
        }
        return rowCount;
    }

    /**
     * Unlike the getObject forms, this keeps the statement open on success because the returned
     * rows still depend on it, and closes it here only on failure; release the rows through
     * closeResultSet.
     */
    public DBResultSet executeQuery(String sql) throws DBException {
        DBPreparedStatement stmt = null;
        DBResultSet rs = null;
        try {
            if (sql == null) {
                throw new DBException("SQL string is null");
            }

            stmt = connection.prepareStatement(sql);
            rs = stmt.executeQuery();
            return rs;
        } catch (DBException e) {
            if (stmt != null) {
                stmt.close();
            }
            if (connection != null) {
                connection.rollback();
            }
            throw e;
        }
    }

    /**
     * closeAll also closes a statement only if one was registered on the result set; rs must not
     * be null.
     */
    public void closeResultSet(DBResultSet rs) throws DBException {
        rs.closeAll();
    }

    /**
     * The handler reads the rows while the result set is still open, and finally then closes the
     * result set before its statement. Only DBException triggers the rollback; an unchecked
     * exception from the handler skips it, though both are still closed.
     */
    public Object getObject(String sql, DBQueryAssistantHandler handler) throws DBException {
        Object result = null;
        DBPreparedStatement stmt = null;
        DBResultSet rs = null;
        try {
            if (sql == null) {
                throw new DBException("SQL string is null");
            }
    
            stmt = connection.prepareStatement(sql);
            rs = stmt.executeQuery();
            result = handler.getObject(rs);
        } catch (DBException e) {
            if (connection != null) {
                connection.rollback();
            }
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
        return result;
    }

    /**
     * Same flow as getObject, but the handler builds an array from the rows.
     */
    public Object[] getObjectArray(String sql, DBQueryAssistantHandler handler)
            throws DBException {
        Object[] result = null;
        DBPreparedStatement stmt = null;
        DBResultSet rs = null;
        try {
            if (sql == null) {
                throw new DBException("SQL string is null");
            }
    
            stmt = connection.prepareStatement(sql);
            rs = stmt.executeQuery();
            result = handler.getObjectArray(rs);
        } catch (DBException e) {
            if (connection != null) {
                connection.rollback();
            }
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
        return result;
    }

    /**
     * Same flow as getObject, but the handler builds a Vector from the rows.
     */
    public Vector getObjectVector(String sql, DBQueryAssistantHandler handler)
            throws DBException {
        Vector result = null;
        DBPreparedStatement stmt = null;
        DBResultSet rs = null;
        try {
            if (sql == null) {
                throw new DBException("SQL string is null");
            }
    
            stmt = connection.prepareStatement(sql);
            rs = stmt.executeQuery();
            result = handler.getObjectVector(rs);
        } catch (DBException e) {
            if (connection != null) {
                connection.rollback();
            }
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
        return result;
    }
}
