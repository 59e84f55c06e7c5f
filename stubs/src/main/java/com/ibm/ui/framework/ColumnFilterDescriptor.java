/*
 * Stand-in for the maker's UI toolkit (panels defined apart from the code and filled from data
 * beans): the sort or filter state of a table column: the column's name and the order or filter text.
 */
package com.ibm.ui.framework;

public class ColumnFilterDescriptor extends AbstractDescriptor {
    public ColumnFilterDescriptor(String columnName, String value) {
        super(columnName, value);
    }
}
