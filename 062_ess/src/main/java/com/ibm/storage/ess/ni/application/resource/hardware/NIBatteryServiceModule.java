package com.ibm.storage.ess.ni.application.resource.hardware;

import java.util.Hashtable;

public interface NIBatteryServiceModule extends NIHardwareResource
{
    public void setSpecialAttrs(Hashtable attrs);

    /**
     * Combines this BSM with its sibling BSMs and the two RPC cards, then writes the result into
     * the matching UPS object. Returns null, not this object, when the ID does not match or the
     * UPS is not found.
     */
    public NIHardwareResource[] getCombinedHardwareResource();
}
