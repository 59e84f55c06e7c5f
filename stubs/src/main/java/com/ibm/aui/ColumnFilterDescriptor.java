/*
 * Stand-in for the maker's UI toolkit: the sort or filter state of a table column: the column's name and the order or filter text.
 */
package com.ibm.aui;

public class ColumnFilterDescriptor {
    private final String columnName;
    private final String value;

    public ColumnFilterDescriptor(String columnName, String value) {
        this.columnName = columnName;
        this.value = value;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getValue() {
        return value;
    }
}
