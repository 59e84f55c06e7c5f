package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;

/**
 * Event signalling that a hardware resource has changed; it carries the resource before and
 * after the change.
 */
public interface NIHardwareChangedEvent extends NIEvent
{
    /**
     * @return The hardware resource before the change
     */
    public NIHardwareResource getOldResource();

    /**
     * @return The hardware resource after the change
     */
    public NIHardwareResource getNewResource();
}
