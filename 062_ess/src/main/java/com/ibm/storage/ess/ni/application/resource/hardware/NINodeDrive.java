package com.ibm.storage.ess.ni.application.resource.hardware;

import java.util.Hashtable;

public interface NINodeDrive extends NIHardwareResource
{
    public void setSpecialAttrs(Hashtable attrs);

    /**
     * Combines the parent node's state with its drive children and returns the parent, or null
     * when there is no parent.
     */
    public NIHardwareResource[] getCombinedHardwareResource();
}
