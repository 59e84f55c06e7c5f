/*
 * Looks up a DataSource by JNDI name in the constructor and opens one connection, then answers SQL
 * queries over it until closeConnection drops it. Lookup and connection failures both become
 * DBException with the cause kept, so callers catch one type. After closing, executeQuery refuses
 * work and further closes do nothing.
 */
package com.ibm.rmutil.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Runs queries on the data source with the given JNDI name over one connection, which stays open
 * (with the result sets of its queries) until closeConnection.
 */
public class DBLayer {

    private Connection connection;

    public DBLayer(String dataSourceName) throws DBException {
        try {
            DataSource ds = (DataSource) new InitialContext().lookup(dataSourceName);
            connection = ds.getConnection();
        } catch (NamingException e) {
            throw new DBException("data source " + dataSourceName + " not found: " + e.getMessage(), e);
        } catch (SQLException e) {
            throw new DBException("no connection to " + dataSourceName + ": " + e.getMessage(), e);
        }
    }

    public ResultSet executeQuery(String query) throws DBException {
        // A null connection means closeConnection has run, so the query fails with DBException
        // instead of a NullPointerException.
        if (connection == null) {
            throw new DBException("the connection is closed");
        }
        try {
            // Each query gets its own Statement, which is left open because closing it would also
            // close the returned ResultSet.
            Statement st = connection.createStatement();
            return st.executeQuery(query);
        } catch (SQLException e) {
            throw new DBException(e.getMessage(), e);
        }
    }

    public void closeConnection() throws DBException {
        if (connection == null) {
            return;
        }
        try {
            connection.close();
        } catch (SQLException e) {
            throw new DBException(e.getMessage(), e);
        } finally {
            // Cleared in finally so the layer counts as closed even when close throws, and a
            // second call returns at once.
            connection = null;
        }
    }
}
