/*
 * Stand-in for the application server's CMP persistence runtime (rsadapter): statement handling for the generated function sets; the connection is a JDBC connection.
 */
package com.ibm.ws.rsadapter.cci;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.resource.cci.Record;

import com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException;

public class WSResourceAdapterBase {
    public PreparedStatement prepareStatement(Object connection, String sql) throws SQLException {
        return ((Connection) connection).prepareStatement(sql);
    }

    public void returnPreparedStatement(Object connection, PreparedStatement ps) throws SQLException {
        ps.close();
    }

    /** Reads every row of the result (1-based columns kept as Object[]) and closes it. */
    public Record createCCIRecord(Object connection, ResultSet rs) throws DataStoreAdapterException {
        WSIndexedRecord rows = new WSIndexedRecord("rows", 0);
        try {
            int n = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                Object[] row = new Object[n];
                for (int i = 0; i < n; i++) {
                    row[i] = rs.getObject(i + 1);
                    if (row[i] instanceof java.sql.Blob) {
                        java.sql.Blob b = (java.sql.Blob) row[i];
                        row[i] = b.getBytes(1, (int) b.length());
                    } else if (row[i] instanceof java.sql.Clob) {
                        java.sql.Clob c = (java.sql.Clob) row[i];
                        row[i] = c.getSubString(1, (int) c.length());
                    }
                }
                rows.add(row);
            }
            Statement st = rs.getStatement();
            rs.close();
            if (st != null) {
                st.close();
            }
        } catch (SQLException e) {
            throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
        }
        return rows;
    }
}
