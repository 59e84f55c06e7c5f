package com.ibm.storage.csm.gui.servlet.table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A table kept between requests under a key, so that the pages can show it a part at a time.
 */
public class CachedTable {

    private final List rows;

    private final int columns;

    private String key;

    /**
     * @param rows    the number of rows expected (rows are added with addRow or setRow)
     * @param columns the number of cells a row
     */
    public CachedTable(final int rows, final int columns) {
        this.rows = new ArrayList(Math.max(rows, 0));
        this.columns = columns;
    }

    public String getKey() {
        return key;
    }

    void setKey(final String key) {
        this.key = key;
    }

    /** A new empty row with this table's number of cells; it is not yet in the table. */
    public Row createRow() {
        return new Row(new String[columns]);
    }

    public synchronized void addRow(final Row row) {
        rows.add(row);
    }

    /** Puts the row at the index, filling the rows before it with null. */
    public synchronized void setRow(final Row row, final int index) {
        while (rows.size() <= index) {
            rows.add(null);
        }
        rows.set(index, row);
    }

    public synchronized Row getRow(final int index) {
        return (Row) rows.get(index);
    }

    public synchronized int getNumRows() {
        return rows.size();
    }

    /**
     * Sorts the rows by a column, then by a second column.
     *
     * @param column    the column compared first
     * @param secondary the column compared when the first ones are equal
     * @param ascending 1 for ascending, else descending
     */
    public synchronized void sort(final int column, final int secondary, final int ascending) {
        Collections.sort(rows, new Comparator() {
            public int compare(final Object a, final Object b) {
                int c = compareCells((Row) a, (Row) b, column);
                if (c == 0) {
                    c = compareCells((Row) a, (Row) b, secondary);
                }
                return ascending == 1 ? c : -c;
            }
        });
    }

    private static int compareCells(final Row a, final Row b, final int column) {
        final String x = a == null ? null : a.getCell(column);
        final String y = b == null ? null : b.getCell(column);
        if (x == null) {
            return y == null ? 0 : -1;
        }
        return y == null ? 1 : x.compareTo(y);
    }
}
