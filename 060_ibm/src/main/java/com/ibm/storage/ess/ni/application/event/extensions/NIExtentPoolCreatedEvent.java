package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIExtentPool;

/**
 * NIExtentPoolCreatedEventImpl is used as a way of notifying the listeners of
 * extent pool creation
 */
public interface NIExtentPoolCreatedEvent extends NIExtentPoolEvent
{
    /**
     * Unmarshall an SMI-S Experimental Event into a NIExtentPoolCreatedEvent
     * object
     *
     * @param byteArray
     *          Array of bytes representing the SMIS event
     */
    public void setData(byte[] byteArray);

    /**
     * @return The extent pool that was created
     */
    public NIExtentPool getResourceID();

    /**
     * @return An array of classes specifying the listener interfaces that are
     *         supported by this event
     */
    public Class[] getListenerTypes();
}
