package com.ibm.storage.csm.gui.servlet.table;

/**
 * A cached table that follows the cache: it is told when an item is added, removed or replaced.
 */
public abstract class CacheObservingTable extends CachedTable {

    protected CacheObservingTable(final int rows, final int columns) {
        super(rows, columns);
    }

    public abstract void itemAddedHandler(Object item);

    public abstract void itemRemovedHandler(Object item);

    public abstract void itemReplacedHandler(Object previous, Object current);
}
