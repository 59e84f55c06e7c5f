package com.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.NavTreeDrawer;
import com.ibm.storage.storwatch.core.NavTreeException;
import com.ibm.storage.storwatch.core.NavTreeItem;

import java.util.Vector;

/**
 * The top of the navigation tree, which each application fills through addNavTreeItems.
 */
public class NavTreeDrawerImpl implements NavTreeDrawer {

    private final Vector items = new Vector();

    private boolean open = false;

    public void addItem(NavTreeItem item) throws NavTreeException {
        insertItemBefore(item, null);
    }

    public void insertItemBefore(NavTreeItem item, NavTreeItem before) throws NavTreeException {
        NavTreeContainerItemImpl.insert(items, item, before);
    }

    public NavTreeItem findItem(String name) {
        return NavTreeContainerItemImpl.find(items, name);
    }

    public void setDrawerOpen() {
        open = true;
    }

    public boolean isDrawerOpen() {
        return open;
    }

    /** the top-level entries, in order */
    public NavTreeItem[] getItems() {
        synchronized (items) {
            NavTreeItem[] result = new NavTreeItem[items.size()];
            items.copyInto(result);
            return result;
        }
    }
}
