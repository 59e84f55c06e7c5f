/*
 * Stand-in for the data-access beans library (com.ibm.db): runs the query of its metadata with
 * the named parameters set, and keeps the rows as a SelectResult.
 */
package com.ibm.db;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class SelectStatement {

    private DatabaseConnection connection;
    private StatementMetaData metaData;
    private final Map parameters = new HashMap();
    private SelectResult result;

    public void setConnection(DatabaseConnection connection) {
        this.connection = connection;
    }

    public void setMetaData(StatementMetaData metaData) {
        this.metaData = metaData;
    }

    public void setParameter(String name, Object value) throws DataException {
        if (metaData == null || !metaData.parameterNames.contains(name)) {
            throw new DataException("Unknown parameter " + name);
        }
        parameters.put(name, value);
    }

    public void execute() throws DataException {
        if (connection == null || metaData == null) {
            throw new DataException("Connection or metadata not set");
        }
        try (PreparedStatement ps = connection.getConnection().prepareStatement(metaData.getSQL())) {
            for (int i = 0; i < metaData.parameterNames.size(); i++) {
                ps.setObject(i + 1, parameters.get(metaData.parameterNames.elementAt(i)));
            }
            Vector rows = new Vector();
            try (ResultSet rs = ps.executeQuery()) {
                int n = metaData.columnNames.size();
                while (rs.next()) {
                    Object[] row = new Object[n];
                    for (int c = 0; c < n; c++) {
                        row[c] = rs.getObject((String) metaData.columnNames.elementAt(c));
                    }
                    rows.addElement(row);
                }
            }
            result = new SelectResult(connection, metaData, rows);
        } catch (SQLException se) {
            throw new DataException(se.getMessage(), se);
        }
    }

    public SelectResult getResult() {
        return result;
    }
}
