package com.ibm.storage.ess.ni.application.resource.hardware;

import java.util.Hashtable;

public interface NIIOEnclosurePCIECard extends NIHardwareResource
{
    public void setSpecialAttrs(Hashtable attrs);

    /**
     * Updates and returns the parent enclosure rather than this card, using the same pattern and
     * combination as NIIOEnclosureImpl.
     */
    public NIHardwareResource[] getCombinedHardwareResource();
}
