package com.ibm.storage.csm.gui.servlet.table;

/**
 * A row of a cached table: its cells, the object it shows and whether it is selected.
 */
public class Row {

    private final String[] cells;

    private Object linkedObject;

    private boolean selected;

    public Row(final String[] cells) {
        this.cells = cells;
    }

    public String[] getCells() {
        return cells;
    }

    public String getCell(final int column) {
        return cells[column];
    }

    public Object getLinkedObject() {
        return linkedObject;
    }

    public void setLinkedObject(final Object linkedObject) {
        this.linkedObject = linkedObject;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }
}
