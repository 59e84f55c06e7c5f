package com.ibm.storage.ess.ni.application.resource.hardware;

import java.util.Hashtable;

public interface NIStorageEnclosureFCICard extends NIHardwareResource
{
    public void setSpecialAttrs(Hashtable attrs);

    /**
     * Folds the parent enclosure's own state with the combined states of its two child groups,
     * then returns the parent. The parent's isCombined flag makes the fold run once per parent,
     * even when several children call this. Returns null when there is no parent.
     */
    public NIHardwareResource[] getCombinedHardwareResource();
}
