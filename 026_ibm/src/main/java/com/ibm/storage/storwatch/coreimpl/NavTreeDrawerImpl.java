package com.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.Application;
import com.ibm.storage.storwatch.core.Context;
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

    public NavTreeDrawerImpl() {
    }

    /**
     * A drawer filled for the user of ctx by each application the servlet started that adds
     * navigation tree items (addNavTreeItems), in the order they were started.
     */
    public NavTreeDrawerImpl(Context ctx) {
        Application[] apps = PmgrServlet.getApplications();
        for (int i = 0; apps != null && i < apps.length; i++) {
            try {
                apps[i].getClass().getMethod("addNavTreeItems", new Class[] {NavTreeDrawer.class, Context.class})
                    .invoke(apps[i], new Object[] {this, ctx});
            } catch (NoSuchMethodException e) {
                // this application adds no items
            } catch (Exception e) {
                e.printStackTrace(System.err);
            }
        }
    }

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
