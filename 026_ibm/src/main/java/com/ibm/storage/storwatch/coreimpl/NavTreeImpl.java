package com.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.NavTreeAPI;
import com.ibm.storage.storwatch.core.NavTreeContainerItem;
import com.ibm.storage.storwatch.core.NavTreeException;
import com.ibm.storage.storwatch.core.NavTreeItem;

/**
 * Creates the navigation tree entries that the applications add to a NavTreeDrawerImpl. Each
 * entry needs a name, by which the applications find it again.
 */
public class NavTreeImpl implements NavTreeAPI {

    public NavTreeItem createItem(String name) throws NavTreeException {
        return new NavTreeItemImpl(checkName(name));
    }

    public NavTreeContainerItem createContainerItem(String name) throws NavTreeException {
        return new NavTreeContainerItemImpl(checkName(name));
    }

    static String checkName(String name) throws NavTreeException {
        if (name == null || name.trim().length() == 0) {
            throw new NavTreeException("NavTree: an entry needs a name");
        }
        return name;
    }
}
