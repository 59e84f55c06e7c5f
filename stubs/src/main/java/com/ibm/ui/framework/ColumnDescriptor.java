/*
 * Stand-in for the maker's UI toolkit (panels defined apart from the code and filled from data
 * beans): a column of a table: its name, title, type, width and sort order.
 */
package com.ibm.ui.framework;

public class ColumnDescriptor extends AbstractDescriptor {
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_NUMBER = 1;
    public static final int TYPE_DATE = 2;

    private int type = TYPE_TEXT;
    private int defaultWidth;
    private boolean sortable;
    private String sortComparator;

    public ColumnDescriptor() {
    }

    public ColumnDescriptor(String name, String title) {
        super(name, title);
    }

    public ColumnDescriptor(String name, String title, boolean sortable, int type) {
        super(name, title);
        this.sortable = sortable;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDefaultWidth() {
        return defaultWidth;
    }

    public void setDefaultWidth(int defaultWidth) {
        this.defaultWidth = defaultWidth;
    }

    public boolean isSortable() {
        return sortable;
    }

    public String getSortComparator() {
        return sortComparator;
    }

    public void setSortComparator(String sortComparator) {
        this.sortComparator = sortComparator;
    }
}
