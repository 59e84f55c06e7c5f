package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIExtentPool;

/**
 * NIExtentPoolDeletedEventImpl is used as a way of notifying the listeners of
 * extent pool deletion
 */
public interface NIExtentPoolDeletedEvent extends NIExtentPoolEvent
{
    /**
     * Unmarshall an SMI-S Experimental Event into a NIExtentPoolDeletedEvent
     * object
     *
     * @param byteArray
     *          Array of bytes representing the SMIS event
     */
    public void setData(byte[] byteArray);

    /**
     * @return The extent pool that was deleted
     */
    public NIExtentPool getResourceID();

    /**
     * @return An array of classes specifying the listener interfaces that are
     *         supported by this event
     */
    public Class[] getListenerTypes();
}
