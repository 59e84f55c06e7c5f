package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIFRU;

/**
 * Event signalling that a FRU has been created.
 */
public interface NIFRUCreatedEvent extends NIFRUEvent
{
    /**
     * Unmarshall an array of bytes into a NIFRUCreatedEvent object
     *
     * @param byteArray array to unmarshall
     */
    public void setData(byte[] byteArray);

    /**
     * @return The FRU resource that has been created
     */
    public NIFRU getResourceID();

    /**
     * @return An array of classes specifying the listener interfaces that are supported by this event
     */
    public Class[] getListenerTypes();
}
