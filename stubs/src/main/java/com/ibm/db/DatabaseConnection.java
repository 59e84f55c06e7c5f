/*
 * Stand-in for the data-access beans library (com.ibm.db): wraps an open JDBC connection and
 * tells its before-listeners ahead of commit, rollback and disconnect.
 */
package com.ibm.db;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

public class DatabaseConnection {

    private final Connection connection;
    private final Vector beforeListeners = new Vector();

    public DatabaseConnection(Connection connection) throws DataException {
        if (connection == null) {
            throw new DataException("No connection");
        }
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }

    public void addDatabaseConnectionBeforeListener(DatabaseConnectionBeforeListener l) {
        beforeListeners.addElement(l);
    }

    public void removeDatabaseConnectionBeforeListener(DatabaseConnectionBeforeListener l) {
        beforeListeners.removeElement(l);
    }

    public void commit() throws DataException {
        DataEvent e = new DataEvent(this);
        for (Object l : beforeListeners.toArray()) {
            ((DatabaseConnectionBeforeListener) l).aboutToCommit(e);
        }
        try {
            if (!connection.getAutoCommit()) {
                connection.commit();
            }
        } catch (SQLException se) {
            throw new DataException(se.getMessage(), se);
        }
    }

    public void rollback() throws DataException {
        DataEvent e = new DataEvent(this);
        for (Object l : beforeListeners.toArray()) {
            ((DatabaseConnectionBeforeListener) l).aboutToRollback(e);
        }
        try {
            connection.rollback();
        } catch (SQLException se) {
            throw new DataException(se.getMessage(), se);
        }
    }

    public void disconnect() throws DataException {
        DataEvent e = new DataEvent(this);
        for (Object l : beforeListeners.toArray()) {
            ((DatabaseConnectionBeforeListener) l).aboutToDisconnect(e);
        }
        try {
            connection.close();
        } catch (SQLException se) {
            throw new DataException(se.getMessage(), se);
        }
    }
}
