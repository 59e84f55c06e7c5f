package com.ibm.storage.ess.ni.application.resource.hardware;

import java.util.Hashtable;

public interface NIStorageEnclosurePSU extends NIHardwareResource
{
    public void setSpecialAttrs(Hashtable attrs);

    /**
     * Same fold as the FCI card's, but the patterns are chosen from the parent's name. Whichever
     * child calls first combines the parent. Later calls return it unchanged, and the result is
     * null when there is no parent.
     */
    public NIHardwareResource[] getCombinedHardwareResource();
}
