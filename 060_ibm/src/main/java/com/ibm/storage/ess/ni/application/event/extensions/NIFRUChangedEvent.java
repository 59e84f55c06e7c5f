package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIFRU;

/**
 * Event signalling that a FRU has changed.
 */
public interface NIFRUChangedEvent extends NIFRUEvent
{
    /**
     * Unmarshall an array of bytes into a NIFRUChangedEvent object
     *
     * @param byteArray array to unmarshall
     */
    public void setData(byte[] byteArray);

    /**
     * @return The FRU resource before the change
     */
    public NIFRU getOldResource();

    /**
     * @return The FRU resource after the change
     */
    public NIFRU getNewResource();

    /**
     * @return An array of classes specifying the listener interfaces that are supported by this event
     */
    public Class[] getListenerTypes();
}
