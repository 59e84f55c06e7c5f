package com.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.NavTreeContainerItem;
import com.ibm.storage.storwatch.core.NavTreeException;
import com.ibm.storage.storwatch.core.NavTreeItem;

import java.util.Vector;

/**
 * A navigation tree entry that holds other entries in order.
 */
public class NavTreeContainerItemImpl extends NavTreeItemImpl implements NavTreeContainerItem {

    private final Vector items = new Vector();

    NavTreeContainerItemImpl(String name) {
        super(name);
    }

    public void addItem(NavTreeItem item) throws NavTreeException {
        insertItemBefore(item, null);
    }

    public void insertItemBefore(NavTreeItem item, NavTreeItem before) throws NavTreeException {
        insert(items, item, before);
    }

    public NavTreeItem findItem(String name) {
        return find(items, name);
    }

    /** the entries of this container, in order */
    public NavTreeItem[] getItems() {
        synchronized (items) {
            NavTreeItem[] result = new NavTreeItem[items.size()];
            items.copyInto(result);
            return result;
        }
    }

    /**
     * Inserts item into the list before the entry before (at the end when before is null). An
     * entry may be added once; before must be in the list.
     */
    static void insert(Vector list, NavTreeItem item, NavTreeItem before) throws NavTreeException {
        if (item == null) {
            throw new NavTreeException("NavTree: no entry to add");
        }
        synchronized (list) {
            if (list.contains(item)) {
                throw new NavTreeException("NavTree: " + item.getName() + " has already been added");
            }
            if (before == null) {
                list.addElement(item);
            } else {
                int at = list.indexOf(before);
                if (at < 0) {
                    throw new NavTreeException("NavTree: " + before.getName() + " is not in this container");
                }
                list.insertElementAt(item, at);
            }
        }
    }

    /** the entry of that name in the list or below it, depth first; null when there is none */
    static NavTreeItem find(Vector list, String name) {
        synchronized (list) {
            for (int i = 0; i < list.size(); i++) {
                NavTreeItem item = (NavTreeItem) list.elementAt(i);
                if (item.getName().equals(name)) {
                    return item;
                }
                if (item instanceof NavTreeContainerItem) {
                    NavTreeItem found = ((NavTreeContainerItem) item).findItem(name);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }
}
