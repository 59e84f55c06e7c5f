/*
 * Stand-in for the data-access beans library (com.ibm.db): the rows a SelectStatement read, with
 * a current row that can be changed or newly added and then written back to the table.
 */
package com.ibm.db;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

public class SelectResult {

    private final DatabaseConnection connection;
    private final StatementMetaData metaData;
    private final Vector rows;
    private int current;
    private Object[] original;
    private boolean closed;

    SelectResult(DatabaseConnection connection, StatementMetaData metaData, Vector rows) {
        this.connection = connection;
        this.metaData = metaData;
        this.rows = rows;
        this.current = 0;
        this.original = rows.isEmpty() ? null : ((Object[]) rows.elementAt(0)).clone();
    }

    public int getNumRows() {
        return rows.size();
    }

    private int column(String name) throws DataException {
        int c = metaData.columnNames.indexOf(name);
        if (c < 0) {
            throw new DataException("Unknown column " + name);
        }
        return c;
    }

    private Object[] row() throws DataException {
        if (closed || current >= rows.size()) {
            throw new DataException("No current row");
        }
        return (Object[]) rows.elementAt(current);
    }

    public Object getColumnValue(String name) throws DataException {
        return row()[column(name)];
    }

    public void setColumnValue(String name, Object value) throws DataException {
        row()[column(name)] = value;
    }

    /** Adds an empty row and makes it current; it is inserted by the next updateRow. */
    public void newRow(boolean beforeCurrent) throws DataException {
        Object[] row = new Object[metaData.columnNames.size()];
        if (beforeCurrent && current < rows.size()) {
            rows.insertElementAt(row, current);
        } else {
            rows.addElement(row);
            current = rows.size() - 1;
        }
        original = null;
    }

    /** Writes the current row to the table: an insert for a new row, else an update of the row read. */
    public void updateRow() throws DataException {
        Object[] row = row();
        String table = (String) metaData.tables.elementAt(0);
        Vector cols = metaData.columnNames;
        StringBuffer sql = new StringBuffer();
        if (original == null) {
            sql.append("INSERT INTO ").append(table).append(" (");
            for (int c = 0; c < cols.size(); c++) {
                sql.append(c > 0 ? ", " : "").append(cols.elementAt(c));
            }
            sql.append(") VALUES (");
            for (int c = 0; c < cols.size(); c++) {
                sql.append(c > 0 ? ", ?" : "?");
            }
            sql.append(")");
        } else {
            sql.append("UPDATE ").append(table).append(" SET ");
            for (int c = 0; c < cols.size(); c++) {
                sql.append(c > 0 ? ", " : "").append(cols.elementAt(c)).append(" = ?");
            }
            sql.append(" WHERE ");
            for (int c = 0; c < cols.size(); c++) {
                sql.append(c > 0 ? " AND " : "").append(cols.elementAt(c)).append(" = ?");
            }
        }
        try (PreparedStatement ps = connection.getConnection().prepareStatement(sql.toString())) {
            int p = 1;
            for (int c = 0; c < row.length; c++) {
                ps.setObject(p++, row[c]);
            }
            if (original != null) {
                for (int c = 0; c < original.length; c++) {
                    ps.setObject(p++, original[c]);
                }
            }
            ps.executeUpdate();
            original = row.clone();
        } catch (SQLException se) {
            throw new DataException(se.getMessage(), se);
        }
    }

    public void close() throws DataException {
        closed = true;
    }
}
