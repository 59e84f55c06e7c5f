/*
 * Copy services event naming a volume and a session; the member active, join, remove and removed
 * events extend it.
 */
package com.ibm.storage.ess.ni.application.event;

import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

public interface NISessionEvent extends NICopyServicesEvent
{
    public NIVolumeID getVolume();

    public NISessionID getSession();
}
