// Stand-in for the director framework's table column (com.syrerio.twg.engine.TWGDbColumn): a column
// name, its display label and whether the console may filter on it.
package com.syrerio.twg.engine;

public abstract class TWGDbColumn {
    private final String name;
    private final String label;
    private boolean filterColumn = true;

    protected TWGDbColumn(String name, String label) {
        this.name = name;
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public void setFilterColumn(boolean filterColumn) {
        this.filterColumn = filterColumn;
    }

    /** Whether a value may be stored in this column. */
    abstract boolean accepts(Object value);
}
