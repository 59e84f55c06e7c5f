package com.ibm.storage.ess.ni.application.resource.hardware;

import java.util.Hashtable;

public interface NIRPCCard extends NIHardwareResource
{
    public void setSpecialAttrs(Hashtable attrs);

    public boolean isZSeriesFeatureCodeInstalled();

    /**
     * Only IDs like "BOX-R1RPC0" are handled. Returns null, not an empty array, for any other ID
     * or when no UPS object is found.
     */
    public NIHardwareResource[] getCombinedHardwareResource();
}
