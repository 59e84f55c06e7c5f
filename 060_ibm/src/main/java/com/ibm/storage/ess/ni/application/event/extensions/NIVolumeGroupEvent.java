package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

/**
 * This is the base class for all NI VolumeGroup events
 */
public interface NIVolumeGroupEvent extends NIEvent
{
    /**
     * Builds a list of listeners suitable for this event.
     * @return A Class[] in which the element with index 0 represents the most immediate "abstracted"
     * listener interface for this event instance with subsequent elements having progressively more
     * abstract vendor specific interfaces
     */
    public Class[] getListenerTypes();
}
