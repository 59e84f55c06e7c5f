/*
 * Stand-in for the data-access beans library (com.ibm.db): the SQL text of a statement with its
 * named parameters, result columns and the table its rows are written back to.
 */
package com.ibm.db;

import java.util.Vector;

public class StatementMetaData {

    private String sql;
    final Vector parameterNames = new Vector();
    final Vector columnNames = new Vector();
    final Vector tables = new Vector();

    public void setSQL(String sql) {
        this.sql = sql;
    }

    public String getSQL() {
        return sql;
    }

    /** @param index 1-based position of the '?' this name stands for */
    public void addParameter(String name, Class type, int index) throws DataException {
        parameterNames.addElement(name);
    }

    public void addColumn(String name, Class type, int sqlType) throws DataException {
        columnNames.addElement(name);
    }

    public void addTable(String name) {
        tables.addElement(name);
    }
}
