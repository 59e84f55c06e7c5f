package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIAuxVolume;

/**
 * Aux volume deletion event. The volume comes either from the constructor or from setData.
 */
public interface NIAuxVolumeDeletedEvent extends NIAuxVolumeEvent
{
    public void setData(byte[] data);

    /**
     * The deleted NIAuxVolume identifier.
     *
     * @return The NIAuxVolume that was deleted.
     */
    public NIAuxVolume getResourceID();

    /**
     * Returns the listener array type that will process this event.
     *
     * @return the listener class type that will process this event.
     */
    public Class[] getListenerTypes();
}
